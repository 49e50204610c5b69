// Stand-in for Minecraft 1.16.5: net.minecraft.block.RotatedPillarBlock.
package net.minecraft.block;

public class RotatedPillarBlock extends Block {
}
