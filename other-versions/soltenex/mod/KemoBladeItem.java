/*
 * Defines a repairable tool item that mines KemoUtil-mineable blocks at a stored speed and accepts
 * sword, common, digger and breakable enchantments at the table.
 */
package soltenex.mod;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.block.state.BlockState;

public class KemoBladeItem extends KemoToolItem implements Repairable {
    @Override
    public boolean isNotRepairable() {
        return false;    
    }
    
    public KemoBladeItem(Tier tier, float attackDamageIn, float attackSpeedIn, Item.Properties builder) {
        // The attack damage is cut to an int before it is passed on, so 3.9F becomes 3.
        super(tier, (int)attackDamageIn, attackSpeedIn, builder);
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // Blocks that KemoUtil.isMineable accepts get f_40980_; all others fall back to the
        // parent's rule.
        return !KemoUtil.isMineable(state) ? super.m_8102_(stack, state) : this.f_40980_;
    }
    
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment ench) {
        // This check runs first, so it overrides any category match below.
        if (KemoUtil.isForbiddenEnchantment(stack, ench)) return false;
        return KemoUtil.isSwordEnchantment(ench) || KemoUtil.isCommonEnchantment(ench) || ench.f_44672_ == EnchantmentCategory.DIGGER || ench.f_44672_ == EnchantmentCategory.BREAKABLE;
    }
}
