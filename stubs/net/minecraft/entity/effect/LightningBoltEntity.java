// Stand-in for Minecraft 1.16.5: net.minecraft.entity.effect.LightningBoltEntity.
package net.minecraft.entity.effect;

import net.minecraft.entity.Entity;

public class LightningBoltEntity extends Entity {
}
