/*
 * Builds the slot layout and progress syncing for a container attached to an
 * ExoflameDeviceTileEntity, whose layout depends on tile.getType(): type 2 gets a 48-slot grid of
 * tile slots, type 1 six tile slots, and any other type three, each followed by the player's 36
 * inventory slots. The container is created either from the tile through createMenu or from a
 * packet buffer holding a three-int position through fromNetwork. The constructor links the tile
 * back to this container and calls onPageReset to add the slots. Every slot and drag check defers
 * to the static flag PagedRecipeUtil.dirty, which all instances share. Each func_75142_b call
 * forwards only the tile data values that changed to the listeners, and func_75137_b writes
 * received values back into the tile.
 */
package soltenex;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.IContainerListener;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public class MachineContainer extends InventoryContainer {

	/**
	 * Returns a fresh container for the same tile, ignoring inv, or null when
	 * playerIn.func_175149_v() is true.
	 */
	@Override
    public Container createMenu(int windowId, PlayerInventory inv, PlayerEntity playerIn) {
		if(playerIn.func_175149_v()) {
			return null;
		}
		return new MachineContainer(tile, playerIn, windowId );
	}
	
	/**
	 * Returns null for a null inventory or buffer, an int array whose length is not exactly 3, or
	 * a position that does not hold an ExoflameDeviceTileEntity.
	 */
	public static MachineContainer fromNetwork( int winId, PlayerInventory inv, PacketBuffer buf) {
		if(inv==null || buf==null) {
			return null;
		}
		int[] ipos = buf.func_186863_b();
		if(ipos==null || ipos.length!=3) {
			return null;
		}
		BlockPos pos = new BlockPos(ipos[0],ipos[1],ipos[2]); 
		// The tile is looked up in the world reached through the inventory's field_70458_d; that
		// same player object is passed on to the constructor.
		TileEntity te = inv.field_70458_d.field_70170_p.func_175625_s(pos);
		if(!(te instanceof ExoflameDeviceTileEntity)) {
			return null;
		}
		return new MachineContainer((ExoflameDeviceTileEntity) te, inv.field_70458_d, winId);
	}
	
	
	/**
	 * The tile keeps a reference back to this container in tile.container, and each new container
	 * overwrites it.
	 */
	public ExoflameDeviceTileEntity tile;
	
	/**
	 * Cached copies of tile data values; func_75142_b compares against these to send only changes.
	 * Since they start at 0, the first pass sends only nonzero values.
	 */
	private int grindProgress=0;
	private int grindTotalTime=0;
	
	private int smeltValue7=0;
	private int smeltValue8=0;
	private int smeltValue9=0;
	private int smeltValue10=0;
	private int smeltProgress=0;
	private int smeltTotalTime=0;
	private int smeltFuel=0;
	private int smeltValue6=0;
	
	
	/**
	 * tile must be assigned before onPageReset, because slot creation reads tile.getType() and
	 * tile.getItemInventory().
	 */
	public MachineContainer(ExoflameDeviceTileEntity tileEntity, PlayerEntity playerIn, int windowId) {
		super( playerIn, ContainerRegistry.deviceContainer, windowId);
		// Clearing the shared static flag lets every slot and drag check report enabled for the
		// new container.
		PagedRecipeUtil.dirty=false;
		this.tile = tileEntity;
		this.tile.container = this;
		func_216961_a(tile.data);
		processTime = tile.getProcessTime();
		onPageReset();
	}
	
	
	/**
	 * Adds the tile slots first and the player inventory after, so the tile slots get the lowest
	 * container indices. Type 0 falls into the default branch.
	 */
	@Override
	public void onPageReset() {
		int index = 0;
        int type = tile.getType();
        switch(type) {
        case 2:
        	tile.getItemInventory().func_174889_b(player);
        	for (int j = 0; j < 4; ++j) {
        		for (int i = 0; i < 9; ++i) {
        			// Row-major grid: for j=1, i=2 the index is 11, drawn at x=44, y=46; indices 0
        			// to 35 fill four rows.
        			index = i + j *9;
        			EntityHelper.addSlot(this, new Slot( tile.getItemInventory(), index, 8 + i * 18,28 + j * 18) { 
        				@Override
        				public boolean func_111238_b() {
        		            return !PagedRecipeUtil.dirty;
        				}
        		        @Override
        		        public boolean func_75214_a(ItemStack stack) {
        		        	// Only stacks whose item is a FuelItem pass this check here.
        		        	return stack.func_77973_b() instanceof FuelItem;
        		        }
        			});
        		}
        	}
        	// Tile indices continue past the grid: 36 to 42 on the row at y=100, then 43 to 47 on
        	// the row at y=118, 48 tile slots in all.
        	index = 36;
        	for (int i = 0; i < 7; ++i) {
    			EntityHelper.addSlot(this, new Slot( tile.getItemInventory(), index++, 26 + i * 18,100) {
    				@Override
    				public boolean func_111238_b() {
    		            return !PagedRecipeUtil.dirty;
    				}
    		        @Override
    		        public boolean func_75214_a(ItemStack stack) {
    		        	return stack.func_77973_b() instanceof FuelItem;
    		        }
    			});
        	}
        	for (int i = 0; i < 5; ++i) {
    			EntityHelper.addSlot(this, new Slot( tile.getItemInventory(), index++, 44 + i * 18,118) {
    				@Override
    				public boolean func_111238_b() {
    		            return !PagedRecipeUtil.dirty;
    				}
    		        @Override
    		        public boolean func_75214_a(ItemStack stack) {
    		        	return stack.func_77973_b() instanceof FuelItem;
    		        }
    			});
        	}
        	player.field_71071_by.func_174889_b(player);
        	for (int j = 0; j < 3; ++j) {
        		for (int i = 0; i < 9; ++i) {
        			// Adding 9 skips the hotbar, so the three rows hold player inventory indices 9
        			// to 35; the hotbar slots 0 to 8 are added on the row below.
        			index = i + j * 9 + 9;
        			EntityHelper.addSlot(this, new Slot( player.field_71071_by, index, 8 + i * 18,140 + j * 18) {
        				@Override
        				public boolean func_111238_b() {
        		            return !PagedRecipeUtil.dirty;
        				}
        			});
        		}
        	}
        	for (int i = 0; i < 9; ++i) {
    			EntityHelper.addSlot(this, new Slot( player.field_71071_by, i, 8 + i * 18,198) {
    				@Override
    				public boolean func_111238_b() {
    		            return !PagedRecipeUtil.dirty;
    				}
    			});
        	}
        	break;
        case 1:
        	tile.getItemInventory().func_174889_b(player);
        	EntityHelper.addSlot(this, new Slot( tile.getItemInventory(), 0, 68, 6) {
        			@Override
        			public boolean func_111238_b() {
        	            return !PagedRecipeUtil.dirty;
        			}
        			});
        	EntityHelper.addSlot(this, new Slot( tile.getItemInventory(), 1, 92, 6) {
    			@Override
    			public boolean func_111238_b() {
    	            return !PagedRecipeUtil.dirty;
    			}
    			});
        	EntityHelper.addSlot(this, new Slot( tile.getItemInventory(), 2, 80,32) {
    			@Override
    			public boolean func_111238_b() {
    	            return !PagedRecipeUtil.dirty;
    			}
    			});
        	
        	// Tile slots 3, 4 and 5 answer false to func_75214_a for every stack.
        	EntityHelper.addSlot(this, new Slot( tile.getItemInventory(), 3,80,64) {
    			@Override
    			public boolean func_111238_b() {
    	            return !PagedRecipeUtil.dirty;
    			}
    	        @Override
    	        public boolean func_75214_a(ItemStack stack) {
    	        	return false;
    	        }
    			});
        	
        	EntityHelper.addSlot(this, new Slot( tile.getItemInventory(), 4,42,64) {
    			@Override
    			public boolean func_111238_b() {
    	            return !PagedRecipeUtil.dirty;
    			}
    	        @Override
    	        public boolean func_75214_a(ItemStack stack) {
    	        	return false;
    	        }
    			});
        	
        	EntityHelper.addSlot(this, new Slot( tile.getItemInventory(), 5,118,64) {
    			@Override
    			public boolean func_111238_b() {
    	            return !PagedRecipeUtil.dirty;
    			}
    	        @Override
    	        public boolean func_75214_a(ItemStack stack) {
    	        	return false;
    	        }
    			});
        	
        	player.field_71071_by.func_174889_b(player);
        	for (int j = 0; j < 3; ++j) {
        		for (int i = 0; i < 9; ++i) {
        			index = i + j * 9 + 9;
        			EntityHelper.addSlot(this, new Slot( player.field_71071_by, index, 8 + i * 18,86 + j * 18) {
        				@Override
        				public boolean func_111238_b() {
        		            return !PagedRecipeUtil.dirty;
        				}
        			});
        		}
        	}
        	for (int i = 0; i < 9; ++i) {
    			EntityHelper.addSlot(this, new Slot( player.field_71071_by, i, 8 + i * 18,144) {
    				@Override
    				public boolean func_111238_b() {
    		            return !PagedRecipeUtil.dirty;
    				}
    			});
        	}
        	break;
        default:
        	tile.getItemInventory().func_174889_b(player);
        	EntityHelper.addSlot(this, new Slot( tile.getItemInventory(), 0, 44,26) {
        			@Override
        			public boolean func_111238_b() {
        	            return !PagedRecipeUtil.dirty;
        			}
        			});
        	// In the default layout, tile slots 1 and 2 answer false to func_75214_a for every
        	// stack; only slot 0 keeps the inherited check.
        	EntityHelper.addSlot(this, new Slot( tile.getItemInventory(), 1,98,26) {
    			@Override
    			public boolean func_111238_b() {
    	            return !PagedRecipeUtil.dirty;
    			}
    	        @Override
    	        public boolean func_75214_a(ItemStack stack) {
    	        	return false;
    	        }
    			
    			});
        	EntityHelper.addSlot(this, new Slot( tile.getItemInventory(), 2,116,26) {
    			@Override
    			public boolean func_111238_b() {
    	            return !PagedRecipeUtil.dirty;
    			}
    	        @Override
    	        public boolean func_75214_a(ItemStack stack) {
    	        	return false;
    	        }
    			
    			});
        	player.field_71071_by.func_174889_b(player);
        	for (int j = 0; j < 3; ++j) {
        		for (int i = 0; i < 9; ++i) {
        			index = i + j * 9 + 9;
        			EntityHelper.addSlot(this, new Slot( player.field_71071_by, index, 8 + i * 18,50 + j * 18) {
        				@Override
        				public boolean func_111238_b() {
        		            return !PagedRecipeUtil.dirty;
        				}
        			});
        		}
        	}
        	for (int i = 0; i < 9; ++i) {
    			EntityHelper.addSlot(this, new Slot( player.field_71071_by, i, 8 + i * 18,108) {
    				@Override
    				public boolean func_111238_b() {
    		            return !PagedRecipeUtil.dirty;
    				}
    			});
        	}
        }
        // Recipe slots come after the inventory slots, so they take the highest container indices.
        // Type 0 uses GRIND and type 1 uses SMELT; type 2 and any other type get no recipe slots.
        switch(type) {
        case 0:
        	PagedRecipeUtil.buildSlots( PagedRecipeUtil.RecipeType.GRIND, this, type);
        	break;
		case 1: 
			PagedRecipeUtil.buildSlots( PagedRecipeUtil.RecipeType.SMELT, this, type);
		}
	}

	@Override
    public boolean canDragToSlot(int slotIndex) {
    	if(PagedRecipeUtil.dirty) {
    		return false;
    	}
    	return super.canDragToSlot(slotIndex);
    }
	
	 @Override
     public boolean isPlayerValid()
     {
         return tile.func_70300_a(player);
     }
	     
	    @Override
	    public void func_75134_a(PlayerEntity p) { //on exit
	    	// The tile inventory gets func_174886_c here, pairing with the func_174889_b calls
	    	// made when the slots were built.
	    	tile.getItemInventory().func_174886_c( player );
	        player.field_71071_by.func_174889_b(player);
	        super.func_75134_a(player);
	    }
	       
	    
	    @Override
		public void func_75142_b()
		{
			// The parent runs first, and then only the data indices that changed since the last
			// call are sent to the listeners.
			super.func_75142_b();
			switch( tile.getType()) {
			// Type 1 tracks data indices 3 and 5 to 10; index 4 is not tracked for this type.
			case 1:
				// If index 3 went from 10 to 11, smeltProgress becomes 11 and the listeners get
				// (3, 11); an unchanged value on the next call sends nothing.
				if(this.smeltProgress!=tile.getDataValue(3)) {
					this.smeltProgress=tile.getDataValue(3);
					broadcastProgress(3,smeltProgress);
				}
				if(this.smeltFuel!=tile.getDataValue(5)) {
					this.smeltFuel=tile.getDataValue(5);
					broadcastProgress(5,smeltFuel);
				}
				if(this.smeltValue6!=tile.getDataValue(6)) {
					this.smeltValue6=tile.getDataValue(6);
					broadcastProgress(6,smeltValue6);
				}
				if(this.smeltValue7!=tile.getDataValue(7)) {
					this.smeltValue7=tile.getDataValue(7);
					broadcastProgress(7,smeltValue7);
				}
				if(this.smeltValue8!=tile.getDataValue(8)) {
					this.smeltValue8=tile.getDataValue(8);
					broadcastProgress(8,smeltValue8);
				}
				if(this.smeltValue9!=tile.getDataValue(9)) {
					this.smeltValue9=tile.getDataValue(9);
					broadcastProgress(9,smeltValue9);
				}
				if(this.smeltValue10!=tile.getDataValue(10)) {
					this.smeltValue10=tile.getDataValue(10);
					broadcastProgress(10,smeltValue10);
				}
				break;
			// Every type other than 1 tracks only data indices 3 and 4.
			default:
				if(this.grindProgress!=tile.getDataValue(3)) {
					this.grindProgress=tile.getDataValue(3);
					broadcastProgress(3,grindProgress);
				}
				if(this.grindTotalTime!=tile.getDataValue(4)) {
					this.grindTotalTime=tile.getDataValue(4);
					broadcastProgress(4,grindTotalTime);
				}
			}
		}
	
	    /**
	     * Sends one id and value pair to each registered listener through func_71112_a.
	     */
	    public void broadcastProgress(int id, int value) {
	    	for (int i = 0; i < this.listeners.size(); ++i) {
	            IContainerListener icontainerlistener = this.listeners.get(i);
	            icontainerlistener.func_71112_a(this, id, value);
	           	}
	    	
	    }
	    
	    @Override
	    public void func_75137_b(int id, int value) {
	    	tile.setDataValue(id, value);
	    }
    
}
