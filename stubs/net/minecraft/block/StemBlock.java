// Stand-in for Minecraft 1.16.5: net.minecraft.block.StemBlock.
package net.minecraft.block;

public class StemBlock extends BushBlock implements IGrowable {
}
