package soltenex;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.CactusBlock;
import net.minecraft.block.ChorusFlowerBlock;
import net.minecraft.block.StemBlock;
import net.minecraft.block.SugarCaneBlock;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.BoneMealItem;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.pathfinding.PathType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public final class EntityHelper {

    public static final AxisAlignedBB BASE_BOX;

    /**取得玩家面前目標能的列表 自訂長和寬的比率，還有額外擴展搜尋範圍*/
    public static List<Entity> getEntitiesInFront(LivingEntity ety, List<Entity> targetList, double len, double grow_ratio) {

        return getEntitiesInFront(ety, targetList, len, grow_ratio, grow_ratio, grow_ratio);
    }

    /**取得玩家面前目標能的列表 自訂長和寬的比率，還有額外擴展搜尋範圍*/
    public static List<Entity> getEntitiesInFront(LivingEntity ety, List<Entity> targetList, double len, double grow, double xRatio, double zRatio) {

        List<Entity> list = new ArrayList<>();

        if (!targetList.isEmpty()) {

            // Degrees to radians; with sin² + cos² = 1, f is about 1, so xRatio and zRatio set the
            // size of the forward offset.
            float k = 3.141592653589793238F / 180F;
            double mX = -MathHelper.func_76126_a(ety.field_70759_as * k);
            double mZ = MathHelper.func_76134_b(ety.field_70759_as * k);
            double f = Math.sqrt(mX * mX + mZ * mZ);
            mX = mX / f * xRatio;
            mZ = mZ / f * zRatio;

            MathUtil.Vec3 look = getDirection(ety);
           double eye = ety.func_70047_e();

            // The ray starts at eye height, pushed one scaled step forward from the entity's
            // position.
            double d1 = mX + ety.func_226277_ct_();
            double d2 = ety.func_226278_cu_() + eye;
            double d3 = mZ + ety.func_226281_cx_();

            MathUtil.Vec3 k1 = new MathUtil.Vec3(d1, d2, d3);
            MathUtil.Vec3 k2 = new MathUtil.Vec3(d1 + look.x * len, d2 + look.y * len, d3 + look.z * len);

            list = getEntitiesInRay(ety, k1, k2, len, BASE_BOX.func_186662_g(grow), targetList);
        }

        return list;
    }
    
    public static int getSeaLevel(World w) {
    
        return w.func_181545_F();
    }
    
    /**在方塊上生成特定粒子*/
	public static void spawnParticles(int type, World w, int x, int y, int z){

		spawnParticles(type,w,new BlockPos(x,y,z));
	}

    
    /**在方塊上生成特定粒子*/
	public static void spawnParticles(int type, World w, BlockPos pos){
	
		// The server only tells players within 32 blocks on each axis and returns; the particles
		// themselves are made on the client.
		if (!isClientSide(w)) {
		
			int x = pos.func_177958_n(), y = pos.func_177956_o(), z = pos.func_177952_p();
			int sq = 32;
			
			AxisAlignedBB AABB = new AxisAlignedBB(x - sq, y - sq, z - sq, x + sq, y + sq, z + sq);
			
			List<ServerPlayerEntity> lP = EntityHelper.getEntitiesInAABB(ServerPlayerEntity.class,w,AABB,
					null);
			
			for (int i = lP.size() - 1; i >= 0; --i) {
				
				NetworkHandler.sendTo(new PacketHandler.Message(PacketHandler.MessageType.BLOCK_PARTICLE, type, x, y, z), lP.get(i));
			}
			
			return;
		}
		
		//Client only
		BlockState sta = w.func_180495_p(pos);

		if(sta.func_185904_a() == Material.field_151579_a){
		
			return;
		}
	
		IParticleData ept = null;
		
		// Every type currently gives the same particle.
		switch(type){
		
			default:
				ept = ParticleTypes.field_197632_y;
				
				break;
		}
		
		double x = pos.func_177958_n();
		double y = pos.func_177956_o();
		double z = pos.func_177952_p();
		double mxY = 1.0D;
		// mxY keeps particles within the block's top box height, with 1.0 for a full block.
		AxisAlignedBB ab = EntityHelper.getTopBox(w, pos);

		if(ab != null){

			mxY = ab.field_72337_e;
		}
		
		// Spawns 21 particles, each with small Gaussian velocity (scale 0.02).
		for(int i = 20; i >= 0; --i){

			double d0 = (double)w.field_73012_v.nextGaussian() * 0.02D;
			double d1 = (double)w.field_73012_v.nextGaussian() * 0.02D;
			double d2 = (double)w.field_73012_v.nextGaussian() * 0.02D;

			EntityHelper.spawnParticle(ept, x + (double)w.field_73012_v.nextFloat(), y + (double)w.field_73012_v.nextFloat() * mxY, z + (double)w.field_73012_v.nextFloat(), d0, d1, d2);
		}
		
		return;
	}

    
    /**對植物使用骨粉，並且可以協助其連續成長兩次*/
	public static boolean applyBoneMeal(World w, BlockPos pos, boolean b) {
	
		return applyBoneMeal(w, pos, null, null, null, b);
	}

    
    /**對植物使用骨粉*/
	public static boolean applyBoneMeal(World w, BlockPos pos, ItemStack stack, PlayerEntity ply,
			Hand hand) {
	
		return applyBoneMeal(w, pos, stack, ply, hand, false);
	}
    
    /**對植物使用骨粉，並且可以協助其連續成長兩次*/
	public static boolean applyBoneMeal(World w, BlockPos pos, ItemStack stack, PlayerEntity ply,
			Hand hand, boolean plus) {
	
		if(hand == null){
		
			hand = Hand.MAIN_HAND;
		}

		ItemStack stack2 = ModItems.EMPTY;
		boolean has = stack != null && !stack.func_190926_b();
		int orin = 0;
		
		if(has){
		
			stack2 = stack.func_77946_l();
			orin = stack.func_190916_E();
		}else{
		
			// From here stack is never null.
			stack = ModItems.EMPTY;
		}
		
			// The copy is passed so that any shrinking done while applying acts on stack2; the
			// caller's stack is adjusted once below.
			boolean b = BoneMealItem.applyBonemeal(stack2, w, pos, ply);

			// With plus, a successful first use is applied a second time; otherwise the special
			// cases below try to force growth.
			if(plus){

				if(b){

					BoneMealItem.applyBonemeal(stack2, w, pos, ply);
				
				}else{
				
					BlockPos.Mutable pos2 = new BlockPos.Mutable(0, 0, 0);
					ChunkCache kcc = new ChunkCache(w, pos, 1);
					double x = pos.func_177958_n();
					double y = pos.func_177956_o();
					double z = pos.func_177952_p();
					BlockState sta = kcc.func_180495_p(pos);
					Block block = sta.func_177230_c();
					
					if(block instanceof CactusBlock || block instanceof SugarCaneBlock){

						pos2.func_189532_c(x, y + 1, z);
					
						int top = 0;
						
						// Takes the first empty block above the plant and places one more of the
						// same block there.
						for(int i = 1; !EntityHelper.isBelowHeightLimit((int)y + i); ++i){

							pos2.func_189532_c(x, y + i, z);

							if(EntityHelper.isEmptyBlock(kcc.func_180495_p(pos2))){
							
								top = i;
								break;
							}
						}

						if(top > 0){
							
							b = true;
							
							if(!EntityHelper.isClientSide(w)){
							
								kcc.setBlockState(pos2, block.func_176223_P(), 2);
							}
						}
					}else if(block instanceof StemBlock || block instanceof ChorusFlowerBlock){
					
						b = true;
						
						if(w instanceof ServerWorld){
						
							// Four ticks are run directly, only on a server world.
							block.func_225542_b_(sta, (ServerWorld)w, pos, w.field_73012_v);
							block.func_225542_b_(sta, (ServerWorld)w, pos, w.field_73012_v);
							block.func_225542_b_(sta, (ServerWorld)w, pos, w.field_73012_v);
							block.func_225542_b_(sta, (ServerWorld)w, pos, w.field_73012_v);
						}
					}else if(BlockTypes.isGrowable(block)){
						
						if(block != Blocks.field_196658_i){
							
							b = true;
							
							if(!EntityHelper.isClientSide(w)){
							
								kcc.setBlockState(pos, Blocks.field_196658_i.func_176223_P(), 2);
							}
						}
					}
				}
			}
			
			// Count and particles change only on the server and only when growth happened; the
			// count is set from the original count, not the copy.
			if(!EntityHelper.isClientSide(w) && b){

				if(has){
				
					stack.func_190920_e(orin - 1);
				}

				EntityHelper.spawnParticles(0, w, pos);
			}

			return b;
	}
	
	/**可以行走*/
	public static boolean canPathThrough(IBlockReader iba, BlockState sta, BlockPos pos, PathType pt) {
	
		Block block = sta.func_177230_c();
		
		return block.func_196266_a(sta, iba, pos, pt);
	}
	
	/**取得16方塊大小的區域 (換算成數字)，有上限*/
	public static int getChunkKey(BlockPos pos){
	
		return getChunkKey(pos.func_177958_n() >> 4,pos.func_177952_p() >> 4);
	}
	
	/**取得16方塊大小的區域 (換算成數字)，有上限*/
	public static int getChunkKey(int cx, int cz){
		
		// Keys stay distinct only while cz is within -999..999; cx 2, cz 5 gives 2005.
		int i = cx * 1000;
		i += cz;
		
		return i;
	}
	
	/**區域座標對應用*/
	public static long packCoords(int x, int y, int z) {
		
		int i = 10000;
		
		// For example (1, 2, 3) gives 100020003.
		return x * i * i + y * i + z;
	}

	/**對應用效果*/
	public static long packCoords(String s, int y, int z) {
		
		// Sum of char codes, so "ab" gives 195 and a null or empty string gives 0.
		int sum = 0;

		if (s != null && !s.isEmpty()) {
			
			char[] cs = s.toCharArray();

			for (int i = cs.length - 1; i >= 0; --i) {
			
				sum += (int) cs[i];
			}
		}

		return packCoords(sum, y, z);
	}

	public static MathUtil.Vec3 replaceAlongRay(ChunkCache kcc,
	                                            BlockState p_sta, BlockPos pos, float fx_set, float fx_move, float fx_limt, float fy_set, float fy_move, float fy_limt){
	
		return replaceAlongRay(kcc, p_sta, null, 0,0.5D + (double)pos.func_177958_n(), 0.5D + (double)pos.func_177956_o(), 0.5D + (double)pos.func_177952_p(), fx_set, fx_move, fx_limt, fy_set, fy_move, fy_limt, 0, 0, 0);
	}
	
	public static MathUtil.Vec3 replaceAlongRay(ChunkCache kcc,
	                                            BlockState p_sta,int rep_mode, BlockPos pos, float fx_set, float fx_move, float fx_limt, float fy_set, float fy_move, float fy_limt){

		return replaceAlongRay(kcc, p_sta, null, rep_mode,0.5D + (double)pos.func_177958_n(), 0.5D + (double)pos.func_177956_o(), 0.5D + (double)pos.func_177952_p(), fx_set, fx_move, fx_limt, fy_set, fy_move, fy_limt, 0, 0, 0);
	}

	public static MathUtil.Vec3 replaceAlongRay(ChunkCache kcc,
	                                            BlockState p_sta,Block b_rep_oly, BlockPos pos, float fx_set, float fx_move, float fx_limt, float fy_set, float fy_move, float fy_limt){

		return replaceAlongRay(kcc, p_sta, b_rep_oly, 0,0.5D + (double)pos.func_177958_n(), 0.5D + (double)pos.func_177956_o(), 0.5D + (double)pos.func_177952_p(), fx_set, fx_move, fx_limt, fy_set, fy_move, fy_limt, 0, 0, 0);
	}

	public static MathUtil.Vec3 replaceAlongRay(ChunkCache kcc,
	                                            BlockState p_sta,Block b_rep_oly,int rep_mode, BlockPos pos, float fx_set, float fx_move, float fx_limt, float fy_set, float fy_move, float fy_limt){

		return replaceAlongRay(kcc, p_sta, b_rep_oly, rep_mode,0.5D + (double)pos.func_177958_n(), 0.5D + (double)pos.func_177956_o(), 0.5D + (double)pos.func_177952_p(), fx_set, fx_move, fx_limt, fy_set, fy_move, fy_limt, 0, 0, 0);
	}
	
	public static MathUtil.Vec3 replaceAlongRay(ChunkCache kcc,
	                                            BlockState p_sta,Block b_rep_oly,int rep_mode, double st_x, double st_y, double st_z, float fx_set, float fx_move, float fx_limt, float fy_set, float fy_move, float fy_limt, float x_mv1, float y_mv1, float fil_sz){
		
		MathUtil.Vec3 kv = new MathUtil.Vec3(st_x, st_y, st_z);
	
		// With both limits at zero no break condition could ever fire, so the start point is
		// returned and nothing is placed.
		if(fx_limt == 0 && fy_limt == 0){
		
			return kv;
		}
	
		// Only the x and z parts of this direction drive the walk; vertical movement comes from
		// p_move_y alone.
		MathUtil.Vec3 rKv = EntityHelper.randomHorizontalDirection();
		rKv.x /= 5D;
		rKv.y /= 5D;
		rKv.z /= 5D;
	
		BlockState sta = null;
		BlockPos.Mutable pos = new BlockPos.Mutable(0, 0, 0), pos2 = new BlockPos.Mutable(0, 0, 0);
		float p_move_x = fx_set + RandomHolder.rand.nextFloat() * fx_move;
		float p_move_y = fy_set + RandomHolder.rand.nextFloat() * fy_move;
		int mx = 99999;
		double dx = 0 + rKv.x * x_mv1;
		double dy = 0 + y_mv1;
		double dz = 0 + rKv.z * x_mv1;
		float fx_r = fx_limt / 2;
		float fil_sz_r = 0;
		
		if(fil_sz > 0){
		
			fil_sz_r = fil_sz / 2;
		}

		// mx caps the walk at 99998 steps when no limit stops it.
		while(--mx > 0){

			dx += rKv.x * p_move_x;
			dy += p_move_y;
			dz += rKv.z * p_move_x;
			
			// Skipped positions do not update kv, so the returned point is the last position
			// actually visited.
			if(MathUtil.isSkippedPos(pos, (int)(st_x + dx), (int)(st_y + dy), (int)(st_z + dz)))
			{
				continue;
			}
			
			pos.func_189532_c(st_x + dx, st_y + dy, st_z + dz);
			kv.x = st_x + dx;
			kv.y = st_y + dy;
			kv.z = st_z + dz;
			
			if((fx_limt > 0 && (Math.abs(dx) > fx_limt || Math.abs(dz) > fx_limt))||
					(fy_limt > 0 && kv.y > st_y + fy_limt)||
					(fy_limt < 0 && kv.y < st_y + fy_limt)){
			
				break;
			}
			
			boolean b2 = true;
			sta = kcc.func_180495_p(pos);
			
			// Mode 2 falls through into mode 1 on purpose, so it also gets the supporting-block
			// check; mode 0 and unknown modes skip both.
			switch(rep_mode){
			
				case 2:
					
					//接近上限時放慢移動並縮小填充範圍
					if(p_move_x >= p_move_y){

						if((fx_limt > 0 && dx / fx_limt > 0.5D) || dz / fx_limt > 0.5D){
						
							p_move_x *= 0.82F;
						}
					}else if(fy_limt != 0 && Math.abs(dy / fy_limt) > 0.5D){
					
						p_move_y *= 0.82F;
					}
					
					// This shrinks fil_sz each step, but the cube size fil_sz_r is fixed before
					// the loop, so here it only decides whether filling continues.
					fil_sz *= 0.92F;
				case 1:
				
					if(!isSupportingBlock(kcc,pos,sta)){
					
						b2 = false;
					}
					
				default:
			}
			
			if(fil_sz > 0){

				int st_x2 = (int)((float)st_x - fil_sz_r + dx);
				int st_y2 = (int)((float)st_y - fil_sz_r + dy);
				int st_z2 = (int)((float)st_z - fil_sz_r + dz);

				// The loops are inclusive, so fil_sz 4 gives fil_sz_r 2 and a 3x3x3 cube starting
				// 2 blocks below the ray point on each axis.
				for(int ix = 0; ix <= fil_sz_r; ++ix){

					for(int iy = 0; iy <= fil_sz_r; ++iy){

						for(int iz = 0; iz <= fil_sz_r; ++iz){

							pos.func_181079_c(st_x2 + ix, st_y2 + iy, st_z2 + iz);
							sta = kcc.func_180495_p(pos);
							
							if((b2 && b_rep_oly == null)||sta.func_177230_c() == b_rep_oly){
								
								kcc.setBlockState(pos, p_sta, 2);
							}
						}
					}
				}
					
				// When a fill cube is used, the single-block replacement below is skipped for this
				// step.
				continue;
			}
				
			if((b2 && b_rep_oly == null)||sta.func_177230_c() == b_rep_oly){

				kcc.setBlockState(pos, p_sta, 2);
			}
		}
		
		return kv;
	}

}
