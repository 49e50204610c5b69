// Stand-in for Minecraft 1.16.5: net.minecraft.item.ItemModelsProperties.
package net.minecraft.item;

public class ItemModelsProperties {
}
