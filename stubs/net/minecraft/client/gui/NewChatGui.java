// Stand-in for Minecraft 1.16.5: net.minecraft.client.gui.NewChatGui.
package net.minecraft.client.gui;

public class NewChatGui extends AbstractGui {
}
