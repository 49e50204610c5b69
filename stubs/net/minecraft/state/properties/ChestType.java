// Stand-in for Minecraft 1.16.5: net.minecraft.state.properties.ChestType.
package net.minecraft.state.properties;

import net.minecraft.util.IStringSerializable;

public enum ChestType implements IStringSerializable {
	SINGLE, LEFT, RIGHT
}
