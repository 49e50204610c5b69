// Stand-in for Minecraft 1.16.5: net.minecraft.world.gen.FlatChunkGenerator.
package net.minecraft.world.gen;

public class FlatChunkGenerator extends ChunkGenerator {
}
