// Stand-in for Minecraft 1.16.5: net.minecraft.state.properties.SlabType.
package net.minecraft.state.properties;

import net.minecraft.util.IStringSerializable;

public enum SlabType implements IStringSerializable {
	TOP, BOTTOM
}
