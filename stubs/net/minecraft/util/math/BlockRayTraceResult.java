// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.BlockRayTraceResult.
package net.minecraft.util.math;

public class BlockRayTraceResult extends RayTraceResult {
}
