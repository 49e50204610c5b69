// Stand-in for Minecraft 1.16.5: net.minecraft.world.server.ServerWorld.
package net.minecraft.world.server;

import net.minecraft.world.ISeedReader;
import net.minecraft.world.World;

public class ServerWorld extends World implements ISeedReader {
}
