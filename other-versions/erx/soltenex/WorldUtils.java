/*
 * Static helpers that read and change the world and its inventories: collecting block positions in
 * a region, filling and emptying inventories, setting the axis of log and pillar states, checking
 * for rain, walking class hierarchies and pushing one entity toward another. The region scans read
 * block states from a ChunkCache when one is passed and from the World otherwise, and draw their
 * sampling rolls from the world's own random source, while the inventory helpers use
 * RandomSource.rand. Dropping an inventory spawns item entities holding copies of the stacks and
 * then resets each original through resetStack. The class helpers share one name fragment built
 * from char codes and stop climbing a hierarchy when a superclass name contains it.
 */
package erx.soltenex;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockLog;
import net.minecraft.block.BlockRotatedPillar;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;

public final class WorldUtils {

    /**
     * Same as the eight-argument form with the flag set to false.
     */
    public static IBlockState findBlockState(int x1, int y1, int z1, int x2, int y2, int z2, int out) {
        return findBlockState(x1, y1, z1, x2, y2, z2, out, false);
    }

    public static IBlockState findBlockState(int x1, int y1, int z1, int x2, int y2, int z2, int out,
            boolean b) {
        // Feeds the result of nearestFacing straight into chestStateFor; the flag only reaches
        // nearestFacing.
        return chestStateFor(nearestFacing(x1, y1, z1, x2, y2, z2, out, b));
    }

    /**
     * Resolves a Block and a meta value from a state, a block, an ItemBlock or an item stack, then
     * asks the block for a new tile entity; any other input, or a block that is not a
     * BlockContainer, gives null.
     */
    public static TileEntity getBlockEntityFor(World world, Object obj) {
        int meta = 0;
        Block block = null;

        if (obj instanceof IBlockState) {
            block = ((IBlockState) obj).func_177230_c();
            // Only the state and item-stack paths supply a meta value; a bare Block or ItemBlock
            // keeps meta 0.
            meta = block.func_176201_c((IBlockState) obj);
        } else if (obj instanceof Block) {
            block = (Block) obj;
        } else if (obj instanceof ItemBlock) {
            block = ((ItemBlock) obj).func_179223_d();
        } else if (obj instanceof ItemStack) {
            ItemStack stack = (ItemStack) obj;
            Item item = stack.func_77973_b();
            // An item stack whose item is not an ItemBlock leaves block null, so the method
            // returns null.
            if (item instanceof ItemBlock) {
                block = ((ItemBlock) item).func_179223_d();
                meta = stack.func_77960_j();
            }
        }

        if (block instanceof BlockContainer)
            return ((BlockContainer) block).func_149915_a(world, meta);
        return null;
    }

    /**
     * Walks every slot from last to first and, with a 1 in minCount chance per slot, writes a
     * fresh stack built from obj2 and meta; returns true if at least one slot was written and
     * false when obj is not an IInventory.
     */
    public static boolean fillInventoryWithLoot(Object obj, Object obj2, int meta, int minCount, int baseCount,
            int extraCount) {
        boolean filled = false;
        if (obj instanceof IInventory) {
            // A minCount of zero or less is treated as 1, which makes every slot a hit.
            if (minCount <= 0) minCount = 1;
            IInventory inv = (IInventory) obj;
            for (int i = inv.func_70302_i_() - 1; i >= 0; i--) {
                if (minCount > 1 && RandomSource.rand.nextInt(minCount) != 0) continue;

                // A new stack is built for each slot, so no two slots share one ItemStack object.
                ItemStack stack = ModItems.toItemStack(obj2, meta);
                if (!stack.func_190926_b()) {
                    int count = baseCount;
                    // The count is baseCount plus a roll in [0, extraCount); for example baseCount
                    // 2 and extraCount 3 give 2, 3 or 4, while an extraCount of 1 or less always
                    // gives baseCount.
                    if (extraCount > 1) count += RandomSource.rand.nextInt(extraCount);
                    stack.func_190920_e(count);
                    // The slot is overwritten whatever it held before.
                    inv.func_70299_a(i, stack);
                    filled = true;
                }
            }
        }
        return filled;
    }

    public static boolean fillInventoryWithBooks(Object obj, int minCount, int count) {
        return fillInventoryWithBooks(obj, minCount, count, false);
    }

    /**
     * Same slot walk and 1 in minCount chance as fillInventoryWithLoot, but each hit slot gets a
     * new stack of one fixed item with enchantments applied by BookHelper using count and flag;
     * unlike the loot version no stack is skipped, so the result is true whenever any slot was
     * hit.
     */
    public static boolean fillInventoryWithBooks(Object obj, int minCount, int count, boolean flag) {
        boolean filled = false;
        if (obj instanceof IInventory) {
            if (minCount <= 0) minCount = 1;
            IInventory inv = (IInventory) obj;
            for (int i = inv.func_70302_i_() - 1; i >= 0; i--) {
                if (minCount > 1 && RandomSource.rand.nextInt(minCount) != 0) continue;

                ItemStack stack = new ItemStack(Items.field_151134_bR);
                BookHelper.applyEnchantments(stack, count, flag);
                inv.func_70299_a(i, stack);
                filled = true;
            }
        }
        return filled;
    }

    /**
     * Uses the world both as World and as block source, with the same range on all three axes.
     */
    public static List<BlockPos> collectMatchingBlocks(World world, BlockPos pos, IBlockState state, int range,
            int rng) {
        return collectMatchingBlocks(world, world, pos, state, range, range, range, rng);
    }

    /**
     * Scans a column region centred on pos2 in X and Z and starting at pos2's Y, adding positions
     * whose block equals the state's block; when that block is null every sampled position is
     * added without reading the world.
     */
    public static List<BlockPos> collectMatchingBlocks(World world, IBlockAccess blockAccess, BlockPos pos2,
            IBlockState state, int rX, int rY, int rZ, int rng) {
        List<BlockPos> list = new ArrayList<BlockPos>();

        int px = pos2.func_177958_n();
        int py = pos2.func_177956_o();
        int pz = pos2.func_177952_p();

        // Integer halving centres the span: px 10 with rX 5 gives X 8 to 12, but rX 4 gives X 8 to
        // 11, one more column below the centre than above.
        int fxX = px - Math.abs(rX) / 2;
        int fxZ = pz - Math.abs(rZ) / 2;

        Block b1 = state.func_177230_c();

        // One mutable position is reused for every lookup, and a new BlockPos is stored for each
        // match so list entries are not changed by later lookups.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(0, 0, 0);

        // The cached access is used only when it is a ChunkCache; any other IBlockAccess is
        // ignored and reads go to the world.
        if (blockAccess instanceof ChunkCache) {
            ChunkCache kcc = (ChunkCache) blockAccess;

            // Y runs from py up to py + rY - 1; an rY of 0 matches neither branch and returns an
            // empty list.
            if (rY > 0) {
                for (int x = 0; x < rX; x++) {
                    for (int z = 0; z < rZ; z++) {
                        for (int y = 0; y < rY; y++) {
                            // With rng above 1 each position survives with a 1 in rng chance,
                            // drawn before any block is read, so skipped positions cost no lookup.
                            if (rng > 1 && world.field_73012_v.nextInt(rng) != 0) continue;
                            if (b1 == null) {
                                list.add(new BlockPos(fxX + x, py + y, fxZ + z));
                            } else {
                                pos.func_181079_c(fxX + x, py + y, fxZ + z);
                                IBlockState sta = kcc.func_180495_p(pos);
                                if (sta.func_177230_c() == b1) list.add(new BlockPos(fxX + x, py + y, fxZ + z));
                            }
                        }
                    }
                }
            } else if (rY < 0) {
                for (int x = 0; x < rX; x++) {
                    for (int z = 0; z < rZ; z++) {
                        for (int y = rY - 1; y >= 0; y--) {
                            if (rng > 1 && world.field_73012_v.nextInt(rng) != 0) continue;
                            if (b1 == null) {
                                list.add(new BlockPos(fxX + x, py + y, fxZ + z));
                            } else {
                                pos.func_181079_c(fxX + x, py + y, fxZ + z);
                                IBlockState sta = kcc.func_180495_p(pos);
                                if (sta.func_177230_c() == b1) list.add(new BlockPos(fxX + x, py + y, fxZ + z));
                            }
                        }
                    }
                }
            }
        } else {
            // Same loops as the ChunkCache branch, reading states from the world.
            if (rY > 0) {
                for (int x = 0; x < rX; x++) {
                    for (int z = 0; z < rZ; z++) {
                        for (int y = 0; y < rY; y++) {
                            if (rng > 1 && world.field_73012_v.nextInt(rng) != 0) continue;
                            if (b1 == null) {
                                list.add(new BlockPos(fxX + x, py + y, fxZ + z));
                            } else {
                                pos.func_181079_c(fxX + x, py + y, fxZ + z);
                                IBlockState sta = world.func_180495_p(pos);
                                if (sta.func_177230_c() == b1) list.add(new BlockPos(fxX + x, py + y, fxZ + z));
                            }
                        }
                    }
                }
            } else if (rY < 0) {
                for (int x = 0; x < rX; x++) {
                    for (int z = 0; z < rZ; z++) {
                        for (int y = rY - 1; y >= 0; y--) {
                            if (rng > 1 && world.field_73012_v.nextInt(rng) != 0) continue;
                            if (b1 == null) {
                                list.add(new BlockPos(fxX + x, py + y, fxZ + z));
                            } else {
                                pos.func_181079_c(fxX + x, py + y, fxZ + z);
                                IBlockState sta = world.func_180495_p(pos);
                                if (sta.func_177230_c() == b1) list.add(new BlockPos(fxX + x, py + y, fxZ + z));
                            }
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * Uses the world as the block source and the same extent on all three axes.
     */
    public static List<BlockPos> collectMatchingBlocksInBox(World world, BlockPos pos, IBlockState state,
            int range, int rng) {
        return collectMatchingBlocksInBox(world, world, pos, state, range, range, range, rng);
    }

    /**
     * Keeps the caller's block access and repeats one extent on all three axes.
     */
    public static List<BlockPos> collectMatchingBlocksInBox(World world, IBlockAccess blockAccess,
            BlockPos pos, IBlockState state, int range, int rng) {
        return collectMatchingBlocksInBox(world, blockAccess, pos, state, range, range, range, rng);
    }

    // Collects the blocks of the state's block inside the cuboid that starts at pos2 and spans rX, rY and rZ
    // (a negative extent grows toward lower coordinates); each candidate is kept with a chance of 1 in rng.
    // Positions are listed with X outermost, then Z, then Y.

    public static List<BlockPos> collectMatchingBlocksInBox(World world, IBlockAccess blockAccess,
            BlockPos pos2, IBlockState state, int rX, int rY, int rZ, int rng) {
        List<BlockPos> list = new ArrayList<BlockPos>();

        int px = pos2.func_177958_n();
        int py = pos2.func_177956_o();
        int pz = pos2.func_177952_p();

        // The box corner starts at pos2 and moves down on any axis whose extent is negative, so
        // the loops below always count upward.
        int fxX = px;
        int fxY = py;
        int fxZ = pz;

        Block b1 = state.func_177230_c();

        // Example: X 5 with rX -3 sets the corner to X 2, and the inclusive loop then covers X 2
        // to 5.
        if (rX < 0) {
            rX = Math.abs(rX);
            fxX -= rX;
        }

        if (rY < 0) {
            rY = Math.abs(rY);
            fxY -= rY;
        }

        if (rZ < 0) {
            rZ = Math.abs(rZ);
            fxZ -= rZ;
        }

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(0, 0, 0);

        if (blockAccess instanceof ChunkCache) {
            ChunkCache kcc = (ChunkCache) blockAccess;

            // Bounds are inclusive, so each axis covers extent + 1 positions; extent 0 still
            // checks pos2's own layer.
            for (int x = 0; x <= rX; x++) {
                for (int z = 0; z <= rZ; z++) {
                    for (int y = 0; y <= rY; y++) {
                        if (rng > 1 && world.field_73012_v.nextInt(rng) != 0) continue;
                        if (b1 == null) {
                            list.add(new BlockPos(fxX + x, fxY + y, fxZ + z));
                        } else {
                            pos.func_181079_c(fxX + x, fxY + y, fxZ + z);
                            IBlockState sta = kcc.func_180495_p(pos);
                            if (sta.func_177230_c() == b1)
                                    list.add(new BlockPos(fxX + x, fxY + y, fxZ + z));
                        }
                    }
                }
            }
        } else {
            for (int x = 0; x <= rX; x++) {
                for (int z = 0; z <= rZ; z++) {
                    for (int y = 0; y <= rY; y++) {
                        if (rng > 1 && world.field_73012_v.nextInt(rng) != 0) continue;
                        if (b1 == null) {
                            list.add(new BlockPos(fxX + x, fxY + y, fxZ + z));
                        } else {
                            pos.func_181079_c(fxX + x, fxY + y, fxZ + z);
                            IBlockState sta = world.func_180495_p(pos);
                            if (sta.func_177230_c() == b1)
                                    list.add(new BlockPos(fxX + x, fxY + y, fxZ + z));
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * Logs are handled first because they take a BlockLog.EnumAxis on their own property rather
     * than an EnumFacing.Axis.
     */
    public static IBlockState withLogAxis(IBlockState state, EnumFacing.Axis axis) {
        Block block = state.func_177230_c();

        if (block instanceof BlockLog) {
            BlockLog.EnumAxis eaxi = BlockLog.EnumAxis.NONE;
            // A null axis leaves NONE, so a log still gets a value set, unlike the pillar case
            // below.
            if (axis == EnumFacing.Axis.X) eaxi = BlockLog.EnumAxis.X;
            else if (axis == EnumFacing.Axis.Y) eaxi = BlockLog.EnumAxis.Y;
            else if (axis == EnumFacing.Axis.Z) eaxi = BlockLog.EnumAxis.Z;
            return state.func_177226_a(BlockLog.field_176299_a, eaxi);
        }
        // Blocks that are neither logs nor rotated pillars, and pillars given a null axis, come
        // back unchanged.
        if (axis == null || !(block instanceof BlockRotatedPillar)) {
            return state;
        }
        return state.func_177226_a(BlockRotatedPillar.field_176298_M, axis);
    }

    /**
     * Returns true for boss entities, the reverse of the entity's non-boss check.
     */
    public static boolean isBoss(Entity e) {
        return !e.func_184222_aU();
    }

    /**
     * Reads through the block cache obtained for the entity, in the entity's own world.
     */
    public static boolean isRainingAt(Entity ety, BlockPos pos) {
        ChunkCache kcc = asBlockCache(ety);
        return isRainingAt(ety.field_70170_p, kcc, pos);
    }

    /**
     * Each check returns false as soon as it fails: no cache, no rain in the world, a biome that
     * fails its rain check, then sky exposure at pos.
     */
    public static boolean isRainingAt(World w, ChunkCache kcc, BlockPos pos) {
        if (kcc == null) return false;
        if (!w.func_72896_J()) return false;
        Biome b = kcc.func_180494_b(pos);
        if (!b.func_76738_d()) return false;
        return kcc.isExposedToSky(pos);
    }

    public static boolean isOutsideBuildHeight(BlockPos pos) {
        return isOutsideBuildHeight(pos.func_177956_o());
    }

    /**
     * Heights 0 to 255 inclusive are inside; 256 or -1 count as outside.
     */
    public static boolean isOutsideBuildHeight(int y) {
        if (y > 255) return true;
        if (y < 0) return true;
        return false;
    }

    /**
     * Uses the same char-code fragment that reduceToBaseClasses builds.
     */
    public static Class findBaseClass(final Class q) {
        return findBaseClass(q, RandomSource.fromCharCodes(110, 101, 116, 46, 109, 105,
                110, 101, 99, 114, 97, 102, 116, 46));
    }

    // Walks up the hierarchy and returns the last class whose superclass name does not contain s.
    public static Class findBaseClass(final Class q, String s) {
        Class o = q;
        int i = 100;
        // The walk is capped at 100 steps; if it runs out the original class q is returned, not
        // the last one reached.
        while (i-- > 0) {
            Class c = o.getSuperclass();
            // A class with no superclass, such as an interface, returns itself.
            if (null == c) return o;
            if (c.getName().indexOf(s) != -1) return o;
            o = c;
        }
        return q;
    }

    /**
     * Rewrites the caller's list in place: each class is first lifted at most two levels toward
     * its base, then duplicates and redundant entries are removed.
     */
    public static void reduceToBaseClasses(List<Class> list0) {
        ArrayList<Class> list = new ArrayList();
        list.addAll(list0);
        list0.clear();

        final String s = RandomSource.fromCharCodes(110, 101, 116, 46, 109, 105, 110, 101,
                99, 114, 97, 102, 116, 46);

        // If the direct superclass name holds the fragment the class itself is kept; otherwise the
        // superclass is used, or the grandparent when its name also lacks the fragment.
        for (Class cls : list) {
            Class c1 = cls.getSuperclass();
            if (c1.getName().indexOf(s) != -1) {
                c1 = cls;
            } else {
                Class c2 = c1.getSuperclass();
                if (c2.getName().indexOf(s) == -1) {
                    c1 = c2;
                }
            }

            // Classes that lift to the same result are stored once, in first-seen order.
            if (!list0.contains(c1)) list0.add(c1);
        }

        // Back to front, any earlier entry that is the same as or a subclass of a later entry is
        // marked null, leaving the later, wider class.
        for (int i = list0.size() - 1; i >= 0; i--) {
            Class c1 = list0.get(i);
            if (c1 == null) continue;
            for (int i2 = i - 1; i2 >= 0; i2--) {
                if (c1.isAssignableFrom(list0.get(i2))) {
                    list0.set(i2, null);
                }
            }
        }

        // Marked entries are removed from the end backwards so removals do not shift indices still
        // to be visited.
        for (int i = list0.size() - 1; i >= 0; i--) {
            Class c1 = list0.get(i);
            if (c1 == null) list0.remove(i);
        }
    }

    /**
     * Rebuilds the list in place, keeping the first occurrence of each class and the original
     * order.
     */
    public static void removeDuplicates(List<Class> list0) {
        ArrayList<Class> list = new ArrayList();
        list.addAll(list0);
        list0.clear();

        for (Class c : list) {
            if (!list0.contains(c)) {
                list0.add(c);
            }
        }
    }

    /**
     * Multiplies by ModConfig.distanceScale; the float overload does the same for float values.
     */
    public static double scaleByFactor(double d0) {
        return d0 * ModConfig.distanceScale;
    }

    public static float scaleByFactor(float f0) {
        return f0 * ModConfig.distanceScale;
    }

    /**
     * Drops from the entity's position raised by 0.3 and, through dropInventory, tags the items
     * with the entity's name when it is an EntityLivingBase.
     */
    public static void dropInventoryFromEntity(Entity ety, IInventory inv) {
        dropInventory(ety, ety.field_70170_p, ety.field_70165_t, ety.field_70163_u + 0.3D, ety.field_70161_v, inv);
    }

    /**
     * Integer block coordinates are moved to the block centre in X and Z and 0.3 up in Y.
     */
    public static void dropInventoryAt(World world, int x, int y, int z, IInventory inv) {
        dropInventoryAt(world, (double) x + 0.5D, (double) y + 0.3D, (double) z + 0.5D, inv);
    }

    public static void dropInventoryAt(World world, double x, double y, double z, IInventory inv) {
        dropInventory(null, world, x, y, z, inv);
    }

    /**
     * For every slot whose stack passes the check, spawns an item entity with a random offset and
     * velocity and then resets the slot's stack.
     */
    public static void dropInventory(Entity e, World world, double x, double y, double z, IInventory inv) {
        String s = null;
        // Only a living entity supplies a name string; for null or other entities the dropped
        // items get none.
        if (e instanceof EntityLivingBase) {
            s = ((EntityLivingBase) e).func_70005_c_();
        }

        int mx = inv.func_70302_i_();
        for (int i = 0; i < mx; i++) {
            ItemStack stack = inv.func_70301_a(i);
            if (stack.func_190926_b()) continue;
            // nextGaussian centres on 0, so subtracting 0.5 shifts each value: X and Z velocity
            // average -0.11, Y velocity averages 0.09, and each offset averages -0.25.
            double motx = (RandomSource.rand.nextGaussian() - 0.5D) * 0.22D;
            double moty = (RandomSource.rand.nextGaussian() - 0.5D) * 0.22D + 0.2D;
            double motz = (RandomSource.rand.nextGaussian() - 0.5D) * 0.22D;
            double d0 = (RandomSource.rand.nextGaussian() - 0.5D) * 0.5D;
            double d1 = (RandomSource.rand.nextGaussian() - 0.5D) * 0.5D;
            double d2 = (RandomSource.rand.nextGaussian() - 0.5D) * 0.5D;
            // The item entity takes the stack returned by func_77946_l before resetStack runs, so
            // the reset does not change what is dropped.
            EntityItem ei = new EntityItem(world, x + d0, y + d1, z + d2, stack.func_77946_l());
            if (s != null) ei.func_145799_b(s);
            resetStack(stack);
            ei.field_70159_w = motx;
            ei.field_70181_x = moty;
            ei.field_70179_y = motz;
            world.func_72838_d(ei);
        }
    }

    /**
     * Returns early for null or for a stack that fails the check; otherwise sets the count to zero
     * and writes two fields by reflection.
     */
    public static void resetStack(ItemStack i) {
        if (i == null || i.func_190926_b()) return;
        i.func_190920_e(0);
        // Fields are located through AlternativeKeys keys rather than direct access; the item
        // becomes ModItems.EMPTY and the flag field is set true.
        ReflectUtils.setField(AlternativeKeys.STACK_ITEM, i,
                ModItems.EMPTY);
        ReflectUtils.setField(AlternativeKeys.STACK_EMPTY_FLAG, i,
                true);
    }

    /**
     * Passes ety2 to moveEntityToward with ety's position as the target, raised to the middle of
     * ety's bounding box.
     */
    public static void pushEntityTowards(Entity ety, Entity ety2, float miSpd, float mxSpd, float sq) {
        double x = ety.field_70165_t;
        double y = ety.field_70163_u;
        double z = ety.field_70161_v;
        AxisAlignedBB AABB = ety.func_174813_aQ();
        if (AABB != null) {
            // Adds half the box height to the position; a box 1.8 tall lifts the target by 0.9.
            y += (AABB.field_72337_e - AABB.field_72338_b) / 2.0D;
        }
        moveEntityToward(ety2, x, y, z, miSpd, mxSpd, sq);
    }

}
