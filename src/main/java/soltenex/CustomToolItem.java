/*
 * A tiered tool item that hands its tier, speed and properties to TieredToolItem, truncating the
 * float melee damage to an int (3.9 becomes 3).
 */
package soltenex;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;

public class CustomToolItem extends TieredToolItem
{
	public CustomToolItem(IItemTier material, float meleeDmg, float meleeSpeed, Item.Properties builder) {
		super(material, (int)meleeDmg, meleeSpeed, builder);
		
	}
}
