// Stand-in for Minecraft 1.16.5: net.minecraft.entity.EntitySize.
package net.minecraft.entity;

public class EntitySize {
}
