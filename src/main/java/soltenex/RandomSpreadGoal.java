/*
 * Makes an idle monster wander: on every tenth tick, when it has no path, a 1-in-chance roll sends
 * it toward a random spot within 8 blocks. The move is issued inside shouldExecute, which always
 * returns false, so the goal never becomes active itself.
 */
package soltenex;

import net.minecraft.util.math.BlockPos;

public final class RandomSpreadGoal extends AbstractGoal
{
    private ChargedMonster owner;
    private double speed;
    private int chance;

    public RandomSpreadGoal (ChargedMonster entity, double speedIn)
    {
        this (entity, speedIn, 10);
    }

    public RandomSpreadGoal (ChargedMonster entity, double speedIn, int chanceIn)
    {
        owner = entity;
        speed = speedIn;
        // The field receives the value passed in; it must be positive, since Random.nextInt throws
        // for zero or negative bounds.
        chance = chanceIn ++;
        setMutexBits (1);
    }

    @Override
    public boolean shouldExecute ()
    {
        if (owner.tickCounter % 10 == 0 && owner.getPathState ().noPath () && owner.field_70170_p.field_73012_v.nextInt (chance) == 0)
        {
            BlockPos pos = EntityHelper.findRandomPosNear (owner, 8);
            owner.getPathState ().moveToPos (pos, speed);
        }

        // The path has already been set above, so returning false keeps the goal from running as
        // an active task.
        return false;
    }
}
