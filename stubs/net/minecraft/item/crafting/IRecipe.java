// Stand-in for Minecraft 1.16.5: net.minecraft.item.crafting.IRecipe.
package net.minecraft.item.crafting;

import net.minecraft.inventory.IInventory;

public interface IRecipe<C extends IInventory> {
}
