// Stand-in for Minecraft 1.16.5: net.minecraft.block.DoublePlantBlock.
package net.minecraft.block;

public class DoublePlantBlock extends BushBlock {
}
