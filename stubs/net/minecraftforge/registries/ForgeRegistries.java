// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.registries.ForgeRegistries.
package net.minecraftforge.registries;

public class ForgeRegistries {
}
