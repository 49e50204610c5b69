// Stand-in for Minecraft 1.16.5: net.minecraft.world.DifficultyInstance.
package net.minecraft.world;

public class DifficultyInstance {
}
