// Stand-in for Minecraft 1.16.5: net.minecraft.item.crafting.FurnaceRecipe.
package net.minecraft.item.crafting;

public class FurnaceRecipe extends AbstractCookingRecipe {
}
