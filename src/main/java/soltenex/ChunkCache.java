/*
 * Caches a rectangular group of chunks from a World and answers block, fluid, tile entity, biome
 * and light queries from them, implementing IBlockReader. Every constructor except the
 * single-chunk and empty ones funnels into loadArea, which turns block bounds plus a margin into
 * chunk bounds and fills the chunks array. Every read and write first maps block coordinates to
 * chunk coordinates and then to an array index through getChunkAtChunkPos, so chunks must be
 * filled before any lookup. When stateOverride is set, block writes and func_180495_p reads go
 * through BlockStateOverrides first instead of the chunks.
 */
package soltenex;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.LightType;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeContainer;
import net.minecraft.world.biome.BiomeRegistry;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkPrimer;
import net.minecraft.world.chunk.ChunkSection;
import net.minecraft.world.chunk.IChunk;

public class ChunkCache implements IBlockReader {
	/**
	 * When true, setBlockState hands the state to BlockStateOverrides and never touches a chunk,
	 * and func_180495_p returns a stored override before consulting chunks; getBlockState(int,
	 * int, int) does not look at overrides.
	 */
	public boolean stateOverride = false;
	public void setStateOverride(boolean b) {
		this.stateOverride = b;
	}
	
	/**
	 * Chunk coordinates of the chunk stored at chunks[0][0]; lookups subtract these to get array
	 * indices.
	 */
	public int baseX;
	public int baseZ;
	/**
	 * Inclusive maximum chunk coordinates the array covers, as set by loadArea, which compares
	 * them with the new bounds to decide whether the existing array can be reused.
	 */
	public int kTo_x = 1;
	public int kTo_z = 1;
	/**
	 * Indexed as [chunkX - baseX][chunkZ - baseZ]; entries stay null for chunks that could not be
	 * obtained. It is null after the no-argument constructor, and lookups then throw
	 * NullPointerException until an area is loaded.
	 */
	public IChunk[][] chunks;
    public boolean empty; // true while no chunk could be loaded
    public boolean kFull; // false as soon as one chunk of the area is missing
    public World world;
    public static int instanceCount;
    public boolean strictMode = false;
    
    public Biome[] biomes;
    public BiomeContainer biomeContainer;

    /**
     * The chunk bounds come from the requested area without the range margin, so they can be
     * narrower than the array; minBlockY and maxBlockY hold block Y values, not section indices.
     */
    public int minChunkX;
    public int maxChunkX;
    public int minBlockY;
    public int maxBlockY;
    public int minChunkZ;
    public int maxChunkZ;
    
    static {
    	ReflectUtil.scrubClass(ChunkCache.class);
    	instanceCount = 0;
    }

    /**
     * Shallow copy: the chunks array and world are shared, so a later loadArea on either instance
     * that reuses the array also changes what the other sees. stateOverride, strictMode, biomes
     * and biomeContainer are not copied and keep their defaults.
     */
    public static ChunkCache copy(ChunkCache source) {
        if (source == null) {
            return null;
        }
        
        ChunkCache copy = new ChunkCache();
        copy.kTo_x = source.kTo_x;
        copy.kTo_z = source.kTo_z;
        copy.baseX = source.baseX;
        copy.baseZ = source.baseZ;
        copy.chunks = source.chunks; //WARNING - reference, not full clone
        copy.empty = source.empty;
        copy.kFull = source.kFull;
        copy.world = source.world; //WARNING - reference, not full clone
        copy.minChunkX = source.minChunkX;
        copy.maxChunkX = source.maxChunkX;
        copy.minBlockY = source.minBlockY;
        copy.maxBlockY = source.maxBlockY;
        copy.minChunkZ = source.minChunkZ;
        copy.maxChunkZ = source.maxChunkZ;
        
        return copy;
    }

    public ChunkCache() {

    }
    
	/**
	 * Wraps one already-held chunk in a 1x1 array based at its own chunk position, without
	 * fetching anything from the world; kTo_x and kTo_z keep their default of 1.
	 */
	public ChunkCache(World w, IChunk chunk) {
		ChunkPos pos = chunk.func_76632_l();

        this.world = w;

        int chunkX = pos.field_77276_a;
        int chunkZ = pos.field_77275_b;

        this.minChunkX = chunkX;
        this.maxChunkX = chunkX;
        
        this.minBlockY = 0;
        this.maxBlockY = 15;

        this.minChunkZ = chunkZ;
        this.maxChunkZ = chunkZ;
        
        this.baseX = chunkX;
        this.baseZ = chunkZ;

        this.chunks = new IChunk[1][1];
        this.chunks[0][0] = chunk;
        this.empty = false;
        this.kFull = true;
    }

	/**
	 * Covers just the chunk column holding center: x = 37 gives start 32 and end 33, both in chunk
	 * 2, and with range 0 only that chunk is loaded. Y runs from 1 to 255.
	 */
	public ChunkCache(World w, BlockPos center) {
        this(w,
            (center.func_177958_n() >> 4) << 4, 1, (center.func_177952_p() >> 4) << 4,
            ((center.func_177958_n() >> 4) << 4) + 1, 255, ((center.func_177952_p() >> 4) << 4) + 1,
            0, true);
    }

    public ChunkCache(World w, BlockPos center, boolean paranoid) {
        this(w,
            (center.func_177958_n() >> 4) << 4, 1, (center.func_177952_p() >> 4) << 4,
            ((center.func_177958_n() >> 4) << 4) + 1, 255, ((center.func_177952_p() >> 4) << 4) + 1,
            0, paranoid);
    }
    
    /**
     * Covers the block's immediate neighbours widened by range: x = 37, range 10 gives startX 26
     * and endX 48, so chunks 1 to 3 along X are loaded.
     */
    public ChunkCache(World w, BlockPos center, int range) {
        this(w,
            center.func_177958_n() - 1, 1, center.func_177952_p() - 1,
            center.func_177958_n() + 1, 255, center.func_177952_p() + 1,
            range, true);
    }

    public ChunkCache(World w, BlockPos center, int range, boolean paranoid) {
        this(w,
            center.func_177958_n() - 1, 1, center.func_177952_p() - 1,
            center.func_177958_n() + 1, 255, center.func_177952_p() + 1,
            range, paranoid);
    }

	public ChunkCache(World w, BlockPos start, BlockPos end, int range) {
        this(w,
            start.func_177958_n(), start.func_177956_o(), start.func_177952_p(),
            end.func_177958_n(), end.func_177956_o(), end.func_177952_p(),
            range, true);
    }

	public ChunkCache(World w, BlockPos start, BlockPos end, int range, boolean paranoid) {
        this(w,
            start.func_177958_n(), start.func_177956_o(), start.func_177952_p(),
            end.func_177958_n(), end.func_177956_o(), end.func_177952_p(),
            range, paranoid);
    }
	
	/**
	 * Every block-bounds constructor ends here; paranoid is passed to loadArea and decides whether
	 * chunks may be fetched with getChunkOrGenerate.
	 */
	public ChunkCache(World w, int startX, int startY, int startZ, int endX, int endY, int endZ, int range, boolean paranoid) {
		loadArea(w, startX, startY, startZ, endX, endY, endZ, range, paranoid);
    }
	
	/**
	 * Reloads from the stored chunk bounds converted back to block coordinates with << 4; does
	 * nothing if no world was ever set.
	 */
	public void loadChunks(boolean paranoid) {
		if (world == null) return;
		loadArea(world,
	            minChunkX << 4, minBlockY << 4, minChunkZ << 4,
	            maxChunkX << 4, maxBlockY << 4, maxChunkZ << 4,
	            0, paranoid);
	}
	public void loadChunks(boolean paranoid, int range) {
		if (world == null) return;
		loadArea(world,
	            minChunkX << 4, minBlockY << 4, minChunkZ << 4,
	            maxChunkX << 4, maxBlockY << 4, maxChunkZ << 4,
	            range, paranoid);
	}
	/**
	 * Replaces the current area with one around center, as the range constructors do, keeping the
	 * stored world.
	 */
	public void loadChunks(boolean paranoid, BlockPos center, int range) {
		if (world == null) return;
		loadArea(world,
	            center.func_177958_n() - 1, 1, center.func_177952_p() - 1,
	            center.func_177958_n() + 1, 255, center.func_177952_p() + 1,
	            range, paranoid);
	}

    public void loadArea(World w, int startX, int startY, int startZ, int endX, int endY, int endZ, int range, boolean paranoid) 
    {
        int i;

        // A full reload happens when nothing was loaded before, when there was no world, or when
        // the new world is in another dimension according to EntityHelper.inSameDimension; world
        // is compared before it is overwritten on the next line.
        boolean isNew = (chunks == null || world == null || !EntityHelper.inSameDimension(w, world));
        this.world = w;

        // empty stays true only if no chunk is fetched; kFull turns false as soon as one fetch
        // fails.
        empty = true;
        kFull = true;

        // Bounds may be given in any order; each axis is swapped so that start never exceeds end.
        if (startX > endX) {
        	i = startX;
        	startX = endX;
        	endX = i;
        }
        if (startY > endY) {
        	i = startY;
        	startY = endY;
        	endY = i;
        }
        if (startZ > endZ) {
        	i = startZ;
        	startZ = endZ;
        	endZ = i;
        }

        // The arithmetic shift floors toward negative infinity, so startX = -3 with range 0 lands
        // in chunk -1, not chunk 0.
        int newBaseX = (startX - range) >> 4;
        int newBaseZ = (startZ - range) >> 4;

        int newMaxX = (endX + range) >> 4;
        int newMaxZ = (endZ + range) >> 4;

        IChunk[][] newChunks = null;
        // A new array is sized from the expanded bounds; the old one is kept only when both the
        // base and the maximum chunk coordinates are unchanged.
        if (isNew) {
        	newChunks = new IChunk[newMaxX - newBaseX + 1][newMaxZ - newBaseZ + 1];
        } else if (chunks == null || baseX != newBaseX || baseZ != newBaseZ || kTo_x != newMaxX || kTo_z != newMaxZ) {
        	newChunks = new IChunk[newMaxX - newBaseX + 1][newMaxZ - newBaseZ + 1];	
        } else {
        	// same area as before, the existing array is reused
        	newChunks = chunks;
        }
        
		// These stored bounds come from the unexpanded start and end, so the range margin is not
		// remembered here.
		this.minChunkX = startX >> 4;
		this.maxChunkX = endX >> 4;
		
		this.minBlockY = startY;
		this.maxBlockY = endY;
		
		this.minChunkZ = startZ >> 4;
		this.maxChunkZ = endZ >> 4;
		
        // Fresh load: every chunk in the expanded bounds is fetched, first through
        // getChunkOrGenerate when paranoid is set, then through getLoadedChunk if that gave
        // nothing.
        if (isNew) {
        	for (int x = newBaseX; x <= newMaxX; x++) {
                for (int z = newBaseZ; z <= newMaxZ; z++) {
                    IChunk c = null;
                    if (paranoid) {
						c = EntityHelper.getChunkOrGenerate(world, x, z, paranoid);
                    }
                    if (c == null) {
                        c = EntityHelper.getLoadedChunk(world, x, z, false);
                    }
                    if (c != null){
                    	newChunks[x - newBaseX][z - newBaseZ] = c;
                        empty = false;
                    } else {
                        kFull = false;
                    }
                }
            }
        } else {
        	// Incremental load: a chunk already in this cache is kept only when
        	// EntityHelper.isChunkFlagged accepts it; anything else is fetched again exactly as in
        	// a fresh load.
        	for (int x = newBaseX; x <= newMaxX; x++) {
                for (int z = newBaseZ; z <= newMaxZ; z++) {
                    // This reads the old array through the old baseX and baseZ, because those
                    // fields are not updated until the loop finishes.
                    IChunk c = getChunkAtChunkPos(x, z);
                    if (c != null && EntityHelper.isChunkFlagged(c)) {
                    	newChunks[x - newBaseX][z - newBaseZ] = c;
                    } else {
                    	c = null;
                        if (paranoid) {
                        	c = EntityHelper.getChunkOrGenerate(world, x, z, paranoid);
                        }
                        if (c == null) {
                            c = EntityHelper.getLoadedChunk(world, x, z, false);
                        }
                        if (c != null){
                        	newChunks[x - newBaseX][z - newBaseZ] = c;
                            empty = false;
                        } else {
                            kFull = false;
                        }
                    }
                }
            }
        }
        // The array and its bounds are committed together after the loop, so getChunkAtChunkPos
        // keeps using the old mapping while chunks are being gathered.
        this.chunks = newChunks;
        this.baseX = newBaseX;
        this.baseZ = newBaseZ;
        this.kTo_x = newMaxX;
        this.kTo_z = newMaxZ;     
    }
    
    public boolean setBlockState(BlockPos pos, BlockState newState, int updateRate) {
    	return setBlockState(pos, newState, updateRate, 0);
    }    
    
    /**
     * Returns false for positions rejected by isBelowHeightLimit or outside the cached chunks, and
     * true once the state was handed to an override or a chunk. setMode 1 writes straight into the
     * chunk; every other mode goes through EntityHelper.setBlockStateInChunk.
     */
    public boolean setBlockState(BlockPos pos, BlockState newState, int updateRate, int setMode) {    
    	if (EntityHelper.isBelowHeightLimit(pos)) {
    		return false;
        }
    	if (stateOverride) {
    		BlockStateOverrides.instance.applyOverride(world, pos, newState);
    		return true;
    	}
    	int x = pos.func_177958_n() >> 4;
        int z = pos.func_177952_p() >> 4; 
        final IChunk c = getChunkAtChunkPos(x, z);
        if (c != null) {
        	// The previous state passed to markAndNotifyBlock is always the default air state; the
        	// chunk's old state is never read.
        	BlockState statePrev = Blocks.field_150350_a.func_176223_P();
        	if (setMode == 1) {
                c.func_177436_a(pos, newState, false);
        	} else {
                EntityHelper.setBlockStateInChunk(c, pos, newState, setMode);
        	}
        	// Only in mode 3 does a light-emitting new state trigger the world's light engine call
        	// at pos.
        	if (setMode == 3 && newState.getLightValue(this, pos) > 0) {
        		world.func_225524_e_().func_215568_a(pos);
        	}
        	// Neighbour notification runs only on the server side and only for full Chunk objects,
        	// so ChunkPrimer entries are written without it; bit 16 is added to the caller's
        	// update flags.
        	if (!EntityHelper.isClientSide(world) && c instanceof Chunk) {
	        	world.markAndNotifyBlock(pos, (Chunk) c, statePrev, newState, updateRate | 16, 0);
        	}
        	return true;
    	}
        return false;
    }

    public IChunk getChunk(BlockPos pos) {
        return getChunk(pos.func_177958_n(), pos.func_177952_p());
    }

	public IChunk getChunk(int blockX, int blockZ) {
        return getChunkAtChunkPos(blockX >> 4, blockZ >> 4);
    }

	/**
	 * Returns null for coordinates outside the array rather than fetching them, so callers treat
	 * out-of-area positions like missing chunks.
	 */
	public IChunk getChunkAtChunkPos(int chunkPosX, int chunkPosZ) {
    	int x = chunkPosX - baseX;
        int z = chunkPosZ - baseZ;
        if (x < 0 || x >= chunks.length
        	|| z < 0 || z >= chunks[x].length) {
        	return null;
        }
        return chunks[x][z];
    }
	
    public void setBiome(Biome biome, BlockPos pos) {
        // biomes are not written through this cache
    }

    public boolean isEmpty() {
        return empty;
    }
   
    @Override
    public TileEntity func_175625_s(BlockPos pos) {
    	return getTileEntity(pos, Chunk.CreateEntityType.CHECK);
    }

	/**
	 * Only full Chunk objects can supply tile entities; primers, other chunk types and missing
	 * chunks give null.
	 */
	@SuppressWarnings("deprecation")
	public TileEntity getTileEntity (BlockPos pos, Chunk.CreateEntityType create) {
		IChunk c = getChunk(pos);
        if (c instanceof Chunk) {
        	return ((Chunk) c).func_177424_a(pos, create);
        }
        return null;
	}
	
	/**
	 * For a full Chunk the tile entity is set through the world, for a ChunkPrimer directly in the
	 * primer; any other case, including a missing chunk, is ignored.
	 */
	public void setTileEntity (BlockPos pos, TileEntity te) {
		int px = pos.func_177958_n();
        int pz = pos.func_177952_p();
        IChunk c = getChunk(px, pz);
        if (c instanceof Chunk) {
        	world.func_175690_a(pos, te);
        } else if (c instanceof ChunkPrimer) {
        	c.func_177426_a(pos, te);
        }
	}
	
    @Override
	public BlockState func_180495_p(BlockPos pos) {
		if (EntityHelper.isBelowHeightLimit(pos)) {
			return Blocks.field_150350_a.func_176223_P();
		}
		if (stateOverride) {
    		BlockState override = BlockStateOverrides.instance.getOverride(world, pos);
    		if (override != null) {
    			return override;
    		}
    	}
		final int x = pos.func_177958_n();
        final int y = pos.func_177956_o();
        final int z = pos.func_177952_p();
        BlockState s = EntityHelper.getBlockStateInChunk(this.getChunk(x, z), x, y, z);
        if (s != null) {
            return s;
        }
        return Blocks.field_150350_a.func_176223_P();
	}

	/**
	 * Reads the fluid directly from the chunk section holding y, using the low four bits of each
	 * coordinate inside it; a missing chunk or section gives the empty fluid state.
	 */
	public FluidState func_204610_c(BlockPos pos) {
        if (!EntityHelper.isBelowHeightLimit(pos)) {
            final int x = pos.func_177958_n();
            final int y = pos.func_177956_o();
            final int z = pos.func_177952_p();
            IChunk c = this.getChunkAtChunkPos(x >> 4, z >> 4);
            if (c != null) {
                ChunkSection[] cs = c.func_76587_i();
                ChunkSection cs2 = cs[y>>4];
                if (cs2 != null) {
                    return cs2.func_206914_b(x&15, y&15, z&15);
                }
            }
        }
        return Fluids.field_204541_a.func_207188_f();
    }

    public BlockState getBlockState(BlockPos pos) {
    	final int x = pos.func_177958_n();
        final int y = pos.func_177956_o();
        final int z = pos.func_177952_p();
        return getBlockState(x, y, z);
    }

    /**
     * Checks the height limit by y alone and never consults BlockStateOverrides, so it can differ
     * from func_180495_p while stateOverride is set.
     */
    public BlockState getBlockState(int x, int y, int z) {
        if (EntityHelper.isBelowHeightLimit(y)) {
        	return Blocks.field_150350_a.func_176223_P();
        }
        BlockState s = EntityHelper.getBlockStateInChunk(this.getChunk(x, z), x, y, z);
        if (s != null) {
            return s;
        }
        return Blocks.field_150350_a.func_176223_P();
    }

    /**
     * Falls back to the BiomeRegistry default entry when EntityHelper.getBiomeAt finds nothing, so
     * callers never receive null.
     */
    public Biome getBiome(BlockPos pos) {       
        Biome biome = EntityHelper.getBiomeAt(world, this.getChunk(pos), pos);
        if (biome != null) {
            return biome;
        }
        return BiomeRegistry.field_244200_a;
    }

	public boolean isAirAt(BlockPos pos) {
		BlockState state = this.func_180495_p(pos);
		return EntityHelper.isEmptyBlock(state);
	}

    /**
     * Positions rejected by isBelowHeightLimit return the LightType's own field_77198_c value
     * instead of asking the world.
     */
    public int getLightFor(LightType level, BlockPos pos) {
        if (!EntityHelper.isBelowHeightLimit(pos)) {
            return EntityHelper.getLightAt(level, world, pos);
        }
        return level.field_77198_c;
    }
    
    /**
     * For a non-empty block whose func_227035_k_ check is false, packs sky light at bit 20 and
     * block light at bit 4, with block light raised to the state's own emission: sky 15, block 3
     * and emission 7 give (15 << 20) | (7 << 4) = 15728752. Every other case returns the fixed
     * 13107400.
     */
    public int getPackedLight(BlockPos pos) {
    	if (EntityHelper.isBelowHeightLimit(pos)) {
    		return 13107400;
    	}
        final BlockState state = this.func_180495_p(pos);
        if (!EntityHelper.isEmptyBlock(state) && !state.func_227035_k_(this, pos)) {
            final int skyLight = EntityHelper.getLightAt(LightType.SKY, world, pos);
            int blockLight = EntityHelper.getLightAt(LightType.BLOCK, world, pos);
            final int blockToggle = state.getLightValue(this, pos);
            if (blockLight < blockToggle) {
                blockLight = blockToggle;
            }
            // sky light in the upper bits, block light in the lower ones
            return (skyLight << 20) | (blockLight << 4);
        } else {
    		return 13107400;
    	}
    }

    public int getStrongPower(BlockPos pos, Direction facing) {
    	return func_180495_p(pos).func_185893_b(this, pos, facing);
    }
    
    /**
     * A missing chunk counts as not empty, while a chunk without a section array counts as empty;
     * negative start heights are clamped to 0.
     */
    public boolean isColumnEmpty(BlockPos pos) {
        IChunk c = getChunk(pos);
        if (c == null) {
        	return false;
        }
        int x = pos.func_177958_n() & 0x0f;
        int y = pos.func_177956_o(); if (y < 0) y = 0;
        int z = pos.func_177952_p() & 0x0f;
        ChunkSection[] cs = c.func_76587_i();
        if (cs == null) {
        	//Empty chunk
        	return true;
        }
        // Scans from the start height up to y 254, skipping heights beyond the section array and
        // null sections, and stops at the first block whose material is not air.
        for (; y < 255; y++) {
            int cy = y >> 4;
            if (cy >= cs.length) {
            	continue;
            }
            ChunkSection cs2 = cs[cy];
            if (cs2 != null) {
            	BlockState s = cs2.func_177485_a(x, y&15, z);
            	if (s.func_185904_a() != Material.field_151579_a) {
            		return false;
            	}
            }
        }
        return true;
    }
}
