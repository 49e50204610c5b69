/*
 * Builds the menu for a FriendEntity's inventory: seven equipment slots, pet storage of 3 +
 * rowCount rows, then the player's main inventory and hotbar shifted down by rowCount * 18 pixels.
 * onPageReset runs from the constructor and again from onContentsChanged or markUpdated whenever
 * the pet's row count differs from the one the layout was built with. It grows the pet inventory
 * by reflection, pads its item list, and rebuilds every slot. The static lockCounter, shared by
 * every instance, disables the storage and player slots and drag placement while it is above zero.
 */
package soltenex;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.NonNullList;

public final class PetInventoryContainer extends InventoryContainer implements InventoryHolder
{
	public FriendEntity friends;
	/**
	 * Static, so each instance's onPageReset overwrites them for all instances; equipmentSlots is
	 * set to 7 and totalSlots to 27 + rowCount * 9.
	 */
	public static int equipmentSlots;
	public static int totalSlots;
	public static int lockCounter = 0;
	
	/**
	 * Starts at -1 and records the row count the current slot layout was built for.
	 */
	private int rowCount = -1;
	private int updateCount = 0;
	
	@Override
	public Container createMenu(int windowId, PlayerInventory inv, PlayerEntity playerEntity) {
		if (playerEntity.func_175149_v())
			return null;
		return new PetInventoryContainer(friends, playerEntity, windowId);
	}

	/**
	 * Reads an entity id from the buffer and looks it up in the player's world; returns null when
	 * either argument is null or the entity is not a FriendEntity.
	 */
	public static PetInventoryContainer createFromNetwork(final int windowId, final PlayerInventory inv, final PacketBuffer buf) {
		if (inv == null || buf == null)
			return null;

		final int id = buf.func_150792_a();
		final Entity ety = inv.field_70458_d.field_70170_p.func_73045_a(id);
		if (!(ety instanceof FriendEntity))
			return null;
		
		return new PetInventoryContainer((FriendEntity)ety, inv.field_70458_d, windowId);
	}
	
	public PetInventoryContainer(FriendEntity friendEntity, PlayerEntity playerEntity, int windowId) {
		super(playerEntity, ContainerRegistry.friendsContainer, windowId);
		this.friends = friendEntity;
		this.onPageReset();
	}

	public boolean isUnlocked() {
		return lockCounter <= 0;
	}

	@Override
	public void onPageReset() {		
		// Runs before the row count is read, so the layout uses the count as it stands after the
		// check.
		this.friends.checkSkillTrigger();
		this.rowCount = this.friends.getRowCount();
		this.equipmentSlots = 7;
		// With rowCount 2, totalSlots is 27 + 18 = 45 and inventoryEnd is 7 + 45 = 52.
		this.totalSlots = 27 + ((this.rowCount) * 9);
		this.inventoryEnd = this.equipmentSlots + this.totalSlots;
		
		Inventory inventory = friends.getInventory();
		// Extend rowCount * 9.
		ReflectUtil.setFieldValue(ReflectionFieldNames.INVENTORY_FIELD, inventory, this.totalSlots);
		NonNullList<ItemStack> list = EntityHelper.getInventoryList(inventory);
		// Only a list shorter than totalSlots is replaced; existing stacks keep their indices and
		// the rest are empty, and a longer list is left as is.
		if (list != null && list.size() < this.totalSlots) {
			NonNullList<ItemStack> paddedList = NonNullList.func_191197_a(this.totalSlots, ItemStack.field_190927_a);
			for (int i = 0; i < list.size(); ++i) {
				paddedList.set(i, list.get(i));
			}
			ReflectUtil.setFieldValue(ReflectionFieldNames.INVENTORY_LIST_FIELD, inventory, paddedList);
		}
		this.setupSlots();
		int index;

		// Slots are added in order: equipment 0-6, pet storage, player main inventory, then
		// hotbar, which fixes the container indices used by transferToContainer.
		for (index = 0; index < this.equipmentSlots; ++index) {
			int x, y;
			final EquipmentSlotType slotType;

			switch (index) {
			case 0: slotType = EquipmentSlotType.HEAD; x = 9; y = 156; break;
			case 1: slotType = EquipmentSlotType.CHEST; x = 27; y = 156; break;
			case 2: slotType = EquipmentSlotType.LEGS; x = 9; y = 174; break;
			case 3: slotType = EquipmentSlotType.FEET; x = 27; y = 174; break;
			case 4: slotType = EquipmentSlotType.MAINHAND; x = 45; y = 156; break;
			case 5: slotType = EquipmentSlotType.OFFHAND; x = 45; y = 174; break;
			// Index 6 has no equipment type and only accepts FuelItem stacks (see the validity
			// check below).
			case 6: slotType = null; x = 18; y = 136; break;
			default: slotType = null; x = 0; y = 0; break;
			}

			EntityHelper.addSlot(this, 
			new Slot(this.friends.getEquipmentInventory(),index, x, y)
			{
				@Override
				public int func_75219_a()
				{
					// The slot itself imposes no cap; the per-stack cap comes from the pet's
					// getStackLimit.
					return Integer.MAX_VALUE;
				}

				@Override
				public int func_178170_b(ItemStack stack)
				{
					return PetInventoryContainer.this.friends.getStackLimit(stack);
				}

				@Override
				public boolean func_75214_a(ItemStack stack)
				{
					// Slot 6 accepts only FuelItem; slots 0-3 require canEquip for their slot
					// type; slots 4 and 5 accept any item.
					int slotIndex = this.getSlotIndex();

					Item item = stack.func_77973_b();

					if (slotIndex == 6) {
						if (item instanceof FuelItem)
							return true;
						else
							return false;
					}

					if (slotIndex <= 3 && !item.canEquip(stack, slotType, PetInventoryContainer.this.friends))
						return false;

					return true;
				}
			});
		}

		for (int box = 0; box < 3 + this.friends.getRowCount(); ++box) {
			for (int column = 0; column < 9; ++column) {
				// Row 4, column 2 gives index 38 at x 79 + 36 = 115 and y 8 + 72 = 80.
				index = column + (box)* 9;
				EntityHelper.addSlot(this,
				new Slot(this.friends.getInventory(), index, 79 + column * 18, 8 + box * 18) {
					public boolean func_111238_b() {
						return PetInventoryContainer.this.isUnlocked();
					}

					@Override
					public int func_75219_a() {
						return Integer.MAX_VALUE;
					}

					@Override
					public int func_178170_b(ItemStack stack) {
						return PetInventoryContainer.this.friends.getStackLimit(stack);
					}
				});
			}
		}

		for (int box = 0; box < 3; ++box) {
			for (int column = 0; column < 9; ++column) {
				// The +9 skips the hotbar indices 0-8, so this covers player indices 9-35, placed
				// below the extra pet rows.
				index = column + box * 9 + 9;
				EntityHelper.addSlot(this,
				new Slot(this.player.field_71071_by, index, 79 + column * 18, 68 + box * 18 + (this.rowCount)*18) {
					public boolean func_111238_b() {
						return PetInventoryContainer.this.isUnlocked();
					}
				});
			}
		}

		// Hotbar indices 0-8, offset by the same rowCount * 18 as the main inventory.
		for (int column = 0; column < 9; ++column) {
			index = column;
			EntityHelper.addSlot(this,
			new Slot(this.player.field_71071_by, index, 79 + column * 18, 128 + (this.rowCount) * 18) {
				public boolean func_111238_b() {
					return PetInventoryContainer.this.isUnlocked();
				}
			});
		}
		this.friends.getEquipmentInventory().func_174889_b(this.player);
		this.friends.getInventory().func_174889_b(this.player);
		player.field_71071_by.func_70296_d();
		player.field_71071_by.func_174889_b(this.player);
	}

	@Override
	public int getStackLimit(ItemStack s) {
		return this.friends.getStackLimit(s);
	}
	
	@Override
	public boolean canDragToSlot(int index) {
		if (PetInventoryContainer.lockCounter > 0) {
			return false;
		}
		return super.canDragToSlot(index);
	}
	
	@Override
	public boolean isPlayerValid() {
		return (EntityHelper.isAttackable(this.friends)) && ((this.friends.getInventory().func_70300_a(this.player)));
	}
	
	@Override
	public boolean transferToContainer(ItemStack stack1) {
		// The range passed starts at equipmentSlots - 1, which is 6 (the fuel slot), and runs to
		// inventoryEnd.
		return this.mergeStack(stack1, this.equipmentSlots - 1, this.inventoryEnd, false);
	}
	
	@Override
	public void func_75134_a(PlayerEntity playerEntity)
	{
		this.friends.getInventory().func_174886_c(playerEntity);
		this.friends.getEquipmentInventory().func_174886_c(playerEntity);
		
		this.player.field_71071_by.func_174889_b(playerEntity);
		
		// Only outside the client side is the stack from func_70445_o cleared and spawned as an
		// item entity 0.4 above the player's position.
		if (playerEntity != null && !EntityHelper.isClientSide(playerEntity))
		{
			ItemStack stack = playerEntity.field_71071_by.func_70445_o();

			if (stack != null && !stack.func_190926_b())
			{
				playerEntity.field_71071_by.func_70437_b(ItemStack.field_190927_a);

				ItemEntity ei = new ItemEntity(playerEntity.field_70170_p, playerEntity.func_226277_ct_(), playerEntity.func_226278_cu_() + 0.4000000059604645D, playerEntity.func_226281_cx_(), stack);
				ei.func_174868_q();

				playerEntity.field_70170_p.func_217376_c(ei);
			}
		}

		// Runs last, after the pet inventories are released and any held stack is dropped.
		super.func_75134_a(playerEntity);
	}

	@Override
	public void onContentsChanged() {
		int i = this.friends.getRowCount();
		// Rebuilds only on a change in row count; other content changes leave the layout alone.
		if (this.rowCount != i) {
			this.onPageReset();
		}
	}
	
	public void markUpdated() {
		// Counts the update, then applies the same row-count check as onContentsChanged.
		++this.updateCount;
		this.onContentsChanged();
	}
}
