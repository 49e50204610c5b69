// Stand-in for Minecraft 1.16.5: net.minecraft.loot.LootTable.
package net.minecraft.loot;

public class LootTable {
}
