// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.common.MinecraftForge.
package net.minecraftforge.common;

public class MinecraftForge {
}
