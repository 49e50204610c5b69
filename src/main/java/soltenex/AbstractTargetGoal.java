/*
 * Decides whether a flying mob may keep or take a target by running the same chain of filters in
 * two places: shouldExecute checks the mob's current target, and isValidTarget checks any
 * candidate passed in. Both require a ready cooldown and a squared distance within targetDistance.
 * Both then apply an attack rule that depends on whether the mob is a FriendEntity. shouldExecute
 * also rejects invalid targets and those in another dimension. Its sight check tolerates a short
 * loss of sight by counting ticks in unseenTicks, which startExecuting and any successful sighting
 * reset to zero. resetTask clears the mob's stored target.
 */
package soltenex;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;

public abstract class AbstractTargetGoal extends AbstractGoal
{
    protected boolean checkSight;
	/**
	 * Counts consecutive shouldExecute calls in which the target was not visible; it only changes
	 * while checkSight is true.
	 */
	private int unseenTicks;
    /**
     * Number of unseen checks tolerated before shouldExecute gives up, 60 by default.
     */
    protected int unseenMemoryTicks;
    protected FlyingMobEntity mob;
    /**
     * Held as a squared distance so it can be compared with distanceSq directly; a range of 16
     * becomes 256.
     */
    protected double targetDistance;

    public AbstractTargetGoal(FlyingMobEntity mob, boolean checkSight)
    {
        this.mob = mob;
        this.unseenMemoryTicks = 60;
        this.checkSight = checkSight;

        ModifiableAttributeInstance attr = this.mob.func_110148_a(Attributes.field_233819_b_);
        // Falls back to 16.0 when the mob has no instance of that attribute.
        this.targetDistance = attr == null ? 16.0D : attr.func_111126_e();
        this.targetDistance *= this.targetDistance;
    }

    @Override
    public boolean shouldExecute()
    {
        if (!this.mob.isCooldownReady())
        {
            return false;
        }

        Entity target = this.getTarget();

        if (EntityHelper.isInvalid(target))
        {
            return false;
        }

        if (!EntityHelper.inSameDimension(this.mob, target))
        {
            return false;
        }

        if (EntityHelper.distanceSq(this.mob, target) > this.targetDistance)
        {
            return false;
        }

        // A FriendEntity rejects a target only when both its own shouldAttackEntity and
        // EntityHelper.isAttackable refuse it; other mobs use isValidEnemy in place of
        // shouldAttackEntity.
        if (this.mob instanceof FriendEntity)
        {
            if (!((FriendEntity)this.mob).shouldAttackEntity(target))
            {
                if (!EntityHelper.isAttackable(target))
                {
                    return false;
                }
            }
        }
        else if (!EntityHelper.isValidEnemy(target))
        {
            if (!EntityHelper.isAttackable(target))
            {
                return false;
            }
        }

        if (this.checkSight)
        {
            if (this.mob.canSeeEntity(target))
            {
                this.unseenTicks = 0;
            }
            else if (++this.unseenTicks > this.unseenMemoryTicks)
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public void startExecuting()
    {
        this.unseenTicks = 0;
    }

    @Override
    public void resetTask()
    {
        this.mob.setCurrentTarget(null);
        this.mob.setTarget(null);
    }

    protected boolean isValidTarget(LivingEntity target, boolean requireSight)
    {
        // Unlike shouldExecute, this skips the invalid and same-dimension checks, and its sight
        // check leaves unseenTicks untouched.
        if (this.mob != null)
        {
            if (!this.mob.isCooldownReady())
            {
                return false;
            }
        }

        if (target == null || target == this.mob || EntityHelper.distanceSq(this.mob, target) > this.targetDistance)
        {
            return false;
        }

        if (this.mob instanceof FriendEntity)
        {
            if (!((FriendEntity)this.mob).shouldAttackEntity(target))
            {
                if (!EntityHelper.isAttackable(target))
                {
                    return false;
                }
            }
        }
        else if (!EntityHelper.isValidEnemy(target))
        {
            if (!EntityHelper.isAttackable(target))
            {
                return false;
            }
        }

        // When sight is required, the target must be visible right now; the unseen memory does not
        // apply here.
        return !requireSight || this.mob.canSeeEntity(target);
    }

    protected boolean isValidTarget(LivingEntity target)
    {
        return this.isValidTarget(target, this.checkSight);
    }

    protected Entity getTarget()
    {
        return this.mob.getOrFindTarget();
    }
}
