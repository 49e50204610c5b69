/*
 * An AI task that moves a tameable entity toward the entity returned by getAttackTarget and stops
 * once it is within 85% of maxDistance and can see it. When the entity is a Companion,
 * shouldExecute filters the target by wait, sit, hunger and anger state and by relation level, and
 * continueExecuting re-runs the same checks. Companions request a path on every update. Other
 * entities request a new path only when a cooldown runs out or when the target has moved away from
 * the position saved at the last request.
 */
package soltenex;

import net.minecraft.entity.Entity;

public class FollowOwnerTask extends AITask 
{
    protected TameableEntity tameable;
    protected double speed;
    protected double maxDistance;

    /**
     * Updates left before the non-Companion branch may request a new path. It is set to 100 after
     * a successful moveTo and halved when the target has moved far.
     */
    protected int cooldown = 0;
    protected double lastX = 0.0;
    protected double lastZ = 0.0;
    /**
     * Set only when the tameable is a Companion; when it is null, updateTask takes the cooldown
     * branch.
     */
    protected Companion friends = null;
    protected TargetSelector target = null;
    protected SitHelper sitState;

    public FollowOwnerTask(TameableEntity tameable, double speed, double max)
    {
        this.tameable = tameable;
        this.speed = speed;
        this.maxDistance = max;
        this.setMutexBits(3);
        if(tameable instanceof Companion) friends = (Companion)tameable;
        sitState = tameable.getSitHelper();
    }

    @Override
    public boolean shouldExecute() 
    {
        if(friends.isWaiting() || !friends.isSitting() || friends.isHungry() || friends.isAngry()) return false;

        Entity entity = tameable.getAttackTarget();
        if(CollisionUtil.isInvalidTarget(entity)) return false;

        if(friends != null)
        {
            int i = friends.getRelationLevel(entity);
            // Relation levels 1 to 9 get distance checks; any other level goes straight to the
            // check below.
            if(i > 0 && i < 10) 
            {
                double dist = CollisionUtil.distanceTo(friends, entity);

                // With no func_70643_av result, a level of 1 or 2 and a distance under 36, the
                // target is cleared 4 times in 5 (nextInt(5) values 1 to 4), anger is reset and
                // the task does not start.
                if(friends.func_70643_av() == null && i < 3 && dist < 36.0D)
                {
                    if(Textures.rand.nextInt(5) != 0) friends.setAttackTarget(null);
                    friends.resetAngry();
                    return false;
                }

                // Example: a level of 5 at distance 30 is refused here, while a level of 2 at
                // distance 30 with no func_70643_av result is caught by the check above.
                if(dist > 25.0D) return false;
            }
            return friends.isValidFriend(entity) || CollisionUtil.canReach(entity);
        }

        return CollisionUtil.isTargetable(entity) || CollisionUtil.canReach(entity);
    }

    @Override
    public boolean continueExecuting() 
    {
        // The conditions are checked again on every update, so the random clearing of the target
        // can also end a running task.
        return shouldExecute();
    }

    @Override
    public void resetTask()
    {
        cooldown = 0;
        // sitting becomes true exactly when func_70643_av returns non-null.
        sitState.sitting = tameable.func_70643_av() != null;
    }

    @Override
    public void setSitting()
    {
        sitState.sitting = true;
    }

    @Override
    public void updateTask()
    {
        Entity entity = tameable.getAttackTarget();
        if(entity == null) return;

        if(friends != null)
        {
            PathNavigator pather = friends.getNavigator();

            friends.lookHelper.setLookAt(entity, friends.getYawSpeed(), friends.getPitchSpeed());

            // Example: with maxDistance 10, the entity stops closer than 8.5 if it can see the
            // target; otherwise idle time is cleared, the timeout is set to 20000 and moveTo is
            // called.
            if(CollisionUtil.distanceTo(tameable, entity) < maxDistance * 0.85D && tameable.canSeeEntity(entity, false)) pather.stop();
            else
            {
                friends.setIdleTime(0);
                friends.setTimeout(20000);

                pather.moveTo(entity, speed);
            }
        }
        else
        {
            PathNavigator pather = tameable.getNavigator();

            // wait out the cooldown unless hurt or the target has moved away from its saved position
            if(cooldown > 0)
            {
                if(tameable.field_70737_aN == 1) cooldown = 0;
                // After halving, control falls through, so a path can be requested at once, which
                // sets the cooldown back to 100.
                if(hasMovedFar(entity)) cooldown /= 2;
                else 
                {
                    cooldown--;
                    return;
                }
            }

            if(CollisionUtil.distanceTo(tameable, entity) < (maxDistance * 0.85F) && tameable.canSeeEntity(entity, false)) pather.stop();
            else if(pather.canMove()) 
            {
                this.savePosition(entity);
                pather.moveTo(entity, speed);
                // The cooldown starts only if the navigator can still move after moveTo.
                if(pather.canMove()) cooldown = 100;
            }
        }
    }

    protected void savePosition(Entity entity)
    {
        this.lastX = entity.field_70165_t;
        this.lastZ = entity.field_70161_v;
    }

    protected boolean hasMovedFar(Entity entity)
    {
        // Each axis is checked separately and y is ignored. Example: lastX 10 and a current x of
        // 12.5 give distx -2.5, so the result is true.
        double distx = this.lastX - entity.field_70165_t;
        if(distx > 2D || distx < -2D) return true;
        double distz = this.lastZ - entity.field_70161_v;
        if(distz > 2D || distz < -2D) return true;
        return false;
    }
}
