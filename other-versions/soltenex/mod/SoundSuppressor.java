/*
 * Tracks sounds played on the server in a fixed pool of short-lived records per level, so other
 * code can ask whether an entity is near a recent sound or where a player's latest block sound
 * happened. onPlaySound, onPlaySoundAtEntity and onLevelEvent feed recordSound. recordSound
 * samples, filters and deduplicates each sound, then writes it into a free slot of the
 * SoundSuppressor in ModState.soundSuppressors whose level matches; tickRecords ages those slots.
 * The rest is static hook entry points that forward game events to other mod classes, plus a
 * natural mob spawner that onSpawnTick runs for one mob category per call. Much of the state is
 * public static fields shared between these hooks.
 */
package soltenex.mod;

import com.google.common.collect.ImmutableList;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.FlyingMob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.BaseCommandBlock;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.DataLayer;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public final class SoundSuppressor {
	/**
	 * In recordSound this bounds a sum of squared block offsets, so two records are close when
	 * that sum is below 8: offsets (2,2,0) give 8 and are not close, while (2,1,1) give 6 and are.
	 */
	private static final int SOUND_RANGE = 8;
	
	static {
		ReflectionHelper.initClass(SoundSuppressor.class);
	}
	
	/**
	 * Key that ties this pool to one level; every lookup compares it to the caller's level by
	 * reference, not by equals.
	 */
	public final Level level;
	/**
	 * Fixed pool of 100 slots, all created in the constructor, so no slot is ever null. Expired
	 * slots are reused, and nothing grows the pool: when all 100 are live, new sounds are dropped.
	 */
	public final SoundRecord[] records = new SoundRecord[100];
	
	/**
	 * Stays null until initSounds runs. recordSound loops over it for every sampled sound, so
	 * initSounds must be called before the first sound is recorded.
	 */
	private static SoundEvent[] ignoredSounds;
	
	/**
	 * While true, onPlaySound returns before it touches either currentRecord or any pool.
	 */
	public static boolean muted = false;
	
	public static boolean active;
	
	/**
	 * Identity list: recordSound compares sounds with ==, so an entry matches only that exact
	 * SoundEvent object.
	 */
	public static void initSounds() {
		
		ignoredSounds = new SoundEvent[] {
				SoundEvents.f_12541_,
				SoundEvents.f_12542_,
				SoundEvents.f_11689_.m_203334_(),
				SoundEvents.f_12032_,
				SoundEvents.f_12030_,
				SoundEvents.f_12031_,
				SoundEvents.f_12286_,
				SoundEvents.f_12287_,
				SoundEvents.f_12288_,
		};
	}
	
	/**
	 * Mutable slot that set() overwrites in place. ticksLeft starts at 0, so a freshly built
	 * record already counts as expired, which means free.
	 */
	public static final class SoundRecord {
		public Entity entity = null;
		public SoundEvent kSndE = null;
		public SoundSource source = null;
		public int ticksLeft = 0;
		public int kEvtX = 0;
		public int kEvtY = 0;
		public int kEvtZ = 0;

		static {
			ReflectionHelper.initClass(SoundRecord.class);
		}

		/**
		 * Private, so only this class creates records: the pool slots and currentRecord.
		 */
		private SoundRecord() {
		}
		/**
		 * Every call starts a lifetime of 3. Each tickRecords call made when ModState.tickCount is
		 * a multiple of 20 takes one off, so three such calls expire the record.
		 */
		public void set(Entity entity, SoundEvent sound, SoundSource source, int eventX, int eventY, int eventZ) {
			ticksLeft = 3;
			this.entity = entity;
			this.kSndE = sound;
			this.source = source;
			this.kEvtX = eventX;
			this.kEvtY = eventY;
			this.kEvtZ = eventZ;
		}
		/**
		 * Uses <= rather than == because tickRecords keeps decrementing idle slots, so their
		 * counts go below zero.
		 */
		public boolean isExpired() {
			return ticksLeft <= 0;
		}
	}
	
	/**
	 * Fills the pool from the end. After this, every slot exists and starts expired.
	 */
	public SoundSuppressor(Level level) {
		this.level = level;
		
		for (int i = records.length-1; i >= 0; --i) {
			records[i] = new SoundRecord();
		}
	}
	/**
	 * Decrements every slot, including ones that are already expired. Their counts drift negative,
	 * which is harmless because isExpired only tests <= 0.
	 */
	public void tickRecords() {
		if (ModState.tickCount % 20 == 0) {
			for (int i = records.length-1; i >= 0; --i) {
				records[i].ticksLeft--;
			}
		}
	}
	
	/**
	 * Single shared record, separate from the per-level pools. Only its sound field is ever
	 * cleared, and getNearbySound never looks at its ticksLeft.
	 */
	public static final SoundRecord currentRecord = new SoundRecord();
	
	/**
	 * Clearing the sound alone is enough, because getNearbySound checks only that field before it
	 * reads the coordinates.
	 */
	public static void clearCurrentSound() {
		currentRecord.kSndE = null;
	}
	/**
	 * Returns the last tracked sound only for an entity at its spot. Both sides are truncated with
	 * (int) casts, as onPlaySound does, so an entity at -0.4 and an event at -0.9 both map to 0.
	 * If ModUtil.distanceSq returns a squared distance of these integers, the only value below 1
	 * is 0, so the three coordinates must match exactly.
	 */
	public static SoundEvent getNearbySound(Entity entity) {
		if (entity == null) {
			return null;
		}
		if (currentRecord.kSndE != null) {
			if (ModUtil.distanceSq((int) entity.m_20185_(),
					(int) entity.m_20186_(), (int) entity.m_20189_(), currentRecord.kEvtX, currentRecord.kEvtY,
							currentRecord.kEvtZ) < 1.0) {
				return currentRecord.kSndE;
			}
		}
		return null;
	}
	
	/**
	 * Scans every pool whose level is the entity's level, not just the first one, and returns true
	 * on the first live record within SOUND_RANGE of the entity.
	 */
	public static boolean isNearSound(Entity entity) {
		for (int i = ModState.soundSuppressors.size()-1; i >= 0; --i) {
			SoundSuppressor suppressor = ModState.soundSuppressors.get(i);
			if (suppressor.level == ModUtil.getLevel(entity)) {
				for (int k = suppressor.records.length-1; k >= 0; --k) {
					SoundRecord record = suppressor.records[k];
					if (!record.isExpired() && ModUtil.distanceSqTo(entity,
							record.kEvtX, record.kEvtY, record.kEvtZ) < SOUND_RANGE) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Looks for the live BLOCKS record that this player made and that BlockSounds accepts, nearest
	 * to the player. It returns that record's position only when the second entity is within 9 of
	 * it by ModUtil.distanceSqTo; otherwise it moves on to the next pool.
	 */
	public static BlockPos findBlockSoundPos(Entity player, Entity entity) {

		if (player != null && entity != null) {

			for (int i = ModState.soundSuppressors.size()-1; i >= 0; --i) {
				SoundSuppressor suppressor = ModState.soundSuppressors.get(i);
				if (suppressor.level == ModUtil.getLevel(player)) {
					SoundRecord closest = null;
					// Starts at MAX_VALUE so the first candidate always wins. On a tie the
					// earlier-seen record is kept, which in this reverse scan is the higher slot
					// index.
					double distSq = Double.MAX_VALUE;
					for (int k = suppressor.records.length-1; k >= 0; --k) {
						SoundRecord record = suppressor.records[k];
						if (!record.isExpired() && record.entity == player && record.source == SoundSource.BLOCKS
								&& BlockSounds.isBlockSound(record.kSndE)) {

							double dSq = ModUtil.distanceSqTo(player,
									record.kEvtX, record.kEvtY, record.kEvtZ);
							if (dSq < distSq) {
								distSq = dSq;
								closest = record;
							}
						}
					}

					// Only the nearest record is tested against the second entity. A farther
					// record of the same player that lies next to the entity is never considered.
					if (closest != null) {
						if (ModUtil.distanceSqTo(entity,
								closest.kEvtX, closest.kEvtY, closest.kEvtZ) < 9) {
							return new BlockPos(closest.kEvtX, closest.kEvtY, closest.kEvtZ);
						}
					}
				}
			}
		}

		return null;
	}
	
	/**
	 * Same selection as the two-entity form without the proximity test. It returns the nearest
	 * matching record of the first pool for the player's level that has one.
	 */
	public static BlockPos findBlockSoundPos(Entity player) {

		if (player != null) {

			for (int i = ModState.soundSuppressors.size()-1; i >= 0; --i) {
				SoundSuppressor suppressor = ModState.soundSuppressors.get(i);
				if (suppressor.level == ModUtil.getLevel(player)) {
					SoundRecord closest = null;
					double distSq = Double.MAX_VALUE;
					for (int k = suppressor.records.length-1; k >= 0; --k) {
						SoundRecord record = suppressor.records[k];
						if (!record.isExpired() && record.entity == player && record.source == SoundSource.BLOCKS
								&& BlockSounds.isBlockSound(record.kSndE)) {

							double dSq = ModUtil.distanceSqTo(player,
									record.kEvtX, record.kEvtY, record.kEvtZ);
							if (dSq < distSq) {
								distSq = dSq;
								closest = record;
							}
						}
					}

					if (closest != null) {

						return new BlockPos(closest.kEvtX, closest.kEvtY, closest.kEvtZ);
					}
				}
			}
		}

		return null;
	}
	
	/**
	 * Flow: a sampling roll, the ignore list, the first pool for this level, a free slot, the
	 * player block callback, a duplicate check, then the store. Each early return drops the sound
	 * for this call.
	 */
	private static void recordSound(Player entity, Level level, SoundEvent sound, SoundSource source, int x, int y, int z) {
		// True for any non-null player with a BLOCKS source. Whether the sound itself is a block
		// sound is checked later through BlockSounds.
		boolean isMyBlock = entity != null && source == SoundSource.BLOCKS;
		
		// hostile and own block sounds are always kept, the rest only one time in four
		if (source == SoundSource.HOSTILE || isMyBlock || ModCommon.rand.nextInt(4) == 0) {
			
			// A null sound, as onLevelEvent passes, matches here only if the list itself holds a
			// null.
			for (int i = ignoredSounds.length-1; i >= 0; --i) {
				if (sound == ignoredSounds[i]) {
					return;
				}
			}
			// Only the first pool with a matching level is used, and the method returns inside it,
			// so a second pool for the same level never gets the sound.
			for (int i = ModState.soundSuppressors.size()-1; i >= 0; --i) {
				SoundSuppressor suppressor = ModState.soundSuppressors.get(i);
				if (suppressor.level == level) {
					
					// Takes the highest-index expired slot. The slot is chosen before the
					// duplicate check, but it is only written when no duplicate is found.
					int index = -1;
					for (int k = suppressor.records.length-1; k >= 0; --k) {
						if (suppressor.records[k].isExpired()) {
							index = k;
							break;
						}
					}
					// A full pool also skips the player block-sound callback below, because that
					// callback comes after this check.
					if (index < 0) {
						
						return;
					}
					// Runs before the duplicate check, so a player's repeated block sound still
					// reaches onBlockSound even when it is not stored again.
					if (isMyBlock && BlockSounds.isBlockSound(sound)) {
						ModData.PlayerData pd = ModData.get(entity);
						if (pd != null) {
							pd.onBlockSound(x, y, z);
						}
					}
					
					// A live record with the same sound and source nearby suppresses the new one.
					// With a record at (10,64,10), a sound at (11,65,10) gives 1+1+0=2 < 8 and is
					// dropped, while (12,66,10) gives 4+4+0=8 and is stored.
					for (int k = suppressor.records.length-1; k >= 0; --k) {
						SoundRecord record = suppressor.records[k];
						if (!record.isExpired() && record.kSndE == sound && record.source == source) {
							int x2 = record.kEvtX - x;
							int y2 = record.kEvtY - y;
							int z2 = record.kEvtZ - z;
							
							if (x2*x2 + y2*y2 + z2*z2 < SOUND_RANGE) {
								
								return;
							}
						}
					}
					
					suppressor.records[index].set(entity, sound, source, x, y, z);
					
					return;
				}
			}
		}
	}
	
	/**
	 * Server side only. Coordinates are cut with (int), which rounds toward zero, so x=-0.5 is
	 * stored as 0, not -1.
	 */
	public static void onPlaySound(Level level, Player entity, double x, double y, double z, Holder<SoundEvent> holder, SoundSource soundSource, float v, float v1) {
		
		if (ModUtil.isClientSide(level)) {
			
			return;
		}
		if (muted) {
			
			return;
		}
		
		SoundEvent sound = holder.m_203334_();
		
		// currentRecord is updated before recordSound's sampling roll, so it always holds the
		// latest tracked sound even when the pool drops it.
		if (ModUtil.isTrackedSound(holder)) {
			currentRecord.set(entity, sound, soundSource, (int) x, (int) y, (int) z);
		}
		recordSound(entity, level, sound, soundSource, (int) x, (int) y, (int) z);
	}
	
	public static void onPlaySoundAtEntity(Level level, Player entity, Entity entity1, Holder<SoundEvent> holder, SoundSource soundSource, float v, float v1) {
		
		// Uses entity1's values as the sound position, so entity1 must not be null.
		onPlaySound(level, entity, entity1.m_20185_(), entity1.m_20186_(), entity1.m_20189_(), holder, soundSource, v, v1);
	}
	
	/**
	 * Passes a null sound and a null source. isMyBlock is therefore false and the hostile test
	 * fails, so only the 1-in-4 roll lets a level event into the pool.
	 */
	public static void onLevelEvent(Level level, Player entity, int i, BlockPos blockPos, int i1) {
		
		if (ModUtil.isClientSide(level)) {
			
			return;
		}
		
		recordSound(entity, level, null, null, blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_());
	}
	
	/**
	 * The server message is sent only from the client side, but tickClientPlayer runs for any
	 * non-null player returned.
	 */
	public static void syncPlayer() {
		Player player = ModState.getClientPlayer();
		if (player == null) {
			return;
		}
		if (ModUtil.isClientSide(player)) {
			ModNetwork.CHANNEL.sendToServer(new PlayerPackets.Message(PlayerPackets.Type.SYNC_PLAYER, player.m_19879_()));
		}
		EntityHooks.tickClientPlayer(player);
	}
	
	public static void markDirty() {
		// Without a running server the dirty flag is left alone.
		if (ModState.server != null) {
			ModState.setDirty(true);
		}
	}
	public static void onTick() {
		SkyEffects.onTick();
	}
	public static void tickIfEnabled() {
		if (ModState.tickEnabled) {
			SkyEffects.tick();
		}
	}
	/**
	 * ModUtil.chunkList is updated on every call, before the status test. Only the full status,
	 * compared by toString, goes on to generate around the chunk, apply saved data and decorate
	 * it.
	 */
	public static void onChunkStatus(ChunkStatus status, ServerLevel level, List<ChunkAccess> acs, ChunkAccess accs) {
		ChunkStatus fullStatus = ChunkStatus.f_62320_;
		if (fullStatus == null) {
			
			return;
		}
		ModUtil.chunkList = acs;
		if (!fullStatus.toString().equals(status.toString())) {
			
			return;
		}
		
		ChunkPos chunkpos = accs.m_7697_();
		final int offset = 8;
		
		// Shifting by 4 multiplies by 16 and gives the chunk's block origin: chunk (3,-2) starts
		// at (48,-32), and generateAround is centred at (56,-24) with radius 8.
		int x = chunkpos.f_45578_ << 4;
		int z = chunkpos.f_45579_ << 4;
		ChunkLevel level2 = new ChunkLevel(level, accs);
		ModData.generateAround(level2, x + offset, z + offset, offset);
		
		ChunkTracker.ChunkData saveData = ChunkTracker.ChunkData.get(level, x, z);
		// When saved data exists and is already marked generated, the method returns before
		// decoration and leaves ChunkTracker.dirty unchanged. Without saved data it goes straight
		// to decoration.
		if (saveData != null) {
			if (saveData.generated) {
				
				return;
			}
			
			// A new ChunkLevel replaces the one given to generateAround. That new one is what
			// saveData.apply and ChunkDecorator.decorate receive.
			level2 = new ChunkLevel(level, accs);
			
			saveData.apply(level, level2);
		}
		
		ChunkDecorator.decorate(level, level2, new BlockPos(x, 1, z));
		
		ChunkTracker.dirty = true;
	}
	/**
	 * ModBootstrap.ensureInitialized runs first on every call. The registry access is stored only
	 * when manager is a RegistryAccess, but recipes and the reload callback run for any
	 * ReloadableServerResources.
	 */
	public static void onReload(Object baseObj, Object manager) {

		ModBootstrap.ensureInitialized();

		if (baseObj instanceof ReloadableServerResources) {
			if (manager instanceof RegistryAccess) {
				ModUtil.registryAccess = (RegistryAccess) manager;
			}
			RecipeHooks.onRecipesLoaded(((ReloadableServerResources) baseObj).m_206887_());

			ModCommon.onServerResourcesReloaded();
		}
	}
	public static void onClientConnect(Object clientPacketIn) {
		ModBootstrap.ensureInitialized();
		if (clientPacketIn instanceof ClientPacketListener) {
			RecipeHooks.onRecipesLoaded(((ClientPacketListener) clientPacketIn).m_105141_());
		}
	}
	public static void onRecipesLoaded(RecipeManager recipes) {
		RecipeHooks.onRecipesLoaded(recipes);
	}
	public static void onBlockEvent(Object block, int id, int param, Object y) {
		EntityHooks.onBlockEvent(block, id, param, y);
	}
	public static void onEntityUpdate(LivingEntity entity) {
		EntityHooks.onEntityUpdate(entity);
	}
	public static void onServerTick(MinecraftServer server) {
		ModState.onServerTick(server);
		ModCommon.onServerTick();
	}
	public static void onAttackEntityUpdate(LivingEntity entity) {
		EntityHooks.onAttackEntityUpdate(entity);
	}
	/**
	 * A case-insensitive test on the command side only: "Say Hi" lowercases to "say hi" and is
	 * then searched for ModCommon.modId as a plain substring. Empty or null commands are never
	 * filtered.
	 */
	public static boolean isCommandBlockFiltered(BaseCommandBlock block) {
		String command = block.m_45438_();
		if (command == null || command.isEmpty()) {
			return false;
		}
		else {
			String targetStr = ModCommon.modId;
			return (command.toLowerCase().indexOf(targetStr) != -1);
		}
	}
	/**
	 * Never cancels on the client side. Living entities defer to EntityHooks. An item entity is
	 * protected only when its item is Protectable and reports not vulnerable; every other object
	 * gets false.
	 */
	public static boolean shouldCancelDamage(Object entity, DamageSource source, float damage) {
		if (ModUtil.isClientSide(entity)) {
			return false;
		}
		if (entity instanceof LivingEntity) {
			return EntityHooks.shouldCancelDamage((LivingEntity) entity, source, damage);
		}
		else if (entity instanceof ItemEntity) {
			ItemEntity item = (ItemEntity) entity;
			ItemStack stack2 = item.m_32055_();
			if (stack2 != null) {
				Item iitem = stack2.m_41720_();
				if (iitem instanceof Protectable && !((Protectable) iitem).isVulnerable()) {
					
					return true;
				}
			}
		}
		return false;
	}
	public static void onWorldLoad() {
		ModCommon.onWorldLoad();
	}
	public static void onPlayerLogin() {
		ModData.onPlayerLogin();
	}
	/**
	 * naSide must be a CreativeModeTab. For every tab except the mod's own and
	 * CreativeModeTabs.f_256750_, stacks from the mod namespace are stripped from both item
	 * fields. When tab is CreativeModeTabs.f_256731_, one new stack of each ModItems.ALL_ITEMS
	 * entry is then appended to both.
	 */
	public static void onCreativeTabBuild(Object naSide, Object tab) {
		if (!(naSide instanceof CreativeModeTab)) {
			
			return;
		}
		if (tab == null) {
			
			return;
		}
		if (naSide != ModCommon.creativeTab
				&& tab != CreativeModeTabs.f_256750_) {
			// Receives the non-mod stacks. It is written back only when extractMatchingStacks
			// found a mod stack, so tabs without any keep their original collection.
			List skillTabs = new ArrayList();

			if (extractMatchingStacks(
					ReflectionHelper.getFieldValue(
							ReflectionFields.TAB_DISPLAY_ITEMS, naSide),
					skillTabs)) {
				ReflectionHelper.setFieldValue(
						ReflectionFields.TAB_DISPLAY_ITEMS, naSide, skillTabs);
			}

			// The search field is rebuilt as a HashSet, so any order it had is not kept.
			Set fippDrops = new HashSet();
			if (extractMatchingStacks(
					ReflectionHelper.getFieldValue(
							ReflectionFields.TAB_SEARCH_ITEMS, naSide),
					fippDrops)) {
				ReflectionHelper.setFieldValue(
						ReflectionFields.TAB_SEARCH_ITEMS, naSide, fippDrops);
			}

			// Fields are read again after the stripping above, so the additions start from the
			// filtered collections. The new lists are copies; the existing collections are not
			// changed.
			if (tab == CreativeModeTabs.f_256731_) {
				Object invObj = ReflectionHelper.getFieldValue(
						ReflectionFields.TAB_DISPLAY_ITEMS, naSide);
				Object ingObj = ReflectionHelper.getFieldValue(
						ReflectionFields.TAB_SEARCH_ITEMS, naSide);
				if (invObj instanceof Collection && ingObj instanceof Collection) {
					Collection invCol = (Collection) invObj;
					Collection ingCol = (Collection) ingObj;
					List inv = new ArrayList();
					Set ing = new HashSet();
					inv.addAll(invCol);
					ing.addAll(ingCol);

					for (Item item : ModItems.ALL_ITEMS) {
						ItemStack stack = new ItemStack(item);

						inv.add(stack);
						ing.add(stack);
					}

					ReflectionHelper.setFieldValue(
							ReflectionFields.TAB_DISPLAY_ITEMS, naSide, inv);
					ReflectionHelper.setFieldValue(
							ReflectionFields.TAB_SEARCH_ITEMS, naSide, ing);
				}
			}
		}
	}
	/**
	 * Returns true if any ItemStack in obj belongs to the ModCommon.modId namespace, and copies
	 * every other ItemStack into otherColl. Elements that are not ItemStacks reach neither. A
	 * non-collection returns false and leaves otherColl untouched. The source collection is only
	 * read.
	 */
	public static boolean extractMatchingStacks(Object obj, Collection otherColl) {
		boolean flag = false;
		if (!(obj instanceof Collection)) {
			return flag;
		}
		Collection coll = (Collection) obj;
		Iterator itr = coll.iterator();
		
		while (itr.hasNext()) {
			Object object = itr.next();
			if (object instanceof ItemStack) {
				ItemStack stack = (ItemStack) object;
				Item item = stack.m_41720_();
				String regName = ModUtil.getNamespace(item);
				if (regName.equals(ModCommon.modId)) {
					flag = true;
				}
				else {
					otherColl.add(object);
				}
			}
		}
		return flag;
	}
	/**
	 * Skips non-living targets, ineligible players and targets owned by this player.
	 * ModUtil.onPlayerAttack runs on both sides; the field resets and the helmet effect happen
	 * only on the server.
	 */
	public static void onAttack(Player player, Entity target) {
		if (player == null || target == null || !(target instanceof LivingEntity)) {
			return;
		}
		if (!ModUtil.isEligiblePlayer(player)) {
			return;
		}
		LivingEntity targetLiving = (LivingEntity) target;
		if (ModUtil.getOwner(target) == player) {
			return;
		}
		ModUtil.onPlayerAttack(player);
		
		if (ModUtil.isClientSide(player)) {
			return;
		}
		
		targetLiving.f_20916_ = 0;
		targetLiving.f_20917_ = 0;
		
		targetLiving.f_19802_ = 0;
		
		ItemStack helm = player.m_6844_(EquipmentSlot.HEAD);
		// Applies only to a ModHelmetItem whose type is the ON_HIT_EFFECT variant. Any other
		// helmet, or none, ends the method with no effect.
		if (helm != null && helm.m_41720_() instanceof ModHelmetItem && ModUtil.getHelmetType(helm) == ModArmor.HelmetSet.Variant.ON_HIT_EFFECT) {
			Iterator itr = targetLiving.m_21221_().values().iterator();
			
			while (itr.hasNext()) {
				MobEffectInstance instance = (MobEffectInstance) itr.next();
				
				// an existing effect is stacked: longer and one level stronger
				if (instance.m_19544_() == MobEffects.f_19614_) {
					// The old instance is removed through the iterator and the method returns
					// right after adding the new one, so the effect map is never changed while
					// iteration continues.
					itr.remove();
					
					// Example: an existing 100 ticks at amplifier 2 becomes 140 ticks at amplifier
					// 3. Duration stops at 12009 and amplifier at 10, so repeated hits plateau
					// there.
					int dur = instance.m_19557_() + 40;
					int amp = instance.m_19564_();
					++amp;
					
					if (dur > 12009) {
						dur = 12009;
					}
					if (amp > 10) {
						amp = 10;
					}
					
					targetLiving.m_7292_(ModUtil.createEffect(MobEffects.f_19614_, dur, amp));
					return;
				}
			}
			
			// A target without the effect gets a fresh one of 60 ticks at amplifier 1.
			targetLiving.m_7292_(ModUtil.createEffect(MobEffects.f_19614_, 60, 1));
			return;
		}
	}
	/**
	 * True only for a client-side player, only for MobEffects.f_19611_, and only while SkyEffects
	 * reports suppression. getSilenceEffect uses the same test.
	 */
	public static boolean shouldBlockEffect(Object entity, Object effect) {
		if (entity instanceof Player && ModUtil.isClientSide((Entity) entity) && effect == MobEffects.f_19611_ && SkyEffects.isBlindnessSuppressed((Entity) entity)) {
			
			return true;
		}
		return false;
	}
	/**
	 * One shared instance built on a MobEffect that ReflectionHelper.allocateInstance creates. Its
	 * overrides return fixed values, and one of them returns the same effect constant that
	 * shouldBlockEffect and getSilenceEffect test for.
	 */
	public static MobEffectInstance silenceEffect = new MobEffectInstance(ReflectionHelper.allocateInstance(MobEffect.class), 0, 0, false, false, false, (MobEffectInstance) null, Optional.empty()) {
		@Override
		public int m_19557_() {
			return 1000;
		}
		public boolean m_19572_() {
			return false;
		}
		public boolean m_19552_(LivingEntity p_19553_, Runnable p_19554_) {
			return false;
		}
		public String m_19576_() {
			return this.toString();
		}
		public void m_19550_(LivingEntity p_19551_) {
		}
		@Override
		public MobEffect m_19544_() {
			
			return MobEffects.f_19611_;
		}
		@Override
		public boolean equals(Object p_19562_) {
			return this.m_19544_().equals(p_19562_);
		}
		@Override
		public String toString() {
			return "";
		}
		public boolean m_267577_() {
			return true;
		}
	};
	public static MobEffectInstance getSilenceEffect(Object entity, Object effect) {
		if (entity instanceof Player && ModUtil.isClientSide((Entity) entity) && effect == MobEffects.f_19611_ && SkyEffects.isBlindnessSuppressed((Entity) entity)) {
			
			return silenceEffect;
		}
		return null;
	}
	/**
	 * For server players, dmg is the proposed new health: setHealth receives it. When it is below
	 * current health, handling returns true on every path. A drop larger than 20 is cut to 20, so
	 * health 30 with a proposed 5 is set to 10.
	 */
	public static boolean shouldCapDamage(Object entity, float dmg) {
		if (entity instanceof ServerPlayer) {
			final float maxDmg = 20.0f;
			
			Player player = (Player) entity;
			
			float health;
			if (player.f_36095_ != null && dmg < (health = ModUtil.getHealth(player)) && ModUtil.isEligiblePlayer(player)) {
				
				// With the cap disabled the change is reported as handled but health is left
				// untouched.
				if (!ModConfig.isDamageCapEnabled()) {
					return true;
				}
				
				ModData.PlayerData pd = ModData.get(player);
				
				int hitCount = pd.hitCount;
				
				// A hitCount of exactly 10 is lowered to 9 and capping goes ahead. Any other
				// positive count returns true without setting health.
				if (hitCount > 0) {
					if (hitCount == 10) {
						pd.hitCount--;
					}
					else {
						
						return true;
					}
				}
				
				if (health - dmg > maxDmg) {
					dmg = health - maxDmg;
				}
				
				ModUtil.setHealth(player, dmg);
				
				return true;
			}
		}
		else if (entity instanceof Protectable && !((Protectable) entity).isVulnerable()) {
			
			return true;
		}
		return false;
	}
	/**
	 * Index into MobCategory.values(), advanced on each pending spawn tick and read again inside
	 * spawnMobs.
	 */
	private static int categoryIndex = 0;
	
	/**
	 * Runs only while ModState.spawnPending is set and level is a ServerLevel. Returns false only
	 * when there is no server or no categories; otherwise true, pending or not.
	 */
	public static boolean onSpawnTick(Object level, int spawnFriendly, int spawnHostiles) {
		if (ModState.spawnPending && level instanceof ServerLevel) {
			
			if (ModState.server == null) {
				return false;
			}
			MobCategory[] categories = MobCategory.values();
			if (categories == null || categories.length <= 0) {
				return false;
			}
			
			// one mob category per call, in turn
			++categoryIndex;
			if (categoryIndex < 0 || categoryIndex >= categories.length) {
				categoryIndex = 0;
			}
			// MISC returns without clearing spawnPending, so the next call moves on to the
			// following category.
			if (categories[categoryIndex] == MobCategory.MISC) {
				return true;
			}
			
			for (Object obj : ModState.levels) {
				if (obj instanceof ServerLevel) {
					spawnMobs((ServerLevel) obj, (spawnHostiles > 0), (spawnFriendly > 0));
				}
			}
			// Cleared only after a non-MISC category has run across all levels in ModState.levels.
			ModState.spawnPending = false;
		}
		return true;
	}
	/**
	 * Template instances made by fetchEntityType. spawnMobs reads only their entity types, in its
	 * alternate spawn-rule checks.
	 */
	public static Zombie zombie;
	public static Cow cow;
	public static Squid squid;
	
	/**
	 * Must run before spawnMobs reaches its cow, squid or zombie branches, since those fields stay
	 * null until then.
	 */
	public static void initEntityTypes() {
		
		zombie = fetchEntityType(Zombie.class);
		cow = fetchEntityType(Cow.class);
		squid = fetchEntityType(Squid.class);
	}
	/**
	 * ReflectionHelper.allocateInstance creates the object. If it is an Entity, it is given
	 * ModState's default level; any other object is returned as it is.
	 */
	private static <T> T fetchEntityType(Class<T> cls) {
		T obj = ReflectionHelper.allocateInstance(cls);
		if (obj instanceof Entity) {
			
			ModUtil.setLevel((Entity) obj, ModState.getDefaultLevel());
		}
		return obj;
	}
	/**
	 * Counts a mob only when its entity type's category is the given one and
	 * ModUtil.countsForSpawnCap accepts it.
	 */
	private static boolean isMobOfCategory(MobCategory category, Object entity) {
		if (entity instanceof Mob) {
			Mob mob = (Mob) entity;
			EntityType<?> entityType = mob.m_6095_();
			if (entityType != null && category == entityType.m_20674_()
					&&
					
					ModUtil.countsForSpawnCap(mob)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Two strings built from character codes. spawnMobs searches for each in the category name to
	 * pick special rules.
	 */
	private static String nameFilterFirst = ModCommon.fromCharCodes(117, 110, 100, 101, 114, 103, 114, 111, 117, 110, 100);
	private static String nameFilterSecond = ModCommon.fromCharCodes(97, 109, 98, 105, 101, 110, 116);
	
	public static List cachedList;
	
	// Natural spawning for the current category around all players of the level
	private static int spawnMobs(ServerLevel level, boolean spawnHostiles, boolean spawnFriendly) {
		// Returns how many mobs this call spawned. Needs at least one of the two flags, a prepared
		// spawn area and at least one player in this level.
		if (!spawnHostiles && !spawnFriendly) {
			return 0;
		}
		// Clamped to 2..4: a radius of 1 becomes 2, and 7 becomes 4.
		int spawnRadius = ModState.getSpawnRadius();
		if (spawnRadius < 2) {
			spawnRadius = 2;
		}
		if (spawnRadius >= 4) {
			spawnRadius = 4;
		}
		
		// MobSpawner.eligibleChunks is read only after this call succeeds.
		if (!MobSpawner.prepareSpawnArea(level, spawnRadius)) {
			return 0;
		}
		if (level.m_6106_() == null) {
			return 0;
		}
		
		// Collects the players in this level. They decide the intensity roll and veto spawn spots
		// that are too close.
		List attackList = new ArrayList();
		
		for (Iterator itr = ModState.players.iterator(); itr.hasNext();) {
			Entity obj = (Entity) itr.next();
			if (!(ModUtil.getLevel(obj) == level)) {
				continue;
			}
			attackList.add(obj);
		}
		float intensityRoll = 0.0f;
		
		final int resolution = 32;
		int size = attackList.size();
		if (size <= 0) {
			return 0;
		}
		else if (size > 1) {
			// players spread apart raise the mob cap
			final int radius = resolution * spawnRadius;
			// With spawnRadius 4, radius 128 and rSq 16384. Each player after the first adds
			// distSq/rSq, capped at 1, with the middle coordinate set to 0. A player 64 blocks
			// away adds 4096/16384=0.25; one 200 away adds 1.
			final int rSq = radius * radius;
			Entity entity0 = (Entity) attackList.get(0);
			double x0 = entity0.m_20185_();
			double y0 = entity0.m_20189_();
			for (int i = size-1; i > 0; --i) {
				Entity entity = (Entity) attackList.get(i);
				double x = entity.m_20185_();
				double y = entity.m_20189_();
				double s = ModUtil.distanceSq(x0, 0, y0, x, 0, y) / rSq;
				if (s > 1.0D) {
					intensityRoll += 1.0f;
				}
				else if (s > 0.0D) {
					intensityRoll += s;
				}
			}
		}
		MinecraftServer server = ModState.server;
		List eligibleChunks = MobSpawner.eligibleChunks;
		
		StructureManager stManager = level.m_215010_();
		ChunkGenerator generator = level.m_7726_().m_8481_();
		// The server value is floored at 24 and then 32 is added: a value of 10 gives 56, squared
		// 3136. Candidates must lie beyond that from the position given by level.m_220360_().
		int k = server.m_6396_();
		if (k < 24) {
			k = 24;
		}
		k = k + 32;
		int spawnRadius2 = k * k;
		Random rand = ModCommon.rand;
		// Compared with ModUtil.distanceSqTo against each player. It is halved to 200 when the
		// category name contains the second filter string.
		int MIN_ENTITY_SPAWN_DIST = 400;
		int numChunksMinus = eligibleChunks.size()-1;
		int total = 0;
		
		final int minBuildHeight = ModUtil.getMinBuildHeight(level);
		final int maxBuildHeight = ModUtil.getMaxBuildHeight(level);
		final int seaLevel = ModUtil.getSeaLevel(level);
		// Halfway between the minimum build height and sea level: min -64 and sea 63 give gap 127
		// and a limit of -1. When the first filter string is found, candidates above it are
		// skipped.
		int verticalGap = seaLevel - minBuildHeight;
		int seaLevel2 = minBuildHeight + verticalGap / 2;
		
		BlockPos.MutableBlockPos spawn = new BlockPos.MutableBlockPos(0,0,0);
		
		int spawnPosX = level.m_220360_().m_123341_();
		int spawnPosZ = level.m_220360_().m_123343_();
		BlockPos.MutableBlockPos mpos = new BlockPos.MutableBlockPos(0, 0, 0);
		
		Collection entityMap = ModState.getEntityMap(level).values();
		MobCategory category = MobCategory.values()[categoryIndex];
		String name = category.m_21607_();
		boolean nameFound0 = name.indexOf(nameFilterFirst) != -1;
		boolean nameFound1 = name.indexOf(nameFilterSecond) != -1;
		
		if (nameFound1) {
			MIN_ENTITY_SPAWN_DIST = MIN_ENTITY_SPAWN_DIST / 2;
		}
		// Categories whose m_21609_() is true need spawnFriendly; the others need spawnHostiles.
		if ((category.m_21609_() && spawnFriendly) || (!category.m_21609_() && spawnHostiles)) {
			int limit = 0;
			// CREATURE moves halfway toward 30 and WATER_AMBIENT halfway toward 40 using integer
			// division: a base of 10 becomes 20 for CREATURE, and a base of 20 becomes 30 for
			// WATER_AMBIENT.
			int maxLim = category.m_21608_();
			
			int spawnRoll = 0;
			if (category == MobCategory.CREATURE) {
				maxLim += (30 - maxLim) / 2;
			}
			else {
				if (category == MobCategory.WATER_AMBIENT) {
					maxLim += (40 - maxLim) / 2;
				}
			}
			// CREATURE counts only non-persistent mobs of the category. Every other category
			// counts all mobs that isMobOfCategory accepts.
			if (category == MobCategory.CREATURE) {
				Iterator itr;
				for (itr = entityMap.iterator(); itr.hasNext();) {
					Object obj = itr.next();
					if (!isMobOfCategory(category, obj)) {
						continue;
					}
					boolean pers = ModUtil.isPersistent(obj);
					
					if (pers) {
						continue;
					}
					++limit;
				}
			}
			else {
				for (Iterator itr = entityMap.iterator(); itr.hasNext();) {
					Object obj = itr.next();
					
					if (isMobOfCategory(category, obj)) {
						
						++limit;
					}
				}
			}
			// The intensity grows by 20% for MONSTER, 130% for AXOLOTLS and 11% for everything
			// else.
			if (category == MobCategory.MONSTER) {
				
				final float inc = 0.2f;
				intensityRoll = intensityRoll + inc * intensityRoll;
			}
			else {
				if (category == MobCategory.AXOLOTLS) {
					final float inc = 1.3f;
					intensityRoll = intensityRoll + inc * intensityRoll;
				}
				else {
					final float inc = 0.11f;
					intensityRoll = intensityRoll + inc * intensityRoll;
				}
			}
			float factor = intensityRoll;
			int multiplier = maxLim;
			float s = factor;
			// Example: maxLim 20 and intensity 1.5 give 20+30=50. With 35 existing mobs, 15 may
			// spawn, with 45 attempts.
			int maxAmt = (int) (s * multiplier);
			maxAmt = multiplier + maxAmt;
			
			if (limit < maxAmt) {
				maxLim = maxAmt - limit;
				
				// Stops when attempts run out or the remaining quota hits zero. Each spawned mob
				// takes one from maxLim.
				for (int attemptsLeft = maxLim * 3; attemptsLeft > 0 && maxLim > 0; --attemptsLeft) {
					ChunkTracker.ChunkEntry installChunk = (ChunkTracker.ChunkEntry) eligibleChunks.get(rand.nextInt(numChunksMinus));
					LevelChunk chunk = installChunk.getChunk(true);
					if (chunk == null) {
						continue;
					}
					int x = installChunk.x + rand.nextInt(16);
					
					int z = installChunk.z + rand.nextInt(16);
					
					// Water categories start one block above the height MobSpawner.findSpawnHeight
					// returns.
					int y2 = MobSpawner.findSpawnHeight(installChunk.surfaceData, chunk, minBuildHeight, maxBuildHeight, x, z);
					if (category == MobCategory.WATER_CREATURE || category == MobCategory.WATER_AMBIENT) {
						++y2;
					}
					if (nameFound0) {
						if (y2 > seaLevel2) {
							
							continue;
						}
					}
					mpos.m_122178_(x, y2, z);
					
					// The spot must be above the minimum build height and farther than
					// spawnRadius2 from the point built with spawnPosX and spawnPosZ.
					if (y2 > minBuildHeight && ModUtil.distanceSqToPos(x, y2, z, spawn.m_122178_(spawnPosX, y2, spawnPosZ)) > spawnRadius2) {
						boolean mobVicinity = false;
						
						// A spot closer than MIN_ENTITY_SPAWN_DIST to any player in this level is
						// skipped.
						for (Iterator eItr = attackList.iterator(); eItr.hasNext();) {
							Entity entity = (Entity) eItr.next();
							if (ModUtil.distanceSqTo(entity, x, y2, z) < MIN_ENTITY_SPAWN_DIST) {
								mobVicinity = true;
								break;
							}
						}
						if (mobVicinity)
						{
							continue;
						}
						Class mobCls = null;
						
						int attempts = 10;
						MobSpawnSettings.SpawnerData spawnData = null;
						
						int numPacks = 0;
						try {
							// Up to 10 draws from the spawn list. AMBIENT bats are rejected half
							// the time, which forces another draw.
							while (attempts-- > 0 && spawnData == null) {
								// Called through a method handle. Any throwable in this block is
								// caught below, which ends only this attempt, and the loop
								// continues.
								Optional<MobSpawnSettings.SpawnerData> obj = (Optional<MobSpawnSettings.SpawnerData>) ReflectionFields.GET_RANDOM_SPAWN_MOB.handle.invoke(level, stManager, generator, category, (RandomSource) level.f_46441_, mpos);
								if (obj.isEmpty()) {
									
									continue;
								}
								spawnData = obj.get();
								
								if (spawnData != null && spawnData.f_48404_ != null) {
									mobCls = ModUtil.getEntityClass(spawnData.f_48404_);
									if (category == MobCategory.AMBIENT && rand.nextInt(2) == 0 && ModUtil.isSubclass(mobCls, Bat.class)) {
										
										spawnData = null;
									}
								}
							}
							if (spawnData != null) {
								
								SpawnPlacements.Type placement = SpawnPlacements.m_21752_(spawnData.f_48404_);
								
								if (!ModUtil.isValidPlacement(placement, level, chunk, mpos)) {
									
									continue;
								}
								boolean flying = false;
								if (ModUtil.isSubclass(mobCls, FlyingMob.class) || ModUtil.isSubclass(mobCls, FlyingAnimal.class)) {
									
									flying = true;
								}
								boolean gang = category != MobCategory.AMBIENT && category != MobCategory.WATER_AMBIENT && rand.nextInt(6) == 0;
								int gangSize = 0;
								
								// Flying mobs are raised by a random 0..air height and water mobs
								// by 0..water depth: a depth of 3 gives nextInt(4), so 0 to 3
								// blocks.
								if (flying) {
									int height = MobSpawner.getAirHeight(level, chunk, mpos);
									if (height > 0) {
										gangSize += rand.nextInt(1 + height);
									}
								}
								else {
									if (category == MobCategory.WATER_CREATURE || category == MobCategory.WATER_AMBIENT) {
										
										int depth = MobSpawner.getWaterDepth(level, chunk, mpos);
										if (depth > 0) {
											gangSize += rand.nextInt(1 + depth);
										}
									}
								}
								int k2 = y2 + gangSize;
								mpos.m_122178_(x, k2, z);
								
								if (checkSpawnPosition(level, chunk, category, stManager, generator, spawnData, placement, mpos, gang)) {
									
									Mob mobEntity = (Mob) ModUtil.createEntity(spawnData.f_48404_, level);
									if (mobEntity == null) {
										
										continue;
									}
									AABB aabb = mobEntity.m_20191_();
									if (aabb == null) {
										
										continue;
									}
									// The bounding box's x extent serves as width and its y extent
									// as height in the obstruction checks.
									float width = (float) (aabb.f_82291_ - aabb.f_82288_);
									float height = (float) (aabb.f_82292_ - aabb.f_82289_);
									int n = !ModUtil.isObstructed(level, chunk, mpos, width, height) ? 1 : 0;
									if (!flying) {
										// ground mobs may move up to four blocks higher to find room
										int i = 4;
										// Example: obstructed at 70, 71 clear at 72, so the mob is
										// placed at 72. After four failed tries n stays 0 and the
										// mob is dropped.
										while (n == 0 && i-- > 0) {
											
											++k2;
											mpos.m_122178_(x, k2, z);
											n = !ModUtil.isObstructed(level, chunk, mpos, width, height) ? 1 : 0;
										}
									}
									if (n != 0) {
										
										// The mob is checked inside this SpawnCheckLevel and moved
										// into the real level only after every check passes.
										SpawnCheckLevel data = ModState.createSpawnCheckLevel(mobEntity);
										
										ModUtil.setLevel(mobEntity, data);
										
										ModUtil.beginPlacement(mobEntity);
										
										mobEntity.m_7678_(x + 0.5D, k2 + 0.0005D, z + 0.5D, rand.nextFloat() * 360.0F, 0.0F);
										
										ModUtil.setPlacing(mobEntity, false);
										
										mpos.m_122178_(x, k2, z);
										
										boolean spawned = false;
										// One in six spawns is typed SPAWNER, except when the
										// second filter string is found.
										MobSpawnType type = MobSpawnType.NATURAL;
										if (!nameFound1 && rand.nextInt(6) == 0) {
											type = MobSpawnType.SPAWNER;
										}
										// One in fifteen animals is checked by the cow template's
										// type rule and one in fifteen water animals by the
										// squid's. A failed monster check gets a one-in-fifteen
										// retry under the zombie's rule. Each roll is independent.
										if (rand.nextInt(15) == 0 && mobEntity instanceof Animal) {
											spawned = Animal.m_218104_((EntityType) cow.m_6095_(), level, type, mpos, level.f_46441_);
										}
										else if (rand.nextInt(15) == 0 && mobEntity instanceof WaterAnimal) {
											spawned = WaterAnimal.m_218282_((EntityType) squid.m_6095_(), level, type, mpos, level.f_46441_);
										}
										else {
											spawned = SpawnPlacements.m_217074_(spawnData.f_48404_, level, type, mpos, level.f_46441_);
											if (!spawned && mobEntity instanceof Monster && rand.nextInt(15) == 0) {
												spawned = Monster.m_219013_((EntityType) zombie.m_6095_(), (ServerLevel) level, type, mpos, level.f_46441_);
											}
										}
										if (!spawned) {
											continue;
										}
										if (!mobEntity.m_6914_(data)) {
											continue;
										}
										
										ModUtil.setLevel(mobEntity, (ServerLevel) level);
										
										// Finalized as NATURAL, whichever type the placement
										// checks used.
										mobEntity.m_6518_(level, level.m_6436_(mpos), MobSpawnType.NATURAL, null, null);
										
										// The quota and total change, and the join event is
										// posted, before ModUtil.isValidSpawn decides whether the
										// mob is added to the chunk.
										--maxLim;
										++total;
										MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(mobEntity, (Level) level, false));
										if (ModUtil.isValidSpawn(mobEntity)) {
											
											MobSpawner.addToChunk(level, chunk, mobEntity);
											level.m_142346_(mobEntity, GameEvent.f_157810_, mpos.m_122178_(x, k2 - 1, z));
											if (mobEntity instanceof AbstractFish) {
												// m_5792_() minus one extra fish are made, each at a
												// random point within the same block column at
												// height k2, and added to the chunk without the
												// placement checks. A value of 4 adds 3 fish.
												int i2 = mobEntity.m_5792_() - 1;
												
												while (i2-- > 0) {
													
													Mob groupEntity = (Mob) ModUtil.createEntity(spawnData.f_48404_, level);
													
													ModUtil.beginPlacement(groupEntity);
													
													groupEntity.m_7678_(rand.nextDouble() + x, k2 + 0.0005D, rand.nextDouble() + z, rand.nextFloat() * 360.0F, 0.0F);
													
													ModUtil.setPlacing(groupEntity, false);
													
													MobSpawner.addToChunk(level, chunk, groupEntity);
													
													level.m_142346_(groupEntity, GameEvent.f_157810_, mpos);
												}
											}
										}
									}
								}
							}
						} catch (Throwable e) {
						}
					}
				}
			}
		}
		
		return total;
	}
	
	public static boolean checkSpawnPosition(ServerLevel level, LevelChunk chunk, MobCategory category, StructureManager stManager, ChunkGenerator generator, MobSpawnSettings.SpawnerData spawnData, SpawnPlacements.Type placement, BlockPos mpos, boolean gang) {
		try {
			
			// Any throwable from the handle is turned into false.
			return (boolean) ReflectionFields.IS_VALID_SPAWN_POSITION.handle.invoke(level, stManager, generator, category, spawnData, mpos);
		}
		catch (Throwable t) {
		}
		
		return false;
	}
	
	/**
	 * Accepts the block's replacement state only when it is a WrappedBlockState; otherwise the
	 * given state is returned. unwrapBlockState undoes this wrapping.
	 */
	public static BlockState resolveBlockState(BlockGetter blockView, BlockState state, BlockPos pos) {
		Block block = state.m_60734_();
		
		if (block instanceof DynamicStateBlock) {
			DynamicStateBlock geoBlock = (DynamicStateBlock) block;
			BlockState newState = geoBlock.resolveState(blockView, state, pos);
			
			if (newState instanceof WrappedBlockState) {
				state = newState;
			}
		}
		return state;
	}
	public static BlockState unwrapBlockState(BlockState state) {
		if (state instanceof WrappedBlockState) {
			state = ((WrappedBlockState) state).original;
		}
		return state;
	}
	public static void onInit() {
		BlockSounds.init();
	}
	/**
	 * Acts only for an Entity paired with an ItemEntity; any other pair is ignored.
	 */
	public static void setItemOwner(Object entity, Object itemObj) {
		if (entity instanceof Entity && itemObj instanceof ItemEntity) {
			Entity ent = (Entity) entity;
			ItemEntity item = (ItemEntity) itemObj;
			
			item.m_32052_(ent.m_20148_());
		}
	}
	
	/**
	 * Also stores the result in cachedList, overwriting the previous one.
	 */
	public static List collectList(Object collection) {
		
		List list = ModBiomes.collect(collection);
		cachedList = list;
		return list;
	}
	/**
	 * Only WorldGenRegion levels whose m_7062_() is not null reach ModBiomes.postProcess.
	 */
	public static void onPostProcess(ChunkGenerator generator, WorldGenLevel level, ChunkAccess access) {
		if (!(level instanceof WorldGenRegion)) {
			return;
		}
		WorldGenRegion worldGenRegion = (WorldGenRegion) level;
		
		if (worldGenRegion.m_7062_() == null) {
			return;
		}
		ModBiomes.postProcess(generator, worldGenRegion, access);
	}
	/**
	 * ModBiomes.reset runs before the loop. After that, each pair whose first element is a
	 * MappedRegistry goes to ModCommon.onRegistryLoaded.
	 */
	public static void onRegistryLoad(Object stuffObj) {
		if (!(stuffObj instanceof List) || !(((List) stuffObj).get(0) instanceof Pair)) {
			return;
		}
		
		ModBiomes.reset();
		
		List stuffs = (List) stuffObj;
		Iterator itr = stuffs.iterator();
		while (itr.hasNext()) {
			Pair<?, MappedRegistry> pair = (Pair) itr.next();
			
			Object obj = pair.getFirst();
			if (!(obj instanceof MappedRegistry<?>)) {
				continue;
			}
			MappedRegistry<?> registry = (MappedRegistry<?>) obj;
			ModCommon.onRegistryLoaded(registry);
		}
	}
	public static Climate.ParameterList parameterList = null;
	
	/**
	 * Copies the builder's built entries and lets BiomeParameters add entries for each
	 * ModBiomes.BIOMES key. The result is cached in parameterList. Arguments of the wrong type
	 * return null and leave the cache unchanged.
	 */
	public static Climate.ParameterList buildParameterList(Object transformer, Object forestsObj) {
		if (transformer instanceof java.util.function.Function && forestsObj instanceof ImmutableList.Builder) {
			
			Function transformer2 = (java.util.function.Function) transformer;
			ImmutableList.Builder forestsBuilder = (ImmutableList.Builder) forestsObj;
			List forestsi = new ArrayList<>();
			forestsi.addAll(forestsBuilder.build());
			
			List extraForests = new ArrayList<>();
			
			for (ModBiome key : ModBiomes.BIOMES) {
				
				BiomeParameters.addParameters(forestsi, transformer2, key);
			}
			
			Climate.ParameterList paramList = new Climate.ParameterList(forestsi);
			parameterList = paramList;
			
			return paramList;
		}
		return null;
	}
	
	public static int lightLevel = 15;
	
	/**
	 * Returns -1 for a DataLayer and 1 for anything else, null included.
	 */
	public static int getLayerPriority(Object layerObj) {
		if (!(layerObj instanceof DataLayer)) {
			return 1;
		}
		else {
			return -1;
		}
	}
	
	public static String abbreviatedCount;
	
	/**
	 * A count already given always wins. Counts below 1000 stay null. 1234 becomes "1.2K" and 2050
	 * "2K" because the hundreds digit is 0. From 100000 up the decimal is dropped, so 150000
	 * becomes "150K". abbreviatedCount changes only when text is produced.
	 */
	public static String formatStackCount(Object obj, String currentCount) {
		if (currentCount != null) {
			return currentCount;
		}
		else if (obj instanceof ItemStack && !((ItemStack) obj).m_41619_()) {
			ItemStack stack = (ItemStack) obj;
			final int thousand = 1000;
			final int k = thousand * 1;
			
			int count = stack.m_41613_();
			
			if (count >= k) {
				
				int amt = count / thousand;
				String text = "" + amt;
				
				final int charLim = 100;
				
				if (amt < charLim) {
					
					int hundreds = (count - amt * thousand) / charLim;
					if (hundreds > 0) {
						text = text + "." + hundreds;
					}
				}
				text = text + "K";
				currentCount = text;
				abbreviatedCount = text;
			}
		}
		return currentCount;
	}
	
	public static Component cachedComponent;
	
	/**
	 * Only ModComponent instances are cached and returned. Anything else returns null and keeps
	 * the previous cached value.
	 */
	public static Component captureComponent(Object component) {
		Component comp = null;
		if (component instanceof ModComponent) {
			comp = (Component) component;
			cachedComponent = comp;
		}
		return comp;
	}
	public static int getPriority() {
		return 1;
	}
	
	public static int counter = 0;
	
	/**
	 * String built from character codes. onMenuOpen removes it from the tag of certain mod items.
	 */
	public static String tagKey = ModCommon.fromCharCodes(69, 110, 99, 104, 97, 110, 116, 109, 101, 110, 116, 115);
	
	
	public static void onTagLoad(Object manager, Object tagList)
	{
		// Only a ResourceLocation with a List goes further, and only tags in
		// ModCommon.tagNamespace with path "blocks" go to BlockSounds.
		if (!(manager instanceof ResourceLocation) || !(tagList instanceof List))
		{
			return;
		}
		if (ModCommon.tagNamespace.equals(ModUtil.getNamespace(manager)) && "blocks".equals(ModUtil.getPath(manager)))
		{
			
			BlockSounds.onBlockTagsLoaded((List) tagList);
		}
		
	}
	
	public static void onMenuOpen(Object menu) {
		if (menu instanceof AbstractContainerMenu) {
			
			AbstractContainerMenu container = (AbstractContainerMenu) menu;
			
			// Needs at least three slots and inspects the one at index 2. A non-empty mod tool,
			// weapon or armor stack there loses the tagKey entry.
			if (container.f_38839_.size() >= 3) {
				
				Slot slot = (Slot) container.f_38839_.get(2);
				
				ItemStack stack = slot.m_7993_();
				
				if (!stack.m_41619_()) {
					
					Item item = stack.m_41720_();
					
					if (item instanceof ModSwordItem
							|| item instanceof ModAxeItem
							|| item instanceof ModPickaxeItem
							|| item instanceof ModShovelItem
							|| item instanceof ModHoeItem
							|| item instanceof ModBowItem
							|| item instanceof ModCrossbowItem
							|| item instanceof ModArmorItem) {
						
						// Its return value is unused; the removal reads the tag from the stack
						// again.
						ModUtil.getOrCreateTag(stack);
						
						ModUtil.removeTag(stack.m_41783_(), tagKey);
						
					}
				}
			}
		}
	}
	
	public static void beginSuppression() {
		// Sets a shared flag; it stays set until endSuppression runs, so the two calls must be
		// paired.
		RenderFlags.suppressed = true;
	}
	public static void endSuppression() {
		RenderFlags.suppressed = false;
	}
	/**
	 * Caps from above only: 5 becomes 2, while -3 is returned as -3.
	 */
	public static int clampLevel(int level)
	{
		
		final int clamp = 2;
		if (level > clamp)
		{
			level = clamp;
		}
		return level;
	}
	
	public static Vec3 offset = new Vec3(0, 0, 0);
	
	public static Vec3 computeSoundOffset()
	{
		// Reads the current biome's custom vector and returns null when there is none.
		ModBiome state = SkyEffects.currentBiome;
		if (state == null || !state.hasCustomColor)
		{
			
			return null;
		}
		
		Vec3 vec = state.customColor;
		
		if (vec == null)
		{
			return null;
		}
		double x = vec.f_82479_;
		double y = vec.f_82480_;
		double z = vec.f_82481_;
		Vec3 vec2 = offset;
		ChunkLevel level = SkyEffects.chunkLevel;
		// With a chunk level present, let v be a component and f3 the time-of-day weight in 0..1.
		// The result is v*f3 + v*(1-f3*f3)*blend: f3=1 gives v, f3=0 gives blend*v, and f3=0.5
		// with blend 1 gives 1.25v.
		if (level != null && level.baseLevel != null)
		{
			
			float dist = SkyEffects.blendFactor;
			
			float f = level.baseLevel.m_46942_(SkyEffects.getPartialTick());
			
			// scale by the time of day, then blend back toward the base vector
			float f2 = Mth.m_14089_(f * (2 * (float) Math.PI));
			float f3 = Mth.m_14036_(f2 * 2 + 0.5F, 0.0F, 1.0F);
			
			final float baseMult = dist;
			
			double scaledX = x * f3;
			double scaledY = y * f3;
			double scaledZ = z * f3;
			
			double correctX = (x - scaledX * f3) * baseMult;
			double correctY = (y - scaledY * f3) * baseMult;
			double correctZ = (z - scaledZ * f3) * baseMult;
			
			x = scaledX + correctX;
			
			y = scaledY + correctY;
			
			z = scaledZ + correctZ;
		}
		
		// The adjusted components are written into the shared offset vector.
		ModUtil.setVec(vec2, x, y, z);
		
		return vec;
	}
	public static boolean resolving = false;
	public static Item cachedItem;
	
	/**
	 * Tests only while ModCommon reports the check on. It is true when the holder yields a
	 * non-null value that is not the same object as eventO.
	 */
	public static boolean isHolderMismatch(Object holderO, Object eventO) {
		
		if (ModCommon.isHolderCheckEnabled()) {
			
			Object ownerO = null;
			if (holderO instanceof Holder) {
				ownerO = ModUtil.getHolderValue((Holder<?>) holderO);
			}
			if (ownerO != null && eventO != ownerO) {
				
				return true;
			}
		}
		return false;
	}
	public static boolean onDataChange(Object nativeObj, Object cap, Object itemObj) {
		
		// When the health accessor changes, the new value must be a Float. It goes to
		// shouldCapDamage as the proposed health of the entity held in data.f_135344_.
		if (cap == ModUtil.healthDataAccessor && nativeObj instanceof SynchedEntityData) {
			float gain = (Float) (itemObj);
			SynchedEntityData data = (SynchedEntityData) nativeObj;
			return shouldCapDamage(data.f_135344_, gain);
		}
		return false;
	}
	/**
	 * Reentrancy guard: a nested call while a parse is running skips parsing, returns null and
	 * caches null. A failed or empty parse at the top level falls back to Items.f_41852_.
	 */
	public static Item resolveRecipeResult(Object resultObj) {
		Item res = null;
		if (!resolving) {
			resolving = true;
			
			if (resultObj != null) {
				try {
					JsonObject obj = (JsonObject) resultObj;
					
					res = ShapedRecipe.m_151278_(obj);
				}
				catch (Throwable t) {
					
				}
			}
			resolving = false;
			if (res == null) {
				
				res = Items.f_41852_;
			}
		}
		
		cachedItem = res;
		return res;
	}
	/**
	 * Ignores null sources and ModDamageSource. The controller comes either from a ProxyEntity
	 * source or from a source that is itself an EntityController. The controlled entity's two held
	 * stacks are then copied into the proxy's matching slots.
	 */
	public static void onDamage(Object itemObj, DamageSource source) {
		
		if (source == null) {
			return;
		}
		if (source instanceof ModDamageSource) {
			
			return;
		}
		EntityController attacker = null;
		
		Entity src = source.m_7639_();
		
		if (src instanceof ModState.ProxyEntity) {
			
			ModState.ProxyEntity save = (ModState.ProxyEntity) src;
			attacker = save.controller;
		}
		else if (src instanceof EntityController) {
			attacker = (EntityController) src;
		}
		
		if (attacker != null) {
			LivingEntity living = attacker.getControlledEntity();
			
			if (living == null) {
				return;
			}
			ModState.ProxyEntity save = attacker.proxy;
			if (save == null) {
				return;
			}
			ItemStack main = living.m_21205_();
			ItemStack off = living.m_21206_();
			
			save.copyEquipment(EquipmentSlot.MAINHAND, main);
			save.copyEquipment(EquipmentSlot.OFFHAND, off);
		}
	}
}
