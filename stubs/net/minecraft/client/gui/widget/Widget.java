// Stand-in for Minecraft 1.16.5: net.minecraft.client.gui.widget.Widget.
package net.minecraft.client.gui.widget;

import net.minecraft.client.gui.AbstractGui;

public abstract class Widget extends AbstractGui {
}
