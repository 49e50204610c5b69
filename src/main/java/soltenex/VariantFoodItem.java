/*
 * Provides one food item per Variant. getItem builds each item lazily and keeps it in a static
 * array together with its Food, both indexed by meta. Every per-item lookup maps the item back to
 * its meta by an identity search over that array. An item not found there has no Food.
 */
package soltenex;

import net.minecraft.item.Food;
import net.minecraft.item.Item;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;

public class VariantFoodItem extends VariantItemBase implements IVariantBlock {

	/**
	 * These arrays are shared by all instances. Their length equals the number of variants, so
	 * indexes 0 to 2 are valid.
	 */
	public static Item[] items = new Item[Variant.values().length];
	public static Food[] foods = new Food[Variant.values().length];
	
	public VariantFoodItem(Item.Properties p) {
		super(p);
	}
	
	@Override
	public boolean func_219971_r() {
		// This is true only for instances that getItem created and stored in items.
		return func_219967_s() != null;
	}
	
	@Override
	public Food func_219967_s() {
		int i = this.getMetadata(this);
		if(i >= 0) {
			return foods[i];
		} else {
			return null;
		}
	}

	@Override
	public int getVariants() {
		return Variant.values().length;
	}

	@Override
	public Item getItem(int meta) {
		// Any meta outside 0 to 2 throws. A second call for the same meta returns the cached item.
		if(items[meta] == null) {//null check, make once instance
			Item.Properties p = ModItems.defaultProperties();
			Item item = new VariantFoodItem(p);
			item.setRegistryName(EntityHelper.getPath(this) + this.getVariantName(meta));
			// The item is stored before the Food is built because getHealAmount and getEffects
			// find the meta through items. Without this they would fall to the default case.
			items[meta] = item;
			Food.Builder fb = (new Food.Builder()).func_221456_a(2).func_221454_a(this.getHealAmount(item)).func_221455_b();
			EffectInstance[] effs = this.getEffects(item);
			if(effs != null && effs.length > 0) {
				// Effects are added last to first, each with a chance of 1.0.
				for(int i = effs.length - 1;i >= 0;--i) {
					EffectInstance ef = effs[i];
					fb.func_221452_a(ef, 1.0F);
				}
			}
			// func_219967_s reads the Food from this array, not from the properties.
			foods[meta] = fb.func_221453_d();
			p.func_221540_a(foods[meta]);
		}
		return items[meta];
	}

	@Override
	public int getMetadata(Item item) {
		for(int i = 0;i < this.getVariants();++i) {
			if(item == items[i]) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public String getVariantName(int i) {
		return Variant.byMeta(i).suffix;
	}
	
	public float getHealAmount(Item item) {
		// The default case covers both variant 2 and -1 for unknown items.
		switch(this.getMetadata(item)) {
		case 0:
			return 1.5F;
		case 1:
			return 1.2F;
		default:
			return 0.5F;
		}
	}
	
	protected EffectInstance[] getEffects(Item item) {
		EffectInstance[] effs = null;
		switch(this.getMetadata(item)) {
		case 0:
			effs = new EffectInstance[] {new EffectInstance(Effects.field_76428_l, 120, 1)};
			break;
		case 1:
			effs = new EffectInstance[] {new EffectInstance(Effects.field_76429_m, 120, 1)};
			break;
		default:
			effs = new EffectInstance[] {new EffectInstance(Effects.field_76424_c, 120, 1)};
		}
		return effs;
	}
	
	public enum Variant {
		DARK(0, "_dark"),
		WHITE(1, "_white"),
		DEFAULT(2, "");
		
		public final int meta;
		public final String suffix;
		private Variant(int meta, String suffix) {
			this.meta = meta;
			this.suffix = suffix;
		}
		/**
		 * The table is filled by each constant's meta, so metas must be unique and below the
		 * number of constants.
		 */
		private static final Variant[] VALUES_BY_META = new Variant[Variant.values().length];
		static {
			for(Variant e : Variant.values()) {
				VALUES_BY_META[e.meta] = e;
			}
		}
		public static Variant byMeta(int i) {
			// Out-of-range input falls back to meta 0, which is DARK and not DEFAULT.
			if(i < 0 || i >= VALUES_BY_META.length) {
				i = 0;
			}
			return VALUES_BY_META[i];
		}
	}
}
