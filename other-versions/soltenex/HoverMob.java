/*
 * Sets up a mob whose constructor fixes its hover fields (phase 0, scale 1, amplitude 0.168);
 * initAttributes sets a spawn delay of 5, and registerAttributes fills speed, range and health
 * values, two of them scaled through EntityHelper.
 */
package soltenex;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class HoverMob extends BaseMob {

	public HoverMob(EntityType<? extends Mob> type, Level level) {
		super(type, level);

		this.hoverPhase = 0.0F;
		this.hoverScale = 1.0F;
		this.hoverAmplitude = 0.168F;
	}

	@Override
	protected void initAttributes() {
		this.spawnDelay = 5;
	}

	@Override
	protected void registerAttributes() {
		this.moveSpeed = EntityHelper.scaled(0.6D);
		this.followRange = EntityHelper.scaled(10.0D);

		this.maxHealth = 24.0D;
		this.movementSpeed = 0.35D;
	}
}
