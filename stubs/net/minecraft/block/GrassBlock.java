// Stand-in for Minecraft 1.16.5: net.minecraft.block.GrassBlock.
package net.minecraft.block;

public class GrassBlock extends Block implements IGrowable {
}
