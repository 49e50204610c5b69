// Stand-in for Minecraft 1.16.5: net.minecraft.stats.IStatFormatter.
package net.minecraft.stats;

public interface IStatFormatter {
}
