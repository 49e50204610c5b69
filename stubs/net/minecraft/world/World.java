// Stand-in for Minecraft 1.16.5: net.minecraft.world.World.
package net.minecraft.world;

public abstract class World implements IBlockReader {
}
