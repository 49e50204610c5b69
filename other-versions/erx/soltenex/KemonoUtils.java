/*
 * Static helpers for entity sounds, attack bookkeeping, moving item stacks into inventories, and
 * reading or writing non-public fields through the handles held in AlternativeKeys. Stack moves
 * follow one path. transferStack asks findAvailableSlots for candidate slots, which are filtered
 * by canInsertIntoSlot and areStacksMergeable. It then hands each slot to insertIntoSlot until one
 * reports completion. The candidate search fills a single static list, so each result must be used
 * or copied before the next search.
 */
package erx.soltenex;

import com.google.common.collect.Sets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class KemonoUtils
{
    // Shared result list, cleared and refilled by every findAvailableSlots call.
    private static final List<Integer> cachedIds;

    public static boolean isEntityActive(final Entity entity) {
        return entity != null && entity.isAddedToWorld() && entity.field_70175_ag;
    }

    /**
     * The pitch is 1 + (a - b) * 0.2 with a and b from nextFloat in [0, 1), so it falls between
     * 0.8 and 1.2; for a = 0.9 and b = 0.4 it is 1.1. The volume is fixed at 0.5, and null is
     * passed as the first argument.
     */
    public static void playEntitySound(final Entity entity, final SoundEvent sound) {
        final double x = entity.field_70165_t;
        final double y = entity.field_70163_u;
        final double z = entity.field_70161_v;
        entity.field_70170_p.func_184148_a((EntityPlayer)null, x, y, z, sound, entity.func_184176_by(), 0.5f, (entity.field_70170_p.field_73012_v.nextFloat() - entity.field_70170_p.field_73012_v.nextFloat()) * 0.2f + 1.0f);
    }

    public static void playHurtSound(final Entity entity, final DamageSource damageSource) {
        final SoundEvent sound = getHurtSound(entity, damageSource);
        if (sound != null) {
            playEntitySound(entity, sound);
        }
    }

    /**
     * The method is called reflectively with the damage source. A missing handle, a non-living
     * entity, a thrown error or a non-SoundEvent result all yield null, so callers only need a
     * null check.
     */
    public static SoundEvent getHurtSound(final Entity entity, final DamageSource damageSource) {
        if (AlternativeKeys.hurtSoundMethod != null && entity instanceof EntityLivingBase) {
            try {
                final Object result = (Object)AlternativeKeys.hurtSoundMethod.method.invoke((EntityLivingBase)entity, damageSource);
                if (!(result instanceof SoundEvent)) {
                    return null;
                }
                return (SoundEvent)result;
            }
            catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    public static void playDeathSound(final Entity entity, final DamageSource damageSource) {
        final SoundEvent sound = getDeathSound(entity, damageSource);
        if (sound != null) {
            playEntitySound(entity, sound);
        }
    }

    /**
     * Works the same way as getHurtSound, except the death-sound method is invoked with the entity
     * alone and damageSource is not passed on.
     */
    public static SoundEvent getDeathSound(final Entity entity, final DamageSource damageSource) {
        if (AlternativeKeys.deathSoundMethod != null && entity instanceof EntityLivingBase) {
            try {
                final Object result = (Object)AlternativeKeys.deathSoundMethod.method.invoke((EntityLivingBase)entity);
                if (!(result instanceof SoundEvent)) {
                    return null;
                }
                return (SoundEvent)result;
            }
            catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Every field is written on source, not on victim, and only when source is an
     * EntityLivingBase; otherwise the call does nothing.
     */
    public static void recordAttack(final EntityLivingBase victim, final Entity attacker, final Entity source, final boolean flag) {
        if (source instanceof EntityLivingBase) {
            final EntityLivingBase living = (EntityLivingBase)source;
            // The attacking-player field is set only when attacker is a player, so a non-player
            // attacker leaves its previous value.
            if (attacker instanceof EntityPlayer) {
                ReflectUtils.setField(AlternativeKeys.attackingPlayerField, living, (EntityPlayer)attacker);
            }
            ReflectUtils.setField(AlternativeKeys.revengeTargetField, living, victim);
            // The revenge timer is stamped with source's own field_70173_aa at the moment of the
            // call.
            ReflectUtils.setField(AlternativeKeys.revengeTimerField, living, living.field_70173_aa);
            if (flag) {
                ReflectUtils.setField(AlternativeKeys.recentlyHitField, living, 100);
            }
        }
    }

    public static boolean transferStack(final IInventory src_inv, final int source_slot, final ItemStack stack, final IInventory dest_inventory, final EnumFacing side) {
        return transferStack(src_inv, source_slot, stack, dest_inventory, side, true);
    }

    public static boolean transferStack(final IInventory src_inv, final int source_slot, final ItemStack stack, final IInventory dest_inventory, final EnumFacing side, final boolean flag) {
        return transferStack(null, null, src_inv, source_slot, stack, dest_inventory, side, flag);
    }

    public static boolean transferStack(final EntityLivingBase entity, final EntityItem entityItem, final IInventory src_inv, final int source_slot, final ItemStack stack, final IInventory dest_inventory, final EnumFacing side, final boolean flag) {
        return transferStack(entity, entityItem, src_inv, source_slot, stack, dest_inventory, side, flag, 0.0f, 0);
    }

    /**
     * A partial merge shrinks stack without ending the loop, so one stack can be spread over
     * several slots. The loop stops at the first slot where insertIntoSlot reports the whole stack
     * placed or used up. A null or func_190926_b stack returns false at once.
     */
    public static boolean transferStack(final EntityLivingBase entity, final EntityItem entityItem, final IInventory src_inv, final int source_slot, final ItemStack stack, final IInventory dest_inventory, final EnumFacing side, final boolean flag, final float doubleSize, final int maxLimit_In) {
        boolean done = false;
        if (stack != null && !stack.func_190926_b()) {
            // The count is recorded before inserting so the amount actually moved can be worked
            // out afterwards.
            final int p_prev = stack.func_190916_E();
            // checkSize is false here, so a slot qualifies even when the merged total would exceed
            // the limit; insertIntoSlot then moves only what fits.
            final List<Integer> slot_list = findAvailableSlots(dest_inventory, stack, side, flag, false, doubleSize, maxLimit_In);
            for (int i = 0; i < slot_list.size(); ++i) {
                final int slot = slot_list.get(i);
                if (insertIntoSlot(entity, entityItem, src_inv, source_slot, stack, dest_inventory, slot, doubleSize, maxLimit_In)) {
                    done = true;
                    break;
                }
            }
            if (done && entity != null && entityItem != null) {
                // When the stack went into a func_190926_b slot as the same object, its count is
                // unchanged, so the full count is reported. Otherwise the difference is reported:
                // 20 before and 0 after gives 20. entityItem is then removed.
                entity.func_71001_a((Entity)entityItem, (stack.func_190916_E() == p_prev) ? stack.func_190916_E() : (p_prev - stack.func_190916_E()));
                removeEntity((Entity)entityItem);
            }
            return done;
        }
        return done;
    }

    public static List<Integer> findAvailableSlots(final IInventory p_inv, final ItemStack stack, final EnumFacing side, final boolean flag) {
        return findAvailableSlots(p_inv, stack, side, flag, true, 0.0f, 0);
    }

    public static List<Integer> findAvailableSlots(final IInventory p_inv, final ItemStack stack, final EnumFacing side, final boolean flag, final float doubleSize, final int maxLimit_In) {
        return findAvailableSlots(p_inv, stack, side, flag, true, doubleSize, maxLimit_In);
    }

    /**
     * When flag is true, slots whose current stack is func_190926_b qualify as well as mergeable
     * ones. When it is false, only occupied slots that can merge qualify. The returned list is
     * cachedIds itself, not a copy.
     */
    public static List<Integer> findAvailableSlots(final IInventory p_inv, final ItemStack stack, final EnumFacing side, final boolean flag, final boolean checkSize, final float doubleSize, final int maxLimit_In) {
        KemonoUtils.cachedIds.clear();
        // A sided inventory with a non-null side is searched only over the slots func_180463_a
        // reports for that side, in that order. Any other case scans slot indices in sequence.
        if (side != null && p_inv instanceof ISidedInventory) {
            final int[] slots = ((ISidedInventory)p_inv).func_180463_a(side);
            for (final int slot : slots) {
                if (canInsertIntoSlot(p_inv, stack, slot, side)) {
                    final ItemStack itemstack = p_inv.func_70301_a(slot);
                    if (flag) {
                        if (itemstack.func_190926_b() || areStacksMergeable(itemstack, stack, doubleSize, maxLimit_In, true, checkSize)) {
                            KemonoUtils.cachedIds.add(slot);
                        }
                    }
                    else if (!itemstack.func_190926_b() && areStacksMergeable(itemstack, stack, doubleSize, maxLimit_In, true, checkSize)) {
                        KemonoUtils.cachedIds.add(slot);
                    }
                }
            }
        }
        else {
            int slot = 0;
            int slotCount = p_inv.func_70302_i_();
            // For a player inventory the scan starts at InventoryPlayer.func_70451_h() and ends at
            // the size of field_70462_a, rather than covering 0 to func_70302_i_().
            if (p_inv instanceof InventoryPlayer) {
                slot = InventoryPlayer.func_70451_h();
                slotCount = ((InventoryPlayer)p_inv).field_70462_a.size();
            }
            // A negative count is clamped to zero so the loop simply finds nothing.
            if (slotCount < 0) {
                slotCount = 0;
            }
            while (slot < slotCount) {
                if (canInsertIntoSlot(p_inv, stack, slot, side)) {
                    final ItemStack itemstack = p_inv.func_70301_a(slot);
                    if (flag) {
                        if (itemstack.func_190926_b() || areStacksMergeable(itemstack, stack, doubleSize, maxLimit_In, true, checkSize)) {
                            KemonoUtils.cachedIds.add(slot);
                        }
                    }
                    else if (!itemstack.func_190926_b() && areStacksMergeable(itemstack, stack, doubleSize, maxLimit_In, true, checkSize)) {
                        KemonoUtils.cachedIds.add(slot);
                    }
                }
                ++slot;
            }
        }
        return KemonoUtils.cachedIds;
    }

    /**
     * func_94041_b must accept the stack in every case. The side-specific func_180462_a check is
     * added only when a side is given and the inventory is sided.
     */
    public static boolean canInsertIntoSlot(final IInventory p_inv, final ItemStack stack, final int index, final EnumFacing side) {
        if (!p_inv.func_94041_b(index, stack)) {
            return false;
        }
        if (side != null) {
            return !(p_inv instanceof ISidedInventory) || ((ISidedInventory)p_inv).func_180462_a(index, stack, side);
        }
        return true;
    }

    /**
     * A func_190926_b destination slot receives the stack object itself and counts as done. An
     * occupied, matching slot receives as many items as fit, and done is true only if the source
     * stack is then empty. On done, the source slot in src_inv is set to ItemStack.field_190927_a.
     */
    public static boolean insertIntoSlot(final EntityLivingBase entity, final EntityItem entityItem, final IInventory src_inv, final int source_slot, final ItemStack stack, final IInventory dest_inventory, final int slot, final float doubleSize, final int maxLimit_In) {
        boolean done = false;
        final ItemStack itemstack = dest_inventory.func_70301_a(slot);
        if (itemstack.func_190926_b()) {
            dest_inventory.func_70299_a(slot, stack);
            done = true;
        }
        else if (areStacksMergeable(itemstack, stack, doubleSize, maxLimit_In, false, false)) {
            int maxCountTemp = stack.func_77976_d();
            // With doubleSize above 1 the per-slot limit is scaled and capped. For example 2.0 ×
            // 64 = 128, and with maxLimit_In 100 the limit becomes 100. At 1 or below, maxLimit_In
            // is ignored.
            if (doubleSize > 1.0f) {
                maxCountTemp = (int)(doubleSize * maxCountTemp);
                if (maxCountTemp > maxLimit_In) {
                    maxCountTemp = maxLimit_In;
                }
            }
            final int space = maxCountTemp - itemstack.func_190916_E();
            // Example: limit 64, 50 already present and 20 offered gives space 14 and moved 14.
            // That leaves 6 in stack, so done stays false and the caller tries the next slot.
            final int moved = Math.min(stack.func_190916_E(), space);
            // A full or overfull slot gives a space of zero or less, and nothing is moved.
            if (moved > 0) {
                stack.func_190918_g(moved);
                itemstack.func_190917_f(moved);
            }
            if (stack.func_190916_E() <= 0) {
                done = true;
            }
        }
        if (src_inv != null && done) {
            src_inv.func_70299_a(source_slot, ItemStack.field_190927_a);
        }
        return done;
    }

    public static boolean areStacksMergeable(final ItemStack stack1, final ItemStack stack2, final boolean checkNbt) {
        return areStacksMergeable(stack1, stack2, 0.0f, 0, checkNbt, true);
    }

    public static boolean areStacksMergeable(final ItemStack stack1, final ItemStack stack2) {
        return areStacksMergeable(stack1, stack2, 0.0f, 0, true, true);
    }

    public static boolean areStacksMergeable(final ItemStack stack1, final ItemStack stack2, final float doubleSize, final int maxLimit_In) {
        return areStacksMergeable(stack1, stack2, doubleSize, maxLimit_In, true, true);
    }

    /**
     * Matching is decided by ModItems.areStacksEqual, optionally ignoring NBT. When checkSize is
     * set, the two counts together must also fit the limit. For example 40 + 30 = 70 exceeds 64,
     * so the stacks are not mergeable, while 40 + 24 = 64 is.
     */
    public static boolean areStacksMergeable(final ItemStack stack1, final ItemStack stack2, final float doubleSize, final int maxLimit_In, final boolean checkNbt, final boolean checkSize) {
        if (!ModItems.areStacksEqual(stack1, stack2, checkNbt)) {
            return false;
        }
        if (checkSize) {
            int maxSize = stack1.func_77976_d();
            // This uses the same scaling and cap as insertIntoSlot, so both agree on what one slot
            // may hold.
            if (doubleSize > 1.0f) {
                maxSize = (int)(doubleSize * maxSize);
                if (maxSize > maxLimit_In) {
                    maxSize = maxLimit_In;
                }
            }
            if (stack1.func_190916_E() + stack2.func_190916_E() > maxSize) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null when the reflective handle is absent, so callers must check the result.
     */
    public static NonNullList<ItemStack> getStackList(final InventoryBasic inventory) {
        NonNullList<ItemStack> list = null;
        if (AlternativeKeys.inventoryContentsField != null) {
            list = ReflectUtils.getField(AlternativeKeys.inventoryContentsField, inventory, NonNullList.class);
        }
        return list;
    }

    /**
     * Falls back to 0 when the handle is absent, while getContainerValue falls back to -1, so the
     * two defaults differ.
     */
    public static int getContainerInt(final Container container) {
        int value = 0;
        if (AlternativeKeys.containerIntField != null) {
            value = ReflectUtils.getField(AlternativeKeys.containerIntField, container, Integer.class).intValue();
        }
        return value;
    }

    public static void setContainerInt(final Container container, final int value) {
        if (AlternativeKeys.containerIntField != null) {
            ReflectUtils.setField(AlternativeKeys.containerIntField, container, value);
        }
    }

    public static int getContainerValue(final Container container) {
        int value = -1;
        if (AlternativeKeys.containerValueField != null) {
            value = ReflectUtils.getField(AlternativeKeys.containerValueField, container, Integer.class).intValue();
        }
        return value;
    }

    public static void setContainerValue(final Container container, final int value) {
        if (AlternativeKeys.containerValueField != null) {
            ReflectUtils.setField(AlternativeKeys.containerValueField, container, value);
        }
    }

    /**
     * When the field cannot be read, a new empty set is returned. Changes to that fallback set do
     * not reach the container.
     */
    public static Set<Slot> getContainerSlots(final Container container) {
        if (AlternativeKeys.containerSlotsField != null) {
            final Set<Slot> sets = ReflectUtils.getField(AlternativeKeys.containerSlotsField, container, Set.class);
            if (sets != null) {
                return sets;
            }
        }
        return Sets.newHashSet();
    }

    public static NBTTagCompound clearNbt(final NBTTagCompound tag) {
        return clearNbt(tag, "");
    }

    /**
     * An empty exceptKey means no entry is skipped by the removal loop. A null tag, or one for
     * which func_82582_d is true, is returned untouched. The same tag object is returned on every
     * path.
     */
    public static NBTTagCompound clearNbt(final NBTTagCompound tag, final String exceptKey) {
        if (tag != null && !tag.func_82582_d()) {
            final Map<String, NBTBase> map = ReflectUtils.getMapField(AlternativeKeys.tagMapField, tag, String.class, NBTBase.class);
            if (map != null) {
                try {
                    final Iterator<Map.Entry<String, NBTBase>> iterator = map.entrySet().iterator();
                    while (iterator.hasNext()) {
                        final Map.Entry<String, NBTBase> entry = iterator.next();
                        if (!exceptKey.isEmpty() && entry.getKey().equals(exceptKey)) {
                            continue;
                        }
                        iterator.remove();
                    }
                }
                catch (Throwable t) {}
                // After the loop, the tag's map field is replaced with a new empty HashMap through
                // ReflectUtils.setField.
                ReflectUtils.setField(AlternativeKeys.tagMapField, tag, new HashMap<>());
                return tag;
            }
            return tag;
        }
        else {
            return tag;
        }
    }

    /**
     * For an AttackTargetProvider with a non-null asBlockCache result, the chunk is looked up
     * through that object. Otherwise the entity's world is used. Both paths pass the coordinates
     * through isChunkLoaded.
     */
    public static boolean isEntityProtected(final Entity entity) {
        if (entity instanceof AttackTargetProvider) {
            final ChunkLookup cache = asBlockCache((Object)entity);
            if (cache != null) {
                final AttackTargetProvider living = (AttackTargetProvider)entity;
                // Casting to int truncates toward zero, so x = -0.5 becomes 0, not -1.
                return isChunkLoaded(cache.getChunk((int)living.field_70165_t, (int)living.field_70161_v));
            }
        }
        return isChunkLoaded(entity.field_70170_p, (int)entity.field_70165_t, (int)entity.field_70161_v);
    }

    /**
     * Only the x and z of pos are used; its y is ignored.
     */
    public static boolean isPositionProtected(final World world, final BlockPos pos) {
        return isChunkLoaded(world, pos.func_177958_n(), pos.func_177952_p());
    }

    static {
        // A single list is created once for the class and reused by every findAvailableSlots call.
        cachedIds = new ArrayList<Integer>();
    }
}
