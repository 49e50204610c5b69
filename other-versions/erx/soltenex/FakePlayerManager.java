package erx.soltenex;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.crash.CrashReportCategory;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.potion.PotionEffect;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.stats.StatBase;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.border.WorldBorder;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.Loader;

/**
 * Holds the server state and the fake entities used in place of real ones.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class FakePlayerManager {
  // static initializer
  static {
    ReflectUtils.register(FakePlayerManager.class);
  }

  /**
   * Server instance, null if not running
   */
  public static MinecraftServer server = null;

  /**
   * Whether the server has been started
   */
  public static boolean serverStarted = false;

  /**
   * If running on client.
   */
  public static boolean isClient = false;

  /**
   * Main world instance, null if not running on server side
   */
  public static World overworld;

  /**
   * Initialized map storage instance, null if not running on server side
   */
  public static MapStorage mapStorage;

  /**
   * Game database manager and data instance, available only if map storage is initialized
   */
  public static EntityRegistry2 dataStore;

  /**
   * Data storage file location
   */
  public static ISaveHandler saveHandler;
  public static File primaryDataFile;
  public static File secondaryDataFile;
  public static File tertiaryDataFile;

  public static boolean optionalClassOnePresent = false;
  public static boolean extraModFlag = false;
  public static boolean optionalModOneLoaded = false;
  public static boolean optionalModTwoLoaded = false;
  public static boolean optionalClassTwoPresent = false;

  /**
   * Fake player instance
   */
  public static EntityPlayer fakePlayer;
  public static EntityPlayer secondaryFakePlayer;


  /**
   * Fake living instance
   */
  public static EntityLivingBase fakeLiving;
  public static Entity mirroredEntity;

  /**
   * Whether copying source entity's equipment
   */
  public static boolean copyingEquipment = false;

  /**
   * Highest player value divided by 35, at least 1
   */
  public static float distanceScale = 1.0f;

  public static final List<SoundLimiter> soundLimiters = new ArrayList<>();

  public static int tickCounter = -1;
  public static boolean pendingSetup = false;


  public static void detectOptionalMods() {
    String s = RandomSource.decode(109, 111, 100, 115, 46, 102, 108,
        97, 109, 109, 112, 102, 101, 105, 108, 46, 115, 108, 97, 115, 104, 98, 108, 97, 100, 101, 46, 105, 116,
        101, 109, 46, 73, 116, 101, 109, 83, 108, 97, 115, 104, 66, 108, 97, 100, 101);
    optionalClassOnePresent = ReflectUtils.lookup(s) != null;
    optionalModOneLoaded = Loader.isModLoaded(RandomSource.decode(98,
        111, 116, 97, 110, 105, 97));
    optionalModTwoLoaded = Loader.isModLoaded(RandomSource.decode(101,
        120, 116, 114, 97, 98, 111, 116, 97, 110, 121));
    s = RandomSource.decode(116, 101, 99, 104, 103, 117, 110, 115, 46,
        105, 116, 101, 109, 115, 46, 103, 117, 110, 115, 46, 71, 101, 110, 101, 114, 105, 99, 71, 117, 110);
    optionalClassTwoPresent = ReflectUtils.lookup(s) != null;
  }

  public static boolean isReady() {
    return server != null && overworld != null && mapStorage != null
        && dataStore != null;
  }

  public static void tick(boolean worldTick) {
    if (server != null) {
      advanceTickCounter();

      ExtraRegistries.tick();

      ItemSpawner.tick();

      EntityRegistry2.tick();

      for (int i = soundLimiters.size() - 1; i >= 0; i--) {
        SoundLimiter limiter = soundLimiters.get(i);
        limiter.tickEntries();
      }

      // The counter starts at -1 and is incremented before this test, so the first tick reaches 0
      // and updates the scale. After that it updates every 8400 ticks. After reset the counter
      // restarts at 0, so the next update comes at 8400.
      if (tickCounter % 8400 == 0) {
        updateDistanceScale();
      }
    }
  }

  private static void updateDistanceScale() {
    List<EntityPlayerMP> serverPlayers = server.func_184103_al().func_181057_v();
    // An empty player list returns early and keeps the previous distanceScale.
    int i = serverPlayers.size() - 1;
    if (i < 0) {
      return;
    }
    float oldMaxHealth = 35.0F;
    float maxHealth = 1.0F;
    float newMaxHealth = oldMaxHealth;
    // Above 51 online players, only 31 random reads are taken instead of a full scan.
    if (i > 50) {
      // sample 31 random players instead of all of them
      for (int j = 30; j >= 0; j--) {
        // Sampling is with replacement, so one player can be read more than once and others not at
        // all.
        EntityPlayerMP serverPlayer = serverPlayers.get(RandomSource.rand.nextInt(i));
        float health = EntityHelper.getHealth(serverPlayer);
        if (health > newMaxHealth) {
          newMaxHealth = health;
        }
      }
    } else {
      for (; i >= 0; i--) {
        EntityPlayerMP serverPlayer = serverPlayers.get(i);
        float health = EntityHelper.getHealth(serverPlayer);
        if (health > newMaxHealth) {
          newMaxHealth = health;
        }
      }
    }
    // 计算得到的新距离缩放系数
    float newScale = newMaxHealth / oldMaxHealth;
    // Example: highest sampled health 52.5 gives 52.5 / 35 = 1.5. If no one is above 35,
    // newMaxHealth stays 35, the ratio is 1.0, and the floor of 1 holds.
    distanceScale = newScale > maxHealth ? newScale : maxHealth;
  }

  public static void advanceTickCounter() {
    if (server != null) {
      tickCounter++;
      // Raised once, when the counter passes 55. Only reset clears it again.
      if (tickCounter == 55) {
        pendingSetup = true;
      }
    }
  }

  public static void onServerStarted(MinecraftServer instance) {
    if (instance == null) {
      return;
    }
    server = instance;
    serverStarted = true;

    BiomesTwo.registerBiomes();

    if (worlds.isEmpty()) {
      getWorlds();
    }
    for (int k = worlds.size() - 1; k >= 0; k--) {
      World w = worlds.get(k);
      if (w != null) {
        registerWorld(w);
      }
    }

    // set up the data files and the fake entities once the overworld is known
    if (dataStore == null && overworld != null) {
      saveHandler = overworld.func_72860_G();
      File dataDir;
      // All three data files sit in the "data" folder under the save handler's directory.
      dataDir = new File(saveHandler.func_75765_b(), "data");
      String path1 = EntityRegistry2.assetKeyOne;
      primaryDataFile = new File(dataDir, path1);
      String path2 = EntityRegistry2.assetKeyTwo;
      secondaryDataFile = new File(dataDir, path2);
      String path3 = EntityRegistry2.assetKeyThree;
      tertiaryDataFile = new File(dataDir, path3);

      mapStorage = overworld.func_175693_T();
      if (mapStorage != null) {
        dataStore = new EntityRegistry2();
        dataStore.loadFromFiles();
        EntityRegistry2.pending.refresh();
      }

      // Any exception here is swallowed, so fakeLiving or fakePlayer can stay null. The park and
      // mirror methods check for that.
      try {
        // Dummy living entity; damage dealt to it is recorded in lastDamage
        try {
          // The overrides are empty or return fixed values. The entity's own state comes only from
          // what the mirror methods write into it.
          fakeLiving = new EntityLivingBase(overworld) {
            @Override
            public boolean func_70097_a(DamageSource source, float amount) {
              FakePlayerManager.lastDamage = amount;
              return true;
            }

            public void func_70037_a(NBTTagCompound tag) {
            }

            public void func_70014_b(NBTTagCompound tag) {
            }

            public String func_70005_c_() {
              // The name and text follow the last entity passed to mirrorToFakeLivingPair. Before
              // any mirror call they are an empty string.
              return (mirroredEntity != null) ? mirroredEntity.func_70005_c_() : "";
            }

            public String toString() {
              return (mirroredEntity != null) ? mirroredEntity.toString() : "";
            }

            public void func_70690_d(PotionEffect effect) {
            }

            @Override
            public Iterable<ItemStack> func_184193_aE() {
              return new ArrayList<>();
            }

            @Override
            public ItemStack func_184582_a(EntityEquipmentSlot slotIn) {
              return ModItems.EMPTY;
            }

            @Override
            public void func_184201_a(EntityEquipmentSlot slotIn, ItemStack stack) {
            }

            protected void func_184606_a_(ItemStack stack) {
            }

            @Override
            public void func_70071_h_() {
            }

            public void func_70030_z() {
            }

            public void func_70636_d() {
            }

            public void func_70645_a(DamageSource cause) {
            }

            protected void func_145775_I() {
            }

            public void func_85033_bc() {
            }

            @Override
            public void func_71001_a(Entity entity, int amount) {
            }

            public void func_184206_a(DataParameter<?> key) {
            }

            public boolean func_184211_a(String name) {
              return false;
            }

            public boolean func_184197_b(String name) {
              return true;
            }

            public void func_174812_G() {
            }

            @Override
            public void func_70074_a(EntityLivingBase player) {
            }

            @Override
            public void func_70106_y() {
            }

            protected void func_70076_C() {
            }

            @Override
            public void func_180430_e(float distance, float damageMultiplier) {
            }

            @Override
            public void func_191956_a(Entity livingBase, int score, DamageSource source) {
            }

            @Override
            public void func_70098_U() {
            }

            public void func_184232_k(Entity cmnt) {
            }

            @Override
            public void func_85029_a(CrashReportCategory category) {
            }

            @Override
            public void func_145747_a(ITextComponent componentIn) {
            }

            public boolean func_70003_b(int permLevel, String commandName) {
              return false;
            }

            @Override
            public EnumHandSide func_184591_cq() {
              return EnumHandSide.RIGHT;
            }
          };
        } catch (Exception e2) {
        }

        // Fake player; damage dealt to it is recorded in lastDamage
        fakePlayer = new FakePlayer(server, (WorldServer) overworld, getGameProfile(), getInteractionManager()) {
          @Override
          public boolean func_70097_a(DamageSource source, float amount) {
            FakePlayerManager.lastDamage = amount;
            return true;
          }
        };

        // The flag is set, and GameRuleHelper.applyDefaults runs, only when the capabilities
        // object exists.
        if (fakePlayer.field_71075_bZ != null) {
          GameRuleHelper.applyDefaults();
          fakePlayer.field_71075_bZ.field_75098_d = true;
        }
      } catch (Exception E) {
      }
    }
  }

  public static final List<World> worlds = new ArrayList<>();

  /**
   * Adds a sound limiter for the world unless one already exists for it.
   *
   * @param world the world instance
   */
  public static void registerWorld(World world) {
    if (world == null) {
      return;
    }

    for (int i = soundLimiters.size() - 1; i >= 0; i--) {
      SoundLimiter limiter = soundLimiters.get(i);
      if (limiter.world == world) {
        return;
      }
    }
    SoundLimiter limiter = new SoundLimiter(world);
    soundLimiters.add(limiter);
  }

  /**
   * 停好 fakeLiving 并返回 fakeLiving 的引用
   *
   * @return 虚拟的 EntityLivingBase 实例
   */
  public static EntityLivingBase parkFakeLiving() {
    if (fakeLiving != null) {
      // Only these two fields are moved. Every other field keeps what the last mirror call wrote.
      fakeLiving.field_70163_u = 1024.0D;
      fakeLiving.field_70167_r = 1024.0D;
    }
    return fakeLiving;
  }

  public static EntityLivingBase mirrorToFakeLiving(Entity source) {
    return mirrorToFakeLivingPair(source, source);
  }

  // source0 supplies position, world and dimension. source1 supplies the last copied field and
  // becomes mirroredEntity. source0 must be non-null whenever source1 is.
  public static EntityLivingBase mirrorToFakeLivingPair(Entity source1, Entity source0) {
    // A null source1 leaves fakeLiving unchanged and returns it as is.
    if (source1 == null) {
      return fakeLiving;
    }

    if (fakeLiving != null) {
      fakeLiving.field_70165_t = source0.field_70165_t;
      fakeLiving.field_70163_u = source0.field_70163_u;
      fakeLiving.field_70161_v = source0.field_70161_v;

      fakeLiving.field_70169_q = source0.field_70169_q;
      fakeLiving.field_70167_r = source0.field_70167_r;
      fakeLiving.field_70166_s = source0.field_70166_s;

      fakeLiving.field_70170_p = source0.field_70170_p;
      fakeLiving.field_71093_bK = source0.field_71093_bK;

      fakeLiving.field_70173_aa = source1.field_70173_aa;
      // This reference is held until the next mirror call.
      mirroredEntity = source1;
    }

    return fakeLiving;
  }

  /**
   * 停好 fakePlayer 并返回 fakePlayer 的引用
   *
   * @return 虚拟的 EntityPlayer 实例
   */
  public static EntityPlayer parkFakePlayer() {
    if (fakePlayer != null) {
      fakePlayer.field_70163_u = 1024.0D;
      fakePlayer.field_70167_r = 1024.0D;
    }
    return fakePlayer;
  }

  /**
   * Copies position, rotation and, for living entities, bounding box and equipment of the source onto the fake player.
   *
   * @param source the source entity to copy
   * @return 已与源镜像的虚拟玩家的引用
   */
  public static EntityPlayer mirrorToFakePlayer(Entity source) {
    if (source == null) {
      return fakePlayer;
    }

    if (fakePlayer != null) {
      if (source instanceof EntityLivingBase) {
        EntityLivingBase living = (EntityLivingBase) source;

        // 设置位置
        fakePlayer.func_174826_a(living.func_174813_aQ());
        fakePlayer.field_70125_A = living.field_70125_A;
        fakePlayer.field_70759_as = living.field_70759_as;
        fakePlayer.field_70177_z = living.field_70177_z;
        fakePlayer.field_70761_aq = living.field_70761_aq;

		// 复制装备
		copyingEquipment = true;
		try {
			for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
				// Stacks are handed over exactly as the source returns them, empty ones included.
				// createFakePlayerFor instead skips empty stacks and passes func_77946_l results.
				fakePlayer.func_184201_a(slot, living.func_184582_a(slot));
			}
		} catch(Exception e1) {
		}
		copyingEquipment = false;
      }

      // These fields are written after the bounding box and do not move it, so both the box and
      // the position come from the source.
      fakePlayer.field_70165_t = source.field_70165_t;
      fakePlayer.field_70163_u = source.field_70163_u;
      fakePlayer.field_70161_v = source.field_70161_v;

      fakePlayer.field_70169_q = source.field_70169_q;
      fakePlayer.field_70167_r = source.field_70167_r;
      fakePlayer.field_70166_s = source.field_70166_s;

      fakePlayer.field_70170_p = source.field_70170_p;
      fakePlayer.field_71093_bK = source.field_71093_bK;

      fakePlayer.field_70173_aa = source.field_70173_aa;
    }

    return fakePlayer;
  }

  // The secondary player is built on the first call, on getFakeWorld() and the shared profile, and
  // is reused afterwards.
  public static EntityPlayer mirrorToSecondaryPlayer(Entity source) {
    if(secondaryFakePlayer == null) {
      NBTTagCompound id = new NBTTagCompound();
      EntityRegistry2.setString(id,"Id",fakePlayerId);
      secondaryFakePlayer = new EntityPlayer(getFakeWorld(), getGameProfile()) {
        public boolean func_184812_l_() {
          return false;
        }

        @Override
        public boolean func_175149_v() {
          return false;
        }

        // Damage is accepted but not recorded, unlike fakePlayer and fakeLiving, which store it in
        // lastDamage.
        public boolean func_70097_a(DamageSource source,float amount){
          return true;
        }

        public void func_70037_a(NBTTagCompound tag) {}

        public void func_70014_b(NBTTagCompound tag) {}

        public String func_70005_c_() { return ""; }

        public String toString() { return ""; }

        public void func_70690_d(PotionEffect effect) {}

        @Override
        public Iterable<ItemStack> func_184193_aE() {
          return new ArrayList<ItemStack>();
        }

        public void func_184201_a(EntityEquipmentSlot slotIn,ItemStack stack){
          // Same rule as FakePlayer: equipment is changed only inside a copyingEquipment block.
          if (copyingEquipment) {
            super.func_184201_a(slotIn,stack);
          }
        }

        protected void func_184606_a_(ItemStack stack) {}

        public void func_70071_h_() {}

        public void func_70030_z() {}

        public void func_70636_d() {}

        public void func_70645_a(DamageSource cause) {}

        protected void func_145775_I() {}

        public void func_85033_bc() {}

        @Override
        @SuppressWarnings("deprecation")
        public void func_71001_a(Entity entity, int amount) {}

        public void func_184206_a(DataParameter<?> key) {}

        public boolean func_184211_a(String name) { return false; }

        public boolean func_184197_b(String name) { return true; }

        public void func_174812_G() {}

        @Override
        public void func_70074_a(EntityLivingBase player) { }

        @Override
        public void func_70106_y() { }

        protected void func_70076_C() {
        }

        @Override
        public void func_180430_e(float distance, float damageMultiplier) { }

        @Override
        public void func_191956_a(Entity livingBase, int score, DamageSource source) { }

        @Override
        public void func_70098_U() {}

        public void func_184232_k(Entity cmnt) { }

        @Override
        public void func_85029_a(CrashReportCategory category) { }

        @Override
        public void func_145747_a(ITextComponent componentIn) { }

        public boolean func_70003_b(int permLevel, String commandName) {
          return false;
        }

        public void func_71029_a(StatBase stat) {
        }

        public void func_71064_a(StatBase stat, int amount) {}

        public void func_175145_a(StatBase stat) {}
      };
    }
    if(source!=null&&secondaryFakePlayer!=null) {
      if (source instanceof EntityLivingBase) {
        EntityLivingBase living = (EntityLivingBase) source;

        // 写入位置
        secondaryFakePlayer.func_174826_a(living.func_174813_aQ());
        secondaryFakePlayer.field_70125_A = living.field_70125_A;
        secondaryFakePlayer.field_70759_as = living.field_70759_as;
        secondaryFakePlayer.field_70177_z = living.field_70177_z;
        secondaryFakePlayer.field_70761_aq = living.field_70761_aq;

		// 写入装备
		copyingEquipment = true;
		try {
			for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
				secondaryFakePlayer.func_184201_a(slot, living.func_184582_a(slot));
			}
		} catch(Exception e1) {
		}
		copyingEquipment = false;
      }
      secondaryFakePlayer.field_70165_t = source.field_70165_t;
      secondaryFakePlayer.field_70163_u = source.field_70163_u;
      secondaryFakePlayer.field_70161_v = source.field_70161_v;

      secondaryFakePlayer.field_70169_q = source.field_70169_q;
      secondaryFakePlayer.field_70167_r = source.field_70167_r;
      secondaryFakePlayer.field_70166_s = source.field_70166_s;

      secondaryFakePlayer.field_70170_p = source.field_70170_p;
      secondaryFakePlayer.field_71093_bK = source.field_71093_bK;

      secondaryFakePlayer.field_70173_aa = source.field_70173_aa;
    }
    return secondaryFakePlayer;
  }

  public static float lastDamage = 0.0f;

  // This id goes into the tag that getGameProfile turns into the shared profile.
  public static String fakePlayerId = RandomSource.decode(52, 49, 67,
      56, 50, 67, 56, 55, 45, 55, 65, 102, 66, 45, 52, 48, 50, 52, 45, 66, 65, 53, 55, 45, 49, 51, 68, 50, 67,
      57, 57, 67, 65, 69, 55, 55);


  public static int getPlayerLimit() {
    if (server != null) {
      return server.func_184103_al().func_72395_o();
    } else {
      // Without a server the limit is 2.
      return 2;
    }
  }

  public static final List<EntityPlayer> allPlayers = new ArrayList<>();
  public static final List<EntityPlayerMP> serverPlayers = new ArrayList<>();

  // Fallback for when DimensionManager returns no static ids.
  public static final Integer[] defaultDimensionIds = new Integer[] { 0 };

  /**
   * 返回活动的世界列表
   *
   * @return 活动的世界
   */
  public static List<World> getWorlds() {
    // The shared list is rebuilt only when DimensionManager returns an array. Otherwise the
    // previous contents are returned.
    World[] dimensions = DimensionManager.getWorlds();
    if (dimensions != null) {
      worlds.clear();

      for (World w : dimensions) {
        // overworld is replaced only when a dimension-0 world is present. Otherwise it keeps its
        // old value.
        if (EntityHelper.getDimension(w) == 0) {
          overworld = w;
        }
        worlds.add(w);
      }
    }

    return worlds;
  }

  public static World getWorldByDimension(int dimension) {
    // Every lookup rebuilds the shared worlds list. The result is null when no world has that
    // dimension.
    List<World> worlds = FakePlayerManager.getWorlds();
    for (World w : worlds) {
      if (EntityHelper.getDimension(w) == dimension) {
        return w;
      }
    }

    return null;
  }

  public static UUID clientPlayerUuid = null;
  public static EntityPlayer cachedPlayer = null;

  /**
   * 获取静态维度 ID 的列表
   *
   * @return 维度 ID 的列表
   */
  public static Integer[] getStaticDimensionIds() {
    Integer[] dimensionIds = DimensionManager.getStaticDimensionIDs();
    if (dimensionIds == null) {
      return defaultDimensionIds;
    } else {
      return dimensionIds;
    }
  }

  // Linear scan. A null entry in ids throws when it is unboxed.
  public static boolean containsDimensionId(Integer[] ids, int id) {
    for (int i : ids) {
      if (id == i) {
        return true;
      }
    }

    return false;
  }

  // The same list is cleared and refilled on every call, so earlier results change under their
  // holders. Without a server it is empty.
  public static List<EntityPlayerMP> getServerPlayers() {
    serverPlayers.clear();
    if (server != null) {
      serverPlayers.addAll(server.func_184103_al().func_181057_v());
    }
    return serverPlayers;
  }

  public static List<EntityPlayer> getAllPlayers() {
    // Shared list, cleared on every call, just like serverPlayers.
    allPlayers.clear();

    List<World> currentWorlds = getWorlds();
    for (World w : currentWorlds) {
      allPlayers.addAll(w.field_73010_i);
    }
    return allPlayers;
  }

  public static void reset() {
    pendingSetup = false;
    // Data is flushed before dataStore and server are dropped. fakePlayer, fakeLiving,
    // secondaryFakePlayer, the cached profile, interaction manager and fake world are left as they
    // are, as is serverStarted.
    flushData();
    tickCounter = 0;
    overworld = null;
    mapStorage = null;
    dataStore = null;
    server = null;
    worlds.clear();
    soundLimiters.clear();
    cachedPlayer = null;
  }

  public static void flushData() {
    EntityRegistry2.saveIfDirty();
  }

  // The UUID is cached after the first successful read. It is null on the server side, and also
  // before the client player exists.
  public static UUID getClientPlayerUuid() {
    if (isClient) {
      if (clientPlayerUuid == null) {
        Object p = ((Minecraft) ClientHelper.mc).field_71439_g;
        if (p instanceof EntityPlayer) {
          EntityPlayer clientPlayer = (EntityPlayer)p;
          UUID k = clientPlayer.func_110124_au();
          clientPlayerUuid = k;
        }
      }
      return clientPlayerUuid;
    }
    return null;
  }

  public static EntityPlayer getClientFakePlayer() {
    EntityPlayer p = null;

    if (isClient) {
      Object worldObj = ((Minecraft) ClientHelper.mc).field_71441_e;
      if (worldObj instanceof World) {
        World world = (World)worldObj;
        // 验证缓存的实例是否匹配当前世界和玩家
        if (EntityHelper.isEntityInvalid(cachedPlayer) || cachedPlayer.field_70170_p != world) {
          UUID clientId = getClientPlayerUuid();
          if (clientId != null) {
            List<EntityPlayer> players = world.field_73010_i;
            for (int i = players.size() - 1; i >= 0; i--) {
              EntityPlayer player = players.get(i);
              if (player != null && clientId.equals(player.func_110124_au())) {
                p = player;
                cachedPlayer = p;
    
                // 同步并更新缓存
                ClientHelper.profile = EntityRegistry2.getProfile(cachedPlayer);
                // The profile's entity is replaced only when it is empty or client-side, so a
                // server-side entity already set there is kept.
                if (ClientHelper.profile.entity == null || EntityHelper.isClientSide(ClientHelper.profile.entity)) {
                  ClientHelper.profile.entity = cachedPlayer;
                }
                break;
              }
            }
          }
        } else {
          p = cachedPlayer;
        }
      }
    }
    return p;
  }

  // Damage is always accepted without effect, saving and loading do nothing, and equipment changes
  // only while copyingEquipment is true.
  public static class FakePlayer extends EntityPlayerMP {
    public FakePlayer(MinecraftServer server1, WorldServer world, GameProfile username, PlayerInteractionManager interactionmanager) {
      super(server1, world, username, interactionmanager);
    }
    public boolean func_70097_a(DamageSource source,float amount){
      return true;
    }

    public void func_70037_a(NBTTagCompound tag) {}

    public void func_70014_b(NBTTagCompound tag) {}

    public String func_70005_c_() { return ""; }

    public void func_70690_d(PotionEffect effect) {}

    @Override
    public Iterable<ItemStack> func_184193_aE() {
      return new ArrayList<ItemStack>();
    }

    public void func_184201_a(EntityEquipmentSlot slotIn,ItemStack stack){
      if (copyingEquipment) {
        super.func_184201_a(slotIn,stack);
      }
    }

    protected void func_184606_a_(ItemStack stack) {}

    public void func_70071_h_() {}

    public void func_70030_z() {}

    public void func_70636_d() {}

    public void func_70645_a(DamageSource cause) {}

    protected void func_145775_I() {}

    public void func_85033_bc() {}

    @Override
    @SuppressWarnings("deprecation")
    public void func_71001_a(Entity entity, int amount) {}

    public void func_184206_a(DataParameter<?> key) {}

    public boolean func_184211_a(String name) { return false; }

    public boolean func_184197_b(String name) { return true; }

    public void func_174812_G() {}

    public void func_70074_a(EntityLivingBase player) {}

    @Override
    public void func_70106_y() { }

    protected void func_70076_C() {
    }

    public void func_180430_e(float distance, float damageMultiplier) { }

    @Override
    public void func_191956_a(Entity livingBase, int score, DamageSource source) { }

    public void func_70098_U() {}

    public void func_184232_k(Entity cmnt) { }

    @Override
    public void func_85029_a(CrashReportCategory category) { }

    public void func_145747_a(ITextComponent componentIn) { }

    public boolean func_70003_b(int permLevel, String commandName) {
      return false;
    }

    public Entity func_184179_bs() {
      return null;
    }

    public List<Entity> func_184188_bt() {
      return new ArrayList<>();
    }

    public Entity func_184187_bx() {
      return null;
    }

    public boolean func_184186_bw() {
      return false;
    }

    protected void func_184200_o(Entity rider) { }

    public void func_71029_a(StatBase stat) {}

    public void func_71064_a(StatBase stat, int amount) {}

    public void func_175145_a(StatBase stat) {}
  }

  // Needs server and overworld set, since overworld is cast to WorldServer. Each call builds a new
  // player that is not stored, but it shares the cached profile and interaction manager.
  public static EntityPlayer createFakePlayerFor(AttackTargetProvider target) {
    // fake player that stands in for the target and forwards its name and id
    EntityPlayer fp = new FakePlayer(server, (WorldServer) overworld, getGameProfile(), getInteractionManager()) {
		public String func_70005_c_() { return target.func_70005_c_(); }

		public String toString() { return target.toString(); }

		@Override
		public void func_70074_a(EntityLivingBase player) { 
			// A kill is reported to the target twice: once with the killed entity and once with
			// this fake player.
			target.notifyKill(player);
			target.notifyKillSource(this);
		}

		public boolean func_70089_S() {
			return false;
		}

		public int func_145782_y() {
			return target.func_145782_y();
		}
	};
    
    // Unlike in onServerStarted, the capabilities object is used here without a null check.
    fp.field_71075_bZ.field_75098_d = true;
    fp.func_174826_a(target.func_174813_aQ());
    fp.field_70125_A = target.field_70125_A;
    fp.field_70759_as = target.field_70759_as;
    fp.field_70177_z = target.field_70177_z;
    fp.field_70761_aq = target.field_70761_aq;

    copyingEquipment = true;
	try {
		for (final EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
			final ItemStack itemstack = target.func_184582_a(slot);
			// Null or empty stacks are skipped, so those slots keep the fake player's defaults.
			if (itemstack != null && !itemstack.func_190926_b()) {
				fp.func_184201_a(slot, itemstack.func_77946_l());
			}
		}
	} catch (Exception e) {
	}
	copyingEquipment = false;

    fp.field_70165_t = target.field_70165_t;
    fp.field_70163_u = target.field_70163_u;
    fp.field_70161_v = target.field_70161_v;

    fp.field_70169_q = target.field_70169_q;
    fp.field_70167_r = target.field_70167_r;
    fp.field_70166_s = target.field_70166_s;

    fp.field_70170_p = target.field_70170_p;
    fp.field_71093_bK = target.field_71093_bK;

    fp.field_70173_aa = target.field_70173_aa;

    return fp;
  }

  public static Object cachedGameProfile = null;
  public static Object cachedInteractionManager = null;

  public static World cachedWorld = null;


  // Built once from fakePlayerId. Every fake player made here shares this single profile.
  public static GameProfile getGameProfile() {
    if (cachedGameProfile == null) {
      NBTTagCompound id = new NBTTagCompound();
      EntityRegistry2.setString(id,"Id",fakePlayerId);
      GameProfile profile = NBTUtil.func_152459_a(id);
      cachedGameProfile = profile;
    }
    return (GameProfile)cachedGameProfile;
  }

  public static PlayerInteractionManager getInteractionManager() {
    if (cachedInteractionManager == null) {
      // Bound to whatever overworld is at the first call. Later changes to overworld do not reach
      // it.
      cachedInteractionManager = new PlayerInteractionManager(overworld);
    }
    return (PlayerInteractionManager)cachedInteractionManager;
  }

  public static World getFakeWorld() {
    if (cachedWorld == null) {
      // Built once by reflection. If any Throwable is thrown, cachedWorld stays null and the next
      // call tries again.
      try {
        WorldFields preference = ReflectUtils.<WorldFields>newInstance(WorldFields.class);

        ReflectUtils.setField(AlternativeKeys.worldKey, preference, WorldFields.worldProvider);
        ReflectUtils.setField(AlternativeKeys.chunkKey, preference, WorldFields.chunkProvider);
        ReflectUtils.setField(AlternativeKeys.borderKey, preference, new WorldBorder());
        ReflectUtils.setField(AlternativeKeys.lightCacheKey, preference, new int[32768]);
        ReflectUtils.setField(AlternativeKeys.scoreboardKey, preference, new Scoreboard());
        ReflectUtils.setField(AlternativeKeys.entityListKey, preference, new ArrayList<>());
        ReflectUtils.setField(AlternativeKeys.randomKey, preference, new Random());
        // Taken from isClient at build time only.
        ReflectUtils.setField(AlternativeKeys.isRemoteKey, preference, isClient);

        ReflectUtils.setField(AlternativeKeys.tickingListKey, preference, new ArrayList<>());
        ReflectUtils.setField(AlternativeKeys.loadedListKey, preference, new ArrayList<>());

        ReflectUtils.setField(AlternativeKeys.playerListKey, preference, new ArrayList<>());

        cachedWorld = preference;
      } catch (Throwable e) {
      }
    }
    return cachedWorld;
  }

  /**
   * 加载指定实体周围的区域
  */
  public static World loadAreaAroundEntity(Entity entity) {
    // Mins are floored and maxes ceiled, so a box from 1.2 to 2.7 on an axis covers 1 to 3. A null
    // entity throws here.
    AxisAlignedBB boundingBox = entity.func_174813_aQ();
    int minX = MathHelper.func_76128_c(boundingBox.field_72340_a);
    int minY = MathHelper.func_76128_c(boundingBox.field_72338_b);
    int minZ = MathHelper.func_76128_c(boundingBox.field_72339_c);
    int maxX = MathHelper.func_76143_f(boundingBox.field_72336_d);
    int maxY = MathHelper.func_76143_f(boundingBox.field_72337_e);
    int maxZ = MathHelper.func_76143_f(boundingBox.field_72334_f);

    // The area is loaded in the entity's own world, but the fake world is what is returned.
    WorldFields.lightingEngine.loadArea(entity.field_70170_p, minX, minY, minZ, maxX, maxY, maxZ, 4, false);

    return FakePlayerManager.getFakeWorld();
  }
}
