// Stand-in for Minecraft 1.16.5: net.minecraft.block.SpawnerBlock.
package net.minecraft.block;

public class SpawnerBlock extends ContainerBlock {
}
