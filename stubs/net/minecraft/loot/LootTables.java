// Stand-in for Minecraft 1.16.5: net.minecraft.loot.LootTables.
package net.minecraft.loot;

public class LootTables {
}
