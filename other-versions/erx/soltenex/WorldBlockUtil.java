/*
 * Static helpers for placing and reading blocks in a world. useBoneMeal applies vanilla bone meal
 * to a copy of the stack and, when asked, grows more block kinds itself through a ChunkCache,
 * shrinking the real stack only when isClientSide reports false. castRay steps along a randomly
 * aimed path through a ChunkCache, writing a filler state into blocks until it passes the given
 * horizontal or vertical bounds, and returns where it stopped. The chunk getters and setter work
 * on a chunk's section storage directly, and the remaining methods turn coordinates into integer
 * keys, chest states and facings.
 */
package erx.soltenex;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCactus;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockChorusFlower;
import net.minecraft.block.BlockReed;
import net.minecraft.block.BlockStem;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemDye;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.storage.ExtendedBlockStorage;

public final class WorldBlockUtil {
    /**
     * Applies bone meal at the given position. With additiveBM set, a successful
     * vanilla application is repeated, and blocks that vanilla bone meal leaves alone
     * are grown directly: cactus and sugar cane get one more block on top, stems and
     * chorus flowers get extra growth ticks, and fertile ground turns into grass.
     * On the server one item of the given stack is consumed and an effect is spawned.
     *
     * @param additiveBM true to attempt additional growth
     * @return whether anything grew
     */
    public static boolean useBoneMeal(World world, BlockPos pos, ItemStack boneMeal, EntityPlayer player, EnumHand hand, boolean additiveBM) {
        boolean flag = false;
        if (hand == null)
            hand = EnumHand.MAIN_HAND;
        // Without a usable stack, the vanilla call still runs, but on ModItems.EMPTY, and nothing
        // is consumed later.
        ItemStack boneMealCopy = ModItems.EMPTY;
        int copyStackSize = 0;
        final boolean usingItemStack = boneMeal != null && !boneMeal.func_190926_b();
        if (usingItemStack) {
            // work on a copy, the original stack is shrunk below
            boneMealCopy = boneMeal.func_77946_l();
            // The size is taken before any call can change it, so the final shrink sets the
            // original to exactly one less than it held on entry, whatever the copy went through.
            copyStackSize = boneMeal.func_190916_E();
        } else
            boneMeal = ModItems.EMPTY;

        if (ItemDye.applyBonemeal(boneMealCopy, world, pos, player, hand)) {
            // The second vanilla call uses the same copy, so whatever the first call did to the
            // copy carries into it.
            if (additiveBM)
                ItemDye.applyBonemeal(boneMealCopy, world, pos, player, hand);
            flag = true;
        } else if (additiveBM) {
            // grow blocks that vanilla bone meal does not handle
            Random rand = world.field_73012_v;
            BlockPos.MutableBlockPos tempPos = new BlockPos.MutableBlockPos(0,0,0);
            // All reads and the column and ground writes below go through this cache, while the
            // stem and chorus ticks further down are given the world itself.
            ChunkCache cache = new ChunkCache (world, pos, 1);

            double cx = pos.func_177958_n();
            double cy = pos.func_177956_o();
            double cz = pos.func_177952_p();
            IBlockState state = cache.func_180495_p(pos);
            Block block = state.func_177230_c();
            // Example: a cactus at y 64 with more cactus at 65 and 66 and air at 67 makes the scan
            // stop at k 3, so one cactus block is placed at 67.
            if (block instanceof BlockCactus || block instanceof BlockReed) {
                tempPos.func_189532_c(cx, cy + 1, cz);

                int k = 1;
                int max_k = 0;

                // The scan only stops at air or at the build height limit, so other blocks above
                // the column are passed over; if no air is found, max_k stays 0 and nothing grows.
                while (!isOutsideBuildHeight((int)cy + k)) {
                    // find the first air block above the column
                    tempPos.func_189532_c(cx, cy + k, cz);
                    if (isAir(cache.func_180495_p(tempPos))) {
                        max_k = k;
                        break;
                    }
                    k++;
                }

                if (max_k > 0) {
                    flag = true;
                    // flag is set on both sides, so the client also reports success, but only the
                    // server writes the block. tempPos still points at the air block that ended
                    // the scan.
                    if (!isClientSide(world)) {
                        // extend the column by one block
                        cache.setBlockState(tempPos, block.func_176223_P(), 2);
                    }
                }
            } else if (block instanceof BlockStem || block instanceof BlockChorusFlower) {
                flag = true;
                if (!isClientSide(world)) {
                    // Four calls with the same state object read at the start; the state is not
                    // fetched again between calls.
                    block.func_180650_b(world, pos, state, rand);
                    block.func_180650_b(world, pos, state, rand);
                    block.func_180650_b(world, pos, state, rand);
                    block.func_180650_b(world, pos, state, rand);
                }
            } else if (BlockClassifier.isFertile(block)) {
                // Ground that is already grass returns false, so no item is consumed for it.
                if (block != Blocks.field_150349_c) {
                    flag = true;
                    if (!isClientSide(world)) {
                        // turn the ground into grass
                        cache.setBlockState(pos, Blocks.field_150349_c.func_176223_P(), 2);
                    }
                }
            }
        }

        // Consumption and the effect depend only on flag and the side, so a client call that
        // returns true changes nothing here.
        if (!isClientSide(world) && flag) {
            if (usingItemStack) {
                // consume one item
                boneMeal.func_190920_e(copyStackSize - 1);
            }

            spawnEffect(0, world, pos);
        }

        return flag;
    }

    /**
     * Decides purely from the block type's own check at pos; the passed state only supplies the
     * block.
     */
    public static boolean isReplaceable(IBlockAccess cache, IBlockState state, BlockPos pos) {
        Block block = state.func_177230_c();
        return block.func_176205_b(cache, pos);
    }

    /**
     * Shifting right by 4 turns block coordinates into chunk coordinates, rounding down for
     * negatives: x 35 and z -20 give chunk 2 and -2.
     */
    public static int chunkKey(final BlockPos pos) {
        return chunkKey(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
    }

    /**
     * Combines as 1000 * x + z, so chunk (2, -2) gives 1998.
     */
    public static int chunkKey(int x, int z) {
        int i = 1000 * x;
        i += z;
        return i;
    }

    /**
     * Places the values in base-10000 slots: packCoords(1, 2, 3) is 100000000 + 20000 + 3 =
     * 100020003. The arithmetic is done in int before the result widens to long.
     */
    public static long packCoords(int first, int second, int third) {
        final int wrapping_sup = 10000;

        first *= wrapping_sup * wrapping_sup;
        second *= wrapping_sup;

        return first + second + third;
    }

    /**
     * The string contributes only the sum of its char codes, so order does not matter: "ab" and
     * "ba" both give 195. A null or empty string contributes 0.
     */
    public static long packStringKey(String str, int second, int third) {
        int first = 0;
        if (str != null && !str.isEmpty()) {
            char[] array = str.toCharArray();
            for (int i = array.length-1; i >= 0; i--) {
                first += (int) array[i];
            }
        }
        return packCoords(first, second, third);
    }

    public static MathUtil.Vector3 castRay(ChunkCache cache, IBlockState fillerBlockState, BlockPos startPos, float startSpan, float spanInc, float maxDeltaHorizontal, float heightBelow, float heightAbove, float maxDeltaVertical) {
        // Each BlockPos overload starts from the position plus 0.5 on every axis, with no start
        // offset and no fill cube; this overload also uses fill mode 0 and no block criterion.
        return castRay(cache, fillerBlockState, null, 0, 0.5 + startPos.func_177958_n(), 0.5 + startPos.func_177956_o(), 0.5 + startPos.func_177952_p(), startSpan, spanInc, maxDeltaHorizontal, heightBelow, heightAbove, maxDeltaVertical, 0f, 0f, 0f);
    }

    public static MathUtil.Vector3 castRay(ChunkCache cache, IBlockState fillerBlockState, int fillMode, BlockPos startPos, float startSpan, float spanInc, float maxDeltaHorizontal, float heightBelow, float heightAbove, float maxDeltaVertical) {
        return castRay(cache, fillerBlockState, null, fillMode, 0.5 + startPos.func_177958_n(), 0.5 + startPos.func_177956_o(), 0.5 + startPos.func_177952_p(), startSpan, spanInc, maxDeltaHorizontal, heightBelow, heightAbove, maxDeltaVertical, 0f, 0f, 0f);
    }

    public static MathUtil.Vector3 castRay(ChunkCache cache, IBlockState fillerBlockState, Block blockCriterion, BlockPos startPos, float startSpan, float spanInc, float maxDeltaHorizontal, float heightBelow, float heightAbove, float maxDeltaVertical) {
        return castRay(cache, fillerBlockState, blockCriterion, 0, 0.5 + startPos.func_177958_n(), 0.5 + startPos.func_177956_o(), 0.5 + startPos.func_177952_p(), startSpan, spanInc, maxDeltaHorizontal, heightBelow, heightAbove, maxDeltaVertical, 0f, 0f, 0f);
    }

    public static MathUtil.Vector3 castRay(ChunkCache cache, IBlockState fillerBlockState, Block blockCriterion, int fillMode, BlockPos startPos, float startSpan, float spanInc, float maxDeltaHorizontal, float heightBelow, float heightAbove, float maxDeltaVertical) {
        return castRay(cache, fillerBlockState, blockCriterion, fillMode, 0.5 + startPos.func_177958_n(), 0.5 + startPos.func_177956_o(), 0.5 + startPos.func_177952_p(), startSpan, spanInc, maxDeltaHorizontal, heightBelow, heightAbove, maxDeltaVertical, 0f, 0f, 0f);
    }

    /**
     * Returns the start point unchanged when both limits are 0. A limit of 0 on one axis just
     * turns off that axis's bound; a negative vertical limit makes the ray stop once it is more
     * than that far below the start.
     */
    public static MathUtil.Vector3 castRay(ChunkCache cache, IBlockState fillerBlockState, Block blockCriterion, int fillMode, double xStart, double yStart, double zStart, float startSpan, float spanInc, float maxDeltaHorizontal, float heightBelow, float heightAbove, float maxDeltaVertical, float startOffsetHorizontal, float startOffsetVertical, float fillSize) {
        MathUtil.Vector3 posEnd = new MathUtil.Vector3(xStart, yStart, zStart);
        if (maxDeltaHorizontal == 0f && maxDeltaVertical == 0f)
            return posEnd;	// disable

        float halfSize = 0f;
        // Only x and z of the scaled direction are used for stepping; its y is divided but never
        // read.
        MathUtil.Vector3 force = getRandomHorizontalDirection();
        force.x /= 5.0;
        force.y /= 5.0;
        force.z /= 5.0;

        IBlockState blockState = null;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(0, 0, 0);
        BlockPos.MutableBlockPos posTemp = new BlockPos.MutableBlockPos(0,0,0);

        // span is drawn from [startSpan, startSpan + spanInc) and scales the horizontal step;
        // span2, from [heightBelow, heightBelow + heightAbove), is added to y each step.
        float span = startSpan + RandomSource.rand.nextFloat() * spanInc;
        float span2 = heightBelow + RandomSource.rand.nextFloat() * heightAbove;
        // Caps the walk at 99998 steps in case no bound is ever crossed.
        int maxCount = 99999;
        double x = 0 + force.x * startOffsetHorizontal;
        double y = 0f + startOffsetVertical;
        double z = 0 + force.z * startOffsetHorizontal;
        if (fillSize > 0f)
            halfSize = fillSize / 2f;

        while (--maxCount > 0) {
            x += force.x * span;
            y += span2;
            z += force.z * span;

            // When visitOnce returns true the step is skipped before posEnd is updated, so that
            // step is not recorded in the result or written.
            if (MathUtil.visitOnce(pos, (int)(xStart + x), (int)(yStart + y), (int)(zStart + z)))
                continue;

            pos.func_189532_c(xStart + x, yStart + y, zStart + z);
            // pass on block position of interest
            posEnd.x = xStart + x;
            posEnd.y = yStart + y;
            posEnd.z = zStart + z;

            // The horizontal bound tests the offset from the start on x and z separately, not the
            // distance along the path.
            if ( (maxDeltaHorizontal > 0f && ( Math.abs(x) > maxDeltaHorizontal || Math.abs(z) > maxDeltaHorizontal ))
                    || (maxDeltaVertical > 0f && posEnd.y > yStart + maxDeltaVertical)
                    || (maxDeltaVertical < 0f && posEnd.y < yStart + maxDeltaVertical)
            )
                break;

            boolean okToReplace = true;
            blockState = cache.func_180495_p(pos);

            switch (fillMode) {
                case 2:
                    // Mode 2 narrows the path as it goes: once past half of a limit, the larger
                    // step factor is multiplied by 0.82, and fillSize by 0.92 on every step.
                    if (span >= span2) {
                        if ( (maxDeltaHorizontal > 0f && x/maxDeltaHorizontal > 0.5) || z/maxDeltaHorizontal > 0.5)
                            span *= 0.82f;
                    } else
                    if (maxDeltaVertical != 0f && Math.abs(y/maxDeltaVertical) > 0.5)
                        span2 *= 0.82f;
                    fillSize *= 0.92f;
                    // falls through: mode 2 also applies the mode 1 check
                case 1:
                    // Mode 1 blocks the write unless isLeafLike accepts the block at the current
                    // position.
                    if (!isLeafLike(cache, pos, blockState))
                        okToReplace = false;
                    break;
                default:
                    break;
            }

            // halfSize was fixed from the starting fillSize, so the mode 2 shrink never changes
            // the cube's extent. Example: fillSize 4 gives halfSize 2, and the loops cover 3 by 3
            // by 3 blocks starting 2 below the current point on each axis.
            if (fillSize > 0f) {
                int xFirst = (int)((float) xStart - halfSize + x);
                int yFirst = (int)((float) yStart - halfSize + y);
                int zFirst = (int)((float) zStart - halfSize + z);
                for (int i = 0; i <= halfSize; i++) {
                    for (int j = 0; j <= halfSize; j++) {
                        for (int k = 0; k <= halfSize; k++) {
                            pos.func_181079_c(xFirst + i, yFirst + j, zFirst + k);
                            blockState = cache.func_180495_p(pos);
                            // A block criterion bypasses okToReplace: a matching block is replaced
                            // even when the mode 1 check failed, and without a criterion only
                            // okToReplace decides.
                            if ((okToReplace && blockCriterion == null) || blockState.func_177230_c() == blockCriterion) {
                                cache.setBlockState(pos, fillerBlockState, 2);
                            }
                        }
                    }
                }
                // Skips the single-block write below, because the cube already covered this step.
                continue;
            }
            if ((okToReplace && blockCriterion == null) || blockState.func_177230_c() == blockCriterion) {
                    cache.setBlockState(pos, fillerBlockState, 2);
            }
        }
        return posEnd;
    }

    /**
     * Counts downward from pos to the first non-air block and returns the distance: y 70 with the
     * first solid block at 64 gives 6. A non-air block at pos itself, or no hit down to y 1, gives
     * 0.
     */
    public static int depthToSurface (ChunkCache chunkCache, BlockPos pos) {

        final int xStart = pos.func_177958_n();
        final int yStart = pos.func_177956_o();
        final int zStart = pos.func_177952_p();

        Chunk c = chunkCache.getChunk(xStart, zStart);
        if (c != null) {
            // read straight from the chunk when it is available
            for (int i = yStart; i > 0; i--) {
                // A null state from the chunk is passed over like air rather than ending the scan.
                IBlockState sta = getChunkBlockState(c, xStart, i, zStart);
                if (sta != null && !isAir(sta))
                    return yStart - i;
            }
        }
        // fall back to the cache

        BlockPos.MutableBlockPos pos_ = new BlockPos.MutableBlockPos(0, 0, 0);
        IBlockState sta;
        // Reached when the chunk is null or the chunk scan found nothing, in which case the same
        // column is read again through the cache.
        for (int i = yStart; i > 0; i--) {
            pos_.func_181079_c(xStart, i, zStart);
            sta = chunkCache.func_180495_p(pos_);
            if (!isAir(sta)) {
                return yStart - i;
            }
        }
        return 0;
    }

    /**
     * Reads a block state directly from the chunk's storage.
     *
     * @param pos global block position
     * @return the block state, or null if the chunk is null
     */
    public static IBlockState getChunkBlockState (Chunk c, BlockPos pos) {
        final int x = pos.func_177958_n();
        final int y = pos.func_177956_o();
        final int z = pos.func_177952_p();
        return getChunkBlockState(c, x, y, z);
    }

    /**
     * y >> 4 picks the 16-block section and & 15 gives the coordinate inside it: y 70 reads
     * section 4 at local 6, with x and z reduced the same way.
     */
    public static IBlockState getChunkBlockState (Chunk c, int x, int y, int z) {
        if (c != null) {
            IBlockState sta;
            ExtendedBlockStorage[] eBSs = c.func_76587_i();
            final int layer = y >> 4;
            // Negative y, y past the section array, or an empty section fall back to the chunk's
            // own lookup instead of indexing the array.
            if (layer < 0 || layer >= eBSs.length || eBSs[layer] == null) {
                sta = c.func_186032_a(x, y, z);
            } else {
                ExtendedBlockStorage eBS = eBSs[layer];
                sta = eBS.func_177485_a(x&15, y&15, z&15);
            }
            return sta;
        }
        return null;
    }

    public static void setChunkBlockState (Chunk chunk, BlockPos pos, IBlockState blockState, int notifyStates) {

        int i = pos.func_177958_n() & 15;
        int j = pos.func_177956_o();
        int k = pos.func_177952_p() & 15;
        ExtendedBlockStorage[] e1 = chunk.func_76587_i();
        final int y2 = j >> 4;
        // A y outside the section array is ignored without writing anything.
        if (y2 < 0 || y2 >= e1.length)
            return;
        ExtendedBlockStorage e2 = e1[y2];
        if (e2 == null) {
            // An empty section is created on demand with its base at y2 * 16, so the write below
            // always has storage.
            e2 = new ExtendedBlockStorage(y2 << 4, chunk.func_177412_p().field_73011_w.func_191066_m());
            e1[y2] = e2;
        }

        e2.func_177484_a(i, j & 15, k, blockState);
        chunk.func_76630_e();	// mark the chunk as changed
    }

    public static IBlockState randomChestState () {
        // nextInt(4) yields 0 to 3 with equal chance; 1, 2 and 3 pick north, east and south, and 0
        // falls through to west.
        final int dir = RandomSource.rand.nextInt(4);

        switch (dir) {
            case 1:
                return Blocks.field_150486_ae.func_176223_P().func_177226_a(BlockChest.field_176459_a, EnumFacing.NORTH);
            case 2:
                return Blocks.field_150486_ae.func_176223_P().func_177226_a(BlockChest.field_176459_a, EnumFacing.EAST);
            case 3:
                return Blocks.field_150486_ae.func_176223_P().func_177226_a(BlockChest.field_176459_a, EnumFacing.SOUTH);
        }

        return Blocks.field_150486_ae.func_176223_P().func_177226_a(BlockChest.field_176459_a, EnumFacing.WEST);
    }

    public static IBlockState chestStateFor (final MathUtil.HorizontalSide side) {
        if (side == MathUtil.HorizontalSide.NORTH)
            return Blocks.field_150486_ae.func_176223_P().func_177226_a(BlockChest.field_176459_a, EnumFacing.NORTH);
        if (side == MathUtil.HorizontalSide.EAST)
            return Blocks.field_150486_ae.func_176223_P().func_177226_a(BlockChest.field_176459_a, EnumFacing.EAST);
        if (side == MathUtil.HorizontalSide.SOUTH)
            return Blocks.field_150486_ae.func_176223_P().func_177226_a(BlockChest.field_176459_a, EnumFacing.SOUTH);
        if (side == MathUtil.HorizontalSide.WEST)
            return Blocks.field_150486_ae.func_176223_P().func_177226_a(BlockChest.field_176459_a, EnumFacing.WEST);
        // Any side other than the four matched, null included, gets a random facing.
        return randomChestState();
    }

    public static IBlockState chestStateFor (final EnumFacing facing) {
        return Blocks.field_150486_ae.func_176223_P().func_177226_a(BlockChest.field_176459_a, facing);
    }

    public static EnumFacing nearestFacing (int x1, int y1, int z1, int x2, int y2, int z2, final int nearby) {
        return nearestFacing(x1, y1, z1, x2, y2, z2, nearby, false);
    }

    /**
     * Compares positions 1 and 2 along the larger of the x and z differences; y only counts toward
     * the nearby test. Example: (10, 0, 3) against the origin with nearby 2 gives 109, at least 4,
     * and since 10 is at least 3 and x is positive the result is EAST, or WEST with flip.
     */
    public static EnumFacing nearestFacing (int x1, int y1, int z1, int x2, int y2, int z2, final int nearby, final boolean flip) {
        final int distanceSq = nearby*nearby;
        int x = x1 - x2;
        int y = y1 - y2;
        int z = z1 - z2;
        // Positions closer than nearby always give NORTH, whatever flip says.
        if (x*x + y*y + z*z < distanceSq)
            return EnumFacing.NORTH;

        // On a tie between the x and z differences the x axis wins, and a zero difference counts
        // as positive.
        if (Math.abs(x) >= Math.abs(z)) {
            if (x >= 0) {
                return !flip ? EnumFacing.EAST : EnumFacing.WEST;
            }
            return !flip? EnumFacing.WEST : EnumFacing.EAST;
        }
        if (z >= 0) {
            return !flip? EnumFacing.SOUTH : EnumFacing.NORTH;
        }
        return !flip? EnumFacing.NORTH : EnumFacing.SOUTH;
    }
}
