package soltenex;

import java.util.Iterator;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;

/**
 * Container that supports paged view of items. Clicks on slots outside of
 * the current page are ignored.
 *
 * Container also limits slot ranges to the reserved slots and the limit index
 * for slot moves.
 */

public class PagedContainer extends Container
{

	/**
	 * The number of container slots, excluding the player's inventory.
	 */
	public int slotCount = 0;

	/**
	 * The number reserved slots. Subclasses should use this for setting up
	 * drag, shiftclick.
	 */
	public int reservedSlots = 0;

	/**
	 * Limit index is the max slot to allow for transfers use -1 for no limit.
	 */
	public int limitIndex = -1;
	public EntityPlayer player;

	public int				updateCount	= 0;
	/**
	 * Keep track of the current page.
	 */
	public int				pageIndex	= 0;
	/**
	 * Keep track of the number of pages.
	 */
	public int				pageCount	= 0;
	/**
	 * Keep track of the page size.
	 */
	public int				pageSize	= 0;

	public PagedContainer(EntityPlayer player)
	{
		this.player = player;
	}

	/**
	 * Indices outside the container range, such as player inventory slots or -999, always count as
	 * in page. Page p covers slots p*pageSize up to (p+1)*pageSize - 1; with pageSize 27, page 1
	 * is slots 27 to 53.
	 */
	public boolean isSlotInPage(int slotIndex)
	{
		if ( slotIndex >= slotCount || slotIndex < 0 )
			return true;
		if ( !isPaged() )
			return true;
		return !( slotIndex >= ( this.pageIndex + 1 ) * this.pageSize || slotIndex < this.pageIndex * this.pageSize );
	}

	public void onPageChange()
	{

	}

	public boolean isPaged()
	{
		// Both values must be positive. Otherwise paging is off and every slot counts as in page.
		return pageCount > 0 && pageSize > 0;
	}

	public void nextPage()
	{
		if ( isPaged() )
		{
			// pageIndex is kept at most pageCount. hasNextPage already reports false at pageCount
			// - 1.
			pageIndex++;
			if ( pageIndex > pageCount )
				pageIndex = pageCount;
		}
	}

	public boolean hasNextPage()
	{
		return isPaged() && pageIndex < pageCount - 1;
	}

	public void previousPage()
	{
		if ( isPaged() )
		{
			// pageIndex never drops below 0.
			pageIndex--;
			if ( pageIndex < 0 )
				pageIndex = 0;
		}
	}

	public boolean hasPreviousPage()
	{
		return isPaged() && pageIndex > 0;
	}

	/**
	 * Gets the stack size limit for the passed in stack.
	 */
	public int getStackLimit(ItemStack stack)
	{
		// A subclass implementing StackLimitProvider replaces the item's own limit everywhere this
		// method is used.
		if ( this instanceof StackLimitProvider )
			return ( (StackLimitProvider) this ).getProvidedStackLimit(stack);
		return stack.func_77976_d();
	}

	public void clearSlotLists()
	{
		// Both lists are cleared together so index i of one keeps matching index i of the other in
		// func_75142_b.
		this.field_75151_b.clear();
		this.field_75153_a.clear();
	}

//@formatter:off
    /**
     * Checks if the stack can be merged into the slot. An empty or missing slot always accepts it.
     * Uses mod limit provider.
     * @param slot an not full slot
     * @param stack The stack to merge into the slot, does NOT expect this to be larger than allowed into the slot.
     * @param includeStack The stack size is left out of the check if true.
     */
    public boolean canMergeIntoSlot(Slot slot, ItemStack stack, boolean includeStack)
    {
    	// A null or empty slot always accepts the stack. With includeStack true, only the slot's
    	// current count is compared. For example, 60 in the slot under a limit of 64 passes, while
    	// adding 10 more would fail.
    	boolean empty = slot == null || !slot.func_75216_d();
    	boolean result = false;
        if ( !empty && stack.func_77969_a( slot.func_75211_c() ) && ItemStack.func_77970_a( slot.func_75211_c(), stack ) )
        {
            result = slot.func_75211_c().func_190916_E() + (includeStack ? 0 : stack.func_190916_E()) <= this.getStackLimit( stack );
        }
        else
        	result = empty;
        return result;
    }
//@formatter:on

	/**
	 * Sets the stack size for one drag slot by the drag mode, then adds the
	 * current slot size.
	 * @param slots
	 * @param dragMode
	 */
	public void distributeStack(Set<Slot> slots, int dragMode, ItemStack stack, int slotSize)
	{
		// Mode 0 splits evenly, rounding down: 10 items over 3 slots gives 3 each. Mode 1 gives
		// one item and mode 2 gives the full stack limit. Any other mode keeps the size, and
		// slotSize is added after.
		switch (dragMode)
		{
			case 0 :
				stack.func_190920_e(MathHelper.func_76141_d((float) (stack.func_190916_E()) / (float) ( slots.size() )));
				break;
			case 1 :
				stack.func_190920_e(1);
				break;
			case 2 :
				stack.func_190920_e(this.getStackLimit(stack));
				break;
			default :
				break;
		}
		//Add slot.stackSize back to stackSize.
		stack.func_190917_f(slotSize);
	}

	protected boolean mergeStack(ItemStack buttonStack, int slotRangeStart, int slotRangeEnd, boolean shiftSearch)
	{
		return mergeStack(buttonStack, slotRangeStart, slotRangeEnd, shiftSearch, false);
	}

	/**
	 * Like the merge in Container, but it limits slots to the reserved slots and limit index.
	 *
	 * @param ignoreLimits Ignore the reserved space and limitIndex if true.
	 */
	protected boolean mergeStack(ItemStack stack, int slotStart, int slotEnd, boolean shiftClick, boolean ignoreLimits)
	{
		if ( !ignoreLimits )
		{
			//If reserved is larger than or equal to the size nothing to merge
			if ( this.reservedSlots >= this.slotCount )
				return false;
			//clamp end to limit index.
			if ( this.limitIndex >= 0 && slotEnd > this.limitIndex )
			{
				//Account for 0 indexing.
				slotEnd = this.limitIndex + 1;
				// The clamped end never goes past the container slots, so the player's inventory
				// is excluded.
				if ( slotEnd > this.slotCount )
					slotEnd = this.slotCount;
			}
			//A start inside the reserved slots is moved to the limit index.
			if ( this.reservedSlots >= 0 && slotStart < this.reservedSlots )
			{
				slotStart = this.limitIndex;
			}
		}

		boolean didItemMerge = false;
		// A shift merge walks the range from the end down to the start. Otherwise it walks from
		// the start up.
		int slotRangeIndex = slotStart;
		if ( shiftClick )
			slotRangeIndex = slotEnd - 1;
		Slot slot;
		ItemStack slotStack;

		if ( stack.func_77985_e() )
		{
			while ( !stack.func_190926_b() && ( shiftClick ? slotRangeIndex >= slotStart : slotRangeIndex < slotEnd ) )
			{
				slot = (Slot) this.field_75151_b.get(slotRangeIndex);
				slotStack = slot.func_75211_c();

				if ( !slotStack.func_190926_b() && slotStack.func_77973_b() == stack.func_77973_b() && slot.func_75214_a(stack) && ( !stack.func_77981_g() || stack.func_77960_j() == slotStack.func_77960_j() ) && ItemStack.func_77970_a(stack, slotStack) )
				{
					// With 50 in the slot, 20 in the stack and a limit of 64, the total of 70 is
					// over the limit, so 14 move and 6 stay in the stack.
					int mergedStackSize = slotStack.func_190916_E() + stack.func_190916_E();
					int stackLimit;
					//If ignoring the limits, then use 64 as the limit else use the stack limit.
					if ( ignoreLimits )
						stackLimit = Math.min(64, stack.func_77976_d());
					else
						stackLimit = this.getStackLimit(stack);
					if ( mergedStackSize <= stackLimit )
					{
						stack.func_190920_e(0);
						slotStack.func_190920_e(mergedStackSize);
						slot.func_75218_e();
						didItemMerge = true;
					}
					else if ( slotStack.func_190916_E() < stackLimit )
					{
						stack.func_190918_g(stackLimit - slotStack.func_190916_E());
						slotStack.func_190920_e(stackLimit);
						slot.func_75218_e();
						didItemMerge = true;
					}
				}
				if ( shiftClick )
				{
					--slotRangeIndex;
				}
				else
				{
					++slotRangeIndex;
				}
			}
		}

		// The second pass puts what is left into the first empty slot that accepts it, then stops,
		// so at most one empty slot is filled.
		if ( !stack.func_190926_b() )
		{
			if ( shiftClick )
			{
				slotRangeIndex = slotEnd - 1;
			}
			else
			{
				slotRangeIndex = slotStart;
			}

			while ( shiftClick ? slotRangeIndex >= slotStart : slotRangeIndex < slotEnd )
			{
				slot = (Slot) this.field_75151_b.get(slotRangeIndex);
				slotStack = slot.func_75211_c();

				if ( slotStack.func_190926_b() && slot.func_75214_a(stack) )
				{
					int stackLimit;
					//If ignoring the limits, then use 64 as the limit else use the stack limit.
					if ( ignoreLimits )
						stackLimit = 64;
					else
						stackLimit = slot.func_75219_a();
					// Only up to stackLimit items are split off into the slot. The rest stay in
					// the passed stack.
					if ( stack.func_190916_E() > stackLimit )
					{
						slot.func_75215_d(stack.func_77979_a(stackLimit));
					}
					else
					{
						slot.func_75215_d(stack.func_77979_a(stack.func_190916_E()));
					}

					slot.func_75218_e();
					didItemMerge = true;
					break;
				}

				if ( shiftClick )
				{
					--slotRangeIndex;
				}
				else
				{
					++slotRangeIndex;
				}
			}
		}

		// Returns true if any item moved, even when part of the stack is left over.
		return didItemMerge;
	}

	public boolean mergeIntoInventory(ItemStack stack)
	{
		// Merging into the container itself goes through the reserved-slot and limitIndex rules.
		return mergeStack(stack, 0, this.slotCount, false);
	}

	@Override
	public boolean func_75145_c(EntityPlayer player)
	{
		return checkPlayerUsable();
	}

	/**
	 * Returns true if the player can use the container.
	 */
	public boolean checkPlayerUsable()
	{
		return CollisionUtil.canInteract(this.player);
	}

	@Override
	public ItemStack func_82846_b(EntityPlayer player, int clickIndex)
	{
		// The merge works on a copy, and the clicked stack is adjusted afterwards.
		ItemStack stackCopy = ItemStack.field_190927_a;
		if ( !this.isValidSlotIndex(clickIndex) )
			return stackCopy;
		Slot clickedSlot = (Slot) this.field_75151_b.get(clickIndex);

		if ( clickedSlot != null && clickedSlot.func_75216_d() )
		{
			ItemStack clickedStack = clickedSlot.func_75211_c();
			stackCopy = clickedStack.func_77946_l();

			if ( clickIndex < this.slotCount )
			{
				//Move container slots into the player's main inventory, ignoring the limits.
				if ( !this.mergeStack(stackCopy, this.slotCount, this.slotCount + player.field_71071_by.field_70462_a.size(), false, true) )
				{
					return ItemStack.field_190927_a;
				}
			}
			else if ( !this.mergeIntoInventory(stackCopy) )
			{
				return ItemStack.field_190927_a;
			}

			if ( stackCopy.func_190926_b() )
			{
				clickedSlot.func_75215_d(ItemStack.field_190927_a);
			}
			else
			{
				clickedSlot.func_75218_e();
			}

			// An empty result means nothing moved. It also ends the repeat loop in the quick move
			// branch.
			if ( stackCopy.func_190916_E() == clickedStack.func_190916_E() )
			{
				return ItemStack.field_190927_a;
			}
			// The clicked stack shrinks by the amount that moved. With 32 in the slot and 12 left
			// in the copy, 20 moved and 12 stay.
			clickedStack.func_190918_g(clickedStack.func_190916_E() - stackCopy.func_190916_E());
			return clickedStack;
		}
		return ItemStack.field_190927_a;
	}

	/*
	 * Route the vanilla merge to the custom merge with limits.
	 */
	@Override
	protected boolean func_75135_a(ItemStack stackToMerge, int minIndex, int maxIndex, boolean shiftMerge)
	{
		// Vanilla merges get the same reserved-slot and limitIndex limits.
		return this.mergeStack(stackToMerge, minIndex, maxIndex, shiftMerge, false);
	}

	@Override
	public ItemStack func_184996_a(int clickedSlotIndex, int clickedButton, ClickType clickType, EntityPlayer clickingPlayer)
	{
		//Paged container code
		//Clicked slot outside of page, ignore the click.
		if ( this.player != null && CollisionUtil.isActive(this.player) && !this.isSlotInPage(clickedSlotIndex) )
		{
			return ItemStack.field_190927_a;
		}

		//copy of the drag slot set in Container.
		Set dragSlots = CollisionUtil.getDragSlots(this);
		//Get the current drag event.
		int dragType = CollisionUtil.getDragType(this);
		//Get the drag mode.
		int curDragMode = CollisionUtil.getDragMode(this);

		ItemStack slotStackCopy = ItemStack.field_190927_a;
		InventoryPlayer playerInventory = clickingPlayer.field_71071_by;

		if ( clickType == ClickType.QUICK_CRAFT )
		{
			int prevDragType = dragType;
			int curDragStage = this.func_94532_c(clickedButton);

			CollisionUtil.setDragStage(this, curDragStage);
			// Drag handling continues only when going from stage 1 to 2 or when repeating the
			// previous stage. Anything else resets the drag.
			if ( prevDragType == 1 && curDragStage == 2 || prevDragType == curDragStage )
			{
				// Releasing or dragging with an empty hand resets the drag.
				if ( playerInventory.func_70445_o().func_190926_b() )
				{
					this.func_94533_d();
				}
				else if ( curDragStage == 0 )
				{
					int dragButton = this.func_94529_b(clickedButton);
					CollisionUtil.setDragButton(this, dragButton);
					if ( this.func_180610_a(dragButton, clickingPlayer) )
					{
						CollisionUtil.setDragStage(this, 1);
						dragSlots.clear();
					}
					else
					{
						this.func_94533_d();
					}
				}
				else if ( curDragStage == 1 )
				{
					Slot selectedSlot = this.isValidSlotIndex(clickedSlotIndex) ? (Slot) this.field_75151_b.get(clickedSlotIndex) : null;
					ItemStack heldItemCopy = playerInventory.func_70445_o();

					//if valid and valid to hold and size is greater or drag mode is max stack size
					if ( selectedSlot != null && canMergeIntoSlot(selectedSlot, heldItemCopy, true) && selectedSlot.func_75214_a(heldItemCopy) && ( curDragMode == 2 || heldItemCopy.func_190916_E() > dragSlots.size() ) && this.func_94531_b(selectedSlot) )
					{
						dragSlots.add(selectedSlot);
					}
				}
				else if ( curDragStage == 2 )
				{
					if ( !dragSlots.isEmpty() )
					{
						ItemStack dragStackCopy = playerInventory.func_70445_o().func_77946_l();
						// This tracks what stays in hand after each slot takes its share.
						int drageStackSize = playerInventory.func_70445_o().func_190916_E();
						Iterator dragSlotIterator = dragSlots.iterator();

						while ( dragSlotIterator.hasNext() )
						{
							//Only use, modify, and clone the slot.
							Slot dragSlot = (Slot) dragSlotIterator.next();

							// The held stack is not changed until the loop ends, so every slot is
							// checked against the original held count.
							ItemStack heldItemCopy = playerInventory.func_70445_o();
							//Can the slot receive part of the held stack also, does the held stack meet the min requirements to be legitimacy distributed.
							if ( dragSlot != null && canMergeIntoSlot(dragSlot, heldItemCopy, true) && dragSlot.func_75214_a(heldItemCopy) && ( curDragMode == 2 || heldItemCopy.func_190916_E() >= dragSlots.size() ) && this.func_94531_b(dragSlot) )
							{
								ItemStack distributedStack = dragStackCopy.func_77946_l();
								int slotSize = dragSlot.func_75216_d() ? dragSlot.func_75211_c().func_190916_E() : 0;
								this.distributeStack(dragSlots, curDragMode, distributedStack, slotSize);
								// The amount a slot gets is capped by both the container's stack
								// limit and the slot's own limit for this stack.
								int slotRemainingSpace = Math.min(this.getStackLimit(distributedStack), dragSlot.func_178170_b(distributedStack));

								if ( distributedStack.func_190916_E() > slotRemainingSpace )
								{
									distributedStack.func_190920_e(slotRemainingSpace);
								}
								//Remove the passed items from the held item stack size.
								//that is calculated from the final size - initial slot size.
								drageStackSize -= distributedStack.func_190916_E() - slotSize;
								dragSlot.func_75215_d(distributedStack);
							}
						}
						//When distributing stack, remove totals that have been passed on in to the held item.
						dragStackCopy.func_190920_e(drageStackSize);
						playerInventory.func_70437_b(dragStackCopy);
					}

					this.func_94533_d();
				}
				else
				{
					this.func_94533_d();
				}
			}
			else
			{
				this.func_94533_d();
			}
		}
		else if ( dragType != 0 )
		{
			this.func_94533_d();
		}
		//Pickup and shift click handling
		else if ( ( clickType == ClickType.PICKUP || clickType == ClickType.QUICK_MOVE ) && ( clickedButton == 0 || clickedButton == 1 ) )
		{
			// Index -999 is handled as a drop. Left click drops the whole held stack, right click
			// drops one item.
			if ( clickedSlotIndex == -999 )
			{
				if ( !playerInventory.func_70445_o().func_190926_b() )
				{
					if ( clickedButton == 0 )
					{
						clickingPlayer.func_71019_a(playerInventory.func_70445_o(), true);
						playerInventory.func_70437_b(ItemStack.field_190927_a);
					}

					if ( clickedButton == 1 )
					{
						clickingPlayer.func_71019_a(playerInventory.func_70445_o().func_77979_a(1), true);
					}
				}
			}
			else if ( clickType == ClickType.QUICK_MOVE )
			{
				//No place to move, bail.
				if ( !this.isValidSlotIndex(clickedSlotIndex) )
				{
					return ItemStack.field_190927_a;
				}

				Slot clickedSlot = (Slot) this.field_75151_b.get(clickedSlotIndex);

				if ( clickedSlot != null && clickedSlot.func_82869_a(clickingPlayer) )
				{
					ItemStack shiftClickedStack = this.func_82846_b(clickingPlayer, clickedSlotIndex);

					// Transfers repeat while the slot still holds the same item as the returned
					// stack. They stop once a pass moves nothing.
					while ( true )
					{
						if ( shiftClickedStack.func_190926_b() || !ItemStack.func_179545_c(clickedSlot.func_75211_c(), shiftClickedStack) )
						{
							break;
						}
						shiftClickedStack = this.func_82846_b(clickingPlayer, clickedSlotIndex);
					}
				}
				//Slot cannot be taken.
				else
				{
					return ItemStack.field_190927_a;
				}
			}
			else
			{
				//Bad slot id index out of range.
				if ( !this.isValidSlotIndex(clickedSlotIndex) )
				{
					return ItemStack.field_190927_a;
				}

				Slot clickedSlot = (Slot) this.field_75151_b.get(clickedSlotIndex);

				if ( clickedSlot != null )
				{
					ItemStack slotStack = clickedSlot.func_75211_c();
					ItemStack heldStack = playerInventory.func_70445_o();

					if ( !slotStack.func_190926_b() )
					{
						slotStackCopy = slotStack.func_77946_l();
					}

					//When stack in slot is empty, passed in stack is not.
					if ( slotStack.func_190926_b() )
					{
						if ( !heldStack.func_190926_b() && clickedSlot.func_75214_a(heldStack) )
						{
							//on left click move all held, else move 1 item.
							int dropStackSize = clickedButton == 0 ? heldStack.func_190916_E() : 1;

							//If dropping into a slot, the stack limit cannot be more than the size of the stack.
							if ( dropStackSize > clickedSlot.func_178170_b(heldStack) )
							{
								dropStackSize = clickedSlot.func_178170_b(heldStack);
							}
							ItemStack droppedStack = heldStack.func_77979_a(dropStackSize);
							clickedSlot.func_75215_d(droppedStack);
						}
					}
					else if ( clickedSlot.func_82869_a(clickingPlayer) )
					{
						if ( heldStack.func_190926_b() )
						{
							if ( slotStack.func_190926_b() )
							{
								clickedSlot.func_75215_d(ItemStack.field_190927_a);
								playerInventory.func_70437_b(ItemStack.field_190927_a);
							}
							else
							{
								//on left click move all held, on right click move half, but round up
								int freeSpace = clickedButton == 0 ? slotStack.func_190916_E() : ( slotStack.func_190916_E() + 1 ) / 2;

								if ( freeSpace > 64 )
								{
									freeSpace = 64;
								}

								playerInventory.func_70437_b(clickedSlot.func_75209_a(freeSpace));

								// slotStack is the slot's own stack, so being emptied by the take
								// means the slot is cleared.
								if ( slotStack.func_190926_b() )
								{
									clickedSlot.func_75215_d(ItemStack.field_190927_a);
								}
								else
								{
									// The returned copy carries the amount taken.
									slotStackCopy.func_190920_e(freeSpace);
								}

								clickedSlot.func_190901_a(clickingPlayer, playerInventory.func_70445_o());
							}
						}
						else if ( clickedSlot.func_75214_a(heldStack) )
						{
							//Any stack in the slot, different items, slot stack count is more than the item stack limit, all 3 match need to check the stack ids.
							if ( slotStack.func_77973_b() == heldStack.func_77973_b() && slotStack.func_77960_j() == heldStack.func_77960_j() && ItemStack.func_77970_a(slotStack, heldStack) )
							{
								// The move is capped by the slot's limit and by the container's
								// stack limit. With 40 held, 50 in the slot and both limits at 64,
								// 14 move.
								int freeSpace = clickedButton == 0 ? heldStack.func_190916_E() : 1;

								//Can passed in slot take freeSpace amount of the stack ??
								if ( freeSpace > clickedSlot.func_178170_b(heldStack) - slotStack.func_190916_E() )
								{
									freeSpace = clickedSlot.func_178170_b(heldStack) - slotStack.func_190916_E();
								}

								int stackLimit = this.getStackLimit(heldStack);

								if ( freeSpace > stackLimit - slotStack.func_190916_E() )
								{
									freeSpace = stackLimit - slotStack.func_190916_E();
								}

								heldStack.func_190918_g(freeSpace);
								slotStack.func_190917_f(freeSpace);
								slotStackCopy = heldStack;
							}
							//Held stacksize is <= slotStackLimit
							else if ( heldStack.func_190916_E() <= clickedSlot.func_178170_b(heldStack) )
							{
								// Held and slot stacks swap only when the slot holds 120 or fewer
								// items.
								if ( slotStack.func_190916_E() <= 120 )
								{
									clickedSlot.func_75215_d(heldStack);
									playerInventory.func_70437_b(slotStack);
								}
								else
								{
									slotStackCopy = heldStack;
								}
							}
						}
						else if ( slotStack.func_77973_b() == heldStack.func_77973_b() && this.getStackLimit(heldStack) > 1 && ( !slotStack.func_77981_g() || slotStack.func_77960_j() == heldStack.func_77960_j() ) && ItemStack.func_77970_a(slotStack, heldStack) && !slotStack.func_190926_b() )
						{
							int freeSpace = slotStack.func_190916_E();

							if ( freeSpace + heldStack.func_190916_E() <= this.getStackLimit(heldStack) )
							{
								heldStack.func_190917_f(freeSpace);

								if ( clickedSlot.func_75209_a(freeSpace).func_190926_b() )
								{
									clickedSlot.func_75215_d(ItemStack.field_190927_a);
								}

								clickedSlot.func_190901_a(clickingPlayer, playerInventory.func_70445_o());
							}
						}
					}
					clickedSlot.func_75218_e();
				}
			}
		}
		//Swap with a hotbar slot.
		else if ( clickType == ClickType.SWAP && clickedButton >= 0 && clickedButton < 9 && this.isValidSlotIndex(clickedSlotIndex) )
		{
			Slot clickedSlot = (Slot) this.field_75151_b.get(clickedSlotIndex);
			ItemStack hotbarStack = playerInventory.func_70301_a(clickedButton);
			ItemStack slotStack = clickedSlot.func_75211_c();

			if ( !hotbarStack.func_190926_b() || !slotStack.func_190926_b() )
			{
				if ( hotbarStack.func_190926_b() )
				{
					if ( clickedSlot.func_82869_a(clickingPlayer) )
					{
						playerInventory.func_70299_a(clickedButton, slotStack);
						clickedSlot.func_75215_d(ItemStack.field_190927_a);
						clickedSlot.func_190901_a(clickingPlayer, slotStack);
					}
				}
				else if ( slotStack.func_190926_b() )
				{
					if ( clickedSlot.func_75214_a(hotbarStack) )
					{
						int slotLimit = clickedSlot.func_178170_b(hotbarStack);

						// Only slotLimit items leave the hotbar. The rest stay there.
						if ( hotbarStack.func_190916_E() > slotLimit )
						{
							clickedSlot.func_75215_d(hotbarStack.func_77979_a(slotLimit));
						}
						else
						{
							clickedSlot.func_75215_d(hotbarStack);
							playerInventory.func_70299_a(clickedButton, ItemStack.field_190927_a);
						}
					}
				}
				else if ( clickedSlot.func_82869_a(clickingPlayer) && clickedSlot.func_75214_a(hotbarStack) )
				{
					int slotLimit = clickedSlot.func_178170_b(hotbarStack);

					if ( hotbarStack.func_190916_E() > slotLimit )
					{
						clickedSlot.func_75215_d(hotbarStack.func_77979_a(slotLimit));
						clickedSlot.func_190901_a(clickingPlayer, slotStack);

						// The old slot stack goes into the inventory, or is dropped if that fails.
						if ( !playerInventory.func_70441_a(slotStack) )
						{
							clickingPlayer.func_71019_a(slotStack, true);
						}
					}
					else
					{
						clickedSlot.func_75215_d(hotbarStack);
						playerInventory.func_70299_a(clickedButton, slotStack);
						clickedSlot.func_190901_a(clickingPlayer, slotStack);
					}
				}
			}
		}
		else if ( clickType == ClickType.CLONE && clickingPlayer.field_71075_bZ.field_75098_d && playerInventory.func_70445_o().func_190926_b() && this.isValidSlotIndex(clickedSlotIndex) )
		{
			Slot clickedSlot = (Slot) this.field_75151_b.get(clickedSlotIndex);

			if ( clickedSlot != null && clickedSlot.func_75216_d() )
			{
				ItemStack stackInSlot = clickedSlot.func_75211_c().func_77946_l();
				// The copy is sized by the container's stack limit, not the item's own limit.
				stackInSlot.func_190920_e(this.getStackLimit(stackInSlot));
				playerInventory.func_70437_b(stackInSlot);
			}
		}
		else if ( clickType == ClickType.THROW && playerInventory.func_70445_o().func_190926_b() && this.isValidSlotIndex(clickedSlotIndex) )
		{
			Slot clickedSlot = (Slot) this.field_75151_b.get(clickedSlotIndex);

			if ( clickedSlot != null && clickedSlot.func_75216_d() && clickedSlot.func_82869_a(clickingPlayer) )
			{
				// Button 0 throws one item. Any other button throws the whole slot.
				ItemStack stackInSlot = clickedSlot.func_75209_a(clickedButton == 0 ? 1 : clickedSlot.func_75211_c().func_190916_E());
				clickedSlot.func_190901_a(clickingPlayer, stackInSlot);
				clickingPlayer.func_71019_a(stackInSlot, true);
			}
		}
		else if ( clickType == ClickType.PICKUP_ALL && this.isValidSlotIndex(clickedSlotIndex) )
		{
			Slot selectedSlot = (Slot) this.field_75151_b.get(clickedSlotIndex);
			ItemStack heldItemCopy = playerInventory.func_70445_o();
			// Collecting runs only with a held stack and a clicked slot that is null, empty or
			// cannot be taken from.
			if ( !heldItemCopy.func_190926_b() && ( selectedSlot == null || !selectedSlot.func_75216_d() || !selectedSlot.func_82869_a(clickingPlayer) ) )
			{
				// Button 0 scans forward from the first slot, other buttons scan backward from the
				// last.
				int slotTraverser = clickedButton == 0 ? 0 : this.field_75151_b.size() - 1;
				//Forward or backward flag.
				int direction = clickedButton == 0 ? 1 : -1;
				//Go through the entire inventory from left to right, right to left depending on button state.
				for ( int i = slotTraverser; i >= 0 && i < this.field_75151_b.size() && heldItemCopy.func_190916_E() < heldItemCopy.func_77976_d(); i += direction )
				{
					Slot slot = (Slot) this.field_75151_b.get(i);

					if ( slot.func_75216_d() && this.func_94527_a(slot, heldItemCopy, true) && slot.func_82869_a(clickingPlayer) && this.func_94530_a(heldItemCopy, slot) )
					{
						ItemStack slotItems = slot.func_75211_c();
						int numOfDrops = Math.min(heldItemCopy.func_77976_d() - heldItemCopy.func_190916_E(), slotItems.func_190916_E());

						if ( numOfDrops > 0 )
						{
							ItemStack takenStack = slot.func_75209_a(numOfDrops);
							heldItemCopy.func_190917_f(numOfDrops);

							if ( takenStack.func_190926_b() )
							{
								slot.func_75215_d(ItemStack.field_190927_a);
							}

							slot.func_190901_a(clickingPlayer, takenStack);
						}
					}
				}
			}
			// Changes are sent right away after collecting.
			this.func_75142_b();
		}

		return slotStackCopy;
	}

	@Override
	/**
	 * Looks for changes made in the container, sends them to every listener.
	 */
	public void func_75142_b()
	{
		// Counts every change check, including ones that send nothing.
		this.updateCount++;
		for ( int i = 0; i < this.field_75151_b.size(); ++i )
		{
			ItemStack itemStack = ( (Slot) this.field_75151_b.get(i) ).func_75211_c();
			ItemStack itemStack2 = (ItemStack) this.field_75153_a.get(i);

			// The snapshot is replaced with a copy on any difference. Listeners are told only when
			// the share-tag comparison also differs.
			if ( !ItemStack.func_77989_b(itemStack2, itemStack) )
			{
				boolean flag = !ItemStack.areItemStacksEqualUsingNBTShareTag(itemStack2, itemStack);
				itemStack2 = itemStack.func_190926_b() ? ItemStack.field_190927_a : itemStack.func_77946_l();
				this.field_75153_a.set(i, itemStack2);

				if ( flag )
				{
					// Listeners get a normalized copy, so the stored snapshot itself stays
					// unnormalized.
					ItemStack cpy = itemStack2.func_77946_l();
					ItemStackUtil.normalize(cpy);
					for ( int j = 0; j < this.field_75149_d.size(); ++j )
					{
						( (IContainerListener) this.field_75149_d.get(j) ).func_71111_a(this, i, cpy);
					}
				}
			}
		}
		// Runs after listeners are notified, whether or not anything changed.
		onDetectChanges();
	}

	/**
	 * Called after the changes have been sent to the listeners.
	 */
	public void onDetectChanges()
	{
		//Do Nothing override
	}

	@Override
	public void func_75141_a(int slotIndex, ItemStack itemstack)
	{
		// Out-of-range indices are ignored instead of reaching the superclass.
		if ( !isValidSlotIndex(slotIndex) )
			return;
		super.func_75141_a(slotIndex, itemstack);
	}

	private boolean isValidSlotIndex(int slotIndex)
	{
		return slotIndex >= 0 && slotIndex < this.field_75151_b.size();
	}
}
