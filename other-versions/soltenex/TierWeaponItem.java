/*
 * Weapon item over TierBaseItem whose float damage bonus is truncated to int, so 3.9 becomes 3.
 */
package soltenex;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

public class TierWeaponItem extends TierBaseItem {

  public TierWeaponItem(Tier tier, float damageBonus, float speedBonus, Item.Properties properties) {
    super(tier, (int)damageBonus, speedBonus, properties);
  }
}
