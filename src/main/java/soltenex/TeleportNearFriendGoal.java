/*
 * Teleports a friend entity back to its owner player when the two are far apart or the friend is
 * flying. shouldExecute stores the owner in target, and tick depends on that field. tick counts
 * running ticks and calls tryTeleport, which limits repeats with a counter that resetTask clears.
 */
package soltenex;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;

public final class TeleportNearFriendGoal extends AbstractGoal{

	private final FriendEntity friends;
	private LivingEntity target;
	private int ticksRunning = 0;
	/**
	 * Squared in the constructor so they can be compared with distanceSq directly; for example, a
	 * minDistance of 3 is stored as 9.
	 */
	private double minDistanceSq, maxDistanceSq;
	private int teleportAttempts;

	public TeleportNearFriendGoal(FriendEntity friends, double minDistance, double maxDistance) {
		this.friends = friends;
		this.minDistanceSq = minDistance * minDistance;
		this.maxDistanceSq = maxDistance * maxDistance;
	}

	@Override
	public boolean shouldExecute() {
		if(friends.isFlagSpecialA() || !friends.isInventoryEnabled() || friends.isActiveSkillLocked()) {
			return false;
		}
		target = friends.getOwner();
		if(EntityHelper.isNotPlayer(target) || ((PlayerEntity)target).func_175149_v()) {
			return false;
		}
		// A differing field_70170_p value starts the goal at any distance.
		if(friends.field_70170_p != target.field_70170_p) {
			return true;
		}
		if(friends.getFlyingController().flying) {
			return true;
		}
		if(EntityHelper.distanceSq(friends, target) > minDistanceSq) {
			return true;
		}
		return false;
	}

	@Override
	public boolean shouldContinueExecute() {
		return shouldExecute();
	}

	@Override
	public void resetTask() {
		ticksRunning = 0;
		teleportAttempts = 0;
	}

	@Override
	public void startExecuting() {
	}

	@Override
	public void tick() {
		++ticksRunning;
		if(friends.field_70170_p != target.field_70170_p) {
			// When field_70170_p differs, teleporting waits until tick 100. Only resetTask clears
			// ticksRunning, so every later tick retries.
			if(ticksRunning >= 100) {this.tryTeleport();}
			return;
		}
		// From tick 300 on, every tick teleports, whatever the distance.
		if(ticksRunning >= 300) {
			this.tryTeleport();
			return;
		}
		if(friends.getFlyingController().flying
		|| EntityHelper.distanceSq(friends, target) > maxDistanceSq
		|| !EntityHelper.isAttackable(friends.getOrFindTarget())) {
			this.tryTeleport();
		}
	}

	private void tryTeleport() {
		// after the first attempts, only every 10th call actually teleports
		if(teleportAttempts++ <= 20 || teleportAttempts % 10 == 0) {
			friends.teleportTo(new BlockPos.Mutable(target.func_226277_ct_(), target.func_226278_cu_(), target.func_226281_cx_()), 2, 4, true, target);
		}
	}
}
