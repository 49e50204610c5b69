// Stand-in for Minecraft 1.16.5: net.minecraft.fluid.FluidState.
package net.minecraft.fluid;

import net.minecraft.state.StateHolder;

public final class FluidState extends StateHolder<Fluid, FluidState> {
}
