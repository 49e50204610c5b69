/*
 * Spawns configured entities around server players on a tick schedule. tick, driven by
 * FakePlayerHub.tickCounter, runs spawnForEntries for the monster list every 200 ticks and for the
 * creature list every 1200. Each pass fills loadedChunks with chunks near the players in one
 * world. It then keeps picking a random chunk column, a SpawnEntry that fits the biome and time of
 * day, and a height from findSpawnY. A spot must pass the cap, player-distance, light and
 * cave/surface checks before an entity is created and added. loadedChunks, matchingEntries and
 * RandomHolder.mPos are scratch state reused across calls and overwritten by each use.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.Difficulty;
import net.minecraft.world.GameRules;
import net.minecraft.world.LightType;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.server.ServerWorld;

/** Custom spawner for the mod's entities. Picks chunks around the server players
  * and spawns entries from the monster and creature lists there. */
public final class FriendEntityHelper {
    /**
     * Chunks collected by collectChunksNearPlayers for the world being processed; it is cleared
     * and refilled on each call that finds players.
     */
    public static final List<ChunkTracker.ChunkHolder> loadedChunks = new ArrayList<ChunkTracker.ChunkHolder>();
    
    /**
     * Scratch list for pickSpawnEntry, cleared at the start of each call, so its contents are only
     * valid until the next pick.
     */
    private static final List<SpawnEntry> matchingEntries = new ArrayList<SpawnEntry>(); //shared instance

    /** Monster type spawn entries. */
    public static final List<SpawnEntry> monsterEntries = new ArrayList<SpawnEntry>();
    /** Creature type spawn entries. */
    public static final List<SpawnEntry> creatureEntries = new ArrayList<SpawnEntry>();
    
    /**
     * A null list or null entry is silently ignored; duplicates are not checked, so an entry added
     * twice is rolled twice in pickSpawnEntry.
     */
    public static void addEntry(List<SpawnEntry> list, SpawnEntry spawn) {
        if(list != null && spawn != null) list.add(spawn);
    }
    
    /**
     * Nothing happens until FakePlayerHub reports ready. On multiples of 1200 all three blocks run
     * in order: players are refreshed and every entry is flagged for recount before the monster
     * pass and then the creature pass use them.
     */
    public static void tick() {
        if(FakePlayerHub.isReady()) {
            int t = FakePlayerHub.tickCounter;
            if(t % 1200 == 0) { //every minute should be plenty to recount
                FakePlayerHub.getServerPlayers();
                // Flags each entry so getEntityCount rescans the world instead of returning
                // cachedCount.
                for(SpawnEntry sl : monsterEntries) sl.needsRecount = true;
                for(SpawnEntry sl : creatureEntries) sl.needsRecount = true;
            }
            if(t % 200 == 0) { //every 10 seconds try to spawn monsters
                // Monsters use a chunk radius of 3 around each player and one attempt per 4
                // collected chunks, plus two.
                spawnForEntries(monsterEntries, 3, true, 4);
            }
            if(t % 1200 == 0) { //every minute try to spawn creatures
                //scale the chunk radius with the player count
                int i = FakePlayerHub.getPlayerCount();
                if(i < 2) i = 2; //at least 2
                // Creature radius is 60% of the player count, truncated: 2 players give (int)1.2 =
                // 1 and 5 players give 3. Since i is at least 2, the radius is at least 1.
                int j = (int)(0.6F * i);
                spawnForEntries(creatureEntries, j, false, 18);
            }
        }
    }
    
    /**
     * view is the chunk radius passed to collectChunksNearPlayers. mob marks a monster pass, which
     * turns on the peaceful check and the 16-block player exclusion. count sets how many chunks
     * share one attempt. Each world is handled on its own, and a failed check just moves on to the
     * next attempt.
     */
    private static void spawnForEntries(List<SpawnEntry> list, int view, boolean mob, int count) {
        if(list.isEmpty()) return;
        for(World world : FakePlayerHub.getWorlds()) {
            // Worlds with this game rule off get no spawns from this pass.
            if(!world.func_82736_K().func_223586_b(GameRules.field_223601_d)) continue;
            Difficulty dif = world.func_175659_aa();
            //the following prevents mobs from spawning when no players are online
            if(!collectChunksNearPlayers(world, view)) continue;
            BlockPos.Mutable pos = new BlockPos.Mutable(0,0,0); //BlockPos object to set and reuse repeatedly
            boolean day = world.func_72935_r(); //cached for this world's pass
            int q = loadedChunks.size();
            // Integer division happens before the float conversion: 64 chunks give 1 + 64/16/10 =
            // 1 + 0 = 1, and only 160 or more chunks raise it to 2.
            float cnt = 1 + q / 16 / 10; //chunk count multiplier
            // Counts down from 1 + q/count to 0 inclusive, which gives q/count + 2 attempts; with
            // q = 64 and count = 4 that is 18.
            for(int i = 1 + q / count; i >= 0; i--) {
                int r = q - 1;
                // With q = 64, r becomes a random index from 0 to 62; with q of 1 or 2, r stays at
                // 0 or 1 and that chunk is used directly.
                if(r > 1) r = RandomHolder.rand.nextInt(r);
                ChunkTracker.ChunkHolder holder = loadedChunks.get(r);
                Chunk chunk = holder.getChunk(true);
                if(chunk != null) {
                    int x = holder.chunkX + RandomHolder.rand.nextInt(16);
                    // y = 1 only serves the biome lookup; the real height is chosen further down.
                    int y = 1;
                    int z = holder.chunkZ + RandomHolder.rand.nextInt(16);
                    pos.func_181079_c(x, y, z);
                    Biome biome = EntityHelper.getBiomeAt(holder.world, chunk, pos);
                    if(biome == null) continue;
                    SpawnEntry spawn = pickSpawnEntry(list, holder.world, biome, day);
                    if(spawn == null) continue;
                    if(mob && !spawn.spawnsOnPeaceful && dif == Difficulty.PEACEFUL) {
                        //monsters not allowed on peaceful are skipped
                        continue;
                    }
                    // The cap scales with cnt: maxPerChunk 4 with cnt 1 allows 4. The count
                    // compared against it covers the whole world, as returned by getEntityCount.
                    int j = (int)(cnt * spawn.maxPerChunk);
                    if(j < 0) j = 1;
                    if(getEntityCount(spawn, holder.world) >= j) {
                        continue;
                    }
                    //having found an entity to try and spawn on this chunk
                    int seaLevel = EntityHelper.getSeaLevel(holder.world);
                    // Clamped to 1..255 so both nextInt bounds below stay positive:
                    // nextInt(seaLevel) needs at least 1, and 260 - seaLevel is then at least 5.
                    if(seaLevel > 255) seaLevel = 255;
                    else if(seaLevel < 1) seaLevel = 1;
                    if(spawn.spawnsBelowSeaLevel) {
                        y = RandomHolder.rand.nextInt(seaLevel) + 2; //plus 2 to not start from world bottom
                    } else if(spawn.spawnsAboveSeaLevel) {
                        // With sea level 63 the start height is 73..269, always at least 10 above
                        // sea level.
                        y = seaLevel + RandomHolder.rand.nextInt(260 - seaLevel) + 10; //ensure starting above sea level
                    } else {
                        // Entries tied to neither side start anywhere from 1 to 255.
                        y = 1 + RandomHolder.rand.nextInt(255);
                    }
                    pos.func_181079_c(x, y, z);
                    // findSpawnY scans from the random start for a usable level and returns -1 on
                    // failure; the check below also rejects 0.
                    y = findSpawnY(holder.world, chunk, pos, spawn);
                    if(y > 0) {
                        boolean flag = true; //generic logic checker, must start true when checks after this are used
                        pos.func_181079_c(x, y, z);
                        // Monsters are refused when a player is within 16 blocks of the spot;
                        // creatures skip this check.
                        if(!mob || EntityHelper.findNearestPlayer(holder.world, pos, 16.0) == null) {
                            ChunkTracker.trackChunk(holder);
                            // Light limits are skipped entirely for cave spawners when the holder
                            // is marked as in a cave.
                            if(!spawn.spawnsInCaves || !holder.inCave) {
                                int lightMin = spawn.minSkyLight;
                                // Values of 15 or more, such as the 99 set by ignoreSkyLight, turn
                                // this check off.
                                if(lightMin < 15) {
                                    int k = EntityHelper.getLightLevel(holder.world, pos);
                                    if(lightMin >= 0) flag = k >= lightMin;
                                    else { //negative number for below instead of above
                                        // For example minSkyLight -7 requires a light level below
                                        // 7.
                                        lightMin = -lightMin;
                                        flag = k < lightMin;
                                    }
                                }
                                int blockLightMin = spawn.minBlockLight;
                                // Only tested if the sky light check passed, so flag carries the
                                // first result through.
                                if(flag && blockLightMin < 15) {
                                    int k = EntityHelper.getLightAt(LightType.BLOCK, holder.world, pos);
                                    if(blockLightMin >= 0) flag = k >= blockLightMin;
                                    else { //negative number for below instead of above
                                        blockLightMin = -blockLightMin;
                                        flag = k < blockLightMin;
                                    }
                                }
                            }
                            if(flag) {
                                // From here on, flag means the cave/surface placement rule accepts
                                // this spot.
                                flag = false;
                                if(!spawn.spawnsInCaves && !spawn.spawnsOnSurface) {
                                    flag = true;
                                } else if(mob && spawn.spawnsInCaves && !holder.inCave && RandomHolder.rand.nextInt(2) != 0) {
                                    flag = false;
                                } else {
                                    // Cave spawners pass when the holder is in or near a cave;
                                    // surface spawners then pass when the holder's belowSeaLevel
                                    // flag is set. An entry with both flags passes if either
                                    // holds.
                                    if(spawn.spawnsInCaves) if(holder.nearCave || holder.inCave) flag = true;
                                    if(!flag && spawn.spawnsOnSurface) if(holder.belowSeaLevel) flag = true;
                                }
                                // The spot is also rejected when EntityHelper.hasCollisionNear
                                // returns true for it with the entry's minDistance and
                                // maxDistance.
                                if(!flag || EntityHelper.hasCollisionNear(
                                        holder.world, pos, spawn.minDistance, spawn.maxDistance
                                )) {
                                    continue;
                                }
                                Entity ety = createEntity(spawn.entityClass, holder.world);
                                if(ety != null) {
                                    if(ety instanceof FlyingMobEntity) {
                                        FlyingMobEntity e = (FlyingMobEntity)ety;
                                        e.clearMoveState();
                                        // healthChanged is held true only while the position is
                                        // set and is cleared right after.
                                        e.healthChanged = true;
                                        e.func_70012_b(0.5 + x, 0.011 + y, 0.5 + z, 0.0F, 0.0F); //center of the block, slight increase in Y to stay above ground
                                        e.healthChanged = false;
                                        e.onEnterBiome(biome);
                                        // Only FriendEntity instances get this flag, set true one
                                        // time in three.
                                        if(ety instanceof FriendEntity)
                                            e.func_184641_n(RandomHolder.rand.nextInt(3) == 0);
                                    } else {
                                        ety.func_70012_b(0.5 + x, 0.011 + y, 0.5 + z, 0.0F, 0.0F); //center of the block
                                    }
                                    // This is the world/chunk overload, so the client-side and
                                    // loaded-chunk checks of spawnEntity(Entity) are not applied
                                    // here.
                                    spawnEntity(holder.world, chunk, ety);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Returns a y where getSpawnType finds a valid ground, water or air spot, or -1 if none is
     * found. It scans from pos's height down to 0, then from one above pos up to max. The first
     * valid level wins, so a downward result always takes priority. pos itself is only read.
     */
    private static int findSpawnY(
            World world, Chunk chunk, BlockPos pos, SpawnEntry spawn
    ) {
        // Ground entries need a non-null chunk; an entry with none of the three modes returns -1
        // straight away.
        if((chunk != null && spawn.inGround) || spawn.inWater || spawn.inAir) {
            final int seaLevel = EntityHelper.getSeaLevel(world);
            int flag = 0, ground = 0, water = 0, air = 0;
            int dY = pos.func_177956_o();
            for(; dY >= 0; dY--) { //from the spawn position downwards
                flag = getSpawnType(world, chunk, dY, pos, spawn);
                // Entries marked for neither side skip both filters and take the first valid
                // level.
                if(spawn.spawnsAboveSeaLevel) {
                    if(dY < seaLevel && flag > 0 && ( //below sea level only when no ground was passed on the way down
                           ground > 0 ||
                           (spawn.inGround && !spawn.inWater && water > 0)
                       )) {
                        flag = 0;
                    }
                    switch(flag) { //space count of each type passed
                        case 1 : ground++; break;
                        case 2 : water++; break;
                        case 3 : air++; break;
                        default: break;
                    }
                } else if(spawn.spawnsBelowSeaLevel) {
                    // Mirror of the branch above, for hits above sea level.
                    if(dY > seaLevel && flag > 0 && ( //above sea level only when no ground was passed on the way down
                           ground > 0 ||
                           (spawn.inGround && !spawn.inWater && water > 0)
                       )) {
                        flag = 0;
                    }
                    switch(flag) {
                        case 1 : ground++; break;
                        case 2 : water++; break;
                        case 3 : air++; break;
                        default: break;
                    }
                }
                if(flag > 0) return dY;
            }
            // Exclusive upper bound of the upward scan: with sea level 63 a below-sea entry stops
            // before 59, and any other entry before 255.
            final int max = spawn.spawnsBelowSeaLevel ? seaLevel - 4 : 255;
            dY = 1 + pos.func_177956_o();
            for(; dY < max; dY++) { //from above the spawn position upwards
                if(getSpawnType(world, chunk, dY, pos, spawn) > 0) return dY;
            }
        }
        return -1;
    }
    
    /**
     * Reads the block at (pos.x, y, pos.z) through the shared RandomHolder.mPos, which each call
     * overwrites. Only a spot with no collision box can qualify. Modes are tried in the order air,
     * water, ground, so an entry with several modes takes the first that fits.
     */
    private static int getSpawnType(
            World world, Chunk chunk, int y, BlockPos pos, SpawnEntry spawn
    ) { //1=ground, 2=water, 3=air, else invalid
        BlockState sta = chunk.func_180495_p(RandomHolder.mPos.func_181079_c(pos.func_177958_n(), y, pos.func_177952_p()));
        AxisAlignedBB AABB = EntityHelper.getCollisionBox(world, sta, RandomHolder.mPos);
        boolean p_liquid = EntityHelper.isFluidBlocking(chunk, sta, RandomHolder.mPos);
        if(AABB == null) {
            if(spawn.inAir && !p_liquid) return 3;
            if(spawn.inWater && p_liquid) return 2;
            if(spawn.inGround && !p_liquid) {
                // Ground mode also needs the block just beneath, at y - 1, to be non-empty with a
                // valid collision box.
                sta = chunk.func_180495_p(RandomHolder.mPos.func_181079_c(pos.func_177958_n(), y - 1, pos.func_177952_p()));
                if(!EntityHelper.isEmptyBlock(sta)) {
                    final BlockPos pos2 = pos.func_177979_c(1);
                    // Blocks in this tag are refused unless the entry ignores the restriction or a
                    // 1 in 24 roll lets one through.
                    if(spawn.ignoresTagRestriction || RandomHolder.rand.nextInt(24) == 0 || !sta.func_177230_c().func_203417_a(BlockTags.field_206952_E)) {
                        AABB = EntityHelper.getCollisionBox(world, sta, pos2);
                        if(MathUtil.isValidBox(AABB)) return 1; //on top of ground in position
                    }
                }
            }
        }
        return 0;
    }
    
    //loads a list of chunks near all players
    public static boolean collectChunksNearPlayers(World world, int radius) {
        // With no players it returns before clearing, so loadedChunks keeps its old contents; the
        // caller skips the world on false anyway.
        if(FakePlayerHub.serverPlayers.isEmpty()) return false;
        loadedChunks.clear();
        final int sq = 16; //make SQuare
        // Walks backwards so that removing a dead player by index does not skip the next one; the
        // removal changes the shared FakePlayerHub.serverPlayers list.
        for(int i = FakePlayerHub.serverPlayers.size() - 1; i >= 0; i--) {
            ServerPlayerEntity player = FakePlayerHub.serverPlayers.get(i);
            if(EntityHelper.isEntityDead(player)) {
                FakePlayerHub.serverPlayers.remove(i);
            } else if(EntityHelper.inSameDimension(world, player.field_70170_p)) {
                // The start corner lies radius chunks' worth of blocks before the player; the
                // loops then step 16 blocks at a time.
                int x = (int)player.func_226277_ct_() - radius * sq; //to go one radius to the left
                int z = (int)player.func_226281_cx_() - radius * sq; //to go one radius to the top
                // Each loop runs 2 * radius + 2 times. Radius 3 gives an 8 by 8 grid of 64 lookups
                // per player, from 48 blocks before the player to 64 after on each axis.
                for(int cz = 1 + radius * 2; cz >= 0; cz--) {
                    for(int cx = 1 + radius * 2; cx >= 0; cx--) {
                        ChunkTracker.collectChunk(player.field_70170_p, x + cx * sq, z + cz * sq, loadedChunks);
                    }
                }
            }
        }
        return !loadedChunks.isEmpty();
    }
    
    /** Finds a y in the column at x, z that has ground below it, scanning up or down at random; -1 if none. */
    public static int findGroundY(World world, Chunk chunk, int x, int z) {
        if(chunk != null) {
            BlockPos pos = new BlockPos(x, 0, z);
            // A coin flip picks the scan direction: bottom-up returns the lowest valid level from
            // 0 to 254, top-down the highest from 255 to 0.
            if(RandomHolder.rand.nextInt(2) == 0) {
                for(int dY = 0; dY < 255; dY++) { //bottom up check
                    if(isValidGround(world, chunk, dY, pos)) return dY;
                }
            } else {
                for(int dY = 255; dY >= 0; dY--) { //top down check
                    if(isValidGround(world, chunk, dY, pos)) return dY;
                }
            }
        }
        return -1;
    }
    
    /**
     * True when the block at y has no collision box and the block at y - 1 is non-empty with a
     * valid box. Like getSpawnType, it moves the shared RandomHolder.mPos.
     */
    private static boolean isValidGround(
            World world, Chunk chunk, int y, BlockPos pos
    ) {
        final BlockState state = chunk.func_180495_p(RandomHolder.mPos.func_181079_c(pos.func_177958_n(), y, pos.func_177952_p()));
        AxisAlignedBB AABB = EntityHelper.getCollisionBox(world, state, RandomHolder.mPos);
        if(AABB == null) {
            RandomHolder.mPos.func_181079_c(pos.func_177958_n(), y - 1, pos.func_177952_p());
            BlockState sta = chunk.func_180495_p(RandomHolder.mPos);
            if(!EntityHelper.isEmptyBlock(sta)) {
                AABB = EntityHelper.getCollisionBox(world, sta, RandomHolder.mPos);
                if(MathUtil.isValidBox(AABB)) return true; //on top of ground in position
            }
        }
        return false;
    }
    
    /** Counts and return max 16 how many blank block spaces are above in the column. */
    public static int countOpenAbove(
            World world, Chunk chunk, BlockPos.Mutable pos
    ) {
        // The coordinates are saved because pos is moved during the scan and put back at the end.
        // The first block above is counted even when it is not empty; after that, counting stops
        // at the first non-empty block. Both empty, empty, solid and solid, empty, solid give 2,
        // so the result is always 1..16.
        final int x1 = pos.func_177958_n();
        final int y1 = pos.func_177956_o();
        final int z1 = pos.func_177952_p();
        final int mx = 16;
        int i = 0;
        for(int k = 1; k <= mx; k++) {
            pos.func_181079_c(x1, y1 + k, z1);
            final BlockState sta = chunk.func_180495_p(pos);
            if(!EntityHelper.isEmptyBlock(sta) && i > 0) break;
            i++;
        }
        pos.func_181079_c(x1, y1, z1);
        return i;
    }
    
    /** Counts and return max 32 how many fluid blocks are above in the column. */
    public static int countFluidAbove(
            World world, Chunk chunk, BlockPos.Mutable pos
    ) {
        // Same scan as countOpenAbove, with a limit of 32 and fluid blocks in place of empty ones;
        // the first block above always counts, so the result is 1..32.
        final int x1 = pos.func_177958_n();
        final int y1 = pos.func_177956_o();
        final int z1 = pos.func_177952_p();
        final int mx = 32;
        int i = 0;
        for(int k = 1; k <= mx; k++) {
            pos.func_181079_c(x1, y1 + k, z1);
            final BlockState sta = chunk.func_180495_p(pos);
            if(!EntityHelper.isFluidBlocking(world, sta, pos) && i > 0) break;
            i++;
        }
        pos.func_181079_c(x1, y1, z1); //restore the caller's position
        return i;
    }
    
    public static void clearCaches() {
        // Drops both the player list and the collected chunks.
        FakePlayerHub.serverPlayers.clear();
        loadedChunks.clear();
    }
    
    /** Creates an entity of the given class in the world. */
    public static Entity createEntity(
            Class entityClass, World world
    ) {
        // The result can be null; spawnForEntries checks for that before positioning the entity.
        return EntityFactory.createEntityByClass(entityClass, world);
    }
    
    public static boolean spawnEntity(Entity e) {
        // A forced entity skips the loaded-chunk check, but it must still be server-side and in a
        // ServerWorld.
        final boolean forced = e.field_98038_p;
        if(!EntityHelper.isClientSide(e) && (forced || EntityHelper.isEntityChunkLoaded(e))) {
            if(!(e.field_70170_p instanceof ServerWorld)) return false;
            final ServerWorld serverWorld = (ServerWorld)e.field_70170_p;
            // Chunk coordinates are floor(x / 16), so x = -1 gives chunk -1, not 0.
            final int i = MathHelper.func_76128_c(e.func_226277_ct_() / 16.0D);
            final int j = MathHelper.func_76128_c(e.func_226281_cx_() / 16.0D);
            final Chunk chunk = EntityHelper.getLoadedChunk(serverWorld, i, j, true);
            if(chunk == null) return false;
            if(e instanceof FlyingMobEntity) {
                final FlyingMobEntity flyer = (FlyingMobEntity)e;
                flyer.clearMoveState();
                flyer.resetFlying();
            }
            // Without an adder it falls back to the world's own add call. With one, it adds the
            // entity to the chunk first and then invokes the adder on the world by reflection.
            if(AbilityType.entityAdder == null) {
                serverWorld.func_217376_c(e);
            } else {
                // Any exception from the chunk add or the reflective call is swallowed, and true
                // is still returned.
                try {
                    chunk.func_76612_a(e);
                    AbilityType.entityAdder.method.invoke(serverWorld, e);
                } catch(Throwable ex) { }
            }
            return true;
        }
        return false;
    }
    
    public static void spawnEntity(World world, Chunk chunk, Entity e) {
        // The reflective path needs a server-side ServerWorld and a registered adder; every other
        // case uses the world's own add call. Errors on the reflective path are swallowed and
        // nothing is returned, so the caller cannot tell whether the add happened.
        if(!EntityHelper.isClientSide(world) && world instanceof ServerWorld && AbilityType.entityAdder != null) {
            try {
                chunk.func_76612_a(e);
                AbilityType.entityAdder.method.invoke((ServerWorld)world, e);
            } catch(Throwable ex) { }
        } else {
            world.func_217376_c(e);
        }
    }
    
    /**
     * Each entry is filtered by day or night, then by biome, where an empty list matches any
     * biome. It is then rolled and joins matchingEntries if nextInt(100) < weight, or flatWeight
     * on flat worlds. One survivor is picked at random with equal odds. For example, weights 50
     * and 100 keep the second always and the first half the time; weight 0 never passes. Returns
     * null when nothing survives.
     */
    private static SpawnEntry pickSpawnEntry(
            List<SpawnEntry> list, World world, Biome biome, boolean day
    ) {
        if(biome == null || list == null || list.isEmpty()) return null;
        matchingEntries.clear();
        final boolean flat = EntityHelper.isFlatWorld(world);
        for(SpawnEntry spawn : list) {
            boolean flag = false;
            if(day) {
                flag = spawn.day;
            } else {
                flag = spawn.night;
            }
            if(!flag) continue;
            flag = spawn.biomes.isEmpty();
            if(!flag) {
                for(Biome biome2 : spawn.biomes) {
                    if(EntityHelper.isSameBiome(biome2, biome)) {
                        flag = true;
                        break;
                    }
                }
            }
            if(!flag) continue;
            int chance = !flat ? spawn.weight : spawn.flatWeight;
            if(RandomHolder.rand.nextInt(100) < chance) {
                matchingEntries.add(spawn);
            }
        }
        if(matchingEntries.isEmpty()) return null;
        return matchingEntries.get(matchingEntries.size() > 1 ?
                RandomHolder.rand.nextInt(matchingEntries.size()) : 0);
    }
    
    /**
     * While needsRecount is set, the count is taken again over every entity of the class in the
     * whole world; otherwise cachedCount is returned. A null list leaves the count at 0.
     */
    private static int getEntityCount(SpawnEntry spawn, World world) {
        if(spawn.needsRecount) {
            spawn.cachedCount = 0;
            List list = EntityHelper.getEntitiesOfClass(spawn.entityClass, world);
            if(list != null) spawn.cachedCount = list.size();
        }
        return spawn.cachedCount;
    }
    
    /** Holds stats for a spawn entry used by both creature types and monster entries. */
    public static class SpawnEntry {
        /**
         * Shared empty list given to every entry built with null biomes; since an empty list is
         * read as any biome, adding to it would restrict all of those entries at once.
         */
        public static final List<Biome> EMPTY = new ArrayList<Biome>();
        
        public final List<Biome> biomes;
        public final Class<? extends Entity> entityClass;
        
        public int weight = 0; //percent chance to be picked
        public int maxPerChunk = 0; //entity cap, scaled by the loaded chunk count
        public int flatWeight = 0; //same as weight but only on superflat worlds
        /**
         * Set by tick every 1200 ticks; while it is true, getEntityCount rescans instead of using
         * cachedCount.
         */
        public boolean needsRecount = true;
        public int cachedCount = 0;
        
        /**
         * Range passed to EntityHelper.hasCollisionNear; a true result rejects the spot.
         */
        public float minDistance = 0.0F;
        public float maxDistance = 0.0F;
        
        /**
         * day and night default to false, so an entry with neither set is never picked.
         */
        public boolean day; //allowed at daytime?
        public boolean night; //allowed at nighttime?
        public int minSkyLight = 0; //level of sky light to try to spawn, negative for below
        public int minBlockLight = 0; //level of block light to try to spawn, negative for below
        /**
         * Spawn modes tried by getSpawnType; the defaults make a ground-only entry.
         */
        public boolean inGround = true;
        public boolean inWater = false;
        public boolean inAir = false;
        /**
         * Lets ground spawns skip the block tag check in getSpawnType.
         */
        public boolean ignoresTagRestriction = false;
        
        /**
         * Cave entries need a holder in or near a cave, and they skip light checks in chunks
         * marked as in a cave.
         */
        public boolean spawnsInCaves = false;
        public boolean spawnsOnSurface = false;
        /**
         * For an entry with both sea-level flags set, spawnForEntries checks spawnsBelowSeaLevel
         * first to choose the start height, while findSpawnY checks spawnsAboveSeaLevel first to
         * filter levels.
         */
        public boolean spawnsAboveSeaLevel = true;
        public boolean spawnsBelowSeaLevel = false;
        /**
         * Only read on monster passes, where false blocks the entry on peaceful difficulty.
         */
        public boolean spawnsOnPeaceful = true;

        /**
         * A null biome list becomes the shared EMPTY list, which pickSpawnEntry treats as any
         * biome.
         */
        public SpawnEntry(
                List<Biome> list, Class<? extends Entity> entityClass
        ) {
            if(list == null) list = EMPTY; //empty list means any biome
            this.biomes = list;
            this.entityClass = entityClass;
        }
        
        /**
         * Setters return this so an entry can be built and registered in one chained expression.
         */
        public SpawnEntry setWeight(int i) { weight = i; return this; }
        public SpawnEntry setMaxPerChunk(int i) { maxPerChunk = i; return this; }
        public SpawnEntry setFlatWeight(int i) { flatWeight = i; return this; }
        
        public SpawnEntry setMinDistance(float f) { minDistance = f; return this; }
        public SpawnEntry setMaxDistance(float f) { maxDistance = f; return this; }
        public SpawnEntry setDay(boolean b) { day = b; return this; }
        public SpawnEntry setNight(boolean b) { night = b; return this; }
        public SpawnEntry setMinSkyLight(int i) { minSkyLight = i; return this; }
        /**
         * 99 is above the threshold of 15 used in spawnForEntries, so the sky light check is
         * skipped.
         */
        public SpawnEntry ignoreSkyLight() { minSkyLight = 99; return this; }
        public SpawnEntry setMinBlockLight(int i) { minBlockLight = i; return this; }
        /**
         * Same as ignoreSkyLight, for the block light check.
         */
        public SpawnEntry ignoreBlockLight() { minBlockLight = 99; return this; }
        public SpawnEntry setInGround(boolean b) { inGround = b; return this; }
        public SpawnEntry setInWater(boolean b) { inWater = b; return this; }
        public SpawnEntry setInAir(boolean b) { inAir = b; return this; }
        public SpawnEntry setIgnoresTagRestriction(boolean b) { ignoresTagRestriction = b; return this; }
        public SpawnEntry setSpawnsInCaves(boolean b) { spawnsInCaves = b; return this; }
        public SpawnEntry setSpawnsOnSurface(boolean b) { spawnsOnSurface = b; return this; }
        public SpawnEntry setSpawnsAboveSeaLevel(boolean b) { spawnsAboveSeaLevel = b; return this; }
        public SpawnEntry setSpawnsBelowSeaLevel(boolean b) { spawnsBelowSeaLevel = b; return this; }
        public SpawnEntry setSpawnsOnPeaceful(boolean b) { spawnsOnPeaceful = b; return this; }
    }
}
