// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.entity.model.AgeableModel.
package net.minecraft.client.renderer.entity.model;

import net.minecraft.entity.Entity;

public abstract class AgeableModel<E extends Entity> extends EntityModel<E> {
}
