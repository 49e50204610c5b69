// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.RenderType.
package net.minecraft.client.renderer;

public abstract class RenderType {
}
