// Stand-in for Minecraft 1.16.5: net.minecraft.block.ShulkerBoxBlock.
package net.minecraft.block;

public class ShulkerBoxBlock extends ContainerBlock {
}
