/*
 * Moves a tamed creature to a free, standable spot and keeps its owner links current.
 * tryTeleportNear picks a random point near a position and hands it to tryTeleport, which either
 * moves this entity in place or, when the target world differs, builds a fresh entity of the same
 * class there from this one's saved data. transferToWorld and tryTeleportNearOwner also build such
 * a copy, and copyFrom binds the copy to this creature's registry entry. setOwnerTarget and
 * updateRevengeTarget keep ownerEntity and revengeTarget in step.
 */
package erx.soltenex;

import java.util.UUID;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityOwnable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class TameableCreature extends AttackTargetProvider implements IEntityOwnable
{

	/**
	 * Always calls func_71029_a; the second trigger fires only when affection2 is above 50.
	 */
	protected void awardTameAchievement(EntityPlayer ply)
	{
		ply.func_71029_a(AchievementType.tameAchievement);
		if (affection2 > 50)
		{
			TriggerUtil.triggerAchievement(ply, TriggerUtil.tameTrigger);
		}
	}
	
	protected boolean isFoodItem(ItemStack stack)
	{
		// A null stack is never food.
		return stack != null && (stack.func_77973_b() instanceof Japariman);
	}
	
	protected boolean isValidFood(ItemStack stack)
	{
		// Returns false for every stack at this level.
		return false;
	}
	
	protected boolean canUseItem(ItemStack stack)
	{
		return false;
	}

	public boolean tryTeleportNear(BlockPos pos)
	{
		// A null position falls back to the home position.
		if (pos == null)
			pos = getHomePos();
		int sqXZ = 8;
		int sqXZ_2 = sqXZ * 2;
		// nextInt(16) - 8 gives an offset from -8 to 7 on X and Z; a roll of 3 gives -5. Y is
		// kept. With a null owner, tryTeleport searches this entity's own world.
		return tryTeleport(pos.func_177982_a(RandomSource.rand.nextInt(sqXZ_2) - sqXZ, 0, 
				RandomSource.rand.nextInt(sqXZ_2) - sqXZ), 2, 4, false, null);
	}
	
	public boolean tryTeleport(BlockPos spos, int sizeW, int sizeH, boolean flag, EntityLivingBase owner)
	{
		if (!WorldHelper.isClientSide(this))
		{
			// Both sizes must be positive; the cache radius is the larger one, so sizes 2 and 4
			// give a radius of 4.
			if (sizeW <= 0 || sizeH <= 0) return false;
			// With an owner, the search runs in the owner's world, which decides the same-world or
			// copy branch below.
			World w = owner != null ? owner.field_70170_p : this.field_70170_p;
			boolean sameWorld = WorldHelper.isSameDimension(this.field_70170_p, w);
			ChunkCache chunkCache = new ChunkCache(w, spos, sizeW > sizeH ? sizeW : sizeH, false);
			if (chunkCache.isEmpty()) return false;
			int x1 = spos.func_177958_n();
			int y1 = spos.func_177956_o();
			int z1 = spos.func_177952_p();
			BlockPos pos = WorldHelper.findRandomOpenPosition(
					chunkCache, x1, y1, z1, owner, sizeW, sizeH,
					canFly(), SearchType.DEFAULT, canWalkInLiquid());
			if (pos == null) return false;
			int pX = pos.func_177958_n();
			int pY = pos.func_177956_o();
			int pZ = pos.func_177952_p();
			// A spot in the start column counts as failure, whatever its height.
			if (x1 == pX && z1 == pZ)
				return false;
			
			if (isSafeGround(pX, pY, pZ, chunkCache))
			{
				this.setStateFlag(0);
				if (!sameWorld)
				{
					// Target lies in another world: spawn a copy there instead of moving this entity
					Entity e = ItemSpawner.createEntity(this.getClass(), w);
					if (e instanceof TameableCreature)
					{
						TameableCreature f = (TameableCreature) e;
						// The UUID is read before the saved tag is loaded and set again
						// afterwards, so the copy keeps the UUID it was created with; the
						// dimension is also set after the load.
						prepareSpawn();
						UUID uuid = f.func_110124_au();
						int dimension = WorldHelper.getDimensionId(w);
						f.setTamedType(defaultTamedType);
						f.readEntityFromNBT2(createSaveTag());
						f.field_71093_bK = dimension;
						f.func_184221_a(uuid);
						copyFrom(f);
						if (MOVES != null) MOVES.copyFrom(f.MOVES);
						// Positions the copy at the centre of the found block.
						f.func_70012_b(pX + 0.5, pY, pZ + 0.5, this.field_70177_z, this.field_70125_A);
						// Force the spawn through, then restore the previous flag
						boolean b = f.field_98038_p;
						f.field_98038_p = true;
						ItemSpawner.tryAddEntity(f);
						f.field_98038_p = b;
						f.onFirstTick();
						resetFriendState(f);
						clearSitting();
						updateFollowState();
					}
				}
				else
				{
					resetFriendState();
					// The centre of the block is used so the entity does not straddle block edges.
					this.field_70165_t = pX + 0.5;
					this.field_70163_u = pY;
					this.field_70161_v = pZ + 0.5;
					transformToFriend(true, false);
				}
				// Returns true once the ground checks pass, even if the created entity was not a
				// TameableCreature.
				return true;
			}
		}
		return false;
	}
	
	public boolean transferToWorld(World w)
	{
		// Only the target world's side is checked, not this entity's.
		if (!WorldHelper.isClientSide(w))
		{
			Entity e = ItemSpawner.createEntity(this.getClass(), w);
			if (e != null)
			{
				TameableCreature f = (TameableCreature) e;
				f.syncDataFlags();
				f.setTamedType(getTamedType());
				// Must come before the tag read, because copyFrom sets f.friendEntry, whose nbt is
				// read next.
				copyFrom(f);
				UUID uuid = f.func_110124_au();
				int dimension = WorldHelper.getDimensionId(w);
				f.readEntityFromNBT2(f.friendEntry.nbt.func_74737_b());
				f.field_71093_bK = dimension;
				f.func_184221_a(uuid);
				boolean b = f.field_98038_p;
				f.field_98038_p = true;
				ItemSpawner.tryAddEntity(f);
				f.field_98038_p = b;
				// A small lift after adding raises the copy by 0.02.
				f.field_70163_u += 0.02D;
				f.onFirstTick();
				resetFriendState(f);
			}
			// Returns true on the server even when no entity could be created.
			return true;
		}
		return false;
	}
	
	public boolean tryTeleportNearOwner(int sizeW, int sizeH, boolean flag, EntityLivingBase owner)
	{
		if (owner == null || WorldHelper.isClientSide(owner))
			return false;
		if (sizeW <= 0 || sizeH <= 0) return false;
		// The search is centred on the owner's block, in the owner's world.
		BlockPos spos = new BlockPos(owner);
		World w = owner.field_70170_p;
		ChunkCache chunkCache = new ChunkCache(w, spos, sizeW > sizeH ? sizeW : sizeH, false);
		if (chunkCache.isEmpty()) return false;
		int x1 = spos.func_177958_n();
		int y1 = spos.func_177956_o();
		int z1 = spos.func_177952_p();
		BlockPos pos = WorldHelper.findRandomOpenPosition(
				chunkCache, x1, y1, z1, owner, sizeW, sizeH,
				canFly(), SearchType.DEFAULT, canWalkInLiquid());
		if (pos == null) return false;
		int pX = pos.func_177958_n();
		int pY = pos.func_177956_o();
		int pZ = pos.func_177952_p();
		if (x1 == pX && z1 == pZ)
			return false;
		
		if (isSafeGround(pX, pY, pZ, chunkCache))
		{
			// This entity's coordinates are set first; they are then passed to the copy below.
			this.field_70165_t = pX + 0.5;
			this.field_70163_u = pY;
			this.field_70161_v = pZ + 0.5;
			Entity e = ItemSpawner.createEntity(this.getClass(), w);
			if (e != null)
			{
				TameableCreature f = (TameableCreature) e;
				f.syncDataFlags();
				f.setTamedType(getTamedType());
				copyFrom(f);
				UUID uuid = f.func_110124_au();
				int dimension = WorldHelper.getDimensionId(w);
				f.func_70020_e(f.friendEntry.nbt.func_74737_b());
				f.field_71093_bK = dimension;
				f.func_184221_a(uuid);
				f.func_70012_b(this.field_70165_t, this.field_70163_u, this.field_70161_v, this.field_70177_z, this.field_70125_A);
				boolean b = f.field_98038_p;
				f.field_98038_p = true;
				ItemSpawner.tryAddEntity(f);
				f.field_98038_p = b;
				f.onFirstTick();
				resetFriendState(f);
			}
			return true;
		}
		return false;
	}
	
	private boolean isSafeGround(int x, int y, int z, IBlockAccess iba)
	{
		// All three blocks must pass isSolid and both upper ones must pass isPositionClear. Liquid
		// above is refused unless canWalkInLiquid. Liquid at foot level is accepted at once.
		// Otherwise, flyers pass, and walkers pass only if the block below has an empty collision
		// box.
		IBlockState stateDown = WorldHelper.getBlockState(iba, RandomSource.mPos.func_181079_c(x, y - 1, z));
		if (!BlockClassifier.isSolid(stateDown.func_177230_c()))
			return false;
		IBlockState state = WorldHelper.getBlockState(iba, RandomSource.mPos.func_181079_c(x, y, z));
		if (!BlockClassifier.isSolid(state.func_177230_c()))
			return false;
		IBlockState stateUp = WorldHelper.getBlockState(iba, RandomSource.mPos.func_181079_c(x, y + 1, z));
		if (!BlockClassifier.isSolid(stateUp.func_177230_c()))
			return false;
		if (!WorldHelper.isPositionClear(iba, state, RandomSource.mPos.func_181079_c(x, y, z)) ||
				!WorldHelper.isPositionClear(iba, stateUp, RandomSource.mPos.func_181079_c(x, y + 1, z)))
			return false;
		if (!this.canWalkInLiquid() && WorldHelper.isLiquid(iba, stateUp, RandomSource.mPos.func_181079_c(x, y + 1, z)))
			return false;
		if (WorldHelper.isLiquid(iba, state, RandomSource.mPos.func_181079_c(x, y, z)))
			return true;
		return canFly() || MathUtil.isEmptyBox(WorldHelper.getCollisionBox(iba, stateDown, RandomSource.mPos.func_181079_c(x, y - 1, z)));
	}
	
	public void copyFrom(TameableCreature f)
	{
		// The registry entry comes from this creature; its friends reference is then pointed at f,
		// and any recorded owner is applied to f.
		f.friendEntry = EntityRegistry2.getFriendEntry(this);
		f.friendEntry.friends = f;
		if (f.friendEntry.friendOwner != null)
			f.setOwnerTarget(f.friendEntry.friendOwner);
	}
	
	/**
	 * Read only by awardTameAchievement here.
	 */
	private byte affection2 = 0;
	
	private EntityLivingBase ownerEntity = null;
	private EntityLivingBase revengeTarget = null;
	
	public void updateOwnerTarget()
	{
		// Looks up the owner by UUID; on the server, the registry is refreshed only for a player
		// owner.
		this.setOwnerTarget(getOwnerLiving());
		if (!WorldHelper.isClientSide(this))
		{
			if (this.ownerEntity instanceof EntityPlayer)
			{
				EntityRegistry2.refreshFriendEntity(this, (EntityPlayer) this.ownerEntity);
			}
		}
	}
	
	public void setOwnerTarget(EntityLivingBase e)
	{
		// Anything other than a player, null included, clears the owner, and the revenge target is
		// always recomputed.
		if (e instanceof EntityPlayer)
			this.ownerEntity = e;
		else
			this.ownerEntity = null;
		updateRevengeTarget();
	}
	
	private EntityLivingBase getOwnerLiving()
	{
		return WorldHelper.findPlayerByUuid(getOwnerUuid());
	}
	
	private void updateRevengeTarget()
	{
		// The revenge target follows the owner only while canSee reports the owner.
		if (this.ownerEntity != null && WorldHelper.canSee(this, this.ownerEntity))
			this.revengeTarget = this.ownerEntity;
		else
			this.revengeTarget = null;
	}

}
