package soltenex;
import java.util.Random;
import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * These are static block-placing helpers. When cacheIn is a ChunkCache the writes go to it;
 * otherwise they go straight to worldIn.
 */
public final class EntityHelper{

	/** round disc on one layer, each block randomly one of two states */
	public static void placeRandomRing(World worldIn, IBlockReader cacheIn, BlockPos lPos,
			BlockState stateA, int cSize, BlockState stateB, int major, int iFlag) {
		final int x=lPos.func_177958_n();
	    final int y=lPos.func_177956_o();
	    final int z=lPos.func_177952_p();
	    // The square starts half of |cSize| before the centre. cSize 5 at x 10 covers 8..12; cSize
	    // 4 covers 8..11. A zero or negative cSize places nothing.
	    int xn = (x-Math.abs(cSize)/2);
	    int zn = (z-Math.abs(cSize)/2);
	    // One mutable position is reset and reused for every placement.
	    BlockPos.Mutable mPos = new BlockPos.Mutable(0, 0, 0);
   		boolean fix = (cSize%2 != 0);
   		// The draws come from the Random held by worldIn, even when the blocks go to a ChunkCache.
   		BlockState sta;Random rand = worldIn.field_73012_v;
		//square
   	    if (cacheIn instanceof ChunkCache) {
	   	 	ChunkCache cache = (ChunkCache)cacheIn; 
	   	    for (int d =0;d<cSize;d++) {
	   	    	for (int c = 0; c<cSize; c++) {
	   	    		// stateB is chosen with chance 1/major: major 1 always gives stateB, and major
	   	    		// must be positive or nextInt throws.
	   	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
	   	    		// The random draw happens even when the chosen state is null and nothing is
	   	    		// placed, so a null state still uses up draws.
	   	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+d, y, zn+c), sta, 2, iFlag);
	   	    	}
	   	    }
   	    } else {
   	    	for (int d =0;d<cSize;d++) {
	   	    	for (int c = 0; c<cSize; c++) {
	   	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
	   	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+d, y, zn+c), sta, 2);
	   	    	}
	   	    }
   	    }
   	    //rounded bulges outside the square's sides
   	    int w = cSize/2, o = cSize - 1;
   	    // div is w, which is 0 when cSize is below 2. The bulge loop then runs no times, so that
   	    // zero is never divided by.
   	    float val = 0f, div = w;
   	    int inc = w, v;
   	   	if (cacheIn instanceof ChunkCache) {
	   	 	ChunkCache cache = (ChunkCache)cacheIn; 
    	    for (int h = 0; h < w; h++) {
    	    	// val adds inc/w for each column, with inc falling from w, and v is its floor, so
    	    	// the bulge gets deeper towards the middle. For cSize 8 (w 4), v runs 1, 1, 2, 2
    	    	// (val 1, 1.75, 2.25, 2.5).
    	    	val+=(float)inc/div;
    	    	inc--;
    	    	v=(int)val;
    	    	// The bulge for column h lies just outside the square, at offsets -v..-1 before it
    	    	// and o+1..o+v after it. The eight placements mirror it onto all four sides, using
    	    	// h and o-h for both axes.
    	    	for(int f = 0; f < v; f++) {
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+h, y, zn+f-v), sta, 2, iFlag);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+o-h, y, zn+f-v), sta, 2, iFlag);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+h, y, zn+o-f+v), sta, 2, iFlag);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+o-h, y, zn+o-f+v), sta, 2, iFlag);
    	    		
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+f-v, y, zn+h), sta, 2, iFlag);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+f-v, y, zn+o-h), sta, 2, iFlag);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+o+ -f+v, y, zn+h), sta, 2, iFlag);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+o+ -f+v, y, zn+o-h), sta, 2, iFlag);
    	    		// With an odd cSize, h < w never reaches the centre line xn+w from either end,
    	    		// so each side gets an extra block there at distance v past the square.
    	    		if (fix) {
    	    			sta = (rand.nextInt(major) > 0)? stateA : stateB;
        	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+w, y, zn-v), sta, 2, iFlag); 	
        	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
        	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+w, y, zn+o+v), sta, 2, iFlag); 
        	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
        	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn-v, y, zn+w), sta, 2, iFlag); 	
        	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
        	    		if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+o+v, y, zn+w), sta, 2, iFlag); 
    	    		}
    	    	}
    	    }
   	    } else {
    	    for (int h = 0; h < w; h++) {
    	    	val+=(float)inc/div;
    	    	inc--;
    	    	v=(int)val;
    	    	for(int f = 0; f < v; f++) {
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+h, y, zn+f-v), sta, 2);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+o-h, y, zn+f-v), sta, 2);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+h, y, zn+o-f+v), sta, 2);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+o-h, y, zn+o-f+v), sta, 2);
    	    		
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+f-v, y, zn+h), sta, 2);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+f-v, y, zn+o-h), sta, 2);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+o+ -f+v, y, zn+h), sta, 2);
    	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
    	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+o+ -f+v, y, zn+o-h), sta, 2);
    	    		if (fix) {
    	    			sta = (rand.nextInt(major) > 0)? stateA : stateB;
        	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+w, y, zn-v), sta, 2); 	
        	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
        	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+w, y, zn+o+v), sta, 2); 
        	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
        	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn-v, y, zn+w), sta, 2); 	
        	    		sta = (rand.nextInt(major) > 0)? stateA : stateB;
        	    		if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+o+v, y, zn+w), sta, 2); 
    	    		}
    	    	}
    	    }
	    }
   	}
	
	/** box centred on x/z, same size on all axes */
	public static void fillBlocks(World worldIn, BlockPos lPos, BlockState state, int cSize) {
		// The reader is worldIn itself and iFlag is 0.
		fillBlocks(worldIn, worldIn, lPos, state, cSize, cSize, cSize, 0);
	}
	/** box centred on x/z, same size on all axes */
	public static void fillBlocks(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState state, int cSize) {
		fillBlocks(worldIn, cacheIn, lPos, state, cSize, cSize, cSize, 0);
	}
	
	/** box centred on x/z, same size on all axes, iFlag is passed to the cache */
	public static void fillBlocks(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState state, int cSize, int iFlag) {
		fillBlocks(worldIn, cacheIn, lPos, state, cSize, cSize, cSize, iFlag);
	}
	
	/** box centred on x/z */
	public static void fillBlocks(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState state, int xm, int ym, int zm) {
		fillBlocks(worldIn, cacheIn, lPos, state, xm, ym, zm, 0);
	}
	
	/** box centred on x/z, iFlag is passed to the cache */
	public static void fillBlocks(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState state, int xm, int ym, int zm, int iFlag) {
		final int x=lPos.func_177958_n();
	    final int y=lPos.func_177956_o();
	    final int z=lPos.func_177952_p();
	    // The start is half the width before the centre on x and z. Even widths put the extra
	    // block on the low side: xm 4 at x 10 fills 8..11.
	    int xn = (x-Math.abs(xm)/2);
	    int zn = (z-Math.abs(zm)/2);
   		if (cacheIn instanceof ChunkCache) {  
	   	 	ChunkCache cache = (ChunkCache)cacheIn;  
	   	 	BlockPos.Mutable mPos = new BlockPos.Mutable(0, 0, 0);
		   	// For positive ym, the layers go upward from y, y itself included; ym 0 places
		   	// nothing.
		   	if (ym > 0) {
		   	    for (int d =0;d<xm;d++) {
		   	    	for (int c = 0; c<zm; c++) {
		   	    		for(int a = 0; a<ym; a++) cache.setBlockState(mPos.func_181079_c(xn+d, y+a, zn+c), state, 2, iFlag);
		   	    	}
		   	    }
		   	} else if (ym < 0) {
		   	    for (int d =0;d<xm;d++) {
		   	    	for (int c = 0; c<zm; c++) {
		   	    		for(int a = ym-1; a>=0; a--) cache.setBlockState(mPos.func_181079_c(xn+d, y+a, zn-c), state, 2, iFlag);
		   	    	}
		   	    }
		   	}
	    } else {
	   	 	BlockPos.Mutable mPos = new BlockPos.Mutable(0, 0, 0);
	   	 	if (ym > 0) {
	   	   	    for (int d =0;d<xm;d++) {
	   	   	    	for (int c = 0; c<zm; c++) {
	   	   	    		for(int a = 0; a<ym; a++) worldIn.func_180501_a(mPos.func_181079_c(xn+d, y+a, zn+c), state, 2);
	   	   	    	}
	   	   	    }
		   	} else if (ym < 0) {
		   	    for (int d =0;d<xm;d++) {
		   	    	for (int c = 0; c<zm; c++) {
		   	    		for(int a = ym-1; a>=0; a--)  worldIn.func_180501_a(mPos.func_181079_c(xn+d, y+a, zn-c), state, 2);
		   	    	}
		   	    }
		   	}
	    }
	    	

   	}
	
	/** box from the position, inclusive, same size on all axes */
	public static void fillRegion(World worldIn, BlockPos lPos, BlockState state, int cSize) {
		// The reader is worldIn itself and iFlag is 0; the box spans cSize + 1 blocks per axis.
		fillRegion(worldIn, worldIn, lPos, state, cSize, cSize, cSize, 0);
	}
	
	/** box from the position, inclusive, same size on all axes */
	public static void fillRegion(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState state, int cSize) {
		fillRegion(worldIn, cacheIn, lPos, state, cSize, cSize, cSize, 0);
	}
	
	/** box from the position, inclusive, same size on all axes, iFlag is passed to the cache */
	public static void fillRegion(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState state, int cSize, int iFlag) {
		fillRegion(worldIn, cacheIn, lPos, state, cSize, cSize, cSize, iFlag);
	}
	
	/** box from the position, inclusive; negative sizes extend the other way */
	public static void fillRegion(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState state, int xm, int ym, int zm) {
		fillRegion(worldIn, cacheIn, lPos, state, xm, ym, zm, 0);
	}
	
	/** box from the position, inclusive; negative sizes extend the other way, iFlag is passed to the cache */
	public static void fillRegion(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState state, int xm, int ym, int zm, int iFlag) {
		final int x=lPos.func_177958_n();
	    final int y=lPos.func_177956_o();
	    final int z=lPos.func_177952_p();
	    int xn = x, yn = y, zn = z;
	    // A negative size moves the start back by its magnitude, so the box still ends at the
	    // given position. For example, xm -2 at x 5 fills 3, 4 and 5.
	    if (xm < 0) {
	    	xm = Math.abs(xm);
	    	xn -= xm;
	    } if (ym < 0) {
	    	ym = Math.abs(ym);
			yn -= ym;
	    } if (zm < 0) {
	    	zm = Math.abs(zm);
	    	zn -= zm;
	    }
   		if (cacheIn instanceof ChunkCache) {  
	   		ChunkCache cache = (ChunkCache)cacheIn; 
	   		BlockPos.Mutable mPos = new BlockPos.Mutable(0, 0, 0);
	   	    // Bounds are inclusive, so each axis gets size + 1 blocks. For example, xm 2 at x 5
	   	    // fills 5, 6 and 7, and a size of 0 still fills the start block.
	   	    for (int d =0;d<=xm;d++) {
	   	    	for (int c = 0; c<=zm; c++) {
	   	    		for(int a = 0; a<=ym; a++) cache.setBlockState(mPos.func_181079_c(xn+d, yn+a, zn+c), state, 2, iFlag);
	   	    	}
	   	    }
	    } else {
	   	 	BlockPos.Mutable mPos = new BlockPos.Mutable(0, 0, 0);
	   	    for (int d =0;d<=xm;d++) {
	   	    	for (int c = 0; c<=zm; c++) {
	   	    		for(int a = 0; a<=ym; a++) worldIn.func_180501_a(mPos.func_181079_c(xn+d, yn+a, zn+c), state, 2);
	   	    	}
	   	    }
	    }
   	}
	
	/** like fill blocks, but each block randomly one of two states */
	public static void fillRandomBlocks(World worldIn, BlockPos lPos, BlockState stateA, BlockState stateB, int major, int cSize) {
		// The reader is worldIn itself and iFlag is 0.
		fillRandomBlocks(worldIn, worldIn, lPos, stateA, stateB, major, cSize, cSize, cSize, 0);
	}
	
	/** like fill blocks, but each block randomly one of two states */
	public static void fillRandomBlocks(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState stateA, BlockState stateB, int major, int cSize) {
		fillRandomBlocks(worldIn, cacheIn, lPos, stateA, stateB, major, cSize, cSize, cSize, 0);
	}
	
	/** like fill blocks, but each block randomly one of two states, iFlag is passed to the cache */
	public static void fillRandomBlocks(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState stateA, BlockState stateB, int major, int cSize, int iFlag) {
		fillRandomBlocks(worldIn, cacheIn, lPos, stateA, stateB, major, cSize, cSize, cSize, iFlag);
	}
	
	/** like fill blocks, but each block randomly one of two states */
	public static void fillRandomBlocks(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState stateA, BlockState stateB, int major, int xm, int ym, int zm) {
		fillRandomBlocks(worldIn, cacheIn, lPos, stateA, stateB, major, xm, ym, zm, 0);
	}
	
	/** like fill blocks, but each block randomly one of two states, iFlag is passed to the cache */
	public static void fillRandomBlocks(World worldIn, IBlockReader cacheIn, BlockPos lPos, BlockState stateA, BlockState stateB, int major, int xm, int ym, int zm, int iFlag) {
		final int x=lPos.func_177958_n();
	    final int y=lPos.func_177956_o();
	    final int z=lPos.func_177952_p();
	    // This uses the same centring as fillBlocks: the start is half of |xm| and |zm| before the
	    // centre.
	    int xn = (x-Math.abs(xm)/2);
	    int zn = (z-Math.abs(zm)/2);
	    BlockPos.Mutable mPos = new BlockPos.Mutable(0, 0, 0);
	    BlockState sta;
	    // The draws come from the Random held by worldIn, even on the cache path.
	    Random rand = worldIn.field_73012_v;
   		if (cacheIn instanceof ChunkCache) {  
	   	 	ChunkCache cache = (ChunkCache)cacheIn; 
		   	if (ym > 0) {
		   	    for (int d =0;d<xm;d++) {
		   	    	for (int c = 0; c<zm; c++) {
		   	    		for(int a = 0; a<ym; a++) {
		   	    			// stateB is chosen with chance 1/major, and major must be positive. A
		   	    			// null choice still uses up a draw and leaves that block unchanged.
		   	    			sta = (rand.nextInt(major) > 0)? stateA : stateB;
		   	    			if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+d, y+a, zn+c), sta, 2, iFlag);
		   	    		}
		   	    	}
		   	    }
		   	} else if (ym < 0) {
		   	    for (int d =0;d<xm;d++) {
		   	    	for (int c = 0; c<zm; c++) {
		   	    		for(int a = ym-1; a>=0; a--) {
		   	    			sta = (rand.nextInt(major) > 0)? stateA : stateB;
	   	    				if (sta != null) cache.setBlockState(mPos.func_181079_c(xn+d, y+a, zn-c), sta, 2, iFlag);
		   	    		}
		   	    	}
		   	    }
		   	}
	    } else {
	   	 	if (ym > 0) {
	   	   	    for (int d =0;d<xm;d++) {
	   	   	    	for (int c = 0; c<zm; c++) {
	   	   	    		for(int a = 0; a<ym; a++) {
	   	   	    			sta = (rand.nextInt(major) > 0)? stateA : stateB;
	   	    				if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+d, y+a, zn+c), sta, 2);
	   	   	    		}
	   	   	    	}
	   	   	    }
		   	} else if (ym < 0) {
		   	    for (int d =0;d<xm;d++) {
		   	    	for (int c = 0; c<zm; c++) {
		   	    		for(int a = ym-1; a>=0; a--) {
		   	    			sta = (rand.nextInt(major) > 0)? stateA : stateB;
	   	    				if (sta != null) worldIn.func_180501_a(mPos.func_181079_c(xn+d, y+a, zn-c), sta, 2);
		   	    		}
		   	    	}
		   	    }
		   	}
	    }
   	}
	
	/** same radius on all axes */
	public static void scatterBlocks(World worldIn, BlockPos offset, BlockState oreBlock, BlockState setBlock, int quantity, int radius, int size) {
    	// radius is passed for all three axes, and this overload always passes 0 as the last
    	// argument.
    	replaceBlocksShaped(worldIn, worldIn, offset, oreBlock, setBlock, quantity, radius, radius, radius, 0, size, 0);
	}
	
	/** same radius on all axes */
	public static void scatterBlocks(World worldIn, BlockPos offset, BlockState oreBlock, BlockState stoneBlock, int quantity, int radius, int size, int iFlag) {
    	// This is the same call as above, with iFlag passed through instead of 0.
    	replaceBlocksShaped(worldIn, worldIn, offset, oreBlock, stoneBlock, quantity, radius, radius, radius, 0, size, iFlag);
	}
	
}
