// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.registries.ForgeRegistry.
package net.minecraftforge.registries;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
}
