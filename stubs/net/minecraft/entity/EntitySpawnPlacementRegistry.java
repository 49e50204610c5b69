// Stand-in for Minecraft 1.16.5: net.minecraft.entity.EntitySpawnPlacementRegistry.
package net.minecraft.entity;

public class EntitySpawnPlacementRegistry {
	public static enum PlacementType {
		IN_WATER, IN_LAVA
	}
}
