/*
 * Finds the first block along a straight segment by stepping sample points along it and testing a
 * box, placed at each point, against the collision boxes of the block cell each point falls in.
 * Callers can start from a player's eye and look direction, from an entity, or from a world. The
 * world variant always builds a RegionBlockCache around the segment, and the entity variants build
 * one when asBlockAccess returns null. Every rayTrace overload ends in the eight-argument one,
 * with DEFAULT_BOX unless a box is passed, and a hit overwrites the caller's start vector. A
 * crop-state helper and a nearest-facing helper sit alongside.
 */
package erx.soltenex;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCocoa;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Static helpers only; the class holds no per-call state, so each ray trace builds its own result,
 * box list and cursor position.
 */
public final class WorldUtil
{

    /**
     * Starting value of the cell box in the ray trace, used before any non-air block has been
     * read.
     */
    public static final AxisAlignedBB EMPTY_BOX;

    /** デフォルトの衝突用Box **/
    public static final AxisAlignedBB DEFAULT_BOX;

    /**
     * Returns the given state's block reset to value 0, either through the crop block or by
     * setting the cocoa property to 0. Any other block gives null, so callers must check for it.
     */
    public static IBlockState getFirstGrowthState(IBlockState sta)
    {
        Block block = sta.func_177230_c();

        if (block instanceof BlockCrops)
        {
            BlockCrops crop = (BlockCrops) block;
            return crop.func_185528_e(0);
        }
        else if (block instanceof BlockCocoa) 
        {
            return sta.func_177226_a(BlockCocoa.field_176501_a, 0);
        }

        return null;
    }

    /**
     * プレイヤーの視線上にあるブロックを取得します。
     */
    public static MathUtil.RayTraceResult2 rayTraceFromPlayer(EntityPlayer ply,int len, boolean hitLiquid)
    {
        // Adds the player's reach to the requested length and truncates the sum to an int. For
        // example, 5 plus a reach of 4.5 gives 9.
        len = (int) (len + WorldUtil.getReachDistance(ply));
        MathUtil.Vector3 look = WorldUtil.getLookVector(ply);
        double d1 = ply.field_70165_t;
        // Starts the segment at eye height rather than at the player's feet.
        double d2 = ply.field_70163_u + ply.func_70047_e();
        double d3 = ply.field_70161_v;
        MathUtil.Vector3 k1 = new MathUtil.Vector3(d1, d2, d3);
        MathUtil.Vector3 k2 = new MathUtil.Vector3(d1 + look.x * len, d2 + look.y * len, d3 + look.z * len);
        // Collision is required only when liquids are not hit, and cells marked by isSolidState
        // are not skipped.
        return rayTrace(ply, k1, k2, hitLiquid, !hitLiquid, false);
    }

    /**
     * ベクトルから向きを取得します。
     */
    public static EnumFacing getFacingFromVector(double x, double y, double z)
    {
        return getFacingFromVector((float) x, (float) y, (float) z);
    }

    /**
     * ベクトルから向きを取得します。
     */
    public static EnumFacing getFacingFromVector(float x, float y, float z)
    {

        // Scores each facing by the dot product of the vector with that facing's x, y and z
        // offsets and keeps the highest. For (0.2, -0.9, 0.1), DOWN scores 0.9 and wins. Because
        // the bar starts at Float.MIN_VALUE, a zero vector or one whose scores are all 0 keeps
        // NORTH.
        EnumFacing ef = EnumFacing.NORTH;

        float f = Float.MIN_VALUE;
        for (EnumFacing efs : EnumFacing.values())
        {
            float f1 = x * efs.func_176730_m().func_177958_n()
                    + y * efs.func_176730_m().func_177956_o() + z
                    * efs.func_176730_m().func_177952_p();

            if (f1 > f)
            {
                f = f1;
                ef = efs;
            }
        }
        return ef;
    }

    /**
     * Entityのワールドでk1からk2への線上にあるブロックを取得します。
     */
    public static MathUtil.RayTraceResult2 rayTrace(Entity ety,
            MathUtil.Vector3 k1,
            MathUtil.Vector3 k2, boolean hitLiquid,
            boolean p_collide)
    {
        IBlockAccess iba = WorldUtil.asBlockAccess(ety);

        if (iba == null)
        {
            // Caches a region from one block below k1 to one block above k2 on each axis, so cells
            // at the segment ends can be read.
            iba = new RegionBlockCache(ety.field_70170_p, (int) k1.x - 1, (int) k1.y - 1,
                    (int) k1.z - 1, (int) k2.x + 1, (int) k2.y + 1, (int) k2.z + 1, 0, false);
        }

        return rayTrace(ety.field_70170_p, iba, k1, k2, hitLiquid, p_collide);
    }

    /**
     * Entityのワールドでk1からk2への線上にあるブロックを取得します。
     */
    public static MathUtil.RayTraceResult2 rayTrace(Entity ety,
            MathUtil.Vector3 k1,
            MathUtil.Vector3 k2, boolean hitLiquid,
            boolean p_collide, boolean p_allowTran)
    {
        return rayTrace(ety, k1, k2, hitLiquid, p_collide, p_allowTran, DEFAULT_BOX);
    }

    /**
     * Entityのワールドでk1からk2への線上にあるブロックを取得します。
     */
    public static MathUtil.RayTraceResult2 rayTrace(Entity ety,
            MathUtil.Vector3 k1,
            MathUtil.Vector3 k2, boolean hitLiquid,
            boolean p_collide, AxisAlignedBB bdy)
    {
        return rayTrace(ety, k1, k2, hitLiquid, p_collide, false, bdy);
    }

    /**
     * Entityのワールドでk1からk2への線上にあるブロックを取得します。
     */
    public static MathUtil.RayTraceResult2 rayTrace(Entity ety,
            MathUtil.Vector3 k1,
            MathUtil.Vector3 k2, boolean hitLiquid,
            boolean p_collide, boolean p_allowTran,
            AxisAlignedBB bdy)
    {
        IBlockAccess iba = WorldUtil.asBlockAccess(ety);

        if (iba == null)
        {
            iba = new RegionBlockCache(ety.field_70170_p, (int) k1.x - 1, (int) k1.y - 1,
                    (int) k1.z - 1, (int) k2.x + 1, (int) k2.y + 1, (int) k2.z + 1, 0, false);
        }

        return rayTrace(ety.field_70170_p, iba, k1, k2, hitLiquid, p_collide, p_allowTran, bdy);
    }

    /**
     * Worldとk1,k2から線上にあるブロックを取得します。
     */
    public static MathUtil.RayTraceResult2 rayTrace(World world,
            MathUtil.Vector3 k1,
            MathUtil.Vector3 k2, boolean hitLiquid,
            boolean p_collide)
    {
        // Unlike the entity overloads, this one always builds a new region cache spanning k1 to k2
        // with a one-block margin.
        IBlockAccess iba = new RegionBlockCache(world, (int) k1.x - 1,
                (int) k1.y - 1, (int) k1.z - 1, (int) k2.x + 1, (int) k2.y + 1, (int) k2.z + 1, 0,
                false);
        return WorldUtil.rayTrace(world, iba, k1, k2, hitLiquid, p_collide);
    }

    /**
     * Worldとk1,k2から線上にあるブロックを取得します。
     */
    public static MathUtil.RayTraceResult2 rayTrace(World world,
            IBlockAccess iba,
            MathUtil.Vector3 k1, MathUtil.Vector3 k2,
            boolean hitLiquid, boolean p_collide)
    {
        return rayTrace(world, iba, k1, k2, hitLiquid, p_collide, false);
    }

    /**
     * Worldとk1,k2から線上にあるブロックを取得します。
     */
    public static MathUtil.RayTraceResult2 rayTrace(World world,
            IBlockAccess iba,
            MathUtil.Vector3 k1, MathUtil.Vector3 k2,
            boolean hitLiquid, boolean p_collide,
            boolean p_allowTran)
    {
        return rayTrace(world, iba, k1, k2, hitLiquid, p_collide, p_allowTran, DEFAULT_BOX);
    }

    /**
     * Worldとk1,k2から線上にあるブロックを取得します。
     */
    public static MathUtil.RayTraceResult2 rayTrace(World w,
            IBlockAccess iba,
            MathUtil.Vector3 k1, MathUtil.Vector3 k2,
            boolean hitLiquid, boolean p_collide,
            boolean p_allowTran,
            AxisAlignedBB bdy)
    {
        // The result starts with a copy of k1 and no hit. If nothing is hit, it is returned with
        // hitVec set to the last point that was tested.
        MathUtil.RayTraceResult2 ray = new MathUtil.RayTraceResult2(k1.copy());
        List<AxisAlignedBB> abL = new ArrayList<AxisAlignedBB>();
        AxisAlignedBB bAABB = EMPTY_BOX;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(0, 0, 0);
        Block b = Blocks.field_150350_a;
        IBlockState sta = b.func_176223_P();
        boolean tran = false;
        boolean air = false;

        MathUtil.Vector3 move = getDirectionBetween(k1, k2);
        // bdyの幅の1/3ずつ線上を進めて判定する
        float rate = 0.33F;
        // The step is a third of the box's x-width, with a floor of 0.05. For a width of 0.6 the
        // step is 0.198, so a 10-long segment gives count 50.
        float add = (float) (bdy.field_72336_d - bdy.field_72340_a) * rate;

        if (add < 0.05F)
        {
            add = 0.05F;
        }

        int count = (int) (distance(k1, k2) / add);
        // Segments shorter than one step return at once without reading any block.
        if (count <= 0)
        {
            return ray;
        }

        float f = 0;
        // The facing is worked out once from the direction of travel and is reported as sideHit.
        // It is not the face of the box that was struck.
        EnumFacing face = getFacingFromVector(move.x, move.y, move.z);
        // The loop runs count+1 times, and f grows before each sample, so the last point can pass
        // slightly beyond k2.
        for (int i2 = count; i2 >= 0; --i2)
        {
            f += add;

            double x = k1.x + move.x * f;
            double y = k1.y + move.y * f;
            double z = k1.z + move.z * f;
            int x2 = MathHelper.func_76128_c(x);
            int y2 = MathHelper.func_76128_c(y);
            int z2 = MathHelper.func_76128_c(z);

            // The block is read only when the sample enters a new cell. Samples in the same cell
            // reuse the air flag, the tran flag and the collected boxes.
            if (!MathUtil.isSameBlock(pos, x2, y2, z2))
            {

                pos.func_181079_c(x2, y2, z2);
                sta = iba.func_180495_p(pos);
                b = sta.func_177230_c();

                if (!isAir(b))
                {
                    air = false;
                    tran = isSolidState(sta);
                    // The list is cleared so that boxes from the previous block are not tested
                    // against this one.
                    abL.clear();
                    bAABB = new AxisAlignedBB(x2, y2, z2, x2 + 1, y2 + 1, z2 + 1);
                    // Fills abL from the state, passing the whole cell box as the area of
                    // interest.
                    sta.func_185908_a(w, pos, bAABB, abL, null, false);
                }
                else
                {
                    air = true;
                }
            }

            if (air)
            {
                continue;
            }
            else if (p_allowTran && tran)
            {
                // When p_allowTran is set, cells where isSolidState returned true are passed over
                // entirely.
                continue;
            }

            // When p_collide is true, hitLiquid is false and the block gives no boxes, nothing is
            // tested. With p_collide false and an empty list, the loop below also tests nothing.
            if (!p_collide || hitLiquid || !abL.isEmpty())
            {
                if (hitLiquid && abL.isEmpty())
                {
                    // With liquids enabled and no collision boxes, the whole cell counts as the
                    // target, tested against bdy moved to the sample point.
                    if (boxesIntersect(bAABB, x + bdy.field_72340_a, y + bdy.field_72338_b,
                            z + bdy.field_72339_c, x + bdy.field_72336_d, y + bdy.field_72337_e,
                            z + bdy.field_72334_f))
                    {

                        // Writes the hit point into the caller's k1 and returns that same object
                        // as hitVec.
                        k1.x = x;
                        k1.y = y;
                        k1.z = z;

                        ray.hitVec = k1;
                        // blockPos is the mutable cursor itself. It is safe to return only because
                        // the loop ends here.
                        ray.blockPos = pos;
                        ray.sideHit = face;
                        ray.hit = true;
                        return ray;
                    }

                    ray.hitVec.x = x;
                    ray.hitVec.y = y;
                    ray.hitVec.z = z;
                }
                else
                {
                    // Boxes are tried from last to first, and the first one the moved bdy overlaps
                    // ends the trace.
                    for (int u = abL.size() - 1; u >= 0; --u)
                    {
                        bAABB = abL.get(u);

                        if (boxesIntersect(bAABB, x + bdy.field_72340_a, y + bdy.field_72338_b,
                                z + bdy.field_72339_c, x + bdy.field_72336_d, y + bdy.field_72337_e,
                                z + bdy.field_72334_f))
                        {

                            k1.x = x;
                            k1.y = y;
                            k1.z = z;

                            ray.hitVec = k1;
                            ray.blockPos = pos;
                            ray.sideHit = face;
                            ray.hit = true;
                            return ray;
                        }

                        ray.hitVec.x = x;
                        ray.hitVec.y = y;
                        ray.hitVec.z = z;
                    }
                }
            }
        }

        return ray;
    }

    /**
     * Worldとk1,k2から経路上に遮りがあるかを取得します。
     * 
     * @param p_liquid
     *            液体ブロックを遮りと捉えるかどうか。
     */
    public static boolean isPathBlocked(IBlockAccess iba,
            MathUtil.Vector3 k1,
            MathUtil.Vector3 k2, boolean p_liquid, AxisAlignedBB bdy)
    {
        // Delegates to the six-argument overload, passing false as its last argument.
        return isPathBlocked(iba, k1, k2, p_liquid, bdy, false);
    }
}
