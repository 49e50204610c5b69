/*
 * Timed attack goal for a flying mob that strikes its current target once a cooldown runs out and
 * the target is visible and close enough. If the owner is also a FriendEntity, that view decides
 * whether to attack, supplies a damage bonus that speeds up the cooldown, and performs the hit
 * itself. Otherwise the goal deals damage directly through a custom damage source. Owners with the
 * infinity enchant check sight every tick; others check only when an attack is due.
 */
package soltenex;

import net.minecraft.entity.Entity;
import net.minecraft.util.SoundEvent;

public final class FennecAttackGoal extends AbstractGoal {
    private FlyingMobEntity owner;
    /**
     * Holds the owner cast to FriendEntity, or null when the owner is not one; every
     * friend-specific branch tests this.
     */
    private FriendEntity friends = null;
    /**
     * Counts down toward zero; an attack is possible once it is at or below zero, and each attack
     * resets it to cooldownTime.
     */
    private float cooldown = 0.0F;
    private float cooldownTime;
    private double attackReach;
    private boolean requiresSight;
    private double attackRange;
    private SoundEvent attackSound;
    private int damageType;

    public FennecAttackGoal(FlyingMobEntity owner, boolean requiresSight, double attackRange, float cooldownTime, SoundEvent attackSound) {
        this(owner, requiresSight, attackRange, cooldownTime, attackSound, 0);
    }

    public FennecAttackGoal(FlyingMobEntity owner, boolean requiresSight, double attackRange, float cooldownTime, SoundEvent attackSound, int damageType) {
        this.owner = owner;
        this.requiresSight = requiresSight;
        this.attackRange = attackRange;
        this.cooldownTime = cooldownTime;
        this.attackSound = attackSound;
        this.damageType = damageType;
        if (this.owner instanceof FriendEntity) {
            this.friends = (FriendEntity) owner;
        }
    }

    @Override
    public boolean shouldExecute() {
        Entity target = this.owner.getOrFindTarget();
        if (target == null) {
            return false;
        }
        // Friends never attack while their active skill is locked, even when the target would
        // otherwise qualify.
        if (this.friends != null) {
            if (this.friends.isActiveSkillLocked()) {
                return false;
            }
            return this.friends.shouldAttackEntity(target) || EntityHelper.isAttackable(target);
        }
        return EntityHelper.isHostile(target) || EntityHelper.isAttackable(target);
    }

    @Override
    public boolean shouldContinueExecuting() {
        // Rechecked each tick, so the goal stops as soon as the target disappears or no longer
        // qualifies.
        return this.shouldExecute();
    }

    @Override
    public void startExecuting() {
        // Starting at zero makes the first updateTask attack at once if the target is visible and
        // in range.
        this.cooldown = 0.0F;
    }

    @Override
    public void resetTask() {
    }

    @Override
    public void updateTask() {
        Entity target = this.owner.getOrFindTarget();
        if (target == null) {
            return;
        }
        // cooldownTime minus cooldown is the time elapsed since the last reset. The bonus applies
        // only after 2 units have passed. Example with cooldownTime 20 and bonus 1: 20, 19, 18, 17
        // (elapsed 2, so only minus 1), then 15, 13, and so on.
        if (this.cooldownTime - this.cooldown > 2.0F) {
            this.cooldown -= (this.friends != null ? this.friends.getDamageBonus() : 0.0F) + 1.0F;
        } else {
            this.cooldown -= 1.0F;
        }
        boolean infinity = this.owner.hasInfinityEnchant();
        boolean canSee = false;
        // With infinity, sight is tested every tick and onTargetInSight fires on each visible
        // tick, not only when an attack is due.
        if (infinity) {
            if (canSee = this.owner.canSeeEntity(target, false)) {
                this.owner.onTargetInSight();
            }
        }
        if (this.cooldown <= 0.0F) {
            if (!infinity) {
                canSee = this.owner.canSeeEntity(target, false);
            }
            if (canSee) {
                // attackRange is compared against a squared distance, so it must be given in
                // squared units.
                if (this.getSquaredDistanceToEdge(target) <= this.attackRange) {
                    if (this.friends != null) {
                        this.friends.performAttack(target, this.damageType, true);
                    } else {
                        target.func_70097_a(CustomDamageSource.createDamageSource(this.damageType, this.owner, target), this.owner.getAttackDamage());
                    }
                    if (this.attackSound != null) {
                        this.owner.field_70170_p.func_184148_a(null, this.owner.posX, this.owner.posY, this.owner.posZ, this.attackSound, this.owner.func_184176_by(), 1.0F, 1.0F);
                    }
                    // The cooldown is reset only when an attack or steal happens. If the target is
                    // out of sight, it keeps sinking below zero, and the attack fires on the first
                    // tick the target is seen.
                    this.cooldown = this.cooldownTime;
                    this.owner.func_70652_k(target);
                } else if (this.owner.shouldSteal() && this.owner.attackEntity(target)) {
                    this.cooldown = this.cooldownTime;
                }
            }
        }
    }

    /**
     * Squared distance between the two positions minus the square of the target's width. Example:
     * offsets 3, 0, 4 with width 1 give 25 - 1 = 24. The result goes negative when the owner is
     * inside the width.
     */
    public double getSquaredDistanceToEdge(Entity entity) {
        double dx = entity.func_226277_ct_() - this.owner.posX;
        double dy = entity.func_226278_cu_() - this.owner.posY;
        double dz = entity.func_226281_cx_() - this.owner.posZ;
        double width = entity.func_213311_cf();
        return dx * dx + dy * dy + dz * dz - width * width;
    }
}
