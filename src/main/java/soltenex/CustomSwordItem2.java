/*
 * Defines an item built on GatedPickaxeItem that reports its registration as not deferred. At the
 * enchanting table it accepts an enchantment only if EntityHelper does not exclude it and its type
 * is weapon, digger or breakable.
 */
package soltenex;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentType;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class CustomSwordItem2 extends GatedPickaxeItem implements Registrable
{
	@Override
	public boolean isRegistryDeferred()
	{
		return false;
	}

	public CustomSwordItem2(final IItemTier tier, final float attackDamageIn, final float attackSpeedIn, final Item.Properties builder)
	{
		// The cast truncates the damage toward zero, so 3.9 becomes 3.
		super(tier, (int)attackDamageIn, attackSpeedIn, builder);
	}

	public boolean canApplyAtEnchantingTable(final ItemStack stack, final Enchantment enchantment)
	{
		if (EntityHelper.isExcludedEnchantment(stack, enchantment))
			return false;
		return enchantment.field_77351_y == EnchantmentType.WEAPON || enchantment.field_77351_y == EnchantmentType.DIGGER || enchantment.field_77351_y == EnchantmentType.BREAKABLE;
	}
}
