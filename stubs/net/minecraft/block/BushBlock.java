// Stand-in for Minecraft 1.16.5: net.minecraft.block.BushBlock.
package net.minecraft.block;

import net.minecraftforge.common.IPlantable;

public class BushBlock extends Block implements IPlantable {
}
