// Stand-in for Minecraft 1.16.5: net.minecraft.entity.CreatureEntity.
package net.minecraft.entity;

public abstract class CreatureEntity extends MobEntity {
}
