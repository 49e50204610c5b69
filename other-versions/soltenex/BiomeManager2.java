/*
 * Builds the mod's custom biomes from their definitions, registers them in a biome registry, gives
 * biomes a set of categories, and uses those categories to group biomes for spawn setup.
 * addBiomesToRegistry runs once between resets: it builds the three biome instances through
 * initBiomeHolders and buildBiome, registers each under its definition's location and stores the
 * resulting holder on the definition. registerSpawns must run after that, because it reads those
 * holders. It lets getCategories classify biomes on first sight, then sets categoriesReady so
 * later lookups only read the shared per-category sets. decorateChunk runs per generated chunk: it
 * matches the chunk's biome back to a definition, places surface blocks and then hands off to the
 * definition's own decoration.
 */
package soltenex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BiomeDefaultFeatures;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * All state here is static and shared by every caller; resetState clears only the registry
 * references and the registration guard.
 */
public final class BiomeManager2 {
   /**
    * Holders that registerSpawns sorts into the forest group; isInSpawnHolders searches it and the
    * ForestEntity spawn entry uses it. This class only ever appends to it, so each registerSpawns
    * call adds its matches again.
    */
   public static List<Holder<Biome>> spawnHolders;
   /**
    * Every Biome returned by buildBiome, in build order; addBiomesToRegistry walks it and
    * registers only the entries that findDefinition still maps to a definition.
    */
   public static final List<Biome> customBiomes;
   /**
    * Walked by updateDecorationFlags; nothing in this class adds entries to it.
    */
   public static final List<BiomeDefinition> biomeDefinitions;
   public static final SandstarFieldBiome sandstarFieldDefinition;
   /**
    * Built instance for sandstarFieldDefinition, set by initBiomeHolders; findDefinition matches
    * against this field by reference, so an instance that has since been replaced no longer maps
    * back.
    */
   public static Biome sandstarFieldBiome;
   /**
    * Reached only through findDefinitionByName; no Biome is built for it, so findDefinition never
    * returns it.
    */
   public static final VolcanoBiome volcanoDefinition;
   public static final KomodoIslandBiome komodoIslandDefinition;
   public static Biome komodoIslandBiome;
   public static final OriginalSavannaBiome savannaDefinition;
   public static Biome savannaBiome;
   private static int cachedLayerIndex;
   private static int cachedDepthIndex;
   private static int cachedHeightIndex;
   private static int cachedSurfaceIndex;
   /**
    * Guard for addBiomesToRegistry; it is set before any building starts, so later calls do
    * nothing until resetState clears it.
    */
   public static boolean biomesRegistered;
   /**
    * While false, getCategories classifies a biome that has no category yet. registerSpawns sets
    * it once candidate gathering ends; after that no classification happens and a biome not seen
    * before gets an empty set.
    */
   public static boolean categoriesReady;
   /**
    * Default block states cached at class load: vanilla blocks through their Blocks fields and mod
    * blocks by variant id through BlockTagHelper.
    */
   public static final BlockState appleLeavesState;
   public static final BlockState mangoLeavesState;
   public static final BlockState JUNGLE_LOG;
   public static final BlockState logState;
   public static final BlockState leavesState;
   public static final BlockState vineState;
   public static final BlockState rootState;
   public static final BlockState fernState;
   public static final BlockState barkState;
   public static final BlockState palmLeafState;
   public static final BlockState palmFernState;
   public static final BlockState floorState;
   public static final BlockState coverState;
   public static final BlockState barkVariantState;
   public static final BlockState leafVariantState;
   public static final BlockState plantVariantState;
   public static final BlockState deepState;
   /**
    * Set by initBiomeHolders to the registry holder of Biomes.f_48202_, or to a direct holder
    * around a reflectively allocated Biome.
    */
   public static Holder<Biome> defaultBiomeHolder;

   /**
    * Needs WorldGenState.biomeRegistry to be set here, and placedFeatureRegistry and
    * configuredCarverRegistry inside buildBiome. Each call builds three new Biome objects, appends
    * them to customBiomes and points the three biome fields at them.
    */
   public static void initBiomeHolders() {
      Holder plains = EntityHelper.getHolder(WorldGenState.biomeRegistry, Biomes.f_48202_);
      // A null lookup falls back to a holder around an allocated instance, so defaultBiomeHolder
      // is non-null after this method.
      if (plains == null) {
         plains = new DirectHolder<>(ReflectionUtil.allocateInstance(Biome.class));
      }

      defaultBiomeHolder = plains;
      // The instances reach customBiomes in this order: sandstar field, komodo island, savanna.
      sandstarFieldBiome = buildBiome(sandstarFieldDefinition);
      komodoIslandBiome = buildBiome(komodoIslandDefinition);
      savannaBiome = buildBiome(savannaDefinition);
   }

   /**
    * Passes RAIN, which buildBiome turns into precipitation switched on.
    */
   public static Biome buildBiome(BiomeDefinition definition) {
      return buildBiome(definition, definition.temperature, definition.downfall, Biome.Precipitation.RAIN, definition.depth, definition.scale, definition.fogColor, definition.waterColor, definition.waterFogColor, definition.skyColor, definition.foliageColor, definition.grassColor);
   }

   /**
    * Same as the one-argument form, but the caller picks the precipitation; only NONE switches it
    * off.
    */
   public static Biome buildBiome(BiomeDefinition definition, Biome.Precipitation precip) {
      return buildBiome(definition, definition.temperature, definition.downfall, precip, definition.depth, definition.scale, definition.fogColor, definition.waterColor, definition.waterFogColor, definition.skyColor, definition.foliageColor, definition.grassColor);
   }

   /**
    * Assembles a Biome from explicit values: the colours go into a special-effects builder,
    * temperature and downfall into the biome builder, and precipitation becomes a boolean that is
    * false only for NONE. The finished instance is named from definition.name and appended to
    * customBiomes, so every call makes that list longer.
    */
   public static Biome buildBiome(BiomeDefinition definition, float temperature, float downfall, Biome.Precipitation precip, float depth, float scale, int fogColor, int waterColor, int waterFog, int skyColor, int foliageColor, int grassColor) {
      Biome.BiomeBuilder biome = new Biome.BiomeBuilder();
      BiomeSpecialEffects.Builder special = new BiomeSpecialEffects.Builder();
      special.m_48019_(fogColor);
      special.m_48034_(waterColor);
      special.m_48037_(waterFog);
      special.m_48040_(skyColor);
      special.m_48043_(foliageColor);
      special.m_48045_(grassColor);
      biome.m_47603_(special.m_48018_());
      biome.m_47609_(temperature);
      biome.m_47611_(downfall);
      biome.m_264558_(precip != Biome.Precipitation.NONE);
      MobSpawnSettings.Builder spawns = new MobSpawnSettings.Builder();
      // The definition keeps this live spawn builder, so definition.addSpawns below writes into
      // the same builder that this method later hands to the biome builder.
      definition.spawnBuilder = spawns;
      // Reads both WorldGenState registries. After resetState has set them to null, this line
      // throws until they are assigned again.
      BiomeGenerationSettings.Builder gen = new BiomeGenerationSettings.Builder((HolderGetter)WorldGenState.placedFeatureRegistry.m_255303_(), (HolderGetter)WorldGenState.configuredCarverRegistry.m_255303_());
      // Every definition gets the same fixed set of BiomeDefaultFeatures generation calls; of the
      // shared spawn setup, only the call further down differs per definition.
      BiomeDefaultFeatures.m_194720_(gen);
      BiomeDefaultFeatures.m_126806_(gen);
      BiomeDefaultFeatures.m_126810_(gen);
      BiomeDefaultFeatures.m_126814_(gen);
      BiomeDefaultFeatures.m_194735_(gen);
      BiomeDefaultFeatures.m_126757_(gen);
      BiomeDefaultFeatures.m_126828_(gen);
      BiomeDefaultFeatures.m_176859_(spawns);
      // The last argument is true only when the definition is komodoIslandDefinition, compared by
      // reference.
      BiomeDefaultFeatures.m_194725_(spawns, 95, 5, 20, definition == komodoIslandDefinition);
      BiomeDefaultFeatures.m_126740_(spawns, 3, 6, 30);
      // Adds EntityType.f_20494_ as a CREATURE spawn with weight 50 and a group size of exactly
      // one, since the minimum and maximum are both 1.
      spawns.m_48376_(MobCategory.CREATURE, new MobSpawnSettings.SpawnerData(EntityType.f_20494_, 50, 1, 1));
      // Definition-specific spawns are added after the shared defaults, so they extend those
      // defaults instead of replacing them.
      definition.addSpawns(spawns);
      biome.m_47605_(spawns.m_48381_());
      biome.m_47601_(gen.m_255380_());
      Biome instance = biome.m_47592_();
      // Names the instance from definition.name before it is stored in customBiomes.
      EntityHelper.setRegistryName(instance, EntityHelper.getOrCreateLocation(true, definition.name));
      customBiomes.add(instance);
      return instance;
   }

   /**
    * Decorates one generated chunk if its biome is one of the built custom biomes. The biome is
    * sampled once, at the chunk's starting column and at the level's height minus one, so the
    * whole 16x16 area uses that single definition even where the chunk crosses several biomes.
    */
   public static void decorateChunk(ChunkGenerator generator, WorldGenLevel level, ChunkAccess chunk) {
      BlockPos center = chunk.m_7697_().m_45615_();
      int startX = center.m_123341_();
      int startZ = center.m_123343_();
      ServerLevel server = level.m_6018_();
      // findDefinition compares by reference, so a chunk whose biome is not one of the current
      // custom instances gets null and is left unchanged.
      BiomeDefinition definition = findDefinition(EntityHelper.getHolderValue(chunk.m_203495_(startX, EntityHelper.getLevelHeight(server) - 1, startZ)));
      if (definition != null) {
         // Only updateDecorationFlags recomputes this flag, so changing topBlock, underBlock or
         // groundBlock without calling it leaves this check out of date.
         if (definition.hasSurfaceDecoration) {
            // One mutable position is shared by every column and every placement, so no position
            // object is created per block.
            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(0, 0, 0);

            // dx and dz run from 15 down to 0 over the 16x16 columns from the chunk's first block.
            // Each column reads and writes only its own x and z, so the order does not change the
            // result.
            for(int dx = 15; dx >= 0; --dx) {
               for(int dz = 15; dz >= 0; --dz) {
                  int x = startX + dx;
                  int z = startZ + dz;
                  int height = chunk.m_5885_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
                  if (definition.topBlock != null) {
                     // maxDepth 0 makes placeBlockDownward test exactly one y, the
                     // WORLD_SURFACE_WG height.
                     placeBlockDownward(pos, chunk, x, height, z, 0, definition.topBlock);
                  }

                  if (definition.underBlock != null) {
                     // The decrement happens only when underBlock is set, and groundBlock then
                     // starts one block lower too. underBlock with maxDepth 4 tests five y values,
                     // from height-1 down to height-5.
                     --height;
                     placeBlockDownward(pos, chunk, x, height, z, 4, definition.underBlock);
                  }

                  if (definition.groundBlock != null) {
                     // maxDepth 9 lets placeBlockOnGround test ten y values, going down from the
                     // current height.
                     placeBlockOnGround(pos, chunk, x, height, z, 9, definition.groundBlock);
                  }
               }
            }
         }

         // Runs for every matched definition, whether or not surface blocks were placed; the
         // definition reads the chunk through a ChunkLookup and uses the shared
         // WorldGenState.rand.
         definition.decorate(server, new ChunkLookup(server, chunk), WorldGenState.rand, center);
      }

   }

   // Walks down from y and places the state on the first solid block that has an open block above it.
   public static void placeBlockDownward(BlockPos.MutableBlockPos pos, ChunkAccess chunk, int x, int y, int z, int maxDepth, BlockState state) {
      // The post-decrement test runs the body maxDepth+1 times: 0 gives one try, 4 gives five, and
      // a negative value gives none.
      while(maxDepth-- >= 0) {
         // A position qualifies only when the block above it is passable and the block itself is
         // neither passable nor fluid. With flag 0 the state replaces that block, and the method
         // stops after this first placement.
         if (EntityHelper.canPassThrough(EntityHelper.getBlockStateInChunk(chunk, x, y + 1, z))) {
            BlockState current = EntityHelper.getBlockStateInChunk(chunk, x, y, z);
            if (!EntityHelper.canPassThrough(current) && !EntityHelper.isFluid(current)) {
               EntityHelper.setBlockInChunk(chunk, pos.m_122178_(x, y, z), state, 0);
               return;
            }
         }

         // Otherwise the scan moves one block down. Reaching the limit without a match places
         // nothing.
         --y;
      }

   }

   // Walks down from y and places the state on the first non-fluid block that lies under a fluid.
   public static void placeBlockOnGround(BlockPos.MutableBlockPos pos, ChunkAccess chunk, int x, int y, int z, int maxDepth, BlockState state) {
      int placedCount = 0;

      // Uses the same count rule as placeBlockDownward, so maxDepth 9 tests ten positions.
      while(maxDepth-- >= 0) {
         // Needs fluid directly above and a non-fluid block at y. Passability is not checked here,
         // so any non-fluid block directly under a fluid qualifies.
         if (EntityHelper.isFluid(EntityHelper.getBlockStateInChunk(chunk, x, y + 1, z)) && !EntityHelper.isFluid(EntityHelper.getBlockStateInChunk(chunk, x, y, z))) {
            EntityHelper.setBlockInChunk(chunk, pos.m_122178_(x, y, z), state, 0);
            // break ends the scan after one placement, so each call changes at most one block.
            break;
         }

         --y;
      }

   }

   /**
    * Clears the four WorldGenState registry references and the registration guard, so the next
    * addBiomesToRegistry call builds and registers again. customBiomes, spawnHolders, the category
    * sets and categoriesReady keep their contents.
    */
   public static void resetState() {
      WorldGenState.biomeRegistry = null;
      WorldGenState.placedFeatureRegistry = null;
      WorldGenState.configuredCarverRegistry = null;
      WorldGenState.configuredFeatureRegistry = null;
      biomesRegistered = false;
   }

   /**
    * Returns a new list with the elements of source minus those whose namespace equals
    * WorldGenState.fallbackModIdB. Only a List source is copied; any other source, null included,
    * gives an empty list. The source list is never modified.
    */
   public static List withoutExcludedEntries(Object source) {
      List<Object> filtered = new ArrayList();
      if (source instanceof List) {
         filtered.addAll((List)source);

         // Walking backwards keeps remove(i) from shifting elements not yet visited. For [a, x, b]
         // with x excluded: i=2 keeps b, i=1 removes x, i=0 keeps a.
         for(int i = filtered.size() - 1; i >= 0; --i) {
            Object element = filtered.get(i);
            String namespace = EntityHelper.getNamespace(element);
            if (WorldGenState.fallbackModIdB.equals(namespace)) {
               filtered.remove(i);
            }
         }
      }

      return filtered;
   }

   /**
    * Registers the custom biomes in the given registry at most once between resets.
    * initBiomeHolders appends new instances on every pass while older ones stay in customBiomes,
    * so findDefinition narrows the loop to the current three; older instances return null and are
    * skipped.
    */
   public static void addBiomesToRegistry(MappedRegistry<Biome> registry) {
      if (!biomesRegistered) {
         // The flag is set before the work starts, so if registration throws part way, the method
         // still will not run again until resetState.
         biomesRegistered = true;
         initBiomeHolders();
         Iterator iterator = customBiomes.iterator();

         while(iterator.hasNext()) {
            Biome biome = (Biome)iterator.next();
            BiomeDefinition definition = findDefinition(biome);
            if (definition != null) {
               // Registers under definition.location, then looks the holder up again by that same
               // location instead of taking it from the registration call.
               EntityHelper.registerEntry(registry, definition.location, biome);
               Holder holder = EntityHelper.getHolder(registry, definition.location);
               // Tags, categories and the stored holder are set only for a Holder.Reference. Any
               // other kind of holder leaves definition.holder unchanged, and registerSpawns later
               // puts that value into its single-biome spawn lists.
               if (holder instanceof Holder.Reference) {
                  EntityHelper.addTag(holder, definition.getTags());
                  // While categoriesReady is false, this classifies the custom biome through
                  // assignCategories. The returned set is discarded; only the effect on the
                  // category sets matters.
                  getCategories(biome, holder);
                  definition.holder = holder;
               }
            }
         }

      }
   }

   /**
    * Sets each definition's hasSurfaceDecoration to true when at least one of topBlock, underBlock
    * or groundBlock is non-null; decorateChunk reads the flag to decide whether to run its
    * per-column pass.
    */
   public static void updateDecorationFlags() {
      Iterator iterator = biomeDefinitions.iterator();

      while(iterator.hasNext()) {
         BiomeDefinition definition = (BiomeDefinition)iterator.next();
         definition.hasSurfaceDecoration = definition.topBlock != null || definition.underBlock != null || definition.groundBlock != null;
      }

   }

   /**
    * Maps a biome instance back to its definition by reference equality with the three built biome
    * fields, and returns null for any other biome. Before initBiomeHolders has run those fields
    * are null, so a null argument then matches the first case.
    */
   public static BiomeDefinition findDefinition(Biome biome) {
      if (biome == sandstarFieldBiome) {
         return sandstarFieldDefinition;
      } else if (biome == komodoIslandBiome) {
         return komodoIslandDefinition;
      } else {
         return biome == savannaBiome ? savannaDefinition : null;
      }
   }

   /**
    * Matches each definition's name with exact String.equals, including the volcano definition,
    * which has no built biome. A null or empty name returns null without any comparison.
    */
   public static BiomeDefinition findDefinitionByName(String name) {
      if (name != null && !name.isEmpty()) {
         if (name.equals(sandstarFieldDefinition.name)) {
            return sandstarFieldDefinition;
         } else if (name.equals(volcanoDefinition.name)) {
            return volcanoDefinition;
         } else if (name.equals(komodoIslandDefinition.name)) {
            return komodoIslandDefinition;
         } else {
            return name.equals(savannaDefinition.name) ? savannaDefinition : null;
         }
      } else {
         return null;
      }
   }

   // Sorts the overworld biomes into groups, copies spawns into the custom biomes and registers the mod's spawn entries.
   public static void registerSpawns() {
      // When SpecialMobRegistry reports disabled, nothing is grouped, copied or registered, and
      // categoriesReady keeps its value.
      if (!SpecialMobRegistry.isDisabled()) {
         List<Holder<Biome>> candidateHolders = new ArrayList();
         // The first candidate source is the entry map returned for Registries.f_256952_; a null
         // map is skipped.
         Map deferredBiomes = EntityHelper.getRegistryEntries(Registries.f_256952_);
         if (deferredBiomes != null) {
            for (Holder<Biome> biomeHolder : (Collection<Holder<Biome>>) deferredBiomes.values()) {
               // Drops holders from the excluded namespace and any classified NETHER or END.
               // Because categoriesReady is still false, this getCategories call also assigns
               // categories to a biome seen for the first time.
               if (biomeHolder != null && !EntityHelper.getNamespace(biomeHolder).equals(WorldGenState.fallbackModIdB)) {
                  Set<BiomeCategory> categories = getCategories(EntityHelper.getHolderValue(biomeHolder), biomeHolder);
                  if (!categories.contains(BiomeCategory.NETHER) && !categories.contains(BiomeCategory.END)) {
                     candidateHolders.add(biomeHolder);
                  }
               }
            }
         }

         // The second source is read reflectively only when the cached field exists. Its holders
         // are added without the namespace or NETHER/END filters.
         if (EntityReflectionCache.biomeMapField != null) {
            try {
               // The field is static, so the read uses a null target.
               Map cachedBiomes = (Map)ReflectionUtil.getFieldValue(EntityReflectionCache.biomeMapField, null);
               for (Map.Entry biomeEntry : (Set<Map.Entry>) cachedBiomes.entrySet()) {
                  Biome biome = (Biome)biomeEntry.getValue();
                  // If no holder is present, get() throws; the catch below absorbs it, and the
                  // holders already collected stay in the list.
                  Holder<Biome> registered = (Holder)ForgeRegistries.BIOMES.getHolder(biome).get();
                  if (registered != null) {
                     candidateHolders.add(registered);
                     getCategories(biome, registered);
                  }
               }
            } catch (Throwable e) {
            }
         }

         // From here on getCategories only reads the category sets, so candidates must already be
         // classified; the getCategories calls above do that.
         categoriesReady = true;
         // Each list below collects holders for one spawn group. The tests are independent, so one
         // holder can go into several lists.
         List<Holder<Biome>> snowy = new ArrayList();
         List<Holder<Biome>> snowyFlats = new ArrayList();
         List<Holder<Biome>> snowyForests = new ArrayList();
         List<Holder<Biome>> plains = new ArrayList();
         List<Holder<Biome>> birchForests = new ArrayList();
         List<Holder<Biome>> darkForests = new ArrayList();
         List<Holder<Biome>> deserts = new ArrayList();
         List<Holder<Biome>> sandy = new ArrayList();
         List<Holder<Biome>> jungles = new ArrayList();
         List<Holder<Biome>> savannas = new ArrayList();
         List<Holder<Biome>> savannaFlats = new ArrayList();
         List<Holder<Biome>> swamps = new ArrayList();
         List<Holder<Biome>> waters = new ArrayList();
         List<Holder<Biome>> mesas = new ArrayList();

         for (Holder<Biome> biomeHolder : candidateHolders) {
            Biome biome = EntityHelper.getHolderValue(biomeHolder);
            if (biome != null) {
               Set<BiomeCategory> categories = getCategories(biome, biomeHolder);
               // Waters need only OCEAN or RIVER; every other group excludes OCEAN, RIVER and
               // BEACH.
               if (categories.contains(BiomeCategory.OCEAN) || categories.contains(BiomeCategory.RIVER)) {
                  waters.add(biomeHolder);
               }

               // snowy takes SNOWY without SANDY or PEAKS. For example, a holder with SNOWY and
               // FOREST goes into snowy and snowyForests but not into snowyFlats or the forest
               // group.
               if (!categories.contains(BiomeCategory.OCEAN) && !categories.contains(BiomeCategory.RIVER) && !categories.contains(BiomeCategory.BEACH) && categories.contains(BiomeCategory.SNOWY) && !categories.contains(BiomeCategory.SANDY) && !categories.contains(BiomeCategory.PEAKS)) {
                  snowy.add(biomeHolder);
               }

               // snowyFlats narrows snowy further by also excluding FOREST and HILLS.
               if (!categories.contains(BiomeCategory.OCEAN) && !categories.contains(BiomeCategory.RIVER) && !categories.contains(BiomeCategory.BEACH) && categories.contains(BiomeCategory.SNOWY) && !categories.contains(BiomeCategory.SANDY) && !categories.contains(BiomeCategory.FOREST) && !categories.contains(BiomeCategory.HILLS) && !categories.contains(BiomeCategory.PEAKS)) {
                  snowyFlats.add(biomeHolder);
               }

               if (!categories.contains(BiomeCategory.OCEAN) && !categories.contains(BiomeCategory.RIVER) && !categories.contains(BiomeCategory.BEACH) && categories.contains(BiomeCategory.SNOWY) && !categories.contains(BiomeCategory.SANDY) && categories.contains(BiomeCategory.FOREST) && !categories.contains(BiomeCategory.PEAKS)) {
                  snowyForests.add(biomeHolder);
               }

               // plains takes PLAINS without SAVANNA, SNOWY or SANDY.
               if (!categories.contains(BiomeCategory.OCEAN) && !categories.contains(BiomeCategory.RIVER) && !categories.contains(BiomeCategory.BEACH) && categories.contains(BiomeCategory.PLAINS) && !categories.contains(BiomeCategory.SAVANNA) && !categories.contains(BiomeCategory.SNOWY) && !categories.contains(BiomeCategory.SANDY)) {
                  plains.add(biomeHolder);
               }

               // The forest group goes into the shared spawnHolders field: FOREST without BIRCH,
               // SNOWY, SANDY, DARK_FOREST or PEAKS.
               if (!categories.contains(BiomeCategory.OCEAN) && !categories.contains(BiomeCategory.RIVER) && !categories.contains(BiomeCategory.BEACH) && categories.contains(BiomeCategory.FOREST) && !categories.contains(BiomeCategory.BIRCH) && !categories.contains(BiomeCategory.SNOWY) && !categories.contains(BiomeCategory.SANDY) && !categories.contains(BiomeCategory.DARK_FOREST) && !categories.contains(BiomeCategory.PEAKS)) {
                  spawnHolders.add(biomeHolder);
               }

               // birchForests and darkForests apply the same forest test but require BIRCH or
               // DARK_FOREST instead of excluding it.
               if (!categories.contains(BiomeCategory.OCEAN) && !categories.contains(BiomeCategory.RIVER) && !categories.contains(BiomeCategory.BEACH) && categories.contains(BiomeCategory.FOREST) && categories.contains(BiomeCategory.BIRCH) && !categories.contains(BiomeCategory.SNOWY) && !categories.contains(BiomeCategory.SANDY) && !categories.contains(BiomeCategory.DARK_FOREST) && !categories.contains(BiomeCategory.PEAKS)) {
                  birchForests.add(biomeHolder);
               }

               if (!categories.contains(BiomeCategory.OCEAN) && !categories.contains(BiomeCategory.RIVER) && !categories.contains(BiomeCategory.BEACH) && categories.contains(BiomeCategory.FOREST) && !categories.contains(BiomeCategory.SNOWY) && !categories.contains(BiomeCategory.SANDY) && categories.contains(BiomeCategory.DARK_FOREST) && !categories.contains(BiomeCategory.PEAKS)) {
                  darkForests.add(biomeHolder);
               }

               // deserts takes DESERT without FOREST, SNOWY, HILLS or PEAKS.
               if (!categories.contains(BiomeCategory.OCEAN) && !categories.contains(BiomeCategory.RIVER) && !categories.contains(BiomeCategory.BEACH) && !categories.contains(BiomeCategory.FOREST) && !categories.contains(BiomeCategory.SNOWY) && !categories.contains(BiomeCategory.HILLS) && !categories.contains(BiomeCategory.PEAKS) && categories.contains(BiomeCategory.DESERT)) {
                  deserts.add(biomeHolder);
               }

               // sandy takes SANDY without SNOWY or PEAKS.
               if (!categories.contains(BiomeCategory.OCEAN) && !categories.contains(BiomeCategory.RIVER) && !categories.contains(BiomeCategory.BEACH) && !categories.contains(BiomeCategory.SNOWY) && categories.contains(BiomeCategory.SANDY) && !categories.contains(BiomeCategory.PEAKS)) {
                  sandy.add(biomeHolder);
               }

               // jungles takes JUNGLE without SNOWY, SANDY or PEAKS.
               if (!categories.contains(BiomeCategory.OCEAN) && !categories.contains(BiomeCategory.RIVER) && !categories.contains(BiomeCategory.BEACH) && categories.contains(BiomeCategory.JUNGLE) && !categories.contains(BiomeCategory.SNOWY) && !categories.contains(BiomeCategory.SANDY) && !categories.contains(BiomeCategory.PEAKS)) {
                  jungles.add(biomeHolder);
               }

               // savannas takes SAVANNA without SNOWY, SANDY or PEAKS. savannaFlats below also
               // excludes FOREST and HILLS but does not test SANDY.
               if (!categories.contains(BiomeCategory.OCEAN) && !categories.contains(BiomeCategory.RIVER) && !categories.contains(BiomeCategory.BEACH) && !categories.contains(BiomeCategory.SNOWY) && !categories.contains(BiomeCategory.SANDY) && !categories.contains(BiomeCategory.PEAKS) && categories.contains(BiomeCategory.SAVANNA)) {
                  savannas.add(biomeHolder);
               }

               if (!categories.contains(BiomeCategory.OCEAN) && !categories.contains(BiomeCategory.RIVER) && !categories.contains(BiomeCategory.BEACH) && !categories.contains(BiomeCategory.SNOWY) && !categories.contains(BiomeCategory.FOREST) && !categories.contains(BiomeCategory.HILLS) && !categories.contains(BiomeCategory.PEAKS) && categories.contains(BiomeCategory.SAVANNA)) {
                  savannaFlats.add(biomeHolder);
               }

               // swamps takes SWAMP with none of SNOWY, HOT, COLD or DRY. A biome whose climate
               // settings read as zero gets DRY and COLD in assignCategories and so never
               // qualifies.
               if (!categories.contains(BiomeCategory.OCEAN) && !categories.contains(BiomeCategory.RIVER) && !categories.contains(BiomeCategory.BEACH) && !categories.contains(BiomeCategory.SNOWY) && !categories.contains(BiomeCategory.HOT) && !categories.contains(BiomeCategory.COLD) && !categories.contains(BiomeCategory.DRY) && categories.contains(BiomeCategory.SWAMP)) {
                  swamps.add(biomeHolder);
               }

               // mesas takes MESA without SNOWY.
               if (!categories.contains(BiomeCategory.OCEAN) && !categories.contains(BiomeCategory.RIVER) && !categories.contains(BiomeCategory.BEACH) && !categories.contains(BiomeCategory.SNOWY) && categories.contains(BiomeCategory.MESA)) {
                  mesas.add(biomeHolder);
               }

               // This merge runs inside the per-holder loop, so the mesas collected so far are
               // merged into savannaFlats after every holder. The contains check stops this merge
               // from adding any mesa holder more than once.
               for (Holder<Biome> mesaKey : mesas) {
                  if (!savannaFlats.contains(mesaKey)) {
                     savannaFlats.add(mesaKey);
                  }
               }
            }
         }

         // Groups are then paired with the custom biomes for the same four mob categories: jungles
         // and plains with the sandstar field; swamps, the forest group and waters with komodo
         // island; deserts, savannaFlats and mesas with the savanna definition. copySpawns
         // receives the definition, its built biome and the grouped biome.
         for (Holder<Biome> biomeKey : jungles) {
            Biome biome = EntityHelper.getHolderValue(biomeKey);
            BiomeDefinition.copySpawns(sandstarFieldDefinition, sandstarFieldBiome, biome, MobCategory.MONSTER);
            BiomeDefinition.copySpawns(sandstarFieldDefinition, sandstarFieldBiome, biome, MobCategory.CREATURE);
            BiomeDefinition.copySpawns(sandstarFieldDefinition, sandstarFieldBiome, biome, MobCategory.WATER_CREATURE);
            BiomeDefinition.copySpawns(sandstarFieldDefinition, sandstarFieldBiome, biome, MobCategory.WATER_AMBIENT);
         }

         for (Holder<Biome> biomeKey : plains) {
            Biome biome = EntityHelper.getHolderValue(biomeKey);
            BiomeDefinition.copySpawns(sandstarFieldDefinition, sandstarFieldBiome, biome, MobCategory.MONSTER);
            BiomeDefinition.copySpawns(sandstarFieldDefinition, sandstarFieldBiome, biome, MobCategory.CREATURE);
            BiomeDefinition.copySpawns(sandstarFieldDefinition, sandstarFieldBiome, biome, MobCategory.WATER_CREATURE);
            BiomeDefinition.copySpawns(sandstarFieldDefinition, sandstarFieldBiome, biome, MobCategory.WATER_AMBIENT);
         }

         for (Holder<Biome> biomeKey : swamps) {
            Biome biome = EntityHelper.getHolderValue(biomeKey);
            BiomeDefinition.copySpawns(komodoIslandDefinition, komodoIslandBiome, biome, MobCategory.MONSTER);
            BiomeDefinition.copySpawns(komodoIslandDefinition, komodoIslandBiome, biome, MobCategory.CREATURE);
            BiomeDefinition.copySpawns(komodoIslandDefinition, komodoIslandBiome, biome, MobCategory.WATER_CREATURE);
            BiomeDefinition.copySpawns(komodoIslandDefinition, komodoIslandBiome, biome, MobCategory.WATER_AMBIENT);
         }

         for (Holder<Biome> biomeKey : spawnHolders) {
            Biome biome = EntityHelper.getHolderValue(biomeKey);
            BiomeDefinition.copySpawns(komodoIslandDefinition, komodoIslandBiome, biome, MobCategory.MONSTER);
            BiomeDefinition.copySpawns(komodoIslandDefinition, komodoIslandBiome, biome, MobCategory.CREATURE);
            BiomeDefinition.copySpawns(komodoIslandDefinition, komodoIslandBiome, biome, MobCategory.WATER_CREATURE);
            BiomeDefinition.copySpawns(komodoIslandDefinition, komodoIslandBiome, biome, MobCategory.WATER_AMBIENT);
         }

         for (Holder<Biome> biomeKey : waters) {
            Biome biome = EntityHelper.getHolderValue(biomeKey);
            BiomeDefinition.copySpawns(komodoIslandDefinition, komodoIslandBiome, biome, MobCategory.MONSTER);
            BiomeDefinition.copySpawns(komodoIslandDefinition, komodoIslandBiome, biome, MobCategory.CREATURE);
            BiomeDefinition.copySpawns(komodoIslandDefinition, komodoIslandBiome, biome, MobCategory.WATER_CREATURE);
            BiomeDefinition.copySpawns(komodoIslandDefinition, komodoIslandBiome, biome, MobCategory.WATER_AMBIENT);
         }

         // Because mesas were merged into savannaFlats, a mesa biome is passed to copySpawns for
         // the savanna definition in both the savannaFlats loop and the mesas loop.
         for (Holder<Biome> biomeKey : deserts) {
            Biome biome = EntityHelper.getHolderValue(biomeKey);
            BiomeDefinition.copySpawns(savannaDefinition, savannaBiome, biome, MobCategory.MONSTER);
            BiomeDefinition.copySpawns(savannaDefinition, savannaBiome, biome, MobCategory.CREATURE);
            BiomeDefinition.copySpawns(savannaDefinition, savannaBiome, biome, MobCategory.WATER_CREATURE);
            BiomeDefinition.copySpawns(savannaDefinition, savannaBiome, biome, MobCategory.WATER_AMBIENT);
         }

         for (Holder<Biome> biomeKey : savannaFlats) {
            Biome biome = EntityHelper.getHolderValue(biomeKey);
            BiomeDefinition.copySpawns(savannaDefinition, savannaBiome, biome, MobCategory.MONSTER);
            BiomeDefinition.copySpawns(savannaDefinition, savannaBiome, biome, MobCategory.CREATURE);
            BiomeDefinition.copySpawns(savannaDefinition, savannaBiome, biome, MobCategory.WATER_CREATURE);
            BiomeDefinition.copySpawns(savannaDefinition, savannaBiome, biome, MobCategory.WATER_AMBIENT);
         }

         for (Holder<Biome> biomeKey : mesas) {
            Biome biome = EntityHelper.getHolderValue(biomeKey);
            BiomeDefinition.copySpawns(savannaDefinition, savannaBiome, biome, MobCategory.MONSTER);
            BiomeDefinition.copySpawns(savannaDefinition, savannaBiome, biome, MobCategory.CREATURE);
            BiomeDefinition.copySpawns(savannaDefinition, savannaBiome, biome, MobCategory.WATER_CREATURE);
            BiomeDefinition.copySpawns(savannaDefinition, savannaBiome, biome, MobCategory.WATER_AMBIENT);
         }

         // Each biomeSpawns entry ties one entity class to a grouped holder list with
         // useBiomeList(true) and allowInCustomBiomes(false). Only the weights, group sizes and
         // limits differ, except that the swamp entry alone allows water spawning, with group size
         // 1 and limit 2.
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(savannas, SavannaEntity.class)).weight(40).groupSize(3).limit(10).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(true).allowInCustomBiomes(false).nightOnly(false));
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(savannaFlats, DrySavannaEntity.class)).weight(24).groupSize(3).limit(12).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(true).allowInCustomBiomes(false).nightOnly(false));
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(deserts, DesertEntity.class)).weight(20).groupSize(3).limit(10).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(true).allowInCustomBiomes(false).nightOnly(false));
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(plains, PlainsEntity.class)).weight(30).groupSize(3).limit(15).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(true).allowInCustomBiomes(false).nightOnly(false));
         // The jungle entry is the only grouped entry that allows spawning in trees.
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(jungles, JungleEntity.class)).weight(40).groupSize(3).limit(20).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(true).allowInWater(false).useBiomeList(true).allowInCustomBiomes(false).nightOnly(false));
         // snowy feeds two entries, SnowyEntity and TundraEntity, with identical settings.
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(snowy, SnowyEntity.class)).weight(20).groupSize(3).limit(10).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(true).allowInCustomBiomes(false).nightOnly(false));
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(snowy, TundraEntity.class)).weight(20).groupSize(3).limit(10).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(true).allowInCustomBiomes(false).nightOnly(false));
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(spawnHolders, ForestEntity.class)).weight(30).groupSize(3).limit(15).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(true).allowInCustomBiomes(false).nightOnly(false));
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(swamps, SwampEntity.class)).weight(5).groupSize(1).limit(2).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(false).allowInWater(true).useBiomeList(true).allowInCustomBiomes(false).nightOnly(false));
         // globalSpawns entries take a null biome list with useBiomeList(false) and allow custom
         // biomes. Small variants use scale 0.9, spawn only at night and have limit 20 or 10;
         // Large variants use scale 2.6 at any time. The upper pair has minY 8, the lower pair
         // minY -8, the wandering pair no minimum, and all six share maxY -8.
         SpecialMobRegistry.addEntry(SpecialMobRegistry.globalSpawns, (new SpecialMobRegistry.SpawnEntry(null, SmallUpperEntity.class)).weight(67).groupSize(40).limit(20).minScale(0.9F).maxScale(0.9F).allowNatural(true).allowSpawner(true).minY(8).maxY(-8).checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(false).allowInCustomBiomes(true).nightOnly(true).allowUnderground(false));
         SpecialMobRegistry.addEntry(SpecialMobRegistry.globalSpawns, (new SpecialMobRegistry.SpawnEntry(null, LargeUpperEntity.class)).weight(80).groupSize(30).limit(20).minScale(2.6F).maxScale(2.6F).allowNatural(true).allowSpawner(true).minY(8).maxY(-8).checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(false).allowInCustomBiomes(true).nightOnly(false).allowUnderground(false));
         SpecialMobRegistry.addEntry(SpecialMobRegistry.globalSpawns, (new SpecialMobRegistry.SpawnEntry(null, SmallLowerEntity.class)).weight(67).groupSize(40).limit(20).minScale(0.9F).maxScale(0.9F).allowNatural(true).allowSpawner(true).minY(-8).maxY(-8).checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(false).allowInCustomBiomes(true).nightOnly(true).allowUnderground(false));
         SpecialMobRegistry.addEntry(SpecialMobRegistry.globalSpawns, (new SpecialMobRegistry.SpawnEntry(null, LargeLowerEntity.class)).weight(80).groupSize(30).limit(20).minScale(2.6F).maxScale(2.6F).allowNatural(true).allowSpawner(true).minY(-8).maxY(-8).checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(false).allowInCustomBiomes(true).nightOnly(false).allowUnderground(false));
         // Only the wandering pair sets allowFlying, true for the small one; the upper and lower
         // pairs set allowUnderground(false) instead.
         SpecialMobRegistry.addEntry(SpecialMobRegistry.globalSpawns, (new SpecialMobRegistry.SpawnEntry(null, SmallWanderingEntity.class)).weight(67).groupSize(30).limit(10).minScale(0.9F).maxScale(0.9F).allowNatural(true).allowSpawner(true).noMinY().maxY(-8).checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(false).allowInCustomBiomes(true).nightOnly(true).allowFlying(true));
         SpecialMobRegistry.addEntry(SpecialMobRegistry.globalSpawns, (new SpecialMobRegistry.SpawnEntry(null, LargeWanderingEntity.class)).weight(55).groupSize(22).limit(10).minScale(2.6F).maxScale(2.6F).allowNatural(true).allowSpawner(true).noMinY().maxY(-8).checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(false).allowInCustomBiomes(true).nightOnly(false).allowFlying(false));
         // The single-biome lists read definition.holder, which addBiomesToRegistry sets, so
         // registerSpawns must run after registration for these entries to point at the registered
         // biomes.
         List<Holder<Biome>> sandstarHolders = new ArrayList();
         sandstarHolders.add(sandstarFieldDefinition.holder);
         // The sandstar field entries use group size 4 and allowInCustomBiomes(true), unlike the
         // grouped entries above.
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(sandstarHolders, SavannaEntity.class)).weight(40).groupSize(4).limit(20).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(true).allowInCustomBiomes(true).nightOnly(false));
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(sandstarHolders, DrySavannaEntity.class)).weight(30).groupSize(4).limit(15).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(true).allowInCustomBiomes(true).nightOnly(false));
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(sandstarHolders, DesertEntity.class)).weight(12).groupSize(4).limit(6).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(true).allowInCustomBiomes(true).nightOnly(false));
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(sandstarHolders, PlainsEntity.class)).weight(40).groupSize(4).limit(20).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(true).allowInCustomBiomes(true).nightOnly(false));
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(sandstarHolders, JungleEntity.class)).weight(16).groupSize(4).limit(8).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(true).allowInCustomBiomes(true).nightOnly(false));
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(sandstarHolders, SnowyEntity.class)).weight(10).groupSize(4).limit(5).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(true).allowInCustomBiomes(true).nightOnly(false));
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(sandstarHolders, TundraEntity.class)).weight(10).groupSize(4).limit(5).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(true).allowInCustomBiomes(true).nightOnly(false));
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(sandstarHolders, ForestEntity.class)).weight(4).groupSize(4).limit(20).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(true).allowInCustomBiomes(true).nightOnly(false));
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(sandstarHolders, SwampEntity.class)).weight(8).groupSize(1).limit(1).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(false).allowInWater(true).useBiomeList(true).allowInCustomBiomes(true).nightOnly(false));
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(sandstarHolders, IslandEntity.class)).weight(20).groupSize(4).limit(10).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(true).allowInCustomBiomes(true).nightOnly(false));
         List<Holder<Biome>> fieldHolders = new ArrayList();
         fieldHolders.add(komodoIslandDefinition.holder);
         // Komodo island gets one IslandEntity entry with groups of 5 and a limit of 5.
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(fieldHolders, IslandEntity.class)).weight(25).groupSize(5).limit(5).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(true).allowInCustomBiomes(false).nightOnly(false));
         List<Holder<Biome>> savannaHolders = new ArrayList();
         savannaHolders.add(savannaDefinition.holder);
         // The savanna definition reuses the savannas and savannaFlats settings: weight 40 with
         // limit 10, and weight 24 with limit 12.
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(savannaHolders, SavannaEntity.class)).weight(40).groupSize(3).limit(10).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(true).allowInCustomBiomes(false).nightOnly(false));
         SpecialMobRegistry.addEntry(SpecialMobRegistry.biomeSpawns, (new SpecialMobRegistry.SpawnEntry(savannaHolders, DrySavannaEntity.class)).weight(24).groupSize(3).limit(12).minScale(1.0F).maxScale(1.0F).allowNatural(true).allowSpawner(true).noMinY().noMaxY().checkSpawnRules(true).allowInTrees(false).allowInWater(false).useBiomeList(true).allowInCustomBiomes(false).nightOnly(false));
      }
   }

   /**
    * Searches the forest group backwards with EntityHelper.biomesMatch rather than equals and
    * returns true on the first match; while the list is empty the answer is false.
    */
   public static boolean isInSpawnHolders(Holder<Biome> key) {
      List<Holder<Biome>> biomes = spawnHolders;

      for(int i = biomes.size() - 1; i >= 0; --i) {
         Holder<Biome> candidate = (Holder)biomes.get(i);
         if (EntityHelper.biomesMatch(candidate, key)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Adds the biome to each given category's shared set. The HashSet absorbs repeats, and passing
    * no categories does nothing.
    */
   public static void addCategories(Biome biome, BiomeCategory... categories) {
      Iterator iterator = Arrays.asList(categories).iterator();

      while(iterator.hasNext()) {
         BiomeCategory category = (BiomeCategory)iterator.next();
         category.biomes.add(biome);
      }

   }

   /**
    * Returns the category's live set, not a copy, so callers see later additions, and any change
    * they make also affects getCategories.
    */
   public static Set<Biome> getBiomes(BiomeCategory category) {
      return category.biomes;
   }

   /**
    * Passes the path from EntityHelper.getPathOf, which assignCategories uses for its dark_forest
    * substring test.
    */
   public static Set<BiomeCategory> getCategories(Biome biome, Holder<Biome> key) {
      return getCategories(biome, key, EntityHelper.getPathOf(key));
   }

   /**
    * Returns a new set of every category whose set contains the biome. Before categoriesReady, a
    * biome with no category is first classified from its holder and path. The Biome itself is the
    * HashSet key, so two holders of the same instance share categories.
    */
   public static Set<BiomeCategory> getCategories(Biome biome, Holder<Biome> key, String path) {
      if (!categoriesReady) {
         ensureCategories(biome, key, path);
      }

      Set<BiomeCategory> categories = new HashSet();

      // The backward walk over ALL_CATEGORIES does not affect the result, which is an unordered
      // set.
      for(int i = BiomeCategory.ALL_CATEGORIES.size() - 1; i >= 0; --i) {
         BiomeCategory category = (BiomeCategory)BiomeCategory.ALL_CATEGORIES.get(i);
         if (category.biomes.contains(biome)) {
            categories.add(category);
         }
      }

      return categories;
   }

   /**
    * True once the biome is in any category set; ensureCategories relies on this so each biome is
    * classified only once.
    */
   public static boolean hasAnyCategory(Biome biome) {
      for(int i = BiomeCategory.ALL_CATEGORIES.size() - 1; i >= 0; --i) {
         if (((BiomeCategory)BiomeCategory.ALL_CATEGORIES.get(i)).biomes.contains(biome)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Classifies only biomes that have no category yet. A category added earlier through
    * addCategories therefore stops assignCategories from ever running for that biome.
    */
   public static void ensureCategories(Biome biome, Holder<Biome> key, String path) {
      if (!hasAnyCategory(biome)) {
         assignCategories(biome, key, path);
      }

   }

   /**
    * Reads the climate settings through a cached reflective field. If the read gives null the
    * result is 0, which assignCategories counts as below 0.15 and so as COLD.
    */
   public static float getTemperature(Biome biome) {
      float result = 0.0F;
      Biome.ClimateSettings settings = (Biome.ClimateSettings)ReflectionUtil.getFieldValueAs(EntityReflectionCache.BIOME_CLIMATE_SETTINGS, biome, Biome.ClimateSettings.class);
      if (settings != null) {
         result = settings.f_47681_();
      }

      return result;
   }

   /**
    * Same reflective read as getTemperature. A null read gives 0, which assignCategories counts as
    * DRY.
    */
   public static float getDownfall(Biome biome) {
      float result = 0.0F;
      Biome.ClimateSettings settings = (Biome.ClimateSettings)ReflectionUtil.getFieldValueAs(EntityReflectionCache.BIOME_CLIMATE_SETTINGS, biome, Biome.ClimateSettings.class);
      if (settings != null) {
         result = settings.f_47683_();
      }

      return result;
   }

   /**
    * True when m_198906_ returns false for BlockPos.f_121853_. It is the only SNOWY trigger in
    * assignCategories that is not a key test.
    */
   public static boolean isSnowyAtOrigin(Biome biome) {
      return !biome.m_198906_(BlockPos.f_121853_);
   }

   public static BiomeGenerationSettings getGenerationSettings(Biome biome) {
      return biome.m_47536_();
   }

   /**
    * Flattens every placed-feature set in the generation settings into one list of configured
    * features, in settings order. Null placed features and null configured features are skipped,
    * and duplicates are kept.
    */
   public static List<ConfiguredFeature<?, ?>> getConfiguredFeatures(Biome biome) {
      List<ConfiguredFeature<?, ?>> result = new ArrayList();
      Iterator iterator = getGenerationSettings(biome).m_47818_().iterator();

      while(iterator.hasNext()) {
         HolderSet<PlacedFeature> set = (HolderSet)iterator.next();
         set.forEach((holder) -> {
            PlacedFeature placed = (PlacedFeature)holder.m_203334_();
            if (placed != null) {
               placed.m_191781_().forEach((cf) -> {
                  if (cf != null) {
                     result.add(cf);
                  }

               });
            }

         });
      }

      return result;
   }

   /**
    * Keeps the configured features whose feature is Feature.f_65760_, compared by reference.
    */
   public static List<ConfiguredFeature<?, ?>> getTreeFeatures(Biome biome) {
      List<ConfiguredFeature<?, ?>> result = new ArrayList();
      Iterator iterator = getConfiguredFeatures(biome).iterator();

      while(iterator.hasNext()) {
         ConfiguredFeature<?, ?> feature = (ConfiguredFeature)iterator.next();
         if (feature.f_65377_() == Feature.f_65760_) {
            result.add(feature);
         }
      }

      return result;
   }

   /**
    * Averages the positive heights that m_68295_ reports on each tree configuration's f_68191_,
    * then adds one. Integer division truncates first, so heights 4, 5 and 7 give 16/3 = 5 and a
    * result of 6. With no usable height the result is 0, not 1.
    */
   public static int getAverageTreeHeight(Biome biome) {
      int total = 0;
      int count = 0;
      Iterator iterator = getTreeFeatures(biome).iterator();

      while(iterator.hasNext()) {
         ConfiguredFeature<?, ?> feature = (ConfiguredFeature)iterator.next();
         // A feature adds nothing to the total or the count if its configuration is not a
         // TreeConfiguration, if f_68191_ is null, or if the OptionalInt is empty or not positive.
         if (feature.f_65378_() instanceof TreeConfiguration) {
            TreeConfiguration config = (TreeConfiguration)feature.f_65378_();
            if (config.f_68191_ != null) {
               OptionalInt height = config.f_68191_.m_68295_();
               if (height.isPresent()) {
                  int val = height.getAsInt();
                  if (val > 0) {
                     total += val;
                     ++count;
                  }
               }
            }
         }
      }

      if (count > 0) {
         total = total / count + 1;
      }

      return total;
   }

   /**
    * Collects the carvers of every carving stage that the settings report, in stage order,
    * skipping null values.
    */
   public static List<ConfiguredWorldCarver<?>> getCarvers(Biome biome) {
      List<ConfiguredWorldCarver<?>> result = new ArrayList();
      BiomeGenerationSettings settings = getGenerationSettings(biome);
      Iterator iterator = settings.getCarvingStages().iterator();

      while(iterator.hasNext()) {
         for (Holder<ConfiguredWorldCarver<?>> carverHolder : settings.m_204187_((GenerationStep.Carving)iterator.next())) {
            ConfiguredWorldCarver<?> carver = (ConfiguredWorldCarver)carverHolder.m_203334_();
            if (carver != null) {
               result.add(carver);
            }
         }
      }

      return result;
   }

   /**
    * Gives a biome one primary category from the first matching test in a fixed chain, then adds
    * climate and feature categories independently. The chain order is NETHER, END, RIVER, OCEAN,
    * BEACH, TAIGA, FOREST, JUNGLE, DARK_FOREST, PLAINS, and a biome matching none gets no primary
    * category. Each test accepts either a tag or any key from a list.
    */
   public static void assignCategories(Biome biome, Holder<Biome> key, String path) {
      if (!key.m_203656_(BiomeTags.f_207612_) && !key.m_203565_(Biomes.f_48209_) && !key.m_203565_(Biomes.f_48201_) && !key.m_203565_(Biomes.f_48200_) && !key.m_203565_(Biomes.f_48199_) && !key.m_203565_(Biomes.f_48175_)) {
         if (!key.m_203656_(BiomeTags.f_215818_) && !key.m_203565_(Biomes.f_48210_) && !key.m_203565_(Biomes.f_48164_) && !key.m_203565_(Biomes.f_48163_) && !key.m_203565_(Biomes.f_48162_) && !key.m_203565_(Biomes.f_48165_)) {
            if (!key.m_203656_(BiomeTags.f_207605_) && !key.m_203565_(Biomes.f_48208_) && !key.m_203565_(Biomes.f_48212_)) {
               if (!key.m_203656_(BiomeTags.f_207603_) && !key.m_203565_(Biomes.f_48174_) && !key.m_203565_(Biomes.f_48166_) && !key.m_203565_(Biomes.f_48167_) && !key.m_203565_(Biomes.f_48170_) && !key.m_203565_(Biomes.f_48225_) && !key.m_203565_(Biomes.f_48168_) && !key.m_203565_(Biomes.f_48171_) && !key.m_203565_(Biomes.f_48211_) && !key.m_203565_(Biomes.f_48172_)) {
                  if (!key.m_203656_(BiomeTags.f_207604_) && !key.m_203565_(Biomes.f_48217_) && !key.m_203565_(Biomes.f_48148_)) {
                     if (!key.m_203656_(BiomeTags.f_207609_) && !key.m_203565_(Biomes.f_48206_) && !key.m_203565_(Biomes.f_48152_) && !key.m_203565_(Biomes.f_186763_) && !key.m_203565_(Biomes.f_186764_)) {
                        if (!key.m_203656_(BiomeTags.f_207611_) && !key.m_203565_(Biomes.f_48205_) && !key.m_203565_(Biomes.f_48179_) && !key.m_203565_(Biomes.f_48149_) && !key.m_203565_(Biomes.f_186762_) && !key.m_203565_(Biomes.f_186767_)) {
                           if (!key.m_203656_(BiomeTags.f_207610_) && !key.m_203565_(Biomes.f_48222_) && !key.m_203565_(Biomes.f_186769_) && !key.m_203565_(Biomes.f_48197_)) {
                              // DARK_FOREST also matches any holder whose path contains
                              // "dark_forest", even without the key.
                              if (!key.m_203565_(Biomes.f_48151_) && path.indexOf("dark_forest") == -1) {
                                 // A biome that reaches this test and matches none of these keys
                                 // gets no primary category.
                                 if (key.m_203565_(Biomes.f_48202_) || key.m_203565_(Biomes.f_48202_) || key.m_203565_(Biomes.f_48176_) || key.m_203565_(Biomes.f_186761_)) {
                                    addCategories(biome, BiomeCategory.PLAINS);
                                 }
                              } else {
                                 addCategories(biome, BiomeCategory.DARK_FOREST);
                              }
                           } else {
                              addCategories(biome, BiomeCategory.JUNGLE);
                           }
                        } else {
                           addCategories(biome, BiomeCategory.FOREST);
                        }
                     } else {
                        addCategories(biome, BiomeCategory.TAIGA);
                     }
                  } else {
                     addCategories(biome, BiomeCategory.BEACH);
                  }
               } else {
                  addCategories(biome, BiomeCategory.OCEAN);
               }
            } else {
               addCategories(biome, BiomeCategory.RIVER);
            }
         } else {
            addCategories(biome, BiomeCategory.END);
         }
      } else {
         addCategories(biome, BiomeCategory.NETHER);
      }

      // Climate tests use strict bounds: downfall above 0.85 gives WET and below 0.15 gives DRY,
      // and temperature gives HOT or COLD the same way. A value of exactly 0.85 or 0.15 gives
      // neither. For example, temperature 1.0 with downfall 0.5 adds only HOT.
      if (getDownfall(biome) > 0.85F) {
         addCategories(biome, BiomeCategory.WET);
      }

      if (getDownfall(biome) < 0.15F) {
         addCategories(biome, BiomeCategory.DRY);
      }

      if (getTemperature(biome) > 0.85F) {
         addCategories(biome, BiomeCategory.HOT);
      }

      if (getTemperature(biome) < 0.15F) {
         addCategories(biome, BiomeCategory.COLD);
      }

      // SWAMP, PEAKS, SNOWY and SAVANNA are tested independently of each other and of the primary
      // category, so a biome can gain several of them.
      if (key.m_203656_(BiomeTags.f_215802_) || key.m_203656_(BiomeTags.f_207626_) || key.m_203565_(Biomes.f_48207_) || key.m_203565_(Biomes.f_220595_)) {
         addCategories(biome, BiomeCategory.SWAMP);
      }

      if (key.m_203656_(BiomeTags.f_207606_) || key.m_203565_(Biomes.f_186765_) || key.m_203565_(Biomes.f_186767_) || key.m_203565_(Biomes.f_186755_) || key.m_203565_(Biomes.f_271432_) || key.m_203565_(Biomes.f_186766_) || key.m_203565_(Biomes.f_186756_) || key.m_203565_(Biomes.f_186757_) || key.m_203565_(Biomes.f_186758_) || key.m_203565_(Biomes.f_186759_) || key.m_203565_(Biomes.f_48182_)) {
         addCategories(biome, BiomeCategory.PEAKS);
      }

      if (key.m_203565_(Biomes.f_186761_) || key.m_203565_(Biomes.f_48182_) || key.m_203565_(Biomes.f_48152_) || key.m_203565_(Biomes.f_186756_) || key.m_203565_(Biomes.f_48148_) || isSnowyAtOrigin(biome)) {
         addCategories(biome, BiomeCategory.SNOWY);
      }

      if (key.m_203656_(BiomeTags.f_215816_) || key.m_203565_(Biomes.f_48157_) || key.m_203565_(Biomes.f_48158_) || key.m_203565_(Biomes.f_186768_)) {
         addCategories(biome, BiomeCategory.SAVANNA);
      }

      // A key matching f_48203_ gets DESERT and skips both tests below; any other key may gain
      // BADLANDS, MESA or both.
      if (key.m_203565_(Biomes.f_48203_)) {
         addCategories(biome, BiomeCategory.DESERT);
      } else {
         if (key.m_203565_(Biomes.f_48215_)) {
            addCategories(biome, BiomeCategory.BADLANDS);
         }

         if (key.m_203656_(BiomeTags.f_207607_) || key.m_203565_(Biomes.f_48159_) || key.m_203565_(Biomes.f_48194_) || key.m_203565_(Biomes.f_186753_)) {
            addCategories(biome, BiomeCategory.MESA);
         }
      }

   }

   /**
    * Combines two rules, each pairing a SurfaceRules condition with a block state: f_189375_ with
    * the Blocks.f_50440_ default state, and f_189376_ with the Blocks.f_50493_ default state.
    */
   private static SurfaceRules.RuleSource defaultSurfaceRules() {
      return SurfaceRules.m_198272_(new SurfaceRules.RuleSource[]{SurfaceRules.m_189394_(SurfaceRules.f_189375_, SurfaceRules.m_189390_(Blocks.f_50440_.m_49966_())), SurfaceRules.m_189394_(SurfaceRules.f_189376_, SurfaceRules.m_189390_(Blocks.f_50493_.m_49966_()))});
   }

   /**
    * Stores a three-rule combination on the definition: surface under f_189375_, subsurface under
    * f_189376_, and deep under the condition built by m_189382_(1, 0). It replaces any earlier
    * surfaceRule.
    */
   private static void applySurfaceRules(BiomeDefinition definition, BlockState surface, BlockState subsurface, BlockState deep) {
      definition.surfaceRule = SurfaceRules.m_198272_(new SurfaceRules.RuleSource[]{SurfaceRules.m_189394_(SurfaceRules.f_189375_, SurfaceRules.m_189390_(surface)), SurfaceRules.m_189394_(SurfaceRules.f_189376_, SurfaceRules.m_189390_(subsurface)), SurfaceRules.m_189394_(SurfaceRules.m_189382_(1, 0), SurfaceRules.m_189390_(deep))});
   }

   /**
    * Divides the threshold by 8.25 and uses Double.MAX_VALUE as the upper bound, so there is no
    * real upper limit; a threshold of 2.0 becomes about 0.2424.
    */
   public static SurfaceRules.ConditionSource noiseCondition(double threshold) {
      return SurfaceRules.m_189412_(Noises.f_189256_, threshold / 8.25, Double.MAX_VALUE);
   }

   static {
      // Reflective field resolution is skipped in development mode; otherwise it runs before any
      // other static field of this class is set.
      if (!ModEnvironment.developmentMode) {
         ReflectionUtil.resolveFields(BiomeManager2.class);
      }

      // The lists are created before the definitions, so later buildBiome calls can append to
      // customBiomes.
      spawnHolders = new ArrayList();
      customBiomes = new ArrayList();
      biomeDefinitions = new ArrayList();
      // Each definition is configured through chained setters. The one-argument buildBiome reads
      // these values back when the biome is built.
      sandstarFieldDefinition = (SandstarFieldBiome)(new SandstarFieldBiome("sandstar_field")).setTemperature(1.0F).setDownfall(1.0F).setDepth(0.0125F).setScale(-0.03F).setFogColor(16777215).setWaterColor(41072).setWaterFogColor(41072).setSkyColor(3199152).setFoliageColor(5300224).setGrassColor(57392);
      // The volcano definition only gets markHidden; no climate or colour setters are called on
      // it.
      volcanoDefinition = (VolcanoBiome)(new VolcanoBiome("sandstar_volcano")).markHidden();
      komodoIslandDefinition = (KomodoIslandBiome)(new KomodoIslandBiome("komodo_island")).setTemperature(1.2F).setDownfall(0.8F).setDepth(-0.4F).setScale(0.05F).setFogColor(16777215).setWaterColor(10547280).setWaterFogColor(10547280).setSkyColor(2134016).setFoliageColor(9490432).setGrassColor(9490432);
      savannaDefinition = (OriginalSavannaBiome)(new OriginalSavannaBiome("original_savanna")).setTemperature(1.6F).setDownfall(1.1F).setDepth(0.002F).setScale(-0.0125F).setFogColor(16777215).setWaterColor(12619920).setWaterFogColor(12619920).setSkyColor(10510432).setFoliageColor(5562448).setGrassColor(16764928);
      cachedLayerIndex = -1;
      cachedDepthIndex = -1;
      cachedHeightIndex = -1;
      cachedSurfaceIndex = -1;
      biomesRegistered = false;
      categoriesReady = false;
      // Mod block states come from the shared LEAVES, PLANT and LOG blocks by variant id, so those
      // blocks must be initialised before this class is.
      appleLeavesState = ((ModLeavesBlock)BlockTagHelper.LEAVES).getBlock(ModLeavesBlock.Variant.APPLE.id).m_49966_();
      mangoLeavesState = ((ModLeavesBlock)BlockTagHelper.LEAVES).getBlock(ModLeavesBlock.Variant.MANGO.id).m_49966_();
      JUNGLE_LOG = Blocks.f_50002_.m_49966_();
      logState = Blocks.f_50053_.m_49966_();
      leavesState = Blocks.f_50003_.m_49966_();
      vineState = Blocks.f_50054_.m_49966_();
      rootState = Blocks.f_50195_.m_49966_();
      fernState = ((ModPlantBlock)BlockTagHelper.PLANT).getBlock(ModPlantBlock.Variant.FERN.id).m_49966_();
      barkState = ((ModLogBlock)BlockTagHelper.LOG).getBlock(ModLogBlock.Variant.PALM.id).m_49966_();
      palmLeafState = ((ModLeavesBlock)BlockTagHelper.LEAVES).getBlock(ModLeavesBlock.Variant.PALM.id).m_49966_();
      palmFernState = ((ModPlantBlock)BlockTagHelper.PLANT).getBlock(ModPlantBlock.Variant.PALM.id).m_49966_();
      floorState = Blocks.f_49999_.m_49966_();
      coverState = Blocks.f_50050_.m_49966_();
      barkVariantState = ((ModLogBlock)BlockTagHelper.LOG).getBlock(ModLogBlock.Variant.ALTERNATE.id).m_49966_();
      leafVariantState = ((ModLeavesBlock)BlockTagHelper.LEAVES).getBlock(ModLeavesBlock.Variant.ALTERNATE.id).m_49966_();
      plantVariantState = ((ModPlantBlock)BlockTagHelper.PLANT).getBlock(ModPlantBlock.Variant.ALTERNATE.id).m_49966_();
      // deepState holds the same Blocks.f_50440_ default state that defaultSurfaceRules uses in
      // its first rule.
      deepState = Blocks.f_50440_.m_49966_();
   }

   /**
    * A category is a marker compared by identity that owns a mutable set of biomes. Its
    * constructor registers it in ALL_CATEGORIES in creation order, and getCategories and
    * hasAnyCategory walk that list.
    */
   public static final class BiomeCategory {
      /**
       * Declared first so it exists before the constant initialisers below call the constructor;
       * placed lower, it would still be null when the first add runs.
       */
      public static List<BiomeCategory> ALL_CATEGORIES = new ArrayList();
      public static final BiomeCategory HOT = new BiomeCategory(new BiomeCategory[0]);
      public static final BiomeCategory COLD = new BiomeCategory(new BiomeCategory[0]);
      public static final BiomeCategory MOUNTAIN = new BiomeCategory(new BiomeCategory[0]);
      public static final BiomeCategory DENSE = new BiomeCategory(new BiomeCategory[0]);
      public static final BiomeCategory WET = new BiomeCategory(new BiomeCategory[0]);
      public static final BiomeCategory DRY = new BiomeCategory(new BiomeCategory[0]);
      public static final BiomeCategory DESERT = new BiomeCategory(new BiomeCategory[0]);
      public static final BiomeCategory SAVANNA = new BiomeCategory(new BiomeCategory[0]);
      public static final BiomeCategory BIRCH = new BiomeCategory(new BiomeCategory[0]);
      public static final BiomeCategory JUNGLE = new BiomeCategory(new BiomeCategory[0]);
      public static final BiomeCategory DARK_FOREST = new BiomeCategory(new BiomeCategory[0]);
      public static final BiomeCategory NETHER = new BiomeCategory(new BiomeCategory[0]);
      public static final BiomeCategory END = new BiomeCategory(new BiomeCategory[0]);
      public static final BiomeCategory BADLANDS = new BiomeCategory(new BiomeCategory[0]);
      public static final BiomeCategory OCEAN = new BiomeCategory(new BiomeCategory[0]);
      public static final BiomeCategory RIVER = new BiomeCategory(new BiomeCategory[0]);
      /**
       * These constants are assigned in the static block below, after the earlier ones, so WATER
       * can take OCEAN and RIVER as parents.
       */
      public static final BiomeCategory WATER;
      public static final BiomeCategory TAIGA;
      public static final BiomeCategory MESA;
      public static final BiomeCategory FOREST;
      public static final BiomeCategory PLAINS;
      public static final BiomeCategory PEAKS;
      public static final BiomeCategory HILLS;
      public static final BiomeCategory SWAMP;
      public static final BiomeCategory SANDY;
      public static final BiomeCategory SNOWY;
      public static final BiomeCategory BEACH;
      public static final BiomeCategory VOID;
      /**
       * Fixed-size list view over the constructor arguments; of the categories here, only WATER
       * has parents.
       */
      public final List<BiomeCategory> parents;
      /**
       * Null until setDisplayName is called, and toString returns it as it is.
       */
      public String displayName;
      /**
       * Membership set filled by addCategories and read by getCategories, hasAnyCategory and
       * getBiomes; every caller shares it.
       */
      public final Set<Biome> biomes = new HashSet();

      public BiomeCategory(BiomeCategory... parents) {
         this.parents = Arrays.asList(parents);
         ALL_CATEGORIES.add(this);
      }

      /**
       * Returns this so the call can be chained onto construction.
       */
      public BiomeCategory setDisplayName(String name) {
         this.displayName = name;
         return this;
      }

      @Override
      public String toString() {
         return this.displayName;
      }

      static {
         // Creation order continues here, so these categories come after RIVER in ALL_CATEGORIES.
         WATER = new BiomeCategory(new BiomeCategory[]{OCEAN, RIVER});
         TAIGA = new BiomeCategory(new BiomeCategory[0]);
         MESA = new BiomeCategory(new BiomeCategory[0]);
         FOREST = new BiomeCategory(new BiomeCategory[0]);
         PLAINS = new BiomeCategory(new BiomeCategory[0]);
         PEAKS = new BiomeCategory(new BiomeCategory[0]);
         HILLS = new BiomeCategory(new BiomeCategory[0]);
         SWAMP = new BiomeCategory(new BiomeCategory[0]);
         SANDY = new BiomeCategory(new BiomeCategory[0]);
         SNOWY = new BiomeCategory(new BiomeCategory[0]);
         BEACH = new BiomeCategory(new BiomeCategory[0]);
         VOID = new BiomeCategory(new BiomeCategory[0]);
      }
   }
}
