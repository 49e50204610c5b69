// Stand-in for Minecraft 1.16.5: net.minecraft.util.palette.UpgradeData.
package net.minecraft.util.palette;

public class UpgradeData {
}
