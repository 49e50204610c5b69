/*
 * An item whose right-click on a block applies bone meal at that position and reports success, or
 * passes when that has no effect.
 */
package soltenex;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.util.ActionResultType;
import net.minecraft.world.World;

public class PlaceableItem extends VariantItemBase
{
    public PlaceableItem(Item.Properties properties)
    {
        super(properties);
    }

    /**
     * Works on the clicked block position; the last argument to applyBoneMeal is null.
     */
    public ActionResultType func_195939_a(ItemUseContext context) {
        World world = context.func_195991_k();
        PlayerEntity player = context.func_195999_j();
        ItemStack itemstack = context.func_195996_i();

        if (EntityHelper.applyBoneMeal(world, context.func_195995_a(), itemstack, player, null)) {
            // On success the result depends on whether the world is client-side; a false result
            // falls through to PASS.
            return ActionResultType.func_233537_a_(EntityHelper.isClientSide(world));
        }

        return ActionResultType.PASS;
    }
}
