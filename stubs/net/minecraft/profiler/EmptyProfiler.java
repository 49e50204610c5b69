// Stand-in for Minecraft 1.16.5: net.minecraft.profiler.EmptyProfiler.
package net.minecraft.profiler;

public class EmptyProfiler implements IProfiler {
}
