// Stand-in for Minecraft 1.16.5: net.minecraft.client.gui.widget.button.Button.
package net.minecraft.client.gui.widget.button;

import net.minecraft.client.gui.widget.Widget;

public class Button extends Widget {
}
