// Stand-in for Minecraft 1.16.5: net.minecraft.state.EnumProperty.
package net.minecraft.state;

import net.minecraft.util.IStringSerializable;

public class EnumProperty<T extends Enum<T> & IStringSerializable> extends Property<T> {
}
