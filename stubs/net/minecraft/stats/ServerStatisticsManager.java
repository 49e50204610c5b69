// Stand-in for Minecraft 1.16.5: net.minecraft.stats.ServerStatisticsManager.
package net.minecraft.stats;

public class ServerStatisticsManager {
}
