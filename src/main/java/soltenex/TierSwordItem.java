/*
 * Sword item that passes tier and properties through, truncating the first float to an int.
 */
package soltenex;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;

public class TierSwordItem extends AbstractSword {
	public TierSwordItem(IItemTier tier, float f0, float f1, Item.Properties properties) {
		super(tier, (int) f0, (float) f1, properties);
	}
}
