// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.fluids.capability.IFluidHandlerItem.
package net.minecraftforge.fluids.capability;

public interface IFluidHandlerItem extends IFluidHandler {
}
