// Stand-in for Minecraft 1.16.5: net.minecraft.network.INetHandler.
package net.minecraft.network;

public interface INetHandler {
}
