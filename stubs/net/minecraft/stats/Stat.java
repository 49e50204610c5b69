// Stand-in for Minecraft 1.16.5: net.minecraft.stats.Stat.
package net.minecraft.stats;

public class Stat<T> {
}
