/*
 * Runs a Minecraft container whose slots may hold more than vanilla stack sizes; getStackLimit
 * sets the per-item cap used by merging, shift-clicking, dragging and cursor clicks. Slots below
 * containerSize belong to the container and the rest to the player, and func_82846_b moves stacks
 * between the two ranges through mergeStack. func_184996_a handles every slot click, keeping drag
 * state in EntityHelper between calls, and its PICKUP_ALL branch ends with func_75142_b. That
 * method compares each slot with trackedStacks, which is read by reflection along with the
 * listener list, and sends each changed stack to every listener after
 * KemoInventory.packLargeStack. Optional paging limits client-side clicks to the slots of the
 * current page.
 */
package soltenex;

import java.util.List;
import java.util.Set;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.inventory.container.IContainerListener;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;

public class InventoryContainer extends Container implements INamedContainerProvider {

	
	/**
	 * Number of leading slots that belong to the container; func_82846_b treats every index from
	 * here on as a player inventory slot.
	 */
	public int containerSize = 0;
	/**
	 * Once this reaches containerSize, every non-give mergeStack call returns false without
	 * touching any slot.
	 */
	public int usedSlots = 0;
	/**
	 * -1 means no lock; otherwise a non-give merge ends at lockedSlot + 1, capped at
	 * containerSize.
	 */
	public int lockedSlot = -1;
	public PlayerEntity player;
	
	/**
	 * Incremented once per func_75142_b call.
	 */
	public int tickCount = 0;
	
	/**
	 * Zero-based; paging only applies while pageCount and pageSize are both positive.
	 */
	public int currentPage = 0;
	public int pageCount = 0;
	public int pageSize = 0;
	
	/**
	 * The superclass's listener list, read by reflection so func_75142_b can send packed stacks to
	 * it directly; func_75142_b skips all its work while this is null.
	 */
	protected List<IContainerListener> listeners = ReflectUtil.getFieldValue(
		AbilityType.LISTENERS_FIELD, this, List.class);
	
	/**
	 * The superclass's last-sent copy of each slot; func_75142_b reads it by slot index, so it
	 * must hold one entry per slot.
	 */
	protected NonNullList<ItemStack> trackedStacks = ReflectUtil.getFieldValue(
		AbilityType.ITEM_STACKS_FIELD, this, NonNullList.class);
	
	@Override
	public Container createMenu(int arg0, PlayerInventory arg1, PlayerEntity arg2) {
		return null;
	}

	@Override
	public ITextComponent func_145748_c_() {
		return RandomHolder.CONTAINER_TITLE;
	}

	
	public InventoryContainer(PlayerEntity player, ContainerType<?> c, int id) {
		super(c, id);
		this.player = player;
	}
	
	/**
	 * While paged, container indices outside [currentPage * pageSize, (currentPage + 1) *
	 * pageSize) are rejected; for example pageSize 27 on page 1 allows 27 to 53. Player slots,
	 * negative indices and -999 always pass.
	 */
	public boolean canDragToSlot(int slotIndex) {
		if (slotIndex < containerSize && slotIndex >= 0 && isPaged()) {
			int k = (currentPage + 1) * pageSize;
			if (slotIndex >= k || slotIndex < currentPage * pageSize) return false;
		}
		return true;
	}
	
	public void onPageReset() {
		
	}
	
	public boolean isPaged() {
		return pageCount > 0 && pageSize > 0;
	}
	
	/**
	 * Increments the page but never past pageCount.
	 */
	public void nextPage() {
		if (isPaged()) {
			currentPage++;
			if (currentPage > pageCount) currentPage = pageCount;
		}
	}
	
	public boolean hasNextPage() {
		// True only while currentPage is below the last zero-based page index, pageCount - 1.
		return isPaged() && (currentPage < pageCount - 1);
	}
	
	public void previousPage() {
		if (isPaged()) {
			currentPage--;
			if (currentPage < 0) currentPage = 0;
		}
	}
	
	
	public boolean hasPreviousPage() {
		return isPaged() && currentPage > 0;
	}

	
	/**
	 * An InventoryHolder supplies its own per-item cap; any other container uses the item's own
	 * max stack size.
	 */
	public int getStackLimit(ItemStack s) {
		if (this instanceof InventoryHolder) return ((InventoryHolder)this).getSlotStackLimit(s);
		return s.func_77976_d();
	}
	
	
	/**
	 * Empties the slot list and the tracked copies together, so they stay aligned by index for
	 * func_75142_b.
	 */
	public void clearState() {
		field_75151_b.clear();
		trackedStacks.clear();
	}

	/**
	 * A null or empty slot always returns true. An occupied slot returns true only for the same
	 * item with equal tags and a total within getStackLimit; the incoming count is left out when
	 * ignoreIncoming is set. For example, a slot of 100 plus 30 incoming against a limit of 128
	 * gives 130 and returns false, but with ignoreIncoming it gives 100 and returns true. A
	 * different item returns false.
	 */
	public boolean canStackInto(Slot slot, ItemStack stack, boolean ignoreIncoming) {
		boolean empty = (slot == null) || !slot.func_75216_d();

		if (!empty && stack.func_185136_b(slot.func_75211_c()) && ItemStack.func_77970_a(slot.func_75211_c(), stack)) {
			return (slot.func_75211_c().func_190916_E() + (ignoreIncoming ? 0 : stack.func_190916_E())) <= getStackLimit(stack);
		} else {
			return empty;
		}
	}
	
	/**
	 * Sets the stack to this slot's share, then adds size (the slot's existing count). Mode 0
	 * splits evenly, rounding down, mode 1 gives one and mode 2 gives the full limit. For example,
	 * 10 items over 3 slots where the slot holds 4 gives 3 + 4 = 7. Any other mode keeps the count
	 * and only adds size.
	 */
	public void distributeDrag(Set<Slot> dragSlots, int mode, ItemStack stack, int size) {
		switch (mode) {
		case 0: stack.func_190920_e(MathHelper.func_76141_d((float) stack.func_190916_E() / (float) dragSlots.size())); break;
		case 1: stack.func_190920_e(1); break;
		case 2: stack.func_190920_e(getStackLimit(stack)); break;
		}
		stack.func_190917_f(size);
	}
	
	
	/**
	 * Merges into the container with the custom limits (give false).
	 */
	protected boolean mergeStack(ItemStack stack, int startIndex, int endIndex, boolean reverse) {return mergeStack(stack, startIndex, endIndex, reverse, false);}
	// give: moving into the player inventory, where vanilla stack sizes (at most 64) apply
	protected boolean mergeStack(ItemStack stack, int startIndex, int endIndex, boolean reverse, boolean give) {
		// Only merges into the container are limited by usedSlots and lockedSlot.
		if (!give) {
			if (usedSlots >= containerSize) return false;
			if (lockedSlot >= 0 && (endIndex > lockedSlot)) {
				endIndex = lockedSlot + 1;
				if (endIndex > containerSize) endIndex = containerSize;
			}
			if ((usedSlots >= 0) && (startIndex < usedSlots)) startIndex = lockedSlot;
		}

		boolean changed = false;
		int index = startIndex;

		if (reverse) {index = endIndex-1;}
		
		if (stack.func_77985_e()) {
			while (!stack.func_190926_b()) {
				if (reverse) {
					if (index < startIndex) break;
				} else {
					if (index >= endIndex) break;
				}

				Slot slot = field_75151_b.get(index);
				ItemStack existing = slot.func_75211_c();

				if (!existing.func_190926_b() && existing.func_77973_b() == stack.func_77973_b() && slot.func_75214_a(stack) && ItemStack.func_77970_a(stack, existing)) {
					int total = existing.func_190916_E() + stack.func_190916_E();
					// The cap is min(64, the item's max) when giving to the player and
					// getStackLimit otherwise. For example, existing 100 plus incoming 50 against
					// a limit of 128 gives 150, so the incoming stack drops by 28 to 22 and the
					// slot is set to 128.
					int maxSize = (give) ? Math.min(64, stack.func_77976_d()) : getStackLimit(stack);

					if (total <= maxSize) {
						stack.func_190920_e(0);
						existing.func_190920_e(total);
						slot.func_75218_e();
						changed = true;
					} else if (existing.func_190916_E() < maxSize) {
						stack.func_190918_g(maxSize - existing.func_190916_E());
						existing.func_190920_e(maxSize);
						slot.func_75218_e();
						changed = true;
					}
				}

				if (reverse) {
					index--;
				} else {
					index++;
				}
			}
		}
		
		// The remainder goes into the first empty slot that accepts it; the break after placing
		// means at most one empty slot is filled per call.
		if (!stack.func_190926_b()) {
			if (reverse) {
				index = endIndex-1;
			} else {
				index = startIndex;
			}

			while (true) {
				if (reverse) {
					if (index < startIndex) break;
				} else {
					if (index >=endIndex) break;
				}

				Slot slot = field_75151_b.get(index);
				ItemStack empty = slot.func_75211_c();

				if (empty.func_190926_b() && slot.func_75214_a(stack)) {
					// An empty slot takes at most 64 when giving to the player, and otherwise the
					// slot's own limit; that many items are split off the stack.
					int maxSize = (give) ? 64 : slot.func_75219_a();
					
					if (stack.func_190916_E() > maxSize) {
						slot.func_75215_d(stack.func_77979_a(maxSize));
					} else {
						slot.func_75215_d(stack.func_77979_a(stack.func_190916_E()));
					}

					slot.func_75218_e();
					changed = true;
					break;
				}

				if (reverse) {
					index--;
				} else {
					index++;
				}
			}
		}
		
		return changed;
	}
	
	/**
	 * Merges forward over the whole container range.
	 */
	public boolean transferToContainer(ItemStack stack) {
		return mergeStack(stack, 0, containerSize, false);
	}
	
	/**
	 * Ignores the argument and checks the stored player through isPlayerValid.
	 */
	public boolean func_75145_c(PlayerEntity playerIn) {
		return isPlayerValid();
	}
	
	public boolean isPlayerValid() {
		return EntityHelper.isAttackable(player);
	}
	
	/**
	 * A container slot is merged into the player range [containerSize, containerSize + main
	 * inventory size) in give mode; any other slot is merged into the container. The merge runs on
	 * a copy, and nothing changes if no slot took items. When items move, the slot's own stack is
	 * shrunk to the copy's leftover count and returned, so the caller can repeat while items
	 * remain.
	 */
	public ItemStack func_82846_b(PlayerEntity playerIn, int index) {
	      Slot slot = field_75151_b.get(index);
	      if (slot != null && slot.func_75216_d()) {
	         ItemStack slotStack = slot.func_75211_c();
	         ItemStack dstStack = slotStack.func_77946_l();
	         if (index < containerSize) {
	            if (!mergeStack(dstStack, containerSize, containerSize + playerIn.field_71071_by.field_70462_a.size(), false, true)) {
	               return ItemStack.field_190927_a;
	            }
	         } else if (!transferToContainer(dstStack)) {
	            return ItemStack.field_190927_a;
	         }

	         if (dstStack.func_190926_b()) {
	            slot.func_75215_d(ItemStack.field_190927_a);
	         } else {
	            slot.func_75218_e();
	         }
	         
	         // Equal counts mean no items moved.
	         if (dstStack.func_190916_E() == slotStack.func_190916_E()) return ItemStack.field_190927_a;
	         slotStack.func_190918_g(slotStack.func_190916_E() - dstStack.func_190916_E());
	         return slotStack;
	      }
	      return ItemStack.field_190927_a;
	}
	
	
	/**
	 * Sends the superclass merge hook through mergeStack so its callers also get the custom
	 * limits.
	 */
	protected boolean func_75135_a(ItemStack stack, int startIndex, int endIndex, boolean reverse) {
		return mergeStack(stack, startIndex, endIndex, reverse, false);
	}

	
	/**
	 * On the client, clicks outside the current page are dropped. Drag stage, drag mode and
	 * dragged slots are kept in EntityHelper between calls: stage 0 starts a drag, stage 1 adds a
	 * slot and stage 2 places the items.
	 */
	public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, PlayerEntity playerIn) {
      if (player != null && EntityHelper.isClientSide(player) && !canDragToSlot(slotId)) {
         return ItemStack.field_190927_a;
      } else {
         Set<Slot> dragSlots = EntityHelper.getContainerSlots(this);
         int dragStage = EntityHelper.getContainerValue(this);
         int dragMode = EntityHelper.getContainerIndex(this);
         ItemStack result = ItemStack.field_190927_a;
         PlayerInventory playerInv = playerIn.field_71071_by;
         if (clickType == ClickType.QUICK_CRAFT) {
            int prevStage = dragStage;
            dragStage = func_94532_c(dragType);
            EntityHelper.setContainerValue(this, dragStage);
            // Any stage change other than 1 to 2, or a drag started with an empty cursor, resets
            // the drag.
            if ((prevStage != 1 || dragStage != 2) && prevStage != dragStage) {
               func_94533_d();
            } else if (playerInv.func_70445_o().func_190926_b()) {
               func_94533_d();
            } else if (dragStage == 0) {
               dragMode = func_94529_b(dragType);
               EntityHelper.setContainerIndex(this, dragMode);
               if (func_180610_a(dragMode, playerIn)) {
                  dragStage = 1;
                  EntityHelper.setContainerValue(this, dragStage);
                  dragSlots.clear();
               } else {
                  func_94533_d();
               }
            } else if (dragStage == 1) {
               Slot slot = isValidSlotIndex(slotId) ? field_75151_b.get(slotId) : null;
               ItemStack heldStack = playerInv.func_70445_o();
               
               // A slot joins the drag only if it can stack the held item (not counting the held
               // amount), accepts it, and either mode 2 is active or the cursor has more items
               // than slots already collected.
               if (slot != null && canStackInto(slot, heldStack, true) && slot.func_75214_a(heldStack) && (dragMode == 2 || heldStack.func_190916_E() > dragSlots.size()) && func_94531_b(slot)) {
            	   dragSlots.add(slot);
               }
            } else if (dragStage == 2) {
               if (!dragSlots.isEmpty()) {
                  // Each accepted slot gets a copy sized by distributeDrag. remaining starts at
                  // the cursor count and loses what each slot gained above its old count; the
                  // cursor then gets the copy set to remaining. For example, 10 held in mode 0
                  // over 3 slots, one holding 4, sets that slot to 7 and subtracts 3.
                  ItemStack heldCopy = playerInv.func_70445_o().func_77946_l();
                  int remaining = playerInv.func_70445_o().func_190916_E();
                  
                  for (Slot dragSlot : dragSlots) {
                     ItemStack held = playerInv.func_70445_o();
                     
                     if (dragSlot != null && canStackInto(dragSlot, held, true) && dragSlot.func_75214_a(held) && (dragMode == 2 || held.func_190916_E() >= dragSlots.size()) && func_94531_b(dragSlot)) {
                        ItemStack splitStack = heldCopy.func_77946_l();
                        int existingCount = dragSlot.func_75216_d() ? dragSlot.func_75211_c().func_190916_E() : 0;
                        
                        distributeDrag(dragSlots, dragMode, splitStack, existingCount);
                        // The cap is the smaller of getStackLimit and the slot's own limit for
                        // this item.
                        int limit = Math.min(getStackLimit(splitStack), dragSlot.func_178170_b(splitStack));
                        if (splitStack.func_190916_E() > limit) {
                           splitStack.func_190920_e(limit);
                        }

                        remaining -= splitStack.func_190916_E() - existingCount;
                        dragSlot.func_75215_d(splitStack);
                     }
                  }

                  heldCopy.func_190920_e(remaining);
                  playerInv.func_70437_b(heldCopy);
               }

               func_94533_d();
            } else {
               func_94533_d();
            }
         } else if (dragStage != 0) {
            func_94533_d();
         } else {
            Slot slot;
            if ((clickType == ClickType.PICKUP || clickType == ClickType.QUICK_MOVE) && (dragType == 0 || dragType == 1)) {
               // -999 is a click outside the window: left drops the whole cursor stack, right
               // drops one item.
               if (slotId == -999) {
                  if (!playerInv.func_70445_o().func_190926_b()) {
                     if (dragType == 0) {
                        playerIn.func_71019_a(playerInv.func_70445_o(), true);
                        playerInv.func_70437_b(ItemStack.field_190927_a);
                     }

                     if (dragType == 1) {
                        playerIn.func_71019_a(playerInv.func_70445_o().func_77979_a(1), true);
                     }
                  }
               } else if (clickType == ClickType.QUICK_MOVE) {
                  if (!isValidSlotIndex(slotId)) {
                     return ItemStack.field_190927_a;
                  }

                  slot = field_75151_b.get(slotId);
                  if (slot == null || !slot.func_82869_a(playerIn)) {
                     return ItemStack.field_190927_a;
                  }

                  // Repeats the shift-click while it returns a non-empty stack matching the slot's
                  // current item, so the slot is emptied as far as the targets allow.
                  for(ItemStack stack = func_82846_b(playerIn, slotId); !stack.func_190926_b() && ItemStack.func_179545_c(slot.func_75211_c(), stack); stack = func_82846_b(playerIn, slotId)) {
                  }
               } else {
                  if (!isValidSlotIndex(slotId)) {
                     return ItemStack.field_190927_a;
                  }

                  Slot slotDst = field_75151_b.get(slotId);
                  if (slotDst != null) {
                     ItemStack slotStack = slotDst.func_75211_c();
                     ItemStack plyHeldStack = playerInv.func_70445_o();
                     if (!slotStack.func_190926_b()) {
                        result = slotStack.func_77946_l();
                     }

                     // Into an empty slot, left places all and right places one, capped by the
                     // slot's limit for that item.
                     if (slotStack.func_190926_b()) {
                        if (!plyHeldStack.func_190926_b() && slotDst.func_75214_a(plyHeldStack)) {
                           int count = dragType == 0 ? plyHeldStack.func_190916_E() : 1;
                           if (count > slotDst.func_178170_b(plyHeldStack)) {
                              count = slotDst.func_178170_b(plyHeldStack);
                           }

                           result = plyHeldStack.func_77979_a(count);
                           slotDst.func_75215_d(result);
                        }
                     } else if (slotDst.func_82869_a(playerIn)) {
                        if (plyHeldStack.func_190926_b()) {
                           if (slotStack.func_190926_b()) {
                              slotDst.func_75215_d(ItemStack.field_190927_a);
                              playerInv.func_70437_b(ItemStack.field_190927_a);
                           } else {
                              // An empty cursor takes the whole stack on left click or half
                              // rounded up on right, never more than 64 per click. For example,
                              // 200 in the slot gives 64 either way, leaving 136.
                              int half;
                              if (dragType == 0) {
                                 half = slotStack.func_190916_E();
                              } else {
                                 half = (slotStack.func_190916_E() + 1) / 2;
                              }
                              
                              int max = 64;
                              if (half > max) {
                                 half = max;
                              }

                              playerInv.func_70437_b(slotDst.func_75209_a(half));
                              if (slotStack.func_190926_b()) {
                                 slotDst.func_75215_d(ItemStack.field_190927_a);
                              } else {
                                 result.func_190920_e(half);
                              }

                              slotDst.func_190901_a(playerIn, playerInv.func_70445_o());
                           }
                        } else if (slotDst.func_75214_a(plyHeldStack)) {
                           // For the same item, left adds all and right adds one, capped by the
                           // slot's item limit and by getStackLimit, each minus the current count.
                           // For example, a limit of 128 with 120 in the slot and 20 held moves 8.
                           if (slotStack.func_77973_b() == plyHeldStack.func_77973_b() && ItemStack.func_77970_a(slotStack, plyHeldStack)) {
                              int count = dragType == 0 ? plyHeldStack.func_190916_E() : 1;
                              if (count > slotDst.func_178170_b(plyHeldStack) - slotStack.func_190916_E()) {
                                 count = slotDst.func_178170_b(plyHeldStack) - slotStack.func_190916_E();
                              }

                              int maxSize = getStackLimit(plyHeldStack);
                              if (count > maxSize - slotStack.func_190916_E()) {
                                 count = maxSize - slotStack.func_190916_E();
                              }

                              plyHeldStack.func_190918_g(count);
                              slotStack.func_190917_f(count);
                              result = plyHeldStack;
                           } else if (plyHeldStack.func_190916_E() <= slotDst.func_178170_b(plyHeldStack)) {
                              if (slotStack.func_190916_E() <= 120) {
	                              slotDst.func_75215_d(plyHeldStack);
	                              playerInv.func_70437_b(slotStack);
                              } else {
                                  result = plyHeldStack;// oversized slot stacks are not swapped onto the cursor
                              }
                           }
                        } else if (slotStack.func_77973_b() == plyHeldStack.func_77973_b() && getStackLimit(plyHeldStack) > 1 && ItemStack.func_77970_a(slotStack, plyHeldStack) && !slotStack.func_190926_b()) {
                           int slotCount = slotStack.func_190916_E();
                           if (slotCount + plyHeldStack.func_190916_E() <= getStackLimit(plyHeldStack)) {
                              plyHeldStack.func_190917_f(slotCount);
                              slotStack = slotDst.func_75209_a(slotCount);
                              if (slotStack.func_190926_b()) {
                                 slotDst.func_75215_d(ItemStack.field_190927_a);
                              }

                              slotDst.func_190901_a(playerIn, playerInv.func_70445_o());
                           }
                        }
                     }

                     // The slot is marked changed after every branch of a pickup click.
                     slotDst.func_75218_e();
                  }
               }
            } else if (clickType == ClickType.SWAP && dragType >= 0 && dragType < 9 && isValidSlotIndex(slotId)) {
               slot = field_75151_b.get(slotId);
               ItemStack playerStack = playerInv.func_70301_a(dragType);
               ItemStack slotStack = slot.func_75211_c();
               if (!playerStack.func_190926_b() || !slotStack.func_190926_b()) {
                  if (playerStack.func_190926_b()) {
                     if (slot.func_82869_a(playerIn)) {
                        playerInv.func_70299_a(dragType, slotStack);
                        slot.func_75215_d(ItemStack.field_190927_a);
                        slot.func_190901_a(playerIn, slotStack);
                     }
                  } else if (slotStack.func_190926_b()) {
                     if (slot.func_75214_a(playerStack)) {
                        int limit = slot.func_178170_b(playerStack);
                        if (playerStack.func_190916_E() > limit) {
                           slot.func_75215_d(playerStack.func_77979_a(limit));
                        } else {
                           slot.func_75215_d(playerStack);
                           playerInv.func_70299_a(dragType, ItemStack.field_190927_a);
                        }
                     }
                  } else if (slot.func_82869_a(playerIn) && slot.func_75214_a(playerStack)) {
                     int limit = slot.func_178170_b(playerStack);
                     if (playerStack.func_190916_E() > limit) {
                        slot.func_75215_d(playerStack.func_77979_a(limit));
                        slot.func_190901_a(playerIn, slotStack);
                        if (!playerInv.func_70441_a(slotStack)) {
                           playerIn.func_71019_a(slotStack, true);
                        }
                     } else {
                        slot.func_75215_d(playerStack);
                        playerInv.func_70299_a(dragType, slotStack);
                        slot.func_190901_a(playerIn, slotStack);
                     }
                  }
               }
            } else if (clickType == ClickType.CLONE && playerIn.field_71075_bZ.field_75098_d && playerInv.func_70445_o().func_190926_b() && isValidSlotIndex(slotId)) {
               slot = field_75151_b.get(slotId);
               if (slot != null && slot.func_75216_d()) {
                  ItemStack copy = slot.func_75211_c().func_77946_l();
                  copy.func_190920_e(getStackLimit(copy));
                  playerInv.func_70437_b(copy);
               }
            } else if (clickType == ClickType.THROW && playerInv.func_70445_o().func_190926_b() && isValidSlotIndex(slotId)) {
               slot = field_75151_b.get(slotId);
               if (slot != null && slot.func_75216_d() && slot.func_82869_a(playerIn)) {
                  ItemStack thrown = slot.func_75209_a(dragType == 0 ? 1 : slot.func_75211_c().func_190916_E());
                  slot.func_190901_a(playerIn, thrown);
                  playerIn.func_71019_a(thrown, true);
               }
            } else if (clickType == ClickType.PICKUP_ALL && isValidSlotIndex(slotId)) {
               slot = field_75151_b.get(slotId);
               ItemStack cursor = playerInv.func_70445_o();
               if (!cursor.func_190926_b() && (slot == null || !slot.func_75216_d() || !slot.func_82869_a(playerIn))) {
                  int start = dragType == 0 ? 0 : field_75151_b.size() - 1;
                  int step = dragType == 0 ? 1 : -1;

                  for(int index = start; index >= 0 && index < field_75151_b.size() && cursor.func_190916_E() < cursor.func_77976_d(); index += step) {
                     Slot other = field_75151_b.get(index);
                     if (other.func_75216_d() && func_94527_a(other, cursor, true) && other.func_82869_a(playerIn) && func_94530_a(cursor, other)) {
                        ItemStack otherStack = other.func_75211_c();
                        int moveCount = Math.min(cursor.func_77976_d() - cursor.func_190916_E(), otherStack.func_190916_E());
                        if (moveCount > 0) {
                           ItemStack moved = other.func_75209_a(moveCount);
                           cursor.func_190917_f(moveCount);
                           if (moved.func_190926_b()) {
                              other.func_75215_d(ItemStack.field_190927_a);
                           }

                           other.func_190901_a(playerIn, moved);
                        }
                     }
                  }
               }

               func_75142_b();
            }
         }

         return result;
      }
   }

	
	/**
	 * Each slot that differs from its tracked copy gets a fresh stored copy. A second copy is
	 * packed and sent, so packing never alters the stored copy or the slot. onContentsChanged runs
	 * once per pass whenever listeners exist, even if nothing changed.
	 */
	public void func_75142_b() {
		tickCount++;
		if (player != null && player.func_184587_cr()) {
			player.func_184597_cx();
		}
		if (listeners != null) {
			for(int i = 0; i < this.field_75151_b.size(); ++i) {
				ItemStack stack = this.field_75151_b.get(i).func_75211_c();
				ItemStack stack1 = this.trackedStacks.get(i);
				if (!ItemStack.func_77989_b(stack1, stack)) {
					stack1 = stack.func_190926_b() ? ItemStack.field_190927_a : stack.func_77946_l();
					this.trackedStacks.set(i, stack1);
					stack1 = stack1.func_77946_l();
					KemoInventory.packLargeStack(stack1);
					for(int j = 0; j < this.listeners.size(); ++j) {
						this.listeners.get(j).func_71111_a(this, i, stack1);
					}
				}
			}
			onContentsChanged();
		}
	}
	
	
	/**
	 * Called after every broadcast pass; does nothing here.
	 */
	public void onContentsChanged() {
		
	}

	/**
	 * Indices outside the slot list are ignored.
	 */
	@Override
	public void func_75141_a(int idx, ItemStack stack) {
		if (!isValidSlotIndex(idx)) return;
		super.func_75141_a(idx, stack);
	}
	
	private boolean isValidSlotIndex(int idx) {
		return (idx >= 0 && idx < this.field_75151_b.size());
	}
	
	/**
	 * Fills slots by index from the list; entries past the last slot are ignored, and slots beyond
	 * the list's length are left as they are.
	 */
	public void func_190896_a(List<ItemStack> list) {
		for(int i = 0; i < list.size(); ++i) {
			if (isValidSlotIndex(i)) this.func_75139_a(i).func_75215_d(list.get(i));
		}
	}
}
