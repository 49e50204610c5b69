/*
 * Sword item with a fixed mining speed for four materials and table enchantments limited to
 * weapon, digger and breakable types unless excluded.
 */
package soltenex;

import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentType;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class SwordLikeItem extends AbstractSword implements Registrable {
    @Override
    public boolean isRegistryDeferred() {
        return false;
    }

    public SwordLikeItem(IItemTier tier, float damage, float speed, Item.Properties builder) {
        // Damage is truncated toward zero, so 4.5f is passed as 4.
        super(tier, (int)damage, speed, builder);
    }

    @Override
    public float func_150893_a(ItemStack stack, BlockState state) {
        // The four listed materials return 15; field_151575_d, which DiggingWeaponItem also lists,
        // is absent here and falls through to the superclass.
        Material material = state.func_185904_a();
        return material != Material.field_151569_G && material != Material.field_151584_j && material != Material.field_151585_k && material != Material.field_151582_l ? super.func_150893_a(stack, state) : 15.f;
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Excluded enchantments are refused before the type test.
        if (EntityHelper.isExcludedEnchantment(stack, enchantment)) {
            return false;
        }
        return enchantment.field_77351_y == EnchantmentType.WEAPON || enchantment.field_77351_y == EnchantmentType.DIGGER || enchantment.field_77351_y == EnchantmentType.BREAKABLE;
    }
}
