// Stand-in for Minecraft 1.16.5: net.minecraft.item.Item (plain working replacement, called members only).
package net.minecraft.item;

import net.minecraft.util.IItemProvider;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements IItemProvider {
	public Item(Item.Properties properties) {
	}

	/** Item.Properties: the builder an item is made from. */
	public static class Properties {
	}
}
