/*
 * Defines a drinkable item that reports the drink use action and returns fixed values from its
 * overrides. applyDrinkEffects gives the player three timed effects, and only when the world is
 * not a client world.
 */
package soltenex;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.UseAction;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.world.World;

public class EffectDrinkItem extends BaseItem implements Consumable
{
	@Override
	public boolean isDrinkRestricted()
	{
		return false;
	}

	public EffectDrinkItem(Item.Properties properties)
	{
		super(properties);
		this.initItem();
	}

	@Override
	public UseAction func_77661_b(ItemStack stack)
	{
		return UseAction.DRINK;
	}

	@Override
	public int getMaxStackCount(ItemStack stack)
	{
		return 1;
	}

	@Override
	public float getSaturation(ItemStack stack)
	{
		return 10F;
	}

	@Override
	public void applyDrinkEffects(ItemStack stack, World worldIn, PlayerEntity playerIn)
	{
		int halfRemaining = 0;
		if (!ModHelper.isClientWorld(worldIn))
		{
			// halfRemaining is set to 0 just above, so the multiplier is always 1. That gives
			// durations of 100 and 1800 ticks, and a second-effect amplifier of 1 + 9 = 10.
			int durationMultiplier = (halfRemaining != 0) ? 2 : 1;
			playerIn.func_195064_c(new EffectInstance(Effects.field_76428_l, 100 * durationMultiplier, 4));
			playerIn.func_195064_c(new EffectInstance(Effects.field_76444_x, 1800 * durationMultiplier, 1 * durationMultiplier + 9 * durationMultiplier));
			playerIn.func_195064_c(new EffectInstance(Effects.field_76420_g, 1800 * durationMultiplier, 4));
		}
	}

	@Override
	public int func_77626_a(ItemStack stack)
	{
		return 8;
	}

	@Override
	public boolean isDrinkable(ItemStack stack)
	{
		return true;
	}
}
