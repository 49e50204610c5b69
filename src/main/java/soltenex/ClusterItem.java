/*
 * Each variant of this item is backed by its own separately registered item, and the static table
 * links them. getSubItem creates and registers the item for a metadata value on first request.
 * getMetadata maps a stack back to its index by scanning the table. VariantType supplies the name
 * suffix used at registration.
 */
package soltenex;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class ClusterItem extends SimpleItem implements VariantProvider
{
	public ClusterItem(Properties builder)
	{
		super(builder);
	}

	/**
	 * Indexed by metadata and static, so every ClusterItem, including the ones it creates, shares
	 * one table.
	 */
	public static Item[] itemsByVariant = new Item[VariantType.values().length];

	@Override
	public int getVariants()
	{
		return VariantType.values().length;
	}

	@Override
	public Item getSubItem(int meta)
	{
		// Variant items are created and registered lazily on first request
		if (itemsByVariant[meta] == null)
		{
			// The registry name is this item's name plus the variant suffix, e.g. the base name +
			// "_scheelite" for meta 1. The array access above has no range check, so meta must lie
			// in 0..getVariants()-1.
			ResourceLocation loc = ModHelper.createLocation(ModHelper.getItemName(this) + this.getVariantSuffix(meta));
			ClusterItem item = new ClusterItem(CreativeTab.newItemProperties());
			ModHelper.registerItem(item, loc);
			itemsByVariant[meta] = item;
		}
		return itemsByVariant[meta];
	}

	@Override
	public int getMetadata(ItemStack stack)
	{
		Item item = stack.func_77973_b();
		// Returns -1 for any item not in the table, including the base item itself.
		for (int i = 0; i < this.getVariants(); ++i)
			if (item == itemsByVariant[i]) return i;
		return -1;
	}

	@Override
	public String getVariantSuffix(int meta)
	{
		return VariantType.fromMeta(meta).suffix;
	}

	public enum VariantType
	{
		WOLFRAMITE(0, "_wolframite"),
		SCHEELITE(1, "_scheelite");

		public final int metadata;
		public final String suffix;
		/**
		 * Each constant's metadata must be distinct and within 0..length-1, or filling this table
		 * fails during class initialisation.
		 */
		private static final VariantType[] valuesByMeta = new VariantType[VariantType.values().length];
		static
		{
			for (VariantType type : VariantType.values())
				valuesByMeta[type.metadata] = type;
		}

		VariantType(int meta, String suffix)
		{
			this.metadata = meta;
			this.suffix = suffix;
		}

		public static VariantType fromMeta(int meta)
		{
			// Out-of-range values fall back to WOLFRAMITE, so a suffix is always returned.
			if (meta < 0 || meta >= valuesByMeta.length)
				meta = 0;
			return valuesByMeta[meta];
		}
	};
}
