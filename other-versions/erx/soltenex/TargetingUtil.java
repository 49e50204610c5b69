/*
 * Helpers for mob targeting and world queries: reach tests that step a point in 0.03 increments
 * along a look vector, target setting through direct calls plus ReflectUtils with AlternativeKeys,
 * display-name and text lookup, client-side checks, and picking random open block positions. Every
 * reach overload ends in one of the two four-argument forms. findRandomOpenPosition draws a
 * heading from getRandomFacingAngle, then calls traceOpenBlock once along that heading and, unless
 * p_f is set, once straight down. RandomSource.rand and the public lookupKey strings are shared by
 * several methods.
 */
package erx.soltenex;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityFlying;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentBase;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public final class TargetingUtil
{

    /**
     * Sets the target twice. The direct func_70624_b call's failure is swallowed, and the
     * reflective attackKey call then runs whether or not that first call succeeded.
     */
    public static void forceAttackTarget(EntityLiving e, EntityLivingBase b)
    {
        try
        {
            e.func_70624_b(b); //setAttackTarget
        }
        catch (Throwable e1)
        {
        }

        ReflectUtils.invoke(AlternativeKeys.attackKey, e, b);
    }

    /**
     * Uses no extra reach (w = 0) and requires the target to pass the type and canTarget checks.
     */
    public static boolean canReachTarget(AttackTargetProvider e1, Entity e)
    {
        return canReachTarget(e1, e, 0F, true);
    }

    public static boolean canReachTarget(AttackTargetProvider e1, Entity e, boolean b)
    {
        return canReachTarget(e1, e, 0F, b);
    }

    public static boolean canReachTarget(AttackTargetProvider e1, Entity e, float w)
    {
        return canReachTarget(e1, e, true);
    }

    /**
     * Tests whether e1 can reach e by walking a point from e's eye along e's own look vector and
     * checking it against e1's reach cylinder. When b is true, a target that is not an
     * EntityLivingBase, or that canTarget rejects, fails at once.
     */
    public static boolean canReachTarget(AttackTargetProvider e1, Entity e, float w, boolean b)
    {
        if (b && (!(e instanceof EntityLivingBase) || !e1.canTarget(e)))
        {
            return false;
        }

        // Horizontal reach kept squared: r = attackRange + w, so sq = 2r². For example, range 2
        // and w 0 give sq = 8, compared against squared XZ distances.
        double sq = e1.attackRange + w;
        sq = (sq * sq + sq * sq);
        // The vertical limit is e1's height squared, checked against the squared Y gap from e1's
        // mid-height.
        double yq = e1.height;
        yq *= yq;

        double x1 = e1.field_70165_t;
        double y1 = e1.field_70163_u + e1.height / 2.0F;
        double z1 = e1.field_70161_v;

        // Shortcut: if a living target's look helper points inside the cylinder, the reach test
        // passes without stepping along the look vector.
        if (e instanceof EntityLiving)
        {
            EntityLookHelper  lc = ((EntityLiving)e).func_70671_ap();
            if (lc != null)
            {

                double lX = lc.func_180423_e(); //getLookPosX
                double lY = lc.func_180422_f(); //getLookPosY
                double lZ = lc.func_180421_g(); //getLookPosZ

                double xq = x1 - lX;
                double zq = z1 - lZ;
                xq = xq * xq + zq * zq;

                if (xq < sq)
                {
                    double yy = y1 - lY;
                    yy *= yy;

                    if (yy < yq)
                    {
                        return true;
                    }
                }
            }
        }

        double x2 = e.field_70165_t;
        double y2 = e.field_70163_u;
        double z2 = e.field_70161_v;

        if (e instanceof EntityLivingBase)
        {
            y2 += ((EntityLivingBase)e).func_70047_e(); //getEyeHeight
        }

        VectorMath.Vector3 k = getLookVector(e);
        // The walk covers the distance plus attackRange in 0.03 steps. For example, distance 4 and
        // range 2 give d = 6 and i1 = 200, so the loop runs 201 times and d1 ends near 6.03. A
        // total under 0.03 gives i1 = 0 and the method returns false.
        double d = getDistance(e1, e) + e1.attackRange;
        float f1 = 0.03F;
        int i1 = (int)(d / f1);

        if (i1 <= 0)
        {
            return false;
        }

        double d1 = 0;

        for (int i2 = i1; i2 >= 0; i2--)
        {
            d1 += f1;

            // The horizontal limit grows with the distance walked and is capped at sq. At d1 =
            // 0.03 a point must be within squared XZ distance 0.03 of e1. With sq = 8, the cap
            // applies from d1 = 8 onward.
            double sq2 = sq;
            if (sq2 > d1)
            {
                sq2 = d1;
            }

            double x = x2 + k.x * d1;
            double y = y2 + k.y * d1;
            double z = z2 + k.z * d1;

            double xq = x1 - x;
            double zq = z1 - z;
            xq = xq * xq + zq * zq;

            if (xq < sq2)
            {
                double yy = y1 - y;
                yy *= yy;

                if (yy < yq)
                {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean canReachTargetDirect(AttackTargetProvider e1, Entity e)
    {
        return canReachTargetDirect(e1, e, 0F, true);
    }

    public static boolean canReachTargetDirect(AttackTargetProvider e1, Entity e, boolean b)
    {
        return canReachTargetDirect(e1, e, 0F, b);
    }

    public static boolean canReachTargetDirect(AttackTargetProvider e1, Entity e, float w)
    {
        return canReachTargetDirect(e1, e, true);
    }

    /**
     * Works like canReachTarget with the roles swapped. The point starts at e1's eye and follows
     * e1's look vector, and it is tested against e's position, which is raised to eye height for
     * living targets. When b is true, only canTarget is checked and e's type is not.
     */
    public static boolean canReachTargetDirect(AttackTargetProvider e1, Entity e, float w, boolean b)
    {
        if (b && !e1.canTarget(e))
        {
            return false;
        }

        double sq = e1.attackRange + w;
        sq = (sq * sq + sq * sq);
        double yq = e1.height;
        yq *= yq;

        double x1 = e1.field_70165_t;
        double y1 = e1.field_70163_u + e1.func_70047_e();
        double z1 = e1.field_70161_v;

        double x2 = e.field_70165_t;
        double y2 = e.field_70163_u;
        double z2 = e.field_70161_v;

        if (e instanceof EntityLivingBase)
        {
            y2 += ((EntityLivingBase)e).func_70047_e(); //getEyeHeight
        }

        VectorMath.Vector3 k = getLookVector(e1);
        double d = getDistance(e1, e) + e1.attackRange;
        float f1 = 0.03F;
        int i1 = (int)(d / f1);

        if (i1 <= 0)
        {
            return false;
        }

        double d1 = 0;

        for (int i2 = i1; i2 >= 0; i2--)
        {
            d1 += f1;

            double sq2 = sq;
            if (sq2 > d1)
            {
                sq2 = d1;
            }

            double x = x1 + k.x * d1;
            double y = y1 + k.y * d1;
            double z = z1 + k.z * d1;

            double xq = x2 - x;
            double zq = z2 - z;
            xq = xq * xq + zq * zq;

            if (xq < sq2)
            {
                double yy = y2 - y;
                yy *= yy;

                if (yy < yq)
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Non-living entities pass unless isIgnoredEntity says otherwise. Living ones get their answer
     * from the reflective reachKey call, unboxed to a primitive boolean.
     */
    public static boolean isValidTarget(Entity e)
    {
        if (!(e instanceof EntityLivingBase))
        {
            return !isIgnoredEntity(e);
        }

        return ReflectUtils.invokeWithResult(AlternativeKeys.reachKey, (EntityLivingBase)e, boolean.class).booleanValue();
    }

    /**
     * Only EntityLivingBase instances are touched. The value 999 is passed through the
     * attackTimeKey reflective call, and other types are silently ignored.
     */
    public static void resetAttackTimer(Entity e)
    {
        if (!(e instanceof EntityLivingBase))
        {
            return;
        }

        ReflectUtils.invoke(AlternativeKeys.attackTimeKey, (EntityLivingBase)e, 999);
    }

    public static double getBoundingHeight(Object o)
    {
        return getBoundingHeight(o, 0D);
    }

    /**
     * Returns field_72337_e minus field_72338_b of the box, plus d0. A 1.8-tall box with d0 = 0.5
     * gives 2.3. If o is neither a box nor an entity, or the entity has no box, d0 alone is
     * returned.
     */
    public static double getBoundingHeight(Object o, double d0)
    {
        AxisAlignedBB ab = null;

        if (o instanceof AxisAlignedBB)
        {
            ab = (AxisAlignedBB)o;
        }
        else if (o instanceof Entity)
        {
            ab = ((Entity)o).func_174813_aQ(); //getEntityBoundingBox
        }

        if (ab != null)
        {
            return ab.field_72337_e - ab.field_72338_b + d0;
        }

        return d0;
    }

    /**
     * Objects that are not FoodProvider always pass. A FoodProvider passes only while its food
     * flag is enabled.
     */
    public static boolean isAllowedEntity(Object o)
    {
        return !(o instanceof FoodProvider) || ((FoodProvider)o).isFoodEnabled();
    }

    /**
     * Only a ModResourceLocation registry id can hide an object. Any other id, or none, counts as
     * visible.
     */
    public static boolean isVisibleLocation(Object o)
    {
        ResourceLocation r = getRegistryId(o);
        if (r instanceof ModResourceLocation)
        {
            return ((ModResourceLocation)r).isVisible();
        }

        return true;
    }

    /**
     * Compares by identity against the two special instances, with no equals check.
     */
    public static boolean isSpecialTab(Object o)
    {
        return o != null && o == RandomSource.instance || o == CreativeTabs.field_78027_g;
    }

    /**
     * Dispatches on the runtime type and reads each world's field_72995_K flag. A ChunkCache uses
     * its world field, and a TileEntity uses func_145831_w. Any other type, including null,
     * returns false.
     */
    public static boolean isClientSide(Object o)
    {
        if (o instanceof Entity)
        {
            World w = ((Entity)o).field_70170_p;
            return isClientSide(w);
        }
        else if (o instanceof World)
        {
            World w = (World)o;
            return isClientSide(w);
        }
        else if (o instanceof ChunkCache)
        {
            return isClientSide(((ChunkCache)o).world);
        }
        else if (o instanceof TileEntity)
        {
            World w = ((TileEntity)o).func_145831_w(); //getWorld
            return isClientSide(w);
        }

        return false;
    }

    public static boolean isClientSide(Entity e)
    {
        return e.field_70170_p.field_72995_K; //isRemote
    }

    public static boolean isClientSide(World w)
    {
        return w.field_72995_K;
    }

    /**
     * The previous target is read before func_70604_c replaces it. forceAttackTarget then runs
     * only if that previous target is invalid or e1 is either kind of EntityFlying.
     */
    public static void switchAttackTarget(EntityLiving e1, EntityLivingBase e2)
    {
        EntityLivingBase b = e1.func_70638_az();
        e1.func_70604_c(e2);

        if (isEntityInvalid(b) || e1 instanceof EntityFlying || e1 instanceof net.minecraft.entity.EntityFlying)
        {
            TargetingUtil.forceAttackTarget(e1, e2);
        }
    }

    /**
     * Finds a name source, then falls back to a cleaned class name. An AttackTargetProvider
     * supplies its target object. An EntityItem supplies its stack, or itself if that lookup fails
     * or yields null. Other entities supply func_70005_c_, or getEntityDisplayName if that throws.
     * Anything else is used as is.
     */
    public static String getDisplayName(Object e)
    {
        String s = null;
        Object o = null;

        if (e instanceof AttackTargetProvider)
        {
            o = ((AttackTargetProvider)e).getTargetObject();
        }
        else if (e instanceof EntityItem)
        {
            try
            {
                o = ((EntityItem)e).func_92059_d(); //getItem
            }
            catch (Throwable e1)
            {
            }

            if (o == null)
            {
                o = e;
            }
        }
        else if (e instanceof Entity)
        {
            Entity ety = (Entity)e;

            try
            {
                o = ety.func_70005_c_(); //getName
            }
            catch (Throwable err)
            {
                o = getEntityDisplayName(ety);
            }
        }
        else
        {
            o = e;
        }

        s = getTextFromObject(o);

        // Fallback: take the simple class name of e, or of the stack's item. Strip lookupKeyA, B,
        // C and RandomSource.randomSuffix, then turn lookupKeyF into spaces. A failure midway
        // keeps the last value of s. A null e therefore returns null.
        if (s == null || s.isEmpty())
        {
            if (o instanceof ItemStack)
            {
                e = ((ItemStack)o).func_77973_b();
            }

            try
            {
                String j = "";
                s = e.getClass().getSimpleName();
                s = s.replace(lookupKeyA, j);
                s = s.replace(lookupKeyB, j);
                s = s.replace(lookupKeyC, j);
                s = s.replace(RandomSource.randomSuffix, j);
                j = " ";
                s = s.replace(lookupKeyF, j);
            }
            catch (Throwable e1)
            {
            }
        }

        return s;
    }

    /**
     * Returns only non-empty text. An empty String or component falls through to null, and unknown
     * types give null. An ItemStack is translated from its unlocalized name, and if that comes
     * back empty it is retried with lookupKeyE appended.
     */
    public static String getTextFromObject(Object o)
    {
        String s = null;
        if (o instanceof String)
        {
            String g = (String)o;

            if (!g.isEmpty())
            {
                return g;
            }
        }
        else if (o instanceof TextComponentBase)
        {
            TextComponentBase t = (TextComponentBase)o;
            String g = t.func_150260_c(); //getUnformattedText

            if (g != null && !g.isEmpty())
            {
                return g;
            }
        }
        else if (o instanceof ItemStack)
        {
            ItemStack i = (ItemStack) o;
            String g = i.func_77973_b().func_77667_c(i); //getUnlocalizedName
            s = ClientHelper.translate(g, false, "");

            if (s.isEmpty())
            {
                s = ClientHelper.translate(g + lookupKeyE, false, "");
            }
        }

        return s;
    }

    /**
     * Returns the parts only when there are at least two. "a:b" gives ["a","b"], while "ab" and
     * "a:" give null because split drops trailing empty parts. A null input is caught and also
     * yields null.
     */
    public static String[] splitResourceName(String s)
    {
        try
        {
            String[] g = s.split(":");

            if (g != null && g.length > 1)
            {
                return g;
            }
        }
        catch (Throwable e)
        {
        }

        return null;
    }
    /**
     * Needs positive w and h, otherwise it returns null. A result with Y below 0 is also reported
     * as null.
     */
    public static BlockPos findRandomOpenPosition(IBlockAccess iba, double x1, double y1, double z1, Entity e, int w, int h, boolean p_f, boolean p_dor, boolean p_wat)
    {
        if (w <= 0 || h <= 0)
        {
            return null;
        }
        else
        {
            float f0 = getRandomFacingAngle(e);
            // Float.MIN_VALUE is the marker getRandomFacingAngle uses when it found no suitable
            // heading.
            if (f0 == Float.MIN_VALUE)
            {
                return null;
            }

            // The first trace's height budget is random, between 1 and 2h inclusive.
            int u = 1 + RandomSource.rand.nextInt(h * 2);

            // Converts the angle from degrees to radians to get a horizontal unit direction.
            // Because dvx² + dvz² = 1, dvy is a random tilt in [-0.5, 0.5).
            double dvx = Math.sin((-f0 * 0.01745329251994329576923690768489F) - (float)Math.PI);
            double dvz = Math.cos((-f0 * 0.01745329251994329576923690768489F) - (float)Math.PI);
            double dvy = Math.sqrt(dvx * dvx + dvz * dvz) * (RandomSource.rand.nextDouble() - 0.5D);

            BlockPos pos = traceOpenBlock(iba, x1, y1, z1, dvx, dvy, dvz, false, false, w, u, p_dor, false);

            // Unless p_f is set, the search re-centres on the found block and traces straight down
            // up to h. Only this second trace passes p_wat.
            if (!p_f)
            {
                x1 = pos.func_177958_n() + 0.5D; //getX
                y1 = pos.func_177956_o(); //getY
                z1 = pos.func_177952_p() + 0.5D; //getZ
                pos = traceOpenBlock(iba, x1, y1, z1, 0, -1.0D, 0, false, false, 0, h, p_dor, p_wat);
            }

            if (pos.func_177956_o() < 0) //getY
            {
                return null;
            }

            return pos;
        }
    }

    /**
     * Without an entity, a random whole-degree heading is returned. With an entity, a heading is
     * accepted only if angleDelta puts it more than 100 degrees either side of the entity's yaw.
     * The yaw is field_70759_as for living entities and field_70177_z otherwise.
     */
    public static float getRandomFacingAngle(Entity e)
    {
        float y = RandomSource.rand.nextInt(360);

        double f1 = Math.sin((-y * 0.01745329251994329576923690768489F) - (float)Math.PI);
        double f2 = Math.cos((-y * 0.01745329251994329576923690768489F) - (float)Math.PI);
        double d1 = VectorMath.atan2Degrees(f1, f2);

        if (e == null)
        {
            return (float)d1;
        }

        y = e.field_70177_z;
        if (e instanceof EntityLivingBase)
        {
            y = ((EntityLivingBase)e).field_70759_as;
        }

        int j = 100;
        int k = -j;
        f1 = Math.sin((-y * 0.01745329251994329576923690768489F) - (float)Math.PI);
        f2 = Math.cos((-y * 0.01745329251994329576923690768489F) - (float)Math.PI);
        double d0 = VectorMath.atan2Degrees(f1, f2);

        double d2 = VectorMath.angleDelta(d0, d1);

        if (d2 > j || d2 < k)
        {
            return (float)d1;
        }

        // One first draw plus up to 100 retries, so at most 101 candidates, before giving up with
        // Float.MIN_VALUE.
        int i = 100;
        while (i-- > 0)
        {
           y = RandomSource.rand.nextInt(360);

            f1 = Math.sin((-y * 0.01745329251994329576923690768489F) - (float)Math.PI);
            f2 = Math.cos((-y * 0.01745329251994329576923690768489F) - (float)Math.PI);
            d1 = VectorMath.atan2Degrees(f1, f2);

            d2 = VectorMath.angleDelta(d0, d1);

            if (d2 > j || d2 < k)
            {
                return (float)d1;
            }
        }

        return Float.MIN_VALUE;
    }

    /**
     * Defaults both trailing flags, p_dor and p_wat, to false.
     */
    public static BlockPos traceOpenBlock(IBlockAccess iba, double sx, double sy, double sz,
        double dvx, double dvy, double dvz, boolean rbXZ, boolean rbY, int lenw, int lenh)
    {
        return traceOpenBlock(iba, sx, sy, sz, dvx, dvy, dvz, rbXZ, rbY, lenw, lenh, false);
    }

    /**
     * Defaults only the last flag, p_wat, to false.
     */
    public static BlockPos traceOpenBlock(IBlockAccess iba, double sx, double sy, double sz,
        double dvx, double dvy, double dvz, boolean rbXZ, boolean rbY, int lenw, int lenh, boolean p_dor)
    {
        return traceOpenBlock(iba, sx, sy, sz, dvx, dvy, dvz, rbXZ, rbY, lenw, lenh, p_dor, false);
    }

    /**
     * Substring removed from class names in the getDisplayName fallback, like lookupKeyB and
     * lookupKeyC.
     */
    public static String lookupKeyA;

    public static String lookupKeyB;

    public static String lookupKeyC;

    /**
     * Suffix appended to the unlocalized name for the second translation attempt in
     * getTextFromObject.
     */
    public static String lookupKeyE;

    /**
     * Substring turned into a space in the getDisplayName fallback, after the other removals.
     */
    public static String lookupKeyF;

}
