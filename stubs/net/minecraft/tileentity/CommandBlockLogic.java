// Stand-in for Minecraft 1.16.5: net.minecraft.tileentity.CommandBlockLogic.
package net.minecraft.tileentity;

public abstract class CommandBlockLogic {
}
