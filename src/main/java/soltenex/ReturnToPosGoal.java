/*
 * Goal that keeps a friend sitting while enabled, refusing to run when its flags, dash state or
 * distance to the owner rule it out. setPos records or clears a target position with a cooldown,
 * and startExecuting and resetTask toggle sitting.
 */
package soltenex;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;

public final class ReturnToPosGoal extends AbstractGoal {

	private FriendEntity friends;
	private boolean enabled;
	/** target position to return */
	public BlockPos targetPos;
	/** cooldown when enabled */
	public int cooldown = 0;

	public ReturnToPosGoal(FriendEntity friend) {
		super();
		this.friends = friend;
		// default enabled when invulnerable
		this.enabled = friends.isInvulnerable();
		// first target pos when enabled
		this.setPos(friends, this.enabled);
		this.setMutexBits(5);
	}

	@Override
	public boolean shouldExecute() {
		// On every tenth tick an untamed friend is refused.
		if (friends.tickCounter % 10 == 0 && !friends.isTamed()) {
			return false;
		}
		if (friends.isFlagSpecialA()) {
			return false;
		}
		// if cannot dash
		if (!friends.canDash || friends.isInFluid() || !friends.func_70608_bn()
			&& friends.isJumpRequested()) {
			// Because && binds before ||, the jump check only counts when func_70608_bn() is
			// false.
			return false;
		}
		// distance to owner
		if (friends.getOwner2() != null && this.enabled) {
			double dist = EntityHelper.distanceSq(friends, friends.getOwner2());
			// Distances are squared: 24 is about 4.9 blocks, 144 is 12 and 1024 is 32; order
			// matters, since the first branch wins when several match.
			if (dist > 24 && friends.getLoyalty() > 50
				&& friends.getMood2() > 0) {
				friends.setPosedUpdating(false, false);
				return false;
			}
			if (dist > 144 && friends.isInventoryEnabled()) {
				friends.setPosed(false);
				return false;
			}
			if (dist < 1024 && friends.getOwner2().func_70643_av() != null) {
				friends.setPosedUpdating(false, false);
				return false;
			}
		}
		return this.enabled;
	}

	@Override
	public void startExecuting() {
		friends.setSitting(true);
	}

	@Override
	public void resetTask() {
		friends.setSitting(false);
	}

	public void setEnabled(boolean b) {
		this.enabled = b;
	}

	public void setPos(Entity entity, boolean b) {
		if (b) {
			// Built from three coordinates read from the entity, with a 100-tick cooldown.
			this.targetPos = new BlockPos.Mutable(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_());
			this.cooldown = 100;
		} else {
			this.targetPos = null;
			this.cooldown = 0;
		}
	}

	public boolean hasPos() {
		return this.targetPos != null;
	}

}
