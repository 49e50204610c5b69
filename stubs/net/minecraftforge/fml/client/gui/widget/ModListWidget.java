// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.fml.client.gui.widget.ModListWidget.
package net.minecraftforge.fml.client.gui.widget;

public class ModListWidget {
	public class ModEntry {
	}
}
