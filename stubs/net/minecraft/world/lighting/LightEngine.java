// Stand-in for Minecraft 1.16.5: net.minecraft.world.lighting.LightEngine.
package net.minecraft.world.lighting;

public abstract class LightEngine<M, S> implements IWorldLightListener {
}
