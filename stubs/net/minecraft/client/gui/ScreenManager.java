// Stand-in for Minecraft 1.16.5: net.minecraft.client.gui.ScreenManager.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.inventory.container.Container;

public class ScreenManager {
	public interface IScreenFactory<T extends Container, U extends Screen & IHasContainer<T>> {
	}
}
