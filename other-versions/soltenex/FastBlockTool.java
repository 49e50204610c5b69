/*
 * Breaks blocks of four specific materials at a fixed speed of 10.0F and uses the ToolItem speed
 * for all other materials.
 */
package soltenex;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class FastBlockTool extends ToolItem {

	public FastBlockTool(Item.ToolMaterial material) {
		super(material);
	}

	/** Increase break speed for some materials */

	@Override
	public float func_150893_a(ItemStack stack, IBlockState state) {

		Material mat = state.func_185904_a();

		// Matching any one of the four listed materials returns 10.0F. Any other material falls
		// through to the superclass result.
		return mat != Material.field_151569_G && mat != Material.field_151584_j && mat != Material.field_151585_k && mat != Material.field_151582_l ? super
				.func_150893_a(stack, state) : 10.0F;
	}
}
