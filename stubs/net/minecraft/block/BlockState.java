// Stand-in for Minecraft 1.16.5: net.minecraft.block.BlockState, a block with its property values.
package net.minecraft.block;

import java.util.Map;

public class BlockState extends AbstractBlock.AbstractBlockState {
	private final Block owner;
	private final Map<Object, Comparable<?>> values;

	/** The third argument stands for the state codec, which this stand-in does not use. */
	public BlockState(Block owner, Map<Object, Comparable<?>> values, Object codec) {
		this.owner = owner;
		this.values = values;
	}
}
