// Stand-in for Minecraft 1.16.5: net.minecraft.entity.passive.CowEntity.
package net.minecraft.entity.passive;

public class CowEntity extends AnimalEntity {
}
