// Stand-in for Minecraft 1.16.5: net.minecraft.loot.LootParameters.
package net.minecraft.loot;

public class LootParameters {
}
