// Stand-in for Minecraft 1.16.5: net.minecraft.inventory.CraftingInventory.
package net.minecraft.inventory;

public class CraftingInventory implements IInventory {
}
