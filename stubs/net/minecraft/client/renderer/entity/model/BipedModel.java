// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.entity.model.BipedModel.
package net.minecraft.client.renderer.entity.model;

import net.minecraft.entity.LivingEntity;

public class BipedModel<T extends LivingEntity> extends AgeableModel<T> {
}
