// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.common.ToolType.
package net.minecraftforge.common;

public final class ToolType {
}
