// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.common.IForgeShearable.
package net.minecraftforge.common;

public interface IForgeShearable {
}
