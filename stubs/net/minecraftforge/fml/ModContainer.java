// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.fml.ModContainer.
package net.minecraftforge.fml;

public abstract class ModContainer {
}
