/*
 * A variant item that reports rare rarity for every stack and says its registration is not
 * deferred.
 */
package soltenex;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Rarity;

public class RareItem extends VariantItemBase implements Registrable
{
    public RareItem (Item.Properties properties)
    {
        super (properties);
    }

    @Override
    public Rarity func_77613_e (ItemStack itemStack)
    {
        return Rarity.RARE;
    }

    @Override
    public boolean isRegistryDeferred ()
    {
        return false;
    }
}
