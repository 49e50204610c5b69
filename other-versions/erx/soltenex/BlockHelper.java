/*
 * Static helpers that fill boxes or scatter blobs of block states at random, check whether the
 * columns below a point hold too many non-ground or air blocks, read collision and bounding boxes,
 * look up blocks by registry path, and query tile entities, items and nearby players. The placing
 * methods share one pattern: when the given IBlockAccess is a ChunkCache they write through it,
 * otherwise through the World, and their randomness comes from the world's Random field. The
 * shorter scatterBlobs and isAreaSuitable overloads only fill in defaults and delegate to the
 * longest form. The only shared state is the EMPTY_BOX constant.
 */
package erx.soltenex;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

public final class BlockHelper
{
	// getCollisionBoxesで判定範囲として座標をずらして使う
	public static final AxisAlignedBB EMPTY_BOX = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);

	/**
	 * 基点の周囲に直方体状にブロックを置く。
	 * rng分の1の確率でstate2、それ以外はstate1を置く(nullなら置かない)。
	 * @param world
	 * @param blockAccess
	 * @param pos
	 * @param state1
	 * @param state2
	 * @param rng nextInt(rng) が0ならstate2になる
	 * @param rX
	 * @param rY
	 * @param rZ
	 * @param iFlag ChunkCache.setBlockStateのiFlag
	 */
	public static void fillBoxRandom(World world, IBlockAccess blockAccess, BlockPos pos, IBlockState state1, IBlockState state2, int rng, int rX, int rY, int rZ, int iFlag)
	{
		int px = pos.func_177958_n(),
			py = pos.func_177956_o(),
			pz = pos.func_177952_p();
		// Columns start at fxX = px - |rX|/2 and run for rX blocks, so px=10 and rX=5 cover x 8 to
		// 12, and z is handled the same way; layers go upward from py for rY blocks, and an rY of
		// 0 places nothing.
		int fxX = px - Math.abs(rX) / 2,
			fxZ = pz - Math.abs(rZ) / 2;

		// One mutable position is reset for every cell rather than allocating a new BlockPos each
		// time.
		BlockPos.MutableBlockPos mbp = new BlockPos.MutableBlockPos(0, 0, 0);
		Random rand = world.field_73012_v;
		// Only the ChunkCache path passes iFlag on; the World path uses flag 2 alone.
		if(blockAccess instanceof ChunkCache)
		{
			ChunkCache chunkCache = (ChunkCache)blockAccess;
			if(rY > 0)
			{
				for(int i = 0; i < rX; ++i)
				{
					for(int j = 0; j < rZ; ++j)
					{
						for(int k = 0; k < rY; ++k)
						{
							// Each cell rolls on its own: nextInt(rng) is 0 with chance 1/rng, so
							// rng=1 always picks state2 and rng=4 picks it about a quarter of the
							// time. rng must be positive or nextInt throws
							// IllegalArgumentException. A null chosen state leaves the cell
							// untouched.
							IBlockState sta = rand.nextInt(rng) <= 0 ? state2 : state1;
							if(sta != null)
							{
								chunkCache.setBlockState(mbp.func_181079_c(fxX + i, py + k, fxZ + j), sta, 2, iFlag);
							}
						}
					}
				}
			}
			else if(rY < 0)
			{
				for(int i = 0; i < rX; ++i)
				{
					for(int j = 0; j < rZ; ++j)
					{
						for(int k = rY - 1; k >= 0; --k)
						{
							IBlockState sta = rand.nextInt(rng) <= 0 ? state2 : state1;
							if(sta != null)
							{
								chunkCache.setBlockState(mbp.func_181079_c(fxX + i, py + k, fxZ - j), sta, 2, iFlag);
							}
						}
					}
				}
			}
		}
		else
		{
			if(rY > 0)
			{
				for(int i = 0; i < rX; ++i)
				{
					for(int j = 0; j < rZ; ++j)
					{
						for(int k = 0; k < rY; ++k)
						{
							IBlockState sta = rand.nextInt(rng) <= 0 ? state2 : state1;
							if(sta != null)
							{
								world.func_180501_a(mbp.func_181079_c(fxX + i, py + k, fxZ + j), sta, 2);
							}
						}
					}
				}
			}
			else if(rY < 0)
			{
				for(int i = 0; i < rX; ++i)
				{
					for(int j = 0; j < rZ; ++j)
					{
						for(int k = rY - 1; k >= 0; --k)
						{
							IBlockState sta = rand.nextInt(rng) <= 0 ? state2 : state1;
							if(sta != null)
							{
								world.func_180501_a(mbp.func_181079_c(fxX + i, py + k, fxZ - j), sta, 2);
							}
						}
					}
				}
			}
		}
	}

	public static void scatterBlobs(World world, BlockPos pos, IBlockState state1, IBlockState state2, int times, int range, int sizeRand)
	{
		// Uses the world as its own block access, the same range on all three axes, size 0 (raised
		// to 1 below) and flag 0.
		scatterBlobs(world, world, pos, state1, state2, times, range, range, range, 0, sizeRand, 0);
	}

	public static void scatterBlobs(World world, BlockPos pos, IBlockState state1, IBlockState state2, int times, int range, int sizeRand, int flag)
	{
		scatterBlobs(world, world, pos, state1, state2, times, range, range, range, 0, sizeRand, flag);
	}

	public static void scatterBlobs(World world, IBlockAccess blockAccess, BlockPos pos, IBlockState state1, IBlockState state2, int times, int rangeX, int rangeY, int rangeZ, int size, int sizeRand)
	{
		scatterBlobs(world, blockAccess, pos, state1, state2, times, rangeX, rangeY, rangeZ, size, sizeRand, 0);
	}

	/**
	 * ブロックの塊を散布する。
	 * flagに1を渡すと中心から放射状に置き、2を渡すと
	 * ランダムな方向にずらしてもう一つ塊を置く。
	 * @param world
	 * @param blockAccess
	 * @param pos
	 * @param state1 置き換え対象のブロック、nullなら対象を問わない
	 * @param state2
	 * @param times 塊の散布が試行される回数
	 * @param rangeX
	 * @param rangeY
	 * @param rangeZ
	 * @param size blobの基本的な広さ、ランダムによる加算あり
	 * @param sizeRand blobの広さ加算時のランダム数値
	 * @param flag 散開モード設定
	 */
	public static void scatterBlobs(World world, IBlockAccess blockAccess, BlockPos pos, IBlockState state1, IBlockState state2, int times, int rangeX, int rangeY, int rangeZ, int size, int sizeRand, int flag)
	{
		// A null targetBlock replaces whatever is there; otherwise only the Block is compared, so
		// any state of that block counts as a match.
		Block targetBlock = null;
		if(state1 != null)
		{
			targetBlock = state1.func_177230_c();
		}
		// These clamps keep every nextInt bound positive and guarantee at least one blob of at
		// least one block.
		if(size <= 0)
		{
			size = 1;
		}
		if(sizeRand <= 0)
		{
			sizeRand = 1;
		}
		if(times <= 0)
		{
			times = 1;
		}
		if(rangeX <= 0)
		{
			rangeX = 1;
		}
		if(rangeY <= 0)
		{
			rangeY = 1;
		}
		if(rangeZ <= 0)
		{
			rangeZ = 1;
		}
		int px = pos.func_177958_n(),
			py = pos.func_177956_o(),
			pz = pos.func_177952_p();
		// Shifting the start by half the range spreads the random x over both sides of px: px=100
		// and rangeX=8 give a start of 96 plus 0 to 7. Y is not shifted, so blobs sit at or above
		// py.
		int fxX = px - Math.abs(rangeX) / 2,
			fxZ = pz - Math.abs(rangeZ) / 2;

		BlockPos.MutableBlockPos mbp = new BlockPos.MutableBlockPos(0, 0, 0);
		Random rand = world.field_73012_v;
		if(blockAccess instanceof ChunkCache)
		{
			ChunkCache chunkCache = (ChunkCache)blockAccess;
			for(int i = 0; i < times; i++)
			{
				MathUtil.Vector3 direction = null;
				int x = rand.nextInt(rangeX);
				int y = rand.nextInt(rangeY);
				int z = rand.nextInt(rangeZ);
				switch(flag)
				{
				case 1:
				{
					// 中央ぞろえにしてから、中心から放射状にブロックを置く
					x -= (int)(rangeX / 2.0F);
					// After centering, rangeX=8 turns x from 0..7 into -4..3; the ray origin below
					// uses px + x rather than fxX because the centering is already applied.
					y -= (int)(rangeY / 2.0F);
					z -= (int)(rangeZ / 2.0F);
					// A 16-point lattice per axis, of which only shell points (some index at 0 or
					// 15) become rays: 16³ - 14³ = 1352 rays per blob.
					int edge = 15;
					double stepLength = 0.3F;
					for(int j = edge; j >= 0; j--)
					{
						for(int k = edge; k >= 0; k--)
						{
							for(int l = edge; l >= 0; l--)
							{
								if(j == 0 || j == edge || k == 0 || k == edge || l == 0 || l == edge)
								{
									// XYZをそれぞれ-1.0～1.0の範囲に変換
									double dx = j / (float)edge * 2.0F - 1.0F;
									double dy = k / (float)edge * 2.0F - 1.0F;
									double dz = l / (float)edge * 2.0F - 1.0F;
									// len is never zero, since every shell point has at least one
									// coordinate at -1 or 1.
									double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
									// 正規化
									dx /= len;
									dy /= len;
									dz /= len;
									// ブロックの長さと乱数ぶんだけ続ける
									float remaining = size + rand.nextInt(sizeRand);
									double cx = px + x;
									double cy = py + y;
									double cz = pz + z;
									float spacing = 0.3F;
									// Each step moves 0.3 blocks along the ray but uses only 0.225
									// of remaining; with remaining 1 the loop runs five times (1,
									// 0.775, 0.55, 0.325, 0.1), reaching 1.2 blocks from the
									// centre. Nearby rays visit the same cells, so cells are
									// placed more than once.
									while(remaining > 0.0F)
									{
										mbp.func_189532_c(cx, cy, cz);
										if(targetBlock == null)
										{
											placeWithLightFlag(chunkCache, mbp, state2);
										}
										else
										{
											IBlockState sta = chunkCache.func_180495_p(mbp);
											if(sta.func_177230_c() == targetBlock)
											{
												placeWithLightFlag(chunkCache, mbp, state2);
											}
										}
										cx += dx * stepLength;
										cy += dy * stepLength;
										cz += dz * stepLength;
										remaining -= 0.225F;
									}
								}
							}
						}
					}
					break;
				}
				case 2:
					// Drawn from the same world Random as the other rolls.
					direction = getRandomDirection(world.field_73012_v);
					// そのまま通常の処理へ続く
				default:
					// Each edge is size plus 0 to sizeRand-1, so size 2 with sizeRand 3 gives
					// edges of 2 to 4.
					int sizeX = size + rand.nextInt(sizeRand);
					int sizeY = size + rand.nextInt(sizeRand);
					int sizeZ = size + rand.nextInt(sizeRand);
					for(int iY = 0; iY < sizeY; iY++)
					{
						for(int iX = 0; iX < sizeX; iX++)
						{
							for(int iZ = 0; iZ < sizeZ; iZ++)
							{
								mbp.func_181079_c(fxX + x + iX, py + y + iY, fxZ + z + iZ);
								if(targetBlock == null)
								{
									placeWithLightFlag(chunkCache, mbp, state2);
								}
								else
								{
									IBlockState sta = chunkCache.func_180495_p(mbp);
									if(sta.func_177230_c() == targetBlock)
									{
										placeWithLightFlag(chunkCache, mbp, state2);
									}
								}
							}
						}
					}
					if(direction != null)
					{
						// ランダムな方向にずらしてもう一つ塊を置く
						int extraRand = 1 + sizeRand / 2;
						sizeX = size + rand.nextInt(extraRand);
						sizeY = size + rand.nextInt(extraRand);
						sizeZ = size + rand.nextInt(extraRand);
						x += direction.x * size;
						y += direction.y * size;
						z += direction.z * size;
						for(int iY = 0; iY < sizeY; iY++)
						{
							for(int iX = 0; iX < sizeX; iX++)
							{
								for(int iZ = 0; iZ < sizeZ; iZ++)
								{
									mbp.func_181079_c(fxX + x + iX, py + y + iY, fxZ + z + iZ);
									if(targetBlock == null)
									{
										placeWithLightFlag(chunkCache, mbp, state2);
									}
									else
									{
										IBlockState sta = chunkCache.func_180495_p(mbp);
										if(sta.func_177230_c() == targetBlock)
										{
											placeWithLightFlag(chunkCache, mbp, state2);
										}
									}
								}
							}
						}
					}
					break;
				}
			}
		}
		else
		{
			// This path always builds the plain box shape; flag has no effect here.
			for(int i = 0; i < times; i++)
			{
				int x = rand.nextInt(rangeX);
				int y = rand.nextInt(rangeY);
				int z = rand.nextInt(rangeZ);
				int sizeX = size + rand.nextInt(sizeRand);
				int sizeY = size + rand.nextInt(sizeRand);
				int sizeZ = size + rand.nextInt(sizeRand);
				for(int iY = 0; iY < sizeY; iY++)
				{
					for(int iX = 0; iX < sizeX; iX++)
					{
						for(int iZ = 0; iZ < sizeZ; iZ++)
						{
							IBlockState sta = world.func_180495_p(mbp.func_181079_c(fxX + x + iX, py + y + iY, fxZ + z + iZ));
							if(sta.func_177230_c() == targetBlock)
							{
								world.func_180501_a(mbp, sta, 2);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 周辺9か所の縦列を調べ、地面でないブロックが一定数を超えたらtrueを返す。
	 * @param world
	 * @param pos
	 * @param side
	 * @param maxLimit
	 * @return
	 */
	public static boolean isAreaSuitable(World world, BlockPos pos, int side, int maxLimit)
	{
		// Defaults to counting non-ground blocks.
		return isAreaSuitable(world, pos, side, maxLimit, true);
	}

	/**
	 * 周辺9か所の縦列を調べ、条件に合うブロックが一定数を超えたらtrueを返す。
	 * @param world
	 * @param pos
	 * @param side
	 * @param maxLimit
	 * @param checkSolidGround trueの場合、地面でないブロックを数える。falseの場合、空気を数える。
	 * @return
	 */
	public static boolean isAreaSuitable(World world, BlockPos pos, int side, int maxLimit, boolean checkSolidGround)
	{
		// A non-positive side or maxLimit skips the check and reports true; otherwise a ChunkCache
		// sized by side is built around pos.
		if(side > 0 && maxLimit > 0)
		{
			ChunkCache chunkCache = new ChunkCache(world, pos, side);
			return isAreaSuitable(chunkCache, world, pos, side, maxLimit, checkSolidGround);
		}
		else
		{
			return true;
		}
	}

	public static boolean isAreaSuitable(IBlockAccess blockAccess, World world, BlockPos pos, int side, int maxLimit)
	{
		return isAreaSuitable(blockAccess, world, pos, side, maxLimit, true);
	}

	/**
	 * 周辺9か所の縦列を調べ、条件に合うブロックが一定数を超えたらtrueを返す。
	 * @param blockAccess 確認対象となるワールドのIBlockAccess
	 * @param world
	 * @param pos
	 * @param side
	 * @param maxLimit
	 * @param checkSolidGround trueの場合、地面でないブロックを数える。falseの場合、空気を数える。
	 * @return
	 */
	public static boolean isAreaSuitable(IBlockAccess blockAccess, World world, BlockPos pos, int side, int maxLimit, boolean checkSolidGround)
	{
		if(side > 0 && maxLimit > 0)
		{
			// Threshold out of 9 × (maxLimit+1) samples: maxLimit=2 gives 27 samples, with true at
			// the 15th non-ground block or the 19th air block.
			int tryMax = maxLimit;
			if(checkSolidGround)
			{
				tryMax *= 7;
			}
			else
			{
				tryMax *= 9;
			}
			int tryY = 0;
			int done = 0;
			// Columns sit at offsets 0, range and 2×range from pos - range, so side 5 gives -2, 0
			// and +2; side 1 gives range 0, and all nine columns fall on pos.
			int range = side / 2;
			BlockPos.MutableBlockPos mbp = new BlockPos.MutableBlockPos();
			int stX = pos.func_177958_n() - range,
				stY = pos.func_177956_o(),
				stZ = pos.func_177952_p() - range;
			int cell = 8, iX = 0, iZ = 0;
			if(checkSolidGround)
			{
				while(cell >= 0)
				{
					// Decodes cell 8..0 into a 3×3 grid; cell 5 gives iX 2, iZ 1.
					iX = cell % 3;
					iZ = cell / 3;
					// Samples from stY downward through stY - maxLimit inclusive, which is
					// maxLimit+1 blocks per column.
					for(int i = 0; i <= maxLimit; i++)
					{
						mbp.func_181079_c(stX + iX * range, stY - i, stZ + iZ * range);
						IBlockState sta = blockAccess.func_180495_p(mbp);
						if(!isValidGround(blockAccess, sta, mbp))
						{
							// The post-increment makes this fire when the count already equals
							// tryMax, that is on match number tryMax+1, ending the scan early.
							if(tryY++ >= tryMax)
							{
								return true;
							}
						}
					}
					--cell;
				}
			}
			else
			{
				while(cell >= 0)
				{
					iX = cell % 3;
					iZ = cell / 3;
					for(int i = 0; i <= maxLimit; i++)
					{
						mbp.func_181079_c(stX + iX * range, stY - i, stZ + iZ * range);
						IBlockState sta = blockAccess.func_180495_p(mbp);
						if(isAir(sta))
						{
							if(tryY++ >= tryMax)
							{
								return true;
							}
						}
					}
					--cell;
				}
			}
			// All nine columns sampled without passing the threshold.
			return false;
		}
		else
		{
			return true;
		}
	}

	public static boolean isValidGround(IBlockAccess blockAccess, IBlockState sta, BlockPos pos)
	{
		// Ground needs every test to pass: a material other than the three listed, not air, not
		// replaceable, and a non-null collision box.
		Material m = sta.func_185904_a();
		return (
			m != Material.field_151582_l
			&& m != Material.field_151584_j
			&& m != Material.field_151575_d
			&& ! isAir(sta)
			&& ! BlockHelper.isReplaceable(blockAccess, sta, pos)
			&& BlockHelper.getCollisionBox(blockAccess, sta, pos) != null
		);
	}

	public static boolean isSameWorld(Entity e1, Entity e2)
	{
		// Compares World references; a null entity throws NullPointerException.
		return e1.field_70170_p == e2.field_70170_p;
	}

	public static boolean isSameWorld(World w1, World w2)
	{
		return w1 == w2;
	}

	public static List<AxisAlignedBB> getCollisionBoxes(World world, IBlockState state, BlockPos pos)
	{
		// A fresh list per call, empty when the block adds no boxes.
		List<AxisAlignedBB> list = new ArrayList<AxisAlignedBB>();
		state.func_177230_c().func_185477_a(
			state, world, pos, EMPTY_BOX.func_186670_a(pos),
			list, null, true
		);
		return list;
	}

	public static AxisAlignedBB getBoundingBox(IBlockAccess blockAccess, IBlockState state, BlockPos pos)
	{
		return state.func_185900_c(blockAccess, pos);
	}

	public static List<AxisAlignedBB> getBoundingBoxes(IBlockAccess blockAccess, IBlockState state, BlockPos pos)
	{
		List<AxisAlignedBB> list = new ArrayList<AxisAlignedBB>();
		// Always a one-element list.
		list.add(state.func_185900_c(blockAccess, pos));
		return list;
	}

	public static List<AxisAlignedBB> getBoundingBoxes(IBlockAccess blockAccess, IBlockState state, BlockPos pos, List<AxisAlignedBB> list)
	{
		// Appends to the caller's list and returns that same list, so several calls can collect
		// into one list.
		list.add(state.func_185900_c(blockAccess, pos));
		return list;
	}

	/**
	 * 指定座標についているブロック内で最大のY1を持つAABBを取得する。
	 * @param world
	 * @param pos
	 * @return
	 */
	public static AxisAlignedBB getTopCollisionBox(World world, BlockPos pos)
	{
		IBlockState state = world.func_180495_p(pos);
		return getTopCollisionBox(world, state, pos);
	}

	/**
	 * 指定座標についているブロック内で最大のY1を持つAABBを取得する。
	 * @param world
	 * @param state
	 * @param pos
	 * @return
	 */
	public static AxisAlignedBB getTopCollisionBox(World world, IBlockState state, BlockPos pos)
	{
		AxisAlignedBB result = null;
		List<AxisAlignedBB> list = getCollisionBoxes(world, state, pos);
		if(! list.isEmpty())
		{
			double d1 = 0.0D;
			AxisAlignedBB box = null;
			// Scans from the end with a strict >, so among boxes with equal field_72337_e the
			// latest one in the list wins; a box whose value is not above 0 is never chosen, which
			// can leave result null.
			for(int i = list.size() - 1; i >= 0; --i)
			{
				box = list.get(i);
				if(box.field_72337_e > d1)
				{
					d1 = box.field_72337_e;
					result = box;
				}
			}
			if(result != null)
			{
				// Moving by minus the pos coordinates expresses the chosen box relative to pos.
				result = result.func_72317_d(- pos.func_177958_n(), - pos.func_177956_o(), - pos.func_177952_p());
			}
		}
		return result;
	}

	/**
	 * 指定MODが読み込まれていれば、パスが一致するブロックをリストに追加する。
	 * @param modName 対象のMODName
	 * @param target ブロックのresourceNameのパスのみを渡す、ドメインは無関係
	 * @param list 追加する対象のリスト
	 */
	public static void addModBlock(String modName, String target, List<Block> list)
	{
		// Nothing is added when the mod is not loaded or the registry field is null.
		if(Loader.isModLoaded(modName))
		{
			if(Block.field_149771_c != null)
			{
				for(ResourceLocation res : Block.field_149771_c.func_148742_b())
				{
					// The first key whose path equals target is added, whatever its domain, and
					// the method returns, so each call adds at most one block.
					if(getResourcePath(res).equals(target))
					{
						list.add(Block.field_149771_c.func_82594_a(res));
						return;
					}
				}
			}
		}
	}

	public static boolean isSpecialTile(TileEntity tile)
	{
		// False for a null tile or an unset tileNameMethod; otherwise an instance test against
		// tileEntityClass.
		if(tile != null && AlternativeKeys.tileNameMethod != null)
		{
			return AlternativeKeys.tileEntityClass.isInstance(tile);
		}
		else
		{
			return false;
		}
	}

	/**
	 * 対応するTileEntityから名前を取得する。取得できなければnullを返す。
	 * @param tile
	 * @return
	 */
	public static String getTileTypeName(TileEntity tile)
	{
		if(tile != null && AlternativeKeys.tileNameMethod != null)
		{
			// Called by reflection; any non-String result, null included, yields null.
			Object obj = ReflectUtils.invokeMethod(AlternativeKeys.tileNameMethod, tile);
			if(obj instanceof String)
			{
				return (String)obj;
			}
		}
		return null;
	}

	/**
	 * アイテムが対象のクラスのものかを返す。
	 * @param itemStack
	 * @return
	 */
	public static boolean isTargetItem(ItemStack itemStack)
	{
		// False for a null stack, a stack for which func_190926_b() is true, or an unset
		// targetItemClass.
		if(AlternativeKeys.targetItemClass != null && itemStack != null && ! itemStack.func_190926_b())
		{
			return isTypeOf(itemStack.func_77973_b(), AlternativeKeys.targetItemClass);
		}
		else
		{
			return false;
		}
	}

	/**
	 * 周囲のプレイヤーにエンティティIDと値を持つパケットを送信する。
	 * @param entity
	 * @param i
	 */
	public static void sendEntityPacketNearby(Entity entity, int i)
	{
		// Players that MathUtil.getNearbyPlayers returns for a 256.0 distance around the entity's
		// block position.
		List<EntityPlayerMP> list = MathUtil.getNearbyPlayers(entity.field_70170_p, new BlockPos(entity), 256.0D);
		if(! list.isEmpty())
		{
			for(EntityPlayerMP plyMP : list)
			{
				// A new Message is built for every player, carrying ENTITY_EFFECT, the entity's
				// func_145782_y() value and i.
				NetworkHandler.sendTo(new PacketHandler.Message(PacketHandler.MessageType.ENTITY_EFFECT, entity.func_145782_y(), i), plyMP);
			}
		}
	}
}
