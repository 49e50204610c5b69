// Stand-in for Minecraft 1.16.5: net.minecraft.util.Timer.
package net.minecraft.util;

public class Timer {
}
