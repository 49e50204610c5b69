// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.items.ItemHandlerHelper.
package net.minecraftforge.items;

public class ItemHandlerHelper {
}
