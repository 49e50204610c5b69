/*
 * A task that reads a target from the friend's owner, checks it against the friend's conditions,
 * and on reset assigns it to the friend as its attack target.
 */
package soltenex;

import net.minecraft.entity.EntityLivingBase;

public final class FriendTargetTask extends FriendAIBase{
	
	private FriendEntity friends;
	private EntityLivingBase target;
	
	//===============================================================================
	public FriendTargetTask(FriendEntity fs){
		super(fs,false);friends = fs;
		this.setMutexBits(1);
	}
	
	//===============================================================================
	@Override
	public boolean shouldExecute(){
		EntityLivingBase owner = friends.findOwner();
		// With no owner or a passive friend, the task declines and the stored target is not
		// refreshed.
		if(owner==null||friends.isPassive()) return false;
		else this.target = owner.func_70643_av();
		return	(target!=null)							&&
				this.isTargetValid(this.target)			&&
				this.friends.isLowHealth()				&&
				this.friends.isValidTarget(target,owner);
	}
	
	@Override
	public void resetTask(){
		friends.attackCooldown = 0;
		// The target assigned here is whatever the last check stored, which may be null or stale.
		friends.assignAttackTarget(this.target);
		super.resetTask();
	}
}
