// Stand-in for Minecraft 1.16.5: net.minecraft.client.Minecraft.
package net.minecraft.client;

public class Minecraft {
}
