/*
 * Item built on PickaxeItem2 that passes its damage truncated to int and reports Rarity.RARE for
 * every stack, ignoring the stack argument.
 */
package soltenex;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Rarity;

public class RareSword extends PickaxeItem2 {

	public RareSword(IItemTier tier, float attackDamageIn, float attackSpeedIn, Item.Properties properties) {
		super(tier, (int)attackDamageIn, attackSpeedIn, properties);
	}

	@Override
	public Rarity func_77613_e(ItemStack par1ItemStack) {
		return Rarity.RARE;
	}

}
