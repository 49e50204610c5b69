// Stand-in for Minecraft 1.16.5: net.minecraft.block.FireBlock.
package net.minecraft.block;

public class FireBlock extends Block {
}
