/*
 * Static helpers for world generation and enchantment checks. The first three methods resolve a
 * block cache or block access from a loosely typed holder. The spread methods scan each column of
 * the chunk that holds a position from a start height downward and place a block on the first
 * acceptable support. generateOreCluster replaces stone with random boxes of ore and hands each
 * placement to placeWithLightFlag. Lookups in isSurrounded and in the spread methods reuse the
 * shared mutable RandomSource.mPos, so any lookup overwrites the coordinates left by the one
 * before it.
 */
package erx.soltenex;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockDoublePlant;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentBindingCurse;
import net.minecraft.enchantment.EnchantmentDamage;
import net.minecraft.enchantment.EnchantmentFireAspect;
import net.minecraft.enchantment.EnchantmentKnockback;
import net.minecraft.enchantment.EnchantmentProtection;
import net.minecraft.enchantment.EnchantmentSweepingEdge;
import net.minecraft.enchantment.EnchantmentVanishingCurse;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public final class KemonoUtil
{
	/**
	 * A provider's cache wins only when hasCache() is true; a provider without one falls through
	 * to the other checks. Returns null when no case matches.
	 */
	public static KemonoChunkCache asBlockCache(Object object)
	{
		if (object instanceof AttackTargetProvider)
		{
			if (((AttackTargetProvider)object).hasCache())
				return ((AttackTargetProvider)object).cache;
		}
		if (object instanceof KemonoChunkCache) return (KemonoChunkCache)object;
		if (object instanceof AccessHolder) return ((AccessHolder)object).cache;
		return null;
	}
	
	/**
	 * Same order as asBlockCache, but any IBlockAccess is accepted directly, not only a
	 * KemonoChunkCache.
	 */
	public static IBlockAccess asBlockAccess(Object object)
	{
		if (object instanceof AttackTargetProvider)
		{
			if (((AttackTargetProvider)object).hasCache())
				return ((AttackTargetProvider)object).cache;
		}
		if (object instanceof IBlockAccess) return (IBlockAccess)object;
		if (object instanceof AccessHolder) return ((AccessHolder)object).cache;
		return null;
	}
	
	public static IBlockAccess asBlockAccessOrDefault(Object object, IBlockAccess def)
	{
		IBlockAccess ia = KemonoUtil.asBlockAccess(object);
		return ia != null ? ia : def;
	}
	
	/**
	 * Accepts binding curse, vanishing curse, knockback and fire aspect in all cases. Sweeping
	 * edge counts only when the stack's item is not an ItemSword, and a damage enchantment counts
	 * only when field_77361_a is nonzero.
	 */
	public static boolean isSwordEnchantment(ItemStack stack, Enchantment encha)
	{
		if (encha instanceof EnchantmentBindingCurse) return true;
		if (encha instanceof EnchantmentVanishingCurse) return true;
		if (encha instanceof EnchantmentKnockback) return true;
		if (encha instanceof EnchantmentFireAspect) return true;
		if (encha instanceof EnchantmentSweepingEdge && !(stack.func_77973_b() instanceof ItemSword)) return true;
		if (encha instanceof EnchantmentDamage && ((EnchantmentDamage)encha).field_77361_a != 0) return true;
		return false;
	}
	
	/**
	 * Protection counts only for the ALL and FALL types; every other enchantment returns false.
	 */
	public static boolean isProtectionOrCurse(ItemStack stack, Enchantment encha)
	{
		if (encha instanceof EnchantmentBindingCurse) return true;
		if (encha instanceof EnchantmentVanishingCurse) return true;
		if (encha instanceof EnchantmentProtection)
		{
			EnchantmentProtection ep = (EnchantmentProtection)encha;
			if (ep.field_77356_a == EnchantmentProtection.Type.ALL || ep.field_77356_a == EnchantmentProtection.Type.FALL) return true;
		}
		return false;
	}
	
	public static boolean canSupportPlant(IBlockState state)
	{
		// Since && binds tighter than ||, this reads as (not func_185914_p and func_185913_b) or
		// func_185917_h.
		return !state.func_185914_p() && state.func_185913_b() || ( state.func_185917_h() );
	}
	
	public static boolean isSurrounded(IBlockAccess access, BlockPos pos)
	{
		return KemonoUtil.isSurrounded(access, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
	}
	
	/**
	 * True only when all six face neighbours pass canSupportPlant. The && chain stops at the first
	 * neighbour that fails.
	 */
	public static boolean isSurrounded(IBlockAccess access, int x, int y, int z)
	{
		return KemonoUtil.canSupportPlant(access.func_180495_p(RandomSource.mPos.func_181079_c(x, y + 1, z))) &&
				KemonoUtil.canSupportPlant(access.func_180495_p(RandomSource.mPos.func_181079_c(x, y - 1, z))) &&
				KemonoUtil.canSupportPlant(access.func_180495_p(RandomSource.mPos.func_181079_c(x + 1, y, z))) &&
				KemonoUtil.canSupportPlant(access.func_180495_p(RandomSource.mPos.func_181079_c(x - 1, y, z))) &&
				KemonoUtil.canSupportPlant(access.func_180495_p(RandomSource.mPos.func_181079_c(x, y, z + 1))) &&
				KemonoUtil.canSupportPlant(access.func_180495_p(RandomSource.mPos.func_181079_c(x, y, z - 1)));
	}
	
	public static void generateOreCluster(World world, KemonoChunkCache kcc, Random rand, int cnt, int o, int rng, int st_pX, int st_pY, int st_pZ, int rY, IBlockState sta)
	{
		int genX, genY, genZ, i, iX, iY, iZ, sizeX, sizeY, sizeZ;
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		
		// A height range below 2 is raised to 2, so each cluster's base Y is either st_pY or st_pY
		// + 1.
		if (rY <= 1) rY = 2;
		if (o < 1) o = 1;
		// Incrementing rng lets nextInt(rng) return values up to the caller's rng. For example o =
		// 2 and rng = 3 gives rng = 4 and sizes from 2 to 5; rng of 0 or less keeps every size at
		// o.
		if (rng > 0) rng ++;
		for (i = 0; i < cnt; i++)
		{
			// start inside the chunk that holds the start position
			genX = 1 + (st_pX >> 4 << 4) + rand.nextInt(14);
			// genX and genZ lie 1 to 14 blocks past the chunk origin.
			genY = st_pY + rand.nextInt(rY);
			genZ = 1 + (st_pZ >> 4 << 4) + rand.nextInt(14);
			sizeX = o + (rng > 1 ? rand.nextInt(rng) : 0);
			sizeY = o + (rng > 1 ? rand.nextInt(rng) : 0);
			sizeZ = o + (rng > 1 ? rand.nextInt(rng) : 0);
			for (iY = 0; iY < sizeY; iY++)
			{
				// Layers where isOutsideBuildHeight is true are skipped as a whole.
				if (isOutsideBuildHeight(genY + iY)) continue;
				for (iX = 0; iX < sizeX; iX++)
				{
					for (iZ = 0; iZ < sizeZ; iZ++)
					{
						// Each cell of the box is skipped with one-in-two chance, so clusters come
						// out sparse.
						if (rand.nextInt(2) == 0) continue;
						// Offsets wrap at 14, so a cluster spans at most 14 blocks on X and Z
						// whatever its size. Only blocks equal to Blocks.field_150348_b are
						// replaced.
						if (kcc.func_180495_p(pos.func_181079_c(genX + (iX % 14), genY + iY, genZ + (iZ % 14))).func_177230_c() == Blocks.field_150348_b)
							KemonoUtil.placeWithLightFlag(kcc, pos, sta);
					}
				}
			}
		}
	}
	
	/**
	 * Flag 2 is added only when the position is not fully enclosed. A block whose six neighbours
	 * all pass canSupportPlant is set with flag 0.
	 */
	public static void placeWithLightFlag(KemonoChunkCache kcc, BlockPos pos, IBlockState sta)
	{
		int flag = 0;
		if (!KemonoUtil.isSurrounded(kcc, pos)) flag |= 2;
		kcc.setBlockState(pos, sta, flag);
	}
	
	/**
	 * Builds a KemonoChunkCache around pos and uses flag 0, which selects the default case.
	 */
	public static void spreadBlockOnSurface(World world, BlockPos pos, int stY, int times, Block block, IBlockState setSta)
	{
		KemonoUtil.spreadBlockOnSurface(new KemonoChunkCache(world, pos), pos, stY, times, block, setSta, 0);
	}
	
	public static void spreadBlockOnSurface(World world, BlockPos pos, int stY, int times, Block block, IBlockState setSta, int flag)
	{
		KemonoUtil.spreadBlockOnSurface(new KemonoChunkCache(world, pos), pos, stY, times, block, setSta, flag);
	}
	
	public static void spreadBlockOnSurface(KemonoChunkCache kcc, BlockPos pos, int stY, int times, Block block, IBlockState setSta)
	{
		spreadBlockOnSurface(kcc, pos, stY, times, block, setSta, 0);
	}
	
	public static void spreadBlockOnSurface(KemonoChunkCache kcc, BlockPos pos, int stY, int times, Block block, IBlockState setSta, int flag)
	{
		int dX, dZ, i, stX, stZ;
		boolean done = false;
		IBlockState sta;
		Block block1;
		
		// origin of the chunk that holds pos
		stX = pos.func_177958_n() >> 4 << 4;
		stZ = pos.func_177952_p() >> 4 << 4;
		// The caller's times maps to a one-in-N chance per column. For example 200 gives (256 -
		// 200) / 8 = 7, while 256 gives 0 and any value above 256 goes negative; both are raised
		// to 2.
		times = (256 - times) / 8;
		if (times <= 1) times = 2;
		for (dX = 0; dX < 16; dX++)
		{
			for (dZ = 0; dZ < 16; dZ++)
			{
				if (RandomSource.rand.nextInt(times) != 0) continue;
				// Each column is walked down from stY to 1, testing the block at i - 1 as the
				// support and position i as the spot above it. The first success places the block
				// and ends the column.
				for (i = stY; i >= 1; i--)
				{
					sta = kcc.func_180495_p(RandomSource.mPos.func_181079_c(stX + dX, i - 1, stZ + dZ));
					block1 = sta.func_177230_c();
					if (isAir(block)) continue;
					// A null block accepts any support; otherwise only that exact block.
					if (block != null && block1 != block) continue;
					if (!canPlaceOn(setSta, sta, kcc, RandomSource.mPos)) continue;
					done = false;
					// Flag 1 needs no check above the support; flag 2 needs air at i; flag 3 needs
					// passable blocks at i and i + 1. Any other flag needs a replaceable material
					// or a BlockBush at i.
					switch (flag)
					{
						case 1: { done = true; break; }
						case 2: { if (KemonoUtil.isAir(kcc.func_180495_p(RandomSource.mPos.func_181079_c(stX + dX, i, stZ + dZ)))) done = true; break; }
						case 3: { if (isPassable(kcc, RandomSource.mPos.func_181079_c(stX + dX, i + 1, stZ + dZ)) &&
								isPassable(kcc, RandomSource.mPos.func_181079_c(stX + dX, i, stZ + dZ))) done = true; break; }
						default:
						{
							sta = kcc.func_180495_p(RandomSource.mPos.func_181079_c(stX + dX, i, stZ + dZ));
							if (sta.func_185904_a().func_76222_j() || sta.func_177230_c() instanceof BlockBush) done = true;
							break;
						}
					}
					if (!done) continue;
					// At this point mPos holds the last position this method set: i for flags 2, 3
					// and the default, and i - 1 for flag 1, so flag 1 places onto the support's
					// own position. A double plant's upper half goes one block higher, then the
					// lower half at mPos, both with flag 2.
					if (setSta.func_177230_c() instanceof BlockDoublePlant)
					{
						int dp_x = RandomSource.mPos.func_177958_n();
						int dp_y = RandomSource.mPos.func_177956_o();
						int dp_z = RandomSource.mPos.func_177952_p();
						
						setSta = setSta.func_177226_a(BlockDoublePlant.field_176492_b, BlockDoublePlant.EnumBlockHalf.UPPER);
						kcc.setBlockState(RandomSource.mPos.func_181079_c(dp_x, dp_y + 1, dp_z), setSta, 2);
						setSta = setSta.func_177226_a(BlockDoublePlant.field_176492_b, BlockDoublePlant.EnumBlockHalf.LOWER);
						kcc.setBlockState(RandomSource.mPos.func_181079_c(dp_x, dp_y, dp_z), setSta, 2);
					}
					else kcc.setBlockState(RandomSource.mPos, setSta, 2);
					break;
				}
			}
		}
	}
	
	public static void spreadRandomBlockOnSurface(World world, BlockPos pos, int stY, int times, Block block, IBlockState[] setSta)
	{
		KemonoUtil.spreadRandomBlockOnSurface(new KemonoChunkCache(world, pos), pos, stY, times, block, setSta, 0);
	}
	
	public static void spreadRandomBlockOnSurface(World world, BlockPos pos, int stY, int times, Block block, IBlockState[] setSta, int flag)
	{
		KemonoUtil.spreadRandomBlockOnSurface(new KemonoChunkCache(world, pos), pos, stY, times, block, setSta, flag);
	}
	
	public static void spreadRandomBlockOnSurface(KemonoChunkCache kcc, BlockPos pos, int stY, int times, Block block, IBlockState[] setSta)
	{
		spreadRandomBlockOnSurface(kcc, pos, stY, times, block, setSta, 0);
	}
	
	/**
	 * Same scan as spreadBlockOnSurface, but a new state is drawn from setSta on every height
	 * step. The support test and double plant handling use that drawn state.
	 */
	public static void spreadRandomBlockOnSurface(KemonoChunkCache kcc, BlockPos pos, int stY, int times, Block block, IBlockState[] setSta, int flag)
	{
		int dX, dZ, i, stX, stZ;
		boolean done = false;
		IBlockState sta, set;
		Block block1;
		
		// An array with one entry returns here as well, so at least two states are needed for
		// anything to be placed.
		if (setSta == null || setSta.length <= 1) return;
		// origin of the chunk that holds pos
		stX = pos.func_177958_n() >> 4 << 4;
		stZ = pos.func_177952_p() >> 4 << 4;
		times = (256 - times) / 8;
		if (times <= 1) times = 2;
		for (dX = 0; dX < 16; dX++)
		{
			for (dZ = 0; dZ < 16; dZ++)
			{
				if (RandomSource.rand.nextInt(times) != 0) continue;
				for (i = stY; i >= 1; i--)
				{
					set = setSta[RandomSource.rand.nextInt(setSta.length)];
					sta = kcc.func_180495_p(RandomSource.mPos.func_181079_c(stX + dX, i - 1, stZ + dZ));
					block1 = sta.func_177230_c();
					if (isAir(block1)) continue;
					if (block != null && sta.func_177230_c() != block) continue;
					if (!canPlaceOn(set, sta, kcc, RandomSource.mPos)) continue;
					done = false;
					switch (flag)
					{
						case 1: done = true; break;
						case 2: if (KemonoUtil.isAir(kcc.func_180495_p(RandomSource.mPos.func_181079_c(stX + dX, i, stZ + dZ)))) done = true; break;
						case 3: if (isPassable(kcc, RandomSource.mPos.func_181079_c(stX + dX, i + 1, stZ + dZ)) &&
								isPassable(kcc, RandomSource.mPos.func_181079_c(stX + dX, i, stZ + dZ))) done = true; break;
						default:
						{
							sta = kcc.func_180495_p(RandomSource.mPos.func_181079_c(stX + dX, i, stZ + dZ));
							if (sta.func_185904_a().func_76222_j() || sta.func_177230_c() instanceof BlockBush) done = true; break;
						}
					}
					if (done)
					{
						if (set.func_177230_c() instanceof BlockDoublePlant)
						{
							int dp_x = RandomSource.mPos.func_177958_n();
							int dp_y = RandomSource.mPos.func_177956_o();
							int dp_z = RandomSource.mPos.func_177952_p();
							
							set = set.func_177226_a(BlockDoublePlant.field_176492_b, BlockDoublePlant.EnumBlockHalf.UPPER);
							kcc.setBlockState(RandomSource.mPos.func_181079_c(dp_x, dp_y + 1, dp_z), set, 2);
							set = set.func_177226_a(BlockDoublePlant.field_176492_b, BlockDoublePlant.EnumBlockHalf.LOWER);
							kcc.setBlockState(RandomSource.mPos.func_181079_c(dp_x, dp_y, dp_z), set, 2);
						}
						else kcc.setBlockState(RandomSource.mPos, set, 2);
						// Only the first successful height in a column is used; break leaves the
						// downward loop.
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Negative b values return at once. Otherwise a KemonoChunkCache built with the given range is
	 * passed to the cache overload.
	 */
	public static void processInRange(World world, byte b, BlockPos pos, int range)
	{
		if (b < 0) return;
		processInRange(new KemonoChunkCache(world, pos, range), b, pos, range);
	}
}
