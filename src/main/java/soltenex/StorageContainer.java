/*
 * Container menu over a player's EffectStore, with storage slots first, then the player's main
 * inventory and hotbar. The server takes the store from the player's PetTracker reference, while
 * the client builds a fresh EffectStore. onPageReset rebuilds every slot from EffectStore's static
 * sizes. On the server, closing the menu drops the cursor stack into the world.
 */
package soltenex;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;

public final class StorageContainer extends InventoryContainer implements InventoryHolder {
	public EffectStore storage;

	@Override
	public Container createMenu(int windowId, PlayerInventory inventory, PlayerEntity entityPlayer) {
		if (entityPlayer.func_175149_v()) // isSpectator
			return null;
		return new StorageContainer(PetTracker.findPetRef(entityPlayer).getEffectStore(), entityPlayer, windowId);
	}

	public static StorageContainer createClientMenu(int windowId, PlayerInventory inventory, PacketBuffer buffer) {
		// A null inventory or buffer yields no menu; otherwise the container is built for the
		// inventory's player with the given window id.
		return inventory != null && buffer != null ? StorageContainer.createForPlayer(inventory.field_70458_d, windowId) : null;
	}

	public static StorageContainer createForPlayer(PlayerEntity entityPlayer) {
		return createForPlayer(entityPlayer, 0);
	}

	public static StorageContainer createForPlayer(PlayerEntity entityPlayer, int windowId) {
		EffectStore store = null;

		if (EntityHelper.isClientSide(entityPlayer)) {
			store = new EffectStore(entityPlayer);
		} else {
			store = PetTracker.findPetRef(entityPlayer).getEffectStore();
		}

		StorageContainer container = new StorageContainer(store, entityPlayer, windowId);
		return container;
	}

	public StorageContainer(EffectStore storage, PlayerEntity entityPlayer, int windowId) {
		super(entityPlayer, ContainerRegistry.giftContainer, windowId);

		// Storage must be assigned before onPageReset, which binds the storage slots to it.
		this.storage = storage;
		onPageReset();

		if (player != null)
			PetTracker.register(player);
	}

	@Override
	public void onPageReset() {
		pageSize = EffectStore.pageSize;
		storageSize = EffectStore.storageSize;
		pageCount = EffectStore.pageCount;

		int index = 0, alY = -30;
		// Clearing first lets repeated calls rebuild the layout instead of piling up duplicate
		// slots.
		clearSlots();

		for (int i = 0; i < storageSize; ++i) {
			// Slots sit in three columns 18 pixels apart, and the row index wraps every three
			// rows. For example, slot 4 is at x 4%3*18+8 = 26, y -30+1*18+5 = -7. The overrides
			// block direct placement, lift the slot cap to Integer.MAX_VALUE and leave the
			// per-stack limit to getStackLimit.
			EntityHelper.addSlot(this, new Slot(storage, i, i % 3 * 18 + 8, alY + i / 3 % 3 * 18 + 5) {
				public boolean func_111238_b() {
					return canDragToSlot(getSlotIndex());
				}

				public boolean func_75214_a(ItemStack stack) {
					return false; // func_75214_a => isItemValid
				}

				public int func_75219_a() {
					return Integer.MAX_VALUE; // func_75219_a => getSlotStackLimit
				}

				public int func_178170_b(ItemStack stack) {
					return getStackLimit(stack); // func_178170_b => getStackLimit
				}
			});
		}

		for (int column = 0; column < 3; ++column) {
			for (int row = 0; row < 9; ++row) {
				// Inventory indices 9 to 35 form the main grid; row 0, column 0 gives index 9 at x
				// -46, y 54.
				index = row + column * 9 + 9;
				EntityHelper.addSlot(this, new Slot(player.field_71071_by, index, row * 18 - 46, alY + column * 18 + 84) {
					public boolean func_111238_b() {
						// Adding storageSize turns the inventory index into the container-wide
						// slot number, since storage slots come first.
						return canDragToSlot(getSlotIndex() + storageSize);
					}
				});
			}
		}

		for (int row = 0; row < 9; ++row) {
			index = row;
			// Hotbar indices 0 to 8 share one row at y -30+58+85 = 113.
			EntityHelper.addSlot(this, new Slot(player.field_71071_by, index, row * 18 - 46, alY + 58 + 85) {
				public boolean func_111238_b() {
					return canDragToSlot(getSlotIndex() + storageSize);
				}
			});
		}

		// Marks where storage slots end and player slots begin.
		containerSlots = storageSize;
		storage.func_174889_b(player);
		player.field_71071_by.func_174889_b(player);
	}

	@Override
	public int getMaxStackSize(ItemStack stack) {
		return storage.getMaxStackSize(stack);
	}

	@Override
	public boolean isPlayerValid() {
		return storage.func_70300_a(player);
	}

	@Override
	public void func_75134_a(PlayerEntity entityPlayer) {
		storage.func_174886_c(entityPlayer);
		player.field_71071_by.func_174889_b(entityPlayer);

		if (entityPlayer != null && !EntityHelper.isClientSide(entityPlayer)) {
			// The cursor stack is emptied first, then spawned 0.4 above the player with no pickup
			// delay, so closing the menu does not lose it.
			ItemStack stack = entityPlayer.field_71071_by.func_70445_o();

			if (stack != null && !stack.func_190926_b()) {
				entityPlayer.field_71071_by.func_70437_b(ItemStack.field_190927_a);
				ItemEntity itemEntity = new ItemEntity(entityPlayer.field_70170_p, entityPlayer.func_226277_ct_(), entityPlayer.func_226278_cu_() + 0.4f, entityPlayer.func_226281_cx_(), stack); // posX, posY, posZ
				itemEntity.func_174868_q(); // setNoPickupDelay
				entityPlayer.field_70170_p.func_217376_c(itemEntity); // spawnEntity
			}
		}

		super.func_75134_a(entityPlayer);
	}
}
