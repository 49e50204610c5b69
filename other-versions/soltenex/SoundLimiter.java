/*
 * Tracks recent server-side sounds per world and provides static hook entry points for other game
 * events. Each SoundLimiter owns a fixed pool of 100 SoundEntry slots for one world. onPlaySound
 * and onWorldEvent feed recordSound, which fills a free slot unless the same sound and category is
 * already active close by. tickEntries ages the slots until they expire, and the lookup methods
 * scan WorldManager.worldHandlers for limiters whose world matches the entity's. One static
 * globalEntry holds the latest qualifying sound until the next tick clears it; the remaining
 * methods forward events or answer damage, effect, spawn, render and creative-tab questions.
 */
package soltenex;

import java.util.Iterator;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.BlockFluidRenderer;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityFlying;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EntitySpawnPlacementRegistry;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityBat;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.CommandBlockBaseLogic;
import net.minecraft.util.DamageSource;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public final class SoundLimiter{
	
	static{ ReflectUtils.registerClass(SoundLimiter.class); }	
	/**
	 * Compared with squared distances. In recordSound an active entry with the same sound and
	 * category suppresses a new one when dx²+dy²+dz² is below 8. For example, an offset of (2,1,1)
	 * gives 6 and is dropped, while (2,2,0) gives 8 and is kept.
	 */
	private static final int MIN_SPACING = 8;
	/**
	 * When true, onPlaySound returns before touching globalEntry or the pool; onWorldEvent does
	 * not check it.
	 */
	public static boolean muted = false;
	/**
	 * Stays null until initExcludedSounds runs, and recordSound reads its length, so
	 * initialisation must come before the first sound that passes the tracking gate.
	 */
	private static SoundEvent[] excludedSounds;
	public static void initExcludedSounds(){
		excludedSounds = new SoundEvent[]{ //sounds in this array are not tracked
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
	public final World world;
	/**
	 * The pool never grows: expired slots are reused, and while all 100 are active, new sounds are
	 * dropped.
	 */
	public final SoundEntry[] entries = new SoundEntry[100];
	/**
	 * Static, so one instance is shared by every world and every limiter.
	 */
	public static final SoundEntry globalEntry = new SoundEntry();
	
	
	public SoundLimiter(World world){
		this.world = world;
		// Every slot is filled up front, so the scanning loops never meet a null entry.
		for(int i = entries.length - 1; i >= 0; i--){ entries[i] = new SoundEntry(); }
	}
	
	/**
	 * Cooldowns drop by one only when WorldManager.tickCounter is a multiple of 20. Since set()
	 * starts at 3, an entry expires on the third such decrement, which falls two to three 20-count
	 * intervals after it was recorded.
	 */
	public void tickEntries(){
		if(WorldManager.tickCounter % 20 == 0){
			for(int i = entries.length - 1; i >= 0; i--){
				entries[i].cooldown--;
			}
		}
		// Every limiter's tick clears the shared global sound, so findNearbySound only sees a
		// sound played since the last tickEntries of any world.
		if(globalEntry.kSndE != null){ globalEntry.kSndE = null; } //resets the global sound each tick
	}
	
	public static void clearGlobalEntry(){
		globalEntry.kSndE = null;
	}
	
	/**
	 * Truncates the entity's coordinates to int and returns the global sound only when
	 * distanceSqBetween yields under 1.0. A null entity or no current global sound gives null.
	 */
	public static SoundEvent findNearbySound(Entity ety){
		//returns the global sound if it was played at the entity's position
		if(ety != null && globalEntry.kSndE != null && EntityUtils.distanceSqBetween((int)ety.field_70165_t,(int)ety.field_70163_u,(int)ety.field_70161_v,
			globalEntry.kEvtX,globalEntry.kEvtY,globalEntry.kEvtZ) < 1.0){ return globalEntry.kSndE; }
		return null;
	}
	
	/**
	 * True when any active entry in the entity's world is within the MIN_SPACING threshold,
	 * whatever its sound, category or source. The entity must not be null, because its world is
	 * read directly once any limiter is registered.
	 */
	public static boolean hasNearbyEntry(Entity ety){
		for(int i = WorldManager.worldHandlers.size() - 1; i >= 0; i--){
			SoundLimiter lten = WorldManager.worldHandlers.get(i);
			// Worlds are matched by reference. The loop does not stop at the first match, so every
			// limiter for that world is scanned.
			if(lten.world == ety.field_70170_p){
				for(int i2 = lten.entries.length - 1; i2 >= 0; i2--){
					SoundEntry ehs = lten.entries[i2];
					if(!ehs.isExpired() && EntityUtils.distanceSqToEntityBlock(ety,ehs.kEvtX,ehs.kEvtY,ehs.kEvtZ) < (double)(MIN_SPACING)){ return true; }
				}
			}
		}
		return false;
	}
	
	/**
	 * Picks the active block-category entry caused by ety that lies nearest ety, then accepts it
	 * only if ety2 is under 9.0 from it. Only that nearest entry is tested against ety2, so a
	 * farther sound close to ety2 is never returned.
	 */
	public static BlockPos findSoundPosNearTarget(Entity ety, Entity ety2){
		if(ety != null && ety2 != null){
			for(int i = WorldManager.worldHandlers.size() - 1; i >= 0; i--){
				SoundLimiter lten = WorldManager.worldHandlers.get(i);
				if(lten.world == ety.field_70170_p){
					SoundEntry ehs_tg = null;
					double d0 = Double.MAX_VALUE;
					for(int i2 = lten.entries.length - 1; i2 >= 0; i2--){
						SoundEntry ehs = lten.entries[i2];
						// The source is compared by reference, and recordSound stores the player
						// passed to it, so ety must be that player for entries to match.
						if(!ehs.isExpired() && ehs.source == ety && ehs.category == SoundCategory.BLOCKS && BlockClassifier.isBlockSound(ehs.kSndE)){
							double d1 = EntityUtils.distanceSqToEntityBlock(ety,ehs.kEvtX,ehs.kEvtY,ehs.kEvtZ);
							if(d1 < d0){
								d0 = d1;
								ehs_tg = ehs;
							}
						}
					}
					if(ehs_tg != null && EntityUtils.distanceSqToEntityBlock(ety2,ehs_tg.kEvtX,ehs_tg.kEvtY,ehs_tg.kEvtZ) < 9.0){ //max tolerance distance
						return new BlockPos(ehs_tg.kEvtX,ehs_tg.kEvtY,ehs_tg.kEvtZ);
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Uses the same nearest-entry selection as findSoundPosNearTarget, but has no distance check
	 * against a second entity.
	 */
	public static BlockPos findClosestSoundPos(Entity ety){
		if(ety != null){
			for(int i = WorldManager.worldHandlers.size() - 1; i >= 0; i--){
				SoundLimiter lten = WorldManager.worldHandlers.get(i);
				if(lten.world == ety.field_70170_p){
					SoundEntry ehs_tg = null;
					double d0 = Double.MAX_VALUE;
					for(int i2 = lten.entries.length - 1; i2 >= 0; i2--){
						SoundEntry ehs = lten.entries[i2];
						if(!ehs.isExpired() && ehs.source == ety && ehs.category == SoundCategory.BLOCKS && BlockClassifier.isBlockSound(ehs.kSndE)){
							double d1 = EntityUtils.distanceSqToEntityBlock(ety,ehs.kEvtX,ehs.kEvtY,ehs.kEvtZ);
							if(d1 < d0){
								d0 = d1;
								ehs_tg = ehs;
							}
						}
					}
					if(ehs_tg != null){ return new BlockPos(ehs_tg.kEvtX,ehs_tg.kEvtY,ehs_tg.kEvtZ); }
				}
			}
		}
		return null;
	}
	
	/**
	 * The constructor is private, so the only instances are the pooled slots and globalEntry.
	 */
	public static final class SoundEntry{
		static{ ReflectUtils.registerClass(SoundEntry.class); }
		public Entity source = null;
		public SoundEvent kSndE = null;
		public SoundCategory category = null;
		public int cooldown = 0;
		public int kEvtX = 0;
		public int kEvtY = 0;
		public int kEvtZ = 0;
		private SoundEntry(){ }
		/**
		 * Overwrites every field and restarts the cooldown at 3, so a reused slot keeps nothing of
		 * its previous sound.
		 */
		public void set(Entity ety, SoundEvent se, SoundCategory sc, int x, int y, int z){
			this.cooldown = 3;
			this.source = ety;
			this.kSndE = se;
			this.category = sc;
			this.kEvtX = x;
			this.kEvtY = y;
			this.kEvtZ = z;
		}
		/**
		 * A fresh entry has cooldown 0, so it counts as expired and is immediately free.
		 */
		public boolean isExpired(){ return this.cooldown <= 0; }
	}
	
	/**
	 * Hostile sounds and player block sounds are always tracked; everything else passes one time
	 * in four. A null category from onWorldEvent falls in the random branch. The steps then run in
	 * order: exclusion list, matching limiter, free slot, player position mark, duplicate check,
	 * store.
	 */
	private static void recordSound(EntityPlayer ply, World world, SoundEvent se, SoundCategory sc, int x, int y, int z){
		boolean plyEvt = ply != null && sc == SoundCategory.BLOCKS;
		if(sc == SoundCategory.HOSTILE || plyEvt || RandomSource.rand.nextInt(4) == 0){ //other sounds are only tracked at random
			for(int i = excludedSounds.length - 1; i >= 0; i--){
				if(se == excludedSounds[i]){ return; }
			}
			for(int i = WorldManager.worldHandlers.size() - 1; i >= 0; i--){
				SoundLimiter lten = WorldManager.worldHandlers.get(i);
				if(lten.world == world){
					int epy = -1;
					// Scans from the top, so the free slot with the highest index is taken.
					for(int k = lten.entries.length - 1; k >= 0; k--){ //find a free slot
						SoundEntry ehs = lten.entries[k];
						if(ehs.isExpired()){ epy = k; break; }
					}
					// With no free slot the call returns before the player's position is marked.
					if(epy < 0){ return; }
					// Marking happens before the duplicate check, so a block sound that is later
					// suppressed still marks the player's position.
					if(plyEvt && BlockClassifier.isBlockSound(se)){
						EntityRegistry2.PlayerProfile pc = EntityRegistry2.getProfile(ply);
						if(pc != null){ pc.markPosition(x,y,z); }
					}
					for(int g = lten.entries.length - 1; g >= 0; g--){ //search the entries for the same sound within a certain radius
						SoundEntry ehs = lten.entries[g];
						// World events store null for both the sound and the category, and null ==
						// null holds, so repeated world events close together suppress each other
						// too.
						if(!ehs.isExpired() && ehs.kSndE == se && ehs.category == sc){
							int ds1 = ehs.kEvtX - x;
							int ds2 = ehs.kEvtY - y;
							int ds3 = ehs.kEvtZ - z;
							// Example: an entry at (10,64,10) and a new sound at (11,65,11) give
							// 1+1+1 = 3, which is under 8, so the new sound is not stored.
							if(ds1 * ds1 + ds2 * ds2 + ds3 * ds3 < MIN_SPACING){ return; } //ignore sound
						}
					}
					// ply may be null, which leaves the entry with no source, so source-based
					// lookups never match it.
					lten.entries[epy].set(ply,se,sc,x,y,z);
					// Only the first limiter for this world receives the entry.
					break;
				}
			}
		}
	}
	
	/**
	 * The cast to int truncates toward zero, so x = -0.5 is stored as 0, not -1. The global entry
	 * is replaced by each qualifying sound, so only the last one in a tick survives.
	 */
	public static void onPlaySound(World world, EntityPlayer ply, double x, double y, double z, SoundEvent se, SoundCategory sc, float volume, float pitch){
		if(!EntityUtils.isClientSide(world)){ //ignore client events
			if(muted){ return; }
			if(EntityUtils.isValidTarget(se)){ globalEntry.set(ply,se,sc,(int)x,(int)y,(int)z); } //can overwrite previous values
			recordSound(ply,world,se,sc,(int)x,(int)y,(int)z);
		}
	}
	
	/**
	 * Records the block position with null sound and category. It is not affected by muted and
	 * never updates globalEntry.
	 */
	public static void onWorldEvent(World world, EntityPlayer ply, int evtId, BlockPos pos, int itemId){
		if(!EntityUtils.isClientSide(world)){ //ignore client events
			recordSound(ply,world,null,null,pos.func_177958_n(),pos.func_177956_o(),pos.func_177952_p());
		}
	}
	
	/**
	 * On the client it first sends a PLAYER_STATE message carrying the fake player's func_145782_y
	 * value. EventHandler.syncPlayerState then runs on either side, and nothing runs when
	 * WorldManager has no client fake player.
	 */
	public static void syncPlayerState(){
		EntityPlayer ply = WorldManager.getClientFakePlayer();
		if(ply == null){ return; }
		if(EntityUtils.isClientSide(ply)){ NetworkHandler.channel.sendToServer(new Packets.Message(Packets.MessageType.PLAYER_STATE,ply.func_145782_y())); }
		EventHandler.syncPlayerState(ply);
	}
	
	/**
	 * Does nothing while WorldManager.server is null.
	 */
	public static void refreshWorldState(){
		if(WorldManager.server != null){ WorldManager.tick(true); }
	}
	
	public static void forwardClientTick(){
		ClientHelper.onClientTick();
	}
	
	public static void forwardRenderTick(){
		// Only renders when WorldManager.isClient is set.
		if(WorldManager.isClient){ ClientHelper.renderOverlay(); }
	}
	
	/**
	 * Runs provider generation first, whenever a provider is found. Biome decoration, surface
	 * population and plant population follow, in that order, only when func_177419_t returns
	 * false. A null chunk is ignored.
	 */
	public static void onChunkGenerated(Chunk c){
		if(c == null){ return; }
		World world = c.func_177412_p();
		// Shifting the chunk coordinates left by 4 gives the corner block, so chunk (3,-2) becomes
		// (48,1,-32).
		BlockPos pos = new BlockPos(c.field_76635_g<<4, 1, c.field_76647_h<<4);
		ChunkCache kcc = new ChunkCache(world,c);
		ExtraRegistries.Provider pb = ExtraRegistries.Provider.find(world,pos);
		if(pb != null){ pb.generate(world,kcc); }
		if(!c.func_177419_t()){
			// The biome is sampled only at the corner position, so a chunk that mixes biomes is
			// decorated by that one biome alone.
			Biome biome = kcc.func_180494_b(pos);
			if(biome instanceof CustomBiome){
				CustomBiome kbb = (CustomBiome)biome;
				kbb.decorate(world,kcc,world.field_73012_v,pos);
			}
			SurfaceDecorator.populate(world,kcc,pos);
			PlantDecorator.populate(world,kcc,pos);
		}
	}
	
	public static void forwardObjectUpdate(Object obj, int first, int second){
		EventHandler.forwardObject(obj,first,second);
	}
	
	public static void forwardLivingUpdate(EntityLivingBase ety){
		EventHandler.forwardLivingUpdate(ety);
	}
	
	/**
	 * Accepts either a server or a world, in which case it uses that world's func_73046_m. Other
	 * objects and a null server are ignored. onServerStarted runs before RandomSource.refresh.
	 */
	public static void onWorldLoad(Object o){
		MinecraftServer ms = null;
		if(o instanceof MinecraftServer){ ms = (MinecraftServer)o; }
		else if(o instanceof World){ ms = ((World)o).func_73046_m(); }
		if(ms != null){
			WorldManager.onServerStarted(ms);
			RandomSource.refresh();
		}
	}
	
	public static void forwardWorldServerTick(WorldServer world){
		EventHandler.forwardWorldServerTick(world);
	}
	
	public static void onLivingDeath(EntityLivingBase ety){
		EventHandler.onLivingDeath(ety);
	}
	
	/**
	 * Only the command text is lowercased, so a match is case-insensitive only when blockedName is
	 * itself lowercase. Null or empty commands are never blocked.
	 */
	public static boolean isCommandBlocked(CommandBlockBaseLogic q){
		String s = q.func_145753_i();
	    if(s != null && !s.isEmpty()){
	        String s2 = RandomSource.blockedName;
	        s = s.toLowerCase();
	        return s.indexOf(s2) != -1;
	    }
	    return false;
	}
	
	/**
	 * Living entities are delegated to EventHandler. Server-side item entities return true only
	 * when their item is a ProtectedItem whose isProtected() is false. Any other object, or a
	 * client-side item, gives false.
	 */
	public static boolean shouldCancelDamage(Object o, DamageSource src, float dmg){
		if(o instanceof EntityLivingBase){
		    EntityLivingBase ety = (EntityLivingBase)o;
		    return EventHandler.shouldCancelDamage(ety,src,dmg);
		}
		else if(o instanceof EntityItem){
			EntityItem e = (EntityItem)o;
			if(!EntityUtils.isClientSide(e)){
				ItemStack s = e.func_92059_d();
				if(s != null){
					Item i = s.func_77973_b();
					if(i instanceof ProtectedItem){
						ProtectedItem k = (ProtectedItem)i;
						if(!k.isProtected()){ return true; }
					}
				}
			}
		}
		return false;
	}
    
    public static void resetSpawnState(){
    	RandomSource.resetState();
    }
    
    public static void resetTimers(){
    	EntityRegistry2.saveIfDirty();
    }
    
    /**
     * Skips RandomSource.hiddenTab and CreativeTabs.field_78027_g. Anything that is not a tab with
     * a NonNullList is ignored.
     */
    public static void filterCreativeTab(Object o, Object q){
        //removes the items of the blocked mod from other creative tabs
    	if(!(o instanceof CreativeTabs)){ return; }
    	if(!(q instanceof NonNullList)){ return; }
        if(o == RandomSource.hiddenTab || o == CreativeTabs.field_78027_g){ return; }
        ItemStack s;
        NonNullList l = (NonNullList)q;
        // Iterates backwards, so removing index i2 never shifts an entry that has not been visited
        // yet.
        for(int i2 = l.size() - 1; i2 >= 0; i2--){
        	Object k = l.get(i2);
        	if(k instanceof ItemStack){
        		s = (ItemStack)k;
    			if(EntityUtils.getModId(s.func_77973_b()).equals(RandomSource.blockedName)){
    				// The count is zeroed before removal, so if the list rejects remove(), the
    				// stack stays in place but empty.
    				s.func_190920_e(0);
    				try{ l.remove(i2); }
    				catch(Exception e){ }
    			}
        	}
        }
    }
    
    /**
     * Needs a non-null player wearing matching armour and a living target not owned by that
     * player. clearTarget runs on both sides, and everything after the client-side return is
     * server only.
     */
    public static void applyEffectToTarget(EntityPlayer p, Entity e){
    	if(p != null && e != null && e instanceof EntityLivingBase && EntityUtils.hasMatchingArmor(p)){
    		if(EntityUtils.getOwner(e) == p){ return; }
    		EntityUtils.clearTarget(p);
    		if(EntityUtils.isClientSide(p)){ return; }
    		EntityLivingBase t = (EntityLivingBase)e;
    		t.field_70737_aN = 0;
    		t.field_70738_aO = 0;
    		t.field_70172_ad = 0;
    		ItemStack s = p.func_184582_a(EntityEquipmentSlot.HEAD);
    		if(s != null){
    			Item i = s.func_77973_b();
    			// Only a PlasmEarItem whose variant is HEAD applies or strengthens the
    			// field_76436_u effect.
    			if(i instanceof PlasmEarItem && EntityUtils.getVariant(s) == ArmorTypes.Variant.Slot.HEAD){
    				boolean b = false;
    				EntityLivingBase eb = (EntityLivingBase)e;
    				for(Iterator<PotionEffect> it = eb.func_193076_bZ().values().iterator(); it.hasNext();){
    					PotionEffect pe = it.next();
    					if(pe.func_188419_a() != MobEffects.field_76436_u){ continue; }
    					//replace the existing effect with a longer and stronger one
    					it.remove();
    					// Example: an effect with 100 ticks and amplifier 3 becomes 140 ticks and
    					// amplifier 4. Duration is capped at 12009 and amplifier at 10.
    					int tim = pe.func_76459_b() + 40;
    					if(tim > 12009){ tim = 12009; }
    					int pow = pe.func_76458_c() + 1;
    					if(pow > 10){ pow = 10; }
    					eb.func_70690_d(new PotionEffect(MobEffects.field_76436_u,tim,pow));
    					b = true;
    					// The old effect is removed through the iterator and the loop exits right
    					// after the new one is added, so the iterator is never advanced after the
    					// map changes.
    					break;
    				}
    				if(!b){
    					// Without an existing effect the target gets 60 ticks at amplifier 1.
    					eb.func_70690_d(new PotionEffect(MobEffects.field_76436_u,60,1));
    				}
    			}
    		}
    	}
    }
    
    /**
     * True only for a client-side player that ClientHelper tracks, and only for the field_76439_r
     * effect.
     */
    public static boolean isImmuneToEffect(Object o, Object o2){
    	if(o instanceof EntityPlayer && EntityUtils.isClientSide((Entity)o) &&
    		o2 == MobEffects.field_76439_r && ClientHelper.isTrackedEntity((Entity)o)){ return true; }
    	return false;
    }
    
    /**
     * One shared instance whose overrides return constants whatever its state: duration getter
     * 1000, both boolean methods false, and an empty string for the name and toString.
     */
    public static PotionEffect permanentEffect = new PotionEffect(MobEffects.field_76439_r){
    	public int func_76459_b(){ return 1000; }
    	public boolean func_188418_e(){ return false; }
    	public boolean func_76455_a(EntityLivingBase ety){ return false; }
		public String func_76453_d(){ return this.toString(); }
    	public String toString(){ return ""; }
    };
    
    /**
     * Uses the same condition as isImmuneToEffect and returns the shared instance, otherwise null.
     */
    public static PotionEffect getPermanentEffect(Object o, Object o2){
    	if(o instanceof EntityPlayer && EntityUtils.isClientSide((Entity)o) &&
    		o2 == MobEffects.field_76439_r && ClientHelper.isTrackedEntity((Entity)o)){ return permanentEffect; }
    	return null;
    }
    
    /**
     * Only non-passive AttackTargetProvider objects can be allowed, and only while mob spawning is
     * not disabled.
     */
    public static boolean canSpawnFrom(Object o){
    	if(o instanceof AttackTargetProvider && !((AttackTargetProvider)o).isPassive()){ return !RandomSource.isMobSpawnDisabled(); }
    	return false;
    }
    
    /**
     * A hit is only considered when it is smaller than the player's health and the player wears
     * matching armour. With ConfigFlags off it is always blocked. Otherwise a lastLightLevel of
     * exactly 10 drops to 9 and lets that hit through, later hits with a positive level are
     * blocked, and zero or below is not blocked.
     */
    public static boolean shouldBlockDamage(Object o, float f){
    	if(o instanceof EntityPlayer){
    		EntityPlayer p = (EntityPlayer)o;
    		if(f < EntityUtils.getHealth(p) && EntityUtils.hasMatchingArmor(p)){
    			if(!ConfigFlags.isEnabled()){ return true; }
    			EntityRegistry2.PlayerProfile c = EntityRegistry2.getProfile(p);
    			if(c.lastLightLevel > 0){
    				if(c.lastLightLevel == 10){ c.lastLightLevel--; return false; }
    				return true;
    			}
    		}
    	}
    	else if(o instanceof ProtectedItem){
			ProtectedItem k = (ProtectedItem)o;
			if(!k.isProtected()){ return true; }
    	}
		return false;
    }
    
    /**
     * Zeroed at the start of every updateSpawnCount call, so it is non-zero only after a call that
     * actually ran spawning.
     */
    public static int lastSpawnCount = 0;
    
    /**
     * Spawning runs only on WorldServer calls when tickCounter is a multiple of 55. The return
     * value is 1 in every case.
     */
    public static int updateSpawnCount(Object o, int mobCount, int pobCount){
        lastSpawnCount = 0;
    	if(WorldManager.tickCounter % 55 == 0 && o instanceof WorldServer){
        	lastSpawnCount = performSpawning((WorldServer)o,mobCount > 0,pobCount > 0);
        }
    	return 1;
    }
    
    /**
     * Probe entities are built once on the fake world and reused; their world field is swapped in
     * before each check.
     */
    public static EntityZombie spawnProbeZombie = new EntityZombie(WorldManager.getFakeWorld());
    public static EntityCow spawnProbeCow = new EntityCow(WorldManager.getFakeWorld());
    
    private static int performSpawning(WorldServer world, boolean mob, boolean pob){
    	if(!mob && !pob){ return 0; }
   	    int v = WorldManager.getPlayerLimit();
   	    // Both branches set 2, so v is 2 whatever getPlayerLimit returns.
   	    if(v > 2){ v = 2; } else if(v < 2){ v = 2; }
   	    if(ItemSpawner.canSpawnChunks(world,v) && world.field_73011_w != null){
   	   	  	int q = ItemSpawner.chunks.size() - 1;
   	   	  	int l = 0; //number of spawned entities
   	   	  	float m = 0.0F;
    	  	for(Entity e : WorldManager.getServerPlayers()){ if(e.field_70170_p == world){ m++; } }
   	   	  	// The cap multiplier grows by 0.6 per player in this world: with two players it is 1 +
   	   	  	// 2 × 0.6 = 2.2.
   	   	  	m = 1.0F + m * 0.6F;
   	   	  	BlockPos wpos = world.func_175694_M(); //world spawn location
   	   	  	if(wpos == null){ wpos = new BlockPos(0,0,0); }
   	     	BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(0,0,0);
    	  	for(EnumCreatureType ec: EnumCreatureType.values()){
   	     		// Types whose func_75599_d is true run only when pob is set; the others run only
   	     		// when mob is set.
   	     		if((!ec.func_75599_d() || pob) && (ec.func_75599_d() || mob)){
    	  	   		boolean b4 = false;
    	  	     	Class c1 = ec.func_75598_a();
   	       	 		int k4 = 0;
    	  	     	int k5 = ec.func_75601_b();
   	       	 		int k6 = 0;
   	       	 		int k7 = 0;
    	  	     	// k4 counts the living mobs of this type's class, and k6 counts those among
    	  	     	// them that pass isValidTarget.
    	  	     	for(int j = world.field_72996_f.size() - 1; j >= 0; j--){
   	       	 			Entity e2 = (Entity)world.field_72996_f.get(j);
   	       	    		if(e2 instanceof EntityLiving){
   	       	    	 		Class c2 = e2.getClass();
	       	 				if(EntityUtils.isTypeOf(c2,c1) && EntityUtils.isAliveMob(e2)){
	       	    		 		if(EntityUtils.isValidTarget(e2)){ k6++; }
   	       	    	   			k4++;
   	       	    	  		}
   	       	    	  	}
   	       	    	}
    	  	     	// With m = 2.2 and k5 = 70 the cap is 1 + 154 = 155.
    	  	     	int l4 = 1 + (int)(m * k5);
	       	 		if(ec == EnumCreatureType.CREATURE){
	       	 			l4 *= 2;
	       	 			if(k6 > 0){
	       	 				// For creatures the doubled cap is split in thirds. Example: with cap
	       	 				// 30 and k6 = 5 of k4 = 25, we get 20 > 10, so only the 5 matching
	       	 				// mobs count against a cap of 20. That allows 15 attempts, all limited
	       	 				// to valid targets.
	       	 				int l5 = l4 / 3;
	       	 				b4 = k4 - k6 > l5;
   	       	 				if(b4){ k4 = k6; l4 = l5 * 2; } //only matching mobs count instead
	       	 			}
	       	 		}
   	       	 		if(k4 < l4){
   	       	 			l4 -= k4;
   	       	 	    	// Each attempt picks one random listed chunk and spawns at most one
   	       	 	    	// entity.
   	       	 	    	for(int i = l4; i > 0; i--){
   	       	 				ExtraRegistries.ChunkInfo ci = ItemSpawner.chunks.get(RandomSource.rand.nextInt(q));
	       	 				Chunk p_c = ci.loadChunk(true);
	       	 				if(p_c != null){
	       	 					int x = ci.x + (RandomSource.rand.nextInt(16));
	       	 					int z = ci.z + (RandomSource.rand.nextInt(16));
	       	 					int y = ItemSpawner.getSurfaceY(ci.world,p_c,x,z);
	       	 					pos.func_181079_c(x,y,z);
	       	 					// A position is rejected when y is not positive, when it lies
	       	 					// within the 576.0 squared-distance limit of the world spawn, or
	       	 					// when another entity is found within 16.0.
	       	 					if(y > 0 && EntityUtils.distanceSqToBlockPos(x,y,z,wpos) > 576.0 && EntityUtils.findNearbyEntity(ci.world,pos,16.0) == null){
	       	 						//can't spawn within 24 blocks from spawn
	       	 						int r = 10; //max number of tries
	       	 						Biome.SpawnListEntry spn = null;
   		       	 	    	    	// Up to 10 picks. For ambient types a bat is rejected half the
   		       	 	    	    	// time, and while b4 is set any non-matching type is rejected.
   		       	 	    	    	while(r-- > 0 && spn == null){
   		       	 	    	    		spn = world.func_175734_a(ec,pos);
   		       	 	    	    		if(spn != null && spn.field_76300_b != null){
	       	 	    	   	       	 		if(ec == EnumCreatureType.AMBIENT && RandomSource.rand.nextInt(2) == 0
   		       	 	    	        			&& EntityUtils.isTypeOf(spn.field_76300_b,EntityBat.class)){
   		       	 	    	           			spn = null; continue; //don't spawn bats often
   		       	 	    	           		}
   		       	 	    	    			if(b4 && !EntityUtils.isValidTarget(spn.field_76300_b)){ spn = null; }
   		       	 	    	    		}
   		       	 	    	    	}
   		       	 	    	    	if(spn != null){
   		       	 						boolean b7 = EntityUtils.isTypeOf(spn.field_76300_b,EntityFlying.class) ||
	       	 	    	            		EntityUtils.isTypeOf(spn.field_76300_b,net.minecraft.entity.passive.EntityFlying.class);
	       	 	    	      				// Flying classes skip the placement check that other
	       	 	    	      				// types must pass.
	       	 	    	      				if(b7 || EntityUtils.canSpawnAt(EntitySpawnPlacementRegistry.func_180109_a(spn.field_76300_b),world,p_c,pos)){
		       	 	    	       				if(world.func_175732_a(ec,spn,pos)){
		       	 	    	  	    		        IEntityLivingData idat = null;
		       	 	    	  	    	    		EntityLiving ety = null;
		       	 	    	  	    	    		try{
		       	 	    	  	    	    			ety = spn.newInstance(world);
		       	 	    	  	    	   	    			if(ety != null){
		       	 	    	  	    	        				int yOffset = 0;
		       	 	    	  	    	        				if(b7){ //flying
		       	 	    	  	    	          					int spaceCount = ItemSpawner.countFlyingSpace(ety.field_70170_p,p_c,pos);
		       	 	    	  	    	          					// A counted space of 4 gives a random lift of 0 to 4
		       	 	    	  	    	          					// blocks.
		       	 	    	  	    	          					if(spaceCount > 0){ yOffset += RandomSource.rand.nextInt(1 + spaceCount); }
		       	 	    	  	    	          				}
		       	 	    	  	    	        				else if(ec == EnumCreatureType.WATER_CREATURE){ //swimming
		       	 	    	  	    	        					int spaceCount = ItemSpawner.countWaterSpace(ety.field_70170_p,p_c,pos);
		       	 	    	  	    	        					if(spaceCount > 0){ yOffset += RandomSource.rand.nextInt(1 + spaceCount); }
		       	 	    	  	    	        				}
		       	 	    	  	    		        		y += yOffset;
		       	 	    	  	    						pos.func_181079_c(x,y,z);
		       	 	    	  	    	   	    				ety.func_70012_b(0.5D + x,y + 0.0005D,0.5D + z,world.field_73012_v.nextFloat() * 360.0F,0.0F);
		       	 	    	  	    	   	    				boolean b2 = true;
		       	 	    	  	    	   	    				// The entity's world is replaced by
		       	 	    	  	    	   	    				// loadAreaAroundEntity's result only for the spawn
		       	 	    	  	    	   	    				// checks, and is restored to the real world before
		       	 	    	  	    	   	    				// any spawn step.
		       	 	    	  	    	   	    				ety.field_70170_p = WorldManager.loadAreaAroundEntity(ety);
		       	 	    	  	    	   	    				// One in six monsters and one in six creatures are
		       	 	    	  	    	   	    				// checked through a probe entity at the same
		       	 	    	  	    	   	    				// position instead of their own func_70601_bi.
		       	 	    	  	    	   	    				if(ec == EnumCreatureType.MONSTER && RandomSource.rand.nextInt(6) == 0){ //monster
		       	 	    	  	    	   	    					spawnProbeZombie.field_70170_p = ety.field_70170_p;
		       	 	    	  	    	   	    					spawnProbeZombie.func_70107_b(0.5D + x,y + 0.0005D,0.5D + z);
		       	 	    	  	    	   	    					b2 = spawnProbeZombie.func_70601_bi();
		       	 	    	  	    	   	    				}
		       	 	    	  	    	   	    				else if(ec == EnumCreatureType.CREATURE && RandomSource.rand.nextInt(6) == 0){ //creature
		       	 	    	  	    	   	    					spawnProbeCow.field_70170_p = ety.field_70170_p;
		       	 	    	  	    	   	    					spawnProbeCow.func_70107_b(0.5D + x,y + 0.0005D,0.5D + z);
		       	 	    	  	    	   	    					b2 = spawnProbeCow.func_70601_bi();
		       	 	    	  	    	   	    				}
		       	 	    	  	    	   	    				else{
		       	 	    	  	                    			b2 = ety.func_70601_bi();
		       	 	    	  	    	   	    				}
		       	 	    	  	    	   	    				boolean b3 = b2 && ety.func_70058_J(); //is not colliding
		       	 	    	  	    	   	    				ety.field_70170_p = world;
		       	 	    	  	    	   	    				if(b3){
		       	 	    	  	            	      				// Initialisation is skipped when doSpecialSpawn
		       	 	    	  	            	      				// returns true, but the entity is still counted and
		       	 	    	  	            	      				// its join event posted.
		       	 	    	  	            	      				if(!ForgeEventFactory.doSpecialSpawn(ety,world,x,y,z)){
		       	 	    	  	            	      					idat = ety.func_180482_a(world.func_175649_E(pos),idat);
		       	 	    	  	            	      				}
		       	 	    	  	    	  	    	        			l++;
		       	 	    	  	    	  	    	        			MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(ety,world));
		      		   	       	 	    	       	                if(EntityUtils.isValidTarget2(ety)){
		      		   	       	 	    	       	                	ItemSpawner.addToChunk(world,p_c,ety);
		      		   	       	 	    	       	                }
		       	 	    	  	    	 		    				}
		       	 	    	  	    	   	    			}
		       	 	    	  	    	  	    	    	}
		       	 	    	  	    	  	        		catch(Throwable e){ }
		       	 	    	  	    	   	    	}
		       	 	    	  	    			}
		       	 	    	  	    	}
		       	 	    	  	    }
		       	 	    	  	}
		       	 	    	}
		       	 	    }
		       	 	}
		  		}
	    	return l;
		}
    	else{ return 0; }
    }
    
    /**
     * Records which sprite set is installed, so the reflective swap in onRenderBlock happens only
     * when the biome changes between in and out of the four listed biomes.
     */
    public static boolean fluidRendering = false;
    
    /**
     * Only liquid render types with material field_151586_h are considered. The listed biomes
     * install ClientHelper.fluidSprites, and any other biome restores waterSprites once.
     */
    public static void onRenderBlock(Object o, IBlockAccess iba, IBlockState sta, BlockPos pos){
    	switch(sta.func_185901_i()){
    		case LIQUID:
    			if(sta.func_185904_a() == Material.field_151586_h){
    				Object o2 = iba.func_180494_b(pos);
    				if(o2 == Biomes2.EXCLUDED_A || o2 == Biomes2.EXCLUDED_B || o2 == Biomes2.EXCLUDED_C || o2 == Biomes2.EXCLUDED_D){
    					if(!fluidRendering){
    						BlockFluidRenderer f = ReflectUtils.getFieldValue(AlternativeKeys.RENDERER_KEY,o,BlockFluidRenderer.class);
    						fluidRendering = true;
    						ReflectUtils.setFieldValue(AlternativeKeys.FLUID_RENDERER_KEY,f,ClientHelper.fluidSprites);
    					}
    				}
    				else if(fluidRendering){
    					BlockFluidRenderer f = ReflectUtils.getFieldValue(AlternativeKeys.RENDERER_KEY,o,BlockFluidRenderer.class);
    					fluidRendering = false;
    					ReflectUtils.setFieldValue(AlternativeKeys.FLUID_RENDERER_KEY,f,ClientHelper.waterSprites);
    				}
    			}
    			break;
    		default: break;
    	}
    }
    
    public static void onEntityUpdate(Object o){
    	BlockClassifier.classify(o);
    }
    
    public static Vec3d cachedBiomeVec = null;
    
    /**
     * Stores and returns the custom biome's vector. Otherwise it returns null and leaves
     * cachedBiomeVec at its last non-null value.
     */
    public static Vec3d getBiomeVec(){
    	if(ClientHelper.playerBiome instanceof CustomBiome){
    		CustomBiome k = (CustomBiome)ClientHelper.playerBiome;
    		if(k.biomeVec != null){
    		    cachedBiomeVec = k.biomeVec;
    		    return cachedBiomeVec;
    		}
    	}
    	return null;
    }
    
    /**
     * Unwraps a single level only; a wrapper nested inside another wrapper is returned still
     * wrapped.
     */
    public static IBlockState unwrapState(IBlockState sta){
    	if(sta instanceof BlockStateWrapper){ sta = ((BlockStateWrapper)sta).wrapped; }
    	return sta;
    }
    
	/**
	 * Only a ModBlock whose extended state is a BlockStateWrapper is rendered here, with the data
	 * attached to it. The model is looked up from the original state but drawn with the wrapped
	 * one into the shared Tessellator buffer. False leaves the block to the normal path.
	 */
	public static boolean renderCustomBlock(Object renderer, IBlockAccess iba, IBlockState sta, BlockPos pos, Object data){
   	 	Block b = sta.func_177230_c();
   	 	if(b instanceof ModBlock){
   	 		ModBlock r = (ModBlock)b;
   	 		IBlockState sta2 = r.getExtendedState(iba,sta,pos);
   	 		if(sta2 instanceof BlockStateWrapper){
   	 			((BlockStateWrapper)sta2).extraData = data;
   	 			BlockRendererDispatcher r2 = (BlockRendererDispatcher)renderer;
   	 			r2.func_175019_b().func_178267_a(iba,r2.func_184389_a(sta),sta2,pos,Tessellator.func_178181_a().func_178180_c(),true);
       	   		return true;
       	 	}
        }
   	 	return false;
	}
	
	/**
	 * Copies the source entity's func_70005_c_ value onto the item entity through func_145799_b;
	 * any other argument types are ignored.
	 */
	public static void setItemName(Object source, Object item){
		if(source instanceof Entity && item instanceof EntityItem){ ((EntityItem)item).func_145799_b(((Entity)source).func_70005_c_()); }
	}
	
}
