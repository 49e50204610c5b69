// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.common.brewing.IBrewingRecipe.
package net.minecraftforge.common.brewing;

public interface IBrewingRecipe {
}
