// Stand-in for Minecraft 1.16.5: net.minecraft.item.crafting.Ingredient.
package net.minecraft.item.crafting;

public class Ingredient {
	/** EMPTY: matches nothing. */
	public static final Ingredient field_193370_a = new Ingredient();

	public interface IItemList {
	}

	public static class SingleItemList implements Ingredient.IItemList {
	}
}
