// Stand-in for Minecraft 1.16.5: net.minecraft.item.crafting.ShapelessRecipe.
package net.minecraft.item.crafting;

import net.minecraft.inventory.CraftingInventory;

public class ShapelessRecipe implements IRecipe<CraftingInventory> {
}
