// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.common.brewing.BrewingRecipe.
package net.minecraftforge.common.brewing;

public class BrewingRecipe implements IBrewingRecipe {
}
