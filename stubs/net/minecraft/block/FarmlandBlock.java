// Stand-in for Minecraft 1.16.5: net.minecraft.block.FarmlandBlock.
package net.minecraft.block;

public class FarmlandBlock extends Block {
}
