// Stand-in for Minecraft 1.16.5: net.minecraft.tags.Tag.
package net.minecraft.tags;

public class Tag<T> implements ITag<T> {
}
