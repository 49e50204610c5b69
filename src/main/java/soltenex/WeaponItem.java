/*
 * Passes sword settings to ModSwordItem, truncating attackDamage to int, so 6.9 becomes 6.
 */
package soltenex;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;

public class WeaponItem extends ModSwordItem {
   public WeaponItem(IItemTier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
      super(tier, (int)attackDamage, attackSpeed, properties);
   }
}
