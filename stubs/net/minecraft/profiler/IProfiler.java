// Stand-in for Minecraft 1.16.5: net.minecraft.profiler.IProfiler.
package net.minecraft.profiler;

public interface IProfiler {
}
