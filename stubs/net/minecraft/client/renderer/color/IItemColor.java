// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.color.IItemColor.
package net.minecraft.client.renderer.color;

public interface IItemColor {
}
