/*
 * Builds three custom biomes while the class loads, registers them and their per-biome features
 * with Forge, and sorts every known biome into tag sets that decide where mod creatures spawn.
 * Each static biome field calls createBiome, which records the info, builds and registers a biome,
 * reads its tags, adds spawns and structures, then builds and registers again. registerBiomes and
 * addBiomesToBiomeManager later walk allBiomes. initBiomes tags all non-mod biomes, groups them
 * into category lists and hands those lists to BiomeInfo.addSpawns and SpawnConfigHelper. Tag
 * membership lives in each BiomeTag's biomes set, which getTags fills on demand until initBiomes
 * sets tagsInitialized.
 */
package soltenex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeAmbience;
import net.minecraft.world.biome.BiomeGenerationSettings;
import net.minecraft.world.biome.DefaultBiomeFeatures;
import net.minecraft.world.biome.MobSpawnInfo;
import net.minecraft.world.chunk.IChunk;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.WorldGenRegion;
import net.minecraft.world.gen.feature.BaseTreeFeatureConfig;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.NoFeatureConfig;
import net.minecraft.world.gen.feature.NoOpFeature;
import net.minecraft.world.gen.feature.structure.StructureFeatures;
import net.minecraft.world.gen.surfacebuilders.ConfiguredSurfaceBuilder;
import net.minecraft.world.gen.surfacebuilders.ISurfaceBuilderConfig;
import net.minecraft.world.gen.surfacebuilders.SurfaceBuilder;
import net.minecraft.world.gen.surfacebuilders.SurfaceBuilderConfig;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.BiomeManager;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * All state and behaviour are static; static initializers and field initializers run top to
 * bottom, so the order of declarations below decides what is already assigned when each
 * createBiome call runs.
 */
public final class KemonoBiomes {
   static {
      // This block runs before every field initializer below, because static initializers run in
      // source order. It hands the class to ReflectionHelper.initClass only while
      // ModLoadState.loaded is false.
      if (!ModLoadState.loaded) {
         ReflectionHelper.initClass(KemonoBiomes.class);
      }
   }

   /**
    * Filled by initBiomes with forest-tagged biomes that are not tall, dark, snowy, sandy or
    * mountain. It is never cleared here, so a second initBiomes call appends again. isForestBiome
    * reads it, komodo island spawns use it, and so does the SpawnEntityH entry.
    */
   public static List<Biome> candidateBiomes = new ArrayList<>();
   /**
    * Holds each biome returned by createBiome, in creation order. registerBiomes and
    * addBiomesToBiomeManager iterate it, so a biome built some other way is neither registered nor
    * added to the BiomeManager through this class.
    */
   public static final List<Biome> allBiomes = new ArrayList<>();
   /**
    * Receives every info passed to createBiome, at the start of that call.
    */
   public static final List<BiomeInfo> biomeInfos = new ArrayList();
   /**
    * Each info must be constructed before the biome field that passes it to createBiome, because
    * field initializers run in source order and a later info would still be null.
    */
   public static final SandstarFieldInfo sandstarFieldInfo = new SandstarFieldInfo("sandstar_field");
   public static final Biome sandstarFieldBiome = createBiome(sandstarFieldInfo, 1.0F, 1.0F, Biome.RainType.RAIN, 0.0125F, -0.03F, 16777215, 41072, 41072, 3199152, 5300224, 57392);
   /**
    * No createBiome call receives this info, so it gets no biome, feature or biomeInfos entry.
    * getBiomeInfoByName can still return it.
    */
   public static final SandstarVolcanoInfo sandstarVolcanoInfo = new SandstarVolcanoInfo("sandstar_volcano");
   public static final KomodoIslandInfo komodoIslandInfo = new KomodoIslandInfo("komodo_island");
   public static final Biome komodoIslandBiome = createBiome(komodoIslandInfo, 1.2F, 0.8F, Biome.RainType.RAIN, -0.4F, 0.05F, 16777215, 10547280, 10547280, 2134016, 9490432, 9490432);
   public static final OriginalSavannaInfo originalSavannaInfo = new OriginalSavannaInfo("original_savanna");
   /**
    * Uses the longer overload so that it can pass its own top block. The under block and
    * underwater block are the same states the short overload supplies by default.
    */
   public static final Biome originalSavannaBiome = createBiome(originalSavannaInfo, 1.6F, 0.1F, Biome.RainType.RAIN, 0.002F, -0.0125F, 16777215, 12619920, 12619920, 10510432, 5562448, 16764928, Blocks.field_196660_k.func_176223_P(), Blocks.field_150346_d.func_176223_P(), Blocks.field_150351_n.func_176223_P());
   private static int cachedIdA = -1;
   private static int cachedIdB = -1;
   private static int cachedIdC = -1;
   private static int cachedIdD = -1;
   /**
    * False until initBiomes finishes collecting biomes. While false, getTags classifies any biome
    * that has no tag yet. Once true, getTags only reports tags that were already assigned, so a
    * biome that was never classified gets an empty set.
    */
   public static boolean tagsInitialized = false;

   /**
    * These block states are assigned in the static block at the end of the class. They are still
    * unassigned while the createBiome initializers above run.
    */
   public static final BlockState appleLeaves;
   public static final BlockState mangoLeaves;
   public static final BlockState JUNGLE_LOG;
   public static final BlockState plainBlockA;
   public static final BlockState plainBlockB;
   public static final BlockState plainBlockC;
   public static final BlockState myceliumState;
   public static final BlockState plantLeavesA;
   public static final BlockState palmLeavesA;
   public static final BlockState palmLeavesB;
   public static final BlockState palmPlant;
   public static final BlockState plainBlockD;
   public static final BlockState plainBlockE;
   public static final BlockState palmBlockA;
   public static final BlockState plantBlockA;
   public static final BlockState plantBlockB;
   public static final BlockState defaultTopState;

   /**
    * Delegates to the full overload with default top, under and underwater block states. The
    * default top state is the same one stored later in defaultTopState.
    */
   public static Biome createBiome(BiomeInfo group, float temperature, float downfall, Biome.RainType rainType, float depth, float scale, int fogColor, int waterColor, int waterFogColor, int skyColor, int foliageColor, int grassColor) {
      return createBiome(group, temperature, downfall, rainType, depth, scale, fogColor, waterColor, waterFogColor, skyColor, foliageColor, grassColor, Blocks.field_196658_i.func_176223_P(), Blocks.field_150346_d.func_176223_P(), Blocks.field_150351_n.func_176223_P());
   }

   /**
    * Builds the biome twice. The first build is registered under the final ResourceLocation so
    * that getTags can read a registry name and classify it. Spawns and a structure chosen from
    * those tags are then added to the same builders, and the second build is registered under the
    * same location and returned. Only that second object reaches allBiomes and the static biome
    * fields.
    */
   public static Biome createBiome(BiomeInfo group, float temperature, float downfall, Biome.RainType rainType, float depth, float scale, int fogColor, int waterColor, int waterFogColor, int skyColor, int foliageColor, int grassColor, BlockState topBlock, BlockState underBlock, BlockState underWaterBlock) {
      // The info is recorded before any other step, so it stays in biomeInfos even if a later step
      // throws.
      biomeInfos.add(group);
      Biome.Builder builder = new Biome.Builder();
      BiomeAmbience.Builder biomeBuilder = new BiomeAmbience.Builder();
      // The six colour arguments go unchanged into the ambience builder, each through the setter
      // that matches its parameter.
      biomeBuilder.func_235239_a_(fogColor);
      biomeBuilder.func_235246_b_(waterColor);
      biomeBuilder.func_235248_c_(waterFogColor);
      biomeBuilder.func_242539_d(skyColor);
      biomeBuilder.func_242540_e(foliageColor);
      biomeBuilder.func_242541_f(grassColor);
      // The ambience must be built and attached before the biome itself is built, or the biome
      // would lack its colours.
      builder.func_235097_a_(biomeBuilder.func_235238_a_());
      builder.func_205414_c(temperature);
      builder.func_205417_d(downfall);
      builder.func_205415_a(rainType);
      builder.func_205421_a(depth);
      builder.func_205420_b(scale);
      builder.func_205420_b(scale);
      // The category comes from the info object. classifyBiome later compares a biome's category
      // against fixed categories to pick its primary tag.
      builder.func_205419_a(group.getCategory());
      MobSpawnInfo.Builder spawnBuilder = new MobSpawnInfo.Builder();
      // The same spawn builder is shared with the info, so the info can see the spawns added
      // below. It is turned into spawn settings twice, once before and once after those additions.
      group.mobSpawnBuilder = spawnBuilder;
      BiomeGenerationSettings.Builder generationBuilder = new BiomeGenerationSettings.Builder();
      NoFeatureConfig noConfig = NoFeatureConfig.field_236558_a_;
      // Runs the biome's own generation once per chunk during world generation
      NoOpFeature myFeature = new NoOpFeature(noConfig) {
         @Override
         public boolean func_241855_a(ISeedReader world, ChunkGenerator chunkGenerator, Random rand, BlockPos pos, NoFeatureConfig config) {
            if (world instanceof WorldGenRegion) {
               WorldGenRegion worldGenRegion = (WorldGenRegion) world;
               IChunk chunk = ModHelper.getChunkFromRegion(worldGenRegion);
               if (chunk != null) {
                  ServerWorld serverWorld = worldGenRegion.func_201672_e();
                  BiomeChunkView chunkView = new BiomeChunkView(serverWorld, chunk);
                  group.generateFeatures(serverWorld, chunkView, GameRandom.rand, pos);
               }
            }

            // Reports true even when nothing was generated, for example when the chunk lookup
            // returned null.
            return true;
         }
      };
      // Registered as group.name plus "_feature", which keeps it apart from the biome registered
      // under group.name.
      registerFeature(group.name, myFeature);
      // Placed in the TOP_LAYER_MODIFICATION decoration stage, so the info's generateFeatures runs
      // in that stage of the chunk's decoration.
      generationBuilder.func_242513_a(GenerationStage.Decoration.TOP_LAYER_MODIFICATION, new ConfiguredFeature(myFeature, NoFeatureConfig.field_236559_b_));
      // getTopBlock and getUnderBlock read these block states back from the surface builder
      // config, and classifyBiome bases the SANDY, MUSHROOM and MESA tags on them.
      SurfaceBuilderConfig surfaceBuilderConfig = new SurfaceBuilderConfig(topBlock, underBlock, underWaterBlock);
      generationBuilder.func_242517_a(new ConfiguredSurfaceBuilder(SurfaceBuilder.field_215396_G, surfaceBuilderConfig));
      DefaultBiomeFeatures.func_243738_d(generationBuilder);
      DefaultBiomeFeatures.func_243742_f(generationBuilder);
      DefaultBiomeFeatures.func_243746_h(generationBuilder);
      DefaultBiomeFeatures.func_243733_b(generationBuilder);
      DefaultBiomeFeatures.func_243748_i(generationBuilder);
      DefaultBiomeFeatures.func_243750_j(generationBuilder);
      DefaultBiomeFeatures.func_243759_s(generationBuilder);
      DefaultBiomeFeatures.func_243723_ag(generationBuilder);
      // First build. It exists only so that a registered biome object is available to getTags on
      // the next lines.
      builder.func_242457_a(generationBuilder.func_242508_a());
      builder.func_242458_a(spawnBuilder.func_242577_b());
      Biome biome = builder.func_242455_a();
      ResourceLocation resLoc = ModHelper.createLocation(true, group.name);
      ModHelper.registerObject(biome, resLoc);
      // At class load tagsInitialized is normally still false, so this call classifies the
      // first-built biome by its registry path and category.
      Set<BiomeTag> tags = getTags(biome);
      // Library spawns come first, then one fixed creature entry, then the info's own spawns
      // through addSpawns. All of them go into the shared builder before it is rebuilt.
      DefaultBiomeFeatures.func_243735_b(spawnBuilder, 95, 5, 20);
      DefaultBiomeFeatures.func_243716_a(spawnBuilder, 3, 6, 30);
      spawnBuilder.func_242575_a(EntityClassification.CREATURE, new MobSpawnInfo.Spawners(EntityType.field_220351_aK, 50, 1, 1));
      group.addSpawns(spawnBuilder);
      builder.func_242458_a(spawnBuilder.func_242577_b());
      // The first matching tag wins. A biome tagged both SANDY and SNOWY, for example, gets only
      // the SANDY structure, because that test comes first. A biome with none of the four tags
      // gets the last default.
      if (tags.contains(BiomeTag.SANDY)) {
         generationBuilder.func_242516_a(StructureFeatures.field_244155_u);
      } else if (tags.contains(BiomeTag.SAVANNA)) {
         generationBuilder.func_242516_a(StructureFeatures.field_244156_v);
      } else if (tags.contains(BiomeTag.SNOWY)) {
         generationBuilder.func_242516_a(StructureFeatures.field_244157_w);
      } else if (tags.contains(BiomeTag.TAIGA)) {
         generationBuilder.func_242516_a(StructureFeatures.field_244158_x);
      } else {
         generationBuilder.func_242516_a(StructureFeatures.field_244154_t);
      }

      // Added whatever tags the biome has.
      generationBuilder.func_242516_a(StructureFeatures.field_244135_a);
      // Second build. It carries the structures and the extra spawns, and it replaces the first
      // object under the same ResourceLocation.
      builder.func_242457_a(generationBuilder.func_242508_a());
      Biome finalBiome = builder.func_242455_a();
      ModHelper.registerObject(finalBiome, resLoc);
      // Only this final object is stored and returned, so getBiomeInfo's identity checks match it
      // and not the first build.
      allBiomes.add(finalBiome);
      return finalBiome;
   }

   /**
    * Does nothing unless the feature registry is a ForgeRegistry. ModHelper.registerObject runs
    * before register. A locked registry is unfrozen only for this one registration and then frozen
    * again, so its locked state is kept.
    */
   public static void registerFeature(String name, NoOpFeature feature) {
      if (ForgeRegistries.FEATURES instanceof ForgeRegistry) {
         ForgeRegistry forgeReg = (ForgeRegistry)ForgeRegistries.FEATURES;
         ModHelper.registerObject(feature, ModHelper.createLocation(true, name + "_feature"));
         if (forgeReg.isLocked()) {
            forgeReg.unfreeze();
            forgeReg.register(feature);
            forgeReg.freeze();
         } else {
            forgeReg.register(feature);
         }
      }

   }

   /**
    * Registers every biome from allBiomes with the given registry, in creation order.
    */
   public static void registerBiomes(IForgeRegistry<Biome> registry) {
      for (Biome biome : allBiomes) {
         registry.register(biome);
      }

   }

   /**
    * Maps each mod biome to a BiomeManager type by temperature: above 0.7 is DESERT, below 0 is
    * ICY, below 0.15 is COOL, anything else is WARM. The tests are strict, so 0.7 gives WARM, 0.1
    * gives COOL and -0.2 gives ICY. Biomes without an info are skipped, and nothing happens unless
    * the biome registry is a ForgeRegistry.
    */
   public static void addBiomesToBiomeManager() {
      if (ForgeRegistries.BIOMES instanceof ForgeRegistry) {
         ForgeRegistry forgeReg = (ForgeRegistry)ForgeRegistries.BIOMES;

         for (Biome biome : allBiomes) {
            BiomeInfo group = getBiomeInfo(biome);
            if (group != null) {
               BiomeManager.BiomeType biomeType = BiomeManager.BiomeType.WARM;
               float temp = getTemperature(biome);
               if (temp > 0.7F) {
                  biomeType = BiomeManager.BiomeType.DESERT;
               } else if (temp < 0.0F) {
                  biomeType = BiomeManager.BiomeType.ICY;
               } else if (temp < 0.15F) {
                  biomeType = BiomeManager.BiomeType.COOL;
               }

               // The entry uses the info's biomeKey and weight, not the Biome object itself.
               BiomeManager.addBiome(biomeType, new BiomeManager.BiomeEntry(group.biomeKey, group.weight));
            }
         }
      }

   }

   /**
    * Identity comparison against the three stored biome objects. Any other biome, including the
    * first-build objects from createBiome, yields null.
    */
   public static BiomeInfo getBiomeInfo(Biome biome) {
      if (biome == sandstarFieldBiome) {
         return sandstarFieldInfo;
      } else if (biome == komodoIslandBiome) {
         return komodoIslandInfo;
      } else {
         return biome == originalSavannaBiome ? originalSavannaInfo : null;
      }
   }

   /**
    * Null or empty names return null without any comparison. Unlike getBiomeInfo this also knows
    * the volcano info.
    */
   public static BiomeInfo getBiomeInfoByName(String name) {
      if (name != null && !name.isEmpty()) {
         if (name.equals(sandstarFieldInfo.name)) {
            return sandstarFieldInfo;
         }

         if (name.equals(sandstarVolcanoInfo.name)) {
            return sandstarVolcanoInfo;
         }

         if (name.equals(komodoIslandInfo.name)) {
            return komodoIslandInfo;
         }

         if (name.equals(originalSavannaInfo.name)) {
            return originalSavannaInfo;
         }
      }

      return null;
   }

   /**
    * Linear scan of the whole registry. It returns the first biome whose namespace and path both
    * match, or null when none does.
    */
   public static Biome findBiome(String namespace, String name) {
      for (Biome biome : ForgeRegistries.BIOMES.getValues()) {
         ResourceLocation resLoc = ModHelper.getRegistryName(biome);
         if (ModHelper.getNamespace(resLoc).equals(namespace) && ModHelper.getPath(resLoc).equals(name)) {
            return biome;
         }
      }

      return null;
   }

   /**
    * Does nothing when SpawnConfigHelper reports spawn config disabled. It must run before
    * anything relies on tagsInitialized or candidateBiomes. The list building and spawn
    * registration below depend on tags, so tagging is finished first, while lazy classification is
    * still on.
    */
   public static void initBiomes() {
      if (SpawnConfigHelper.isSpawnConfigDisabled()) {
         return;
      }

      // Collects every registered biome outside this mod's namespace that is neither NETHER nor
      // END. Each getTags call here classifies the biome by its path, because tagsInitialized is
      // still false.
      List<Biome> vanillaBiomes = new ArrayList();
      for (Biome biome : ForgeRegistries.BIOMES.getValues()) {
         if (!ModHelper.getNamespace(biome).equals(GameRandom.modId)) {
            Set<BiomeTag> tags = getTags(biome);
            if (!tags.contains(BiomeTag.NETHER) && !tags.contains(BiomeTag.END)) {
               vanillaBiomes.add(biome);
            }
         }
      }

      // When ModBiomeData exposes a static biome map, every biome in it is added with no namespace
      // or dimension filter. It is classified by its full key string instead of its path, so the
      // name tests in classifyBiome also see the namespace. Any exception is printed and skipped,
      // and biomes added before it stay in the list.
      if (ModBiomeData.biomeMapField != null) {
         try {
            Map<RegistryKey<Biome>, Biome> biomeMap = (Map)ReflectionHelper.getFieldValue(ModBiomeData.biomeMapField, (Object)null);

            for (Map.Entry<RegistryKey<Biome>, Biome> entry : biomeMap.entrySet()) {
               Biome biome = entry.getValue();
               vanillaBiomes.add(biome);
               getTags(biome, entry.getKey().func_240901_a_().toString());
            }
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }

      // From here on getTags no longer classifies, so every later tag lookup sees only what the
      // two passes above assigned.
      tagsInitialized = true;
      List<Biome> snowyFieldBiomes = new ArrayList();
      List<Biome> taigaBiomes = new ArrayList();
      List<Biome> coniferousForestBiomes = new ArrayList();
      List<Biome> grasslandBiomes = new ArrayList();
      List<Biome> giantForestBiomes = new ArrayList();
      List<Biome> darkForestBiomes = new ArrayList();
      List<Biome> desertBiomes = new ArrayList();
      List<Biome> sandyBiomes = new ArrayList();
      List<Biome> jungleBiomes = new ArrayList();
      List<Biome> savannaBiomes = new ArrayList();
      List<Biome> savannaLikeBiomes = new ArrayList();
      List<Biome> swampBiomes = new ArrayList();
      List<Biome> oceanBiomes = new ArrayList();
      List<Biome> mesaBiomes = new ArrayList();

      // Each test below is independent, so one biome can land in several lists. A snowy forest
      // without a mountain tag, for example, enters both snowyFieldBiomes and
      // coniferousForestBiomes, but not taigaBiomes, which excludes FOREST.
      for (Biome biome : vanillaBiomes) {
         Set<BiomeTag> tags = getTags(biome);
         // Rivers count as ocean here, so komodo island spawns reach rivers too.
         if (tags.contains(BiomeTag.OCEAN) || tags.contains(BiomeTag.RIVER)) {
            oceanBiomes.add(biome);
         }

         if (!tags.contains(BiomeTag.OCEAN) && !tags.contains(BiomeTag.RIVER) && !tags.contains(BiomeTag.BEACH) && tags.contains(BiomeTag.SNOWY) && !tags.contains(BiomeTag.SANDY) && !tags.contains(BiomeTag.MOUNTAIN)) {
            snowyFieldBiomes.add(biome);
         }

         // Despite the list name, the test requires SNOWY rather than the TAIGA tag, and it rules
         // out forest and hills.
         if (!tags.contains(BiomeTag.OCEAN) && !tags.contains(BiomeTag.RIVER) && !tags.contains(BiomeTag.BEACH) && tags.contains(BiomeTag.SNOWY) && !tags.contains(BiomeTag.SANDY) && !tags.contains(BiomeTag.FOREST) && !tags.contains(BiomeTag.HILLS) && !tags.contains(BiomeTag.MOUNTAIN)) {
            taigaBiomes.add(biome);
         }

         if (!tags.contains(BiomeTag.OCEAN) && !tags.contains(BiomeTag.RIVER) && !tags.contains(BiomeTag.BEACH) && tags.contains(BiomeTag.SNOWY) && !tags.contains(BiomeTag.SANDY) && tags.contains(BiomeTag.FOREST) && !tags.contains(BiomeTag.MOUNTAIN)) {
            coniferousForestBiomes.add(biome);
         }

         if (!tags.contains(BiomeTag.OCEAN) && !tags.contains(BiomeTag.RIVER) && !tags.contains(BiomeTag.BEACH) && tags.contains(BiomeTag.PLAINS) && !tags.contains(BiomeTag.SAVANNA) && !tags.contains(BiomeTag.SNOWY) && !tags.contains(BiomeTag.SANDY)) {
            grasslandBiomes.add(biome);
         }

         if (!tags.contains(BiomeTag.OCEAN) && !tags.contains(BiomeTag.RIVER) && !tags.contains(BiomeTag.BEACH) && tags.contains(BiomeTag.FOREST) && !tags.contains(BiomeTag.FOREST_TALL) && !tags.contains(BiomeTag.SNOWY) && !tags.contains(BiomeTag.SANDY) && !tags.contains(BiomeTag.DARK_FOREST) && !tags.contains(BiomeTag.MOUNTAIN)) {
            candidateBiomes.add(biome);
         }

         if (!tags.contains(BiomeTag.OCEAN) && !tags.contains(BiomeTag.RIVER) && !tags.contains(BiomeTag.BEACH) && tags.contains(BiomeTag.FOREST) && tags.contains(BiomeTag.FOREST_TALL) && !tags.contains(BiomeTag.SNOWY) && !tags.contains(BiomeTag.SANDY) && !tags.contains(BiomeTag.DARK_FOREST) && !tags.contains(BiomeTag.MOUNTAIN)) {
            giantForestBiomes.add(biome);
         }

         if (!tags.contains(BiomeTag.OCEAN) && !tags.contains(BiomeTag.RIVER) && !tags.contains(BiomeTag.BEACH) && tags.contains(BiomeTag.FOREST) && !tags.contains(BiomeTag.SNOWY) && !tags.contains(BiomeTag.SANDY) && tags.contains(BiomeTag.DARK_FOREST) && !tags.contains(BiomeTag.MOUNTAIN)) {
            darkForestBiomes.add(biome);
         }

         // Desert needs both SANDY and DRY. A sandy biome that is not dry goes only to
         // sandyBiomes.
         if (!tags.contains(BiomeTag.OCEAN) && !tags.contains(BiomeTag.RIVER) && !tags.contains(BiomeTag.BEACH) && !tags.contains(BiomeTag.FOREST) && !tags.contains(BiomeTag.SNOWY) && tags.contains(BiomeTag.SANDY) && tags.contains(BiomeTag.DRY) && !tags.contains(BiomeTag.HILLS) && !tags.contains(BiomeTag.MOUNTAIN)) {
            desertBiomes.add(biome);
         }

         if (!tags.contains(BiomeTag.OCEAN) && !tags.contains(BiomeTag.RIVER) && !tags.contains(BiomeTag.BEACH) && !tags.contains(BiomeTag.SNOWY) && tags.contains(BiomeTag.SANDY) && !tags.contains(BiomeTag.MOUNTAIN)) {
            sandyBiomes.add(biome);
         }

         // Jungle needs the JUNGLE, HOT and WET tags together. A jungle-named biome whose downfall
         // is 0.85 or less lacks WET and is left out.
         if (!tags.contains(BiomeTag.OCEAN) && !tags.contains(BiomeTag.RIVER) && !tags.contains(BiomeTag.BEACH) && tags.contains(BiomeTag.JUNGLE) && tags.contains(BiomeTag.HOT) && tags.contains(BiomeTag.WET) && !tags.contains(BiomeTag.SNOWY) && !tags.contains(BiomeTag.SANDY) && !tags.contains(BiomeTag.MOUNTAIN)) {
            jungleBiomes.add(biome);
         }

         if (!tags.contains(BiomeTag.OCEAN) && !tags.contains(BiomeTag.RIVER) && !tags.contains(BiomeTag.BEACH) && !tags.contains(BiomeTag.SNOWY) && !tags.contains(BiomeTag.SANDY) && !tags.contains(BiomeTag.MOUNTAIN) && tags.contains(BiomeTag.SAVANNA)) {
            savannaBiomes.add(biome);
         }

         // Because && binds tighter than ||, any SAVANNA_LIKE biome joins this list whatever its
         // other tags, even an ocean. Only the first group of conditions applies to SAVANNA
         // biomes.
         if (!tags.contains(BiomeTag.OCEAN) && !tags.contains(BiomeTag.RIVER) && !tags.contains(BiomeTag.BEACH) && !tags.contains(BiomeTag.SNOWY) && !tags.contains(BiomeTag.FOREST) && !tags.contains(BiomeTag.HILLS) && !tags.contains(BiomeTag.MOUNTAIN) && tags.contains(BiomeTag.SAVANNA) || tags.contains(BiomeTag.SAVANNA_LIKE)) {
            savannaLikeBiomes.add(biome);
         }

         // Swamp biomes qualify only if they are neither HOT, COLD nor DRY, so a swamp at
         // temperature 0.9 is left out.
         if (!tags.contains(BiomeTag.OCEAN) && !tags.contains(BiomeTag.RIVER) && !tags.contains(BiomeTag.BEACH) && !tags.contains(BiomeTag.SNOWY) && !tags.contains(BiomeTag.HOT) && !tags.contains(BiomeTag.COLD) && !tags.contains(BiomeTag.DRY) && tags.contains(BiomeTag.SWAMP)) {
            swampBiomes.add(biome);
         }

         if (!tags.contains(BiomeTag.OCEAN) && !tags.contains(BiomeTag.RIVER) && !tags.contains(BiomeTag.BEACH) && !tags.contains(BiomeTag.SNOWY) && tags.contains(BiomeTag.MESA)) {
            mesaBiomes.add(biome);
         }

         // This merge runs after each biome, and contains() keeps duplicates out, so every mesa
         // biome ends up in savannaLikeBiomes exactly once.
         for (Biome mesaBiome : mesaBiomes) {
            if (!savannaLikeBiomes.contains(mesaBiome)) {
               savannaLikeBiomes.add(mesaBiome);
            }
         }
      }

      EntityClassification animalGroup = EntityClassification.CREATURE;
      EntityClassification monsterGroup = EntityClassification.MONSTER;
      EntityClassification waterCreatureGroup = EntityClassification.WATER_CREATURE;
      EntityClassification waterAmbientGroup = EntityClassification.WATER_AMBIENT;

      // For each of the four spawn groups, the mod info, its biome and the matching vanilla biome
      // go to BiomeInfo.addSpawns. Jungle and grassland pair with sandstar field, swamp, forest
      // and ocean with komodo island, and desert, savanna-like and mesa with original savanna.
      for (Biome biome : jungleBiomes) {
         BiomeInfo.addSpawns(sandstarFieldInfo, sandstarFieldBiome, biome, monsterGroup);
         BiomeInfo.addSpawns(sandstarFieldInfo, sandstarFieldBiome, biome, animalGroup);
         BiomeInfo.addSpawns(sandstarFieldInfo, sandstarFieldBiome, biome, waterCreatureGroup);
         BiomeInfo.addSpawns(sandstarFieldInfo, sandstarFieldBiome, biome, waterAmbientGroup);
      }

      for (Biome biome : grasslandBiomes) {
         BiomeInfo.addSpawns(sandstarFieldInfo, sandstarFieldBiome, biome, monsterGroup);
         BiomeInfo.addSpawns(sandstarFieldInfo, sandstarFieldBiome, biome, animalGroup);
         BiomeInfo.addSpawns(sandstarFieldInfo, sandstarFieldBiome, biome, waterCreatureGroup);
         BiomeInfo.addSpawns(sandstarFieldInfo, sandstarFieldBiome, biome, waterAmbientGroup);
      }

      for (Biome biome : swampBiomes) {
         BiomeInfo.addSpawns(komodoIslandInfo, komodoIslandBiome, biome, monsterGroup);
         BiomeInfo.addSpawns(komodoIslandInfo, komodoIslandBiome, biome, animalGroup);
         BiomeInfo.addSpawns(komodoIslandInfo, komodoIslandBiome, biome, waterCreatureGroup);
         BiomeInfo.addSpawns(komodoIslandInfo, komodoIslandBiome, biome, waterAmbientGroup);
      }

      for (Biome biome : candidateBiomes) {
         BiomeInfo.addSpawns(komodoIslandInfo, komodoIslandBiome, biome, monsterGroup);
         BiomeInfo.addSpawns(komodoIslandInfo, komodoIslandBiome, biome, animalGroup);
         BiomeInfo.addSpawns(komodoIslandInfo, komodoIslandBiome, biome, waterCreatureGroup);
         BiomeInfo.addSpawns(komodoIslandInfo, komodoIslandBiome, biome, waterAmbientGroup);
      }

      for (Biome biome : oceanBiomes) {
         BiomeInfo.addSpawns(komodoIslandInfo, komodoIslandBiome, biome, monsterGroup);
         BiomeInfo.addSpawns(komodoIslandInfo, komodoIslandBiome, biome, animalGroup);
         BiomeInfo.addSpawns(komodoIslandInfo, komodoIslandBiome, biome, waterCreatureGroup);
         BiomeInfo.addSpawns(komodoIslandInfo, komodoIslandBiome, biome, waterAmbientGroup);
      }

      for (Biome biome : desertBiomes) {
         BiomeInfo.addSpawns(originalSavannaInfo, originalSavannaBiome, biome, monsterGroup);
         BiomeInfo.addSpawns(originalSavannaInfo, originalSavannaBiome, biome, animalGroup);
         BiomeInfo.addSpawns(originalSavannaInfo, originalSavannaBiome, biome, waterCreatureGroup);
         BiomeInfo.addSpawns(originalSavannaInfo, originalSavannaBiome, biome, waterAmbientGroup);
      }

      for (Biome biome : savannaLikeBiomes) {
         BiomeInfo.addSpawns(originalSavannaInfo, originalSavannaBiome, biome, monsterGroup);
         BiomeInfo.addSpawns(originalSavannaInfo, originalSavannaBiome, biome, animalGroup);
         BiomeInfo.addSpawns(originalSavannaInfo, originalSavannaBiome, biome, waterCreatureGroup);
         BiomeInfo.addSpawns(originalSavannaInfo, originalSavannaBiome, biome, waterAmbientGroup);
      }

      for (Biome biome : mesaBiomes) {
         BiomeInfo.addSpawns(originalSavannaInfo, originalSavannaBiome, biome, monsterGroup);
         BiomeInfo.addSpawns(originalSavannaInfo, originalSavannaBiome, biome, animalGroup);
         BiomeInfo.addSpawns(originalSavannaInfo, originalSavannaBiome, biome, waterCreatureGroup);
         BiomeInfo.addSpawns(originalSavannaInfo, originalSavannaBiome, biome, waterAmbientGroup);
      }

      // Each entry gives a biome list, an entity class, a weight, a group size range and a width
      // and height, followed by boolean settings that are passed as they stand. The lists are the
      // ones built above, so their contents at this point decide where each creature spawns.
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(savannaBiomes, SpawnEntityA.class).withWeight(40).withMinCount(3).withMaxCount(10).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(true).setFlagG(false).setFlagH(false));
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(savannaLikeBiomes, SpawnEntityB.class).withWeight(24).withMinCount(3).withMaxCount(12).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(true).setFlagG(false).setFlagH(false));
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(desertBiomes, SpawnEntityC.class).withWeight(20).withMinCount(3).withMaxCount(10).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(true).setFlagG(false).setFlagH(false));
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(grasslandBiomes, SpawnEntityD.class).withWeight(30).withMinCount(3).withMaxCount(15).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(true).setFlagG(false).setFlagH(false));
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(jungleBiomes, SpawnEntityE.class).withWeight(40).withMinCount(3).withMaxCount(20).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(true).setFlagE(false).setFlagF(true).setFlagG(false).setFlagH(false));
      // Snowy field biomes get two creature entries with identical numbers.
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(snowyFieldBiomes, SpawnEntityF.class).withWeight(20).withMinCount(3).withMaxCount(10).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(true).setFlagG(false).setFlagH(false));
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(snowyFieldBiomes, SpawnEntityG.class).withWeight(20).withMinCount(3).withMaxCount(10).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(true).setFlagG(false).setFlagH(false));
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(candidateBiomes, SpawnEntityH.class).withWeight(30).withMinCount(3).withMaxCount(15).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(true).setFlagG(false).setFlagH(false));
      // The swamp entry is the only vanilla-list creature entry with FlagE set, and its weight and
      // counts are far lower than the others.
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(swampBiomes, SpawnEntityI.class).withWeight(5).withMinCount(1).withMaxCount(2).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(false).setFlagE(true).setFlagF(true).setFlagG(false).setFlagH(false));
      // The monster entries pass no biome list and use start and end values instead of
      // beginSettings and endSettings. They differ in weight, counts, size and FlagH.
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.monsterGroup, new SpawnConfigHelper.SpawnBuilder(null, SpawnEntityJ.class).withWeight(67).withMinCount(40).withMaxCount(20).withWidth(0.9F).withHeight(0.9F).setFlagA(true).setFlagB(true).withStartValue(8).withEndValue(-8).setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(false).setFlagG(true).setFlagH(true).setSpawnRule(false));
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.monsterGroup, new SpawnConfigHelper.SpawnBuilder(null, SpawnEntityK.class).withWeight(80).withMinCount(30).withMaxCount(20).withWidth(2.6F).withHeight(2.6F).setFlagA(true).setFlagB(true).withStartValue(8).withEndValue(-8).setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(false).setFlagG(true).setFlagH(false).setSpawnRule(false));
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.monsterGroup, new SpawnConfigHelper.SpawnBuilder(null, SpawnEntityL.class).withWeight(67).withMinCount(40).withMaxCount(20).withWidth(0.9F).withHeight(0.9F).setFlagA(true).setFlagB(true).withStartValue(-8).withEndValue(-8).setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(false).setFlagG(true).setFlagH(true).setSpawnRule(false));
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.monsterGroup, new SpawnConfigHelper.SpawnBuilder(null, SpawnEntityM.class).withWeight(80).withMinCount(30).withMaxCount(20).withWidth(2.6F).withHeight(2.6F).setFlagA(true).setFlagB(true).withStartValue(-8).withEndValue(-8).setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(false).setFlagG(true).setFlagH(false).setSpawnRule(false));
      // These last two monster entries keep beginSettings, set only an end value, and use
      // setExtraRule in place of setSpawnRule.
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.monsterGroup, new SpawnConfigHelper.SpawnBuilder(null, SpawnEntityN.class).withWeight(67).withMinCount(30).withMaxCount(10).withWidth(0.9F).withHeight(0.9F).setFlagA(true).setFlagB(true).beginSettings().withEndValue(-8).setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(false).setFlagG(true).setFlagH(true).setExtraRule(true));
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.monsterGroup, new SpawnConfigHelper.SpawnBuilder(null, SpawnEntityO.class).withWeight(55).withMinCount(22).withMaxCount(10).withWidth(2.6F).withHeight(2.6F).setFlagA(true).setFlagB(true).beginSettings().withEndValue(-8).setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(false).setFlagG(true).setFlagH(false).setExtraRule(false));
      // Single-element lists let the mod's own biomes get their own entries. Sandstar field gets
      // ten creature entries, all with FlagG set, which the vanilla-list creature entries above
      // leave unset.
      List<Biome> sandstarFieldList = new ArrayList();
      sandstarFieldList.add(sandstarFieldBiome);
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(sandstarFieldList, SpawnEntityA.class).withWeight(40).withMinCount(4).withMaxCount(20).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(true).setFlagG(true).setFlagH(false));
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(sandstarFieldList, SpawnEntityB.class).withWeight(30).withMinCount(4).withMaxCount(15).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(true).setFlagG(true).setFlagH(false));
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(sandstarFieldList, SpawnEntityC.class).withWeight(12).withMinCount(4).withMaxCount(6).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(true).setFlagG(true).setFlagH(false));
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(sandstarFieldList, SpawnEntityD.class).withWeight(40).withMinCount(4).withMaxCount(20).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(true).setFlagG(true).setFlagH(false));
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(sandstarFieldList, SpawnEntityE.class).withWeight(16).withMinCount(4).withMaxCount(8).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(true).setFlagG(true).setFlagH(false));
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(sandstarFieldList, SpawnEntityF.class).withWeight(10).withMinCount(4).withMaxCount(5).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(true).setFlagG(true).setFlagH(false));
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(sandstarFieldList, SpawnEntityG.class).withWeight(10).withMinCount(4).withMaxCount(5).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(true).setFlagG(true).setFlagH(false));
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(sandstarFieldList, SpawnEntityH.class).withWeight(4).withMinCount(4).withMaxCount(20).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(true).setFlagG(true).setFlagH(false));
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(sandstarFieldList, SpawnEntityI.class).withWeight(8).withMinCount(1).withMaxCount(1).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(false).setFlagE(true).setFlagF(true).setFlagG(true).setFlagH(false));
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(sandstarFieldList, SpawnEntityP.class).withWeight(20).withMinCount(4).withMaxCount(10).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(true).setFlagG(true).setFlagH(false));
      // Komodo island gets one creature entry, with a fixed group size of 5.
      List<Biome> komodoIslandList = new ArrayList();
      komodoIslandList.add(komodoIslandBiome);
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(komodoIslandList, SpawnEntityP.class).withWeight(25).withMinCount(5).withMaxCount(5).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(true).setFlagG(false).setFlagH(false));
      // Original savanna repeats the weights and counts of the first two savanna entries above.
      List<Biome> originalSavannaList = new ArrayList();
      originalSavannaList.add(originalSavannaBiome);
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(originalSavannaList, SpawnEntityA.class).withWeight(40).withMinCount(3).withMaxCount(10).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(true).setFlagG(false).setFlagH(false));
      SpawnConfigHelper.addSpawn(SpawnConfigHelper.creatureGroup, new SpawnConfigHelper.SpawnBuilder(originalSavannaList, SpawnEntityB.class).withWeight(24).withMinCount(3).withMaxCount(12).withWidth(1.0F).withHeight(1.0F).setFlagA(true).setFlagB(true).beginSettings().endSettings().setFlagC(true).setFlagD(false).setFlagE(false).setFlagF(true).setFlagG(false).setFlagH(false));
   }

   /**
    * Scans candidateBiomes from the end with ModHelper.isSameBiome rather than ==. It returns
    * false for everything until initBiomes has filled the list, and keeps doing so if initBiomes
    * returned early.
    */
   public static boolean isForestBiome(Biome biome) {
      List<Biome> list = candidateBiomes;

      for(int i = list.size() - 1; i >= 0; --i) {
         if (ModHelper.isSameBiome(list.get(i), biome)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Adds the biome to each given tag's set. Repeats are harmless because the sets are hash sets.
    * Nothing is propagated through children, so adding OCEAN does not add WATER.
    */
   public static void addTo(Biome biome, BiomeTag... tags) {
      for (BiomeTag tag : tags) {
         tag.biomes.add(biome);
      }

   }

   /**
    * Returns the live set, so any change to it changes that tag for every later lookup.
    */
   public static Set<Biome> getBiomes(BiomeTag tag) {
      return tag.biomes;
   }

   /**
    * Classifies by registry path only, so the namespace never takes part in name matching on this
    * path.
    */
   public static Set<BiomeTag> getTags(Biome biome) {
      ResourceLocation resLoc = ModHelper.getRegistryName(biome);
      return getTags(biome, ModHelper.getPath(resLoc));
   }

   /**
    * While tagsInitialized is false, a biome with no tags is classified from its category, climate
    * and the given name. The result is a new set built from every tag's membership, so changing it
    * does not affect the tags.
    */
   public static Set<BiomeTag> getTags(Biome biome, String name) {
      if (!tagsInitialized) {
         ensureTagged(biome, name);
      }

      Set<BiomeTag> tags = new HashSet();

      for(int i = BiomeTag.ALL.size() - 1; i >= 0; --i) {
         BiomeTag tag = BiomeTag.ALL.get(i);
         if (tag.biomes.contains(biome)) {
            tags.add(tag);
         }
      }

      return tags;
   }

   /**
    * This can trigger classification, the same way getTags does.
    */
   public static boolean hasTag(Biome biome, BiomeTag tag) {
      return getTags(biome).contains(tag);
   }

   /**
    * True as soon as any tag holds the biome. This is why a single manual addTo stops
    * classifyBiome from ever running for that biome.
    */
   public static boolean isTagged(Biome biome) {
      for(int i = BiomeTag.ALL.size() - 1; i >= 0; --i) {
         BiomeTag tag = BiomeTag.ALL.get(i);
         if (tag.biomes.contains(biome)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Classifies at most once per biome, as long as nothing else tagged it first. Repeated getTags
    * calls therefore do not add tags again.
    */
   public static void ensureTagged(Biome biome, String name) {
      if (!isTagged(biome)) {
         classifyBiome(biome, name);
      }

   }

   public static float getTemperature(Biome biome) {
      return biome.func_242445_k();
   }

   public static float getDownfall(Biome biome) {
      return biome.func_76727_i();
   }

   public static float getDepth(Biome biome) {
      return biome.func_185355_j();
   }

   public static float getScale(Biome biome) {
      return biome.func_185360_m();
   }

   /**
    * Depth plus scale. classifyBiome uses this sum for the HILLS and MOUNTAIN thresholds.
    */
   public static float getHeightRange(Biome biome) {
      return biome.func_185355_j() + biome.func_185360_m();
   }

   public static boolean isSnowy(Biome biome) {
      return biome.func_201851_b() == Biome.RainType.SNOW;
   }

   public static BiomeGenerationSettings getGenerationSettings(Biome biome) {
      return biome.func_242440_e();
   }

   /**
    * Flattens the per-stage feature lists in stage order. Each supplier is called twice, once for
    * the null check and once to add, and null results are left out.
    */
   public static List<ConfiguredFeature<?, ?>> getFeatures(Biome biome) {
      List<ConfiguredFeature<?, ?>> list = new ArrayList();
      BiomeGenerationSettings settings = getGenerationSettings(biome);

      for (List<Supplier<ConfiguredFeature<?, ?>>> features : settings.func_242498_c()) {
         for (Supplier<ConfiguredFeature<?, ?>> featureSupplier : features) {
            if (featureSupplier.get() != null) {
               list.add(featureSupplier.get());
            }
         }
      }

      return list;
   }

   /**
    * Keeps only configured features whose feature is that exact Feature instance, compared by
    * identity.
    */
   public static List<ConfiguredFeature<?, ?>> getTreeFeatures(Biome biome) {
      List<ConfiguredFeature<?, ?>> list = new ArrayList();
      List<ConfiguredFeature<?, ?>> features = getFeatures(biome);

      for (ConfiguredFeature<?, ?> feature : features) {
         if (feature.field_222737_a == Feature.field_236291_c_) {
            list.add(feature);
         }
      }

      return list;
   }

   /**
    * Averages the positive values that the tree config's field_236679_h_ reports through
    * func_236710_c_, using integer division, then adds 1. Values 5 and 6 give 11 / 2 = 5, then 6.
    * When no tree reports a positive value the result is 0, not 1.
    */
   public static int getAverageTreeHeight(Biome biome) {
      int height = 0;
      int count = 0;
      List<ConfiguredFeature<?, ?>> treeFeatures = getTreeFeatures(biome);

      for (ConfiguredFeature<?, ?> treeFeature : treeFeatures) {
         if (treeFeature.field_222738_b instanceof BaseTreeFeatureConfig) {
            BaseTreeFeatureConfig treeConfig = (BaseTreeFeatureConfig)treeFeature.field_222738_b;
            if (treeConfig.field_236679_h_ != null) {
               OptionalInt max = treeConfig.field_236679_h_.func_236710_c_();
               if (max.isPresent()) {
                  int maxMaybe = max.getAsInt();
                  if (maxMaybe > 0) {
                     height += maxMaybe;
                     ++count;
                  }
               }
            }
         }
      }

      if (count > 0) {
         height = height / count + 1;
      }

      return height;
   }

   public static ConfiguredSurfaceBuilder<?> getSurfaceBuilder(Biome biome) {
      // The cast is unchecked; the supplier value is returned as it stands.
      return (ConfiguredSurfaceBuilder)getGenerationSettings(biome).func_242500_d().get();
   }

   public static ISurfaceBuilderConfig getSurfaceBuilderConfig(Biome biome) {
      // A null surface builder gives null here, and getTopBlock and getUnderBlock then fall back
      // to their default block.
      if (getGenerationSettings(biome).func_242500_d().get() != null) {
         ConfiguredSurfaceBuilder<?> configuredSurfaceBuilder = (ConfiguredSurfaceBuilder)getGenerationSettings(biome).func_242500_d().get();
         return configuredSurfaceBuilder.field_215454_b;
      } else {
         return null;
      }
   }

   public static Block getTopBlock(Biome biome) {
      ISurfaceBuilderConfig surfaceBuilderConfig = getSurfaceBuilderConfig(biome);
      // instanceof is false for null and for other config types, so both cases fall through to the
      // same fallback block.
      if (surfaceBuilderConfig instanceof SurfaceBuilderConfig) {
         Block topBlock = ((SurfaceBuilderConfig)surfaceBuilderConfig).func_204108_a().func_177230_c();
         if (topBlock != null) {
            return topBlock;
         }
      }

      return Blocks.field_150350_a.func_176223_P().func_177230_c();
   }

   public static Block getUnderBlock(Biome biome) {
      ISurfaceBuilderConfig surfaceBuilderConfig = getSurfaceBuilderConfig(biome);
      if (surfaceBuilderConfig instanceof SurfaceBuilderConfig) {
         Block underBlock = ((SurfaceBuilderConfig)surfaceBuilderConfig).func_204109_b().func_177230_c();
         if (underBlock != null) {
            return underBlock;
         }
      }

      return Blocks.field_150350_a.func_176223_P().func_177230_c();
   }

   /**
    * Gives at most one primary tag, where the first match wins in this order: NETHER, END (by
    * category only), RIVER, OCEAN, BEACH, TAIGA, FOREST, JUNGLE, the "dark_forest" name, then
    * PLAINS. Both the category and a name substring are checked. A biome whose category is OCEAN
    * but whose name contains the river category's name is tagged RIVER, because that test runs
    * first. Climate, shape and surface tags follow and can stack.
    */
   public static void classifyBiome(Biome biome, String name) {
      Biome.Category biomeType = biome.func_201856_r();
      if (biomeType != Biome.Category.NETHER && name.indexOf(Biome.Category.NETHER.func_222352_a()) == -1) {
         if (biomeType == Biome.Category.THEEND) {
            addTo(biome, BiomeTag.END);
         } else if (biomeType != Biome.Category.RIVER && name.indexOf(Biome.Category.RIVER.func_222352_a()) == -1) {
            if (biomeType != Biome.Category.OCEAN && name.indexOf(Biome.Category.OCEAN.func_222352_a()) == -1) {
               if (biomeType != Biome.Category.BEACH && name.indexOf(Biome.Category.BEACH.func_222352_a()) == -1) {
                  if (biomeType != Biome.Category.TAIGA && name.indexOf(Biome.Category.TAIGA.func_222352_a()) == -1) {
                     if (biomeType != Biome.Category.FOREST && name.indexOf(Biome.Category.FOREST.func_222352_a()) == -1) {
                        if (biomeType != Biome.Category.JUNGLE && name.indexOf(Biome.Category.JUNGLE.func_222352_a()) == -1) {
                           if (name.indexOf("dark_forest") != -1) {
                              addTo(biome, BiomeTag.DARK_FOREST);
                           } else if (biomeType == Biome.Category.PLAINS || name.indexOf(Biome.Category.PLAINS.func_222352_a()) != -1) {
                              addTo(biome, BiomeTag.PLAINS);
                           }
                        } else {
                           addTo(biome, BiomeTag.JUNGLE);
                        }
                     } else {
                        addTo(biome, BiomeTag.FOREST);
                     }
                  } else {
                     addTo(biome, BiomeTag.TAIGA);
                  }
               } else {
                  addTo(biome, BiomeTag.BEACH);
               }
            } else {
               addTo(biome, BiomeTag.OCEAN);
            }
         } else {
            addTo(biome, BiomeTag.RIVER);
         }
      } else {
         addTo(biome, BiomeTag.NETHER);
      }

      // The climate thresholds are strict and independent. Downfall above 0.85 adds WET and below
      // 0.15 adds DRY; temperature above 0.85 adds HOT and below 0.15 adds COLD. A value of
      // exactly 0.15 adds neither tag.
      if (getDownfall(biome) > 0.85F) {
         addTo(biome, BiomeTag.WET);
      }

      if (getDownfall(biome) < 0.15F) {
         addTo(biome, BiomeTag.DRY);
      }

      if (getTemperature(biome) > 0.85F) {
         addTo(biome, BiomeTag.HOT);
      }

      if (getTemperature(biome) < 0.15F) {
         addTo(biome, BiomeTag.COLD);
      }

      // Either a name match, or the biome test together with negative depth and a scale from 0 to
      // 0.3 inclusive. && binds tighter than ||, so the name alone is enough.
      if (name.indexOf(Biome.Category.SWAMP.func_222352_a()) != -1 || biome.func_76736_e() && getDepth(biome) < 0.0F && getScale(biome) <= 0.3F && getScale(biome) >= 0.0F) {
         addTo(biome, BiomeTag.SWAMP);
      }

      // A height range strictly between 0.3 and 1.5 adds HILLS. For example, 0.2 + 0.2 = 0.4 gives
      // HILLS, while 1.0 + 0.5 = 1.5 gives MOUNTAIN on the next test instead.
      if (getHeightRange(biome) > 0.3F && getHeightRange(biome) < 1.5F) {
         addTo(biome, BiomeTag.HILLS);
      }

      // The EXTREME_HILLS category adds MOUNTAIN whatever the range, so such a biome with a range
      // of 0.4 carries both HILLS and MOUNTAIN.
      if (biomeType == Biome.Category.EXTREME_HILLS || getHeightRange(biome) >= 1.5F) {
         addTo(biome, BiomeTag.MOUNTAIN);
      }

      if (biomeType == Biome.Category.ICY || isSnowy(biome)) {
         addTo(biome, BiomeTag.SNOWY);
      }

      // Category or name alone is enough. Otherwise the top block must count as savanna soil, the
      // temperature must be at least 1.0 and the downfall below 0.2, all three together.
      if (biomeType == Biome.Category.SAVANNA || name.indexOf(Biome.Category.SAVANNA.func_222352_a()) != -1 || BlockProperties.isSavannaSoil(getTopBlock(biome)) && getTemperature(biome) >= 1.0F && getDownfall(biome) < 0.2F) {
         addTo(biome, BiomeTag.SAVANNA);
      }

      Block topBlock = getTopBlock(biome);
      Block underBlock = getUnderBlock(biome);
      if (topBlock != null && underBlock != null) {
         // SANDY and MUSHROOM come from the surface top block, compared by identity with fixed
         // blocks.
         if (topBlock == Blocks.field_150354_m || topBlock == Blocks.field_196611_F) {
            addTo(biome, BiomeTag.SANDY);
         }

         if (topBlock == Blocks.field_150391_bh) {
            addTo(biome, BiomeTag.MUSHROOM);
         }

         // MESA follows from the under block's registry path containing "terracotta", not from the
         // biome category.
         if (ModHelper.getPath(underBlock).indexOf("terracotta") != -1) {
            addTo(biome, BiomeTag.MESA);
         }

      }
   }

   static {
      appleLeaves = ((FruitTreeBlock)BlockProperties.FRUIT_TREE).withVariant(FruitTreeBlock.Variant.APPLE.state).func_176223_P();
      mangoLeaves = ((FruitTreeBlock)BlockProperties.FRUIT_TREE).withVariant(FruitTreeBlock.Variant.MANGO.state).func_176223_P();
      JUNGLE_LOG = Blocks.field_196620_N.func_176223_P();
      plainBlockA = Blocks.field_196648_Z.func_176223_P();
      plainBlockB = Blocks.field_196621_O.func_176223_P();
      plainBlockC = Blocks.field_196572_aa.func_176223_P();
      myceliumState = Blocks.field_150391_bh.func_176223_P();
      plantLeavesA = ((PlantBlock)BlockProperties.PLANT).withVariant(PlantBlock.Variant.BASIC.state).func_176223_P();
      palmLeavesA = ((PalmBlock)BlockProperties.PALM_TREE).withVariant(PalmBlock.Variant.PALM.state).func_176223_P();
      palmLeavesB = ((FruitTreeBlock)BlockProperties.FRUIT_TREE).withVariant(FruitTreeBlock.Variant.PALM.state).func_176223_P();
      palmPlant = ((PlantBlock)BlockProperties.PLANT).withVariant(PlantBlock.Variant.PALM.state).func_176223_P();
      plainBlockD = Blocks.field_196617_K.func_176223_P();
      plainBlockE = Blocks.field_196642_W.func_176223_P();
      palmBlockA = ((PalmBlock)BlockProperties.PALM_TREE).withVariant(PalmBlock.Variant.LEAVES.state).func_176223_P();
      plantBlockA = ((FruitTreeBlock)BlockProperties.FRUIT_TREE).withVariant(FruitTreeBlock.Variant.LEAVES.state).func_176223_P();
      plantBlockB = ((PlantBlock)BlockProperties.PLANT).withVariant(PlantBlock.Variant.LEAVES.state).func_176223_P();
      defaultTopState = Blocks.field_196658_i.func_176223_P();
   }

   /**
    * A tag is an identity-only object with a membership set. No names or equality are defined, so
    * code compares tags by reference. addTo and getTags in this class never read children.
    */
   public static final class BiomeTag {
      /**
       * Must be initialized before HOT on the next line, because the constructor adds each new tag
       * here. If it were declared below HOT, it would still be null and HOT's constructor would
       * throw.
       */
      public static List<BiomeTag> ALL = new ArrayList();
      public static final BiomeTag HOT = new BiomeTag();
      public static final BiomeTag COLD;
      public static final BiomeTag SAVANNA_LIKE;
      public static final BiomeTag DENSE;
      public static final BiomeTag WET;
      public static final BiomeTag DRY;
      public static final BiomeTag SAVANNA;
      public static final BiomeTag FOREST_TALL;
      public static final BiomeTag JUNGLE;
      public static final BiomeTag DARK_FOREST;
      public static final BiomeTag NETHER;
      public static final BiomeTag END;
      public static final BiomeTag MUSHROOM;
      public static final BiomeTag OCEAN;
      public static final BiomeTag RIVER;
      public static final BiomeTag WATER;
      public static final BiomeTag TAIGA;
      public static final BiomeTag MESA;
      public static final BiomeTag FOREST;
      public static final BiomeTag PLAINS;
      public static final BiomeTag MOUNTAIN;
      public static final BiomeTag HILLS;
      public static final BiomeTag SWAMP;
      public static final BiomeTag SANDY;
      public static final BiomeTag SNOWY;
      public static final BiomeTag BEACH;
      public static final BiomeTag VOID;
      /**
       * A fixed-size list backed by the constructor's varargs array. It is empty for every tag
       * except WATER.
       */
      public final List<BiomeTag> children;
      /**
       * Holds the biomes that carry this tag. addTo fills it, and getTags, isTagged and getBiomes
       * read it.
       */
      public final Set<Biome> biomes = new HashSet();

      /**
       * Registers itself in ALL during construction, so getTags and isTagged see every tag ever
       * created, including any made outside this class.
       */
      public BiomeTag(BiomeTag... children) {
         this.children = Arrays.asList(children);
         ALL.add(this);
      }

      static {
         COLD = new BiomeTag();
         SAVANNA_LIKE = new BiomeTag();
         DENSE = new BiomeTag();
         WET = new BiomeTag();
         DRY = new BiomeTag();
         SAVANNA = new BiomeTag();
         FOREST_TALL = new BiomeTag();
         JUNGLE = new BiomeTag();
         DARK_FOREST = new BiomeTag();
         NETHER = new BiomeTag();
         END = new BiomeTag();
         MUSHROOM = new BiomeTag();
         OCEAN = new BiomeTag();
         RIVER = new BiomeTag();
         WATER = new BiomeTag(OCEAN, RIVER);
         TAIGA = new BiomeTag();
         MESA = new BiomeTag();
         FOREST = new BiomeTag();
         PLAINS = new BiomeTag();
         MOUNTAIN = new BiomeTag();
         HILLS = new BiomeTag();
         SWAMP = new BiomeTag();
         SANDY = new BiomeTag();
         SNOWY = new BiomeTag();
         BEACH = new BiomeTag();
         VOID = new BiomeTag();
      }
   }
}
