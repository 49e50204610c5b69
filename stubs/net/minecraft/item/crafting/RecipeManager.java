// Stand-in for Minecraft 1.16.5: net.minecraft.item.crafting.RecipeManager.
package net.minecraft.item.crafting;

public class RecipeManager {
}
