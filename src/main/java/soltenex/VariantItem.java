/*
 * Item with one variant per MetalType. getItem creates each variant on first request and caches it
 * in the static items array, and getMetadata maps an item back to its index.
 */
package soltenex;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class VariantItem extends VariantItemBase implements IVariantBlock
{
	/**
	 * Shared by all VariantItem instances and sized to the MetalType count, so meta passed to
	 * getItem must be 0..9.
	 */
	public static Item[] items = new Item[MetalType.values().length];
	
	@Override
	public int getVariants() {
		return MetalType.values().length;
	}
	
	@Override
	public Item getItem(final int meta) {
		if (items[meta] == null) {
			final Item item = new VariantItem(ModItems.defaultProperties());
			// Registry name is EntityHelper.getPath(this) plus the suffix; for example, meta 3
			// appends _tin.
			item.setRegistryName(EntityHelper.getPath(this) + getSuffix(meta));
			items[meta] = item;
		}
		return items[meta];
	}
	
	@Override
	public int getMetadata(final ItemStack stack) {
		final Item item = stack.func_77973_b();
		// Identity search over the cache. It returns -1 for other items or for variants not yet
		// created.
		for (int i = 0; i < getVariants(); ++i) {
			if (item == items[i]) {
				return i;
			}
		}
		return -1;
	}
	
	@Override
	public String getSuffix(final int s) {
		return MetalType.fromId(s).suffix;
	}
	
	public VariantItem(final Item.Properties properties) {
		super(properties);
	}
	
	public enum MetalType
	{
		IRON(0, "_iron"), 
		STEEL(1, "_steel"), 
		COPPER(2, "_copper"), 
		TIN(3, "_tin"), 
		COAL(4, "_coal"), 
		TUNGSTEN(5, "_tungsten"), 
		TUNGSTEN_CARBIDE(6, "_tungsten_carbide"), 
		TUNGSTEN_STEEL(7, "_tungsten_steel"), 
		CERAMIC(8, "_ceramic"), 
		SILICON(9, "_silicon");
		
		public final int id;
		public final String suffix;
		private static final MetalType[] BY_ID;
		
		// out-of-range ids fall back to the first type
		public static MetalType fromId(int id) {
			if (id < 0 || id >= MetalType.BY_ID.length) {
				id = 0;
			}
			return MetalType.BY_ID[id];
		}
		
		static {
			BY_ID = new MetalType[values().length];
			// BY_ID is indexed by each constant's id, so ids must stay unique and run from 0
			// through values().length-1.
			for (final MetalType mt : values()) {
				BY_ID[mt.id] = mt;
			}
		}
		
		private MetalType(final int id, final String suffix) {
			this.id = id;
			this.suffix = suffix;
		}
	}
}
