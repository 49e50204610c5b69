// Stand-in for Minecraft 1.16.5: net.minecraft.client.gui.screen.inventory.CreativeScreen.
package net.minecraft.client.gui.screen.inventory;

import net.minecraft.inventory.container.Container;

public class CreativeScreen extends ContainerScreen<CreativeScreen.CreativeContainer> {
	public static class CreativeContainer extends Container {
	}
}
