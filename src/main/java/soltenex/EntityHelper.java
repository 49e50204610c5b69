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
import com.google.common.collect.Maps;
import java.util.Optional;
import net.minecraft.client.Minecraft;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.client.particle.Particle;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.crafting.AbstractCookingRecipe;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.network.PacketBuffer;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ItemParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.stats.ServerStatisticsManager;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.DimensionType;
import net.minecraft.world.LightType;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.FlatChunkGenerator;
import net.minecraft.world.lighting.IWorldLightListener;
import net.minecraft.world.lighting.LightEngine;
import net.minecraft.world.lighting.WorldLightManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeAmbience;
import java.util.Random;
import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.inventory.container.Slot;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.palette.UpgradeData;
import net.minecraft.world.chunk.AbstractChunkProvider;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkPrimer;
import net.minecraft.world.chunk.ChunkStatus;
import net.minecraft.world.gen.WorldGenRegion;
import net.minecraft.world.server.ChunkManager;
import net.minecraft.world.server.ServerChunkProvider;
import net.minecraft.block.CocoaBlock;
import net.minecraft.block.SweetBerryBushBlock;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.EffectType;
import soltenex.MathUtil.EntityRayTrace;
import soltenex.MathUtil.Vec3;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.block.LeavesBlock;
import net.minecraft.tags.BlockTags;
import com.google.common.collect.Lists;
import java.util.UUID;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import com.google.common.collect.BiMap;
import com.mojang.datafixers.util.Pair;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.network.IPacket;
import net.minecraft.network.play.server.SEntityEquipmentPacket;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.client.GameSettings;
import net.minecraft.fluid.EmptyFluid;
import net.minecraft.util.ClassInheritanceMultiMap;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraft.enchantment.BindingCurseEnchantment;
import net.minecraft.enchantment.DamageEnchantment;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.FireAspectEnchantment;
import net.minecraft.enchantment.KnockbackEnchantment;
import net.minecraft.enchantment.ProtectionEnchantment;
import net.minecraft.enchantment.SweepingEnchantment;
import net.minecraft.enchantment.VanishingCurseEnchantment;
import net.minecraft.item.SwordItem;
import net.minecraft.block.BushBlock;
import net.minecraft.block.DoublePlantBlock;
import net.minecraft.block.GravelBlock;
import net.minecraft.block.SandBlock;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraftforge.common.IPlantable;
import com.google.common.collect.Multimap;
import java.util.Collection;
import net.minecraft.block.FireBlock;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import java.lang.reflect.Method;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraft.block.ChestBlock;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.block.IceBlock;
import net.minecraft.block.LadderBlock;
import net.minecraft.block.TrapDoorBlock;
import net.minecraft.state.properties.ChestType;
import net.minecraft.tileentity.ChestTileEntity;
import net.minecraftforge.registries.ForgeRegistryEntry;
import net.minecraft.block.CactusBlock;
import net.minecraft.block.ChorusFlowerBlock;
import net.minecraft.block.StemBlock;
import net.minecraft.block.SugarCaneBlock;
import net.minecraft.item.BoneMealItem;
import net.minecraft.pathfinding.PathType;
import net.minecraft.block.RotatedPillarBlock;
import net.minecraft.item.Items;
import net.minecraft.profiler.EmptyProfiler;
import net.minecraft.profiler.IProfiler;
import net.minecraft.world.chunk.ChunkSection;
import net.minecraft.client.gui.ChatLine;
import net.minecraft.client.gui.NewChatGui;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.entity.FlyingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.controller.LookController;
import net.minecraft.item.ItemGroup;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.client.renderer.model.BakedQuad;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.entity.EntitySpawnPlacementRegistry;
import net.minecraftforge.client.model.PerspectiveMapWrapper;
import soltenex.EntityHit.HitPart;
import net.minecraft.entity.ai.attributes.AttributeModifierManager;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraftforge.common.ForgeMod;

public final class EntityHelper {
	
	/**
	 * One shared slot used by both getCookingResult methods. The last stack looked up stays in slot 0,
	 * and concurrent calls would overwrite each other's input.
	 */
	private static Inventory recipeInventory = new Inventory(1);
	
	public static final List<Class> classListA = new ArrayList<Class>();
	public static final List<Class> classListB = new ArrayList<Class>();
	public static final List<Class> classListC = new ArrayList<Class>();
	public static final List<Class> classListD = new ArrayList<Class>();
	public static final List<Class> classListE = new ArrayList<Class>();
	public static final List<Class> classListF = new ArrayList<Class>();
	public static final List<Class<? extends LivingEntity>> livingEntityClasses = new ArrayList<Class<? extends LivingEntity>>();
	public static final List<Class> classListG = new ArrayList<Class>();
	
	private static final DataParameter<Float> healthParameter = ReflectUtil.createDataParameter(AbilityType.abilityKey, null, DataParameter.class);
	
	static {
		// Java runs static initializers in textual order, so this runs after the fields declared
		// above it and before those declared below. Moving it changes which fields are already set
		// when it runs.
		ReflectUtil.scrubClass(EntityHelper.class);
	}
	
	private static final List<Integer> intList = new ArrayList<Integer>();
	/**
	 * Filled by reflection on the first getChunkOrGenerate call that meets a ServerChunkProvider.
	 * It is reused for every later call, whatever world is passed.
	 */
	public static Long2ObjectLinkedOpenHashMap<ChunkHolder> chunkHolders;
	/**
	 * getChunkOrGenerate scans this from the end, so where two entries share a position the later
	 * one is returned.
	 */
	public static List<IChunk> chunks;
	
	private static float breakSpeed = 0.0F;
	private static float blockHardness = 0.0F;
	private static float breakProgress = 0.0F;
	private static float floatD = 0.0F;
	private static BlockPos lastPos = null;
	
	public static final AxisAlignedBB EMPTY_BOX = new AxisAlignedBB(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);
	public static final AxisAlignedBB DEFAULT_BOX = new AxisAlignedBB(0.0, 0.0, 0.0, 0.1, 0.1, 0.1);
	/** The base bounding box for searching the melee attacked target. */
	public static final AxisAlignedBB BASE_BOX = new AxisAlignedBB(-0.2, -0.2, -0.2, 0.2, 0.2, 0.2);
	public static final AxisAlignedBB mediumBox = new AxisAlignedBB(-0.6, -0.6, -0.6, 0.6, 0.6, 0.6);
	public static final AxisAlignedBB microBox = new AxisAlignedBB(-0.01, -0.01, -0.01, 0.01, 0.01, 0.01);
	public static final AxisAlignedBB emptyBox = new AxisAlignedBB(Double.MAX_VALUE, 0.0, 0.0, 0.0, 0.0, 0.0);
	/**
	 * Shared and mutable, so callers must never add to the list returned for an empty shape.
	 */
	private static final List<AxisAlignedBB> EMPTY_BOXES = new ArrayList<AxisAlignedBB>();
	
	private static final List<FriendEntity> helperList = new ArrayList<FriendEntity>();
	
	/**
	 * Holds every location made by getOrCreateLocation, both filtered and plain, and only grows.
	 * isCached checks membership by identity.
	 */
	public static final List<ResourceLocation> locationCache = new ArrayList<ResourceLocation>();
	/**
	 * Stays null until buildEntityClassMap runs. After that it is never rebuilt, even if it ended
	 * up empty.
	 */
	public static Map<Class<? extends Entity>, EntityType> classToEntityType;
	/**
	 * Parallel to entityClassCache: the type at index i spawns the class at index i. Both start
	 * empty; getClassForType adds to both together.
	 */
	public static List entityTypeCache = new ArrayList();
	public static List<Class> classListH = new ArrayList<Class>();
	// Mod container detached from ModLoadingContext while registration is toggled off.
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
	
	public static void harvestBlock(PlayerEntity ply, World w, BlockState state, BlockPos pos, ItemStack stack, int fortune) {
		dropBlockLoot(ply, w, state, pos, stack, fortune, -1);
	}
	
	public static void harvestBlock(PlayerEntity ply, World w, BlockState state, BlockPos pos, BlockPos pos2, ItemStack stack, int fortune) {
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
			if (ModItems.enabled) ModItems.PendingDrop.queueDrop(stack, x, y, z);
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
					if (ModItems.enabled) ModItems.PendingDrop.queueDrop(is, x, y, z);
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

public static void spawnItemBurst(Entity entity, int itemId) {

ItemStack stack = new ItemStack(Item.func_150899_d(itemId));
// Particles start half of func_213302_cg() above the entity's base position.
double x = entity.func_226277_ct_(), y = entity.func_226278_cu_()+entity.func_213302_cg() * 0.5F, z = entity.func_226281_cx_();
// Fifteen particles, each offset up to ±0.1 on every axis, with horizontal speed up to ±0.075 and
// upward speed 0 to 0.2.
for(int i = 15; i > 0; i--) {
double px = x+(entity.field_70170_p.field_73012_v.nextDouble()-0.5) * 0.2;
double py = y+(entity.field_70170_p.field_73012_v.nextDouble()-0.5) * 0.2;
double pz = z+(entity.field_70170_p.field_73012_v.nextDouble()-0.5) * 0.2;
double dvx = (entity.field_70170_p.field_73012_v.nextDouble()-0.5) * 0.15;
double dvy = entity.field_70170_p.field_73012_v.nextDouble() * 0.2;
double dvz = (entity.field_70170_p.field_73012_v.nextDouble()-0.5) * 0.15;
spawnItemParticle(stack, px, py, pz, dvx, dvy, dvz);
}

}

public static void spawnItemParticle(ItemStack stack, double x, double y, double z, double dvx, double dvy, double dvz) {

spawnParticle(new ItemParticleData(ParticleTypes.field_197591_B, stack), x, y, z, dvx, dvy, dvz);
}

public static String getDimensionName(World w) {

return getPath(w.func_234923_W_().func_240901_a_());
}

public static String getDimensionKey(World w) {
return w.func_234923_W_().func_240901_a_().toString();
}

public static String getDimensionKey(Entity e) {

return getDimensionKey(e.field_70170_p);
}

public static DimensionType getDimensionType(World world) {

return world.func_230315_m_();
}

public static ResourceLocation getDimensionLocation(World world) {

return world.func_234923_W_().func_240901_a_();
}

public static boolean isWorldLoaded(RegistryKey<World> key) {
// With no server running this is always false, even when the world exists on the client.
if(FakePlayerHub.server != null) return FakePlayerHub.server.func_71218_a(key) != null;
return false;
}

public static boolean isFlatWorld(World w) {

// Client worlds always report false.
if(w instanceof ServerWorld) {
ServerWorld sw = (ServerWorld)w;
ChunkGenerator cg = sw.func_72863_F().func_201711_g();
return (Object)cg instanceof FlatChunkGenerator;
}
return false;
}

public static double distanceSq(double x1, double y1, double z1, double x2, double y2, double z2) {

double x = x1-x2, y = y1-y2, z = z1-z2;
return x*x+y*y+z*z;
}

public static double distanceSq(Entity entity, double x2, double y2, double z2) {

double x = entity.func_226277_ct_()-x2,
	  y = entity.func_226278_cu_()-y2,
	  z = entity.func_226281_cx_()-z2;
return x*x+y*y+z*z;
}

/**
 * Measures to the block centre (+0.5). distance(Entity, BlockPos) and distanceSq(int, int, int,
 * BlockPos) use the block corner instead.
 */
public static double distanceSq(Entity entity, BlockPos pos) {

double x = pos.func_177958_n()+0.5, y = pos.func_177956_o()+0.5, z = pos.func_177952_p()+0.5;
return distanceSq(entity, x, y, z);
}

public static double distanceSq(int x1, int y1, int z1, BlockPos pos) {

double x = pos.func_177958_n(), y = pos.func_177956_o(), z = pos.func_177952_p();
return distanceSq(x1, y1, z1, x, y, z);
}

public static double distanceSq(Entity entity, Entity other) {

double x = entity.func_226277_ct_()-other.func_226277_ct_(),
	  y = entity.func_226278_cu_()-other.func_226278_cu_(),
	  z = entity.func_226281_cx_()-other.func_226281_cx_();
return x*x+y*y+z*z;
}

public static double distance(double x1, double y1, double z1, double x2, double y2, double z2) {

double x = x1-x2, y = y1-y2, z = z1-z2;
return Math.sqrt(x*x+y*y+z*z);
}

public static double distance(int x1, int y1, int z1, int x2, int y2, int z2) {
return distance((double)x1, (double)y1, (double)z1, (double)x2, (double)y2, (double)z2);
}

public static double distance(Entity entity, double x2, double y2, double z2) {

double x = entity.func_226277_ct_(),
	  y = entity.func_226278_cu_(),
	  z = entity.func_226281_cx_();
return distance(x, y, z, x2, y2, z2);
}

public static double distance(Entity entity, BlockPos pos) {

double x = pos.func_177958_n(), y = pos.func_177956_o(), z = pos.func_177952_p();
return distance(entity, x, y, z);
}

public static double distance(Entity entity, Entity other) {

double x = entity.func_226277_ct_(),
	  y = entity.func_226278_cu_(),
	  z = entity.func_226281_cx_(),
	  dx = other.func_226277_ct_(),
	  dy = other.func_226278_cu_(),
	  dz = other.func_226281_cx_();
return distance(x, y, z, dx, dy, dz);
}

public static int getLightLevel(ChunkCache cache, BlockPos pos) {
return getLightLevel(cache.world, pos);
}

public static int getLightAt(LightType type, World world, BlockPos pos) {
// Sky light counts only while func_72935_r() is true; otherwise this returns 0. It also returns 0
// when there is no light manager or the listener is not a LightEngine.
if(type != LightType.SKY || world.func_72935_r()) {
WorldLightManager wlm = world.func_225524_e_();
if(wlm != null) {
IWorldLightListener iwll = wlm.func_215569_a(type);
if((Object)iwll instanceof LightEngine) return ((LightEngine)(Object)iwll).func_215611_b(pos);
}
}
return 0;
}

public static int getLightLevel(World world, BlockPos pos) {

WorldLightManager wlm = world.func_225524_e_();
if(wlm == null) return 0;
int blk = 0, sky = 0;
IWorldLightListener iwll = wlm.func_215569_a(LightType.BLOCK);
if((Object)iwll instanceof LightEngine) blk = ((LightEngine)(Object)iwll).func_215611_b(pos);
if(world.func_72935_r()) {
iwll = wlm.func_215569_a(LightType.SKY);
if((Object)iwll instanceof LightEngine) sky = ((LightEngine)(Object)iwll).func_215611_b(pos);
}
// The brighter of block and sky light, with sky treated as 0 when func_72935_r() is false.
return blk > sky ? blk : sky;
}

public static ItemStack getCookingResult(ItemStack stack, IRecipeType<? extends AbstractCookingRecipe> type) {

ItemStack out = ModItems.EMPTY;
RecipeManager rm = getRecipeManager();
if(rm != null) {
recipeInventory.func_70299_a(0, stack);
IInventory inv = recipeInventory;
// No world is passed to the lookup here, unlike the overload below.
Optional<?> recipe = rm.func_215371_a(type, inv, null);
if(recipe.isPresent()) {
Object obj = recipe.get();
if(obj instanceof AbstractCookingRecipe) out = ((AbstractCookingRecipe)obj).func_77571_b();
}
}
return out;
}

public static ItemStack getCookingResult(World world, ItemStack stack, IRecipeType<? extends AbstractCookingRecipe> type) {

ItemStack out = ModItems.EMPTY;
if(world != null) {
recipeInventory.func_70299_a(0, stack);
Optional<?> recipe = world.func_199532_z().func_215371_a(type, recipeInventory, world);
if(recipe.isPresent()) {
Object obj = recipe.get();
if(obj instanceof AbstractCookingRecipe) out = ((AbstractCookingRecipe)obj).func_77571_b();
}
}
return out;
}

@OnlyIn(Dist.CLIENT)
public static void spawnParticle(Particle p) {

((Minecraft)ClientHelper.mc).field_71452_i.func_78873_a(p);
}

public static void spawnParticle(IParticleData p, double x, double y, double z) {

spawnParticle(p, x, y, z, 0D, 0D, 0D);
}

/**
 * Goes through the client Minecraft instance, so this needs a client to be running.
 */
public static void spawnParticle(IParticleData p, double x, double y, double z, double dvx, double dvy, double dvz) {

((Minecraft)ClientHelper.mc).field_71452_i.func_199280_a(p, x, y, z, dvx, dvy, dvz);
}

public static void sendContainer(ServerPlayerEntity player, Container c) {

// Containers that are not INamedContainerProvider are ignored and no screen opens.
if(c instanceof INamedContainerProvider) NetworkHooks.openGui(player, (INamedContainerProvider)c);
}

public static void openMachineGui(ServerPlayerEntity player, Container c, final BlockPos pos) {

if(c instanceof INamedContainerProvider) {
// The client-side factory must read this payload in the same layout: three ints in x, y, z order.
Consumer csu = new Consumer<PacketBuffer>() {public void accept(PacketBuffer buf) {buf.func_186875_a(new int[] {pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()});}};
NetworkHooks.openGui(player, (INamedContainerProvider)c, csu);
}
}

public static void openContainer(ServerPlayerEntity player, Container c, final int x, final int y, final int z) {

if(c instanceof INamedContainerProvider) {
Consumer csu = new Consumer<PacketBuffer>() {public void accept(PacketBuffer buf) {buf.func_186875_a(new int[] {x, y, z});}};
NetworkHooks.openGui(player, (INamedContainerProvider)c, csu);
}
}

public static void openContainer(ServerPlayerEntity player, Container c, final int entityId) {

if(c instanceof INamedContainerProvider) {
// The payload is only the entity id, so the client must read exactly one int.
Consumer csu = new Consumer<PacketBuffer>() {public void accept(PacketBuffer buf) {buf.func_150787_b(entityId);}};
NetworkHooks.openGui(player, (INamedContainerProvider)c, csu);
}
}

public static Map<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> getAllRecipes() {
// Once ALL_RECIPES is set it is returned for every later call, and any manager passed in is
// ignored. A null result is not cached, so the next call tries again.
if(PagedRecipeUtil.ALL_RECIPES != null) return PagedRecipeUtil.ALL_RECIPES;
return getAllRecipes(getRecipeManager());
}

public static Map<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> getAllRecipes(RecipeManager rm) {

if(PagedRecipeUtil.ALL_RECIPES != null) return PagedRecipeUtil.ALL_RECIPES;
if(rm == null) return null;

// The inner maps are copied into new HashMaps and written back into the manager, so the manager
// and ALL_RECIPES share the same mutable maps; a change made through the cache changes the
// manager's recipes too.
Map<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> map
 = (Map)ReflectUtil.getFieldValue(ReflectionFieldNames.recipesField, rm);
if(map == null) return null;

Map<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> map2 = Maps.newHashMap();
Iterator<Map.Entry<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>>> it = map.entrySet().iterator();
while(it.hasNext()) {
Map.Entry<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> entry = it.next();
Map<ResourceLocation, IRecipe<?>> map3 = Maps.newHashMap();
map3.putAll(entry.getValue());
map2.put(entry.getKey(), map3);
}

// Replace the original recipe map with a copy
ReflectUtil.setFieldValue(ReflectionFieldNames.recipesField, rm, map2);

PagedRecipeUtil.ALL_RECIPES = map2;
return map2;
}

public static RecipeManager getRecipeManager() {

RecipeManager rm = null;
// A running server wins; otherwise the client connection supplies the manager. Returns null when
// neither is available.
if(FakePlayerHub.server != null) rm = FakePlayerHub.server.func_199529_aN();
else if(FakePlayerHub.clientSide) {
ClientPlayNetHandler cpnh = ((Minecraft)ClientHelper.mc).func_147114_u();
if(cpnh != null) rm = cpnh.func_199526_e();
}
return rm;
}

public static PlayerEntity findNearestPlayer(World world, BlockPos pos, double distance) {

// A cube reaching distance past the block centre on each axis. The sphere test below then trims
// it, e.g. distance 4 gives an 8-wide box and a squared limit of 16.
double x1 = pos.func_177958_n()+0.5,
	  y1 = pos.func_177956_o()+0.5,
	  z1 = pos.func_177952_p()+0.5,
	  x2 = x1+distance,
	  y2 = y1+distance,
	  z2 = z1+distance;
x1 -= distance; y1 -= distance; z1 -= distance;
List<PlayerEntity> list = getEntitiesInAABB(null, PlayerEntity.class, world, new AxisAlignedBB(x1, y1, z1, x2, y2, z2), null);
distance *= distance;
// Scans from the end of the list and returns the first player inside the radius, which is not
// necessarily the closest one. Players for which func_175149_v() is true are skipped.
for(int i = list.size()-1; i >= 0; i--) {
PlayerEntity ply = list.get(i);
if(!ply.func_175149_v() && distanceSq(ply, pos) <= distance) return ply;
}
return null;
}

public static boolean isStatsEligible(PlayerEntity p) {

if(FakePlayerHub.serverStarted && p instanceof ServerPlayerEntity) {
ServerPlayerEntity ply = (ServerPlayerEntity)p;
PlayerProfile.Context c = PlayerProfile.findPetRef(p);
// A context with flagI set is never eligible, whatever its stats are.
if(c != null && c.flagI) return false;
if(PlayerProfile.getFriendRank(c) <= 0) {
ServerStatisticsManager s = ply.func_147099_x();
if(s != null) {
int eightValue = s.func_77444_a(CustomStats.statEight);
int fourValue = s.func_77444_a(CustomStats.statFour);
int sevenValue = s.func_77444_a(CustomStats.statSeven);
int threeValue = s.func_77444_a(CustomStats.statThree);
int twoValue = s.func_77444_a(CustomStats.statTwo);
// All three must hold. Example: four=10, seven=4 gives 6 > 0; eight=5 is below 6; then three minus
// two must exceed 20 + 5*20 = 120.
return (fourValue - sevenValue > 0 && eightValue - (fourValue - sevenValue) < 0 && threeValue - twoValue - eightValue*20 > 20);
}
}
}
return false;
}

	/**
	 * Static helpers for armor, biome, area and position checks. The position finders all write into
	 * the shared RandomHolder.mPos.
	 */

    /**
     * True only when both stacks hold a MovementArmorItem and getItemMetadata gives the same value
     * for each.
     */
    public static boolean hasMatchingHelmetAndLeggings(LivingEntity entity) {
        ItemStack helmetStack = entity.func_184582_a(EquipmentSlotType.HEAD);
        ItemStack leggingsStack = entity.func_184582_a(EquipmentSlotType.LEGS);

        return (helmetStack.func_77973_b() instanceof MovementArmorItem
                && leggingsStack.func_77973_b() instanceof MovementArmorItem
                && getItemMetadata(helmetStack) == getItemMetadata(leggingsStack));
    }

    /**
     * Players for whom isStatsEligible is true are left untouched, and the result is false.
     * Otherwise every MovementArmorItem stack in an ARMOR-group slot gets func_190920_e(0). The
     * result is true if at least one was found.
     */
    public static boolean clearMatchingArmor(LivingEntity entity) {
        if (entity instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) entity;
            if (isStatsEligible(player))
                return false;
        }

        boolean match = false;
        for (EquipmentSlotType slot : EquipmentSlotType.values()) {
            if (slot == null)
                continue;

            if (slot.func_188453_a() != EquipmentSlotType.Group.ARMOR)
                continue;

            ItemStack armorStack = entity.func_184582_a(slot);
            if (armorStack == null)
                continue;

            if (armorStack.func_77973_b() instanceof MovementArmorItem) {
                match = true;
                armorStack.func_190920_e(0);
            }
        }
        return match;
    }

    public static boolean isInTargetBiome(World w, Entity entity) {
        return isInTargetBiome(w,
                new BlockPos(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_()));
    }

    public static boolean isInTargetBiome(World w, BlockPos pos) {
        return isBiomeAt(w, pos, BiomeTypeTable.TARGET_BIOME);
    }

    public static boolean isInTargetBiome(ChunkCache chunkCache, BlockPos pos) {
        return isBiomeAt(chunkCache, pos, BiomeTypeTable.TARGET_BIOME);
    }

    public static boolean isInSpecialArea(FlyingMobEntity entity) {
        return isInSpecialArea(entity.field_70170_p, entity.posX, entity.posY, entity.posZ);
    }

    public static boolean isInSpecialArea(Entity entity) {
        return isInSpecialArea(entity.field_70170_p, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_());
    }

    public static boolean isInSpecialArea(World w, Entity entity) {
        return isInSpecialArea(w, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_());
    }

    public static boolean isInSpecialArea(World w, double x, double y, double z) {
        // The int casts truncate toward zero, so x=-0.5 is checked at 0, not -1.
        return AreaChecker.isSpecialAt(w, BiomeTypeTable.SPECIAL_AREA.ZONE, (int) x, (int) y, (int) z);
    }

    public static boolean isInSpecialArea(ChunkCache chunkCache, BlockPos pos) {
        return AreaChecker.isSpecialAt(chunkCache.world, BiomeTypeTable.SPECIAL_AREA.ZONE, pos.func_177958_n(),
                pos.func_177956_o(), pos.func_177952_p());
    }

    public static boolean isBiomeAt(World w, BlockPos pos, Biome biome) {
        Biome biome2 = getBiomeAt(w, getChunkAt(w, pos), pos);
        return isSameBiome(biome, biome2);
    }

    public static boolean isBiomeAt(ChunkCache chunkCache, BlockPos pos, Biome biome) {
        Biome biome2 = getBiomeAt(chunkCache.world, chunkCache.getChunk(pos), pos);
        return isSameBiome(biome, biome2);
    }

    /**
     * Checks run in this order: null on either side gives false, then identity, then equal
     * non-empty resource locations. Different names do not return false; they fall through to
     * comparing climate values, category and ambience, so two differently named biomes with
     * identical attributes count as the same.
     */
    public static boolean isSameBiome(Biome b1, Biome b2) {
        if (b1 == null || b2 == null)
            return false;

        if (b1 == b2)
            return true;

        ResourceLocation r1 = getResourceLocation(b1);
        ResourceLocation r2 = getResourceLocation(b2);
        if (!isEmptyLocation(r1) && !isEmptyLocation(r2)
                && r1.toString().equals(r2.toString()))
            return true;

        BiomeAmbience a1 = b1.func_235089_q_();
        BiomeAmbience a2 = b2.func_235089_q_();

        if (BiomeTypeTable.getTemperature(b1) == BiomeTypeTable.getTemperature(b2)
                && BiomeTypeTable.getHumidity(b1) == BiomeTypeTable.getHumidity(b2)
                && BiomeTypeTable.getElevation(b1) == BiomeTypeTable.getElevation(b2)
                && BiomeTypeTable.getContinentalness(b1) == BiomeTypeTable.getContinentalness(b2)
                && BiomeTypeTable.getErosion(b1) == BiomeTypeTable.getErosion(b2)
                && BiomeTypeTable.getWeirdness(b1) == BiomeTypeTable.getWeirdness(b2)
                && b1.func_201856_r() == b2.func_201856_r()) {
            if (a1.func_235213_a_() == a2.func_235213_a_()
                    && a1.func_235216_b_() == a2.func_235216_b_()
                    && a1.func_235218_c_() == a2.func_235218_c_()) {
                if (a1.func_242527_d() == a2.func_242527_d() && a1.func_242531_g() == a2.func_242531_g()) {
                    // The raw Optionals are compared by their contents. Absent on both sides
                    // matches, absent against present fails, and otherwise equals is tried in both
                    // directions.
                    Optional o1 = a1.func_242528_e();
                    Optional o2 = a2.func_242528_e();
                    Object obj1 = o1.isPresent() ? o1.get() : null;
                    Object obj2 = o2.isPresent() ? o2.get() : null;
                    if (obj1 != obj2 && (obj1 == null || !obj1.equals(obj2)) && (obj2 == null || !obj2.equals(obj1)))
                        return false;

                    o1 = a1.func_242529_f();
                    o2 = a2.func_242529_f();
                    obj1 = o1.isPresent() ? o1.get() : null;
                    obj2 = o2.isPresent() ? o2.get() : null;
                    if (obj1 != obj2 && (obj1 == null || !obj1.equals(obj2)) && (obj2 == null || !obj2.equals(obj1)))
                        return false;

                    return true;
                } else
                    return false;
            } else
                return false;
        } else
            return false;
    }

    public static Biome getBiomeAt(World w, BlockPos pos) {
        return getBiomeAt(w, getChunkAt(w, pos), pos);
    }

    /**
     * Gives null when the world, chunk or func_225549_i_ is null. isSameBiome then returns false,
     * so isBiomeAt is false.
     */
    public static Biome getBiomeAt(World w, IChunk chunk, BlockPos pos) {
        if (w != null && chunk != null && chunk.func_225549_i_() != null)
            return chunk.func_225549_i_().func_225526_b_(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        else
            return null;
    }

    /**
     * Gives an empty string when no chunk is found at pos.
     */
    public static String getBiomeKey(World w, BlockPos pos) {
        IChunk chunk = getChunkAt(w, pos);
        if (chunk != null) {
            Biome biome = chunk.func_225549_i_().func_225526_b_(pos.func_177958_n(), pos.func_177956_o(),
                    pos.func_177952_p());
            ResourceLocation location = getResourceLocation(biome);
            return getNamespace(location) + ":" + getPath(location);
        }
        return "";
    }

    public static boolean hasSpecialBlockInColumn(World w, IBlockReader reader, int px, int pz) {
        if (reader == null)
            return false;

        // The shifts round down to the chunk origin, since an arithmetic shift floors. Example:
        // px=37 becomes 32, and px=-5 becomes -16.
        px = (px >> 4) << 4;
        pz = (pz >> 4) << 4;

        BlockPos.Mutable testPos = new BlockPos.Mutable(0, 0, 0);

        // Scans from the top down and stops at the first special block, so high blocks are found
        // first.
        for (int y = 0xFF; y >= 0; y--)
            for (int z = 0x10; z >= 0; z--)
                for (int x = 0x10; x >= 0; x--)
                    if (isSpecialItemOrBlock(reader.func_180495_p(testPos.func_181079_c(px + x, y, pz + z))))
                        return true;

        return false;
    }

    /**
     * The box is a square 2*radius wide around x,z, spanning y 0 to 255. The first special stack
     * in any of the three inventory lists of any player inside ends the search.
     */
    public static boolean hasSpecialItemNearby(Object obj, World w, int x, int z, double radius) {
        AxisAlignedBB box = new AxisAlignedBB(x - radius, 0, z - radius, x + radius, 0xFF, z + radius);

        for (PlayerEntity player : getEntitiesInAABB(obj, PlayerEntity.class, w, box, null)) {
            for (ItemStack stack : player.field_71071_by.field_70462_a)
                if (isSpecialItemOrBlock(stack))
                    return true;

            for (ItemStack stack : player.field_71071_by.field_70460_b)
                if (isSpecialItemOrBlock(stack))
                    return true;

            for (ItemStack stack : player.field_71071_by.field_184439_c)
                if (isSpecialItemOrBlock(stack))
                    return true;
        }
        return false;
    }

    /**
     * Accepts an ItemStack, BlockState, Block or Item; anything else, including null, gives false.
     * Empty stacks are ignored. A stack of a BlockItem is also tested through its block, but a
     * bare Item is tested only as an item.
     */
    public static boolean isSpecialItemOrBlock(Object obj) {
        Item item = null;
        Block block = null;
        if (obj instanceof ItemStack && !((ItemStack) obj).func_190926_b()) {
            item = ((ItemStack) obj).func_77973_b();
            if (item instanceof BlockItem)
                block = ((BlockItem) item).func_179223_d();
        }

        if (obj instanceof BlockState)
            block = ((BlockState) obj).func_177230_c();

        if (obj instanceof Block)
            block = (Block) obj;

        if (obj instanceof Item)
            item = (Item) obj;

        if (item instanceof RareItem)
            return true;

        if ((block instanceof FoodBlock) || (block instanceof SpecialBlock))
            return true;

        return false;
    }

    /**
     * Ground-bound entities, with flight off and func_70090_H false, get a point snapped to a
     * block under the random column. Others get a free random offset.
     */
    public static BlockPos.Mutable findRandomPosNear(FlyingMobEntity entity, int range) {
        int x = (int) entity.posX;
        int y = (int) entity.posY;
        int z = (int) entity.posZ;
        if (!entity.isFlightEnabled() && !entity.func_70090_H()) {
            IBlockReader reader = resolveBlockReader(entity, entity.field_70170_p);

            return findRandomPosNear(x, y, z, reader, range);
        } else
            return findRandomPosNear(x, y, z, range);
    }

    public static BlockPos.Mutable findRandomPosNear(FlyingMobEntity entity, Entity source, int range) {
        int x = (int) entity.posX;
        int y = (int) entity.posY;
        int z = (int) entity.posZ;
        return findRandomPosNear(entity, x, y, z, range);
    }

    public static BlockPos.Mutable findRandomPosNear(FlyingMobEntity entity, int x, int y, int z, int range) {
        if (!entity.isFlightEnabled() && !entity.func_70090_H()) {
            IBlockReader reader = resolveBlockReader(entity, entity.field_70170_p);

            return findRandomPosNear(x, y, z, reader, range);
        } else
            return findRandomPosNear(x, y, z, range);
    }

    /**
     * nextInt(range*2) gives 0..2*range-1, so each offset falls in -range..range-1. Example: range
     * 4 gives offsets -4..3. range must be positive, or nextInt throws.
     */
    public static BlockPos.Mutable findRandomPosNear(int x, int y, int z, IBlockReader reader, int range) {
        int rangeDouble = range * 2;
        int px = (x + RandomHolder.rand.nextInt(rangeDouble)) - range;
        int py = (y + RandomHolder.rand.nextInt(rangeDouble)) - range;
        int pz = (z + RandomHolder.rand.nextInt(rangeDouble)) - range;

        // scan downwards from y for the first non-empty block, no lower than minY
        int minY = py - range;
        for (int i = y; i > minY && i >= 0; i--) {
            RandomHolder.mPos.func_181079_c(px, i, pz);
            BlockState state = reader.func_180495_p(RandomHolder.mPos);
            if (!isEmptyBlock(state))
                return RandomHolder.mPos.func_181079_c(px, i, pz);
        }
        // Reached when no non-empty block is found before the lower bound or y 0. The random point
        // is then used as is.
        return RandomHolder.mPos.func_181079_c(px, py, pz);
    }

    public static BlockPos.Mutable findRandomPosNear(BlockPos pos, int range) {
        return findRandomPosNear(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), range);
    }

    public static BlockPos.Mutable findRandomPosNear(int x, int y, int z, int range) {
        int rangeDouble = range * 2;
        return RandomHolder.mPos.func_181079_c(x + (RandomHolder.rand.nextInt(rangeDouble) - range),
                y + (RandomHolder.rand.nextInt(rangeDouble) - range),
                z + (RandomHolder.rand.nextInt(rangeDouble) - range));
    }

    public static BlockPos.Mutable findClearPointTowards(BlockPos pos, Entity entity, double radiusSq) {
        return findClearPointTowards(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
                entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), radiusSq);
    }

    public static BlockPos.Mutable findClearPointTowards(Entity entity, BlockPos pos, double radiusSq) {
        return findClearPointTowards(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(),
                pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), radiusSq);
    }

    public static BlockPos.Mutable findClearPointTowards(BlockPos pos, BlockPos pos2, double radiusSq) {
        return findClearPointTowards(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
                pos2.func_177958_n(), pos2.func_177956_o(), pos2.func_177952_p(), radiusSq);
    }

    /**
     * The yaw/pitch round trip turns start-to-end into a unit step. Degrees are radians times
     * 57.2957...; radians are degrees times 0.017453.... Example: end due +x gives yaw -90 and
     * pitch 0, so dx=1, dy=0, dz=0.
     */
    public static BlockPos.Mutable findClearPointTowards(double startX, double startY, double startZ, double endX,
                                                         double endY, double endZ, double radiusSq) {
        double x = endX - startX;
        double y = endY - startY;
        double z = endZ - startZ;
        double xzSq = Math.sqrt(x * x + z * z);
        double yaw = Math.atan2(z, x) * 57.29577951308232D - 90.0D;
        double pitch = -(Math.atan2(y, xzSq) * 57.29577951308232D);

        double f3 = Math.cos(-yaw * 0.01745329238474369D - 3.1415927410125732D);
        double f4 = Math.sin(-yaw * 0.01745329238474369D - 3.1415927410125732D);
        double f5 = -Math.cos(-pitch * 0.01745329238474369D);
        double f6 = Math.sin(-pitch * 0.01745329238474369D);

        double dx = f4 * f5;
        double dy = f6;
        double dz = f3 * f5;
        double distSq = 0.0D;
        double offset = 0.677D;
        // Walks up to 101 steps of 0.677 each, about 68.4 blocks in all. distSq holds the plain
        // distance walked, while radiusSq is compared against the squared distance. Example:
        // radiusSq=25 first passes at step 8 (5.416 blocks).
        for (int i = 100; i >= 0; --i) {
            distSq += offset;
            x = startX + dx * distSq;
            y = startY + dy * distSq;
            z = startZ + dz * distSq;
            double dX = x - startX;
            double dY = y - startY;
            double dZ = z - startZ;
            if (dX * dX + dY * dY + dZ * dZ > radiusSq)
                return RandomHolder.mPos.func_189532_c(x, y, z);
        }
        return RandomHolder.mPos.func_189532_c(dx, dy, dz);
    }

    /**
     * Matching is by substring after lowercasing, so "Smelter" matches on "smelt". A null name
     * throws.
     */
    public static boolean isHeatRelatedName(String s) {
        s = s.toLowerCase();
        return (s.indexOf("heat") != -1 || s.indexOf("fire") != -1 || s.indexOf("flame") != -1
                || s.indexOf("blaze") != -1 || s.indexOf("smelt") != -1 || s.indexOf("steam") != -1);
    }

	/**
	 * コールド名称かどうか判定します.
	 */
	public static boolean isColdName(String p_name) {
		// Matches substrings after lower-casing, so "ice" also matches names such as "device".
		// p_name must not be null.
		p_name = p_name.toLowerCase();
		if(p_name.indexOf("cold") != -1
			|| p_name.indexOf("snow") != -1
			|| p_name.indexOf("ice") != -1
			|| p_name.indexOf("frozen") != -1
			|| p_name.indexOf("freeze") != -1
			|| p_name.indexOf("frost") != -1) {
			return true;
		}
		return false;
	}
	
	/**
	 * ポイズン名称かどうか判定します.
	 */
	public static boolean isPoisonName(String p_name) {
		p_name = p_name.toLowerCase();
		if(p_name.indexOf("poison") != -1
			|| p_name.indexOf("toxic") != -1
			|| p_name.indexOf("venom") != -1) {
			return true;
		}
		return false;
	}
	
	/**
	 * プレイグ名称かどうか判定します.
	 */
	public static boolean isPlagueName(String p_name) {
		p_name = p_name.toLowerCase();
		if(p_name.indexOf("plague") != -1
			|| p_name.indexOf("synesthesia") != -1) {
			return true;
		}
		return false;
	}
	
	/**
	 * コールドが効かないかどうか判定します.
	 */
	public static boolean isColdImmune(Entity p_ety) {
		if(p_ety instanceof LivingEntity) {
			// The lists are scanned from the end and the first match returns, so their order does
			// not change the result. Anything that is not a LivingEntity is never immune.
			for(int j = classListB.size() - 1; j >= 0; j--) {
				if(classListB.get(j).isInstance(p_ety)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * ポイズンが効かないかどうか判定します.
	 */
	public static boolean isPoisonImmune(Entity p_ety) {
		if(p_ety instanceof LivingEntity) {
			for(int j = classListC.size() - 1; j >= 0; j--) {
				if(classListC.get(j).isInstance(p_ety)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * プレイグが効かないかどうか判定します.
	 */
	public static boolean isPlagueImmune(Entity p_ety) {
		if(p_ety instanceof LivingEntity) {
			for(int j = classListF.size() - 1; j >= 0; j--) {
				if(classListF.get(j).isInstance(p_ety)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 耐久値にダメージを適用します.
	 */
	public static void applyDamage(LivingEntity entity, DamageSource p_src, float p_dmg) {
		applyDamage(entity, p_src, p_dmg, true);
	}
	
	/**
	 * 耐久値にダメージを適用します. flag が真なら耐久値を0以下にしません.
	 */
	public static void applyDamage(LivingEntity entity, DamageSource p_src, float p_dmg, boolean flag) {
		final float f1 = getHealthBefore(entity);
    	float f2 = f1 - p_dmg;
    	if(flag && f2 <= 0.0F) {
    		f2 = 0.1F;
    	}
        setHealthClamped(entity, f2);
	}
	
	/**
	 * 耐久度を設定します.
	 */
	public static void setHealthClamped(LivingEntity e, float f) {
		// Clamps to the range 0 to k, for example 25 with k 20 becomes 20. The branches below must
		// match getHealthBefore in order, so a value written here is the one read back there.
		float k = e.func_110138_aP();
		if(f > k) {
			f = k;
		} else if(f < 0.0F) {
			f = 0.0F;
		}
		// FlyingMobEntity keeps this value as its shield. When healthParameter is set and the data
		// manager exists, the value is written there and func_70606_j is skipped.
		if(e instanceof FlyingMobEntity) {
			((FlyingMobEntity)e).setShield(f);
		} else if(healthParameter != null) {
			EntityDataManager d = e.func_184212_Q();
			if(d != null) {
				d.func_187227_b(healthParameter, f);
				return;
			}
		}
		e.func_70606_j(f);
	}
	
	/**
	 * 加算前の耐久度を返します.
	 */
	public static float getHealthBefore(LivingEntity e) {
		// A null entity reads as -1, so callers that test for more than 0 treat it as not alive.
		if(e == null) {
			return -1.0F;
		}
		if(e instanceof FlyingMobEntity) {
			return ((FlyingMobEntity)e).getShield();
		} else if(healthParameter != null) {
			final EntityDataManager d = e.func_184212_Q();
			if(d != null) {
				return d.func_187225_a(healthParameter);
			}
		}
		return e.func_110143_aJ();
	}
	
	/**
	 * 対象が攻撃可能な状態かどうか返します.
	 */
	public static boolean isAttackable(Entity e) {
		if(e == null) {
			return false;
		}
		if(isEntityDead(e)) {
			return false;
		}
		// Entities that are not LivingEntity have no health here, so they count as attackable
		// unless isEntityDead says otherwise.
		if(e instanceof LivingEntity) {
			return getHealthBefore((LivingEntity)e) > 0.0F;
		} else {
			return true;
		}
	}
	
	/**
	 * 対象がワールド上で生存状態かどうか返します.
	 */
	public static boolean isAliveInWorld(Entity e) {
		if(!isActiveInWorld(e)) {
			return false;
		}
		if(e instanceof LivingEntity) {
			return getHealthBefore((LivingEntity)e) > 0.0F;
		} else {
			return true;
		}
	}
	
	/**
	 * リストに登録された対象かどうか判定します.
	 */
	public static boolean isListedTarget(Entity ety) {
		// Unlike the other list checks, this one accepts entities that are not LivingEntity.
		if(isEntityDead(ety)) {
			return false;
		} else {
			for(int i = classListD.size() - 1; i >= 0; i--) {
				final Class clazz = classListD.get(i);
				if(clazz.isInstance(ety)) {
					return true;
				}
			}
			return false;
		}
	}
	
	/**
	 * 保護されるべき対象かどうか判定します.
	 */
	public static boolean isProtected(Entity e) {
		if(e instanceof LivingEntity) {
			for(int i = classListE.size() - 1; i >= 0; i--) {
				Class c = classListE.get(i);
				if(c.isInstance(e)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 敵かどうか判定します.
	 */
	public static boolean isHostile(Entity e) {
		if(e instanceof LivingEntity) {
			for(int i = classListG.size() - 1; i >= 0; i--) {
				Class c = classListG.get(i);
				if(c.isInstance(e)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 非テイム状態の敵かどうか判定します.
	 */
	public static boolean isHostileUntamed(Entity e) {
		if(e instanceof LivingEntity) {
			for(int i = classListG.size() - 1; i >= 0; i--) {
				Class c = classListG.get(i);
				if(c.isInstance(e)) {
					// A tamed match goes on to the next class, and every other matching class hits
					// the same check, so a tamed entity never returns true.
					if(e instanceof TameableEntity) {
						if(((TameableEntity)e).func_70909_n()) {
							continue;
						}
					}
					return true;
				}
			}
		}
		return false;
	}	
	
	// ********************************************************************************
	// 独自実装パート
	// ********************************************************************************
	
	/**
	 * アイテムの破片をスポーンさせます.
	 */
	public static void spawnItemBurst(LivingEntity ety, int i) {
		spawnItemBurst(ety, new ItemStack(Item.func_150899_d(i)));
	}
	
	/**
	 * アイテムの破片をスポーンさせます.
	 */
	public static void spawnItemBurst(LivingEntity ety, ItemStack stack) {
		if(isClientSide(ety)) {
			// The start point sits 0.25 away along the two angle fields, which are scaled by
			// pi/180. Particles spawn only on the client, and the sound plays only on the server.
			final double mX = -MathHelper.func_76126_a(ety.field_70759_as * 0.017453292F) * 0.25F;
			final double mY = -MathHelper.func_76126_a(ety.field_70125_A * 0.017453292F) * 0.25F;
			final double mZ = MathHelper.func_76134_b(ety.field_70759_as * 0.017453292F) * 0.25F;
			for(int i = 0; i < 20; i++) {
				double d0 = ety.field_70170_p.field_73012_v.nextGaussian() * 0.02D;
				double d1 = ety.field_70170_p.field_73012_v.nextGaussian() * 0.02D;
				double d2 = ety.field_70170_p.field_73012_v.nextGaussian() * 0.02D;
				spawnParticle(new ItemParticleData(ParticleTypes.field_197591_B, stack),
						ety.func_226277_ct_() + mX,
						ety.func_226278_cu_() + mY + (double)ety.func_70047_e() - 0.07500000298023224D,
						ety.func_226281_cx_() + mZ,
						d0,
						d1 + 0.015D,
						d2);
			}
		} else {
			ety.field_70170_p.func_184148_a((PlayerEntity)null,
    				ety.func_226277_ct_(),
    				ety.func_226278_cu_(),
    				ety.func_226281_cx_(),
    				SoundEvents.field_187537_bA,
    				ety.func_184176_by(),
    				0.5F,
    				(ety.field_70170_p.field_73012_v.nextFloat() - ety.field_70170_p.field_73012_v.nextFloat()) * 0.2F + 1.0F);
		}
	}	

	/**
	 * エンティティ周辺にエンチャントの可視パーティクルを出現させます.
	 */
	public static void spawnParticlesAround(Entity ety) {
		if(isClientSide(ety)) {
			final Random rand = ety.field_70170_p.field_73012_v;
			for(int i = 0; i < 7; i++) {
				double d0 = rand.nextGaussian() * 0.02D;
				double d1 = rand.nextGaussian() * 0.02D;
				double d2 = rand.nextGaussian() * 0.02D;
				spawnParticle(ParticleTypes.field_197632_y,
						ety.func_226277_ct_() + (double)(rand.nextFloat() * ety.func_213311_cf() * 2.0F - ety.func_213311_cf()),
						ety.func_226278_cu_() + (double)(rand.nextFloat() * ety.func_213302_cg()),
						ety.func_226281_cx_() + (double)(rand.nextFloat() * ety.func_213311_cf() * 2.0F - ety.func_213311_cf()),
						d0,
						d1,
						d2);
			}
		}
	}
	
	/**
	 * エンティティが稼働状態かどうか返します.
	 */
	public static boolean isActiveInWorld(Entity e) {
		// Null-safe. The entity must be added to the world and have field_70175_ag set.
		return e != null
			&& e.isAddedToWorld()
			&& e.field_70175_ag;
	}

	/**
	 * 単純サウンド再生します.
	 */
	public static void playSound(Entity ety, SoundEvent s) {
		final double p_x = ety.func_226277_ct_();
		final double p_y = ety.func_226278_cu_();
		final double p_z = ety.func_226281_cx_();
		ety.field_70170_p.func_184148_a((PlayerEntity)null,
				p_x, p_y, p_z,
				s,
				ety.func_184176_by(),
				0.5F,
				(ety.field_70170_p.field_73012_v.nextFloat() - ety.field_70170_p.field_73012_v.nextFloat()) * 0.2F + 1.0F);
	}
	
	/**
	 * 被ダメ時のサウンド再生します.
	 */
	public static void playHurtSound(Entity ety, DamageSource d) {
		final SoundEvent s = getHurtSound(ety, d);
		if(s != null) {
			playSound(ety, s);
		}
	}

	/**
	 * 被ダメ時のサウンドを取得します.
	 */
	public static SoundEvent getHurtSound(Entity ety, DamageSource d) {
		// Returns null when the method is not set, the entity is not a LivingEntity, the result is
		// not a SoundEvent, or the call throws.
		if(ReflectionFieldNames.hurtSoundMethod == null) {
			return null;
		} else {
			try {
				if(!(ety instanceof LivingEntity)) {
					return null;
				}
				final Object o = ReflectionFieldNames.hurtSoundMethod.method.invoke(ety, d);
				if(!(o instanceof SoundEvent)) {
					return null;
				}
				return (SoundEvent)o;
			} catch (Throwable e) {
				return null;
			}
		}
	}
	
	/**
	 * 死亡時のサウンド再生します.
	 */
	public static void playDeathSound(Entity ety, DamageSource d) {
		final SoundEvent s = getDeathSound(ety, d);
		if(s != null) {
			playSound(ety, s);
		}
	}
	
	/**
	 * 死亡時のサウンドを取得します.
	 */
	public static SoundEvent getDeathSound(Entity ety, DamageSource d) {
		if(ReflectionFieldNames.deathSoundMethod == null) {
			return null;
		} else {
			try {
				if(!(ety instanceof LivingEntity)) {
					return null;
				}
				// The death-sound method is called without arguments, so d has no effect.
				final Object o = ReflectionFieldNames.deathSoundMethod.method.invoke((LivingEntity)ety);
				if(!(o instanceof SoundEvent)) {
					return null;
				}
				return (SoundEvent)o;
			} catch (Throwable e) {
				return null;
			}
		}
	}
	
	/**
	 * ヒット時のエフェクトを付与します.
	 */
	public static void applyOnHitEffects(LivingEntity ety, Entity ety1, Entity ety2, boolean b) {
		// Nothing happens unless ety2 is a LivingEntity. Effect A needs ety1 to be a player, and
		// effect D, with 100, runs only when b is true.
		if(ety2 instanceof LivingEntity) {
			final LivingEntity eb = (LivingEntity)ety2;
			if(ety1 instanceof PlayerEntity) {
				ReflectUtil.invokeEffect(ReflectionFieldNames.onHitEffectA, eb, (PlayerEntity)ety1);
			}
			ReflectUtil.invokeEffect(ReflectionFieldNames.onHitEffectB, eb, ety);
			ReflectUtil.invokeEffect(ReflectionFieldNames.onHitEffectC, eb, eb.field_70173_aa);
			if(b) {
				ReflectUtil.invokeEffect(ReflectionFieldNames.onHitEffectD, eb, 100);
			}
		}
	}
	
	/**
	 * IInventory の引数でtransferItem.
	 */
	public static boolean transferItem(IInventory src_inv, int source_slot, ItemStack stack, IInventory dest_inventory, Direction side) {
		// Defaults flag to true. The overloads below pass null for ety and ei, then 0 for
		// doubleSize and maxLimit_In.
		return transferItem(src_inv, source_slot, stack, dest_inventory, side, true);
	}
	
	/**
	 * transferItem.
	 */
	public static boolean transferItem(IInventory src_inv, int source_slot, ItemStack stack, IInventory dest_inventory, Direction side, boolean flag) {
		return transferItem(null, null, src_inv, source_slot, stack, dest_inventory, side, flag);
	}
	
	/**
	 * transferItem.
	 */
	public static boolean transferItem(LivingEntity ety, ItemEntity ei, IInventory src_inv, int source_slot, ItemStack stack, IInventory dest_inventory, Direction side, boolean flag) {
		return transferItem(ety, ei, src_inv, source_slot, stack, dest_inventory, side, flag, 0.0F, 0);
	}

	/**
	 * transferItem.
	 */
	public static boolean transferItem(LivingEntity ety, ItemEntity ei, IInventory src_inv, int source_slot, ItemStack stack, IInventory dest_inventory, Direction side, boolean flag, float doubleSize, int maxLimit_In) {
		// A null or empty stack transfers nothing and returns false. Slots are tried in the order
		// findAcceptingSlots gives, stopping at the first merge that succeeds.
		boolean done = false;
		if(stack != null && !stack.func_190926_b()) {
			final int p_prev = stack.func_190916_E();
	        // The fifth argument is false here, while the public overloads of findAcceptingSlots
	        // pass true.
	        final List<Integer> slot_list = findAcceptingSlots(dest_inventory, stack, side, flag, false, doubleSize, maxLimit_In);
	        for(int i = 0; i < slot_list.size(); i++) {
	        	final int slot = slot_list.get(i);
	        	if(mergeStackIntoSlot(ety, ei, src_inv, source_slot, stack, dest_inventory, slot, doubleSize, maxLimit_In)) {
					done = true;
					break;
	        	}
	        }
	        if(done && ety != null && ei != null) {
	        	// The count is the amount moved: 16 before and 10 left gives 6. If the size did
	        	// not change, the full size is reported. ei is removed whenever a merge succeeded,
	        	// whatever remains in the stack.
	        	ety.func_71001_a(ei, (stack.func_190916_E() == p_prev) ? stack.func_190916_E() : (p_prev - stack.func_190916_E()));
				removeEntity(ei);
	        }
		}
		return done;
	}
	
	/**
	 * 対象inventoryの受け入れ可能なスロットを列挙します.
	 */
	public static List<Integer> findAcceptingSlots(IInventory p_inv, ItemStack stack, Direction side, boolean flag) {
		return findAcceptingSlots(p_inv, stack, side, flag, true, 0.0F, 0);
	}

	/**
	 * 対象inventoryの受け入れ可能なスロットを列挙します.
	 */
	public static List<Integer> findAcceptingSlots(IInventory p_inv, ItemStack stack, Direction side, boolean flag, float doubleSize, int maxLimit_In) {
		return findAcceptingSlots(p_inv, stack, side, flag, true, doubleSize, maxLimit_In);
	}

	/**
	 * This one shared list is cleared and refilled on every call and returned as is. A caller that
	 * keeps the result sees it overwritten by the next call, so copy it to hold it longer.
	 */
	private static final List<Integer> matchingSlots = new ArrayList<Integer>();

	public static List<Integer> findAcceptingSlots(IInventory p_inv, ItemStack stack, Direction side, boolean flag, boolean checkSize, float doubleSize, int maxLimit_In)
	{
		matchingSlots.clear();

		// Unsided path: taken when side is null or the inventory is not an ISidedInventory. Only
		// the sided path limits slots to func_180463_a(side).
		if (side == null || !(p_inv instanceof ISidedInventory))
		{
			int slot = 0;
			int mx = p_inv.func_70302_i_();

			if (p_inv instanceof PlayerInventory)
			{
				slot = PlayerInventory.func_70451_h();
				mx = ((PlayerInventory)p_inv).field_70462_a.size();
			}

			if (mx < 0)
			{
				mx = 0;
			}

			for (; slot < mx; ++slot)
			{
				if (canPlaceInSlot(p_inv, stack, slot, side))
				{
					ItemStack itemstack = p_inv.func_70301_a(slot);

					// With flag set, a slot qualifies when func_190926_b holds for its stack or
					// the stacks merge. Without flag, it qualifies only when func_190926_b is
					// false and they merge.
					if (flag)
					{
						if (itemstack.func_190926_b() || canStacksMerge(itemstack, stack, doubleSize, maxLimit_In, true, checkSize))
						{
							matchingSlots.add(slot);
						}
					}
					else
					{
						if (!itemstack.func_190926_b() && canStacksMerge(itemstack, stack, doubleSize, maxLimit_In, true, checkSize))
						{
							matchingSlots.add(slot);
						}
					}
				}
			}
		}
		else
		{
			ISidedInventory sidedInventory = (ISidedInventory)p_inv;
			int[] sides = sidedInventory.func_180463_a(side);

			for (int slot : sides)
			{
				if (canPlaceInSlot(p_inv, stack, slot, side))
				{
					ItemStack itemstack = p_inv.func_70301_a(slot);

					if (flag)
					{
						if (itemstack.func_190926_b() || canStacksMerge(itemstack, stack, doubleSize, maxLimit_In, true, checkSize))
						{
							matchingSlots.add(slot);
						}
					}
					else
					{
						if (!itemstack.func_190926_b() && canStacksMerge(itemstack, stack, doubleSize, maxLimit_In, true, checkSize))
						{
							matchingSlots.add(slot);
						}
					}
				}
			}
		}

		return matchingSlots;
	}

	public static boolean canPlaceInSlot(IInventory p_inv, ItemStack stack, int index, Direction side)
	{
		if (!p_inv.func_94041_b(index, stack))
		{
			return false;
		}
		else
		{
			if (side != null)
			{
				if (p_inv instanceof ISidedInventory)
				{
					ISidedInventory isidedinventory = (ISidedInventory)p_inv;
					if (!isidedinventory.func_180462_a(index, stack, side))
					{
						return false;
					}
				}
			}

			return true;
		}
	}

	public static boolean mergeStackIntoSlot(LivingEntity entity, ItemEntity ei, IInventory src_inv, int source_slot, ItemStack stack, IInventory dest_inventory, int slot, float doubleSize, int maxLimit_In)
	{
		boolean done = false;
		ItemStack itemstack = dest_inventory.func_70301_a(slot);

		if (itemstack.func_190926_b())
		{
			// The passed stack object itself goes into the slot, not a copy.
			dest_inventory.func_70299_a(slot, stack);
			done = true;
		}
		else if (canStacksMerge(itemstack, stack, doubleSize, maxLimit_In, false, false))
		{
			// The cap grows only when doubleSize is above 1, and maxLimit_In bounds only that
			// grown cap. For example, func_77976_d 64 with doubleSize 2.5 gives 160, which
			// maxLimit_In 128 cuts to 128.
			int maxCountTemp = stack.func_77976_d();

			if (doubleSize > 1)
			{
				maxCountTemp = (int)(doubleSize * maxCountTemp);

				if (maxCountTemp > maxLimit_In)
				{
					maxCountTemp = maxLimit_In;
				}
			}

			// For example, a cap of 64, 50 in the slot and 20 offered gives j = 14, with 6 left
			// over and done false. If the slot already holds more than the cap, i is negative and
			// nothing moves.
			int i = maxCountTemp - itemstack.func_190916_E();
			int j = Math.min(stack.func_190916_E(), i);

			if (j > 0)
			{
				stack.func_190918_g(j);
				itemstack.func_190917_f(j);
			}

			if (stack.func_190916_E() <= 0)
			{
				done = true;
			}
		}

		// The source slot is reset only when the move finished. A partial move leaves it as it is.
		if (src_inv != null && done)
		{
			src_inv.func_70299_a(source_slot, ItemStack.field_190927_a);
		}
		return done;
	}

	/**
	 * doubleSize 0 keeps the cap at stack1's func_77976_d, and the 0 limit is then never applied.
	 */
	public static boolean canStacksMerge(ItemStack stack1, ItemStack stack2, boolean checkNbt)
	{
		return canStacksMerge(stack1, stack2, 0, 0, checkNbt, true);
	}

	public static boolean canStacksMerge(ItemStack stack1, ItemStack stack2)
	{
		return canStacksMerge(stack1, stack2, 0, 0, true, true);
	}

	public static boolean canStacksMerge(ItemStack stack1, ItemStack stack2, float doubleSize, int maxLimit_In)
	{
		return canStacksMerge(stack1, stack2, doubleSize, maxLimit_In, true, true);
	}

	/**
	 * Return true if item stacks can be merged
	 */
	public static boolean canStacksMerge(ItemStack stack1, ItemStack stack2, float doubleSize, int maxLimit_In, boolean checkNbt, boolean checkSize)
	{
		if (!ModItems.stacksMatch(stack1, stack2, checkNbt))
		{
			return false;
		}
		else
		{
			if (checkSize)
			{
				int mx = stack1.func_77976_d();

				if (doubleSize > 1)
				{
					mx = (int)(doubleSize * mx);

					if (mx > maxLimit_In)
					{
						mx = maxLimit_In;
					}
				}

				// The whole of stack2 must fit, so a slot that could take part of it is rejected.
				// With checkSize on, findAcceptingSlots lists only slots able to take the full
				// stack.
				if (stack1.func_190916_E() + stack2.func_190916_E() > mx)
				{
					return false;
				}
			}
			return true;
		}
	}

	public static NonNullList<ItemStack> getInventoryList(Inventory inventory)
	{
		NonNullList<ItemStack> list = null;

		// Each reflective accessor falls back when its field is null: the list is null, the value
		// is 0, the index is -1, the setters do nothing.
		if (ReflectionFieldNames.inventoryListField != null)
		{
			list = ReflectUtil.getFieldValue(ReflectionFieldNames.inventoryListField, inventory, NonNullList.class);
		}
		return list;
	}

	public static int getContainerValue(Container c)
	{
		int i = 0;

		if (ReflectionFieldNames.containerValueField != null)
		{
			i = ReflectUtil.getFieldValue(ReflectionFieldNames.containerValueField, c, Integer.class).intValue();
		}
		return i;
	}

	public static void setContainerValue(Container c, int i)
	{
		if (ReflectionFieldNames.containerValueField != null)
		{
			ReflectUtil.setFieldValue(ReflectionFieldNames.containerValueField, c, i);
		}
	}

	public static int getContainerIndex(Container c)
	{
		int i = -1;

		if (ReflectionFieldNames.containerIndexField != null)
		{
			i = ReflectUtil.getFieldValue(ReflectionFieldNames.containerIndexField, c, Integer.class).intValue();
		}
		return i;
	}

	public static void setContainerIndex(Container c, int i)
	{
		if (ReflectionFieldNames.containerIndexField != null)
		{
			ReflectUtil.setFieldValue(ReflectionFieldNames.containerIndexField, c, i);
		}
	}

	public static Set<Slot> getContainerSlots(Container c)
	{
		if (ReflectionFieldNames.containerSlotsField != null)
		{
			Set<Slot> sets = ReflectUtil.getFieldValue(ReflectionFieldNames.containerSlotsField, c, Set.class);

			if (sets != null)
			{
				return sets;
			}
		}
		// A fresh set not tied to the container, so changes to it have no effect on c.
		return new HashSet<Slot>();
	}

	/**
	 * Clears the entries of the compound tag
	 */
	public static CompoundNBT sanitizeNbt(CompoundNBT c)
	{
		// Keeps no key, because sanitizeNbt(c, s) keeps a key only when s.isEmpty() is false.
		return EntityHelper.sanitizeNbt(c, "");
	}

	/**
	 * Removes every entry of the compound tag but the one keyed by s, then replaces the tag's map with an empty one
	 */
	public static CompoundNBT sanitizeNbt(CompoundNBT c, String s)
	{
		// A null or empty tag is returned untouched. Otherwise the same instance c is returned.
		if (c == null || NbtHelper.isTagEmpty(c))
		{
			return c;
		}
		else
		{
			Map<String, INBT> m = ReflectUtil.getMapFieldValue(ReflectionFieldNames.nbtMapField, c, String.class, INBT.class);

			if (m != null)
			{
				try
				{
					Iterator<Map.Entry<String, INBT>> it = m.entrySet().iterator();

					while (it.hasNext())
					{
						Map.Entry<String, INBT> e = it.next();

						if (!s.isEmpty() && e.getKey().equals(s))
						{
							continue;
						}
						it.remove();
					}
				}
				catch (Throwable e){}

				ReflectUtil.setFieldValue(ReflectionFieldNames.nbtMapField, c, new HashMap());
			}
			return c;
		}
	}

	public static boolean isEntityChunkLoaded(Entity ety)
	{
		if (ety instanceof FlyingMobEntity)
		{
			// A FlyingMobEntity with a ChunkCache is judged by isChunkFlagged on that cache's
			// chunk. Otherwise the world lookup below decides.
			ChunkCache cc = EntityHelper.resolveInventory(ety);

			if (cc != null)
			{
				FlyingMobEntity e = (FlyingMobEntity)ety;
				return EntityHelper.isChunkFlagged(cc.getChunk((int)e.posX, (int)e.posZ));
			}
		}
		return EntityHelper.getChunkAt(ety.field_70170_p, (int)ety.func_226277_ct_(), (int)ety.func_226281_cx_()) != null;
	}

	public static boolean isBlockChunkLoaded(World world, BlockPos pos)
	{
		return EntityHelper.getChunkAt(world, pos.func_177958_n(), pos.func_177952_p()) != null;
	}

	public static boolean isChunkLoadedAt(World world, int x, int z)
	{
		// Takes block coordinates. The arithmetic shift floors, so block -1 maps to chunk -1 and
		// block 31 to chunk 1.
		return EntityHelper.getLoadedChunk(world, x >> 4, z >> 4) != null;
	}

	public static boolean isChunkFlagged(IChunk c)
	{
		// Any IChunk that is not a Chunk counts as flagged. A Chunk whose field reads null counts
		// as not flagged.
		if (!(c instanceof Chunk))
		{
			return true;
		}
		Object obj = ReflectUtil.getFieldValue(ReflectionFieldNames.chunkFlagField, (Chunk)c, Boolean.class);
		return obj != null && (Boolean)obj;
	}

	public static IChunk getRegionChunk(WorldGenRegion wgr)
	{
		int cx = wgr.func_201679_a();
		int cz = wgr.func_201680_b();
		return getRegionChunk(wgr, cx, cz);
	}

	public static IChunk getRegionChunk(WorldGenRegion wgr, int cx, int cz)
	{
		IChunk c = wgr.func_217353_a(cx, cz, ChunkStatus.field_223226_a_, false);

		if (c == null)
		{
			IChunk c2 = getChunkOrGenerate(wgr.func_201672_e(), cx, cz);

			if (c2 != null)
			{
				c = c2;
			}
		}
		return c;
	}

	public static IChunk getChunkOrGenerate(World w, int cx, int cz)
	{
		return getChunkOrGenerate(w, cx, cz, false);
	}

	/**
	 * b : should make a new chunk if it failed to find the valid chunk
	 */
	public static IChunk getChunkOrGenerate(World w, int cx, int cz, boolean b)
	{
		// Lookup order: holder map, then loaded chunk, then the chunks list, and only then, with b
		// set, a new ChunkPrimer.
		IChunk c = null;
		AbstractChunkProvider pvd = w.func_72863_F();

		if (pvd instanceof ServerChunkProvider)
		{
			if (EntityHelper.chunkHolders == null)
			{
				ChunkManager cm = ((ServerChunkProvider)pvd).field_217237_a;
				EntityHelper.chunkHolders = (Long2ObjectLinkedOpenHashMap)ReflectUtil.getField(ReflectionFieldNames.chunkHoldersField, cm);
			}

			if (EntityHelper.chunkHolders != null)
			{
				ChunkHolder ch = EntityHelper.chunkHolders.get(ChunkPos.func_77272_a(cx, cz));

				if (ch != null)
				{
					IChunk c2 = ch.func_219298_c();

					if (c2 != null)
					{
						c = c2;
					}
				}
			}
		}

		if (c == null)
		{
			c = EntityHelper.getLoadedChunk(w, cx, cz);
		}

		if (c == null && EntityHelper.chunks != null)
		{
			for (int i = EntityHelper.chunks.size() - 1; i >= 0; --i)
			{
				IChunk c2 = EntityHelper.chunks.get(i);
				ChunkPos cp = c2.func_76632_l();

				if (cp.field_77276_a == cx && cp.field_77275_b == cz)
				{
					// A hit here returns at once, skipping generation even when b is set.
					return c2;
				}
			}
		}

		if (b && c == null && pvd instanceof ServerChunkProvider)
		{
			ServerChunkProvider scp = (ServerChunkProvider)pvd;
			ServerWorld sw = scp.field_73251_h;
			ChunkGenerator cg = scp.field_186029_c;
	        // The primer is not stored anywhere here, so each call with b that reaches this point
	        // builds a new one.
	        ChunkPrimer cp = new ChunkPrimer(new ChunkPos(cx, cz), UpgradeData.field_196994_a);
	        c = cp;
	        cg.func_230352_b_(w, FakePlayerHub.getStructureManager(), c);
	        return c;
		}
		return c;
	}

	public static Chunk getChunkAt(Entity ety)
	{
		return EntityHelper.getLoadedChunk(ety.field_70170_p, (int)ety.func_226277_ct_() >> 4, (int)ety.func_226281_cx_() >> 4, false);
	}

	public static Chunk getChunkAt(Entity ety, boolean flag)
	{
		return EntityHelper.getLoadedChunk(ety.field_70170_p, (int)ety.func_226277_ct_() >> 4, (int)ety.func_226281_cx_() >> 4, flag);
	}

	public static Chunk getChunkAt(World w, BlockPos pos)
	{
		return EntityHelper.getLoadedChunk(w, pos.func_177958_n() >> 4, pos.func_177952_p() >> 4, false);
	}

	public static Chunk getChunkAt(World w, BlockPos pos, boolean flag)
	{
		return EntityHelper.getLoadedChunk(w, pos.func_177958_n() >> 4, pos.func_177952_p() >> 4, flag);
	}

	public static Chunk getChunkAt(World w, int x, int z)
	{
		return EntityHelper.getLoadedChunk(w, x >> 4, z >> 4, false);
	}

	/**
	 * Returns the loaded chunk, or null if it is not loaded
	 */
	public static Chunk getLoadedChunk(World w, int x, int z)
	{
		return EntityHelper.getLoadedChunk(w, x, z, false);
	}

	/**
	 * Returns the loaded chunk; with b set, the chunk provider may load or generate it
	 */
	public static Chunk getLoadedChunk(World w, int x, int z, boolean b)
	{
		if (w == null)
		{
			return null;
		}

		if (b)
		{
			return w.func_72863_F().func_217205_a(x, z, b);
		}
		return w.func_72863_F().func_225313_a(x, z);
	}

	/**
	 * Only runs when both reflected fields resolved; otherwise nothing changes. Matching effects
	 * get duration 0 instead of being removed, so the map is never modified while the iterator
	 * walks it.
	 */
	public static void clearHarmfulEffects(LivingEntity entity) {
		if (ReflectionFields.potionsNeedUpdate != null && ReflectionFields.effectDuration != null) {
			Iterator<EffectInstance> it = entity.func_193076_bZ().values().iterator();
			boolean harmful = false;
			while (it.hasNext()) {
				EffectInstance effectInstance = it.next();
				boolean flag = false;
				Effect eff = effectInstance.func_188419_a();
				if (eff != null) {
					if (eff.func_220303_e() == EffectType.HARMFUL)
						flag = true;
					if (!flag) {
						String s = getPath(eff).toLowerCase();
						// Name match is a substring test on the lowercased path, so any effect
						// whose path contains one of these words counts, whatever its type.
						if (s.indexOf("plague") != -1 || s.indexOf("synesthesia") != -1 || s.indexOf("sanguinare") != -1) {
							flag = true;
						}
					}
					if (flag) {
						harmful = true;
						ReflectionUtil.setField(ReflectionFields.effectDuration, effectInstance, 0);
					}
				}
			}
			// Set only if at least one duration was zeroed.
			if (harmful)
				ReflectionUtil.setField(ReflectionFields.potionsNeedUpdate, entity, true);
		}
	}

	public static void applyEffectSync(LivingEntity entity, EffectInstance effectInstance, int amplifier, boolean flag) {
		if (effectInstance != null && ReflectionFields.potionsNeedUpdate != null && ReflectionFields.effectDuration != null) {
			// The value passed as amplifier is written into the duration field, not an amplifier.
			ReflectionUtil.setField(ReflectionFields.effectDuration, effectInstance, amplifier);
			if (flag)
				ReflectionUtil.setField(ReflectionFields.potionsNeedUpdate, entity, true);
		}
	}

	public static void spawnEntityParticles(Entity entity, int count, boolean onFoot) {
		if (MathUtil.isInParticleRange(entity)) {
			float xBox = entity.func_213311_cf();
			// With onFoot the vertical spread is a fixed 0.2 band centred on the entity's y.
			float yBox = onFoot ? 0.2f : (entity.field_70170_p.field_73012_v.nextFloat() * entity.func_213302_cg());
			double pX = entity.func_226277_ct_();
			double pY = entity.func_226278_cu_();
			double pZ = entity.func_226281_cx_();
			for (int i = 0; i < count; ++i) {
				// Offsets are centred: (r - 0.5) * box gives [-box/2, box/2).
				double x = pX + (entity.field_70170_p.field_73012_v.nextFloat() - 0.5F) * xBox;
				double y = pY + (entity.field_70170_p.field_73012_v.nextFloat() - 0.5F) * yBox;
				double z = pZ + (entity.field_70170_p.field_73012_v.nextFloat() - 0.5F) * yBox;
				spawnParticle(ParticleFactory.createParticle(entity.field_70170_p, x, y, z));
			}
		}
	}

	public static void spawnPositionParticles(World world, double pX, double pY, double pZ, int count) {
		for (int i = 0; i < count; ++i) {
			// Offsets fall in [0, 0.125) from the given point, and no particle-range check is made
			// here.
			double x = pX + world.field_73012_v.nextFloat() * 0.125f;
			double y = pY + world.field_73012_v.nextFloat() * 0.125f;
			double z = pZ + world.field_73012_v.nextFloat() * 0.125f;
			double dvy = world.field_73012_v.nextGaussian() * 0.008D;
			spawnParticle(ParticleFactory.createParticle(world, x, y, z, 0, dvy, 0));
		}
	}

	public static void spawnFootstepParticles(boolean foot, World world, double pX, double pY, double pZ) {
		if (!MathUtil.isInParticleRange(pX, pY, pZ))
			return;
		float xBox = 0.4375f;
		float yBox = foot ? 0.2f : 1.4f;
		// Counts 20 down to 0, so 21 particles per call.
		for (int i = 20; i >= 0; --i) {
			double x = pX + (world.field_73012_v.nextFloat() - 0.5f) * xBox;
			// Unlike x, y is offset only upward from pY.
			double y = pY + world.field_73012_v.nextFloat() * yBox;
			double z = pZ + (world.field_73012_v.nextFloat() - 0.5f) * yBox;
			spawnParticle(ParticleFactory.createParticle(world, x, y, z));
		}
	}

	public static void spawnBoxParticles(Entity entity, int count, boolean onFoot) {
		if (MathUtil.isInParticleRange(entity)) {
			float xBox = entity.func_213311_cf();
			float yBox = entity.func_213302_cg();
			double pX = entity.func_226277_ct_();
			double pY = entity.func_226278_cu_();
			double pZ = entity.func_226281_cx_();
			for (int i = 0; i < count; ++i) {
				double x = pX + (entity.field_70170_p.field_73012_v.nextFloat() - 0.5f) * xBox;
				double y = pY + (entity.field_70170_p.field_73012_v.nextFloat() - 0.5f) * yBox;
				double z = pZ + (entity.field_70170_p.field_73012_v.nextFloat() - 0.5f) * yBox;
				spawnParticle(ParticleFactory.createBoxParticle(entity.field_70170_p, x, y, z));
			}
		}
	}

	public static void setFlag(Entity entity, int count, boolean onFoot) {
		if (isClientSide(entity)) {
			if (MathUtil.isInParticleRange(entity)) {
				float width1 = entity.func_213311_cf() * 4.0F;
				float width2 = entity.func_213311_cf() * 2.0F;
				double pX = entity.func_226277_ct_();
				double pY = entity.func_226278_cu_();
				double pZ = entity.func_226281_cx_();
				for (int i = 0; i < count; ++i) {
					// Spread is [-2w, 2w) around the entity; for width 0.6 that is about ±1.2
					// blocks.
					double pmX = pX + (entity.field_70170_p.field_73012_v.nextFloat() * width1 - width2);
					double pmY = pY
							+ (onFoot ? 0.1D
									: (entity.field_70170_p.field_73012_v.nextFloat() * entity.func_213302_cg()));
					double pmZ = pZ + (entity.field_70170_p.field_73012_v.nextFloat() * width1 - width2);
					spawnParticle(ParticleTypes.field_197624_q, pmX, pmY, pmZ, 0.0D, 0.0D, 0.0D);
				}
			}
		} else {
			// on the server, ask every nearby player's client to show the particles
			List<ServerPlayerEntity> players = getEntitiesInAABB(ServerPlayerEntity.class, entity.field_70170_p,
					entity.func_174813_aQ().func_186662_g(32.0D), null);
			// Recipients are players inside the entity's box grown by 32 blocks each way.
			if (!players.isEmpty())
				for (int i = players.size() - 1; i >= 0; --i)
					NetworkHandler.sendTo(
							new PacketHandler.Message(PacketHandler.MessageType.SPAWN_PARTICLES,
									entity.func_145782_y()),
							players.get(i));
		}
	}

	public static void resetBreakState() {
		breakSpeed = 0.0F;
		blockHardness = 0.0F;
		breakProgress = 0.0F;
		floatD = 0.0F;
		lastPos = null;
	}

	/**
	 * Returns true on the client only when the hub's player matches by func_110124_au, even while
	 * breaking is still in progress.
	 */
	public static boolean handleBlockBreaking(PlayerEntity player, BlockPos pos) {
		if (isClientSide(player)) {
			BlockState s = player.field_70170_p.func_180495_p(pos);
			PlayerEntity fakePlayer;
			((Minecraft) ClientHelper.mc).field_71452_i.func_180533_a(pos, s);
			if ((fakePlayer = FakePlayerHub.getPlayer()) != null
					&& fakePlayer.func_110124_au().equals(player.func_110124_au())) {
				boolean done = false;
				if (isFluidBlocking(player.field_70170_p, s, pos)) {
					done = true;
				} else {
					// progress is tracked locally; the server is told once the block is broken
					if (!MathUtil.isSamePos(lastPos, pos)) {
						resetBreakState();
						lastPos = pos;
					}
					if (breakSpeed <= 0.0F) {
						ItemStack stack = player.func_184614_ca();
						// An empty hand uses a fixed speed of 0.2.
						breakSpeed = !stack.func_190926_b() ? (stack.func_77973_b().func_150893_a(stack, s) * 0.5F) : 0.2F;
					}
					if (blockHardness <= 0.0F)
						blockHardness = s.func_185887_b(player.field_70170_p, pos) * 3.0F;
					// Caps the number of calls needed at about 7. Example: empty hand 0.2 gives a
					// cap of 1.4, so a hardness of 1.5 * 3 = 4.5 drops to 1.4 and the block breaks
					// on the 7th call.
					if (blockHardness < 0.0F || blockHardness > breakSpeed * 7.0F)
						blockHardness = breakSpeed * 7.0F;
					breakProgress += breakSpeed;
					// Stage runs 0..10. With zero hardness this divides by zero, and the progress
					// check below sends on the first call.
					int i = (int) ((breakProgress / blockHardness) * 10.0F);
					// The stage is only pushed when it changes.
					if (i != floatD) {
						player.field_70170_p.func_175715_c(player.func_145782_y(), pos, i);
						floatD = i;
					}
				}
				if (done || breakProgress >= blockHardness) {
					NetworkHandler.channel.sendToServer(new PacketHandler.Message(
							PacketHandler.MessageType.PLAYER_POS, player.func_145782_y(), pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()));
					// Cleared after sending, so the next call starts fresh even at the same
					// position.
					resetBreakState();
				}
				return true;
			}
		}
		return false;
	}

	public static boolean sendSwingPacket(PlayerEntity player) {
		if (isClientSide(player)) {
			NetworkHandler.channel
					.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.PLAYER_ITEM_USE, player.func_145782_y()));
			return true;
		} else
			return false;
	}

	public static boolean isCropMature(Entity entity, BlockPos pos) {
		if (entity instanceof FlyingMobEntity)
			return isCropMature(entity.field_70170_p, pos,
					getBlockState(((FlyingMobEntity) entity).collisionContext, pos));
		else
			return isCropMature(entity.field_70170_p, pos);
	}

	public static boolean isCropMature(World world, BlockPos pos) {
		return isCropMature(world, pos, world.func_180495_p(pos));
	}

	/**
	 * Any other IGrowable counts as mature when func_176473_a returns false. Blocks of any other
	 * kind are never mature.
	 */
	public static boolean isCropMature(World world, BlockPos pos, BlockState state) {
		Block block = state.func_177230_c();
		if (block instanceof CropsBlock) {
			CropsBlock crop = (CropsBlock) block;
			return crop.func_185525_y(state);
		} else if (block instanceof IGrowable) {
			IGrowable igrow = (IGrowable) block;
			return !igrow.func_176473_a(world, pos, state, isClientSide(world));
		} else
			return false;
	}

	/**
	 * Returns null for blocks with no known reset state, so callers must check. The berry bush
	 * goes back to 1, not 0.
	 */
	public static BlockState getResetState(BlockState sta) {
		Block block = sta.func_177230_c();
		if (block instanceof CropsBlock) {
			CropsBlock crop = (CropsBlock) block;
			return (crop.func_185528_e(0));
		} else if (block instanceof CocoaBlock)
			return ((BlockState) sta.func_206870_a(CocoaBlock.field_176501_a, 0));
		else if (block instanceof SweetBerryBushBlock)
			return ((BlockState) sta.func_206870_a(SweetBerryBushBlock.field_220125_a, 1));
		else
			return null;
	}

	public static MathUtil.EntityRayTrace rayTraceFromPlayer(PlayerEntity player, int len, boolean hitLiquid) {
		// The requested length is extended by the player's reach.
		len += getReachDistance(player);
		MathUtil.Vec3 look = getDirection(player);
		double d1 = player.func_226277_ct_();
		double d2 = player.func_226278_cu_() + player.func_70047_e();
		double d3 = player.func_226281_cx_();
		MathUtil.Vec3 start = new MathUtil.Vec3(d1, d2, d3);
		MathUtil.Vec3 end = new MathUtil.Vec3(d1 + look.x * len, d2 + look.y * len,
				d3 + look.z * len);
		// The negated hitLiquid is also passed on.
		return rayTrace(player, start, end, hitLiquid, !hitLiquid, false);
	}

	public static Direction getNearestDirection(double x, double y, double z) {
		// Components are narrowed to float before comparison.
		return getNearestDirection((float) x, (float) y, (float) z);
	}

	public static Direction getNearestDirection(float x, float y, float z) {
		Direction result = Direction.NORTH;
		float best = Float.MIN_VALUE;
		for (Direction dir : Direction.values()) {
			float dot = x * dir.func_176730_m().func_177958_n() + y * dir.func_176730_m().func_177956_o()
					+ z * dir.func_176730_m().func_177952_p();
			if (dot > best) {
				best = dot;
				result = dir;
			}
		}
		return result;
	}

	/*
	 * Ray tracing through blocks, and box overlap and collision checks.
	 */

	public static EntityRayTrace rayTrace(Entity parEntity, Vec3 parFrom, Vec3 parTo, boolean parHitLiquid, boolean parVertical)
	{
		// When no block reader resolves, a cache spanning both endpoints is built. The cast
		// truncates toward zero, but the one-block pad still covers the floored cell: -3.4 becomes
		// -3, and -3 - 1 = -4.
		IBlockReader ibiv = resolveBlockReader(parEntity);
		if (ibiv == null)
			ibiv = new ChunkCache(parEntity.field_70170_p, (int)parFrom.x - 1,
												 (int)parFrom.y - 1,
												 (int)parFrom.z - 1,
												 (int)parTo.x + 1,
												 (int)parTo.y + 1,
												 (int)parTo.z + 1, 0, false);
		return rayTrace(parEntity.field_70170_p, ibiv, parFrom, parTo, parHitLiquid, parVertical);
	}

	public static EntityRayTrace rayTrace(Entity parEntity, Vec3 parFrom, Vec3 parTo, boolean parHitLiquid, boolean parVertical, boolean parTransparent)
	{
		// Uses DEFAULT_BOX as the moving box.
		return rayTrace(parEntity, parFrom, parTo, parHitLiquid, parVertical, parTransparent, DEFAULT_BOX);
	}

	public static EntityRayTrace rayTrace(Entity parEntity, Vec3 parFrom, Vec3 parTo, boolean parHitLiquid, boolean parVertical, AxisAlignedBB parCollisionBox)
	{
		// Transparent cells are not skipped.
		return rayTrace(parEntity, parFrom, parTo, parHitLiquid, parVertical, false, parCollisionBox);
	}

	public static EntityRayTrace rayTrace(Entity parEntity, Vec3 parFrom, Vec3 parTo, boolean parHitLiquid, boolean parVertical, boolean parTransparent, AxisAlignedBB parCollisionBox)
	{
		IBlockReader ibiv = resolveBlockReader(parEntity);
		if (ibiv == null)
			ibiv = new ChunkCache(parEntity.field_70170_p, (int)parFrom.x - 1,
												 (int)parFrom.y - 1,
												 (int)parFrom.z - 1,
												 (int)parTo.x + 1,
												 (int)parTo.y + 1,
												 (int)parTo.z + 1, 0, false);
		return rayTrace(parEntity.field_70170_p, ibiv, parFrom, parTo, parHitLiquid, parVertical, parTransparent, parCollisionBox);
	}

	public static EntityRayTrace rayTrace(World parWorld, Vec3 parFrom, Vec3 parTo, boolean parHitLiquid, boolean parVertical)
	{
		IBlockReader ibiv = new ChunkCache(parWorld, (int)parFrom.x - 1,
																(int)parFrom.y - 1,
																(int)parFrom.z - 1,
																(int)parTo.x + 1,
																(int)parTo.y + 1,
																(int)parTo.z + 1, 0, false);
		return rayTrace(parWorld, ibiv, parFrom, parTo, parHitLiquid, parVertical);
	}

	public static EntityRayTrace rayTrace(World parWorld, IBlockReader parBlockView, Vec3 parFrom, Vec3 parTo, boolean parHitLiquid, boolean parVertical)
	{
		return rayTrace(parWorld, parBlockView, parFrom, parTo, parHitLiquid, parVertical, false);
	}

	public static EntityRayTrace rayTrace(World parWorld, IBlockReader parBlockView, Vec3 parFrom, Vec3 parTo, boolean parHitLiquid, boolean parVertical, boolean parTransparent)
	{
		return rayTrace(parWorld, parBlockView, parFrom, parTo, parHitLiquid, parVertical, parTransparent, DEFAULT_BOX);
	}

	/**
	 * Steps from parFrom toward parTo and reports the first sample whose moving box overlaps a
	 * block box. On a hit, parFrom itself is overwritten with the hit point and becomes rt.hitVec,
	 * so the caller's start vector changes.
	 */
	public static EntityRayTrace rayTrace(World parWorld, IBlockReader parBlockView, Vec3 parFrom, Vec3 parTo, boolean parHitLiquid, boolean parVertical, boolean parTransparent, AxisAlignedBB parCollisionBox)
	{
		EntityRayTrace rt = new EntityRayTrace(parFrom.copy());
		List<AxisAlignedBB> l = new ArrayList<>();
		AxisAlignedBB aabb = EMPTY_BOX;
		BlockPos.Mutable mbp = new BlockPos.Mutable(0, 0, 0);
		Block b = Blocks.field_150350_a;
		BlockState ibs = b.func_176223_P();
		boolean transparent = false;
		boolean ignore = false;
		Vec3 v = getDirection(parFrom, parTo);
		float f = 0.33F;
		// The step is a third of the box's x extent, with a floor of 0.05. For example, a width of
		// 0.6 gives 0.198, so a distance of 2.0 gives i = 10.
		float f1 = (float)(parCollisionBox.field_72336_d - parCollisionBox.field_72340_a) * f;
		if (f1 < 0.05F) f1 = 0.05F;
		int i = (int)(distance(parFrom, parTo) / f1);
		// Paths shorter than one step report no hit, and hitVec stays a copy of parFrom.
		if (i <= 0) return rt;
		float a = 0.0F;
		// sideHit comes from the overall ray direction, not from the face actually touched.
		Direction sid = getNearestDirection(v.x, v.y, v.z);
		// The loop counts i down to 0 inclusive, so it takes i+1 samples, and the first sample is
		// one step past parFrom.
		for (; i >= 0; i--)
		{
			a += f1;
			double x = parFrom.x + v.x * (double)a;
			double y = parFrom.y + v.y * (double)a;
			double z = parFrom.z + v.z * (double)a;
			int bx = MathHelper.func_76128_c(x);
			int by = MathHelper.func_76128_c(y);
			int bz = MathHelper.func_76128_c(z);
			// Block state, boxes and flags are read only when a sample enters a new cell. They are
			// reused while the sample stays in that cell.
			if (!MathUtil.isSameBlockPos(mbp, bx, by, bz))
			{
				mbp.func_181079_c(bx, by, bz);
				ibs = parBlockView.func_180495_p(mbp);
				b = ibs.func_177230_c();
				if (!isEmptyBlock(b))
				{
					ignore = false;
					transparent = isSolidMaterial(ibs);
					aabb = new AxisAlignedBB((double)bx,(double)by,(double)bz,(double)(bx + 1),(double)(by + 1),(double)(bz + 1));
					l = getCollisionBoxes(parWorld, ibs, mbp);
				}
				else
				{
					ignore = true;
				}
			}
			// This skips empty cells, cells passing isSolidMaterial when parTransparent is set,
			// and, with parVertical but no liquid hits, cells that have no collision boxes.
			if (ignore
				|| (parTransparent && transparent)
				|| (parVertical && !parHitLiquid && l.isEmpty())
			)
				continue;
			// When liquid hits are wanted, a non-empty cell with no collision boxes is tested as
			// its whole unit cube.
			if (parHitLiquid && l.isEmpty())
			{
				if (boxOverlaps(aabb
					,x + parCollisionBox.field_72340_a
					,y + parCollisionBox.field_72338_b
					,z + parCollisionBox.field_72339_c
					,x + parCollisionBox.field_72336_d
					,y + parCollisionBox.field_72337_e
					,z + parCollisionBox.field_72334_f)
				) {
					parFrom.x = x;
					parFrom.y = y;
					parFrom.z = z;
					rt.hitVec     = parFrom;
					rt.blockPos   = mbp;
					rt.sideHit    = sid;
					rt.hit        = true;
					return rt;
				}
				else {
					// While nothing is hit, hitVec follows the last sample tested.
					rt.hitVec.x   = x;
					rt.hitVec.y   = y;
					rt.hitVec.z   = z;
				}
			} else {
				// Collision boxes are relative to the block origin, so the bx/by/bz offsets are
				// added.
				for (int j = l.size() - 1; j >= 0; j--)
				{
					aabb = l.get(j);
					if (boxesOverlap(bx + aabb.field_72340_a,
													 by + aabb.field_72338_b,
													 bz + aabb.field_72339_c,
													 bx + aabb.field_72336_d,
													 by + aabb.field_72337_e,
													 bz + aabb.field_72334_f,
													 x + parCollisionBox.field_72340_a,
													 y + parCollisionBox.field_72338_b,
													 z + parCollisionBox.field_72339_c,
													 x + parCollisionBox.field_72336_d,
													 y + parCollisionBox.field_72337_e,
													 z + parCollisionBox.field_72334_f))
					{
						parFrom.x     = x;
						parFrom.y     = y;
						parFrom.z     = z;
						rt.hitVec     = parFrom;
						rt.blockPos   = mbp;
						rt.sideHit    = sid;
						rt.hit        = true;
						return rt;
					}
					else {
						rt.hitVec.x   = x;
						rt.hitVec.y   = y;
						rt.hitVec.z   = z;
					}
				}
			}
		}
		return rt;
	}

	public static boolean hasCollisionAlong(IBlockReader parBlockView, Vec3 parFrom, Vec3 parTo, boolean parHitLiquid, AxisAlignedBB parCollisionBox)
	{
		return hasCollisionAlong(parBlockView, parFrom, parTo, parHitLiquid, parCollisionBox, false);
	}

	public static boolean hasCollisionAlong(IBlockReader parBlockView, Vec3 parFrom, Vec3 parTo, boolean parHitLiquid, AxisAlignedBB parCollisionBox, boolean parConsiderDoors)
	{
		boolean ignore = false;
		boolean liquid = false;
		// The sample point is the bottom of the moving box. d is half its x extent and h is its
		// height.
		double d = (parCollisionBox.field_72336_d - parCollisionBox.field_72340_a) / 2D;
		double h = parCollisionBox.field_72337_e - parCollisionBox.field_72338_b;
		double f5 = (parCollisionBox.field_72334_f - parCollisionBox.field_72339_c) / 2D;
		AxisAlignedBB aabb = EMPTY_BOX;
		BlockPos.Mutable mbp = new BlockPos.Mutable(0, 0, 0);
		Block b = Blocks.field_150350_a;
		BlockState ibs = b.func_176223_P();
		Vec3 v = getDirection(parFrom, parTo);
		float f = 0.33F;
		float f1 = (float)(parCollisionBox.field_72336_d - parCollisionBox.field_72340_a) * f;
		if (f1 < 0.05F) f1 = 0.05F;
		float f2 = distance(parFrom, parTo);
		// Coincident endpoints never collide.
		if (f2 <= 0.0F) return false;
		for (float f3 = 0.0F; f3 < f2; f3 += f1)
		{
			// f4 is the fraction of the distance covered, in [0, 1). For example, a distance of
			// 2.0 with a step of 0.198 samples f3 = 0, 0.198, and so on up to 1.98.
			float f4     = f3 / f2;
			double x = parFrom.x + v.x * (double)f4;
			double y = parFrom.y + v.y * (double)f4;
			double z = parFrom.z + v.z * (double)f4;
			int bx = MathHelper.func_76128_c(x);
			int by = MathHelper.func_76128_c(y);
			int bz = MathHelper.func_76128_c(z);
			if (!MathUtil.isSameBlockPos(mbp, bx, by, bz))
			{
				mbp.func_181079_c(bx, by, bz);
				ibs = parBlockView.func_180495_p(mbp);
				b = ibs.func_177230_c();
				if ((!isEmptyBlock(b) && !parConsiderDoors) || !BlockTypes.isSolid(b))
				{
					ignore = false;
					if (parHitLiquid && isFluidBlocking(parBlockView, ibs, mbp)) {
						aabb = EMPTY_BOX;
					} else {
						aabb = getCollisionBox(parBlockView, ibs, mbp);
					}
				}
				else
				{
					ignore = true;
				}
			}
			// A null collision box means the cell never blocks.
			if (!ignore
				&& aabb != null
				&& boxesOverlap(x - d
					,y
					,z - d
					,x + d
					,y + h
					,z + d
					,bx + aabb.field_72340_a
					,by + aabb.field_72338_b
					,bz + aabb.field_72339_c
					,bx + aabb.field_72336_d
					,by + aabb.field_72337_e
					,bz + aabb.field_72334_f)
			) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns false for the three listed materials and for any material where func_76218_k is
	 * true.
	 */
	public static boolean isSolidMaterial(BlockState parBs)
	{
		Material mat = parBs.func_185904_a();
		return mat != Material.field_151570_A
				&& mat != Material.field_151596_z
				&& mat != Material.field_151590_u
				&& !mat.func_76218_k();
	}

	/**
	 * The comparisons are strict, so boxes that only share a face, such as x in [0,1] and [1,2],
	 * do not overlap.
	 */
	public static boolean boxesOverlap(double parAx1, double parAy1, double parAz1, double parAx2, double parAy2, double parAz2,
																		 double parBx1, double parBy1, double parBz1, double parBx2, double parBy2, double parBz2)
	{
		return parAx1 < parBx2 && parAx2 > parBx1
				&& parAy1 < parBy2 && parAy2 > parBy1
				&& parAz1 < parBz2 && parAz2 > parBz1;
	}

	public static boolean boxOverlaps(AxisAlignedBB parAabb, double parBx1, double parBy1, double parBz1, double parBx2, double parBy2, double parBz2)
	{
		return parAabb.field_72340_a < parBx2 && parAabb.field_72336_d > parBx1
				&& parAabb.field_72338_b < parBy2 && parAabb.field_72337_e > parBy1
				&& parAabb.field_72339_c < parBz2 && parAabb.field_72334_f > parBz1;
	}

	/**
	 * Static helpers for box tests, scans of the blocks around a position, and flat block placement.
	 * The class is final and holds no state.
	 */

    /**
     * Strict comparisons on all three axes, so boxes that only share a face or an edge do not
     * intersect.
     */
    public static boolean intersects(AxisAlignedBB first, AxisAlignedBB second)
    {
        return first.field_72340_a < second.field_72336_d && first.field_72336_d > second.field_72340_a &&
                first.field_72338_b < second.field_72337_e && first.field_72337_e > second.field_72338_b &&
                first.field_72339_c < second.field_72334_f && first.field_72334_f > second.field_72339_c;
    }

    /**
     * Horizontal-only form of the strict test. Touching edges do not count.
     */
    public static boolean intersects(double x1, double z1, double x2, double z2,
                                     double x1b, double z1b, double x2b, double z2b)
    {
        return x1 < x2b && x2 > x1b && z1 < z2b && z2 > z1b;
    }

    /**
     * Inclusive form. Boxes that only touch on a face or an edge still overlap.
     */
    public static boolean overlaps(double x1, double y1, double z1, double x2, double y2, double z2,
                                   double x1b, double y1b, double z1b, double x2b, double y2b, double z2b)
    {
        return x1 <= x2b && x2 >= x1b && y1 <= y2b && y2 >= y1b && z1 <= z2b && z2 >= z1b;
    }

    public static boolean overlaps(AxisAlignedBB box, double x1b, double y1b, double z1b, double x2b, double y2b, double z2b)
    {
        return box.field_72340_a <= x2b && box.field_72336_d >= x1b && box.field_72338_b <= y2b && box.field_72337_e >= y1b && box.field_72339_c <= z2b && box.field_72334_f >= z1b;
    }

    public static boolean overlaps(AxisAlignedBB first, AxisAlignedBB second)
    {
        return first.field_72340_a <= second.field_72336_d && first.field_72336_d >= second.field_72340_a &&
                first.field_72338_b <= second.field_72337_e && first.field_72337_e >= second.field_72338_b &&
                first.field_72339_c <= second.field_72334_f && first.field_72334_f >= second.field_72339_c;
    }

    /**
     * Horizontal-only inclusive test. Touching edges count as overlap.
     */
    public static boolean overlaps(double x1, double z1, double x2, double z2, double x1b, double z1b, double x2b, double z2b)
    {
        return x1 <= x2b && x2 >= x1b && z1 <= z2b && z2 >= z1b;
    }

    public static boolean hasCollisionNear(IBlockReader reader, BlockPos pos, Entity entity)
    {
        // ex is passed on as the extent for both X and Z, and ey as the vertical extent.
        AxisAlignedBB axisalignedbb = entity.func_174813_aQ();
        float ex = (float)(axisalignedbb.field_72336_d - axisalignedbb.field_72340_a);
        float ey = (float)(axisalignedbb.field_72337_e - axisalignedbb.field_72338_b);
        return hasCollisionNear(entity.field_70170_p, reader, pos, ex, ey);
    }

    public static boolean hasCollisionNear(World world, IBlockReader reader, BlockPos pos, AxisAlignedBB axisalignedbb)
    {
        float ex = (float)(axisalignedbb.field_72336_d - axisalignedbb.field_72340_a);
        float ey = (float)(axisalignedbb.field_72337_e - axisalignedbb.field_72338_b);
        return hasCollisionNear(world, reader, pos, ex, ey);
    }

    /**
     * Builds a ChunkCache around pos (level 0, last flag false) and runs the scan through it
     * instead of the world.
     */
    public static boolean hasCollisionNear(World world, BlockPos pos, float ex, float ey)
    {
        // blocks around pos
        int radiusXZ = MathHelper.func_76141_d(ex);
        int radiusY = MathHelper.func_76141_d(ey);
        int x0 = pos.func_177958_n();
        int y0 = pos.func_177956_o();
        int z0 = pos.func_177952_p();
        int minX = x0 - radiusXZ;
        int minY = y0 - radiusY;
        int minZ = z0 - radiusXZ;
        int maxX = x0 + radiusXZ;
        int maxY = y0 + radiusY;
        int maxZ = z0 + radiusXZ;

        // reader over the surrounding region
        IBlockReader reader = new ChunkCache(world, minX, minY, minZ, maxX, maxY, maxZ, 0, false);

        return hasCollisionNear(world, reader, pos, ex, ey);
    }

    public static boolean hasCollisionNear(World world, IBlockReader reader, BlockPos pos, float ex, float ey)
    {
        // blocks around pos
        int radiusXZ = MathHelper.func_76141_d(ex);
        int radiusY = MathHelper.func_76141_d(ey);
        int x0 = pos.func_177958_n();
        int y0 = pos.func_177956_o();
        int z0 = pos.func_177952_p();
        int minX = x0 - radiusXZ;
        int minY = y0 - radiusY;
        int minZ = z0 - radiusXZ;
        int maxX = x0 + radiusXZ;
        int maxY = y0 + radiusY;
        int maxZ = z0 + radiusXZ;

        // starting point for thing
        x0 = (int)(x0 - ex);
        z0 = (int)(z0 - ex);

        // One mutable position is reused for every probe so the loops allocate nothing per block.
        BlockPos.Mutable mutable = new BlockPos.Mutable();
        // Only levels y0 through y0 + radiusY are scanned, top first. The first position with a
        // non-null collision box ends the scan with true.
        for (int dy = radiusY; dy >= 0; --dy)
        {
            for (int dx = radiusXZ; dx >= 0; --dx)
            {
                for (int dz = radiusXZ; dz >= 0; --dz)
                {
                    // mutable.setPos(posX, posY, posZ)
                    mutable.func_181079_c(x0 + dx, y0 + dy, z0 + dz);
                    if (getCollisionBox(reader, mutable) != null)
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static boolean hasSolidBlockNear(IBlockReader reader, BlockPos pos, Entity entity)
    {
        AxisAlignedBB axisalignedbb = entity.func_174813_aQ();
        float ex = (float)(axisalignedbb.field_72336_d - axisalignedbb.field_72340_a);
        float ey = (float)(axisalignedbb.field_72337_e - axisalignedbb.field_72338_b);
        return hasSolidBlockNear(entity.field_70170_p, reader, pos, ex, ey);
    }

    public static boolean hasSolidBlockNear(World world, IBlockReader reader, BlockPos pos, AxisAlignedBB axisalignedbb)
    {
        float ex = (float)(axisalignedbb.field_72336_d - axisalignedbb.field_72340_a);
        float ey = (float)(axisalignedbb.field_72337_e - axisalignedbb.field_72338_b);
        return hasSolidBlockNear(world, reader, pos, ex, ey);
    }

    /**
     * Cache bounds use truncated extents. For example, ex = 1.5 gives x0 - 1 through x0 + 1.
     */
    public static boolean hasSolidBlockNear(World world, BlockPos pos, float ex, float ey)
    {
        // blocks around pos
        int x0 = pos.func_177958_n();
        int y0 = pos.func_177956_o();
        int z0 = pos.func_177952_p();
        int minX = x0 - (int)ex;
        int minY = y0 - (int)ey;
        int minZ = z0 - (int)ex;
        int maxX = x0 + (int)ex;
        int maxY = y0 + (int)ey;
        int maxZ = z0 + (int)ex;

        // reader over the surrounding region
        IBlockReader reader = new ChunkCache(world, minX, minY, minZ, maxX, maxY, maxZ, 0, false);

        return hasSolidBlockNear(world, reader, pos, ex, ey);
    }

    public static boolean hasSolidBlockNear(World world, IBlockReader reader, BlockPos pos, float ex, float ey)
    {
        // blocks around pos
        int x0 = pos.func_177958_n();
        int y0 = pos.func_177956_o();
        int z0 = pos.func_177952_p();
        int radiusXZ = MathHelper.func_76123_f(ex);
        int radiusY = MathHelper.func_76123_f(ey);

        int minX = x0 - radiusXZ;
        int minY = y0 - radiusY;
        int minZ = z0 - radiusXZ;
        int maxX = x0 + radiusXZ;
        int maxY = y0 + radiusY;
        int maxZ = z0 + radiusXZ;

        // starting point for thing
        x0 -= radiusXZ;
        z0 -= radiusXZ;

        BlockPos.Mutable mutable = new BlockPos.Mutable(0, 0, 0);
        for (int dy = radiusY; dy >= 0; --dy)
        {
            for (int dx = radiusXZ; dx >= 0; --dx)
            {
                for (int dz = radiusXZ; dz >= 0; --dz)
                {
                    // mutable.setPos(posX, posY, posZ)
                    mutable.func_181079_c(x0 + dx, y0 + dy, z0 + dz);
                    BlockState bstate = reader.func_180495_p(mutable);

                    // The first position that isFluidBlocking accepts returns true. If none does,
                    // the result is false.
                    if (isFluidBlocking(reader, bstate, mutable))
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * True if the block is empty, carries the tag field_206952_E, or has material field_151582_l.
     * world and pos do not affect the result.
     */
    public static boolean isSupportingBlock(IBlockReader world, BlockPos pos, BlockState bstate)
    {
        Block block = bstate.func_177230_c();
        return isEmptyBlock(block) ||
                (block.func_203417_a(BlockTags.field_206952_E) ||
                        (bstate.func_185904_a() == Material.field_151582_l));
    }

    /**
     * LeavesBlock instances match outright. Other blocks match by material field_151584_j or the
     * same tag as isSupportingBlock.
     */
    public static boolean isLeafOrFoliage(BlockState bstate)
    {
        Block block = bstate.func_177230_c();
        if (block instanceof LeavesBlock)
        {
            return true;
        }
        else
        {
            Material material = bstate.func_185904_a();

            return (material == Material.field_151584_j) ||
                    (block.func_203417_a(BlockTags.field_206952_E));
        }
    }

    public static void placeCircle(World world, BlockPos pos, BlockState bstate, int diameter)
    {
        // The world doubles as the reader, and movementFlags defaults to 0.
        placeCircle(world, world, pos, bstate, diameter, 0);
    }

    public static void placeCircle(World world, IBlockReader reader, BlockPos pos, BlockState bstate, int diameter)
    {
        placeCircle(world, reader, pos, bstate, diameter, 0);
    }

    /**
     * First fills a diameter-by-diameter square on level j, then adds mirrored bulges past each of
     * its four sides to round it off. A zero or negative diameter places nothing, since every loop
     * bound is then at most 0.
     */
    public static void placeCircle(World world, IBlockReader reader, BlockPos pos, BlockState bstate, int diameter, int movementFlags)
    {
        int i = pos.func_177958_n();
        int j = pos.func_177956_o();
        int k = pos.func_177952_p();
        // fx and fz put the square's corner so it centres on pos. Diameter 5 at i = 10 covers
        // 8..12. Diameter 4 covers 8..11, one block further toward the positive side than toward
        // the negative.
        int fx = i - Math.abs(diameter) / 2;
        int fz = k - Math.abs(diameter) / 2;

        BlockPos.Mutable mutable = new BlockPos.Mutable(0, 0, 0);
        boolean flag = diameter % 2 != 0;

        // placing squares
        if (reader instanceof ChunkCache)
        {
            ChunkCache chunkcache = (ChunkCache)reader;

            for (int x = 0; x < diameter; ++x)
            {
                for (int z = 0; z < diameter; ++z)
                {
                    chunkcache.setBlockState(mutable.func_181079_c(fx + x, j, fz + z), bstate, 2, movementFlags);
                }
            }
        }
        else
        {
            for (int x = 0; x < diameter; ++x)
            {
                for (int z = 0; z < diameter; ++z)
                {
                    world.func_180501_a(mutable.func_181079_c(fx + x, j, fz + z), bstate, 2);
                }
            }
        }

        // starting
        int left = diameter / 2;
        int t = left;
        // f is a float so t / f is a true division. Integer division would make 3 / 4 zero and
        // flatten the bulges.
        float f = left;
        float c = 0.0F;
        int cFloor, ti;
        int e = diameter - 1;

        if (reader instanceof ChunkCache)
        {
            ChunkCache chunkcache = (ChunkCache)reader;

            // For each column ti in from the edge, c grows by t / f, and t / f is never more than
            // 1. cFloor is how many blocks that column bulges past the square. Diameter 8 gives
            // depths 1, 1, 2, 2 toward the centre. Diameter 5 gives 1, 1, which turns the square
            // into a 7-by-7 shape without corners.
            for (ti = 0; ti < left; ++ti)
            {
                c += t / f;
                --t;
                cFloor = (int)c;
                for (int z = 0; z < cFloor; ++z)
                {
                    // top left
                    chunkcache.setBlockState(mutable.func_181079_c(fx + ti, j, fz + z - cFloor), bstate, 2, movementFlags);
                    // top right
                    chunkcache.setBlockState(mutable.func_181079_c(fx + e - ti, j, fz + z - cFloor), bstate, 2, movementFlags);
                    // bottom left
                    chunkcache.setBlockState(mutable.func_181079_c(fx + ti, j, fz + e - z + cFloor), bstate, 2, movementFlags);
                    // bottom right
                    chunkcache.setBlockState(mutable.func_181079_c(fx + e - ti, j, fz + e - z + cFloor), bstate, 2, movementFlags);

                    // top left
                    chunkcache.setBlockState(mutable.func_181079_c(fx + z - cFloor, j, fz + ti), bstate, 2, movementFlags);
                    // bottom left
                    chunkcache.setBlockState(mutable.func_181079_c(fx + z - cFloor, j, fz + e - ti), bstate, 2, movementFlags);
                    // top right
                    chunkcache.setBlockState(mutable.func_181079_c(fx + e - z + cFloor, j, fz + ti), bstate, 2, movementFlags);
                    // bottom right
                    chunkcache.setBlockState(mutable.func_181079_c(fx + e - z + cFloor, j, fz + e - ti), bstate, 2, movementFlags);

                    // extra
                    if (flag)
                    {
                        chunkcache.setBlockState(mutable.func_181079_c(fx + left, j, fz + -cFloor), bstate, 2, movementFlags);
                        chunkcache.setBlockState(mutable.func_181079_c(fx + left, j, fz + e + cFloor), bstate, 2, movementFlags);
                        chunkcache.setBlockState(mutable.func_181079_c(fx + -cFloor, j, fz + left), bstate, 2, movementFlags);
                        chunkcache.setBlockState(mutable.func_181079_c(fx + e + cFloor, j, fz + left), bstate, 2, movementFlags);
                    }
                }
            }
        }
        else
        {
            for (ti = 0; ti < left; ++ti)
            {
                c += t / f;
                --t;
                cFloor = (int)c;
                for (int z = 0; z < cFloor; ++z)
                {
                    // top left
                    world.func_180501_a(mutable.func_181079_c(fx + ti, j, fz + z - cFloor), bstate, 2);
                    // top right
                    world.func_180501_a(mutable.func_181079_c(fx + e - ti, j, fz + z - cFloor), bstate, 2);
                    // bottom left
                    world.func_180501_a(mutable.func_181079_c(fx + ti, j, fz + e - z + cFloor), bstate, 2);
                    // bottom right
                    world.func_180501_a(mutable.func_181079_c(fx + e - ti, j, fz + e - z + cFloor), bstate, 2);

                    // top left
                    world.func_180501_a(mutable.func_181079_c(fx + z - cFloor, j, fz + ti), bstate, 2);
                    // bottom left
                    world.func_180501_a(mutable.func_181079_c(fx + z - cFloor, j, fz + e - ti), bstate, 2);
                    // top right
                    world.func_180501_a(mutable.func_181079_c(fx + e - z + cFloor, j, fz + ti), bstate, 2);
                    // bottom right
                    world.func_180501_a(mutable.func_181079_c(fx + e - z + cFloor, j, fz + e - ti), bstate, 2);

                    // extra
                    if (flag)
                    {
                        world.func_180501_a(mutable.func_181079_c(fx + left, j, fz + -cFloor), bstate, 2);
                        world.func_180501_a(mutable.func_181079_c(fx + left, j, fz + e + cFloor), bstate, 2);
                        world.func_180501_a(mutable.func_181079_c(fx + -cFloor, j, fz + left), bstate, 2);
                        world.func_180501_a(mutable.func_181079_c(fx + e + cFloor, j, fz + left), bstate, 2);
                    }
                }
            }
        }
    }

    public static void placeRingPair(World world, BlockPos pos, BlockState sc, int sRadius, BlockState fc, int fRadius)
    {
        // The world doubles as the reader, and movementFlags defaults to 0.
        placeRingPair(world, world, pos, sc, sRadius, fc, fRadius, 0);
    }

    public static void placeRingPair(World world, IBlockReader reader, BlockPos pos, BlockState sc, int sRadius, BlockState fc, int fRadius)
    {
        placeRingPair(world, reader, pos, sc, sRadius, fc, fRadius, 0);
    }

	/**
	 * These are static block-placing helpers. When cacheIn is a ChunkCache the writes go to it;
	 * otherwise they go straight to worldIn.
	 */

	/** round disc on one layer, each block randomly one of two states */
	public static void placeRingPair(World worldIn, IBlockReader cacheIn, BlockPos lPos,
			BlockState stateA, int cSize, BlockState stateB, int major, int iFlag) {
		final int x=lPos.func_177958_n();
	    final int y=lPos.func_177956_o();
	    final int z=lPos.func_177952_p();
	    // The square starts half of |cSize| before the centre. cSize 5 at x 10 covers 8..12; cSize
	    // 4 covers 8..11. A zero or negative cSize places nothing.
	    int xn = (x-Math.abs(cSize)/2);
	    int zn = (z-Math.abs(cSize)/2);
	    // One mutable position is reset and reused for every placement.
	    BlockPos.Mutable mPos = new BlockPos.Mutable(0, 0, 0);
   		boolean fix = (cSize%2 != 0);
   		// The draws come from the Random held by worldIn, even when the blocks go to a ChunkCache.
   		BlockState sta;Random rand = worldIn.field_73012_v;
		//square
   	    if (cacheIn instanceof ChunkCache) {
	   	 	ChunkCache cache = (ChunkCache)cacheIn; 
	   	    for (int d =0;d<cSize;d++) {
	   	    	for (int c = 0; c<cSize; c++) {
	   	    		// stateB is chosen with chance 1/major: major 1 always gives stateB, and major
	   	    		// must be positive or nextInt throws.
	   	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
	   	    		// The random draw happens even when the chosen state is null and nothing is
	   	    		// placed, so a null state still uses up draws.
	   	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+d, y, zn+c), sta, 2, iFlag);
	   	    	}
	   	    }
   	    } else {
   	    	for (int d =0;d<cSize;d++) {
	   	    	for (int c = 0; c<cSize; c++) {
	   	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
	   	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+d, y, zn+c), sta, 2);
	   	    	}
	   	    }
   	    }
   	    //rounded bulges outside the square's sides
   	    int w = cSize/2, o = cSize - 1;
   	    // div is w, which is 0 when cSize is below 2. The bulge loop then runs no times, so that
   	    // zero is never divided by.
   	    float val = 0f, div = w;
   	    int inc = w, v;
   	   	if (cacheIn instanceof ChunkCache) {
	   	 	ChunkCache cache = (ChunkCache)cacheIn; 
    	    for (int h = 0; h < w; h++) {
    	    	// val adds inc/w for each column, with inc falling from w, and v is its floor, so
    	    	// the bulge gets deeper towards the middle. For cSize 8 (w 4), v runs 1, 1, 2, 2
    	    	// (val 1, 1.75, 2.25, 2.5).
    	    	val+=(float)inc/div;
    	    	inc--;
    	    	v=(int)val;
    	    	// The bulge for column h lies just outside the square, at offsets -v..-1 before it
    	    	// and o+1..o+v after it. The eight placements mirror it onto all four sides, using
    	    	// h and o-h for both axes.
    	    	for(int f = 0; f < v; f++) {
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+h, y, zn+f-v), sta, 2, iFlag);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+o-h, y, zn+f-v), sta, 2, iFlag);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+h, y, zn+o-f+v), sta, 2, iFlag);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+o-h, y, zn+o-f+v), sta, 2, iFlag);
    	    		
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+f-v, y, zn+h), sta, 2, iFlag);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+f-v, y, zn+o-h), sta, 2, iFlag);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+o+ -f+v, y, zn+h), sta, 2, iFlag);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+o+ -f+v, y, zn+o-h), sta, 2, iFlag);
    	    		// With an odd cSize, h < w never reaches the centre line xn+w from either end,
    	    		// so each side gets an extra block there at distance v past the square.
    	    		if (fix) {
    	    			sta = (rand.nextInt(major) > 0)? stateA : stateB;
        	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+w, y, zn-v), sta, 2, iFlag); 	
        	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
        	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+w, y, zn+o+v), sta, 2, iFlag); 
        	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
        	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn-v, y, zn+w), sta, 2, iFlag); 	
        	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
        	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+o+v, y, zn+w), sta, 2, iFlag); 
    	    		}
    	    	}
    	    }
   	    } else {
    	    for (int h = 0; h < w; h++) {
    	    	val+=(float)inc/div;
    	    	inc--;
    	    	v=(int)val;
    	    	for(int f = 0; f < v; f++) {
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+h, y, zn+f-v), sta, 2);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+o-h, y, zn+f-v), sta, 2);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+h, y, zn+o-f+v), sta, 2);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+o-h, y, zn+o-f+v), sta, 2);
    	    		
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+f-v, y, zn+h), sta, 2);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+f-v, y, zn+o-h), sta, 2);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+o+ -f+v, y, zn+h), sta, 2);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+o+ -f+v, y, zn+o-h), sta, 2);
    	    		if (fix) {
    	    			sta = (rand.nextInt(major) > 0)? stateA : stateB;
        	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+w, y, zn-v), sta, 2); 	
        	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
        	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+w, y, zn+o+v), sta, 2); 
        	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
        	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn-v, y, zn+w), sta, 2); 	
        	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
        	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+o+v, y, zn+w), sta, 2); 
    	    		}
    	    	}
    	    }
	    }
   	}
	
	/** box centred on x/z, same size on all axes */
	public static void fillBlocks(World worldIn, BlockPos lPos, BlockState state, int cSize) {
		// The reader is worldIn itself and iFlag is 0.
		fillBlocks(worldIn, worldIn, lPos, state, cSize, cSize, cSize, 0);
	}
	/** box centred on x/z, same size on all axes */
	public static void fillBlocks(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState state, int cSize) {
		fillBlocks(worldIn, cacheIn, lPos, state, cSize, cSize, cSize, 0);
	}
	
	/** box centred on x/z, same size on all axes, iFlag is passed to the cache */
	public static void fillBlocks(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState state, int cSize, int iFlag) {
		fillBlocks(worldIn, cacheIn, lPos, state, cSize, cSize, cSize, iFlag);
	}
	
	/** box centred on x/z */
	public static void fillBlocks(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState state, int xm, int ym, int zm) {
		fillBlocks(worldIn, cacheIn, lPos, state, xm, ym, zm, 0);
	}
	
	/** box centred on x/z, iFlag is passed to the cache */
	public static void fillBlocks(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState state, int xm, int ym, int zm, int iFlag) {
		final int x=lPos.func_177958_n();
	    final int y=lPos.func_177956_o();
	    final int z=lPos.func_177952_p();
	    // The start is half the width before the centre on x and z. Even widths put the extra
	    // block on the low side: xm 4 at x 10 fills 8..11.
	    int xn = (x-Math.abs(xm)/2);
	    int zn = (z-Math.abs(zm)/2);
   		if (cacheIn instanceof ChunkCache) {  
	   	 	ChunkCache cache = (ChunkCache)cacheIn;  
	   	 	BlockPos.Mutable mPos = new BlockPos.Mutable(0, 0, 0);
		   	// For positive ym, the layers go upward from y, y itself included; ym 0 places
		   	// nothing.
		   	if (ym > 0) {
		   	    for (int d =0;d<xm;d++) {
		   	    	for (int c = 0; c<zm; c++) {
		   	    		for(int a = 0; a<ym; a++) cache.setBlockState(mPos.func_181079_c(xn+d, y+a, zn+c), state, 2, iFlag);
		   	    	}
		   	    }
		   	} else if (ym < 0) {
		   	    for (int d =0;d<xm;d++) {
		   	    	for (int c = 0; c<zm; c++) {
		   	    		for(int a = ym-1; a>=0; a--) cache.setBlockState(mPos.func_181079_c(xn+d, y+a, zn-c), state, 2, iFlag);
		   	    	}
		   	    }
		   	}
	    } else {
	   	 	BlockPos.Mutable mPos = new BlockPos.Mutable(0, 0, 0);
	   	 	if (ym > 0) {
	   	   	    for (int d =0;d<xm;d++) {
	   	   	    	for (int c = 0; c<zm; c++) {
	   	   	    		for(int a = 0; a<ym; a++) worldIn.func_180501_a(mPos.func_181079_c(xn+d, y+a, zn+c), state, 2);
	   	   	    	}
	   	   	    }
		   	} else if (ym < 0) {
		   	    for (int d =0;d<xm;d++) {
		   	    	for (int c = 0; c<zm; c++) {
		   	    		for(int a = ym-1; a>=0; a--)  worldIn.func_180501_a(mPos.func_181079_c(xn+d, y+a, zn-c), state, 2);
		   	    	}
		   	    }
		   	}
	    }
	    	

   	}
	
	/** box from the position, inclusive, same size on all axes */
	public static void fillRegion(World worldIn, BlockPos lPos, BlockState state, int cSize) {
		// The reader is worldIn itself and iFlag is 0; the box spans cSize + 1 blocks per axis.
		fillRegion(worldIn, worldIn, lPos, state, cSize, cSize, cSize, 0);
	}
	
	/** box from the position, inclusive, same size on all axes */
	public static void fillRegion(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState state, int cSize) {
		fillRegion(worldIn, cacheIn, lPos, state, cSize, cSize, cSize, 0);
	}
	
	/** box from the position, inclusive, same size on all axes, iFlag is passed to the cache */
	public static void fillRegion(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState state, int cSize, int iFlag) {
		fillRegion(worldIn, cacheIn, lPos, state, cSize, cSize, cSize, iFlag);
	}
	
	/** box from the position, inclusive; negative sizes extend the other way */
	public static void fillRegion(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState state, int xm, int ym, int zm) {
		fillRegion(worldIn, cacheIn, lPos, state, xm, ym, zm, 0);
	}
	
	/** box from the position, inclusive; negative sizes extend the other way, iFlag is passed to the cache */
	public static void fillRegion(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState state, int xm, int ym, int zm, int iFlag) {
		final int x=lPos.func_177958_n();
	    final int y=lPos.func_177956_o();
	    final int z=lPos.func_177952_p();
	    int xn = x, yn = y, zn = z;
	    // A negative size moves the start back by its magnitude, so the box still ends at the
	    // given position. For example, xm -2 at x 5 fills 3, 4 and 5.
	    if (xm < 0) {
	    	xm = Math.abs(xm);
	    	xn -= xm;
	    } if (ym < 0) {
	    	ym = Math.abs(ym);
			yn -= ym;
	    } if (zm < 0) {
	    	zm = Math.abs(zm);
	    	zn -= zm;
	    }
   		if (cacheIn instanceof ChunkCache) {  
	   		ChunkCache cache = (ChunkCache)cacheIn; 
	   		BlockPos.Mutable mPos = new BlockPos.Mutable(0, 0, 0);
	   	    // Bounds are inclusive, so each axis gets size + 1 blocks. For example, xm 2 at x 5
	   	    // fills 5, 6 and 7, and a size of 0 still fills the start block.
	   	    for (int d =0;d<=xm;d++) {
	   	    	for (int c = 0; c<=zm; c++) {
	   	    		for(int a = 0; a<=ym; a++) cache.setBlockState(mPos.func_181079_c(xn+d, yn+a, zn+c), state, 2, iFlag);
	   	    	}
	   	    }
	    } else {
	   	 	BlockPos.Mutable mPos = new BlockPos.Mutable(0, 0, 0);
	   	    for (int d =0;d<=xm;d++) {
	   	    	for (int c = 0; c<=zm; c++) {
	   	    		for(int a = 0; a<=ym; a++) worldIn.func_180501_a(mPos.func_181079_c(xn+d, yn+a, zn+c), state, 2);
	   	    	}
	   	    }
	    }
   	}
	
	/** like fill blocks, but each block randomly one of two states */
	public static void fillRandomBlocks(World worldIn, BlockPos lPos, BlockState stateA, BlockState stateB, int major, int cSize) {
		// The reader is worldIn itself and iFlag is 0.
		fillRandomBlocks(worldIn, worldIn, lPos, stateA, stateB, major, cSize, cSize, cSize, 0);
	}
	
	/** like fill blocks, but each block randomly one of two states */
	public static void fillRandomBlocks(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState stateA, BlockState stateB, int major, int cSize) {
		fillRandomBlocks(worldIn, cacheIn, lPos, stateA, stateB, major, cSize, cSize, cSize, 0);
	}
	
	/** like fill blocks, but each block randomly one of two states, iFlag is passed to the cache */
	public static void fillRandomBlocks(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState stateA, BlockState stateB, int major, int cSize, int iFlag) {
		fillRandomBlocks(worldIn, cacheIn, lPos, stateA, stateB, major, cSize, cSize, cSize, iFlag);
	}
	
	/** like fill blocks, but each block randomly one of two states */
	public static void fillRandomBlocks(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState stateA, BlockState stateB, int major, int xm, int ym, int zm) {
		fillRandomBlocks(worldIn, cacheIn, lPos, stateA, stateB, major, xm, ym, zm, 0);
	}
	
	/** like fill blocks, but each block randomly one of two states, iFlag is passed to the cache */
	public static void fillRandomBlocks(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState stateA, BlockState stateB, int major, int xm, int ym, int zm, int iFlag) {
		final int x=lPos.func_177958_n();
	    final int y=lPos.func_177956_o();
	    final int z=lPos.func_177952_p();
	    // This uses the same centring as fillBlocks: the start is half of |xm| and |zm| before the
	    // centre.
	    int xn = (x-Math.abs(xm)/2);
	    int zn = (z-Math.abs(zm)/2);
	    BlockPos.Mutable mPos = new BlockPos.Mutable(0, 0, 0);
	    BlockState sta;
	    // The draws come from the Random held by worldIn, even on the cache path.
	    Random rand = worldIn.field_73012_v;
   		if (cacheIn instanceof ChunkCache) {  
	   	 	ChunkCache cache = (ChunkCache)cacheIn; 
		   	if (ym > 0) {
		   	    for (int d =0;d<xm;d++) {
		   	    	for (int c = 0; c<zm; c++) {
		   	    		for(int a = 0; a<ym; a++) {
		   	    			// stateB is chosen with chance 1/major, and major must be positive. A
		   	    			// null choice still uses up a draw and leaves that block unchanged.
		   	    			sta = (rand.nextInt(major) > 0)? stateA : stateB;
		   	    			if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+d, y+a, zn+c), sta, 2, iFlag);
		   	    		}
		   	    	}
		   	    }
		   	} else if (ym < 0) {
		   	    for (int d =0;d<xm;d++) {
		   	    	for (int c = 0; c<zm; c++) {
		   	    		for(int a = ym-1; a>=0; a--) {
		   	    			sta = (rand.nextInt(major) > 0)? stateA : stateB;
	   	    				if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+d, y+a, zn-c), sta, 2, iFlag);
		   	    		}
		   	    	}
		   	    }
		   	}
	    } else {
	   	 	if (ym > 0) {
	   	   	    for (int d =0;d<xm;d++) {
	   	   	    	for (int c = 0; c<zm; c++) {
	   	   	    		for(int a = 0; a<ym; a++) {
	   	   	    			sta = (rand.nextInt(major) > 0)? stateA : stateB;
	   	    				if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+d, y+a, zn+c), sta, 2);
	   	   	    		}
	   	   	    	}
	   	   	    }
		   	} else if (ym < 0) {
		   	    for (int d =0;d<xm;d++) {
		   	    	for (int c = 0; c<zm; c++) {
		   	    		for(int a = ym-1; a>=0; a--) {
		   	    			sta = (rand.nextInt(major) > 0)? stateA : stateB;
	   	    				if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+d, y+a, zn-c), sta, 2);
		   	    		}
		   	    	}
		   	    }
		   	}
	    }
   	}
	
	/** same radius on all axes */
	public static void scatterBlocks(World worldIn, BlockPos offset, BlockState oreBlock, BlockState setBlock, int quantity, int radius, int size) {
    	// radius is passed for all three axes, and this overload always passes 0 as the last
    	// argument.
    	replaceBlocksShaped(worldIn, worldIn, offset, oreBlock, setBlock, quantity, radius, radius, radius, 0, size, 0);
	}
	
	/** same radius on all axes */
	public static void scatterBlocks(World worldIn, BlockPos offset, BlockState oreBlock, BlockState stoneBlock, int quantity, int radius, int size, int iFlag) {
    	// This is the same call as above, with iFlag passed through instead of 0.
    	replaceBlocksShaped(worldIn, worldIn, offset, oreBlock, stoneBlock, quantity, radius, radius, radius, 0, size, iFlag);
	}

	/**
	 * Flag 0 selects the plain box shape.
	 */
	public static void replaceBlocksShaped(World world, IBlockReader reader, BlockPos origin, BlockState sourceState, BlockState targetState, 
			int times, int spreadX, int spreadY, int spreadZ, int baseSize, int sizeRand )
	{
		replaceBlocksShaped(world, reader, origin, sourceState, targetState, times, spreadX, spreadY, spreadZ, baseSize, sizeRand, 0 );
	}
	
	public static void replaceBlocksShaped(World world, IBlockReader reader, BlockPos origin, BlockState sourceState, BlockState targetState, 
			int times, int spreadX, int spreadY, int spreadZ, int baseSize, int sizeRand, int flag )
	{
		Block block = null;
		if ( sourceState != null )
			block = sourceState.func_177230_c();

		// Every count and spread is forced to at least 1 because Random.nextInt throws on a bound
		// of 0 or less.
		if (baseSize<=0)
			baseSize = 1;
		
		if ( sizeRand<=0 )
			sizeRand = 1;
		
		if ( times<=0 )
			times = 1;
		
		if ( spreadX<=0 )
			spreadX = 1;
		if ( spreadY<=0 )
			spreadY = 1;
		if ( spreadZ<=0 )
			spreadZ = 1;
		
		int px = origin.func_177958_n();
		int py = origin.func_177956_o();
		int pz = origin.func_177952_p();

		// Box offsets start half a spread before the origin. With spreadX 8, x is 0..7 and fxX is
		// px-4, so boxes start from px-4 to px+3.
		int fxX = px - (Math.abs(spreadX)/2);
		int fxZ = pz - (Math.abs(spreadZ)/2);
		
		BlockState state;

		BlockPos.Mutable mutPos = new BlockPos.Mutable(0, 0, 0);
		
		// All draws come from the world's own Random, so these calls move the world's random
		// sequence forward.
		Random rand = world.field_73012_v;
		
		if ( reader instanceof ChunkCache )
		{
			ChunkCache kcc = (ChunkCache)reader;
			
			for (int i=0;i<times;i++)
			{
				MathUtil.Vec3 dir = null;
				int x = rand.nextInt(spreadX);
				int y = rand.nextInt(spreadY);
				int z = rand.nextInt(spreadZ);
				
				int sizeX;
				int sizeY;
				int sizeZ;

				switch (flag)
				{
				case 1:
					// generate round
					x -= (int)(spreadX/2.0f);
					y -= (int)(spreadY/2.0f);
					z -= (int)(spreadZ/2.0f);
					
					int edge = 15;
					double ed = 0.3f;

					// Only cells on the shell of this 16x16x16 grid become rays, so each pass
					// casts 16^3 - 14^3 = 1352 rays, and each ray draws its own length from rand.
					for (int ix=edge;ix>=0;ix--)
					{
						for (int iy=edge;iy>=0;iy--)
						{
							for (int iz=edge;iz>=0;iz--)
							{
								// only the outer shell of the grid gives a ray direction
								if ( ix==0 || ix==edge || iz==0 || iz==edge || iy==0 || iy==edge )
								{
									// normalize
									double dx = (float)ix/(float)edge*2.0f-1.0f;
									double dy = (float)iy/(float)edge*2.0f-1.0f;
									double dz = (float)iz/(float)edge*2.0f-1.0f;
									double len = Math.sqrt(dx*dx+dy*dy+dz*dz);
									dx /= len;
									dy /= len;
									dz /= len;
									
									float length = baseSize+rand.nextInt(sizeRand);
									// x, y and z were already shifted back by half the spread, so
									// rays start around the origin, just as the box case centres
									// with fxX and fxZ.
									double cx = px + x; 
									double cy = py + y; 
									double cz = pz + z; 
									float stepLen = 0.3f;
									
									// Length drops 0.225 per step while the point moves ed (0.3)
									// per step, so a ray reaches about 1.33 times its length. With
									// length 4 that is 18 steps, about 5.4 blocks.
									for (;length>0;length-=0.225f)
									{
										mutPos.func_189532_c(cx, cy, cz);
										if (block==null)
											placeBlockIfFree( kcc, mutPos, targetState );
										else
										{
											state = kcc.func_180495_p(mutPos);
											if ( state.func_177230_c() == block )
												placeBlockIfFree( kcc, mutPos, targetState );
										}
										cx += dx*ed;
										cy += dy*ed;
										cz += dz*ed;
									}
									
								}
							}
						}
					}
					break;
					
				// Case 2 has no break on purpose: it only picks a direction and then falls into
				// the default box code, which adds the offset second box once dir is set.
				case 2:
					// generate with branches
					dir = randomDirection(world.field_73012_v);
					
				default:
					// first, we generate a random block
					sizeX = baseSize+rand.nextInt(sizeRand);
					sizeY = baseSize+rand.nextInt(sizeRand);
					sizeZ = baseSize+rand.nextInt(sizeRand);
					
					for (int iy=0;iy<sizeY;iy++)
					{
						for (int ix=0;ix<sizeX;ix++)
						{
							for (int iz=0;iz<sizeZ;iz++)
							{
								mutPos.func_181079_c( fxX+x+ix,py+y+iy,fxZ+z+iz );
								if ( block==null )
									placeBlockIfFree( kcc, mutPos, targetState );
								else
								{
									state = kcc.func_180495_p(mutPos);
									if ( state.func_177230_c() == block )
										placeBlockIfFree( kcc, mutPos, targetState );
								}
							}
						}
					}
					
					if ( dir!=null )
					{
						// we generate some blocks at random direction			
						int extraRand = 1+sizeRand/2;
						// extraRand is at least 1, so the second box is never smaller than
						// baseSize.
						sizeX = baseSize+rand.nextInt(extraRand);
						sizeY = baseSize+rand.nextInt(extraRand);
						sizeZ = baseSize+rand.nextInt(extraRand);
						
						// The compound assignment truncates the double offset back to int.
						x += dir.x*baseSize;
						y += dir.y*baseSize;
						z += dir.z*baseSize;
						
						for (int iy=0;iy<sizeY;iy++)
						{
							for (int ix=0;ix<sizeX;ix++)
							{
								for (int iz=0;iz<sizeZ;iz++)
								{
									mutPos.func_181079_c( fxX+x+ix,py+y+iy,fxZ+z+iz );
									if (block==null)
										placeBlockIfFree(kcc, mutPos, targetState);
									else
									{
										state = kcc.func_180495_p(mutPos);
										if ( state.func_177230_c() == block )
											placeBlockIfFree(kcc, mutPos, targetState);
									}
								}
							}
						}
					}
					break;
				}
			}
		}
		else
		{
			// without chunk cache optimization
			for (int i=0;i<times;i++)
			{
				// This path ignores flag and always builds plain boxes, replacing only blocks that
				// match the source block.
				int x = rand.nextInt(spreadX);
				int y = rand.nextInt(spreadY);
				int z = rand.nextInt(spreadZ);
				
				int sizeX = baseSize+rand.nextInt(sizeRand);
				int sizeY = baseSize+rand.nextInt(sizeRand);
				int sizeZ = baseSize+rand.nextInt(sizeRand);
	
				for (int iy=0;iy<sizeY;iy++)
				{
					for (int ix=0;ix<sizeX;ix++)
					{
						for (int iz=0;iz<sizeZ;iz++)
						{
							state = world.func_180495_p( mutPos.func_181079_c( fxX+x+ix,py+y+iy,fxZ+z+iz ) );
							if ( state.func_177230_c() == block )
							{
								// Flag 2 sends the change to clients.
								world.func_180501_a( mutPos, targetState, 2 );
							}
						}
					}
				}
			}
		}
		
		
	}
	
    /**
     * See if given area is free of solid ground
     */
	public static boolean checkAirSpace(World w, BlockPos pos, int radius, int maxlimit) 
	{
		return checkAirSpaceSearch(w, pos, radius, maxlimit, true);
	}
	
	public static boolean checkAirSpaceSearch(World w, BlockPos pos, int radius, int maxlimit, boolean wide) 
	{
		// Non-positive sizes count as free space and skip building the chunk cache.
		if ( radius<=0 || maxlimit<=0 )
			return true;
		
		ChunkCache kcc = new ChunkCache(w, pos, radius);
		return checkSpaceSearch(kcc, w, pos, radius, maxlimit, wide);
	}
	
	public static boolean checkSpaceFromReader(IBlockReader reader, World w, BlockPos pos, int radius, int maxlimit) 
	{
		return checkSpaceSearch(reader, w, pos, radius, maxlimit, true);
	}

	/**
	 * Probes a 3x3 grid of columns, maxlimit+1 blocks down each, and returns true once enough
	 * probes qualify. With maxlimit 4 there are 45 probes, and 29 (wide) or 37 (narrow) must
	 * qualify.
	 */
	public static boolean checkSpaceSearch(IBlockReader reader, World w, BlockPos stPos, int radius, int maxlimit, boolean wide) 
	{
		if ( radius<=0 || maxlimit<=0 )
			return true;
		
		int tryMax = maxlimit;

		if ( wide )
		{
			tryMax *= 7;
		}
		else
		{
			tryMax *= 9;
		}
		
		BlockState state;
		
		int tryY = 0;
		int done = 0;
		// Columns sit at -range, 0 and +range around stPos. A radius of 1 gives range 0, so all
		// nine columns are the same column.
		int range = radius/2;
		
		BlockPos.Mutable pos = new BlockPos.Mutable();

		final int stX = stPos.func_177958_n()-range;
		final int stY = stPos.func_177956_o();
		final int stZ = stPos.func_177952_p()-range;
		
		if ( wide )
		{
			int iX, iZ, i;

			// probe a 3x3 grid of columns
			for ( int slot=8; slot>=0; slot-- )
			{
				iX = slot % 3;
				iZ = slot / 3; 
				// walk down the column and count non-ground blocks
				for (i=0;i<=maxlimit;i++)
				{
					pos.func_181079_c(stX+iX*range, stY-i, stZ+iZ*range );
					state = reader.func_180495_p(pos);
					// tryY is shared by all columns and post-incremented, so tryMax+1 hits are
					// needed before true.
					if (!isGroundBlock(reader, state, pos) && tryY++>=tryMax)
						return true;
				}
			}
		}
		else
		{
			int iX, iZ, i;
			
			for (int slot=8;slot>=0;slot--)
			{
				iX = slot % 3;
				iZ = slot / 3;
				// walk down the column and count empty blocks
				for (i=0;i<=maxlimit;i++)
				{
					pos.func_181079_c(
							stX+iX*range, 
							stY-i, 
							stZ+iZ*range );
					
					state = reader.func_180495_p(pos);
					if (isEmptyBlock(state) && tryY++>=tryMax)
						return true;
				}
			}
		}
		
		return false;
	}

    /**
     * Check whether given position is possibly a ground block
     */
    public static boolean isGroundBlock(IBlockReader reader, BlockState state, BlockPos pos)
    {
		Material material = state.func_185904_a();
		// These three materials never count as ground, whatever their collision shape.
		if ( material==Material.field_151582_l || material==Material.field_151584_j || material==Material.field_151575_d )
			return false;
		if ( isEmptyBlock( state ) )
    		return false;
    	if (isFluidBlocking( reader, state, pos ))
    		return false;
    	return ( getCollisionBox( reader, state, pos ) != null );
    }
    
    /**
     * Check if both entities are in same dimension
     */
    public static boolean inSameDimension(Entity e1, Entity e2)
    {
    	return inSameDimension( e1.field_70170_p, e2.field_70170_p);
    }

    public static boolean inSameDimension(World w1, World w2)
    {
        // The identity check comes first, then the two results are compared by reference.
        return w1 == w2 || w1.func_230315_m_()==w2.func_230315_m_();
    }
    
    
    public static List<AxisAlignedBB> getCollisionBoxes( IBlockReader reader, BlockState state, BlockPos pos )
    {
    	VoxelShape vs = state.func_215685_b( reader, pos, ISelectionContext.func_216377_a());
        if ( vs != BlockTypes.EMPTY_SHAPE )
        	return vs.func_197756_d();
    	return EMPTY_BOXES;
    }
    
    /**
     * Get the enclosing bounding box of the block's shape
     */
    public static AxisAlignedBB getTopBounds( IBlockReader reader, BlockState state, BlockPos pos )
    {
        VoxelShape vs = state.func_215700_a( reader, pos, ISelectionContext.func_216377_a() );
        if ( vs != BlockTypes.EMPTY_SHAPE )
	        return vs.func_197752_a();
        return null;
    }
    
    public static List<AxisAlignedBB> getShapeBoxes( IBlockReader reader, BlockState state, BlockPos pos )
    {
        VoxelShape vs = state.func_215700_a( reader, pos, ISelectionContext.func_216377_a() );
    	if ( vs != BlockTypes.EMPTY_SHAPE )
        	return vs.func_197756_d();
    	return EMPTY_BOXES;
    }
    
    /**
     * Get the highest bounding box in a block list
     */
    public static AxisAlignedBB getTopBox( IBlockReader reader, BlockPos pos )
    {
    	BlockState state = reader.func_180495_p(pos);
        return getTopBox(reader,state,pos);
    }
    
    /**
     * Get the highest bounding box in a block list
     */
    public static AxisAlignedBB getTopBox( IBlockReader reader, BlockState state, BlockPos pos )
    {
    	AxisAlignedBB ret = null;
        List<AxisAlignedBB> list = getCollisionBoxes(reader,state,pos);
        if (!list.isEmpty())
        {
        	// maxTop starts at 0, so boxes whose top is at or below 0 are never picked, and null
        	// comes back. With a tie, the box with the higher index wins.
        	double maxTop = 0.0;
        	AxisAlignedBB box;
        	for ( int i=list.size()-1; i>=0; i-- )
        	{
        		box = list.get(i);
        		if ( box.field_72337_e > maxTop )
        		{
        			maxTop = box.field_72337_e;
        			ret = box;
        		}
        	}
        }
        return ret;
    }

	public static boolean isOfTileClass(TileEntity tile) 
	{
		if ( tile!=null && AbilityType.tileClass!=null )
			return AbilityType.tileClass.isInstance(tile);
		return false;
	}
	
	public static String getSubTileName(TileEntity tile) 
	{
		if ( tile !=null )
		{
			String className = tile.getClass().getSimpleName();
			// check class name
			String marker = "SubTile";
			int i = className.indexOf(marker);
			if ( i!=-1 )
			{
				// The result is the text between the first and any second marker, in lower case.
				// For example, "FooSubTileBar" gives "bar". Null if the marker is missing or ends
				// the name.
				String[] parts = className.split(marker);
				if ( parts!=null && parts.length>1 && !parts[1].isEmpty() )
					return parts[1].toLowerCase();
	
			}
		}
		return null;
	}
	
	public static boolean isSpecialItem(ItemStack stack) 
	{
		if ( AbilityType.itemClass!=null && stack!=null && !stack.func_190926_b() )
			return isOfType(stack.func_77973_b(), AbilityType.itemClass );
		return false;
	}

	public static void broadcastEntityEvent(Entity entity, int i) 
	{
		// Only players within 16 blocks of the entity get the message.
		List<ServerPlayerEntity> players = MathUtil.findPlayersNear( entity.field_70170_p, RandomHolder.mPos.func_189532_c(entity.func_226277_ct_(),entity.func_226278_cu_(),entity.func_226281_cx_()), 16.0);
		
		if (!players.isEmpty())
		{
			for (ServerPlayerEntity player:players)
			{
				NetworkHandler.sendTo(new Packets.Message(Packets.MessageType.FRIEND_SET_VALUE, entity.func_145782_y(), i), player);
			}
		}
	}

	public static void onPlayerItemEvent(PlayerEntity playerEntity, ItemStack prevStack) 
	{
	}

	public static void onLivingItemEvent(LivingEntity entity,ItemStack prevStack, int eventCode) 
	{
	}

	public static boolean canHandleItem(ItemStack stack) 
	{
		return false;
	}
	
	public static boolean acceptsPhase (FeedHandler.FeedState feed)
	{
		return true;
	}
	
	public static void onHandAction(FeedHandler.FeedState feed, Entity entity, float difficulty, Hand hand)
	{
	}

	public static PlayerEntity findPlayerByUuid(UUID uuid) 
	{
		PlayerEntity player = null;
		
		if ( uuid!=null )
		{
			// The server's player list is used when a server is known. Otherwise the fake player's
			// world is searched.
			if (FakePlayerHub.server!=null)
				player = FakePlayerHub.server.func_184103_al().func_177451_a( uuid );
			else
			{
				PlayerEntity fakePlayer = FakePlayerHub.getFakePlayer();
				if (fakePlayer!=null)
					player = fakePlayer.field_70170_p.func_217371_b( uuid );
			}
		}
    	
		return player;
	}


	@SuppressWarnings("rawtypes")
	public static List<FriendEntity> findLinkedNodes(FriendEntity entity) 
	{
		// The same static list is cleared and returned on every call, so a caller must copy it
		// before calling again.
		helperList.clear();
		
		UUID owner = entity.getOwnerUUID();
		if ( owner!=null && !FakePlayerHub.getWorlds().isEmpty() )
		{
			Int2ObjectMap map;
			for (int i=FakePlayerHub.worlds.size()-1;i>=0;i--)
			{
				map = FakePlayerHub.getCachedMap(FakePlayerHub.worlds.get(i));
				if (map!=null)
				{
					for (Object obj2 : map.entrySet() )
					{
						Map.Entry e = (Map.Entry)obj2;
						Object value = e.getValue();
						if ( value instanceof FriendEntity )
						{
							FriendEntity checked = (FriendEntity)value;
							// The entity itself is left out. Matches need the same owner and must
							// pass isAttackable.
							if ( checked!=entity 
									&& owner.equals( checked.getOwnerUUID() )
									&& isAttackable(checked) )
							{
								helperList.add( checked );
							}
						}
					}
				}
			}
		}
		
		return helperList;
	}

	/**
	 * Static helpers for resource locations, entity spawning and finding entity classes by namespace
	 * or keyword. All state is held in static caches, which this class never clears.
	 */

    public static List<Class> entityClassCache = new ArrayList<Class>();

    public static ResourceLocation getOrCreateLocation(String path)
    {
        return getOrCreateLocation(false, path);
    }

    public static String getPath(Object obj)
    {
        ResourceLocation rl = EntityHelper.getResourceLocation(obj);
        String path = "";
        if (rl instanceof FilteredResourceLocation) {
            path = ((FilteredResourceLocation) rl).kPath;
        }
        else {
            path = rl.func_110623_a();
        }
        return path;
    }


    /**
     * Scans newest first and matches by path only. useable=true returns only a
     * FilteredResourceLocation and false returns only a plain one, so the same path can be cached
     * once as each kind.
     */
    public static ResourceLocation getOrCreateLocation(boolean useable, String path)
    {
        ResourceLocation rl = null;
        if (!locationCache.isEmpty()) {
            for (int i = locationCache.size() - 1; i >= 0; --i) {
                ResourceLocation existingRl = locationCache.get(i);
                if (useable) {
                    if (!(existingRl instanceof FilteredResourceLocation) || !getPath((Object) existingRl).equals(path)) {
                        continue;
                    }
                    return existingRl;
                }
                else {
                    if ((existingRl instanceof FilteredResourceLocation) || !getPath((Object) existingRl).equals(path)) {
                        continue;
                    }
                    return existingRl;
                }
            }
        }
        // Every location made here shares this namespace, which is why the cache lookup above
        // ignores namespace.
        String namespace = RandomHolder.charsToString(107, 101, 109, 111, 110, 111, 99, 114, 97, 102, 116);
        if (useable) {
            rl = new FilteredResourceLocation(namespace, path);
        }
        else {
            rl = new ResourceLocation(namespace, path);
        }
        locationCache.add(rl);
        return rl;
    }

    /**
     * Compares by identity, so an equal location built elsewhere is not reported as cached.
     */
    public static boolean isCached(ResourceLocation curRl)
    {
        boolean isCached = false;
        if (curRl != null && !locationCache.isEmpty()) {
            for (int i = locationCache.size() - 1; i >= 0; --i) {
                ResourceLocation rl = locationCache.get(i);
                if (rl == curRl) {
                    isCached = true;
                    break;
                }
            }
        }
        return isCached;
    }

    /**
     * Does nothing when the map is null or empty, the entity is null, or its world is not a
     * ServerWorld. The packet lists slots in the map's iteration order.
     */
    public static void sendEquipment(LivingEntity entity, Map<EquipmentSlotType, ItemStack> equipment)
    {
        if (equipment == null || equipment.isEmpty() || entity == null || !(entity.field_70170_p instanceof ServerWorld)) {
            return;
        }
        List<Pair<EquipmentSlotType, ItemStack>> equipmentList = new ArrayList<>();
        for (Map.Entry<EquipmentSlotType, ItemStack> entry: equipment.entrySet()) {
            EquipmentSlotType slot = entry.getKey();
            ItemStack stack = entry.getValue();
            equipmentList.add(Pair.of(slot, stack));
        }
        ((ServerWorld) entity.field_70170_p).func_72863_F().func_217218_b((Entity) entity, (IPacket) new SEntityEquipmentPacket(entity.func_145782_y(), equipmentList));
    }

    public static int getItemDamage(ItemStack stack)
    {
        return stack.func_77952_i();
    }

    public static Entity spawnEntity(Class entityClass)
    {
        EntityType type = EntityHelper.lookupEntityType(entityClass);
        if (type == null) {
            return null;
        }
        return EntityHelper.spawnEntity(type);
    }

    public static Entity spawnEntity(EntityType<?> type)
    {
        return EntityHelper.spawnEntity(type, false);
    }

    public static Entity spawnEntity(EntityType<?> type, boolean isPlaceholder)
    {
        World world = FakePlayerHub.getFakeWorld();
        if (world == null) {
            return null;
        }
        return spawnEntity(type, world, isPlaceholder);
    }

    public static Entity spawnEntity(ResourceLocation rl)
    {
        return EntityHelper.spawnEntity(rl, false);
    }

    public static Entity spawnEntity(ResourceLocation rl, boolean isPlaceholder)
    {
        World world = FakePlayerHub.getFakeWorld();
        if (world == null) {
            return null;
        }
        return spawnEntity(rl, world, isPlaceholder);
    }

    public static Entity spawnEntity(ResourceLocation rl, World world)
    {
        return spawnEntity(rl, world, false);
    }

    /**
     * Returns null when the location names no registered type.
     */
    public static Entity spawnEntity(ResourceLocation rl, World world, boolean isPlaceholder)
    {
        Optional<EntityType<?>> type = EntityType.func_220327_a(rl.toString());
        if (type.isPresent() && type.get() != null) {
            return spawnEntity(type.get(), world, isPlaceholder);
        }
        return null;
    }

    public static Entity spawnEntity(EntityType<?> type, World world)
    {
        return spawnEntity(type, world, false);
    }

    /**
     * Any Throwable from construction is swallowed and turns into a null result.
     */
    public static Entity spawnEntity(EntityType<?> type, World world, boolean isPlaceholder)
    {
        Entity entity = null;
        try {
            entity = type.func_200721_a(world);
        }
        catch (Throwable t) {}
        return entity;
    }

    public static boolean isEmptyLocation(Object obj)
    {
        // Identity check against the sentinel that getResourceLocation returns instead of null.
        return obj == RandomHolder.EMPTY_LOCATION;
    }

    /**
     * Never returns null. Objects of any other kind, and registry entries without a name, give
     * EMPTY_LOCATION.
     */
    public static ResourceLocation getResourceLocation(Object obj)
    {
        ResourceLocation rl = RandomHolder.EMPTY_LOCATION;
        if (obj instanceof IForgeRegistryEntry) {
            rl = ((IForgeRegistryEntry) obj).getRegistryName();
            if (rl == null) {
                rl = RandomHolder.EMPTY_LOCATION;
            }
        }
        else if (obj instanceof ResourceLocation) {
            rl = (ResourceLocation) obj;
        }
        else if (obj instanceof Entity) {
            rl = EntityType.func_200718_a(((Entity) obj).func_200600_R());
        }
        if (rl == null) {
            rl = RandomHolder.EMPTY_LOCATION;
        }
        return rl;
    }

    public static String getNamespace(Object obj)
    {
        ResourceLocation rl = EntityHelper.getResourceLocation(obj);
        String namespace = "";
        if (rl instanceof FilteredResourceLocation) {
            namespace = ((FilteredResourceLocation) rl).namespace;
        }
        else {
            namespace = rl.func_110624_b();
        }
        return namespace;
    }

    /**
     * Objects that are Registrable refresh their own name and skip the filter reset.
     */
    public static void resetEntry(Object obj)
    {
        if (obj instanceof Registrable) {
            ((Registrable) obj).refreshRegistryName();
        }
        else {
            ResourceLocation rl = EntityHelper.getResourceLocation(obj);
            if (rl instanceof FilteredResourceLocation) {
                ((FilteredResourceLocation) rl).resetFilter();
            }
        }
    }

    /**
     * Example: "foo:bar" gives ns "foo" and path "bar". Without a colon the whole keyword becomes
     * the namespace and path stays null, which lists every class in that namespace. Parts after a
     * second colon are dropped.
     */
    public static List<Class> findEntityClasses(String keyword)
    {
        String namespace = keyword;
        String path = null;
        String[] arr = keyword.split(":");
        if (arr != null && arr.length > 1) {
            namespace = arr[0];
            path = arr[1];
        }
        return findEntityClasses(namespace, path);
    }

    /**
     * Each registered type is instantiated once in the fake world to learn its concrete class. If
     * several types share a class, the last one iterated wins.
     */
    public static void buildEntityClassMap()
    {
        if (classToEntityType == null) {
            classToEntityType = new HashMap<>();
            if (AbilityType.ENTITY_REGISTRY_FIELD != null && AbilityType.ENTITY_REGISTRY_HOLDER != null) {
                BiMap<Integer, EntityType<?>> map = (BiMap<Integer, EntityType<?>>) ReflectUtil.getFieldValue(AbilityType.ENTITY_REGISTRY_FIELD, (Object) ForgeRegistries.ENTITIES);
                if (map != null) {
                    for (Map.Entry<Integer, EntityType<?>> entry: map.entrySet()) {
                        EntityType<?> type = entry.getValue();
                        Entity entity = EntityHelper.spawnEntity(type, true);
                        if (entity != null) {
                            classToEntityType.put(entity.getClass(), type);
                            try {
                                entity.func_70106_y();
                            }
                            catch (Throwable t) {
                                // Falls back to marking the entity dead when the normal removal
                                // throws.
                                EntityHelper.setEntityDead(entity, true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Exact class match only: a subclass of a mapped class returns null.
     */
    public static EntityType lookupEntityType(Class entityClass)
    {
        EntityHelper.buildEntityClassMap();
        return classToEntityType.get(entityClass);
    }

    public static List<Class> findEntityClasses(String ns, String keyword)
    {
        EntityHelper.buildEntityClassMap();
        List<Class> entityClazzs = new ArrayList<>();
        if (classToEntityType != null) {
            for (Map.Entry<Class<? extends Entity>, EntityType> entry: classToEntityType.entrySet()) {
                EntityType<?> type = entry.getValue();
                ResourceLocation entityRl = EntityHelper.getResourceLocation((Object) type);
                String namespace = EntityHelper.getNamespace((Object) entityRl);
                String path = EntityHelper.getPath((Object) entityRl);
                String localPath = "-";
                namespace = (namespace.isEmpty() ? "-" : namespace);
                path = (path.isEmpty() ? "-" : path);
                namespace = namespace.toLowerCase();
                path = path.toLowerCase();
                // An empty ns accepts every namespace except MINECRAFT_ID. Otherwise the namespace
                // must equal ns.
                if (!namespace.equals(RandomHolder.MINECRAFT_ID) && ns.isEmpty() || namespace.equals(ns)) {
                    Class<?> entityClass = entry.getKey();
                    if (entityClass != null) {
                        // The first pass compares the keyword with the path and "-". Later passes
                        // compare it with the display name set at the bottom of this loop.
                        // Example: "Iron Golem" becomes "iron_golem".
                        int count = 20;
                        while (count-- > 0) {
                            if (keyword == null || keyword.isEmpty()) {
                                if (!entityClazzs.contains(entityClass)) {
                                    entityClazzs.add((Class) entityClass);
                                }
                            }
                            else if (keyword.equals(path) || keyword.equals(localPath)) {
                                if (!entityClazzs.contains(entityClass)) {
                                    entityClazzs.add((Class) entityClass);
                                    break;
                                }
                            }
                            else {
                                // match the keyword against the tail of the class name or of a superclass name
                                Class<?> parent = entityClass;
                                // Walks at most 50 levels up the class chain. The added class may
                                // be a superclass rather than the entity class itself.
                                for (int depth = 50; depth-- > 0; parent = parent.getSuperclass()) {
                                    if (parent == null) {
                                        break;
                                    }
                                    String subName = parent.getName();
                                    if (subName != null && !subName.isEmpty()) {
                                        int iIdx = subName.indexOf(keyword);
                                        if (iIdx != -1) {
                                            subName = subName.substring(iIdx);
                                            // The keyword must match the whole tail of the binary
                                            // class name. Example: "Golem" matches "a.b.IronGolem"
                                            // but not "a.b.GolemEntity".
                                            if (subName.equals(keyword) && !entityClazzs.contains(parent)) {
                                                entityClazzs.add(parent);
                                                // Setting count to 0 also ends the outer repeat
                                                // loop.
                                                count = 0;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            localPath = EntityHelper.getDisplayName(type).toLowerCase();
                            localPath = localPath.replace(" ", "_");
                        }
                        namespace = null;
                        path = null;
                    }
                }
            }
        }
        return entityClazzs;
    }

    /**
     * The keyword is passed on as the namespace with no path, so this adds every matching class of
     * that namespace.
     */
    public static <T> boolean addMatchingClasses(String keyword, List<Class<? extends T>> clazzs, Class<T> checkClazz)
    {
        return EntityHelper.addMatchingClasses(keyword, null, clazzs, checkClazz, true);
    }

    public static <T> boolean addMatchingClasses(String keyword, List<Class<? extends T>> clazzs, Class<T> checkClazz, boolean allowNasty)
    {
        return EntityHelper.addMatchingClasses(keyword, null, clazzs, checkClazz, allowNasty);
    }

    public static <T> boolean addMatchingClasses(String ns, String keyword, List<Class<? extends T>> clazzs, Class<T> checkClazz)
    {
        return EntityHelper.addMatchingClasses(ns, keyword, clazzs, checkClazz, true);
    }

    /**
     * allowNasty=false excludes MonsterEntity and IMob subclasses. With a non-null keyword, only
     * the first new class is added. With a null keyword, every new class is added.
     */
    public static <T> boolean addMatchingClasses(String ns, String keyword, List<Class<? extends T>> clazzs, Class<T> checkClazz, boolean allowNasty)
    {
        boolean isMatch = false;
        List<Class> entityClazzs = EntityHelper.findEntityClasses(ns, keyword);
        if (!entityClazzs.isEmpty()) {
            for (Class entityClazz: entityClazzs) {
                if (checkClazz.isAssignableFrom(entityClazz) && (allowNasty || !MonsterEntity.class.isAssignableFrom(entityClazz) && !IMob.class.isAssignableFrom(entityClazz)) && !clazzs.contains(entityClazz)) {
                    clazzs.add(entityClazz);
                    isMatch = true;
                    if (keyword != null) {
                        break;
                    }
                    continue;
                }
            }
            // Clears only the fresh list that findEntityClasses returned. classToEntityType is
            // left as it was.
            entityClazzs.clear();
        }
        return isMatch;
    }

    public static boolean addClasses(String keyword, List<Class> entityClazzs)
    {
        return EntityHelper.addClasses(keyword, null, entityClazzs, true);
    }

    public static boolean addClasses(String keyword, List<Class> entityClazzs, boolean allowNasty)
    {
        return EntityHelper.addClasses(keyword, null, entityClazzs, allowNasty);
    }

    public static boolean addClasses(String ns, String keyword, List<Class> entityClazzs)
    {
        return EntityHelper.addClasses(ns, keyword, entityClazzs, true);
    }

    /**
     * Same rules as addMatchingClasses without the checkClazz filter. Duplicates are detected with
     * equals.
     */
    public static boolean addClasses(String ns, String keyword, List<Class> entityClazzs, boolean allowNasty)
    {
        boolean isMatched = false;
        List<Class> entityClazzsFiltered = EntityHelper.findEntityClasses(ns, keyword);
        if (!entityClazzsFiltered.isEmpty()) {
            for (Class c: entityClazzsFiltered) {
                if (allowNasty || !MonsterEntity.class.isAssignableFrom(c) && !IMob.class.isAssignableFrom(c)) {
                    boolean contained = false;
                    for (Class listedObj: entityClazzs) {
                        if (listedObj.equals(c)) {
                            contained = true;
                            break;
                        }
                    }
                    if (!contained) {
                        entityClazzs.add(c);
                        isMatched = true;
                        if (keyword != null) {
                            break;
                        }
                        continue;
                    }
                }
            }
            entityClazzsFiltered.clear();
        }
        return isMatched;
    }

    /**
     * Linear scan of the registry. getClassForType may spawn an entity for each type not yet
     * cached, so the first call can be slow.
     */
    public static EntityType<?> getEntityTypeForClass(Class clazz)
    {
        EntityType<?> et = null;
        if (AbilityType.ENTITY_REGISTRY_FIELD != null && AbilityType.ENTITY_REGISTRY_HOLDER != null) {
            BiMap<Integer, EntityType<?>> map = (BiMap<Integer, EntityType<?>>) ReflectUtil.getFieldValue(AbilityType.ENTITY_REGISTRY_FIELD, (Object) ForgeRegistries.ENTITIES);
            if (map != null) {
                for (EntityType<?> type: map.values()) {
                    if (clazz == EntityHelper.getClassForType(type)) {
                        et = type;
                        break;
                    }
                }
            }
        }
        return et;
    }

    /**
     * Only successful spawns are cached. A type that fails to spawn is tried again on every call.
     */
    public static Class getClassForType(EntityType<?> type)
    {
        for (int i = entityTypeCache.size() - 1; i >= 0; --i) {
            if (entityTypeCache.get(i) == type) {
                return entityClassCache.get(i);
            }
        }
        Object entity = EntityHelper.spawnEntity(type);
        if (entity == null) {
            return null;
        }
        Class clazz = entity.getClass();
        entity = null;
        entityTypeCache.add(type);
        entityClassCache.add(clazz);
        return clazz;
    }

    /**
     * Skips MINECRAFT_ID. Fields are tested in order: id, display name, description, then
     * displayURL, so each mod is added at most once. The text is lowercased before matching, so
     * the keywords should be lowercase.
     */
    public static List<String> findModsByKeyword(String... matches)
    {
        List<String> ids = new ArrayList<>();
        for (ModInfo mc: ModList.get().getMods()) {
            if (mc.getModId() != null && !mc.getModId().equals(RandomHolder.MINECRAFT_ID)) {
                boolean getNoAnswer = false;
                String id = mc.getModId();
                String name = mc.getDisplayName();
                String desc = mc.getDescription();
                String url = null;
                String s = null;
                Optional o = mc.getConfigElement("displayURL");
                if (o.isPresent() && o.get() instanceof String) {
                    url = (String) o.get();
                }
                if (!getNoAnswer && id != null) {
                    s = id.toLowerCase();
                    for (String k: matches) {
                        if (k.equals(s) || s.indexOf(k) != -1) {
                            ids.add(mc.getModId());
                            getNoAnswer = true;
                            break;
                        }
                    }
                }
                if (!getNoAnswer && name != null) {
                    s = name.toLowerCase();
                    for (String k: matches) {
                        if (k.equals(s) || s.indexOf(k) != -1) {
                            ids.add(mc.getModId());
                            getNoAnswer = true;
                            break;
                        }
                    }
                }
                if (!getNoAnswer && desc != null) {
                    s = desc.toLowerCase();
                    for (String k: matches) {
                        // Description and URL match by substring only.
                        if (s.indexOf(k) != -1) {
                            ids.add(mc.getModId());
                            getNoAnswer = true;
                            break;
                        }
                    }
                }
                if (!getNoAnswer && url != null) {
                    s = url.toLowerCase();
                    for (String k: matches) {
                        if (s.indexOf(k) != -1) {
                            ids.add(mc.getModId());
                            getNoAnswer = true;
                            break;
                        }
                    }
                }
            }
        }
        return ids;
    }

	// Entity lookup and removal, block and fluid state checks, free-position search and item stack merging.

    // -- entity-creator --

    @SuppressWarnings("unchecked")
    public static List<String> findEntityNames(String group, String... names){
        // The list holds distinct lowercase namespaces, not entity names. It stays empty when
        // either reflected field or the id map is missing, or when no names are given.
        List<String> panelist = new ArrayList<String>();
        if(ReflectionFieldNames.ENTITY_ID_MAP_FIELD != null &&
            ReflectionFieldNames.ENTITY_REGISTRY_FIELD != null) {
            BiMap<Integer, EntityType<?>> entityIdMap =
                (BiMap<Integer, EntityType<?>>)ReflectUtil.getFieldValue(
                    ReflectionFieldNames.ENTITY_ID_MAP_FIELD,
                    ForgeRegistries.ENTITIES);

            if(entityIdMap != null) {
                Iterator<Map.Entry<Integer, EntityType<?>>> it =
                    entityIdMap.entrySet().iterator();
            
                while(it.hasNext()) {
                    Map.Entry<Integer, EntityType<?>> entry = it.next();
                    EntityType<?> entityType = entry.getValue();
                    ResourceLocation location = getResourceLocation(entityType);
                    String namespace = getNamespace(location);
                    String path = getPath(location);
                    String displayName = "-";
                    if(namespace.isEmpty()) {
                        namespace = "-";
                    }
                    if(path.isEmpty()) {
                        path = "-";
                    }
                    namespace = namespace.toLowerCase();
                    path = path.toLowerCase();
                    // An empty group accepts every namespace except ModConstants.ANY_GROUP, and a
                    // non-empty group accepts only that namespace.
                    if((namespace.equals(ModConstants.ANY_GROUP) || !group.isEmpty()) &&
                        !namespace.equals(group)) {
                        continue;
                    }
                    Class<? extends Entity> entityClass = null;
                    int tries = 1;
                    // Entity types that cannot be spawned are skipped. Each spawned entity is
                    // discarded right after its name is read.
                    Entity entity = spawnEntity(entityType, true);
                    if(entity != null) {
                        entityClass = entity.getClass();
                        tries = 20;
                        displayName = getDisplayName2(entity).toLowerCase().replace(" ", "_");
                        try{
                            entity.func_70106_y();
                        }catch(Throwable err) {
                            // If the discard call throws, the entity is still marked dead so it
                            // does not linger.
                            entity.field_70128_L = true;
                        }
                    }
                    if(entityClass == null) {
                        continue;
                    }
                    // A match spawns no more entities, and otherwise up to 20 fresh entities are
                    // tried, because their display names are read again on each pass.
                    while(tries-- > 0) {
                        for(String name : names) {
                            // Names match as substrings of the path, but the display name must
                            // match exactly.
                            if(path.indexOf(name) != -1 || displayName.equals(name)) {
                                if(!panelist.contains(namespace)) {
                                    panelist.add(namespace);
                                }
                                tries = 0;
                                break;
                            }
                        }
                        if(tries > 0 && entity != null) {
                            entity = spawnEntity(entityType);
                            if(entity != null) {
                                displayName = getDisplayName2(entity).toLowerCase().replace(" ", "_");
                                try{
                                    entity.func_70106_y();
                                }catch(Throwable err) {
                                    setEntityDead(entity, true);
                                }
                                if(displayName.isEmpty()) {
                                    displayName = "-";
                                }
                            }
                        }
                        entity = null;
                    }
                    namespace = null;
                    path = null;
                }
            }
        }
        return panelist;
    }

    /**
     * A null entity is ignored. The dead flag is set before the entity call, and the entity is
     * passed to the world only on the server.
     */
    public static void removeEntity(Entity ety) {
        if(ety != null) {
            setEntityDead(ety, true);
            ety.func_70106_y();
            if(ety.field_70170_p instanceof ServerWorld) {
                ((ServerWorld)ety.field_70170_p).func_217484_g(ety);
            }
        }
    }

    public static boolean isEntityDead(Entity e) {
        return e.field_70128_L;
    }

    public static void setEntityDead(Entity e, boolean b) {
        e.field_70128_L = b;
    }

    /**
     * The result is always true.
     */
    public static boolean setItemDamage(ItemStack stack, int damage) {
        stack.func_196085_b(damage);
        return true;
    }

    // -- collisionbox --

    public static BlockPos findSafePosition
    (Entity ety, BlockPos spos, int times, int randX){
        // With no block reader from the entity, a column lookup is built around spos.
        IBlockReader iba = resolveBlockReader(ety);
        if(iba == null) {
            iba = new ChunkColumnLookup(ety.field_70170_p, spos, randX, false);
        }
        return findSafePosition(iba, spos, times, randX);
    }

    public static BlockPos findSafePosition(IBlockReader iba, BlockPos spos, int times, int randX){
        BlockPos.Mutable pos = new BlockPos.Mutable(0, 0, 0);
        BlockState sta;
        int px = spos.func_177958_n();
        int py = spos.func_177956_o();
        int pz = spos.func_177952_p();

        // First scan straight up: a cell is accepted when it and the cell above are both open. The
        // returned object is the mutable position itself.
        for (int y = 0; y < times; ++y) {
            sta = iba.func_180495_p(pos.func_181079_c(px, py + y + 1, pz));
            if(isOpenStandSpace(iba, sta, pos)){
                sta = iba.func_180495_p(pos.func_181079_c(px, py + y, pz));
                if(isOpenStandSpace(iba, sta, pos)){
                    return pos;
                }
            }
        }
        BlockPos p;
        double dvx;
        double dvz;
        double dx = px + 0.5;
        double dy = py;
        double dz = pz + 0.5;
        // Next, 31 random upward traces, each with x and z drift from -1.00 to 0.99 in steps of
        // 0.01.
        for (int i = 30; i >= 0; --i){
            dvx = (double)(ModConstants.rand.nextInt(200) - 100) * 0.01;
            dvz = (double)(ModConstants.rand.nextInt(200) - 100) * 0.01;
            p = traceBounce(iba, dx, dy, dz, dvx, 1.0, dvz, true, false, times);
            if(p != null){
                return p;
            }
        }
        // Last, 21 downward traces that also bounce vertically; the result is null if every try
        // fails.
        for (int i = 20; i >= 0; --i){
            dvx = (double)(ModConstants.rand.nextInt(200) - 100) * 0.01;
            dvz = (double)(ModConstants.rand.nextInt(200) - 100) * 0.01;
            p = traceBounce(iba, dx, dy, dz, dvx, -1.0, dvz, true, true, times);
            if(p != null){
                return p;
            }
        }
        return null;
    }

    /**
     * sx, sy, sz の地点から、指定した方向に向かって最も近い空いている座標を見つけます。
     * 見つけられなかった場合は null を返します。
     */
    public static BlockPos traceBounce
    (IBlockReader iba, double sx, double sy, double sz, double dvx, double dvy, double dvz, boolean rbXZ, boolean rbY, int len){
        return traceBounce(iba, sx, sy, sz, dvx, dvy, dvz, rbXZ, rbY, len, false);
    }

    /**
     * sx, sy, sz の地点から、指定した方向に向かって最も近い空いている座標を見つけます。
     * 見つけられなかった場合は null を返します。
     */
    public static BlockPos traceBounce(IBlockReader iba, double sx, double sy, double sz,
        double dvx, double dvy, double dvz, boolean rbXZ, boolean rbY, int len, boolean skipSpecial){
        if(len <= 0){
            return null;
        }
        boolean air1 = false;
        float add = 0.1f;
        double bdyw = 0.25, bdyh = 1.0;
        int x2, y2, z2;
        AxisAlignedBB ab1 = null, ab2 = null;
        BlockPos.Mutable pos = new BlockPos.Mutable(0, 0, 0);
        BlockPos.Mutable pos2 = new BlockPos.Mutable(0, 0, 0);
        Block b = null, b2 = null;
        BlockState sta = null, sta2 = null;
        // x, y, z -> 操作地点 ox, oy, oz -> 移動前の操作地点
        double x = sx, y = sy + 0.30, z = sz;
        double ox = x, oy = y, oz = z;
        // 最大で len ブロック分進める
        int count = (int)((float)len / add);

        MathUtil.Vec3 move = getDirection(dvx, dvy, dvz);
        dvx = move.x * (double)add;
        dvy = move.y * (double)add;
        dvz = move.z * (double)add;

        for(; count >= 0; --count){
            ox = x; oy = y; oz = z;

            x += dvx; y += dvy; z += dvz;
            x2 = MathHelper.func_76128_c(x);
            y2 = MathHelper.func_76128_c(y);
            z2 = MathHelper.func_76128_c(z);

            // Blocks are looked up only when the point enters a new cell, and the collision boxes
            // from the last lookup carry over while it stays in that cell.
            if(!MathUtil.isSameBlock(pos, x2, y2, z2)){
                ab1 = ab2 = null;
                air1 = false;
                pos.func_181079_c(x2, y2, z2);
                sta = iba.func_180495_p(pos);
                b = sta.func_177230_c();
                pos2.func_181079_c(x2, y2 + 1, z2);
                sta2 = iba.func_180495_p(pos2);
                b2 = sta2.func_177230_c();

                if(isEmptyBlock(b) ||
                    (skipSpecial && AbilityHelper.isSpecialBlock(b))){
                    air1 = true;
                }else{
                    // Fluid cells get no collision box, so they never stop the trace, but they
                    // also never count as empty.
                    if(!isFluidBlocking(iba, sta, pos)){
                        ab1 = getCollisionBox(iba, sta, pos);
                    }
                }
                if(isEmptyBlock(b2) ||
                    (skipSpecial && AbilityHelper.isSpecialBlock(b2))){
                    // Success needs both the cell and the cell above to be empty, giving room for
                    // a body two blocks tall.
                    if(air1){
                        return pos;
                    }
                }else{
                    if(!isFluidBlocking(iba, sta2, pos2)){
                        ab2 = getCollisionBox(iba, sta2, pos2);
                    }
                }
            }

            // 当たった場合は移動前の位置に戻し、必要なら向きを反転する
            if(ab1 != null){
                // The horizontal test for the lower block uses a body box shifted one block down,
                // and a hit undoes only the x and z move.
                if(boxesOverlap(x - bdyw, oy - 1.0, z - bdyw, x + bdyw, oy + bdyh - 1.0, z + bdyw,
                    x2 + ab1.field_72340_a, y2 + ab1.field_72338_b, z2 + ab1.field_72339_c,
                    x2 + ab1.field_72336_d, y2 + ab1.field_72337_e, z2 + ab1.field_72334_f)){
                    x = ox; z = oz;
                    if(rbXZ){
                        dvx = -dvx;
                        dvz = -dvz;
                    }
                }
                // The vertical test keeps the old x and z so that a hit here undoes only the y
                // move.
                if(boxesOverlap(ox - bdyw, y, oz - bdyw, ox + bdyw, y + bdyh, oz + bdyw,
                    x2 + ab1.field_72340_a, y2 + ab1.field_72338_b, z2 + ab1.field_72339_c,
                    x2 + ab1.field_72336_d, y2 + ab1.field_72337_e, z2 + ab1.field_72334_f)){
                    y = oy;
                    if(rbY){
                        dvy = -dvy;
                    }
                }
            }
            if(ab2 != null){
                if(boxesOverlap(x - bdyw, oy, z - bdyw, x + bdyw, oy + bdyh, z + bdyw,
                    x2 + ab2.field_72340_a, y2 + ab2.field_72338_b, z2 + ab2.field_72339_c,
                    x2 + ab2.field_72336_d, y2 + ab2.field_72337_e, z2 + ab2.field_72334_f)){
                    x = ox; z = oz;
                    if(rbXZ){
                        dvx = -dvx;
                        dvz = -dvz;
                    }
                }
                if(boxesOverlap(ox - bdyw, y, oz - bdyw, ox + bdyw, y + bdyh, oz + bdyw,
                    x2 + ab2.field_72340_a, y2 + ab2.field_72338_b, z2 + ab2.field_72339_c,
                    x2 + ab2.field_72336_d, y2 + ab2.field_72337_e, z2 + ab2.field_72334_f)){
                    y = oy;
                    if(rbY){
                        dvy = -dvy;
                    }
                }
            }
        }
        return null;
    }

    public static boolean isFluidBlocking(Entity ety, BlockPos pos){
        // Entities of this type are checked against their own collisionContext instead of the
        // world.
        if(ety instanceof ChunkLoaderEntity)
        {
            return isFluidBlocking(((ChunkLoaderEntity)ety).collisionContext, pos);
        }
        return isFluidBlocking(ety.field_70170_p, pos);
    }

    public static boolean isFluidBlocking(IBlockReader iba, BlockPos pos){
        return isFluidBlocking(iba, iba.func_180495_p(pos), pos);
    }

    public static boolean isFluidBlocking(IBlockReader iba, BlockState sta, BlockPos pos){
        Material m = sta.func_185904_a();
        // Material.field_151586_h counts only when the block has no collision box, and any
        // non-empty fluid state always counts.
        return (getCollisionBox(iba, sta, pos) == null && m == Material.field_151586_h) ||
                m == Material.field_151587_i || m.func_76224_d() ||
                sta.func_177230_c() instanceof FlowingFluidBlock ||
                !(sta.func_204520_s().func_206886_c() instanceof EmptyFluid);
    }

    public static boolean isFluidBlocking(BlockState sta){
        Material m = sta.func_185904_a();
        return m == Material.field_151586_h || m == Material.field_151587_i || m.func_76224_d() ||
                sta.func_177230_c() instanceof FlowingFluidBlock ||
                !(sta.func_204520_s().func_206886_c() instanceof EmptyFluid);
    }

    public static boolean isFluidBlockingAlt(Entity ety, BlockPos pos){
        if(ety instanceof ChunkLoaderEntity)
        {
            return isFluidBlockingAlt(((ChunkLoaderEntity)ety).collisionContext, pos);
        }
        return isFluidBlockingAlt(ety.field_70170_p, pos);
    }

    public static boolean isFluidBlockingAlt(IBlockReader iba, BlockPos pos){
        return isFluidBlockingAlt(iba, iba.func_180495_p(pos), pos);
    }

    public static boolean isFluidBlockingAlt(IBlockReader iba, BlockState sta, BlockPos pos){
        Material m = sta.func_185904_a();
        // This differs from isFluidBlocking only in dropping the direct check for
        // Material.field_151587_i.
        return (m != Material.field_151587_i && (getCollisionBox(iba, sta, pos) == null &&
                m == Material.field_151586_h)) || m.func_76224_d() ||
                sta.func_177230_c() instanceof FlowingFluidBlock ||
                !(sta.func_204520_s().func_206886_c() instanceof EmptyFluid);
    }

    public static boolean isFluidBlockingAlt(BlockState sta){
        Material m = sta.func_185904_a();
        return m == Material.field_151586_h || m.func_76224_d() ||
                sta.func_177230_c() instanceof FlowingFluidBlock ||
                !(sta.func_204520_s().func_206886_c() instanceof EmptyFluid);
    }

    public static boolean isLavaBlocking(BlockState sta){
        Material m = sta.func_185904_a();
        // Because && binds tighter than ||, this reads as (material check && liquid check) ||
        // flowing block || non-empty fluid.
        return m == Material.field_151587_i && m.func_76224_d() ||
                sta.func_177230_c() instanceof FlowingFluidBlock ||
                !(sta.func_204520_s().func_206886_c() instanceof EmptyFluid);
    }

    // サーバー側のプレイヤーに設定同期メッセージを送る
    public static void sendPlayerSettings(Entity ety){
        if(ety instanceof ServerPlayerEntity){
            ServerPlayerEntity plyMP = (ServerPlayerEntity)ety;
            PacketHandler.Message meg = new PacketHandler.Message
                (PacketHandler.MessageType.SETTINGS_SYNC);
            NetworkChannel.sendTo(meg, plyMP);
            // The second message carries 1 or 0 taken from ClientConfig.hasSlashBlade. Players
            // that are not on the server side get nothing.
            int i = ClientConfig.hasSlashBlade? 1 : 0;
            meg = new PacketHandler.Message
                (PacketHandler.MessageType.FRIEND_SYNC_G, 0, i);
            NetworkChannel.sendTo(meg, plyMP);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static GameSettings getGameSettings(Entity entity) {
        // The result is null unless the entity is on the client side.
        if(isClientSide(entity))
        {
            return ((Minecraft)ClientHelper.mc).field_71474_y;
        }
        return null;
    }

    public static boolean mergeItemEntities(ItemEntity ie1, ItemEntity ie2, boolean forced){
        ItemStack stack1 = ie1.func_92059_d();
        ItemStack stack2 = ie2.func_92059_d();
        if(!ItemStackUtil.canMerge(stack1, stack2, true)){
            return false;
        }
        // The call returns true as soon as the stacks can merge, even when only part of the count
        // moved; ie2 is removed only when it ends up empty.
        if(mergeStacks(stack1, stack2, true)){
            removeEntity(ie2);
        }
        return true;
    }

    public static boolean mergeStacks(ItemStack stack1, ItemStack stack2){
        return mergeStacks(stack1, stack2, false);
    }

    public static boolean mergeStacks(ItemStack stack1, ItemStack stack2, boolean force64){
        if(!ItemStackUtil.canMerge(stack1, stack2, true)){
            return false;
        }

        // A forced merge caps the stack at 120 whatever the item's own maximum is.
        int mx = force64 ? 120 : stack1.func_77976_d();
        // The parameter is reused as the result flag once the cap has been read.
        force64 = false;
        int c1 = stack1.func_190916_E();
        int c2 = stack2.func_190916_E();

        // The result is true only when everything fits in stack1. For example, with mx 64, counts
        // 30 and 20 give 50 and 0 and return true, while 50 and 30 give 64 and 16 and return
        // false.
        if(c1 + c2 <= mx){
            force64 = true;
            stack1.func_190920_e(c1 + c2);
            stack2.func_190920_e(0);
        }else{
            stack1.func_190920_e(mx);
            stack2.func_190920_e((c1 + c2) - mx);
        }
        return force64;
    }

	/**
	 * Helpers for entity lookup, block collision boxes and entity motion.
	 */

	/**
	 * Returns a list of entities within box shaped region by World w, AND register to list.
	 *
	 * @param clazz Clazz to pick up from World
	 * @param w The world to pick up
	 * @param box AABB of the region
	 * @param register List to store the result
	 *
	 * @return List of found entities
	 */
	public static <T extends Entity> List<T> getEntitiesInAABB(Class<? extends T> clazz, World w, AxisAlignedBB box, List<T> register)
	{
		return getEntitiesInAABB(null, clazz, w, box, register);
	}

	/**
	 * Returns a list of entities within box shaped region, looked up through the ChunkCache of obj or else the World, AND register to list.
	 *
	 * @param obj source object; its ChunkCache is used if present, and it is excluded from the result
	 * @param clazz Clazz to pick up
	 * @param w The world to pick up from when no chunk is found in the ChunkCache
	 * @param box AABB of the region
	 * @param register List to store the result
	 *
	 * @return List of found entities
	 */
	public static <T extends Entity> List<T> getEntitiesInAABB(Object obj, Class<? extends T> clazz, World w, AxisAlignedBB box, List<T> register)
	{
		// A caller-supplied list is appended to, not cleared, so repeated calls with the same list
		// can hold the same entity more than once.
		if (register == null)
		{
			register = new ArrayList<>();
		}
		// Chunk bounds are widened by one on each side, which also covers truncation toward zero
		// on negative coordinates. For minX = -20, -20 / 16 = -1.25 truncates to -1, and the scan
		// starts at -2, the chunk that holds -20.
		int nX = (int) (box.field_72340_a / 16D) - 1;
		int xX = (int) (box.field_72336_d / 16D) + 1;
		int nZ = (int) (box.field_72339_c / 16D) - 1;
		int xZ = (int) (box.field_72334_f / 16D) + 1;
		ChunkCache cc = resolveInventory(obj);
		for (int iX = nX; iX <= xX; iX++)
		{
			for (int iZ = nZ; iZ <= xZ; iZ++)
			{
				Chunk c = null;
				if (cc != null)
				{
					IChunk ic = cc.getChunkAtChunkPos(iX, iZ);
					// A cached chunk that is not a full Chunk counts as absent, so that position
					// falls back to the loaded world chunk.
					if (ic instanceof Chunk)
					{
						c = (Chunk) ic;
					}
				}
				if (c == null)
				{
					c = getLoadedChunk(w, iX, iZ);
				}
				if (c != null)
				{
					ClassInheritanceMultiMap<Entity>[] sets = c.func_177429_s();
					for ( ClassInheritanceMultiMap<Entity> set : sets)
					{
						for (Entity e : set.func_241289_a_())
						{
							if (e == obj)
							{
								continue;
							}
							if (clazz.isAssignableFrom(e.getClass())
									&& intersects(box, e.func_174813_aQ()))
							{
								// This unchecked cast holds because clazz, a subtype of T, was
								// just checked to be assignable from the entity's class.
								register.add((T) e);
							}
						}
					}
				}
			}
		}
		return register;
	}

	/**
	 * Returns a list of entities with given class(es) inside AABB, looked up through the ChunkCache of obj or else the World.
	 * An entity is added once for every given class it matches.
	 *
	 * @param obj source object; its ChunkCache is used if present, and it is excluded from the result
	 * @param clazzes the classes to be collected
	 * @param w The world to pick up from when no chunk is found in the ChunkCache
	 * @param box AABB of the region
	 *
	 * @return List of entities inside AABB, or null if none was found
	 */
	public static List<Entity> getEntitiesOfClasses(Object obj, List<Class> clazzes, World w, AxisAlignedBB box)
	{
		// The list is created on the first match only, so callers get null rather than an empty
		// list.
		List<Entity> list = null;
		int nX = (int) (box.field_72340_a / 16D) - 1;
		int xX = (int) (box.field_72336_d / 16D) + 1;
		int nZ = (int) (box.field_72339_c / 16D) - 1;
		int xZ = (int) (box.field_72334_f / 16D) + 1;
		ChunkCache cc = resolveInventory(obj);
		for (int x = nX; x <= xX; x++)
		{
			for (int z = nZ; z <= xZ; z++)
			{
				Chunk c = null;
				if (cc != null)
				{
					IChunk ic = cc.getChunkAtChunkPos(x, z);
					if (ic instanceof Chunk)
					{
						c = (Chunk) ic;
					}
				}
				if (c == null)
				{
					c = getLoadedChunk(w, x, z);
				}
				if (c != null)
				{
					ClassInheritanceMultiMap<Entity>[] sets = c.func_177429_s();
					for ( ClassInheritanceMultiMap<Entity> set : sets)
					{
						for (Entity e : set.func_241289_a_())
						{
							if (e == obj)
							{
								continue;
							}
							if (intersects(box, e.func_174813_aQ()))
							{
								Class k = e.getClass();
								// There is no break after a match, so an entity matching two
								// listed classes, such as a class and its subclass, is added
								// twice.
								for (Class o : clazzes)
								{
									if (o.isAssignableFrom(k))
									{
										if (list == null)
										{
											list = new ArrayList<>();
										}
										list.add(e);
									}
								}
							}
						}
					}
				}
			}
		}

		return list;
	}

	/**
	 * Returns a list of block boxes intersecting 'box' inside a world.
	 *
	 * @param w The world to check
	 * @param e var Entity, but not actually used
	 * @param box AABB of the box
	 * @return List of collision boxes
	 */
	public static List<BlockCollisionBox> getCollisionBoxes(World w, Entity e, AxisAlignedBB box, boolean p_door)
	{
		return getCollisionBoxes(null, w, null, e, box, p_door);
	}

	/**
	 * Returns a list of block boxes intersecting 'box' inside a world.
	 *
	 * @param w The world to check for block
	 * @param iba The block reader to retrieve block states and shapes from
	 * @param e var Entity, but not actually used
	 * @param box AABB of the box
	 * @return List of collision boxes
	 */
	public static List<BlockCollisionBox> getCollisionBoxes(World w, IBlockReader iba, Entity e, AxisAlignedBB box, boolean p_door)
	{
		return getCollisionBoxes(null, w, iba, e, box, p_door);
	}

	/**
	 * Returns a list of block boxes intersecting 'box' inside a world.
	 *
	 * @param obj Object used to resolve the block reader when iba is null
	 * @param w The world to check for block
	 * @param iba The block reader to retrieve block states and shapes from
	 * @param e var Entity, but not actually used
	 * @param box AABB of the box
	 * @return List of collision boxes
	 */
	public static List<BlockCollisionBox> getCollisionBoxes(Object obj, World w, IBlockReader iba, Entity e, AxisAlignedBB box, boolean p_door)
	{
		List<BlockCollisionBox> list1 = new ArrayList<>();
		if (iba == null)
		{
			iba = resolveBlockReader(obj, w);
		}
		// The margin of one block also absorbs truncation toward zero. For minX = -0.5, the cast
		// gives 0 and the scan starts at -1, the block that holds -0.5.
		int nX = (int) box.field_72340_a - 1;
		int xX = (int) box.field_72336_d + 1;
		int nY = (int) box.field_72338_b - 1;
		int xY = (int) box.field_72337_e + 1;
		int nZ = (int) box.field_72339_c - 1;
		int xZ = (int) box.field_72334_f + 1;
		// A single mutable position is reused for every block, so nothing handed pos may keep it
		// past the current iteration.
		BlockPos.Mutable pos = new BlockPos.Mutable(0, 0, 0);
		for (int iX = nX; iX <= xX; iX++)
		{
			for (int iY = nY; iY <= xY; iY++)
			{
				for (int iZ = nZ; iZ <= xZ; iZ++)
				{
					BlockState state = iba.func_180495_p(pos.func_181079_c(iX, iY, iZ));
					Block block = state.func_177230_c();
					// With p_door false, only liquid or pass-through blocks that are also empty
					// are skipped. With p_door true, every liquid and pass-through block is
					// skipped.
					if ((isEmptyBlock(state) || p_door) && (BlockTypes.isLiquid(block) || BlockTypes.isPassThrough(block)))
					{
						continue;
					}
					List<AxisAlignedBB> list2 = getShapeBoxes(iba, state, pos);
					if (list2 != null)
					{
						for (int g = list2.size() - 1; g >= 0; g--)
						{
							AxisAlignedBB bAABB = list2.get(g);
							// Shape boxes are relative to their block and are shifted by the block
							// position before being tested against box.
							bAABB = bAABB.func_72317_d(iX, iY, iZ);
							if (box.func_72326_a(bAABB))
							{
								// A new BlockPos is stored because pos is overwritten on the next
								// iteration.
								BlockCollisionBox kAABB = new BlockCollisionBox(new BlockPos(iX, iY, iZ), bAABB);
								kAABB.blockState = state;
								list1.add(kAABB);
							}
						}
					}
				}
			}
		}
		return list1;
	}

	/**
	 * Returns TRUE if 'box' collides with any block in World w.
	 *
	 * @param w World to check for block
	 * @param e var Entity, but not actually used
	 * @param box AABB of the box
	 *
	 * @return true if collide with any block, false if not
	 */
	public static boolean collidesWithBlocks(World w, Entity e, AxisAlignedBB box, boolean b)
	{
		return collidesWithBlocks(null, w, null, e, box, b);
	}

	/**
	 * Returns TRUE if 'box' collides with any block in the given block reader.
	 *
	 * @param w World used when no block reader is available
	 * @param iba block reader to check for block
	 * @param e var Entity, but not actually used
	 * @param box AABB of the box
	 *
	 * @return true if collide with any block, false if not
	 */
	public static boolean collidesWithBlocks(World w, IBlockReader iba, Entity e, AxisAlignedBB box, boolean b)
	{
		return collidesWithBlocks(null, w, iba, e, box, b);
	}

	/**
	 * Returns TRUE if 'box' collides with any block in the given block reader, the one resolved from obj, or the World.
	 *
	 * @param obj Object used to resolve the block reader when iba is null
	 * @param w World used when no block reader is available
	 * @param iba block reader to check for block
	 * @param e var Entity, but not actually used
	 * @param box AABB of the box
	 *
	 * @return true if collide with any block, false if not
	 */
	public static boolean collidesWithBlocks(Object obj, World w, IBlockReader iba, Entity e, AxisAlignedBB box, boolean p_door)
	{
		new ArrayList<>();
		if (iba == null)
		{
			// The reader is taken from iba, then from obj, then from w, in that order.
			iba = resolveBlockReader(obj);
		}
		if (iba == null)
		{
			iba = w;
		}
		int nX = (int) box.field_72340_a - 1;
		int xX = (int) box.field_72336_d + 1;
		int nY = (int) box.field_72338_b - 1;
		int xY = (int) box.field_72337_e + 1;
		int nZ = (int) box.field_72339_c - 1;
		int xZ = (int) box.field_72334_f + 1;
		BlockPos.Mutable pos = new BlockPos.Mutable(0, 0, 0);
		for (int iX = nX; iX <= xX; iX++)
		{
			for (int iY = nY; iY <= xY; iY++)
			{
				for (int iZ = nZ; iZ <= xZ; iZ++)
				{
					BlockState sta = iba.func_180495_p(pos.func_181079_c(iX, iY, iZ));
					Block b = sta.func_177230_c();
					if ((isEmptyBlock(sta) || p_door) && (BlockTypes.isLiquid(b) || BlockTypes.isPassThrough(b)))
					{
						continue;
					}
					List<AxisAlignedBB> l = getShapeBoxes(iba, sta, pos);
					if (l != null)
					{
						for (int g = l.size() - 1; g >= 0; g--)
						{
							AxisAlignedBB bAABB = l.get(g);
							bAABB = bAABB.func_72317_d(iX, iY, iZ);
							if (intersects(box, bAABB))
							{
								// The first intersecting shape ends the scan, so the result does
								// not depend on how many blocks collide.
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Returns a list of block boxes around 'box', each flagged whether it intersects 'box'.
	 *
	 * @param w World to check for block
	 * @param ety Entity whose bounding box is passed on
	 * @param box AABB of the box
	 * @return List of collision boxes
	 */
	public static List<BlockCollisionBox> collectBlockBoxes(World w, Entity ety, AxisAlignedBB box, boolean p_dor)
	{
		return collectBlockBoxes(null, w, null, ety, ety.func_174813_aQ(), box, p_dor);
	}

	/**
	 * Returns a list of block boxes around 'box', each flagged whether it intersects 'box'.
	 *
	 * @param w World to check for block
	 * @param iba block reader to check for block
	 * @param ety Entity whose bounding box is passed on
	 * @param box AABB of the box
	 * @return List of collision boxes
	 */
	public static List<BlockCollisionBox> collectBlockBoxes(World w, IBlockReader iba, Entity ety, AxisAlignedBB box, boolean p_dor)
	{
		return collectBlockBoxes(null, w, iba, ety, ety.func_174813_aQ(), box, p_dor);
	}

	/**
	 * Returns a list of block boxes around 'box', each flagged whether it intersects 'box'.
	 *
	 * @param w World to check for block
	 * @param iba block reader to check for block
	 * @param ety Entity, but not actually used
	 * @param eab AABB of entity, but not actually used
	 * @param box AABB of the box
	 * @return List of collision boxes
	 */
	public static List<BlockCollisionBox> collectBlockBoxes(World w, IBlockReader iba, Entity ety, AxisAlignedBB eab, AxisAlignedBB box, boolean p_dor)
	{
		return collectBlockBoxes(null, w, iba, ety, eab, box, p_dor);
	}

	/**
	 * Returns a list of block boxes around 'box', each flagged whether it intersects 'box'.
	 * Blocks without collision boxes contribute their top bounds, flagged as not intersecting.
	 *
	 * @param obj Object used to resolve the block reader when iba is null
	 * @param w World to check for block
	 * @param iba block reader to retrieve block states and shapes from
	 * @param ety Entity, but not actually used
	 * @param eab AABB of entity, but not actually used
	 * @param box AABB of the box
	 * @return List of collision boxes
	 */
	public static List<BlockCollisionBox> collectBlockBoxes(Object obj, World w, IBlockReader iba, Entity ety, AxisAlignedBB eab, AxisAlignedBB box, boolean p_dor)
	{
		List<BlockCollisionBox> list0 = new ArrayList<>();
		if (iba == null)
		{
			iba = resolveBlockReader(obj, w);
		}
		// Here the bounds use floor rather than a cast. For minX = -0.5, floor gives -1 and the
		// scan starts at -2.
		int nX = MathHelper.func_76128_c(box.field_72340_a) - 1;
		int xX = MathHelper.func_76128_c(box.field_72336_d) + 1;
		int nY = MathHelper.func_76128_c(box.field_72338_b) - 1;
		int xY = MathHelper.func_76128_c(box.field_72337_e) + 1;
		int nZ = MathHelper.func_76128_c(box.field_72339_c) - 1;
		int xZ = MathHelper.func_76128_c(box.field_72334_f) + 1;
		BlockPos.Mutable pos = new BlockPos.Mutable(0, 0, 0);
		for (int iX = nX; iX <= xX; iX++)
		{
			for (int iY = nY; iY <= xY; iY++)
			{
				for (int iZ = nZ; iZ <= xZ; iZ++)
				{
					BlockState sta = iba.func_180495_p(pos.func_181079_c(iX, iY, iZ));
					Block b = sta.func_177230_c();
					// Unlike the other scans, && binds first here. Empty blocks are always
					// skipped, and liquid or pass-through blocks are skipped only when p_dor is
					// true.
					if (isEmptyBlock(b) || p_dor && (BlockTypes.isLiquid(b) || BlockTypes.isPassThrough(b)))
					{
						continue;
					}
					List<AxisAlignedBB> list1 = getShapeBoxes(iba, sta, pos);
					if (!list1.isEmpty())
					{
						for (int g = list1.size() - 1; g >= 0; g--)
						{
							AxisAlignedBB bAABB = list1.get(g);
							bAABB = bAABB.func_72317_d(iX, iY, iZ);
							BlockCollisionBox kAABB = new BlockCollisionBox(new BlockPos(iX, iY, iZ), bAABB, intersects(box, bAABB));
							kAABB.blockState = sta;
							list0.add(kAABB);
						}
					}
					else
					{
						// A block with no shape boxes can still contribute its top bounds. These
						// are marked fromTopBounds and never flagged as intersecting, so callers
						// can tell them from real collisions.
						AxisAlignedBB AABB = getTopBounds(iba, sta, pos);
						if (AABB != null)
						{
							AABB = AABB.func_72317_d(iX, iY, iZ);
							BlockCollisionBox kAABB = new BlockCollisionBox(new BlockPos(iX, iY, iZ), AABB, false);
							kAABB.blockState = sta;
							kAABB.fromTopBounds = true;
							list0.add(kAABB);
						}
					}
				}
			}
		}
		return list0;
	}


	/**
	 * Enable or disable Mod Registration by detaching or restoring the active mod container of ModLoadingContext.
	 */
	public static void toggleModRegistration()
	{
		// Calls must come in pairs: the first detaches the container and keeps it here, the next
		// restores it. If the context already held no container, nothing is kept, and each call
		// detaches again.
		if (modContainer == null)
		{
			modContainer = ReflectUtil.getReflectedField(ReflectionFieldNames.MOD_CONTAINER, ModLoadingContext.get(), ModContainer.class);
			ReflectUtil.setReflectedField(ReflectionFieldNames.MOD_CONTAINER, ModLoadingContext.get(), null);
		}
		else
		{
			ReflectUtil.setReflectedField(ReflectionFieldNames.MOD_CONTAINER, ModLoadingContext.get(), modContainer);
			modContainer = null;
		}
	}


	/**
	 * Apply knockback to ety2, directed away from ety0 (or along ety0's facing when both stand at the same spot).
	 * The knockback is applied twice.
	 *
	 * @param ety0 the origin
	 * @param ety2 the entity to knockback
	 * @param dvxz power of knockback
	 */
	public static void applyKnockback(FlyingMobEntity ety0, Entity ety2, double dvxz)
	{
		double x = ety0.posX - ety2.func_226277_ct_();
		double z = ety0.posZ - ety2.func_226281_cx_();
		if (x == 0 && z == 0)
		{
			// When both stand at the same spot, the direction comes from ety0's yaw converted from
			// degrees to radians. Sine and cosine are never both zero, so the ratio length stays
			// nonzero.
			x = (double) Math.sin(ety0.field_70177_z * 0.017453292F);
			z = (double) (-MathHelper.func_76134_b(ety0.field_70177_z * 0.017453292F));
		}
		// The second call reads the motion written by the first, so the effect is not simply
		// doubled. From rest with dvxz 0.5 and direction (1, 0), dvx goes to -0.5, then to -0.5 /
		// 1.5 - 0.5 ≈ -0.83, while dvy is capped at 0.4 both times.
		applyKnockback(ety2, dvxz, 0.4D, x, z);
		applyKnockback(ety2, dvxz, 0.4D, x, z);
	}

	/**
	 * apply knockback to given entity
	 *
	 * @param ety the entity to knockback
	 * @param dvxz power of knockback
	 * @param xRatio amount of movement on x side
	 * @param zRatio amount of movement on z side
	 */
	public static void applyKnockback(Entity ety, double dvxz, double xRatio, double zRatio)
	{
		applyKnockback(ety, dvxz, 0.4D, xRatio, zRatio);
	}

	/**
	 * knockback the character. The resulting upward motion is capped at 0.4.
	 *
	 * @param ety iTarget
	 * @param dvxz power of knockback
	 * @param dvy0 not actually used
	 * @param x_rto amount of movement on x side
	 * @param z_rto amount of movement on z side
	 */
	public static void applyKnockback(Entity ety, double dvxz, double dvy0, double x_rto, double z_rto)
	{
		Vector3d m = ReflectUtil.getReflectedField(ReflectionFieldNames.MOTION, ety, Vector3d.class);
		if (m == null)
		{
			return;
		}
		double dvx = m.field_72450_a;
		double dvy = m.field_72448_b;
		double dvz = m.field_72449_c;
		ety.field_70160_al = true;
		// f is the horizontal length of the direction. Both ratios must not be zero, or the
		// divisions below produce NaN motion.
		double f = Math.sqrt(x_rto * x_rto + z_rto * z_rto);
		double k = dvxz;
		// Existing horizontal motion is damped by a third before the push is subtracted, so the
		// entity moves against the given direction.
		dvx /= 1.5D;
		dvz /= 1.5D;
		dvx -= x_rto / f * k;
		dvz -= z_rto / f * k;
		// Vertical motion is halved and then raised by the knockback power. For dvy -0.2 and dvxz
		// 0.3, this gives -0.1 + 0.3 = 0.2.
		dvy /= 2D;
		dvy += k;
		if (dvy > 0.4D)
		{
			dvy = 0.4D;
		}
		// Vector3d is immutable, so a new vector is written back through reflection instead of the
		// old one being changed.
		m = new Vector3d(dvx, dvy, dvz);
		ReflectUtil.setReflectedField(ReflectionFieldNames.MOTION, ety, m);
	}

	// Double.MAX_VALUE keeps the current motion on that axis.
	public static void setMotion(Entity ety, double dvx, double dvy, double dvz)
	{
		// If motion cannot be read through reflection, the entity is left unchanged. Because
		// Double.MAX_VALUE means "keep", that value itself can never be set.
		Vector3d motion = ReflectUtil.getReflectedField(ReflectionFieldNames.MOTION, ety, Vector3d.class);
		if (motion == null)
		{
			return;
		}
		if (dvx == Double.MAX_VALUE)
		{
			dvx = motion.field_72450_a;
		}
		if (dvy == Double.MAX_VALUE)
		{
			dvy = motion.field_72448_b;
		}
		if (dvz == Double.MAX_VALUE)
		{
			dvz = motion.field_72449_c;
		}
		motion = new Vector3d(dvx, dvy, dvz);
		ReflectUtil.setReflectedField(ReflectionFieldNames.MOTION, ety, motion);
	}

	/**
	 * Adds the deltas to the current motion. Nothing changes if motion cannot be read through
	 * reflection.
	 */
	public static void addMotion(Entity ety, double dvx, double dvy, double dvz)
	{
		Vector3d motion = ReflectUtil.getReflectedField(ReflectionFieldNames.MOTION, ety, Vector3d.class);
		if (motion == null)
		{
			return;
		}
		motion = new Vector3d(motion.field_72450_a + dvx, motion.field_72448_b + dvy, motion.field_72449_c + dvz);
		ReflectUtil.setReflectedField(ReflectionFieldNames.MOTION, ety, motion);
	}

	/**
	 * Entity and block helper methods.
	 */

    /**
     * Multiplies the entity's motion per axis; Double.MAX_VALUE leaves that axis unchanged.
     */
    public static void scaleMotion(Entity entity, double dvx, double dvy, double dvz) {
        // Null motion leaves the entity untouched. Example: motion (0.4, -0.2, 1.0) scaled by
        // (0.5, MAX_VALUE, 0) becomes (0.2, -0.2, 0.0).
        Vector3d motion = FieldAccess.getValue(AbilityType.motionField, entity, Vector3d.class);
        if (motion == null) {
            return;
        }
        if (dvx == Double.MAX_VALUE) {
            dvx = motion.field_72450_a;
        } else {
            dvx = motion.field_72450_a * dvx;
        }
        if (dvy == Double.MAX_VALUE) {
            dvy = motion.field_72448_b;
        } else {
            dvy = motion.field_72448_b * dvy;
        }
        if (dvz == Double.MAX_VALUE) {
            dvz = motion.field_72449_c;
        } else {
            dvz = motion.field_72449_c * dvz;
        }
        // A new vector is written back rather than changing the one that was read.
        motion = new Vector3d(dvx, dvy, dvz);
        FieldAccess.setValue(AbilityType.motionField, entity, motion);
    }

    /**
     * Knockback defaults to true.
     */
    public static boolean attackEntity(Entity attacker, LivingEntity target, DamageSource source, float amount, int deathChance) {
        return attackEntity(attacker, target, source, amount, deathChance, true);
    }

    public static boolean attackEntity(Entity attacker, LivingEntity target, DamageSource source, float amount, int deathChance, boolean knockback) {
        boolean success = false;
        // Captured before any damage so the tracker gets the pre-hit value and the same health can
        // be restored later.
        float previousHealth = getHealthBefore(target);
        if (target.func_110142_aN() != null) {
            target.func_110142_aN().func_94547_a(source, previousHealth, amount);
        }

        // This branch is taken only when func_70097_a accepts the hit and neither exemption check
        // holds. In every other case the else branch forces knockback, may kill, and reports
        // success.
        if (target.func_70097_a(source, amount) && !target.func_190530_aW() && !target.func_180431_b(source)) {
            success = !isAttackable(target);
        } else {
            // Pushes with strength 0.3 along the x/z offset from target to attacker.
            applyKnockback(target, 0.3, attacker.func_226277_ct_() - target.func_226277_ct_(),
                    attacker.func_226281_cx_() - target.func_226281_cx_());
            // With deathChance of 1 or less the kill always runs; otherwise it runs with
            // probability 1/deathChance (5 gives one in five). The `<= 1` test short-circuits
            // first, so nextInt never sees a non-positive bound, which it would reject.
            if (deathChance <= 1 || target.field_70170_p.field_73012_v.nextInt(deathChance) == 0) {
                // Health is set back to 0 before each handler, death call and removal, so each
                // step sees a zeroed target.
                setHealthClamped(target, 0.0F);
                invokeHandlerIfPresent(target);
                setHealthClamped(target, 0.0F);
                target.func_70645_a(source);
                setHealthClamped(target, 0.0F);
                invokeHandlerIfPresent(target);
                setHealthClamped(target, 0.0F);
                invokeHandlerIfPresent(target);
                setHealthClamped(target, 0.0F);
                removeEntity(target);
                setFlag(target, 0, false);
            }

            success = true;
        }

        if (attacker instanceof FlyingMobEntity) {
            ((FlyingMobEntity) attacker).playHurtSound(target, source);
        }

        // Both branches end here: health returns to its pre-hit value, then applyDamage runs with
        // the caller's knockback flag.
        setHealthClamped(target, previousHealth);
        applyDamage(target, source, amount, knockback);
        return success;
    }

    public static boolean invokeHandlerIfPresent(LivingEntity entity) {
        if (AbilityType.hook != null) {
            try {
                // Any Throwable from the hook is swallowed, so true means only that a hook was
                // set, not that the call succeeded.
                AbilityType.hook.method.invoke(entity);
            } catch (Throwable ignored) {
            }

            return true;
        } else {
            return false;
        }
    }

    public static BlockState getBlockState(Entity entity, BlockPos pos) {
        IBlockReader world = resolveBlockReader(entity, entity.field_70170_p);
        return getBlockState(world, pos);
    }

    public static BlockState getBlockState(IBlockReader apw, BlockPos pos) {
        // A null reader yields the default state of Blocks.field_150350_a, in line with
        // isEmptyBlock treating a null world as empty.
        return apw != null ? apw.func_180495_p(pos) : Blocks.field_150350_a.func_176223_P();
    }

    public static boolean isEmptyBlock(Entity entity, BlockPos pos) {
        // FlyingMobEntity always uses collisionContext here, even without hasCollisionContext; if
        // it is null, the null-world rule reports empty.
        return entity instanceof FlyingMobEntity
                ? isEmptyBlock(((FlyingMobEntity) entity).collisionContext, pos)
                : isEmptyBlock(entity.field_70170_p, pos);
    }

    public static boolean isEmptyBlock(IBlockReader world, BlockPos pos) {
        if (world == null) {
            return true;
        } else {
            Block block = world.func_180495_p(pos).func_177230_c();
            return block == Blocks.field_150350_a || block == Blocks.field_201941_jj || block == Blocks.field_201940_ji;
        }
    }

    public static boolean isEmptyBlock(BlockState state) {
        return isEmptyBlock(state.func_177230_c());
    }

    public static boolean isEmptyBlock(Block block) {
        return block == Blocks.field_150350_a || block == Blocks.field_201941_jj || block == Blocks.field_201940_ji;
    }

    public static void removeBlock(Entity entity, BlockPos pos) {
        if (entity instanceof FlyingMobEntity) {
            ((FlyingMobEntity) entity).collisionContext.setBlockState(pos, Blocks.field_150350_a.func_176223_P(), 2, 0);
        } else {
            entity.field_70170_p.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 2);
        }
    }

    public static void removeBlock(Entity entity, BlockPos pos, int flags) {
        if (entity instanceof FlyingMobEntity) {
            ((FlyingMobEntity) entity).collisionContext.setBlockState(pos, Blocks.field_150350_a.func_176223_P(), flags, 0);
        } else {
            entity.field_70170_p.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), flags);
        }
    }

    public static void removeBlock(World world, BlockPos pos) {
        world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 2);
    }

    /**
     * depth reaches only the collisionContext path; the world call ignores it.
     */
    public static void removeBlock(Entity entity, BlockPos pos, int flags, int depth) {
        if (entity instanceof FlyingMobEntity) {
            ((FlyingMobEntity) entity).collisionContext.setBlockState(pos, Blocks.field_150350_a.func_176223_P(), flags, depth);
        } else {
            entity.field_70170_p.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), flags);
        }
    }

    /**
     * The cache path uses flags 2 while the world path uses 3.
     */
    public static void setBlock(Entity entity, BlockPos pos, BlockState state) {
        if (entity instanceof FlyingMobEntity) {
            ((FlyingMobEntity) entity).collisionContext.setBlockState(pos, state, 2, 0);
        } else {
            entity.field_70170_p.func_180501_a(pos, state, 3);
        }
    }

    public static void setBlock(Entity entity, BlockPos pos, BlockState state, int flags) {
        if (entity instanceof FlyingMobEntity) {
            ((FlyingMobEntity) entity).collisionContext.setBlockState(pos, state, flags, 0);
        } else {
            entity.field_70170_p.func_180501_a(pos, state, flags);
        }
    }

    public static void setBlock(Entity entity, BlockPos pos, BlockState state, int flags, int depth) {
        if (entity instanceof FlyingMobEntity) {
            ((FlyingMobEntity) entity).collisionContext.setBlockState(pos, state, flags, depth);
        } else {
            entity.field_70170_p.func_180501_a(pos, state, flags);
        }
    }

    public static AxisAlignedBB getCollisionBox(Entity entity, BlockPos pos) {
        IBlockReader world = entity instanceof FlyingMobEntity ? ((FlyingMobEntity) entity).collisionContext : entity.field_70170_p;
        BlockState state = getBlockState(world, pos);
        return getCollisionBox(world, state, pos);
    }

    public static AxisAlignedBB getCollisionBox(IBlockReader world, BlockPos pos) {
        BlockState state = getBlockState(world, pos);
        return getCollisionBox(world, state, pos);
    }

    public static AxisAlignedBB getCollisionBox(IBlockReader world, BlockState state, BlockPos pos) {
        VoxelShape shape = state.func_215685_b(world, pos, ISelectionContext.func_216377_a());
        // An empty shape or BlockTypes.ignoredShape counts as no collision.
        if (!shape.func_197766_b() && shape != BlockTypes.ignoredShape) {
            AxisAlignedBB box = shape.func_197752_a();
            // A box with zero or negative extent on any axis is also null, so a shape 0 units tall
            // returns null.
            return box == null || box.field_72336_d - box.field_72340_a <= 0.0 || box.field_72337_e - box.field_72338_b <= 0.0 || box.field_72334_f - box.field_72339_c <= 0.0 ? null : box;
        } else {
            return null;
        }
    }

    public static boolean hasLargeCollision(Entity entity, BlockPos pos) {
        AxisAlignedBB box = getCollisionBox(entity, pos);
        if (box == null) {
            return false;
        } else {
            // One axis of at least 0.5 is enough: 1 x 0.5 x 1 qualifies, 0.4 on every axis does
            // not.
            return box.field_72336_d - box.field_72340_a >= 0.5 || box.field_72337_e - box.field_72338_b >= 0.5 || box.field_72334_f - box.field_72339_c >= 0.5;
        }
    }

    public static boolean isOpenStandSpace(Entity entity, BlockPos pos) {
        // Falls back to the entity's own world only when no reader resolves.
        IBlockReader world = resolveBlockReader(entity);
        if (world == null) {
            world = entity.field_70170_p;
        }

        return isOpenStandSpace(world, pos);
    }

    public static boolean isOpenStandSpace(Entity entity, BlockState state, BlockPos pos) {
        IBlockReader world = resolveBlockReader(entity);
        if (world == null) {
            world = entity.field_70170_p;
        }

        return isOpenStandSpace(world, state, pos);
    }

    public static boolean isOpenStandSpace(IBlockReader world, BlockPos pos) {
        return isOpenStandSpace(world, world.func_180495_p(pos), pos);
    }

    public static boolean isOpenStandSpace(IBlockReader world, BlockState state, BlockPos pos) {
        Material material = state.func_185904_a();
        return !material.func_76224_d()
                && material != Material.field_151586_h
                && material != Material.field_151587_i
                && !isOpenSpace(world, state, pos)
                && getCollisionBox(world, pos) == null;
    }

    public static LocalBlockCache resolveInventory(Object obj) {
        // Resolution order: a FlyingMobEntity with a context, then the object itself, then an
        // ExoflameDeviceTileEntity's blockView, else null. A FlyingMobEntity without a context
        // falls through to the later checks.
        if (obj instanceof FlyingMobEntity && ((FlyingMobEntity) obj).hasCollisionContext()) {
            return ((FlyingMobEntity) obj).collisionContext;
        } else if (obj instanceof LocalBlockCache) {
            return (LocalBlockCache) obj;
        } else {
            return obj instanceof ExoflameDeviceTileEntity ? ((ExoflameDeviceTileEntity) obj).blockView : null;
        }
    }

    public static IBlockReader resolveBlockReader(Object obj) {
        if (obj instanceof FlyingMobEntity && ((FlyingMobEntity) obj).hasCollisionContext()) {
            return ((FlyingMobEntity) obj).collisionContext;
        } else if (obj instanceof IBlockReader) {
            return (IBlockReader) obj;
        } else {
            return obj instanceof ExoflameDeviceTileEntity ? ((ExoflameDeviceTileEntity) obj).blockView : null;
        }
    }

    public static IBlockReader resolveBlockReader(Object obj, IBlockReader fallback) {
        IBlockReader reader = resolveBlockReader(obj);
        return reader != null ? reader : fallback;
    }

    public static boolean isExcludedEnchantment(ItemStack stack, Enchantment enchantment) {
        if (enchantment instanceof BindingCurseEnchantment) {
            return true;
        } else if (enchantment instanceof VanishingCurseEnchantment) {
            return true;
        } else if (enchantment instanceof KnockbackEnchantment) {
            return true;
        } else if (enchantment instanceof FireAspectEnchantment) {
            return true;
        } else if (enchantment instanceof SweepingEnchantment && !(stack.func_77973_b() instanceof SwordItem)) {
            return true;
        } else {
            // Of the DamageEnchantment variants, only the one with field_77361_a equal to 0 is
            // kept.
            return enchantment instanceof DamageEnchantment && ((DamageEnchantment) enchantment).field_77361_a != 0;
        }
    }

    public static boolean isExcludedProtection(ItemStack stack, Enchantment enchantment) {
        if (enchantment instanceof BindingCurseEnchantment) {
            return true;
        } else if (enchantment instanceof VanishingCurseEnchantment) {
            return true;
        } else {
            if (enchantment instanceof ProtectionEnchantment) {
                ProtectionEnchantment prot = (ProtectionEnchantment) enchantment;
                // Only the ALL and FALL protection types are excluded; every other enchantment
                // falls through to false.
                if (prot.field_77356_a == ProtectionEnchantment.Type.ALL || prot.field_77356_a == ProtectionEnchantment.Type.FALL) {
                    return true;
                }
            }

            return false;
        }
    }

    public static boolean isNotSolidSide(IBlockReader world, BlockState state, BlockPos pos) {
        return !state.func_200015_d(world, pos);
    }

    public static boolean isEmptyAt(IBlockReader world, BlockPos pos) {
        return hasSupportedNeighbors(world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

	/**
	 * Static helpers that share RandomHolder.rand and RandomHolder.mPos. Most methods move mPos, so a
	 * caller must not rely on its value across calls.
	 */

	public static boolean hasSupportedNeighbors(IBlockReader iba, int x, int y, int z)
	{
		// All six face neighbours must pass. The shared mPos is moved before each read and ends at
		// (x, y, z - 1).
		return isNotSolidSide(iba, iba.func_180495_p(RandomHolder.mPos.func_181079_c(x, y+1, z)), RandomHolder.mPos)
		&&     isNotSolidSide(iba, iba.func_180495_p(RandomHolder.mPos.func_181079_c(x, y-1, z)), RandomHolder.mPos)
		&&     isNotSolidSide(iba, iba.func_180495_p(RandomHolder.mPos.func_181079_c(x+1, y, z)), RandomHolder.mPos)
		&&     isNotSolidSide(iba, iba.func_180495_p(RandomHolder.mPos.func_181079_c(x-1, y, z)), RandomHolder.mPos)
		&&     isNotSolidSide(iba, iba.func_180495_p(RandomHolder.mPos.func_181079_c(x, y, z+1)), RandomHolder.mPos)
		&&     isNotSolidSide(iba, iba.func_180495_p(RandomHolder.mPos.func_181079_c(x, y, z-1)), RandomHolder.mPos);
	}
	
	public static void scatterBlocks(World world, ChunkCache kcc, Random rand, int cnt, int o, int rng, int st_pX, int st_pY, int st_pZ, int rY, BlockState sta)
	{
		// Keeps the nextInt bound positive and each cluster at least one cell wide.
		if(rY <= 1)
			rY = 2;
		if(o < 1)
			o = 1;
		// Raising rng by one lets nextInt(rng) return 0 up to the original rng. An rng of 0 or
		// below adds nothing.
		if(rng > 0)
			rng++;
		BlockPos.Mutable pos = new BlockPos.Mutable();
		for(int i = 0; i < cnt; i++)
		{
			// Floors to the chunk origin (37 → 32, -5 → -16) and adds 1 to 14, so starts never
			// fall on the chunk's edge columns.
			int genX = 1 + (st_pX >> 4 << 4) + rand.nextInt(14);
			int genY = st_pY + rand.nextInt(rY);
			int genZ = 1 + (st_pZ >> 4 << 4) + rand.nextInt(14);
			int sizeX = o + (rng > 1 ? rand.nextInt(rng) : 0);
			int sizeY = o + (rng > 1 ? rand.nextInt(rng) : 0);
			int sizeZ = o + (rng > 1 ? rand.nextInt(rng) : 0);
			for(int iY = 0; iY < sizeY; iY++)
				if(!isBelowHeightLimit(genY + iY)) {
					for(int iX = 0; iX < sizeX; iX++)
						for(int iZ = 0; iZ < sizeZ; iZ++)
						{
							// The coin flip is drawn before the block test, so every cell consumes
							// one random value. The % 14 wraps offsets, so sizes above 14 revisit
							// columns instead of widening. placeBlockIfFree writes at the position
							// set in this test.
							if(rand.nextInt(2) != 0 && kcc.func_180495_p(pos.func_181079_c(genX + iX%14, genY + iY, genZ + iZ%14)).func_177230_c() == Blocks.field_150348_b) {
								placeBlockIfFree(kcc, pos, sta);
							}
						}
				}
		}
	}
	
	public static void placeBlockIfFree(ChunkCache kcc, BlockPos pos, BlockState sta)
	{
		int flag = isEmptyAt(kcc, pos)?0:2;
		kcc.setBlockState(pos, sta, flag);
	}
	
	public static void spreadBlock(World world, BlockPos pos, int stY, int times, Block block, BlockState setSta) {
		spreadBlock(new ChunkCache(world, pos), pos, stY, times, block, setSta, 0);
	}
	
	/**
	 * @param flag 0 = skip if block on position; 1 = drop anywhere; 2 = drop if air; 3 = drop into water
	 */
	public static void spreadBlock(World world, BlockPos pos, int stY, int times, Block block, BlockState setSta, int flag) {
		spreadBlock(new ChunkCache(world, pos), pos, stY, times, block, setSta, flag);
	}
	
	public static void spreadBlock(ChunkCache kcc, BlockPos pos, int stY, int times, Block block, BlockState setSta) {
		spreadBlock(kcc, pos, stY, times, block, setSta, 0);
	}
	
	/**
	 * @param flag 0 = skip if block on position; 1 = drop anywhere; 2 = drop if air; 3 = drop into water
	 */
	public static void spreadBlock(ChunkCache kcc, BlockPos pos, int stY, int times, Block block, BlockState setSta, int flag)
	{
		int stX = (pos.func_177958_n() >> 4) << 4;
		int stZ = (pos.func_177952_p() >> 4) << 4;
		// Turns times into a 1-in-times chance per column: 200 gives (256 - 200) / 8 = 7. Values
		// from 241 upward, or above 256, are raised to 2.
		times = (256 - times)/8;
		if(times <= 1)
			times = 2;
		boolean done;
		final int i16 = 16;
		for(int dX = 0; dX < i16; dX++)
			for(int dZ = 0; dZ < i16; dZ++)
				if(RandomHolder.rand.nextInt(times)==0)
					for(int i = stY; i >= 1; i--)
					{
						BlockState sta = kcc.func_180495_p(RandomHolder.mPos.func_181079_c(stX + dX, i - 1, stZ + dZ));
						Block block1 = sta.func_177230_c();
						if(!isEmptyBlock(block1))
						{
							if(block == null || block1 == block)
							{
								if(isValidGround(setSta, sta, kcc, RandomHolder.mPos))
								{
									done = false;
									// Case 1 leaves mPos at the ground cell (i - 1), so the write
									// below goes there. Cases 2, 3 and the default leave it at i,
									// the cell above. Case 3 only ends at i when both checks pass.
									switch(flag)
									{
									case 1: done = true; break;
									case 2: if(isEmptyBlock(kcc.func_180495_p(RandomHolder.mPos.func_181079_c(stX + dX, i, stZ + dZ)))) { done = true; }; break;
									case 3: if(isFluidBlocking(kcc, RandomHolder.mPos.func_181079_c(stX + dX, i + 1, stZ + dZ)) && isFluidBlocking(kcc, RandomHolder.mPos.func_181079_c(stX + dX, i, stZ + dZ))) { done = true; }; break;
									default:
										// default put on regular ground;
										BlockState sta2 = kcc.func_180495_p(RandomHolder.mPos.func_181079_c(stX + dX, i, stZ + dZ));
										if(sta2.func_185904_a().func_76222_j() || sta2.func_177230_c() instanceof BushBlock) { done = true; };
									}
									if(done) {
										// placing double blocks or regular blocks
										if(setSta.func_177230_c() instanceof DoublePlantBlock) {
											// Read the coordinates first, because each
											// func_181079_c call moves the shared mPos.
											int dp_x = RandomHolder.mPos.func_177958_n();
											int dp_y = RandomHolder.mPos.func_177956_o();
											int dp_z = RandomHolder.mPos.func_177952_p();
											// The upper half is written before the lower. setSta
											// keeps the LOWER half afterwards, which is harmless
											// since the next placement sets UPPER again first.
											setSta = setSta.func_206870_a(DoublePlantBlock.field_176492_b, DoubleBlockHalf.UPPER);
											kcc.setBlockState(RandomHolder.mPos.func_181079_c(dp_x, dp_y+1, dp_z), setSta, 2);
											setSta = setSta.func_206870_a(DoublePlantBlock.field_176492_b, DoubleBlockHalf.LOWER);
											kcc.setBlockState(RandomHolder.mPos.func_181079_c(dp_x, dp_y, dp_z), setSta, 2);
										} else {
											kcc.setBlockState(RandomHolder.mPos, setSta, 2);
										}
										// Leaves the downward scan, so each chosen column gets at
										// most one placement, at the highest qualifying ground
										// between stY - 1 and 0.
										break;
									}
								}
							}
						}
					}
	}
	
	public static void spreadBlockVariants(World world, BlockPos pos, int stY, int times, Block block, BlockState[] setSta) {
		spreadBlockVariants(new ChunkCache(world, pos), pos, stY, times, block, setSta, 0);
	}
	
	/**
	 * @param flag 0 = skip if block on position; 1 = drop anywhere; 2 = drop if air; 3 = drop into water
	 */
	public static void spreadBlockVariants(World world, BlockPos pos, int stY, int times, Block block, BlockState[] setSta, int flag) {
		spreadBlockVariants(new ChunkCache(world, pos), pos, stY, times, block, setSta, flag);
	}
	
	public static void spreadBlockVariants(ChunkCache kcc, BlockPos pos, int stY, int times, Block block, BlockState[] setSta) {
		spreadBlockVariants(kcc, pos, stY, times, block, setSta, 0);
	}
	
	/**
	 * @param flag 0 = skip if block on position; 1 = drop anywhere; 2 = drop if air; 3 = drop into water
	 */
	public static void spreadBlockVariants(ChunkCache kcc, BlockPos pos, int stY, int times, Block block, BlockState[] setSta, int flag)
	{
		// Needs at least two variants. Null, empty or single-element arrays place nothing.
		if(setSta == null || setSta.length <= 1)
			return;
		int stX = (pos.func_177958_n() >> 4) << 4;
		int stZ = (pos.func_177952_p() >> 4) << 4;
		times = (256 - times)/8;
		if(times <= 1)
			times = 2;
		boolean done;
		final int i16 = 16;
		for(int dX = 0; dX < i16; dX++)
			for(int dZ = 0; dZ < i16; dZ++)
				if(RandomHolder.rand.nextInt(times)==0)
					for(int i = stY; i >= 1; i--)
					{
						// A fresh variant is drawn at every y step, so the variant tested against
						// the ground is the one placed.
						BlockState set = setSta[RandomHolder.rand.nextInt(setSta.length)], sta = kcc.func_180495_p(RandomHolder.mPos.func_181079_c(stX + dX, i - 1, stZ + dZ));
						Block block1 = sta.func_177230_c();
						if(!isEmptyBlock(block1))
						{
							if(block == null || sta.func_177230_c() == block)
							{
								if(isValidGround(set, sta, kcc, RandomHolder.mPos))
								{
									done = false;
									switch(flag)
									{
									case 1: done = true; break;
									// Unlike spreadBlock, this compares against one block constant
									// instead of calling isEmptyBlock.
									case 2: if(kcc.func_180495_p(RandomHolder.mPos.func_181079_c(stX + dX, i, stZ + dZ)).func_177230_c() == Blocks.field_150350_a) { done = true; }; break;
									case 3: if(isFluidBlocking(kcc, RandomHolder.mPos.func_181079_c(stX + dX, i + 1, stZ + dZ)) && isFluidBlocking(kcc, RandomHolder.mPos.func_181079_c(stX + dX, i, stZ + dZ))) { done = true; }; break;
									default:
										// default put on regular ground;
										BlockState sta2 = kcc.func_180495_p(RandomHolder.mPos.func_181079_c(stX + dX, i, stZ + dZ));
										if(sta2.func_185904_a().func_76222_j() || sta2.func_177230_c() instanceof BushBlock) { done = true; };
									}
									if(done) {
										// placing double blocks or regular blocks
										if(set.func_177230_c() instanceof DoublePlantBlock) {
											int dp_x = RandomHolder.mPos.func_177958_n();
											int dp_y = RandomHolder.mPos.func_177956_o();
											int dp_z = RandomHolder.mPos.func_177952_p();
											set = set.func_206870_a(DoublePlantBlock.field_176492_b, DoubleBlockHalf.UPPER);
											kcc.setBlockState(RandomHolder.mPos.func_181079_c(dp_x, dp_y+1, dp_z), set, 2);
											set = set.func_206870_a(DoublePlantBlock.field_176492_b, DoubleBlockHalf.LOWER);
											kcc.setBlockState(RandomHolder.mPos.func_181079_c(dp_x, dp_y, dp_z), set, 2);
										} else {
											kcc.setBlockState(RandomHolder.mPos, set, 2);
										}
										break;
									}
								}
							}
						}
					}
	}
	
	public static void fillBiomeDisc(World world, Biome b, BlockPos pos, int range)
	{
		if(b == null) return;
		fillBiomeDisc(new ChunkCache(world, pos, range), b, pos, range);
	}
	
	public static void fillBiomeDisc(ChunkCache kcc, Biome b, BlockPos pos2, int range)
	{
		if(b == null) return;
		int px = pos2.func_177958_n();
		int py = pos2.func_177956_o();
		int pz = pos2.func_177952_p();
		// Fill
		int fxX = px - Math.abs(range)/2;
		int fxZ = pz - Math.abs(range)/2;
		BlockPos.Mutable pos = new BlockPos.Mutable(0, 0, 0);
		boolean fix = range % 2 != 0;
		for(int x = 0; x < range; x++)
			for(int z = 0; z < range; z++) {
				kcc.setBiome(b, pos.func_181079_c(fxX + x, py, fxZ + z));
			}
		
		// Side
		int p_mx = range/2;
		int p_nxt  = p_mx;
		float p_mx_f = (float)p_mx;
		float p_moveF = .0f;
		int p_moveI;
		int rangeFix = range - 1;
		// p_moveF adds p_nxt / p_mx for p_nxt from p_mx down to 1, so the bulge deepens toward the
		// middle. For range 8 the steps 1, .75, .5, .25 give depths of 1, 1, 2 and 2 rows beyond
		// each side of the square.
		for(int dT = 0; dT < p_mx; dT++) {
			p_moveF += ((float)p_nxt/p_mx_f);
			p_nxt--;
			p_moveI = (int)p_moveF;
			for(int dC = 0; dC < p_moveI; dC++)
			{
				// top-bottom side straight 4 blocks x 4
				kcc.setBiome(b, pos.func_181079_c(fxX + dT, py, fxZ + dC - p_moveI));
				kcc.setBiome(b, pos.func_181079_c(fxX + rangeFix - dT, py, fxZ + dC - p_moveI));
				kcc.setBiome(b, pos.func_181079_c(fxX + dT, py, fxZ + rangeFix - dC + p_moveI));
				kcc.setBiome(b, pos.func_181079_c(fxX + rangeFix - dT, py, fxZ + rangeFix - dC + p_moveI));
				
				// left-right side straight 4 blocks x 4
				kcc.setBiome(b, pos.func_181079_c(fxX + dC - p_moveI, py, fxZ + dT));
				kcc.setBiome(b, pos.func_181079_c(fxX + dC - p_moveI, py, fxZ + rangeFix - dT));
				kcc.setBiome(b, pos.func_181079_c(fxX + rangeFix - dC + p_moveI, py, fxZ + dT));
				kcc.setBiome(b, pos.func_181079_c(fxX + rangeFix - dC + p_moveI, py, fxZ + rangeFix - dT));
				
				// With an odd range the middle column and row fall between the mirrored pairs, so
				// their outer cell at the current depth is set here.
				if(fix) {
					// mid side x 4
					kcc.setBiome(b, pos.func_181079_c(fxX + p_mx, py, fxZ + -p_moveI));
					kcc.setBiome(b, pos.func_181079_c(fxX + p_mx, py, fxZ + rangeFix + p_moveI));
					kcc.setBiome(b, pos.func_181079_c(fxX + -p_moveI, py, fxZ + p_mx));
					kcc.setBiome(b, pos.func_181079_c(fxX + rangeFix + p_moveI, py, fxZ + p_mx));
				}
			}
		}
	}
	
	public static boolean isValidGround(BlockState sta1, BlockState sta2, IBlockReader iba, BlockPos pos) {
		// Plantables: ask the ground block whether it sustains the plant
		Block b1 = sta1.func_177230_c();
		
		if(b1 instanceof IPlantable) {
			IPlantable plant = (IPlantable)b1;
			return sta2.func_177230_c().canSustainPlant(sta2, iba, pos, Direction.UP, plant);
		}
		if(b1 instanceof ReedLikeBlock) {
			Block b2 = sta2.func_177230_c();
			if(b2 instanceof ReedLikeBlock) {
				// A reed-like plant stacks only onto a reed-like block whose getMetadata is 0.
				return ((ReedLikeBlock)b2).getMetadata(b2) == 0;
			}
			return b2 instanceof SandBlock || b2 instanceof GravelBlock || b2 == Blocks.field_150346_d;
		}
		
		// Any other block is accepted on any ground.
		return true;
	}
	
	public static void spreadFeature(World world, BlockPos pos, int stY, int times, BlockPlacer t) {
		spreadFeature(new ChunkCache(world, pos), pos, stY, times, t);
	}

	/**
	 * エンティティ関連のユーティリティ
	 */

    /**
     * チャンク内の各列をランダムに選び、下方向に地面を探してその上に配置する
     */
    public static void spreadFeature(
            final ChunkCache CacheIn,
            final BlockPos startPos,
            final int maxAir,
            final int maxCnt,
            BlockPlacer Placer) {
        final int SeaLevel = getSeaLevel(CacheIn.world);
        // Rounds down to the chunk's minimum corner, and the arithmetic shift also handles
        // negatives: 37 gives 32, -5 gives -16.
        final int Sx = (startPos.func_177958_n() >> 4) << 4;
        final int Sz = (startPos.func_177952_p() >> 4) << 4;
        // Each column is picked with a chance of 1 in cnt: maxCnt 200 gives cnt 28, and a larger
        // maxCnt means denser placement. A maxCnt of 254 or more, including values above 256 that
        // would make cnt negative, is clamped to 2. That keeps the nextInt bound valid and picks
        // at most about half the columns.
        int y, cnt = (256 - maxCnt) / 2;
        BlockState bState;
        BlockPos.Mutable bPos = new BlockPos.Mutable(0, 0, 0);
        boolean placed;
        if (cnt <= 1) {
            cnt = 2;
        }
        // Only local columns 1 to 13 are visited, so columns 0, 14 and 15 on each axis never
        // receive a placement.
        for (int x = 1; x < 14; x++) {
            for (int z = 1; z < 14; z++) {
                if (RandomHolder.rand.nextInt(cnt) == 0) {
                    y = maxAir;
                    placed = false;
                    // Scans down from maxAir and tests the block below y, so the placement sits
                    // directly on the first ground block found. The scan stops at sea level and at
                    // y 1, which keeps y - 1 from going negative. Nothing is placed when no ground
                    // lies above those limits.
                    while (y >= SeaLevel && y >= 1) {
                        bState = CacheIn.func_180495_p(bPos.func_181079_c(Sx + x, y - 1, Sz + z));
                        if (BlockTypes.isGroundBlock(bState.func_177230_c())) {
                            placed = true;
                            break;
                        }
                        y--;
                    }
                    if (placed && y >= SeaLevel && y >= 1) {
                        // The placer receives the shared mutable position, which is overwritten
                        // for the next column. It must copy the position if it keeps it.
                        Placer.place(CacheIn,
                                bPos.func_181079_c(Sx + x, y, Sz + z));
                    }
                }
            }
        }
    }

    /**
     * エンティティのいるワールドでブロック状態を判定する
     */
    public static boolean isOpenSpace(Entity Instance, BlockPos pos) {
        final IBlockReader Brid = resolveBlockReader(Instance, Instance.field_70170_p);
        return isOpenSpace(Brid, Brid.func_180495_p(pos), pos);
    }

    /**
     * エンティティのいるワールドでブロック状態を判定する
     */
    public static boolean isOpenSpace(final Entity Instance,
                                      final BlockState bState,
                                      final BlockPos pos) {
        final IBlockReader Brid = resolveBlockReader(Instance, Instance.field_70170_p);
        return isOpenSpace(Brid, bState, pos);
    }

    /**
     * ブロック状態を判定する
     */
    public static boolean isOpenSpace(IBlockReader Brid, BlockState bState, BlockPos pos) {
        return bState.func_229980_m_(Brid, pos);
    }

    /**
     * 生き物がスポーン可能なブロックかを調べる
     * 但し、エンティティに対するボックス判定は行わない
     */
    public static boolean isSpawnable(final Entity Instance,
                                      final BlockPos pos) {
        final IBlockReader Brid = resolveBlockReader(Instance, Instance.field_70170_p);
        return isSpawnable(Brid, Brid.func_180495_p(pos), pos);
    }

    /**
     * 生き物がスポーン可能なブロックかを調べる
     * 但し、エンティティに対するボックス判定は行わない
     */
    public static boolean isSpawnable(final Entity Instance,
                                      final BlockState bState,
                                      final BlockPos pos) {
        final IBlockReader Brid = resolveBlockReader(Instance, Instance.field_70170_p);
        return isSpawnable(Brid, bState, pos);
    }

    /**
     * 生き物がスポーン可能なブロックかを調べる
     * 但し、エンティティに対するボックス判定は行わない
     */
    public static boolean isSpawnable(IBlockReader Brid, BlockState bState, BlockPos pos) {
        Block block = bState.func_177230_c();
        Material mat = bState.func_185904_a();
        // These two materials and any FireBlock are rejected before the final spawn check,
        // whatever that check would return.
        if (mat == Material.field_151587_i || mat == Material.field_151581_o) {
            return false;
        }
        if (block instanceof FireBlock) {
            return false;
        }
        return bState.func_215688_a(Brid, pos, EntityType.field_220360_g);
    }

    /**
     * NBTコンパウンドからタグを除去する（キーが空なら全てのタグを除去する）
     */
    public static CompoundNBT removeNbtTag(final CompoundNBT Nbt,
                                           final String key) {
        // Null and empty compounds come back unchanged.
        if (Nbt == null || NbtUtil.isEmpty(Nbt)) {
            return Nbt;
        }
        // Removal goes through the compound's internal map, so the given compound is changed in
        // place and is also the return value. If the map can't be read, nothing is removed.
        final Map<String, INBT> NbtMap = ReflectUtil.getMapField(
                ReflectFields.COMPOUND_TAG_MAP,
                Nbt,
                String.class,
                INBT.class);
        if (NbtMap != null) {
            Iterator<Map.Entry<String, INBT>> itr = NbtMap.entrySet().iterator();
            while (itr.hasNext()) {
                final Map.Entry<String, INBT> tag = itr.next();
                // An empty key matches every tag and clears the compound. key must be non-null
                // whenever the compound holds tags.
                if (key.isEmpty() || tag.getKey().equals(key)) {
                    itr.remove();
                }
            }
        }
        return Nbt;
    }

    /**
     * スタックから作業回数タグ("RepairCost")を除去する
     */
    public static void refreshStack(final ItemStack stack) {
        if (stack == null || stack.func_190926_b()) {
            return;
        }
        CompoundNBT Nbt = stack.func_77978_p();
        if (Nbt != null) {
            // Only the "RepairCost" entry is removed; other tags on the stack stay.
            removeNbtTag(Nbt, "RepairCost");
        }
    }

    /**
     * エンティティの属性から修飾子を外す
     */
    public static void removeModifiers(FlyingMobEntity Instance,
                                       Multimap<Attribute, AttributeModifier> mod) {
        if (Instance == null || mod == null) {
            return;
        }
        Iterator<Map.Entry<Attribute, Collection<AttributeModifier>>> Iter = mod.asMap().entrySet().iterator();
        while (Iter.hasNext()) {
            final Map.Entry<Attribute, Collection<AttributeModifier>> ModEntry = Iter.next();
            ModifiableAttributeInstance Attr = Instance.func_110148_a(ModEntry.getKey());
            final Collection<AttributeModifier> MCol = ModEntry.getValue();
            // Attributes the entity lacks and null modifiers are skipped without error.
            if (Attr != null && MCol != null) {
                for (AttributeModifier cur : MCol) {
                    if (cur != null) {
                        Attr.func_111124_b(cur);
                    }
                }
            }
        }
    }

    /**
     * 修飾子を一度外してから付け直す
     */
    public static void removeModifiersDeep(FlyingMobEntity Instance,
                                           Multimap<Attribute, AttributeModifier> mod) {
        if (Instance == null || mod == null) {
            return;
        }
        Iterator<Map.Entry<Attribute, Collection<AttributeModifier>>> Iter = mod.asMap().entrySet().iterator();
        while (Iter.hasNext()) {
            final Map.Entry<Attribute, Collection<AttributeModifier>> ModEntry = Iter.next();
            ModifiableAttributeInstance Attr = Instance.func_110148_a(ModEntry.getKey());
            final Collection<AttributeModifier> MCol = ModEntry.getValue();
            if (Attr != null && MCol != null) {
                for (AttributeModifier cur : MCol) {
                    if (cur != null) {
                        // Each modifier is removed before it is applied again, so it is not
                        // already present when re-applied.
                        Attr.func_111124_b(cur);
                        Attr.func_233767_b_(cur);
                    }
                }
            }
        }
    }

    /**
     * コンテナにスロットを追加し、コンテナのアイテムリストにも空スタックを追加する
     */
    public static Slot addSlot(Container Instance, Slot slot) {
        // The new slot's index is the slot count before adding, so it matches its list position:
        // with 36 slots it gets 36.
        slot.field_75222_d = Instance.field_75151_b.size();
        Instance.field_75151_b.add(slot);
        @SuppressWarnings("unchecked") final NonNullList<ItemStack> Inv = ReflectUtil.getFieldValue(
                ReflectFields.CONTAINER_ITEM_STACKS,
                Instance,
                NonNullList.class);
        // Adds an empty stack so the item list grows alongside the slot list. If the list can't be
        // read, only the slot list grows.
        if (Inv != null) {
            Inv.add(ItemStack.field_190927_a);
        }
        return slot;
    }

    /**
     * ブロックが空いている（当たり判定がない）かどうかを判定する
     */
    public static boolean isClear(Entity Instance, BlockPos pos) {
        // Flying mobs are checked against their own collisionContext instead of their world.
        return Instance instanceof FlyingMobEntity ?
                isClear(((FlyingMobEntity) Instance).collisionContext, pos) :
                isClear(Instance.field_70170_p, pos);
    }

    /**
     * ブロックが空いている（当たり判定がない）かどうかを判定する
     */
    public static boolean isClear(IBlockReader Brid, BlockPos pos) {
        // A null reader counts as clear.
        if (Brid == null) {
            return true;
        }
        BlockState bst = Brid.func_180495_p(pos);
        return isEmptyBlock(bst) ||
                getCollisionBox(Brid, bst, pos) == null;
    }

    /**
     * ブロックが空いている（当たり判定がない）かどうかを判定する
     */
    public static boolean isClear(IBlockReader Brid, BlockState bst, BlockPos pos) {
        if (Brid == null) {
            return true;
        }
        return isEmptyBlock(bst) ||
                getCollisionBox(Brid, bst, pos) == null;
    }

    /**
     * エンティティの前方にいるエンティティリストを取得する
     */
    public static List<Entity> getNearbyEntities(
            Entity Instance,
            final int length) {
        // Uses BASE_BOX as the probe box; the int length is widened to double.
        return getEntitiesAhead(Instance, length, BASE_BOX);
    }

    /**
     * エンティティの前方にいるエンティティリストを取得する
     */
    public static List<Entity> getEntitiesAhead(
            Entity Instance,
            double length, AxisAlignedBB bbox) {
        final MathUtil.Vec3 dir = getDirection(Instance);
        final double eyeY = Instance.func_70047_e();
        MathUtil.Vec3 pos1 = new MathUtil.Vec3(
                Instance.func_226277_ct_(),
                Instance.func_226278_cu_() + eyeY,
                Instance.func_226281_cx_());
        MathUtil.Vec3 pos2 = new MathUtil.Vec3(
                pos1.x + (dir.x * length),
                pos1.y + (dir.y * length),
                pos1.z + (dir.z * length));
        // The search box is the probe box placed at the eye and grown by length on every side, so
        // it encloses the whole ray whatever the facing. The exact sweep happens in
        // filterEntitiesAhead.
        final AxisAlignedBB cBBox = new AxisAlignedBB(
                pos1.x + bbox.field_72340_a,
                pos1.y + bbox.field_72338_b,
                pos1.z + bbox.field_72339_c,
                pos1.x + bbox.field_72336_d,
                pos1.y + bbox.field_72337_e,
                pos1.z + bbox.field_72334_f)
                .func_186662_g(length);
        return filterEntitiesAhead(Instance,
                pos1, pos2,
                length,
                bbox,
                getEntitiesInAABB(Instance, Entity.class, Instance.field_70170_p,
                        cBBox, null));
    }

    public static List<Entity> filterEntitiesAhead(
            Entity Instance,
            MathUtil.Vec3 pos1, MathUtil.Vec3 pos2,
            final double length,
            final AxisAlignedBB bbox,
            final List<Entity> InEntity) {
        final List<Entity> OutEntity = new ArrayList<>();
        if (!InEntity.isEmpty()) {
            MathUtil.Vec3 step = getDirection(pos1, pos2);
            float delta;
            delta = 0.33F;
            // Step size is a third of the probe box's X width, with a floor of 0.2. Width 0.6
            // gives 0.198, which is raised to 0.2; width 1.5 gives 0.495.
            delta = ((float) (bbox.field_72336_d - bbox.field_72340_a)) * delta;
            if (delta < 0.2F) {
                delta = 0.2F;
            }
            // Number of steps along the ray. The loop below runs vec_loop + 1 times starting at
            // delta, so the last sample lies slightly past length: length 5 with delta 0.2 gives
            // 25 steps and samples from 0.2 to 5.2. A ray shorter than delta gives 0 and returns
            // no entities.
            int vec_loop = ((int) (((float) length) / delta));
            if (vec_loop <= 0) {
                return OutEntity;
            }
            // Candidates are walked from last to first, so hits come out in reverse input order.
            // The break after a hit adds each entity at most once.
            for (int e_loop = InEntity.size() - 1; e_loop >= 0; e_loop--) {
                //エンティティ各々に対し判定ボックスを前方へ進めて交差を調べる
                Entity TEntity = InEntity.get(e_loop);
                float mov = 0.0F;
                AxisAlignedBB testBox = TEntity.func_174813_aQ();
                // An entity without a bounding box is tested as a 0.4-wide cube centred on its
                // position.
                if (testBox == null) {
                    testBox = new AxisAlignedBB(
                            TEntity.func_226277_ct_(),
                            TEntity.func_226278_cu_(),
                            TEntity.func_226281_cx_(),
                            TEntity.func_226277_ct_(),
                            TEntity.func_226278_cu_(),
                            TEntity.func_226281_cx_())
                            .func_186662_g(0.2D);
                }
                for (int i = vec_loop; i >= 0; i--) {
                    mov += delta;
                    double x = pos1.x + (step.x * mov);
                    double y = pos1.y + (step.y * mov);
                    double z = pos1.z + (step.z * mov);
                    if (boxOverlaps(
                            testBox,
                            x + bbox.field_72340_a,
                            y + bbox.field_72338_b,
                            z + bbox.field_72339_c,
                            x + bbox.field_72336_d,
                            y + bbox.field_72337_e,
                            z + bbox.field_72334_f)) {
                        OutEntity.add(TEntity);
                        break;
                    }
                }
            }
        }
        return OutEntity;
    }

    /**
     * エンティティの向いている方角を計算する
     */
    public static Vector3d getLookVector(Entity Instance) {
        float yaw = Instance.field_70177_z;
        final float pitch = Instance.field_70125_A;
        // Same formula as getDirection: head yaw for living entities, computed in float through
        // MathHelper.
        if (Instance instanceof LivingEntity) {
            yaw = ((LivingEntity) Instance).field_70759_as;
        }
        final float La = MathHelper.func_76134_b(-yaw * ((float) (Math.PI / 180D)) - ((float) Math.PI));
        final float Lb = MathHelper.func_76126_a(-yaw * ((float) (Math.PI / 180D)) - ((float) Math.PI));
        final float Lc = -MathHelper.func_76134_b(-pitch * ((float) (Math.PI / 180D)));
        final float Ld = MathHelper.func_76126_a(-pitch * ((float) (Math.PI / 180D)));
        return new Vector3d(
                Lb * Lc,
                Ld,
                La * Lc);
    }

    /**
     * pos1から見たpos2の方角を計算する
     */
    public static Vector3d getLookVector(Vector3d pos1, Vector3d pos2) {
        return getLookVector(
                pos1.field_72450_a,
                pos1.field_72448_b,
                pos1.field_72449_c,
                pos2.field_72450_a,
                pos2.field_72448_b,
                pos2.field_72449_c);
    }

    /**
     * pos1から見たpos2の方角を計算する
     */
    public static Vector3d getLookVector(
            double x1, double y1, double z1, double x2, double y2, double z2) {
        final double posX = x2 - x1;
        final double posY = y2 - y1;
        final double posZ = z2 - z1;
        final double dXZ = Math.sqrt((posX * posX) + (posZ * posZ));
        // Subtracting 90 degrees makes yaw 0 point along +Z, matching the entity formula. Pitch is
        // negated so a target above gives a positive Y component: a target one block along +Z
        // gives (0, 0, 1).
        float yaw = (float) (MathHelper.func_181159_b(posZ, posX) * (180D / Math.PI)) - 90.0F;
        final float pitch = (float) (-(MathHelper.func_181159_b(posY, dXZ) * (180D / Math.PI)));
        final float La = MathHelper.func_76134_b(-yaw * ((float) (Math.PI / 180D)) - ((float) Math.PI));
        final float Lb = MathHelper.func_76126_a(-yaw * ((float) (Math.PI / 180D)) - ((float) Math.PI));
        final float Lc = -MathHelper.func_76134_b(-pitch * ((float) (Math.PI / 180D)));
        final float Ld = MathHelper.func_76126_a(-pitch * ((float) (Math.PI / 180D)));
        return new Vector3d(
                Lb * Lc,
                Ld,
                La * Lc);
    }

    /**
     * pos1とpos2の距離を計算する
     */
    public static float distance(Vector3d pos1, Vector3d pos2) {
        final double posX = pos2.field_72450_a - pos1.field_72450_a;
        final double posY = pos2.field_72448_b - pos1.field_72448_b;
        final double posZ = pos2.field_72449_c - pos1.field_72449_c;
        // Computed in double and narrowed to float only at the end.
        return (float) Math.sqrt((posX * posX) + (posY * posY) + (posZ * posZ));
    }


    /**
     * エンティティの向いている方角を計算する
     */
    public static MathUtil.Vec3 getDirection(final Entity Instance) {
        float yaw = Instance.field_70177_z;
        final float pitch = Instance.field_70125_A;
        if (Instance instanceof LivingEntity) {
            yaw = ((LivingEntity) Instance).field_70759_as;
        }
        // Living entities use head yaw rather than body yaw. Yaw 0 and pitch 0 give (0, 0, 1); yaw
        // 90 gives (-1, 0, 0); pitch 90 gives (0, -1, 0), so positive pitch looks down. The result
        // has length 1.
        final double La = Math.cos(-yaw * ((float) (Math.PI / 180D)) - ((float) Math.PI));
        final double Lb = Math.sin(-yaw * ((float) (Math.PI / 180D)) - ((float) Math.PI));
        final double Lc = -Math.cos(-pitch * ((float) (Math.PI / 180D)));
        final double Ld = Math.sin(-pitch * ((float) (Math.PI / 180D)));
        return new MathUtil.Vec3(
                Lb * Lc,
                Ld,
                La * Lc);
    }

    /**
     * エンティティの向いている水平方向の方角を計算する
     */
    public static MathUtil.Vec3 getHorizontalDirection(final Entity Instance) {
        // Pitch is ignored, so the result lies in the horizontal plane with length 1; yaw 90 gives
        // (-1, 0, 0).
        float yaw = Instance.field_70177_z;
        if (Instance instanceof LivingEntity) {
            yaw = ((LivingEntity) Instance).field_70759_as;
        }
        final double La = Math.cos(-yaw * ((float) (Math.PI / 180D)) - ((float) Math.PI));
        final double Lb = Math.sin(-yaw * ((float) (Math.PI / 180D)) - ((float) Math.PI));
        return new MathUtil.Vec3(
                Lb,
                0.0D,
                La);
    }

    /**
     * pos1から見たpos2の方角を計算する
     */
    public static MathUtil.Vec3 getDirection(final MathUtil.Vec3 pos1, final MathUtil.Vec3 pos2) {
        return getDirectionBetween(
                pos1.x,
                pos1.y,
                pos1.z,
                pos2.x,
                pos2.y,
                pos2.z);
    }

	/******************************************/
	/************* Direction **************/
	/******************************************/
	
	
	public static Geometry.Vec3 getDirectionBetween(double startX, double startY, double startZ, double endX, double endY, double endZ)
	{
		// Components are end minus start, so the result points from the start point toward the end
		// point.
		double dx = endX - startX;
		double dy = endY - startY;
		double dz = endZ - startZ;
		
		
		// Straight up or down has no yaw, so the raw dy comes back as is: (0, 5, 0) for a rise of
		// 5, not a unit vector.
		if(dx == 0 && dz == 0)
			return new Geometry.Vec3(0, dy, 0);

        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // 57.29577951308232 converts radians to degrees
        double yaw = Math.atan2(dz, dx) * 57.29577951308232D - 90.0D;
        double pitch = -(Math.atan2(dy, horizontal) * 57.29577951308232D);
        
    	// 0.017453292F converts degrees to radians at float precision, so results differ slightly
    	// from exact unit length.
    	double x = Math.cos(-yaw * 0.017453292F - (float)Math.PI);
    	double z = Math.sin(-yaw * 0.017453292F - (float)Math.PI);
    	double y = -Math.cos(-pitch * 0.017453292F);
    	double yy = Math.sin(-pitch * 0.017453292F);
    	
    	return new Geometry.Vec3(z * y, yy, x * y);
	}
    
	
	/**
	 * Same as getDirectionBetween with the offsets given directly. For dx=0, dy=0, dz=1 the result
	 * is (0, 0, 1).
	 */
	public static Geometry.Vec3 getDirection(double dx, double dy, double dz)
	{
		if(dx == 0 && dz == 0)
			return new Geometry.Vec3(0, dy, 0);

        double horizontal = Math.sqrt(dx * dx + dz * dz);
        double yaw = Math.atan2(dz, dx) * 57.29577951308232D - 90.0D;
        double pitch = -(Math.atan2(dy, horizontal) * 57.29577951308232D);
        
    	double x = Math.cos(-yaw * 0.017453292F - (float)Math.PI);
    	double z = Math.sin(-yaw * 0.017453292F - (float)Math.PI);
    	double y = -Math.cos(-pitch * 0.017453292F);
    	double yy = Math.sin(-pitch * 0.017453292F);
    	
    	return new Geometry.Vec3(z * y, yy, x * y);
	}
	

	public static Geometry.Vec3 randomDirection()
	{	
		return randomDirection(null);
	}
	

	/**
	 * A null Random falls back to the shared RandomHolder.rand.
	 */
	public static Geometry.Vec3 randomDirection(Random rand)
	{	
		if(rand == null)
			rand = RandomHolder.rand;


    	// Yaw and pitch are whole degrees in 0..359. Pitch spans the full circle, so the result
    	// can point in any direction. Its length is 1, since the squares of the components add to
    	// cos²(pitch) + sin²(pitch).
    	float yaw = rand.nextInt(360);
    	float pitch = rand.nextInt(360);
    	       
    	double x = Math.cos(-yaw * 0.017453292F - (float)Math.PI);
    	double z = Math.sin(-yaw * 0.017453292F - (float)Math.PI);
    	double y = -Math.cos(-pitch * 0.017453292F);
    	double yy = Math.sin(-pitch * 0.017453292F);
    	
    	
    	return new Geometry.Vec3(z * y, yy, x * y);
	}
	


	public static Geometry.Vec3 randomHorizontalDirection()
	{	
		return randomHorizontalDirection(null);
	}


	public static Geometry.Vec3 randomHorizontalDirection(Random rand)
	{	
		if(rand == null)
			rand = RandomHolder.rand;
		
		
		
    	// One of 360 whole-degree headings in the x/z plane, with y always 0 and length 1.
    	float yaw = rand.nextInt(360);    	       

    	double z = Math.sin(-yaw * 0.017453292F - (float)Math.PI);
    	double x = Math.cos(-yaw * 0.017453292F - (float)Math.PI);
    	
    	return new Geometry.Vec3(z, 0, x);
	}
	
	

	public static float distance(Geometry.Vec3 v1, Geometry.Vec3 v2)
	{
		double dx = v2.x - v1.x;
		double dy = v2.y - v1.y;
		double dz = v2.z - v1.z;

        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}


	
	

/**************************************/
/***************** ID *****************/
/**************************************/
	
	
	/**
	 * Gets the unique Id of the given entity or entity class.
	 * @param obj the entity or entity class.
	 * @return	{@code ""} if the object is not valid, otherwise
	 * 			the registry name of the entity type.
	 */
	public static String getEntityId(Object obj)
	{
		// Only an Entity or a Class is looked up. Any other object, or a class with no entity
		// type, gives "".
		ResourceLocation res = null;

		if(obj instanceof Entity)
		{
			res = EntityType.func_200718_a(((Entity)obj).func_200600_R());
		}
		else if(obj instanceof Class)
		{
			Class type = (Class)obj;
			EntityType eType = lookupEntityType(type);

			if(eType != null)
				res = EntityType.func_200718_a(eType);
		}

		if(res != null)
		{
			obj = res.toString();

			// Names of 64 characters or more are rejected as well as empty ones.
			if(obj != null && !((String)obj).isEmpty() && ((String)obj).length() < 64)
				return (String)obj;
		}

		return "";
	}



	
	
/**************************************/
/*********	Display Name	***********/
/**************************************/
	
	
	/**
	 * Attempts to fetch a displayable name for the given entity instance or entity type.
	 * If the name is not able to be obtained, returns an empty string.
	 * @param obj The entity instance or entity type.
	 * @return The minecraft displayable name for the given entity.
	 * 			If unobtainable, returns {@code ""}.
	 */
	public static String getDisplayName2(Object obj)
	{
		String decoded = null;

		try
		{
			// Any Throwable from the lookup is swallowed, so this never throws and never returns
			// null. Other object types give "".
			if(obj instanceof Entity)
			{
				decoded = getEntityDisplayName((Entity)obj);
			}
			else if(obj instanceof EntityType)
			{
				EntityType entType = (EntityType)obj;

				decoded = TextFormatting.func_110646_a(entType.func_212546_e().getString());
			}
		}
		catch(Throwable e){}


		if(decoded == null)
			decoded = "";

		return decoded;
	}
	



	/**
	 * @param entity The entity to get the displayable name for.
	 * @return The minecraft display name for the entity.
	 */
	public static String getEntityDisplayName(Entity entity)
	{
		ITextComponent txt = entity.func_200200_C_();
		
		if(txt != null)
		{
			String str = TextFormatting.func_110646_a(txt.getString());
			if(str != null)
				return str;
		}

		return "";
	}
	

	/**
	 * Gets the display name of the entity type registered under {@code modId:entityId}.
	 * 
	 * @param modId the namespace of the entity type.
	 * @param entityId the path of the entity type.
	 * @return the display name, or {@code ""} if it is not found, empty or too long.
	 */
	public static String getEntityNameFromId(String modId, String entityId)
	{

		if(modId != null && !modId.isEmpty() && entityId != null && !entityId.isEmpty())
		{
			// Looked up as "modId:entityId". Null or empty parts skip the lookup and give "".
			Optional<EntityType<?>> found = EntityType.func_220327_a((modId + ":" + entityId));
			
			if(found.isPresent())
			{
				ITextComponent txt = found.get().func_212546_e();
				if(txt != null)
				{
					// modId is reused to hold the found name. Only names of 1 to 31 characters are
					// returned.
					modId = TextFormatting.func_110646_a(txt.getString());
					if(modId != null && !modId.isEmpty() && modId.length() < 32)
						return modId;
				}
			}
		}

		return "";	
	}
	
	
	
	
	/**************************************/
	/******************* Entity Utils ****************/
	/**************************************/
	
	
	public static boolean isDeadOrNull(Entity entity)
	{
		// A null entity counts as dead.
		return entity == null || entity.field_70128_L;
	}
	


	public static boolean damageEntity(DamageSource source, float amount, Entity entity)
	{
		boolean result = false;

		if(!isDeadOrNull(entity))
		{
			// The result is that of the damage call. The entity is then passed to removeEntity
			// whether or not the damage took.
			result = entity.func_70097_a(source, amount);
			removeEntity(entity);
		}

		return result;
	}
	


	public static void dropItem(Entity _in_entity_, Object _in_object_)
	{
		// These overloads drop at the entity's position raised by 0.2. They default to a count of
		// 1 and lay true.
		dropItem(_in_entity_.field_70170_p, 
				_in_entity_.func_226277_ct_(), 
				_in_entity_.func_226278_cu_() + 0.2, 
				_in_entity_.func_226281_cx_(), _in_object_, 1, true);
	}
	
	public static void dropItem(Entity _in_entity_, Object _in_object_, boolean lay)
	{
		dropItem(_in_entity_.field_70170_p, 
				_in_entity_.func_226277_ct_(), 
				_in_entity_.func_226278_cu_() + 0.2, 
				_in_entity_.func_226281_cx_(), _in_object_, 1, lay);
	}
	
	public static void dropItem(Entity _in_entity_, Object _in_item, int count)
	{
		dropItem(_in_entity_.field_70170_p, 
				_in_entity_.func_226277_ct_(), 
				_in_entity_.func_226278_cu_() + 0.2, 
				_in_entity_.func_226281_cx_(), _in_item, count, true);
	}
	
	public static void dropItem(Entity _in_entity_, Object _in_object_, int count, boolean lay)
	{
		dropItem(_in_entity_.field_70170_p, 
				_in_entity_.func_226277_ct_(), 
				_in_entity_.func_226278_cu_() + 0.2, 
				_in_entity_.func_226281_cx_(), _in_object_, count, lay);
	}
	
	public static void dropItem(World worldObj, double x, double y, double z, Object _in_item)
	{
		dropItem(worldObj, x, y, z, _in_item, 1, true);
	}
	
	public static void dropItem(World worldObj, double x, double y, double z, Object _in_item, int count)
	{
		dropItem(worldObj, x, y, z, _in_item, count, true);
	}
	
	public static void dropItem(World worldObj, double x, double y, double z, Object _in_item, boolean lay)
	{
		dropItem(worldObj, x, y, z, _in_item, 1, lay);
	}
	
	/**
	 * Spawns {@code count} item entities of the given item at the given position.
	 * 
	 * @param lay whether the items get the default pickup delay rather than none.
	 */
	public static void dropItem(World worldObj, double x, double y, double z, Object obj, int count, boolean lay)
	{
		ItemStack _in_item = ModItems.EMPTY;	
		
		if(obj instanceof ItemStack)
			_in_item = ((ItemStack)obj).func_77946_l();
		else
			_in_item = new ItemStack(ModItems.getVariantItem(obj));
		
		
		// An empty stack drops nothing. A count of zero or less also spawns nothing.
		if(!_in_item.func_190926_b())
		{
			ItemEntity itemEnt = null;
			
			if(lay)
			{
				for(int i = count; i > 0; i --)
				{
					// Every spawned entity is given the same _in_item instance.
					itemEnt = new ItemEntity(worldObj, x, y, z, _in_item);
					itemEnt.func_174869_p();
					
					worldObj.func_217376_c(itemEnt);
				}
			}
			else
			{
				for(int i = count; i > 0; i --)
				{
					itemEnt = new ItemEntity(worldObj, x, y, z, _in_item);
						itemEnt.func_174868_q();
						worldObj.func_217376_c(itemEnt);
				}
			}
		}
	}
	



	public static String prependFormatCode(TextFormatting color)
	{
		return prependFormatCode(color, null);
	}



	/**
	 * The marker format is "$<ordinal>$". For example, a colour with ordinal 12 and "Hi" give
	 * "$12$Hi". A null colour leaves the text unchanged, and null text becomes "".
	 */
	public static String prependFormatCode(TextFormatting color, String text)
	{
		if(text == null)
			text = "";
		
		if(color != null)
			text = "$" + color.ordinal() + "$" + text;
		
		return text;
	}
	
	

	/**
	 * Strips every '$' marker and keeps the text. Each valid "$n$" restyles the whole component,
	 * so the last valid colour wins for all the text. A null text throws.
	 */
	public static TextComponent parseFormattedText(String text)
	{	
		TextComponent full = new LiteralText("");
		
		int var = text.indexOf('$');
		
		while(var != -1)
		{
			TextFormatting color = null;
			String temp = text.substring(var + 1, text.length());
			int nextVar = temp.indexOf('$');
			
			if(nextVar != -1)
			{
				int ordinal = ClassRegistrar.parseInt(temp.substring(0, nextVar));
				
				// The marker is removed even when its ordinal matches no TextFormatting, so the
				// loop always shrinks the text and ends.
				text = text.substring(0, var) + temp.substring(nextVar + 1, temp.length());

				//search for the one with the included ordinal
				for(TextFormatting f : TextFormatting.values())
				{
					if(f.ordinal() == ordinal)
					{
						color = f;
						break;
					}
				}

				if(color != null)
					full.func_230530_a_(full.func_150256_b().func_240721_b_(color));
			}
			else
			{
				// A lone '$' with no closing '$' is dropped as plain text.
				text = text.substring(0, var) + text.substring(var + 1, text.length());
			}
			
			var = text.indexOf('$');
		}
		
		full.func_230529_a_(new LiteralText(text));
		
		return full;
	}





	/**
	 * Parts are split on ';'. A single part is handled by parseFormattedText alone. The first part
	 * is the label, and its style is reused by later parts.
	 */
	public static TextComponent parseMultiPartText(String text)
	{
		TextComponent full = null;
		
		String[] results = text.split(";");

		if(results.length > 1)
		{
			full = new LiteralText("");
			TextComponent nameLabel = null;
			Style labelFormat = null;
			
			for(int i = 0; i < results.length; i ++)
			{
				String subStr = results[i];
				
				TextComponent temp = parseFormattedText(subStr);
				
				
				if(i == 0)
				{
					nameLabel = temp;
					labelFormat = temp.func_150256_b();
				}
					
				String[] split = ClientHelper.stripMarkers(subStr).split(":");

				if(split.length > 1)
				{
					// A part of the form "namespace:path" is replaced by the registered entity
					// name. A local prefix keeps the part's own style. Otherwise the part itself
					// is kept and followed by a space, then the name in the label style.
					String entityText = getEntityNameFromId(split[0], split[1]);

					if(!entityText.isEmpty())
					{
						//if local: use same color
						if(split[0].equals(RandomHolder.localPrefix))
						{

							TextComponent entityNameText = new LiteralText(entityText);

							Style parentStyle = temp.func_150256_b();

							entityNameText.func_230530_a_(parentStyle);
							temp = entityNameText;
						}
						else
						{
							full.func_230529_a_(temp);
							temp = new LiteralText(" " + entityText);
							temp.func_230530_a_(nameLabel.func_150256_b());
						}
					}
				}
				else
				{
					// Parts containing '.' are translated. Empty translations leave the part as
					// parsed.
					if(subStr.indexOf(".") != -1)
					{
						String translatedText = ClientHelper.translate(subStr, false);
						if(!translatedText.isEmpty())
						{
							TextComponent unstyledText = temp;
							temp = new LiteralText(translatedText);
							Style t = unstyledText.func_150256_b();
							if(t != null && labelFormat != null)
							{
								if(t.func_240711_a_() == null)
								{
									// The shared empty style is replaced by the label style as a
									// whole.
									if(t == Style.field_240709_b_)
									{
										t = labelFormat;
									}
									else
									{
										t.func_240718_a_(labelFormat.func_240711_a_());
									}
								}
							}
							temp.func_230530_a_(t);
						}
					}
					else
					{
						Style t = temp.func_150256_b();
						if(t != null && labelFormat != null)
						{
							if(t.func_240711_a_() == null)
							{
								if(t == Style.field_240709_b_)
								{
									t = labelFormat;
								}
								else
								{
									t.func_240718_a_(labelFormat.func_240711_a_());
								}
							}
						}
						temp.func_230530_a_(t);
					}
				}
				
				full.func_230529_a_(temp);
			}
		}
		else
		{
			full = parseFormattedText(text);
		}
		
		return full;
	}
	
	
	
	
	
	public static void addBiomes()
	{
		// Returns silently unless the biome registry is a ForgeRegistry.
		if(!(ForgeRegistries.BIOMES instanceof ForgeRegistry))
			return;

		try
		{
			Class biomeTypes = ClassRegistrar.findClass(RandomHolder.codesToString(98, 105, 111, 109, 101, 115, 111, 112, 108, 101, 110, 116, 121, 46, 97, 112, 105, 46, 101, 110, 117, 109, 115, 46, 66, 79, 80, 67, 108, 105, 109, 97, 116, 101, 115), false);

			Method meth = biomeTypes.getDeclaredMethod("addBiome", int.class, RegistryKey.class);
			meth.setAccessible(true);
			
			ForgeRegistry reg = (ForgeRegistry)ForgeRegistries.BIOMES;
			
			for(Object e : biomeTypes.getEnumConstants())

			{

				if(e instanceof Enum)
				{
					String t = ((Enum)e).name();

					// Matches enum names containing TROPICAL, which also covers SUBTROPICAL, or
					// WARM_TEMPERATE. Each one gets every BiomeTypeTable entry as (weight, key).
					if((t != null && (t.indexOf("SUBTROPICAL") != -1 || t.indexOf("TROPICAL") != -1 || t.indexOf("WARM_TEMPERATE") != -1)))
					{
						//add biomes
						for(AbstractBiomeSpawns s : BiomeTypeTable.biomeTypes)
						{
							meth.invoke(e, s.weight, s.key);
						}
					}
				}

			}
		}
		catch(Exception e){}
	}
	
	 

	public static boolean registerKeyPair(ResourceLocation resource)
	{
		// The default pair is "minecraft" and "air".
		return registerKeyPair(resource, "minecraft", "air");
	}



	public static boolean registerKeyPair(ResourceLocation resource, String modID, String name)
	{
		// Both fields must be set. Otherwise nothing is written and false is returned.
		if(RegistryReflectionCache.primaryField != null && RegistryReflectionCache.secondaryField != null)
		{
			ClassRegistrar.putKey(RegistryReflectionCache.secondaryField, resource, modID);
			ClassRegistrar.putKey(RegistryReflectionCache.primaryField, resource, name);
			
			return true;
		}
		
		return false;
	}
	
	

	public static boolean isRegistered(IForgeRegistryEntry object)
	{
		return bindRegistryName(object, getOrCreateLocation(true, getPath(object)));
		
	}

	/** エンティティやブロックに関する補助処理をまとめたクラス */

	/** 登録エントリにリフレクションで登録名を設定する */
	public static boolean bindRegistryName(
		IForgeRegistryEntry             that,
		ResourceLocation                regname )
	{
		// Returns false, changing nothing, when the entry is not a ForgeRegistryEntry or the field
		// was not resolved.
		if (that instanceof ForgeRegistryEntry && AbilityType.REGISTRY_NAME_FIELD != null)
		{
			ForgeRegistryEntry entry = (ForgeRegistryEntry)that;
			ReflectUtil.setFieldValue(
				AbilityType.REGISTRY_NAME_FIELD , entry , regname );
			// The delegate's field is set to null after the name is written.
			if (entry.delegate != null && AbilityType.DELEGATE_FIELD != null)
				ReflectUtil.setFieldValue(
					AbilityType.DELEGATE_FIELD  , entry.delegate , null);
			return true;
		}
		return false;
	}
	
	/** エンティティのデータトラッカーから, 指定したパラメータと値の型に一致するエントリを取得する */
	public static <T> EntityDataManager.DataEntry<T> findDataEntry(
		Entity                          entity          ,
		DataParameter<T>                param           ,
		Class<T>                        objtype         )
	{
		if (AbilityType.DATA_ENTRIES_FIELD != null && param != null)
		{
			Map<Integer, EntityDataManager.DataEntry> map
				= ReflectUtil.getMapField(
					AbilityType.DATA_ENTRIES_FIELD , entity.func_184212_Q()
					, Integer.class , EntityDataManager.DataEntry.class     );
			if (map != null)
			{
				EntityDataManager.DataEntry entry
					= map.get(param.func_187155_a());
				// Needs the stored value's class to equal objtype exactly, so a subclass value
				// gives null.
				if (entry != null && entry.func_187206_b().getClass()
						== objtype)
					return entry;
			}
		}
		return null;
	}
	
	/** エンティティを回復する. */
	public final static void heal(Entity ety, int amount)
	{ heal(ety, amount, true); }
	
	/** エンティティを回復する */
	public final static void heal(Entity ety, int amount, boolean checkDead)
	{
		// Zero or negative amounts and non-living entities are ignored.
		if (amount > 0 && ety instanceof LivingEntity)
		{
			LivingEntity elv = (LivingEntity)ety;
			float b = getHealthBefore(elv);
			// With checkDead, an entity at 0 health or below is not revived.
			if (checkDead && b <= 0) return;
			// Target health is before plus amount. Example: 6 health healed by 4 gives 10. The
			// normal heal runs first, and the value is set directly only when the check below
			// holds.
			float t = b + amount;
			elv.func_70691_i(amount);
			if (getHealthBefore(elv) - b < t)
				setHealthClamped(elv, t);
		}
	}
	
	public final static boolean isChestAccessible(
		final IBlockReader              reader    ,
		final BlockState                state     ,
		final List<IInventory>          lst_inv   , //outer construction
		final TileEntity                te        )
	{
		boolean rt = true;
		
		if (te instanceof ChestTileEntity && state.func_177230_c() instanceof ChestBlock)
		{
			ChestType stype = state.func_177229_b(ChestBlock.field_196314_b);
			// A single chest is always accessible and adds nothing to lst_inv.
			if (stype == ChestType.SINGLE) return rt;
			
			BlockPos mup = te.func_174877_v();
			Direction facing = (Direction)state.func_177229_b(ChestBlock.field_176459_a);
			BlockState other;
			for (Direction dir : Direction.values())
			{
				int x = mup.func_177958_n() + dir.func_82601_c(),
				    y = mup.func_177956_o() + dir.func_96559_d(),
				    z = mup.func_177952_p() + dir.func_82599_e();
				// RandomHolder.mPos is shared and mutable. The tile entity read below depends on
				// it still holding this neighbour's position.
				other = reader.func_180495_p( RandomHolder.mPos.func_181079_c(x, y, z) );
				if (other.func_177230_c() instanceof ChestBlock
						&& other.func_177229_b(ChestBlock.field_176459_a) == facing)
				{
					TileEntity te2 = reader.func_175625_s(RandomHolder.mPos);
					if (te2 instanceof ChestTileEntity
						&& ( ( stype == ChestType.LEFT
								&& other.func_177229_b(ChestBlock.field_196314_b) == ChestType.RIGHT )
						  || other.func_177229_b(ChestBlock.field_196314_b) == ChestType.LEFT ) )
					{
						// Returns false when a paired half lies east, south, up or down. Every
						// paired half is still appended to the caller's list.
						if (dir != Direction.WEST && dir != Direction.NORTH)
							rt = false;
						lst_inv.add( (IInventory)te2 );
					}
				}
			}
		}
		return rt;
	}
	
	/** 指定したオブジェクトに該当する, テイムされたMob {@link FriendEntity} あるいは ペット {@link TameableEntity} の飼い主を取得する */
	public final static LivingEntity getOwnerEntity(Object ety)
	{
		if (ety instanceof TameableEntity)
			return getOwnerEntity((TameableEntity)ety);
		else if (ety instanceof FriendEntity)
			return ((FriendEntity)ety).getOwner();
		return null;
	}
	
	/** 指定したペットの飼い主を取得する */
	public final static LivingEntity getOwnerEntity(TameableEntity ety)
	{
		UUID uuid = ety.func_184753_b();
		// Null is returned when there is no owner UUID, the hub is not ready, or the owner is not
		// a living entity.
		if (uuid != null && FakePlayerHub.isReady())
		{
			Entity owner
			= FakePlayerHub.server
				.func_184103_al().func_177451_a(uuid);
			return owner instanceof LivingEntity ?
					(LivingEntity)owner : null;
		}
		return null;
	}
	
	/** 指定したブロックが氷であるかを判定する */
	public final static boolean isLiquidOrIce(BlockState state)
	{
		Material mat = state.func_185904_a();
		Block block  = state.func_177230_c();
		// Also true for the two listed materials, not only IceBlock.
		return ( mat == Material.field_151588_w
			  || mat == Material.field_151598_x || block instanceof IceBlock );
	}
	
	/** 指定したブロックに対して, 任意の面からよじ登れるかを判定する */
	public final static boolean isClimbableFace(Direction face, BlockState state)
	{ return isClimbableFace(face, state, false); }
	
	/** 指定したブロックに対して, 任意の面からよじ登れるかを判定する */
	public final static boolean isClimbableFace(Direction face, BlockState state, boolean def)
	{
		Block block = state.func_177230_c();
		if (block instanceof TrapDoorBlock || block instanceof LadderBlock)
		{
			// Up and down faces of trapdoors and ladders are always climbable. A side face counts
			// only when the block faces along the other horizontal axis.
			if (face.func_96559_d() != 0)
				return true;
			Direction facing
				= state.func_177229_b(HorizontalBlock.field_185512_D);
			if (face == Direction.NORTH || face == Direction.SOUTH)
				return facing == Direction.WEST  || facing == Direction.EAST;
			else if (face == Direction.WEST || face == Direction.EAST)
				return facing == Direction.NORTH || facing == Direction.SOUTH;
		}
		// For trapdoors and ladders every face is decided above, so def only applies to other
		// blocks.
		return def;
	}
	
	/** 指定したブロックに対して, 任意の方向からよじ登れるかを判定する */
	public final static boolean isClimbableFace(FlyingMobEntity entity, double tox, double toy, double toz, BlockState state)
	{
		if (state.func_177230_c() instanceof TrapDoorBlock || state.func_177230_c() instanceof LadderBlock)
		{
			Direction face0 = null, face1 = null;
			// Faces come from which side the entity is on. When both axes differ, one is chosen at
			// random. When the entity lines up on both axes, the result is false.
			if (entity.posX < tox)
				face1 = Direction.EAST;
			else if (entity.posX > tox)
				face1 = Direction.WEST;
			if (entity.posZ < toz)
				face0 = Direction.SOUTH;
			else if (entity.posZ > toz)
				face0 = Direction.NORTH;
			if (face0 != null)
			{
				if (face1 != null)
				{ return isClimbableFace(
					RandomHolder.rand.nextInt(2) == 0 ? face0 : face1, state); }
				else
					return isClimbableFace(face0, state);
			}
			else
			{
				if (face1 != null)
				{
					if (face0 != null)
					{ return isClimbableFace(
						RandomHolder.rand.nextInt(2) == 0 ? face0 : face1, state); }
					else
						return isClimbableFace(face1, state);
				}
			}
		}
		return false;
	}
	
	public final static HitData.HitPart traceEntityHit(Entity ety, double range, Entity target)
	{
		// Null is returned for a null argument or a missed ray.
		if (ety != null && target != null)
		{
			Geometry.EntityRayTrace mop = rayTraceEntity(ety, target, range);
			if (!mop.isMiss())
				return classifyEntityHit(mop, ety, target);
		}
		return null;
	}
	
	public final static HitData.HitPart rayTraceSweep(Entity ety, double range, AxisAlignedBB attackbox)
	{
		Geometry.Vec3 lvec = getDirection(ety);
		double my = ety.func_70047_e();
		Geometry.Vec3 start = new Geometry.Vec3(ety.func_226277_ct_(), ety.func_226278_cu_() + my, ety.func_226281_cx_());
		Geometry.Vec3   end = new Geometry.Vec3(
			start.x + lvec.x * range ,
			start.y + lvec.y * range ,
			start.z + lvec.z * range );
		
		// The attack box offsets are relative to the eye position. The search area is that box
		// grown by range on every side.
		AxisAlignedBB aabb = new AxisAlignedBB(
			start.x + attackbox.field_72340_a , start.y + attackbox.field_72338_b , start.z + attackbox.field_72339_c ,
			start.x + attackbox.field_72336_d , start.y + attackbox.field_72337_e , start.z + attackbox.field_72334_f );
		List<Entity> elst = getEntitiesInAABB(ety, Entity.class, ety.field_70170_p, aabb.func_186662_g(range), null);
		
		HitData.HitPart mop = rayTraceSweep(ety, start, end, range, attackbox, elst);
		
		return mop;
	}
	
	/**
	 * 指定した始点から終点へ向かって {@link AxisAlignedBB} で指定されたサイズのボックスをスイープするように, エンティティ同士の当たり判定を行う.
	 * @param ety 判定の基準となるエンティティ
	 * @param start ボックスの始点座標
	 * @param end ボックスの終点座標
	 * @param range 攻撃の射程範囲
	 * @param attackbox スイープする判定ボックスの大きさ
	 * @param elst 判定対象のエンティティリスト (当たらないものは取り除かれる)
	 * @return 最も近くにいるエンティティに対する当たり判定の結果
	 */
	public final static HitData.HitPart rayTraceSweep(
			Entity ety, Geometry.Vec3 start, Geometry.Vec3 end, double range, AxisAlignedBB attackbox, List<Entity> elst)
	{
		HitData.HitPart mop = HitData.HitPart.obtain();
		
		// 絞り込み
		if (!elst.isEmpty())
		{
			Geometry.Vec3 dir = getDirection(start, end);
			// 進行ベクトル上の当たり判定をすくうためスイーピングする
			float rate = 0.25f * 0.125f, length
				= (float)(attackbox.field_72336_d - attackbox.field_72340_a) * rate;
			// The 0.02 floor keeps very thin boxes from producing a huge number of steps.
			if (length < 0.02f)
				length = 0.02f;
			// Step count is range divided by the step length. Example: a box 1.0 wide gives 1.0 ×
			// 0.25 × 0.125 = 0.03125; a range of 3 then gives 96 steps. If the range is shorter
			// than one step, elst is left untouched.
			int loop = (int)((float)range / length);
			if (loop <= 0) return mop;
			double x,y,z;
			boolean flag;
			AxisAlignedBB aabb;
			Entity tmpent;
			float dist;
			// Walks backwards so that removing entry i does not shift entries still to be visited.
			// Entities whose box is never touched are removed, and the caller's list is changed.
			for (int i = elst.size() - 1; i >= 0 ; i--)
			{
				tmpent = elst.get(i);
				aabb = tmpent.func_174813_aQ();
				flag = true;
				
				if (aabb != null)
				{
					dist = 0.0f;
					// Runs loop + 1 times, so the box is tested out to (loop + 1) × length from
					// the start.
					for (int j = loop; j >= 0; j--)
					{
						dist += length;
						x = start.x + dir.x * dist; y = start.y + dir.y * dist; z = start.z + dir.z * dist;
						if (boxOverlaps(aabb,
								x+attackbox.field_72340_a, y+attackbox.field_72338_b, z+attackbox.field_72339_c,
								x+attackbox.field_72336_d, y+attackbox.field_72337_e, z+attackbox.field_72334_f ))
						{ flag = false; break; }
					}
				}
				if (flag)
					elst.remove(i);
			}
			// 当たり判定
			double distsq = Double.MAX_VALUE, tmpdistsq;
			Entity minent = null;
			// Picks the survivor nearest to ety itself, not the one met first along the sweep.
			for (int i = elst.size() - 1; i >= 0 ; i--)
			{
				tmpent = elst.get(i);
				tmpdistsq = distanceSq(ety, tmpent);
				if (tmpdistsq < distsq)
				{ distsq = tmpdistsq; minent = tmpent; }
			}
			if (minent != null)
			{
				Entity ent = minent;
				aabb = ent.func_174813_aQ();
				dist = 0.0f;
				for (int j = loop; j >= 0; j--)
				{
					dist += length;
					x = start.x + dir.x * dist; y = start.y + dir.y * dist; z = start.z + dir.z * dist;
					if (boxOverlaps(aabb,
							x + attackbox.field_72340_a, y + attackbox.field_72338_b, z + attackbox.field_72339_c,
							x + attackbox.field_72336_d, y + attackbox.field_72337_e, z + attackbox.field_72334_f))
					{
						// hit
						if (mop == null)
						{
							// Side detection probes a point 1.0 back along the direction. Later
							// tests override earlier ones, so NORTH has the highest priority, and
							// WEST is kept when no test applies.
							float prevdist = dist - 1.0f;
							Direction sideHit = Direction.WEST;
							Geometry.Vec3 hitvec = new Geometry.Vec3(x, y, z);
							// 一歩手前の位置から, ボックスのどの面に当たったかを求める
							x = start.x + dir.x * prevdist; y = start.y + dir.y * prevdist; z = start.z + dir.z * prevdist;
							if (y > aabb.field_72337_e)
								sideHit = Direction.UP;
							if (y < aabb.field_72338_b)
								sideHit = Direction.DOWN;
							if (x > aabb.field_72336_d)
								sideHit = Direction.EAST;
							if (z > aabb.field_72334_f)
								sideHit = Direction.SOUTH;
							if (z < aabb.field_72339_c)
								sideHit = Direction.NORTH;
							
							Geometry.EntityRayTrace ray = new Geometry.EntityRayTrace(ent, hitvec, sideHit);
							ray.sweepHit = true;
							mop = classifyEntityHit(ray, ety, ent);
						}
						return mop;
					}
				}
				return mop;
			}
		}
		return mop;
	}

    /**取得玩家面前目標能的列表 自訂長和寬的比率，還有額外擴展搜尋範圍*/
    public static List<Entity> getEntitiesInFront(LivingEntity ety, List<Entity> targetList, double len, double grow_ratio) {

        return getEntitiesInFront(ety, targetList, len, grow_ratio, grow_ratio, grow_ratio);
    }

    /**取得玩家面前目標能的列表 自訂長和寬的比率，還有額外擴展搜尋範圍*/
    public static List<Entity> getEntitiesInFront(LivingEntity ety, List<Entity> targetList, double len, double grow, double xRatio, double zRatio) {

        List<Entity> list = new ArrayList<>();

        if (!targetList.isEmpty()) {

            // Degrees to radians; with sin² + cos² = 1, f is about 1, so xRatio and zRatio set the
            // size of the forward offset.
            float k = 3.141592653589793238F / 180F;
            double mX = -MathHelper.func_76126_a(ety.field_70759_as * k);
            double mZ = MathHelper.func_76134_b(ety.field_70759_as * k);
            double f = Math.sqrt(mX * mX + mZ * mZ);
            mX = mX / f * xRatio;
            mZ = mZ / f * zRatio;

            MathUtil.Vec3 look = getDirection(ety);
           double eye = ety.func_70047_e();

            // The ray starts at eye height, pushed one scaled step forward from the entity's
            // position.
            double d1 = mX + ety.func_226277_ct_();
            double d2 = ety.func_226278_cu_() + eye;
            double d3 = mZ + ety.func_226281_cx_();

            MathUtil.Vec3 k1 = new MathUtil.Vec3(d1, d2, d3);
            MathUtil.Vec3 k2 = new MathUtil.Vec3(d1 + look.x * len, d2 + look.y * len, d3 + look.z * len);

            list = filterEntitiesAhead(ety, k1, k2, len, BASE_BOX.func_186662_g(grow), targetList);
        }

        return list;
    }
    
    public static int getSeaLevel(World w) {
    
        return w.func_181545_F();
    }
    
    /**在方塊上生成特定粒子*/
	public static void spawnParticles(int type, World w, int x, int y, int z){

		spawnParticles(type,w,new BlockPos(x,y,z));
	}

    
    /**在方塊上生成特定粒子*/
	public static void spawnParticles(int type, World w, BlockPos pos){
	
		// The server only tells players within 32 blocks on each axis and returns; the particles
		// themselves are made on the client.
		if (!isClientSide(w)) {
		
			int x = pos.func_177958_n(), y = pos.func_177956_o(), z = pos.func_177952_p();
			int sq = 32;
			
			AxisAlignedBB AABB = new AxisAlignedBB(x - sq, y - sq, z - sq, x + sq, y + sq, z + sq);
			
			List<ServerPlayerEntity> lP = EntityHelper.getEntitiesInAABB(ServerPlayerEntity.class,w,AABB,
					null);
			
			for (int i = lP.size() - 1; i >= 0; --i) {
				
				NetworkHandler.sendTo(new PacketHandler.Message(PacketHandler.MessageType.BLOCK_PARTICLE, type, x, y, z), lP.get(i));
			}
			
			return;
		}
		
		//Client only
		BlockState sta = w.func_180495_p(pos);

		if(sta.func_185904_a() == Material.field_151579_a){
		
			return;
		}
	
		IParticleData ept = null;
		
		// Every type currently gives the same particle.
		switch(type){
		
			default:
				ept = ParticleTypes.field_197632_y;
				
				break;
		}
		
		double x = pos.func_177958_n();
		double y = pos.func_177956_o();
		double z = pos.func_177952_p();
		double mxY = 1.0D;
		// mxY keeps particles within the block's top box height, with 1.0 for a full block.
		AxisAlignedBB ab = EntityHelper.getTopBox(w, pos);

		if(ab != null){

			mxY = ab.field_72337_e;
		}
		
		// Spawns 21 particles, each with small Gaussian velocity (scale 0.02).
		for(int i = 20; i >= 0; --i){

			double d0 = (double)w.field_73012_v.nextGaussian() * 0.02D;
			double d1 = (double)w.field_73012_v.nextGaussian() * 0.02D;
			double d2 = (double)w.field_73012_v.nextGaussian() * 0.02D;

			EntityHelper.spawnParticle(ept, x + (double)w.field_73012_v.nextFloat(), y + (double)w.field_73012_v.nextFloat() * mxY, z + (double)w.field_73012_v.nextFloat(), d0, d1, d2);
		}
		
		return;
	}

    
    /**對植物使用骨粉，並且可以協助其連續成長兩次*/
	public static boolean applyBoneMeal(World w, BlockPos pos, boolean b) {
	
		return applyBoneMeal(w, pos, null, null, null, b);
	}

    
    /**對植物使用骨粉*/
	public static boolean applyBoneMeal(World w, BlockPos pos, ItemStack stack, PlayerEntity ply,
			Hand hand) {
	
		return applyBoneMeal(w, pos, stack, ply, hand, false);
	}
    
    /**對植物使用骨粉，並且可以協助其連續成長兩次*/
	public static boolean applyBoneMeal(World w, BlockPos pos, ItemStack stack, PlayerEntity ply,
			Hand hand, boolean plus) {
	
		if(hand == null){
		
			hand = Hand.MAIN_HAND;
		}

		ItemStack stack2 = ModItems.EMPTY;
		boolean has = stack != null && !stack.func_190926_b();
		int orin = 0;
		
		if(has){
		
			stack2 = stack.func_77946_l();
			orin = stack.func_190916_E();
		}else{
		
			// From here stack is never null.
			stack = ModItems.EMPTY;
		}
		
			// The copy is passed so that any shrinking done while applying acts on stack2; the
			// caller's stack is adjusted once below.
			boolean b = BoneMealItem.applyBonemeal(stack2, w, pos, ply);

			// With plus, a successful first use is applied a second time; otherwise the special
			// cases below try to force growth.
			if(plus){

				if(b){

					BoneMealItem.applyBonemeal(stack2, w, pos, ply);
				
				}else{
				
					BlockPos.Mutable pos2 = new BlockPos.Mutable(0, 0, 0);
					ChunkCache kcc = new ChunkCache(w, pos, 1);
					double x = pos.func_177958_n();
					double y = pos.func_177956_o();
					double z = pos.func_177952_p();
					BlockState sta = kcc.func_180495_p(pos);
					Block block = sta.func_177230_c();
					
					if(block instanceof CactusBlock || block instanceof SugarCaneBlock){

						pos2.func_189532_c(x, y + 1, z);
					
						int top = 0;
						
						// Takes the first empty block above the plant and places one more of the
						// same block there.
						for(int i = 1; !EntityHelper.isBelowHeightLimit((int)y + i); ++i){

							pos2.func_189532_c(x, y + i, z);

							if(EntityHelper.isEmptyBlock(kcc.func_180495_p(pos2))){
							
								top = i;
								break;
							}
						}

						if(top > 0){
							
							b = true;
							
							if(!EntityHelper.isClientSide(w)){
							
								kcc.setBlockState(pos2, block.func_176223_P(), 2);
							}
						}
					}else if(block instanceof StemBlock || block instanceof ChorusFlowerBlock){
					
						b = true;
						
						if(w instanceof ServerWorld){
						
							// Four ticks are run directly, only on a server world.
							block.func_225542_b_(sta, (ServerWorld)w, pos, w.field_73012_v);
							block.func_225542_b_(sta, (ServerWorld)w, pos, w.field_73012_v);
							block.func_225542_b_(sta, (ServerWorld)w, pos, w.field_73012_v);
							block.func_225542_b_(sta, (ServerWorld)w, pos, w.field_73012_v);
						}
					}else if(BlockTypes.isGrowable(block)){
						
						if(block != Blocks.field_196658_i){
							
							b = true;
							
							if(!EntityHelper.isClientSide(w)){
							
								kcc.setBlockState(pos, Blocks.field_196658_i.func_176223_P(), 2);
							}
						}
					}
				}
			}
			
			// Count and particles change only on the server and only when growth happened; the
			// count is set from the original count, not the copy.
			if(!EntityHelper.isClientSide(w) && b){

				if(has){
				
					stack.func_190920_e(orin - 1);
				}

				EntityHelper.spawnParticles(0, w, pos);
			}

			return b;
	}
	
	/**可以行走*/
	public static boolean canPathThrough(IBlockReader iba, BlockState sta, BlockPos pos, PathType pt) {
	
		Block block = sta.func_177230_c();
		
		return block.func_196266_a(sta, iba, pos, pt);
	}
	
	/**取得16方塊大小的區域 (換算成數字)，有上限*/
	public static int getChunkKey(BlockPos pos){
	
		return getChunkKey(pos.func_177958_n() >> 4,pos.func_177952_p() >> 4);
	}
	
	/**取得16方塊大小的區域 (換算成數字)，有上限*/
	public static int getChunkKey(int cx, int cz){
		
		// Keys stay distinct only while cz is within -999..999; cx 2, cz 5 gives 2005.
		int i = cx * 1000;
		i += cz;
		
		return i;
	}
	
	/**區域座標對應用*/
	public static long packCoords(int x, int y, int z) {
		
		int i = 10000;
		
		// For example (1, 2, 3) gives 100020003.
		return x * i * i + y * i + z;
	}

	/**對應用效果*/
	public static long packCoords(String s, int y, int z) {
		
		// Sum of char codes, so "ab" gives 195 and a null or empty string gives 0.
		int sum = 0;

		if (s != null && !s.isEmpty()) {
			
			char[] cs = s.toCharArray();

			for (int i = cs.length - 1; i >= 0; --i) {
			
				sum += (int) cs[i];
			}
		}

		return packCoords(sum, y, z);
	}

	public static MathUtil.Vec3 replaceAlongRay(ChunkCache kcc,
	                                            BlockState p_sta, BlockPos pos, float fx_set, float fx_move, float fx_limt, float fy_set, float fy_move, float fy_limt){
	
		return replaceAlongRay(kcc, p_sta, null, 0,0.5D + (double)pos.func_177958_n(), 0.5D + (double)pos.func_177956_o(), 0.5D + (double)pos.func_177952_p(), fx_set, fx_move, fx_limt, fy_set, fy_move, fy_limt, 0, 0, 0);
	}
	
	public static MathUtil.Vec3 replaceAlongRay(ChunkCache kcc,
	                                            BlockState p_sta,int rep_mode, BlockPos pos, float fx_set, float fx_move, float fx_limt, float fy_set, float fy_move, float fy_limt){

		return replaceAlongRay(kcc, p_sta, null, rep_mode,0.5D + (double)pos.func_177958_n(), 0.5D + (double)pos.func_177956_o(), 0.5D + (double)pos.func_177952_p(), fx_set, fx_move, fx_limt, fy_set, fy_move, fy_limt, 0, 0, 0);
	}

	public static MathUtil.Vec3 replaceAlongRay(ChunkCache kcc,
	                                            BlockState p_sta,Block b_rep_oly, BlockPos pos, float fx_set, float fx_move, float fx_limt, float fy_set, float fy_move, float fy_limt){

		return replaceAlongRay(kcc, p_sta, b_rep_oly, 0,0.5D + (double)pos.func_177958_n(), 0.5D + (double)pos.func_177956_o(), 0.5D + (double)pos.func_177952_p(), fx_set, fx_move, fx_limt, fy_set, fy_move, fy_limt, 0, 0, 0);
	}

	public static MathUtil.Vec3 replaceAlongRay(ChunkCache kcc,
	                                            BlockState p_sta,Block b_rep_oly,int rep_mode, BlockPos pos, float fx_set, float fx_move, float fx_limt, float fy_set, float fy_move, float fy_limt){

		return replaceAlongRay(kcc, p_sta, b_rep_oly, rep_mode,0.5D + (double)pos.func_177958_n(), 0.5D + (double)pos.func_177956_o(), 0.5D + (double)pos.func_177952_p(), fx_set, fx_move, fx_limt, fy_set, fy_move, fy_limt, 0, 0, 0);
	}
	
	public static MathUtil.Vec3 replaceAlongRay(ChunkCache kcc,
	                                            BlockState p_sta,Block b_rep_oly,int rep_mode, double st_x, double st_y, double st_z, float fx_set, float fx_move, float fx_limt, float fy_set, float fy_move, float fy_limt, float x_mv1, float y_mv1, float fil_sz){
		
		MathUtil.Vec3 kv = new MathUtil.Vec3(st_x, st_y, st_z);
	
		// With both limits at zero no break condition could ever fire, so the start point is
		// returned and nothing is placed.
		if(fx_limt == 0 && fy_limt == 0){
		
			return kv;
		}
	
		// Only the x and z parts of this direction drive the walk; vertical movement comes from
		// p_move_y alone.
		MathUtil.Vec3 rKv = EntityHelper.randomHorizontalDirection();
		rKv.x /= 5D;
		rKv.y /= 5D;
		rKv.z /= 5D;
	
		BlockState sta = null;
		BlockPos.Mutable pos = new BlockPos.Mutable(0, 0, 0), pos2 = new BlockPos.Mutable(0, 0, 0);
		float p_move_x = fx_set + RandomHolder.rand.nextFloat() * fx_move;
		float p_move_y = fy_set + RandomHolder.rand.nextFloat() * fy_move;
		int mx = 99999;
		double dx = 0 + rKv.x * x_mv1;
		double dy = 0 + y_mv1;
		double dz = 0 + rKv.z * x_mv1;
		float fx_r = fx_limt / 2;
		float fil_sz_r = 0;
		
		if(fil_sz > 0){
		
			fil_sz_r = fil_sz / 2;
		}

		// mx caps the walk at 99998 steps when no limit stops it.
		while(--mx > 0){

			dx += rKv.x * p_move_x;
			dy += p_move_y;
			dz += rKv.z * p_move_x;
			
			// Skipped positions do not update kv, so the returned point is the last position
			// actually visited.
			if(MathUtil.isSkippedPos(pos, (int)(st_x + dx), (int)(st_y + dy), (int)(st_z + dz)))
			{
				continue;
			}
			
			pos.func_189532_c(st_x + dx, st_y + dy, st_z + dz);
			kv.x = st_x + dx;
			kv.y = st_y + dy;
			kv.z = st_z + dz;
			
			if((fx_limt > 0 && (Math.abs(dx) > fx_limt || Math.abs(dz) > fx_limt))||
					(fy_limt > 0 && kv.y > st_y + fy_limt)||
					(fy_limt < 0 && kv.y < st_y + fy_limt)){
			
				break;
			}
			
			boolean b2 = true;
			sta = kcc.func_180495_p(pos);
			
			// Mode 2 falls through into mode 1 on purpose, so it also gets the supporting-block
			// check; mode 0 and unknown modes skip both.
			switch(rep_mode){
			
				case 2:
					
					//接近上限時放慢移動並縮小填充範圍
					if(p_move_x >= p_move_y){

						if((fx_limt > 0 && dx / fx_limt > 0.5D) || dz / fx_limt > 0.5D){
						
							p_move_x *= 0.82F;
						}
					}else if(fy_limt != 0 && Math.abs(dy / fy_limt) > 0.5D){
					
						p_move_y *= 0.82F;
					}
					
					// This shrinks fil_sz each step, but the cube size fil_sz_r is fixed before
					// the loop, so here it only decides whether filling continues.
					fil_sz *= 0.92F;
				case 1:
				
					if(!isSupportingBlock(kcc,pos,sta)){
					
						b2 = false;
					}
					
				default:
			}
			
			if(fil_sz > 0){

				int st_x2 = (int)((float)st_x - fil_sz_r + dx);
				int st_y2 = (int)((float)st_y - fil_sz_r + dy);
				int st_z2 = (int)((float)st_z - fil_sz_r + dz);

				// The loops are inclusive, so fil_sz 4 gives fil_sz_r 2 and a 3x3x3 cube starting
				// 2 blocks below the ray point on each axis.
				for(int ix = 0; ix <= fil_sz_r; ++ix){

					for(int iy = 0; iy <= fil_sz_r; ++iy){

						for(int iz = 0; iz <= fil_sz_r; ++iz){

							pos.func_181079_c(st_x2 + ix, st_y2 + iy, st_z2 + iz);
							sta = kcc.func_180495_p(pos);
							
							if((b2 && b_rep_oly == null)||sta.func_177230_c() == b_rep_oly){
								
								kcc.setBlockState(pos, p_sta, 2);
							}
						}
					}
				}
					
				// When a fill cube is used, the single-block replacement below is skipped for this
				// step.
				continue;
			}
				
			if((b2 && b_rep_oly == null)||sta.func_177230_c() == b_rep_oly){

				kcc.setBlockState(pos, p_sta, 2);
			}
		}
		
		return kv;
	}

	/**
	 * Collection of static helper methods.
	 */

	/**
	 * Count the number of empty blocks from the given block position downwards,
	 * descending until a non-empty block is found.
	 * 
	 * <p>
	 * Resolves the chunk once and reads block states directly from the chunk's
	 * section data, then falls back to reading through the cache.
	 * 
	 * @param chunkGetter Access to chunks.
	 * @param pos         Position to descend from.
	 * @return Distance between the given position and the first non-empty block
	 *         below it, or 0 if none has been found.
	 */
	public static int countAirBelow(final ChunkCache chunkGetter, final BlockPos pos) {
		final int mobX = pos.func_177958_n();
		final int mobY = pos.func_177956_o();
		final int mobZ = pos.func_177952_p();
		// Resolve the chunk once; all block reads in this column hit the same chunk.
		final IChunk chunk = chunkGetter.getChunk(mobX, mobZ);
		if (chunk != null) {
			// The loop stops above y=0, so y=0 itself is never read, and a non-positive mobY skips
			// the loop entirely. A null state counts as empty and the scan goes on.
			for (int by = mobY; by > 0; by--) {
				final BlockState bs = getBlockStateInChunk(chunk, mobX, by, mobZ);
				if (bs != null && !isEmptyBlock(bs)) {
					// Distance is counted from pos itself. From y 70 with the first non-empty
					// block at 66 the result is 4. A non-empty block at pos gives 0, the same
					// value as finding nothing.
					return mobY - by;
				}
			}
		}
		// Fall back to the ChunkCache directly using a mutable BlockPos to avoid
		// per-block allocations.
		final BlockPos.Mutable mut = new BlockPos.Mutable(0, 0, 0);
		// Reached when the chunk is null or its scan found no non-empty block. In the latter case
		// the same column is read again through the cache.
		for (int by = mobY; by > 0; by--) {
			mut.func_181079_c(mobX, by, mobZ);
			final BlockState bs = chunkGetter.func_180495_p(mut);
			if (!isEmptyBlock(bs)) {
				return mobY - by;
			}
		}
		return 0;
	}

	/**
	 * Read the {@link BlockState} at the given position from the passed
	 * {@link IChunk}.
	 * 
	 * @param chunk The chunk to read from.
	 * @param pos   Absolute world position to fetch the state for.
	 * @return The block state, or {@code null} if the chunk is {@code null}.
	 */
	public static BlockState getBlockStateInChunk(final IChunk chunk, final BlockPos pos) {
		final int x = pos.func_177958_n();
		final int y = pos.func_177956_o();
		final int z = pos.func_177952_p();
		return getBlockStateInChunk(chunk, x, y, z);
	}

	/**
	 * Read the {@link BlockState} for the given coordinates directly from the
	 * chunk section data.
	 *
	 * <p>
	 * If the section is missing or the Y coordinate is out of the section range,
	 * the state is read from the chunk itself.
	 *
	 * @param chunk The target chunk.
	 * @param x     Absolute world X coordinate.
	 * @param y     Absolute world Y coordinate.
	 * @param z     Absolute world Z coordinate.
	 * @return The block state at the given position, or {@code null} if the
	 *         chunk is {@code null}.
	 */
	public static BlockState getBlockStateInChunk(final IChunk chunk, final int x, final int y, final int z) {
		if (chunk != null) {
			final ChunkSection[] sections = chunk.func_76587_i();
			// Arithmetic shift gives the section index, which is negative for negative y, so those
			// values fail the range check. For example, y 70 is section 4 with local y 6.
			final int sectionIdx = y >> 4;
			if (sectionIdx >= 0 && sectionIdx < sections.length) {
				final ChunkSection sec = sections[sectionIdx];
				if (sec != null) {
					// Masking gives local coordinates 0..15, also for negative x and z; x -1 maps
					// to 15.
					return sec.func_177485_a(x & 15, y & 15, z & 15);
				}
			}
			// For a missing section or an out-of-range y, the state is read through the chunk with
			// a fresh BlockPos.
			return chunk.func_180495_p(new BlockPos(x, y, z));
		}
		return null;
	}

	/**
	 * Write a single block state into the chunk section data at the given position.
	 * Allocates the section if absent.
	 *
	 * @param chunk the target chunk
	 * @param pos   absolute world position to write
	 * @param state the block state to place
	 * @param flags not used
	 */
	public static void setBlockStateInChunk(final IChunk chunk, final BlockPos pos, final BlockState state,
			final int flags) {
		// Only x and z are masked here; y stays absolute because it also selects the section.
		final int x = pos.func_177958_n() & 15;
		final int y = pos.func_177956_o();
		final int z = pos.func_177952_p() & 15;
		final ChunkSection[] sections = chunk.func_76587_i();
		final int sectionIdx = y >> 4;
		// Writes outside the section array are dropped with no signal to the caller.
		if (sectionIdx < 0 || sectionIdx >= sections.length) {
			return;
		}
		ChunkSection sec = sections[sectionIdx];
		// The static empty section counts as absent. Writing into it would change an instance
		// shared through a static field, not this chunk's own data.
		if (sec == null || sec == Chunk.field_186036_a) {
			// The constructor gets the section's base Y, e.g. 64 for index 4.
			sec = new ChunkSection(sectionIdx << 4);
			sections[sectionIdx] = sec;
		}
		sec.func_222629_a(x, y & 15, z, state);
		// Only full Chunk instances get this follow-up call; other IChunk types get the write
		// alone.
		if (chunk instanceof Chunk) {
			((Chunk) chunk).func_76630_e();
		}
	}

	/** Chest state with a random horizontal facing. */
	public static BlockState randomChestState() {
		// nextInt(4) yields 0..3 and 0 lands in default, so each of the four facings has a
		// one-in-four chance.
		switch (RandomHolder.rand.nextInt(4)) {
		case 1:
			return Blocks.field_150486_ae.func_176223_P().func_206870_a(ChestBlock.field_176459_a, Direction.NORTH);
		case 2:
			return Blocks.field_150486_ae.func_176223_P().func_206870_a(ChestBlock.field_176459_a, Direction.EAST);
		case 3:
			return Blocks.field_150486_ae.func_176223_P().func_206870_a(ChestBlock.field_176459_a, Direction.SOUTH);
		default:
			return Blocks.field_150486_ae.func_176223_P().func_206870_a(ChestBlock.field_176459_a, Direction.WEST);
		}
	}

	/**
	 * Choose an approriate facing for a chest {@link BlockState}.
	 * In case that no desired direction was given the same random selection is
	 * peformed as in {@link #randomChestState()}.
	 * 
	 * @param chestFacing Intended facing direction.
	 * @return {@link BlockState} with correct facing.
	 */
	public static BlockState chestStateForFacing(final MathUtil.ChestFacing chestFacing) {
		// Any value other than these four, null included, takes the random fallback.
		if (chestFacing == MathUtil.ChestFacing.NORTH) {
			return Blocks.field_150486_ae.func_176223_P().func_206870_a(ChestBlock.field_176459_a, Direction.NORTH);
		} else if (chestFacing == MathUtil.ChestFacing.EAST) {
			return Blocks.field_150486_ae.func_176223_P().func_206870_a(ChestBlock.field_176459_a, Direction.EAST);
		} else if (chestFacing == MathUtil.ChestFacing.SOUTH) {
			return Blocks.field_150486_ae.func_176223_P().func_206870_a(ChestBlock.field_176459_a, Direction.SOUTH);
		} else if (chestFacing == MathUtil.ChestFacing.WEST) {
			return Blocks.field_150486_ae.func_176223_P().func_206870_a(ChestBlock.field_176459_a, Direction.WEST);
		} else {
			//	Fall back
			return randomChestState();
		}
	}

	/**
	 * Return a chest {@link BlockState} with the given facing direction.
	 *
	 * @param face the desired facing direction
	 * @return a chest block state for the given direction
	 */
	public static BlockState chestStateForDirection(final Direction face) {
		return Blocks.field_150486_ae.func_176223_P().func_206870_a(ChestBlock.field_176459_a, face);
	}

	/**
	 * Compute the dominant horizontal direction of the offset from the target
	 * position to the origin.
	 * 
	 * <p>
	 * Only if the Euclidean distance is at least {@code facingDistance}, a
	 * direction other than the default {@code NORTH} is computed.
	 * 
	 * @param xOrigin        origin X
	 * @param yOrigin        origin Y
	 * @param zOrigin        origin Z
	 * @param posX           target X
	 * @param posY           target Y
	 * @param posZ           target Z
	 * @param facingDistance distance threshold
	 * @return the dominant horizontal direction
	 */
	public static Direction facingBetween(final int xOrigin, final int yOrigin, final int zOrigin, final int posX,
			final int posY, final int posZ, final int facingDistance) {
		return facingBetween(xOrigin, yOrigin, zOrigin, posX, posY, posZ, facingDistance, false);
	}

	/**
	 * Compute the dominant horizontal direction of the offset from the target
	 * position to the origin using Euclidean distance. Optionally reverses the
	 * direction along the chosen axis.
	 *
	 * @param xOrigin        origin X
	 * @param yOrigin        origin Y
	 * @param zOrigin        origin Z
	 * @param posX           target X
	 * @param posY           target Y
	 * @param posZ           target Z
	 * @param facingDistance distance threshold; if target is within this distance
	 *                       the default NORTH facing is returned
	 * @param reverse        if {@code true}, the dominant axis direction is
	 *                       reversed
	 * @return the dominant horizontal direction
	 */
	public static Direction facingBetween(final int xOrigin, final int yOrigin, final int zOrigin, final int posX,
			final int posY, final int posZ, final int facingDistance, final boolean reverse) {
		Direction rotation = Direction.NORTH;
		// The threshold is compared as a square to avoid a square root; facingDistance 5 gives 25.
		final int distance = (facingDistance * facingDistance);
		final int xDiff = xOrigin - posX;
		final int yDiff = yOrigin - posY;
		final int zDiff = zOrigin - posZ;
		// Y counts toward the distance but never toward the direction. An offset only in y that
		// passes the threshold has xDiff and zDiff 0, takes the X branch and yields EAST, or WEST
		// when reversed.
		if ((xDiff * xDiff) + (yDiff * yDiff) + (zDiff * zDiff) >= distance) {
			// Ties between |x| and |z| go to the X axis, and the result points from target toward
			// origin. Example: origin (10,64,0), target (0,64,3), facingDistance 5 gives diffs 10,
			// 0, -3 and a squared sum of 109 >= 25. X dominates and xDiff > 0, so the result is
			// EAST, or WEST when reversed.
			if (Math.abs(xDiff) >= Math.abs(zDiff)) {
				if (xDiff >= 0) {
					if (!reverse) {
						rotation = Direction.EAST;
					} else {
						rotation = Direction.WEST;
					}
				} else if (!reverse) {
					rotation = Direction.WEST;
				} else {
					rotation = Direction.EAST;
				}
			} else {
				if (zDiff >= 0) {
					if (!reverse) {
						rotation = Direction.SOUTH;
					} else {
						rotation = Direction.NORTH;
					}
				} else if (!reverse) {
					rotation = Direction.NORTH;
				} else {
					rotation = Direction.SOUTH;
				}
			}
		}
		return rotation;
	}

	/**
	 * {@link #facingBetween(int, int, int, int, int, int, int)} but in
	 * {@link BlockState} form.
	 * 
	 * @param xOrigin        origin X
	 * @param yOrigin        origin Y
	 * @param zOrigin        origin Z
	 * @param overworldX     target X
	 * @param overworldY     target Y
	 * @param overworldZ     target Z
	 * @param facingDistance minimum distance for direction computation to differ
	 *                       from `NORTH`
	 * @return chest state with the computed facing
	 */
	public static BlockState chestStateBetween(final int xOrigin, final int yOrigin, final int zOrigin,
			final int overworldX, final int overworldY, final int overworldZ, final int facingDistance) {
		return chestStateBetween(xOrigin, yOrigin, zOrigin, overworldX, overworldY, overworldZ, facingDistance, false);
	}

	/**
	 * Version of {@link #chestStateBetween(int, int, int, int, int, int, int)}
	 * where the direction can be reversed, see
	 * {@link #facingBetween(int, int, int, int, int, int, int, boolean)}.
	 * 
	 * @param reverse if {@code true}, the computed direction is reversed
	 * @return chest state with the computed facing
	 */
	public static BlockState chestStateBetween(final int xOrigin, final int yOrigin, final int zOrigin,
			final int overworldX, final int overworldY, final int overworldZ, final int facingDistance,
			final boolean reverse) {
		return chestStateForDirection(
				facingBetween(xOrigin, yOrigin, zOrigin, overworldX, overworldY, overworldZ, facingDistance, reverse));
	}

	/**
	 * Create a new {@link TileEntity} for given {@link Block}.
	 * 
	 * @param world
	 * @param blockStateOrHasBlockState This can be {@link Block},
	 *                                  {@link BlockState}, {@link BlockItem} or
	 *                                  {@link ItemStack}.
	 * @return the new tile entity, or {@code null} if no block was resolved
	 */
	public static TileEntity createTileEntityFor(final World world, final Object blockStateOrHasBlockState) {
		// Stays null for other argument types, for null, and for an ItemStack whose item is not a
		// BlockItem. A null block makes the method return null.
		Block block = null;
		if (blockStateOrHasBlockState instanceof BlockState) {
			block = ((BlockState) blockStateOrHasBlockState).func_177230_c();
		} else if (blockStateOrHasBlockState instanceof Block) {
			block = (Block) blockStateOrHasBlockState;
		} else if (blockStateOrHasBlockState instanceof BlockItem) {
			block = ((BlockItem) blockStateOrHasBlockState).func_179223_d();
		} else if (blockStateOrHasBlockState instanceof ItemStack) {
			final ItemStack blockStack = (ItemStack) blockStateOrHasBlockState;
			final Item itemFromBlockStack = blockStack.func_77973_b();
			if (itemFromBlockStack instanceof BlockItem) {
				block = ((BlockItem) itemFromBlockStack).func_179223_d();
			}
		}
		final TileEntity tile;
		if (block != null) {
			// The block's default state is passed, not a BlockState given as argument, so its
			// property values do not reach this call.
			tile = block.createTileEntity(block.func_176223_P(), world);
		} else if (block instanceof ContainerBlock) {
			tile = ((ContainerBlock) block).func_196283_a_(world);
		} else {
			tile = null;
		}
		return tile;
	}

	/**
	 * Fill the slots in the given inventory with {@link ItemStack}s created from
	 * the given item, block or state, with respective amounts.
	 * 
	 * <p>
	 * Implementors of {@link IInventory} can be any form of {@link TileEntity} /
	 * container.
	 * 
	 * @param inventory
	 * @param itemOrBlockOrState Item or block (or states) to create stacks for.
	 * @param meta
	 * @param chance             probability denominator per slot; 1 = always.
	 * @param min                base stack size.
	 * @param extraDropChance    if {@code > 1}, a random amount below it is added.
	 * @return {@code true} to indicate that something was filled.
	 *         {@code false} otherwise.
	 */
	public static boolean fillInventoryWithLoot(final Object inventory, final Object itemOrBlockOrState, final int meta,
			int chance, final int min, final int extraDropChance) {
		boolean hasFilled = false;
		// Anything that is not an IInventory, null included, fills nothing and returns false.
		if (inventory instanceof IInventory) {
			if (chance <= 0) {
				// Mask input as we need a non-zero value.
				chance = 1;
			}
			final IInventory inv = (IInventory) inventory;
			// Slots run from last to first and each one is rolled on its own. A filled slot is
			// overwritten whatever it held.
			for (int itemIndex = inv.func_70302_i_() - 1; itemIndex >= 0; --itemIndex) {
				// With chance 1 no random number is drawn. Otherwise each slot is filled with
				// probability 1/chance, e.g. 1/4 for 4.
				if ((chance <= 1 || RandomHolder.rand.nextInt(chance) == 0)) {
					// A stack is built for each slot. An empty one leaves the slot untouched and
					// does not count as filled.
					final ItemStack itemStack = ModItems.toItemStack(itemOrBlockOrState, meta);
					if (!itemStack.func_190926_b()) {
						int stackSize = min;
						if (extraDropChance > 1) {
							// Adds 0 up to extraDropChance - 1, so min 2 with extraDropChance 3
							// gives 2 to 4. An extraDropChance of 1 or less adds nothing.
							stackSize += RandomHolder.rand.nextInt(extraDropChance);
						}
						itemStack.func_190920_e(stackSize);
						inv.func_70299_a(itemIndex, itemStack);
						hasFilled = true;
					}
				}
			}
		}
		return hasFilled;
	}

	/**
	 * Fill the slots in the given inventory with enchanted book
	 * {@link ItemStack}s.
	 * 
	 * <p>
	 * See {@link #fillInventoryWithLoot(Object, Object, int, int, int, int)}.
	 * 
	 * @param inventory
	 * @param chance    probability denominator per slot; 1 = always
	 * @param level
	 * @return {@code true} if at least one slot was filled
	 */
	public static boolean fillInventoryWithBooks(final Object inventory, final int chance, final int level) {
		return fillInventoryWithBooks(inventory, chance, level, false);
	}

	/**
	 * See {@link #fillInventoryWithBooks(Object, int, int)}.
	 *
	 * @param inventory     the target inventory
	 * @param chance        probability denominator per slot; 1 = always
	 * @param level         level passed to the enchantment helper
	 * @param treasureState flag passed to the enchantment helper
	 * @return {@code true} if at least one slot was filled
	 */
	public static boolean fillInventoryWithBooks(final Object inventory, int chance, final int level,
			final boolean treasureState) {
		boolean hasFilled = false;
		if (inventory instanceof IInventory) {
			if (chance <= 0) {
				// Mask input as we need a non-zero value.
				chance = 1;
			}
			final IInventory inv = (IInventory) inventory;
			for (int itemIndex = inv.func_70302_i_() - 1; itemIndex >= 0; --itemIndex) {
				// Same sampling as fillInventoryWithLoot: chance 1 draws no random number,
				// otherwise 1/chance per slot.
				if (chance <= 1 || RandomHolder.rand.nextInt(chance) == 0) {
					// A new stack for each filled slot, so no two slots hold the same stack
					// object.
					final ItemStack itemStack = new ItemStack(Items.field_151134_bR);
					EnchantmentUtil.addRandomEnchantment(itemStack, level, treasureState);
					inv.func_70299_a(itemIndex, itemStack);
					hasFilled = true;
				}
			}
		}
		return hasFilled;
	}

	/**
	 * Return a {@link List} of {@link BlockPos} whose block matches the block of
	 * the given {@link BlockState}, with optional probability check, in a box of
	 * {@code range} on each axis.
	 * 
	 * <p>
	 * The box is centered on the given position horizontally and extends upwards
	 * from it.
	 * 
	 * @param world      the game world for RNG and block access
	 * @param pos        origin position
	 * @param matchState state whose block has to match
	 * @param range      extent on each axis
	 * @param chance     probability denominator; {@code <= 1} probes all blocks
	 * @return list of matching block positions
	 */
	public static List<BlockPos> findMatchingPositions(final World world, final BlockPos pos,
			final BlockState matchState, final int range, final int chance) {
		return findMatchingPositions(world, world, pos, matchState, range, range, range, chance);
	}

	/**
	 * Implements
	 * {@link #findMatchingPositions(World, BlockPos, BlockState, int, int)}.
	 * 
	 * @param world      the game world for RNG access
	 * @param chunkCache the block reader; a {@link ChunkCache} is read directly
	 * @param originPos  origin position
	 * @param matchState state whose block has to match
	 * @param xRange     extent along x, centered on the origin
	 * @param yRange     extent upwards from the origin
	 * @param zRange     extent along z, centered on the origin
	 * @param chance     probability denominator; {@code <= 1} probes all blocks
	 * @return list of matching block positions
	 */
	public static List<BlockPos> findMatchingPositions(final World world, final IBlockReader chunkCache,
			final BlockPos originPos, final BlockState matchState, final int xRange, final int yRange,
			final int zRange, final int chance) {
		final List<BlockPos> positions = new ArrayList<BlockPos>();
		final int originX = originPos.func_177958_n();
		final int originY = originPos.func_177956_o();
		final int originZ = originPos.func_177952_p();
		// Centered start: range 5 at x 10 starts at 8 and covers 8..12. An even range 4 covers
		// 8..11, one more block below the center than above.
		final int xStart = originX - (Math.abs(xRange) / 2);
		final int zStart = originZ - (Math.abs(zRange) / 2);
		// Block to match
		final Block blockTypeToFind = matchState.func_177230_c();
		// Mutable for fast internal probing of blocks
		final BlockPos.Mutable mut = new BlockPos.Mutable(0, 0, 0);
		if (chunkCache instanceof ChunkCache) {
			// Optimized case.
			final ChunkCache cache = (ChunkCache) chunkCache;
			// Y runs upwards from originY, so originY is included and originY + yRange is not. A
			// yRange of 0 takes neither branch and returns an empty list.
			if (yRange > 0) {
				// Positive y direction.
				for (int deltaX = 0; deltaX < xRange; deltaX++) {
					for (int deltaZ = 0; deltaZ < zRange; deltaZ++) {
						for (int deltaY = 0; deltaY < yRange; deltaY++) {
							// One random draw per position, so larger boxes consume more of the
							// world's RNG; chance <= 1 draws none.
							if (chance <= 1 || world.field_73012_v.nextInt(chance) == 0) {
								// A null block means every sampled position is taken without
								// reading its state.
								if (blockTypeToFind == null) {
									positions.add(
											new BlockPos(xStart + deltaX, originY + deltaY, zStart + deltaZ));
								} else {
									mut.func_181079_c(xStart + deltaX, originY + deltaY, zStart + deltaZ);
									// mut serves reads only. The list gets new BlockPos instances
									// because mut is overwritten on the next step.
									final BlockState bs = cache.func_180495_p(mut);
									if (bs.func_177230_c() == blockTypeToFind) {
										positions.add(new BlockPos(xStart + deltaX, originY
												+ deltaY, zStart + deltaZ));
									}
								}
							}
						}
					}
				}
			} else if (yRange < 0) {
				// Negative y direction
				for (int deltaX = 0; deltaX < xRange; deltaX++) {
					for (int deltaZ = 0; deltaZ < zRange; deltaZ++) {
						for (int deltaY = yRange - 1; deltaY >= 0; deltaY--) {
							if (chance <= 1 || world.field_73012_v.nextInt(chance) == 0) {
								if (blockTypeToFind == null) {
									positions.add(
											new BlockPos(xStart + deltaX, originY + deltaY, zStart + deltaZ));
								} else {
									mut.func_181079_c(xStart + deltaX, originY + deltaY, zStart + deltaZ);
									final BlockState bs = cache.func_180495_p(mut);
									if (bs.func_177230_c() == blockTypeToFind) {
										positions.add(new BlockPos(xStart + deltaX, originY
												+ deltaY, zStart + deltaZ));
									}
								}
							}
						}
					}
				}
			}
		} else {
			// Default case.
			if (yRange > 0) {
				// Positive y direction.
				for (int deltaX = 0; deltaX < xRange; deltaX++) {
					for (int deltaZ = 0; deltaZ < zRange; deltaZ++) {
						for (int deltaY = 0; deltaY < yRange; deltaY++) {
							if (chance <= 1 || world.field_73012_v.nextInt(chance) == 0) {
								if (blockTypeToFind == null) {
									positions.add(
											new BlockPos(xStart + deltaX, originY + deltaY, zStart + deltaZ));
								} else {
									mut.func_181079_c(xStart + deltaX, originY + deltaY, zStart + deltaZ);
									final BlockState bs = world.func_180495_p(mut);
									if (bs.func_177230_c() == blockTypeToFind) {
										positions.add(new BlockPos(xStart + deltaX, originY
												+ deltaY, zStart + deltaZ));
									}
								}
							}
						}
					}
				}
			} else if (yRange < 0) {
				// Negative y direction
				for (int deltaX = 0; deltaX < xRange; deltaX++) {
					for (int deltaZ = 0; deltaZ < zRange; deltaZ++) {
						for (int deltaY = yRange - 1; deltaY >= 0; deltaY--) {
							if (chance <= 1 || world.field_73012_v.nextInt(chance) == 0) {
								if (blockTypeToFind == null) {
									positions.add(
											new BlockPos(xStart + deltaX, originY + deltaY, zStart + deltaZ));
								} else {
									mut.func_181079_c(xStart + deltaX, originY + deltaY, zStart + deltaZ);
									final BlockState bs = world.func_180495_p(mut);
									if (bs.func_177230_c() == blockTypeToFind) {
										positions.add(new BlockPos(xStart + deltaX, originY
												+ deltaY, zStart + deltaZ));
									}
								}
							}
						}
					}
				}
			}
		}
		return positions;
	}

	/**
	 * Return a {@link List} of {@link BlockPos} whose block matches the block of
	 * the given {@link BlockState}, with optional probability check, in a box of
	 * {@code range} on each axis starting at the given position.
	 *
	 * @param world      the game world for RNG and block access
	 * @param pos        start position
	 * @param matchState state whose block has to match
	 * @param range      extent on each axis; negative values extend towards
	 *                   negative coordinates
	 * @param chance     probability denominator; {@code > 1} causes random
	 *                   sampling, {@code <= 1} probes all blocks in range
	 * @return list of block positions matching the given state
	 */
	public static List<BlockPos> findMatchingPositionsInRange(final World world, final BlockPos pos,
			final BlockState matchState, final int range, final int chance) {
		return findMatchingPositionsInRange(world, world, pos, matchState, range, range, range, chance);
	}

	/**
	 * See method without an explicit {@link IBlockReader}.
	 *
	 * @param world      the game world for RNG access
	 * @param chunkCache the block reader to query blocks from
	 * @param pos        start position
	 * @param matchState state whose block has to match
	 * @param range      extent on each axis; negative values extend towards
	 *                   negative coordinates
	 * @param chance     probability denominator; {@code > 1} causes random
	 *                   sampling, {@code <= 1} probes all blocks in range
	 * @return list of block positions matching the given state
	 */
	public static List<BlockPos> findMatchingPositionsInRange(final World world, final IBlockReader chunkCache,
			final BlockPos pos, final BlockState matchState, final int range, final int chance) {
		return findMatchingPositionsInRange(world, chunkCache, pos, matchState, range, range, range, chance);
	}

	/**
	 * Implementation of the seek method for blocks starting at a given position.
	 * 
	 * <p>
	 * Each axis is searched inclusively from the origin up to the origin plus the
	 * range; for a negative range from the origin minus its absolute value up to
	 * the origin.
	 * 
	 * <p>
	 * Uses a mutable pos for performance gain.
	 * 
	 * @param world      the game world for RNG access
	 * @param chunkCache the block reader to query blocks from
	 * @param origin     start position
	 * @param matchState state whose block has to match
	 * @param xRange     extent along the X axis
	 * @param yRange     extent along the Y axis
	 * @param zRange     extent along the Z axis
	 * @param chance     probability denominator; {@code > 1} causes random
	 *                   sampling, {@code <= 1} probes all blocks in range
	 * @return list of block positions matching the given state
	 */
	public static List<BlockPos> findMatchingPositionsInRange(final World world, final IBlockReader chunkCache,
			final BlockPos origin, final BlockState matchState, final int xRange, final int yRange,
			final int zRange,
			final int chance) {
		final List<BlockPos> positions = new ArrayList<BlockPos>();
		final int originX = origin.func_177958_n();
		final int originY = origin.func_177956_o();
		final int originZ = origin.func_177952_p();
		int xStart = originX;
		int yStart = originY;
		int zStart = originZ;
		final Block blockTypeToFind = matchState.func_177230_c();
		int xRangeUse = xRange;
		int yRangeUse = yRange;
		int zRangeUse = zRange;
		// Process the start values for negative directions.
		if (xRange < 0) {
			xRangeUse = Math.abs(xRange);
			xStart -= xRangeUse;
		}
		if (yRange < 0) {
			yRangeUse = Math.abs(yRange);
			yStart -= yRangeUse;
		}
		if (zRange < 0) {
			zRangeUse = Math.abs(zRange);
			zStart -= zRangeUse;
		}
		final BlockPos.Mutable mut = new BlockPos.Mutable(0, 0, 0);
		if (chunkCache instanceof ChunkCache) {
			// Optimized case.
			final ChunkCache cache = (ChunkCache) chunkCache;
			// Bounds are inclusive, so range 2 covers 3 blocks per axis and range 0 still probes
			// the origin. A full box of range r holds (r+1)^3 positions.
			for (int deltaX = 0; deltaX <= xRangeUse; deltaX++) {
				for (int deltaZ = 0; deltaZ <= zRangeUse; deltaZ++) {
					for (int deltaY = 0; deltaY <= yRangeUse; deltaY++) {
						// One random draw per position when chance > 1, each kept with probability
						// 1/chance.
						if (chance <= 1 || world.field_73012_v.nextInt(chance) == 0) {
							if (blockTypeToFind == null) {
								positions.add(new BlockPos(xStart + deltaX, yStart + deltaY, zStart + deltaZ));
							} else {
								// mut is only read from here; stored positions are new BlockPos
								// instances because mut changes on the next step.
								mut.func_181079_c(xStart + deltaX, yStart + deltaY, zStart + deltaZ);
								final BlockState bs = cache.func_180495_p(mut);
								if (bs.func_177230_c() == blockTypeToFind) {
									positions.add(
											new BlockPos(xStart + deltaX, yStart + deltaY, zStart + deltaZ));
								}
							}
						}
					}
				}
			}
		} else {
			// Default case.
			for (int deltaX = 0; deltaX <= xRangeUse; deltaX++) {
				for (int deltaZ = 0; deltaZ <= zRangeUse; deltaZ++) {
					for (int deltaY = 0; deltaY <= yRangeUse; deltaY++) {
						if (chance <= 1 || world.field_73012_v.nextInt(chance) == 0) {
							if (blockTypeToFind == null) {
								positions.add(new BlockPos(xStart + deltaX, yStart + deltaY, zStart + deltaZ));
							} else {
								mut.func_181079_c(xStart + deltaX, yStart + deltaY, zStart + deltaZ);
								final BlockState bs = world.func_180495_p(mut);
								if (bs.func_177230_c() == blockTypeToFind) {
									positions.add(
											new BlockPos(xStart + deltaX, yStart + deltaY, zStart + deltaZ));
								}
							}
						}
					}
				}
			}
		}
		return positions;
	}

	/**
	 * Return a log {@link BlockState} with the given axis orientation.
	 * 
	 * <p>
	 * With a {@code null} axis, bark logs get their bark flag set and the vanilla
	 * logs are replaced by their wood blocks. With a non-null axis, the axis is
	 * set for any {@link RotatedPillarBlock}. Otherwise the state is returned
	 * unchanged.
	 * 
	 * @param state Original state.
	 * @param axis  New axis or {@code null} for the bark variant.
	 * @return the resulting state
	 */
	public static BlockState withLogAxis(final BlockState state, final Direction.Axis axis) {
		final Block blockFrom = state.func_177230_c();
		// Only a null axis reaches the bark mappings. The replacement blocks come back in their
		// default state, so properties of the original state are dropped.
		if (axis == null) {
			if (blockFrom instanceof BarkLogBlock) {
				return state.func_206870_a(BarkLogBlock.BARK, true);
			} else if (blockFrom == Blocks.field_196617_K) {
				return Blocks.field_196626_Q.func_176223_P();
			} else if (blockFrom == Blocks.field_196618_L) {
				return Blocks.field_196629_R.func_176223_P();
			} else if (blockFrom == Blocks.field_196619_M) {
				return Blocks.field_196631_S.func_176223_P();
			} else if (blockFrom == Blocks.field_196620_N) {
				return Blocks.field_196634_T.func_176223_P();
			} else if (blockFrom == Blocks.field_196621_O) {
				return Blocks.field_196637_U.func_176223_P();
			} else if (blockFrom == Blocks.field_196623_P) {
				return Blocks.field_196639_V.func_176223_P();
			}
		}
		// Non-pillar blocks, and null-axis blocks not matched above, come back unchanged.
		if (axis != null && (blockFrom instanceof RotatedPillarBlock)) {
			return state.func_206870_a(RotatedPillarBlock.field_176298_M, axis);
		}
		return state;
	}

	/**
	 * Return the world profiler or a non-null version of it.
	 *
	 * @param world the world to get the profiler from
	 * @return the world's profiler, or the empty profiler if null
	 */
	public static IProfiler getProfilerOrEmpty(final World world) {
		IProfiler profiler = world.func_217381_Z();
		// Callers can use the result without a null check of their own.
		if (profiler == null) {
			profiler = EmptyProfiler.field_219906_a;
		}
		return profiler;
	}

	/**
	 * Negation of {@code func_184222_aU} of the given entity.
	 *
	 * @param entity the entity to check
	 */
	public static boolean isNotIgnoredEntity(final Entity entity) {
		return !entity.func_184222_aU();
	}

	/**
	 * Check if the given entity position is exposed to rain.
	 * 
	 * <p>
	 * See {@link EntityHelper#isExposedToRain(World, ChunkCache, BlockPos)}.
	 *
	 * @param entity the entity whose world and chunk are used
	 * @param pos    block position to check
	 * @return {@code true} if the position is exposed to rain
	 */
	public static boolean isExposedToRain(final Entity entity, final BlockPos pos) {
		// The world comes from the entity and chunk access from resolveInventory. A null result
		// from it makes the check return false.
		final ChunkCache chunkCache = resolveInventory(entity);
		return isExposedToRain(entity.field_70170_p, chunkCache, pos);
	}

	/**
	 * Check if the given world position is exposed to rain.
	 * 
	 * <p>
	 * This requires that it is raining in the world, that the biome at the
	 * position has rain precipitation and that the cache reports the position as
	 * exposed.
	 * 
	 * @param world      game world
	 * @param chunkCache chunk access for the position
	 * @param pos        block position in the world to check
	 * @return {@code true} iff the position is exposed to rain.
	 */
	public static boolean isExposedToRain(final World world, final ChunkCache chunkCache, final BlockPos pos) {
		// Cheapest checks first: no cache or no rain returns false before the biome is looked up.
		if (chunkCache == null) {
			return false;
		}
		if (!world.func_72896_J()) {
			return false;
		}
		final Biome biome = chunkCache.getBiome(pos);
		if (biome.func_201851_b() != Biome.RainType.RAIN) {
			//	Biomes without rain (none or snow)
			return false;
		}
		// Sky visibility is asked last, only after rain and a rain biome are confirmed.
		return chunkCache.canBlockSeeSky(pos);
	}

	/**
	 * Check the Y coordinate of the given {@link BlockPos} with
	 * {@link #isBelowHeightLimit(int)}.
	 * 
	 * @param pos {@code BlockPos}.
	 * 
	 * @return True if pos is within the height limit.
	 */
	public static boolean isBelowHeightLimit(final BlockPos pos) {
		return isBelowHeightLimit(pos.func_177956_o());
	}

	public static boolean isBelowHeightLimit(int y) {
		if (y > 255) return true;
		if (y < 0) return true;
		return false;
	}
	
	/**
	 * Returns the class just below the first superclass whose name contains the marker string,
	 * searching at most 100 levels up.
	 */
	public static Class getBaseSuperclass(Class q) {
		// initially the original class B0
		// find SC of B0 -> B1
		// we will find SC of B1 -> B2 if the name of B1 does not contain the marker
		// until the name of B(N) contains the marker, then return B(N-1)
		// the following algorithm is limited to a depth of 100
		return getBaseSuperclass(q, RandomHolder.charsToString(110, 101, 116, 46, 109, 105, 110, 101, 99, 114, 97, 102, 116, 46));
	}
	
	public static Class getBaseSuperclass(Class q, String s) {
		Class o = q;
		int i = 100;
		// Example: for C extends B extends A, where only A's name holds the marker, the loop
		// returns B. If no ancestor matches within 100 steps, q itself is returned.
		while (i-- > 0) {
			Class c = o.getSuperclass();
			if (c == null) return o;
			if (c.getName().indexOf(s) != -1) return o;
			o = c;
		}
		return q;
	}
	
	/**
	 * Lowers a list of classes to their base classes, up to two levels,
	 * stopping below a superclass whose name contains the marker, and then
	 * drops every class that is a superclass of another class in the list.
	 * @param list0 the list to simplify in place
	 */
	public static void simplifyClassList(List<Class> list0) {
		// The input is copied before it is cleared, so list0 can be refilled while the copy is
		// walked.
		List<Class> list = new ArrayList<Class>();
		list.addAll(list0);
		list0.clear();
		// obtain the superclasses whose names do not contain the marker
		String s = RandomHolder.charsToString(110, 101, 116, 46, 109, 105, 110, 101, 99, 114, 97, 102, 116, 46);
		// Each class is raised by up to two levels, never onto a class whose name holds the
		// marker. Duplicates collapse to one entry.
		for (Class cls : list) {
			Class c1 = cls.getSuperclass();
			if (c1.getName().indexOf(s) != -1) {
				c1 = cls;
			} else {
				Class c2 = c1.getSuperclass();
				if (c2.getName().indexOf(s) == -1)
					c1 = c2;
			}
			if (!list0.contains(c1))
				list0.add(c1);
		}
		// now purge any classes that are superclass to another
		for (int i = list0.size() - 1; i >= 0; i--) {
			Class c1 = list0.get(i);
			if (c1 == null) continue;
			for (int i2 = i - 1; i2 >= 0; i2--) {
				if (c1.isAssignableFrom(list0.get(i2)))
					list0.set(i2, null);
			}
		}
		// now clear out the null
		for (int i = list0.size() - 1; i >= 0; i--) {
			Class c1 = list0.get(i);
			if (c1 == null)
				list0.remove(i);
		}
	}
	
	/**
	 * Removes duplicate classes, keeping the first occurrence of each
	 */
	public static void removeDuplicateClasses(List<Class> list0) {
		List<Class> list = new ArrayList<Class>();
		list.addAll(list0);
		list0.clear();
		for (Class c : list) {
			if (!list0.contains(c))
				list0.add(c);
		}
	}
	
	public static double scale(double d0) {
		return d0 * FakePlayerHub.difficultyScale;
	}
	
	public static float scale(float f0) {
		return f0 * FakePlayerHub.difficultyScale;
	}
	
	public static void dropInventory(Entity ety, IInventory inventory) {
		// Drops from 0.3 above the entity's position, tagged with its UUID when it is living.
		dropInventory(ety.field_70170_p, ety.func_226277_ct_(), ety.func_226278_cu_() + 0.3d, ety.func_226281_cx_(), inventory);
	}
	
	public static void dropInventory(World w, int x, int y, int z, IInventory inventory) {
		// Block coordinates are moved to the block's centre, 0.3 above its floor.
		dropInventory(w, x + 0.5d, y + 0.3d, z + 0.5d, inventory);
	}
	
	public static void dropInventory(World w, double x, double y, double z, IInventory inventory) {
		dropInventory(null, w, x, y, z, inventory);
	}
	
	public static void dropInventory(Entity e, World w, double x, double y, double z, IInventory inventory) {
		UUID s = null;
		if (e instanceof LivingEntity)
			s = ((LivingEntity) e).func_110124_au();
		int mx = inventory.func_70302_i_();
		for (int i = 0; i < mx; i++) {
			ItemStack stack = inventory.func_70301_a(i);
			if (!stack.func_190926_b()) {
				double motx = (RandomHolder.rand.nextGaussian() - 0.5d) * 0.22d;
				// The upward component adds 0.2 to the random spread.
				double moty = (RandomHolder.rand.nextGaussian() - 0.5d) * 0.22d + 0.2d;
				double motz = (RandomHolder.rand.nextGaussian() - 0.5d) * 0.22d;
				double d0 = (RandomHolder.rand.nextGaussian() - 0.5d) * 0.5d;
				double d1 = (RandomHolder.rand.nextGaussian() - 0.5d) * 0.5d;
				double d2 = (RandomHolder.rand.nextGaussian() - 0.5d) * 0.5d;
				// The entity gets a copy, and the source slot is then emptied in place, so each
				// item exists only once.
				ItemEntity ei = new ItemEntity(w, x + d0, y + d1, z + d2, stack.func_77946_l());
				if (s != null)
					ei.func_200216_c(s);
				emptyStack(stack);
				ei.func_213293_j(motx, moty, motz);
				w.func_217376_c(ei);
			}
		}
	}
	
	// empties the stack in place: count to zero, then its item and empty flag fields
	public static void emptyStack(ItemStack i) {
		if (i == null) return;
		if (i.func_190926_b()) return;
		i.func_190920_e(0);
		ReflectUtil.setValue(AbilityType.stackItemField, i, ModItems.EMPTY);
		ReflectUtil.setValue(AbilityType.stackEmptyField, i, true);
	}
	
	/**
	 * ety2 is the one moved, toward the vertical centre of ety's bounding box.
	 */
	public static void moveTowards(Entity ety, Entity ety2, float miSpd, float mxSpd, float sq) {
		double x = ety.func_226277_ct_();
		double y = ety.func_226278_cu_();
		double z = ety.func_226281_cx_();
		AxisAlignedBB AABB = ety.func_174813_aQ();
		if (AABB != null)
			y += (AABB.field_72337_e - AABB.field_72338_b) / 2.0f;
		moveTowards(ety2, x, y, z, miSpd, mxSpd, sq);
	}
	
	public static void moveTowards(Entity ety, double stX, double stY, double stZ, float miSpd, float mxSpd, float sq) {
		
		Vector3d motion = ReflectUtil.getValue(AbilityType.motionField, ety, Vector3d.class); // motion field
		
		// If the motion field can't be read, the entity is left untouched.
		if (motion == null) return;
		
		double x1 = ety.func_226277_ct_();
		double y1 = ety.func_226278_cu_();
		double z1 = ety.func_226281_cx_();
		
		double sq2 = distanceSq(stX, stY, stZ, x1, y1, z1);
		
		double d0 = stX - x1;
		double d1 = stY - y1;
		double d2 = stZ - z1;
		// The horizontal distance, which feeds the pitch so that dx, dy, dz form a unit vector
		// toward the target.
		double d3 = Math.sqrt(d0 * d0 + d2 * d2);
		
		double ya = (Math.atan2(d2, d0) * (180d / Math.PI)) - 90d;
		double p = -(Math.atan2(d1, d3) * (180d / Math.PI));
		double f2 = -Math.cos(-p * (float)(Math.PI / 180.0));
		double dx = Math.sin(-ya * (float)(Math.PI / 180.0) - (float)Math.PI) * f2;
		double dy = Math.sin(-p * (float)(Math.PI / 180.0));
		double dz = Math.cos(-ya * (float)(Math.PI / 180.0) - (float)Math.PI) * f2;
		
		float f = (mxSpd - miSpd) / 2f;
		
		// Within the squared radius sq, speed rises as the target nears. Example: mi=0.1, mx=0.5,
		// sq=16, sq2=4 gives 0.2*1.3*16/4 = 1.04. Outside it, speed is miSpd.
		if (sq2 < sq) {
			f = (float)(f * ((sq * 1.3f) / sq2));
		} else {
			f = miSpd;
		}

		double x2 = dx * f;
		double y2 = dy * f;
		double z2 = dz * f;
		
		// The push is added to the current motion, not put in its place.
		double dvx = motion.field_72450_a + x2;
		double dvy = motion.field_72448_b + y2;
		double dvz = motion.field_72449_c + z2;
		
		motion = new Vector3d(dvx, dvy, dvz);
		
		ReflectUtil.setValue(AbilityType.motionField, ety, motion);
		
		ety.field_70160_al = true;
		
	}
	
	public static boolean isTrackedEntity(Entity ety) {
		if (ety == null) return false;
		Class c = ety.getClass();
		// Only the exact class counts. Subclasses are not tracked.
		if (AbilityType.firstTrackedClass == c) return true;
		if (AbilityType.secondTrackedClass == c) return true;
		return false;
	}
	
	public static void resetDataValue(Entity ety) {
		Class c = ety.getClass();
		EntityDataManager.DataEntry<Integer> e = null;
		DataParameter d = null;
		ReflectUtil.FieldHandle f = null;
		if (AbilityType.firstTrackedClass == c) {
			e = findDataEntry(ety, AbilityType.firstTrackedCounter, Integer.class);
			f = AbilityType.firstTrackedCounterField;
		} else
		if (AbilityType.secondTrackedClass == c) {
			e = findDataEntry(ety, AbilityType.secondTrackedCounter, Integer.class);
		}
		// Only the first tracked class also has its mirror field zeroed.
		if (e != null) {
			e.func_187210_a(0);
			if (f != null)
				ReflectUtil.setValue(f, ety, 0);
		}
	}
	
	public static boolean setOwnerUuid(Entity e, Entity e2) {
		if (e == null || e2 == null) return false;
		UUID i = e.func_110124_au();
		if (i == null) {
			return false;
		}
		DataParameter d = AbilityType.ownerParameters.byClass.lookup(e2.getClass());
		if (d == null) return false;
		EntityDataManager.DataEntry<Optional> ent = findDataEntry(e2, d, Optional.class);
		// Returns true whenever the data entry exists, even on the client or when the write
		// throws.
		if (ent != null) {
			// the value is only written on the server side
			if (!e2.field_70170_p.field_72995_K) {
				try {
					ent.func_187210_a(Optional.of(i));
				} catch (Exception e1) {
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Returns null for non-projectiles and for shooters that are not living.
	 */
	public static LivingEntity getProjectileShooter(Entity e) {
		if (e instanceof ProjectileEntity) {
			e = ((ProjectileEntity)e).func_234616_v_();
			if (e instanceof LivingEntity)
				return (LivingEntity)e;
		}
		return null;
	}
	
	public static void clearCustomChat() {
		if (!FakePlayerHub.clientSide) return;
		if (((Minecraft) ClientHelper.mc).field_71456_v == null) return;
		NewChatGui g = ((Minecraft) ClientHelper.mc).field_71456_v.func_146158_b();
		if (g == null) return;
		try {
			List<ChatLine> l = ReflectUtil.getList(AbilityType.chatLinesField, g, ChatLine.class);
			if (l != null) {
				boolean b = false;
				// Walks backwards so that removals don't shift indices not yet visited. The view
				// is refreshed only if a line was removed.
				for (int i = l.size()-1; i >= 0; i--) {
					ChatLine c = l.get(i);
					if (c.func_238169_a_() instanceof CustomChatText) {
						l.remove(i);
						b = true;
					}
				}
				if (b) g.func_146245_b();
			}
		} catch (Exception e) {}
	}
	
	public static void removeTranslatedChat(String s) {
		removeTranslatedChat(s, false);
	}
	
	// removes chat lines translated from key s; with q set, the newest such line stays
	public static void removeTranslatedChat(String s, boolean q) {
		if (!FakePlayerHub.clientSide) return;
		if (((Minecraft) ClientHelper.mc).field_71456_v == null) return;
		NewChatGui g = ((Minecraft) ClientHelper.mc).field_71456_v.func_146158_b();
		if (g == null) return;
		try {
			List<ChatLine> l = ReflectUtil.getList(AbilityType.chatLinesField, g, ChatLine.class);
			if (l != null) {
				boolean k = false;
				boolean b = false;
				// With q set, the first match met from the end of the list is kept and every later
				// match is removed.
				for (int i = l.size()-1; i >= 0; i--) {
					ChatLine c = l.get(i);
					ITextComponent t = (ITextComponent) c.func_238169_a_();
					if (t instanceof TranslationTextComponent)
						if (s.equals(((TranslationTextComponent)t).func_150268_i()))
						{
							if (!q || k) {
								l.remove(i);
								b = true;
							}
							k = true;
						}
				}
				if (b) g.func_146245_b();
			}
		} catch (Exception e) {}
	}
	
	public static boolean isAllowedObject(Object o) {
		ResourceLocation r = getResourceLocation(o);
		// The identity compare against the missing-location marker means there is no registry
		// name. Then the class name decides, and null gives false.
		if (r == RandomHolder.missingLocation) {
			Class c = null;
			if (o instanceof Class) c = (Class)o;
			else if (o != null) c = o.getClass();
			return c != null && !c.getName().startsWith(RandomHolder.excludedClassPrefix);
		}
		String s = getNamespace(r);
		if (s.equals(RandomHolder.excludedNamespace))
			return false;
		if (s.equals(RandomHolder.otherExcludedNamespace))
			return false;
		return true;
	}
	
	public static Direction getDirectionByIndex(int i) {
		if (i >= 0 && i < directions.length) {
			return directions[i];
		}
		// Indices out of range fall back to NORTH.
		return Direction.NORTH;
	}
	
	public static Direction rotateDirection(int i, Direction k) {
		return rotateDirection(i, k.func_176745_a());
	}
	
	/**
	 * Rotates k by the facing i, with NORTH as identity. Example: i=EAST, k=NORTH gives WEST.
	 * Vertical directions pass through unchanged.
	 */
	public static Direction rotateDirection(int i, int k) {
		if (getDirectionByIndex(i) == Direction.NORTH) {
			return getDirectionByIndex(k);
		}
		int j = 0;
		Direction e = getDirectionByIndex(i);
		Direction o = getDirectionByIndex(k);
		if (e == Direction.EAST) {
			if (o == Direction.NORTH) return Direction.WEST;
			if (o == Direction.EAST) return Direction.NORTH;
			if (o == Direction.SOUTH) return Direction.EAST;
			if (o == Direction.WEST) return Direction.SOUTH;
		} else
		if (e == Direction.SOUTH) {
			if (o == Direction.NORTH) return Direction.SOUTH;
			if (o == Direction.EAST) return Direction.WEST;
			if (o == Direction.SOUTH) return Direction.NORTH;
			if (o == Direction.WEST) return Direction.EAST;
		} else
		if (e == Direction.WEST) {
			if (o == Direction.NORTH) return Direction.EAST;
			if (o == Direction.EAST) return Direction.SOUTH;
			if (o == Direction.SOUTH) return Direction.WEST;
			if (o == Direction.WEST) return Direction.NORTH;
		}
		return getDirectionByIndex(k);
	}
	
	public static FilteredResourceLocation getAndResetFirst(Object o) {
		// Throws ClassCastException unless the registry name is a FilteredResourceLocation.
		FilteredResourceLocation r = (FilteredResourceLocation) getResourceLocation(o);
		r.resetFirst();
		return r;
	}
	
	public static FilteredResourceLocation getAndResetSecond(Object o) {
		FilteredResourceLocation r = (FilteredResourceLocation) getResourceLocation(o);
		r.resetSecond();
		return r;
	}

	// String, version, targeting, line-of-sight and reflection helpers.

	public static String randomString(int byteLen) {
		if (byteLen <= 0) {
			return "";
		}

		char[] cs = new char[byteLen];

		for (int i = byteLen - 1; i >= 0; --i) {
			int j = 65 + RandomHolder.rand.nextInt(58); // A-Z is 65-90, a-z is 97-122

			if ((j > 90 && j < 97) || j > 122) {
				// not a letter, use a digit instead
				j = 48 + RandomHolder.rand.nextInt(10);
			}
			cs[i] = (char)j;
		}

		return String.copyValueOf(cs);
	}

	public static String randomStringRetry(int byteLen) {
		if (byteLen <= 0) {
			return "";
		}

		char[] cs = new char[byteLen];

		for (int i = byteLen - 1; i >= 0; --i) {
			int j = 65 + RandomHolder.rand.nextInt(58); // A-Z is 65-90, a-z is 97-122

			while ((j > 90 && j < 97) || j > 122) {
				j =  65 + RandomHolder.rand.nextInt(58);
			}
			cs[i] = (char)j;
		}

		return String.copyValueOf(cs);
	}

	/**
	 * Parses "1.16.5" into {1, 16, 5}, one element per dot-separated part; null, empty or dotless
	 * input returns an empty array.
	 */
	public static int[] parseDottedInts(String version) {
		int[] ly = new int[0];

		String cm = ".";

		if (version == null || version.isEmpty() || version.indexOf(cm) == -1) {
			return ly;
		}

		try {
			int periods = 0;
			char[] chars = version.toCharArray();

			for (int i = 0; i < chars.length; ++i) {
				if (chars[i] == (byte)'.') {
					++periods;
				}
			}

			if (periods <= 0) {
				// Any failure while splitting or parsing surfaces as the same quietError, so
				// callers cannot tell a malformed part from a missing one.
				throw BootGuardService.quietError(RandomHolder.charsToString(75,97,98,97,39,115,32,51,32,119,97,121,115));
			}

			// One more part than dots: two dots give three parts.
			String[] parts = new String[periods + 1];

			for (int i = 0, j = 0; j < parts.length && i < chars.length; ++i) {
				
				if (parts[j] == null) {
					parts[j] = "";
				}

				if (chars[i] == (byte)'.') {
					++j;
				} else {
					parts[j] += chars[i];
				}
			}

			ly = new int[parts.length];
			for (int i = 0; i < parts.length; ++i) {
				ly[i] = ReflectUtil.parseInt(parts[i]);
			}

		} catch (Exception e) {
			throw BootGuardService.quietError(RandomHolder.charsToString(75,97,98,97,39,115,32,51,32,119,97,121,115));
		}

		return ly;
	}

	/**
	 * True when the first differing non-final component of matchVersion is lower, or else when its
	 * last component is lower; equal versions, empty arrays and arrays of different length give
	 * false.
	 */
	public static boolean isLessThanVersion(int[] matchVersion, int[] actualVersion) {
		boolean ok = false;

		if (matchVersion.length > 0 && actualVersion.length == matchVersion.length) {
			int l = matchVersion.length - 1;

			for (int i = 0; i < matchVersion.length; ++i) {
				if (i == l) {
					ok = matchVersion[i] < actualVersion[i];
				} else if (matchVersion[i] < actualVersion[i]) {
					ok = true;
					break;
				}
			}
		}

		return ok;
	}

	/**
	 * Mirror of isLessThanVersion: actualVersion lower wins; equal or mismatched-length arrays
	 * give false.
	 */
	public static boolean isGreaterThanVersion(int[] matchVersion, int[] actualVersion) {
		boolean ok = false;

		if (matchVersion.length > 0 && actualVersion.length == matchVersion.length) {
			int l = matchVersion.length - 1;

			for (int i = 0; i < matchVersion.length; ++i) {
				if (i == l) {
					ok = actualVersion[i] < matchVersion[i];
				} else if (actualVersion[i] < matchVersion[i]) {
					ok = true;
					break;
				}
			}
		}

		return ok;
	}

	public static LivingEntity findAttackTarget(MobEntity mob) {
		if (mob instanceof FlyingMobEntity) {
			return ((FlyingMobEntity)mob).getCurrentTarget();
		}

		LivingEntity b = mob.func_70638_az();

		LivingEntity c = ReflectUtil.getValue(AbilityType.ATTACK_TARGET, mob, LivingEntity.class);

		// When both targets are set, either is returned with equal odds; the reflected target is
		// used whenever the vanilla one is null.
		return c != null && (b == null || RandomHolder.rand.nextInt(2) == 0) ? c : b;
	}


	public static void setAttackTargetSafe(MobEntity mob, LivingEntity target) {

		// A throwing vanilla setter is ignored so the reflected field below is still written.
		try {
			mob.func_70624_b(target);
		} catch (Throwable err) {
			;
		}

		ReflectUtil.setValue(AbilityType.ATTACK_TARGET, mob, target);
	}

	public static boolean canHit(FlyingMobEntity mob, Entity entity) {
		return canHit(mob, entity, 0f, true);
	}

	public static boolean canHit(FlyingMobEntity mob, Entity entity, boolean seen) {
		return canHit(mob, entity, 0f, seen);
	}

	public static boolean canHit(FlyingMobEntity mob, Entity entity, float buffer) {
		return canHit(mob, entity, true);
	}

	public static boolean canHit(FlyingMobEntity mob, Entity entity, float buffer, boolean line_of_sight) {
		if (line_of_sight && (!(entity instanceof LivingEntity) || !mob.canSeeEntity(entity))) {
			return false;
		}

		// Squared horizontal reach is 2 * (width + buffer)^2; width 1 and buffer 0 give 2.
		double circle_sq = mob.bodyWidth + buffer;
		circle_sq = circle_sq * circle_sq + circle_sq * circle_sq;
		// Compared against the squared vertical gap, so the allowed vertical offset is one full
		// box height from the mob's middle.
		double cy = mob.boxHeight;
		cy *= cy;

		double x1 = mob.posX;
		double y1 = mob.posY + mob.boxHeight / 2f;
		double z1 = mob.posZ;

		if (entity instanceof MobEntity) {
			LookController lc = ((MobEntity)entity).func_70671_ap();

			// Returns true early when the entity is looking at a point inside this mob's reach.
			if (lc != null) {
				// the entity's look target lies within reach of this mob
				double lX = lc.func_180423_e();
				double lY = lc.func_180422_f();
				double lZ = lc.func_180421_g();

				double xq = x1 - lX, zq = z1 - lZ;

				xq = xq * xq + zq * zq;

				if (xq < circle_sq) {
					double yy = (y1 - lY) * (y1 - lY);

					if (yy < cy) {
						return true;
					}
				}
			}
		}

		double x2 = entity.func_226277_ct_();
		double y2 = entity.func_226278_cu_();
		double z2 = entity.func_226281_cx_();

		if (entity instanceof LivingEntity) {
			y2 += ((LivingEntity)entity).func_70047_e();
		}

		VecMath.DirectionVec k = getDirection(entity);

		// step along the entity's facing direction looking for this mob
		double d = distance(mob, entity) + mob.bodyWidth;
		float cast_amount = 0.03f;
		int times = (int)(d / cast_amount);
		// Under 0.03 blocks apart there is no step to take, so the result is false.
		if (times <= 0) {
			return false;
		}
		double d1 = 0d;
		double x, y, z;

		for (int i = times; i >= 0; --i) {
			d1 += cast_amount;
			x = x2 + k.x * d1;
			y = y2 + k.y * d1;
			z = z2 + k.z * d1;

			double xq = x1 - x, zq = z1 - z;
			xq = xq * xq + zq * zq;

			// Near the start of the ray the accepted squared radius is capped by the distance
			// travelled, so the first steps need a closer pass.
			double sq = circle_sq > d1 ? d1 : circle_sq;

			if (xq < sq) {
				double yy = (y1 - y) * (y1 - y);

				if (yy < cy) {
					return true;
				}
			}
		}

		return false;
	}

	public static boolean canHitFrom(FlyingMobEntity mob, Entity entity) {
		return canHitFrom(mob, entity, 0f, true);
	}

	public static boolean canHitFrom(FlyingMobEntity mob, Entity entity, boolean seen) {
		return canHitFrom(mob, entity, 0f, seen);
	}

	public static boolean canHitFrom(FlyingMobEntity mob, Entity entity, float buffer) {
		return canHitFrom(mob, entity, true);
	}

	public static boolean canHitFrom(FlyingMobEntity mob, Entity entity, float buffer, boolean line_of_sight) {
		if (line_of_sight && !mob.canSeeEntity(entity)) {
			return false;
		}

		double circle_sq = mob.bodyWidth + buffer;
		circle_sq = circle_sq * circle_sq + circle_sq * circle_sq;
		double cy = mob.boxHeight;
		cy *= cy;
		double x1 = mob.posX;
		double y1 = mob.posY + mob.func_70047_e();
		double z1 = mob.posZ;

		double x2 = entity.func_226277_ct_();
		double y2 = entity.func_226278_cu_();
		double z2 = entity.func_226281_cx_();

		if (entity instanceof LivingEntity) {
			y2 += ((LivingEntity)entity).func_70047_e();
		}

		// The ray starts at the mob's eyes and follows the mob's facing, the reverse of canHit.
		VecMath.DirectionVec k = getDirection(mob); // in front of mob, not entity

		double d = distance(mob, entity) + mob.bodyWidth;
		float cast_amount = 0.03f;
		int times = (int)(d / cast_amount);
		if (times <= 0) {
			return false;
		}
		double d1 = 0d;
		double x, y, z;

		for (int i = times; i >= 0; --i) {
			d1 += cast_amount;
			x = x1 + k.x * d1;
			y = y1 + k.y * d1;
			z = z1 + k.z * d1;

			double xq = x2 - x, zq = z2 - z;
			xq = xq * xq + zq * zq;

			double sq = circle_sq > d1 ? d1 : circle_sq;

			if (xq < sq) {
				double yy = (y1 - y) * (y1 - y);

				if (yy < cy) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Non-living entities are judged by isAttackable; living ones by the reflected ATTACKABLE
	 * flag.
	 */
	public static boolean isNonHostile(Entity notATarget) {
		if (!(notATarget instanceof LivingEntity)) {
			return !isAttackable(notATarget);
		}

		return ReflectUtil.getValue(AbilityType.ATTACKABLE, (LivingEntity)notATarget, boolean.class);
	}

	public static void setTimerMax(Entity target) {
		// Only living entities carry the TIMER field; anything else is left untouched.
		if (!(target instanceof LivingEntity)) {
			return;
		}

		ReflectUtil.setValue(AbilityType.TIMER, (LivingEntity)target, 999);
	}

	public static double getBoxHeight(Object e) {
		return getBoxHeight(e, 0d);
	}

	/**
	 * Top minus bottom of the box, plus def; a 1.8-high box with def 0.5 gives 2.3, and an
	 * unsupported object gives def alone.
	 */
	public static double getBoxHeight(Object e, double def) {
		AxisAlignedBB ab = null;

		if (e instanceof AxisAlignedBB) {
			ab = (AxisAlignedBB)e;
		} else if (e instanceof Entity) {
			ab = ((Entity)e).func_174813_aQ();
		}

		return ab != null ? ab.field_72337_e - ab.field_72338_b + def : def;
	}

	public static boolean isAllowed(Object e) {
		// Objects that are not Registrable are always allowed.
		return !(e instanceof Registrable) || ((Registrable)e).isRegistryDeferred();
	}

	public static boolean isResourceEnabled(Object o) {
		ResourceLocation r = getResourceLocation(o);
		if (r instanceof FilteredResourceLocation) {
			return ((FilteredResourceLocation)r).isEnabled();
		}
		return true;
	}

	public static boolean isSpecialItemGroup(Object itemGroup) {
		// && binds tighter than ||, so the second comparison alone is enough to return true.
		return (itemGroup != null && itemGroup == RandomHolder.specialItemGroup || itemGroup == ItemGroup.field_78027_g);
	}

	public static boolean isClientSide(Object world) {

		// Each branch calls the typed overload; null and unsupported types give false.
		if (world instanceof Entity) {
			World w = ((Entity)world).field_70170_p;
			return isClientSide(w);
		}

		if (world instanceof World) {
			World w = (World)world;
			return isClientSide(w);
		}

		if (world instanceof RegionCache) {
			return isClientSide(((RegionCache)world).world);
		}

		if (world instanceof TileEntity) {
			World w = ((TileEntity)world).func_145831_w();
			return isClientSide(w);
		}

		return false;
	}

	public static boolean isClientSide(Entity entity) {
		return entity.field_70170_p.field_72995_K;
	}

	public static boolean isClientSide(World world) {
		return world.field_72995_K;
	}

	public static void retargetMob(MobEntity mob, LivingEntity entity) {
		// Captured before the revenge call so the check below sees the target as it was.
		LivingEntity b = mob.func_70638_az();
		mob.func_70604_c(entity);

		// The attack target is replaced only for flying entities or when the previous target
		// passes isValidTarget.
		if (mob instanceof FlyingEntity || isValidTarget(b)) {
			EntityHelper.setAttackTargetSafe(mob, entity);
		}
	}

	public static String getDisplayName(Object box) {

		String s = null;
		Object b = null;

		if (box instanceof FlyingMobEntity) {
			b = ((FlyingMobEntity)box).getBaseDisplayName();
		} else if (box instanceof ItemEntity) {
			try {
				b = ((ItemEntity)box).func_92059_d();
			} catch (Throwable err) { ; }

			if (b == null) {
				b = box;
			}
		} else if (box instanceof Entity) {
			Entity e = (Entity)box;

			try {
				b = e.func_200200_C_();
			} catch (Throwable err) {
				b = getEntityName(e);
			}
		} else
			b = box;

		s = getTextContent(b);

		if (s == null || s.isEmpty()) {
			// fall back to a cleaned-up class name
			if (b instanceof ItemStack) {
				// The item, not the stack, supplies the class name.
				box = ((ItemStack)b).func_77973_b();
			}

			// Null strip strings make replace throw; the name then keeps whatever stripping had
			// already happened.
			try {
				String j = "";
				s = box.getClass().getSimpleName();
				s = s.replace(classNameStrip1, j);
				s = s.replace(classNameStrip2, j);
				s = s.replace(classNameStrip3, j);
				s = s.replace(RandomHolder.classNameStrip4, j);
				j = " ";
				s = s.replace(classNameSeparator, j);
			} catch (Throwable err) { ; }
		}
		
		return s;
	}

	/**
		Converts a String, text component or item stack to its text;
		returns null when there is none.
	*/
	public static String getTextContent(Object box) {
		String s = null;

		if (box instanceof String) {
			String g = (String)box;
			if (!g.isEmpty()) {
				return g;
			}
		} else if (box instanceof ITextComponent) {
			String g;
			if (box instanceof StringTextComponent) {
				g = ((StringTextComponent)box).func_150261_e();
			} else {
				g = ((ITextComponent)box).getString();
			}
			
			if (g != null && !g.isEmpty()) {
				return g;
			}
		} else if (box instanceof ItemStack) {
			ItemStack i = (ItemStack)box;
			String g = i.func_77973_b().func_77658_a();
			s = ClientHelper.translate(g, false, "");
		}

		return s;
	}

	/**
		Splits names like minecraft:diamond by the colon;
		returns null if there are fewer than two parts or splitting fails.
	*/
	public static String[] splitOnColon(String stringName) {

		try {
			String[] g = stringName.split(":");
			if (g == null || g.length <= 1) {
				return null;
			}
			return g;
		} catch (Throwable err) {
			return null;
		}
	}

	/**
	 * Collision box used for the upper block when that block holds blocking fluid and passWater is
	 * false.
	 */
	public static final AxisAlignedBB FLUID_BOX = new AxisAlignedBB(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);
	
	
	
	
	
	
	/**
	 * Returns null when width or height is not positive, when randomYaw finds no yaw, or when the
	 * result lies below y 0.
	 */
	public static BlockPos findRandomPos(IBlockReader reader, double x1, double y1, double z1, Entity entity, int width, int height, boolean flying, boolean passDoors, boolean passWater)
	{
		if (width <= 0 || height <= 0) return null;
		float yaw = randomYaw(entity);
		if (yaw == Float.MIN_VALUE) return null;
		// Horizontal trace length, from 1 to 2 * height inclusive.
		int dist = 1 + RandomHolder.rand.nextInt(height * 2);
		double dvx;
		double dvz;
		// 0.017453292 converts degrees to radians. Yaw 0 gives a horizontal unit vector of about
		// (0, -1).
		dvx = Math.sin(-yaw * 0.017453292F - 3.1415927F);
		dvz = Math.cos(-yaw * 0.017453292F - 3.1415927F);
		// The horizontal part has length 1, so the vertical slope is drawn from [-0.5, 0.5).
		double dvy = Math.sqrt(dvx * dvx + dvz * dvz) * (RandomHolder.rand.nextDouble() - 0.5);
		BlockPos pos = traceBounce(reader, x1, y1, z1, dvx, dvy, dvz, false, false, width, dist, passDoors, false);
		if (!flying)
		{
			// Restarts from the centre of the reached block so the straight drop stays inside that
			// column.
			x1 = pos.func_177958_n() + 0.5;
			y1 = pos.func_177956_o();
			z1 = pos.func_177952_p() + 0.5;
			pos = traceBounce(reader, x1, y1, z1, 0, -1, 0, false, false, 0, height, passDoors, passWater);
		}
		if (pos.func_177956_o() < 0) return null;
		return pos;
	}
	// Picks a random yaw that points away from the entity's facing; Float.MIN_VALUE if none was found.
	public static float randomYaw(final Entity entity)
	{
		float y = RandomHolder.rand.nextInt(360);
		double f1 = Math.sin(-y * 0.017453292F - 3.1415927F);
		double f2 = Math.cos(-y * 0.017453292F - 3.1415927F);
		// With no entity, any random yaw is accepted without comparing it to a facing.
		double d1 = MathUtil.angleOf(f1, f2);
		if (entity == null)
		{
			return (float) d1;
		}
		else
		{
			y = entity.field_70177_z;
			if (entity instanceof LivingEntity)
			{
				// Living entities are compared against head yaw instead of body yaw.
				y = ((LivingEntity) entity).field_70759_as;
			}
		}
		final int j = 100;
		final int k = -j;
		f1 = Math.sin(-y * 0.017453292F - 3.1415927F);
		f2 = Math.cos(-y * 0.017453292F - 3.1415927F);
		double d0 = MathUtil.angleOf(f1, f2);
		double d2 = MathUtil.angleDistance(d0, d1);
		// Accepted only when angleDistance from the facing is beyond 100 either way.
		if (d2 > j || d2 < k)
		{
			return (float) d1;
		}
		else
		{
			int i = 100;
			while (i-- > 0)
			{
				y = RandomHolder.rand.nextInt(360);
				f1 = Math.sin(-y * 0.017453292F - 3.1415927F);
				f2 = Math.cos(-y * 0.017453292F - 3.1415927F);
				d1 = MathUtil.angleOf(f1, f2);
				d2 = MathUtil.angleDistance(d0, d1);
				if (d2 > j || d2 < k)
				{
					break;
				}
			}
			// i ends below 0 only when all 100 retries failed. A break on the last try leaves i at
			// 0. Float.MIN_VALUE is the smallest positive float, so callers must compare against
			// it exactly.
			if (i < 0) return Float.MIN_VALUE;
			return (float) d1;
		}
	}
	/**
	 * Overloads default passDoors and passWater to false.
	 */
	public static BlockPos traceBounce(final IBlockReader reader, double sx, double sy, double sz, double dvx, double dvy, double dvz, final boolean rbXZ, final boolean rbY, final int lenw, final int lenh)
	{
		return traceBounce(reader, sx, sy, sz, dvx, dvy, dvz, rbXZ, rbY, lenw, lenh, false);
	}
	public static BlockPos traceBounce(final IBlockReader reader, double sx, double sy, double sz, double dvx, double dvy, double dvz, final boolean rbXZ, final boolean rbY, final int lenw, final int lenh, final boolean passDoors)
	{
		return traceBounce(reader, sx, sy, sz, dvx, dvy, dvz, rbXZ, rbY, lenw, lenh, passDoors, false);
	}
	// Steps a small body along the direction, stopping or bouncing at block collision boxes.
	public static BlockPos traceBounce(final IBlockReader reader, double sx, double sy, double sz, double dvx, double dvy, double dvz, final boolean rbXZ, final boolean rbY, final int lenw, final int lenh, final boolean passDoors, final boolean passWater)
	{
		int x1 = MathHelper.func_76128_c(sx);
		int y1 = MathHelper.func_76128_c(sy);
		int z1 = MathHelper.func_76128_c(sz);
		BlockPos.Mutable pos = new BlockPos.Mutable(x1, y1, z1);
		// With no length to travel, the floored start block is returned.
		if (lenw <= 0 && lenh <= 0) return pos;
		BlockPos.Mutable pos2 = new BlockPos.Mutable(0, 0, 0);
		// The moving body is 0.5 wide and 1 high. It starts 0.3 above sy.
		final double bdyw = 0.25;
		final double bdyh = 1;
		AxisAlignedBB ab1 = null;
		AxisAlignedBB ab2 = null;
		Block b = null;
		Block b2 = null;
		BlockState sta = null;
		BlockState sta2 = null;
		float add = 0.1f;
		double x = sx;
		double y = sy + 0.3;
		double z = sz;
		// (lenw + lenh) / 2 is integer division. For example, lenw 3 and lenh 4 give len 3, which
		// is about 30 steps of 0.1.
		float len = (lenw + lenh) / 2;
		int count = (int) (len / add);
		MathUtil.Vec3 move = getDirection(dvx, dvy, dvz);
		dvx = move.x * add;
		dvy = move.y * add;
		dvz = move.z * add;
		double ox, oy, oz;
		for (int i = count; i >= 0; i--)
		{
			ox = x;
			oy = y;
			oz = z;
			x += dvx;
			y += dvy;
			z += dvz;
			int x2 = MathHelper.func_76128_c(x);
			int y2 = MathHelper.func_76128_c(y);
			int z2 = MathHelper.func_76128_c(z);
			// Block states and boxes are refreshed only when the point moves into another cell.
			// Otherwise the previous ab1 and ab2 keep applying.
			if (!MathUtil.containsPos(pos, x2, y2, z2))
			{
				ab1 = null;
				ab2 = null;
				pos.func_181079_c(x2, y2, z2);
				sta = reader.func_180495_p(pos);
				b = sta.func_177230_c();
				pos2.func_181079_c(x2, y2 + 1, z2);
				sta2 = reader.func_180495_p(pos2);
				b2 = sta2.func_177230_c();
				if ((!isFluidBlocking(reader, sta, pos) && !isEmptyBlock(b) && passDoors) || !BlockTypes.isAllowedBlock(b))
				{
					ab1 = getCollisionBox(reader, sta, pos);
				}
				// Fluid in the upper block is checked first, so it never also gets a regular
				// collision box.
				if (isFluidBlocking(reader, sta2, pos2))
				{
					if (!passWater)
					{
						ab2 = FLUID_BOX;
					}
				}
				else if ((!isEmptyBlock(b2) && !passDoors) || !BlockTypes.isAllowedBlock(b2))
				{
					ab2 = getCollisionBox(reader, sta2, pos2);
				}
			}
			if (ab1 != null)
			{
				// The horizontal move is tested at the old height and the vertical move at the old
				// x and z. A blocked axis is then reverted alone, which lets the body slide along
				// walls. Velocity flips only when rbXZ or rbY is set.
				if (boxesOverlap(
					x - bdyw, oy - 1, z - bdyw, x + bdyw, oy + bdyh - 1, z + bdyw,
					x2 + ab1.field_72340_a, y2 + ab1.field_72338_b, z2 + ab1.field_72339_c, x2 + ab1.field_72336_d, y2 + ab1.field_72337_e, z2 + ab1.field_72334_f
				))
				{
					x = ox;
					z = oz;
					if (rbXZ)
					{
						dvx = -dvx;
						dvz = -dvz;
					}
				}
				if (boxesOverlap(
					ox - bdyw, y, oz - bdyw, ox + bdyw, y + bdyh, oz + bdyw,
					x2 + ab1.field_72340_a, y2 + ab1.field_72338_b, z2 + ab1.field_72339_c, x2 + ab1.field_72336_d, y2 + ab1.field_72337_e, z2 + ab1.field_72334_f
				))
				{
					y = oy;
					if (rbY)
					{
						dvy = -dvy;
					}
				}
			}
			if (ab2 != null)
			{
				if (boxesOverlap(
					x - bdyw, oy, z - bdyw, x + bdyw, oy + bdyh, z + bdyw,
					x2 + ab2.field_72340_a, y2 + ab2.field_72338_b, z2 + ab2.field_72339_c, x2 + ab2.field_72336_d, y2 + ab2.field_72337_e, z2 + ab2.field_72334_f
				))
				{
					x = ox;
					z = oz;
					if (rbXZ)
					{
						dvx = -dvx;
						dvz = -dvz;
					}
				}
				if (boxesOverlap(
					ox - bdyw, y, oz - bdyw, ox + bdyw, y + bdyh, oz + bdyw,
					x2 + ab2.field_72340_a, y2 + ab2.field_72338_b, z2 + ab2.field_72339_c, x2 + ab2.field_72336_d, y2 + ab2.field_72337_e, z2 + ab2.field_72334_f
				))
				{
					y = oy;
					if (rbY)
					{
						dvy = -dvy;
					}
				}
			}
		}
		x1 = MathHelper.func_76128_c(x);
		y1 = MathHelper.func_76128_c(y);
		z1 = MathHelper.func_76128_c(z);
		// Returns the BlockPos.Mutable created in this call.
		return pos.func_181079_c(x1, y1, z1);
	}
	
	
	public static boolean canSpawnAt(EntitySpawnPlacementRegistry.PlacementType type, World world, Chunk chunk, BlockPos pos)
	{
		boolean inFluid = false;
		// A null type falls through to the ground check.
		if ((type != null && type == EntitySpawnPlacementRegistry.PlacementType.IN_WATER) || type == EntitySpawnPlacementRegistry.PlacementType.IN_LAVA)
		{
			inFluid = true;
		}
		if (inFluid)
		{
			BlockState sta = chunk.func_180495_p(pos);
			if (type == EntitySpawnPlacementRegistry.PlacementType.IN_WATER)
			{
				return isFluidBlockingAlt(sta);
			}
			return isLavaBlocking(sta);
		}
		// Ground spawns test the block below pos, not pos itself.
		pos = pos.func_177977_b();
		BlockState sta = chunk.func_180495_p(pos);
		Block b2 = sta.func_177230_c();
		if (b2 == Blocks.field_150357_h || b2 == Blocks.field_180401_cv) return false;
		return !isLeafOrFoliage(sta) && !isFluidBlocking(sta) && sta.func_235785_r_(world, pos);
	}
	
	
	public static void faceTarget(Entity entity, Entity target)
	{
		double tx = target.func_226277_ct_();
		double ty = target.func_226278_cu_();
		double tz = target.func_226281_cx_();
		if (target instanceof LivingEntity)
		{
			ty += ((LivingEntity) target).func_70047_e();
		}
		faceTarget(entity, tx, ty, tz);
	}
	/**
	 * 57.2957... converts radians to degrees. A target straight along +z gives atan2 of 90, so yaw
	 * is 0. A target above gives negative pitch.
	 */
	public static void faceTarget(Entity entity, double tx, double ty, double tz)
	{
		double ex = entity.func_226277_ct_();
		double ey = entity.func_226278_cu_();
		double ez = entity.func_226281_cx_();
		if (entity instanceof LivingEntity)
		{
			ey += ((LivingEntity) entity).func_70047_e();
		}
		double d0 = tx - ex;
		double d1 = ty - ey;
		double d2 = tz - ez;
		double d3 = Math.sqrt(d0 * d0 + d2 * d2);
		float y = (float) (Math.atan2(d2, d0) * 57.29577951308232) - 90;
		float p = (float) -(Math.atan2(d1, d3) * 57.29577951308232);
		entity.field_70125_A = p;
		entity.field_70177_z = y;
		if (entity instanceof LivingEntity)
		{
			((LivingEntity) entity).field_70759_as = y;
		}
	}
	
	
	
	/**
	 * True when clazz is type or a subtype of it.
	 */
	public static boolean isOfType(Class clazz, Class type)
	{
		return type.isAssignableFrom(clazz);
	}
	public static boolean isOfType(Object o, Class type)
	{
		return type.isInstance(o);
	}
	
	
	
	
	
	public static Object getBakedModel(Block block)
	{
		return getBakedModel(block.func_176223_P());
	}
	public static Object getBakedModel(BlockState state)
	{
		return ((Minecraft) ClientHelper.mc).func_175602_ab().func_175023_a().func_178125_b(state);
	}
	public static Object getUnwrappedModel(Block block)
	{
		return getUnwrappedModel(block.func_176223_P());
	}
	/**
	 * Returns the model inside a PerspectiveMapWrapper, read through reflection. Any other model
	 * is returned as it is.
	 */
	public static Object getUnwrappedModel(BlockState state)
	{
		Object model = getBakedModel(state);
		if (model instanceof PerspectiveMapWrapper)
		{
			model = ReflectUtil.readField(AbilityType.MODEL_FIELD, model, IBakedModel.class);
		}
		return model;
	}
	
	
	public static Object getSideQuads(Direction side, Block block)
	{
		return getSideQuads(side, block.func_176223_P());
	}
	/**
	 * Returns the model itself when it is not an IBakedModel, so callers must check the result
	 * type.
	 */
	public static Object getSideQuads(Direction side, BlockState state)
	{
		Object model = getUnwrappedModel(state);
		if (model instanceof IBakedModel)
		{
			IBakedModel m = (IBakedModel) model;
			return m.func_200117_a(state, side, RandomHolder.rand);
		}
		return model;
	}
	
	
	
	
	
	/**
	 * Does nothing unless source is an IBakedModel and target is a PerspectiveMapWrapper.
	 */
	public static void setModelPart(Object target, Object source)
	{
		if (!(source instanceof IBakedModel)) return;
		if (target instanceof PerspectiveMapWrapper)
		{
			ReflectUtil.setField(AbilityType.MODEL_FIELD, target, source);
		}
	}
	
	
	
	
	/**
	 * Returns null for anything that is not a BakedQuad. The copy is built through ReflectUtil
	 * rather than a constructor.
	 */
	public static Object cloneQuad(Object quad)
	{
		if (!(quad instanceof BakedQuad)) return null;
		BakedQuad b = ReflectUtil.newInstanceUnsafe(BakedQuad.class);
		ReflectUtil.copyFields(quad, b, BakedQuad.class);
		return b;
	}
	
	
	
	
	
	
	
	public static Object getSprite(Block block)
	{
		ResourceLocation loc = getResourceLocation(block);
		String ns = getNamespace(loc);
		String path = getPath(loc);
		// Names in the default namespace are stripped first so PREFIX is not applied twice.
		if (RandomHolder.DEFAULT_NAMESPACE.equals(ns))
		{
			path = BlockTypes.stripPrefix(path);
		}
		loc = new ResourceLocation(
			ns,
			BlockTypes.PREFIX + path
		);
		return getSprite(loc);
	}
	public static Object getSprite(BlockState state)
	{
		return getSprite(state.func_177230_c());
	}
	public static Object getSprite(String name)
	{
		String[] parts = splitOnColon(name);
		if (parts != null)
		{
			// Only the part after the split is kept, so any namespace in name is dropped.
			name = parts[1];
		}
		return getSprite(getOrCreateLocation(name));
	}
	public static Object getSprite(ResourceLocation loc)
	{
		return ((Minecraft) ClientHelper.mc).func_209506_al().func_229356_a_(AtlasTexture.field_110575_b).func_195424_a(loc);
	}
	
	
	public static Object getQuadData(Object value)
	{
		if (value instanceof BakedQuad)
		{
			return ReflectUtil.getFieldValue(AbilityType.QUAD_FIELD, value);
		}
		return null;
	}
	public static void setQuadData(Object target, Object source)
	{
		ReflectUtil.setField(AbilityType.QUAD_FIELD, target, source);
	}
	
	
	
	
	
	
	public static Class getUnwrappedClass(Object obj)
	{
		Class clazz = null;
		obj = unwrapItemToBlock(obj);
		if (obj != null)
		{
			clazz = obj.getClass();
		}
		return clazz;
	}
	public static int getIdentity(Object obj)
	{
		return ModItems.identityOf(obj);
	}
	/**
	 * Items and stacks reduce to their item, and block items to their block. Anything else,
	 * including null, is returned unchanged.
	 */
	public static Object unwrapItemToBlock(Object obj)
	{
		if (obj instanceof ItemEntity)
		{
			ItemStack stack = ((ItemEntity) obj).func_92059_d();
			if (stack != null)
			{
				obj = stack.func_77973_b();
			}
		}
		else if (obj instanceof ItemStack)
		{
			obj = ((ItemStack) obj).func_77973_b();
		}
		if (obj instanceof BlockItem)
		{
			obj = ((BlockItem) obj).func_179223_d();
		}
		return obj;
	}

	/** Classify where the ray hit. It also consider the angle between the hit point and the entity model. If no collision, the method will return null. */
	public static HitPart classifyEntityHit(EntityRayTrace ray, Entity looker, Entity entity)
	{
		float e_height = entity.func_213302_cg();
		HitPart hit = HitPart.obtain();

		if (ray.isMiss())
		{
			return null;
		}

		// Short entities skip classification and get the hit exactly as obtain() gave it.
		if (e_height < 0.5F)
		{
			return hit;
		}

		float l_eyeHeight = looker.func_70047_e();

		double fx = ray.hitVec.x - entity.func_226277_ct_();
		double fy = ray.hitVec.y - entity.func_226278_cu_();
		double fz = ray.hitVec.z - entity.func_226281_cx_();

		float e_eyeHeight = entity.func_70047_e();
		float e_width = entity.func_213311_cf();
		float e_headRot = entity.field_70177_z;
		boolean e_isSitting = false;

		if (entity instanceof LivingEntity)
		{
			e_headRot = ((LivingEntity)entity).field_70759_as;

			if (entity instanceof FriendEntity)
			{
				e_isSitting = ((FriendEntity)entity).isSittingState();
			}
		}

		// Get the right position from global to the entity local.
		float hitDir = (float) MathUtil.atan2(fx, fz);
		// hitFX is the hit height as a fraction of e_height. For fy 1.5 and height 1.8 it is
		// 0.833.
		double hitFX = fy / e_height;
		// With the field value 45 and width 0.6, this adds 0.15 to the head test.
		double factor0 = entity.field_70125_A / 45.0F * e_width * 0.25; // The entity actual hit area offset front/behind
		double factor1 = Math.abs(MathUtil.atan2(entity.func_226277_ct_() - looker.func_226277_ct_(), entity.func_226281_cx_() - looker.func_226281_cx_()) % 90.0); // The Angle is to the looker.

		// Folds the angle into 0..45, so it is 0 when the looker is on an axis and peaks on a
		// diagonal.
		if (factor1 > 45.0)
		{
			// 90 to 45 -> 0 to 45
			factor1 = Math.abs(factor1 - 90.0);
		}

		// The normalized angle scaled by the eye height difference, perspective offset
		factor1 = factor1 / 45.0 * (l_eyeHeight - e_eyeHeight) / e_height * 0.2;

		float face;

		// The head band is the top 0.336 of the height. For a height of 1.8 the cut is 1.464 / 1.8
		// = 0.813. Because e_height is at least 0.5 here, the cut never drops below 0.328.
		if (hitFX + factor0 - factor1 > (e_height - 0.336) / e_height) // for both sitting and standing, the height of the head
		{
			face = e_headRot;

			if (hitFX + factor0 - factor1 > 0.95)
			{
				hit.hitFace = HitPart.HEAD_TOP;
			}
			else
			{
				hit.hitFace = HitPart.BODY_HEAD;
			}
		}
		else
		{
			face = entity.field_70177_z;

			if (e_isSitting)
			{
				// A sitting entity hit from below is never feet. A standing one hit from below is
				// always feet.
				if (ray.face != Direction.DOWN && hitFX - factor1 < 0.15)
				{
					hit.hitFace = HitPart.BODY_FEET;
				}
				else if (ray.face == Direction.DOWN || hitFX - factor1 < 0.25)
				{
					hit.hitFace = HitPart.BODY_LEGS;
				}
				else if (hitFX - factor1 < 0.4)
				{
					hit.hitFace = HitPart.BODY_ARM;
				}
				else
				{
					hit.hitFace = HitPart.BODY_CHEST;
				}
			}
			else
			{
				if (ray.face == Direction.DOWN || hitFX - factor1 < 0.31)
				{
					hit.hitFace = HitPart.BODY_FEET;
				}
				else if (hitFX - factor1 < 0.48)
				{
					hit.hitFace = HitPart.BODY_LEGS;
				}
				else if (hitFX - factor1 < 0.59)
				{
					hit.hitFace = HitPart.BODY_ARM;
				}
				else
				{
					hit.hitFace = HitPart.BODY_CHEST;
				}
			}
		}

		face %= 360.0F;

		if (face < 0.0F)
		{
			face += 360.0F;
		}

		// Maps hitDir into the same 0..360 range as face, offset by 90.
		hitDir %= 360.0F;
		hitDir -= 90.0F;

		if (hitDir < 0.0F)
		{
			hitDir += 360.0F;
		}

		// Angles above 300 are shifted below zero so that yaws on either side of 0/360 compare as
		// close. For face 350 and hitDir 10 this gives -10 vs 10, a difference of 20, which is
		// below 70, so the hit is front. factor0 is reused to hold this difference.
		if ((factor0 = Math.abs((face > 300.0F ? face - 360.0F : face) - (hitDir > 300.0F ? hitDir - 360.0F : hitDir))) < 70.0)
		{
			hit.hitBody = HitPart.FACE_FRONT;
		}
		else
		{
			hit.hitBody = HitPart.FACE_BACK;
		}

		return hit;
	}

	public static boolean attackInReach(PlayerEntity player, double reach)
	{
		return attackInReach(player, reach, BASE_BOX);
	}
	/**
	 * In the reach range, try to attack the nearest entity hit.
	 */
	public static boolean attackInReach(PlayerEntity player, double reach, AxisAlignedBB baseBox)
	{
		Vec3 dir = getDirection(player);
		double eyeHeight = player.func_70047_e();
		Vec3 vel = new Vec3(player.func_226277_ct_(), player.func_226278_cu_() + eyeHeight, player.func_226281_cx_());
		Vec3 vel2 = new Vec3(vel.x + dir.x*reach, vel.y + dir.y*reach, vel.z + dir.z*reach);

		AxisAlignedBB baseBox2 = new AxisAlignedBB(
				vel.x + baseBox.field_72340_a,
				vel.y + baseBox.field_72338_b,
				vel.z + baseBox.field_72339_c,
				vel.x + baseBox.field_72336_d,
				vel.y + baseBox.field_72337_e,
				vel.z + baseBox.field_72334_f);
		// Search area is the base box at the eye, grown by reach on every side.
		List<FlyingMobEntity> list2 = getEntitiesInAABB(player, FlyingMobEntity.class, player.field_70170_p, baseBox2.func_186662_g(reach), null);
		return attackAlongRay(player, vel, vel2, reach, baseBox, list2);
	}

	/**
	 * Test the entities near to the player.
	 */
	public static boolean attackAlongRay(PlayerEntity player,
			Vec3 vel, // The eye position of player.
			Vec3 vel2,
			double reach,
			AxisAlignedBB baseBox,
			List<FlyingMobEntity> list)
	{
		if (!list.isEmpty())
		{
			Vec3 normVec = getDirection(vel, vel2); // This vector is used for calculating the intersection at the line.
			float defaultPeriod = 0.03125F; // 1/32
			// Step is 1/32 of the base box x-width, floored at 0.02. For width 0.5 the step is
			// 0.0156, so it becomes 0.02, and reach 4.5 then gives 225 steps.
			float period = (float)(baseBox.field_72336_d - baseBox.field_72340_a) * defaultPeriod;
			float realReach;

			if (period < 0.02F)
			{
				period = 0.02F;
			}

			int limit = (int) ((float)reach / period);

			// A reach shorter than one step attacks nothing.
			if (limit <= 0)
			{
				return false;
			}

			// Find all intersected entities.
			// Remove non-collided
			for (int i = list.size() - 1; i >= 0; --i)
			{
				FlyingMobEntity obj = list.get(i);
				AxisAlignedBB entityBox = obj.func_174813_aQ();
				boolean flag = true;

				// An entity with a null box is treated as not hit and removed.
				if (entityBox != null)
				{
					realReach = 0.0F;

					// Runs limit + 1 times, so sampling ends one step past reach.
					for (int g = limit; g >= 0; --g)
					{
						realReach += period;

						double x = vel.x + normVec.x * realReach;
						double y = vel.y + normVec.y * realReach;
						double z = vel.z + normVec.z * realReach;

						if (boxOverlaps(entityBox, x + baseBox.field_72340_a, y + baseBox.field_72338_b, z + baseBox.field_72339_c, x + baseBox.field_72336_d, y + baseBox.field_72337_e, z + baseBox.field_72334_f))
						{
							flag = false;
							break;
						}
					}
				}

				if (flag)
				{
					list.remove(i);
				}
			}

			// Choose the nearest entity.
			FlyingMobEntity latestObj = null;
			double latestDistSq = Double.MAX_VALUE;
			double backupDistSq;

			// "Nearest" is measured from the player, not along the ray.
			for (int i = list.size() - 1; i >= 0; --i)
			{
				FlyingMobEntity obj = list.get(i);

				if ((backupDistSq = distanceSq(player, obj)) < latestDistSq)
				{
					latestDistSq = backupDistSq;
					latestObj = obj;
				}
			}

			if (latestObj != null)
			{
				AxisAlignedBB entityBox = latestObj.func_174813_aQ();
				realReach = 0.0F;

				for (int i = limit; i >= 0; --i)
				{
					realReach += period;

					double x = vel.x + normVec.x * realReach;
					double y = vel.y + normVec.y * realReach;
					double z = vel.z + normVec.z * realReach;

					if (boxOverlaps(entityBox, x + baseBox.field_72340_a, y + baseBox.field_72338_b, z + baseBox.field_72339_c, x + baseBox.field_72336_d, y + baseBox.field_72337_e, z + baseBox.field_72334_f))
					{
						// Block checking.
						if (rayTrace(player, vel, new Vec3(x, y, z), false, true, true).isMiss())
						{
							return latestObj.obtain(player, Hand.MAIN_HAND, 99);
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * Get the reach distance by attributes.
	 */
	public static double getReachDistance(Entity obj)
	{
		return getReachDistance(obj, 0.0);
	}

	/**
	 * @see #getReachDistance(Entity)
	 * @param reach The addition distance.
	 */
	public static double getReachDistance(Entity obj, double reach)
	{
		// Non-living entities return 0, not the extra reach.
		if (!(obj instanceof LivingEntity))
		{
			return 0.0;
		}

		reach += getAttributeValue(obj, ForgeMod.REACH_DISTANCE.get());
		return reach;
	}

	/** Get the final attribute value of the entity. */
	public static double getAttributeValue(Entity obj, Attribute attribute)
	{
		if (!(obj instanceof LivingEntity))
		{
			return 0.0;
		}

		LivingEntity entity = (LivingEntity) obj;
		AttributeModifierManager manager = entity.func_233645_dx_();

		if (manager != null)
		{
			// Tries the manager's own map, then the holder's map, then the entity lookup. Any
			// exception ends in 0.0.
			Map<Attribute, ModifiableAttributeInstance> map = ReflectUtil.myGetFieldValue(AbilityType.ATTRIBUTE_MANAGER_MAP, manager, Map.class);
			ModifiableAttributeInstance ret = map.get(attribute);

			if (ret != null)
			{
				return ret.func_111126_e();
			}

			AttributeModifierMap map2 = ReflectUtil.myGetFieldValue(AbilityType.ATTRIBUTE_MAP_HOLDER, manager, AttributeModifierMap.class);

			if (map2 != null)
			{
				map = ReflectUtil.myGetFieldValue(AbilityType.ATTRIBUTE_MAP, map2, Map.class);

				if (map != null)
				{
					ret = map.get(attribute);

					if (ret != null)
					{
						return ret.func_111126_e();
					}
				}
			}
		}

		try
		{
			ModifiableAttributeInstance instance = entity.func_110148_a(attribute);
			return instance != null ? instance.func_111126_e() : 0.0;
		}
		catch (Exception e) {}

		return 0.0;
	}

	public static EntityRayTrace rayTraceEntity(Entity fromEntity, Entity targetEntity, double reachScale)
	{
		return rayTraceEntity(fromEntity, targetEntity, reachScale, 0.0);
	}

	public static EntityRayTrace rayTraceEntity(Entity fromEntity, Entity targetEntity, double reachScale, double radius)
	{
		AxisAlignedBB collisionBox = targetEntity.func_174813_aQ();

		if (collisionBox == null)
		{
			return null;
		}

		if (radius > 0.0)
		{
			collisionBox = collisionBox.func_186662_g(radius);
		}

		Vec3 dir = getDirection(fromEntity);
		double eyeHeight = fromEntity.func_70047_e();
		Vec3 vel = new Vec3(fromEntity.func_226277_ct_(), fromEntity.func_226278_cu_() + eyeHeight, fromEntity.func_226281_cx_());
		Vec3 vel2 = new Vec3(vel.x + dir.x * reachScale, vel.y + dir.y * reachScale, vel.z + dir.z * reachScale);

		EntityRayTrace ret = MathUtil.traceBox(collisionBox, vel, vel2);

		// hitEntity and entityHit are set only on a hit.
		if (!ret.isMiss())
		{
			ret.hitEntity = targetEntity;
			ret.entityHit = true;
		}

		return ret;
	}

}
