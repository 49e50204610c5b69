// Stand-in for Minecraft 1.16.5: net.minecraft.world.server.ChunkManager.
package net.minecraft.world.server;

public class ChunkManager {
}
