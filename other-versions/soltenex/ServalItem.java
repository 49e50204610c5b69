/*
 * An item that keeps BaseItem's behavior, is marked ExtraToolBehavior, and never shows the
 * enchantment glint.
 */
package soltenex;

import net.minecraft.world.item.Item;

public class ServalItem extends BaseItem implements ExtraToolBehavior {

    @Override
    public boolean isFoil() {
        return false;
    }

    public ServalItem(Item.Properties properties) {
        super(properties);
    }
}
