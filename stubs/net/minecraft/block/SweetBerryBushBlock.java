// Stand-in for Minecraft 1.16.5: net.minecraft.block.SweetBerryBushBlock.
package net.minecraft.block;

public class SweetBerryBushBlock extends BushBlock implements IGrowable {
}
