// Stand-in for Minecraft 1.16.5: net.minecraft.entity.merchant.villager.VillagerEntity.
package net.minecraft.entity.merchant.villager;

import net.minecraft.entity.AgeableEntity;

public class VillagerEntity extends AgeableEntity {
}
