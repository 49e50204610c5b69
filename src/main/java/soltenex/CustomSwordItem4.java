/*
 * Builds a gated pickaxe item from a tier, damage, speed and properties; the float damage is cast
 * to int, truncating toward zero, so 3.9F becomes 3.
 */
package soltenex;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;

public class CustomSwordItem4 extends GatedPickaxeItem
{
    public CustomSwordItem4 (IItemTier tier, float attackDamage, float attackSpeed, Item.Properties basic)
    {
        super (tier, (int) attackDamage, attackSpeed, basic);
    }
}
