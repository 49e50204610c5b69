/*
 * Base sword item whose group listing and func_195935_o string depend on two flags and
 * EntityHelper checks. As a Sittable, start() clears creativeTab, which hides the item from every
 * group, and stop() sets glint, which isActive() reports; nothing shown sets either flag back.
 */
package soltenex;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.util.NonNullList;

public abstract class AbstractSword extends SwordItem implements Sittable {
	private boolean creativeTab = true;
	private boolean glint = false;

	@Override
	public void start() {
		creativeTab = false;
	}

	@Override
	public void stop() {
		glint = true;
	}

	@Override
	public boolean isActive() {
		return glint;
	}

	public boolean shouldShowInGroup(ItemGroup groupIn) {
		return (creativeTab && EntityHelper.isSpecialItemGroup(groupIn));
	}

	@Override
	protected String func_195935_o() {
		if (!EntityHelper.isResourceEnabled(this)) {
			return "";
		}
		return super.func_195935_o();
	}

	public AbstractSword(IItemTier tier, float attackDamageIn, float attackSpeedIn, Item.Properties properties) {
		// The cast truncates, so an attack damage of 3.7 becomes 3.
		super(tier, (int)attackDamageIn, attackSpeedIn, properties);
	}

	@Override
	public void func_150895_a(ItemGroup tab, NonNullList<ItemStack> stacks) {
		if (shouldShowInGroup(tab)) {
			stacks.add(new ItemStack(this));
		}
	}
}
