package soltenex;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.ContainerBlock;
import net.minecraft.block.CropsBlock;
import net.minecraft.block.IGrowable;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.Inventory;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunk;
import net.minecraft.world.server.ChunkHolder;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.ModContainer;

public final class EntityHelper {
	
	private static Inventory recipeInventory = new Inventory(1);
	
	public static final List<Class> classListA = new ArrayList<Class>();
	public static final List<Class> classListB = new ArrayList<Class>();
	public static final List<Class> classListC = new ArrayList<Class>();
	public static final List<Class> classListD = new ArrayList<Class>();
	public static final List<Class> classListE = new ArrayList<Class>();
	public static final List<Class> classListF = new ArrayList<Class>();
	public static final List<Class<? extends LivingEntity>> livingEntityClasses = new ArrayList<Class<? extends LivingEntity>>();
	public static final List<Class> classListG = new ArrayList<Class>();
	
	private static final DataParameter<Float> floatParameter = ReflectUtil.createDataParameter(AbilityType.abilityKey, null, DataParameter.class);
	
	static {
		// Java runs static initializers in textual order, so this runs after the fields declared
		// above it and before those declared below. Moving it changes which fields are already set
		// when it runs.
		ReflectUtil.scrubClass(EntityHelper.class);
	}
	
	private static final List<Integer> intList = new ArrayList<Integer>();
	public static Long2ObjectLinkedOpenHashMap<ChunkHolder> chunkHolders;
	public static List<IChunk> chunks;
	
	private static float breakSpeed = 0.0F;
	private static float blockHardness = 0.0F;
	private static float breakProgress = 0.0F;
	private static float floatD = 0.0F;
	private static BlockPos lastPos = null;
	
	public static final AxisAlignedBB EMPTY_BOX = new AxisAlignedBB(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);
	public static final AxisAlignedBB DEFAULT_BOX = new AxisAlignedBB(0.0, 0.0, 0.0, 0.1, 0.1, 0.1);
	public static final AxisAlignedBB BASE_BOX = new AxisAlignedBB(-0.2, -0.2, -0.2, 0.2, 0.2, 0.2);
	public static final AxisAlignedBB mediumBox = new AxisAlignedBB(-0.6, -0.6, -0.6, 0.6, 0.6, 0.6);
	public static final AxisAlignedBB microBox = new AxisAlignedBB(-0.01, -0.01, -0.01, 0.01, 0.01, 0.01);
	public static final AxisAlignedBB emptyBox = new AxisAlignedBB(Double.MAX_VALUE, 0.0, 0.0, 0.0, 0.0, 0.0);
	private static final List<AxisAlignedBB> EMPTY_BOXES = new ArrayList<AxisAlignedBB>();
	
	private static final List<FriendEntity> helperList = new ArrayList<FriendEntity>();
	
	public static final List<ResourceLocation> locationCache = new ArrayList<ResourceLocation>();
	public static Map<Class<? extends Entity>, EntityType> classToEntityType;
	public static List entityTypeCache = new ArrayList();
	public static List<Class> classListH = new ArrayList<Class>();
	private static ModContainer modContainer = null;
	public static Consumer<LivingEntity> headRemover = new Consumer<LivingEntity>() {
		@Override
		public void accept(LivingEntity ety) {
			ety.func_213361_c(EquipmentSlotType.HEAD);
		}
	};
	/**
	 * values() returns a new array on every call, so it is cached once here.
	 */
	public static final Direction[] directions = Direction.values();
	
	public static String classNameStrip1 = ReflectUtil.decodeChars(69, 110, 116, 105, 116, 121);
	public static String classNameStrip2 = ReflectUtil.decodeChars(73, 116, 101, 109);
	public static String classNameStrip3 = ReflectUtil.decodeChars(66, 108, 111, 99, 107);
	
	public static String keyNameD = ReflectUtil.decodeChars(105, 116, 101, 109, 64);
	public static String classNameSeparator = ReflectUtil.decodeChars(95);
	public static String keyNameF = ReflectUtil.decodeChars(35);
	public static String keyNameG = ReflectUtil.decodeChars(36);
	public static String keyNameH = ReflectUtil.decodeChars(91, 36, 93);
	public static String keyNameI = ReflectUtil.decodeChars(94);
	
	public static <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, World world) {
		return getEntitiesOfClass(cls, world, false);
	}
	
	/**
	 * Returns null rather than an empty list when there is no cached map or nothing matches.
	 * Matching is by exact class, so subclasses of cls are not included. When flag is set, only
	 * entities passing isAttackable are kept.
	 */
	public static <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, World world, boolean flag) {
		List<T> list = null;
		Int2ObjectMap map = FakePlayerHub.getCachedMap(world);
		if (map != null) {
			for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				Object obj = entry.getValue();
				if ((obj instanceof Entity) && cls.equals(obj.getClass())) {
					Entity ety = (Entity) obj;
					if (flag && !isAttackable(ety)) continue;
					if (list == null) list = new ArrayList<T>();
					list.add((T) obj);
				}
			}
		}
		return list;
	}

	/**
	 * A flag of -1 lets the block type decide the one-block-item rule. pos2 defaults to pos, and a
	 * null player is replaced by the fake player.
	 */
	public static void dropBlockLoot(World w, BlockState state, BlockPos pos, ItemStack stack, int fortune) {
		dropBlockLoot(null, w, state, pos, stack, fortune, -1);
	}
	
	public static void dropBlockLoot(World w, BlockState state, BlockPos pos, BlockPos pos2, ItemStack stack, int fortune) {
		dropBlockLoot(null, w, state, pos, pos2, stack, fortune, -1);
	}
	
	public static void dropBlockLoot(World w, BlockState state, BlockPos pos, BlockPos pos2, ItemStack stack, int fortune, int flag) {
		dropBlockLoot(null, w, state, pos, pos2, stack, fortune, flag);
	}
	
	public static void dropBlockLoot(PlayerEntity ply, World w, BlockState state, BlockPos pos, ItemStack stack, int fortune) {
		dropBlockLoot(ply, w, state, pos, stack, fortune, -1);
	}
	
	public static void dropBlockLoot(PlayerEntity ply, World w, BlockState state, BlockPos pos, BlockPos pos2, ItemStack stack, int fortune) {
		dropBlockLoot(ply, w, state, pos, pos2, stack, fortune, -1);
	}
	
	public static void dropBlockLoot(PlayerEntity ply, World w, BlockState state, BlockPos pos, ItemStack stack, int fortune, int flag) {
		dropBlockLoot(ply, w, state, pos, pos, stack, fortune, flag);
	}
	
	/**
	 * Only runs on the server. Drops appear at the centre of pos2, while loot is rolled at pos.
	 */
	public static void dropBlockLoot(PlayerEntity ply, World w, BlockState state, BlockPos pos, BlockPos pos2, ItemStack stack, int fortune, int flag) {
		if (!(w instanceof ServerWorld)) return;
		if (ply == null) ply = FakePlayerHub.moveFakePlayerAway();
		Block block = state.func_177230_c();
		// Container blocks drop a single stack built from the block and return early, skipping
		// fortune, the crop rule and the loot table.
		if (block instanceof ContainerBlock) {
			stack = block.func_185473_a(w, pos, state);
			double x = pos2.func_177958_n() + 0.5, y = pos2.func_177956_o() + 0.5, z = pos2.func_177952_p() + 0.5;
			if (ModItems.enabled) ModItems.DropQueue.queueDrop(stack, x, y, z);
			else {
				ItemEntity ie = new ItemEntity(w, x, y, z, block.func_185473_a(w, pos, state));
				ie.func_174869_p();
				FriendEntityHelper.spawnItemEntity(ie);
			}
			return;
		}
		boolean chk = true;
		// For crops and growables, fortune is raised by one, and the one-block-item rule applies
		// only while the crop is not mature. An explicit flag of 0 turns the rule off; a positive
		// flag turns it on.
		if (flag < 0) {
			if (block instanceof CropsBlock || block instanceof IGrowable) {
				++fortune;
				chk = !isCropMature(w, pos, state);
			}
		} else chk = flag > 0;
		
		// This is the number of times the drop list is emitted: 1 plus nextInt(1 + fortune). For
		// example, fortune 2 gives 1 to 3, and a crop with fortune 0 (raised to 1) gives 1 or 2.
		int ft = 1;
		if (fortune > 0) ft += w.field_73012_v.nextInt(1 + fortune);
		List<ItemStack> drops = Block.func_220077_a(state, (ServerWorld) w, pos, null, null, stack);
		// With no loot-table drops, the block's own harvest path runs once. For blocks without a
		// tile entity, it then runs ft - 1 more times.
		if (drops == null || drops.isEmpty()) {
			if (ply == null) return;
			block.func_180657_a(w, ply, pos, state, null, stack);
			if (!hasTileEntityState(state)) {
				// The player's flag is forced true only for the repeat calls, then restored, so
				// the player's own value is left as it was.
				boolean dD = ply.field_71075_bZ.field_75102_a;
				ply.field_71075_bZ.field_75102_a = true;
				for (int i = ft - 1; i > 0; --i) block.func_180657_a(w, ply, pos, state, null, stack);
				ply.field_71075_bZ.field_75102_a = dD;
			}
		} else {
			// bk is declared outside the repeat loop, so the limit covers all ft passes, not each
			// one.
			boolean bk = false;
			double x = pos2.func_177958_n() + 0.5, y = pos2.func_177956_o() + 0.5, z = pos2.func_177952_p() + 0.5;
			for (int i = ft; i > 0; --i) {
				for (ItemStack is : drops) {
					// with chk set, only the first block item is dropped
					if (chk) {
						if (bk && is.func_77973_b() instanceof BlockItem) continue;
						if (!bk && is.func_77973_b() instanceof BlockItem) bk = true;
					}
					// When ModItems is enabled, drops are queued instead of being spawned at once.
					if (ModItems.enabled) ModItems.DropQueue.queueDrop(is, x, y, z);
					else {
						ItemEntity ie = new ItemEntity(w, x, y, z, is);
						ie.func_174869_p();
						FriendEntityHelper.spawnItemEntity(ie);
					}
				}
			}
		}
	}
	
	public static boolean hasTileEntityState(BlockState state) {
		return state.func_177230_c().hasTileEntity(state);
	}
	
	/**
	 * Returns 0 for a null or empty stack, or when neither the item nor its block is an
	 * IVariantBlock. For block items, the block is checked instead of the item.
	 */
	public static int getItemMetadata(ItemStack stack) {
		if (stack != null && !stack.func_190926_b()) {
			IVariantBlock kim = null;
			Item item = stack.func_77973_b();
			if (item instanceof BlockItem) {
				Block block = ((BlockItem) item).func_179223_d();
				if (block instanceof IVariantBlock) kim = (IVariantBlock) block;
			} else if (item instanceof IVariantBlock) kim = (IVariantBlock) item;
			if (kim != null) return kim.getMetadata(stack);
		}
		return 0;
	}
	
	/**
	 * Server side only, and an empty stack plays no sound and sends nothing. The pitch ranges from
	 * 0.8 to 1.2.
	 */
	public static void playPickupSound(Entity ety, ItemStack stack) {
		if (isClientSide(ety)) return;
		if (!stack.func_190926_b()) {
			ety.field_70170_p.func_184134_a(ety.func_226277_ct_(), ety.func_226278_cu_(), ety.func_226281_cx_(), SoundEvents.field_187635_cQ, ety.func_184176_by(), 0.8F, 0.8F + ety.field_70170_p.field_73012_v.nextFloat() * 0.4F, false);
			// Every player within 32 blocks gets the entity id and the item id.
			List<ServerPlayerEntity> list = MathUtil.getPlayersNear(ety.field_70170_p, RandomHolder.mPos.func_189532_c(ety.func_226277_ct_(), ety.func_226278_cu_(), ety.func_226281_cx_()), 32.0D);
			for (ServerPlayerEntity ply : list) {
				PacketHandler.Message meg = new PacketHandler.Message(PacketHandler.MessageType.ITEM_PICKUP, ety.func_145782_y(), Item.func_150891_b(stack.func_77973_b()));
				NetworkHandler.sendTo(meg, ply);
			}
		}
	}

}
