// Stand-in for Minecraft 1.16.5: net.minecraft.world.lighting.IWorldLightListener.
package net.minecraft.world.lighting;

public interface IWorldLightListener {
}
