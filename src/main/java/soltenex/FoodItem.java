/*
 * Item whose properties are given a food value built with 4, 2.0F and two extra builder flags.
 */
package soltenex;

import net.minecraft.item.Food;
import net.minecraft.item.Item;

public class FoodItem extends VariantItemBase {
	
	public FoodItem( Item.Properties p ) {
		super( p
			.func_221540_a(
				( new Food.Builder() )
				. func_221456_a( 4 )
				. func_221454_a( 2.0F )
				. func_221455_b()
				. func_221453_d()
			) );
	}
	
}
