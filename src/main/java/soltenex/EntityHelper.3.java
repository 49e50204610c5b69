package soltenex;

import java.util.Optional;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeAmbience;
import net.minecraft.world.chunk.IChunk;

/**
 * Static helpers for armor, biome, area and position checks. The position finders all write into
 * the shared RandomHolder.mPos.
 */
public final class EntityHelper {

    /**
     * True only when both stacks hold a MovementArmorItem and getItemMetadata gives the same value
     * for each.
     */
    public static boolean hasMatchingHelmetAndLeggings(LivingEntity entity) {
        ItemStack helmetStack = entity.func_184582_a(EquipmentSlotType.HEAD);
        ItemStack leggingsStack = entity.func_184582_a(EquipmentSlotType.LEGS);

        return (helmetStack.func_77973_b() instanceof MovementArmorItem
                && leggingsStack.func_77973_b() instanceof MovementArmorItem
                && getItemMetadata(helmetStack) == getItemMetadata(leggingsStack));
    }

    /**
     * Players for whom isStatsEligible is true are left untouched, and the result is false.
     * Otherwise every MovementArmorItem stack in an ARMOR-group slot gets func_190920_e(0). The
     * result is true if at least one was found.
     */
    public static boolean clearMatchingArmor(LivingEntity entity) {
        if (entity instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) entity;
            if (isStatsEligible(player))
                return false;
        }

        boolean match = false;
        for (EquipmentSlotType slot : EquipmentSlotType.values()) {
            if (slot == null)
                continue;

            if (slot.func_188453_a() != EquipmentSlotType.Group.ARMOR)
                continue;

            ItemStack armorStack = entity.func_184582_a(slot);
            if (armorStack == null)
                continue;

            if (armorStack.func_77973_b() instanceof MovementArmorItem) {
                match = true;
                armorStack.func_190920_e(0);
            }
        }
        return match;
    }

    public static boolean isInTargetBiome(World w, Entity entity) {
        return isInTargetBiome(w,
                new BlockPos(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_()));
    }

    public static boolean isInTargetBiome(World w, BlockPos pos) {
        return isBiomeAt(w, pos, BiomeTypeTable.TARGET_BIOME);
    }

    public static boolean isInTargetBiome(ChunkCache chunkCache, BlockPos pos) {
        return isBiomeAt(chunkCache, pos, BiomeTypeTable.TARGET_BIOME);
    }

    public static boolean isInSpecialArea(FlyingMobEntity entity) {
        return isInSpecialArea(entity.field_70170_p, entity.posX, entity.posY, entity.posZ);
    }

    public static boolean isInSpecialArea(Entity entity) {
        return isInSpecialArea(entity.field_70170_p, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_());
    }

    public static boolean isInSpecialArea(World w, Entity entity) {
        return isInSpecialArea(w, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_());
    }

    public static boolean isInSpecialArea(World w, double x, double y, double z) {
        // The int casts truncate toward zero, so x=-0.5 is checked at 0, not -1.
        return AreaChecker.isSpecialAt(w, BiomeTypeTable.SPECIAL_AREA.ZONE, (int) x, (int) y, (int) z);
    }

    public static boolean isInSpecialArea(ChunkCache chunkCache, BlockPos pos) {
        return AreaChecker.isSpecialAt(chunkCache.world, BiomeTypeTable.SPECIAL_AREA.ZONE, pos.func_177958_n(),
                pos.func_177956_o(), pos.func_177952_p());
    }

    public static boolean isBiomeAt(World w, BlockPos pos, Biome biome) {
        Biome biome2 = getBiomeAt(w, getChunkAt(w, pos), pos);
        return isSameBiome(biome, biome2);
    }

    public static boolean isBiomeAt(ChunkCache chunkCache, BlockPos pos, Biome biome) {
        Biome biome2 = getBiomeAt(chunkCache.world, chunkCache.getChunk(pos), pos);
        return isSameBiome(biome, biome2);
    }

    /**
     * Checks run in this order: null on either side gives false, then identity, then equal
     * non-empty resource locations. Different names do not return false; they fall through to
     * comparing climate values, category and ambience, so two differently named biomes with
     * identical attributes count as the same.
     */
    public static boolean isSameBiome(Biome b1, Biome b2) {
        if (b1 == null || b2 == null)
            return false;

        if (b1 == b2)
            return true;

        ResourceLocation r1 = getResourceLocation(b1);
        ResourceLocation r2 = getResourceLocation(b2);
        if (!isEmptyLocation(r1) && !isEmptyLocation(r2)
                && r1.toString().equals(r2.toString()))
            return true;

        BiomeAmbience a1 = b1.func_235089_q_();
        BiomeAmbience a2 = b2.func_235089_q_();

        if (BiomeTypeTable.getTemperature(b1) == BiomeTypeTable.getTemperature(b2)
                && BiomeTypeTable.getHumidity(b1) == BiomeTypeTable.getHumidity(b2)
                && BiomeTypeTable.getElevation(b1) == BiomeTypeTable.getElevation(b2)
                && BiomeTypeTable.getContinentalness(b1) == BiomeTypeTable.getContinentalness(b2)
                && BiomeTypeTable.getErosion(b1) == BiomeTypeTable.getErosion(b2)
                && BiomeTypeTable.getWeirdness(b1) == BiomeTypeTable.getWeirdness(b2)
                && b1.func_201856_r() == b2.func_201856_r()) {
            if (a1.func_235213_a_() == a2.func_235213_a_()
                    && a1.func_235216_b_() == a2.func_235216_b_()
                    && a1.func_235218_c_() == a2.func_235218_c_()) {
                if (a1.func_242527_d() == a2.func_242527_d() && a1.func_242531_g() == a2.func_242531_g()) {
                    // The raw Optionals are compared by their contents. Absent on both sides
                    // matches, absent against present fails, and otherwise equals is tried in both
                    // directions.
                    Optional o1 = a1.func_242528_e();
                    Optional o2 = a2.func_242528_e();
                    Object obj1 = o1.isPresent() ? o1.get() : null;
                    Object obj2 = o2.isPresent() ? o2.get() : null;
                    if (obj1 != obj2 && (obj1 == null || !obj1.equals(obj2)) && (obj2 == null || !obj2.equals(obj1)))
                        return false;

                    o1 = a1.func_242529_f();
                    o2 = a2.func_242529_f();
                    obj1 = o1.isPresent() ? o1.get() : null;
                    obj2 = o2.isPresent() ? o2.get() : null;
                    if (obj1 != obj2 && (obj1 == null || !obj1.equals(obj2)) && (obj2 == null || !obj2.equals(obj1)))
                        return false;

                    return true;
                } else
                    return false;
            } else
                return false;
        } else
            return false;
    }

    public static Biome getBiomeAt(World w, BlockPos pos) {
        return getBiomeAt(w, getChunkAt(w, pos), pos);
    }

    /**
     * Gives null when the world, chunk or func_225549_i_ is null. isSameBiome then returns false,
     * so isBiomeAt is false.
     */
    public static Biome getBiomeAt(World w, IChunk chunk, BlockPos pos) {
        if (w != null && chunk != null && chunk.func_225549_i_() != null)
            return chunk.func_225549_i_().func_225526_b_(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        else
            return null;
    }

    /**
     * Gives an empty string when no chunk is found at pos.
     */
    public static String getBiomeKey(World w, BlockPos pos) {
        IChunk chunk = getChunkAt(w, pos);
        if (chunk != null) {
            Biome biome = chunk.func_225549_i_().func_225526_b_(pos.func_177958_n(), pos.func_177956_o(),
                    pos.func_177952_p());
            ResourceLocation location = getResourceLocation(biome);
            return getNamespace(location) + ":" + getPath(location);
        }
        return "";
    }

    public static boolean hasSpecialBlockInColumn(World w, IBlockReader reader, int px, int pz) {
        if (reader == null)
            return false;

        // The shifts round down to the chunk origin, since an arithmetic shift floors. Example:
        // px=37 becomes 32, and px=-5 becomes -16.
        px = (px >> 4) << 4;
        pz = (pz >> 4) << 4;

        BlockPos.Mutable testPos = new BlockPos.Mutable(0, 0, 0);

        // Scans from the top down and stops at the first special block, so high blocks are found
        // first.
        for (int y = 0xFF; y >= 0; y--)
            for (int z = 0x10; z >= 0; z--)
                for (int x = 0x10; x >= 0; x--)
                    if (isSpecialItemOrBlock(reader.func_180495_p(testPos.func_181079_c(px + x, y, pz + z))))
                        return true;

        return false;
    }

    /**
     * The box is a square 2*radius wide around x,z, spanning y 0 to 255. The first special stack
     * in any of the three inventory lists of any player inside ends the search.
     */
    public static boolean hasSpecialItemNearby(Object obj, World w, int x, int z, double radius) {
        AxisAlignedBB box = new AxisAlignedBB(x - radius, 0, z - radius, x + radius, 0xFF, z + radius);

        for (PlayerEntity player : getEntitiesInAABB(obj, PlayerEntity.class, w, box, null)) {
            for (ItemStack stack : player.field_71071_by.field_70462_a)
                if (isSpecialItemOrBlock(stack))
                    return true;

            for (ItemStack stack : player.field_71071_by.field_70460_b)
                if (isSpecialItemOrBlock(stack))
                    return true;

            for (ItemStack stack : player.field_71071_by.field_184439_c)
                if (isSpecialItemOrBlock(stack))
                    return true;
        }
        return false;
    }

    /**
     * Accepts an ItemStack, BlockState, Block or Item; anything else, including null, gives false.
     * Empty stacks are ignored. A stack of a BlockItem is also tested through its block, but a
     * bare Item is tested only as an item.
     */
    public static boolean isSpecialItemOrBlock(Object obj) {
        Item item = null;
        Block block = null;
        if (obj instanceof ItemStack && !((ItemStack) obj).func_190926_b()) {
            item = ((ItemStack) obj).func_77973_b();
            if (item instanceof BlockItem)
                block = ((BlockItem) item).func_179223_d();
        }

        if (obj instanceof BlockState)
            block = ((BlockState) obj).func_177230_c();

        if (obj instanceof Block)
            block = (Block) obj;

        if (obj instanceof Item)
            item = (Item) obj;

        if (item instanceof RareItem)
            return true;

        if ((block instanceof FoodBlock) || (block instanceof SpecialBlock))
            return true;

        return false;
    }

    /**
     * Ground-bound entities, with flight off and func_70090_H false, get a point snapped to a
     * block under the random column. Others get a free random offset.
     */
    public static BlockPos.Mutable findRandomPosNear(FlyingMobEntity entity, int range) {
        int x = (int) entity.posX;
        int y = (int) entity.posY;
        int z = (int) entity.posZ;
        if (!entity.isFlightEnabled() && !entity.func_70090_H()) {
            IBlockReader reader = resolveBlockReader(entity, entity.field_70170_p);

            return findRandomPosNear(x, y, z, reader, range);
        } else
            return findRandomPosNear(x, y, z, range);
    }

    public static BlockPos.Mutable findRandomPosNear(FlyingMobEntity entity, Entity source, int range) {
        int x = (int) entity.posX;
        int y = (int) entity.posY;
        int z = (int) entity.posZ;
        return findRandomPosNear(entity, x, y, z, range);
    }

    public static BlockPos.Mutable findRandomPosNear(FlyingMobEntity entity, int x, int y, int z, int range) {
        if (!entity.isFlightEnabled() && !entity.func_70090_H()) {
            IBlockReader reader = resolveBlockReader(entity, entity.field_70170_p);

            return findRandomPosNear(x, y, z, reader, range);
        } else
            return findRandomPosNear(x, y, z, range);
    }

    /**
     * nextInt(range*2) gives 0..2*range-1, so each offset falls in -range..range-1. Example: range
     * 4 gives offsets -4..3. range must be positive, or nextInt throws.
     */
    public static BlockPos.Mutable findRandomPosNear(int x, int y, int z, IBlockReader reader, int range) {
        int rangeDouble = range * 2;
        int px = (x + RandomHolder.rand.nextInt(rangeDouble)) - range;
        int py = (y + RandomHolder.rand.nextInt(rangeDouble)) - range;
        int pz = (z + RandomHolder.rand.nextInt(rangeDouble)) - range;

        // scan downwards from y for the first non-empty block, no lower than minY
        int minY = py - range;
        for (int i = y; i > minY && i >= 0; i--) {
            RandomHolder.mPos.func_181079_c(px, i, pz);
            BlockState state = reader.func_180495_p(RandomHolder.mPos);
            if (!isEmptyBlock(state))
                return RandomHolder.mPos.func_181079_c(px, i, pz);
        }
        // Reached when no non-empty block is found before the lower bound or y 0. The random point
        // is then used as is.
        return RandomHolder.mPos.func_181079_c(px, py, pz);
    }

    public static BlockPos.Mutable findRandomPosNear(BlockPos pos, int range) {
        return findRandomPosNear(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), range);
    }

    public static BlockPos.Mutable findRandomPosNear(int x, int y, int z, int range) {
        int rangeDouble = range * 2;
        return RandomHolder.mPos.func_181079_c(x + (RandomHolder.rand.nextInt(rangeDouble) - range),
                y + (RandomHolder.rand.nextInt(rangeDouble) - range),
                z + (RandomHolder.rand.nextInt(rangeDouble) - range));
    }

    public static BlockPos.Mutable findClearPointTowards(BlockPos pos, Entity entity, double radiusSq) {
        return findClearPointTowards(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
                entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), radiusSq);
    }

    public static BlockPos.Mutable findClearPointTowards(Entity entity, BlockPos pos, double radiusSq) {
        return findClearPointTowards(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(),
                pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), radiusSq);
    }

    public static BlockPos.Mutable findClearPointTowards(BlockPos pos, BlockPos pos2, double radiusSq) {
        return findClearPointTowards(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
                pos2.func_177958_n(), pos2.func_177956_o(), pos2.func_177952_p(), radiusSq);
    }

    /**
     * The yaw/pitch round trip turns start-to-end into a unit step. Degrees are radians times
     * 57.2957...; radians are degrees times 0.017453.... Example: end due +x gives yaw -90 and
     * pitch 0, so dx=1, dy=0, dz=0.
     */
    public static BlockPos.Mutable findClearPointTowards(double startX, double startY, double startZ, double endX,
                                                         double endY, double endZ, double radiusSq) {
        double x = endX - startX;
        double y = endY - startY;
        double z = endZ - startZ;
        double xzSq = Math.sqrt(x * x + z * z);
        double yaw = Math.atan2(z, x) * 57.29577951308232D - 90.0D;
        double pitch = -(Math.atan2(y, xzSq) * 57.29577951308232D);

        double f3 = Math.cos(-yaw * 0.01745329238474369D - 3.1415927410125732D);
        double f4 = Math.sin(-yaw * 0.01745329238474369D - 3.1415927410125732D);
        double f5 = -Math.cos(-pitch * 0.01745329238474369D);
        double f6 = Math.sin(-pitch * 0.01745329238474369D);

        double dx = f4 * f5;
        double dy = f6;
        double dz = f3 * f5;
        double distSq = 0.0D;
        double offset = 0.677D;
        // Walks up to 101 steps of 0.677 each, about 68.4 blocks in all. distSq holds the plain
        // distance walked, while radiusSq is compared against the squared distance. Example:
        // radiusSq=25 first passes at step 8 (5.416 blocks).
        for (int i = 100; i >= 0; --i) {
            distSq += offset;
            x = startX + dx * distSq;
            y = startY + dy * distSq;
            z = startZ + dz * distSq;
            double dX = x - startX;
            double dY = y - startY;
            double dZ = z - startZ;
            if (dX * dX + dY * dY + dZ * dZ > radiusSq)
                return RandomHolder.mPos.func_189532_c(x, y, z);
        }
        return RandomHolder.mPos.func_189532_c(dx, dy, dz);
    }

    /**
     * Matching is by substring after lowercasing, so "Smelter" matches on "smelt". A null name
     * throws.
     */
    public static boolean isHeatRelatedName(String s) {
        s = s.toLowerCase();
        return (s.indexOf("heat") != -1 || s.indexOf("fire") != -1 || s.indexOf("flame") != -1
                || s.indexOf("blaze") != -1 || s.indexOf("smelt") != -1 || s.indexOf("steam") != -1);
    }
}
