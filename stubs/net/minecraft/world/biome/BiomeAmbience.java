// Stand-in for Minecraft 1.16.5: net.minecraft.world.biome.BiomeAmbience.
package net.minecraft.world.biome;

public class BiomeAmbience {
}
