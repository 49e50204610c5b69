// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.fluids.FluidStack.
package net.minecraftforge.fluids;

public class FluidStack {
}
