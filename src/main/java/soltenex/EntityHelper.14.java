package soltenex;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.enchantment.BindingCurseEnchantment;
import net.minecraft.enchantment.DamageEnchantment;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.FireAspectEnchantment;
import net.minecraft.enchantment.KnockbackEnchantment;
import net.minecraft.enchantment.ProtectionEnchantment;
import net.minecraft.enchantment.SweepingEnchantment;
import net.minecraft.enchantment.VanishingCurseEnchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * Entity and block helper methods.
 */
public final class EntityHelper {
    /**
     * Multiplies the entity's motion per axis; Double.MAX_VALUE leaves that axis unchanged.
     */
    public static void scaleMotion(Entity entity, double dvx, double dvy, double dvz) {
        // Null motion leaves the entity untouched. Example: motion (0.4, -0.2, 1.0) scaled by
        // (0.5, MAX_VALUE, 0) becomes (0.2, -0.2, 0.0).
        Vector3d motion = FieldAccess.getValue(AbilityType.motionField, entity, Vector3d.class);
        if (motion == null) {
            return;
        }
        if (dvx == Double.MAX_VALUE) {
            dvx = motion.field_72450_a;
        } else {
            dvx = motion.field_72450_a * dvx;
        }
        if (dvy == Double.MAX_VALUE) {
            dvy = motion.field_72448_b;
        } else {
            dvy = motion.field_72448_b * dvy;
        }
        if (dvz == Double.MAX_VALUE) {
            dvz = motion.field_72449_c;
        } else {
            dvz = motion.field_72449_c * dvz;
        }
        // A new vector is written back rather than changing the one that was read.
        motion = new Vector3d(dvx, dvy, dvz);
        FieldAccess.setValue(AbilityType.motionField, entity, motion);
    }

    /**
     * Knockback defaults to true.
     */
    public static boolean attackEntity(Entity attacker, LivingEntity target, DamageSource source, float amount, int deathChance) {
        return attackEntity(attacker, target, source, amount, deathChance, true);
    }

    public static boolean attackEntity(Entity attacker, LivingEntity target, DamageSource source, float amount, int deathChance, boolean knockback) {
        boolean success = false;
        // Captured before any damage so the tracker gets the pre-hit value and the same health can
        // be restored later.
        float previousHealth = getHealthBefore(target);
        if (target.func_110142_aN() != null) {
            target.func_110142_aN().func_94547_a(source, previousHealth, amount);
        }

        // This branch is taken only when func_70097_a accepts the hit and neither exemption check
        // holds. In every other case the else branch forces knockback, may kill, and reports
        // success.
        if (target.func_70097_a(source, amount) && !target.func_190530_aW() && !target.func_180431_b(source)) {
            success = !isAttackable(target);
        } else {
            // Pushes with strength 0.3 along the x/z offset from target to attacker.
            applyKnockback(target, 0.3, attacker.func_226277_ct_() - target.func_226277_ct_(),
                    attacker.func_226281_cx_() - target.func_226281_cx_());
            // With deathChance of 1 or less the kill always runs; otherwise it runs with
            // probability 1/deathChance (5 gives one in five). The `<= 1` test short-circuits
            // first, so nextInt never sees a non-positive bound, which it would reject.
            if (deathChance <= 1 || target.field_70170_p.field_73012_v.nextInt(deathChance) == 0) {
                // Health is set back to 0 before each handler, death call and removal, so each
                // step sees a zeroed target.
                setHealthClamped(target, 0.0F);
                invokeHandlerIfPresent(target);
                setHealthClamped(target, 0.0F);
                target.func_70645_a(source);
                setHealthClamped(target, 0.0F);
                invokeHandlerIfPresent(target);
                setHealthClamped(target, 0.0F);
                invokeHandlerIfPresent(target);
                setHealthClamped(target, 0.0F);
                removeEntity(target);
                setFlag(target, 0, false);
            }

            success = true;
        }

        if (attacker instanceof FlyingMobEntity) {
            ((FlyingMobEntity) attacker).playHurtSound(target, source);
        }

        // Both branches end here: health returns to its pre-hit value, then applyDamage runs with
        // the caller's knockback flag.
        setHealthClamped(target, previousHealth);
        applyDamage(target, source, amount, knockback);
        return success;
    }

    public static boolean invokeHandlerIfPresent(LivingEntity entity) {
        if (AbilityType.hook != null) {
            try {
                // Any Throwable from the hook is swallowed, so true means only that a hook was
                // set, not that the call succeeded.
                AbilityType.hook.method.invoke(entity);
            } catch (Throwable ignored) {
            }

            return true;
        } else {
            return false;
        }
    }

    public static BlockState getBlockState(Entity entity, BlockPos pos) {
        IBlockReader world = resolveBlockReader(entity, entity.field_70170_p);
        return getBlockState(world, pos);
    }

    public static BlockState getBlockState(IBlockReader apw, BlockPos pos) {
        // A null reader yields the default state of Blocks.field_150350_a, in line with
        // isEmptyBlock treating a null world as empty.
        return apw != null ? apw.func_180495_p(pos) : Blocks.field_150350_a.func_176223_P();
    }

    public static boolean isEmptyBlock(Entity entity, BlockPos pos) {
        // FlyingMobEntity always uses collisionContext here, even without hasCollisionContext; if
        // it is null, the null-world rule reports empty.
        return entity instanceof FlyingMobEntity
                ? isEmptyBlock(((FlyingMobEntity) entity).collisionContext, pos)
                : isEmptyBlock(entity.field_70170_p, pos);
    }

    public static boolean isEmptyBlock(IBlockReader world, BlockPos pos) {
        if (world == null) {
            return true;
        } else {
            Block block = world.func_180495_p(pos).func_177230_c();
            return block == Blocks.field_150350_a || block == Blocks.field_201941_jj || block == Blocks.field_201940_ji;
        }
    }

    public static boolean isEmptyBlock(BlockState state) {
        return isEmptyBlock(state.func_177230_c());
    }

    public static boolean isEmptyBlock(Block block) {
        return block == Blocks.field_150350_a || block == Blocks.field_201941_jj || block == Blocks.field_201940_ji;
    }

    public static void removeBlock(Entity entity, BlockPos pos) {
        if (entity instanceof FlyingMobEntity) {
            ((FlyingMobEntity) entity).collisionContext.setBlockState(pos, Blocks.field_150350_a.func_176223_P(), 2, 0);
        } else {
            entity.field_70170_p.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 2);
        }
    }

    public static void removeBlock(Entity entity, BlockPos pos, int flags) {
        if (entity instanceof FlyingMobEntity) {
            ((FlyingMobEntity) entity).collisionContext.setBlockState(pos, Blocks.field_150350_a.func_176223_P(), flags, 0);
        } else {
            entity.field_70170_p.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), flags);
        }
    }

    public static void removeBlock(World world, BlockPos pos) {
        world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 2);
    }

    /**
     * depth reaches only the collisionContext path; the world call ignores it.
     */
    public static void removeBlock(Entity entity, BlockPos pos, int flags, int depth) {
        if (entity instanceof FlyingMobEntity) {
            ((FlyingMobEntity) entity).collisionContext.setBlockState(pos, Blocks.field_150350_a.func_176223_P(), flags, depth);
        } else {
            entity.field_70170_p.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), flags);
        }
    }

    /**
     * The cache path uses flags 2 while the world path uses 3.
     */
    public static void setBlock(Entity entity, BlockPos pos, BlockState state) {
        if (entity instanceof FlyingMobEntity) {
            ((FlyingMobEntity) entity).collisionContext.setBlockState(pos, state, 2, 0);
        } else {
            entity.field_70170_p.func_180501_a(pos, state, 3);
        }
    }

    public static void setBlock(Entity entity, BlockPos pos, BlockState state, int flags) {
        if (entity instanceof FlyingMobEntity) {
            ((FlyingMobEntity) entity).collisionContext.setBlockState(pos, state, flags, 0);
        } else {
            entity.field_70170_p.func_180501_a(pos, state, flags);
        }
    }

    public static void setBlock(Entity entity, BlockPos pos, BlockState state, int flags, int depth) {
        if (entity instanceof FlyingMobEntity) {
            ((FlyingMobEntity) entity).collisionContext.setBlockState(pos, state, flags, depth);
        } else {
            entity.field_70170_p.func_180501_a(pos, state, flags);
        }
    }

    public static AxisAlignedBB getCollisionBox(Entity entity, BlockPos pos) {
        IBlockReader world = entity instanceof FlyingMobEntity ? ((FlyingMobEntity) entity).collisionContext : entity.field_70170_p;
        BlockState state = getBlockState(world, pos);
        return getCollisionBox(world, state, pos);
    }

    public static AxisAlignedBB getCollisionBox(IBlockReader world, BlockPos pos) {
        BlockState state = getBlockState(world, pos);
        return getCollisionBox(world, state, pos);
    }

    public static AxisAlignedBB getCollisionBox(IBlockReader world, BlockState state, BlockPos pos) {
        VoxelShape shape = state.func_215685_b(world, pos, ISelectionContext.func_216377_a());
        // An empty shape or BlockTypes.ignoredShape counts as no collision.
        if (!shape.func_197766_b() && shape != BlockTypes.ignoredShape) {
            AxisAlignedBB box = shape.func_197752_a();
            // A box with zero or negative extent on any axis is also null, so a shape 0 units tall
            // returns null.
            return box == null || box.field_72336_d - box.field_72340_a <= 0.0 || box.field_72337_e - box.field_72338_b <= 0.0 || box.field_72334_f - box.field_72339_c <= 0.0 ? null : box;
        } else {
            return null;
        }
    }

    public static boolean hasLargeCollision(Entity entity, BlockPos pos) {
        AxisAlignedBB box = getCollisionBox(entity, pos);
        if (box == null) {
            return false;
        } else {
            // One axis of at least 0.5 is enough: 1 x 0.5 x 1 qualifies, 0.4 on every axis does
            // not.
            return box.field_72336_d - box.field_72340_a >= 0.5 || box.field_72337_e - box.field_72338_b >= 0.5 || box.field_72334_f - box.field_72339_c >= 0.5;
        }
    }

    public static boolean isOpenStandSpace(Entity entity, BlockPos pos) {
        // Falls back to the entity's own world only when no reader resolves.
        IBlockReader world = resolveBlockReader(entity);
        if (world == null) {
            world = entity.field_70170_p;
        }

        return isOpenStandSpace(world, pos);
    }

    public static boolean isOpenStandSpace(Entity entity, BlockState state, BlockPos pos) {
        IBlockReader world = resolveBlockReader(entity);
        if (world == null) {
            world = entity.field_70170_p;
        }

        return isOpenStandSpace(world, state, pos);
    }

    public static boolean isOpenStandSpace(IBlockReader world, BlockPos pos) {
        return isOpenStandSpace(world, world.func_180495_p(pos), pos);
    }

    public static boolean isOpenStandSpace(IBlockReader world, BlockState state, BlockPos pos) {
        Material material = state.func_185904_a();
        return !material.func_76224_d()
                && material != Material.field_151586_h
                && material != Material.field_151587_i
                && !isOpenSpace(world, state, pos)
                && getCollisionBox(world, pos) == null;
    }

    public static LocalBlockCache resolveInventory(Object obj) {
        // Resolution order: a FlyingMobEntity with a context, then the object itself, then an
        // ExoflameDeviceTileEntity's blockView, else null. A FlyingMobEntity without a context
        // falls through to the later checks.
        if (obj instanceof FlyingMobEntity && ((FlyingMobEntity) obj).hasCollisionContext()) {
            return ((FlyingMobEntity) obj).collisionContext;
        } else if (obj instanceof LocalBlockCache) {
            return (LocalBlockCache) obj;
        } else {
            return obj instanceof ExoflameDeviceTileEntity ? ((ExoflameDeviceTileEntity) obj).blockView : null;
        }
    }

    public static IBlockReader resolveBlockReader(Object obj) {
        if (obj instanceof FlyingMobEntity && ((FlyingMobEntity) obj).hasCollisionContext()) {
            return ((FlyingMobEntity) obj).collisionContext;
        } else if (obj instanceof IBlockReader) {
            return (IBlockReader) obj;
        } else {
            return obj instanceof ExoflameDeviceTileEntity ? ((ExoflameDeviceTileEntity) obj).blockView : null;
        }
    }

    public static IBlockReader resolveBlockReader(Object obj, IBlockReader fallback) {
        IBlockReader reader = resolveBlockReader(obj);
        return reader != null ? reader : fallback;
    }

    public static boolean isExcludedEnchantment(ItemStack stack, Enchantment enchantment) {
        if (enchantment instanceof BindingCurseEnchantment) {
            return true;
        } else if (enchantment instanceof VanishingCurseEnchantment) {
            return true;
        } else if (enchantment instanceof KnockbackEnchantment) {
            return true;
        } else if (enchantment instanceof FireAspectEnchantment) {
            return true;
        } else if (enchantment instanceof SweepingEnchantment && !(stack.func_77973_b() instanceof SwordItem)) {
            return true;
        } else {
            // Of the DamageEnchantment variants, only the one with field_77361_a equal to 0 is
            // kept.
            return enchantment instanceof DamageEnchantment && ((DamageEnchantment) enchantment).field_77361_a != 0;
        }
    }

    public static boolean isExcludedProtection(ItemStack stack, Enchantment enchantment) {
        if (enchantment instanceof BindingCurseEnchantment) {
            return true;
        } else if (enchantment instanceof VanishingCurseEnchantment) {
            return true;
        } else {
            if (enchantment instanceof ProtectionEnchantment) {
                ProtectionEnchantment prot = (ProtectionEnchantment) enchantment;
                // Only the ALL and FALL protection types are excluded; every other enchantment
                // falls through to false.
                if (prot.field_77356_a == ProtectionEnchantment.Type.ALL || prot.field_77356_a == ProtectionEnchantment.Type.FALL) {
                    return true;
                }
            }

            return false;
        }
    }

    public static boolean isNotSolidSide(IBlockReader world, BlockState state, BlockPos pos) {
        return !state.func_200015_d(world, pos);
    }

    public static boolean isEmptyAt(IBlockReader world, BlockPos pos) {
        return hasSupportedNeighbors(world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }
}
