// Stand-in for Minecraft 1.16.5: net.minecraft.client.network.play.IClientPlayNetHandler.
package net.minecraft.client.network.play;

import net.minecraft.network.INetHandler;

public interface IClientPlayNetHandler extends INetHandler {
}
