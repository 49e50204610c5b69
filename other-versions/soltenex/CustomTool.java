/*
 * Axe-style tool that changes mining speed: blocks of five listed materials mine at the tool's own
 * efficiency value, and all other blocks use the parent class's speed rule.
 */
package soltenex;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class CustomTool extends HideableAxeItem {
    public CustomTool(Item.ToolMaterial material, float damage, float speed) {
        super(material, damage, speed);
    }

    @Override
    public float func_150893_a(ItemStack stack, IBlockState state) {
        Material material = state.func_185904_a();
        // Only the block's material is checked, so any state with one of these five materials
        // returns field_77864_a directly.
        return material != Material.field_151569_G && material != Material.field_151584_j && material != Material.field_151575_d && material != Material.field_151585_k && material != Material.field_151582_l ? super.func_150893_a(stack, state) : this.field_77864_a;
    }
}
