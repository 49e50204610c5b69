/*
 * Boss mob that fills CustomMobBase's fields with fixed values: health and follow range go through
 * EntityHelper.scale, while damage, attack speed and chase speed are raw numbers, and the
 * constructor sets sight, strength, movement and knockback.
 */
package soltenex;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public class CustomMobEntity
  extends CustomMobBase
{
  @Override
  protected void registerAttributes()
  {
    this.healthAttribute = EntityHelper.scale(10.0D);
    this.followRangeAttribute = EntityHelper.scale(120.0D);
    this.attackDamage = 36.0D;
    this.attackSpeed = 0.3D;
    this.chaseSpeed = 0.4D;
  }
  
  public CustomMobEntity(EntityType<? extends MobEntity> type, World level)
  {
    super(type, level);
    this.isBoss = true;
    this.sightRange = 24.0D;
    this.strength = 1.0F;
    this.moveSpeed = 0.168F;
    this.knockbackResist = 0.0F;
  }
}
