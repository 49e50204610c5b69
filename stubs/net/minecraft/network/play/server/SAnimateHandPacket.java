// Stand-in for Minecraft 1.16.5: net.minecraft.network.play.server.SAnimateHandPacket.
package net.minecraft.network.play.server;

import net.minecraft.client.network.play.IClientPlayNetHandler;
import net.minecraft.network.IPacket;

public class SAnimateHandPacket implements IPacket<IClientPlayNetHandler> {
}
