// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.model.Model.
package net.minecraft.client.renderer.model;

public abstract class Model {
}
