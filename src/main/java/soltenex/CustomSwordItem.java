/*
 * Sword item with uncommon rarity that mines four particular materials at a fixed speed of 15 and
 * accepts only weapon or breakable enchantments at the enchanting table, unless EntityHelper
 * excludes the enchantment first.
 */
package soltenex;

import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentType;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Rarity;

public class CustomSwordItem
	extends AbstractSword
	implements Registrable, SneakAwareTool
{
	@Override
	public boolean isRegistryDeferred() {
		return false;
	}


	public CustomSwordItem(IItemTier p_iTier, float p_dmg, float p_sd, Item.Properties p)
	{
		// The damage is cast to int, which truncates: 3.9 becomes 3.
		super(p_iTier, (int)p_dmg, p_sd, p);
	}
	
	public Rarity func_77613_e(ItemStack p_77613_1_) {
		return Rarity.UNCOMMON;
	}
	
	@Override
	public float func_150893_a(ItemStack stack, BlockState sta) {
		Material material = sta.func_185904_a();
		// Any of these four materials gives a speed of 15.0; any other material uses the
		// superclass speed.
		return material != Material.field_151569_G && material != Material.field_151584_j && material != Material.field_151585_k && material != Material.field_151582_l ? super.func_150893_a(stack, sta) : 15.0F;
	}

	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment encha) {
		// The exclusion check runs first, so an excluded enchantment is refused even when its type
		// would match.
		if (EntityHelper.isExcludedEnchantment(stack, encha))
			return false;
		return encha.field_77351_y == EnchantmentType.WEAPON ||
			encha.field_77351_y == EnchantmentType.BREAKABLE;
	}

}
