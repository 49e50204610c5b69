// Stand-in for Mojang's Blaze3D as used by Minecraft 1.16.5: com.mojang.blaze3d.systems.RenderSystem.
package com.mojang.blaze3d.systems;

public class RenderSystem {
}
