// Stand-in for Minecraft 1.16.5: net.minecraft.loot.StandaloneLootEntry.
package net.minecraft.loot;

public abstract class StandaloneLootEntry {
	public abstract static class Builder<T extends StandaloneLootEntry.Builder<T>> {
	}
}
