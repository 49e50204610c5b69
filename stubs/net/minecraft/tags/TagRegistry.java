// Stand-in for Minecraft 1.16.5: net.minecraft.tags.TagRegistry.
package net.minecraft.tags;

public class TagRegistry<T> {
}
