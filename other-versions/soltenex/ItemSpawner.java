/*
 * Spawns mobs near players on a timer, working from two shared lists of SpawnEntry rules (hostile
 * and passive). tick() runs one pass per list on its own period. Each pass gathers chunk slots
 * around players into eligibleChunks, then samples random columns in them. For each column it
 * picks a weighted entry for the biome and time of day, checks a population cap and finds a valid
 * height. It then runs light, animal and water gates and a collision test before creating the
 * entity and adding it to the chunk and world. Shared mutable state (eligibleChunks, candidates,
 * RandomSource.mPos) is overwritten on every pass.
 */
package soltenex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.World;
import net.minecraft.world.WorldType;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;

public final class ItemSpawner
{
	/**
	 * Rebuilt by collectChunks at the start of every spawn pass, so its contents only hold for the
	 * world currently being processed.
	 */
	public static final List<ExtraRegistries.ChunkSlot> eligibleChunks = new ArrayList<ExtraRegistries.ChunkSlot>();
	/**
	 * Scratch list reused by pickSpawnEntry; it is cleared on each call.
	 */
	private static final List<SpawnEntry> candidates = new ArrayList<SpawnEntry>();
	
	/**
	 * Entries tried every 200 ticks with hostile rules (peaceful difficulty, no player within 16
	 * blocks).
	 */
	public static final List<SpawnEntry> hostileEntries = new ArrayList();
	public static final List<SpawnEntry> passiveEntries = new ArrayList();
	
	/**
	 * One spawn rule: which entity class to create, where and when it may appear, and how many may
	 * exist. The with* setters return this so rules can be built in a single chained expression.
	 */
	public static class SpawnEntry
	{
		public final List<Biome> biomes;
		public final Class<? extends Entity> entityClass;
		/**
		 * Percent chance, compared against nextInt(100), that this entry joins the candidate pool
		 * on a normal world; 30 gives a 30% chance, and 100 or more always qualifies.
		 */
		public int weight = 0;
		/**
		 * Multiplied by the pass's chunk-count factor to give the largest number of this class
		 * allowed in the world before new spawns stop.
		 */
		public int packSize = 0;
		/**
		 * Replaces weight when pickSpawnEntry judges the world to be flat.
		 */
		public int flatWeight = 0;

		/**
		 * When set, countExisting rescans the world's entity list; tick sets it on every entry
		 * every 1200 ticks.
		 */
		public boolean needsCountUpdate = true;
		public int currentCount = 0;
		
		/**
		 * Width and height of the box passed to WorldUtil.hasBlockCollision at the chosen spot.
		 */
		public float spawnWidth = 0;
		public float spawnHeight = 0;
		
		public boolean day;
		public boolean night;
		/**
		 * Thresholds of 15 or more skip their light test. A value of zero or more requires light
		 * at or above it, and a negative value requires light below its magnitude. For example, -8
		 * passes only where light is under 8. minLight is tested against the world light value,
		 * and maxLight against block light.
		 */
		public int minLight = 0;
		public int maxLight = 0;
		
		/**
		 * Select which checkSpawnAt results count: a solid standing block (1), liquid (2) or open
		 * non-liquid space (3).
		 */
		public boolean inGround = true;
		public boolean inWater = false;
		public boolean inAir = false;
		
		public boolean allowOnLeaves = false;
		public boolean isAnimal = false;
		public boolean spawnsInWater = false;
		/**
		 * spawnsInSky and spawnsUnderground choose the starting height in spawnFromList and the
		 * scan rules in findSpawnHeight; when both are false, the start is any level from 1 to
		 * 255.
		 */
		public boolean spawnsInSky = true;
		public boolean spawnsUnderground = false;
		
		/**
		 * Lets a hostile entry spawn even at peaceful difficulty.
		 */
		public boolean allowsPeaceful = true;

		/**
		 * Stands in for a null biome list; an empty list matches every biome in pickSpawnEntry.
		 */
		public static final List<Biome> EMPTY = new ArrayList();
		
		public SpawnEntry(List<Biome> list, Class<? extends Entity> type)
		{
			if (list == null)
			{
				list = EMPTY;
			}
			this.biomes = list;
			this.entityClass = type;
		}
		
		public SpawnEntry withWeight(int i)
		{
			this.weight = i;
			return this;
		}
		
		public SpawnEntry withPackSize(int i)
		{
			this.packSize = i;
			return this;
		}
		
		public SpawnEntry withFlatWeight(int i)
		{
			this.flatWeight = i;
			return this;
		}
		
		public SpawnEntry withSpawnWidth(float f)
		{
			this.spawnWidth = f;
			return this;
		}
		
		public SpawnEntry withSpawnHeight(float f)
		{
			this.spawnHeight = f;
			return this;
		}
		
		public SpawnEntry withDay(boolean b)
		{
			this.day = b;
			return this;
		}
		
		public SpawnEntry withNight(boolean b)
		{
			this.night = b;
			return this;
		}
		
		public SpawnEntry withMinLight(int i)
		{
			this.minLight = i;
			return this;
		}
		
		/**
		 * 99 is at or above 15, so the minimum-light test is skipped for this entry.
		 */
		public SpawnEntry withMinLightUnlimited()
		{
			this.minLight = 99;
			return this;
		}
		
		public SpawnEntry withMaxLight(int i)
		{
			this.maxLight = i;
			return this;
		}
		
		/**
		 * 99 is at or above 15, so the block-light test is skipped for this entry.
		 */
		public SpawnEntry withMaxLightUnlimited()
		{
			this.maxLight = 99;
			return this;
		}
		
		public SpawnEntry withInGround(boolean b)
		{
			this.inGround = b;
			return this;
		}
		
		public SpawnEntry withInWater(boolean b)
		{
			this.inWater = b;
			return this;
		}
		
		public SpawnEntry withInAir(boolean b)
		{
			this.inAir = b;
			return this;
		}
		
		public SpawnEntry withAllowOnLeaves(boolean b)
		{
			this.allowOnLeaves = b;
			return this;
		}
		
		public SpawnEntry withAnimal(boolean b)
		{
			this.isAnimal = b;
			return this;
		}
		
		public SpawnEntry withWaterSpawn(boolean b)
		{
			this.spawnsInWater = b;
			return this;
		}
		
		public SpawnEntry withSpawnsInSky(boolean b)
		{
			this.spawnsInSky = b;
			return this;
		}
		
		public SpawnEntry withUnderground(boolean b)
		{
			this.spawnsUnderground = b;
			return this;
		}
		
		public SpawnEntry withPeaceful(boolean b)
		{
			this.allowsPeaceful = b;
			return this;
		}
	}
	
    /**
     * Appends only when both arguments are non-null, so null entries never reach the spawn lists.
     */
    public static void addCandidate(List<ItemSpawner.SpawnEntry> list, ItemSpawner.SpawnEntry spawn)
    {
		if (list != null && spawn != null)
		{
			list.add(spawn);
		}
    }
    
	/**
	 * Drives every spawn pass from ServerState.tickCounter and does nothing until the server
	 * reports ready.
	 */
	public static void tick()
	{
		if (ServerState.isReady())
		{
			int t = ServerState.tickCounter;
			// Every 1200 ticks, all cached population counts are marked stale so countExisting
			// recounts them on next use.
			if (t % 1200 == 0)
			{
    			ServerState.getServerPlayers();
    			for (SpawnEntry sL : hostileEntries)
    			{
    				sL.needsCountUpdate = true;
    			}
    			for (SpawnEntry sL : passiveEntries)
    			{
    				sL.needsCountUpdate = true;
    			}
			}
			// Hostile passes use a 3-chunk radius and about one attempt per 4 eligible chunks.
			if (t % 200 == 0)
			{
				spawnFromList(hostileEntries, 3, true, 4);
			}
	        if (t % 1200 == 0)
	        {
	        	// The passive radius comes from the player limit, raised to at least 2 and scaled
	        	// by 0.6. A limit of 2 gives (int)1.2 = 1, and a limit of 10 gives 6.
	        	int i = ServerState.getPlayerLimit();
	            if (i < 2)
	            {
	            	i = 2;
	            }
	            spawnFromList(passiveEntries, (int)(i * 0.6F), false, 18);
	        }
		}
	}

	/**
	 * Runs one spawn pass per world with doMobSpawning on. view is the chunk radius handed to
	 * collectChunks, and divisor sets how many random attempts are made per eligible chunk.
	 */
	private static void spawnFromList(List<SpawnEntry> list, int view, boolean hostile, int divisor)
	{
        if (!list.isEmpty())
        {
    		for (World world : ServerState.getWorlds())
    		{
    			if (world.func_82736_K().func_82766_b("doMobSpawning"))
    			{
    	            EnumDifficulty difficulty = world.func_175659_aa();
    	           	// collectChunks refills eligibleChunks for this world; a false result means no
    	           	// players or no slots, so the world is skipped.
    	           	if (collectChunks(world, view))
    	           	{
    	        		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(0,0,0);
    	        		boolean isDay = world.func_72935_r();
    					int count = eligibleChunks.size();
    					// Integer division happens before the float conversion, so the factor only
    					// grows in steps of 160 chunks: 200 chunks gives 200/16 = 12, then 12/10 =
    					// 1, so factor 2.
    					float factor = 1 + (count / 16 / 10);
    		            // Makes 2 + count/divisor attempts; 40 chunks with divisor 4 gives i from
    		            // 11 down to 0, or 12 tries.
    		            for (int i = 1 + count / divisor; i >= 0; i--)
    		            {
	            			// With one or two slots the last index is used directly; with more,
	            			// nextInt(count - 1) draws from 0 to count - 2.
	            			int index = count - 1;
	            			if (index > 1) index = RandomSource.rand.nextInt(index);
	            			ExtraRegistries.ChunkSlot slot = eligibleChunks.get(index);
	            			Chunk chunk = slot.getChunk(true);
	            			if (chunk != null)
	            			{
			                    // A random column inside the slot's 16x16 block area; y is only a
			                    // placeholder until the biome lookup is done.
			                    final int x = slot.blockX + RandomSource.rand.nextInt(16);
			                    int y = 1;
			                    final int z = slot.blockZ + RandomSource.rand.nextInt(16);
			            		pos.func_181079_c(x, y, z);
	            				Biome b = WorldUtil.getBiome(slot.world, chunk, pos);
	            				if (b != null)
	            				{
		                            SpawnEntry spawn = pickSpawnEntry(list, slot.world, b, isDay);
		                            // Non-hostile passes ignore difficulty; hostile ones need
		                            // allowsPeaceful or a difficulty other than peaceful.
		                            if (spawn != null && (!hostile || spawn.allowsPeaceful || difficulty != EnumDifficulty.PEACEFUL))
		                            {
		                                // Cap for this class, such as factor 2 times packSize 4
		                                // gives 8; a negative product is raised to 1.
		                                int j = (int)(factor * spawn.packSize);
		                                if (j < 0) j = 1;
				                        // Counts may be cached from an earlier pass, so newly
				                        // spawned entities are only counted after the next
				                        // refresh.
				                        if (countExisting(spawn, slot.world) < j)
				                        {
				                            // Clamped to 1..255 so the nextInt bounds below stay
				                            // positive: surface is at least 1, and 260 - surface
				                            // is at least 5.
				                            int surface = WorldUtil.getSurfaceLevel(slot.world);
				                            if (surface > 255) surface = 255;
				                            else if (surface < 1) surface = 1;
				                            
				                            if (spawn.spawnsUnderground)
				                            {
				                            	// Underground start height is 2..surface+1.
				                            	y = RandomSource.rand.nextInt(surface) + 2;
				                            }
				                            else if (spawn.spawnsInSky)
				                            {
				                    			// Sky start is at least 10 above the surface; with
				                    			// surface 64 it falls in 74..269.
				                    			y = surface + RandomSource.rand.nextInt(260 - surface) + 10;
				                            }
				                            else
				                            {
				                            	y = 1 + RandomSource.rand.nextInt(255);
				                            }
			                                pos.func_181079_c(x, y, z);
					            			// Replaces the random start with a real standable
					            			// level, or a non-positive value when none is found.
					            			y = findSpawnHeight(slot.world, chunk, pos, spawn);
					                        if (y > 0)
					                        {
					                    		boolean flag = true;
					                            pos.func_181079_c(x, y, z);
					                            // Hostile spawns are refused when a player is within
					                            // 16 blocks of the spot.
					                            if (!hostile || WorldUtil.findNearestPlayer(slot.world, pos, 16D) == null)
					                            {
					                                // The slot is marked as used once the player
					                                // distance check passes, even if a later gate
					                                // rejects the spawn.
					                                ExtraRegistries.markChunkUsed(slot);
					                                // Animals in calm slots skip both light tests.
					                                if (!spawn.isAnimal || !slot.isCalm)
					                                {
						                                int lightMin = spawn.minLight;
						                            	if (lightMin < 15)
						                            	{
						                            		int light = slot.world.func_175721_c(pos, false);
						                            		// A negative threshold flips the test, so the entry
						                            		// needs darkness below the threshold's magnitude.
						                            		if (lightMin >= 0)
						                            		{
						                            			flag = light >= lightMin;
						                            		}
						                            		else
						                            		{
							                            		lightMin = -lightMin;
						                            			flag = light < lightMin;
						                            		}
						                            	}
					                                    // Despite its local name, this is the entry's
					                                    // maxLight value, tested against block light only
					                                    // when the first test passed.
					                                    int blockLightMin = spawn.maxLight;
						                            	if (flag && blockLightMin < 15)
						                            	{
						                            		int light = slot.world.func_175642_b(EnumSkyBlock.BLOCK, pos);
						                            		if (blockLightMin >= 0)
						                            		{
						                            			flag = light >= blockLightMin;
						                            		}
						                            		else
						                            		{
							                            		blockLightMin = -blockLightMin;
						                            			flag = light < blockLightMin;
						                            		}
						                            	}
					                                }
				                                    if (flag)
				                                    {
				                                    	// Placement gate: entries that are neither animals
				                                    	// nor water spawners pass outright. Hostile animals
				                                    	// in non-calm slots are rejected two times in three.
				                                    	// Otherwise animals need a near or calm slot, and
				                                    	// water spawners need a slot with water.
				                                    	flag = false;
				                                    	if (!spawn.isAnimal && !spawn.spawnsInWater)
				                                    	{
				                                    		flag = true;
				                                    	}
				                                    	else if (hostile && spawn.isAnimal && !slot.isCalm && RandomSource.rand.nextInt(3) != 0)
				                                    	{
				                                    		flag = false;
				                                    	}
				                                    	else
				                                    	{
				                                        	if (spawn.isAnimal && (slot.isNear || slot.isCalm))
				                                        	{
				                                        		flag = true;
				                                        	}

				                                        	if (!flag && spawn.spawnsInWater && slot.hasWater)
				                                    		{
				                                    			flag = true;
				                                    		}
				                                    	}
				                                    	// The entity is only created when its width by
				                                    	// height box at the chosen spot does not collide
				                                    	// with blocks.
				                                    	if (flag && !WorldUtil.hasBlockCollision(slot.world, pos, spawn.spawnWidth, spawn.spawnHeight))
				                                    	{
								                            Entity entity = createEntity(spawn.entityClass, slot.world);
								                            if (entity != null)
								                            {
								                                // Centres the entity on the block and lifts it 0.011
								                                // above the found level, with zero yaw and pitch.
								                                entity.func_70012_b(0.5D + x, 0.011D + y, 0.5D + z, 0.0F, 0.0F);
								                                if (entity instanceof AttackTargetProvider)
								                                {
								                                	AttackTargetProvider attacker = (AttackTargetProvider)entity;
								                                	attacker.syncDataFlags();
								                                	attacker.setSpawnBiome(b);
								                                	attacker.initSpawn();
								                                	if (entity instanceof SyncedEntity)
								                                	{
								                                        // For synced entities this flag is set with a
								                                        // one-in-three chance.
								                                        attacker.func_184641_n(RandomSource.rand.nextInt(3) == 0);
								                                	}
								                                }
								                                
								                                // Adds the entity straight to the chunk and world
								                                // lists rather than going through tryAddEntity's
								                                // checks.
								                                addEntity(slot.world, chunk, entity);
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
					}
				}
			}
		}
	}

    /**
     * Finds a level in pos's column where checkSpawnAt succeeds. It scans down from pos's height
     * to 0, then up from one above it to 255, or to surface - 4 for underground entries. Returns
     * the level or -1. Ground-only entries also need a non-null chunk.
     */
    private static int findSpawnHeight(World w, Chunk c, BlockPos pos, SpawnEntry spawn)
    {
        if ((c != null && spawn.inGround) || spawn.inWater || spawn.inAir)
        {
        	int surface = WorldUtil.getSurfaceLevel(w);
        	int flag = 0;
        	int ground = 0;
        	int water = 0;
        	int air = 0;

    		//Look downwards for a valid block
            for (int dy = pos.func_177956_o(); dy >= 0; dy--)
            {
        		flag = checkSpawnAt(w, c, dy, pos, spawn);
        		// Sky entries suppress a match below the surface once ground, or water for
        		// ground-only entries, has been counted. Underground entries apply the same rule
        		// above the surface.
        		if (spawn.spawnsInSky)
        		{
        			if (dy < surface && flag > 0 && (ground > 0 || (spawn.inGround && !spawn.inWater && water > 0)))
        			{
        				flag = 0;
        			}
        			switch (flag)
        			{
    			    case 1:
        				ground++;
    					break;
    				case 2:
        				water++;
    					break;
    				case 3:
    					air++;
    					break;
        			}
        		}
        		else if (spawn.spawnsUnderground)
        		{
        			if (dy > surface && flag > 0 && (ground > 0 || (spawn.inGround && !spawn.inWater && water > 0)))
        			{
        				flag = 0; //Won't spawn above ground or water levels
        			}
        			switch (flag)
        			{
    			    case 1:
        				ground++;
    					break;
    				case 2:
        				water++;
    					break;
    				case 3:
    					air++;
    					break;
        			}
        		}
            	// The downward scan stops at the first level that survives the rules above, so the
            	// highest valid level at or below the start wins.
            	if (flag > 0)
                {
                	return dy;
                }
            }
    		//Look again upwards for a valid block
        	int maxY = spawn.spawnsUnderground ? surface - 4: 255;
            // The upward retry applies no surface rule; it takes the first valid level above the
            // start.
            for (int dy = 1 + pos.func_177956_o(); dy < maxY; dy++)
            {
            	if (checkSpawnAt(w, c, dy, pos, spawn) > 0)
                {
                	return dy;
                }
            }
        }
        
        return -1;
    }
    
    /**
     * Classifies one level: 3 for open non-liquid space, 2 for liquid, 1 for open space over solid
     * ground, 0 otherwise. Checks run in that order, so an entry allowed in air takes open space
     * before the ground test.
     */
    private static int checkSpawnAt(World w, Chunk c, int y, BlockPos pos, SpawnEntry spawn)
    {
        // Writes into the shared RandomSource.mPos, which is then reused for the collision box
        // lookup; callers must not depend on its previous value.
        IBlockState state = c.func_177435_g(RandomSource.mPos.func_181079_c(pos.func_177958_n(), y, pos.func_177952_p()));
        AxisAlignedBB box = WorldUtil.getCollisionBox(w, state, RandomSource.mPos);
        boolean isLiquid = state.func_185904_a().func_76224_d();

		// Only levels without a collision box can hold the entity; any solid block returns 0.
		if (box == null)
		{
			if (spawn.inAir && !isLiquid)
			{
				return 3;
			}
            if (spawn.inWater && isLiquid)
            {
            	return 2;
            }
            if (spawn.inGround && !isLiquid)
            {
                // Ground spawning reads the block one level down and needs it to be non-air.
                state = c.func_186032_a(pos.func_177958_n(), y - 1, pos.func_177952_p());
                if (!WorldUtil.isAir(state))
                {
                    RandomSource.mPos.func_181079_c(pos.func_177958_n(), y - 1, pos.func_177952_p());
                    // Leaves are accepted when the entry allows them, or otherwise on a one-in-24
                    // roll; when both fail, a leaf block rejects the level.
                    boolean flag = spawn.allowOnLeaves;
                    if (!flag)
                    {
                    	flag = 0 == RandomSource.rand.nextInt(24);
                    }
                    if (flag || !state.func_177230_c().isLeaves(state, w, RandomSource.mPos))
                    {
                    	box = WorldUtil.getCollisionBox(w, state, RandomSource.mPos);
                        // The final word on whether the block below's collision box is standable
                        // belongs to MathUtil.isValidGround.
                        if (MathUtil.isValidGround(box))
                        {
                        	return 1;
                        }
                    }
                }
            }
		}
        return 0;
    }
    
    /**
     * Rebuilds eligibleChunks for world w from every living player in it. It removes dead players
     * from ServerState.serverPlayers along the way, and returns whether any slots were gathered.
     */
    public static boolean collectChunks(World w, int r)
	{
        // An empty player list returns before clearing, so eligibleChunks keeps its previous
        // contents.
        if (ServerState.serverPlayers.isEmpty()) return false;

        eligibleChunks.clear();
        final int spacing = 16;
        // Iterating from the end keeps indices valid while dead players are removed.
        for (int i = ServerState.serverPlayers.size() -1; i >= 0; i--)
        {
        	EntityPlayerMP player = ServerState.serverPlayers.get(i);
        	if (WorldUtil.isEntityDead(player))
        	{
        		ServerState.serverPlayers.remove(i);
        	}
        	else if (WorldUtil.isSpawnWorld(w, player.field_70170_p))
        	{
                // Samples a (2r+2) by (2r+2) grid at 16-block spacing from r chunks behind the
                // player. For r = 3 that is 64 points, spanning x-48 to x+64.
                final int x = (int)player.field_70165_t - (r * spacing);
                final int z = (int)player.field_70161_v - (r * spacing);
                
	            for (int chunkZ = 1 + r * 2; chunkZ >= 0; chunkZ--)
	            {
	                for (int chunkX = 1 + r * 2; chunkX >= 0; chunkX--)
	                {
	                	ExtraRegistries.collectEntities(player.field_70170_p, x + chunkX * spacing, z + chunkZ * spacing, eligibleChunks);
	                }
	            }
        	}
        }
        return !eligibleChunks.isEmpty();
	}
    
    /**
     * Returns a random ground level in a column: on a coin flip it scans up from 0 or down from
     * 255, so it yields either the lowest or the highest standable level. Returns -1 for a null
     * chunk or no ground.
     */
    public static int findSpawnY(World w, Chunk c, int x, int z)
    {
        BlockPos pos;
        if (c != null)
        {
        	pos = new BlockPos(x, 0, z);
        	if (RandomSource.rand.nextInt(2) == 0)
        	{
	            for (int dy = 0; dy < 255; dy++)
	            {
	                if (isGroundAt(w, c, dy, pos))
	                {
	                    return dy;
	                }
	            }
        	}
        	else
        	{
	            for (int dy = 255; dy >= 0; dy--)
	            {
	                if (isGroundAt(w, c, dy, pos))
	                {
	                    return dy;
	                }
	            }
        	}
        }
        
        return -1;
    }
    
    /**
     * The same ground test as checkSpawnAt's ground case, without the liquid or leaf rules: an
     * open level over a non-air block whose box passes isValidGround.
     */
    private static boolean isGroundAt(World w, Chunk c, int y, BlockPos pos)
    {
        IBlockState state = c.func_177435_g(RandomSource.mPos.func_181079_c(pos.func_177958_n(), y, pos.func_177952_p()));
        AxisAlignedBB box = WorldUtil.getCollisionBox(w, state, RandomSource.mPos);

		if (box == null)
		{
            state = c.func_186032_a(pos.func_177958_n(), y - 1, pos.func_177952_p());
            if (!WorldUtil.isAir(state))
            {
                RandomSource.mPos.func_181079_c(pos.func_177958_n(), y - 1, pos.func_177952_p());
                box = WorldUtil.getCollisionBox(w, state, RandomSource.mPos);
                if (MathUtil.isValidGround(box))
                {
                	return true;
                }
            }
		}
        return false;
    }
    
    /**
     * Counts air blocks directly above pos, up to 16. The first level is always counted, so the
     * result is at least 1; a solid block right above gives 1. pos is restored to its starting
     * value before returning.
     */
    public static int countOpenAbove(World w, Chunk c, BlockPos.MutableBlockPos pos)
    {
        final int x1 = pos.func_177958_n();
        final int y1 = pos.func_177956_o();
        final int z1 = pos.func_177952_p();
        final int mx = 16;
        int i = 0;
        for (int k = 1; k <= mx; k++)
        {
            pos.func_181079_c(x1, y1 + k, z1);
            IBlockState state = c.func_177435_g(pos);
            // The i <= 0 test makes the first level count even when it is not air.
            if (WorldUtil.isAir(state) || i <= 0)
            {
                i++;
            }
            else
            {
                break;
            }
        }
        pos.func_181079_c(x1, y1, z1);
        return i;
    }

    /**
     * Like countOpenAbove but reaches 32 levels and counts any block WorldUtil.isTransparent
     * accepts; the result is also at least 1.
     */
    public static int countOpenAboveTall(World w, Chunk c, BlockPos.MutableBlockPos pos)
    {
        final int x1 = pos.func_177958_n();
        final int y1 = pos.func_177956_o();
        final int z1 = pos.func_177952_p();
        final int mx = 32;
        int i = 0;
        for (int k = 1; k <= mx; k++)
        {
            pos.func_181079_c(x1, y1 + k, z1);
            IBlockState state = c.func_177435_g(pos);
            if (WorldUtil.isTransparent(w, state, pos) || i <= 0)
            {
                i++;
            }
            else
            {
                break;
            }
        }
        pos.func_181079_c(x1, y1, z1);
        return i;
    }
    
    /**
     * Empties the shared player list and chunk list; the next collectChunks returns false until
     * players are present again.
     */
    public static void clearLists()
	{
		ServerState.serverPlayers.clear();
		eligibleChunks.clear();
	}

    /**
     * Delegates construction to EntityRegistry2; spawnFromList skips placement when it returns
     * null.
     */
    public static Entity createEntity(Class c, World w)
    {
    	return EntityRegistry2.createEntity(c, w);
    }
    
    /**
     * Adds an entity to its chunk and world on the server side only, when its tracked flag is set
     * or WorldUtil marks it protected. Returns true only when it was added.
     */
    public static boolean tryAddEntity(Entity e)
    {
    	boolean tracked = e.field_98038_p;
        if (!WorldUtil.isClientSide(e) && (tracked || WorldUtil.isEntityProtected(e)))
        {
            // Chunk coordinates use floor division by 16, so x = -1 maps to chunk -1, not 0.
            final int i = MathHelper.func_76128_c(e.field_70165_t / 16.0D);
            final int j = MathHelper.func_76128_c(e.field_70161_v / 16.0D);
            // A null result means the chunk could not be had, and the entity is not added.
            Chunk c = WorldUtil.getChunkMaybeLoad(e.field_70170_p, i, j, true);
			if (c != null)
			{
	            // Unlike the spawn path, this also calls applyDefaults and sets no spawn biome.
	            if (e instanceof AttackTargetProvider)
	            {
	                AttackTargetProvider attacker = (AttackTargetProvider)e;
	                attacker.syncDataFlags();
	                attacker.initSpawn();
	                attacker.applyDefaults();
	            }
		        // The order is chunk list, then loaded-entity list, then world registration,
		        // matching addEntity.
		        c.func_76612_a(e); //Adds to chunk entity list
		        e.field_70170_p.field_72996_f.add(e);
		        e.field_70170_p.func_72923_a(e);
		        return true;
			}
        }
        return false;
    }
    
    /**
     * Adds the entity without any side, flag or null check, so the caller must pass its own
     * non-null chunk.
     */
    public static void addEntity(World w, Chunk c, Entity e)
    {
        c.func_76612_a(e); //Adds to chunk entity list
        w.field_72996_f.add(e);
        w.func_72923_a(e);
    }
    
    /**
     * Builds the candidate pool from entries matching day or night and the biome. Each entry joins
     * with a percent chance of its weight, or its flatWeight on a flat world. One candidate is
     * then picked uniformly, or null comes back if none qualified.
     */
    private static SpawnEntry pickSpawnEntry(List<SpawnEntry> list, World world, Biome biome, boolean isDay)
  	{
  		if (biome != null && list != null && !list.isEmpty())
  		{
  			candidates.clear();
  			// Counts as flat only when sky darkening is 0 and the world type equals
  			// WorldType.field_77138_c.
  			boolean isFlat = WorldUtil.getSkyDarken(world) == 0 && world.func_175624_G() == WorldType.field_77138_c;
  			for (SpawnEntry spawn : list)
  			{
  	  			boolean flag = false;
  				if (isDay)
  				{
  	  	  			flag = spawn.day;
  				}
  				else
  				{
  	  	  			flag = spawn.night;
  				}
  	  			if (flag)
  	  			{
  	  	  			// An empty biome list matches any biome.
  	  	  			flag = spawn.biomes.isEmpty();
  	  	  			if (!flag)
  	  	  			{
  	  	  				// Only the first listed biome is compared; later biomes in the list are
  	  	  				// not consulted.
  	  	  				Iterator iterator = spawn.biomes.iterator();
  	  	  				if (iterator.hasNext())
  	  	  				{
  	  	  	  	  			Biome first = (Biome)iterator.next();
  	  	  	  	  			if (WorldUtil.isSameBiome(first, biome))
  	  	  	  	  			{
  	  	  	  	  				flag = true;
  	  	  	  	  			}
  	  	  				}
  	  	  			}
  	  	  			if (flag)
  	  	  			{
  	  	  	  			// Weight 25 means nextInt(100) < 25, so the entry joins the pool a quarter
  	  	  	  			// of the time.
  	  	  	  			int chance = !isFlat ? spawn.weight: spawn.flatWeight;
  	  	  	  			if (RandomSource.rand.nextInt(100) < chance)
  	  	  	  			{
  	  	  	  				candidates.add(spawn);
  	  	  	  			}
  	  	  			}
  	  			}
  			}
  			if (!candidates.isEmpty())
  			{
  				// A single candidate is returned directly without drawing a random number.
  				return candidates.get(candidates.size() > 1 ? RandomSource.rand.nextInt(candidates.size()): 0);
  			}
  		}
  		
  		return null;
  	}
    
    /**
     * Returns the cached count of entities of the entry's exact class in w, recounting from
     * w.field_72996_f when needsCountUpdate is set. The cache is per entry, not per world, so a
     * recount in one world replaces the count from another.
     */
    private static int countExisting(SpawnEntry spawn, World w)
	{
        if (spawn.needsCountUpdate)
        {
        	spawn.currentCount = 0;
            for (int i = w.field_72996_f.size() - 1; i >= 0; i--)
            {
            	Entity entity = (Entity)w.field_72996_f.get(i);
                // equals on getClass matches the exact class only; subclasses of entityClass are
                // not counted.
                if (spawn.entityClass.equals(entity.getClass()))
                {
                	spawn.currentCount++;
                }
            }
    	}
        return spawn.currentCount;
    }
}
