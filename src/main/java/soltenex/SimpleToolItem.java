/*
 * GatedPickaxeItem subclass that takes damage as a float and truncates it to int.
 */
package soltenex;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;

public class SimpleToolItem extends GatedPickaxeItem {
    
    public SimpleToolItem(IItemTier tier, float damage, float speed, Item.Properties builder) {
        super(tier, (int)damage, speed, builder);
    }
}
