// Stand-in for Minecraft 1.16.5: net.minecraft.util.ResourceLocation.
package net.minecraft.util;

public class ResourceLocation {
}
