/*
 * Inventory tied to one FriendEntity that is built from that entity's field_70170_p, with
 * per-stack slot limits and the full check both delegated to the entity.
 */
package soltenex;

import net.minecraft.item.ItemStack;

public class LinkedInventory extends KemoInventory implements InventoryHolder {

	public FriendEntity friends;

	public LinkedInventory(FriendEntity f, int size)
	{
		super(f.field_70170_p,size);
		friends = f;
	}

	@Override
	public int getSlotStackLimit(ItemStack stack) {
		return friends.getStackLimit(stack);
	}

	public boolean isFull(){
		return friends.canAccess(friends.getOwner());
	}

}
