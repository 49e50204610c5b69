/*
 * Builds an item whose properties carry a food definition made from the builder with values 14 and
 * 8.
 */
package soltenex;

import net.minecraft.item.Food;
import net.minecraft.item.Item;

public class KemonoFoodItem extends VariantItemBase {
	public KemonoFoodItem(Item.Properties p_props) {
		super(p_props.func_221540_a(new Food.Builder().func_221456_a(14).func_221454_a(8f).func_221455_b().func_221453_d()));
	}
}
