/*
 * Runs one block entity that acts as a grinder, a smelter or a storage box, chosen by its integer
 * type. For the two machine types, each server tick refreshes a cached view of nearby chunks and
 * pushes finished items into an inventory below the front. It then runs tickGrinder or
 * tickFurnace, which look up a recipe from the input slots, build progress and place outputs
 * through craftGrind or craftSmelt. Slot contents live in a lazily created TileEntityContainer,
 * shared by the sided-inventory methods, the item-handler capability and the NBT methods. Numeric
 * state is exposed by id through dataAccess, whose layout depends on type, and is pushed to nearby
 * players as packets.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ExperienceOrbEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.IIntArray;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.SectionPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.LightType;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.common.util.NonNullSupplier;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;

public final class ExoflameDeviceTileEntity extends TileEntity implements
		ITickableTileEntity, ISidedInventory, NbtStorable {
	
	/**
	 * Maps numeric ids to fields, with a layout chosen by the current type. For types 0 to 2, ids
	 * 0 and 1 are type and facing. The grinder (0) adds particles, spin speed and scaled progress
	 * as ids 2 to 4. The smelter (1) adds particles, four slot flags, heat, scaled progress and
	 * burn times as ids 2 to 10. Unknown ids read as 0 and are ignored on write.
	 */
	public final IIntArray dataAccess = new IIntArray() {
		@Override public int func_221476_a(int id) {
			switch (type) {
			case 0:
				switch (id) {
				case 0: return type;
				case 1: return facing;
				case 2: return pendingParticles;
				case 3: return spinSpeed;
				case 4: return cookProgressScaled;
				}
				break;
			case 1:
				switch (id) {
				case 0: return type;
				case 1: return facing;
				case 2: return pendingParticles;
				case 3: return slot3Filled;
				case 4: return slot4Filled;
				case 5: return slot5Filled;
				case 6: return slot6Filled;
				case 7: return smeltProgress;
				case 8: return cookProgressScaled;
				case 9: return burnTime;
				case 10: return burnTimeTotal;
				}
				break;
			case 2:
				switch (id) {
				case 0: return type;
				case 1: return facing;
				}
				break;
			}
			return 0;
		}

		// Writing id 0 changes type, so later ids are resolved against the new layout;
		// setDataAndRefresh compares type around this call to detect such a change.
		@Override public void func_221477_a(int id, int value) {
			switch (type) {
			case 0:
				switch (id) {
				case 0: type = value; break;
				case 1: facing = value; break;
				case 2: pendingParticles = value; break;
				case 3: spinSpeed = value; break;
				case 4: cookProgressScaled = value; break;
				}
				break;
			case 1:
				switch (id) {
				case 0: type = value; break;
				case 1: facing = value; break;
				case 2: pendingParticles = value; break;
				case 3: slot3Filled = value; break;
				case 4: slot4Filled = value; break;
				case 5: slot5Filled = value; break;
				case 6: slot6Filled = value; break;
				case 7: smeltProgress = value; break;
				case 8: cookProgressScaled = value; break;
				case 9: burnTime = value; break;
				case 10: burnTimeTotal = value; break;
				}
				break;
			case 2:
				switch (id) {
				case 0: type = value; break;
				case 1: facing = value; break;
				}
				break;
			}
		}

		// Reports 11 values for the smelter and 5 for every other type, including storage, whose
		// ids 2 to 4 then read as 0.
		@Override public int func_221478_a() {
			switch (type) {
			case 1:
				return 11;
			default:
				return 5;
			}
		}
	};
	
	/**
	 * Built by createContainer on the first opening and handed out again for every later one.
	 */
	public MachineContainer container;
	
	public int getDataValue(int id) {
		return dataAccess.func_221476_a(id);
	}
	
	public void setDataValue(int id, int value) {
		dataAccess.func_221477_a(id, value);
	}
	
	public int getDataCount() {
		return dataAccess.func_221478_a();
	}
	
	/**
	 * Starts as RandomHolder.DEFAULT_NAME and is replaced by the block's translated name the first
	 * time a name is asked for while its text is empty.
	 */
	private ITextComponent defaultName;
	
	private static final String INVENTORY_KEY = "soltenex.tile.device.inventory";
	private static final String TYPE = "Type";
	private static final String NAME = "CustomName";
	private static final String FACING = "Facing";
	
	/**
	 * Slot lists handed out per face by func_180463_a: the first two serve the grinder's front and
	 * its other faces, the rest serve the smelter's front, top and rotated sides.
	 */
	private static final int[] OUTPUT_SIDE_SLOTS = {1, 2};
	private static final int[] TOP_SLOTS = {0};
	
	private static final int[] INPUT_SIDE_SLOTS = {0, 1};
	private static final int[] FRONT_SLOTS = {3, 4, 5};
	private static final int[] WEST_SLOTS = {1};
	private static final int[] EAST_SLOTS = {0};
	private static final int[] NORTH_SOUTH_SLOTS = {2};
	
	/**
	 * Storage exposes all 48 slots, 0 to 47, on every face; getProcessTime also returns 48 for
	 * that type.
	 */
	private static final int[] ALL_SLOTS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
			11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27,
			28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44,
			45, 46, 47};
	
	/** internal, nonzero when the client should spawn particles */
	private int pendingParticles = 0;
	/**
	 * Holds the smelter's burning state from the previous tick, so tickFurnace reacts only when it
	 * changes.
	 */
	private boolean wasSpinning = false;
	
	/**
	 * Exposed as smelter data ids 3 to 6 through dataAccess.
	 */
	public int slot3Filled = 0; // render feedback
	public int slot4Filled = 0;
	public int slot5Filled = 0;
	public int slot6Filled = 0;
	
	/**
	 * Progress scaled for display, with width 24 for the grinder and 44 for the smelter,
	 * recomputed on each server tick.
	 */
	public int cookProgressScaled = 0;
	
	/**
	 * Tick counter for types 0 and 1. It starts at a random 0 to 99, so the periodic work of
	 * different machines falls on different ticks.
	 */
	public int ticks = 0;
	
	private ITextComponent customName;
	
	// persisted
	private int type = -1;
	/**
	 * Index of the direction the front faces, 2 to 5 per the comments in pullFromNeighbors. It is
	 * -1 until known and is written to NBT only when 2 or more.
	 */
	private int facing = -1;
	
	/**
	 * Set once the client has sent its TILE_OPEN message, so sendSyncToPlayer sends it at most
	 * once per instance.
	 */
	private boolean sentOpenPacket = false;
	/**
	 * Input stacks seen at the last recipe lookup; a difference from the live slots triggers a new
	 * lookup.
	 */
	private ItemStack lastInput = ItemStack.field_190927_a;
	private ItemStack lastSecondInput = ItemStack.field_190927_a;
	private boolean hasRecipe = false;
	private boolean hasBonusA = false;
	private boolean hasBonusB = false;
	
	/**
	 * For smelter recipes these hold the required input stacks for slots 0 and 1. Their counts are
	 * both the minimum that must be present and the amount consumed per craft.
	 */
	private ItemStack bonusOutputA = ItemStack.field_190927_a;
	private ItemStack bonusOutputB = ItemStack.field_190927_a;
		
	/**
	 * Results of the current recipe; the second and third may be empty.
	 */
	private ItemStack primaryOutput = ItemStack.field_190927_a;
	private ItemStack secondaryOutput = ItemStack.field_190927_a;
	private ItemStack tertiaryOutput = ItemStack.field_190927_a;
	
	// Grinder
	private float rotation = 0.0f;
	private float prevRotation = 0.0f;
	private int spinSpeed = 0;
	/**
	 * Progress needed per grind; at the top spin speed of 750 added per tick, it takes 40 ticks.
	 */
	private int grindTime = 30000;
	private int grindProgress = 0;
	private int prevGrindProgress = 0;
	
	private TileEntityContainer itemInventory;
	
	// Smelter
	private int maxSmeltProgress = 5000;
	private int smeltProgress = 0;
	private int smeltTimeTotal = 200000;
	private int smeltTime = 0;
	private int prevSmeltTime = 0;
	private int burnTime = 0;
	private int burnTimeTotal = 0;
	/**
	 * Refreshed every 201 ticks by findExoflameNearby; while true, the smelter heats up even
	 * without fuel.
	 */
	private boolean exoflameNearby = false;
	
	/**
	 * Cached inventory below and in front of the block, found by pullFromNeighbors.
	 * neighborInventories holds it at the front or the back, depending on
	 * EntityHelper.isChestAccessible.
	 */
	private TileEntity neighborInventory;
	/**
	 * Chunk view spanning 8 blocks each way around this block, created by refreshBlockView and
	 * used for the nearby block and tile lookups.
	 */
	public ChunkCache blockView;
	private final List<IInventory> neighborInventories = new ArrayList<>();
	
	public boolean isSpinning() {
		return spinSpeed > 0;
	}
	
	/**
	 * Values above 750 are clamped to 750; with 15 added per top-face click, 50 clicks reach the
	 * cap.
	 */
	public void setSpinSpeed(int i) {
		int max = 750;
		if (i > max)
			i = max;
		spinSpeed = i;
	}
	
	public int getSpinSpeed() {
		return spinSpeed;
	}
	
	public int getGrindTime() {
		return grindTime;
	}
	
	public int getGrindProgress() {
		return grindProgress;
	}
	
	public int getPrevGrindProgress() {
		return prevGrindProgress;
	}
	
	public float getRotation() {
		return rotation;
	}

	public float getPrevRotation() {
		return prevRotation;
	}
	
	public int getSmeltProgress() {
		return smeltProgress;
	}
	
	public int getMaxSmeltProgress() {
		return maxSmeltProgress;
	}
	
	public int getSmeltTimeTotal() {
		return smeltTimeTotal;
	}
	
	public int getSmeltTime() {
		return smeltTime;
	}
	
	public int getPrevSmeltTime() {
		return prevSmeltTime;
	}
	
	public int getBurnTime() {
		return burnTime;
	}
	
	public int getBurnTimeTotal() {
		return burnTimeTotal;
	}
	
	public boolean hasSecondaryOutput() {
		return !secondaryOutput.func_190926_b();
	}
	
	public boolean hasTertiaryOutput() {
		return !tertiaryOutput.func_190926_b();
	}
	
	public boolean isBurning() {
		return burnTime > 0;
	}

	/**
	 * The random start for ticks staggers the periodic scans of machines placed at the same time.
	 */
	public ExoflameDeviceTileEntity() {
		super(MultiMachineBlock.TILE_TYPE);
		defaultName = RandomHolder.DEFAULT_NAME;
		ticks = RandomHolder.rand.nextInt(100);
	}
	
	public int getType() {
		return type;
	}
	
	public void setType(int i) {
		type = i;
	}
	
	public int getFacing() {
		return facing;
	}
	
	public void setFacing(int i) {
		facing = i;
	}
	
	/**
	 * Resolves type from the block first when it is still unknown; types outside 0 to 2 give 0.
	 */
	public int getProcessTime() {
		updateTypeFromBlock();
		switch (type) {
		case 0: // grinder
			return 3;
		case 1: // smelter
			return 6;
		case 2: // storage
			return 48;
		default:
			return 0;
		}
	}
	
	/**
	 * Created on first use and recreated by setDataAndRefresh after a type change; the inventory
	 * methods below delegate to it.
	 */
	public TileEntityContainer getItemInventory() {
		if (itemInventory == null)
			itemInventory = new TileEntityContainer(this);
		return itemInventory;
	}
	
	@Override
	public int func_70302_i_() {
		return getItemInventory().func_70302_i_();
	}
	
	/**
	 * Scans from the last slot down and reports false at the first slot that holds items.
	 */
	@Override
	public boolean func_191420_l() {
		TileEntityContainer inv = getItemInventory();
		if (inv == null)
			return true;
		for (int i = inv.func_70302_i_() - 1; i >= 0; i--) {
			ItemStack stack = inv.func_70301_a(i);
			if (!stack.func_190926_b())
				return false;
		}
		return true;
	}
	
	/**
	 * @return Number of filled inventory slots.
	 */
	public int countFilledSlots() {
		int k = 0;
		TileEntityContainer inv = getItemInventory();
		for (int i = inv.func_70302_i_() - 1; i >= 0; i--) {
			ItemStack stack = inv.func_70301_a(i);
			if (!stack.func_190926_b())
				k += 1;
		}
		return k;
	}
	
	/**
	 * Indices come out in descending order. Null, not an empty list, is returned when no slot is
	 * filled, so callers must check for null.
	 */
	public List<Integer> getFilledSlotIndices() {
		List<Integer> list = new ArrayList<>();
		TileEntityContainer inv = getItemInventory();
		for (int i = inv.func_70302_i_() - 1; i >= 0; i--) {
			ItemStack stack = inv.func_70301_a(i);
			if (!stack.func_190926_b())
				list.add(Integer.valueOf(i));
		}
		if (list.isEmpty())
			return null;
		return list;
	}
	
	/**
	 * Every slot is limited to 64 items, including through the item handler's insertItem and
	 * getSlotLimit.
	 */
	@Override
	public int func_70297_j_() {
		return 64;
	}
	
	@Override
	public ItemStack func_70301_a(int index) {
		return getItemInventory().func_70301_a(index);
	}
	
	@Override
	public ItemStack func_70298_a(int index, int count) {
		return getItemInventory().func_70298_a(index, count);
	}
	
	@Override
	public ItemStack func_70304_b(int index) {
		return getItemInventory().func_70304_b(index);
	}
	
	@Override
	public void func_70299_a(int index, ItemStack stack) {
		getItemInventory().func_70299_a(index, stack);
	}
	
	@Override
	public boolean func_70300_a(PlayerEntity player) {
		return getItemInventory().func_70300_a(player);
	}
	
	@Override
	public void func_174889_b(PlayerEntity player) {
	}
	
	@Override
	public void func_174886_c(PlayerEntity player) {
	}
	
	/**
	 * Storage accepts only FuelItem items; the grinder, the smelter and unknown types accept any
	 * stack in any slot.
	 */
	@Override
	public boolean func_94041_b(int idx, ItemStack stack) {
		switch (type) {
		case 2: // storage
			return stack.func_77973_b() instanceof FuelItem;
		}
		return true;
	}
	
	/**
	 * Looks up the block registered for this machine type through MachineType.byId and wraps its
	 * translation key.
	 */
	private ITextComponent createBlockName() {
		Block block = ((MultiMachineBlock) BlockTypes.MULTI_MACHINE)
				.getBlock(MultiMachineBlock.MachineType.byId(type).id);
		TranslationTextComponent ttc = new TranslationTextComponent(block.func_149739_a());
		return ttc;
	}
	
	/**
	 * A non-empty custom name wins; otherwise the default is built on demand and kept in
	 * defaultName.
	 */
	public ITextComponent getDisplayName() {
		if (hasCustomName())
			return customName;
		if (defaultName.getString().isEmpty())
			defaultName = createBlockName();
		return defaultName;
	}
	
	/**
	 * Same choice as getDisplayName, but returns the plain string.
	 */
	public String getName() {
		if (hasCustomName())
			return customName.getString();
		if (defaultName.getString().isEmpty())
			defaultName = createBlockName();
		return defaultName.getString();
	}
	
	public boolean hasCustomName() {
		return customName != null && !customName.getString().isEmpty();
	}
	
	public void setCustomName(ITextComponent text) {
		customName = text;
	}
	
	/**
	 * Stores the fill level (1 to 3) of a Bun Basket in the item's "type" tag.
	 * @param stack The item that now "holds" the inventory
	 */
	public void addCapacityNbt(ItemStack stack) {
		// Only a bun basket with at least one filled slot gets a tag; otherwise the stack is left
		// untouched.
		if (type == MultiMachineBlock.MachineType.BUN_BASKET.id && !func_191420_l()) {
			int count = countFilledSlots();
			int limit = 3;
			// Computes (count + 5) / getProcessTime() * 3, truncated and capped at 3. With a
			// process time of 48, 10 filled slots give 15/48*3 = 0.94 and no tag, 11 give 1, and
			// 43 or more give 3. A process time of 0 makes the float division infinite, which the
			// cast and the cap turn into 3.
			count = ((int) ((count + 5) / (float)(getProcessTime()) * limit));
			if (count > limit)
				count = limit;
			if (count > 0) {
				// Creates and attaches a tag when the stack has none, then writes the level as a
				// byte.
				CompoundNBT nbt = stack.func_77978_p();
				if (nbt == null) {
					nbt = new CompoundNBT();
					stack.func_77982_d(nbt);
				}
				NbtHelper.putByte(nbt, "type", (byte) count);
			}
		}
	}
	
	/**
	 * Acts only on the server, for ServerPlayerEntity players that pass the func_175149_v check.
	 * The facing parameter is the clicked face and hides the field of the same name.
	 */
	public void onPlayerInteract(World world, PlayerEntity player, Direction facing, BlockPos pos) {
		if (!EntityHelper.isClientSide(world) && world instanceof ServerWorld) {
			if (player instanceof ServerPlayerEntity && !player.func_175149_v()) {
				ServerPlayerEntity ply = (ServerPlayerEntity) player;
				switch (type) {
				case 0: // grinder
					// Clicking the grinder's top face adds 15 spin and sends the new speed, data
					// id 3, to players within 64 blocks; any other face opens the GUI.
					if (facing.func_176745_a() == Direction.UP.func_176745_a()) {
						setSpinSpeed(getSpinSpeed() + 15);
						sendEventNearby(3, 0);
					} else {
						openContainer(ply, pos);
					}
					break;
				case 1: // smelter
					openContainer(ply, pos);
					break;
				case 2: // storage
					openContainer(ply, pos);
					break;
				}
			}
		}
	}
	
	private void openContainer(ServerPlayerEntity ply, BlockPos pos) {
		EntityHelper.openMachineGui(ply, createContainer(ply), 
				pos);
	}
	
	/**
	 * The first opening builds a MachineContainer with that player and stores it in container.
	 * Later calls return that same instance, whatever player is passed.
	 */
	private MachineContainer createContainer(ServerPlayerEntity ply) {
		if (container == null) {
			container = new MachineContainer(this, ply, 0);
		}
		return container;
	}
	
	/**
	 * Runs only while type is unknown and a world is attached. It reads the block through
	 * blockView, building the view if needed, and leaves type at -1 when the block is not a
	 * MultiMachineBlock.
	 */
	public void updateTypeFromBlock() {
		if (type < 0 && field_145850_b != null) {
			refreshBlockView();
			BlockState state = blockView.func_180495_p(field_174879_c);
			Block block = state.func_177230_c();
			if (block instanceof MultiMachineBlock) {
				type = MultiMachineBlock.MachineType.byId(((MultiMachineBlock) block)
						.getMetadata(block)).id;
			}
		}
	}
	
	/**
	 * Runs on the client only. While facing is unknown, it sends a TILE_POS_B message on every
	 * call. Once facing is known, it sends a single TILE_OPEN message. Both messages carry the
	 * fake player's entity id and this position.
	 */
	private void sendSyncToPlayer() {
		if (field_145850_b != null && EntityHelper.isClientSide(this)) {
			if (type >= 0) {
				PlayerEntity p = FakePlayerHub.getFakePlayer();
				if (p != null) {
					if (facing < 0) {
						int x = field_174879_c.func_177958_n();
						int y = field_174879_c.func_177956_o();
						int z = field_174879_c.func_177952_p();
						int id = 1;
						NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.TILE_POS_B,
								id, x, y, z, p.func_145782_y()));
					} else {
						if (!sentOpenPacket) {
							int x = field_174879_c.func_177958_n();
							int y = field_174879_c.func_177956_o();
							int z = field_174879_c.func_177952_p();
							NetworkHandler.channel.sendToServer(
									new PacketHandler.Message(PacketHandler.MessageType.TILE_OPEN, p.func_145782_y(),
											x, y, z));
							sentOpenPacket = true;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Looks up the entity by id and, if it is a server player, syncs every other player nearby.
	 */
	public void broadcastExceptEntity(int i) {
		Entity e = field_145850_b.func_73045_a(i);
		if (e instanceof ServerPlayerEntity)
			broadcastExceptPlayer((ServerPlayerEntity)e);
	}
	
	/**
	 * Scans from the end, removes only the first matching entry, then sends the full inventory to
	 * the remaining players within 48 blocks.
	 */
	public void broadcastExceptPlayer(ServerPlayerEntity skipPlayer) {
		List<ServerPlayerEntity> l = MathUtil.getPlayersNear(field_145850_b,
				field_174879_c, 48D);
		if (!l.isEmpty()) {
			for (int i = l.size() - 1; i >= 0; i--) {
				if (l.get(i) == skipPlayer) {
					l.remove(i);
					break;
				}
			}
			syncInventoryToPlayers(l);
		}
	}

	/**
	 * Sends the slot index and the item's numeric id, not its count, to each player within 48
	 * blocks.
	 */
	public void broadcastSlotStack(int i, ItemStack stack) {
		List<ServerPlayerEntity> l = MathUtil.getPlayersNear(field_145850_b,
				field_174879_c, 48.0D);
		if (!l.isEmpty()) {
			int bx = field_174879_c.func_177958_n();
			int by = field_174879_c.func_177956_o();
			int bz = field_174879_c.func_177952_p();
			int itemId = Item.func_150891_b((stack.func_77973_b()));
			for (int k = l.size() - 1; k >= 0; k--) {
				PacketHandler.Message m = new PacketHandler.Message(PacketHandler.MessageType.TILE_VALUE,
						i, bx, by, bz,
						itemId);
				NetworkHandler.sendTo(m, (ServerPlayerEntity)l.get(k));
			}
		}
	}
	
	public void syncInventoryTo(ServerPlayerEntity p) {
		List<ServerPlayerEntity> l = new ArrayList<>();
		l.add(p);
		syncInventoryToPlayers(l);
	}

	/**
	 * Sends one TILE_VALUE message per slot per player, carrying only the item's numeric id. With
	 * 48 slots and 3 players, that is 144 messages. Counts are not sent; setSlotItemById builds a
	 * new stack from the id alone.
	 */
	public void syncInventoryToPlayers(List<ServerPlayerEntity> l) {
		int bx = field_174879_c.func_177958_n();
		int by = field_174879_c.func_177956_o();
		int bz = field_174879_c.func_177952_p();

		for (int i = func_70302_i_() - 1; i >= 0; i--) {
			ItemStack stack = func_70301_a(i);
			int itemId = Item.func_150891_b((stack.func_77973_b()));
			for (int k = l.size() - 1; k >= 0; k--) {
				PacketHandler.Message m = new PacketHandler.Message(PacketHandler.MessageType.TILE_VALUE,
						i, bx, by, bz,
						itemId);
				NetworkHandler.sendTo(m, (ServerPlayerEntity)l.get(k));
			}
		}
	}
	
	public void syncInventoryToEntity(int i) {
		Entity e = field_145850_b.func_73045_a(i);
		if (e instanceof ServerPlayerEntity)
			syncInventoryTo((ServerPlayerEntity)e);
	}
	
	/**
	 * Ignored while type is unknown or the slot is out of range, so messages arriving before the
	 * type is known are dropped.
	 */
	public void setSlotItemById(int slot, int itemId) {
		if (type >= 0 && (slot >= 0 && slot < func_70302_i_()))
			func_70299_a(slot, new ItemStack(Item
					.func_150899_d(itemId)));
	}
	
	/**
	 * Sends the current value of data id to one player found by entity id; nothing is sent when
	 * that entity is not a server player.
	 */
	public void sendProgressTo(int id, int entityId) {
		Entity e = field_145850_b.func_73045_a(entityId);
		if (e instanceof ServerPlayerEntity) {
			PacketHandler.Message m = new PacketHandler.Message(PacketHandler.MessageType.TILE_DATA,
					id,
					field_174879_c.func_177958_n(),
					field_174879_c.func_177956_o(),
					field_174879_c.func_177952_p(),
					getDataValue(id));
			NetworkHandler.sendTo(m, (ServerPlayerEntity)e);
		}
	}
	
	/**
	 * A value of 0 means "send the current data value for id", so a literal zero cannot be sent
	 * this way. The tick code passes 1 for id 2 to flag particles, and 0 for ids 3 and 9 to send
	 * the live spin speed or burn time.
	 */
	public void sendEventNearby(int id, int value) {
		List<ServerPlayerEntity> l = MathUtil.getPlayersNear(field_145850_b,
				field_174879_c, 64.0D);
		if (!l.isEmpty()) {
			for (int i = l.size() - 1; i >= 0; i--) {
				PacketHandler.Message m = new PacketHandler.Message(PacketHandler.MessageType.TILE_DATA,
						id,
						field_174879_c.func_177958_n(),
						field_174879_c.func_177956_o(),
						field_174879_c.func_177952_p(),
						(value == 0 ? getDataValue(id) : value));
				NetworkHandler.sendTo(m, (ServerPlayerEntity)l.get(i));
			}
		}
	}
	
	/**
	 * Compares type before and after the write; on a change, the container is dropped and a new
	 * one is created and passed to func_70296_d.
	 */
	public void setDataAndRefresh(int id, int value) {
		int t = type;
		setDataValue(id, value);
		if (type != t) {
			// type changed
			itemInventory = null;
			getItemInventory().func_70296_d();
		}
	}
	
	@Override
	public void func_73660_a() {
		// Types 0 and 1 count ticks, refresh the chunk view and push items out, then fall through
		// to the client sync that storage also runs. A negative or unknown type does nothing.
		switch (type) {
		case 0: // grinder
		case 1: // smelter
			ticks++;
			refreshBlockView();
			pullFromNeighbors();
			// fall through
		case 2: // storage
			sendSyncToPlayer();
			break;
		}
		// Machine logic runs after the shared steps, so it sees the inventory after this tick's
		// transfer.
		switch (type) {
		case 0:
			tickGrinder();
			break;
		case 1:
			tickFurnace();
			break;
		}
	}
	
	/**
	 * Builds the view once, covering 8 blocks each way, a cube 17 blocks across. Afterwards it
	 * only reloads chunks when the shared FakePlayerHub.tickCounter is a multiple of 1201.
	 */
	private void refreshBlockView() {
		if (blockView != null) {
			if (FakePlayerHub.tickCounter % 1201 == 0)
				blockView.loadChunks(false);
		} else {
			int x = field_174879_c.func_177958_n();
			int y = field_174879_c.func_177956_o();
			int z = field_174879_c.func_177952_p();

			int ex = 8;

			int fX = x - ex;
			int fY = y - ex;
			int fZ = z - ex;

			int tX = x + ex;
			int tY = y + ex;
			int tZ = z + ex;
			blockView = new ChunkCache(field_145850_b,
					fX, fY, fZ, tX, tY, tZ, 0, false);
		}
	}
	
	private boolean findExoflameNearby() {
		// Returns false at once when AbilityType.EXOFLAME is null. Otherwise it checks layers y,
		// y-1 and y+1 of an 11 by 11 area from x-5 to x+5 and z-5 to z+5, and returns true at the
		// first tile entity whose sub-tile name is exoflame.
		if (AbilityType.EXOFLAME != null) {
			// scan an 11x11 area on the layer below, at and above this block
			int sizeW = 5;
			int sizeH = 2;
			int posX = field_174879_c.func_177958_n() - sizeW;
			int posY = field_174879_c.func_177956_o();
			int posZ = field_174879_c.func_177952_p() - sizeW;
			int sizeWf = sizeW * 2;
			int sizeHf = sizeH * 2;
			
			// For yN 0, the inner loop runs once, with yM flipped to -1, giving y 0. For yN 1, it
			// runs twice, giving y -1 and then +1.
			for (int yN = 0; yN < sizeH; yN++) {
				int yM = 1;
				int u = 0;
				if (yN == 0)
					u = 1;
				for (int k = u; k < 2; k++) {
					yM = -yM;
					int y = yM * yN;
					for (int x = 0; x <= sizeWf; x++) {
						for (int z = 0; z <= sizeWf; z++) {
							if (y != 0 || x != 0 || z != 0) {
								BlockState state = blockView.func_180495_p(RandomHolder.mPos.func_181079_c(
										x + posX,
										y + posY,
										z + posZ));
								if (EntityHelper.hasTileEntityState(state)) {
									// Reads the tile entity at RandomHolder.mPos, the shared
									// position just set for the block state lookup, so the two
									// calls must stay together.
									TileEntity te = blockView.func_175625_s(
											RandomHolder.mPos);
									if (EntityHelper.isOfTileClass(te)) {
										String s = EntityHelper.getSubTileName(te);
										if (s != null && s.equals("exoflame"))
											return true;
									}
								}
							}
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Ticks the smelter (type 1).
	 */
	private void tickFurnace() {
		// The server side handles heat, fuel, recipe and crafting; the client side only spawns
		// particles.
		if (!EntityHelper.isClientSide(this)) {
			
			// Check for exoflame every few seconds
			if (ticks % 201 == 0) {
				exoflameNearby = findExoflameNearby();
			}
			
			// Computed once, before fuel is taken or the recipe refreshed; that value decides both
			// refuelling and crafting on this tick.
			boolean canSmelt = canSmelt();
			
			// Heat rises by 3 per tick while fuel burns or an exoflame is near, and falls by 8
			// otherwise, staying within 0 to 5000. From cold, it needs about 1667 ticks to reach
			// the cap, and 625 ticks to cool from the cap.
			if (exoflameNearby || burnTime > 0) {
				smeltProgress += 3;
				if (smeltProgress > maxSmeltProgress)
					smeltProgress = maxSmeltProgress;
			} else {
				smeltProgress -= 8;
				if (smeltProgress < 0)
					smeltProgress = 0;
			}
			
			// burnTime drops every tick, even below zero when nothing burns. Refuelling happens at
			// 2 or less rather than at 0, so new fuel is taken before the old runs out, and only
			// when there is something to smelt.
			burnTime--;
			if (canSmelt && hasRecipe && burnTime <= 2 &&
					!func_70301_a(2).func_190926_b()) {

				ItemStack stack = func_70301_a(2);
				// Takes the stack's own burn time, falling back to ForgeHooks.getBurnTime when
				// that is 2 or less; one item is consumed only if the result is positive.
				burnTime = stack.getBurnTime();
				if (burnTime <= 2)
					burnTime = ForgeHooks.getBurnTime(stack);
				if (burnTime > 0) {
					burnTimeTotal = burnTime;
					stack.func_190918_g(1);
					func_70296_d();
				}
			}
			
			// Saved before updateRecipeSlots, which may reset smeltTime to 0.
			prevSmeltTime = smeltTime;
			
			updateRecipeSlots();
			if (burnTime > 0 && hasRecipe) {
				// Progress grows by the current heat, so a cold smelter with fresh fuel adds only
				// 3, then 6, and so on.
				smeltTime += smeltProgress;
				if (smeltTime >= smeltTimeTotal) {
					// When the outputs are blocked, time is held one below the total, so the craft
					// happens on the first tick with room.
					if (canSmelt) {
						smeltTime = 0;
						craftSmelt();
						func_70296_d();
						// Data id 2 with value 1 sets pendingParticles for nearby clients through
						// the event.
						sendEventNearby(2, 1);
					} else {
						smeltTime = smeltTimeTotal - 1;
					}
				}
			}
			
			cookProgressScaled = MathUtil.scaleProgress(smeltTime,
					(smeltTimeTotal - 3000), 44);
		} else {
			// The flag is cleared before spawning, so each received event gives one burst of 15
			// particles inside this block's cube.
			if (pendingParticles != 0) {
				pendingParticles = 0;
				
				double x = field_174879_c.func_177958_n();
				double y = field_174879_c.func_177956_o();
				double z = field_174879_c.func_177952_p();
				for (int i = 0; i < 15; i++) {
					double vx = RandomHolder.rand.nextDouble() * 0.02D;
					double vy = RandomHolder.rand.nextDouble() * 0.02D;
					double vz = RandomHolder.rand.nextDouble() * 0.02D;
					double dx = RandomHolder.rand.nextDouble();
					double dy = RandomHolder.rand.nextDouble();
					double dz = RandomHolder.rand.nextDouble();
					EntityHelper.spawnParticle(ParticleTypes.field_197632_y,
							x + dx,
							y + dy,
							z + dz,
							vx,
							vy,
							vz);
				}
			}
			// While burning, on every second tick, there is a 1 in 10 chance of a single particle
			// and a 1 in 2 chance of a pair offset 0.4 from the centre along the axis given by
			// facing; facing values outside 2 to 5 spawn no pair.
			if (isBurning() && ticks % 2 == 0) {
				double x = field_174879_c.func_177958_n();
				double y = field_174879_c.func_177956_o();
				double z = field_174879_c.func_177952_p();
				if (RandomHolder.rand.nextInt(10) == 0) {
					double dx = 0.4D + x;
					double dy = 0.9D + y;
					double dz = 0.4D + z;
					double dvx = RandomHolder.rand
							.nextDouble() * 0.20000000298023224D;
					double dvz = RandomHolder.rand
							.nextDouble() * 0.20000000298023224D;
					EntityHelper.spawnParticle(ParticleTypes.field_197595_F,
							dx + dvx,
							y,
							dz + dvz,
							0.0D,
							0.0D,
							0.0D);
				}
				if (RandomHolder.rand.nextInt(2) == 0) {
					x += 0.5D;
					y += 1.2D;
					z += 0.5D;
					switch (facing) {
					case 2:
						EntityHelper.spawnParticle(ParticleTypes.field_197601_L,
								x + -0.2D,
								y,
								z + 0.4D,
								0.0D,
								0.0D,
								0.0D);
						EntityHelper.spawnParticle(ParticleTypes.field_197601_L,
								x + 0.2D,
								y,
								z + 0.4D,
								0.0D,
								0.0D,
								0.0D);
						break;
					case 3:
						EntityHelper.spawnParticle(ParticleTypes.field_197601_L,
								x + -0.2D,
								y,
								z + -0.4D,
								0.0D,
								0.0D,
								0.0D);
						EntityHelper.spawnParticle(ParticleTypes.field_197601_L,
								x + 0.2D,
								y,
								z + -0.4D,
								0.0D,
								0.0D,
								0.0D);
						break;
					case 4:
						EntityHelper.spawnParticle(ParticleTypes.field_197601_L,
								x + 0.4D,
								y,
								z + -0.2D,
								0.0D,
								0.0D,
								0.0D);
						EntityHelper.spawnParticle(ParticleTypes.field_197601_L,
								x + 0.4D,
								y,
								z + 0.2D,
								0.0D,
								0.0D,
								0.0D);
						break;
					case 5:
						EntityHelper.spawnParticle(ParticleTypes.field_197601_L,
								x + -0.4D,
								y,
								z + -0.2D,
								0.0D,
								0.0D,
								0.0D);
						EntityHelper.spawnParticle(ParticleTypes.field_197601_L,
								x + -0.4D,
								y,
								z + 0.2D,
								0.0D,
								0.0D,
								0.0D);
						break;
					}
				}
			}
		}
		// Runs on both sides when burning starts or stops. The server sends the burn time as data
		// id 9, and both sides pass this block's section and position to the world's light calls.
		if (isBurning() != wasSpinning) {
			wasSpinning = isBurning();
			if (!EntityHelper.isClientSide(this))
				sendEventNearby(9, 0);
			field_145850_b.func_225524_e_().func_215574_a(LightType.BLOCK,
					SectionPos.func_218154_a(field_174879_c.func_177958_n(),
						field_174879_c.func_177956_o(), field_174879_c.func_177952_p()), 
					null,
					true);
			field_145850_b.func_225524_e_().func_215568_a(field_174879_c);
		}
	}
	
	private void updateRecipeSlots() {
		ItemStack s = func_70301_a(0);
		ItemStack s1 = func_70301_a(1);
		// An empty first slot clears the recipe and progress without a lookup.
		if (s.func_190926_b()) {
			hasRecipe = false;
			smeltTime = 0;
		} else {
			// A new lookup happens only when slot 0 or 1 differs in item, damage or count from the
			// last seen stacks, or every 600 ticks; each lookup resets smeltTime, so changing the
			// inputs restarts progress.
			if (!ModItems.sameItemAndDamage(s, lastInput) ||
					// allow for append or extract
					s.func_190916_E() != lastInput.func_190916_E() ||
					!ModItems.sameItemAndDamage(s1, lastSecondInput) ||
					s1.func_190916_E() != lastSecondInput.func_190916_E() ||
					// update slowly periodically
					ticks % 600 == 0) {
				lastInput = s;
				lastSecondInput = s1;
				smeltTime = 0;
				// A SMELT recipe supplies the required inputs, stored in bonusOutputA and
				// bonusOutputB, and up to three outputs; hasBonusA and hasBonusB mark whether the
				// second and third outputs exist.
				PagedRecipeUtil.Recipe e = PagedRecipeUtil.findRecipe(
						PagedRecipeUtil.RecipeType.SMELT, s, s1);
				if (e != null) {
					bonusOutputA = e.getInput(0);
					bonusOutputB = e.getInput(1);
					
					primaryOutput = e.getOutput(0);
					secondaryOutput = e.getOutput(1);
					tertiaryOutput = e.getOutput(2);
					hasRecipe = true;
					hasBonusA = !secondaryOutput.func_190926_b();
					hasBonusB = !tertiaryOutput.func_190926_b();
				} else {
					// Without a SMELT recipe, it falls back to a single cooking result with no
					// input requirements, so each craft uses one item from slot 0.
					ItemStack def = EntityHelper.getCookingResult(field_145850_b,
							lastInput, IRecipeType.field_222150_b);
					if (!def.func_190926_b()) {
						bonusOutputA = ModItems.EMPTY;
						bonusOutputB = ModItems.EMPTY;
						primaryOutput = def;
						secondaryOutput = ModItems.EMPTY;
						tertiaryOutput = ModItems.EMPTY;
						hasRecipe = true;
						hasBonusA = false;
						hasBonusB = false;
					} else {
						hasRecipe = false;
						hasBonusA = false;
						hasBonusB = false;
					}
				}
			}
		}
		// A recipe that needs more items than are present, such as 2 in slot 0 when only 1 is
		// there, is switched off and its progress reset. Otherwise, flags 3, 5 and 6 report
		// whether a second input is needed and whether the second and third outputs exist.
		if (hasRecipe) {
			// not enough input items for the recipe
			if ((!bonusOutputA.func_190926_b() &&
					s.func_190916_E() < bonusOutputA.func_190916_E()) ||
					(!bonusOutputB.func_190926_b() &&
					s1.func_190916_E() < bonusOutputB.func_190916_E())) {
				hasRecipe = false;
				smeltTime = 0;
			} else {
				slot3Filled = bonusOutputB.func_190926_b() ? 0 : 1;
				slot5Filled = secondaryOutput.func_190926_b() ? 0 : 1;
				slot6Filled = tertiaryOutput.func_190926_b() ? 0 : 1;
			}
		}
	}
	
	/**
	 * True only when slot 0 has items, a primary output is known, slot 3 is empty or can merge
	 * with that output, and slots 4 and 5 are each empty, unneeded or mergeable with their
	 * outputs.
	 */
	private boolean canSmelt() {
		if (func_70301_a(0).func_190926_b())
			return false;
		if (primaryOutput.func_190926_b())
			return false;
		ItemStack itemstack = func_70301_a(3);
		if (itemstack.func_190926_b() ||
				EntityHelper.canStacksMerge(itemstack, primaryOutput, false)) {
			itemstack = func_70301_a(4);
			if (itemstack.func_190926_b() || 
					secondaryOutput.func_190926_b() ||
					EntityHelper.canStacksMerge(itemstack, secondaryOutput, false)) {
				itemstack = func_70301_a(5);
				if (itemstack.func_190926_b() || 
						tertiaryOutput.func_190926_b() ||
						EntityHelper.canStacksMerge(itemstack, tertiaryOutput, false))
					return true;
			}
		}
		return false;
	}
	
	/** called by tickFurnace */
	public void craftSmelt() {
		// Each output goes into its slot when empty, or grows the stack there when the two can
		// merge.
		ItemStack stack = func_70301_a(3);
		// primary
		if (stack.func_190926_b())
			func_70299_a(3, primaryOutput.func_77946_l());
		else if (EntityHelper.canStacksMerge(stack, primaryOutput, false))
			stack.func_190917_f(primaryOutput.func_190916_E());
		
		// consume the inputs
		func_70301_a(0).func_190918_g(!bonusOutputA.func_190926_b() ? bonusOutputA.func_190916_E() : 1);
		if (!bonusOutputB.func_190926_b())
			func_70301_a(1).func_190918_g(!bonusOutputB.func_190926_b() ? bonusOutputB.func_190916_E() : 1);
		
		// secondary
		if (!secondaryOutput.func_190926_b()) {
			stack = func_70301_a(4);
			if (stack.func_190926_b())
				func_70299_a(4, secondaryOutput.func_77946_l());
			else if (EntityHelper.canStacksMerge(stack, secondaryOutput, false))
				stack.func_190917_f(secondaryOutput.func_190916_E());
		}
		
		// tertiary
		if (!tertiaryOutput.func_190926_b()) {
			stack = func_70301_a(5);
			if (stack.func_190926_b())
				func_70299_a(5, tertiaryOutput.func_77946_l());
			else if (EntityHelper.canStacksMerge(stack, tertiaryOutput, false))
				stack.func_190917_f(tertiaryOutput.func_190916_E());
		}
		
		// If we used all of the first item, the recipe must update immediately
		if (func_70301_a(0).func_190926_b()) {
			hasRecipe = false;
			smeltTime = 0;
		}
	}
	
	/**
	 * Ticks the grinder (type 0).
	 */
	private void tickGrinder() {
		// Rotation runs on both sides, turning spinSpeed/1000 degrees per tick and resetting to 0
		// past plus or minus 180.
		prevRotation = rotation;
		rotation += (float)spinSpeed / 1000.0F;
		if (rotation >= 180.0F || rotation <= -180.0F)
			rotation = 0.0F;
		// Truncating after multiplying by 0.999 lowers any speed from 1 to 999 by exactly 1 per
		// tick, so a grinder at 750 stops after 750 ticks.
		spinSpeed = (int)(spinSpeed * 0.999F);
		
		prevGrindProgress = grindProgress;
		if (!EntityHelper.isClientSide(this)) {
			updateGrindInput();
			// Progress grows by the current spin speed on each tick that has a recipe; at 375, a
			// grind of 30000 takes 80 ticks.
			if (isSpinning() && hasRecipe) {
				grindProgress += spinSpeed;
				if (grindProgress >= grindTime) {
					if (canGrind()) {
						grindProgress = 0;
						craftGrind();
						func_70296_d();
						
						sendEventNearby(2, 1);
						
						// experience
						double x = (double) field_174879_c.func_177958_n() + 0.5D;
						double y = (double) field_174879_c.func_177956_o() + 0.2D;
						double z = (double) field_174879_c.func_177952_p() + 0.5D;
						// Each finished grind spawns three orbs worth 1 experience each, near the
						// block's centre.
						for (int o = 0; o < 3; ++o)
							field_145850_b.func_217376_c(new ExperienceOrbEntity(field_145850_b,
									x, y, z, 1));
					} else {
						// Held one below grindTime when outputs are blocked, so the grind
						// completes as soon as room appears.
						grindProgress = grindTime - 1;
					}
				}
			}
			// Scaled against grindTime minus 3000, with width 24.
			cookProgressScaled = MathUtil.scaleProgress(grindProgress,
					(grindTime - 3000), 24);
		} else {
			// Same burst of 15 particles as the smelter's when a nearby event has set
			// pendingParticles.
			if (pendingParticles != 0) {
				pendingParticles = 0;
				
				double x = field_174879_c.func_177958_n();
				double y = field_174879_c.func_177956_o();
				double z = field_174879_c.func_177952_p();
				for (int i = 0; i < 15; i++) {
					double vx = RandomHolder.rand.nextDouble() * 0.02D;
					double vy = RandomHolder.rand.nextDouble() * 0.02D;
					double vz = RandomHolder.rand.nextDouble() * 0.02D;
					double dx = RandomHolder.rand.nextDouble();
					double dy = RandomHolder.rand.nextDouble();
					double dz = RandomHolder.rand.nextDouble();
					EntityHelper.spawnParticle(ParticleTypes.field_197632_y,
							x + dx,
							y + dy,
							z + dz,
							vx,
							vy,
							vz);
				}
			}
		}
	}
	
	private void updateGrindInput() {
		ItemStack itemstack = func_70301_a(0);
		// Unlike the smelter, only a change of item or damage in slot 0 triggers a lookup, not a
		// count change. A change resets progress and takes both outputs from the GRIND recipe.
		if (!ModItems.sameItemAndDamage(itemstack, lastInput)) {
			lastInput = itemstack;
			grindProgress = 0;
			if (!itemstack.func_190926_b()) {
				PagedRecipeUtil.Recipe enumItem = PagedRecipeUtil
						.findRecipe(PagedRecipeUtil.RecipeType.GRIND,
								itemstack);
				if (enumItem != null) {
					primaryOutput = enumItem.getOutput(0);
					secondaryOutput = enumItem.getOutput(1);
					hasRecipe = true;
				} else {
					hasRecipe = false;
				}
			} else {
				hasRecipe = false;
			}
		}
	}
	
	/**
	 * Requires items in slot 0, a primary output, slot 1 empty or mergeable with it, and slot 2
	 * empty, unneeded or mergeable with the secondary output.
	 */
	private boolean canGrind() {
		if (func_70301_a(0).func_190926_b())
			return false;
		if (primaryOutput.func_190926_b())
			return false;
		ItemStack itemstack = func_70301_a(1);
		if (itemstack.func_190926_b() ||
				EntityHelper.canStacksMerge(itemstack, primaryOutput, false)) {
			itemstack = func_70301_a(2);
			if (itemstack.func_190926_b() || 
					secondaryOutput.func_190926_b() ||
					EntityHelper.canStacksMerge(itemstack, secondaryOutput, false)) {
				return true;
			}
		}
		return false;
	}
	
	public void craftGrind() {
		ItemStack itemstack = func_70301_a(1);
		// primary
		if (itemstack.func_190926_b()) {
			func_70299_a(1, primaryOutput.func_77946_l());
		} else if (EntityHelper.canStacksMerge(itemstack, primaryOutput, false)) {
			itemstack.func_190917_f(primaryOutput.func_190916_E());
		}

		// Exactly one input item is consumed per grind, whatever the recipe.
		func_70301_a(0).func_190918_g(1);

		// secondary
		if (!secondaryOutput.func_190926_b()) {
			itemstack = func_70301_a(2);
			if (itemstack.func_190926_b()) {
				func_70299_a(2, secondaryOutput.func_77946_l());
			} else if (EntityHelper.canStacksMerge(itemstack, secondaryOutput, false)) {
				itemstack.func_190917_f(secondaryOutput.func_190916_E());
			}
		}

		// If we used all of the first item, the recipe must update immediately
		if (func_70301_a(0).func_190926_b()) {
			hasRecipe = false;
			grindProgress = 0;
		}
	}
	
	private void pullFromNeighbors() {
		if (!EntityHelper.isClientSide(this)) {
			// Runs on the server every 20 ticks of this machine's counter, rescanning when no
			// target is cached or the cached one was removed. Every 12000 ticks the target is
			// forgotten; as a multiple of 20, that forces a rescan on the same tick.
			if (ticks % 12000 == 0)
				neighborInventory = null;
			
			if (ticks % 20 == 0) {
				if (neighborInventory == null || neighborInventory.func_145837_r()) {
					neighborInventory = null;
					neighborInventories.clear();
					BlockPos pos = null;
					// the block below and in front of this one
					switch (facing) {
					// NORTH
					case 2:
						pos = RandomHolder.mPos.func_181079_c(
								field_174879_c.func_177958_n(), field_174879_c.func_177956_o() - 1, field_174879_c.func_177952_p() - 1);
						break;
					// SOUTH
					case 3:
						pos = RandomHolder.mPos.func_181079_c(
								field_174879_c.func_177958_n(), field_174879_c.func_177956_o() - 1, field_174879_c.func_177952_p() + 1);
						break;
					// WEST
					case 4:
						pos = RandomHolder.mPos.func_181079_c(
								field_174879_c.func_177958_n() - 1, field_174879_c.func_177956_o() - 1, field_174879_c.func_177952_p());
						break;
					// EAST
					case 5:
						pos = RandomHolder.mPos.func_181079_c(
								field_174879_c.func_177958_n() + 1, field_174879_c.func_177956_o() - 1, field_174879_c.func_177952_p());
						break;
					default:
						break;
					}
					// Facing values other than 2 to 5 leave pos null, so no target is found. pos
					// is the shared RandomHolder.mPos, so it is read here before other code can
					// move it.
					if (pos != null) {
						BlockState state = blockView.func_180495_p(pos);
						if (EntityHelper.hasTileEntityState(state)) {
							neighborInventory = blockView.func_175625_s(pos);
							if (neighborInventory instanceof IInventory &&
									!neighborInventory.func_145837_r()) {
								// Accessible chests go to the end of the list and others to the
								// front; the list is cleared before each rescan, so one scan adds
								// at most one entry.
								boolean face_w_n = EntityHelper
										.isChestAccessible(blockView, state, neighborInventories,
												neighborInventory);
								if (face_w_n) {
									neighborInventories.add((IInventory)neighborInventory);
								} else {
									neighborInventories.add(0, (IInventory)neighborInventory);
								}
							}
						}
					}
				}
				
				if (neighborInventory != null && !neighborInventories.isEmpty()) {
					// Items move out from slot 1 for the grinder and from slot 3 for the smelter,
					// so the input and fuel slots stay. Every later slot is offered to each target
					// through the top face.
					int k = 1;
					
					// first slot to move out
					switch (type) {
					case 1:
						k = 3;
						break;
					}
					
					TileEntityContainer mInv = getItemInventory();
					int max = mInv.func_70302_i_();
					int i_max = neighborInventories.size();
					for (int i = 0; i < i_max; i++) {
						IInventory dest_inv = neighborInventories.get(i);
						for (int slot = k; slot < max; slot++) {
							EntityHelper.transferItem(mInv, slot, mInv.func_70301_a(slot),
									dest_inv, Direction.UP, true);
						}
					}
				}
			}
		}
	}
	
	@Override
	public boolean func_180462_a(int idx, ItemStack stack, Direction side) {
		// Smelter slots 0 to 2 accept from any face but the front, and storage defers to
		// func_94041_b. Every other case falls to the default, which allows slot 0 from any face
		// but the front.
		switch (type) {
		case 1: // smelter
			if (idx <= 2 && side.func_176745_a() != facing)
				return true;
			break;
		case 2: // storage
			return func_94041_b(idx, stack);
		}
		return idx == 0 && side.func_176745_a() != facing;
	}
	
	@Override
	public boolean func_180461_b(int slot, ItemStack stack, Direction side) {
		// Storage allows any slot from any face. For every other type, including the smelter,
		// slots above 0 can be taken only through the front face.
		switch (type) {
		case 1: // smelter
			if (slot > 2 && side.func_176745_a() == facing)
				return true;
			break;
		case 2: // storage
			return true;
		}
		return slot > 0 && side.func_176745_a() == facing;
	}
	
	@Override
	public int[] func_180463_a(Direction side) {
		// The smelter gives its three output slots to the front and slots 0 and 1 to the top.
		// Other faces are first turned relative to facing by EntityHelper.rotateDirection, then
		// give slot 1 for west, slot 0 for east and slot 2 otherwise. The grinder gives slots 1
		// and 2 to the front and slot 0 elsewhere.
		switch (type) {
		case 1: // smelter
			if (side.func_176745_a() == facing)
				return FRONT_SLOTS;
			else if (side == Direction.UP)
				return INPUT_SIDE_SLOTS;
			side = EntityHelper.rotateDirection(facing, side);
			if (side == Direction.WEST)
				return WEST_SLOTS;
			if (side == Direction.EAST)
				return EAST_SLOTS;
			return NORTH_SOUTH_SLOTS;
		case 2: // storage
			return ALL_SLOTS;
		default:
			if (side.func_176745_a() == facing)
				return OUTPUT_SIDE_SLOTS;
			return TOP_SLOTS;
		}
	}
	
	@Override
	public void func_174888_l() {
		getItemInventory().func_174888_l();
	}
	
	@Override
	public void func_230337_a_(BlockState sta, CompoundNBT c) {
		// With the flag true, type and facing are read along with items and name; type, facing and
		// name are applied only when their keys are present.
		super.func_230337_a_(sta, c);
		readCommon(c, true);
	}
	
	@Override
	public CompoundNBT func_189515_b(CompoundNBT c) {
		// With the flag true, type is always written, and facing only when 2 or more, followed by
		// items and the custom name's plain string.
		c = super.func_189515_b(c);
		writeCommon(c, true);
		return c;
	}
	
	@Override
	public CompoundNBT writeToNbt(CompoundNBT c) {
		readCommon(c, false);
		return c;
	}
	
	@Override
	public void readFromNbt(CompoundNBT c) {
		writeCommon(c, false);
	}
	
	public void readCommon(CompoundNBT c, boolean flag) {
		if (flag) {
			if (NbtHelper.hasKey(c, TYPE))
				type = NbtHelper.getInt(c, TYPE);
			if (NbtHelper.hasKey(c, FACING))
				facing = NbtHelper.getInt(c, FACING);
		}
		getItemInventory().readItems(NbtHelper.getList(c, INVENTORY_KEY, 10));
		// The stored plain string is read back as a translation key, so a custom name comes back
		// as a TranslationTextComponent.
		if (NbtHelper.hasKey(c, NAME, 8))
			customName = new TranslationTextComponent(NbtHelper.getString(c, NAME));
	}
	
	public void writeCommon(CompoundNBT c, boolean flag) {
		if (flag) {
			NbtHelper.putInt(c, TYPE, type);
			if (facing >= 2)
				NbtHelper.putInt(c, FACING, facing);
		}
		NbtHelper.putItems(c, INVENTORY_KEY, getItemInventory().writeItems());
		if (hasCustomName())
			NbtHelper.putString(c, NAME, customName.getString());
	}
	
	// For access by IItemHandler capability
	private final LazyOptional<ItemStackHandler> itemHandlerOptional = 
			LazyOptional.of(new NonNullSupplier<ItemStackHandler>() {
				// Returns the itemHandler field, so the optional resolves to the one handler
				// instance shared by all callers.
				@Override public ItemStackHandler get() {
					return itemHandler;
				}
	});
	
	/**
	 * Shared by every user of itemHandler. getCapability overwrites it with the requested face, so
	 * the handler follows the face of the latest request, not the face of whoever holds it.
	 */
	public Direction accessSide = Direction.UP;
	
	// Exposes the slots of the accessed side to item handlers.
	public ItemStackHandler itemHandler = new ItemStackHandler() {
		// Size is fixed by the slot list of the accessed face, so resizing is ignored.
		@Override
		public void setSize(int i) { }
		
		@Override
		public ItemStack getStackInSlot(int idx) {
			// Handler index idx maps to inventory slot ints[idx] from the slot list of accessSide;
			// out-of-range indices give an empty stack.
			int[] ints = func_180463_a(accessSide);
			if (idx >= 0 && idx < ints.length)
				return func_70301_a(ints[idx]);
			return ModItems.EMPTY;
		}
		
		@Override
		protected void validateSlotIndex(int idx) {
		}

		@Override 
		public void setStackInSlot(int idx, ItemStack stack) {
			int[] ints = func_180463_a(accessSide);
			if (idx >= 0 && idx < ints.length) {
				func_70299_a(ints[idx], stack);
			}
		}

		@Override 
		public int getSlots() {
			int[] ints = func_180463_a(accessSide);
			return ints.length;
		}
		
		@Override
		public ItemStack insertItem(int idx, ItemStack stack, boolean simulate) {
			// Empty stacks, slots refused by func_180462_a for the accessed face, and stacks that
			// cannot stack with the current content are returned unchanged.
			int[] ints = func_180463_a(accessSide);
			if ((idx >= 0 && idx >= ints.length) || stack.func_190926_b() || 
					!func_180462_a(ints[idx], stack, accessSide))
				return stack;
			ItemStack existing = func_70301_a(ints[idx]);
			// Room is 64 minus what is already there. With 50 present and 20 offered, 14 go in and
			// a stack of 6 comes back; simulate only skips the change.
			int limit = func_70297_j_();
			if (!existing.func_190926_b()) {
				if (!ItemHandlerHelper.canItemStacksStack(stack, existing))
					return stack;
				limit -= existing.func_190916_E();
			}
			if (limit <= 0)
				return stack;
			boolean reachedLimit = stack.func_190916_E() > limit;
			if (!simulate) {
				if (existing.func_190926_b()) {
					// An empty slot receives the passed stack object itself when it fits whole.
					func_70299_a(ints[idx], reachedLimit ? ItemHandlerHelper.copyStackWithSize(stack, limit) : stack);
				} else {
					existing.func_190917_f(reachedLimit ? limit : stack.func_190916_E());
				}
			}
			return reachedLimit ? ItemHandlerHelper
					.copyStackWithSize(stack, stack.func_190916_E() - limit) : ModItems.EMPTY;
		}
		
		@Override
		public ItemStack extractItem(int idx, int amount, boolean simulate) {
			int[] ints = func_180463_a(accessSide);
			// Extraction is allowed only where func_180461_b permits it for the accessed face.
			if ((idx >= 0 && idx >= ints.length) || amount <= 0 || 
					!func_180461_b(ints[idx], ModItems.EMPTY, accessSide))
				return ModItems.EMPTY;
			ItemStack existing = func_70301_a(ints[idx]);
			if (existing.func_190926_b())
				return ModItems.EMPTY;
			// Amount is capped at the slot's max stack size. Taking all of it empties the slot;
			// taking part shrinks the slot, so with 10 present and 4 asked, the slot keeps 6 and a
			// stack of 4 is returned.
			amount = Math.min(amount, existing.func_77976_d());
			if (existing.func_190916_E() <= amount) {
				if (!simulate) {
					func_70299_a(ints[idx], ModItems.EMPTY);
				}
				return existing.func_77946_l();
			} else {
				ItemStack stack = existing.func_77946_l();
				if (!simulate) {
					existing.func_190920_e(existing.func_190916_E() - amount);
				}
				stack.func_190920_e(amount);
				return stack;
			}
		}

		@Override
		public int getSlotLimit(int idx) {
			return func_70297_j_();
		}
		
		@Override
		public boolean isItemValid(int idx, ItemStack stack) {
			// Validity ignores the face and uses the same check as func_94041_b.
			return func_94041_b(idx, stack);
		}
	};
	
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction face) {
		try {
			// Answers any capability whose default instance is an ItemStackHandler by storing face
			// in accessSide and returning the single shared handler. Everything else, including
			// capabilities whose default instance throws, gets an empty result.
			if (cap != null && 
					cap.getDefaultInstance() instanceof ItemStackHandler) {
				accessSide = face;
				return itemHandlerOptional.cast();
			}
		} catch (Exception e) { /* capabilities whose default instance fails are ignored */ }
		return LazyOptional.empty();
	}
	
}
