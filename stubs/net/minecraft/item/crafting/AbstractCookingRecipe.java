// Stand-in for Minecraft 1.16.5: net.minecraft.item.crafting.AbstractCookingRecipe.
package net.minecraft.item.crafting;

import net.minecraft.inventory.IInventory;

public abstract class AbstractCookingRecipe implements IRecipe<IInventory> {
}
