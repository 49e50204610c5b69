// Stand-in for Minecraft 1.16.5: net.minecraft.block.ITileEntityProvider.
package net.minecraft.block;

public interface ITileEntityProvider {
}
