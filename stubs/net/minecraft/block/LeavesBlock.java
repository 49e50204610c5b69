// Stand-in for Minecraft 1.16.5: net.minecraft.block.LeavesBlock.
package net.minecraft.block;

import net.minecraftforge.common.IForgeShearable;

public class LeavesBlock extends Block implements IForgeShearable {
}
