// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.items.ItemStackHandler.
package net.minecraftforge.items;

public class ItemStackHandler {
}
