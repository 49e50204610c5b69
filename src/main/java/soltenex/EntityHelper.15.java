package soltenex;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.BushBlock;
import net.minecraft.block.DoublePlantBlock;
import net.minecraft.block.GravelBlock;
import net.minecraft.block.SandBlock;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.IPlantable;

/**
 * Static helpers that share RandomHolder.rand and RandomHolder.mPos. Most methods move mPos, so a
 * caller must not rely on its value across calls.
 */
public final class EntityHelper {
	
	public static boolean hasSupportedNeighbors(IBlockReader iba, int x, int y, int z)
	{
		// All six face neighbours must pass. The shared mPos is moved before each read and ends at
		// (x, y, z - 1).
		return isNotSolidSide(iba, iba.func_180495_p(RandomHolder.mPos.func_181079_c(x, y+1, z)), RandomHolder.mPos)
		&&     isNotSolidSide(iba, iba.func_180495_p(RandomHolder.mPos.func_181079_c(x, y-1, z)), RandomHolder.mPos)
		&&     isNotSolidSide(iba, iba.func_180495_p(RandomHolder.mPos.func_181079_c(x+1, y, z)), RandomHolder.mPos)
		&&     isNotSolidSide(iba, iba.func_180495_p(RandomHolder.mPos.func_181079_c(x-1, y, z)), RandomHolder.mPos)
		&&     isNotSolidSide(iba, iba.func_180495_p(RandomHolder.mPos.func_181079_c(x, y, z+1)), RandomHolder.mPos)
		&&     isNotSolidSide(iba, iba.func_180495_p(RandomHolder.mPos.func_181079_c(x, y, z-1)), RandomHolder.mPos);
	}
	
	public static void scatterBlocks(World world, ChunkCache kcc, Random rand, int cnt, int o, int rng, int st_pX, int st_pY, int st_pZ, int rY, BlockState sta)
	{
		// Keeps the nextInt bound positive and each cluster at least one cell wide.
		if(rY <= 1)
			rY = 2;
		if(o < 1)
			o = 1;
		// Raising rng by one lets nextInt(rng) return 0 up to the original rng. An rng of 0 or
		// below adds nothing.
		if(rng > 0)
			rng++;
		BlockPos.Mutable pos = new BlockPos.Mutable();
		for(int i = 0; i < cnt; i++)
		{
			// Floors to the chunk origin (37 → 32, -5 → -16) and adds 1 to 14, so starts never
			// fall on the chunk's edge columns.
			int genX = 1 + (st_pX >> 4 << 4) + rand.nextInt(14);
			int genY = st_pY + rand.nextInt(rY);
			int genZ = 1 + (st_pZ >> 4 << 4) + rand.nextInt(14);
			int sizeX = o + (rng > 1 ? rand.nextInt(rng) : 0);
			int sizeY = o + (rng > 1 ? rand.nextInt(rng) : 0);
			int sizeZ = o + (rng > 1 ? rand.nextInt(rng) : 0);
			for(int iY = 0; iY < sizeY; iY++)
				if(!isBelowHeightLimit(genY + iY)) {
					for(int iX = 0; iX < sizeX; iX++)
						for(int iZ = 0; iZ < sizeZ; iZ++)
						{
							// The coin flip is drawn before the block test, so every cell consumes
							// one random value. The % 14 wraps offsets, so sizes above 14 revisit
							// columns instead of widening. placeBlockIfFree writes at the position
							// set in this test.
							if(rand.nextInt(2) != 0 && kcc.func_180495_p(pos.func_181079_c(genX + iX%14, genY + iY, genZ + iZ%14)).func_177230_c() == Blocks.field_150348_b) {
								placeBlockIfFree(kcc, pos, sta);
							}
						}
				}
		}
	}
	
	public static void placeBlockIfFree(ChunkCache kcc, BlockPos pos, BlockState sta)
	{
		int flag = hasSupportedNeighbors(kcc, pos)?0:2;
		kcc.setBlockState(pos, sta, flag);
	}
	
	public static void spreadBlock(World world, BlockPos pos, int stY, int times, Block block, BlockState setSta) {
		spreadBlock(new ChunkCache(world, pos), pos, stY, times, block, setSta, 0);
	}
	
	/**
	 * @param flag 0 = skip if block on position; 1 = drop anywhere; 2 = drop if air; 3 = drop into water
	 */
	public static void spreadBlock(World world, BlockPos pos, int stY, int times, Block block, BlockState setSta, int flag) {
		spreadBlock(new ChunkCache(world, pos), pos, stY, times, block, setSta, flag);
	}
	
	public static void spreadBlock(ChunkCache kcc, BlockPos pos, int stY, int times, Block block, BlockState setSta) {
		spreadBlock(kcc, pos, stY, times, block, setSta, 0);
	}
	
	/**
	 * @param flag 0 = skip if block on position; 1 = drop anywhere; 2 = drop if air; 3 = drop into water
	 */
	public static void spreadBlock(ChunkCache kcc, BlockPos pos, int stY, int times, Block block, BlockState setSta, int flag)
	{
		int stX = (pos.func_177958_n() >> 4) << 4;
		int stZ = (pos.func_177952_p() >> 4) << 4;
		// Turns times into a 1-in-times chance per column: 200 gives (256 - 200) / 8 = 7. Values
		// from 241 upward, or above 256, are raised to 2.
		times = (256 - times)/8;
		if(times <= 1)
			times = 2;
		boolean done;
		final int i16 = 16;
		for(int dX = 0; dX < i16; dX++)
			for(int dZ = 0; dZ < i16; dZ++)
				if(RandomHolder.rand.nextInt(times)==0)
					for(int i = stY; i >= 1; i--)
					{
						BlockState sta = kcc.func_180495_p(RandomHolder.mPos.func_181079_c(stX + dX, i - 1, stZ + dZ));
						Block block1 = sta.func_177230_c();
						if(!isEmptyBlock(block1))
						{
							if(block == null || block1 == block)
							{
								if(isValidGround(setSta, sta, kcc, RandomHolder.mPos))
								{
									done = false;
									// Case 1 leaves mPos at the ground cell (i - 1), so the write
									// below goes there. Cases 2, 3 and the default leave it at i,
									// the cell above. Case 3 only ends at i when both checks pass.
									switch(flag)
									{
									case 1: done = true; break;
									case 2: if(isEmptyBlock(kcc.func_180495_p(RandomHolder.mPos.func_181079_c(stX + dX, i, stZ + dZ)))) { done = true; }; break;
									case 3: if(isFluidBlocking(kcc, RandomHolder.mPos.func_181079_c(stX + dX, i + 1, stZ + dZ)) && isFluidBlocking(kcc, RandomHolder.mPos.func_181079_c(stX + dX, i, stZ + dZ))) { done = true; }; break;
									default:
										// default put on regular ground;
										BlockState sta2 = kcc.func_180495_p(RandomHolder.mPos.func_181079_c(stX + dX, i, stZ + dZ));
										if(sta2.func_185904_a().func_76222_j() || sta2.func_177230_c() instanceof BushBlock) { done = true; };
									}
									if(done) {
										// placing double blocks or regular blocks
										if(setSta.func_177230_c() instanceof DoublePlantBlock) {
											// Read the coordinates first, because each
											// func_181079_c call moves the shared mPos.
											int dp_x = RandomHolder.mPos.func_177958_n();
											int dp_y = RandomHolder.mPos.func_177956_o();
											int dp_z = RandomHolder.mPos.func_177952_p();
											// The upper half is written before the lower. setSta
											// keeps the LOWER half afterwards, which is harmless
											// since the next placement sets UPPER again first.
											setSta = setSta.func_206870_a(DoublePlantBlock.field_176492_b, DoubleBlockHalf.UPPER);
											kcc.setBlockState(RandomHolder.mPos.func_181079_c(dp_x, dp_y+1, dp_z), setSta, 2);
											setSta = setSta.func_206870_a(DoublePlantBlock.field_176492_b, DoubleBlockHalf.LOWER);
											kcc.setBlockState(RandomHolder.mPos.func_181079_c(dp_x, dp_y, dp_z), setSta, 2);
										} else {
											kcc.setBlockState(RandomHolder.mPos, setSta, 2);
										}
										// Leaves the downward scan, so each chosen column gets at
										// most one placement, at the highest qualifying ground
										// between stY - 1 and 0.
										break;
									}
								}
							}
						}
					}
	}
	
	public static void spreadBlockVariants(World world, BlockPos pos, int stY, int times, Block block, BlockState[] setSta) {
		spreadBlockVariants(new ChunkCache(world, pos), pos, stY, times, block, setSta, 0);
	}
	
	/**
	 * @param flag 0 = skip if block on position; 1 = drop anywhere; 2 = drop if air; 3 = drop into water
	 */
	public static void spreadBlockVariants(World world, BlockPos pos, int stY, int times, Block block, BlockState[] setSta, int flag) {
		spreadBlockVariants(new ChunkCache(world, pos), pos, stY, times, block, setSta, flag);
	}
	
	public static void spreadBlockVariants(ChunkCache kcc, BlockPos pos, int stY, int times, Block block, BlockState[] setSta) {
		spreadBlockVariants(kcc, pos, stY, times, block, setSta, 0);
	}
	
	/**
	 * @param flag 0 = skip if block on position; 1 = drop anywhere; 2 = drop if air; 3 = drop into water
	 */
	public static void spreadBlockVariants(ChunkCache kcc, BlockPos pos, int stY, int times, Block block, BlockState[] setSta, int flag)
	{
		// Needs at least two variants. Null, empty or single-element arrays place nothing.
		if(setSta == null || setSta.length <= 1)
			return;
		int stX = (pos.func_177958_n() >> 4) << 4;
		int stZ = (pos.func_177952_p() >> 4) << 4;
		times = (256 - times)/8;
		if(times <= 1)
			times = 2;
		boolean done;
		final int i16 = 16;
		for(int dX = 0; dX < i16; dX++)
			for(int dZ = 0; dZ < i16; dZ++)
				if(RandomHolder.rand.nextInt(times)==0)
					for(int i = stY; i >= 1; i--)
					{
						// A fresh variant is drawn at every y step, so the variant tested against
						// the ground is the one placed.
						BlockState set = setSta[RandomHolder.rand.nextInt(setSta.length)], sta = kcc.func_180495_p(RandomHolder.mPos.func_181079_c(stX + dX, i - 1, stZ + dZ));
						Block block1 = sta.func_177230_c();
						if(!isEmptyBlock(block1))
						{
							if(block == null || sta.func_177230_c() == block)
							{
								if(isValidGround(set, sta, kcc, RandomHolder.mPos))
								{
									done = false;
									switch(flag)
									{
									case 1: done = true; break;
									// Unlike spreadBlock, this compares against one block constant
									// instead of calling isEmptyBlock.
									case 2: if(kcc.func_180495_p(RandomHolder.mPos.func_181079_c(stX + dX, i, stZ + dZ)).func_177230_c() == Blocks.field_150350_a) { done = true; }; break;
									case 3: if(isFluidBlocking(kcc, RandomHolder.mPos.func_181079_c(stX + dX, i + 1, stZ + dZ)) && isFluidBlocking(kcc, RandomHolder.mPos.func_181079_c(stX + dX, i, stZ + dZ))) { done = true; }; break;
									default:
										// default put on regular ground;
										BlockState sta2 = kcc.func_180495_p(RandomHolder.mPos.func_181079_c(stX + dX, i, stZ + dZ));
										if(sta2.func_185904_a().func_76222_j() || sta2.func_177230_c() instanceof BushBlock) { done = true; };
									}
									if(done) {
										// placing double blocks or regular blocks
										if(set.func_177230_c() instanceof DoublePlantBlock) {
											int dp_x = RandomHolder.mPos.func_177958_n();
											int dp_y = RandomHolder.mPos.func_177956_o();
											int dp_z = RandomHolder.mPos.func_177952_p();
											set = set.func_206870_a(DoublePlantBlock.field_176492_b, DoubleBlockHalf.UPPER);
											kcc.setBlockState(RandomHolder.mPos.func_181079_c(dp_x, dp_y+1, dp_z), set, 2);
											set = set.func_206870_a(DoublePlantBlock.field_176492_b, DoubleBlockHalf.LOWER);
											kcc.setBlockState(RandomHolder.mPos.func_181079_c(dp_x, dp_y, dp_z), set, 2);
										} else {
											kcc.setBlockState(RandomHolder.mPos, set, 2);
										}
										break;
									}
								}
							}
						}
					}
	}
	
	public static void fillBiomeDisc(World world, Biome b, BlockPos pos, int range)
	{
		if(b == null) return;
		fillBiomeDisc(new ChunkCache(world, pos, range), b, pos, range);
	}
	
	public static void fillBiomeDisc(ChunkCache kcc, Biome b, BlockPos pos2, int range)
	{
		if(b == null) return;
		int px = pos2.func_177958_n();
		int py = pos2.func_177956_o();
		int pz = pos2.func_177952_p();
		// Fill
		int fxX = px - Math.abs(range)/2;
		int fxZ = pz - Math.abs(range)/2;
		BlockPos.Mutable pos = new BlockPos.Mutable(0, 0, 0);
		boolean fix = range % 2 != 0;
		for(int x = 0; x < range; x++)
			for(int z = 0; z < range; z++) {
				kcc.setBiome(b, pos.func_181079_c(fxX + x, py, fxZ + z));
			}
		
		// Side
		int p_mx = range/2;
		int p_nxt  = p_mx;
		float p_mx_f = (float)p_mx;
		float p_moveF = .0f;
		int p_moveI;
		int rangeFix = range - 1;
		// p_moveF adds p_nxt / p_mx for p_nxt from p_mx down to 1, so the bulge deepens toward the
		// middle. For range 8 the steps 1, .75, .5, .25 give depths of 1, 1, 2 and 2 rows beyond
		// each side of the square.
		for(int dT = 0; dT < p_mx; dT++) {
			p_moveF += ((float)p_nxt/p_mx_f);
			p_nxt--;
			p_moveI = (int)p_moveF;
			for(int dC = 0; dC < p_moveI; dC++)
			{
				// top-bottom side straight 4 blocks x 4
				kcc.setBiome(b, pos.func_181079_c(fxX + dT, py, fxZ + dC - p_moveI));
				kcc.setBiome(b, pos.func_181079_c(fxX + rangeFix - dT, py, fxZ + dC - p_moveI));
				kcc.setBiome(b, pos.func_181079_c(fxX + dT, py, fxZ + rangeFix - dC + p_moveI));
				kcc.setBiome(b, pos.func_181079_c(fxX + rangeFix - dT, py, fxZ + rangeFix - dC + p_moveI));
				
				// left-right side straight 4 blocks x 4
				kcc.setBiome(b, pos.func_181079_c(fxX + dC - p_moveI, py, fxZ + dT));
				kcc.setBiome(b, pos.func_181079_c(fxX + dC - p_moveI, py, fxZ + rangeFix - dT));
				kcc.setBiome(b, pos.func_181079_c(fxX + rangeFix - dC + p_moveI, py, fxZ + dT));
				kcc.setBiome(b, pos.func_181079_c(fxX + rangeFix - dC + p_moveI, py, fxZ + rangeFix - dT));
				
				// With an odd range the middle column and row fall between the mirrored pairs, so
				// their outer cell at the current depth is set here.
				if(fix) {
					// mid side x 4
					kcc.setBiome(b, pos.func_181079_c(fxX + p_mx, py, fxZ + -p_moveI));
					kcc.setBiome(b, pos.func_181079_c(fxX + p_mx, py, fxZ + rangeFix + p_moveI));
					kcc.setBiome(b, pos.func_181079_c(fxX + -p_moveI, py, fxZ + p_mx));
					kcc.setBiome(b, pos.func_181079_c(fxX + rangeFix + p_moveI, py, fxZ + p_mx));
				}
			}
		}
	}
	
	public static boolean isValidGround(BlockState sta1, BlockState sta2, IBlockReader iba, BlockPos pos) {
		// Plantables: ask the ground block whether it sustains the plant
		Block b1 = sta1.func_177230_c();
		
		if(b1 instanceof IPlantable) {
			IPlantable plant = (IPlantable)b1;
			return sta2.func_177230_c().canSustainPlant(sta2, iba, pos, Direction.UP, plant);
		}
		if(b1 instanceof ReedLikeBlock) {
			Block b2 = sta2.func_177230_c();
			if(b2 instanceof ReedLikeBlock) {
				// A reed-like plant stacks only onto a reed-like block whose getMetadata is 0.
				return ((ReedLikeBlock)b2).getMetadata(b2) == 0;
			}
			return b2 instanceof SandBlock || b2 instanceof GravelBlock || b2 == Blocks.field_150346_d;
		}
		
		// Any other block is accepted on any ground.
		return true;
	}
	
	public static void spreadFeature(World world, BlockPos pos, int stY, int times, BlockPlacer t) {
		spreadFeature(new ChunkCache(world, pos), pos, stY, times, t);
	}
	
}
