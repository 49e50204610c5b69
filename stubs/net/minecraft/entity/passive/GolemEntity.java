// Stand-in for Minecraft 1.16.5: net.minecraft.entity.passive.GolemEntity.
package net.minecraft.entity.passive;

import net.minecraft.entity.CreatureEntity;

public abstract class GolemEntity extends CreatureEntity {
}
