// Stand-in for Minecraft 1.16.5: net.minecraft.block.LadderBlock.
package net.minecraft.block;

public class LadderBlock extends Block {
}
