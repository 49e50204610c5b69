// Stand-in for Minecraft 1.16.5: net.minecraft.client.gui.screen.inventory.ContainerScreen.
package net.minecraft.client.gui.screen.inventory;

import net.minecraft.client.gui.IHasContainer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.inventory.container.Container;

public abstract class ContainerScreen<T extends Container> extends Screen implements IHasContainer<T> {
}
