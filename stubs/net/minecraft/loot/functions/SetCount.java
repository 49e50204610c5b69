// Stand-in for Minecraft 1.16.5: net.minecraft.loot.functions.SetCount.
package net.minecraft.loot.functions;

public class SetCount {
}
