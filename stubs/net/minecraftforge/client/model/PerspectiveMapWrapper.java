// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.client.model.PerspectiveMapWrapper.
package net.minecraftforge.client.model;

import net.minecraft.client.renderer.model.IBakedModel;

public class PerspectiveMapWrapper implements IBakedModel {
}
