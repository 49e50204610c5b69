// Stand-in for Minecraft 1.16.5: net.minecraft.block.SandBlock.
package net.minecraft.block;

public class SandBlock extends Block {
}
