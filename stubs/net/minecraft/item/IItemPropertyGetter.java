// Stand-in for Minecraft 1.16.5: net.minecraft.item.IItemPropertyGetter.
package net.minecraft.item;

public interface IItemPropertyGetter {
}
