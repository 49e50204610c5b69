// Stand-in for Minecraft 1.16.5: net.minecraft.item.crafting.IRecipeType.
package net.minecraft.item.crafting;

public interface IRecipeType<T extends IRecipe<?>> {
}
