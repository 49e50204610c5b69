// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.vector.Vector3f.
package net.minecraft.util.math.vector;

public final class Vector3f {
}
