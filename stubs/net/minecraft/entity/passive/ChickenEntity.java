// Stand-in for Minecraft 1.16.5: net.minecraft.entity.passive.ChickenEntity.
package net.minecraft.entity.passive;

public class ChickenEntity extends AnimalEntity {
}
