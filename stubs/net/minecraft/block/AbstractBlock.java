// Stand-in for Minecraft 1.16.5: net.minecraft.block.AbstractBlock.
package net.minecraft.block;

import net.minecraft.state.StateHolder;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class AbstractBlock extends ForgeRegistryEntry<Block> {
	/** AbstractBlock.Properties: the builder a block is made from. */
	public static class Properties {
	}

	public abstract static class AbstractBlockState extends StateHolder<Block, BlockState> {
	}
}
