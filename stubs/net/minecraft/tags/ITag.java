// Stand-in for Minecraft 1.16.5: net.minecraft.tags.ITag.
package net.minecraft.tags;

public interface ITag<T> {
	public interface INamedTag<T> extends ITag<T> {
	}
}
