/*
 * Adds no behaviour: it passes the tier, the two floats and the properties unchanged to
 * MultiToolItem.
 */
package soltenex;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;

public class KemonoToolItem extends MultiToolItem {

	public KemonoToolItem(IItemTier p_iTier, float p_dmg, float p_sd, Item.Properties p_props) {
		super(p_iTier, p_dmg, p_sd, p_props);
	}

}
