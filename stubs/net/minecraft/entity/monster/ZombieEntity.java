// Stand-in for Minecraft 1.16.5: net.minecraft.entity.monster.ZombieEntity.
package net.minecraft.entity.monster;

public class ZombieEntity extends MonsterEntity {
}
