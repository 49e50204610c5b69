// Stand-in for Minecraft 1.16.5: net.minecraft.entity.FlyingEntity.
package net.minecraft.entity;

public abstract class FlyingEntity extends MobEntity {
}
