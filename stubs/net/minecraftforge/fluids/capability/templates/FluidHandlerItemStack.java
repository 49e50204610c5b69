// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.fluids.capability.templates.FluidHandlerItemStack.
package net.minecraftforge.fluids.capability.templates;

import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

public class FluidHandlerItemStack implements IFluidHandlerItem, ICapabilityProvider {
}
