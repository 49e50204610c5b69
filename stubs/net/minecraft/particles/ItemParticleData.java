// Stand-in for Minecraft 1.16.5: net.minecraft.particles.ItemParticleData.
package net.minecraft.particles;

public class ItemParticleData implements IParticleData {
}
