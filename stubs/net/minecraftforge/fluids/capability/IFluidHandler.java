// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.fluids.capability.IFluidHandler.
package net.minecraftforge.fluids.capability;

public interface IFluidHandler {
	enum FluidAction {
		EXECUTE, SIMULATE
	}
}
