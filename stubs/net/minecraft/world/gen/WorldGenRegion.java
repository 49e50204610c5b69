// Stand-in for Minecraft 1.16.5: net.minecraft.world.gen.WorldGenRegion.
package net.minecraft.world.gen;

import net.minecraft.world.ISeedReader;

public class WorldGenRegion implements ISeedReader {
}
