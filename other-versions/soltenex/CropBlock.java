/*
 * Plant block whose two item hooks both return the item mapped to this block, and whose placement
 * check requires farmland.
 */
package soltenex;

import net.minecraft.block.BlockFarmland;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class CropBlock extends PlantBlock
{
	protected Item func_149866_i()
	{
		return ModItems.toItem(this);
	}

	protected Item func_149865_P()
	{
		return ModItems.toItem(this);
	}

	public boolean func_176196_c(World world, BlockPos pos)
	{
		// Tests the block at the position derived by func_177977_b, not the block at pos itself.
		return world.func_180495_p(pos.func_177977_b()).func_177230_c() instanceof BlockFarmland;
	}
}
