// Stand-in for Minecraft 1.16.5: net.minecraft.tags.ITagCollection.
package net.minecraft.tags;

public interface ITagCollection<T> {
}
