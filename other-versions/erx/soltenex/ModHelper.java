/*
 * Static helpers for a mod, shared by server and client code. Chunk lookups turn block or entity
 * coordinates into chunk coordinates and pass them to getChunkMaybeLoad, which can force a load.
 * Potion helpers change effects through reflective methods held in AlternativeKeys. Particle
 * helpers draw random offsets from the world's random source, and spawnEndRodParticles instead
 * sends sync packets to nearby players when called on the server. handleBlockBreaking keeps mining
 * progress in static fields across calls, so only one block position is tracked at a time and
 * resetMiningState clears it.
 */
package erx.soltenex;
import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.IGrowable;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public final class ModHelper{

	public static boolean isChunkLoaded(World world, int x, int z){
		// Client worlds and worlds that are not a WorldServer are always reported as unloaded.
		if( isClientSide(world) || !(world instanceof WorldServer) ){
			return false;
		}
		WorldServer ws = (WorldServer)world;
		// Block coordinates become chunk coordinates by an arithmetic shift, so x = 37 gives 37 >>
		// 4 = 2 and x = -1 gives -1.
		Chunk c = ws.func_72863_F().func_186026_b(x >> 4, z >> 4);
		return isChunkLoaded(c);
	}

	public static boolean isChunkLoaded(Chunk c){
		// A null chunk counts as not loaded, so callers need no null check of their own.
		return ( c == null || !c.func_177410_o() ) ? false : true;
	}

	public static Chunk getChunk(Entity ety){
		// The entity's coordinate doubles are cast to int, which truncates, and then shifted into
		// chunk coordinates. No load is forced.
		return getChunkMaybeLoad(ety.field_70170_p, (int)ety.field_70165_t >> 4, (int)ety.field_70161_v >> 4, false);
	}

	public static Chunk getChunk(Entity ety, boolean flag){
		return getChunkMaybeLoad(ety.field_70170_p, (int)ety.field_70165_t >> 4, (int)ety.field_70161_v >> 4, flag);
	}

	public static Chunk getChunk(World w, BlockPos pos){
		return getChunkMaybeLoad(w, pos.func_177958_n() >> 4, pos.func_177952_p() >> 4, false);
	}

	public static Chunk getChunk(World w, BlockPos pos, boolean flag){
		return getChunkMaybeLoad(w, pos.func_177958_n() >> 4, pos.func_177952_p() >> 4, flag);
	}

	public static Chunk getChunk(World w, int x, int z){
		return getChunkMaybeLoad(w, x >> 4, z >> 4, false);
	}

	//Chunk Coordinates here
	public static Chunk getLoadedChunk(World w, int x, int z){
		// Takes chunk coordinates as they are, unlike getChunk(World, int, int), which shifts
		// block coordinates first.
		return getChunkMaybeLoad(w, x, z, false);
	}

	//Chunk Coordinates here
	public static Chunk getChunkMaybeLoad(World w, int x, int z, boolean b){
		// Returns null when there is no world or no chunk provider, so every getChunk overload can
		// return null.
		if(w == null){
			return null;
		}
		IChunkProvider c = w.func_72863_F();
		if(c == null){
			return null;
		}
		//if not loaded, loads it
		if(b){
			// The reflective call goes before the loading lookup. Its result is ignored.
			ReflectUtils.invoke(AlternativeKeys.chunkForceLoadMethod, null, null);
			return c.func_186025_d(x, z);
		}
		return c.func_186026_b(x, z);
	}

	public static void removeCursedEffects(EntityLivingBase ety){
		// Both reflective methods must be resolved, or nothing is changed at all.
		if(AlternativeKeys.potionSyncMethod == null || AlternativeKeys.potionEffectUpdateMethod == null){
			return;
		}
		Iterator<PotionEffect> it = ety.func_193076_bZ().values().iterator();
		boolean changed = false;
		while(it.hasNext()){
			PotionEffect pE = it.next();
			boolean flag = false;
			Potion eff = pE.func_188419_a();
			// Effects with no potion are skipped rather than checked.
			if(eff == null){
				continue;
			}
			if(eff.func_76398_f()){
				flag = true;
			}else{
				// If the first test does not flag the potion, its resource path is checked,
				// case-insensitively, for any of three substrings.
				String s = ModHelper.getResourcePath(eff).toLowerCase();
				if(s.indexOf("plague") != -1 || s.indexOf("synesthesia") != -1 || s.indexOf("sanguinare") != -1){
					flag = true;
				}
			}
			//Harmful or matching effects are updated with 0, then synced once after the loop
			if(flag){
				changed = true;
				ReflectUtils.invoke(AlternativeKeys.potionEffectUpdateMethod, pE, 0);
			}
		}
		// Sync is sent only if at least one effect was flagged, so a clean entity causes no
		// reflective calls.
		if(changed){
			ReflectUtils.invoke(AlternativeKeys.potionSyncMethod, ety, true);
		}
	}

	public static void sendPotionUpdate(EntityLivingBase ety, PotionEffect pE, int level, boolean flag){
		// The update runs with the given level, and sync happens only when flag is true, so a
		// caller can batch several updates and sync once.
		if(pE == null || AlternativeKeys.potionSyncMethod == null || AlternativeKeys.potionEffectUpdateMethod == null){
			return;
		}
		ReflectUtils.invoke(AlternativeKeys.potionEffectUpdateMethod, pE, level);
		if(flag){
			ReflectUtils.invoke(AlternativeKeys.potionSyncMethod, ety, true);
		}
	}

	@SideOnly(Side.CLIENT)
	public static void addParticle(Particle par){
		Minecraft.func_71410_x().field_71452_i.func_78873_a(par);
	}

	public static void spawnParticle(World w, EnumParticleTypes type, double x, double y, double z, double dvx, double dvy, double dvz){
		// Does nothing on the server side.
		if( isClientSide(w) ){
			w.func_175688_a(type, x, y, z, dvx, dvy, dvz, new int[0]);
		}
	}

	public static void openInventoryGui(EntityPlayer ply, int invId, World w, int i){
		// The single int goes in the x slot, and y and z are passed as 0.
		ply.openGui(RandomSource.guiId, invId, w, i, 0, 0);
	}

	public static void openPosGui(EntityPlayer ply, int invId, World w, int x, int y, int z){
		ply.openGui(RandomSource.guiId, invId, w, x, y, z);
	}

	public static void spawnEntityParticles(Entity entity, int count, boolean b){
		if( !MathUtil.isValid(entity) ){
			return;
		}
		float xBox = entity.field_70130_N;
		// The vertical spread is picked once for the whole burst: a fixed 0.2 when b is true, or
		// else a random fraction of the entity's field_70131_O.
		float yBox = b?0.2F:entity.field_70170_p.field_73012_v.nextFloat() * entity.field_70131_O;
		double pX = entity.field_70165_t;
		double pY = entity.field_70163_u;
		double pZ = entity.field_70161_v;
		for(int i = 0; i < count; i++){
			// (r - 0.5) * box centres each offset on the entity. With xBox 0.6 and r 0.9, the
			// offset is +0.24.
			double x = pX + (double)((entity.field_70170_p.field_73012_v.nextFloat() - 0.5F) * xBox);
			double y = pY + (double)((entity.field_70170_p.field_73012_v.nextFloat() - 0.5F) * yBox);
			double z = pZ + (double)((entity.field_70170_p.field_73012_v.nextFloat() - 0.5F) * yBox);
			addParticle( AnimatedQuadParticle.createRandomMotionParticle(entity.field_70170_p, x, y, z) );
		}
	}

	public static void spawnSparkParticles(World world, double pX, double pY, double pZ, int count){
		Minecraft.func_71410_x();
		for(int i = 0; i < count; i++){
			double x, y, z, dVx, dVy, dVz;
			// Offsets range over [0, 0.125) on each axis, so sparks gather on the positive side of
			// the given point.
			x = pX + (double)(world.field_73012_v.nextFloat() * 0.125F);
			y = pY + (double)(world.field_73012_v.nextFloat() * 0.125F);
			z = pZ + (double)(world.field_73012_v.nextFloat() * 0.125F);
			dVx = 0;
			// Only vertical motion is set, as a Gaussian scaled by 0.008, so most sparks drift
			// slowly up or down.
			dVy = world.field_73012_v.nextGaussian() * 0.008;
			dVz = 0;
			addParticle( AnimatedQuadParticle.createMotionParticle(world, x, y, z, dVx, dVy, dVz) );
		}
	}

	public static void spawnFootParticles(boolean foot, World world, double pX, double pY, double pZ){
		if( !MathUtil.isValid(pX, pY, pZ) ){
			return;
		}
		float xBox = 0.4375F;
		float yBox = foot?0.2F:1.4F;
		// Counts from 20 down to 0 inclusive, so every call makes 21 particles.
		for(int i = 20; i >= 0; i--){
			double x, y, z;
			x = pX + (double)((world.field_73012_v.nextFloat() - 0.5F) * xBox);
			// The vertical offset is never negative, so particles rise from pY up to yBox: 0.2 for
			// a foot, 1.4 otherwise.
			y = pY + (double)(world.field_73012_v.nextFloat() * yBox);
			z = pZ + (double)((world.field_73012_v.nextFloat() - 0.5F) * yBox);
			addParticle( AnimatedQuadParticle.createRandomMotionParticle(world, x, y, z) );
		}
	}

	public static void spawnBoxParticles(Entity entity, int count, boolean onFoot){
		if( !MathUtil.isValid(entity) ){
			return;
		}
		float xBox = entity.field_70130_N;
		// Uses the full field_70131_O as the vertical extent, centred on the entity's position.
		float yBox = entity.field_70131_O;
		double pX = entity.field_70165_t;
		double pY = entity.field_70163_u;
		double pZ = entity.field_70161_v;
		for(int i = 0; i < count; i++){
			double x = pX + (double)((entity.field_70170_p.field_73012_v.nextFloat() - 0.5F) * xBox);
			double y = pY + (double)((entity.field_70170_p.field_73012_v.nextFloat() - 0.5F) * yBox);
			double z = pZ + (double)((entity.field_70170_p.field_73012_v.nextFloat() - 0.5F) * yBox);
			addParticle( AnimatedQuadParticle.createRandomSwirlParticle(entity.field_70170_p, x, y, z) );
		}
	}

	public static void spawnEndRodParticles(Entity ety, int count, boolean onFoot){
		if( !isClientSide(ety) ){
			//Dispatches spawning packets
			List<EntityPlayerMP> lP = ModHelper.getEntitiesInBox(EntityPlayerMP.class, ety.field_70170_p, ety.func_174813_aQ().func_186662_g(32.0D), null);
			if(!lP.isEmpty()){
				for(int i = lP.size()-1; i >= 0; i--){
					NetworkHandler.sendTo(new PacketHandler.Message(PacketHandler.MessageType.ENTITY_SYNC, ety.func_145782_y()), lP.get(i));
				}
			}
		}else if ( MathUtil.isValid(ety) ){
			float width1 = ety.field_70130_N * 4F;
			float width2 = ety.field_70130_N * 2F;
			double pX = ety.field_70165_t;
			double pY = ety.field_70163_u;
			double pZ = ety.field_70161_v;
			for(int i = 0; i < count; i++){
				// r * 4w - 2w spreads x and z over [-2w, 2w). With w 0.6, r 0.25 gives 0.25 * 2.4
				// - 1.2 = -0.6.
				double x = pX + (ety.field_70170_p.field_73012_v.nextFloat() * width1 - width2);
				double y = pY + (onFoot?0.1:(double)(ety.field_70170_p.field_73012_v.nextFloat() * ety.field_70131_O));
				double z = pZ + (ety.field_70170_p.field_73012_v.nextFloat() * width1 - width2);
				ety.field_70170_p.func_175688_a(EnumParticleTypes.END_ROD, x, y, z, 0, 0, 0, new int[0]);
			}
		}
	}

	/**
	 * Progress per call, set from the held item on first use and reused until reset.
	 */
	private static float digSpeed;
	/**
	 * Target progress. It is re-read whenever it is not positive and capped at digSpeed * 7.
	 */
	private static float blockHardness;
	/**
	 * Progress accumulated so far on lastBlockPos.
	 */
	private static float lastZ;
	/**
	 * Last stage sent to the world, used to skip repeated sends of the same stage.
	 */
	private static float lastPitch;	//By default 0, notsent
	private static BlockPos lastBlockPos;

	public static void resetMiningState(){
		ModHelper.digSpeed = 0;
		ModHelper.blockHardness = 0;
		ModHelper.lastZ = 0;
		ModHelper.lastPitch = 0;
		ModHelper.lastBlockPos = null;
	}

	//Simulation on the client
	public static boolean handleBlockBreaking(EntityPlayer player, BlockPos pos){
		if( !isClientSide(player) ){
			return false;
		}
		IBlockState s = player.field_70170_p.func_180495_p(pos);
		// Runs before the fake-player check, so any client call reaches this step.
		Minecraft.func_71410_x().field_71452_i.func_180533_a(pos, s);
		EntityPlayer k = ClientPlayers.getClientFakePlayer();
		// Only goes on when a client fake player exists and its func_110124_au value equals the
		// player's. Otherwise no progress is kept.
		if(k == null || !k.func_110124_au().equals(player.func_110124_au())){
			return false;
		}
		boolean b = false;
		if( isBreakable(player.field_70170_p, s, pos) ){
			b = true;
		}else{
			// Moving to a different position throws away all progress on the old one.
			if( !MathUtil.isSamePosition(ModHelper.lastBlockPos, pos) ){
				resetMiningState();
				ModHelper.lastBlockPos = pos;
			}
			if(ModHelper.digSpeed <= 0){
				ItemStack stack = player.func_184614_ca();
				// An empty hand gives a fixed 0.2. Otherwise the item's value is halved, so 2.0
				// gives 1.0.
				ModHelper.digSpeed = (!stack.func_190926_b())?(stack.func_77973_b().func_150893_a(stack, s) * 0.5F):0.2F;
			}
			if(ModHelper.blockHardness <= 0){
				ModHelper.blockHardness = s.func_185887_b(player.field_70170_p, pos) * 3.0F;
			}
			// The cap means a block finishes in at most 7 calls. With digSpeed 0.5 and raw
			// hardness 2.0 (6.0 after * 3), the target drops to 3.5, so it takes 7 calls.
			if(ModHelper.blockHardness < 0 || ModHelper.blockHardness > ModHelper.digSpeed * 7F){
				ModHelper.blockHardness = ModHelper.digSpeed*7F;
			}
			ModHelper.lastZ += ModHelper.digSpeed;
			// The stage is progress times 10. After one call of the example above, 0.5 / 3.5 * 10
			// = 1.43 truncates to 1.
			int i = (int)((ModHelper.lastZ / ModHelper.blockHardness) * 10.0F);
			if(i != ModHelper.lastPitch){
				player.field_70170_p.func_175715_c(player.func_145782_y(), pos, i);
				ModHelper.lastPitch = i;
			}
		}
		// A target of 0 makes this true at once, so such blocks are reported on the first call.
		if( b || ModHelper.lastZ >= ModHelper.blockHardness ){
			//Notify the server of the breaking
			NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.BLOCK_BREAK
					, player.func_145782_y(), pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()));
			// Resetting after the send makes the next call on the same block start from zero.
			resetMiningState();
		}
		// True means the client handled the call, whether or not the block finished.
		return true;
	}

	public static boolean sendAbilityPacket(EntityPlayer player){
		if( isClientSide(player) ){
			NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.ABILITY, player.func_145782_y()));
			return true;
		}
		return false;
	}

	public static boolean isHarvestable(Entity ety, BlockPos pos){
		if(ety instanceof AttackTargetProvider){
			// Entities that provide attack targets are checked against the block state in their
			// own region, not the world.
			return isHarvestable( ety.field_70170_p, pos, ModHelper.getBlockState(((AttackTargetProvider)ety).region, pos) );
		}else{
			return isHarvestable( ety.field_70170_p, pos );
		}
	}

	public static boolean isHarvestable(World w, BlockPos pos){
		return isHarvestable( w, pos, w.func_180495_p(pos) );
	}

	public static boolean isHarvestable(World w, BlockPos pos, IBlockState state){
		Block block = state.func_177230_c();
		// The crops branch comes first, so any BlockCrops gets its crop-specific test even if it
		// is also an IGrowable.
		if(block instanceof BlockCrops){
			final BlockCrops crop = (BlockCrops)block;
			return crop.func_185525_y(state);
		}else if(block instanceof IGrowable){
			final IGrowable igrow = (IGrowable)block;
			// For other growables, the result is the negation of func_176473_a, which is passed
			// the world's client-side flag.
			return !igrow.func_176473_a(w, pos, state, isClientSide(w));
		}
		// Blocks that are neither crops nor growable are never harvestable.
		return false;
	}
}
