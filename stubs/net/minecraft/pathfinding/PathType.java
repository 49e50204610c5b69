// Stand-in for Minecraft 1.16.5: net.minecraft.pathfinding.PathType.
package net.minecraft.pathfinding;

public enum PathType {
}
