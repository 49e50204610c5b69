// Stand-in for Minecraft 1.16.5: net.minecraft.block.CropsBlock.
package net.minecraft.block;

public class CropsBlock extends BushBlock implements IGrowable {
}
