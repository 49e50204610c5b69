// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.model.ModelResourceLocation.
package net.minecraft.client.renderer.model;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
}
