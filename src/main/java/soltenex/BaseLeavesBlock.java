/*
 * Leaves block with the same gating as the axe item. It is listed only in special item groups
 * until start() is called, returns an empty description id while EntityHelper reports the resource
 * disabled, and exposes through isActive() a flag that stop() sets.
 */
package soltenex;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.LeavesBlock;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class BaseLeavesBlock extends LeavesBlock implements Sittable {
	private boolean creativeTabEnabled = true;
	private boolean hidden = false;

	@Override
	public void start() {
		creativeTabEnabled = false;
	}

	@Override
	public void stop() {
		hidden = true;
	}

	@Override
	public boolean isActive() {
		return hidden;
	}

	public boolean shouldShowInTab(ItemGroup group) {
		return creativeTabEnabled && EntityHelper.isSpecialItemGroup(group);
	}

	@Override
	public String func_149739_a() { // getDescriptionId
		if (!EntityHelper.isResourceEnabled(this)) {
			return "";
		}
		return super.func_149739_a(); // getDescriptionId
	}

	public BaseLeavesBlock(AbstractBlock.Properties properties) {
		super(properties);
	}

	/**
	 * Adds one stack of this block to the tab list, and only when shouldShowInTab passes.
	 */
	public void func_149666_a(ItemGroup group, NonNullList<ItemStack> itemList) {
		if (shouldShowInTab(group)) {
			itemList.add(new ItemStack(this));
		}
	}
}
