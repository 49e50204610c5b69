// Stand-in for Minecraft 1.16.5: net.minecraft.tileentity.ChestTileEntity.
package net.minecraft.tileentity;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.INamedContainerProvider;

public class ChestTileEntity extends TileEntity implements IInventory, INamedContainerProvider, ITickableTileEntity {
}
