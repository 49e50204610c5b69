package erx.soltenex;

import java.util.Random;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Static helpers that place blocks in flat discs and cuboids. Every shape writes through a
 * ChunkCache when access is one, and otherwise writes straight to world.
 */
public final class BlockPlacementUtils {
	/**
	 * Fills a specific area with blocks
	 * 
	 * @param world
	 *            World the disc will be placed
	 * @param pos
	 *            Central position
	 * @param state1
	 *            Primary fill state
	 * @param range
	 *            Area to be filled
	 * @param state2
	 *            Random state
	 * @param rng
	 *            Odds to any random block be replaced by the random state
	 */
	public static void fillRandomDisc(final World world, final BlockPos pos, final IBlockState state1, final int range,
			final IBlockState state2, final int rng) {
		// world doubles as the access, and flags is 0.
		fillRandomDisc(world, world, pos, state1, range, state2, rng, 0);
	}

	/**
	 * Fills a specific area with blocks
	 * 
	 * @param world
	 *            World the disc will be placed
	 * @param access
	 *            ChunkCache
	 * @param pos
	 *            Central position
	 * @param state1
	 *            Primary fill state
	 * @param range
	 *            Area to be filled
	 * @param state2
	 *            Random state
	 * @param rng
	 *            Odds to any random block be replaced by the random state
	 */
	public static void fillRandomDisc(final World world, final IBlockAccess access, final BlockPos pos,
			final IBlockState state1, final int range, final IBlockState state2, final int rng) {
		fillRandomDisc(world, access, pos, state1, range, state2, rng, 0);
	}

	/**
	 * Fills a specific area with blocks
	 * 
	 * @param world
	 *            World the disc will be placed
	 * @param access
	 *            ChunkCache
	 * @param pos
	 *            Central position
	 * @param state1
	 *            Primary fill state
	 * @param range
	 *            Area to be filled
	 * @param state2
	 *            Random state
	 * @param rng
	 *            Odds to any random block be replaced by the random state
	 * @param flags
	 *            Flags
	 */
	public static void fillRandomDisc(final World world, final IBlockAccess access, final BlockPos pos,
			final IBlockState state1, final int range, final IBlockState state2, final int rng, final int flags) {
		final int px = pos.func_177958_n(), py = pos.func_177956_o(), pz = pos.func_177952_p();
		// Start corner of the square. An odd range centres on pos: range 5 covers px-2 to px+2. An
		// even range 4 covers px-2 to px+1, one more block on the low side. A range of zero or
		// below places nothing.
		final int fxX = px - (Math.abs(range) / 2), fxZ = pz - (Math.abs(range) / 2);
		final BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos(0, 0, 0);
		final boolean fix = range % 2 != 0;
		IBlockState sta;
		// The random source comes from world even on the ChunkCache path, so world is needed there
		// too.
		final Random rand = world.field_73012_v;
		// The ChunkCache branch and the World branch below make the same placements and random
		// draws in the same order, so change them together. flags reaches only the ChunkCache
		// call; the World call always passes 2.
		if (access instanceof ChunkCache) {
			final ChunkCache chunkCache = (ChunkCache) access;
			for (int x = 0; x < range; x++) {
				for (int z = 0; z < range; z++) {
					// nextInt(rng) needs rng of at least 1. state2 wins with odds of 1 in rng: rng
					// 4 gives about a quarter, and rng 1 puts state2 everywhere. A null state
					// leaves that cell as it was.
					sta = rand.nextInt(rng) <= 0 ? state2 : state1;
					if (sta != null) {
						chunkCache.setBlockState(p.func_181079_c(fxX + x, py, fxZ + z), sta, 2, flags);
					}
				}
			}
		} else {
			for (int x = 0; x < range; x++) {
				for (int z = 0; z < range; z++) {
					sta = rand.nextInt(rng) <= 0 ? state2 : state1;
					if (sta != null) {
						world.func_180501_a(p.func_181079_c(fxX + x, py, fxZ + z), sta, 2);
					}
				}
			}
		}
		// This second pass rounds the square by adding cells outside each of its four edges, moveI
		// deep at column dT. When mid is 0 (range 0 or 1) the pass is skipped, so midF is never
		// used as a divisor.
		int mid = range / 2, next = mid;
		float midF = (float) mid, moveF = 0;
		int rangeFix = range - 1;
		if (access instanceof ChunkCache) {
			final ChunkCache chunkCache = (ChunkCache) access;
			for (int dT = 0; dT < mid; dT++) {
				// moveF adds next/mid for next = mid down to 1, so the bulge is shallow near the
				// corners and deepest near the middle of each edge. It ends at (mid+1)/2. For
				// range 9, mid is 4 and moveI runs 1, 1, 2, 2.
				moveF += (float) next / midF;
				next--;
				int moveI = (int) moveF;
				// Each dC places eight cells: column dT and its mirror rangeFix - dT on both
				// sides, then the same with x and z swapped. rangeFix + moveI - dC mirrors dC -
				// moveI. For range 5 the near bulge sits at offset -1 and the far one at offset 5.
				for (int dC = 0; dC < moveI; dC++) {
					sta = rand.nextInt(rng) <= 0 ? state2 : state1;
					if (sta != null) {
						chunkCache.setBlockState(p.func_181079_c(fxX + dT, py, fxZ + dC - moveI), sta, 2, flags);
					}
					sta = rand.nextInt(rng) <= 0 ? state2 : state1;
					if (sta != null) {
						chunkCache.setBlockState(p.func_181079_c(fxX + rangeFix - dT, py, fxZ + dC - moveI), sta, 2,
								flags);
					}
					sta = rand.nextInt(rng) <= 0 ? state2 : state1;
					if (sta != null) {
						chunkCache.setBlockState(p.func_181079_c(fxX + dT, py, fxZ + rangeFix - dC + moveI), sta, 2,
								flags);
					}
					sta = rand.nextInt(rng) <= 0 ? state2 : state1;
					if (sta != null) {
						chunkCache.setBlockState(p.func_181079_c(fxX + rangeFix - dT, py, fxZ + rangeFix - dC + moveI),
								sta, 2, flags);
					}
					sta = rand.nextInt(rng) <= 0 ? state2 : state1;
					if (sta != null) {
						chunkCache.setBlockState(p.func_181079_c(fxX + dC - moveI, py, fxZ + dT), sta, 2, flags);
					}
					sta = rand.nextInt(rng) <= 0 ? state2 : state1;
					if (sta != null) {
						chunkCache.setBlockState(p.func_181079_c(fxX + dC - moveI, py, fxZ + rangeFix - dT), sta, 2,
								flags);
					}
					sta = rand.nextInt(rng) <= 0 ? state2 : state1;
					if (sta != null) {
						chunkCache.setBlockState(p.func_181079_c(fxX + rangeFix - dC + moveI, py, fxZ + dT), sta, 2,
								flags);
					}
					sta = rand.nextInt(rng) <= 0 ? state2 : state1;
					if (sta != null) {
						chunkCache.setBlockState(p.func_181079_c(fxX + rangeFix - dC + moveI, py, fxZ + rangeFix - dT),
								sta, 2, flags);
					}

					// With an odd range, neither dT nor rangeFix - dT reaches the middle column
					// mid, so it is placed here. moveI starts at 1 and rises by at most one per
					// step, so across all dT every depth from 1 to the last moveI gets written.
					// Inside the dC loop the same cell is written moveI times, and the last random
					// draw decides it.
					if (fix) {
						sta = rand.nextInt(rng) <= 0 ? state2 : state1;
						if (sta != null) {
							chunkCache.setBlockState(p.func_181079_c(fxX + mid, py, fxZ + -moveI), sta, 2, flags);
						}
						sta = rand.nextInt(rng) <= 0 ? state2 : state1;
						if (sta != null) {
							chunkCache.setBlockState(p.func_181079_c(fxX + mid, py, fxZ + rangeFix + moveI), sta, 2,
									flags);
						}
						sta = rand.nextInt(rng) <= 0 ? state2 : state1;
						if (sta != null) {
							chunkCache.setBlockState(p.func_181079_c(fxX + -moveI, py, fxZ + mid), sta, 2, flags);
						}
						sta = rand.nextInt(rng) <= 0 ? state2 : state1;
						if (sta != null) {
							chunkCache.setBlockState(p.func_181079_c(fxX + rangeFix + moveI, py, fxZ + mid), sta, 2,
									flags);
						}
					}
				}
			}
		} else {
			for (int dT = 0; dT < mid; dT++) {
				moveF += (float) next / midF;
				next--;
				int moveI = (int) moveF;
				for (int dC = 0; dC < moveI; dC++) {
					sta = rand.nextInt(rng) <= 0 ? state2 : state1;
					if (sta != null) {
						world.func_180501_a(p.func_181079_c(fxX + dT, py, fxZ + dC - moveI), sta, 2);
					}
					sta = rand.nextInt(rng) <= 0 ? state2 : state1;
					if (sta != null) {
						world.func_180501_a(p.func_181079_c(fxX + rangeFix - dT, py, fxZ + dC - moveI), sta, 2);
					}
					sta = rand.nextInt(rng) <= 0 ? state2 : state1;
					if (sta != null) {
						world.func_180501_a(p.func_181079_c(fxX + dT, py, fxZ + rangeFix - dC + moveI), sta, 2);
					}
					sta = rand.nextInt(rng) <= 0 ? state2 : state1;
					if (sta != null) {
						world.func_180501_a(p.func_181079_c(fxX + rangeFix - dT, py, fxZ + rangeFix - dC + moveI), sta,
								2);
					}
					sta = rand.nextInt(rng) <= 0 ? state2 : state1;
					if (sta != null) {
						world.func_180501_a(p.func_181079_c(fxX + dC - moveI, py, fxZ + dT), sta, 2);
					}
					sta = rand.nextInt(rng) <= 0 ? state2 : state1;
					if (sta != null) {
						world.func_180501_a(p.func_181079_c(fxX + dC - moveI, py, fxZ + rangeFix - dT), sta, 2);
					}
					sta = rand.nextInt(rng) <= 0 ? state2 : state1;
					if (sta != null) {
						world.func_180501_a(p.func_181079_c(fxX + rangeFix - dC + moveI, py, fxZ + dT), sta, 2);
					}
					sta = rand.nextInt(rng) <= 0 ? state2 : state1;
					if (sta != null) {
						world.func_180501_a(p.func_181079_c(fxX + rangeFix - dC + moveI, py, fxZ + rangeFix - dT), sta,
								2);
					}
					if (fix) {
						sta = rand.nextInt(rng) <= 0 ? state2 : state1;
						if (sta != null) {
							world.func_180501_a(p.func_181079_c(fxX + mid, py, fxZ + -moveI), sta, 2);
						}
						sta = rand.nextInt(rng) <= 0 ? state2 : state1;
						if (sta != null) {
							world.func_180501_a(p.func_181079_c(fxX + mid, py, fxZ + rangeFix + moveI), sta, 2);
						}
						sta = rand.nextInt(rng) <= 0 ? state2 : state1;
						if (sta != null) {
							world.func_180501_a(p.func_181079_c(fxX + -moveI, py, fxZ + mid), sta, 2);
						}
						sta = rand.nextInt(rng) <= 0 ? state2 : state1;
						if (sta != null) {
							world.func_180501_a(p.func_181079_c(fxX + rangeFix + moveI, py, fxZ + mid), sta, 2);
						}
					}
				}
			}
		}
	}

	/**
	 * Fills a specific area with blocks
	 * 
	 * @param world
	 *            World the cuboid will be placed
	 * @param pos
	 *            Central bottom position
	 * @param state
	 *            Fill state
	 * @param range
	 *            Fill range
	 */
	public static void fillCuboid(final World world, final BlockPos pos, final IBlockState state, final int range) {
		// The same range goes on all three axes, and py is the bottom layer.
		fillCuboid(world, world, pos, state, range, range, range, 0);
	}

	/**
	 * Fills a specific area with blocks
	 * 
	 * @param world
	 *            World the cuboid will be placed
	 * @param access
	 *            ChunkCache
	 * @param pos
	 *            Central position
	 * @param state
	 *            Fill state
	 * @param range
	 *            Fill range
	 */
	public static void fillCuboid(final World world, final IBlockAccess access, final BlockPos pos,
			final IBlockState state, final int range) {
		fillCuboid(world, access, pos, state, range, range, range, 0);
	}

	/**
	 * Fills a specific area with blocks
	 * 
	 * @param world
	 *            World the cuboid will be placed
	 * @param access
	 *            ChunkCache
	 * @param pos
	 *            Central position
	 * @param state
	 *            Fill state
	 * @param range
	 *            Fill range
	 * @param flags
	 *            Flags
	 */
	public static void fillCuboid(final World world, final IBlockAccess access, final BlockPos pos,
			final IBlockState state, final int range, final int flags) {
		fillCuboid(world, access, pos, state, range, range, range, flags);
	}

	/**
	 * Fills a specific area with blocks
	 * 
	 * @param world
	 *            World the cuboid will be placed
	 * @param access
	 *            ChunkCache
	 * @param pos
	 *            Central position
	 * @param state
	 *            Fill state
	 * @param rX
	 *            Range X
	 * @param rZ
	 *            Range Z
	 * @param rY
	 *            Range Y
	 */
	public static void fillCuboid(final World world, final IBlockAccess access, final BlockPos pos,
			final IBlockState state, final int rX, final int rY, final int rZ) {
		// Arguments are passed on in the order rX, rY, rZ, whatever order the tags above list.
		fillCuboid(world, access, pos, state, rX, rY, rZ, 0);
	}

	/**
	 * Fills a specific area with blocks
	 * 
	 * @param world
	 *            World the cuboid will be placed
	 * @param access
	 *            ChunkCache
	 * @param pos
	 *            Central position
	 * @param state
	 *            Fill state
	 * @param rX
	 *            Range X
	 * @param rZ
	 *            Range Z
	 * @param rY
	 *            Range Y
	 * @param flags
	 *            Flags
	 */
	public static void fillCuboid(final World world, final IBlockAccess access, final BlockPos pos,
			final IBlockState state, final int rX, final int rY, final int rZ, final int flags) {
		final int px = pos.func_177958_n(), py = pos.func_177956_o(), pz = pos.func_177952_p();
		// Centred on X and Z the same way as the disc: rX 5 covers px-2 to px+2, and rX 4 covers
		// px-2 to px+1. Y starts at py and grows upward.
		final int fxX = px - (Math.abs(rX) / 2), fxZ = pz - (Math.abs(rZ) / 2);
		final BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos(0, 0, 0);

		if (access instanceof ChunkCache) {
			final ChunkCache chunkCache = (ChunkCache) access;
			if (rY > 0) {
				// An rX or rZ of zero or below leaves these loops empty.
				for (int x = 0; x < rX; x++) {
					for (int z = 0; z < rZ; z++) {
						for (int y = 0; y < rY; y++) {
							chunkCache.setBlockState(p.func_181079_c(fxX + x, py + y, fxZ + z), state, 2, flags);
						}
					}
				}
			} else if (rY < 0) {
				for (int x = 0; x < rX; x++) {
					for (int z = 0; z < rZ; z++) {
						for (int y = rY - 1; y >= 0; y--) {
							chunkCache.setBlockState(p.func_181079_c(fxX + x, py + y, fxZ - z), state, 2, flags);
						}
					}
				}
			}
		} else {
			if (rY > 0) {
				for (int x = 0; x < rX; x++) {
					for (int z = 0; z < rZ; z++) {
						for (int y = 0; y < rY; y++) {
							world.func_180501_a(p.func_181079_c(fxX + x, py + y, fxZ + z), state, 2);
						}
					}
				}
			} else if (rY < 0) {
				for (int x = 0; x < rX; x++) {
					for (int z = 0; z < rZ; z++) {
						for (int y = rY - 1; y >= 0; y--) {
							world.func_180501_a(p.func_181079_c(fxX + x, py + y, fxZ - z), state, 2);
						}
					}
				}
			}
		}
	}

	/**
	 * Fills a specific area with blocks
	 * 
	 * @param world
	 *            World the cuboid will be placed
	 * @param pos
	 *            Corner position
	 * @param state
	 *            Fill state
	 * @param range
	 *            Fill range
	 */
	public static void fillCuboidFromCorner(final World world, final BlockPos pos, final IBlockState state,
			final int range) {
		fillCuboidFromCorner(world, world, pos, state, range, range, range, 0);
	}

	/**
	 * Fills a specific area with blocks
	 * 
	 * @param world
	 *            World the cuboid will be placed
	 * @param access
	 *            ChunkCache
	 * @param pos
	 *            Corner position
	 * @param state
	 *            Fill state
	 * @param range
	 *            Fill range
	 */
	public static void fillCuboidFromCorner(final World world, final IBlockAccess access, final BlockPos pos,
			final IBlockState state, final int range) {
		fillCuboidFromCorner(world, access, pos, state, range, range, range, 0);
	}

	/**
	 * Fills a specific area with blocks
	 * 
	 * @param world
	 *            World the cuboid will be placed
	 * @param access
	 *            ChunkCache
	 * @param pos
	 *            Corner position
	 * @param state
	 *            Fill state
	 * @param range
	 *            Fill range
	 * @param flags
	 *            Flags
	 */
	public static void fillCuboidFromCorner(final World world, final IBlockAccess access, final BlockPos pos,
			final IBlockState state, final int range, final int flags) {
		fillCuboidFromCorner(world, access, pos, state, range, range, range, flags);
	}

	/**
	 * Fills a specific area with blocks
	 * 
	 * @param world
	 *            World the cuboid will be placed
	 * @param access
	 *            ChunkCache
	 * @param pos
	 *            Corner position
	 * @param state
	 *            Fill state
	 * @param rX
	 *            Range X
	 * @param rZ
	 *            Range Z
	 * @param rY
	 *            Range Y
	 */
	public static void fillCuboidFromCorner(final World world, final IBlockAccess access, final BlockPos pos,
			final IBlockState state, final int rX, final int rY, final int rZ) {
		fillCuboidFromCorner(world, access, pos, state, rX, rY, rZ, 0);
	}

	/**
	 * Fills a specific area with blocks. Negative ranges extend the cuboid towards lower coordinates.
	 * 
	 * @param world
	 *            World the cuboid will be placed
	 * @param access
	 *            ChunkCache
	 * @param pos
	 *            Corner position
	 * @param state
	 *            Fill state
	 * @param rX
	 *            Range X
	 * @param rZ
	 *            Range Z
	 * @param rY
	 *            Range Y
	 * @param flags
	 *            Flags
	 */
	public static void fillCuboidFromCorner(final World world, final IBlockAccess access, final BlockPos pos,
			final IBlockState state, int rX, int rY, int rZ, final int flags) {
		final int px = pos.func_177958_n(), py = pos.func_177956_o(), pz = pos.func_177952_p();
		int fxX = px, fxY = py, fxZ = pz;
		// A negative range moves the start down by its size, so rX of -3 covers px-3 to px and
		// still includes pos. Math.abs(Integer.MIN_VALUE) stays negative, so that value fills
		// nothing.
		if (rX < 0) {
			rX = Math.abs(rX);
			fxX -= rX;
		}
		if (rY < 0) {
			rY = Math.abs(rY);
			fxY -= rY;
		}
		if (rZ < 0) {
			rZ = Math.abs(rZ);
			fxZ -= rZ;
		}
		final BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos(0, 0, 0);

		if (access instanceof ChunkCache) {
			final ChunkCache chunkCache = (ChunkCache) access;
			// Bounds are inclusive, so range r fills r+1 blocks per axis. Range 2 gives 3x3x3 = 27
			// blocks, and range 0 fills only the block at pos.
			for (int x = 0; x <= rX; x++) {
				for (int z = 0; z <= rZ; z++) {
					for (int y = 0; y <= rY; y++) {
						chunkCache.setBlockState(p.func_181079_c(fxX + x, fxY + y, fxZ + z), state, 2, flags);
					}
				}
			}
		} else {
			for (int x = 0; x <= rX; x++) {
				for (int z = 0; z <= rZ; z++) {
					for (int y = 0; y <= rY; y++) {
						world.func_180501_a(p.func_181079_c(fxX + x, fxY + y, fxZ + z), state, 2);
					}
				}
			}
		}
	}

	/**
	 * Fills a specific area with blocks
	 * 
	 * @param world
	 *            World the cuboid will be placed
	 * @param pos
	 *            Central position
	 * @param state1
	 *            Primary fill state
	 * @param state2
	 *            Random state
	 * @param rng
	 *            Odds to any random block be replaced by the random state
	 * @param range
	 *            Fill range
	 */
	public static void fillRandomCuboid(final World world, final BlockPos pos, final IBlockState state1,
			final IBlockState state2, final int rng, final int range) {
		// The same range goes on all three axes, with flags 0.
		fillRandomCuboid(world, world, pos, state1, state2, rng, range, range, range, 0);
	}

	/**
	 * Fills a specific area with blocks
	 * 
	 * @param world
	 *            World the cuboid will be placed
	 * @param access
	 *            ChunkCache
	 * @param pos
	 *            Central position
	 * @param state1
	 *            Primary fill state
	 * @param state2
	 *            Random state
	 * @param rng
	 *            Odds to any random block be replaced by the random state
	 * @param range
	 *            Fill range
	 */
	public static void fillRandomCuboid(final World world, final IBlockAccess access, final BlockPos pos,
			final IBlockState state1, final IBlockState state2, final int rng, final int range) {
		fillRandomCuboid(world, access, pos, state1, state2, rng, range, range, range, 0);
	}

	/**
	 * Fills a specific area with blocks
	 * 
	 * @param world
	 *            World the cuboid will be placed
	 * @param access
	 *            ChunkCache
	 * @param pos
	 *            Central position
	 * @param state1
	 *            Primary fill state
	 * @param state2
	 *            Random state
	 * @param rng
	 *            Odds to any random block be replaced by the random state
	 * @param range
	 *            Fill range
	 * @param flags
	 *            Flags
	 */
	public static void fillRandomCuboid(final World world, final IBlockAccess access, final BlockPos pos,
			final IBlockState state1, final IBlockState state2, final int rng, final int range, final int flags) {
		fillRandomCuboid(world, access, pos, state1, state2, rng, range, range, range, flags);
	}

	/**
	 * Fills a specific area with blocks
	 * 
	 * @param world
	 *            World the cuboid will be placed
	 * @param access
	 *            ChunkCache.
	 * @param pos
	 *            Central position
	 * @param state1
	 *            Primary fill state
	 * @param state2
	 *            Random state
	 * @param rng
	 *            Odds to any random block be replaced by the random state
	 * @param rX
	 *            Range X
	 * @param rZ
	 *            Range Z
	 * @param rY
	 *            Range Y
	 */
	public static void fillRandomCuboid(final World world, final IBlockAccess access, final BlockPos pos,
			final IBlockState state1, final IBlockState state2, final int rng, final int rX, final int rY, final int rZ) {
		fillRandomCuboid(world, access, pos, state1, state2, rng, rX, rY, rZ, 0);
	}

}
