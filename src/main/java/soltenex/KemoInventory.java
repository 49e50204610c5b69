/*
 * Fixed-size inventory that saves its slots to an NBT list and keeps counts larger than the byte
 * Count field holds. For InventoryHolder subclasses, getItemStackLimit defers to the holder and
 * writeItems stores the real count under KemoCount, which readItems restores. packLargeStack and
 * unpackLargeStack do the same inside a stack's own tag.
 */
package soltenex;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.Inventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

public class KemoInventory extends Inventory {

	static protected final String KEMO_COUNT_KEY = "KemoCount";

	final protected World world;

	public KemoInventory(final Entity entity, final int size) {
		this(entity,true,size);
	}

	public KemoInventory(final Entity entity, final boolean single, final int size) {
		super(size);
		// A null entity leaves world null, which stops func_70299_a from ever unpacking large
		// stacks.
		if (entity != null) this.world = entity.field_70170_p;
		else this.world = null;
	}

	public KemoInventory(final World world, final int size) {
		this(world,true,size);
	}

	public KemoInventory(final World world, final boolean single, final int size) {
		super(size);
		this.world = world;
	}

	public boolean isUsableByPlayer(final PlayerEntity player) { return false; }

	/**
	 * func_70299_a and func_174894_a both clamp against this limit, so a holder's getStackLimit
	 * decides how much a slot can take.
	 */
	public int getItemStackLimit(final ItemStack stack) {
		if (this instanceof InventoryHolder) {
			return ((InventoryHolder)this).getStackLimit(stack);
		}
        return stack.func_77976_d();
	}

	public void readItems(final ListNBT list) {
        this.func_174888_l();
        final int max = func_70302_i_();
		// Walks the list from last entry to first. The slot byte is masked to 0..255, so a slot
		// written as (byte)200 = -56 reads back as 200, and entries at or past the inventory size
		// are dropped.
		for (int i=NbtHelper.listSize(list)-1;i>=0;i--) {
			CompoundNBT nbt = NbtHelper.getCompound(list,i);
			final int slot = NbtHelper.getByteValue(nbt,"Slot") & 255;
			if (slot >= 0 && slot < max) {
				final ItemStack stack = ItemStack.func_199557_a(nbt);
					// A positive KemoCount overrides the byte count read from the compound,
					// restoring what writeItems saved for holders.
					if (NbtHelper.hasKey(nbt,KEMO_COUNT_KEY)) {
						final int val = NbtHelper.getIntValue(nbt, KEMO_COUNT_KEY);
					if (val>0) stack.func_190920_e(val);
				}
                func_70299_a(slot, stack);
			}
		}
	}

    public ListNBT writeItems() {
		final ListNBT list = new ListNBT();
        final int max = this.func_70302_i_();
		final boolean isHolder = this instanceof InventoryHolder;
		for (int i=0;i<max;i++) {
            final ItemStack stack = this.func_70301_a(i);
			if (stack != null && !stack.func_190926_b()) {
				final CompoundNBT nbt = new CompoundNBT();
				stack.func_77955_b(nbt);
				NbtHelper.setByte(nbt,"Slot",(byte)i);
				if (isHolder) {
					// the real count goes under its own key, the byte count only keeps the stack valid
					NbtHelper.setInt(nbt,KEMO_COUNT_KEY,stack.func_190916_E());
					if (NbtHelper.hasKey(nbt,"Count")) NbtHelper.setByte(nbt,"Count",(byte)1);
				}
				NbtHelper.addCompound(list,nbt);
			}
		}
		return list;
	}

	static public boolean packLargeStack(final ItemStack stack) {
		if (stack != null && !stack.func_190926_b()) {
			// Counts above 127, the largest positive byte, move into the tag. A stack of 300 gets
			// KemoCount=300 and a count of 1, and the method returns true.
			if (stack.func_190916_E()>127) {
				CompoundNBT nbt = null;
				if (stack.func_77942_o()) {
                    nbt = stack.func_77978_p();
				} else nbt = new CompoundNBT();
                NbtHelper.setInt(nbt, KEMO_COUNT_KEY, stack.func_190916_E());
				stack.func_77982_d(nbt);
				stack.func_190920_e(1);
				return true;
			}
		}
		return false;
	}

	static public boolean unpackLargeStack(final ItemStack stack) {
        boolean ret = false;
		// The count comes back from KemoCount and the key is removed. A tag left empty is set to
		// null. Returns true only when the key was present.
		if (stack != null && !stack.func_190926_b() && stack.func_77942_o()) {
            final CompoundNBT nbt = stack.func_77978_p();
			if (NbtHelper.hasKey(nbt, KEMO_COUNT_KEY)) {
                ret = true;
				stack.func_190920_e(NbtHelper.getIntValue(nbt, KEMO_COUNT_KEY));
				NbtHelper.removeKeyOrFallback(nbt, KEMO_COUNT_KEY);
                if (NbtHelper.isEmpty3(nbt)) {
                    stack.func_77982_d(null);
                }
			}
		}
        return ret;
	}

	public ItemStack addItem(final ItemStack s) {
		return func_174894_a(s);
	}

	@Override
	public ItemStack func_174894_a(final ItemStack original) {
        // Works on a copy so the caller's stack is not changed. Whatever is left of the copy is
        // returned.
        ItemStack stack = original.func_77946_l();
        final int max = func_70302_i_();
		for (int i=0;i<max;i++) {
            final ItemStack targetStack = func_70301_a(i);
			// Slots are tried in index order, and the first empty slot takes the whole remaining
			// copy even if a later slot holds matching items.
			if (targetStack.func_190926_b()) {
                func_70299_a(i, stack);
                func_70296_d();
                return ItemStack.field_190927_a;
			} else if (ItemStack.func_179545_c(targetStack, stack)) {
				final int stackLimit = getItemStackLimit(targetStack);
                // Tops up a matching stack to its limit. With limit 64, a slot holding 60 and 10
                // incoming gives move=4, leaving 6 for later slots.
                final int move = Math.min(stack.func_190916_E(), stackLimit-targetStack.func_190916_E());
				if (move > 0) {
                    targetStack.func_190917_f(move);
					stack.func_190918_g(move);
					if (stack.func_190926_b()) {
                        func_70296_d();
                        return ItemStack.field_190927_a;
					}
				}
			}
		}
        if (stack.func_190916_E() != original.func_190916_E()) {
            func_70296_d();
        }
        return stack;
	}

    public int func_70297_j_() {
		return Integer.MAX_VALUE;
	}

	@Override
	public void func_70299_a(final int slot, final ItemStack stack) {
		if (this instanceof InventoryHolder && this.world != null && EntityHelper.isClientSide(this.world)) unpackLargeStack(stack);
		final NonNullList< ItemStack > scope = EntityHelper.getInventoryList(this);
		// With no backing list from EntityHelper the call does nothing, not even marking a change.
		if (scope != null) {
            scope.set(slot, stack);
            if (!stack.func_190926_b()) {
				final int stackLimit = this.getItemStackLimit(stack);
				if (stack.func_190916_E() > stackLimit) stack.func_190920_e(stackLimit);
			}
            func_70296_d();
		}
	}

	public boolean hasItems() {
		return !func_191420_l();
	}

}
