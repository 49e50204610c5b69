/*
 * Goal that makes a dashing flying mob jump toward an attackable target at mid range. The target
 * is chosen in shouldExecute with a 1-in-5 random chance per check, and reused by startExecuting
 * to aim the leap. The leap keeps a share of the current horizontal motion, adds a push toward the
 * target, and replaces vertical motion with a fixed value.
 */
package soltenex;

import net.minecraft.entity.LivingEntity;

public class LeapAtTargetGoal extends AbstractGoal {
    public FlyingMobEntity fennec;
    public LivingEntity target;
    public float leapVelocityY;

    public LeapAtTargetGoal(FlyingMobEntity fennec, float leapVelocityY) {
        this.fennec = fennec;
        this.leapVelocityY = leapVelocityY;
        this.setMutexBits(5);
    }

    @Override
    public boolean shouldExecute() {
        if (this.fennec.canDash) {
            this.target = this.fennec.getCurrentTarget();
            if (EntityHelper.isAttackable(this.target)) {
                double d0 = EntityHelper.distanceSq(this.fennec, target);
                // Squared distance between 4 and 16 means 2 to 4 blocks. The random check means a
                // qualifying target triggers a leap on about one check in five.
                if (d0 >= 4.0 && d0 <= 16.0 && RandomHolder.rand.nextInt(5) == 0) {
                    return this.fennec.canSeeEntity(this.target);
                }
            }
        }
        return false;
    }

    @Override
    public boolean shouldContinueExecuting() {
        return this.fennec.func_233570_aj_() && EntityHelper.isAttackable(this.target);
    }

    @Override
    public void startExecuting() {
        double dx = this.target.func_226277_ct_() - this.fennec.posX;
        double dz = this.target.func_226281_cx_() - this.fennec.posZ;
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        double vx = this.fennec.motionX;
        double vy = this.fennec.motionY;
        double vz = this.fennec.motionZ;
        // Skips the horizontal push when the target is almost directly above or below, avoiding
        // division by a near-zero distance.
        if (horizontalDistance >= 1.0E-4) {
            // Adds 0.4 times the unit direction plus 20% of the current speed. Example: dx 3, dz 4
            // gives distance 5; with vx 0.1, vx becomes 0.1 + 0.24 + 0.02 = 0.36.
            vx += (dx / horizontalDistance * 0.5 * 0.8 + vx * 0.2);
            vz += (dz / horizontalDistance * 0.5 * 0.8 + vz * 0.2);
        }
        // Vertical motion is replaced, not added, so every leap has the same upward speed.
        vy = this.leapVelocityY;
        this.fennec.motionX = vx;
        this.fennec.motionY = vy;
        this.fennec.motionZ = vz;
    }
}
