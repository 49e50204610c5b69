// Stand-in for Minecraft 1.16.5: net.minecraft.item.ItemGroup.
package net.minecraft.item;

public abstract class ItemGroup {
}
