// Stand-in for Minecraft 1.16.5: net.minecraft.entity.monster.CreeperEntity.
package net.minecraft.entity.monster;

public class CreeperEntity extends MonsterEntity {
}
