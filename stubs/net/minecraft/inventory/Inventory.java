// Stand-in for Minecraft 1.16.5: net.minecraft.inventory.Inventory.
package net.minecraft.inventory;

public class Inventory implements IInventory {
}
