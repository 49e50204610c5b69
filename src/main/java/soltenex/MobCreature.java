/*
 * Sets up a persistent mob with fixed movement values in the constructor, an attack cooldown of 5
 * in initExtra, and base damage and a health threshold routed through EntityHelper.scale in
 * registerAttributes.
 */
package soltenex;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public class MobCreature extends CustomMobBase {

    public MobCreature(EntityType<? extends MobEntity> type, World world) {
        super(type, world);
        this.isPersistent = true;
        this.detectionRange = 24D;
        this.jumpStrength = 0F;
        this.turnSpeed = 1F;
        this.walkSpeed = 0.168F;
    }

    @Override
    protected void initExtra() {
        this.attackCooldown = 5;
    }

    @Override
    protected void registerAttributes() {
        this.baseDamage = EntityHelper.scale(4D);
        this.healthThreshold = EntityHelper.scale(24D);
        this.followDistance = 32D;
        this.baseSpeedBoost = 0.4D;
    }
}
