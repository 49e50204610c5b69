/*
 * Static helpers for block-level world work: painting a biome id into a ChunkCache over a square
 * with a stepped border, scattering callback placements over the inner columns of a chunk, testing
 * liquids, clear space and plant support, spawning a block's drops, and measuring distances. The
 * scatter and drop paths rely on static state kept elsewhere: RandomSource.rand and
 * RandomSource.mPos for scattering, and ModItems.forceDrops with ModItems.pendingDrop, which
 * decide whether drops are queued or spawned at once through ItemSpawner. The Entity overloads of
 * the liquid and clear-space tests get an IBlockAccess through asBlockAccess and then call the
 * IBlockAccess versions, and every dropBlockItems overload ends in the eight-argument one.
 */
package erx.soltenex;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockFire;
import net.minecraft.block.BlockGravel;
import net.minecraft.block.BlockSand;
import net.minecraft.block.IGrowable;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DimensionType;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldType;
import net.minecraftforge.common.IPlantable;

public final class BlockUtils {

	/**
	 * Writes biome id b into the cache over a range-by-range square at height py, then adds a
	 * stepped border beyond each edge. A negative b writes nothing, and a range of zero or below
	 * skips both loops.
	 */
	public static void processInRange(final ChunkCache cache, final byte b, BlockPos origin, int range) {
		if (b < 0) {
			return;
		}
		int px = origin.func_177958_n();
		int py = origin.func_177956_o();
		int pz = origin.func_177952_p();
		// The corner sits half the range before the origin, so range 4 covers px-2 to px+1, with
		// the origin one cell past the middle.
		final int fxX = px - Math.abs(range) / 2;
		final int fxZ = pz - Math.abs(range) / 2;
		final BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(0, 0, 0);
		// An odd range leaves a middle column and row that the mirrored border writes below never
		// reach, so they are handled separately.
		boolean fix = (range % 2 == 0) ? false : true;
		for (int x = 0; x < range; x++) {
			for (int z = 0; z < range; z++) {
				cache.setBiomeId(b, pos.func_181079_c(fxX + x, py, fxZ + z));
			}
		}
		// Extends the square outward on each side by a shrinking amount per row.
		int p_mx = range / 2;
		int p_nxt = p_mx;
		float p_mx_f = (float) p_mx;
		float p_moveF = 0.0F;
		int rangeFix = range - 1;
		// p_moveF adds p_nxt/p_mx per row while p_nxt falls by one, and truncating it gives how
		// far the border reaches. For range 4, p_mx is 2: row 0 adds 2/2 for a total of 1, and row
		// 1 adds 1/2 for a total of 1.5, so both rows reach one cell past the edge.
		for (int dT = 0; dT < p_mx; dT++) {
			p_moveF += (float) p_nxt / (float) p_mx_f;
			p_nxt--;
			int p_moveI = (int) p_moveF;
			for (int dC = 0; dC < p_moveI; dC++) {
				// Each step writes eight cells: the same offset reflected across both axes and
				// swapped between x and z, so all four sides get the same border.
				cache.setBiomeId(b, pos.func_181079_c(fxX + dT, py, fxZ + dC - p_moveI));
				cache.setBiomeId(b, pos.func_181079_c(fxX + rangeFix - dT, py, fxZ + dC - p_moveI));
				cache.setBiomeId(b, pos.func_181079_c(fxX + dT, py, fxZ + rangeFix - dC + p_moveI));
				cache.setBiomeId(b, pos.func_181079_c(fxX + rangeFix - dT, py, fxZ + rangeFix - dC + p_moveI));
				cache.setBiomeId(b, pos.func_181079_c(fxX + dC - p_moveI, py, fxZ + dT));
				cache.setBiomeId(b, pos.func_181079_c(fxX + dC - p_moveI, py, fxZ + rangeFix - dT));
				cache.setBiomeId(b, pos.func_181079_c(fxX + rangeFix - dC + p_moveI, py, fxZ + dT));
				cache.setBiomeId(b, pos.func_181079_c(fxX + rangeFix - dC + p_moveI, py, fxZ + rangeFix - dT));
				// Extra middle cells when the range is odd.
				if (fix) {
					cache.setBiomeId(b, pos.func_181079_c(fxX + p_mx, py, fxZ + -p_moveI));
					cache.setBiomeId(b, pos.func_181079_c(fxX + p_mx, py, fxZ + rangeFix + p_moveI));
					cache.setBiomeId(b, pos.func_181079_c(fxX + -p_moveI, py, fxZ + p_mx));
					cache.setBiomeId(b, pos.func_181079_c(fxX + rangeFix + p_moveI, py, fxZ + p_mx));
				}
			}
		}
	}

	/**
	 * Plants that implement IPlantable get the ground block's own canSustainPlant answer for its
	 * upward face. A CoralBlock needs sand, gravel or dirt, or a coral ground whose func_176201_c
	 * value is 0. Any other plant block is accepted on any ground.
	 */
	public static boolean canSustain(IBlockState plantState, IBlockState groundState, IBlockAccess iba, BlockPos pos) {
		Block b1 = plantState.func_177230_c();
		if (b1 instanceof IPlantable) {
			IPlantable plant = (IPlantable) b1;
			return groundState.func_177230_c().canSustainPlant(groundState, iba, pos, EnumFacing.UP, plant);
		} else if (b1 instanceof CoralBlock) {
			Block b2 = groundState.func_177230_c();
			if (b2 instanceof CoralBlock) {
				return b2.func_176201_c(groundState) == 0;
			}
			return b2 instanceof BlockSand || b2 instanceof BlockGravel || b2 instanceof BlockDirt;
		} else {
			return true;
		}
	}

	public static void scatterPlacements(World world, BlockPos pos, int startY, int times, PlacementCallback callback) {
		// Builds a fresh ChunkCache around pos, so repeated calls through this overload do not
		// share a cache.
		scatterPlacements(new ChunkCache(world, pos), pos, startY, times, callback);
	}

	public static void scatterPlacements(ChunkCache cache, BlockPos pos, int startY, int times, PlacementCallback callback) {
		int slv = getLowestY(cache.world);
		// Chunk-aligned origin.
		int stX = (pos.func_177958_n() >> 4) << 4;
		int stZ = (pos.func_177952_p() >> 4) << 4;
		// Turns times into the bound of a one-in-N chance per column. Larger values give more
		// placements: 100 gives (256-100)/1.5 = 104. Values of 255 and above come out at 1 or less
		// and are raised to 2, so nextInt always gets a positive bound and at most about half the
		// columns are tried.
		times = (int) ((256 - times) / 1.5F);
		if (times <= 1) {
			times = 2;
		}
		// Only the 13 by 13 columns at offsets 1 to 13 are tried, so columns 0, 14 and 15 of the
		// chunk never get a placement.
		for (int dX = 1; dX < 14; dX++) {
			for (int dZ = 1; dZ < 14; dZ++) {
				if (RandomSource.rand.nextInt(times) != 0) {
					continue;
				}
				// Scans down from startY and stops at the lowest Y or at 1, whichever is higher.
				// The block at i-1 is the base tested, and only the first acceptable base in a
				// column gets a placement.
				for (int i = startY; i >= slv && i >= 1; i--) {
					IBlockState sta = cache.func_180495_p(RandomSource.mPos.func_181079_c(stX + dX, i - 1, stZ + dZ));
					if (BlockClassifier.isPlaceableBase(sta.func_177230_c())) {
						// Passes a new BlockPos rather than the shared RandomSource.mPos, which
						// the next lookup overwrites.
						callback.place(cache, new BlockPos(stX + dX, i, stZ + dZ));
						break;
					}
				}
			}
		}

	}

	public static boolean isLiquid(Entity ety, BlockPos pos) {
		IBlockAccess iba = asBlockAccess(ety, ety.field_70170_p);
		return isLiquid(iba, iba.func_180495_p(pos), pos);
	}

	public static boolean isLiquid(Entity ety, IBlockState sta, BlockPos pos) {
		return isLiquid(asBlockAccess(ety, ety.field_70170_p), sta, pos);
	}

	public static boolean isLiquid(IBlockAccess iba, IBlockState sta, BlockPos pos) {
		// The result depends only on sta. It needs both checks, so it can be false where the
		// one-argument isLiquid is true.
		return sta.func_185917_h() && sta.func_191058_s();
	}

	public static boolean isLiquid(IBlockState sta) {
		return sta.func_191058_s();
	}

	public static boolean isClearSpace(Entity ety, BlockPos pos) {
		IBlockAccess iba = asBlockAccess(ety, ety.field_70170_p);
		return isClearSpace(iba, iba.func_180495_p(pos), pos);
	}

	public static boolean isClearSpace(Entity ety, IBlockState sta, BlockPos pos) {
		IBlockAccess iba = asBlockAccess(ety, ety.field_70170_p);
		return isClearSpace(iba, sta, pos);
	}

	public static boolean isClearSpace(IBlockAccess iba, IBlockState sta, BlockPos pos) {
		Block b = sta.func_177230_c();
		Material mat = sta.func_185904_a();
		// Rejects two materials and fire blocks, then asks the state itself, through the fake
		// player, for the final answer.
		return mat != Material.field_151587_i && mat != Material.field_151581_o && !(b instanceof BlockFire) && sta.func_189884_a(FakePlayers.fakePlayer);
	}

	public static void dropBlockItems(World w, IBlockState state, BlockPos pos, ItemStack stack, int fortune) {
		dropBlockItems(null, w, state, pos, stack, fortune, -1);
	}

	public static void dropBlockItems(World w, IBlockState state, BlockPos pos, BlockPos pos2, ItemStack stack, int fortune) {
		dropBlockItems(null, w, state, pos, pos2, stack, fortune, -1);
	}

	public static void dropBlockItems(World w, IBlockState state, BlockPos pos, BlockPos pos2, ItemStack stack, int fortune, int flag) {
		dropBlockItems(null, w, state, pos, pos2, stack, fortune, flag);
	}

	public static void dropBlockItems(EntityPlayer ply, World w, IBlockState state, BlockPos pos, ItemStack stack, int fortune) {
		dropBlockItems(ply, w, state, pos, stack, fortune, -1);
	}

	public static void dropBlockItems(EntityPlayer ply, World w, IBlockState state, BlockPos pos, BlockPos pos2, ItemStack stack, int fortune) {
		dropBlockItems(ply, w, state, pos, pos2, stack, fortune, -1);
	}

	public static void dropBlockItems(EntityPlayer ply, World w, IBlockState state, BlockPos pos, ItemStack stack, int fortune, int flag) {
		// Uses pos as the spawn position, so drops appear where the block was.
		dropBlockItems(ply, w, state, pos, pos, stack, fortune, flag);
	}

	public static void dropBlockItems(EntityPlayer ply, World w, IBlockState state, BlockPos pos, BlockPos pos2, ItemStack stack, int fortune, int flag) {
		// Works only on a server world, so calls from the client side drop nothing.
		if (!(w instanceof WorldServer)) {
			return;
		}
		if (ply == null) {
			ply = FakePlayers.parkFakePlayer();
		}
		Block block = state.func_177230_c();
		// Container blocks drop a single stack from func_185473_a, centred on pos2. This replaces
		// the stack argument and ignores fortune and flag.
		if (block instanceof BlockContainer) {
			stack = block.func_185473_a(w, pos, state);
			double x = pos2.func_177958_n();
			double y = pos2.func_177956_o();
			double z = pos2.func_177952_p();
			if (ModItems.forceDrops) {
				ModItems.pendingDrop.addDrop(stack, x + 0.5D, y + 0.5D, z + 0.5D);
			} else {
				EntityItem ie = new EntityItem(w, x + 0.5D, y + 0.5D, z + 0.5D, stack);
				ie.func_174869_p();
				ItemSpawner.spawn(ie);
			}
			return;
		}
		// A negative flag lets crops and IGrowable blocks decide: they gain one fortune level, and
		// chk depends on isHarvestable. A flag of zero or more sets chk directly, with only a
		// positive flag setting it true.
		boolean chk = true;
		if (flag < 0) {
			if (block instanceof BlockCrops || block instanceof IGrowable) {
				fortune++;
				chk = !BlockUtils.isHarvestable(w, pos, state);
			}
		} else {
			chk = flag > 0;
		}
		// ft is the number of times the drop list is repeated. For fortune 2 it is 1 plus
		// nextInt(3), so it ranges from 1 to 3.
		int ft = 1;
		if (fortune > 0) {
			ft += w.field_73012_v.nextInt(1 + fortune);
		}
		List<ItemStack> drops = block.getDrops(w, pos, state, fortune);
		// With no listed drops, the block's func_180657_a is called once with the player. For
		// blocks without a tile entity it is then called ft-1 more times while the player's
		// field_75102_a flag is forced true. The saved value is put back afterwards.
		if (drops == null || drops.isEmpty()) {
			if (ply != null) {
				block.func_180657_a(w, ply, pos, state, null, stack);
				if (!BlockUtils.hasTileEntityState(state)) {
					boolean dD = ply.field_71075_bZ.field_75102_a;
					ply.field_71075_bZ.field_75102_a = true;
					for (int i = ft - 1; i > 0; i--) {
						block.func_180657_a(w, ply, pos, state, null, stack);
					}
					ply.field_71075_bZ.field_75102_a = dD;
				}
			}
		} else {
			// bk stays true across all ft rounds once an ItemBlock stack is seen. With chk set,
			// only that first ItemBlock is dropped, while other stacks repeat. For drops [block
			// item, other item] with ft 3, that gives four entities with chk set and six without.
			boolean bk = false;
			double x = pos2.func_177958_n();
			double y = pos2.func_177956_o();
			double z = pos2.func_177952_p();
			for (int i = ft; i > 0; i--) {
				for (ItemStack is : drops) {
					if (chk && bk && is.func_77973_b() instanceof ItemBlock) {
						continue;
					}
					if (!bk && is.func_77973_b() instanceof ItemBlock) {
						bk = true;
					}
					if (ModItems.forceDrops) {
						ModItems.pendingDrop.addDrop(is, x + 0.5D, y + 0.5D, z + 0.5D);
					} else {
						// The spawned entity gets is.func_77946_l() rather than is, whereas the
						// queued path passes the list's own stack.
						EntityItem ie = new EntityItem(w, x + 0.5D, y + 0.5D, z + 0.5D, is.func_77946_l());
						ie.func_174869_p();
						ItemSpawner.spawn(ie);
					}
				}
			}
		}
	}

	public static boolean hasTileEntityState(IBlockState sta) {
		return sta.func_177230_c().hasTileEntity(sta);
	}

	public static int getDamage(ItemStack stack) {
		return stack.func_77960_j();
	}

	public static void equipItem(EntityLivingBase e, ItemStack stack) {
		e.func_70669_a(stack);
	}

	/**
	 * A null world or a null field_73011_w gives 0, the same result as dimension 0.
	 */
	public static int getDimensionId(World w) {
		if (w != null && w.field_73011_w != null) {
			return w.field_73011_w.getDimension();
		}
		return 0;
	}

	public static String getDimensionName(Entity e) {
		return getDimensionName(getDimensionId(e.field_70170_p));
	}

	/**
	 * Returns the first DimensionType whose func_186068_a matches i, or the number itself as text,
	 * so an unknown 7 gives "7".
	 */
	public static String getDimensionName(int i) {
		for (DimensionType d : DimensionType.values()) {
			if (d.func_186068_a() == i) {
				return d.func_186065_b();
			}
		}
		return "" + i;
	}

	public static boolean isSuperflat(World w) {
		return w.func_175624_G() == WorldType.field_77138_c;
	}

	/**
	 * The squared form skips the square root, so callers can compare it with a squared radius.
	 * From (0,0,0) to (3,4,0) it gives 25.
	 */
	public static double distanceSquared(double d1, double d2, double d3, double dx, double dy, double dz) {
		double x = d1 - dx;
		double y = d2 - dy;
		double z = d3 - dz;
		return x * x + y * y + z * z;
	}

	/**
	 * Converting to double before subtracting keeps large coordinates from overflowing int when
	 * squared.
	 */
	public static double distanceSquared(int i1, int i2, int i3, int ix, int iy, int iz) {
		return distanceSquared((double) i1, (double) i2, (double) i3, (double) ix, (double) iy, (double) iz);
	}

	public static double distanceSquared(Entity ety, double dx, double dy, double dz) {
		double x = ety.field_70165_t;
		double y = ety.field_70163_u;
		double z = ety.field_70161_v;
		return distanceSquared(x, y, z, dx, dy, dz);
	}

	/**
	 * Measures to the block's centre by adding 0.5 on each axis. The BlockPos overloads of
	 * distance and of distanceSquared with int arguments use the block corner instead.
	 */
	public static double distanceSquared(Entity ety, BlockPos pos) {
		double x = (double) pos.func_177958_n() + 0.5D;
		double y = (double) pos.func_177956_o() + 0.5D;
		double z = (double) pos.func_177952_p() + 0.5D;
		return distanceSquared(ety, x, y, z);
	}

	public static double distanceSquared(int i1, int i2, int i3, BlockPos pos) {
		double x = pos.func_177958_n();
		double y = pos.func_177956_o();
		double z = pos.func_177952_p();
		return distanceSquared(i1, i2, i3, x, y, z);
	}

	public static double distanceSquared(Entity ety, Entity ety2) {
		double x = ety.field_70165_t;
		double y = ety.field_70163_u;
		double z = ety.field_70161_v;
		double dx = ety2.field_70165_t;
		double dy = ety2.field_70163_u;
		double dz = ety2.field_70161_v;
		return distanceSquared(x, y, z, dx, dy, dz);
	}

	/**
	 * Same difference as distanceSquared, followed by a square root: (0,0,0) to (3,4,0) gives 5.
	 */
	public static double distance(double i1, double i2, double i3, double ix, double iy, double iz) {
		double x = i1 - ix;
		double y = i2 - iy;
		double z = i3 - iz;
		return Math.sqrt(x * x + y * y + z * z);
	}

	public static double distance(int i1, int i2, int i3, int ix, int iy, int iz) {
		return distance((double) i1, (double) i2, (double) i3, (double) ix, (double) iy, (double) iz);
	}

	public static double distance(Entity ety, double dx, double dy, double dz) {
		double x = ety.field_70165_t;
		double y = ety.field_70163_u;
		double z = ety.field_70161_v;
		return distance(x, y, z, dx, dy, dz);
	}

	public static double distance(Entity ety, BlockPos pos) {
		double x = pos.func_177958_n();
		double y = pos.func_177956_o();
		double z = pos.func_177952_p();
		return distance(ety, x, y, z);
	}

	public static double distance(Entity ety, Entity ety2) {
		double x = ety.field_70165_t;
		double y = ety.field_70163_u;
		double z = ety.field_70161_v;
		double dx = ety2.field_70165_t;
		double dy = ety2.field_70163_u;
		double dz = ety2.field_70161_v;
		return distance(x, y, z, dx, dy, dz);
	}

}
