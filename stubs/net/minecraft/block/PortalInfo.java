// Stand-in for Minecraft 1.16.5: net.minecraft.block.PortalInfo.
package net.minecraft.block;

public class PortalInfo {
}
