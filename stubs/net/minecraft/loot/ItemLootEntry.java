// Stand-in for Minecraft 1.16.5: net.minecraft.loot.ItemLootEntry.
package net.minecraft.loot;

public class ItemLootEntry extends StandaloneLootEntry {
}
