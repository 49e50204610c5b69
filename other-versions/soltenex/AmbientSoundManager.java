/*
 * Records recent server-side sounds per world so that other code can ask whether something was
 * heard nearby, and also carries static hooks for chunk population, damage and hit blocking,
 * creative-tab filtering, a helmet poison effect, a custom mob-spawning pass and fluid-renderer
 * swapping. Each world has one manager, found in ModState.managers, with 100 reusable SoundRecord
 * slots; playSound and onBlockEvent write into a free slot through recordBlock, and tick ages the
 * slots so they expire and become free again. A single static diamondRec holds the latest passive
 * sound, and tick clears it on its next call. initExcludedSounds must run before the first sound
 * is recorded, because recordBlock reads excludedSounds without a null check. Most other static
 * methods take Object arguments, check the type with instanceof, and then either delegate or
 * return a default.
 */
package soltenex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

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
import net.minecraft.util.math.AxisAlignedBB;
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

/**
 * The static query methods scan ModState.managers from the end and use only the managers whose
 * world is the entity's world. Records from other worlds are never matched.
 */
public final class AmbientSoundManager {

    static {
        ModRegistry.register(AmbientSoundManager.class);
    }

    /**
     * A mutable slot that is reused instead of reallocated. A record whose ticksLeft is zero or
     * less counts as expired, and recordBlock treats it as free.
     */
    public static final class SoundRecord {
        
        static {
            ModRegistry.register(SoundRecord.class);
        }
        
        /**
         * The player passed to recordBlock, which may be null. findRecordPos matches on this
         * reference.
         */
        public Entity entity = null;
        public SoundEvent kSndE = null;
        public SoundCategory category = null;
        /**
         * Starts at 0, so a newly built record is already expired and free to use.
         */
        public int ticksLeft = 0;
        public int kEvtX = 0;
        public int kEvtY = 0;
        public int kEvtZ = 0;

        private SoundRecord() {
        }

        /**
         * Resets ticksLeft to 3, so the record stays live for three aging passes of tick and
         * expires on the third.
         */
        public void set(Entity entity, SoundEvent kSndE, SoundCategory category, int kEvtX, int kEvtY, int kEvtZ) {
            this.ticksLeft = 3;
            this.entity = entity;
            this.kSndE = kSndE;
            this.category = category;
            this.kEvtX = kEvtX;
            this.kEvtY = kEvtY;
            this.kEvtZ = kEvtZ;
        }
        
        public boolean isExpired() {
            return this.ticksLeft <= 0;
        }
    }
    
    /**
     * While true, playSound returns straight away, so neither the slots nor diamondRec are
     * updated.
     */
    public static boolean suppressed = false; 

    /**
     * Used as the match distance in hasNearbyRecord and findRecordPos, and as the population
     * radius in populateChunk. The distances come from CollisionUtil.distanceTo.
     */
    private static final int RADIUS = 8;
    public final World world;
    /**
     * Fixed at 100 slots. When all slots are live, new sounds are dropped rather than overwriting
     * old ones.
     */
    public final SoundRecord[] records = new SoundRecord[100];
    /**
     * Static and shared by every world. It holds only the latest passive sound, and any manager's
     * tick clears it.
     */
    public static final SoundRecord diamondRec = new SoundRecord();
    
    /**
     * Stays null until initExcludedSounds runs.
     */
    private static SoundEvent[] excludedSounds;

    /**
     * Fills every slot, so code that reads records never sees a null entry.
     */
    public AmbientSoundManager(World world) {
        this.world = world;
        for (int i = records.length - 1; i >= 0; i--)
            records[i] = new SoundRecord();
    }
    
    // ages every record once per second
    public void tick() {
    	// Ages the slots only on calls where ModState.tickCount is a multiple of 20. A record set
    	// with ticksLeft 3 therefore expires after three such calls. Unused slots keep counting
    	// down below zero and stay expired.
    	if (ModState.tickCount % 20 == 0) {
		    for (int i = records.length - 1; i >= 0; i--)
		        records[i].ticksLeft--;
    	}
    	// Clears the global record on every call. A passive sound is only visible to
    	// getGlobalSound until the next tick of any manager.
    	if (diamondRec.kSndE != null)
    		diamondRec.kSndE = null;
    }
    
	public static void clearGlobalRecord() {
		diamondRec.kSndE = null;
	}

	/**
	 * Returns the current passive sound only when the entity's truncated position lies within a
	 * distanceTo of less than 1 of where the sound was recorded. Otherwise, or when there is no
	 * sound, it returns null.
	 */
	public static SoundEvent getGlobalSound(Entity e) {
		if (e != null)
			if (diamondRec.kSndE != null)
				if (CollisionUtil.distanceTo((int) e.field_70165_t, (int) e.field_70163_u, (int) e.field_70161_v, diamondRec.kEvtX, diamondRec.kEvtY, diamondRec.kEvtZ) < 1)
					return diamondRec.kSndE;
		return null;
    }

    /**
     * True as soon as any unexpired record in the entity's world lies within RADIUS (8) of it.
     * Records are not filtered by sound or category.
     */
    public static boolean hasNearbyRecord(Entity entity) {
        for (int i = ModState.managers.size() - 1; i >= 0; i--) {
            AmbientSoundManager manager = ModState.managers.get(i);
            if (manager.world == entity.field_70170_p)
                for (int j = manager.records.length - 1; j >= 0; j--) {
                    SoundRecord r = manager.records[j];
                    if (!r.isExpired())
                        if (CollisionUtil.distanceTo(entity, r.kEvtX, r.kEvtY, r.kEvtZ) < RADIUS)
                            return true;
                }
        }
        return false;
    }

    /**
     * Among unexpired BLOCKS-category flora records caused by src, picks the one closest to src.
     * Its block position is returned only if player is within RADIUS + 1 (9) of it; otherwise the
     * loop moves on to any other manager for the same world.
     */
    public static BlockPos findRecordPos(Entity src, Entity player) {
        if (src != null)
            if (player != null)
                for (int i = ModState.managers.size() - 1; i >= 0; i--) {
                    AmbientSoundManager manager = ModState.managers.get(i);
                    if (manager.world == src.field_70170_p) {
                        double dist = Double.MAX_VALUE;
                        SoundRecord closest = null;
                        for (int j = manager.records.length - 1; j >= 0; j--) {
                            SoundRecord r = manager.records[j];
                            if (!r.isExpired() && r.entity == src)
                            if (r.category == SoundCategory.BLOCKS)
                            if (FloraBlocks.isFlora(r.kSndE)) {
                                double d = CollisionUtil.distanceTo(src, r.kEvtX, r.kEvtY, r.kEvtZ);
                                // The comparison is strict, so on equal distances the record found
                                // first in the descending scan is kept.
                                if (d < dist) {
                                    dist = d;
                                    closest = r;
                                }
                            }
                        }
                        if (closest != null) {
                            if (CollisionUtil.distanceTo(player, closest.kEvtX, closest.kEvtY, closest.kEvtZ) < RADIUS + 1)
                                return new BlockPos(closest.kEvtX, closest.kEvtY, closest.kEvtZ);
                        }
                    }
                }
        return null;
    }

    /**
     * Uses the same selection as the two-argument overload but skips the player-distance check, so
     * it returns the closest matching record in src's world wherever it is.
     */
    public static BlockPos findRecordPos(Entity src) {
        if (src != null)
            for (int i = ModState.managers.size() - 1; i >= 0; i--) {
                AmbientSoundManager manager = ModState.managers.get(i);
                if (manager.world == src.field_70170_p) {
                    double dist = Double.MAX_VALUE;
                    SoundRecord closest = null;
                    for (int j = manager.records.length - 1; j >= 0; j--) {
                        SoundRecord r = manager.records[j];
                        if (!r.isExpired() && r.entity == src)
                        if (r.category == SoundCategory.BLOCKS)
                        if (FloraBlocks.isFlora(r.kSndE)) {
                            double d = CollisionUtil.distanceTo(src, r.kEvtX, r.kEvtY, r.kEvtZ);
                            if (d < dist) {
                                dist = d;
                                closest = r;
                            }
                        }
                    }
                    if (closest != null) {
                        return new BlockPos(closest.kEvtX, closest.kEvtY, closest.kEvtZ);
                    }
                }
            }
        return null;
    }

    // stores the sound in a free slot unless a matching record is already close by
    private static void recordBlock(EntityPlayer player, World world, SoundEvent t, SoundCategory c, int x, int y, int z) {
            
                // pb marks a block sound caused by a known player. Such sounds, like HOSTILE ones,
                // skip the random sampling below.
                boolean pb = player != null && c == SoundCategory.BLOCKS;
            
		        // Any other sound is kept only when nextInt(4) returns 0, so about one in four is
		        // recorded and the rest are dropped here.
		        if (c != SoundCategory.HOSTILE)
		        if (pb == false)
		        if (Textures.rand.nextInt(4) != 0)
	                    return;

            // Compares by reference, so only the exact SoundEvent instances listed in
            // initExcludedSounds are dropped.
            for (int i = excludedSounds.length - 1; i >= 0; i--)
                if (t == excludedSounds[i]) return;
            
            for (int i = ModState.managers.size() - 1; i >= 0; i--) {
                AmbientSoundManager manager = ModState.managers.get(i);
                if (manager.world == world) {
                    // Takes the highest-index expired slot. When every slot is live, the method
                    // returns and the sound is lost.
                    int index = -1;
                    for (int j = manager.records.length - 1; j >= 0; j--) {
                        if (manager.records[j].isExpired()) {
                            index = j;
                            break;
                        }
                    }
                    if (index < 0) 
                        return;

                    // A player's flora block sound goes into that player's data before the
                    // duplicate check below. The player data is therefore updated even when no new
                    // slot is written.
                    if (pb)
                    if (FloraBlocks.isFlora(t)) {
	                    NbtHelper.PlayerData pd = NbtHelper.getPlayerData(player);
	                    if (pd != null)
	                    pd.recordSound(x, y, z);
	                }
                    
	        		for (int j = manager.records.length - 1; j >= 0; j--) {
	        			SoundRecord sr = manager.records[j];
	        			if (sr.isExpired() == false)
	        			if (sr.kSndE == t)
	        			if (sr.category == c) {
	        				int difx = sr.kEvtX - x;
	        				int dify = sr.kEvtY - y;
	        				int difz = sr.kEvtZ - z;

	        				// Treats the sound as a duplicate when an unexpired record with the
	        				// same sound and category lies at a squared offset below 8. An offset
	        				// of (2,1,1) gives 6 and is suppressed, while (2,2,0) gives 8 and is
	        				// stored.
	        				if (difx * difx + dify * dify + difz * difz < 8) {
	        					return;
	        				}
	        			}
	        		}
                    
                    // Writing the record also resets its lifetime to 3.
                    manager.records[index].set(player, t, c, x, y, z);
                    
                    // Only the first manager whose world matches is used, so each sound fills at
                    // most one slot.
                    return;
                }
            }
    }
    
    /**
     * Runs only on the server and only while suppressed is false. The last two arguments are not
     * used.
     */
    public static void playSound(World world, EntityPlayer player, double x, double y, double z, SoundEvent t, SoundCategory c, float is_b, float f1) {
        if (CollisionUtil.isRemote(world)) 
            return;
        
        if (suppressed)
        	return;
        
        // Passive sounds are copied into the shared global record, in addition to the per-world
        // slot below.
        if (CollisionUtil.isPassive(t))
        	diamondRec.set(player, t, c, (int) x, (int) y, (int) z);
        
        // The (int) casts truncate toward zero rather than flooring. For example, x = -3.7 is
        // stored as -3, not -4.
        recordBlock(player, world, t, c, (int) x, (int) y, (int) z);
    }
    
    /**
     * Passes a null sound and a null category. Such events always go through the one-in-four
     * sampling and are stored with no sound, so the flora and category checks in findRecordPos
     * will not match them.
     */
    public static void onBlockEvent(World world, EntityPlayer player, int i, BlockPos pos, int j) {
        if (CollisionUtil.isRemote(world)) 
            return;
        
        recordBlock(player, world, null, null, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

	/**
	 * A single shared instance of the field_76439_r effect. getAmbientEffect returns it, with
	 * func_76459_b fixed at 1000 and func_76453_d returning toString().
	 */
	public static PotionEffect quietEffect = new PotionEffect(MobEffects.field_76439_r) {

		@Override
		public int func_76459_b()
		{
			return 1000;
		}

		public boolean func_188418_e()
		{
			return false;
		}
		
	    public boolean func_76455_a(EntityLivingBase p_76455_1_) {
	        return false;
	    }
	    
	    public String func_76453_d() {
	        return this.toString();
	    }

	    @Override
	    public String toString() {
	        return "";
	    }

	};

    /**
     * Does nothing without a client player. It sends a PLAYER_SYNC packet carrying the player's
     * func_145782_y only when CollisionUtil.isRemote reports the player as remote, then always
     * runs the local sync in KemonoEventHandler.
     */
    public static void syncClientPlayer() {
        EntityPlayer player = ModState.getClientPlayer();
        if (player == null)
            return;
        if (CollisionUtil.isRemote(player))
            ModNetwork.channel.sendToServer(new ModPacket.Message(ModPacket.Type.PLAYER_SYNC, player.func_145782_y()));
        KemonoEventHandler.syncClientPlayer(player);
    }
	
    /**
     * Only raises the flag. flushPendingSync performs the work later and does not lower the flag
     * itself.
     */
    public static void requestSync() {
        ModState.setNeedsSync(true);
    }

    
    /**
     * Must run before any sound is recorded, since recordBlock loops over this array. Calling it
     * again replaces the array.
     */
    public static void initExcludedSounds() {
	    excludedSounds = new SoundEvent[] {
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
    
    public static int spawnedCount = 0;
    /**
     * Created when the class is loaded, so the world each template is given is whatever
     * ModState.getServerWorld returns at that moment. spawnForWorld reuses these templates for
     * placement checks.
     */
    public static EntityZombie zombie = createTemplate(EntityZombie.class);
    public static EntityCow cow = createTemplate(EntityCow.class);
    public static boolean renderingFluid = false;
    public static Vec3d lastSpawnVec;
	public static String lastCountText;

	public static void onClientSetup() {
		ClientHooks.reset();
	}
    
	public static void flushPendingSync() {
        if (ModState.needsSync)
        	ClientHooks.flush();
	}

    /**
     * Skips chunks for which func_177419_t is true. The other chunks go through the NBT
     * population, the positional decorator, the mod biome's own decoration and flora generation,
     * in that order.
     */
    public static void populateChunk(Chunk chunk) {
    	if (chunk.func_177419_t())
    		return;
    	
    	final int r = RADIUS;
    	// Shifting by 4 turns chunk coordinates into block coordinates. For example, chunk 3
    	// starts at block 48.
    	final int chunkx = chunk.field_76635_g << 4;
    	final int chunkz = chunk.field_76647_h << 4;

        World world = chunk.func_177412_p();
        
        BlockPos pos = new BlockPos(chunkx, 1, chunkz);

        GenContext block = new GenContext(world, chunk);
        
        // The centre at the corner plus 8, with radius 8, covers the chunk's 16 blocks on each
        // axis.
        NbtHelper.populate(block, chunkx + r, chunkz + r, r);

        ChunkGen.Decorator d = ChunkGen.Decorator.forPos(world, pos);
	    if (d != null)
	    d.decorate(world, block);

	    Biome biome = block.func_180494_b(pos);
        if (biome instanceof ModBiome) {
            ((ModBiome) biome).decorate(world, block, Textures.rand, pos);
        }
        FloraGen.generate(world, block, pos);
        // Set after every populated chunk. It is never cleared here.
        ChunkGen.chunkGenerated = true;
    }

    public static void drawCreativeBackground(Object rawTab, int width, int height) {
    	KemonoEventHandler.drawCreativeBackground(rawTab, width, height);
    }

    public static void tickLiving(EntityLivingBase entity) {
    	KemonoEventHandler.tickLiving(entity);
    }
    
    /**
     * Accepts a server, or a world from which the server is taken through func_73046_m. When
     * neither gives a server, nothing starts. Textures.init runs only after
     * ModState.onServerStart.
     */
    public static void onServerAvailable(Object arg) {
    	MinecraftServer server = null;
    	
    	if (arg instanceof MinecraftServer)
    		server = (MinecraftServer) arg;
        else if (arg instanceof World)
        	server = ((World) arg).func_73046_m();
        
        if (server != null) {
	        ModState.onServerStart(server);
	        Textures.init();
        }
    }
    
    public static void tickWorld(WorldServer world) {
    	KemonoEventHandler.tickWorld(world);
    }
    
    public static void updatePlayerHelmet(EntityLivingBase entityliving) {
    	KemonoEventHandler.updatePlayerHelmet(entityliving);
    }

	/**
	 * Matches when the sender's lower-cased name contains Textures.modId anywhere. A null or empty
	 * name gives false.
	 */
	public static boolean isModCommand(CommandBlockBaseLogic sender) {
		String name = sender.func_145753_i();
		if (name != null && name.isEmpty() == false) {
			return name.toLowerCase().indexOf(Textures.modId) != -1;
		}
	    return false;
	}

	/**
	 * Entities with health are decided by KemonoEventHandler. A dropped item is blocked only on
	 * the server, and only when it holds an EnchantableItem whose enchantment is not disabled.
	 * Everything else returns false.
	 */
	public static boolean isDamageBlocked(Object obj, DamageSource source, float amount) {
		if (obj instanceof EntityLivingBase)
			return KemonoEventHandler.isDamageBlocked((EntityLivingBase) obj, source, amount);
		else if (obj instanceof EntityItem) {
			EntityItem ei = (EntityItem) obj;
			if (CollisionUtil.isRemote(ei) == false) {
				ItemStack stack = ei.func_92059_d();
				if (stack != null) {
					Item item = stack.func_77973_b();
					if (item instanceof EnchantableItem) { 
						EnchantableItem ench = (EnchantableItem) item;
						if (ench.isEnchantDisabled() == false)	
							return true;
					}
				}
			}
		}
		
		return false;
	}
	
	public static void resetCaches() {
		Textures.reset();
	}

	public static void clearNbt() {
		NbtHelper.clear();
	}
	
	@SuppressWarnings("unchecked")
	public static void removeModItems(Object rawTab, Object rawList) {
		if (rawTab instanceof CreativeTabs == false)
			return;
		if (rawList instanceof NonNullList<?> == false)
			return;
        CreativeTabs tab = (CreativeTabs)rawTab;
        NonNullList<ItemStack> list = (NonNullList<ItemStack>) rawList;
        
        if (tab != Textures.modTab && tab != CreativeTabs.field_78027_g) {
	        // Walks backwards so that removing index i does not shift entries still to be visited.
	        for (int i = list.size() - 1; i >= 0; i--) {
	            Object item = list.get(i);
	            if (item instanceof ItemStack) {
	                ItemStack itemStack = (ItemStack) item;
	                Item iobj = itemStack.func_77973_b();
	                if (CollisionUtil.getRegistryKey(iobj).equals(Textures.modId)) {
	                    CollisionUtil.markRemoved(itemStack);
	                    // If the list refuses removal, the exception is ignored and the stack
	                    // stays in the list, even though markRemoved has already been called on
	                    // it.
	                    try {
	                        list.remove(i);
	                    } catch (Exception e) {
	                    }
	                }
	            }
	        }
        }
	}

	/**
	 * Returns early for a missing or non-living attacker, an inactive player, or an attacker whose
	 * associated player is this same player. resetTimer runs on both sides, but the changes to the
	 * attacker and the poison happen only on the server.
	 */
	public static void applyHelmetEffect(EntityPlayer player, Entity attacker) {
        if (player == null)
            return;
        if (attacker == null)
        	return;
        if (attacker instanceof EntityLivingBase == false)
        	return;

        if (CollisionUtil.isActive(player) == false)
        	return;
        
        Entity owner = CollisionUtil.getAssociatedPlayer(attacker);
        if (owner == player)
            return;

        CollisionUtil.resetTimer(player);

        if (CollisionUtil.isRemote(player))
        	return;

        EntityLivingBase attackingEntity = (EntityLivingBase) attacker;
        // Sets three fields of the attacker to zero before the helmet check, so this happens for
        // every qualifying hit even without a PRIMARY helmet.
        attackingEntity.field_70737_aN = 0;
        attackingEntity.field_70738_aO = 0;
        attackingEntity.field_70172_ad = 0;

        ItemStack helmet = player.func_184582_a(EntityEquipmentSlot.HEAD);
        if (helmet != null && helmet.func_77973_b() instanceof HelmetItem) {
            if (CollisionUtil.getHelmetType(helmet) == HelmetTypes.Kind.Tier.PRIMARY) {
                {
                    // stacks poison on the attacker, up to a fixed cap
                    boolean found = false;
                    EntityLivingBase ele = (EntityLivingBase) attackingEntity;
                    for (Iterator<?> it = ele.func_193076_bZ().values().iterator(); it.hasNext();) {
                        PotionEffect pe = (PotionEffect) it.next();
                        if (pe.func_188419_a() == MobEffects.field_76436_u) {
                            it.remove();
                            // Each hit extends the attacker's existing poison by 40 ticks, up to
                            // 12009, and raises its amplifier by one, up to 10. For example,
                            // duration 100 at amplifier 2 becomes 140 at amplifier 3.
                            int dur = (pe.func_76459_b() + 40);
                            if (dur > 12009)
                                dur = 12009;
                            int amp = (pe.func_76458_c() + 1);
                            if (amp > 10)
                                amp = 10;
                            ele.func_70690_d(new PotionEffect(MobEffects.field_76436_u, dur, amp));
                            found = true;
                            // Stops as soon as the poison has been replaced, so the iterator is
                            // not advanced after func_70690_d may have changed the same
                            // collection.
                            break;
                        }
                    }
                    // An attacker with no poison yet receives 60 ticks at amplifier 1.
                    if (!found)
                    ele.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 60, 1));
                }
            }
        }

        return;
    }

	/**
	 * Uses the same four conditions as getAmbientEffect, so the two agree: true here exactly when
	 * getAmbientEffect returns quietEffect.
	 */
	public static boolean hasAmbientEffect(Object pl, Object potion) {
        if (pl instanceof EntityPlayer)
        	if (CollisionUtil.isActive((Entity) pl))
		        if (potion == MobEffects.field_76439_r)
		        if (ClientHooks.hasTrait((Entity) pl)) {
		        	return true;
		        }
        return false;
    }
	
	public static PotionEffect getAmbientEffect(Object pl, Object potion) {
        if (pl instanceof EntityPlayer)
        	if (CollisionUtil.isActive((Entity) pl))
		        if (potion == MobEffects.field_76439_r)
		        if (ClientHooks.hasTrait((Entity) pl)) {
		        	return quietEffect;
		        }
        return null;
    }

	/**
	 * True only for a tile that is not invalid, and only when Textures reports the client side.
	 */
	public static boolean isActiveTile(Object te) {
		if (te instanceof TileEntityBase) {
			TileEntityBase tem = (TileEntityBase) te;
			if (tem.isInvalid() == false)
				  return Textures.isServerSide() == false;
		}
		return false;
	}
    
    /**
     * For a player, a hit of at least the health threshold always lands. Below the threshold, an
     * active player is always protected while ConfigFlags is disabled; otherwise the cooldown
     * decides. For an EnchantableItem, the hit is blocked unless its enchantment is disabled.
     */
    public static boolean shouldBlockHit(Object obj, float amount) {
        if (obj instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) obj;
            
            if (amount >= CollisionUtil.getHealthThreshold(player)) 
                return false;
            
            if (CollisionUtil.isActive(player)) {
	            if (ConfigFlags.isEnabled() == false) 
	                return true;
	            

	            NbtHelper.PlayerData data = NbtHelper.getPlayerData(player);
	            
	            // A cooldown of exactly 10 lets one hit through and drops to 9, so later hits are
	            // blocked while the cooldown stays above zero. A cooldown of 0 or less never
	            // blocks.
	            if (data.cooldown > 0) {
	                if (data.cooldown != 10)
	                	return true;
	                
            		data.cooldown--;
	            }
            }
        }
        else if (obj instanceof EnchantableItem) {
            EnchantableItem item = (EnchantableItem) obj;
                return item.isEnchantDisabled() == false; 
        }
        return false;
    }

    /**
     * Spawns only when ModState.spawnPending is set and w is a WorldServer. It then runs once over
     * every server world and clears the flag. v1 > 0 enables passive spawning and v2 > 0 enables
     * hostile spawning.
     */
    public static int countSpawned(Object w, int v1, int v2) {
        int sum = 0;
        if (ModState.spawnPending) {
            if (w instanceof WorldServer) {
            	for (Object obj : ModState.worlds) {
            		if (obj instanceof WorldServer) {
                        sum += spawnForWorld((WorldServer) obj, v1 > 0, v2 > 0);
            		}
            	}
                ModState.spawnPending = false;
            }
        }
        // When no pass ran, spawnedCount is reset to 0.
        spawnedCount = sum;
        // Always returns 1; the number of spawned mobs goes into spawnedCount.
        return 1;
    }
	
	@SuppressWarnings("unchecked")
    private static <T> T createTemplate(Class<T> c) {
        Object t = ModRegistry.newInstance(c);
        if (t instanceof Entity) {
            ((Entity) t).field_70170_p = ModState.getServerWorld();
        }
        return (T) t;
    }

    /**
     * Returns how many mobs were spawned in this world, or 0 when both kinds are disabled,
     * spawning is not enabled for the world, or the world has no field_73011_w.
     */
    private static int spawnForWorld(WorldServer world, boolean pas, boolean hos) {

        if (pas || hos)
        if (WorldSpawner.isSpawnEnabled(world, 2))
        if (world.field_73011_w != null)
        {
            // Clamps the chunk radius to at least 2, adds 1, converts it to blocks and squares it.
            // For example, 4 becomes 5, then 80, then 6400, which is compared directly against the
            // distanceTo result from the world spawn.
            int radius = ModState.getSpawnRadiusChunks();
            if (radius < 2) radius = 2;
            radius++;
            int rr = radius * 16;
            rr *= rr;

            List<Entity> elist = new ArrayList<Entity>();
            for (Entity e : ModState.entities) {
                if (CollisionUtil.getWorld(e) == world)
                    elist.add(e);
            }

            // Without any tracked entity in this world, nothing spawns.
            if (elist.isEmpty())
                return 0;

            Random rand = Textures.rand;
            int count = 0;
            int chunks = WorldSpawner.chunkTickets.size();
            int cradius = 384;

            // rand.nextInt(index) later draws from 0 to chunks - 2, so the last chunk ticket is
            // never chosen.
            int index = chunks - 1;
            // The cap grows with the number of tracked entities. For example, 3 entities give 1 +
            // 1.8 = 2.8.
            float f = 1.0F + elist.size() * 0.6F;
            int ymin = CollisionUtil.getMinSpawnY();

            BlockPos spawn = world.func_175694_M();

            if (spawn == null)
                spawn = new BlockPos(0, 0, 0);

            {
	            BlockPos.MutableBlockPos blockPos = new BlockPos.MutableBlockPos(0, 0, 0);
	            // A type whose func_75599_d is true runs only when hostile spawning is enabled,
	            // and a type whose func_75599_d is false runs only when passive spawning is
	            // enabled.
	            for (EnumCreatureType enumcreaturetype : EnumCreatureType.values())
	                if (!enumcreaturetype.func_75599_d() || hos)
	                    if (enumcreaturetype.func_75599_d() || pas)
	                    {
	                        int mobcap = 0;
	                        Class<?> entry = enumcreaturetype.func_75598_a();
	                        
	                        int limit = enumcreaturetype.func_75601_b();
	                        int total = 0;
	                        int animals = 0;
	                        int monsters = 0;
	                        
	                        // Counts the living entities already in the world that are assignable
	                        // to this type's class and pass isValidSpawn. Passive ones are also
	                        // counted separately as animals.
	                        for (int i = world.field_72996_f.size() - 1; i >= 0; i--) {
	                            Entity entity = ((Entity) world.field_72996_f.get(i));
	                            if (entity instanceof EntityLiving) {
	                            	if (CollisionUtil.isAssignable(entity.getClass(), entry)) {
	                            		if (CollisionUtil.isValidSpawn(entity)) {
		                                    if (CollisionUtil.isPassive( entity))
		                                        animals++;
		                                    
	                                        total++;
	                            		}
	                            	}
	                            }
	                        }
	                        
	                        // With f = 2.8 and a type limit of 10, the cap is (int) 28 + 1 = 29,
	                        // which CREATURE doubles to 58.
	                        mobcap = (int)(f * limit) + 1;
	                        if (enumcreaturetype == EnumCreatureType.CREATURE)
	                            mobcap *= 2;

	                        // too many non-passive creatures: only passive ones may spawn
	                        boolean animalOnly = false;
	                        int cap2 = mobcap;
	                        // With mobcap 58, cap2 is 19. If there are 40 creatures of which 15
	                        // are passive, the 25 others exceed 19. Only passive entries are then
	                        // accepted, the count becomes 15, and the cap becomes 38, giving 23
	                        // attempts.
	                        if (enumcreaturetype == EnumCreatureType.CREATURE && animals > 0) {
	                            cap2 /= 3;
	                            if (total - animals > cap2) {
	                                animalOnly = true;
	                                total = animals;
	                                mobcap = cap2 * 2;
	                            }
	                        }
	                        if (total < mobcap) {
	                            // Makes one attempt per missing mob. Attempts that fail are not
	                            // retried.
	                            for (int r = mobcap - total; r > 0; r--) {
	                                ChunkGen.ChunkRef ref = WorldSpawner.chunkTickets.get(rand.nextInt(index));
	                                Chunk chunk = ref.getChunk(true);
	                                if (chunk != null) {
	                                    int xp = ref.chunkX + rand.nextInt(16);
	                                    int zp = ref.chunkZ + rand.nextInt(16);
	                                    int yp = WorldSpawner.getSurfaceY(world, chunk, xp, zp);
	                                    blockPos.func_181079_c(xp, yp, zp);
	                                    
	                                    // A spot must lie above the minimum spawn height and
	                                    // farther than rr from the world spawn point.
	                                    if (yp > ymin)
	                                    if (CollisionUtil.distanceTo(xp, yp, zp, spawn) > rr) {
		                                    // the result of this check is not used
		                                    for (final Entity target : (List<Entity>) elist) {
		                                    	if (CollisionUtil.distanceTo(target, xp, yp, zp) < cradius) {
		                                    	}
	                                        }
		                                    // Monsters also need a light level of 7 or less at the
		                                    // spot.
		                                    if (enumcreaturetype != EnumCreatureType.MONSTER
		                                    		|| CollisionUtil.getLightLevel(world, chunk, blockPos) <= 7) {
			                                        Biome.SpawnListEntry biome = null;
			                                        // Tries up to 10 times to get a spawn entry from the
			                                        // world. An attempt is rejected when it returns
			                                        // null, when an AMBIENT bat loses a coin flip, or
			                                        // when a non-passive entry comes up while only
			                                        // passive spawns are allowed.
			                                        for (int i1 = 10; i1 > 0 && biome == null; i1--) {
			                                            biome = world.func_175734_a(enumcreaturetype, blockPos);
			                                            if (biome == null || biome.field_76300_b == null)
			                                                continue;
			                                            
			                                            if (enumcreaturetype == EnumCreatureType.AMBIENT)
			                                            if (rand.nextInt(2) == 0)
			                                            if (CollisionUtil.isAssignable(biome.field_76300_b, EntityBat.class)) {
			                                                biome = null;
			                                                continue;
			                                            }

			                                            if (animalOnly && CollisionUtil.isPassive(biome.field_76300_b) == false)
			                                                biome = null;
			                                        }

			                                        if (biome != null) {
				                                    	  // Checks against both EntityFlying classes, so
				                                    	  // flyers from either package get the air-based lift
				                                    	  // below.
				                                    	  boolean flyer = CollisionUtil.isAssignable(biome.field_76300_b, EntityFlying.class) || CollisionUtil.isAssignable(biome.field_76300_b, net.minecraft.entity.passive.EntityFlying.class);
			                                          if (CollisionUtil.canSpawnAt(EntitySpawnPlacementRegistry.func_180109_a(biome.field_76300_b), world, chunk, blockPos)) {
			                                            if (world.func_175732_a(enumcreaturetype, biome, blockPos)) {
				                                              int topExtend = 0;
				                                              // Water creatures are raised by a random amount from
				                                              // 0 up to the water count, and flyers by a random
				                                              // amount up to the air count. For example, an air
				                                              // count of 5 gives nextInt(6), from 0 to 5. Other
				                                              // mobs keep the surface height.
				                                              if (flyer == false) {
				                                            	  
			                                            		      if (enumcreaturetype == EnumCreatureType.WATER_CREATURE) {
					                                            		  int amb = WorldSpawner.getWaterCount(world, chunk, blockPos);
					                                            		  if (amb > 0) 
					                                            		      topExtend += rand.nextInt(1 + amb);
			                                            		      }
				                                              }
				                                              else {
				                                            	  int amb = WorldSpawner.getAirCount(world, chunk, blockPos);
				                                            	  if (amb > 0) 
				                                            		  topExtend += rand.nextInt(1 + amb);
				                                              }

				                                              yp += topExtend;
				                                              blockPos.func_181079_c(xp, yp, zp);
				                                              Object base = null;
				                                              // Any exception or error from creating or placing
				                                              // the mob is caught and ignored at the end of this
				                                              // block, so that attempt is skipped and the loop
				                                              // continues.
				                                              try {
				                                                EntityLiving entityliving = biome.newInstance(world);
				                                                if (entityliving != null) {
                                                                    AxisAlignedBB aabb = entityliving.func_174813_aQ();
			                                                		GenContext context = new GenContext(world, chunk);
				                                                	if (aabb != null) {
                                                                        boolean blocked = CollisionUtil.isBlocked(world, context, blockPos, aabb);
                                                                        if (flyer == false) {
                                                                            // move up a few blocks while the spot is obstructed
                                                                            int height = (int) (aabb.field_72336_d - aabb.field_72340_a);
                                                                            // The box extent is truncated and clamped to between
                                                                            // 1 and 4 steps. An extent of 0.6 truncates to 0 and
                                                                            // allows 1 step, while 6 allows 4. The spot rises
                                                                            // one block per step until it is free.
                                                                            if (height <= 0) 
                                                                                height = 1;
                                                                            else if (height > 4)
                                                                                height = 4;
                                                                            while (blocked && height-- > 0) {
                                                                                blockPos.func_181079_c(xp, ++yp, zp);
                                                                                blocked = CollisionUtil.isBlocked(world, context, blockPos, aabb);
                                                                            }
                                                                        }
                                                                        if (blocked == false) {
				                                                	boolean spawned = true;
				                                                    // Places the mob at the centre of the block and
				                                                    // slightly above the block surface.
				                                                    double spawnx = 0.5 + xp;
				                                                    double spawny = yp + 0.0005;
				                                                    double spawnz = 0.5 + zp;
				                                                    
				                                                    
														            entityliving.func_70012_b(spawnx, spawny, spawnz, world.field_73012_v.nextFloat() * 360.0F, 0.0F);
														            
														            CollisionUtil.copyNbt(entityliving, ModState.getSpawnTemplate(entityliving));
												                // One in 12 monster spawns and one in 12 creature
												                // spawns decide func_70601_bi using the zombie or
												                // cow template, after copying the new mob's NBT into
												                // it. One in 20 water spawns skip that check,
												                // leaving spawned true.
												                if (enumcreaturetype == EnumCreatureType.MONSTER && rand.nextInt(12) == 0)
												                {
												                        	CollisionUtil.copyNbt(zombie, entityliving);
												                        	zombie.func_70107_b(spawnx, spawny, spawnz);
												                        	spawned = zombie.func_70601_bi();
												                }
												                else if (enumcreaturetype == EnumCreatureType.CREATURE && rand.nextInt(12) == 0)
												                {
												                	CollisionUtil.copyNbt(cow, entityliving);
												                	cow.func_70107_b(spawnx, spawny, spawnz);
												                	spawned = cow.func_70601_bi();
												                }
												                else if (enumcreaturetype != EnumCreatureType.WATER_CREATURE || rand.nextInt(20) != 0)
												                    spawned = entityliving.func_70601_bi();


												                // func_70058_J must also pass, whichever path
												                // decided func_70601_bi above.
												                spawned = spawned && entityliving.func_70058_J();
												                CollisionUtil.copyNbt(entityliving, world);
												                if (spawned) {
												                	{
												                        // When Forge's special-spawn hook returns true,
												                        // func_180482_a is skipped; otherwise it is called
												                        // with null data.
												                        if (ForgeEventFactory.doSpecialSpawn(entityliving, world, xp, yp, zp)) {
		
												                        } else {
															                IEntityLivingData ientitylivingdata1 = null;
												                            entityliving.func_180482_a(world.func_175649_E(blockPos), ientitylivingdata1);
												                        }
												                	}
												                
	  												              ++count;
	  												              MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entityliving, world));
	
	  												              // The mob is counted and the join event is posted
	  												              // either way, but it is added to the chunk only when
	  												              // shouldAddToChunk agrees.
	  												              if (CollisionUtil.shouldAddToChunk(entityliving))
	  							                                	  WorldSpawner.addEntityToChunk(world, chunk, entityliving);
												                }
                                                                        }
                                                                    }
				                                                }
																
														        } catch (Throwable t) { };
				                                              }
			                                            }
			                                          }
		                                          }
	                                    }
	                                }
	                            }
	                        }
	                    }
            }
            
            return count;
        }
        return 0;
    }



	/**
	 * For water in one of the four listed biomes, swaps the fluid renderer's slot to the ambient
	 * renderer; water anywhere else swaps it back to the default. The swap is made through
	 * reflection on the renderer that rendererBase holds.
	 */
	public static void onRenderBlock(Object rendererBase, IBlockAccess world, IBlockState state, BlockPos pos) {
		switch(state.func_185901_i())
		{
		case LIQUID:
			if (state.func_185904_a() == Material.field_151586_h)
			{
				Biome b = world.func_180494_b(pos);
				if (b == ExcludedBiomes.BIOME_1 || b == ExcludedBiomes.BIOME_2 || b == ExcludedBiomes.BIOME_3 || b == ExcludedBiomes.BIOME_4)
				{
					// renderingFluid is static and keeps its value between blocks, so the
					// reflective swap runs only when the biome group changes, not for every water
					// block.
					if (renderingFluid == false) {
						BlockFluidRenderer rf = ModRegistry.getField(ReflectionFields.rendererField, rendererBase, BlockFluidRenderer.class);
						
						renderingFluid = true;
						ModRegistry.setField(ReflectionFields.rendererSlot, rf, ClientHooks.ambientRenderer);
					}
				}
				else
				{
					if (renderingFluid)
					{
						BlockFluidRenderer rf = ModRegistry.getField(ReflectionFields.rendererField, rendererBase, BlockFluidRenderer.class);
						
						renderingFluid = false;
						ModRegistry.setField(ReflectionFields.rendererSlot, rf, ClientHooks.defaultRenderer);
					}
				}
			}
			break;
			
		default:
			break;
		}
	}

	public static void setupFlora(Object ro) {
		FloraBlocks.setup(ro);
	}
    
	/**
	 * Returns the client's current ModBiome ambientPos and also stores it in lastSpawnVec. When
	 * null is returned, lastSpawnVec keeps its earlier value.
	 */
	public static Vec3d getSpawnVec() {
    	if (ClientHooks.currentBiome instanceof ModBiome) {
    		ModBiome b = (ModBiome) ClientHooks.currentBiome;
    		if (b.ambientPos != null) {
    			AmbientSoundManager.lastSpawnVec = b.ambientPos;
    			return AmbientSoundManager.lastSpawnVec;
    		}
    	}
	    return null; 
	}
    
	/**
	 * Gives the wrapped base state of an ExtendedState. Any other state is returned as it is.
	 */
	public static IBlockState unwrapState(IBlockState iBlockState) {
		if (iBlockState instanceof ExtendedState)
			return ((ExtendedState) iBlockState).baseState;
		return iBlockState;
	}

	/**
	 * Renders through the dispatcher's model renderer only when a BlockBase returns an
	 * ExtendedState, after attaching data to it. It returns false for all other blocks.
	 */
	public static boolean renderExtendedBlock(Object dispatcher, IBlockAccess blockAccess, IBlockState state, BlockPos pos, Object data) {
		Block b = state.func_177230_c();
		if (b instanceof BlockBase)
		{
		    IBlockState s2 = ((BlockBase) b).getExtendedState(blockAccess, state, pos);
		    
		    if (s2 instanceof ExtendedState) {
		    	ExtendedState es = (ExtendedState) s2;
		        es.renderData = data;
		        BlockRendererDispatcher dispatch = (BlockRendererDispatcher) dispatcher;
		        dispatch.func_175019_b().func_178267_a(blockAccess, dispatch.func_184389_a(state), s2, pos, 
		        		Tessellator.func_178181_a().func_178180_c(), 
		        		true);
		        return true;
		    }
		}
		return false;
	}

    /**
     * Applies func_145799_b to the item with the entity's func_70005_c_. Either argument being of
     * the wrong type makes this a no-op.
     */
    public static void nameItem(Object entity, Object item) {
    	if (entity instanceof Entity)
	    	if (item instanceof EntityItem) {
	    	    ((EntityItem)item).func_145799_b(((Entity) entity).func_70005_c_());
    	    }
    }
    
    // shortens large stack counts, e.g. 1500 -> "1.5K"
    public static String formatCount(Object stack, String nam) {
        // Replaces the text only when no name was given and the stack is non-empty with at least
        // 1000 items. Otherwise nam is returned unchanged, and that includes null.
        if (nam == null) {
        	if (stack instanceof ItemStack) {
        		ItemStack is = (ItemStack) stack;
        		if (is.func_190926_b() == false) {
	        		int scale = 1000;
	                int cnt = is.func_190916_E();
	                if (cnt >= scale) {
	                    int k = cnt / scale;
	                    nam = "" + k;
	                    if (k < 100) {
	                        // Adds the hundreds digit as one truncated decimal below 100K. For
	                        // example, 1050 gives "1K", 2999 gives "2.9K", and 123456 gives "123K"
	                        // with no decimal.
	                        int frac = (cnt - k * scale) / 100;;
	                        if (frac > 0)
	                            nam += "." + frac;
	                    }
	                    nam = nam + "K";
	
	                    AmbientSoundManager.lastCountText = nam;
	                }
        		}
        	}
        }
        return nam;
    }
    
	/**
	 * Only caps the value from above. For example, 5 becomes 2, while 0 and -5 are returned
	 * unchanged.
	 */
	public static int clampTwo(int i) {
		if (i > 2) i = 2;
		return i;
	}
}
