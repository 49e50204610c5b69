// Stand-in for Minecraft 1.16.5: net.minecraft.loot.LootPool.
package net.minecraft.loot;

public class LootPool {
	public static class Builder {
	}
}
