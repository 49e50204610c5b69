// Stand-in for Minecraft 1.16.5: net.minecraft.block.ChorusFlowerBlock.
package net.minecraft.block;

public class ChorusFlowerBlock extends Block {
}
