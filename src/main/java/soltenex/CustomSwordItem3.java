/*
 * Sword item that passes every argument to AbstractSword, but casts attack damage to int, so 3.9f
 * becomes 3.
 */
package soltenex;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;

public class CustomSwordItem3 extends AbstractSword {
  public CustomSwordItem3(IItemTier itemTier, float attackDamage, float attackSpeed, Item.Properties builder) {
    super(itemTier, (int)attackDamage, attackSpeed, builder);
  }
}
