/*
 * Connects Minecraft's item-use hooks to the methods of the Usable interface. Each override
 * forwards its arguments unchanged, so use behaviour is defined by startUsing, getUsingDuration,
 * getUsingAction and finishUsing. Minecraft calls the start hook when the player uses the item. It
 * calls the finish hook when the use duration runs out.
 */
package soltenex;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.UseAction;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

public abstract class UsableItem extends VariantItemBase implements Usable
{
    public UsableItem (Item.Properties properties)
    {
        super (properties);
    }

    @Override
    public ItemStack func_77654_b (ItemStack itemStack, World world, LivingEntity user)
    {
        return finishUsing (itemStack, world, user);
    }

    @Override
    public int func_77626_a (ItemStack itemStack)
    {
        return getUsingDuration (itemStack);
    }

    @Override
    public UseAction func_77661_b (ItemStack itemStack)
    {
        return getUsingAction (itemStack);
    }

    @Override
    public ActionResult <ItemStack> func_77659_a (World world, PlayerEntity user, Hand hand)
    {
        return startUsing (world, user, hand);
    }
}
