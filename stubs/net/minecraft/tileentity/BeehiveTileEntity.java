// Stand-in for Minecraft 1.16.5: net.minecraft.tileentity.BeehiveTileEntity.
package net.minecraft.tileentity;

public class BeehiveTileEntity extends TileEntity implements ITickableTileEntity {
}
