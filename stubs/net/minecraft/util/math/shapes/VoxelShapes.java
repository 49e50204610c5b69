// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.shapes.VoxelShapes.
package net.minecraft.util.math.shapes;

public final class VoxelShapes {
}
