// Stand-in for Minecraft 1.16.5: net.minecraft.block.FenceGateBlock.
package net.minecraft.block;

public class FenceGateBlock extends HorizontalBlock {
}
