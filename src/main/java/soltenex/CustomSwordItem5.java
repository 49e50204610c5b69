/*
 * Sword-style item built on the gated pickaxe base, passing its float damage truncated to an int.
 */
package soltenex;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;

public class CustomSwordItem5 extends GatedPickaxeItem
{
	public CustomSwordItem5(IItemTier tier,float damage,float speed,Item.Properties properties)
	{
		super(tier, (int)damage, speed, properties);
	}
}
