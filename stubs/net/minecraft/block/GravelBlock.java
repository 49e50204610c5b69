// Stand-in for Minecraft 1.16.5: net.minecraft.block.GravelBlock.
package net.minecraft.block;

public class GravelBlock extends Block {
}
