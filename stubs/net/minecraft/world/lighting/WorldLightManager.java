// Stand-in for Minecraft 1.16.5: net.minecraft.world.lighting.WorldLightManager.
package net.minecraft.world.lighting;

public class WorldLightManager {
}
