// Stand-in for Minecraft 1.16.5: net.minecraft.block.CactusBlock.
package net.minecraft.block;

import net.minecraftforge.common.IPlantable;

public class CactusBlock extends Block implements IPlantable {
}
