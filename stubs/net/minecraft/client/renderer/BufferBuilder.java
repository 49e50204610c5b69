// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.BufferBuilder.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.IVertexBuilder;

public class BufferBuilder implements IVertexBuilder {
}
