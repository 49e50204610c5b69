/*
 * A sword item of UNCOMMON rarity that breaks blocks CollisionUtil.isSandstar accepts at a fixed
 * speed and allows only weapon and breakable enchantments at the enchanting table.
 */
package soltenex;

import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class UncommonToolItem extends ModSwordItem implements EnchantableItem {
  public UncommonToolItem(Item.ToolMaterial material) {
    super(material);
  }
  
  @Override
  public EnumRarity func_77613_e(ItemStack stack) {
    return EnumRarity.UNCOMMON;
  }
  
  @Override
  public float func_150893_a(ItemStack stack, IBlockState state) {
    // Accepted states get 25.0F; all others get whatever ModSwordItem returns.
    return CollisionUtil.isSandstar(state)? 25.0F : super.func_150893_a(stack, state);
  }
  
  @Override
  public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
    // This check runs first, so a blocked enchantment is refused even when its type would pass.
    if (CollisionUtil.isEnchantmentBlocked(stack, enchantment)) {
      return false;
    }
    // The negated conjunction is true exactly when field_77351_y is WEAPON or BREAKABLE.
    return !(enchantment.field_77351_y != EnumEnchantmentType.WEAPON && enchantment.field_77351_y != EnumEnchantmentType.BREAKABLE);
  }
}
