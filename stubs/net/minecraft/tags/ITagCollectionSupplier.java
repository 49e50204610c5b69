// Stand-in for Minecraft 1.16.5: net.minecraft.tags.ITagCollectionSupplier.
package net.minecraft.tags;

public interface ITagCollectionSupplier {
}
