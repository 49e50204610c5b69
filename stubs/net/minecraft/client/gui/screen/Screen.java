// Stand-in for Minecraft 1.16.5: net.minecraft.client.gui.screen.Screen.
package net.minecraft.client.gui.screen;

import net.minecraft.client.gui.AbstractGui;

public abstract class Screen extends AbstractGui {
}
