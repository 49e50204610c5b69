// Stand-in for Minecraft 1.16.5: net.minecraft.client.particle.Particle.
package net.minecraft.client.particle;

public abstract class Particle {
}
