// Stand-in for Minecraft 1.16.5: net.minecraft.world.biome.MobSpawnInfo.
package net.minecraft.world.biome;

public class MobSpawnInfo {
	public static class Builder {
	}

	public static class Spawners {
	}

	public static class SpawnCosts {
	}
}
