// Stand-in for Minecraft 1.16.5: net.minecraft.world.server.ServerChunkProvider.
package net.minecraft.world.server;

import net.minecraft.world.chunk.AbstractChunkProvider;

public class ServerChunkProvider extends AbstractChunkProvider {
}
