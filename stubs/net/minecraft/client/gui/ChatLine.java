// Stand-in for Minecraft 1.16.5: net.minecraft.client.gui.ChatLine.
package net.minecraft.client.gui;

public class ChatLine<T> {
}
