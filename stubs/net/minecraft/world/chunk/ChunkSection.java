// Stand-in for Minecraft 1.16.5: net.minecraft.world.chunk.ChunkSection.
package net.minecraft.world.chunk;

public class ChunkSection {
}
