// Stand-in for Minecraft 1.16.5: net.minecraft.world.biome.BiomeRegistry.
package net.minecraft.world.biome;

public abstract class BiomeRegistry {
}
