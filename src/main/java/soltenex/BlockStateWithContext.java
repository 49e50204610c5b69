/*
 * Carries a mutable reader, block state and position that setContext overwrites together, so one
 * instance can be reused; the superclass is built with null arguments and toString returns an
 * empty string.
 */
package soltenex;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

public class BlockStateWithContext extends BlockState {
	public BlockState blockState = null;
	public IBlockReader reader = null;
	public BlockPos pos = null;
	
	public BlockStateWithContext() {
		super(null, null, null);
	}
	
	public void setContext(IBlockReader reader, BlockState blockState, BlockPos pos) {
		this.reader = reader;
		this.blockState = blockState;
		this.pos = pos;
	}
	
	@Override public String toString() {
		return "";
	}
}
