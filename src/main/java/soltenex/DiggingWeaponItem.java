/*
 * Axe-based item that reports uncommon rarity, overrides mining speed for a fixed set of materials
 * and limits table enchantments to three types after an exclusion check.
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

public class DiggingWeaponItem extends BaseAxeItem implements Registrable, SneakAwareTool {
    @Override
    public boolean isRegistryDeferred() {
        return false;
    }

    public DiggingWeaponItem(IItemTier tier, float damage, float speed, Item.Properties builder) {
        // The float damage is cast to int, dropping the fraction, so 6.8f becomes 6.
        super(tier, (int) damage, speed, builder);
    }

    @Override
    public Rarity func_77613_e(ItemStack stack) {
        return Rarity.UNCOMMON;
    }

    @Override
    public float func_150893_a(ItemStack stack, BlockState state) {
        // Each of the five listed materials gets the inherited field_77864_a value; every other
        // material defers to the superclass speed.
        Material material = state.func_185904_a();
        return material != Material.field_151569_G && material != Material.field_151584_j && material != Material.field_151575_d && material != Material.field_151585_k && material != Material.field_151582_l ? super.func_150893_a(stack, state) : field_77864_a;
    }

    //Checks if enchantment can be applied to this item in a table
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // The exclusion check runs first, so an excluded enchantment is refused even when its type
        // is WEAPON, DIGGER or BREAKABLE.
        if (EntityHelper.isExcludedEnchantment(stack, enchantment)) {
            return false;
        }
        return enchantment.field_77351_y == EnchantmentType.WEAPON || enchantment.field_77351_y == EnchantmentType.DIGGER || enchantment.field_77351_y == EnchantmentType.BREAKABLE;
    }
}
