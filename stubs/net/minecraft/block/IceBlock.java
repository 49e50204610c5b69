// Stand-in for Minecraft 1.16.5: net.minecraft.block.IceBlock.
package net.minecraft.block;

public class IceBlock extends Block {
}
