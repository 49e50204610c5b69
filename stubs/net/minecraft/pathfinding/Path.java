// Stand-in for Minecraft 1.16.5: net.minecraft.pathfinding.Path.
package net.minecraft.pathfinding;

public class Path {
}
