/*
 * Variant item made edible: its properties get a Food built from 8, 1.0F and two further builder
 * calls.
 */
package soltenex;

import net.minecraft.item.Food;
import net.minecraft.item.Item;

public class FoodItem2
  extends VariantItemBase
{
  public FoodItem2(Item.Properties builder)
  {
    super(builder.func_221540_a(new Food.Builder().func_221456_a(8).func_221454_a(1.0F).func_221455_b().func_221453_d()));
  }
}
