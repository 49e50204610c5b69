// Stand-in for Minecraft 1.16.5: net.minecraft.block.GrassPathBlock.
package net.minecraft.block;

public class GrassPathBlock extends Block {
}
