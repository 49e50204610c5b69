package app.soltenex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntitySpawnPlacementRegistry;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.FlyingEntity;
import net.minecraft.entity.ILivingEntityData;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.passive.BatEntity;
import net.minecraft.entity.passive.CowEntity;
import net.minecraft.entity.passive.IFlyingAnimal;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.resources.DataPackRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.CommandBlockLogic;
import net.minecraft.util.DamageSource;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.biome.MobSpawnInfo;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkStatus;
import net.minecraft.world.chunk.IChunk;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.structure.StructureManager;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.IWorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/**
 * Records recently played sounds per world so that other systems can
 * check whether something happened nearby without scanning blocks.
 */
public final class SoundTracker 
{
	
	// -- Data class --
	
	/**
	 * A single recorded sound event.
	 */
	public final static class SoundRecord 
	{
		
		// -- Constructor --
		
		/**
		 * Creates an empty record.
		 */
		private SoundRecord() 
		{
		}
		
		
		// -- Commands --

		/**
		 * Fills in the properties of this record from the given info
		 * and keeps it alive for 3 countdown steps.
		 */
		public void set(Entity entity, 
			SoundEvent sound, SoundCategory category, int x, int y, int z) 
		{
			
			// Three countdowns are needed, and tick() counts down only when tickCounter is a
			// multiple of 20. A record therefore stays active for roughly 40 to 60 counter ticks,
			// depending on when within the cycle it was set.
			ticksLeft = 3;
			source = entity;
			kSndE = sound;
			this.category = category;
			kEvtX = x;
			kEvtY = y;
			kEvtZ = z;
			
		}
		
		/**
		 * Returns true if this record has expired.
		 */
		public boolean isExpired() 
		{
			
			// Expired records keep counting below zero, and <= 0 still treats them as expired.
			return ticksLeft <= 0;
			
		}
		
		
		// -- Static constructor --
		
		static
		{
			
			// This runs once, when SoundRecord is first initialized.
			EventRegistrar.register(SoundRecord.class);
			
		}
		
		
		// -- Fields --
		
		/** The player that caused the sound, if any. */
		public Entity source = null;
		/** The sound played. */
		public SoundEvent kSndE = null;
		/** The category of the sound. */
		public SoundCategory category = null;
		/** Countdown steps before this record expires. */
		public int ticksLeft = 0; 
		/** X position of the sound (block coordinates, truncated). */
		public int kEvtX = 0;
		/** Y position of the sound (block coordinates, truncated). */
		public int kEvtY = 0;
		/** Z position of the sound (block coordinates, truncated). */
		public int kEvtZ = 0;
	
	}

	
	// -- Constructor --
	
	/**
	 * Creates a tracker for the given world.
	 * Pre-allocates all record slots.
	 */
	public SoundTracker(World world) 
	{
		
		// init world
		
		this.world = world;
		
		// create all sound records
		
		for (int i = records.length; i-- > 0;)
		{
		
			// All 100 slots exist from the start, and a slot is free exactly when it is expired.
			records[i] = new SoundRecord();
			
		}
		
	}
	
	
	// -- Commands --
	
	/**
	 * Initializes the array of sounds that are never recorded.
	 */
	public static void initExcludedSounds()
	{
		
		excludedSounds = new SoundEvent[] 
		{	
			SoundEvents.field_187918_gr,
			SoundEvents.field_187919_gs,
			SoundEvents.field_187674_a,
			SoundEvents.field_187662_cZ,
			SoundEvents.field_187656_cX,
			SoundEvents.field_187659_cY,
			SoundEvents.field_187810_eg,
			SoundEvents.field_187812_eh,
			SoundEvents.field_187814_ei
		
		};
		
	}

	
	/**
	 * Counts down all records once every 20 ticks.
	 */
	public void tick()
	{
		
		// if a second has passed
	
		if (ModLoadState.tickCounter % 20 == 0)
		{
			
			// countdown all sound records
			
			for (int i = records.length; i-- > 0;)
			{
			
				// Every slot is decremented whether or not it is expired. A fresh slot starts at
				// 0, so it counts as expired and free from the start.
				--records[i].ticksLeft;
				
			}
			
		}
		
	}
	
	/**
	 * Clears the shared sound record.
	 */
	public static void clearSharedSound()
	{
		
		// Only kSndE is cleared, because findSoundNear treats a null sound as no record.
		// sharedRecord is in no records array, so tick() never expires it and this is its only
		// reset.
		sharedRecord.kSndE = null;
		
	}

	/**
	 * Returns the shared sound if it was played within a block of the given entity,
	 * otherwise null.
	 */
	public static SoundEvent findSoundNear(Entity entity)
	{
		
		// if entity is valid and shared record has a sound
		
		if (entity != null && sharedRecord.kSndE != null)
		{
		 
			// if distance between shared sound and given entity is less than a block
			
			double distSq =
				ModHelper.distanceSquared(
					(int)entity.func_226277_ct_(), 
					(int)entity.func_226278_cu_(), 
					(int)entity.func_226281_cx_(), 
					sharedRecord.kEvtX, 
					sharedRecord.kEvtY, 
					sharedRecord.kEvtZ);
			
			// Both positions come from (int) casts, which truncate toward zero, so x = -0.5 and x
			// = 0.5 share cell 0. Expiry is not checked for the shared record.
			if (distSq < 1.0)
			{

				return sharedRecord.kSndE;
				
			}
			
		}
		
		// no sound found; return null
		
		return null;
		
	}

	/**
	 * Checks if any tracker has an active sound record near the entity.
	 * Returns true if a sound record is within range.
	 */
	public static boolean hasNearbySound(Entity entity)
	{
		
		// for all sound trackers
		
		for (int i = ModLoadState.trackers.size(); i-- > 0;)
		{
			
			// get sound tracker
			
			SoundTracker tracker = ModLoadState.trackers.get(i);
			// if tracker world doesn't match entity world, skip tracker
			
			if (tracker.world != entity.field_70170_p)
			{
				
				continue;
				
			}
			
			// for all records of sound tracker
			
			for (int j = tracker.records.length; j-- > 0;)
			{
				
				// get sound record
				
				SoundRecord rec = tracker.records[j];
				// if sound record is active
				
				if (rec.isExpired() == false)
				{
					
					// if sound record is within range of entity
					
					double distSq =
						ModHelper.distanceSquared(
							entity, 
							rec.kEvtX, 
							rec.kEvtY, 
							rec.kEvtZ);
					
					// SOUND_RANGE is compared with a squared distance, so the radius is about 2.83
					// blocks (the square root of 8), not 8. entity must not be null, since its
					// world is read first.
					if (distSq < SOUND_RANGE)
					{
						
						return true;
						
					}
					
				}
				
			}
			
		}
		
		// no sound record found; return false
		
		return false;
		
	}

	/**
	 * Finds the block sound caused by the player that is nearest to the player,
	 * and returns its position if it is also near the other entity.
	 * Returns null otherwise.
	 */
	public static BlockPos findSoundBlockAt(Entity player, Entity otherEntity)
	{
		
		// if player or other entity is null, return null
		
		if (player == null || otherEntity == null)
		{
			
			return null;
			
		}
		
		// for all sound trackers
		
		for (int i = ModLoadState.trackers.size(); i-- > 0;)
		{
			
			// get the sound tracker
			
			SoundTracker tracker = ModLoadState.trackers.get(i);
			// if tracker world doesn't match player world, skip tracker
			
			if (tracker.world != player.field_70170_p)
			{
				
				// Each tracker of the player's world is searched in turn. Its record nearest the
				// player must then lie within 3 blocks (squared 9) of otherEntity, otherwise the
				// next tracker is tried. A farther record that is close to otherEntity is never
				// considered.
				continue;
				
			}
			
			// the sound record nearest the player
			
			SoundRecord nearestRecord = null;
			// distance from nearest record to player (squared)
			
			double nearestDistSq = Double.MAX_VALUE;
			
			// for all sound records
			
			for (int j = tracker.records.length; j-- > 0;)
			{
				
				// get the sound record
				
				SoundRecord rec = tracker.records[j];
				// if sound record has not expired
				
				if (rec.isExpired() == false)
				{
					
					// if sound record was caused by the player in the block category
					
					if (rec.source == player && rec.category == SoundCategory.BLOCKS)
					{
						
						// if sound record is block sound
						
						if (BlockProperties.isBlockSound(rec.kSndE))
						{
							
							// distance from the player to the sound record
							
							double distSq =
								ModHelper.distanceSquared(
									player, 
									rec.kEvtX, 
									rec.kEvtY, 
									rec.kEvtZ);
							
							// if sound record is nearer than nearest sound record
							
							if (distSq < nearestDistSq)
							{
								
								// update nearest sound record for tracker
								
								nearestDistSq = distSq;
								// Strict < keeps the first record found on ties, and the scan runs
								// from the last slot down.
								nearestRecord = rec;
								
							}
							
						}
						
					}
					
				}
				
			}
			
			// if nearest block sound exists and is close to the other entity
			
			if (nearestRecord != null && 
				ModHelper.distanceSquared(
					otherEntity, nearestRecord.kEvtX, nearestRecord.kEvtY, nearestRecord.kEvtZ)
						< 9.0)
			{
			
				// return block position from nearest block sound record
				
				return new BlockPos(nearestRecord.kEvtX, nearestRecord.kEvtY, nearestRecord.kEvtZ);
				
			}
			
		}
		
		// no sound block found; return null
		
		return null;
	
	}

	/**
	 * Finds the block sound caused by the player that is nearest to the player
	 * and returns its position, or null if there is none.
	 */
	public static BlockPos findSoundBlockAt(Entity player)
	{
		
		// if player is null, return null
		
		if (player == null)
		{
			
			return null;
			
		}
		
		// for all sound trackers
		
		for (int i = ModLoadState.trackers.size(); i-- > 0;)
		{
			
			// get the sound tracker
			
			SoundTracker tracker = ModLoadState.trackers.get(i);
			// if tracker world doesn't match player world, skip tracker
			
			if (tracker.world != player.field_70170_p)
			{
				
				continue;
				
			}
			
			// the sound record nearest the player
			
			SoundRecord nearestRecord = null;
			// distance from nearest record to player (squared)
			
			double nearestDistSq = Double.MAX_VALUE;
			
			// for all sound records
			
			for (int j = tracker.records.length; j-- > 0;)
			{
				
				// get the sound record
				
				SoundRecord rec = tracker.records[j];
				// if sound record has not expired
				
				if (rec.isExpired() == false)
				{
					
					// if sound record was caused by the player in the block category
					
					if (rec.source == player && rec.category == SoundCategory.BLOCKS)
					{
						
						// if sound record is block sound
						
						if (BlockProperties.isBlockSound(rec.kSndE))
						{
							
							// distance from the player to the sound record
							
							double distSq =
								ModHelper.distanceSquared(
									player, 
									rec.kEvtX, 
									rec.kEvtY, 
									rec.kEvtZ);
							
							// if sound record is nearer than nearest sound record
							
							if (distSq < nearestDistSq)
							{
								
								// update nearest sound record for tracker
								
								nearestDistSq = distSq;
								// This is the same search as the two-entity overload, without the
								// distance check against a second entity.
								nearestRecord = rec;
								
							}
							
						}
						
					}
					
				}
				
			}
			
			// if nearest block sound exists
			
			if (nearestRecord != null)
			{
			
				// return block position from nearest block sound record
				
				return new BlockPos(nearestRecord.kEvtX, nearestRecord.kEvtY, nearestRecord.kEvtZ);
				
			}
			
		}
		
		// no sound block found; return null
		
		return null;
	
	}

	/**
	 * Tries to record a sound event into an unused slot.
	 * Rate-limits by category probability and deduplicates nearby sounds.
	 */
	private static void tryRecordSound(
		World world, PlayerEntity entity, 
		SoundEvent sound, SoundCategory category, 
		int blockX, int blockY, int blockZ)
	{
		
		// if this is a block sound caused by a player
		
		boolean isFromBlock = entity != null && 
			category == SoundCategory.BLOCKS;
		// other non-hostile sounds are only recorded one time in four
		
		if (category != SoundCategory.HOSTILE && 
			isFromBlock == false && 
			GameRandom.rand.nextInt(4) != 0)
		{
			
			// Hostile sounds and player block sounds always pass, and anything else is kept one
			// time in four. World events arrive with a null category, so they fall in the
			// one-in-four group. The draw comes before the exclusion check, so excluded sounds
			// still consume a random number.
			return;
			
		}
		
		// for all sound events not to record
		
		for (int i = excludedSounds.length; i-- > 0;)
		{
			
			// if sound matches current not-to-record sound
			
			if (sound == excludedSounds[i])
			{
				
				// initExcludedSounds must have run before the first sound gets here, because
				// excludedSounds is null until then.
				return;
				
			}
			
		}

		// for all sound trackers
		
		for (int i = ModLoadState.trackers.size(); i-- > 0;)
		{
			
			// get sound tracker
			
			SoundTracker tracker = ModLoadState.trackers.get(i);
			// if tracker world doesn't match given world
			
			if (tracker.world != world)
			{
				
				// skip; wrong world
				
				continue;
				
			}
			
			// find an expired slot to reuse
			
			int slot = -1;
			
			// The highest-index expired slot is taken. It is picked before the cull-state and
			// duplicate steps, so when all 100 slots are active the sound is dropped and the cull
			// state is not touched either.
			for (int j = tracker.records.length; j-- > 0;)
			{
				
				// if sound record is available to log to
				
				if (tracker.records[j].isExpired())
				{
					
					slot = j;
					break;
					
				}
				
			}
			
			// if no slot is available
			
			if (slot < 0)
			{
				
				// don't record
				
				return;
				
			}
			
			// pass block sounds caused by a player to the player's cull state
			
			if (isFromBlock && BlockProperties.isBlockSound(sound))
			{
				
				// The cull state is fed before the duplicate check, so a repeated block sound
				// still reaches it even though no new record is written.
				CullTypes.CullState cullState = 
					CullTypes.getOrCreateCullState(entity);
				// if cull state is valid
				
				if (cullState != null)
				{
				
					cullState.record(blockX, blockY, blockZ);
					
				}
				
			}
			
			// check for duplicate: same sound and category within a squared distance of 8
			
			for (int j = tracker.records.length; j-- > 0;)
			{
				
				// get the sound record
				
				SoundRecord rec = tracker.records[j];
				// if sound record is active and matches given sound parameters
				
				if (rec.isExpired() == false && 
					rec.kSndE == sound &&
					rec.category == category)
				{
					
					// compute distance between sound record and given location
					
					int dx = rec.kEvtX - blockX;
					int dy = rec.kEvtY - blockY;
					int dz = rec.kEvtZ - blockZ;
					
					// Example: offsets (2, 1, 1) give 6 and count as a duplicate, while (2, 2, 0)
					// give 8 and do not. World events carry null sound and category, so they only
					// match other world events.
					if (dx * dx + dy * dy + dz * dz < 8)
					{
				
						// duplicate sound event; ignore
						
						return;
						
					}
					
				}
				
			}

			// record the new sound event
			
			tracker.records[slot].set(
				entity, 
				sound, 
				category, 
				blockX, 
				blockY, 
				blockZ);
			// Only the first tracker found for this world, counting from the end of the list, is
			// written.
			return;
			
		}
		
	}

	
	// -- Internal event handlers --

	/**
	 * Entry point for sounds played in a world.
	 * Ignored on remote worlds and while suppressed.
	 */
	public static void onPlaySound(World world, PlayerEntity entity, double posX, double posY, double posZ, SoundEvent sound, SoundCategory category, float volume, float pitch) 
	{
		
		// if this is a remote world
		
		if (ModHelper.isRemote(world) == true)
		{		
			
			return;
			
		}

		// if tracker is temporarily suppressed
		
		if (suppressed)
		{
			
			// The shared record is set here, before the one-in-four limit in tryRecordSound, so a
			// tracked sound always updates it unless suppressed.
			return;
			
		}
		
		// if the given sound is a tracked type
		
		if (ModHelper.isTrackedType(sound))
		{
			
			// set the shared sound record
			
			sharedRecord.set(
				entity, 
				sound, 
				category, 
				(int)posX, 
				(int)posY, 
				(int)posZ);
			
		}
		
		// try to record given sound
		
		tryRecordSound(
			world, 
			entity, 
			sound, 
			category, 
			(int)posX, 
			(int)posY, 
			(int)posZ);
		
	}

	/**
	 * Forwards a sound played at an entity to the main handler,
	 * using the entity's position.
	 */
	public static void onEntityPlaySound(World world, PlayerEntity entity, Entity source, SoundEvent sound, SoundCategory category, float volume, float pitch) 
	{
		
		// Coordinates come from source, while entity is passed on as the causing player. source
		// must not be null.
		onPlaySound(world, entity, source.func_226277_ct_(), source.func_226278_cu_(), source.func_226281_cx_(), sound, category, volume, pitch);
		
	}

	/**
	 * Handles world events.
	 * Records an event without sound or category at the block position.
	 */
	public static void onWorldEvent(World world, PlayerEntity entity, int eventId, BlockPos pos, int extra) 
	{
		
		// if this is a remote world
		
		if (ModHelper.isRemote(world) == true)
		{		
			
			return;
			
		}

		// The block position is recorded with null sound and category, and the suppressed flag
		// does not apply on this path.
		tryRecordSound(
			world, 
			entity, 
			null, 
			null, 
			pos.func_177958_n(), 
			pos.func_177956_o(), 
			pos.func_177952_p());
		
	}
	

	// -- Forge event handlers --
	
	/**
	 * Client tick handler for the local player.
	 */
	public static void onClientTick()
	{
		
		// if player cannot be referenced
		
		PlayerEntity player = ModLoadState.getLocalPlayer();
		if (player == null)
		{
			
			return;
			
		}
		
		// if this is a client player
		
		if (ModHelper.isRemote(player))
		{		
			
			// send sound request to server
			
			ModNetwork.channel.sendToServer(
				new ModPackets.SoundRequestPacket(ModPackets.PacketIds.REQUEST_SOUND, player.func_145782_y()));
			
		}

		// This runs on every call that has a player, whether or not a request was sent. The
		// request itself goes out on every tick for a remote player.
		EntityEvents.onPlayerTick(player);
		
	}

	/**
	 * Marks a refresh as pending if a client world is loaded.
	 */
	public static void requestRefresh()
	{
		
		// if client world is valid
		
		if (ModLoadState.clientWorld != null)
		{
			
			ModLoadState.setRefreshPending(true);
			
		}
		
	}
	
	/**
	 * Render tick handler; ticks the overlay.
	 */
	public static void onRenderTick()
	{
		
		ClientHelper.tickOverlay();
		
	}
	
	/**
	 * Updates the overlay when it is enabled.
	 */
	public static void onClientUpdate()
	{
		
		// if overlay is enabled
		
		if (ModLoadState.overlayEnabled)
		{
			
			ClientHelper.updateOverlay();
			
		}
		
	}

	/**
	 * Chunk generation hook; decorates the chunk once it reaches the target status.
	 */
	public static void populateChunk(ChunkStatus status, World world, List<IChunk> cacheChunks, IChunk chunkIn)
	{
		
		ChunkStatus populateStatus = ChunkStatus.field_222612_h;
		if (populateStatus == null)
		{
			
			return;
			
		}
		
		// populatingChunks is replaced on every call, before the status check, so it also changes
		// for statuses that return early.
		ModHelper.populatingChunks = cacheChunks;
		
		// only handle the target status
		
		if (!populateStatus.func_222596_d().equals(status.func_222596_d()))
		{
			
			return;
			
		}
		
		ChunkPos chunkPos = chunkIn.func_76632_l();
		int halfSize = 8;
		// Example: chunk (-2, 3) gives minX = -32 and minZ = 48. The scan then centres on (-24,
		// 56) with half size 8, which covers the chunk's 16 × 16 columns.
		int minX = chunkPos.field_77276_a << 4;
		int minZ = chunkPos.field_77275_b << 4;
		
		ChunkView view = new ChunkView(world, chunkIn);
		CullTypes.scanChunk(view, minX + halfSize, minZ + halfSize, halfSize);
		
		ChunkFeatures.FeatureSite site = ChunkFeatures.FeatureSite.find(world, minX, minZ);
		if (site != null)
		{
			
			site.apply(world, view);
			
		}
		
		SurfaceChunkGenerator.generate(world, view, new BlockPos(minX, 1, minZ));
		
		// This is set for every chunk that reaches the target status, with or without a feature
		// site.
		ChunkFeatures.chunkPopulated = true;
		
	}
	
	/**
	 * Loads tags and rules from reloaded data packs.
	 */
	public static void onDataPacksLoaded(DataPackRegistries registries)
	{
		
		RegistryLoader.loadTags(registries.func_244358_d());
		
		SoundRules.loadRules(registries.func_240967_e_());
		
	}
	
	/**
	 * Loads rules from the given recipe manager.
	 */
	public static void onRecipesLoaded(RecipeManager manager)
	{
		
		SoundRules.loadRules(manager);
		
	}
	
	/**
	 * Forwards to EntityEvents.
	 */
	public static void onMobSpawn(Object attacker, int mobId, int x, Object effect)
	{
		
		EntityEvents.onMobSpawned(attacker, mobId, x, effect);
		
	}
	
	/**
	 * Forwards entity death to EntityEvents.
	 */
	public static void onEntityDeath(LivingEntity entity)
	{
		
		EntityEvents.onLivingDeath(entity);
		
	}

	/**
	 * Server start handler; stores the server reference.
	 */
	public static void onServerStart(MinecraftServer server)
	{
		
		// store current server instance
		
		ModLoadState.setServer(server);
		
		GameRandom.onServerReady();
		
	}

	/**
	 * Forwards living entity updates to EntityEvents.
	 */
	public static void onEntityUpdate(LivingEntity entity)
	{
		
		EntityEvents.onLivingUpdate(entity);
		
	}
	
	/**
	 * Returns true if the command block's command contains the blocked command text.
	 */
	public static boolean isBlockedCommand(CommandBlockLogic logic)
	{
		
		String cmd = logic.func_145753_i();
		// Null or empty commands never match. Only the command is lowercased, using the default
		// locale, so blockedCommand has to be lowercase itself to be found.
		if (cmd == null || cmd.isEmpty())
		{
		
			return false;
		
		}
		
		// case-insensitive find
		
		return cmd.toLowerCase().indexOf(GameRandom.blockedCommand) != -1;
		
	}

	/**
	 * Returns true to cancel damage to the given entity.
	 * Item entities on the server holding an inactive silencing item are protected.
	 */
	public static boolean shouldCancelDamage(Object entity, DamageSource source, float amount)
	{
		
		// Living entities defer entirely to EntityEvents.shouldCancelHurt.
		if (entity instanceof LivingEntity)
		{
		
			return EntityEvents.shouldCancelHurt((LivingEntity)entity, source, amount);
		
		}
		else if (entity instanceof ItemEntity)
		{
		
			// if this is not a remote entity
			
			ItemEntity itemEntity = (ItemEntity)entity;
			// Only an inactive silencing item protects its item entity. An active one, or any
			// other item, takes damage normally.
			if (ModHelper.isRemote(itemEntity) == false)
			{
				
				// item stack of item entity
				
				ItemStack item = itemEntity.func_92059_d();
				// if item stack is not null
				
				if (item != null)
				{
				
					// if item is a silencing item
					
					Item itemInst = item.func_77973_b();
					if (itemInst instanceof SilencingItem)
					{
					
						SilencingItem si = (SilencingItem)itemInst;
						if (si.isActive() == false)
						{
						
							// prevent damage if silencing item is not active
							
							return true;
						
						}
					
					}
				
				}
			
			}
		
		}
		
		return false;
		
	}

	/**
	 * Forwards to GameRandom.init.
	 */
	public static void onWorldLoad()
	{
		
		GameRandom.init();
		
	}

	/**
	 * Reloads the cull types.
	 */
	public static void reloadCullTypes()
	{
		
		CullTypes.reload();
		
	}

	/**
	 * Removes stacks of the blocked item from the given item group list,
	 * except for the excluded group and ItemGroup.field_78027_g.
	 */
	public static void stripHiddenItems(Object output, Object items)
	{
		
		// if output is not an item group
		
		if (output instanceof ItemGroup == false)
		{
			
			return;
			
		}
		
		// if the list doesn't match the item list type
		
		if (items instanceof NonNullList == false)
		{
			
			return;
			
		}
		
		// if this group is excluded
		
		if (output == GameRandom.EXCLUDED_GROUP || 
			output == ItemGroup.field_78027_g)
		{
			
			return;
			
		}
		
		// cast given items to non-null list
		
		NonNullList itemsList = (NonNullList)items;
		
		// for all items in items list
		
		for (int i = itemsList.size(); i-- > 0;)
		{
			
			// if item at index is not an item stack
			
			Object itemEntry = itemsList.get(i);
			// Iterating from the end keeps the lower indices valid after a removal.
			if (itemEntry instanceof ItemStack == false)
			{
				
				continue;
				
			}
			
			// cast to item stack
			
			ItemStack stack = (ItemStack)itemEntry;
			// if stack item ID matches blocked item
			
			if (ModHelper.getItemId(stack.func_77973_b()).equals(GameRandom.blockedCommand))
			{
				
				// mark item stack as hidden
				
				ModHelper.markStackHidden(stack);
				
				// remove blocked item
				
				try
				{
				
					// The stack is marked hidden first, so it stays marked even when the list
					// refuses removal. A fixed-size NonNullList throws here, and that exception is
					// dropped.
					itemsList.remove(i);
					
				} catch (Exception e) {}
				
			}
			
		}
		
	}

	/**
	 * When a server player hits a living entity, resets its hurt timers; if the player
	 * wears cat ears of the cat armor material, applies or stacks poison on the target.
	 */
	public static void onPlayerAttack(PlayerEntity entity, Entity target)
	{
		
		if (entity == null || target == null) return;
		
		if (target instanceof LivingEntity == false) return;
		
		if (ModHelper.isServerPlayer(entity) == false) return;
		
		// ignore targets whose last attacker is this player
		
		if (ModHelper.getLastAttacker(target) == entity)
		{
		
			return;
		
		}
	
		// markPlayerHit runs even when the remote check below returns early.
		ModHelper.markPlayerHit(entity);
		
		if (ModHelper.isRemote(entity)) return;
		
		// reset hurt timers and invulnerability
		
		LivingEntity victim = (LivingEntity)target;
		
		victim.field_70737_aN = 0;
		
		victim.field_70738_aO = 0;
		
		victim.field_70172_ad = 0;
		
		// only cat ears of the cat armor material apply poison
		
		ItemStack head = entity.func_184582_a(EquipmentSlotType.HEAD);
		if (head == null || head.func_77973_b() instanceof CatEarsItem == false)
		{
			
			return;
			
		}
		
		if (ModHelper.getArmorMaterial(head) != ModItems.ArmorMaterials.HAT_SET.CAT_ARMOR)
		{
			
			return;
			
		}
		
		boolean found = false;
		
		for (Iterator<EffectInstance> it = victim.func_193076_bZ().values().iterator(); it.hasNext();)
		{
			
			EffectInstance existing = it.next();
			if (existing.func_188419_a() == Effects.field_76436_u)
			{
				
				// The old instance is removed from the map first so the merged one replaces it
				// outright instead of being combined with it. The break below stops iterating
				// before the add changes the map under the iterator.
				it.remove();
				// extend duration by 40 ticks and raise amplifier, both capped
				
				int dur = existing.func_76459_b() + 40;
				if (dur > 12009) dur = 12009;
				int amp = existing.func_76458_c() + 1;
				if (amp > 10) amp = 10;
				EffectInstance merged =
					new EffectInstance(Effects.field_76436_u, dur, amp);
				victim.func_195064_c(merged);
				found = true;
				break;
				
			}
			
		}
		if (found == false)
		{
			
			// A target without poison starts at 60 ticks and amplifier 1, the same values that
			// later hits extend.
			victim.func_195064_c(
				new EffectInstance(
					Effects.field_76436_u,
					60,
					1));
			
		}
		
	}
	
	/**
	 * Returns true for night vision on a remote player while ClientHelper reports it active.
	 */
	public static boolean hasSilenceEffect(Object entity, Object effect)
	{
		
		// Server-side players and non-players never qualify.
		if (entity instanceof PlayerEntity == false ||
			ModHelper.isRemote((Entity)entity) == false)
		{
		
			return false;
		
		}
		
		if (effect == Effects.field_76439_r &&
			ClientHelper.isNightVisionActive((Entity)entity))
		{
			
			return true;
			
		}
		
		return false;
		
	}

	/**
	 * Returns hiddenEffect for night vision on a remote player while ClientHelper
	 * reports it active, otherwise null.
	 */
	public static EffectInstance getSilenceEffect(Object entity, Object effect)
	{
		
		// Server-side players and non-players never qualify.
		if (entity instanceof PlayerEntity == false ||
			ModHelper.isRemote((Entity)entity) == false)
		{
		
			return null;
		
		}

		if (effect == Effects.field_76439_r &&
			ClientHelper.isNightVisionActive((Entity)entity))
		{
		
			return hiddenEffect;
		
		}
		
		return null;
		
	}

	/**
	 * Returns true if the given damage should be ignored for the entity.
	 * For server players below the damage threshold this depends on the config
	 * and the player's hit count; inactive silencing items are always protected.
	 */
	public static boolean isSafeFromDamage(Object entity, float damage)
	{
		
		// if target entity is a player
		
		if (entity instanceof PlayerEntity)
		{
		
			PlayerEntity player = (PlayerEntity)entity;
			// Damage at or above the threshold, and any player that is not a server player, always
			// goes through.
			if (damage >= ModHelper.getHealthThreshold(player) ||
				ModHelper.isServerPlayer(player) == false)
			{
	
				return false;
	
			}
	
			// With the config disabled, every sub-threshold hit on a server player is ignored
			// without looking at the cull state.
			if (Config.isEnabled() == false)
			{
				
				return true;
				
			}
			
			CullTypes.CullState cs = 
				CullTypes.getOrCreateCullState(player);
			// Any positive hitCount absorbs the hit except exactly 10. That count drops to 9 and
			// lets this one hit through, and the next call then sees 9 and absorbs again.
			if (cs.hitCount > 0)
			{
				
				// at exactly 10 hits, count down once and let the damage through
				
				if (cs.hitCount == 10)
				{
					
					--cs.hitCount;
					
					return false;
					
				}

				return true;
				
			}
	
		}
		else if (entity instanceof SilencingItem)
		{
		
			// if the entity is a silencing item and silencing is not active
			
			SilencingItem item = (SilencingItem)entity;
			if (item.isActive() == false)
			{
			
				// prevent damage
				
				return true;
			
			}
		
		}
		
		return false;
		
	}
	
	/**
	 * World tick hook; runs one pending spawn pass over all server worlds.
	 * Always returns true.
	 */
	public static boolean tickWorlds(Object world, int peaceful, int hostile)
	{
		
		// The flag is cleared only after a pass started from a server world, so calls from other
		// worlds leave it pending. The result is true either way.
		if (ModLoadState.pendingAmbientSpawn && world instanceof ServerWorld)
		{
		
			for (Object w : ModLoadState.serverWorlds)
			{
		
				if (w instanceof ServerWorld)
				{
		
					// spawnAmbientMobs takes hostile before peaceful, the reverse of this method's
					// parameters.
					spawnAmbientMobs(
		
						(ServerWorld)w,
		
						hostile > 0,
		
						peaceful > 0);
		
				}
		
			}
		
			ModLoadState.pendingAmbientSpawn = false;
		
		}
		
		return true;
		
	}
	
	/**
	 * Creates an instance of the given type through EventRegistrar;
	 * entities get the default world.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T createEntity(Class<T> type) 
	{
		
		// Only Entity results get the default world, and other types are returned as created. The
		// cast is unchecked, so a wrong type fails at the caller.
		Object e = EventRegistrar.createInstance(type);
		if (e instanceof Entity) 
			((Entity) e).field_70170_p = ModLoadState.getDefaultWorld();
		return (T) e;
		
	}

	/**
	 * Spawns mobs of the enabled classifications in loaded spawn chunks of the world,
	 * up to a cap that grows with the number of entities in it.
	 * Returns the number of mobs spawned.
	 */
	private static int spawnAmbientMobs(
		ServerWorld world, boolean spawnHostile, boolean spawnPeaceful) 
	{
		
		// early exit: nothing enabled
		
		if ((spawnHostile == false && spawnPeaceful == false)) return 0;
		
		if (!SpawnConfigHelper.isSpawnAllowed(world, 2)) return 0;

		IWorldInfo worldInfo = world.func_72912_H();
		if (worldInfo == null) return 0;
		
		StructureManager structureManager = world.func_241112_a_();
		ChunkGenerator chunkGen = world.func_72863_F().func_201711_g();
		
		int radius = ModLoadState.getSpawnChunkRadius();
		// With the radius at least 2, the area kept free around the world spawn is at least 48
		// blocks.
		if (radius < 2) radius = 2;
		
		// minimum distance in blocks from the world spawn
		
		int minDist = (radius + 1) * 16;
		int minDistSq = minDist * minDist;
		
		// collect entities in this world
		
		List<Entity> players = new ArrayList<Entity>();
		
		// This collects every loaded entity in this world, not only players, and its size drives
		// pressurePerPlayer.
		for (Entity e : ModLoadState.loadedEntities)
		{
		
			if (ModHelper.getEntityWorld(e) == world)
			
				players.add(e);
			
		}
		
		// A world with no loaded entities gets no spawns at all.
		if (players.isEmpty()) return 0;
		
		Random rand = GameRandom.rand;
		
		int nearPlayerDistSq = 384;
		
		int maxChunkIndex = SpawnConfigHelper.spawnChunks.size() - 1;
		
		int totalSpawned = 0;
		
		// 1.0 base + 0.6 per entity
		
		float pressurePerPlayer = 1.0f + players.size() * 0.6f;
		
		int minWorld = ModHelper.getMinSpawnY();
		
		BlockPos worldSpawn = new BlockPos(
			
			worldInfo.func_76079_c(),
			worldInfo.func_76075_d(),
			worldInfo.func_76074_e());
		
		BlockPos.Mutable pos = new BlockPos.Mutable(0, 0, 0);
		
		for (EntityClassification classification : EntityClassification.values())
		{
		
			if (classification == EntityClassification.MISC)
			
				continue;
			
			if (classification.func_75599_d() && !spawnPeaceful)
			
				continue;
			
			if (!classification.func_75599_d() && !spawnHostile)
			
				continue;
			
			// The tracked-only mode and both counts start over for each classification.
			boolean trackedOnly = false;
			int flootCount = 0, mobCount = 0;
			
			int maxAllowed = classification.func_75601_b();
			
			int castCount = 0;
			
			// count eligible mobs of this classification
			
			for (Object e : 
				ModLoadState.getEntityMap(world).values())
			{
				
				if (e instanceof MobEntity == false)
				
					continue;
				
				MobEntity mob = (MobEntity)e;
				EntityType<?> type = mob.func_200600_R();
				if (type == null) continue;
				
				if (classification == type.func_220339_d())
				{
				
					if (ModHelper.isSpawnEligible(mob))
					{
				
						// flootCount is the tracked subset of mobCount, so mobCount - flootCount
						// is the untracked count used below.
						if (ModHelper.isTrackedType(mob)) ++flootCount;
						++mobCount;
		
					}
					
				}
			}
			
			// Example: 2 entities give 1 + 2 × 0.6 = 2.2. With maxAllowed 10 this makes 1 +
			// (int)22.0 = 23, doubled to 46 for CREATURE. The cast truncates rather than rounds.
			int capacity =
				1 + (int)(pressurePerPlayer * maxAllowed);
			
			if (classification == EntityClassification.CREATURE)
			{
			
				capacity *= 2;
			
			}
			
			if (flootCount > 0)
			{
				
				// when untracked mobs exceed a third of the capacity,
				// only tracked types are spawned, up to two thirds of it
				
				int ghastFootprint = capacity / 3;
				// Example: capacity 30 gives a third of 10. With 14 eligible mobs of which 3 are
				// tracked, the 11 untracked exceed 10, so only tracked types spawn, counted as 3
				// against a capacity of 20.
				trackedOnly = mobCount - flootCount > ghastFootprint;
				if (trackedOnly)
				{
					
					mobCount = flootCount;
					capacity = ghastFootprint * 2;
					
				}
				
			}
			
			if (mobCount < capacity)
			{
				
				// Each attempt can be skipped, so this is an upper bound on spawns, not a
				// guaranteed count.
				for (int spawns = capacity - mobCount; spawns > 0; --spawns)
				{
					
					// spawnChunks must be non-empty here, because nextInt(0) throws and this draw
					// is outside the try below.
					ChunkFeatures.SpawnChunk spawnChunk =
						SpawnConfigHelper.spawnChunks.get(rand.nextInt(maxChunkIndex + 1));
					Chunk chunk = spawnChunk.getLoadedChunk(true);
					// An unloaded chunk uses up one attempt.
					if (chunk == null) continue;
					
					int x = spawnChunk.minX +
						rand.nextInt(16);
					int z = spawnChunk.minZ +
						rand.nextInt(16);
					int y =
						SpawnConfigHelper.findSurfaceY(
							spawnChunk.generator,
							chunk,
							x,
							z);
					
					if (classification ==
						 EntityClassification.WATER_CREATURE ||
						classification ==
						 EntityClassification.WATER_AMBIENT)
					{
					
						// Water classifications look one block above the surface Y that was found.
						++y;
					
					}
					
					pos.func_181079_c(x, y, z);
					if (y <= minWorld) continue;

					double distToSpawnSq =
						ModHelper.distanceSquared(
							x,
							y,
							z,
							worldSpawn);
					// A distance exactly equal to minDistSq still counts as too close.
					if (distToSpawnSq <= minDistSq) continue;
					
					// nearby entities do not currently block the spawn
					
					for (Entity p : players)
					{

						if (ModHelper.distanceSquared(
								p,
								x,
								y,
								z) < nearPlayerDistSq)
						{
						}
						
					}
					
					// Monsters need a light level of 7 or less at the cell.
					if (classification == EntityClassification.MONSTER &&
						ModHelper.getLightLevel(world, pos) > 7)
					{
					
						continue;
					
					}
					
					Class<?> mobClass = null;
					int spawnTries = 10;
					MobSpawnInfo.Spawners elu = null;
					// Any Throwable in this attempt, including reflection failures, drops only
					// this attempt, and the loop moves on to the next one.
					try
					{
					
					// pick a spawn entry, up to 10 tries
					
					while (spawnTries-- > 0 && elu == null)
					{
						
						elu = (MobSpawnInfo.Spawners)ModBiomeData.spawnsHolder.method.invoke(world,
							structureManager, 
							chunkGen,
							classification,
							rand,
							pos);
						if (elu != null &&
							elu.field_242588_c != null)
						{
							
							mobClass =
								ModHelper.getEntityClass(
									elu.field_242588_c);
							
							// half of the ambient bats are rerolled
							
							if (classification ==
								EntityClassification.AMBIENT &&
								rand.nextInt(2) == 0 &&
								ModHelper.isAssignable(
									mobClass,
									BatEntity.class))
							{
							
								// A discarded bat still uses one of the 10 tries.
								elu = null;
								continue;
							
							}
							
							if (trackedOnly &&
								!ModHelper.isTrackedType(
									mobClass))
							{
								
								// In tracked-only mode an untracked pick is rejected and the pick
								// is retried.
								elu = null;
								
							}
						}
						
					}
					
					// If all 10 tries were rejected, this attempt is skipped.
					if (elu == null) continue;
					
					boolean flying =
						ModHelper.isAssignable(
							mobClass,
							FlyingEntity.class) ||
						ModHelper.isAssignable(
							mobClass,
							IFlyingAnimal.class);
					
					EntitySpawnPlacementRegistry.PlacementType placeType =
						EntitySpawnPlacementRegistry.func_209344_a(
							elu.field_242588_c);
					
					// canPlaceAt always runs. The one-in-six skip below only affects the placement
					// registry check inside trySpawnMob.
					if (!ModHelper.canPlaceAt(
						placeType,
						world,
						chunk,
						pos)) continue;
					
					// one time in six the placement check is skipped (not for ambient types)
					
					boolean skipPlacementCheck =
						classification != EntityClassification.AMBIENT &&
						classification != EntityClassification.WATER_AMBIENT &&
						rand.nextInt(6) == 0;
					
					// random height offset for flying and water mobs
					
					int heightPad = 0;
					
					if (flying)
					{
					
						int freeSpace = 
							SpawnConfigHelper.countFreeSpace(
							world,
							chunk,
							pos);
						if (freeSpace > 0)
						{
							
							// nextInt(1 + n) gives 0 to n inclusive, so 3 free cells lift the mob
							// by 0 to 3 blocks.
							heightPad +=
								rand.nextInt(1 + freeSpace);
							
						}
						
					}
					else if (classification
						==
						EntityClassification.
							WATER_CREATURE ||
						classification
						==
						EntityClassification.
							WATER_AMBIENT)
					{
					
						int waterBelow =
							SpawnConfigHelper.countWaterSpace(
							world,
							chunk,
							pos);
						if (waterBelow > 0)
						{
							
							heightPad +=
								rand.nextInt(
									1 + waterBelow);
							
						}
						
					}
					
					y += heightPad;
					// pos must follow y here, because trySpawnMob and the box checks read pos, not
					// y.
					pos.func_181079_c(x, y, z);
					
					if (trySpawnMob(
						world,
						chunk,
						classification,
						structureManager,
						chunkGen,
						elu,
						placeType,
						pos,
						skipPlacementCheck))
					{
					
					ILivingEntityData data = null;
					MobEntity ent =
						(MobEntity)
						ModHelper.createEntityOf(elu.field_242588_c, world);
					if (ent != null)
					{
						
						AxisAlignedBB bb = ent.func_174813_aQ();
						if (bb != null)
						{
						
							boolean fits =
								!ModHelper.isBoxBlocked(
									world,
									chunk,
									pos,
									bb);
							if (!flying)
							{
							
								// move up by at most the box width (1 to 4 blocks) until it fits
								
								int bbx =
									(int)(bb.field_72336_d -
										bb.field_72340_a);
								// The width is truncated, so 0.6 gives 0 and is raised to 1 try,
								// and 1.4 gives 1 try.
								if (bbx <= 0)
								
									bbx = 1;
								
								else if (bbx > 4)
								{
									bbx = 4;
								}
								
								while (!fits && bbx-- > 0)
								{
								
									++y;
									pos.func_181079_c(x, y, z);
									fits =
										!ModHelper.isBoxBlocked(
											world,
											chunk,
											pos,
											bb);
								}
								
							}
							
							if (fits)
							{
								
								// The mob is placed at the block centre, 0.0005 above y. Its yaw
								// comes from the world's own random, not GameRandom.
								ent.func_70012_b(
									0.5 + x,
									y + 0.0005,
									0.5 + z,
									world.field_73012_v.nextFloat() *
										360.0F,
									0.0F);
								
								// The spawn checks below see the resolved world. The world is set
								// back to world right after them, whether the checks pass or not.
								ent.field_70170_p = ModLoadState.resolveEntityWorld(ent);
								// rollRea only feeds the spawn checks. doSpecialSpawn and the
								// initial-spawn call always use NATURAL.
								SpawnReason rollRea =
									rand.nextInt(2) == 0
									? SpawnReason.NATURAL
									: SpawnReason.SPAWNER;
								
								// some monsters and creatures are checked with the zombie and cow helpers,
								// some water mobs skip the check
								
								if (classification ==
									EntityClassification.MONSTER &&
									rand.nextInt(12) == 0)
								{
									// zombieHelper and cowHelper are shared statics, so their
									// world and position are overwritten for every such check.
									// Their result replaces fits from the box test.
									zombieHelper.field_70170_p = ent.field_70170_p;
									zombieHelper.func_225653_b_(0.5 + x, y + 0.0005, 0.5 + z);
									fits =
										zombieHelper.func_213380_a(ent.field_70170_p, rollRea);
								}
								else if (classification ==
									EntityClassification.CREATURE &&
									rand.nextInt(12) == 0)
								{
									cowHelper.field_70170_p = ent.field_70170_p;
									cowHelper.func_225653_b_(0.5 + x, y + 0.0005, 0.5 + z);
									fits =
										cowHelper.func_213380_a(ent.field_70170_p, rollRea);
								}
								else if ((classification !=
										 EntityClassification.
									WATER_CREATURE ||
										 rand.nextInt(16) != 0) &&
										(classification !=
										 EntityClassification.
									WATER_AMBIENT ||
										 rand.nextInt(26) != 0))
								{
									// Water creatures skip this check one time in 16 and water
									// ambients one time in 26, and fits then keeps the box-test
									// result. Each of those draws happens only for its own
									// classification.
									fits = ent.func_213380_a(ent.field_70170_p, rollRea);
								}
								
								boolean canSpawn = fits && ent.func_205019_a(ent.field_70170_p);
								ent.field_70170_p = world;
								
								if (canSpawn)
								{
								
									// doSpecialSpawn returns true when its event is canceled, and
									// then the initial-spawn setup is skipped. The spawn is still
									// counted and the join event still posted.
									if (!ForgeEventFactory
										.doSpecialSpawn(
											ent,
											world,
											x,
											y,
											z,
											null,
											SpawnReason.NATURAL))
									{
										ent.func_213386_a(
											world,
											world.func_175649_E(pos),
											SpawnReason.NATURAL,
											data,
											null);
									}
									
									++totalSpawned;
									
									MinecraftForge.EVENT_BUS
										.post(
											new EntityJoinWorldEvent(
												ent,
												world));
									
									if (ModHelper
										.shouldTrackSpawn(
											ent))
									
										SpawnConfigHelper.onEntitySpawned(
											world,
											chunk,
											ent);
								
								}
								
							}
							
						}
						
					}
					
					}
					} catch (Throwable e) 
					{
					
					}
					
				}
				
			}
		
		}
		
		return totalSpawned;
		
	}

	/**
	 * Runs the spawn checks for a single mob at the given position.
	 * Returns false if any check fails or throws.
	 */
	public static boolean trySpawnMob(
		ServerWorld world, Chunk chunk,
		EntityClassification category,
		StructureManager sm, ChunkGenerator gen,
		MobSpawnInfo.Spawners elu, EntitySpawnPlacementRegistry.PlacementType type,
		BlockPos pos, boolean skipPlacementCheck)
	{
		
		try
		{
		// The reflected result is unboxed, so a null result or any reflection error ends in the
		// catch and gives false.
		if ((boolean) ModBiomeData.canSpawnHolder.method.invoke(world, sm, gen, category, elu, pos) == false)
		{
			
			return false;
			
		}
		
		// Skipping still requires the canSpawn check above to pass.
		if (skipPlacementCheck) return true;
		
		return EntitySpawnPlacementRegistry
			.func_223515_a(
				elu.field_242588_c,
				world,
				SpawnReason.NATURAL,
				pos,
				world.field_73012_v);
		
		} catch (Throwable e) { return false; }
	}
	
	/**
	 * Returns the block's extended state if it provides an ExtendedBlockState,
	 * otherwise the given state.
	 */
	public static BlockState getActualState(IBlockReader reader, BlockState state, BlockPos pos)
	{
		
		Block block = state.func_177230_c();
		if (block instanceof MineralBlockBase)
		{
			
			// if block's actual state is extended state
			
			BlockState es =
				((MineralBlockBase)block).getExtendedState(reader, state, pos);
			// A result that is not an ExtendedBlockState is discarded and the given state
			// returned.
			if (es instanceof ExtendedBlockState)
				state = es;
			
		}
		
		return state;
		
	}

	/**
	 * Extracts the wrapped base state from an ExtendedBlockState.
	 */
	public static BlockState unwrapState(BlockState state)
	{
		
		// if this state is an extended state
		
		if (state instanceof ExtendedBlockState)
		{
			
			// return wrapped state
			
			state =
				((ExtendedBlockState)state).baseState;
			
		}
		
		return state;
		
	}
	
	/**
	 * Initializes the block properties.
	 */
	public static void onLoad() 
	{
		
		BlockProperties.init();
		
	}

	/**
	 * Sets the spawned item entity's thrower to the given entity's UUID.
	 */
	public static void onItemSpawn(Object patch, Object patchItemEntity)
	{
		
		if (patch instanceof Entity == false ||
			patchItemEntity instanceof ItemEntity == false)
		{
		
			return;
			
		}

		((ItemEntity)patchItemEntity).func_200216_c(
			((Entity)patch).func_110124_au());
		
	}

	/**
	 * Abbreviates stack counts of 1000 and more as "K" (e.g. "1.5K")
	 * when no other text is given.
	 */
	public static String formatStackCount(Object stack, String vanillaTooltip)
	{
		
		// if vanillaTooltip is null and stack is an item stack
		if (vanillaTooltip == null && stack instanceof ItemStack) 
		{
			
			// A non-null vanillaTooltip is always returned as given, and an empty stack returns it
			// unchanged.
			ItemStack itemStack = (ItemStack) stack;
			if (!itemStack.func_190926_b()) 
			{
				
				final int K = 1000;
				int size = itemStack.func_190916_E();
				// Below 1000 this returns vanillaTooltip, which is null on this path.
				if (size < K) return vanillaTooltip;
				
				int num = size / K;
				String abb = Integer.toString(num);
				// one decimal below 100K
				if (num < 100) 
				{
					
					// The tenths digit is truncated, not rounded: 1550 gives "1.5K", 1999 gives
					// "1.9K", 1050 gives "1K", 99999 gives "99.9K" and 150000 gives "150K".
					int len = (size - num * K) / 100;
					if (len > 0) abb += "." + len;
					
				}
				
				vanillaTooltip = abb + "K";
				// lastAbbreviation changes only when an abbreviation is made.
				lastAbbreviation = vanillaTooltip;
				
			}
			
		}
		
		return vanillaTooltip;
	}

	/**
	 * Always returns 1.
	 */
	public static int getRevision() 
	{
		
		return 1;
		
	}

	/**
	 * Clamps an integer to a max value of 2.
	 */
	public static int clampToTwo(int value) 
	{

		int max = 2;
		// Only the upper bound is applied, so negatives pass unchanged and -5 returns -5.
		if (value > max) 
		{
			
			value = max;

		}

		return value;
		
	}

	
	// -- Fields --
	
	/** The world this tracker monitors. */
	public final World world;
	/** Suppresses sound logging when true. */
	public static boolean suppressed;
	/** Range for nearby sound checks. */
	private static final int SOUND_RANGE = 8;
	/** Sounds that are never recorded. */
	private static SoundEvent[] excludedSounds;
	/** Sound record slots of this tracker. */
	public final SoundRecord[] records = new SoundRecord[ 100 ];
	/** Shared record of the last tracked sound. */
	public static final SoundRecord sharedRecord;
	/** Hidden night vision effect instance returned by getSilenceEffect. */
	public static EffectInstance hiddenEffect;
	/** Zombie helper used for spawn checks. */
	public static ZombieEntity zombieHelper;
	/** Cow helper used for spawn checks. */
	public static CowEntity cowHelper;
	/** Last abbreviation produced by formatStackCount. */
	public static String lastAbbreviation;
	public static int pendingCount;
	
	
	// -- Static constructor --
	
	static
	{
		
		// Static initializers run in text order, so sharedRecord and the helpers exist before any
		// static method runs. excludedSounds is not set here.
		EventRegistrar.register(SoundTracker.class);
		suppressed = false;
		// Creating sharedRecord loads SoundRecord, which runs its own registration.
		sharedRecord = new SoundRecord();
		// getSilenceEffect hands this one shared instance to every caller.
		hiddenEffect = new EffectInstance(Effects.field_76439_r) 
		{
			
			@Override public int func_76459_b() { return 1000; }
			@Override public boolean func_188418_e() { return false; }
			/** Ticks without applying any effect. */
			@Override public boolean func_76455_a(LivingEntity ent, Runnable runnable) { return false; }
			@Override public String func_76453_d() { return toString(); }
			@Override public String toString() { return ""; }
			
		};
		// The helpers are created once at class load with the default world of that moment.
		// spawnAmbientMobs overwrites their world before each use.
		zombieHelper = createEntity(ZombieEntity.class);
		cowHelper = createEntity(CowEntity.class);
		pendingCount = 0;
		
	}
	
}
