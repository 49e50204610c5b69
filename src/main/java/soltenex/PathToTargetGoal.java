/*
 * Makes a tamed FriendEntity wander near its group leader. Every fifth tick it checks for no
 * current path, no target, and a leader in the same field_70170_p at a distance below 12. It then
 * takes a spot from EntityHelper.findRandomPosNear with 25.0 and walks there at the given speed.
 * The goal keeps running until the path ends.
 */
package soltenex;

import lombok.val;
import net.minecraft.util.math.BlockPos;

public final class PathToTargetGoal extends AbstractGoal
{
	private FriendEntity friends;
	private double speed;
	private double targetX = 0;
	private double targetY = 0;
	private double targetZ = 0;

	public PathToTargetGoal(final FriendEntity entity, final double speedIn)
	{
		friends = entity;
		speed = speedIn;
		setMutexBits(1);
	}

	@Override
	public boolean shouldExecute()
	{
		if (friends.tickCounter % 5 != 0 ||
			!friends.isTamed())
			return false;
		val currentPathState = friends.getPathState();
		if (!currentPathState.noPath())
			return false;
		if (friends.getOrFindTarget() != null)
			return false;
		if (friends.group == null ||
			friends.group.leader == null ||
			friends.group.leader.entity == null ||
			friends.group.leader.entity.field_70170_p != friends.field_70170_p)
			return false;
		BlockPos pos = friends.group.leader.getBlockPos();
		if (pos == null)
			return false;
		val distance = EntityHelper.distance(friends, pos);
		// The check is a negated less-than, so a NaN distance also rejects the goal.
		if (!(distance < 12.0))
			return false;
		// Walk to a random spot around the leader's position
		pos = EntityHelper.findRandomPosNear(pos, friends, 25.0D);
		// The target is stored so that startExecuting can use it after shouldExecute returns true.
		targetX = pos.func_177958_n();
		targetY = pos.func_177956_o();
		targetZ = pos.func_177952_p();
		return true;
	}

	@Override
	public void startExecuting()
	{
		friends.setSleeping(false);
		val currentPathState = friends.getPathState();
		currentPathState.tryMoveTo(
			targetX, targetY, targetZ,
			speed);
	}

	@Override
	public boolean shouldContinueExecuting()
	{
		val currentPathState = friends.getPathState();
		val result = currentPathState.noPath();
		return !result;
	}
}
