// Stand-in for Minecraft 1.16.5: net.minecraft.block.TrapDoorBlock.
package net.minecraft.block;

public class TrapDoorBlock extends HorizontalBlock {
}
