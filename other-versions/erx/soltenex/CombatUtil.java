/*
 * Gives a player a melee attack along its view: a ray runs from the eye out to a reach length,
 * candidates come from a box around the eye grown by that length, a small box is swept along the
 * ray in steps to keep only targets it touches, and the nearest of these is attacked. Each
 * attackInReach overload fills in values and calls the next, ending in the sweep. Other helpers
 * read living-entity attributes such as reach, trace the view ray against one entity's box, pick
 * entities in front of an entity through collectEntities, and spawn a particle effect, sent as
 * messages to nearby players on the server and drawn locally on the client.
 */
package erx.soltenex;

import soltenex.MathUtil.RayTraceResult2;
import soltenex.MathUtil.Vector3;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public final class CombatUtil {

    /**
     * 攻击判定空间，沿攻击者视线方向移动使用
     */
    public static final AxisAlignedBB EMPTY_BOX2;

    /**
     * 根据攻击者视线方向，选择视线范围内距离最近的AttackTargetProvider进行攻击
     */
    public static boolean attackInReach(EntityPlayer ety, double len) {
        // Uses EMPTY_BOX2 as the swept box when the caller gives none.
        return attackInReach(ety, len, EMPTY_BOX2);
    }

    /**
     * 根据攻击者视线方向，选择视线范围内距离最近的AttackTargetProvider进行攻击
     *
     */
    public static boolean attackInReach(EntityPlayer ety, double len, AxisAlignedBB bdy) {
        // k1 is the eye point and k2 lies len along the look vector from it, so the ray spans the
        // whole reach.
        MathUtil.Vector3 look = getLookVector(ety);

        double eye = ety.func_70047_e();//getEyeHeight();
        double d1 = ety.field_70165_t;
        double d2 = ety.field_70163_u + eye;
        double d3 = ety.field_70161_v;
        MathUtil.Vector3 k1 = new MathUtil.Vector3(d1, d2, d3);
        MathUtil.Vector3 k2 = new MathUtil.Vector3(d1 + look.x * len,
                d2 + look.y * len,
                d3 + look.z * len);

        //把 bdy 移动到视点位置，再按攻击距离扩大来搜索目标
        AxisAlignedBB bdy2 = new AxisAlignedBB(k1.x + bdy.field_72340_a, k1.y + bdy.field_72338_b, k1.z + bdy.field_72339_c, k1.x + bdy.field_72336_d, k1.y + bdy.field_72337_e, k1.z + bdy.field_72334_f);

        // Growing the moved box by len on every side lets the search reach as far as the ray from
        // the eye does; only AttackTargetProvider instances are gathered.
        List<AttackTargetProvider> list = getEntitiesInBox(ety, AttackTargetProvider.class, ety.field_70170_p, bdy2.func_186662_g(len), null);
        return attackInReach(ety, k1, k2, len, bdy, list);
    }

    /**
     * 沿k1到k2的射线逐步移动bdy，攻击与之相交且未被方块遮挡的、距离最近的目标
     *
     */
    public static boolean attackInReach(EntityPlayer ety, Vector3 k1, Vector3 k2, double len, AxisAlignedBB bdy, List<AttackTargetProvider> list) {

        // An empty candidate list returns false at once, with no ray work.
        if (!list.isEmpty()) {
            //行进增量
            Vector3 move = getDirectionBetween(k1, k2);
            //射线步距为bdy宽度的1/32，最小0.02
            float rate = 0.03125F;
            // Step length is the box's x width divided by 32; for a width of 1.0 this gives
            // 0.03125, and len 4 then gives count 128.
            float add = (float) (bdy.field_72336_d - bdy.field_72340_a) * rate;
            if (add < 0.02F) {
                add = 0.02F;
            }

            //移除射线路径上与bdy不相交的目标
            int count = (int) ((float) len / add);
            // When len is shorter than one step, count is 0 and no attack is tried.
            if (count <= 0) {
                return false;
            }
            // Walking the list from the end lets remove(i) drop an entry without shifting any
            // index still to be visited.
            for (int i = list.size() - 1; i >= 0; i--) {
                AttackTargetProvider ety2 = list.get(i);
                AxisAlignedBB aabb0 = ety2.func_174813_aQ();
                boolean b = true;
                // A candidate whose box is null keeps b true and is always removed.
                if (aabb0 != null) {
                    float f = 0;
                    // Runs count + 1 steps and adds add before each test, so the last point sits
                    // one step past len; with add 0.03125 and count 128 it reaches 4.03125.
                    for (int i2 = count; i2 >= 0; i2--) {
                        f += add;
                        double x = k1.x + move.x * f;
                        double y = k1.y + move.y * f;
                        double z = k1.z + move.z * f;
                        if (boxesIntersect(aabb0, x + bdy.field_72340_a, y + bdy.field_72338_b, z + bdy.field_72339_c, x + bdy.field_72336_d, y + bdy.field_72337_e, z + bdy.field_72334_f)) {
                            b = false;
                            break;
                        }
                    }
                }
                // Only candidates whose box the swept box touched at some step stay in the list.
                if (b) {
                    list.remove(i);
                }
            }

            //找一个距离最近的目标进行攻击
            AttackTargetProvider target = null;
            // Picks the smallest squared distance to the attacker; with strict less-than, a tie
            // keeps the candidate found first, which is the one with the higher index.
            double sq_mx = Double.MAX_VALUE;
            for (int i = list.size() - 1; i >= 0; i--) {
                AttackTargetProvider ety2 = list.get(i);
                double sq = distanceSq(ety, ety2);
                if (sq < sq_mx) {
                    sq_mx = sq;
                    target = ety2;
                }
            }
            // Sweeps the chosen target again and, at each step whose box touches it, runs rayTrace
            // from the eye to that step point; the first step where hit.isHit() is true makes the
            // attack and returns its result.
            if (target != null) {
                AxisAlignedBB aabb0 = target.func_174813_aQ();
                float f = 0;
                for (int i2 = count; i2 >= 0; i2--) {
                    f += add;
                    double x = k1.x + move.x * f;
                    double y = k1.y + move.y * f;
                    double z = k1.z + move.z * f;
                    if (boxesIntersect(aabb0, x + bdy.field_72340_a, y + bdy.field_72338_b, z + bdy.field_72339_c, x + bdy.field_72336_d, y + bdy.field_72337_e, z + bdy.field_72334_f)) {
                        //方块遮挡检测
                        RayTraceResult2 hit = rayTrace(ety, k1, new Vector3(x, y, z), false, true, true);
                        if (hit.isHit()) {
                            return target.attackTarget(ety, EnumHand.MAIN_HAND, 99);
                        }
                    }
                }
            }
        }
        // Reached when no candidate is left, no target was found, or no step gave hit.isHit()
        // true.
        return false;
    }

    /**
     * 获取攻击距离（REACH_DISTANCE属性值）
     *
     */
    public static double getReachDistance(Entity ety) {
        return getReachDistance(ety, 0.0D);
    }

    /**
     * 获取攻击距离：len加上REACH_DISTANCE属性值
     *
     */
    public static double getReachDistance(Entity e, double len) {
        // Any entity that is not living gets a reach of 0, even when len is non-zero.
        if (!(e instanceof EntityLivingBase)) {
            return 0.0;
        }
        EntityLivingBase ety = (EntityLivingBase) e;
        // The reach attribute is added to len, so passing 0 yields the bare attribute value.
        len += getAttributeValue(ety, EntityPlayer.REACH_DISTANCE);//attribute_reachDistance
        return len;
    }

    /**
     * 获取生物属性值
     *
     */
    public static double getAttributeValue(Entity ety, IAttribute attr) {
        if (!(ety instanceof EntityLivingBase)) {
            return 0.0;
        }
        EntityLivingBase e = (EntityLivingBase) ety;

        AbstractAttributeMap amm = e.func_110140_aT();
        if (amm != null) {
            // Reads the attribute map's inner Map through reflection, using the field key in
            // AlternativeKeys.attributeMapField, and returns the instance's value when the
            // attribute is found there.
            Map<IAttribute, IAttributeInstance> m = ReflectUtils.getFieldValue(AlternativeKeys.attributeMapField, amm, Map.class);
            if (m != null) {
                IAttributeInstance i = m.get(attr);
                if (i != null) {
                    return i.func_111126_e();
                }
            }
        }
        // Falls back to the map lookup the entity provides; a missing instance or any exception
        // from it gives 0.
        try {
            IAttributeInstance i = e.func_110148_a(attr);//getEntityAttribute
            if (i == null) {
                return 0;
            }
            return i.func_111126_e();//getAttributeValue
        } catch (Exception e1) {
        }
        return 0.0;
    }

    /**
     * 沿视线方向对目标实体的碰撞箱进行光线追踪
     *
     */
    public static RayTraceResult2 traceToEntity(Entity ety, Entity target, double len) {
        return traceToEntity(ety, target, len, 0.0);
    }

    /**
     * 沿视线方向对目标实体的碰撞箱（按grow扩大）进行光线追踪
     *
     */
    public static RayTraceResult2 traceToEntity(Entity ety, Entity target, double len, double grow) {

        AxisAlignedBB ab = target.func_174813_aQ();
        // A target without a bounding box yields null, not a result object.
        if (ab == null) {
            return null;
        }
        // A grow of zero or less leaves the target's box unchanged.
        if (grow > 0) {
            ab = ab.func_186662_g(grow);
        }
        Vector3 look = getLookVector(ety);

        double eye = ety.func_70047_e();//getEyeHeight();
        double d1 = ety.field_70165_t;
        double d2 = ety.field_70163_u + eye;
        double d3 = ety.field_70161_v;
        Vector3 k1 = new Vector3(d1, d2, d3);
        Vector3 k2 = new Vector3(d1 + look.x * len,
                d2 + look.y * len,
                d3 + look.z * len);
        RayTraceResult2 ray = MathUtil.traceBox(ab, k1, k2);
        if (!ray.isHit()) {
            ray.entity = target;
            ray.entityHit = true;
        }
        return ray;
    }

    /**
     * 获得指定区域内定义的Entity，用于攻击
     *
     */
    public static List<Entity> getEntitiesInArea(EntityLivingBase ety, List<Entity> targetList, double len, double grow_ratio) {
        return getEntitiesInArea(ety, targetList, len, grow_ratio, grow_ratio, grow_ratio);
    }

    /**
     * 获得指定区域内定义的Entity，用于攻击
     *
     */
    public static List<Entity> getEntitiesInArea(EntityLivingBase ety, List<Entity> targetList, double len, double grow, double xRatio, double zRatio) {
        List<Entity> list = new ArrayList<>();
        // An empty targetList returns a new empty list without any math.
        if (!targetList.isEmpty()) {

            // Converts degrees to radians, as this is pi divided by 180.
            float k = 0.017453292F;
            double mX = -MathHelper.func_76126_a(ety.field_70759_as * k);
            double mZ = MathHelper.func_76134_b(ety.field_70759_as * k);

            //移动到前方
            double f = Math.sqrt(mX * mX + mZ * mZ);
            mX = mX / f * xRatio;
            mZ = mZ / f * zRatio;

            Vector3 look = getLookVector(ety);

            double eye = ety.func_70047_e();//getEyeHeight();
            // Only the horizontal start is pushed forward; the height stays at the eye.
            double d1 = mX + ety.field_70165_t;
            double d2 = ety.field_70163_u + eye;
            double d3 = mZ + ety.field_70161_v;

            Vector3 k1 = new Vector3(d1, d2, d3);
            Vector3 k2 = new Vector3(d1 + look.x * len,
                    d2 + look.y * len,
                    d3 + look.z * len);

            list = collectEntities(ety, k1, k2, len, EMPTY_BOX2.func_186662_g(grow), targetList);
        }
        return list;
    }

    /**
     * 获得世界的海平面高度
     *
     */
    public static int getWorldLevel(World w) {
        return w.func_181545_F();
    }

    /**
     * 产生效果
     */
    public static void spawnEffect(int type, World w, int i1, int i2, int i3) {
        spawnEffect(type, w, new BlockPos(i1, i2, i3));
    }

    /**
     * 产生效果；服务端时发送给附近的玩家
     */
    public static void spawnEffect(int type, World w, BlockPos pos) {
        // On the server nothing is drawn: each EntityPlayerMP within 32 blocks on every axis of
        // pos gets an EFFECT message carrying type and the block coordinates.
        if (!isClientSide(w)) {
            int x = pos.func_177958_n();
            int y = pos.func_177956_o();
            int z = pos.func_177952_p();
            int sq = 32;
            AxisAlignedBB area = new AxisAlignedBB(x - sq, y - sq, z - sq, x + sq, y + sq, z + sq);
            List<EntityPlayerMP> players = getEntitiesInBox(EntityPlayerMP.class, w, area, null);
            for (int i = players.size() - 1; i >= 0; i--) {
                NetworkHandler.sendTo(new PacketHandler.Message(
                        PacketHandler.MessageType.EFFECT, type, x, y, z), players.get(i));
            }
            return;
        }
        IBlockState sta = w.func_180495_p(pos);
        // On the client, particles appear only when the block at pos is not air.
        if (sta.func_185904_a() != Material.field_151579_a)//AIR
        {
            EnumParticleTypes ept = null;
            // The switch has only a default branch, so every type value gives the same effect.
            switch (type) {
                default:
                    ept = EnumParticleTypes.VILLAGER_HAPPY;
                    double x = pos.func_177958_n();
                    double y = pos.func_177956_o();
                    double z = pos.func_177952_p();
                    // Particle height is scaled by maxY of getBlockBoundingBox, or by 1 when that
                    // returns null.
                    double mxY = 1;
                    AxisAlignedBB ab = getBlockBoundingBox(w, pos);
                    if (ab != null) {
                        mxY = ab.field_72337_e;
                    }
                    // Counting from 20 down to 0 spawns 21 particles, each with a Gaussian
                    // velocity of standard deviation 0.02 on every axis.
                    for (int i = 20; i >= 0; i--) {
                        double d0 = w.field_73012_v.nextGaussian() * 0.02;
                        double d1 = w.field_73012_v.nextGaussian() * 0.02;
                        double d2 = w.field_73012_v.nextGaussian() * 0.02;
                        spawnParticle(w, ept,
                                x + w.field_73012_v.nextFloat(),//0.0 ~ 1.0
                                y + w.field_73012_v.nextFloat() * mxY,
                                z + w.field_73012_v.nextFloat(),
                                d0,
                                d1,
                                d2);
                    }
            }
        }
    }

    /**
     * 在指定方块位置尝试使用物品
     *
     */
    public static boolean tryUseItem(World w, BlockPos pos, boolean b) {
        // Passes null for stack, player and hand and forwards b unchanged.
        return tryUseItem(w, pos, null, null, null, b);
    }

    /**
     * 在指定方块位置尝试使用物品
     *
     */
    public static boolean tryUseItem(World w, BlockPos pos, ItemStack stack, EntityPlayer ply, EnumHand hand) {
        // Passes false for the flag that the four-argument form lets the caller choose.
        return tryUseItem(w, pos, stack, ply, hand, false);
    }
}
