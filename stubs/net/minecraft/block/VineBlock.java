// Stand-in for Minecraft 1.16.5: net.minecraft.block.VineBlock.
package net.minecraft.block;

import net.minecraftforge.common.IForgeShearable;

public class VineBlock extends Block implements IForgeShearable {
}
