// Stand-in for Minecraft 1.16.5: net.minecraft.world.chunk.ChunkPrimer.
package net.minecraft.world.chunk;

public class ChunkPrimer implements IChunk {
}
