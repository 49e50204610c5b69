// Stand-in for Minecraft 1.16.5: net.minecraft.world.chunk.ChunkStatus.
package net.minecraft.world.chunk;

public class ChunkStatus {
}
