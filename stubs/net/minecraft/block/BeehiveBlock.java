// Stand-in for Minecraft 1.16.5: net.minecraft.block.BeehiveBlock.
package net.minecraft.block;

public class BeehiveBlock extends ContainerBlock {
}
