// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.fml.network.IContainerFactory.
package net.minecraftforge.fml.network;

import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;

public interface IContainerFactory<T extends Container> extends ContainerType.IFactory<T> {
}
