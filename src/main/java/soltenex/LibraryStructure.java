/*
 * Builds a library structure of concrete, brick, shelves and a stepped clay roof, sized from a
 * seed, and saves where it was built. tryGenerate filters a candidate position (server side,
 * 96-block grid, suitable biome, no library nearby), scans down for ground, then creates a
 * LibraryStructure and calls place with registration on. place derives its sizes from a seeded
 * Random and draws the shell layer by layer through a ChunkCache. It then walks a rising walkway
 * around the inside, grows a trunk-only tree, and fills a center chest and chests at bookshelf
 * positions. writeToNBT and readFromNBT store dimension, origin and seed, and reading calls place
 * again without registering.
 */
package soltenex;

import java.util.List;
import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.SlabBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.state.properties.SlabType;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class LibraryStructure implements ZoneData
{
	/**
	 * The same name goes to countStructures and registerStructure, so the nearby check only counts
	 * libraries registered under it.
	 */
	public static String structureName = "Library";
	
	// Conditions
	public boolean unplaced = true;

	// Details
	public Random rng;
	public String dimensionKey;
	public int originX, originY, originZ;
	/**
	 * place re-seeds rng from this value, so the same seed gives the same sizeLv and rand_y and
	 * thus the same shell dimensions.
	 */
	public int seed;
	
	// NBT writing keys
	public static String DIM_KEY = "dm", PX_KEY = "px", PY_KEY = "py", PZ_KEY = "pz", SEED_KEY = "se";
	
	/**
	 * Base half-extent: sizeAdd = MARGIN + sizeX, giving 20, 36 or 52 for sizeLv 0, 1 or 2; it
	 * bounds the ChunkCache and sets the main shell width.
	 */
	public static final int MARGIN = 20;
	
	
	public LibraryStructure()
	{
		
	}
	
	
	/**
	 * Multiplies by 50 and truncates toward zero; the only call in this class passes 24, giving
	 * 1200.
	 */
	public static int secondsToTicks(float sec)
	{
		return (int)(sec * 50.0f);
	}
	
	
	/**
	 * Tries to place one library near pos; each rejection returns without changing anything, and
	 * chunks are loaded only after the cheaper checks pass.
	 */
	public static void tryGenerate(World world, ChunkCache chunk, BlockPos pos){
		
		// dev : dont run on client
		if (EntityHelper.isClientSide(world)) return;
		
		// Only positions where px and pz are both multiples of 96 pass; Java's remainder keeps
		// negative multiples such as -96 at zero, so the grid continues on both sides of zero.
		int px = pos.func_177958_n(), pz = pos.func_177952_p();
		
		// only on a 96 block grid
		if (!(px % 96 == 0 && pz % 96 == 0)) return;
		
		// check suitable biome
		if (!BiomeTypeTable.isSuitableBiome(chunk.getBiome(pos))) return;
		
		// Don't if structure is nearby
		int nc = NbtHelper.countStructures(structureName, px, pz, LibraryStructure.secondsToTicks(24));
		// The count covers a range of secondsToTicks(24) = 1200 around px, pz; any library found
		// there cancels generation.
		if (nc > 0) return;
		
		// Load chunks
		chunk.loadChunks(true, pos, 48);
		
		// Find location
		px += RandomHolder.rand.nextInt(16);
		// The 0..15 offsets are added after the grid test, so the origin lands in the 16 by 16
		// square starting at the grid point.
		pz += RandomHolder.rand.nextInt(16);
		// -1 means no ground has been accepted yet.
		int py = -1;
		
		int sizeSq = 32;
		BlockPos.Mutable ypos = new BlockPos.Mutable(0, 0, 0);
		BlockState gmat;
		int i;
		
		// i drops by 2 before each sample, so heights 126, 124 and so on down to 14 are tested,
		// highest first; the first ground block whose space check returns false becomes py.
		for (i = 128; i > 14; ){
			
			// Hit ground
			ypos.func_181079_c(px, i -= 2, pz);
			gmat = chunk.func_180495_p(ypos);
			
			if (EntityHelper.isGroundBlock(chunk, gmat, ypos)){
				// check space above
				if (!EntityHelper.checkSpaceSearch(chunk, world, ypos, sizeSq, 3, false)){
					py = i;
					break;
				}
			}
		}
		// None found
		if (py == -1) return;

		LibraryStructure lib = new LibraryStructure();
		// flag true makes place register the structure and clear its area.
		lib.place(true, world, px, py, pz);
		
		
		// ypos still holds the accepted ground position, because the loop breaks right after
		// setting py; decorate runs only if a Decorator is found there.
		Decorations.Decorator pb = Decorations.Decorator.findAt(world, ypos);
		if (pb != null){
			pb.decorate(world, chunk);
		}
	}
	
	// # Access
	@Override
	public String getDimension(){ return dimensionKey; }
	
	// # NBT Writing
	@Override
	public boolean writeToNBT(CompoundNBT tag){
		// False tells the caller no data exists for an unplaced structure.
		if (unplaced) return false;
		NbtHelper.setString(tag, DIM_KEY, dimensionKey);
		NbtHelper.setInt(tag, PX_KEY, originX);
		NbtHelper.setInt(tag, PY_KEY, originY);
		NbtHelper.setInt(tag, PZ_KEY, originZ);
		NbtHelper.setInt(tag, SEED_KEY, seed);
		return true;
	}
	
	// # NBT Reading
	@Override
	public boolean readFromNBT(CompoundNBT tag){
		// All five keys must exist; a partial tag is rejected before any field changes.
		if (!NbtHelper.hasKey(tag, DIM_KEY)) return false;
		if (!NbtHelper.hasKey(tag, PX_KEY)) return false;
		if (!NbtHelper.hasKey(tag, PY_KEY)) return false;
		if (!NbtHelper.hasKey(tag, PZ_KEY)) return false;
		if (!NbtHelper.hasKey(tag, SEED_KEY)) return false;
		
		String dim = NbtHelper.getString(tag, DIM_KEY);
		int p4 = NbtHelper.getInt(tag, PX_KEY);
		int p5 = NbtHelper.getInt(tag, PY_KEY);
		int p6 = NbtHelper.getInt(tag, PZ_KEY);
		int seed = NbtHelper.getInt(tag, SEED_KEY);
		
		// flag false rebuilds the blocks from the stored seed without registering or clearing the
		// area again.
		place(false, seed, dim, p4, p5, p6);
		// True only when the named world was found, since the dimension overload returns before
		// changing anything when the lookup gives null.
		return !unplaced;
	}
	
	
	// # Placement
	
	// Place from saved data, looking the world up by dimension
	public void place(boolean flag, int seed, String dim, int p4, int p5, int p6){
		// A name with no matching world leaves the structure unplaced.
		World world = WorldLookup.findWorldByName(dim);
		if (world == null) return;
		place(flag, seed, world, p4, p5, p6);
	}
	// Place with a random seed
	public void place(boolean flag, World world, int p4, int p5, int p6){
		// nextInt(Integer.MAX_VALUE) yields 0 to Integer.MAX_VALUE - 1, so generated seeds are
		// never negative.
		place(flag, RandomHolder.rand.nextInt(Integer.MAX_VALUE), world, p4, p5, p6);
	}
	// Place with a given seed
	public void place(boolean flag, int seed, World world, int px, int py, int pz){
		// A null world returns before any field changes; the fields are set first, so writeToNBT
		// has data as soon as building starts.
		if (world == null) return;
		
		unplaced = false;
		dimensionKey = EntityHelper.getDimensionKey(world);
		this.seed = seed;
		originX = px;
		originY = py;
		originZ = pz;
		// Rebuilding rng here makes sizeLv and rand_y depend only on seed.
		rng = new Random(this.seed);
		
		// A 1 in 4 roll allows nextInt(3), so sizeLv is 0 with chance 3/4 + 1/12 = 5/6, and 1 or 2
		// with 1/12 each; sizeX is then 0, 16 or 32.
		int sizeLv = rng.nextInt(4) == 0 ? rng.nextInt(3) : 0;
		int sizeX = sizeLv * 16;
		int sizeAdd = MARGIN + sizeX;
		// The registered and cleared radius is chRg + sizeX, e.g. 24 + 16 = 40 when sizeLv is 1.
		int chRg = 24;
		
		int baseH = 12;
		// y is the running height offset from originY; starting at -baseH puts the 12-high base
		// ring below the origin.
		int y = -baseH, h = 0;
		
		BlockPos.Mutable pos     = new BlockPos.Mutable(originX, originY, originZ);
		BlockPos.Mutable surface = new BlockPos.Mutable(originX, originY, originZ);
		
		
		// Mark area
		if (flag){
			int budr = chRg + sizeX;
			
			NbtHelper.registerStructure(structureName, originX, originZ, budr, this);
			Decorations.Decorator.clearArea(world, originX, originZ, budr);
		}
		
		// The cache spans sizeAdd in every direction from the origin, e.g. originX - 36 to originX
		// + 36 at sizeLv 1; all building goes through it with the override on until the tree is
		// done.
		ChunkCache chunk = new ChunkCache(world, originX - sizeAdd, originY - sizeAdd, originZ - sizeAdd, originX + sizeAdd, originY + sizeAdd, originZ + sizeAdd, 0, true);
		chunk.setStateOverride(true);
		
		BlockState LIB_AIR		= Blocks.field_150350_a.func_176223_P();
		BlockState LIB_WATER	= Blocks.field_150355_j.func_176223_P();
		BlockState LIB_BOOKSHELF	= Blocks.field_150342_X.func_176223_P();
		BlockState LIB_CONCRETE_W	= Blocks.field_196828_iC.func_176223_P();
		BlockState LIB_PLANKS		= Blocks.field_196856_iQ.func_176223_P();
		BlockState LIB_S_HARD_CLAY_R= Blocks.field_196721_fC.func_176223_P();
		BlockState LIB_S_HARD_CLAY_BR= Blocks.field_196719_fA.func_176223_P();
		BlockState LIB_KBRICK		= BlockTypes.variantState(BlockTypes.BRICK, BrickVariants.MudType.info.meta);
		BlockState LIB_DIRT		= Blocks.field_150346_d.func_176223_P();
		
		BlockState LIB_SLAB_U	= Blocks.field_222401_hJ.func_176223_P().func_206870_a(SlabBlock.field_196505_a, SlabType.TOP);
		BlockState LIB_SLAB_D	= Blocks.field_222401_hJ.func_176223_P().func_206870_a(SlabBlock.field_196505_a, SlabType.BOTTOM);
		BlockState LIB_OAK_SLAB_D	= Blocks.field_196622_bq.func_176223_P().func_206870_a(SlabBlock.field_196505_a, SlabType.BOTTOM);
		
		BlockState LIB_LOG1		= Blocks.field_196617_K.func_176223_P();
		
		// rand_y ranges over -16..16; it sets the first section height h = 18 + rand_y (2..34) and
		// the tree's first argument 40 + rand_y / 2, which truncates toward zero to 32..48.
		int rand_y = rng.nextInt(33) - 16;
		TreeGenerator wgt = new TreeGenerator(40 + rand_y / 2, 4, BiomeTypeTable.PRIMARY_BIOME, BiomeTypeTable.SECONDARY_BIOME, false, null, 97, 4 + sizeLv * 2);
		
		// base ring
		pos.func_181079_c(originX, originY + y, originZ);
		// The base ring fills from originY - 12 up to originY, after which y becomes 0.
		EntityHelper.fillBlocks(world, chunk, pos, LIB_CONCRETE_W, 20 + sizeX, baseH, 20 + sizeX);
		y += baseH;
		
		// Main area w halls
		pos.func_181079_c(originX, originY + y, originZ);
		// baseY is 1, so albaseY = originY + 1 is the floor level used by the floor loop, the
		// walkway start and the tree.
		int baseY = y + 1;
		int albaseY = originY + (baseY);
		int w = sizeAdd, fil_w, fil_h;
		h = 18 + rand_y;
		// Fill sizes are 1.15 times the section and truncated, e.g. w 20 gives 23 and h 18 gives
		// 20 (from 20.7).
		fil_w = (int)(w * 1.15f);
		fil_h = (int)(h * 1.15f);
		
		// Every fill in this section starts from the same pos and later fills overwrite earlier
		// ones, so the order decides what remains: walls, brick patches, log and shelf strips, a
		// concrete block 8 high, then the two air cores that hollow it out. Moving the air fills
		// earlier would let later fills close the hall.
		EntityHelper.fillBlocks(world, chunk, pos, LIB_CONCRETE_W, w, h, w);
		EntityHelper.replaceBlocksShaped(world, chunk, pos, LIB_CONCRETE_W, LIB_KBRICK, 12, fil_w, fil_h, fil_w, 1, 2, 1);
		EntityHelper.replaceBlocksShaped(world, chunk, pos, LIB_CONCRETE_W, LIB_KBRICK, 96, fil_w, fil_h, fil_w, 1, 3);
		
		EntityHelper.fillBlocks(world, chunk, pos, LIB_LOG1, w - 6, h - 4, w - 2);
		EntityHelper.fillBlocks(world, chunk, pos, LIB_BOOKSHELF, w - 8, h - 4, w - 2);
		EntityHelper.fillBlocks(world, chunk, pos, LIB_LOG1, w - 2, h - 4, w - 6);
		EntityHelper.fillBlocks(world, chunk, pos, LIB_BOOKSHELF, w - 2, h - 4, w - 8);
		
		EntityHelper.fillBlocks(world, chunk, pos, LIB_CONCRETE_W, w - 2, 8, w - 2);
		// air space
		EntityHelper.fillBlocks(world, chunk, pos, LIB_AIR, w - 4, h - 1, w - 4);
		EntityHelper.fillBlocks(world, chunk, pos, LIB_AIR, w - 6, h, w - 6);
		y += h;
		// Top of the first section; the walkway snaps its headroom cut up to it.
		int exX_y = originY + y;
		
		pos.func_181079_c(originX, originY + y, originZ);
		// 70 percent of the first section's height, truncated, e.g. y 18 gives originY + 12.
		int bek_y = originY + (int)(y * 0.7f);
		// Each higher section is 2 wider than the one below: sizeAdd + 2 here, sizeAdd + 4 next.
		w = sizeAdd + 2;
		h = 6;
		fil_w = (int)(w * 1.15f);
		fil_h = (int)(h * 1.15f);

		EntityHelper.fillBlocks(world, chunk, pos, LIB_CONCRETE_W, w, h, w);
		EntityHelper.replaceBlocksShaped(world, chunk, pos, LIB_CONCRETE_W, LIB_KBRICK, 8, fil_w, fil_h, fil_w, 1, 1, 1);
		EntityHelper.replaceBlocksShaped(world, chunk, pos, LIB_CONCRETE_W, LIB_KBRICK, 48, fil_w, fil_h, fil_w, 1, 3);
		
		EntityHelper.fillBlocks(world, chunk, pos, LIB_CONCRETE_W, w - 2, h, w - 2);
		EntityHelper.fillBlocks(world, chunk, pos, LIB_LOG1, w - 6, h - 2, w - 2);
		EntityHelper.fillBlocks(world, chunk, pos, LIB_BOOKSHELF, w - 8, h - 2, w - 2);
		EntityHelper.fillBlocks(world, chunk, pos, LIB_LOG1, w - 2, h - 2, w - 6);
		EntityHelper.fillBlocks(world, chunk, pos, LIB_BOOKSHELF, w - 2, h - 2, w - 8);
		// air space
		EntityHelper.fillBlocks(world, chunk, pos, LIB_AIR, w - 4, h - 1, w - 4);
		EntityHelper.fillBlocks(world, chunk, pos, LIB_AIR, w - 6, h, w - 6);
		y += h;
		// Top of the second section, also the upper limit of the inner shelf search.
		int exX_y2 = originY + y;
		
		pos.func_181079_c(originX, originY + y, originZ);
		// wdowY = exX_y2 - 1 is the walkway's target height; the walk ends once it is reached at a
		// bound, or once windowY passes it.
		int wdowY = originY + y - 1;
		w = sizeAdd + 4;
		h = 3;
		fil_w = (int)(w * 1.15f);
		fil_h = (int)(h * 1.15f);

		EntityHelper.fillBlocks(world, chunk, pos, LIB_CONCRETE_W, w, h, w);
		EntityHelper.replaceBlocksShaped(world, chunk, pos, LIB_CONCRETE_W, LIB_KBRICK, 4, fil_w, fil_h, fil_w, 1, 1, 1);
		EntityHelper.replaceBlocksShaped(world, chunk, pos, LIB_CONCRETE_W, LIB_KBRICK, 12, fil_w, fil_h, fil_w, 1, 3);
		
		EntityHelper.fillBlocks(world, chunk, pos, LIB_CONCRETE_W, w - 2, h, w - 2);
		// air space
		EntityHelper.fillBlocks(world, chunk, pos, LIB_AIR, w - 4, h, w - 4);
		y += h;
		
		// pyramid... shape roof
		
		pos.func_181079_c(originX, originY + y, originZ);
		// Each roof tier is a clay ring with an air core drawn over it, at offsets 0, 2, 4, 5 and
		// 6 above the top section, with outer widths 24, 22, 20, 16 and 10 plus sizeX, shrinking
		// into a stepped pyramid.
		EntityHelper.fillBlocks(world, chunk, pos, LIB_S_HARD_CLAY_R, 24 + sizeX, 2, 24 + sizeX);
		EntityHelper.fillBlocks(world, chunk, pos, LIB_AIR, 20 + sizeX, 2, 20 + sizeX);
		
		pos.func_181079_c(originX, originY + y + 2, originZ);
		EntityHelper.fillBlocks(world, chunk, pos, LIB_S_HARD_CLAY_R, 22 + sizeX, 2, 22 + sizeX);
		EntityHelper.fillBlocks(world, chunk, pos, LIB_AIR, 18 + sizeX, 2, 18 + sizeX);
		
		pos.func_181079_c(originX, originY + y + 4, originZ);
		EntityHelper.fillBlocks(world, chunk, pos, LIB_S_HARD_CLAY_R, 20 + sizeX, 1, 20 + sizeX);
		EntityHelper.fillBlocks(world, chunk, pos, LIB_AIR, 14 + sizeX, 1, 14 + sizeX);
		
		pos.func_181079_c(originX, originY + y + 5, originZ);
		EntityHelper.fillBlocks(world, chunk, pos, LIB_S_HARD_CLAY_R, 16 + sizeX, 1, 16 + sizeX);
		EntityHelper.fillBlocks(world, chunk, pos, LIB_AIR, 10 + sizeX, 1, 10 + sizeX);
		
		pos.func_181079_c(originX, originY + y + 6, originZ);
		EntityHelper.fillBlocks(world, chunk, pos, LIB_S_HARD_CLAY_R, 10 + sizeX, 1, 10 + sizeX);
		EntityHelper.fillBlocks(world, chunk, pos, LIB_AIR, 6 + sizeX, 1, 6 + sizeX);
		
		// small base
		int wRange = sizeAdd / 2;
		
		// A clay layer at originY and a 6 by 6 dirt patch starting one below it sit under the
		// tree.
		pos.func_181079_c(originX, originY + baseY - 1, originZ);
		EntityHelper.fillBlocks(world, chunk, pos, LIB_S_HARD_CLAY_BR, 16 + sizeX, 1, 16 + sizeX);

		pos.func_181079_c(originX, originY + baseY - 2, originZ);
		EntityHelper.fillBlocks(world, chunk, pos, LIB_DIRT, 6, 2, 6);
		
		pos.func_181079_c(originX, albaseY, originZ);
		
		// Runs sizeLv * 3 + 1 times, largest first: at sizeLv 2, i goes from 6 to 0 and the first
		// pass is 32 wide and 5 high (8 + 24, 2 + 3); each smaller pass then overwrites the
		// center. The air cut swaps its long axis with the parity of i, and because rrb and rrbw
		// are both i * 4, its short side is always 4.
		for (int i = sizeLv * 3; i >= 0; --i){
			
			// floor fill
			int rrb = i * 4;
			int rrbw = i * 4;
			int rrby = i / 2;
			EntityHelper.fillBlocks(world, chunk, pos, LIB_OAK_SLAB_D, 8 + rrb, 2 + rrby, 8 + rrb);
			EntityHelper.fillBlocks(world, chunk, pos, LIB_BOOKSHELF, 8 + rrb, 1 + rrby, 8 + rrb);
			EntityHelper.fillBlocks(world, chunk, pos, LIB_AIR, 6 + rrb, 2 + rrby, 6 + rrb);

			if (i % 2 == 0){
				EntityHelper.fillBlocks(world, chunk, pos, LIB_AIR, 4 + rrb - rrbw, 2, 8 + rrb);
			} else {
				EntityHelper.fillBlocks(world, chunk, pos, LIB_AIR, 8 + rrb, 2, 4 + rrb - rrbw);
			}
		}
		
		
		// Main walkway drawing
		MathUtil.ChestFacing		facing	= MathUtil.ChestFacing.EAST;
		
		// wRange2 = sizeAdd / 2 - 2, e.g. 8 at sizeLv 0; the walk spans wRange2 below the origin
		// and wRange2 - 1 above it on both axes.
		int wRange2 = wRange - 2;
		int wMaxX = originX + wRange2 - 1;
		int wMinX = originX - wRange2;
		int wMaxZ = originZ + wRange2 - 1;
		int wMinZ = originZ - wRange2;
		
		int windowX = wMaxX;
		int windowZ = originZ + 2;
		int windowY = albaseY;
		int step = 0;
		// bud_t counts steps since the last turn. It is 2 on the very first step; after a turn it
		// is reset to 2 and then incremented at the loop's end, so the next step sees 3. A notch
		// falls whenever bud_t % 5 == 0, so the first notch after a turn is on the third step, and
		// later ones follow every 5 steps.
		int bud_t = 2;
		
		int nxt_t = 5;
		int nxt_thalf = nxt_t / 2;
		
		float y_add = 0.25f;
		
		// The walkway start is offset from the origin by wRange2 - 1 along facing's side offset,
		// and the first air cut is made there.
		pos.func_189532_c(originX + (wRange2 - 1) * facing.sideOffset().x, albaseY, originZ + (wRange2 - 1) * facing.sideOffset().z);
		
		// Clear air at the walkway start
		EntityHelper.fillRegion(world, chunk, pos, LIB_AIR, 3 * (int)facing.sideOffset().x, 2, 1 * (int)facing.perpendicular().z);
		
		// Walk around the inside, rising one block per notch, turning at each wall
		while (step++ < 256 && windowY <= wdowY){
			// At most 256 steps run, since step++ is tested before it increments. After the first
			// two steps, a top slab is used at the target height or when bud_t % 5 is 2, 3 or 4
			// (nxt_thalf is 5 / 2 = 2), so each 5-step run has two bottom-slab and three top-slab
			// steps between notches.
			BlockState slab = LIB_SLAB_D;
			
			if (step > 2 && (windowY >= wdowY || (bud_t % nxt_t >= nxt_thalf)))
				slab = LIB_SLAB_U;
				
			//Straight notch
			if (bud_t % nxt_t == 0){
				// Headroom is cut two above the walkway; if that lands 1 or 2 below a section top,
				// it is raised to the top, e.g. exX_y 118 with windowY2 at 116 or 117 becomes 118.
				int windowY2 = windowY + 2;
				if (windowY2 >= exX_y - 2 && windowY2 < exX_y){
					windowY2 = exX_y;
				} else if (windowY2 >= exX_y2 - 2 && windowY2 < exX_y2){
					windowY2 = exX_y2;
				}
				
				pos.func_181079_c(windowX, windowY2, windowZ);
				EntityHelper.fillRegion(world, chunk, pos, LIB_AIR, 4*(int)facing.sideOffset().x, 1, 4*(int)facing.sideOffset().z);
				
				// Notch
				if (windowY < wdowY){
					// windowY rises only at a notch and never past wdowY.
					++windowY;
				}
			}
			
			pos.func_181079_c(windowX, windowY, windowZ);
			// The slab row and the 2-high air above it are sized by sizeLv along
			// facing.diagonal(), so sizeLv 0 gives sizes of 0.
			EntityHelper.fillRegion(world, chunk, pos, slab, sizeLv*(int)facing.diagonal().x, 0, sizeLv*(int)facing.diagonal().z);
			
			pos.func_181079_c(windowX, windowY + 1, windowZ);
			EntityHelper.fillRegion(world, chunk, pos, LIB_AIR, sizeLv*(int)facing.diagonal().x, 2, sizeLv*(int)facing.diagonal().z);
			
			// Each branch moves one step along facing.direction() and watches one bound. Reaching
			// it ends the walk with a final step if windowY is already at wdowY; otherwise the
			// walk turns clockwise and bud_t is reset.
			if (facing == MathUtil.ChestFacing.SOUTH){
				windowX += facing.direction().x;
				windowZ += facing.direction().z;
				
				if (windowX >= wMaxX){
					// High enough, stop
					if (windowY >= wdowY){
						// Final step
						pos.func_181079_c(windowX, windowY, windowZ);
						EntityHelper.fillRegion(world, chunk, pos, slab, sizeLv*(int)facing.diagonal().x, 0, sizeLv*(int)facing.diagonal().z);
			
						pos.func_181079_c(windowX, windowY + 1, windowZ);
						EntityHelper.fillRegion(world, chunk, pos, LIB_AIR, sizeLv*(int)facing.diagonal().x, 2, sizeLv*(int)facing.diagonal().z);
						break;
					}
					facing = facing.turnClockwise();
					bud_t = 2;
				}
			}
			else if (facing == MathUtil.ChestFacing.EAST){
				windowX += facing.direction().x;
				windowZ += facing.direction().z;
				
				if (windowZ >= wMaxZ){
					// High enough, stop
					if (windowY >= wdowY){
						// Final step
						pos.func_181079_c(windowX, windowY, windowZ);
						EntityHelper.fillRegion(world, chunk, pos, slab, sizeLv*(int)facing.diagonal().x, 0, sizeLv*(int)facing.diagonal().z);
			
						pos.func_181079_c(windowX, windowY + 1, windowZ);
						EntityHelper.fillRegion(world, chunk, pos, LIB_AIR, sizeLv*(int)facing.diagonal().x, 2, sizeLv*(int)facing.diagonal().z);
						break;
					}
					facing = facing.turnClockwise();
					bud_t = 2;
				}
			}
			else if (facing == MathUtil.ChestFacing.NORTH){
				windowX += facing.direction().x;
				windowZ += facing.direction().z;
				
				if (windowX <= wMinX){
					// High enough, stop
					if (windowY >= wdowY){
						// Final step
						pos.func_181079_c(windowX, windowY, windowZ);
						EntityHelper.fillRegion(world, chunk, pos, slab, sizeLv*(int)facing.diagonal().x, 0, sizeLv*(int)facing.diagonal().z);
			
						pos.func_181079_c(windowX, windowY + 1, windowZ);
						EntityHelper.fillRegion(world, chunk, pos, LIB_AIR, sizeLv*(int)facing.diagonal().x, 2, sizeLv*(int)facing.diagonal().z);
						break;
					}
					facing = facing.turnClockwise();
					bud_t = 2;
				}
			}
			else if (facing == MathUtil.ChestFacing.WEST){
				windowX += facing.direction().x;
				windowZ += facing.direction().z;
				
				if (windowZ <= wMinZ){
					// High enough, stop
					if (windowY >= wdowY){
						// Final step
						pos.func_181079_c(windowX, windowY, windowZ);
						EntityHelper.fillRegion(world, chunk, pos, slab, sizeLv*(int)facing.diagonal().x, 0, sizeLv*(int)facing.diagonal().z);
			
						pos.func_181079_c(windowX, windowY + 1, windowZ);
						EntityHelper.fillRegion(world, chunk, pos, LIB_AIR, sizeLv*(int)facing.diagonal().x, 2, sizeLv*(int)facing.diagonal().z);
						break;
					}
					facing = facing.turnClockwise();
					bud_t = 2;
				}
			}
			++bud_t;
		}
		
		pos.func_181079_c(originX, 2, originZ);
		// A random horizontal direction, scaled by 9 + sizeX and truncated, places two carved
		// openings: one at bek_y and one 4 above it, each using null as the block to match.
		MathUtil.Vec3 vec = EntityHelper.randomHorizontalDirection();
		int	bek_dx = (int)(vec.x * (9 + sizeX)),
				bek_dz = (int)(vec.z * (9 + sizeX));

		pos.func_181079_c(originX + bek_dx, bek_y, originZ + bek_dz);
		EntityHelper.replaceBlocksShaped(world, chunk, pos, null, LIB_AIR, 1, 0, 0, 0, 4, 3, 2);
		// clear air
		pos.func_181079_c(originX + bek_dx, bek_y + 4, originZ + bek_dz);
		EntityHelper.replaceBlocksShaped(world, chunk, pos, null, LIB_AIR, 1, 0, 0, 0, 8, 10, 2);
		
		// TREE GENERATION
		int te_r = wgt.treeW / 2;
		
		// The start is moved back by treeW / 2 on both axes from the origin, at floor level.
		pos.func_181079_c(originX - te_r, albaseY, originZ - te_r);
		// skipFoliage must be set before generate runs.
		wgt.skipFoliage = true; // dont add leaves		
		wgt.generate(chunk, pos);
		
		// The override is off for chest placement and is switched on again only around each
		// bookshelf search.
		chunk.setStateOverride(false);
		
		// Center chest
		pos.func_181079_c(originX, originY + 1, originZ);
		
		BlockState state = EntityHelper.randomChestState();
		TileEntity te = EntityHelper.createTileEntityFor(world, state);
		// The extra center loot and fillChest run only if the first fill succeeds, so a center
		// chest whose first fill fails is never placed.
		if (EntityHelper.fillInventoryWithLoot(te, ItemStackUtil.croissant, 8, 3, 1, 64)){
			EntityHelper.fillInventoryWithLoot(te, ItemStackUtil.brownie, 0, 8, 8, 16);
			EntityHelper.fillInventoryWithLoot(te, ItemStackUtil.caramel, 0, 32, 1, 4);
			
			EntityHelper.fillInventoryWithLoot(te, BlockTypes.RICE, 0, 14, 1, 16);
			EntityHelper.fillInventoryWithLoot(te, BlockTypes.ONION, 0, 14, 1, 16);
			EntityHelper.fillInventoryWithLoot(te, BlockTypes.POTATO, 0, 14, 1, 16);
			EntityHelper.fillInventoryWithLoot(te, Items.field_151172_bF, 0, 14, 4, 16);
			EntityHelper.fillInventoryWithLoot(te, Items.field_151174_bG, 0, 14, 4, 16);
			EntityHelper.fillInventoryWithLoot(te, Items.field_151150_bK, 0, 32, 1, 4);
			
			Decorations.Decorator.fillChest(world, pos, state, te);
		}
		
		// # Fill inner shelves
		pos.func_181079_c(originX, originY + 6, originZ);
		chunk.setStateOverride(true);
		List<BlockPos> list;
		// The inner search starts at originY + 6 and spans sizeAdd + 4 across, with a height of
		// exX_y2 - originY.
		list = EntityHelper.findMatchingPositions(world, chunk, pos, LIB_BOOKSHELF, sizeAdd + 4, exX_y2 - originY, sizeAdd + 4, 30);
		chunk.setStateOverride(false);
		
		int j;
		// The list is walked from last to first; b records whether any fill added loot, and a
		// chest is placed at p only then.
		for (j = list.size() - 1; j >= 0; --j){
			boolean b = false;
			BlockPos p = list.get(j);
			
			// The last argument is false in this pass and true in the two later passes.
			state = EntityHelper.chestStateBetween(originX, originY, originZ, p.func_177958_n(), p.func_177956_o(), p.func_177952_p(), 2, false);
			te = EntityHelper.createTileEntityFor(world, state);
			if (EntityHelper.fillInventoryWithLoot(te, Items.field_151121_aF, 0, 3, 16, 48)){
				b = true;
			}
			if (EntityHelper.fillInventoryWithLoot(te, Items.field_151122_aG, 0, 6, 1, 64)){
				b = true;
			}
			if (EntityHelper.fillInventoryWithLoot(te, Items.field_151057_cb, 0, 10, 1, 0)){
				b = true;
			}
			
			ItemStack book = ItemStackUtil.getRandomBook();
			if (!book.func_190926_b() && EntityHelper.fillInventoryWithLoot(te, book, 0, 10, 1, 0)){
				b = true;
			}
			if (EntityHelper.fillInventoryWithBooks(te, 16, 3)){
				b = true;
			}
			
			if (b){
				Decorations.Decorator.fillChest(world, p, state, te);
			}
		}
		
		// # Main walkways shelves
		pos.func_181079_c(originX, originY + 1, originZ);
		chunk.setStateOverride(true);
		// The second search is sizeAdd - 2 wide and 4 high, starting at originY + 1.
		list = EntityHelper.findMatchingPositions(world, chunk, pos, LIB_BOOKSHELF, sizeAdd - 2, 4, sizeAdd - 2, 24);
		chunk.setStateOverride(false);
		
		for (j = list.size() - 1; j >= 0; --j){
			boolean b = false;
			BlockPos p = list.get(j);
			
			state = EntityHelper.chestStateBetween(originX, originY, originZ, p.func_177958_n(), p.func_177956_o(), p.func_177952_p(), 2, true);
			te = EntityHelper.createTileEntityFor(world, state);
			if (EntityHelper.fillInventoryWithLoot(te, Items.field_151122_aG, 0, 6, 1, 64)){
				b = true;
			}
			if (EntityHelper.fillInventoryWithBooks(te, 10, 5)){
				b = true;
			}
			
			if (b){
				Decorations.Decorator.fillChest(world, p, state, te);
			}
		}
		
		// # Top shelves
		pos.func_181079_c(originX, originY + 1, originZ);
		chunk.setStateOverride(true);
		// The last search is 8 by 1 by 8 from originY + 1, and its chests use the four-argument
		// fillInventoryWithBooks.
		list = EntityHelper.findMatchingPositions(world, chunk, pos, LIB_BOOKSHELF, 8, 1, 8, 10);
		chunk.setStateOverride(false);
		
		for (j = list.size() - 1; j >= 0; --j){
			boolean b = false;
			BlockPos p = list.get(j);
			
			state = EntityHelper.chestStateBetween(originX, originY, originZ, p.func_177958_n(), p.func_177956_o(), p.func_177952_p(), 2, true);
			te = EntityHelper.createTileEntityFor(world, state);
			if (EntityHelper.fillInventoryWithLoot(te, Items.field_151122_aG, 0, 8, 1, 64)){
				b = true;
			}
			if (EntityHelper.fillInventoryWithBooks(te, 4, 10, true)){
				b = true;
			}
			
			if (b){
				Decorations.Decorator.fillChest(world, p, state, te);
			}
		}
	}

}
