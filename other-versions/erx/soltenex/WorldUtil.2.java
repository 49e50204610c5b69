package erx.soltenex;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Static helpers for stepped path checks, grid collision scans and placing flat discs.
 */
public final class WorldUtil {

	/**
	 * isPathBlocked uses this as its starting box and as the box for liquid blocks when liquid is
	 * set.
	 */
	public static final AxisAlignedBB EMPTY_BOX;

	/**
	 * 
	 * A controller for xyz movement area checking. <br>
	 * 
	 * Checks if there are blocks with a collision box in the way.
	 * 
	 * Note: returns false if the two points are the same!
	 * 
	 */
	public static boolean isPathBlocked(IBlockAccess iba, MathUtil.Vector3 k1, MathUtil.Vector3 k2
			, boolean liquid, AxisAlignedBB bdy, boolean door) {

		boolean air = false;
		boolean liq = false;
		double bdyw = (bdy.field_72336_d - bdy.field_72340_a)/2D;
		double bdyh = bdy.field_72337_e - bdy.field_72338_b;
		double bdys = (bdy.field_72334_f - bdy.field_72339_c)/2D;
		AxisAlignedBB bAABB = EMPTY_BOX;
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(0, 0, 0);
		Block b = Blocks.field_150350_a; IBlockState sta = b.func_176223_P();
		MathUtil.Vector3 move = getDirectionBetween(k1, k2);
		
		float rate = 0.33F;

		// The step is a third of the body width, so a 0.6 wide body samples every 0.198 blocks.
		// Bodies narrower than about 0.15 use the 0.05 floor.
		float add = (float)(bdy.field_72336_d - bdy.field_72340_a) * rate;
		if(add < 0.05F)
			add = 0.05F;//minimum step length
		float f2 = distance(k1, k2);
		if(f2 <= 0) return false;// same position
		// The loop ends before f reaches f2, so the last sample can lie up to one step short of
		// k2.
		for (float f = 0; f < f2; f += add) {

			//the progress
			float f3 = f / f2;
			double x = k1.x + move.x*f3,
					y = k1.y + move.y*f3,
					z = k1.z + move.z*f3;
			int x2 = MathHelper.func_76128_c(x),
					y2 = MathHelper.func_76128_c(y),
					z2 = MathHelper.func_76128_c(z);
			// For an out-of-range point the block is not read, and air and bAABB keep the previous
			// sample's values. Before any in-range sample these are false and EMPTY_BOX.
			if(!MathUtil.isOutOfRange(pos, x2, y2, z2)){
				pos.func_181079_c(x2, y2, z2);
				sta = iba.func_180495_p(pos);
				b = sta.func_177230_c();
				// This equals (isAir(b) || door) && isSolidBlock(b); when true, the sample is
				// passed over without a box test.
				air = !((!isAir(b) && !door) || !BlockClassifier.isSolidBlock(b));

				if(!air){
					liq = liquid && isLiquid(iba, sta, pos);
					// With liquid set, a liquid block is tested with EMPTY_BOX instead of its own
					// collision box. A null box never blocks.
					bAABB = liq ? EMPTY_BOX : getCollisionBox(iba, sta, pos);
				}
			}

			// The body box is centered on x and z, with its bottom at y.
			if(!air && (bAABB != null && boxesIntersect(x-bdyw, y, z-bdyw, x+bdyw, y+bdyh, z+bdyw
					, x2+bAABB.field_72340_a, y2+bAABB.field_72338_b, z2+bAABB.field_72339_c
					, x2+bAABB.field_72336_d, y2+bAABB.field_72337_e, z2+bAABB.field_72334_f))){
				return true;
			}

		}

		return false;
	}

	/**
	 * Returns true for non-opaque materials other than three excluded ones.
	 */
	public static boolean isSolidState(IBlockState sta){
		Material m = sta.func_185904_a();
		return m != Material.field_151570_A && m != Material.field_151597_y && m != Material.field_151590_u
				&& !m.func_76218_k();
	}

	/**
	 * Returns whether two three-dimensional boxes (rectangular shapes) intersect.
	 */
	public static boolean boxesIntersect(double ax1, double ay1, double az1
			, double ax2, double ay2, double az2, double bx1, double by1, double bz1
			, double bx2, double by2, double bz2){
		// The comparisons are strict, so boxes that only share a face or edge do not intersect;
		// boxesTouch counts those.
		return ax1 < bx2 && ax2 > bx1 && ay1 < by2 && ay2 > by1 &&
				az1 < bz2 && az2 > bz1;
		
	}

	/**
	 * Returns whether two three-dimensional boxes (rectangular shapes) intersect.
	 */
	public static boolean boxesIntersect(AxisAlignedBB ab
			, double bx1, double by1, double bz1, double bx2, double by2, double bz2){
		return ab.field_72340_a < bx2 && ab.field_72336_d > bx1 && ab.field_72338_b < by2 &&
				ab.field_72337_e > by1 && ab.field_72339_c < bz2 && ab.field_72334_f > bz1;
	}

	/**
	 * Returns whether two axis aligned bounding boxes (rectangular shapes) intersect.
	 */
	public static boolean boxesIntersect(AxisAlignedBB ab, AxisAlignedBB ab2){
		return ab.field_72340_a < ab2.field_72336_d && ab.field_72336_d > ab2.field_72340_a && 
				ab.field_72338_b < ab2.field_72337_e && ab.field_72337_e > ab2.field_72338_b && 
				ab.field_72339_c < ab2.field_72334_f && ab.field_72334_f > ab2.field_72339_c;
	}

	/**
	 * Returns whether two two-dimensional boxes (rectangular shapes) intersect.
	 */
	public static boolean boxesIntersect(double ax1, double az1, double ax2, double az2, 
			double bx1, double bz1, double bx2, double bz2){
		return ax1 < bx2 && ax2 > bx1 && az1 < bz2 && az2 > bz1;
	}

	/**
	 * Returns whether two three-dimensional boxes (rectangular shapes) touch.
	 */
	public static boolean boxesTouch(double ax1, double ay1, double az1
			, double ax2, double ay2, double az2, double bx1, double by1, double bz1
			, double bx2, double by2, double bz2){
		// The comparisons are non-strict, so [0,1] and [1,2] on every axis count as touching.
		return ax1 <= bx2 && ax2 >= bx1 && ay1 <= by2 && ay2 >= by1 &&
				az1 <= bz2 && az2 >= bz1;
		
	}

	/**
	 * Returns whether two three-dimensional boxes (rectangular shapes) touch.
	 */
	public static boolean boxesTouch(AxisAlignedBB ab
			, double bx1, double by1, double bz1, double bx2, double by2, double bz2){
		return ab.field_72340_a <= bx2 && ab.field_72336_d >= bx1 && ab.field_72338_b <= by2 &&
				ab.field_72337_e >= by1 && ab.field_72339_c <= bz2 && ab.field_72334_f >= bz1;
	}

	/**
	 * Returns whether two axis aligned bounding boxes (rectangular shapes) touch.
	 */
	public static boolean boxesTouch(AxisAlignedBB ab, AxisAlignedBB ab2){
		return ab.field_72340_a <= ab2.field_72336_d && ab.field_72336_d >= ab2.field_72340_a && 
				ab.field_72338_b <= ab2.field_72337_e && ab.field_72337_e >= ab2.field_72338_b && 
				ab.field_72339_c <= ab2.field_72334_f && ab.field_72334_f >= ab2.field_72339_c;
	}

	/**
	 * Returns whether two two-dimensional boxes (rectangular shapes) touch.
	 */
	public static boolean boxesTouch(double ax1, double az1, double ax2, double az2, 
			double bx1, double bz1, double bx2, double bz2){
		return ax1 <= bx2 && ax2 >= bx1 && az1 <= bz2 && az2 >= bz1;
	}

	/**
	 * Returns whether the given position collides with an obstacle.
	 */
	public static boolean hasBlockCollision(IBlockAccess iba, BlockPos pos0, Entity e){
		AxisAlignedBB ab = e.func_174813_aQ();
		float f1 = (float) (ab.field_72336_d - ab.field_72340_a);
		float f2 = (float) (ab.field_72337_e - ab.field_72338_b);
		// Width comes from the x extent alone and is used for both x and z. The entity's own world
		// supplies the World argument.
		return hasBlockCollision(e.field_70170_p, iba, pos0, f1, f2);
	}

	/**
	 * Returns whether the given position collides with an obstacle.
	 */
	public static boolean hasBlockCollision(World w, IBlockAccess iba, BlockPos pos0, AxisAlignedBB ab){
		float f1 = (float) (ab.field_72336_d - ab.field_72340_a);
		float f2 = (float) (ab.field_72337_e - ab.field_72338_b);
		return hasBlockCollision(w, iba, pos0, f1, f2);
	}

	/**
	 * Returns whether the given position collides with an obstacle.
	 */
	public static boolean hasBlockCollision(World world, BlockPos pos0, float f1, float f2){

		// The cache spans pos0 plus or minus floor(size) on every axis, but the scan only covers
		// y0 upward.
		int j = MathHelper.func_76141_d(f1), k = MathHelper.func_76141_d(f2);

		int x0 = pos0.func_177958_n(), y0 = pos0.func_177956_o(), z0 = pos0.func_177952_p()//center pos 
		, x1 = x0 - j, y1 = y0 - k, z1 = z0 - j//00 side
		, x2 = x0 + j, y2 = y0 + k, z2 = z0 + j;//11 side

		IBlockAccess iba = new WorldChunkCache(world, x1, y1, z1, x2, y2, z2, 0, false);


		return hasBlockCollision(world, iba, pos0, f1, f2);
	}

	/**
	 * Returns whether the given position collides with an obstacle.
	 */
	public static boolean hasBlockCollision(World world, IBlockAccess iba, BlockPos pos0, float sizeX, float sizeY) {

		int j = MathHelper.func_76141_d(sizeX), k = MathHelper.func_76141_d(sizeY);

		int x0 = pos0.func_177958_n(), y0 = pos0.func_177956_o(), z0 = pos0.func_177952_p()//center pos 
		, x1 = x0 - j, y1 = y0 - k, z1 = z0 - j//00 side
		, x2 = x0 + j, y2 = y0 + k, z2 = z0 + j;//11 side

		//begin in the corner
		x0 = (int) (x0 - sizeX);
		z0 = (int) (z0 - sizeX);
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

		// The scan covers floor(sizeX)+1 columns in x and z from that corner and layers y0 to
		// y0+floor(sizeY). It returns at the first position with a non-null collision box.
		for(int y = k; y >= 0; y--)
			for(int x = j; x >= 0; x--)
				for(int z = j; z >= 0; z--)
				{//z is the innermost loop
					pos.func_181079_c(x0 + x, y0 + y, z0 + z);
					if(getCollisionBox(iba, pos) != null)
						return true;
				}

		return false;
	}

	/**
	 * Returns whether the given position collides with an obstacle.
	 */
	public static boolean hasSolidBlockCollision(IBlockAccess iba, BlockPos pos0, Entity e){
		AxisAlignedBB ab = e.func_174813_aQ();
		float f1 = (float) (ab.field_72336_d - ab.field_72340_a);
		float f2 = (float) (ab.field_72337_e - ab.field_72338_b);
		return hasSolidBlockCollision(e.field_70170_p, iba, pos0, f1, f2);
	}

	/**
	 * Returns whether the given position collides with an obstacle.
	 */
	public static boolean hasSolidBlockCollision(World w, IBlockAccess iba, BlockPos pos0, AxisAlignedBB ab){
		float f1 = (float) (ab.field_72336_d - ab.field_72340_a);
		float f2 = (float) (ab.field_72337_e - ab.field_72338_b);
		return hasSolidBlockCollision(w, iba, pos0, f1, f2);
	}

	/**
	 * Returns whether the given position collides with an obstacle.
	 */
	public static boolean hasSolidBlockCollision(World world, BlockPos pos0, float f1, float f2){

		int x0 = pos0.func_177958_n(), y0 = pos0.func_177956_o(), z0 = pos0.func_177952_p()//center pos 
		, x1 = x0 - (int)f1, y1 = y0 - (int)f2, z1 = z0 - (int)f1//00 side
		, x2 = x0 + (int)f1, y2 = y0 + (int)f2, z2 = z0 + (int)f1;//11 side

		IBlockAccess iba = new WorldChunkCache(world, x1, y1, z1, x2, y2, z2, 0, false);


		return hasSolidBlockCollision(world, iba, pos0, f1, f2);
	}

	/**
	 * Returns whether the given position collides with an obstacle.
	 */
	public static boolean hasSolidBlockCollision(World world, IBlockAccess iba, BlockPos pos0, float sizeX, float sizeY) {

		int x0 = pos0.func_177958_n(), y0 = pos0.func_177956_o(), z0 = pos0.func_177952_p()
		, fx = MathHelper.func_76123_f(sizeX), fy = MathHelper.func_76123_f(sizeY)
		, x1 = x0 - fx, y1 = y0 - fy, z1 = z0 - fx//00 side
		, x2 = x0 + fx, y2 = y0 + fy, z2 = z0 + fx;//11 side

		//begin in the corner
		x0 = x0 - fx;
		z0 = z0 - fx;
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		IBlockState sta;

		for(int y = fy; y >= 0; y--)
			for(int x = fx; x >= 0; x--)
				for(int z = fx; z >= 0; z--)
				{//z is the innermost loop
					pos.func_181079_c(x0 + x, y0 + y, z0 + z);
					sta = iba.func_180495_p(pos);
					// Returns at the first position isLiquid reports; no other test is made.
					if(isLiquid(iba, sta, pos))
						return true;
				}

		return false;
	}

	/**
	 * Returns whether the state is air, leaves or a vine material.
	 */
	public static boolean isLeafLike(IBlockAccess iba, BlockPos pos, IBlockState state){
		Block b = state.func_177230_c();

		return isAir(state) || b.isLeaves(state, iba, pos)
				|| state.func_185904_a() == Material.field_151582_l;//vines
	}

	/**
	 * Returns whether the given state is a leaf block or has the leaves material.
	 */
	public static boolean isLeafState(IBlockState sta){
		Block b = sta.func_177230_c();
		if(b instanceof BlockLeaves){
			return true;
		}
		Material m = sta.func_185904_a();
		return m == Material.field_151584_j;
	}

	/**
	 * Places a disc at the given y level in the world.
	 */
	public static void placeDisc(World world, BlockPos pos, IBlockState state, int range){
		placeDisc(world, world, pos, state, range, 0);
	}

	/**
	 * Places a disc at the given y level in the world.
	 */
	public static void placeDisc(World world, IBlockAccess iba, BlockPos pos, IBlockState state, int range){

		placeDisc(world, iba, pos, state, range, 0);
	}

	/**
	 * Places a disc at the given y level in the world.
	 */
	public static void placeDisc(World world, IBlockAccess iba, BlockPos pos2, IBlockState state
			, int range, int iFlag){

		int px = pos2.func_177958_n()//x
		, py = pos2.func_177956_o()//y
		, pz = pos2.func_177952_p()//z
		, fxX = px - Math.abs(range)/2, fxZ = pz - Math.abs(range)/2;
		BlockPos.MutableBlockPos pos  =  new BlockPos.MutableBlockPos(0,0,0);

		boolean fix = range%2 != 0;

		// A WorldChunkCache gets the writes together with iFlag; otherwise they go straight to the
		// world with flag 2, and iFlag is not used.
		if(iba instanceof WorldChunkCache){
			WorldChunkCache kcc = (WorldChunkCache)iba;
			//base plate
			for(int x = 0; x < range; x++)
			{
				for(int z = 0; z < range; z++)
				{
					kcc.setBlockState(pos.func_181079_c(fxX+x, py, fxZ+z), state, 2, iFlag);
				}
			}
			//walls
			int half = range/2, next = half;
			float halfF = (float)half;
			float moveF = 0F;
			int rangeFix = range - 1;
			for(int dT = 0; dT < half; dT++){

				// Each step adds next/halfF, which is at most 1, so moveI starts at 1 and grows by
				// 0 or 1 per step. For range 8 (half 4) moveF runs 1, 1.75, 2.25, 2.5, giving
				// moveI 1, 1, 2, 2, so the runs get longer toward the middle of each edge and
				// round the square off.
				moveF = moveF + next/halfF;
				next--;

				int moveI = (int)moveF;

				// Each of the eight calls mirrors the same run of moveI blocks just outside one
				// edge of the plate, ending next to it: column dT and its mirror rangeFix-dT on
				// the low and high z sides, then the same with x and z swapped.
				for(int dC = 0; dC < moveI; dC++){
					//outward slide
					kcc.setBlockState(pos.func_181079_c(fxX+dT, py, fxZ+dC-moveI), state, 2, iFlag);
					kcc.setBlockState(pos.func_181079_c(fxX+rangeFix-dT, py, fxZ+dC-moveI), state, 2, iFlag);
					kcc.setBlockState(pos.func_181079_c(fxX+dT, py, fxZ+rangeFix-dC+moveI), state, 2, iFlag);
					kcc.setBlockState(pos.func_181079_c(fxX+rangeFix-dT, py, fxZ+rangeFix-dC+moveI), state, 2, iFlag);
					//upward slide 
					kcc.setBlockState(pos.func_181079_c(fxX+dC-moveI, py, fxZ+dT), state, 2, iFlag);
					kcc.setBlockState(pos.func_181079_c(fxX+dC-moveI, py, fxZ+rangeFix-dT), state, 2, iFlag);
					kcc.setBlockState(pos.func_181079_c(fxX+rangeFix-dC+moveI, py, fxZ+dT), state, 2, iFlag);
					kcc.setBlockState(pos.func_181079_c(fxX+rangeFix-dC+moveI, py, fxZ+rangeFix-dT), state, 2, iFlag);
					//middle column backfill
					if(fix){
						kcc.setBlockState(pos.func_181079_c(fxX+half, py, fxZ+-moveI), state, 2, iFlag);
						kcc.setBlockState(pos.func_181079_c(fxX+half, py, fxZ+rangeFix+moveI), state, 2, iFlag);
						kcc.setBlockState(pos.func_181079_c(fxX+-moveI, py, fxZ+half), state, 2, iFlag);
						kcc.setBlockState(pos.func_181079_c(fxX+rangeFix+moveI, py, fxZ+half), state, 2, iFlag);
					}
				}

			}
		}else{
			//base plate
			for(int x = 0; x < range; x++)
			{
				for(int z = 0; z < range; z++)
				{
					// Flag 2 sends the change to clients without the neighbour update that flag 1
					// adds.
					world.func_180501_a(pos.func_181079_c(fxX+x, py, fxZ+z), state, 2);
				}
			}
			//walls
			int half = range/2, next = half;
			float halfF = (float)half;
			float moveF = 0F;
			int rangeFix = range - 1;
			for(int dT = 0; dT < half; dT++){

				// Same stepping as the cache branch: moveI rises by 0 or 1 per step.
				moveF = moveF + next/halfF;
				next--;

				int moveI = (int)moveF;

				for(int dC = 0; dC < moveI; dC++){
					//outward slide
					world.func_180501_a(pos.func_181079_c(fxX+dT, py, fxZ+dC-moveI), state, 2);
					world.func_180501_a(pos.func_181079_c(fxX+rangeFix-dT, py, fxZ+dC-moveI), state, 2);
					world.func_180501_a(pos.func_181079_c(fxX+dT, py, fxZ+rangeFix-dC+moveI), state, 2);
					world.func_180501_a(pos.func_181079_c(fxX+rangeFix-dT, py, fxZ+rangeFix-dC+moveI), state, 2);
					//upward slide
					world.func_180501_a(pos.func_181079_c(fxX+dC-moveI, py, fxZ+dT), state, 2); 
					world.func_180501_a(pos.func_181079_c(fxX+dC-moveI, py, fxZ+rangeFix-dT), state, 2);
					world.func_180501_a(pos.func_181079_c(fxX+rangeFix-dC+moveI, py, fxZ+dT), state, 2);
					world.func_180501_a(pos.func_181079_c(fxX+rangeFix-dC+moveI, py, fxZ+rangeFix-dT), state, 2);
					//middle column backfill
					if(fix){
						world.func_180501_a(pos.func_181079_c(fxX+half, py, fxZ+-moveI), state, 2);
						world.func_180501_a(pos.func_181079_c(fxX+half, py, fxZ+rangeFix+moveI), state, 2);
						world.func_180501_a(pos.func_181079_c(fxX+-moveI, py, fxZ+half), state, 2);
						world.func_180501_a(pos.func_181079_c(fxX+rangeFix+moveI, py, fxZ+half), state, 2);
					}
				}

			}
		}

	}

}
