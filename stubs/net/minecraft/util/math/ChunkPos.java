// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.ChunkPos.
package net.minecraft.util.math;

public class ChunkPos {
}
