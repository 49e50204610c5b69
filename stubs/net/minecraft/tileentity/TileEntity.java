// Stand-in for Minecraft 1.16.5: net.minecraft.tileentity.TileEntity.
package net.minecraft.tileentity;

import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class TileEntity extends CapabilityProvider<TileEntity> {
}
