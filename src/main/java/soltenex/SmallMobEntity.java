/*
 * Sets up a small creature with fixed particle colour components. It also sets base damage, health
 * threshold, follow range and speed boost values, and a fuse of 5.
 */
package soltenex;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public class SmallMobEntity extends BaseCreatureEntity
{
	public SmallMobEntity(EntityType<? extends MobEntity> type, World world)
	{
		super(type, world);
		
		this.particleRed = 0;
		this.particleGreen = 1;
		// Gives a blue component of 0.168.
		this.particleBlue = 168f/1000;
	}	

	@Override
	protected void registerGoals()
	{
		// This override adds no goals; it only sets fuse.
		fuse = 5;
	}

	@Override
	protected void registerAttributes()
	{
		baseDamage = EntityHelper.scale(0.6);
		healthThreshold = EntityHelper.scale(10);
		
		baseFollowRange = 24;
		baseSpeedBoost = 0.35;
	}

}
