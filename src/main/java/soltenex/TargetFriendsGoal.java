/*
 * Targeting goal that points a FriendEntity at the entity returned by func_110144_aD on its
 * getOwner2. canUse picks and vets that entity. startExecuting resets attackTimer and hands the
 * target over before the base goal starts.
 */
package soltenex;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;

public final class TargetFriendsGoal extends AbstractTargetGoal {

	private FriendEntity friends;
	private LivingEntity	target;
    private LivingEntity friendAttacker;

	public TargetFriendsGoal(final FriendEntity friend) {
        super(friend,false);
        this.friends = friend;
        setMutexFlag(1);
    }

    @Override
    public boolean canUse() {
		// Only runs while isFlagSpecialA is off and isNeedingCare holds. Players and the entity's
		// current func_70638_az are never chosen.
		if (!this.friends.isFlagSpecialA() && this.friends.isNeedingCare()) {
            this.friendAttacker = this.friends.getOwner2();
			if (this.friendAttacker != null) {
                this.target = this.friendAttacker.func_110144_aD();
				if (!EntityHelper.isAttackable(this.target)) return false;
				if (this.target instanceof PlayerEntity) return false;
				if (this.target == this.friends.func_70638_az()) return false;
				return isValidTarget(this.target) && this.friends.canAttackTarget(this.target,this.friendAttacker);
			}
		}
		return false;
	}

	@Override
	public void startExecuting() {
		this.friends.attackTimer = 0;
		this.friends.setCurrentTarget(this.target);
		super.startExecuting();
	}

    @Override
    protected Entity getTarget() {
        // Read again from friendAttacker on each call, so it can differ from the target chosen in
        // canUse.
        return friendAttacker.func_110144_aD();
    }

}
