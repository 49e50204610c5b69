// Stand-in for Minecraft 1.16.5: net.minecraft.world.biome.Biome.
package net.minecraft.world.biome;

import net.minecraft.util.IStringSerializable;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Biome extends ForgeRegistryEntry<Biome> {
	public static enum Category implements IStringSerializable {
		NONE
	}

	public static enum RainType implements IStringSerializable {
		RAIN
	}
}
