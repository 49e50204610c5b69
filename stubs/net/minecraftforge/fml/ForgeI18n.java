// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.fml.ForgeI18n.
package net.minecraftforge.fml;

public class ForgeI18n {
}
