// Stand-in for Minecraft 1.16.5: net.minecraft.block.material.Material.
package net.minecraft.block.material;

public final class Material {
}
