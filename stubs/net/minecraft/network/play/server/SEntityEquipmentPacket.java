// Stand-in for Minecraft 1.16.5: net.minecraft.network.play.server.SEntityEquipmentPacket.
package net.minecraft.network.play.server;

import net.minecraft.client.network.play.IClientPlayNetHandler;
import net.minecraft.network.IPacket;

public class SEntityEquipmentPacket implements IPacket<IClientPlayNetHandler> {
}
