// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.fml.ModList.
package net.minecraftforge.fml;

public class ModList {
}
