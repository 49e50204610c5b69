// Stand-in for Minecraft 1.16.5: net.minecraft.client.network.play.ClientPlayNetHandler.
package net.minecraft.client.network.play;

public class ClientPlayNetHandler implements IClientPlayNetHandler {
}
