// Stand-in for Minecraft 1.16.5: net.minecraft.entity.EntityClassification.
package net.minecraft.entity;

import net.minecraft.util.IStringSerializable;

public enum EntityClassification implements IStringSerializable {
	MONSTER, CREATURE, AMBIENT, WATER_CREATURE, WATER_AMBIENT, MISC
}
