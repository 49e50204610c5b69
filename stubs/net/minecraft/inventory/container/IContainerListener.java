// Stand-in for Minecraft 1.16.5: net.minecraft.inventory.container.IContainerListener.
package net.minecraft.inventory.container;

public interface IContainerListener {
}
