// Stand-in for Minecraft 1.16.5: net.minecraft.entity.passive.AmbientEntity.
package net.minecraft.entity.passive;

import net.minecraft.entity.MobEntity;

public abstract class AmbientEntity extends MobEntity {
}
