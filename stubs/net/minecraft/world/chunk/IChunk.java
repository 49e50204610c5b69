// Stand-in for Minecraft 1.16.5: net.minecraft.world.chunk.IChunk.
package net.minecraft.world.chunk;

import net.minecraft.world.IBlockReader;

public interface IChunk extends IBlockReader {
}
