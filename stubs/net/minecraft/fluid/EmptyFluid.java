// Stand-in for Minecraft 1.16.5: net.minecraft.fluid.EmptyFluid.
package net.minecraft.fluid;

public class EmptyFluid extends Fluid {
}
