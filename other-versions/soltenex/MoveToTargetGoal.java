/*
 * Makes a mob walk toward a point tied to its last-hit record while it is idle. canStart checks
 * timing and state, derives the destination from the last known position and stores it in the
 * target fields. start then wakes the mob and navigates there, so it relies on a successful
 * canStart first. isReady stays true while navigation is unfinished.
 */
package soltenex;

import net.minecraft.core.BlockPos;

public final class MoveToTargetGoal extends AbstractBehavior {
    private FriendlyMob friends;

    private double speed;

    public MoveToTargetGoal(FriendlyMob pCritter, double pSpeed) {
        friends = pCritter;
        speed = pSpeed;
        this.setValue(1);
    }

    private double targetX = 0, targetY = 0, targetZ = 0;

    @Override
    public boolean canStart() {
        // The condition is checked only on ticks divisible by 5. The null checks run in order, so
        // each field is read only after its holder is known to be non-null.
        if(!(friends.tickCount % 5 == 0 && friends.isAlive()
            && friends.getNavigation().isDone()
            && friends.getTarget() == null
            && friends.lastHit != null
            && friends.lastHit.chaseTarget != null
            && friends.lastHit.chaseTarget.chaseEntity != null
            && EntityHelper.getLevel(friends.lastHit.chaseTarget.chaseEntity) == friends.level))
            return false;

        BlockPos pos = friends.lastHit.getLastKnownPos();

        // A null position or a distanceSqr value of 12.0 or more stops the goal before any target
        // is stored.
        if(pos == null || EntityHelper.distanceSqr(friends, pos) >= 12.0)
            return false;

        BlockPos raycast = EntityHelper.raycastEndPos(pos, friends, 25);
        targetX = raycast.m_123341_();
        targetY = raycast.m_123342_();
        targetZ = raycast.m_123343_();
        return true;
    }

    @Override
    public void start() {
        friends.setSleeping(false);
        friends.getNavigation().moveTo(targetX, targetY, targetZ, speed);
    }

    @Override
    public boolean isReady() {
        return !friends.getNavigation().isDone();
    }
}
