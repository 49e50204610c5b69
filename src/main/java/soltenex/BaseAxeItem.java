/*
 * Axe item whose creative-tab listing and description id are gated. It lists itself only in item
 * groups that EntityHelper reports as special, and only until start() is called. It returns an
 * empty description id while EntityHelper reports the resource disabled, and isActive() reports a
 * flag that stop() sets.
 */
package soltenex;

import net.minecraft.item.AxeItem;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class BaseAxeItem extends AxeItem implements Sittable {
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

	/**
	 * Both conditions must hold, and start() clears the first for good because nothing sets it
	 * back.
	 */
	public boolean shouldShowInTab(ItemGroup group) {
		return creativeTabEnabled && EntityHelper.isSpecialItemGroup(group);
	}

	@Override
	protected String func_195935_o() {
		if (!EntityHelper.isResourceEnabled(this)) {
			return "";
		}
		return super.func_195935_o();
	}

	public BaseAxeItem(IItemTier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
		super(tier, attackDamage, attackSpeed, properties);
	}

	@Override
	public void func_150895_a(ItemGroup group, NonNullList<ItemStack> itemList) {
		if (shouldShowInTab(group)) {
			itemList.add(new ItemStack(this));
		}
	}
}
