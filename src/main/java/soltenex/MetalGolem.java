/*
 * Configures a creature through fields of BaseCreatureEntity. The constructor sets detection
 * range, model scale, animation speed and vertical offset. setupAttributes sets the stats, passing
 * health and attack damage through EntityHelper.scale.
 */
package soltenex;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public class MetalGolem extends BaseCreatureEntity {

    public MetalGolem(EntityType<? extends MobEntity> type, World world) {
        super(type, world);

        detectionRange = 18D;
        modelScale = 1.0F;
        animationSpeed = 0.168F;
        yOffset = 0.0F;
    }

    @Override
    protected void setupAttributes() {
        maxHealthStat = EntityHelper.scale(32D);
        attackDamageStat = EntityHelper.scale(4D);
        followRangeStat = 20D;
        movementSpeedStat = 0.2D;
    }

}
