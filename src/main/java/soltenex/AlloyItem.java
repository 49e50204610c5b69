/*
 * Defines an item with one variant per AlloyType. Each variant is a separate item instance,
 * created lazily and cached in the static items array at the index of its type's metadata.
 * getVariantItem names a new variant by adding the type's suffix to this item's registry path.
 * getMetadata maps a stack back to its index by checking each cached entry for the same instance.
 */
package soltenex;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class AlloyItem extends VariantItemBase implements IVariantBlock {

    public enum AlloyType {
        STEEL(0, "_steel"), COPPER(1, "_copper"), TIN(2, "_tin"), TUNGSTEN(3, "_tungsten"), TUNGSTEN_CARBIDE(4, "_tungsten_carbide"), TUNGSTEN_STEEL(5, "_tungsten_steel"), SILICON(6, "_silicon");

        public final int metadata;
        public final String suffix;
        /**
         * Filled by the static block below. The metadata values run from 0 to 6 with no gaps, so
         * each slot gets exactly one type.
         */
        private final static AlloyType[] byMetadata = new AlloyType[AlloyType.values().length];

        static {
            for (AlloyType e : AlloyType.values()) {
                byMetadata[e.metadata] = e;
            }
        }

        AlloyType(int metadata, String suffix) {
            this.metadata = metadata;
            this.suffix = suffix;
        }

        public static AlloyType fromMetadata(int i) {
            // Out-of-range values fall back to index 0, so fromMetadata(9) and fromMetadata(-1)
            // both return STEEL instead of throwing.
            if (i < 0 || i >= byMetadata.length) {
                i = 0;
            }

            return byMetadata[i];
        }
    }

    public static Item[] items = new Item[AlloyType.values().length];

    public AlloyItem(Properties properties) {
        super(properties);
    }

    @Override
    public int getVariants() {
        return AlloyType.values().length;
    }

    @Override
    public Item getVariantItem(int i) {
        // i must be between 0 and getVariants()-1, or the array access throws.
        if (items[i] == null) {
            Item item = new AlloyItem(ModItems.defaultProperties());
            item.setRegistryName(EntityHelper.getPath(this) + getVariantSuffix(i));
            items[i] = item;
        }
        return items[i];
    }

    @Override
    public int getMetadata(ItemStack stack) {
        Item item = stack.func_77973_b();

        for (int i = 0; i < getVariants(); i++) {
            if (item == items[i]) {
                return i;
            }
        }

        // Also reached when the matching variant has not yet been created through getVariantItem.
        return -1;
    }

    @Override
    public String getVariantSuffix(int i) {
        return AlloyType.fromMetadata(i).suffix;
    }

}
