package soltenex;

import it.unimi.dsi.fastutil.objects.ObjectIterator;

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

public final class SoundTracker
{
    public final World world;
    public final SoundEntry[] entries;

    static
    {
        ReflectUtil.scrubClass(SoundTracker.class);
    }

    public SoundTracker(final World world)
    {
        // 100 fixed slots. Each starts with ttl 0, which counts as expired and so as free.
        this.entries = new SoundEntry[100];
        this.world = world;
        for(int i = this.entries.length - 1; i >= 0; --i)
        {
            this.entries[i] = new SoundEntry();
        }
    }

    public static boolean soundsDisabled = false;

    public static void initBlockedSounds()
    {
        blockedSounds = new SoundEvent[]
                {
                    SoundEvents.field_187918_gr, SoundEvents.field_187919_gs,
                    SoundEvents.field_187674_a, SoundEvents.field_187662_cZ,
                    SoundEvents.field_187656_cX, SoundEvents.field_187659_cY,
                    SoundEvents.field_187810_eg, SoundEvents.field_187812_eh, SoundEvents.field_187814_ei,
                };
    }

    public static final class SoundEntry
    {
        static
        {
            ReflectUtil.scrubClass(SoundEntry.class);
        }

        private SoundEntry()
        {
        }

        public Entity     source   = null;
        public SoundEvent kSndE    = null;
        public SoundCategory category = null;
        public        int        ttl      = 0;
        public        int        kEvtX    = 0;
        public        int        kEvtY    = 0;
        public        int        kEvtZ    = 0;

        public void set(final Entity entity, final SoundEvent sound, final SoundCategory category, final int x, final int y, final int z)
        {
            // A fresh entry lasts two to three 20-tick intervals, depending on how close the next
            // decrement is.
            this.ttl = 3; // decremented once every 20 ticks by tick().
            this.source = entity;
            this.kSndE = sound;
            this.category = category;
            this.kEvtX = x;
            this.kEvtY = y;
            this.kEvtZ = z;
        }

        public boolean isExpired()
        {
            return this.ttl <= 0;
        }
    }

    private static final int CHECK_RANGE = 8;

    private static SoundEvent[] blockedSounds;

    /**
     * ttl keeps falling past zero. Any value at or below zero reads as expired, and set() resets
     * it to 3.
     */
    public void tick()
    {
        if(FakePlayerHub.tickCounter % 20 == 0)
        {
            for(int i = this.entries.length - 1; i >= 0; --i)
            {
                this.entries[i].ttl--;
            }
        }
    }

    /**
     * One entry shared by all worlds, separate from the per-world arrays. Each allowed sound
     * overwrites it, and only clearPendingSound or the next sound replaces it; tick() never ages
     * it.
     */
    public static final SoundEntry sharedEntry = new SoundEntry();

    public static void clearPendingSound()
    {
        sharedEntry.kSndE = null;
    }

    /**
     * Both points are whole numbers, so a squared distance below 1.0 means the truncated
     * coordinates are equal.
     */
    public static SoundEvent getSoundAt(final Entity entity)
    {
        if(entity != null && sharedEntry.kSndE != null && EntityHelper.distanceSq((int)entity.func_226277_ct_(), (int)entity.func_226278_cu_(), (int)entity.func_226281_cx_(), sharedEntry.kEvtX, sharedEntry.kEvtY, sharedEntry.kEvtZ) < 1.0)
        {
            return sharedEntry.kSndE;
        }
        return null;
    }

    public static boolean hasNearbySound(final Entity entity)
    {
        for(int i = FakePlayerHub.worldWrappers.size() - 1; i >= 0; --i)
        {
            final SoundTracker wrapper = FakePlayerHub.worldWrappers.get(i);
            if(wrapper.world != entity.field_70170_p)
            {
                continue;
            }
            for(int j = wrapper.entries.length - 1; j >= 0; --j)
            {
                final SoundEntry entry = wrapper.entries[j];
                // Entity must be non-null. The distance is squared, so CHECK_RANGE 8 means a
                // radius just under 2.83 blocks.
                if(!entry.isExpired() && EntityHelper.distanceSq(entity, entry.kEvtX, entry.kEvtY, entry.kEvtZ) < CHECK_RANGE)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Nearest live BLOCKS sound recorded with this exact source, returned only if the player is
     * within 3 blocks of it (squared distance below 9). Otherwise the next tracker for the same
     * world is tried.
     */
    public static BlockPos findNearestSoundPos(final Entity entity, final Entity player)
    {
        if(entity != null && player != null)
        {
            for(int i = FakePlayerHub.worldWrappers.size() - 1; i >= 0; --i)
            {
                final SoundTracker wrapper = FakePlayerHub.worldWrappers.get(i);
                if(wrapper.world != entity.field_70170_p)
                {
                    continue;
                }
                SoundEntry result = null;
                double distChecked = Double.MAX_VALUE;
                for(int j = wrapper.entries.length - 1; j >= 0; --j)
                {
                    final SoundEntry entry = wrapper.entries[j];
                    if(!entry.isExpired() && entry.source == entity && entry.category == SoundCategory.BLOCKS && BlockTypes.isBlockSound(entry.kSndE))
                    {
                        final double dist = EntityHelper.distanceSq(entity, entry.kEvtX, entry.kEvtY, entry.kEvtZ);
                        if(dist < distChecked)
                        {
                            distChecked = dist;
                            result = entry;
                        }
                    }
                }
                if(result != null && EntityHelper.distanceSq(player, result.kEvtX, result.kEvtY, result.kEvtZ) < 9)
                {
                    return new BlockPos(result.kEvtX, result.kEvtY, result.kEvtZ);
                }
            }
        }
        return null;
    }

    /**
     * Same search as the two-argument version, with no distance limit to a player.
     */
    public static BlockPos findNearestSoundPos(final Entity entity)
    {
        if(entity != null)
        {
            for(int i = FakePlayerHub.worldWrappers.size() - 1; i >= 0; --i)
            {
                final SoundTracker wrapper = FakePlayerHub.worldWrappers.get(i);
                if(wrapper.world != entity.field_70170_p)
                {
                    continue;
                }
                SoundEntry result = null;
                double distChecked = Double.MAX_VALUE;
                for(int j = wrapper.entries.length - 1; j >= 0; --j)
                {
                    final SoundEntry entry = wrapper.entries[j];
                    if(!entry.isExpired() &&
                            entry.source == entity && /* require exact match */
                            entry.category == SoundCategory.BLOCKS &&
                            BlockTypes.isBlockSound(entry.kSndE))
                    {
                        final double dist = EntityHelper.distanceSq(entity, entry.kEvtX, entry.kEvtY, entry.kEvtZ);
                        if(dist < distChecked)
                        {
                            distChecked = dist;
                            result = entry;
                        }
                    }
                }
                if(result != null)
                {
                    return new BlockPos(result.kEvtX, result.kEvtY, result.kEvtZ);
                }
            }
        }
        return null;
    }

    //region Event Hooks

    private static void recordSound(final PlayerEntity player, final World world, final SoundEvent sound, final SoundCategory category, final int x, final int y, final int z)
    {
        // Only BLOCKS-category sounds with a player count as player sounds. These, and HOSTILE
        // sounds, are always recorded; everything else is kept one time in four.
        final boolean isPlayerSound = player != null && category == SoundCategory.BLOCKS;

        // non-hostile, non-player sounds are only sampled one time in four
        if(category != SoundCategory.HOSTILE && !isPlayerSound)
        {
            if(RandomHolder.rand.nextInt(4) != 0)
            {
                return;
            }
        }

        // initBlockedSounds must have run first, or blockedSounds is null here. A null sound from
        // onWorldEvent never matches the listed events.
        for(int i = blockedSounds.length - 1; i >= 0; --i)
        {
            if(sound == blockedSounds[i])
            {
                return;
            }
        }

        for(int i = FakePlayerHub.worldWrappers.size() - 1; i >= 0; --i)
        {
            final SoundTracker wrapper = FakePlayerHub.worldWrappers.get(i);
            if(wrapper.world != world)
            {
                continue;
            }
            // Takes the highest-index expired slot. When all 100 slots are live, the sound is
            // dropped.
            int targetIndex = -1;
            for(int j = wrapper.entries.length - 1; j >= 0; --j)
            {
                final SoundEntry entry = wrapper.entries[j];
                if(entry.isExpired())
                {
                    targetIndex = j;
                    break;
                }
            }
            if(targetIndex < 0)
            {
                return;
            }
            // The pet position is updated before the duplicate check, so a block sound moves the
            // pet even when the sound itself is not stored.
            if(isPlayerSound && BlockTypes.isBlockSound(sound))
            {
                final PetTracker.PetContext c = PetTracker.findPetRef(player);
                if(c != null)
                {
                    c.setPosition(x, y, z);
                }
            }
            // skip sounds that duplicate a nearby live entry
            for(int j = wrapper.entries.length - 1; j >= 0; --j)
            {
                final SoundEntry entry = wrapper.entries[j];
                if(entry.isExpired() ||
                   entry.kSndE != sound ||
                   entry.category != category)
                {
                    continue;
                }
                final int dx = entry.kEvtX - x,
                          dy = entry.kEvtY - y,
                          dz = entry.kEvtZ - z;
                // CHECK_RANGE is compared against a squared distance, so duplicates are entries
                // closer than about 2.83 blocks. For example, offsets (2,2,0) give 8, which is not
                // a duplicate, and (2,1,1) give 6, which is.
                if(dx * dx + dy * dy + dz * dz < CHECK_RANGE)
                {
                    return;
                }
            }
            wrapper.entries[targetIndex].set(player, sound, category, x, y, z);
            // Only the first tracker for this world is used.
            return;
        }
    }

    public static void onPlaySound(final World world, final PlayerEntity player, final double x, final double y, final double z, final SoundEvent sound, final SoundCategory category, final float volume, final float pitch)
    {
        if(EntityHelper.isClientSide(world))
        {
            return;
        }
        if(soundsDisabled)
        {
            return;
        }
        if(EntityHelper.isAllowedObject(sound))
        {
            // sharedEntry takes only allowed sounds, but recordSound sees every sound.
            sharedEntry.set(player, sound, category, (int)x, (int)y, (int)z);
        }
        recordSound(player, world, sound, category, (int)x, (int)y, (int)z);
    }


    public static void onEntityPlaySound(final World world, final PlayerEntity player, final Entity entity, final SoundEvent sound, final SoundCategory category, final float volume, final float pitch)
    {
        final double x = entity.func_226277_ct_();
        final double y = entity.func_226278_cu_();
        final double z = entity.func_226281_cx_();
        onPlaySound(world, player, x, y, z, sound, category, volume, pitch);
    }

    public static void onWorldEvent(final World world, final PlayerEntity player, final int eventId, final BlockPos pos, final int itemId)
    {
        if(EntityHelper.isClientSide(world))
        {
            return;
        }
        // World events carry no sound or category, so they are always subject to the one-in-four
        // sampling. They deduplicate only against other world events.
        recordSound(player, world, null, null, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    public static void syncSoundToServer()
    {
        final PlayerEntity player = FakePlayerHub.getFakePlayer();
        if(player == null)
        {
            return;
        }
        // The packet is sent only from the client. The aura is applied on either side.
        if(EntityHelper.isClientSide(player))
        {
            NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.PLAYER_OPEN, player.func_145782_y()));
        }
        ModEventHandler.applyPlayerAura(player);
    }

    public static void updateSoundState()
    {
        if(FakePlayerHub.server != null)
        {
            FakePlayerHub.tick(true);
        }
    }

    public static void clientTick()
    {
        ClientHelper.onClientTick();
    }

    public static void flushSoundsIfRunning()
    {
        if(FakePlayerHub.clientSide)
        {
            ClientHelper.onRenderTick();
        }
    }

    public static void onChunkGenerate(final ChunkStatus requiredState, final World world, final List<IChunk> chunksnearby, final IChunk chunk)
    {
        // Returns before any work while the ChunkStatus field is still null.
        if(ChunkStatus.field_222610_f == null)
        {
            return;
        }
        // Kept in a static field for later use by EntityHelper. It is replaced on every call.
        EntityHelper.chunks = chunksnearby;
        final ChunkPos chunkPos = chunk.func_76632_l();
        // Block coordinates of the chunk's corner. Chunk (3, -2), for example, gives (48, -32).
        final int x = (chunkPos.field_77276_a << 4), z = (chunkPos.field_77275_b << 4);
        ChunkCache cache = null;
        // The override is checked at every status. Structures are generated only at the status
        // whose func_222596_d matches, and they share one lazily created cache with the override.
        final ChunkData.StateOverride pb = ChunkData.StateOverride.getOverride(world, x, z);
        if(pb != null)
        {
            cache = new ChunkCache(world, chunk);
            pb.applyTo(world, cache);
        }
        if(ChunkStatus.field_222610_f.func_222596_d().equals(requiredState.func_222596_d()))
        {
            if(cache == null)
            {
                cache = new ChunkCache(world, chunk);
            }
            final BlockPos pos = new BlockPos(x, 1, z);
            LibraryStructure.tryGenerate(world, cache, pos);
            SecondaryStructure.tryGenerate(world, cache, pos);
        }
    }

    public static void onDataPacksLoaded(final DataPackRegistries dat)
    {
        FoodTagRegistry.reloadTags(dat.func_244358_d());
        PagedRecipeUtil.onRecipesReloaded(dat.func_240967_e_());
    }

    public static void onRecipesReloaded(final RecipeManager rm)
    {
        PagedRecipeUtil.onRecipesReloaded(rm);
    }

    public static void forwardCreativeIcon(final Object iic, final int x, final int y, final Object tab)
    {
        ModEventHandler.drawCreativeIcon(iic, x, y, tab);
    }

    public static void forwardLivingTick(final LivingEntity le)
    {
        ModEventHandler.onLivingTick(le);
    }

    public static void onServerStarting(final MinecraftServer server)
    {
        FakePlayerHub.onServerStarting(server);
        RandomHolder.resetState();
    }

    public static void onLivingDeath(final LivingEntity livingentity)
    {
        ModEventHandler.tickHelmetEffect(livingentity);
    }

    public static boolean isNamedCommandBlock(final CommandBlockLogic cb)
    {
        String nm = cb.func_145753_i();
        if(nm != null && !nm.isEmpty())
        {
            final String id = RandomHolder.modId;
            nm = nm.toLowerCase();
            // Only the command block name is lowercased, so modId must already be lowercase to
            // match.
            if(nm.indexOf(id) != -1)
            {
                return true;
            }
        }
        return false;
    }

    public static boolean cancelDamage(final Object entity, final DamageSource source, final float amount)
    {
        if(entity instanceof LivingEntity)
        {
            final LivingEntity target = (LivingEntity)entity;
            return ModEventHandler.canNegateDamage(target, source, amount);
        }
        if(entity instanceof ItemEntity)
        {
            final ItemEntity ei = (ItemEntity)entity;
            // Inactive SneakAwareTool items are protected on the server only.
            if(!EntityHelper.isClientSide(ei))
            {
                final ItemStack s = ei.func_92059_d();
                if(s != null)
                {
                    final Item item = s.func_77973_b();
                    if(item instanceof SneakAwareTool)
                    {
                        final SneakAwareTool tool = (SneakAwareTool)item;
                        if(!tool.isActive())
                        {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static void randomHolderTick()
    {
        RandomHolder.tickRandom();
    }

    public static void savePetData()
    {
        PetTracker.saveIfDirty();
    }

    public static void filterCreativeTab(final Object tab, final Object list)
    {
        if(!(tab instanceof ItemGroup))
        {
            return;
        }
        if(!(list instanceof NonNullList))
        {
            return;
        }
        if(tab == RandomHolder.excludedTab || tab == ItemGroup.field_78027_g)
        {
            return;
        }
        final NonNullList items = (NonNullList)list;
        // Iterating backwards keeps removals from shifting indices not yet visited. The count is
        // zeroed first, so if the list refuses removal the stack is left empty in place.
        for(int i = items.size() - 1; i >= 0; --i)
        {
            final Object o = items.get(i);
            if(o instanceof ItemStack)
            {
                final ItemStack stack = (ItemStack)o;
                if(EntityHelper.getNamespace(stack.func_77973_b()).equals(RandomHolder.modId))
                {
                    stack.func_190920_e(0);
                    try{items.remove(i);}catch(final Exception ignored){}
                }
            }
        }
    }

    public static void applyHelmetEffect(final PlayerEntity player, final Entity target)
    {
        if(player == null || target == null || !(target instanceof LivingEntity) || !EntityHelper.hasMatchingHelmetAndLeggings(player))
        {
            return;
        }
        final Entity owner = EntityHelper.getOwnerEntity(target);
        if(owner == player) // targets owned by this player are skipped.
        {
            return;
        }
        // Health is recorded on both sides. Everything below runs on the server only.
        EntityHelper.recordHealth(player);
        if(EntityHelper.isClientSide(player))
        {
            return;
        }
        final LivingEntity living = (LivingEntity)target;
        living.field_70737_aN = 0;
        living.field_70738_aO = 0;
        living.field_70172_ad = 0;
        final ItemStack s = player.func_184582_a(EquipmentSlotType.HEAD);
        if(s != null)
        {
            final Item item = s.func_77973_b();
            if(item instanceof PlasmEarItem && EntityHelper.getItemMetadata(s) == AbilityRegistry.AbilityTier.helmet.plasmEar)
            {
                boolean effectFound = false;
                // Removing through the iterator before adding the new instance keeps the map from
                // being changed under a live iteration. The break stops iteration right after.
                final Iterator<EffectInstance> it = living.func_193076_bZ().values().iterator();
                while(it.hasNext())
                {
                    final EffectInstance epe = it.next();
                    if(epe.func_188419_a() != Effects.field_76436_u)
                    {
                        continue;
                    }
                    // replace the existing effect with a longer, stronger one
                    it.remove();
                    // For example, duration 100 and amplifier 2 become 140 and 3. They are capped
                    // at 12009 and 10.
                    int duration = epe.func_76459_b() + 40;
                    if(duration > 12009)
                    {
                        duration = 12009;
                    }
                    int amplifier = epe.func_76458_c() + 1;
                    if(amplifier > 10)
                    {
                        amplifier = 10;
                    }
                    living.func_195064_c(new EffectInstance(Effects.field_76436_u, duration, amplifier));
                    effectFound = true;
                    break;
                }
                if(!effectFound)
                {
                    // With no existing instance, a 60-tick instance at amplifier 1 is applied.
                    living.func_195064_c(new EffectInstance(Effects.field_76436_u, 3 * 20, 1));
                }
            }
        }
    }

    /**
     * One shared instance with a fixed duration of 1000 and an empty display string.
     */
    public static EffectInstance silenceEffect = new EffectInstance(Effects.field_76439_r){
        @Override
        public int func_76459_b() {return 1000;}
        public boolean func_188418_e(){return false;}
        public boolean func_76455_a(final LivingEntity entity,final Runnable onExpiry){return false;}
        public String func_76453_d(){return this.toString();}
        @Override
        public String toString(){return "";}
    };

    public static boolean hasSilenceEffect(final Object entity, final Object potion)
    {
        if(entity instanceof PlayerEntity && EntityHelper.isClientSide((Entity)entity) && potion == Effects.field_76439_r && ClientHelper.isLocalPlayerEntity((Entity)entity))
        {
            return true;
        }
        return false;
    }

    public static EffectInstance getSilenceEffect(final Object entity, final Object potion)
    {
        if(entity instanceof PlayerEntity && EntityHelper.isClientSide((Entity)entity) && potion == Effects.field_76439_r && ClientHelper.isLocalPlayerEntity((Entity)entity))
        {
            return silenceEffect;
        }
        return null;
    }

    public static boolean isHealthGuarded(final Object target, final float newHealth)
    {
        if(target instanceof PlayerEntity)
        {
            final PlayerEntity player = (PlayerEntity)target;
            if(newHealth < EntityHelper.getHealthBefore(player) && EntityHelper.hasMatchingHelmetAndLeggings(player))
            {
                // With the guard setting off, every drop is blocked while the helmet and leggings
                // match.
                if(!GuardSettings.isEnabled())
                {
                    return true;
                }
                final PetTracker.PetContext c = PetTracker.findPetRef(player);
                // A cooldown of exactly 10 lets this one drop through and moves the cooldown to 9.
                // Any other positive value blocks the drop.
                if(c.cooldownTicks > 0)
                {
                    if(c.cooldownTicks == 10)
                    {
                        c.cooldownTicks--;
                        return false;
                    }
                    return true;
                }
            }
        }
        else if(target instanceof SneakAwareTool)
        {
            final SneakAwareTool tool = (SneakAwareTool)target;
            if(!tool.isActive())
            {
                return true;
            }
        }
        return false;
    }

    public static boolean onWorldTick(final Object world, final int pobCount, final int mobCount)
    {
        // The flag is cleared on first use, so each time it is set only one server world tick runs
        // natural spawning. The method always returns true.
        if(FakePlayerHub.everyFiftyFiveTicks && (world instanceof ServerWorld))
        {
            FakePlayerHub.everyFiftyFiveTicks = false;
            spawnNaturally((ServerWorld)world, mobCount > 0, pobCount > 0);
        }
        return true;
    }

    /**
     * The new instance's world field is set to the fake world.
     */
    private static <T> T createEntity(final Class<T> cls)
    {
        final T t = ReflectUtil.newInstanceUnsafe(cls);
        if(t instanceof Entity)
        {
            ((Entity)t).field_70170_p = FakePlayerHub.getFakeWorld();
        }
        return t;
    }

    /**
     * Shared by every spawn attempt. Its world and position are overwritten before each use.
     */
    public static ZombieEntity zombieSpawner = createEntity(ZombieEntity.class);

    public static CowEntity cowSpawner = createEntity(CowEntity.class);

    private static int spawnNaturally(final ServerWorld world, final boolean spawnHostile, final boolean spawnPeaceful)
    {
        if(!spawnHostile && !spawnPeaceful)
        {
            return 0;
        }
        // Both branches set v to 2, so v is 2 whatever the player count.
        int v = FakePlayerHub.getPlayerCount();
        if(v > 2)
        {
            v = 2;
        }
        else if(v < 2)
        {
            v = 2;
        }
        if(!FriendEntityHelper.canSpawnInWorld(world, v))
        {
            return 0;
        }
        final IWorldInfo worldInfo = world.func_72912_H();
        if(worldInfo == null)
        {
            return 0;
        }
        final StructureManager str = world.func_241112_a_();
        final ChunkGenerator cgen = world.func_72863_F().func_201711_g();
        final int q = FriendEntityHelper.chunkInfos.size() - 1;
        int spawned = 0;
        float density = 0.0F;
        for(final Entity e : FakePlayerHub.getServerPlayers())
        {
            if(e.field_70170_p == world)
            {
                density += 1;
            }
        }
        // Density is 1 plus 0.6 per server player in this world. With two such players it is 2.2;
        // with none it is 1.0.
        density = 1 + density * 0.60F;
        final BlockPos wpos = new BlockPos(worldInfo.func_76079_c(), worldInfo.func_76075_d(), worldInfo.func_76074_e());
        final BlockPos.Mutable pos = new BlockPos.Mutable(0, 0, 0);
        for(final EntityClassification ec : EntityClassification.values())
        {
            // Classifications where func_75599_d() holds are handled only when peaceful spawning
            // is on, and MISC never is. The others are handled only when hostile spawning is on.
            if(!(ec != EntityClassification.MISC && ec.func_75599_d() && spawnPeaceful || !ec.func_75599_d() && spawnHostile))
            {
                continue;
            }
            boolean capped = false;
            int count = 0, limit = ec.func_75601_b(), weakCount = 0, nonweakCount = 0;
            Object e;
            for(final ObjectIterator oi = FakePlayerHub.getCachedMap(world).values().iterator(); oi.hasNext(); )
            {
                e = oi.next();
                if(!(e instanceof MobEntity))
                {
                    continue;
                }
                MobEntity me = (MobEntity)e;
                final EntityType<?> t = me.func_200600_R();
                if(t == null)
                {
                    continue;
                }
                if(ec != t.func_220339_d())
                {
                    continue;
                }
                if(!EntityHelper.isAliveInWorld(me))
                {
                    continue;
                }
                if(EntityHelper.isAllowedObject(me))
                {
                    weakCount++;
                }
                count++;
            }
            // Cap on living mobs of this classification: one plus density times the
            // classification's limit, truncated. For example, density 2.2 and limit 70 give 1 +
            // 154 = 155, and CREATURE doubles that to 310.
            int i5 = 1 + (int)(density * limit);
            if(ec == EntityClassification.CREATURE)
            {
                i5 *= 2;
            }
            // When mobs that are not allowed objects outnumber a third of the cap, only allowed
            // mobs are counted and the cap drops to two thirds. For example, cap 155 gives l5 = 51
            // and a new cap of 102. Once capped, only allowed classes may spawn (see the lookup
            // loop).
            if(weakCount > 0)
            {
                final int l5 = i5 / 3;
                {
                    capped = count - weakCount > l5;
                    if(capped)
                    {
                        count = weakCount;
                        i5 = l5 * 2;
                    }
                }
            }
            if(count >= i5)
            {
                continue;
            }
            // i5 becomes the number of spawn attempts, not a guaranteed spawn count. Attempts that
            // fail a check are used up without retrying.
            i5 -= count;
            for(int j = i5; j > 0; --j)
            {
                // nextInt(q) throws unless q is at least 1, so chunkInfos must hold at least two
                // entries. This call is outside the try block, so that exception leaves the whole
                // method.
                ChunkData.ChunkInfo ci = FriendEntityHelper.chunkInfos.get(RandomHolder.rand.nextInt(q));
                final Chunk chunk;
                if((chunk = ci.getChunk(true)) == null)
                {
                    continue;
                }
                int x = ci.originX + RandomHolder.rand.nextInt(16);
                int z = ci.originZ + RandomHolder.rand.nextInt(16);
                int y = FriendEntityHelper.getHeightAt(ci.world, chunk, x, z);
                if(ec == EntityClassification.WATER_CREATURE || ec == EntityClassification.WATER_AMBIENT)
                {
                    ++y;
                }
                pos.func_181079_c(x, y, z);
                // pos is already updated at this point even when the attempt is skipped.
                if(y <= 0)
                {
                    continue;
                }
                // keep away from the world spawn and from players
                if(EntityHelper.distanceSq(x, y, z, wpos) <= 24 * 24 ||
                   EntityHelper.findNearestPlayer(ci.world, pos, 16) != null)
                {
                    continue;
                }
                Class spawnClass = null;
                int r = 10;
                MobSpawnInfo.Spawners spn = null;
                // Every failure in an attempt is swallowed, including reflective invoke errors and
                // casts, and only that attempt is skipped.
                try{
                    // Up to 10 lookups per attempt. A null result, an AMBIENT bat rejected on a
                    // coin flip, or a class refused while capped all count against the 10.
                    while(r-- > 0 && spn == null)
                    {
                        spn = (MobSpawnInfo.Spawners)AbilityType.spawnerLookup.method.invoke(world, str, cgen, ec, (Random)RandomHolder.rand, pos);
                        if(spn == null || spn.field_242588_c == null)
                        {
                            continue;
                        }
                        spawnClass = EntityHelper.getClassForType(spn.field_242588_c);
                        if(ec == EntityClassification.AMBIENT && RandomHolder.rand.nextInt(2) == 0 && EntityHelper.isOfType(spawnClass, BatEntity.class))
                        {
                            spn = null;
                            continue;
                        }
                        if(capped && !EntityHelper.isAllowedObject(spawnClass))
                        {
                            spn = null;
                        }
                    }
                    if(spn != null)
                    {
                        final boolean flying = EntityHelper.isOfType(spawnClass, FlyingEntity.class) ||
                                               EntityHelper.isOfType(spawnClass, IFlyingAnimal.class);
                        final EntitySpawnPlacementRegistry.PlacementType pty = EntitySpawnPlacementRegistry.func_209344_a(spn.field_242588_c);
                        // Flying mobs skip the placement-type check. They still go through
                        // canSpawnAt below.
                        if(flying || EntityHelper.canSpawnAt(pty, world, chunk, pos))
                        {
                            // One attempt in six, outside the ambient classifications, is rare. A
                            // rare spawn skips the registry placement rule in canSpawnAt. For
                            // MONSTER and CREATURE it also runs the spawn check on the shared
                            // zombieSpawner or cowSpawner instead of on the mob.
                            boolean rareSpawn = ec != EntityClassification.AMBIENT &&
                                                ec != EntityClassification.WATER_AMBIENT &&
                                                RandomHolder.rand.nextInt(6) == 0;
                            {
                                // Flying and water mobs are raised by a random 0..bonus blocks. A
                                // bonus of 3, for example, adds 0 to 3.
                                int extra = 0;
                                if(flying)
                                {
                                    final int i3 = FriendEntityHelper.getFlyingBonus(world, chunk, pos);
                                    if(i3 > 0)
                                    {
                                        extra += RandomHolder.rand.nextInt(1 + i3);
                                    }
                                }
                                else if(ec == EntityClassification.WATER_CREATURE || ec == EntityClassification.WATER_AMBIENT)
                                {
                                    final int i3 = FriendEntityHelper.getWaterBonus(world, chunk, pos);
                                    if(i3 > 0)
                                    {
                                        extra += RandomHolder.rand.nextInt(1 + i3);
                                    }
                                }
                                y += extra;
                                pos.func_181079_c(x, y, z);
                                if(canSpawnAt(world, chunk, ec, str, cgen, spn, pty, pos, rareSpawn))
                                {
                                    ILivingEntityData idat = null;
                                    MobEntity mob = null;
                                    mob = (MobEntity)spn.field_242588_c.func_200721_a(world);
                                    if(mob == null)
                                    {
                                        continue;
                                    }
                                    // Centres the mob on the block. The 0.0005 lifts it just off
                                    // the surface.
                                    mob.func_70012_b(0.5 + x, y + 0.0005, 0.5 + z, world.field_73012_v.nextFloat() * 360.0F, 0.0F);
                                    boolean spawnOk = true;
                                    // spawn checks run against the fake world, the real world is restored afterwards
                                    mob.field_70170_p = FakePlayerHub.loadAreaAndGetFakeWorld(mob);
                                    if(ec == EntityClassification.MONSTER && rareSpawn)
                                    {
                                        zombieSpawner.field_70170_p = mob.field_70170_p;
                                        zombieSpawner.func_225653_b_(0.5 + x, y + 0.0005, 0.5 + z);
                                        spawnOk = zombieSpawner.func_213380_a(mob.field_70170_p, SpawnReason.NATURAL);
                                    }
                                    else if(ec == EntityClassification.CREATURE && rareSpawn)
                                    {
                                        cowSpawner.field_70170_p = mob.field_70170_p;
                                        cowSpawner.func_225653_b_(0.5 + x, y + 0.0005, 0.5 + z);
                                        spawnOk = cowSpawner.func_213380_a(mob.field_70170_p, SpawnReason.NATURAL);
                                    }
                                    else
                                    {
                                        spawnOk = mob.func_213380_a(mob.field_70170_p, SpawnReason.NATURAL);
                                    }
                                    // canStay must be computed while the mob still points at the
                                    // fake world. The next line restores the real world before the
                                    // mob is initialised or announced.
                                    final boolean canStay = spawnOk && mob.func_205019_a(mob.field_70170_p);
                                    mob.field_70170_p = world;
                                    if(canStay)
                                    {
                                        // Initialisation runs only when doSpecialSpawn returns
                                        // false. In both cases the mob counts as spawned and the
                                        // join event is posted.
                                        if(!ForgeEventFactory.doSpecialSpawn(mob, world, x, y, z, null, SpawnReason.NATURAL))
                                        {
                                            idat = mob.func_213386_a(world, world.func_175649_E(pos), SpawnReason.NATURAL, idat, null);
                                        }
                                        spawned++;
                                        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(mob, world));
                                        if(EntityHelper.isAttackable(mob))
                                        {
                                            FriendEntityHelper.registerMob(world, chunk, mob);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                catch(Throwable tr){ }
            }
        }
        return spawned;
    }

    /**
     * Returns false on collision near pos, on a failed placement lookup, or on any exception. A
     * rare spawn skips only the registry placement rule, not the collision and lookup checks.
     */
    public static boolean canSpawnAt(final ServerWorld world, final Chunk chunk, final EntityClassification ec, final StructureManager str, final ChunkGenerator cgen, final MobSpawnInfo.Spawners spn, final EntitySpawnPlacementRegistry.PlacementType pty, final BlockPos pos, final boolean rareSpawn)
    {
        try
        {
            if(EntityHelper.hasCollisionNear(world, chunk, pos, spn.field_242588_c.func_220333_h(), spn.field_242588_c.func_220344_i()) || !(boolean)AbilityType.placementLookup.method.invoke(world, str, cgen, ec, spn, pos))
            {
                return false;
            }
            if(rareSpawn)
            {
                return true;
            }
            return EntitySpawnPlacementRegistry.func_223515_a(spn.field_242588_c, world, SpawnReason.NATURAL, pos, world.field_73012_v);
        }
        catch(final Throwable tr)
        {
            return false;
        }
    }
    //endregion

    public static BlockState getExtendedState(final IBlockReader world, BlockState state, final BlockPos pos)
    {
        final Block block = state.func_177230_c();
        if(block instanceof MultiPartBlock)
        {
            final MultiPartBlock mpb = (MultiPartBlock)block;
            // The extended state is used only if it is a BlockStateWithContext. Otherwise the
            // original state is returned.
            final BlockState astate = mpb.applyExtendedState(world, state, pos);
            if(astate instanceof BlockStateWithContext)
            {
                state = astate;
            }
        }
        return state;
    }

    /**
     * Returns the wrapped state for a BlockStateWithContext, and any other state unchanged.
     */
    public static BlockState unwrapState(BlockState state)
    {
        if(state instanceof BlockStateWithContext)
        {
            state = ((BlockStateWithContext)state).blockState;
        }
        return state;
    }

    //region Handler Initializers

    public static void initHandlers()
    {
        BlockTypes.init();
    }

    //endregion

    public static void setItemOwner(final Object owner, final Object item)
    {
        // Does nothing unless owner is an Entity and item is an ItemEntity.
        if(owner instanceof Entity)
        {
            if(item instanceof ItemEntity)
            {
                ((ItemEntity)item).func_200216_c(((Entity)owner).func_110124_au());
            }
        }
    }

}
