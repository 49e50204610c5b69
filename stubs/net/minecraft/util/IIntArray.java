// Stand-in for Minecraft 1.16.5: net.minecraft.util.IIntArray.
package net.minecraft.util;

public interface IIntArray {
}
