package soltenex;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.ChestBlock;
import net.minecraft.block.ContainerBlock;
import net.minecraft.block.RotatedPillarBlock;
import net.minecraft.entity.Entity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.profiler.EmptyProfiler;
import net.minecraft.profiler.IProfiler;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkSection;
import net.minecraft.world.chunk.IChunk;

/**
 * Collection of static helper methods.
 */
public final class EntityHelper {

	/**
	 * Count the number of empty blocks from the given block position downwards,
	 * descending until a non-empty block is found.
	 * 
	 * <p>
	 * Resolves the chunk once and reads block states directly from the chunk's
	 * section data, then falls back to reading through the cache.
	 * 
	 * @param chunkGetter Access to chunks.
	 * @param pos         Position to descend from.
	 * @return Distance between the given position and the first non-empty block
	 *         below it, or 0 if none has been found.
	 */
	public static int countAirBelow(final ChunkCache chunkGetter, final BlockPos pos) {
		final int mobX = pos.func_177958_n();
		final int mobY = pos.func_177956_o();
		final int mobZ = pos.func_177952_p();
		// Resolve the chunk once; all block reads in this column hit the same chunk.
		final IChunk chunk = chunkGetter.getChunk(mobX, mobZ);
		if (chunk != null) {
			// The loop stops above y=0, so y=0 itself is never read, and a non-positive mobY skips
			// the loop entirely. A null state counts as empty and the scan goes on.
			for (int by = mobY; by > 0; by--) {
				final BlockState bs = getBlockStateInChunk(chunk, mobX, by, mobZ);
				if (bs != null && !isEmptyBlock(bs)) {
					// Distance is counted from pos itself. From y 70 with the first non-empty
					// block at 66 the result is 4. A non-empty block at pos gives 0, the same
					// value as finding nothing.
					return mobY - by;
				}
			}
		}
		// Fall back to the ChunkCache directly using a mutable BlockPos to avoid
		// per-block allocations.
		final BlockPos.Mutable mut = new BlockPos.Mutable(0, 0, 0);
		// Reached when the chunk is null or its scan found no non-empty block. In the latter case
		// the same column is read again through the cache.
		for (int by = mobY; by > 0; by--) {
			mut.func_181079_c(mobX, by, mobZ);
			final BlockState bs = chunkGetter.func_180495_p(mut);
			if (!isEmptyBlock(bs)) {
				return mobY - by;
			}
		}
		return 0;
	}

	/**
	 * Read the {@link BlockState} at the given position from the passed
	 * {@link IChunk}.
	 * 
	 * @param chunk The chunk to read from.
	 * @param pos   Absolute world position to fetch the state for.
	 * @return The block state, or {@code null} if the chunk is {@code null}.
	 */
	public static BlockState getBlockStateInChunk(final IChunk chunk, final BlockPos pos) {
		final int x = pos.func_177958_n();
		final int y = pos.func_177956_o();
		final int z = pos.func_177952_p();
		return getBlockStateInChunk(chunk, x, y, z);
	}

	/**
	 * Read the {@link BlockState} for the given coordinates directly from the
	 * chunk section data.
	 *
	 * <p>
	 * If the section is missing or the Y coordinate is out of the section range,
	 * the state is read from the chunk itself.
	 *
	 * @param chunk The target chunk.
	 * @param x     Absolute world X coordinate.
	 * @param y     Absolute world Y coordinate.
	 * @param z     Absolute world Z coordinate.
	 * @return The block state at the given position, or {@code null} if the
	 *         chunk is {@code null}.
	 */
	public static BlockState getBlockStateInChunk(final IChunk chunk, final int x, final int y, final int z) {
		if (chunk != null) {
			final ChunkSection[] sections = chunk.func_76587_i();
			// Arithmetic shift gives the section index, which is negative for negative y, so those
			// values fail the range check. For example, y 70 is section 4 with local y 6.
			final int sectionIdx = y >> 4;
			if (sectionIdx >= 0 && sectionIdx < sections.length) {
				final ChunkSection sec = sections[sectionIdx];
				if (sec != null) {
					// Masking gives local coordinates 0..15, also for negative x and z; x -1 maps
					// to 15.
					return sec.func_177485_a(x & 15, y & 15, z & 15);
				}
			}
			// For a missing section or an out-of-range y, the state is read through the chunk with
			// a fresh BlockPos.
			return chunk.func_180495_p(new BlockPos(x, y, z));
		}
		return null;
	}

	/**
	 * Write a single block state into the chunk section data at the given position.
	 * Allocates the section if absent.
	 *
	 * @param chunk the target chunk
	 * @param pos   absolute world position to write
	 * @param state the block state to place
	 * @param flags not used
	 */
	public static void setBlockStateInChunk(final IChunk chunk, final BlockPos pos, final BlockState state,
			final int flags) {
		// Only x and z are masked here; y stays absolute because it also selects the section.
		final int x = pos.func_177958_n() & 15;
		final int y = pos.func_177956_o();
		final int z = pos.func_177952_p() & 15;
		final ChunkSection[] sections = chunk.func_76587_i();
		final int sectionIdx = y >> 4;
		// Writes outside the section array are dropped with no signal to the caller.
		if (sectionIdx < 0 || sectionIdx >= sections.length) {
			return;
		}
		ChunkSection sec = sections[sectionIdx];
		// The static empty section counts as absent. Writing into it would change an instance
		// shared through a static field, not this chunk's own data.
		if (sec == null || sec == Chunk.field_186036_a) {
			// The constructor gets the section's base Y, e.g. 64 for index 4.
			sec = new ChunkSection(sectionIdx << 4);
			sections[sectionIdx] = sec;
		}
		sec.func_222629_a(x, y & 15, z, state);
		// Only full Chunk instances get this follow-up call; other IChunk types get the write
		// alone.
		if (chunk instanceof Chunk) {
			((Chunk) chunk).func_76630_e();
		}
	}

	/** Chest state with a random horizontal facing. */
	public static BlockState randomChestState() {
		// nextInt(4) yields 0..3 and 0 lands in default, so each of the four facings has a
		// one-in-four chance.
		switch (RandomHolder.rand.nextInt(4)) {
		case 1:
			return Blocks.field_150486_ae.func_176223_P().func_206870_a(ChestBlock.field_176459_a, Direction.NORTH);
		case 2:
			return Blocks.field_150486_ae.func_176223_P().func_206870_a(ChestBlock.field_176459_a, Direction.EAST);
		case 3:
			return Blocks.field_150486_ae.func_176223_P().func_206870_a(ChestBlock.field_176459_a, Direction.SOUTH);
		default:
			return Blocks.field_150486_ae.func_176223_P().func_206870_a(ChestBlock.field_176459_a, Direction.WEST);
		}
	}

	/**
	 * Choose an approriate facing for a chest {@link BlockState}.
	 * In case that no desired direction was given the same random selection is
	 * peformed as in {@link #randomChestState()}.
	 * 
	 * @param chestFacing Intended facing direction.
	 * @return {@link BlockState} with correct facing.
	 */
	public static BlockState chestStateForFacing(final MathUtil.ChestFacing chestFacing) {
		// Any value other than these four, null included, takes the random fallback.
		if (chestFacing == MathUtil.ChestFacing.NORTH) {
			return Blocks.field_150486_ae.func_176223_P().func_206870_a(ChestBlock.field_176459_a, Direction.NORTH);
		} else if (chestFacing == MathUtil.ChestFacing.EAST) {
			return Blocks.field_150486_ae.func_176223_P().func_206870_a(ChestBlock.field_176459_a, Direction.EAST);
		} else if (chestFacing == MathUtil.ChestFacing.SOUTH) {
			return Blocks.field_150486_ae.func_176223_P().func_206870_a(ChestBlock.field_176459_a, Direction.SOUTH);
		} else if (chestFacing == MathUtil.ChestFacing.WEST) {
			return Blocks.field_150486_ae.func_176223_P().func_206870_a(ChestBlock.field_176459_a, Direction.WEST);
		} else {
			//	Fall back
			return randomChestState();
		}
	}

	/**
	 * Return a chest {@link BlockState} with the given facing direction.
	 *
	 * @param face the desired facing direction
	 * @return a chest block state for the given direction
	 */
	public static BlockState chestStateForDirection(final Direction face) {
		return Blocks.field_150486_ae.func_176223_P().func_206870_a(ChestBlock.field_176459_a, face);
	}

	/**
	 * Compute the dominant horizontal direction of the offset from the target
	 * position to the origin.
	 * 
	 * <p>
	 * Only if the Euclidean distance is at least {@code facingDistance}, a
	 * direction other than the default {@code NORTH} is computed.
	 * 
	 * @param xOrigin        origin X
	 * @param yOrigin        origin Y
	 * @param zOrigin        origin Z
	 * @param posX           target X
	 * @param posY           target Y
	 * @param posZ           target Z
	 * @param facingDistance distance threshold
	 * @return the dominant horizontal direction
	 */
	public static Direction facingBetween(final int xOrigin, final int yOrigin, final int zOrigin, final int posX,
			final int posY, final int posZ, final int facingDistance) {
		return facingBetween(xOrigin, yOrigin, zOrigin, posX, posY, posZ, facingDistance, false);
	}

	/**
	 * Compute the dominant horizontal direction of the offset from the target
	 * position to the origin using Euclidean distance. Optionally reverses the
	 * direction along the chosen axis.
	 *
	 * @param xOrigin        origin X
	 * @param yOrigin        origin Y
	 * @param zOrigin        origin Z
	 * @param posX           target X
	 * @param posY           target Y
	 * @param posZ           target Z
	 * @param facingDistance distance threshold; if target is within this distance
	 *                       the default NORTH facing is returned
	 * @param reverse        if {@code true}, the dominant axis direction is
	 *                       reversed
	 * @return the dominant horizontal direction
	 */
	public static Direction facingBetween(final int xOrigin, final int yOrigin, final int zOrigin, final int posX,
			final int posY, final int posZ, final int facingDistance, final boolean reverse) {
		Direction rotation = Direction.NORTH;
		// The threshold is compared as a square to avoid a square root; facingDistance 5 gives 25.
		final int distance = (facingDistance * facingDistance);
		final int xDiff = xOrigin - posX;
		final int yDiff = yOrigin - posY;
		final int zDiff = zOrigin - posZ;
		// Y counts toward the distance but never toward the direction. An offset only in y that
		// passes the threshold has xDiff and zDiff 0, takes the X branch and yields EAST, or WEST
		// when reversed.
		if ((xDiff * xDiff) + (yDiff * yDiff) + (zDiff * zDiff) >= distance) {
			// Ties between |x| and |z| go to the X axis, and the result points from target toward
			// origin. Example: origin (10,64,0), target (0,64,3), facingDistance 5 gives diffs 10,
			// 0, -3 and a squared sum of 109 >= 25. X dominates and xDiff > 0, so the result is
			// EAST, or WEST when reversed.
			if (Math.abs(xDiff) >= Math.abs(zDiff)) {
				if (xDiff >= 0) {
					if (!reverse) {
						rotation = Direction.EAST;
					} else {
						rotation = Direction.WEST;
					}
				} else if (!reverse) {
					rotation = Direction.WEST;
				} else {
					rotation = Direction.EAST;
				}
			} else {
				if (zDiff >= 0) {
					if (!reverse) {
						rotation = Direction.SOUTH;
					} else {
						rotation = Direction.NORTH;
					}
				} else if (!reverse) {
					rotation = Direction.NORTH;
				} else {
					rotation = Direction.SOUTH;
				}
			}
		}
		return rotation;
	}

	/**
	 * {@link #facingBetween(int, int, int, int, int, int, int)} but in
	 * {@link BlockState} form.
	 * 
	 * @param xOrigin        origin X
	 * @param yOrigin        origin Y
	 * @param zOrigin        origin Z
	 * @param overworldX     target X
	 * @param overworldY     target Y
	 * @param overworldZ     target Z
	 * @param facingDistance minimum distance for direction computation to differ
	 *                       from `NORTH`
	 * @return chest state with the computed facing
	 */
	public static BlockState chestStateBetween(final int xOrigin, final int yOrigin, final int zOrigin,
			final int overworldX, final int overworldY, final int overworldZ, final int facingDistance) {
		return chestStateBetween(xOrigin, yOrigin, zOrigin, overworldX, overworldY, overworldZ, facingDistance, false);
	}

	/**
	 * Version of {@link #chestStateBetween(int, int, int, int, int, int, int)}
	 * where the direction can be reversed, see
	 * {@link #facingBetween(int, int, int, int, int, int, int, boolean)}.
	 * 
	 * @param reverse if {@code true}, the computed direction is reversed
	 * @return chest state with the computed facing
	 */
	public static BlockState chestStateBetween(final int xOrigin, final int yOrigin, final int zOrigin,
			final int overworldX, final int overworldY, final int overworldZ, final int facingDistance,
			final boolean reverse) {
		return chestStateForDirection(
				facingBetween(xOrigin, yOrigin, zOrigin, overworldX, overworldY, overworldZ, facingDistance, reverse));
	}

	/**
	 * Create a new {@link TileEntity} for given {@link Block}.
	 * 
	 * @param world
	 * @param blockStateOrHasBlockState This can be {@link Block},
	 *                                  {@link BlockState}, {@link BlockItem} or
	 *                                  {@link ItemStack}.
	 * @return the new tile entity, or {@code null} if no block was resolved
	 */
	public static TileEntity createTileEntityFor(final World world, final Object blockStateOrHasBlockState) {
		// Stays null for other argument types, for null, and for an ItemStack whose item is not a
		// BlockItem. A null block makes the method return null.
		Block block = null;
		if (blockStateOrHasBlockState instanceof BlockState) {
			block = ((BlockState) blockStateOrHasBlockState).func_177230_c();
		} else if (blockStateOrHasBlockState instanceof Block) {
			block = (Block) blockStateOrHasBlockState;
		} else if (blockStateOrHasBlockState instanceof BlockItem) {
			block = ((BlockItem) blockStateOrHasBlockState).func_179223_d();
		} else if (blockStateOrHasBlockState instanceof ItemStack) {
			final ItemStack blockStack = (ItemStack) blockStateOrHasBlockState;
			final Item itemFromBlockStack = blockStack.func_77973_b();
			if (itemFromBlockStack instanceof BlockItem) {
				block = ((BlockItem) itemFromBlockStack).func_179223_d();
			}
		}
		final TileEntity tile;
		if (block != null) {
			// The block's default state is passed, not a BlockState given as argument, so its
			// property values do not reach this call.
			tile = block.createTileEntity(block.func_176223_P(), world);
		} else if (block instanceof ContainerBlock) {
			tile = ((ContainerBlock) block).func_196283_a_(world);
		} else {
			tile = null;
		}
		return tile;
	}

	/**
	 * Fill the slots in the given inventory with {@link ItemStack}s created from
	 * the given item, block or state, with respective amounts.
	 * 
	 * <p>
	 * Implementors of {@link IInventory} can be any form of {@link TileEntity} /
	 * container.
	 * 
	 * @param inventory
	 * @param itemOrBlockOrState Item or block (or states) to create stacks for.
	 * @param meta
	 * @param chance             probability denominator per slot; 1 = always.
	 * @param min                base stack size.
	 * @param extraDropChance    if {@code > 1}, a random amount below it is added.
	 * @return {@code true} to indicate that something was filled.
	 *         {@code false} otherwise.
	 */
	public static boolean fillInventoryWithLoot(final Object inventory, final Object itemOrBlockOrState, final int meta,
			int chance, final int min, final int extraDropChance) {
		boolean hasFilled = false;
		// Anything that is not an IInventory, null included, fills nothing and returns false.
		if (inventory instanceof IInventory) {
			if (chance <= 0) {
				// Mask input as we need a non-zero value.
				chance = 1;
			}
			final IInventory inv = (IInventory) inventory;
			// Slots run from last to first and each one is rolled on its own. A filled slot is
			// overwritten whatever it held.
			for (int itemIndex = inv.func_70302_i_() - 1; itemIndex >= 0; --itemIndex) {
				// With chance 1 no random number is drawn. Otherwise each slot is filled with
				// probability 1/chance, e.g. 1/4 for 4.
				if ((chance <= 1 || RandomHolder.rand.nextInt(chance) == 0)) {
					// A stack is built for each slot. An empty one leaves the slot untouched and
					// does not count as filled.
					final ItemStack itemStack = ModItems.toItemStack(itemOrBlockOrState, meta);
					if (!itemStack.func_190926_b()) {
						int stackSize = min;
						if (extraDropChance > 1) {
							// Adds 0 up to extraDropChance - 1, so min 2 with extraDropChance 3
							// gives 2 to 4. An extraDropChance of 1 or less adds nothing.
							stackSize += RandomHolder.rand.nextInt(extraDropChance);
						}
						itemStack.func_190920_e(stackSize);
						inv.func_70299_a(itemIndex, itemStack);
						hasFilled = true;
					}
				}
			}
		}
		return hasFilled;
	}

	/**
	 * Fill the slots in the given inventory with enchanted book
	 * {@link ItemStack}s.
	 * 
	 * <p>
	 * See {@link #fillInventoryWithLoot(Object, Object, int, int, int, int)}.
	 * 
	 * @param inventory
	 * @param chance    probability denominator per slot; 1 = always
	 * @param level
	 * @return {@code true} if at least one slot was filled
	 */
	public static boolean fillInventoryWithBooks(final Object inventory, final int chance, final int level) {
		return fillInventoryWithBooks(inventory, chance, level, false);
	}

	/**
	 * See {@link #fillInventoryWithBooks(Object, int, int)}.
	 *
	 * @param inventory     the target inventory
	 * @param chance        probability denominator per slot; 1 = always
	 * @param level         level passed to the enchantment helper
	 * @param treasureState flag passed to the enchantment helper
	 * @return {@code true} if at least one slot was filled
	 */
	public static boolean fillInventoryWithBooks(final Object inventory, int chance, final int level,
			final boolean treasureState) {
		boolean hasFilled = false;
		if (inventory instanceof IInventory) {
			if (chance <= 0) {
				// Mask input as we need a non-zero value.
				chance = 1;
			}
			final IInventory inv = (IInventory) inventory;
			for (int itemIndex = inv.func_70302_i_() - 1; itemIndex >= 0; --itemIndex) {
				// Same sampling as fillInventoryWithLoot: chance 1 draws no random number,
				// otherwise 1/chance per slot.
				if (chance <= 1 || RandomHolder.rand.nextInt(chance) == 0) {
					// A new stack for each filled slot, so no two slots hold the same stack
					// object.
					final ItemStack itemStack = new ItemStack(Items.field_151134_bR);
					EnchantmentUtil.addRandomEnchantment(itemStack, level, treasureState);
					inv.func_70299_a(itemIndex, itemStack);
					hasFilled = true;
				}
			}
		}
		return hasFilled;
	}

	/**
	 * Return a {@link List} of {@link BlockPos} whose block matches the block of
	 * the given {@link BlockState}, with optional probability check, in a box of
	 * {@code range} on each axis.
	 * 
	 * <p>
	 * The box is centered on the given position horizontally and extends upwards
	 * from it.
	 * 
	 * @param world      the game world for RNG and block access
	 * @param pos        origin position
	 * @param matchState state whose block has to match
	 * @param range      extent on each axis
	 * @param chance     probability denominator; {@code <= 1} probes all blocks
	 * @return list of matching block positions
	 */
	public static List<BlockPos> findMatchingPositions(final World world, final BlockPos pos,
			final BlockState matchState, final int range, final int chance) {
		return findMatchingPositions(world, world, pos, matchState, range, range, range, chance);
	}

	/**
	 * Implements
	 * {@link #findMatchingPositions(World, BlockPos, BlockState, int, int)}.
	 * 
	 * @param world      the game world for RNG access
	 * @param chunkCache the block reader; a {@link ChunkCache} is read directly
	 * @param originPos  origin position
	 * @param matchState state whose block has to match
	 * @param xRange     extent along x, centered on the origin
	 * @param yRange     extent upwards from the origin
	 * @param zRange     extent along z, centered on the origin
	 * @param chance     probability denominator; {@code <= 1} probes all blocks
	 * @return list of matching block positions
	 */
	public static List<BlockPos> findMatchingPositions(final World world, final IBlockReader chunkCache,
			final BlockPos originPos, final BlockState matchState, final int xRange, final int yRange,
			final int zRange, final int chance) {
		final List<BlockPos> positions = new ArrayList<BlockPos>();
		final int originX = originPos.func_177958_n();
		final int originY = originPos.func_177956_o();
		final int originZ = originPos.func_177952_p();
		// Centered start: range 5 at x 10 starts at 8 and covers 8..12. An even range 4 covers
		// 8..11, one more block below the center than above.
		final int xStart = originX - (Math.abs(xRange) / 2);
		final int zStart = originZ - (Math.abs(zRange) / 2);
		// Block to match
		final Block blockTypeToFind = matchState.func_177230_c();
		// Mutable for fast internal probing of blocks
		final BlockPos.Mutable mut = new BlockPos.Mutable(0, 0, 0);
		if (chunkCache instanceof ChunkCache) {
			// Optimized case.
			final ChunkCache cache = (ChunkCache) chunkCache;
			// Y runs upwards from originY, so originY is included and originY + yRange is not. A
			// yRange of 0 takes neither branch and returns an empty list.
			if (yRange > 0) {
				// Positive y direction.
				for (int deltaX = 0; deltaX < xRange; deltaX++) {
					for (int deltaZ = 0; deltaZ < zRange; deltaZ++) {
						for (int deltaY = 0; deltaY < yRange; deltaY++) {
							// One random draw per position, so larger boxes consume more of the
							// world's RNG; chance <= 1 draws none.
							if (chance <= 1 || world.field_73012_v.nextInt(chance) == 0) {
								// A null block means every sampled position is taken without
								// reading its state.
								if (blockTypeToFind == null) {
									positions.add(
											new BlockPos(xStart + deltaX, originY + deltaY, zStart + deltaZ));
								} else {
									mut.func_181079_c(xStart + deltaX, originY + deltaY, zStart + deltaZ);
									// mut serves reads only. The list gets new BlockPos instances
									// because mut is overwritten on the next step.
									final BlockState bs = cache.func_180495_p(mut);
									if (bs.func_177230_c() == blockTypeToFind) {
										positions.add(new BlockPos(xStart + deltaX, originY
												+ deltaY, zStart + deltaZ));
									}
								}
							}
						}
					}
				}
			} else if (yRange < 0) {
				// Negative y direction
				for (int deltaX = 0; deltaX < xRange; deltaX++) {
					for (int deltaZ = 0; deltaZ < zRange; deltaZ++) {
						for (int deltaY = yRange - 1; deltaY >= 0; deltaY--) {
							if (chance <= 1 || world.field_73012_v.nextInt(chance) == 0) {
								if (blockTypeToFind == null) {
									positions.add(
											new BlockPos(xStart + deltaX, originY + deltaY, zStart + deltaZ));
								} else {
									mut.func_181079_c(xStart + deltaX, originY + deltaY, zStart + deltaZ);
									final BlockState bs = cache.func_180495_p(mut);
									if (bs.func_177230_c() == blockTypeToFind) {
										positions.add(new BlockPos(xStart + deltaX, originY
												+ deltaY, zStart + deltaZ));
									}
								}
							}
						}
					}
				}
			}
		} else {
			// Default case.
			if (yRange > 0) {
				// Positive y direction.
				for (int deltaX = 0; deltaX < xRange; deltaX++) {
					for (int deltaZ = 0; deltaZ < zRange; deltaZ++) {
						for (int deltaY = 0; deltaY < yRange; deltaY++) {
							if (chance <= 1 || world.field_73012_v.nextInt(chance) == 0) {
								if (blockTypeToFind == null) {
									positions.add(
											new BlockPos(xStart + deltaX, originY + deltaY, zStart + deltaZ));
								} else {
									mut.func_181079_c(xStart + deltaX, originY + deltaY, zStart + deltaZ);
									final BlockState bs = world.func_180495_p(mut);
									if (bs.func_177230_c() == blockTypeToFind) {
										positions.add(new BlockPos(xStart + deltaX, originY
												+ deltaY, zStart + deltaZ));
									}
								}
							}
						}
					}
				}
			} else if (yRange < 0) {
				// Negative y direction
				for (int deltaX = 0; deltaX < xRange; deltaX++) {
					for (int deltaZ = 0; deltaZ < zRange; deltaZ++) {
						for (int deltaY = yRange - 1; deltaY >= 0; deltaY--) {
							if (chance <= 1 || world.field_73012_v.nextInt(chance) == 0) {
								if (blockTypeToFind == null) {
									positions.add(
											new BlockPos(xStart + deltaX, originY + deltaY, zStart + deltaZ));
								} else {
									mut.func_181079_c(xStart + deltaX, originY + deltaY, zStart + deltaZ);
									final BlockState bs = world.func_180495_p(mut);
									if (bs.func_177230_c() == blockTypeToFind) {
										positions.add(new BlockPos(xStart + deltaX, originY
												+ deltaY, zStart + deltaZ));
									}
								}
							}
						}
					}
				}
			}
		}
		return positions;
	}

	/**
	 * Return a {@link List} of {@link BlockPos} whose block matches the block of
	 * the given {@link BlockState}, with optional probability check, in a box of
	 * {@code range} on each axis starting at the given position.
	 *
	 * @param world      the game world for RNG and block access
	 * @param pos        start position
	 * @param matchState state whose block has to match
	 * @param range      extent on each axis; negative values extend towards
	 *                   negative coordinates
	 * @param chance     probability denominator; {@code > 1} causes random
	 *                   sampling, {@code <= 1} probes all blocks in range
	 * @return list of block positions matching the given state
	 */
	public static List<BlockPos> findMatchingPositionsInRange(final World world, final BlockPos pos,
			final BlockState matchState, final int range, final int chance) {
		return findMatchingPositionsInRange(world, world, pos, matchState, range, range, range, chance);
	}

	/**
	 * See method without an explicit {@link IBlockReader}.
	 *
	 * @param world      the game world for RNG access
	 * @param chunkCache the block reader to query blocks from
	 * @param pos        start position
	 * @param matchState state whose block has to match
	 * @param range      extent on each axis; negative values extend towards
	 *                   negative coordinates
	 * @param chance     probability denominator; {@code > 1} causes random
	 *                   sampling, {@code <= 1} probes all blocks in range
	 * @return list of block positions matching the given state
	 */
	public static List<BlockPos> findMatchingPositionsInRange(final World world, final IBlockReader chunkCache,
			final BlockPos pos, final BlockState matchState, final int range, final int chance) {
		return findMatchingPositionsInRange(world, chunkCache, pos, matchState, range, range, range, chance);
	}

	/**
	 * Implementation of the seek method for blocks starting at a given position.
	 * 
	 * <p>
	 * Each axis is searched inclusively from the origin up to the origin plus the
	 * range; for a negative range from the origin minus its absolute value up to
	 * the origin.
	 * 
	 * <p>
	 * Uses a mutable pos for performance gain.
	 * 
	 * @param world      the game world for RNG access
	 * @param chunkCache the block reader to query blocks from
	 * @param origin     start position
	 * @param matchState state whose block has to match
	 * @param xRange     extent along the X axis
	 * @param yRange     extent along the Y axis
	 * @param zRange     extent along the Z axis
	 * @param chance     probability denominator; {@code > 1} causes random
	 *                   sampling, {@code <= 1} probes all blocks in range
	 * @return list of block positions matching the given state
	 */
	public static List<BlockPos> findMatchingPositionsInRange(final World world, final IBlockReader chunkCache,
			final BlockPos origin, final BlockState matchState, final int xRange, final int yRange,
			final int zRange,
			final int chance) {
		final List<BlockPos> positions = new ArrayList<BlockPos>();
		final int originX = origin.func_177958_n();
		final int originY = origin.func_177956_o();
		final int originZ = origin.func_177952_p();
		int xStart = originX;
		int yStart = originY;
		int zStart = originZ;
		final Block blockTypeToFind = matchState.func_177230_c();
		int xRangeUse = xRange;
		int yRangeUse = yRange;
		int zRangeUse = zRange;
		// Process the start values for negative directions.
		if (xRange < 0) {
			xRangeUse = Math.abs(xRange);
			xStart -= xRangeUse;
		}
		if (yRange < 0) {
			yRangeUse = Math.abs(yRange);
			yStart -= yRangeUse;
		}
		if (zRange < 0) {
			zRangeUse = Math.abs(zRange);
			zStart -= zRangeUse;
		}
		final BlockPos.Mutable mut = new BlockPos.Mutable(0, 0, 0);
		if (chunkCache instanceof ChunkCache) {
			// Optimized case.
			final ChunkCache cache = (ChunkCache) chunkCache;
			// Bounds are inclusive, so range 2 covers 3 blocks per axis and range 0 still probes
			// the origin. A full box of range r holds (r+1)^3 positions.
			for (int deltaX = 0; deltaX <= xRangeUse; deltaX++) {
				for (int deltaZ = 0; deltaZ <= zRangeUse; deltaZ++) {
					for (int deltaY = 0; deltaY <= yRangeUse; deltaY++) {
						// One random draw per position when chance > 1, each kept with probability
						// 1/chance.
						if (chance <= 1 || world.field_73012_v.nextInt(chance) == 0) {
							if (blockTypeToFind == null) {
								positions.add(new BlockPos(xStart + deltaX, yStart + deltaY, zStart + deltaZ));
							} else {
								// mut is only read from here; stored positions are new BlockPos
								// instances because mut changes on the next step.
								mut.func_181079_c(xStart + deltaX, yStart + deltaY, zStart + deltaZ);
								final BlockState bs = cache.func_180495_p(mut);
								if (bs.func_177230_c() == blockTypeToFind) {
									positions.add(
											new BlockPos(xStart + deltaX, yStart + deltaY, zStart + deltaZ));
								}
							}
						}
					}
				}
			}
		} else {
			// Default case.
			for (int deltaX = 0; deltaX <= xRangeUse; deltaX++) {
				for (int deltaZ = 0; deltaZ <= zRangeUse; deltaZ++) {
					for (int deltaY = 0; deltaY <= yRangeUse; deltaY++) {
						if (chance <= 1 || world.field_73012_v.nextInt(chance) == 0) {
							if (blockTypeToFind == null) {
								positions.add(new BlockPos(xStart + deltaX, yStart + deltaY, zStart + deltaZ));
							} else {
								mut.func_181079_c(xStart + deltaX, yStart + deltaY, zStart + deltaZ);
								final BlockState bs = world.func_180495_p(mut);
								if (bs.func_177230_c() == blockTypeToFind) {
									positions.add(
											new BlockPos(xStart + deltaX, yStart + deltaY, zStart + deltaZ));
								}
							}
						}
					}
				}
			}
		}
		return positions;
	}

	/**
	 * Return a log {@link BlockState} with the given axis orientation.
	 * 
	 * <p>
	 * With a {@code null} axis, bark logs get their bark flag set and the vanilla
	 * logs are replaced by their wood blocks. With a non-null axis, the axis is
	 * set for any {@link RotatedPillarBlock}. Otherwise the state is returned
	 * unchanged.
	 * 
	 * @param state Original state.
	 * @param axis  New axis or {@code null} for the bark variant.
	 * @return the resulting state
	 */
	public static BlockState withLogAxis(final BlockState state, final Direction.Axis axis) {
		final Block blockFrom = state.func_177230_c();
		// Only a null axis reaches the bark mappings. The replacement blocks come back in their
		// default state, so properties of the original state are dropped.
		if (axis == null) {
			if (blockFrom instanceof BarkLogBlock) {
				return state.func_206870_a(BarkLogBlock.BARK, true);
			} else if (blockFrom == Blocks.field_196617_K) {
				return Blocks.field_196626_Q.func_176223_P();
			} else if (blockFrom == Blocks.field_196618_L) {
				return Blocks.field_196629_R.func_176223_P();
			} else if (blockFrom == Blocks.field_196619_M) {
				return Blocks.field_196631_S.func_176223_P();
			} else if (blockFrom == Blocks.field_196620_N) {
				return Blocks.field_196634_T.func_176223_P();
			} else if (blockFrom == Blocks.field_196621_O) {
				return Blocks.field_196637_U.func_176223_P();
			} else if (blockFrom == Blocks.field_196623_P) {
				return Blocks.field_196639_V.func_176223_P();
			}
		}
		// Non-pillar blocks, and null-axis blocks not matched above, come back unchanged.
		if (axis != null && (blockFrom instanceof RotatedPillarBlock)) {
			return state.func_206870_a(RotatedPillarBlock.field_176298_M, axis);
		}
		return state;
	}

	/**
	 * Return the world profiler or a non-null version of it.
	 *
	 * @param world the world to get the profiler from
	 * @return the world's profiler, or the empty profiler if null
	 */
	public static IProfiler getProfilerOrEmpty(final World world) {
		IProfiler profiler = world.func_217381_Z();
		// Callers can use the result without a null check of their own.
		if (profiler == null) {
			profiler = EmptyProfiler.field_219906_a;
		}
		return profiler;
	}

	/**
	 * Negation of {@code func_184222_aU} of the given entity.
	 *
	 * @param entity the entity to check
	 */
	public static boolean isNotIgnoredEntity(final Entity entity) {
		return !entity.func_184222_aU();
	}

	/**
	 * Check if the given entity position is exposed to rain.
	 * 
	 * <p>
	 * See {@link EntityHelper#isExposedToRain(World, ChunkCache, BlockPos)}.
	 *
	 * @param entity the entity whose world and chunk are used
	 * @param pos    block position to check
	 * @return {@code true} if the position is exposed to rain
	 */
	public static boolean isExposedToRain(final Entity entity, final BlockPos pos) {
		// The world comes from the entity and chunk access from resolveInventory. A null result
		// from it makes the check return false.
		final ChunkCache chunkCache = resolveInventory(entity);
		return isExposedToRain(entity.field_70170_p, chunkCache, pos);
	}

	/**
	 * Check if the given world position is exposed to rain.
	 * 
	 * <p>
	 * This requires that it is raining in the world, that the biome at the
	 * position has rain precipitation and that the cache reports the position as
	 * exposed.
	 * 
	 * @param world      game world
	 * @param chunkCache chunk access for the position
	 * @param pos        block position in the world to check
	 * @return {@code true} iff the position is exposed to rain.
	 */
	public static boolean isExposedToRain(final World world, final ChunkCache chunkCache, final BlockPos pos) {
		// Cheapest checks first: no cache or no rain returns false before the biome is looked up.
		if (chunkCache == null) {
			return false;
		}
		if (!world.func_72896_J()) {
			return false;
		}
		final Biome biome = chunkCache.getBiome(pos);
		if (biome.func_201851_b() != Biome.RainType.RAIN) {
			//	Biomes without rain (none or snow)
			return false;
		}
		// Sky visibility is asked last, only after rain and a rain biome are confirmed.
		return chunkCache.canBlockSeeSky(pos);
	}

	/**
	 * Check the Y coordinate of the given {@link BlockPos} with
	 * {@link #isBelowHeightLimit(int)}.
	 * 
	 * @param pos {@code BlockPos}.
	 * 
	 * @return True if pos is within the height limit.
	 */
	public static boolean isBelowHeightLimit(final BlockPos pos) {
		return isBelowHeightLimit(pos.func_177956_o());
	}
}
