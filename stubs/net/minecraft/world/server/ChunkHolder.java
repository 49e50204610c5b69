// Stand-in for Minecraft 1.16.5: net.minecraft.world.server.ChunkHolder.
package net.minecraft.world.server;

public class ChunkHolder {
}
