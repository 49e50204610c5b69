// Stand-in for Minecraft 1.16.5: net.minecraft.world.chunk.AbstractChunkProvider.
package net.minecraft.world.chunk;

public abstract class AbstractChunkProvider {
}
