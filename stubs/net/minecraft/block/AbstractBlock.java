// Stand-in for Minecraft 1.16.5: net.minecraft.block.AbstractBlock.
package net.minecraft.block;

public abstract class AbstractBlock {
	/** AbstractBlock.Properties: the builder a block is made from. */
	public static class Properties {
	}
}
