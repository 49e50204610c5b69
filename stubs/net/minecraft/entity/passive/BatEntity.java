// Stand-in for Minecraft 1.16.5: net.minecraft.entity.passive.BatEntity.
package net.minecraft.entity.passive;

public class BatEntity extends AmbientEntity {
}
