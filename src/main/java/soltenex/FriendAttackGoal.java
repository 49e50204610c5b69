/*
 * Moves a tamed friend entity back toward its owner once it has strayed too far. shouldExecute is
 * checked only on every tenth tick and needs a long list of state checks plus enough friendship.
 * The target it stores is then used by attackTarget, which walks toward it or stops. The goal
 * stays active for up to 100 ticks after startExecuting.
 */
package soltenex;

import net.minecraft.entity.LivingEntity;

public final class FriendAttackGoal extends AbstractGoal
{
    private FriendEntity friends;
    private LivingEntity target;
    private double speed;
    private double sqDistance;
    private byte tickLimit;
    private int cooldown = 0;

    public FriendAttackGoal (FriendEntity entity, double speedIn, double maxdst, byte tick)
    {
        friends = entity;
        speed = speedIn;
        // Stored squared so it can be compared with distanceSq without a square root; maxdst 10
        // gives 100.
        sqDistance = maxdst * maxdst;
        // The friendship threshold is tick times 1.5, capped at 127 to fit in a byte: tick 40
        // gives 60, tick 100 gives 150 and is capped to 127.
        float f = tick * 1.5F;
        if (f > 127.0F)
        {
            f = 127.0F;
        }
        tickLimit = (byte) ((int) f);
        setMutexBits (5);
    }

    @Override
    public boolean shouldExecute ()
    {
        if (friends.isTamed () && !friends.hasTargetPos () && friends.field_70737_aN == 0 && (friends.hasCooldown () || !friends.isImmobile ()) && friends.tickCounter % 10 == 0
            && friends.canAct () && !friends.canWakeAfter (2) && friends.getOrFindTarget () == null && !friends.isBlocked () && !friends.isInvulnerable ()
            && friends.getFriendship () >= tickLimit)
        {
            target = friends.getOwner2 ();
            if (target == null)
            {
                return false;
            }
            else
            {
                // With a cooldown the threshold shrinks to 1.5 blocks, which is 2.25 squared;
                // otherwise the configured distance applies.
                double d = friends.hasCooldown () ? 1.5 * 1.5 : sqDistance;
                if (EntityHelper.distanceSq (friends, target) < d)
                {
                    return false;
                }
                else if (friends.hasCooldown ())
                {
                    return true;
                }
                else
                {
                    // Without a cooldown the entity also needs line of sight to the owner and a
                    // passing canHit check before it moves.
                    return !friends.func_70608_bn () && friends.canSeeEntity (target) ? EntityHelper.canHit (friends, target, -0.3F) : false;
                }
            }
        }
        else
        {
            return false;
        }
    }

    @Override
    public boolean shouldContinueExecuting ()
    {
        // Post-decrement means a cooldown of 100 allows 100 more checks before this returns false.
        return friends.field_70737_aN == 0 && cooldown -- > 0;
    }

    @Override
    public void resetTask ()
    {
    }

    @Override
    public void startExecuting ()
    {
        friends.setSleeping (false);
        cooldown = 100;
    }

    @Override
    public void attackTarget ()
    {
        EntityNavigator navigator = friends.getPathState ();
        double d = friends.hasCooldown () ? 1.5 * 1.5 : sqDistance;
        // Uses the same threshold as shouldExecute. Outside it the entity paths toward the owner
        // each tick; inside it the path is cleared so the entity stops next to the owner.
        if (EntityHelper.distanceSq (friends, target) > d)
        {
            friends.setHitDelay (20000);
            navigator.moveToEntity (target, speed);
        }
        else
        {
            navigator.clearPath ();
        }
    }
}
