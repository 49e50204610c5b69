/*
 * Provides a food item with three fruit variants, each built on first request and cached in a
 * shared static array by variant index. getItem creates and names each variant; getMetadata maps a
 * stack back to its index by identity against that cache, so only variants already built through
 * getItem are found.
 */
package soltenex;

import net.minecraft.item.Food;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class FruitItem extends VariantItemBase
	implements IVariantBlock {

	public enum FruitVariant {

		MANGO(0, "_mango"),
		PALM(1, "_palm"),
		BAOBAB(2, "_baobab");

		public final int index;
		public final String suffix;

		private static final FruitVariant[] BY_INDEX;

		static {
			BY_INDEX = new FruitVariant[values().length];
			for (FruitVariant e : values()) {
				// Each index must be unique and within 0 to length-1, or the table has gaps or
				// overflows.
				BY_INDEX[e.index] = e;
			}
		}

		FruitVariant(int index, String suffix) {
			this.index = index;
			this.suffix = suffix;
		}

		public static FruitVariant fromIndex(int i) {
			// Out-of-range input falls back to index 0, so fromIndex(5) returns MANGO.
			if (i < 0 || i >= BY_INDEX.length)
				i = 0;
			return BY_INDEX[i];
		}
	}

	/**
	 * One slot per variant, shared by every FruitItem instance and null until getItem fills it.
	 */
	public static Item[] items = new Item[FruitVariant.values().length];

	@Override
	public int getVariants() {
		return FruitVariant.values().length;
	}

	@Override
	public Item getItem(int i) {
		// Unlike fromIndex, i is not range-checked here.
		if (items[i] == null) {
			Item item = new FruitItem(
				ModItems
					.defaultProperties()
					.func_221540_a(
						(new Food.Builder())
							.func_221456_a(2)
							.func_221454_a(1.0f)
							.func_221455_b()	// always
							.func_221453_d()));

			// For index 1 this gives this item's path plus "_palm".
			item.setRegistryName(
				EntityHelper.getPath(this) + getSuffix(i));

			items[i] = item;
		}
		return items[i];
	}

	@Override
	public int getMetadata(ItemStack stack) {
		Item item = stack.func_77973_b();
		for (int i = 0; i < getVariants(); ++i) {
			if (item == items[i]) {
				return i;
			}
		}
		// Returned when the stack's item is not one of the cached variants.
		return -1;
	}

	@Override
	public String getSuffix(int i) {
		return FruitVariant.fromIndex(i).suffix;
	}

	public FruitItem(Properties properties) {
		super(properties);
	}
}
