// Stand-in for Minecraft 1.16.5: net.minecraft.block.NetherrackBlock.
package net.minecraft.block;

public class NetherrackBlock extends Block implements IGrowable {
}
