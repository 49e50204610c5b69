/*
 * A variant item that is made edible by attaching a food definition to the given properties.
 */
package soltenex;

import net.minecraft.item.Food;
import net.minecraft.item.Item;

public class FoodItem3 extends VariantItemBase
{
    public FoodItem3 (Item.Properties basic)
    {
        // The food is built and attached to the properties before the base constructor receives
        // them.
        super (basic.func_221540_a (new Food.Builder ().func_221456_a (2).func_221454_a (0.5F).func_221455_b ().func_221453_d ()));
    }
}
