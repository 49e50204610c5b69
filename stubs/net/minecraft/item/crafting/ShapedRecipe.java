// Stand-in for Minecraft 1.16.5: net.minecraft.item.crafting.ShapedRecipe.
package net.minecraft.item.crafting;

import net.minecraft.inventory.CraftingInventory;

public class ShapedRecipe implements IRecipe<CraftingInventory> {
}
