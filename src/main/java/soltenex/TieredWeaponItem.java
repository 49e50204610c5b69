/*
 * Weapon item that passes its tier, damage, attack modifier and properties unchanged to
 * BaseToolItem.
 */
package soltenex;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;

public class TieredWeaponItem extends BaseToolItem
{
	public TieredWeaponItem(final IItemTier tier, final float damage, final float attackModifier, final Item.Properties properties) {
		super(tier, damage, attackModifier, properties);
	}
}
