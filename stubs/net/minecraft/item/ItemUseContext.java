// Stand-in for Minecraft 1.16.5: net.minecraft.item.ItemUseContext.
package net.minecraft.item;

public class ItemUseContext {
}
