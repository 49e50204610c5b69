/*
 * A chase goal that keeps the owner on its current or newly found target. It runs while that
 * target is friendly, plague immune or attackable, and each tick it either attacks or paths toward
 * the target.
 */
package soltenex;

import net.minecraft.entity.Entity;

public class AttackTargetGoal extends KemonoChaseGoal
{

	public AttackTargetGoal(ChargedMonster owner, double speed, double range)
	{
		super(owner, speed, range);
		
		this.speed = speed;
		attackRange = range;
		
		// Flag bits are what PriorityTaskManager compares, so this goal conflicts with any running
		// goal that shares either of the two low bits.
		setFlags(0x3);
		this.owner = owner;
	}
	
	@Override
	public boolean shouldExecute()
	{
		Entity ety = owner.getOrFindTarget();
		
		if (ety == null) return false;
		return EntityHelper.isFriendly(ety) || EntityHelper.isPlagueImmune(ety) || EntityHelper.isAttackable(ety);
	}
	
	@Override
	public boolean shouldContinueExecuting()
	{
		// The target is looked up again each tick, so the goal stops as soon as none is found or
		// it stops qualifying.
		return shouldExecute();
	}
	@Override
	public void tick()
	{
		Entity ety = owner.getOrFindTarget();
		
		if (ety != null) {
			owner.lookController.lookAt(ety, 16, 16);
			AttackState pn = owner.getPathState();
			boolean flag2 = pn.canAttack();
			
			// Attacks only inside 85% of the range with line of sight: a range of 2.0 attacks
			// under 1.7 blocks. Otherwise it moves closer, but only while canAttack is true.
			if ((EntityHelper.distance(mob, ety) < 0.85 * attackRange) && mob.canSeeEntity(ety, false)) {
				pn.attack();
			}
			else if (flag2) {
				pn.moveTo(ety, speed);
			}
		}
	}

}
