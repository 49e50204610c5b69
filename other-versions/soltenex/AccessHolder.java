/*
 * Runs a single block entity as one of three machines, chosen by an integer type taken from the
 * block state or from saved data. Type 0 spins and grinds slot 0 into slots 1 and 2, with progress
 * fed by a decaying rotation speed. Type 1 heats and smelts slots 0 and 1, burning fuel from slot
 * 2, into slots 3 to 5. Type 2 only stores Japariman items and exposes 48 slot indices to every
 * side. The tick method branches on type. The server crafts, pushes outputs into an inventory
 * below the front, and broadcasts numeric fields by data id, while the client asks the server for
 * state and spawns particles. Items live in a lazily built DeviceInventory, reached through
 * sided-inventory methods and through one shared item handler whose visible slots follow the side
 * last given to getCapability.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Nearly every behaviour branches on type, which starts at -1 (unknown). While it stays -1, the
 * data getters return 0, the setters ignore writes, and the tick method does nothing.
 */
public final class AccessHolder extends TileEntity implements ITickable, ISidedInventory, NbtStorable {
  /**
   * Filled on the first name request from the block variant's translated name, using the type
   * current at that moment; it is not recomputed afterwards. It stays null when the cached block
   * is not a Decorative, and the fixed per-type strings are then used each time.
   */
  private String cachedDefaultName;
  /**
   * NBT key for the item list, shared by world saves and item NBT so that both paths load the same
   * inventory data.
   */
  private static final String INVENTORY = ModGlobals.modPrefix + ".tile.device.inventory";
  private static final String TYPE = "Type";
  private static final String NAME = "Name";
  private static final String FACING = "Facing";
  /**
   * Assigned in the static block and returned as the same array objects by func_180463_a, so
   * callers see shared arrays.
   */
  private static final int[] SIDE_SLOTS_1_2;
  private static final int[] SIDE_SLOT_0_OTHER;
  private static final int[] SIDE_SLOTS_0_1;
  private static final int[] SIDE_SLOTS_3_4_5;
  private static final int[] SIDE_SLOT_1;
  private static final int[] SIDE_SLOT_0_EAST;
  private static final int[] SIDE_SLOT_2;
  private static final int[] ALL_SLOTS;
  /**
   * Set to a nonzero value through data id 2, for example setDataToNearby(2, 1) after a craft. The
   * client then spawns one burst of 15 particles and clears it.
   */
  private int effectTicks = 0;
  /**
   * Burning state at the previous check; a change triggers a burn-time broadcast and a lighting
   * refresh.
   */
  private boolean lastActive = false;

  /**
   * Type 1 stores 0 or 1 here from updateRecipe: 1 when the recipe needs a second input.
   * outputFlag2 and outputFlag3 likewise mark existing byproducts. They are readable through data
   * ids 3, 5 and 6.
   */
  public int outputFlag1 = 0;
  /**
   * Only read and written through data id 4 while the type is 1.
   */
  public int syncSlot4 = 0;
  public int outputFlag2 = 0;
  public int outputFlag3 = 0;
  /**
   * Recomputed on the server every tick from progress or cookTime, and exposed as data id 4 for
   * type 0 and data id 8 for type 1.
   */
  public int scaledProgress = 0;
  /**
   * Starts at a random 0 to 99, which staggers the modulo checks (20, 201, 600, 12000) across
   * machines. It only advances for types 0 and 1.
   */
  public int tickCounter = 0;
  private String customName;
  private Random rand = new Random();
  /**
   * -1 until updateType reads the block metadata, readData loads it, or data id 0 changes it.
   * Valid values are 0, 1 and 2.
   */
  private int type = -1;
  /**
   * Horizontal facing as a side index (2 to 5). A negative value makes the client keep asking the
   * server to open the GUI, and writeData only saves values of 2 or more.
   */
  private int facing = -1;
  /**
   * Limits REQUEST_SYNC to one send per instance once facing is known.
   */
  private boolean requestSent = false;
  /**
   * The inputs seen last time. The current slot contents are compared against these so that a
   * recipe lookup runs only on change; both the smelt and grind paths share previousInput0.
   */
  private ItemStack previousInput0 = ItemStack.field_190927_a;
  private ItemStack previousInput1 = ItemStack.field_190927_a;
  private boolean recipeValid = false;
  /**
   * Written by updateRecipe; the public methods hasOutput2 and hasOutput3 test outputStack2 and
   * outputStack3 directly instead of these.
   */
  private boolean hasOutput2 = false;
  private boolean hasOutput3 = false;
  /**
   * Taken from the recipe's getOutput values and used as per-craft input counts. An empty
   * required0 means one item of slot 0 is consumed per craft, and an empty required1 means slot 1
   * is untouched.
   */
  private ItemStack required0 = ItemStack.field_190927_a;
  private ItemStack required1 = ItemStack.field_190927_a;
  /**
   * Main product. outputStack2 and outputStack3 are byproducts; the grind path uses only
   * outputStack and outputStack2.
   */
  private ItemStack outputStack = ItemStack.field_190927_a;
  private ItemStack outputStack2 = ItemStack.field_190927_a;
  private ItemStack outputStack3 = ItemStack.field_190927_a;

  /**
   * Spin angle advanced by rotationSpeed/1000 per tick; at speed 750 it moves 0.75 per tick.
   */
  private float rotation = 0.0F;
  private float prevRotation = 0.0F;
  /**
   * Capped at 750 by setRotationSpeed but written uncapped by data id 3. Each tick it loses
   * exactly 1 through truncation, so a speed of 750 stops after 750 ticks.
   */
  private int rotationSpeed = 0;
  /**
   * Grind progress needed per craft. At full speed 750 the per-tick additions run 749, 748 and so
   * on, reaching 30000 after 42 ticks.
   */
  private int maxProgress = 30000;
  private int progress = 0;
  private int prevProgress = 0;
  private DeviceInventory deviceInventory;

  /**
   * Heat climbs 3 per tick while burning or beside an exoflame and falls 8 per tick otherwise.
   * From 0 it takes about 1667 ticks to reach 5000.
   */
  private int maxHeat = 5000;
  private int heat = 0;
  /**
   * cookTime gains the current heat each tick. At 5000 heat a smelt takes 40 ticks; starting cold,
   * the sum 3+6+9+... first passes 200000 after 365 ticks.
   */
  private int cookTimeTotal = 200000;
  private int cookTime = 0;
  private int prevCookTime = 0;
  /**
   * Decremented every server tick without a floor, so values at or below zero all mean not
   * burning. currentBurnTime keeps the full duration of the last fuel item.
   */
  private int burnTime = 0;
  private int currentBurnTime = 0;
  /**
   * Refreshed every 201 ticks by checkExoflameNearby; while true, heat rises even without fuel.
   */
  private boolean exoflameNearby = false;
  /**
   * Block entity below the front of the machine that receives outputs. It is cleared every 12000
   * ticks to force a fresh lookup.
   */
  private TileEntity linkedInventory;
  /**
   * Region cache spanning 8 blocks in every direction, built on first use by ensureChunkCache.
   * Block and tile reads go through it rather than the world.
   */
  public BlockRegionCache chunkCache;
  private final List<IInventory> adjacentInventories = new ArrayList();
  /**
   * Side last passed to getCapability. The single itemHandler reads it on every call, so its slot
   * view follows whichever side was asked for most recently. It defaults to UP.
   */
  public EnumFacing accessSide = EnumFacing.UP;

  public boolean isSpinning() {
    return this.rotationSpeed > 0;
  }

  /**
   * Clamps only the upper bound. A right-click on the top face of type 0 adds 15, so 50 clicks
   * reach the 750 cap from standstill.
   */
  public void setRotationSpeed(int i) {
    int maxSpeed = 750;
    if (i > maxSpeed) {
      i = maxSpeed;
    }

    this.rotationSpeed = i;
  }

  public int getRotationSpeed() {
    return this.rotationSpeed;
  }

  public int getMaxProgress() {
    return this.maxProgress;
  }

  public int getProgress() {
    return this.progress;
  }

  public int getPrevProgress() {
    return this.prevProgress;
  }

  public float getRotation() {
    return this.rotation;
  }

  public float getPrevRotation() {
    return this.prevRotation;
  }

  public int getHeat() {
    return this.heat;
  }

  public int getMaxHeat() {
    return this.maxHeat;
  }

  public int getCookTimeTotal() {
    return this.cookTimeTotal;
  }

  public int getCookTime() {
    return this.cookTime;
  }

  public int getPrevCookTime() {
    return this.prevCookTime;
  }

  public int getBurnTime() {
    return this.burnTime;
  }

  public int getCurrentBurnTime() {
    return this.currentBurnTime;
  }

  public boolean hasOutput2() {
    return !this.outputStack2.func_190926_b();
  }

  public boolean hasOutput3() {
    return !this.outputStack3.func_190926_b();
  }

  public boolean isBurning() {
    return this.burnTime > 0;
  }

  /**
   * The random start offsets periodic work between instances.
   */
  public AccessHolder() {
    this.tickCounter = ModGlobals.rand.nextInt(100);
  }

  public int getType() {
    return this.type;
  }

  public void setType(int i) {
    this.type = i;
  }

  public int getFacing() {
    return this.facing;
  }

  public void setFacing(int i) {
    this.facing = i;
  }

  /**
   * Resolves the type first. It returns 0 for an unknown type; applyFrameNbt only divides by it
   * for type 2, where it is 48.
   */
  public int getCapacityFactor() {
    this.updateType();
    switch (this.type) {
      case 0:
        return 3;
      case 1:
        return 6;
      case 2:
        return 48;
    }

    return 0;
  }

  /**
   * Builds the inventory on first access. setDataWithRefresh nulls the field to force a rebuild
   * after a type change.
   */
  public DeviceInventory getDeviceInventory() {
    if (this.deviceInventory == null) {
      this.deviceInventory = new DeviceInventory(this);
    }

    return this.deviceInventory;
  }

  public int func_70302_i_() {
    return this.getDeviceInventory().func_70302_i_();
  }

  /**
   * Reports empty when no slot holds a stack, scanning from the last slot down. The getter always
   * creates the inventory, so the scan always runs.
   */
  public boolean func_191420_l() {
    DeviceInventory inv = this.getDeviceInventory();
    if (inv == null) {
      return true;
    } else {
      for (int i = inv.func_70302_i_() - 1; i >= 0; --i) {
        ItemStack stack = inv.func_70301_a(i);
        if (!stack.func_190926_b()) {
          return false;
        }
      }

      return true;
    }
  }

  public int countFilledSlots() {
    int count = 0;
    DeviceInventory inv = this.getDeviceInventory();

    for (int i = inv.func_70302_i_() - 1; i >= 0; --i) {
      ItemStack stack = inv.func_70301_a(i);
      if (!stack.func_190926_b()) {
        ++count;
      }
    }

    return count;
  }

  /**
   * Indices come out in descending order. It returns null rather than an empty list when every
   * slot is empty, so callers must check for null.
   */
  public List<Integer> getFilledSlotIndices() {
    List<Integer> list = new ArrayList();
    DeviceInventory inv = this.getDeviceInventory();

    for (int i = inv.func_70302_i_() - 1; i >= 0; --i) {
      ItemStack stack = inv.func_70301_a(i);
      if (!stack.func_190926_b()) {
        list.add(i);
      }
    }

    if (list.isEmpty()) {
      return null;
    }
    return list;
  }

  /**
   * Per-slot cap of 64, which also bounds itemHandler.insertItem.
   */
  public int func_70297_j_() {
    return 64;
  }

  public ItemStack func_70301_a(int index) {
    return this.getDeviceInventory().func_70301_a(index);
  }

  public ItemStack func_70298_a(int index, int count) {
    return this.getDeviceInventory().func_70298_a(index, count);
  }

  public ItemStack func_70304_b(int index) {
    return this.getDeviceInventory().func_70304_b(index);
  }

  public void func_70299_a(int index, ItemStack stack) {
    this.getDeviceInventory().func_70299_a(index, stack);
  }

  public boolean func_70300_a(EntityPlayer player) {
    return this.getDeviceInventory().func_70300_a(player);
  }

  public void func_174889_b(EntityPlayer player) {
  }

  public void func_174886_c(EntityPlayer player) {
  }

  /**
   * Type 2 accepts only Japariman items, in any slot. Other types accept anything here, and the
   * sided insert check narrows it further. The slot index is not consulted.
   */
  public boolean func_94041_b(int i, ItemStack itemstack) {
    switch (this.type) {
      case 2:
        return itemstack.func_77973_b() instanceof Japariman;
      default:
        return true;
    }
  }

  /**
   * Returns null unless the cached block is a Decorative, in which case it translates the variant
   * name for the current type.
   */
  private String getDefaultNameFromBlock() {
    String name = null;
    if (this.field_145854_h instanceof Decorative) {
      Decorative block = (Decorative) this.field_145854_h;
      name = ClientHelper.translate(block.getVariantUnlocalizedName(this.type) + ".name");
    }

    return name;
  }

  /**
   * Lookup order: custom name first, then the cached block-derived name, then a fixed string per
   * type. An unknown type (-1) falls under default and shares the type 0 string.
   */
  public String func_70005_c_() {
    if (this.func_145818_k_()) {
      return this.customName;
    } else {
      if (this.cachedDefaultName == null) {
        this.cachedDefaultName = this.getDefaultNameFromBlock();
      }

      if (this.cachedDefaultName != null) {
        return this.cachedDefaultName;
      } else {
        switch (this.type) {
          case 0:
          default:
            return "Roll Rock!";
          case 1:
            return "Heat Level Up!";
          case 2:
            return "Bun A Way!";
        }
      }
    }
  }

  /**
   * A null name and an empty name both count as no custom name.
   */
  public boolean func_145818_k_() {
    return this.customName != null && !this.customName.isEmpty();
  }

  public void setCustomName(String s) {
    this.customName = s;
  }

  /**
   * Type 2 only. With items present, frame = (filled + 5) / 48 * 3, truncated and capped at 3. For
   * example, 11 filled slots give 16/48*3 = 1, 27 give 2, and 43 give 3; ten or fewer give 0, and
   * no tag is written. A tag compound is created on the stack if it has none.
   */
  public void applyFrameNbt(ItemStack stack) {
    switch (this.type) {
      case 2:
        if (!this.func_191420_l()) {
          int count = this.countFilledSlots();
          int limit = 3;
          count = (int) ((float) (count + 5) / (float) this.getCapacityFactor() * (float) limit);
          if (count > limit) {
            count = limit;
          }

          if (count > 0) {
            NBTTagCompound nbt = stack.func_77978_p();
            if (nbt == null) {
              nbt = new NBTTagCompound();
              stack.func_77982_d(nbt);
            }

            EntityRegistry2.setByte(nbt, "frame", (byte) count);
          }
        }
        break;
      default:
        break;
    }

  }

  /**
   * Runs only on a server world with a non-null player for whom func_175149_v is false. Type 0
   * treats side index 1 (the top) as the spin handle: it adds 15 speed and broadcasts data id 3
   * with value 0, which sends the current rotationSpeed. Every other face and type opens GUI id 1.
   */
  public void onRightClick(World world, EntityPlayer player, EnumFacing facing, BlockPos pos) {
    if (!MachineHelper.isClientSide(world) && world instanceof WorldServer && player != null && !player.func_175149_v()) {
      switch (this.type) {
        case 0:
          if (facing.func_176745_a() != 1) {
            this.openGui(player, pos);
          } else {
            this.setRotationSpeed(this.getRotationSpeed() + 15);
            this.setDataToNearby(3, 0);
          }
          break;
        case 1:
          this.openGui(player, pos);
          break;
        case 2:
          this.openGui(player, pos);
      }
    }

  }

  /**
   * GUI id 1 is opened at the block's coordinates in the player's own world.
   */
  private void openGui(EntityPlayer ply, BlockPos pos) {
    MachineHelper.openPosGui(ply, 1, ply.field_70170_p, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
  }

  /**
   * Only acts while the type is unknown and a world is set. It reads the block state through the
   * region cache and takes the metadata of a MultiMachineBlock as the type. Any other block leaves
   * the type at -1, so the lookup repeats on later calls.
   */
  public void updateType() {
    if (this.type < 0 && this.field_145850_b != null) {
      this.ensureChunkCache();
      IBlockState state = this.chunkCache.func_180495_p(this.field_174879_c);
      if (state.func_177230_c() instanceof MultiMachineBlock) {
        this.type = state.func_177230_c().func_176201_c(state);
      }
    }

  }

  /**
   * Client only, and only once the type is known. While facing is negative it sends OPEN_GUI on
   * every call; after that it sends a single REQUEST_SYNC. The two messages place the player's
   * entity id differently: last for OPEN_GUI, first for REQUEST_SYNC.
   */
  private void requestFromServer() {
    if (this.field_145850_b != null && MachineHelper.isClientSide(this.field_145850_b) && this.type >= 0) {
      EntityPlayer p = TickHandler.getClientFakePlayer();
      if (p != null) {
        int x;
        if (this.facing < 0) {
          x = this.field_174879_c.func_177958_n();
          int y = this.field_174879_c.func_177956_o();
          int z = this.field_174879_c.func_177952_p();
          int id = 1;
          NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.OPEN_GUI, id, x, y, z, p.func_145782_y()));
        } else if (!this.requestSent) {
          x = this.field_174879_c.func_177958_n();
          int y = this.field_174879_c.func_177956_o();
          int z = this.field_174879_c.func_177952_p();
          NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.REQUEST_SYNC, p.func_145782_y(), x, y, z));
          this.requestSent = true;
        }
      }
    }

  }

  /**
   * Resolves the entity id in this world; non-player or missing entities are ignored.
   */
  public void syncExcept(int i) {
    Entity e = this.field_145850_b.func_73045_a(i);
    if (e instanceof EntityPlayerMP) {
      this.syncExcept((EntityPlayerMP) e);
    }

  }

  /**
   * Takes the players MathUtil.getNearbyPlayers returns within 48 blocks and removes the first
   * match for skipPlayer found from the end. It then sends every slot to the rest, which requires
   * the returned list to be modifiable.
   */
  public void syncExcept(EntityPlayerMP skipPlayer) {
    List<EntityPlayerMP> l = MathUtil.getNearbyPlayers(this.field_145850_b, this.field_174879_c, 48.0D);
    if (!l.isEmpty()) {
      for (int i = l.size() - 1; i >= 0; --i) {
        if (l.get(i) == skipPlayer) {
          l.remove(i);
          break;
        }
      }

      this.syncAll(l);
    }
  }

  /**
   * Sends only the item id and damage, so the receiving setSlotFromNetwork rebuilds a stack of
   * exactly one item.
   */
  public void syncSlot(int i, ItemStack stack) {
    List<EntityPlayerMP> l = MathUtil.getNearbyPlayers(this.field_145850_b, this.field_174879_c, 48.0D);
    if (!l.isEmpty()) {
      int x = this.field_174879_c.func_177958_n();
      int y = this.field_174879_c.func_177956_o();
      int z = this.field_174879_c.func_177952_p();
      int itemId = Item.func_150891_b(stack.func_77973_b());

      for (int k = l.size() - 1; k >= 0; --k) {
        PacketHandler.Message m = new PacketHandler.Message(PacketHandler.MessageType.SET_SLOT, i, x, y, z, itemId, stack.func_77960_j());
        NetworkHandler.sendTo(m, l.get(k));
      }
    }

  }

  public void syncAll(EntityPlayerMP p) {
    List<EntityPlayerMP> l = new ArrayList();
    l.add(p);
    this.syncAll(l);
  }

  /**
   * Sends one SET_SLOT message per slot per player, empty slots included, so the message count is
   * the slot count times the player count.
   */
  public void syncAll(List<EntityPlayerMP> l) {
    int x = this.field_174879_c.func_177958_n();
    int y = this.field_174879_c.func_177956_o();
    int z = this.field_174879_c.func_177952_p();

    for (int i = this.func_70302_i_() - 1; i >= 0; --i) {
      ItemStack stack = this.func_70301_a(i);
      int itemId = Item.func_150891_b(stack.func_77973_b());
      int damage = stack.func_77960_j();

      for (int k = l.size() - 1; k >= 0; --k) {
        PacketHandler.Message m = new PacketHandler.Message(PacketHandler.MessageType.SET_SLOT, i, x, y, z, itemId, damage);
        NetworkHandler.sendTo(m, l.get(k));
      }
    }

  }

  public void syncAll(int k) {
    Entity e = this.field_145850_b.func_73045_a(k);
    if (e instanceof EntityPlayerMP) {
      this.syncAll((EntityPlayerMP) e);
    }

  }

  /**
   * Ignored while the type is unknown or the slot is out of range. The stack is always created
   * with a count of 1.
   */
  public void setSlotFromNetwork(int slot, int itemId, int damage) {
    if (this.type >= 0 && slot >= 0 && slot < this.func_70302_i_()) {
      this.func_70299_a(slot, new ItemStack(Item.func_150899_d(itemId), 1, damage));
    }

  }

  /**
   * Replies to a single player with the current value of one data id, read through the
   * type-specific table.
   */
  public void sendDataToPlayer(int id, int entityId) {
    Entity e = this.field_145850_b.func_73045_a(entityId);
    if (e instanceof EntityPlayerMP) {
      PacketHandler.Message msg = new PacketHandler.Message(PacketHandler.MessageType.TILE_DATA, id, this.field_174879_c.func_177958_n(), this.field_174879_c.func_177956_o(), this.field_174879_c.func_177952_p(), this.func_174887_a_(id));
      NetworkHandler.sendTo(msg, (EntityPlayerMP) e);
    }

  }

  /**
   * Broadcasts to players within 64 blocks. A value of 0 means send the field's current value; any
   * other value is sent as given. For example, (2, 1) sends 1 to trigger particles, and (9, 0)
   * sends the present burnTime.
   */
  public void setDataToNearby(int dataId, int value) {
    List<EntityPlayerMP> l = MathUtil.getNearbyPlayers(this.field_145850_b, this.field_174879_c, 64.0D);
    if (!l.isEmpty()) {
      for (int i = l.size() - 1; i >= 0; --i) {
        PacketHandler.Message m = new PacketHandler.Message(PacketHandler.MessageType.TILE_DATA, dataId, this.field_174879_c.func_177958_n(), this.field_174879_c.func_177956_o(), this.field_174879_c.func_177952_p(), value == 0 ? this.func_174887_a_(dataId) : value);
        NetworkHandler.sendTo(m, l.get(i));
      }
    }

  }

  /**
   * Applies the write, and if it changed the type, discards the inventory and builds a fresh one,
   * marking it changed.
   */
  public void setDataWithRefresh(int id, int value) {
    int prevType = this.type;
    this.func_174885_b(id, value);
    if (this.type != prevType) {
      this.deviceInventory = null;
      this.getDeviceInventory().func_70296_d();
    }

  }

  /**
   * The data id table depends on the type. Type 0 maps ids 0 to 4, type 1 maps 0 to 10, and type 2
   * maps only 0 and 1. Any other id or an unknown type yields 0.
   */
  public int func_174887_a_(int id) {
    switch (this.type) {
      case 0:
        switch (id) {
          case 0:
            return this.type;
          case 1:
            return this.facing;
          case 2:
            return this.effectTicks;
          case 3:
            return this.rotationSpeed;
          case 4:
            return this.scaledProgress;
        }
        break;
      case 1:
        switch (id) {
          case 0:
            return this.type;
          case 1:
            return this.facing;
          case 2:
            return this.effectTicks;
          case 3:
            return this.outputFlag1;
          case 4:
            return this.syncSlot4;
          case 5:
            return this.outputFlag2;
          case 6:
            return this.outputFlag3;
          case 7:
            return this.heat;
          case 8:
            return this.scaledProgress;
          case 9:
            return this.burnTime;
          case 10:
            return this.currentBurnTime;
        }
        break;
      case 2:
        switch (id) {
          case 0:
            return this.type;
          case 1:
            return this.facing;
        }
    }

    return 0;
  }

  /**
   * Mirror of the getter table. Writing id 0 changes the type, and later writes are interpreted
   * with the new type's table.
   */
  public void func_174885_b(int id, int value) {
    switch (this.type) {
      case 0:
        switch (id) {
          case 0:
            this.type = value;
            break;
          case 1:
            this.facing = value;
            break;
          case 2:
            this.effectTicks = value;
            break;
          case 3:
            this.rotationSpeed = value;
            break;
          case 4:
            this.scaledProgress = value;
        }
        break;
      case 1:
        switch (id) {
          case 0:
            this.type = value;
            break;
          case 1:
            this.facing = value;
            break;
          case 2:
            this.effectTicks = value;
            break;
          case 3:
            this.outputFlag1 = value;
            break;
          case 4:
            this.syncSlot4 = value;
            break;
          case 5:
            this.outputFlag2 = value;
            break;
          case 6:
            this.outputFlag3 = value;
            break;
          case 7:
            this.heat = value;
            break;
          case 8:
            this.scaledProgress = value;
            break;
          case 9:
            this.burnTime = value;
            break;
          case 10:
            this.currentBurnTime = value;
        }
        break;
      case 2:
        switch (id) {
          case 0:
            this.type = value;
            break;
          case 1:
            this.facing = value;
        }
    }

  }

  /**
   * Type 1 reports 11 fields. Every other type, including 2 and unknown, reports 5, though type 2
   * maps only ids 0 and 1.
   */
  public int func_174890_g() {
    switch (this.type) {
      case 0:
      default:
        return 5;
      case 1:
        return 11;
    }
  }

  /**
   * Types 0 and 1 advance the counter, make sure the cache exists and push outputs, then fall into
   * the server request shared with type 2. The second switch runs the machine logic. Nothing here
   * resolves an unknown type.
   */
  public void func_73660_a() {
    switch (this.type) {
      case 0:
      case 1:
        ++this.tickCounter;
        this.ensureChunkCache();
        this.updateAdjacentInventories();
        // falls through: every known type also requests its state from the server
      case 2:
        this.requestFromServer();
    }

    switch (this.type) {
      case 0:
        this.updateRollRock();
        break;
      case 1:
        this.updateHeatMachine();
    }

  }

  /**
   * Builds a cache from pos-8 to pos+8 on each axis on first use. After that, it calls
   * setBounds(false) whenever the global tick counter is a multiple of 1201.
   */
  private void ensureChunkCache() {
    if (this.chunkCache != null) {
      if (TickHandler.tickCounter % 1201 == 0) {
        this.chunkCache.setBounds(false);
      }
    } else {
      int x = this.field_174879_c.func_177958_n();
      int y = this.field_174879_c.func_177956_o();
      int z = this.field_174879_c.func_177952_p();
      int ex = 8;
      int fX = x - ex;
      int fY = y - ex;
      int fZ = z - ex;
      int tX = x + ex;
      int tY = y + ex;
      int tZ = z + ex;
      this.chunkCache = new BlockRegionCache(this.field_145850_b, fX, fY, fZ, tX, tY, tZ, 0, false);
    }

  }

  /**
   * Returns false when AlternativeKeys.instance is null. Otherwise it scans an 11 by 11 area from
   * pos-5 to pos+5 and stops at the first container whose special tile type name is "exoflame".
   */
  private boolean checkExoflameNearby() {
    if (AlternativeKeys.instance != null) {
      int sizeW = 5;
      int sizeH = 2;
      int posX = this.field_174879_c.func_177958_n() - sizeW;
      int posY = this.field_174879_c.func_177956_o();
      int posZ = this.field_174879_c.func_177952_p() - sizeW;
      int sizeWf = sizeW * 2;
      int sizeHf = sizeH * 2;

      // scans layer 0, then one layer below and above
      for (int yStep = 0; yStep < sizeH; ++yStep) {
        int sign = 1;
        int start = 0;
        if (yStep == 0) {
          start = 1;
        }

        // The sign flips before each use. With yStep 0 the loop starts at dir 1, giving y = 0;
        // with yStep 1 it gives y = -1, then y = +1.
        for (int dir = start; dir < 2; ++dir) {
          sign = -sign;
          int y = sign * yStep;

          for (int x = 0; x <= sizeWf; ++x) {
            for (int z = 0; z <= sizeWf; ++z) {
              if (y != 0 || x != 0 || z != 0) {
                // The shared mutable ModGlobals.mPos is set here and then read again by the tile
                // lookup below, so the two calls must stay together with no other use of it in
                // between.
                IBlockState state = this.chunkCache.func_180495_p(ModGlobals.mPos.func_181079_c(x + posX, y + posY, z + posZ));
                if (MachineHelper.isContainerBlockState(state)) {
                  TileEntity te = this.chunkCache.func_175625_s(ModGlobals.mPos);
                  if (MachineHelper.isSpecialTile(te)) {
                    String s = MachineHelper.getTileTypeName(te);
                    if (s != null && s.equals("exoflame")) {
                      return true;
                    }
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
   * Server side: update heat, consume fuel, refresh the recipe, then advance cooking. Client side:
   * only particles. Both sides then handle a change in burning state.
   */
  private void updateHeatMachine() {
    if (!MachineHelper.isClientSide(this.field_145850_b)) {
      if (this.tickCounter % 201 == 0) {
        this.exoflameNearby = this.checkExoflameNearby();
      }

      // Decided before this tick's recipe refresh, so it uses the output stacks chosen on an
      // earlier tick.
      boolean canSmelt = this.hasSmeltInputs();
      if (!this.exoflameNearby && this.burnTime <= 0) {
        this.heat = this.heat - 8;
        if (this.heat < 0) {
          this.heat = 0;
        }
      } else {
        this.heat = this.heat + 3;
        if (this.heat > this.maxHeat) {
          this.heat = this.maxHeat;
        }
      }

      // Refuels once two or fewer ticks remain, replacing them, so burning continues without a gap
      // when fuel is present. Fuel is only taken when a valid, unblocked recipe is waiting.
      --this.burnTime;
      if (canSmelt && this.recipeValid && this.burnTime <= 2 && !this.func_70301_a(2).func_190926_b()) {
        ItemStack stack = this.func_70301_a(2);
        // Items that are not fuel give a burn time of 0, are not consumed, and leave the machine
        // unlit.
        this.burnTime = TileEntityFurnace.func_145952_a(stack);
        if (this.burnTime > 0) {
          this.currentBurnTime = this.burnTime;
          stack.func_190918_g(1);
          this.func_70296_d();
        }
      }

      this.prevCookTime = this.cookTime;
      this.updateRecipe();
      if (this.burnTime > 0 && this.recipeValid) {
        this.cookTime += this.heat;
        // When the outputs are blocked, the counter is held at total minus one so the craft
        // completes on the first tick that space opens.
        if (this.cookTime >= this.cookTimeTotal) {
          if (canSmelt) {
            this.cookTime = 0;
            this.craftSmelt();
            this.func_70296_d();
            this.setDataToNearby(2, 1);
          } else {
            this.cookTime = this.cookTimeTotal - 1;
          }
        }
      }

      // Scaled against 197000 (total minus 3000) with 44 as the scale argument.
      this.scaledProgress = MathUtil.scaleProgress(this.cookTime, this.cookTimeTotal - 3000, 44);
    } else {
      double x;
      double y;
      double z;
      int i;
      double speedX;
      double speedY;
      double speedZ;
      double dx;
      double dy;
      double dz;
      double dvx;
      double dvz;
      // effectTicks arrives as data id 2 after a server craft; it triggers one burst of 15
      // particles, then clears.
      if (this.effectTicks != 0) {
        this.effectTicks = 0;
        x = this.field_174879_c.func_177958_n();
        y = this.field_174879_c.func_177956_o();
        z = this.field_174879_c.func_177952_p();

        for (i = 0; i < 15; ++i) {
          speedX = ModGlobals.rand.nextDouble() * 0.02D;
          speedY = ModGlobals.rand.nextDouble() * 0.02D;
          speedZ = ModGlobals.rand.nextDouble() * 0.02D;
          dx = ModGlobals.rand.nextDouble();
          dy = ModGlobals.rand.nextDouble();
          dz = ModGlobals.rand.nextDouble();
          this.field_145850_b.func_175688_a(EnumParticleTypes.VILLAGER_HAPPY, x + dx, y + dy, z + dz, speedX, speedY, speedZ);
        }
      }

      // Every second tick while lit, there is a 1 in 10 chance of a lava particle and a 1 in 2
      // chance of two smoke puffs. The puffs sit 0.4 along the facing's axis and 0.2 to either
      // side of it, for facings 2 to 5.
      if (this.isBurning() && this.tickCounter % 2 == 0) {
        x = this.field_174879_c.func_177958_n();
        y = this.field_174879_c.func_177956_o();
        z = this.field_174879_c.func_177952_p();
        if (ModGlobals.rand.nextInt(10) == 0) {
          dx = 0.4D + x;
          dy = 0.9D + y;
          dz = 0.4D + z;
          dvx = ModGlobals.rand.nextDouble() * 0.20000000298023224D;
          dvz = ModGlobals.rand.nextDouble() * 0.20000000298023224D;
          this.field_145850_b.func_175688_a(EnumParticleTypes.LAVA, dx + dvx, y, dz + dvz, 0.0D, 0.0D, 0.0D);
        }

        if (ModGlobals.rand.nextInt(2) == 0) {
          x += 0.5D;
          y += 1.2D;
          z += 0.5D;
          switch (this.facing) {
            case 2:
              this.field_145850_b.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, x - 0.2D, y, z + 0.4D, 0.0D, 0.0D, 0.0D);
              this.field_145850_b.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, x + 0.2D, y, z + 0.4D, 0.0D, 0.0D, 0.0D);
              break;
            case 3:
              this.field_145850_b.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, x - 0.2D, y, z - 0.4D, 0.0D, 0.0D, 0.0D);
              this.field_145850_b.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, x + 0.2D, y, z - 0.4D, 0.0D, 0.0D, 0.0D);
              break;
            case 4:
              this.field_145850_b.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, x + 0.4D, y, z - 0.2D, 0.0D, 0.0D, 0.0D);
              this.field_145850_b.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, x + 0.4D, y, z + 0.2D, 0.0D, 0.0D, 0.0D);
              break;
            case 5:
              this.field_145850_b.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, x - 0.4D, y, z - 0.2D, 0.0D, 0.0D, 0.0D);
              this.field_145850_b.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, x - 0.4D, y, z + 0.2D, 0.0D, 0.0D, 0.0D);
          }
        }
      }
    }

    // Runs on both sides. The server rebroadcasts burnTime as data id 9, then both sides request a
    // render update of the block and recheck its block and sky light.
    if (this.isBurning() != this.lastActive) {
      this.lastActive = this.isBurning();
      if (!MachineHelper.isClientSide(this.field_145850_b)) {
        this.setDataToNearby(9, 0);
      }

      this.field_145850_b.func_175704_b(this.field_174879_c, this.field_174879_c);
      this.field_145850_b.func_180500_c(EnumSkyBlock.BLOCK, this.field_174879_c);
      this.field_145850_b.func_180500_c(EnumSkyBlock.SKY, this.field_174879_c);
    }

  }

  /**
   * Reselects the smelting recipe when inputs change, then checks every tick that the input counts
   * still cover the recipe.
   */
  private void updateRecipe() {
    ItemStack input0 = this.func_70301_a(0);
    ItemStack input1 = this.func_70301_a(1);
    if (input0.func_190926_b()) {
      this.recipeValid = false;
      this.cookTime = 0;
    } else if (!ModItems.itemsMatch(input0, this.previousInput0) || input0.func_190916_E() != this.previousInput0.func_190916_E() || !ModItems.itemsMatch(input1, this.previousInput1) || input1.func_190916_E() != this.previousInput1.func_190916_E() || this.tickCounter % 600 == 0) {
      this.previousInput0 = input0;
      this.previousInput1 = input1;
      this.cookTime = 0;
      // Mod recipes take priority. Their getOutput values become the required input counts and
      // their byproducts become the three outputs.
      RecipeRegistry.RecipeResult recipe = RecipeRegistry.findRecipe(RecipeRegistry.RecipeType.SMELT, input0, input1);
      if (recipe != null) {
        this.required0 = recipe.getOutput(0);
        this.required1 = recipe.getOutput(1);
        this.outputStack = recipe.getByproduct(0);
        this.outputStack2 = recipe.getByproduct(1);
        this.outputStack3 = recipe.getByproduct(2);
        this.recipeValid = true;
        this.hasOutput2 = !this.outputStack2.func_190926_b();
        this.hasOutput3 = !this.outputStack3.func_190926_b();
      } else {
        // Falls back to the vanilla furnace result of slot 0 alone, consuming one item with no
        // byproducts.
        ItemStack def = FurnaceRecipes.func_77602_a().func_151395_a(input0);
        if (!def.func_190926_b()) {
          ItemStack stackEmpty = ItemStack.field_190927_a;
          this.required0 = stackEmpty;
          this.required1 = stackEmpty;
          this.outputStack = def;
          this.outputStack2 = stackEmpty;
          this.outputStack3 = stackEmpty;
          this.recipeValid = true;
          this.hasOutput2 = false;
          this.hasOutput3 = false;
        } else {
          // With no recipe, the previous output stacks are left in place; recipeValid being false
          // is what stops cooking.
          this.recipeValid = false;
          this.hasOutput2 = false;
          this.hasOutput3 = false;
        }
      }
    }

    // For example, a recipe needing 2 items while slot 0 holds 1 invalidates the recipe and zeroes
    // cookTime until the inputs change or the 600-tick recheck runs.
    if (this.recipeValid) {
      if ((this.required0.func_190926_b() || input0.func_190916_E() >= this.required0.func_190916_E()) && (this.required1.func_190926_b() || input1.func_190916_E() >= this.required1.func_190916_E())) {
        this.outputFlag1 = !this.required1.func_190926_b() ? 1 : 0;
        this.outputFlag2 = !this.outputStack2.func_190926_b() ? 1 : 0;
        this.outputFlag3 = !this.outputStack3.func_190926_b() ? 1 : 0;
      } else {
        this.recipeValid = false;
        this.cookTime = 0;
      }
    }

  }

  /**
   * Slot 0 must hold something and a main output must be known. Then slots 3, 4 and 5 must each be
   * empty or mergeable with their product; a missing byproduct skips that slot's check.
   */
  private boolean hasSmeltInputs() {
    if (this.func_70301_a(0).func_190926_b()) {
      return false;
    } else if (this.outputStack.func_190926_b()) {
      return false;
    } else {
      ItemStack itemstack = this.func_70301_a(3);
      if (itemstack.func_190926_b() || MachineHelper.areStacksMergeable(itemstack, this.outputStack, false)) {
        itemstack = this.func_70301_a(4);
        if (itemstack.func_190926_b() || this.outputStack2.func_190926_b() || MachineHelper.areStacksMergeable(itemstack, this.outputStack2, false)) {
          itemstack = this.func_70301_a(5);
          if (itemstack.func_190926_b() || this.outputStack3.func_190926_b() || MachineHelper.areStacksMergeable(itemstack, this.outputStack3, false)) {
            return true;
          }
        }
      }

      return false;
    }
  }

  /**
   * Puts copies of the products into slots 3 to 5 or grows the existing stacks there. It removes
   * the required counts from the inputs and clears the recipe once slot 0 runs out.
   */
  public void craftSmelt() {
    ItemStack itemstack = this.func_70301_a(3);
    if (itemstack.func_190926_b()) {
      this.func_70299_a(3, this.outputStack.func_77946_l());
    } else if (MachineHelper.areStacksMergeable(itemstack, this.outputStack, false)) {
      itemstack.func_190917_f(this.outputStack.func_190916_E());
    }

    this.func_70301_a(0).func_190918_g(!this.required0.func_190926_b() ? this.required0.func_190916_E() : 1);
    if (!this.required1.func_190926_b()) {
      this.func_70301_a(1).func_190918_g(!this.required1.func_190926_b() ? this.required1.func_190916_E() : 1);
    }

    if (!this.outputStack2.func_190926_b()) {
      itemstack = this.func_70301_a(4);
      if (itemstack.func_190926_b()) {
        this.func_70299_a(4, this.outputStack2.func_77946_l());
      } else if (MachineHelper.areStacksMergeable(itemstack, this.outputStack2, false)) {
        itemstack.func_190917_f(this.outputStack2.func_190916_E());
      }
    }

    if (!this.outputStack3.func_190926_b()) {
      itemstack = this.func_70301_a(5);
      if (itemstack.func_190926_b()) {
        this.func_70299_a(5, this.outputStack3.func_77946_l());
      } else if (MachineHelper.areStacksMergeable(itemstack, this.outputStack3, false)) {
        itemstack.func_190917_f(this.outputStack3.func_190916_E());
      }
    }

    if (this.func_70301_a(0).func_190926_b()) {
      this.recipeValid = false;
      this.cookTime = 0;
    }

  }

  /**
   * Rotation and decay run on both sides for animation. Only the server consumes input and crafts.
   */
  private void updateRollRock() {
    this.prevRotation = this.rotation;
    this.rotation = this.rotation + (float) this.rotationSpeed / 1000.0F;
    // Resets to 0 once the angle reaches 180 in either direction.
    if (this.rotation >= 180.0F || this.rotation <= -180.0F) {
      this.rotation = 0.0F;
    }

    // For any speed from 1 to 999, speed * 0.999 truncates to speed - 1, giving a linear slowdown
    // of 1 per tick.
    this.rotationSpeed = (int) ((float) this.rotationSpeed * 0.999F);
    this.prevProgress = this.progress;
    if (!MachineHelper.isClientSide(this.field_145850_b)) {
      this.updateRollInput();
      if (this.isSpinning() && this.recipeValid) {
        this.progress += this.rotationSpeed;
        if (this.progress >= this.maxProgress) {
          if (this.hasRollInputs()) {
            this.progress = 0;
            this.craftRoll();
            this.func_70296_d();
            this.setDataToNearby(2, 1);
            // The orb positions add the offsets twice, so the three value-1 orbs spawn at pos +
            // (1.0, 0.4, 1.0).
            double x = (double) this.field_174879_c.func_177958_n() + 0.5D;
            double y = (double) this.field_174879_c.func_177956_o() + 0.2D;
            double z = (double) this.field_174879_c.func_177952_p() + 0.5D;

            for (int i2 = 0; i2 < 3; ++i2) {
              this.field_145850_b.func_72838_d(new EntityXPOrb(this.field_145850_b, x + 0.5D, y + 0.2D, z + 0.5D, 1));
            }
          } else {
            // Held just below the target so that the craft fires as soon as the outputs have
            // space.
            this.progress = this.maxProgress - 1;
          }
        }
      }

      // Scaled against 27000 (maxProgress minus 3000) with 24 as the scale argument.
      this.scaledProgress = MathUtil.scaleProgress(this.progress, this.maxProgress - 3000, 24);
    } else if (this.effectTicks != 0) {
      this.effectTicks = 0;
      double x = (double) this.field_174879_c.func_177958_n();
      double y = (double) this.field_174879_c.func_177956_o();
      double z = (double) this.field_174879_c.func_177952_p();

      for (int i = 0; i < 15; ++i) {
        double speedX = ModGlobals.rand.nextDouble() * 0.02D;
        double speedY = ModGlobals.rand.nextDouble() * 0.02D;
        double speedZ = ModGlobals.rand.nextDouble() * 0.02D;
        double dx = ModGlobals.rand.nextDouble();
        double dy = ModGlobals.rand.nextDouble();
        double dz = ModGlobals.rand.nextDouble();
        this.field_145850_b.func_175688_a(EnumParticleTypes.VILLAGER_HAPPY, x + dx, y + dy, z + dz, speedX, speedY, speedZ);
      }
    }

  }

  /**
   * Looks up a GRIND recipe only when the item in slot 0 differs from the last one seen; count
   * changes alone do not reset progress. Byproduct 0 is the main product and byproduct 1 the
   * secondary.
   */
  private void updateRollInput() {
    ItemStack itemstack = this.func_70301_a(0);
    if (!ModItems.itemsMatch(itemstack, this.previousInput0)) {
      this.previousInput0 = itemstack;
      this.progress = 0;
      if (!itemstack.func_190926_b()) {
        RecipeRegistry.RecipeResult enumItem = RecipeRegistry.findRecipe(RecipeRegistry.RecipeType.GRIND, itemstack);
        if (enumItem != null) {
          this.outputStack = enumItem.getByproduct(0);
          this.outputStack2 = enumItem.getByproduct(1);
          this.recipeValid = true;
        } else {
          this.recipeValid = false;
        }
      } else {
        this.recipeValid = false;
      }
    }

  }

  /**
   * Slot 0 must hold input, slot 1 must be empty or mergeable with the product, and slot 2 must be
   * empty or mergeable with any secondary product.
   */
  private boolean hasRollInputs() {
    if (this.func_70301_a(0).func_190926_b()) {
      return false;
    } else if (this.outputStack.func_190926_b()) {
      return false;
    } else {
      ItemStack itemstack = this.func_70301_a(1);
      if (itemstack.func_190926_b() || MachineHelper.areStacksMergeable(itemstack, this.outputStack, false)) {
        itemstack = this.func_70301_a(2);
        if (itemstack.func_190926_b() || this.outputStack2.func_190926_b() || MachineHelper.areStacksMergeable(itemstack, this.outputStack2, false)) {
          return true;
        }
      }

      return false;
    }
  }

  /**
   * Consumes exactly one item of slot 0 per craft, whatever the recipe. Stops the machine when
   * slot 0 empties.
   */
  public void craftRoll() {
    ItemStack itemstack = this.func_70301_a(1);
    if (itemstack.func_190926_b()) {
      this.func_70299_a(1, this.outputStack.func_77946_l());
    } else if (MachineHelper.areStacksMergeable(itemstack, this.outputStack, false)) {
      itemstack.func_190917_f(this.outputStack.func_190916_E());
    }

    this.func_70301_a(0).func_190918_g(1);
    if (!this.outputStack2.func_190926_b()) {
      itemstack = this.func_70301_a(2);
      if (itemstack.func_190926_b()) {
        this.func_70299_a(2, this.outputStack2.func_77946_l());
      } else if (MachineHelper.areStacksMergeable(itemstack, this.outputStack2, false)) {
        itemstack.func_190917_f(this.outputStack2.func_190916_E());
      }
    }

    if (this.func_70301_a(0).func_190926_b()) {
      this.recipeValid = false;
      this.progress = 0;
    }

  }

  /**
   * Server only, every 20 ticks. Finds the target only when the link is missing or invalid, and
   * otherwise reuses the previous list. Then pushes every slot from k up into each target.
   */
  private void updateAdjacentInventories() {
    if (!MachineHelper.isClientSide(this.field_145850_b)) {
      if (this.tickCounter % 12000 == 0) {
        this.linkedInventory = null;
      }

      if (this.tickCounter % 20 == 0) {
        BlockPos pos;
        if (this.linkedInventory == null || this.linkedInventory.func_145837_r()) {
          this.linkedInventory = null;
          this.adjacentInventories.clear();
          pos = null;
          // the output inventory sits one block below, in front of the machine
          switch (this.facing) {
            case 0:
            case 1:
            default:
              break;
            case 2:
              pos = ModGlobals.mPos.func_181079_c(this.field_174879_c.func_177958_n(), this.field_174879_c.func_177956_o() - 1, this.field_174879_c.func_177952_p() - 1);
              break;
            case 3:
              pos = ModGlobals.mPos.func_181079_c(this.field_174879_c.func_177958_n(), this.field_174879_c.func_177956_o() - 1, this.field_174879_c.func_177952_p() + 1);
              break;
            case 4:
              pos = ModGlobals.mPos.func_181079_c(this.field_174879_c.func_177958_n() - 1, this.field_174879_c.func_177956_o() - 1, this.field_174879_c.func_177952_p());
              break;
            case 5:
              pos = ModGlobals.mPos.func_181079_c(this.field_174879_c.func_177958_n() + 1, this.field_174879_c.func_177956_o() - 1, this.field_174879_c.func_177952_p());
          }

          if (pos != null) {
            IBlockState state = this.chunkCache.func_180495_p(pos);
            if (MachineHelper.isContainerBlockState(state)) {
              this.linkedInventory = this.chunkCache.func_175625_s(pos);
              if (this.linkedInventory instanceof IInventory && !this.linkedInventory.func_145837_r()) {
                // The helper also receives the list; its answer decides whether this inventory is
                // appended at the end or inserted at the front.
                boolean faceWN = MachineHelper.isFacingInventory(this.chunkCache, state, this.adjacentInventories, this.linkedInventory);
                if (faceWN) {
                  this.adjacentInventories.add((IInventory) this.linkedInventory);
                } else {
                  this.adjacentInventories.add(0, (IInventory) this.linkedInventory);
                }
              }
            }
          }
        }

        if (this.linkedInventory != null && !this.adjacentInventories.isEmpty()) {
          // k skips the input slots: from slot 1 for type 0, where only slots 1 and up are
          // outputs, and from slot 3 for type 1, which also skips the fuel slot 2.
          int k = 1;
          switch (this.type) {
            case 0:
            case 2:
            default:
              break;
            case 1:
              k = 3;
          }

          DeviceInventory mInv = this.getDeviceInventory();
          int max = mInv.func_70302_i_();
          int i_max = this.adjacentInventories.size();

          for (int i = 0; i < i_max; ++i) {
            IInventory dest_inv = this.adjacentInventories.get(i);

            for (int slot = k; slot < max; ++slot) {
              MachineHelper.transferStack(mInv, slot, mInv.func_70301_a(slot), dest_inv, EnumFacing.UP, true);
            }
          }
        }
      }

    }
  }

  /**
   * Type 1 takes slots 0 to 2 from any side except the front, and type 2 defers to the item
   * filter. Every remaining case accepts only slot 0 from a non-front side.
   */
  @Override
  public boolean func_180462_a(int idx, ItemStack stack, EnumFacing side) {
    switch (this.type) {
      case 0:
      default:
        break;
      case 1:
        if (idx <= 2 && side.func_176745_a() != this.facing) {
          return true;
        }
        break;
      case 2:
        return this.func_94041_b(idx, stack);
    }

    if (idx == 0 && side.func_176745_a() != this.facing) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Type 1 releases slots 3 to 5 through the front, and type 2 releases everything. The shared
   * fallback releases any slot above 0 through the front, which for type 1 also covers slots 1 and
   * 2.
   */
  public boolean func_180461_b(int slot, ItemStack stack, EnumFacing side) {
    switch (this.type) {
      case 0:
      default:
        break;
      case 1:
        if (slot > 2 && side.func_176745_a() == this.facing) {
          return true;
        }
        break;
      case 2:
        return true;
    }

    if (slot > 0 && side.func_176745_a() == this.facing) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Type 0 offers {1, 2} at the front and {0} elsewhere. Type 1 offers outputs at the front, {0,
   * 1} on top, and after rotating the side relative to facing, {1} on the west, {0} on the east,
   * and the fuel slot on the remaining sides. Type 2 offers all 48.
   */
  @Override
  public int[] func_180463_a(EnumFacing side) {
    switch (this.type) {
      case 0:
      default:
        if (side.func_176745_a() == this.facing) {
          return SIDE_SLOTS_1_2;
        }
        break;
      case 1:
        if (side.func_176745_a() == this.facing) {
          return SIDE_SLOTS_3_4_5;
        }

        if (side == EnumFacing.UP) {
          return SIDE_SLOTS_0_1;
        }

        side = MachineHelper.getRelativeFacing(this.facing, side);
        if (side == EnumFacing.WEST) {
          return SIDE_SLOT_1;
        }
        if (side == EnumFacing.EAST) {
          return SIDE_SLOT_0_EAST;
        }
        return SIDE_SLOT_2;
      case 2:
        return ALL_SLOTS;
    }

    return SIDE_SLOT_0_OTHER;
  }

  public void func_174888_l() {
    this.getDeviceInventory().func_174888_l();
  }

  /**
   * A world load reads type and facing as well as items and name.
   */
  @Override
  public void func_145839_a(NBTTagCompound c) {
    super.func_145839_a(c);
    this.readData(c, true);
  }

  @Override
  public NBTTagCompound func_189515_b(NBTTagCompound c) {
    c = super.func_189515_b(c);
    this.writeData(c, true);
    return c;
  }

  /**
   * Item NBT carries only items and name; type and facing come from the placed block.
   */
  @Override
  public NBTTagCompound readItemNbt(NBTTagCompound c) {
    this.readData(c, false);
    return c;
  }

  @Override
  public void writeItemNbt(NBTTagCompound c) {
    this.writeData(c, false);
  }

  /**
   * Type and facing are read before the inventory is touched. The tag list is read as compounds
   * (NBT id 10), and the name only when stored as a string (id 8).
   */
  public void readData(NBTTagCompound c, boolean flag) {
    if (flag) {
      if (EntityRegistry2.hasKey(c, "Type")) {
        this.type = EntityRegistry2.getInt(c, "Type");
      }

      if (EntityRegistry2.hasKey(c, "Facing")) {
        this.facing = EntityRegistry2.getInt(c, "Facing");
      }
    }

    this.getDeviceInventory().loadItems(EntityRegistry2.getTagList(c, INVENTORY, 10));
    if (EntityRegistry2.hasKey(c, "Name", 8)) {
      this.customName = EntityRegistry2.getString(c, "Name");
    }

  }

  /**
   * Facing below 2 is not written, so a reload leaves the field at its existing value, -1 on a
   * fresh instance.
   */
  public void writeData(NBTTagCompound c, boolean flag) {
    if (flag) {
      EntityRegistry2.setInt(c, "Type", this.type);
      if (this.facing >= 2) {
        EntityRegistry2.setInt(c, "Facing", this.facing);
      }
    }

    EntityRegistry2.setTag(c, INVENTORY, this.getDeviceInventory().getItemsAsTag());
    if (this.func_145818_k_()) {
      EntityRegistry2.setString(c, "Name", this.customName);
    }

  }

  /**
   * Matches the Forge item handler capability, or any capability whose default instance is an
   * ItemStackHandler.
   */
  public boolean isItemHandlerCapability(Capability c) {
    return c != null && c.getDefaultInstance() instanceof ItemStackHandler || CapabilityItemHandler.ITEM_HANDLER_CAPABILITY != null && c == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY;
  }

  public boolean hasCapability(Capability<?> cap, EnumFacing facing) {
    return this.isItemHandlerCapability(cap);
  }

  /**
   * Records the side before returning the one shared handler, so its slot view changes for every
   * holder with each new query. Any throwable during this yields null.
   */
  public <T> T getCapability(Capability<T> cap, EnumFacing facing) {
    try {
      if (!this.isItemHandlerCapability(cap)) {
        return null;
      } else {
        this.accessSide = facing;
        T handler = (T) this.itemHandler;
        return handler;
      }
    } catch (Throwable e) {
      return null;
    }
  }

  static {
    SIDE_SLOTS_1_2 = new int[]{1, 2};
    SIDE_SLOT_0_OTHER = new int[]{0};
    SIDE_SLOTS_0_1 = new int[]{0, 1};
    SIDE_SLOTS_3_4_5 = new int[]{3, 4, 5};
    SIDE_SLOT_1 = new int[]{1};
    SIDE_SLOT_0_EAST = new int[]{0};
    SIDE_SLOT_2 = new int[]{2};
    ALL_SLOTS = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47};
  }

  // exposes the slots of the side last asked for through getCapability
  public ItemStackHandler itemHandler = new ItemStackHandler() {
    // A no-op, because the slot count always comes from the current side's slot array.
    public void setSize(int i) {
    }

    // Handler index i maps to machine slot ints[i] for the current side; an index outside the
    // array gives an empty stack.
    public ItemStack getStackInSlot(int idx) {
      int[] ints = AccessHolder.this.func_180463_a(AccessHolder.this.accessSide);
      if (idx >= 0 && idx < ints.length) {
        return AccessHolder.this.func_70301_a(ints[idx]);
      } else {
        return ModItems.EMPTY;
      }
    }

    public void setStackInSlot(int idx, ItemStack stack) {
      int[] ints = AccessHolder.this.func_180463_a(AccessHolder.this.accessSide);
      if (idx >= 0 && idx < ints.length) {
        AccessHolder.this.func_70299_a(ints[idx], stack);
      }

    }

    // Varies with accessSide; for example, type 1 queried from the top reports 2 slots.
    public int getSlots() {
      int[] ints = AccessHolder.this.func_180463_a(AccessHolder.this.accessSide);
      return ints.length;
    }

    // Example: limit 64, slot holds 60 of the same item, inserting 10 leaves limit 4, grows the
    // slot by 4 and returns a copy sized 6. An empty slot that fits the whole stack stores the
    // passed stack itself.
    public ItemStack insertItem(int idx, ItemStack stack, boolean simulate) {
      int[] ints = AccessHolder.this.func_180463_a(AccessHolder.this.accessSide);
      if ((idx < 0 || idx < ints.length) && !stack.func_190926_b() && AccessHolder.this.func_180462_a(ints[idx], stack, AccessHolder.this.accessSide)) {
        ItemStack existing = AccessHolder.this.func_70301_a(ints[idx]);
        int limit = AccessHolder.this.func_70297_j_();
        if (!existing.func_190926_b()) {
          if (!ItemHandlerHelper.canItemStacksStack(stack, existing)) {
            return stack;
          }

          limit -= existing.func_190916_E();
        }

        if (limit <= 0) {
          return stack;
        } else {
          boolean reachedLimit = stack.func_190916_E() > limit;
          if (!simulate) {
            if (existing.func_190926_b()) {
              AccessHolder.this.func_70299_a(ints[idx], reachedLimit ? ItemHandlerHelper.copyStackWithSize(stack, limit) : stack);
            } else {
              existing.func_190917_f(reachedLimit ? limit : stack.func_190916_E());
            }
          }

          return reachedLimit ? ItemHandlerHelper.copyStackWithSize(stack, stack.func_190916_E() - limit) : ModItems.EMPTY;
        }
      } else {
        return stack;
      }
    }

    // Caps the amount at the stack's maximum size. Example: the slot holds 20 and 64 are asked
    // for, so the slot empties and a copy of 20 is returned; asking for 5 returns 5 and leaves 15.
    public ItemStack extractItem(int idx, int amount, boolean simulate) {
      int[] ints = AccessHolder.this.func_180463_a(AccessHolder.this.accessSide);
      if ((idx < 0 || idx < ints.length) && amount > 0 && AccessHolder.this.func_180461_b(ints[idx], ModItems.EMPTY, AccessHolder.this.accessSide)) {
        ItemStack existing = AccessHolder.this.func_70301_a(ints[idx]);
        if (existing.func_190926_b()) {
          return ModItems.EMPTY;
        } else {
          amount = Math.min(amount, existing.func_77976_d());
          if (existing.func_190916_E() <= amount) {
            if (!simulate) {
              AccessHolder.this.func_70299_a(ints[idx], ModItems.EMPTY);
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
      } else {
        return ModItems.EMPTY;
      }
    }

    // Every handler slot reports the same 64 cap.
    public int getSlotLimit(int idx) {
      return AccessHolder.this.func_70297_j_();
    }

    // Passes the handler index unmapped; the underlying check ignores the index and filters only
    // by type and item.
    public boolean isItemValid(int idx, ItemStack stack) {
      return AccessHolder.this.func_94041_b(idx, stack);
    }
  };
}
