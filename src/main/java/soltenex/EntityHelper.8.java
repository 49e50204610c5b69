package soltenex;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.LeavesBlock;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * Static helpers for box tests, scans of the blocks around a position, and flat block placement.
 * The class is final and holds no state.
 */
public final class EntityHelper
{
    /**
     * Strict comparisons on all three axes, so boxes that only share a face or an edge do not
     * intersect.
     */
    public static boolean intersects(AxisAlignedBB first, AxisAlignedBB second)
    {
        return first.field_72340_a < second.field_72336_d && first.field_72336_d > second.field_72340_a &&
                first.field_72338_b < second.field_72337_e && first.field_72337_e > second.field_72338_b &&
                first.field_72339_c < second.field_72334_f && first.field_72334_f > second.field_72339_c;
    }

    /**
     * Horizontal-only form of the strict test. Touching edges do not count.
     */
    public static boolean intersects(double x1, double z1, double x2, double z2,
                                     double x1b, double z1b, double x2b, double z2b)
    {
        return x1 < x2b && x2 > x1b && z1 < z2b && z2 > z1b;
    }

    /**
     * Inclusive form. Boxes that only touch on a face or an edge still overlap.
     */
    public static boolean overlaps(double x1, double y1, double z1, double x2, double y2, double z2,
                                   double x1b, double y1b, double z1b, double x2b, double y2b, double z2b)
    {
        return x1 <= x2b && x2 >= x1b && y1 <= y2b && y2 >= y1b && z1 <= z2b && z2 >= z1b;
    }

    public static boolean overlaps(AxisAlignedBB box, double x1b, double y1b, double z1b, double x2b, double y2b, double z2b)
    {
        return box.field_72340_a <= x2b && box.field_72336_d >= x1b && box.field_72338_b <= y2b && box.field_72337_e >= y1b && box.field_72339_c <= z2b && box.field_72334_f >= z1b;
    }

    public static boolean overlaps(AxisAlignedBB first, AxisAlignedBB second)
    {
        return first.field_72340_a <= second.field_72336_d && first.field_72336_d >= second.field_72340_a &&
                first.field_72338_b <= second.field_72337_e && first.field_72337_e >= second.field_72338_b &&
                first.field_72339_c <= second.field_72334_f && first.field_72334_f >= second.field_72339_c;
    }

    /**
     * Horizontal-only inclusive test. Touching edges count as overlap.
     */
    public static boolean overlaps(double x1, double z1, double x2, double z2, double x1b, double z1b, double x2b, double z2b)
    {
        return x1 <= x2b && x2 >= x1b && z1 <= z2b && z2 >= z1b;
    }

    public static boolean hasCollisionNear(IBlockReader reader, BlockPos pos, Entity entity)
    {
        // ex is passed on as the extent for both X and Z, and ey as the vertical extent.
        AxisAlignedBB axisalignedbb = entity.func_174813_aQ();
        float ex = (float)(axisalignedbb.field_72336_d - axisalignedbb.field_72340_a);
        float ey = (float)(axisalignedbb.field_72337_e - axisalignedbb.field_72338_b);
        return hasCollisionNear(entity.field_70170_p, reader, pos, ex, ey);
    }

    public static boolean hasCollisionNear(World world, IBlockReader reader, BlockPos pos, AxisAlignedBB axisalignedbb)
    {
        float ex = (float)(axisalignedbb.field_72336_d - axisalignedbb.field_72340_a);
        float ey = (float)(axisalignedbb.field_72337_e - axisalignedbb.field_72338_b);
        return hasCollisionNear(world, reader, pos, ex, ey);
    }

    /**
     * Builds a ChunkCache around pos (level 0, last flag false) and runs the scan through it
     * instead of the world.
     */
    public static boolean hasCollisionNear(World world, BlockPos pos, float ex, float ey)
    {
        // blocks around pos
        int radiusXZ = MathHelper.func_76141_d(ex);
        int radiusY = MathHelper.func_76141_d(ey);
        int x0 = pos.func_177958_n();
        int y0 = pos.func_177956_o();
        int z0 = pos.func_177952_p();
        int minX = x0 - radiusXZ;
        int minY = y0 - radiusY;
        int minZ = z0 - radiusXZ;
        int maxX = x0 + radiusXZ;
        int maxY = y0 + radiusY;
        int maxZ = z0 + radiusXZ;

        // reader over the surrounding region
        IBlockReader reader = new ChunkCache(world, minX, minY, minZ, maxX, maxY, maxZ, 0, false);

        return hasCollisionNear(world, reader, pos, ex, ey);
    }

    public static boolean hasCollisionNear(World world, IBlockReader reader, BlockPos pos, float ex, float ey)
    {
        // blocks around pos
        int radiusXZ = MathHelper.func_76141_d(ex);
        int radiusY = MathHelper.func_76141_d(ey);
        int x0 = pos.func_177958_n();
        int y0 = pos.func_177956_o();
        int z0 = pos.func_177952_p();
        int minX = x0 - radiusXZ;
        int minY = y0 - radiusY;
        int minZ = z0 - radiusXZ;
        int maxX = x0 + radiusXZ;
        int maxY = y0 + radiusY;
        int maxZ = z0 + radiusXZ;

        // starting point for thing
        x0 = (int)(x0 - ex);
        z0 = (int)(z0 - ex);

        // One mutable position is reused for every probe so the loops allocate nothing per block.
        BlockPos.Mutable mutable = new BlockPos.Mutable();
        // Only levels y0 through y0 + radiusY are scanned, top first. The first position with a
        // non-null collision box ends the scan with true.
        for (int dy = radiusY; dy >= 0; --dy)
        {
            for (int dx = radiusXZ; dx >= 0; --dx)
            {
                for (int dz = radiusXZ; dz >= 0; --dz)
                {
                    // mutable.setPos(posX, posY, posZ)
                    mutable.func_181079_c(x0 + dx, y0 + dy, z0 + dz);
                    if (getCollisionBox(reader, mutable) != null)
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static boolean hasSolidBlockNear(IBlockReader reader, BlockPos pos, Entity entity)
    {
        AxisAlignedBB axisalignedbb = entity.func_174813_aQ();
        float ex = (float)(axisalignedbb.field_72336_d - axisalignedbb.field_72340_a);
        float ey = (float)(axisalignedbb.field_72337_e - axisalignedbb.field_72338_b);
        return hasSolidBlockNear(entity.field_70170_p, reader, pos, ex, ey);
    }

    public static boolean hasSolidBlockNear(World world, IBlockReader reader, BlockPos pos, AxisAlignedBB axisalignedbb)
    {
        float ex = (float)(axisalignedbb.field_72336_d - axisalignedbb.field_72340_a);
        float ey = (float)(axisalignedbb.field_72337_e - axisalignedbb.field_72338_b);
        return hasSolidBlockNear(world, reader, pos, ex, ey);
    }

    /**
     * Cache bounds use truncated extents. For example, ex = 1.5 gives x0 - 1 through x0 + 1.
     */
    public static boolean hasSolidBlockNear(World world, BlockPos pos, float ex, float ey)
    {
        // blocks around pos
        int x0 = pos.func_177958_n();
        int y0 = pos.func_177956_o();
        int z0 = pos.func_177952_p();
        int minX = x0 - (int)ex;
        int minY = y0 - (int)ey;
        int minZ = z0 - (int)ex;
        int maxX = x0 + (int)ex;
        int maxY = y0 + (int)ey;
        int maxZ = z0 + (int)ex;

        // reader over the surrounding region
        IBlockReader reader = new ChunkCache(world, minX, minY, minZ, maxX, maxY, maxZ, 0, false);

        return hasSolidBlockNear(world, reader, pos, ex, ey);
    }

    public static boolean hasSolidBlockNear(World world, IBlockReader reader, BlockPos pos, float ex, float ey)
    {
        // blocks around pos
        int x0 = pos.func_177958_n();
        int y0 = pos.func_177956_o();
        int z0 = pos.func_177952_p();
        int radiusXZ = MathHelper.func_76123_f(ex);
        int radiusY = MathHelper.func_76123_f(ey);

        int minX = x0 - radiusXZ;
        int minY = y0 - radiusY;
        int minZ = z0 - radiusXZ;
        int maxX = x0 + radiusXZ;
        int maxY = y0 + radiusY;
        int maxZ = z0 + radiusXZ;

        // starting point for thing
        x0 -= radiusXZ;
        z0 -= radiusXZ;

        BlockPos.Mutable mutable = new BlockPos.Mutable(0, 0, 0);
        for (int dy = radiusY; dy >= 0; --dy)
        {
            for (int dx = radiusXZ; dx >= 0; --dx)
            {
                for (int dz = radiusXZ; dz >= 0; --dz)
                {
                    // mutable.setPos(posX, posY, posZ)
                    mutable.func_181079_c(x0 + dx, y0 + dy, z0 + dz);
                    BlockState bstate = reader.func_180495_p(mutable);

                    // The first position that isFluidBlocking accepts returns true. If none does,
                    // the result is false.
                    if (isFluidBlocking(reader, bstate, mutable))
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * True if the block is empty, carries the tag field_206952_E, or has material field_151582_l.
     * world and pos do not affect the result.
     */
    public static boolean isSupportingBlock(IBlockReader world, BlockPos pos, BlockState bstate)
    {
        Block block = bstate.func_177230_c();
        return isEmptyBlock(block) ||
                (block.func_203417_a(BlockTags.field_206952_E) ||
                        (bstate.func_185904_a() == Material.field_151582_l));
    }

    /**
     * LeavesBlock instances match outright. Other blocks match by material field_151584_j or the
     * same tag as isSupportingBlock.
     */
    public static boolean isLeafOrFoliage(BlockState bstate)
    {
        Block block = bstate.func_177230_c();
        if (block instanceof LeavesBlock)
        {
            return true;
        }
        else
        {
            Material material = bstate.func_185904_a();

            return (material == Material.field_151584_j) ||
                    (block.func_203417_a(BlockTags.field_206952_E));
        }
    }

    public static void placeCircle(World world, BlockPos pos, BlockState bstate, int diameter)
    {
        // The world doubles as the reader, and movementFlags defaults to 0.
        placeCircle(world, world, pos, bstate, diameter, 0);
    }

    public static void placeCircle(World world, IBlockReader reader, BlockPos pos, BlockState bstate, int diameter)
    {
        placeCircle(world, reader, pos, bstate, diameter, 0);
    }

    /**
     * First fills a diameter-by-diameter square on level j, then adds mirrored bulges past each of
     * its four sides to round it off. A zero or negative diameter places nothing, since every loop
     * bound is then at most 0.
     */
    public static void placeCircle(World world, IBlockReader reader, BlockPos pos, BlockState bstate, int diameter, int movementFlags)
    {
        int i = pos.func_177958_n();
        int j = pos.func_177956_o();
        int k = pos.func_177952_p();
        // fx and fz put the square's corner so it centres on pos. Diameter 5 at i = 10 covers
        // 8..12. Diameter 4 covers 8..11, one block further toward the positive side than toward
        // the negative.
        int fx = i - Math.abs(diameter) / 2;
        int fz = k - Math.abs(diameter) / 2;

        BlockPos.Mutable mutable = new BlockPos.Mutable(0, 0, 0);
        boolean flag = diameter % 2 != 0;

        // placing squares
        if (reader instanceof ChunkCache)
        {
            ChunkCache chunkcache = (ChunkCache)reader;

            for (int x = 0; x < diameter; ++x)
            {
                for (int z = 0; z < diameter; ++z)
                {
                    chunkcache.setBlockState(mutable.func_181079_c(fx + x, j, fz + z), bstate, 2, movementFlags);
                }
            }
        }
        else
        {
            for (int x = 0; x < diameter; ++x)
            {
                for (int z = 0; z < diameter; ++z)
                {
                    world.func_180501_a(mutable.func_181079_c(fx + x, j, fz + z), bstate, 2);
                }
            }
        }

        // starting
        int left = diameter / 2;
        int t = left;
        // f is a float so t / f is a true division. Integer division would make 3 / 4 zero and
        // flatten the bulges.
        float f = left;
        float c = 0.0F;
        int cFloor, ti;
        int e = diameter - 1;

        if (reader instanceof ChunkCache)
        {
            ChunkCache chunkcache = (ChunkCache)reader;

            // For each column ti in from the edge, c grows by t / f, and t / f is never more than
            // 1. cFloor is how many blocks that column bulges past the square. Diameter 8 gives
            // depths 1, 1, 2, 2 toward the centre. Diameter 5 gives 1, 1, which turns the square
            // into a 7-by-7 shape without corners.
            for (ti = 0; ti < left; ++ti)
            {
                c += t / f;
                --t;
                cFloor = (int)c;
                for (int z = 0; z < cFloor; ++z)
                {
                    // top left
                    chunkcache.setBlockState(mutable.func_181079_c(fx + ti, j, fz + z - cFloor), bstate, 2, movementFlags);
                    // top right
                    chunkcache.setBlockState(mutable.func_181079_c(fx + e - ti, j, fz + z - cFloor), bstate, 2, movementFlags);
                    // bottom left
                    chunkcache.setBlockState(mutable.func_181079_c(fx + ti, j, fz + e - z + cFloor), bstate, 2, movementFlags);
                    // bottom right
                    chunkcache.setBlockState(mutable.func_181079_c(fx + e - ti, j, fz + e - z + cFloor), bstate, 2, movementFlags);

                    // top left
                    chunkcache.setBlockState(mutable.func_181079_c(fx + z - cFloor, j, fz + ti), bstate, 2, movementFlags);
                    // bottom left
                    chunkcache.setBlockState(mutable.func_181079_c(fx + z - cFloor, j, fz + e - ti), bstate, 2, movementFlags);
                    // top right
                    chunkcache.setBlockState(mutable.func_181079_c(fx + e - z + cFloor, j, fz + ti), bstate, 2, movementFlags);
                    // bottom right
                    chunkcache.setBlockState(mutable.func_181079_c(fx + e - z + cFloor, j, fz + e - ti), bstate, 2, movementFlags);

                    // extra
                    if (flag)
                    {
                        chunkcache.setBlockState(mutable.func_181079_c(fx + left, j, fz + -cFloor), bstate, 2, movementFlags);
                        chunkcache.setBlockState(mutable.func_181079_c(fx + left, j, fz + e + cFloor), bstate, 2, movementFlags);
                        chunkcache.setBlockState(mutable.func_181079_c(fx + -cFloor, j, fz + left), bstate, 2, movementFlags);
                        chunkcache.setBlockState(mutable.func_181079_c(fx + e + cFloor, j, fz + left), bstate, 2, movementFlags);
                    }
                }
            }
        }
        else
        {
            for (ti = 0; ti < left; ++ti)
            {
                c += t / f;
                --t;
                cFloor = (int)c;
                for (int z = 0; z < cFloor; ++z)
                {
                    // top left
                    world.func_180501_a(mutable.func_181079_c(fx + ti, j, fz + z - cFloor), bstate, 2);
                    // top right
                    world.func_180501_a(mutable.func_181079_c(fx + e - ti, j, fz + z - cFloor), bstate, 2);
                    // bottom left
                    world.func_180501_a(mutable.func_181079_c(fx + ti, j, fz + e - z + cFloor), bstate, 2);
                    // bottom right
                    world.func_180501_a(mutable.func_181079_c(fx + e - ti, j, fz + e - z + cFloor), bstate, 2);

                    // top left
                    world.func_180501_a(mutable.func_181079_c(fx + z - cFloor, j, fz + ti), bstate, 2);
                    // bottom left
                    world.func_180501_a(mutable.func_181079_c(fx + z - cFloor, j, fz + e - ti), bstate, 2);
                    // top right
                    world.func_180501_a(mutable.func_181079_c(fx + e - z + cFloor, j, fz + ti), bstate, 2);
                    // bottom right
                    world.func_180501_a(mutable.func_181079_c(fx + e - z + cFloor, j, fz + e - ti), bstate, 2);

                    // extra
                    if (flag)
                    {
                        world.func_180501_a(mutable.func_181079_c(fx + left, j, fz + -cFloor), bstate, 2);
                        world.func_180501_a(mutable.func_181079_c(fx + left, j, fz + e + cFloor), bstate, 2);
                        world.func_180501_a(mutable.func_181079_c(fx + -cFloor, j, fz + left), bstate, 2);
                        world.func_180501_a(mutable.func_181079_c(fx + e + cFloor, j, fz + left), bstate, 2);
                    }
                }
            }
        }
    }

    public static void placeRingPair(World world, BlockPos pos, BlockState sc, int sRadius, BlockState fc, int fRadius)
    {
        // The world doubles as the reader, and movementFlags defaults to 0.
        placeRingPair(world, world, pos, sc, sRadius, fc, fRadius, 0);
    }

    public static void placeRingPair(World world, IBlockReader reader, BlockPos pos, BlockState sc, int sRadius, BlockState fc, int fRadius)
    {
        placeRingPair(world, reader, pos, sc, sRadius, fc, fRadius, 0);
    }

}
