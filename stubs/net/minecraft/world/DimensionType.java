// Stand-in for Minecraft 1.16.5: net.minecraft.world.DimensionType.
package net.minecraft.world;

public class DimensionType {
}
