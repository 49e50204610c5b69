// Stand-in for Minecraft 1.16.5: net.minecraft.util.Direction.
package net.minecraft.util;

public enum Direction implements IStringSerializable {
	DOWN, UP, NORTH, SOUTH, WEST, EAST;

	public static enum Axis implements IStringSerializable {
	}
}
