/*
 * Inventory with one getter per slot index from 0 to 6, all reading through func_70301_a.
 * LAST_SLOT names the highest index, and the getters assume p_size is at least 7.
 */
package soltenex;

import net.minecraft.item.ItemStack;

public final class SevenSlotInventory
	extends LinkedInventory {
	public static final int LAST_SLOT = 6;
	
public SevenSlotInventory( FriendEntity p_ent, int p_size ) {
	super( p_ent, p_size );
}

public ItemStack getSlot0() {
	return this.func_70301_a(0);
}
public ItemStack getSlot1() {
	return this.func_70301_a(1);
}
public ItemStack getSlot2() {
	return this.func_70301_a(2);
}
public ItemStack getSlot3() {
	return this.func_70301_a(3);
}
public ItemStack getSlot4() {
	return this.func_70301_a(4);
}
public ItemStack getSlot5() {
	return this.func_70301_a(5);
}
public ItemStack getSlot6() {
	return this.func_70301_a(6);
}
}
