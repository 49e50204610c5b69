/*
 * Optional per-variant property hooks; both return null unless an implementer overrides them.
 */
package soltenex;

import net.minecraft.block.AbstractBlock;
import net.minecraft.item.Item;

public interface ItemBlockPropertyProvider
{
	default Item.Properties getItemProperties(int variant)
	{
		return null;
	}
	default AbstractBlock.Properties getBlockProperties(int variant)
	{
		return null;
	}
}
