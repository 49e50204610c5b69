/*
 * A variant item that adds no behaviour to its base.
 */
package soltenex;

import net.minecraft.item.Item;

public class SimpleItem extends VariantItemBase
{
    public SimpleItem (Item.Properties basic)
    {
        super (basic);
    }
}
