// Stand-in for Minecraft 1.16.5: net.minecraft.tags.ItemTags.
package net.minecraft.tags;

public final class ItemTags {
}
