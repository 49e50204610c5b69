/*
 * Makes an ownerless creature walk toward the nearest suitable entity of a given class, checking
 * for one only every 50 ticks. shouldExecute scans a box around friends, keeps the closest
 * acceptable candidate and stores it in target. updateTask then steers the navigator toward that
 * target, and continueExecuting ends the approach once the target is invalid or very close.
 */
package soltenex;

import java.util.List;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;

public final class NearestTargetAttackTask extends AiTaskBase
{
    
    private TameableCreature friends;
    private EntityLivingBase target;
    private final Class <? extends EntityLivingBase > targetClass;
    
    double speed;
    double rangeSquared;
    double maxDistance;
    
    public NearestTargetAttackTask(TameableCreature friendsIn, Class <? extends EntityLivingBase > targetClassIn, double speedIn, double range, double maxDistanceIn)
    {
        friends = friendsIn;
        speed = speedIn;
        // The range is stored squared so it compares directly with getDistanceSq; a range of 4
        // becomes 16.
        rangeSquared = range * range;
        maxDistance = maxDistanceIn;
        targetClass = targetClassIn;
        setFlags(5);
    }

    @Override
    public boolean shouldExecute()
    {
        if (friends.ticks % 50 != 0 || friends.isSleeping() || friends.getOwner() != null || friends.getEmoteState() > 0 || friends.hasInventoryLink() || friends.isRegenerating()) return false;
        
        final boolean tamed = friends.isTamed();
        // The search box grows by maxDistance sideways but by only half of it vertically.
        final List <EntityLivingBase > list = TargetHelper.getEntitiesInBox(friends, targetClass, friends.field_70170_p, friends.func_174813_aQ().func_72314_b(maxDistance, maxDistance / 2.0D, maxDistance), null);
        EntityLivingBase closest = null;
        double closestDist = Double.MAX_VALUE;
        
        for (int i = list.size() - 1; i >= 0; --i)
        {
            final EntityLivingBase candidate = list.get(i);
            // An untamed creature skips tamed TameableCreature candidates, while a tamed one
            // considers them all. Because the comparison is <= and the loop runs backward, a tie
            // goes to the lower list index.
            if (TargetHelper.isValidTarget2(candidate) && !(candidate instanceof EntityLiving && ((EntityLiving)candidate).func_175446_cd()) && !(candidate instanceof TameableCreature && !tamed && tamed != ((TameableCreature)candidate).isTamed()))
            {
                final double dist = TargetHelper.getDistanceSq(friends, candidate);
                if (dist <= closestDist)
                {
                    closestDist = dist;
                    closest = candidate;
                }
            }
        }
        // Only the single nearest candidate is judged: if it is already inside rangeSquared, the
        // task does not start, even when farther candidates exist.
        if (closest == null || closestDist < rangeSquared || closestDist > friends.getTeleportRange()) return false;
        
        target = closest;
        return true;
    }

    @Override
    public void startExecuting()
    {
        return;
    }

    @Override
    public boolean continueExecuting()
    {
        if (!TargetHelper.isValidTarget2(target)) return false;
        
        final double sq = TargetHelper.getDistanceSq(friends, target);
        // Example with rangeSquared 16: at 20 or at 9 the chase continues, and only below 2 is the
        // path cleared and the task ended.
        if (sq > rangeSquared) return true;
        else if (sq < 2.0D)
        {
            friends.getPathNavigator().clearPath();
            return false;
        }
        return true;
    }
    
    @Override
    public void resetTask()
    {
        return;
    }
    
    @Override
    public void updateTask()
    {
        final PathNavigator navigator = friends.getPathNavigator();
        if (!navigator.canNavigate()) return;
        
        // The move request is repeated on each update for as long as the navigator allows it.
        navigator.moveToEntity(target, speed);
    }
    
}
