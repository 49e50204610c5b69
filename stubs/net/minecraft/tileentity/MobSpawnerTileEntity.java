// Stand-in for Minecraft 1.16.5: net.minecraft.tileentity.MobSpawnerTileEntity.
package net.minecraft.tileentity;

public class MobSpawnerTileEntity extends TileEntity implements ITickableTileEntity {
}
