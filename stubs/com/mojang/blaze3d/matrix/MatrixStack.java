// Stand-in for Mojang's Blaze3D as used by Minecraft 1.16.5: com.mojang.blaze3d.matrix.MatrixStack.
package com.mojang.blaze3d.matrix;

public class MatrixStack {
}
