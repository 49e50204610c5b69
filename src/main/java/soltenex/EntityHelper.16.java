package soltenex;
import com.google.common.collect.Multimap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FireBlock;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;

/**
 * エンティティ関連のユーティリティ
 */
public final class EntityHelper {

    public static final AxisAlignedBB BASE_BOX;

    /**
     * チャンク内の各列をランダムに選び、下方向に地面を探してその上に配置する
     */
    public static void spreadFeature(
            final ChunkCache CacheIn,
            final BlockPos startPos,
            final int maxAir,
            final int maxCnt,
            BlockPlacer Placer) {
        final int SeaLevel = getSeaLevel(CacheIn.world);
        // Rounds down to the chunk's minimum corner, and the arithmetic shift also handles
        // negatives: 37 gives 32, -5 gives -16.
        final int Sx = (startPos.func_177958_n() >> 4) << 4;
        final int Sz = (startPos.func_177952_p() >> 4) << 4;
        // Each column is picked with a chance of 1 in cnt: maxCnt 200 gives cnt 28, and a larger
        // maxCnt means denser placement. A maxCnt of 254 or more, including values above 256 that
        // would make cnt negative, is clamped to 2. That keeps the nextInt bound valid and picks
        // at most about half the columns.
        int y, cnt = (256 - maxCnt) / 2;
        BlockState bState;
        BlockPos.Mutable bPos = new BlockPos.Mutable(0, 0, 0);
        boolean placed;
        if (cnt <= 1) {
            cnt = 2;
        }
        // Only local columns 1 to 13 are visited, so columns 0, 14 and 15 on each axis never
        // receive a placement.
        for (int x = 1; x < 14; x++) {
            for (int z = 1; z < 14; z++) {
                if (RandomHolder.rand.nextInt(cnt) == 0) {
                    y = maxAir;
                    placed = false;
                    // Scans down from maxAir and tests the block below y, so the placement sits
                    // directly on the first ground block found. The scan stops at sea level and at
                    // y 1, which keeps y - 1 from going negative. Nothing is placed when no ground
                    // lies above those limits.
                    while (y >= SeaLevel && y >= 1) {
                        bState = CacheIn.func_180495_p(bPos.func_181079_c(Sx + x, y - 1, Sz + z));
                        if (BlockTypes.isGroundBlock(bState.func_177230_c())) {
                            placed = true;
                            break;
                        }
                        y--;
                    }
                    if (placed && y >= SeaLevel && y >= 1) {
                        // The placer receives the shared mutable position, which is overwritten
                        // for the next column. It must copy the position if it keeps it.
                        Placer.place(CacheIn,
                                bPos.func_181079_c(Sx + x, y, Sz + z));
                    }
                }
            }
        }
    }

    /**
     * エンティティのいるワールドでブロック状態を判定する
     */
    public static boolean isOpenSpace(Entity Instance, BlockPos pos) {
        final IBlockReader Brid = resolveBlockReader(Instance, Instance.field_70170_p);
        return isOpenSpace(Brid, Brid.func_180495_p(pos), pos);
    }

    /**
     * エンティティのいるワールドでブロック状態を判定する
     */
    public static boolean isOpenSpace(final Entity Instance,
                                      final BlockState bState,
                                      final BlockPos pos) {
        final IBlockReader Brid = resolveBlockReader(Instance, Instance.field_70170_p);
        return isOpenSpace(Brid, bState, pos);
    }

    /**
     * ブロック状態を判定する
     */
    public static boolean isOpenSpace(IBlockReader Brid, BlockState bState, BlockPos pos) {
        return bState.func_229980_m_(Brid, pos);
    }

    /**
     * 生き物がスポーン可能なブロックかを調べる
     * 但し、エンティティに対するボックス判定は行わない
     */
    public static boolean isSpawnable(final Entity Instance,
                                      final BlockPos pos) {
        final IBlockReader Brid = resolveBlockReader(Instance, Instance.field_70170_p);
        return isSpawnable(Brid, Brid.func_180495_p(pos), pos);
    }

    /**
     * 生き物がスポーン可能なブロックかを調べる
     * 但し、エンティティに対するボックス判定は行わない
     */
    public static boolean isSpawnable(final Entity Instance,
                                      final BlockState bState,
                                      final BlockPos pos) {
        final IBlockReader Brid = resolveBlockReader(Instance, Instance.field_70170_p);
        return isSpawnable(Brid, bState, pos);
    }

    /**
     * 生き物がスポーン可能なブロックかを調べる
     * 但し、エンティティに対するボックス判定は行わない
     */
    public static boolean isSpawnable(IBlockReader Brid, BlockState bState, BlockPos pos) {
        Block block = bState.func_177230_c();
        Material mat = bState.func_185904_a();
        // These two materials and any FireBlock are rejected before the final spawn check,
        // whatever that check would return.
        if (mat == Material.field_151587_i || mat == Material.field_151581_o) {
            return false;
        }
        if (block instanceof FireBlock) {
            return false;
        }
        return bState.func_215688_a(Brid, pos, EntityType.field_220360_g);
    }

    /**
     * NBTコンパウンドからタグを除去する（キーが空なら全てのタグを除去する）
     */
    public static CompoundNBT removeNbtTag(final CompoundNBT Nbt,
                                           final String key) {
        // Null and empty compounds come back unchanged.
        if (Nbt == null || NbtUtil.isEmpty(Nbt)) {
            return Nbt;
        }
        // Removal goes through the compound's internal map, so the given compound is changed in
        // place and is also the return value. If the map can't be read, nothing is removed.
        final Map<String, INBT> NbtMap = ReflectUtil.getMapField(
                ReflectFields.COMPOUND_TAG_MAP,
                Nbt,
                String.class,
                INBT.class);
        if (NbtMap != null) {
            Iterator<Map.Entry<String, INBT>> itr = NbtMap.entrySet().iterator();
            while (itr.hasNext()) {
                final Map.Entry<String, INBT> tag = itr.next();
                // An empty key matches every tag and clears the compound. key must be non-null
                // whenever the compound holds tags.
                if (key.isEmpty() || tag.getKey().equals(key)) {
                    itr.remove();
                }
            }
        }
        return Nbt;
    }

    /**
     * スタックから作業回数タグ("RepairCost")を除去する
     */
    public static void clearRepairCost(final ItemStack stack) {
        if (stack == null || stack.func_190926_b()) {
            return;
        }
        CompoundNBT Nbt = stack.func_77978_p();
        if (Nbt != null) {
            // Only the "RepairCost" entry is removed; other tags on the stack stay.
            removeNbtTag(Nbt, "RepairCost");
        }
    }

    /**
     * エンティティの属性から修飾子を外す
     */
    public static void removeModifiers(FlyingMobEntity Instance,
                                       Multimap<Attribute, AttributeModifier> mod) {
        if (Instance == null || mod == null) {
            return;
        }
        Iterator<Map.Entry<Attribute, Collection<AttributeModifier>>> Iter = mod.asMap().entrySet().iterator();
        while (Iter.hasNext()) {
            final Map.Entry<Attribute, Collection<AttributeModifier>> ModEntry = Iter.next();
            ModifiableAttributeInstance Attr = Instance.func_110148_a(ModEntry.getKey());
            final Collection<AttributeModifier> MCol = ModEntry.getValue();
            // Attributes the entity lacks and null modifiers are skipped without error.
            if (Attr != null && MCol != null) {
                for (AttributeModifier cur : MCol) {
                    if (cur != null) {
                        Attr.func_111124_b(cur);
                    }
                }
            }
        }
    }

    /**
     * 修飾子を一度外してから付け直す
     */
    public static void removeModifiersDeep(FlyingMobEntity Instance,
                                           Multimap<Attribute, AttributeModifier> mod) {
        if (Instance == null || mod == null) {
            return;
        }
        Iterator<Map.Entry<Attribute, Collection<AttributeModifier>>> Iter = mod.asMap().entrySet().iterator();
        while (Iter.hasNext()) {
            final Map.Entry<Attribute, Collection<AttributeModifier>> ModEntry = Iter.next();
            ModifiableAttributeInstance Attr = Instance.func_110148_a(ModEntry.getKey());
            final Collection<AttributeModifier> MCol = ModEntry.getValue();
            if (Attr != null && MCol != null) {
                for (AttributeModifier cur : MCol) {
                    if (cur != null) {
                        // Each modifier is removed before it is applied again, so it is not
                        // already present when re-applied.
                        Attr.func_111124_b(cur);
                        Attr.func_233767_b_(cur);
                    }
                }
            }
        }
    }

    /**
     * コンテナにスロットを追加し、コンテナのアイテムリストにも空スタックを追加する
     */
    public static Slot addSlot(Container Instance, Slot slot) {
        // The new slot's index is the slot count before adding, so it matches its list position:
        // with 36 slots it gets 36.
        slot.field_75222_d = Instance.field_75151_b.size();
        Instance.field_75151_b.add(slot);
        @SuppressWarnings("unchecked") final NonNullList<ItemStack> Inv = ReflectUtil.getFieldValue(
                ReflectFields.CONTAINER_ITEM_STACKS,
                Instance,
                NonNullList.class);
        // Adds an empty stack so the item list grows alongside the slot list. If the list can't be
        // read, only the slot list grows.
        if (Inv != null) {
            Inv.add(ItemStack.field_190927_a);
        }
        return slot;
    }

    /**
     * ブロックが空いている（当たり判定がない）かどうかを判定する
     */
    public static boolean isClear(Entity Instance, BlockPos pos) {
        // Flying mobs are checked against their own collisionContext instead of their world.
        return Instance instanceof FlyingMobEntity ?
                isClear(((FlyingMobEntity) Instance).collisionContext, pos) :
                isClear(Instance.field_70170_p, pos);
    }

    /**
     * ブロックが空いている（当たり判定がない）かどうかを判定する
     */
    public static boolean isClear(IBlockReader Brid, BlockPos pos) {
        // A null reader counts as clear.
        if (Brid == null) {
            return true;
        }
        BlockState bst = Brid.func_180495_p(pos);
        return isEmptyBlock(bst) ||
                getCollisionBox(Brid, bst, pos) == null;
    }

    /**
     * ブロックが空いている（当たり判定がない）かどうかを判定する
     */
    public static boolean isClear(IBlockReader Brid, BlockState bst, BlockPos pos) {
        if (Brid == null) {
            return true;
        }
        return isEmptyBlock(bst) ||
                getCollisionBox(Brid, bst, pos) == null;
    }

    /**
     * エンティティの前方にいるエンティティリストを取得する
     */
    public static List<Entity> getEntitiesAhead(
            Entity Instance,
            final int length) {
        // Uses BASE_BOX as the probe box; the int length is widened to double.
        return getEntitiesAhead(Instance, length, BASE_BOX);
    }

    /**
     * エンティティの前方にいるエンティティリストを取得する
     */
    public static List<Entity> getEntitiesAhead(
            Entity Instance,
            double length, AxisAlignedBB bbox) {
        final MathUtil.Vec3 dir = getDirection(Instance);
        final double eyeY = Instance.func_70047_e();
        MathUtil.Vec3 pos1 = new MathUtil.Vec3(
                Instance.func_226277_ct_(),
                Instance.func_226278_cu_() + eyeY,
                Instance.func_226281_cx_());
        MathUtil.Vec3 pos2 = new MathUtil.Vec3(
                pos1.x + (dir.x * length),
                pos1.y + (dir.y * length),
                pos1.z + (dir.z * length));
        // The search box is the probe box placed at the eye and grown by length on every side, so
        // it encloses the whole ray whatever the facing. The exact sweep happens in
        // filterEntitiesAhead.
        final AxisAlignedBB cBBox = new AxisAlignedBB(
                pos1.x + bbox.field_72340_a,
                pos1.y + bbox.field_72338_b,
                pos1.z + bbox.field_72339_c,
                pos1.x + bbox.field_72336_d,
                pos1.y + bbox.field_72337_e,
                pos1.z + bbox.field_72334_f)
                .func_186662_g(length);
        return filterEntitiesAhead(Instance,
                pos1, pos2,
                length,
                bbox,
                getEntitiesInAABB(Instance, Entity.class, Instance.field_70170_p,
                        cBBox, null));
    }

    public static List<Entity> filterEntitiesAhead(
            Entity Instance,
            MathUtil.Vec3 pos1, MathUtil.Vec3 pos2,
            final double length,
            final AxisAlignedBB bbox,
            final List<Entity> InEntity) {
        final List<Entity> OutEntity = new ArrayList<>();
        if (!InEntity.isEmpty()) {
            MathUtil.Vec3 step = getDirection(pos1, pos2);
            float delta;
            delta = 0.33F;
            // Step size is a third of the probe box's X width, with a floor of 0.2. Width 0.6
            // gives 0.198, which is raised to 0.2; width 1.5 gives 0.495.
            delta = ((float) (bbox.field_72336_d - bbox.field_72340_a)) * delta;
            if (delta < 0.2F) {
                delta = 0.2F;
            }
            // Number of steps along the ray. The loop below runs vec_loop + 1 times starting at
            // delta, so the last sample lies slightly past length: length 5 with delta 0.2 gives
            // 25 steps and samples from 0.2 to 5.2. A ray shorter than delta gives 0 and returns
            // no entities.
            int vec_loop = ((int) (((float) length) / delta));
            if (vec_loop <= 0) {
                return OutEntity;
            }
            // Candidates are walked from last to first, so hits come out in reverse input order.
            // The break after a hit adds each entity at most once.
            for (int e_loop = InEntity.size() - 1; e_loop >= 0; e_loop--) {
                //エンティティ各々に対し判定ボックスを前方へ進めて交差を調べる
                Entity TEntity = InEntity.get(e_loop);
                float mov = 0.0F;
                AxisAlignedBB testBox = TEntity.func_174813_aQ();
                // An entity without a bounding box is tested as a 0.4-wide cube centred on its
                // position.
                if (testBox == null) {
                    testBox = new AxisAlignedBB(
                            TEntity.func_226277_ct_(),
                            TEntity.func_226278_cu_(),
                            TEntity.func_226281_cx_(),
                            TEntity.func_226277_ct_(),
                            TEntity.func_226278_cu_(),
                            TEntity.func_226281_cx_())
                            .func_186662_g(0.2D);
                }
                for (int i = vec_loop; i >= 0; i--) {
                    mov += delta;
                    double x = pos1.x + (step.x * mov);
                    double y = pos1.y + (step.y * mov);
                    double z = pos1.z + (step.z * mov);
                    if (boxOverlaps(
                            testBox,
                            x + bbox.field_72340_a,
                            y + bbox.field_72338_b,
                            z + bbox.field_72339_c,
                            x + bbox.field_72336_d,
                            y + bbox.field_72337_e,
                            z + bbox.field_72334_f)) {
                        OutEntity.add(TEntity);
                        break;
                    }
                }
            }
        }
        return OutEntity;
    }

    /**
     * エンティティの向いている方角を計算する
     */
    public static Vector3d getLookVector(Entity Instance) {
        float yaw = Instance.field_70177_z;
        final float pitch = Instance.field_70125_A;
        // Same formula as getDirection: head yaw for living entities, computed in float through
        // MathHelper.
        if (Instance instanceof LivingEntity) {
            yaw = ((LivingEntity) Instance).field_70759_as;
        }
        final float La = MathHelper.func_76134_b(-yaw * ((float) (Math.PI / 180D)) - ((float) Math.PI));
        final float Lb = MathHelper.func_76126_a(-yaw * ((float) (Math.PI / 180D)) - ((float) Math.PI));
        final float Lc = -MathHelper.func_76134_b(-pitch * ((float) (Math.PI / 180D)));
        final float Ld = MathHelper.func_76126_a(-pitch * ((float) (Math.PI / 180D)));
        return new Vector3d(
                Lb * Lc,
                Ld,
                La * Lc);
    }

    /**
     * pos1から見たpos2の方角を計算する
     */
    public static Vector3d getLookVector(Vector3d pos1, Vector3d pos2) {
        return getLookVector(
                pos1.field_72450_a,
                pos1.field_72448_b,
                pos1.field_72449_c,
                pos2.field_72450_a,
                pos2.field_72448_b,
                pos2.field_72449_c);
    }

    /**
     * pos1から見たpos2の方角を計算する
     */
    public static Vector3d getLookVector(
            double x1, double y1, double z1, double x2, double y2, double z2) {
        final double posX = x2 - x1;
        final double posY = y2 - y1;
        final double posZ = z2 - z1;
        final double dXZ = Math.sqrt((posX * posX) + (posZ * posZ));
        // Subtracting 90 degrees makes yaw 0 point along +Z, matching the entity formula. Pitch is
        // negated so a target above gives a positive Y component: a target one block along +Z
        // gives (0, 0, 1).
        float yaw = (float) (MathHelper.func_181159_b(posZ, posX) * (180D / Math.PI)) - 90.0F;
        final float pitch = (float) (-(MathHelper.func_181159_b(posY, dXZ) * (180D / Math.PI)));
        final float La = MathHelper.func_76134_b(-yaw * ((float) (Math.PI / 180D)) - ((float) Math.PI));
        final float Lb = MathHelper.func_76126_a(-yaw * ((float) (Math.PI / 180D)) - ((float) Math.PI));
        final float Lc = -MathHelper.func_76134_b(-pitch * ((float) (Math.PI / 180D)));
        final float Ld = MathHelper.func_76126_a(-pitch * ((float) (Math.PI / 180D)));
        return new Vector3d(
                Lb * Lc,
                Ld,
                La * Lc);
    }

    /**
     * pos1とpos2の距離を計算する
     */
    public static float distance(Vector3d pos1, Vector3d pos2) {
        final double posX = pos2.field_72450_a - pos1.field_72450_a;
        final double posY = pos2.field_72448_b - pos1.field_72448_b;
        final double posZ = pos2.field_72449_c - pos1.field_72449_c;
        // Computed in double and narrowed to float only at the end.
        return (float) Math.sqrt((posX * posX) + (posY * posY) + (posZ * posZ));
    }

    /**
     * pos1とpos2の距離を計算する
     */
    public static float distance(double x1, double y1, double z1, double x2, double y2, double z2) {
        final double posX = x2 - x1;
        final double posY = y2 - y1;
        final double posZ = z2 - z1;
        return (float) Math.sqrt((posX * posX) + (posY * posY) + (posZ * posZ));
    }

    /**
     * エンティティの向いている方角を計算する
     */
    public static MathUtil.Vec3 getDirection(final Entity Instance) {
        float yaw = Instance.field_70177_z;
        final float pitch = Instance.field_70125_A;
        if (Instance instanceof LivingEntity) {
            yaw = ((LivingEntity) Instance).field_70759_as;
        }
        // Living entities use head yaw rather than body yaw. Yaw 0 and pitch 0 give (0, 0, 1); yaw
        // 90 gives (-1, 0, 0); pitch 90 gives (0, -1, 0), so positive pitch looks down. The result
        // has length 1.
        final double La = Math.cos(-yaw * ((float) (Math.PI / 180D)) - ((float) Math.PI));
        final double Lb = Math.sin(-yaw * ((float) (Math.PI / 180D)) - ((float) Math.PI));
        final double Lc = -Math.cos(-pitch * ((float) (Math.PI / 180D)));
        final double Ld = Math.sin(-pitch * ((float) (Math.PI / 180D)));
        return new MathUtil.Vec3(
                Lb * Lc,
                Ld,
                La * Lc);
    }

    /**
     * エンティティの向いている水平方向の方角を計算する
     */
    public static MathUtil.Vec3 getHorizontalDirection(final Entity Instance) {
        // Pitch is ignored, so the result lies in the horizontal plane with length 1; yaw 90 gives
        // (-1, 0, 0).
        float yaw = Instance.field_70177_z;
        if (Instance instanceof LivingEntity) {
            yaw = ((LivingEntity) Instance).field_70759_as;
        }
        final double La = Math.cos(-yaw * ((float) (Math.PI / 180D)) - ((float) Math.PI));
        final double Lb = Math.sin(-yaw * ((float) (Math.PI / 180D)) - ((float) Math.PI));
        return new MathUtil.Vec3(
                Lb,
                0.0D,
                La);
    }

    /**
     * pos1から見たpos2の方角を計算する
     */
    public static MathUtil.Vec3 getDirection(final MathUtil.Vec3 pos1, final MathUtil.Vec3 pos2) {
        return getDirection(
                pos1.x,
                pos1.y,
                pos1.z,
                pos2.x,
                pos2.y,
                pos2.z);
    }


}
