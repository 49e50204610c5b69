// Stand-in for Minecraft 1.16.5: net.minecraft.inventory.container.ContainerType.
package net.minecraft.inventory.container;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class ContainerType<T extends Container> extends ForgeRegistryEntry<ContainerType<?>> {
	public interface IFactory<T extends Container> {
	}
}
