// Stand-in for Minecraft 1.16.5: net.minecraft.inventory.container.Container.
package net.minecraft.inventory.container;

public abstract class Container {
}
