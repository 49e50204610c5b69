// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.common.ForgeMod.
package net.minecraftforge.common;

public class ForgeMod {
}
