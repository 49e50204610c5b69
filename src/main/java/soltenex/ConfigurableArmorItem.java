/*
 * Armor item whose tab listing and func_195935_o string are both gated. func_150895_a adds a
 * single stack of itself only while shouldShowIn holds, and func_195935_o yields an empty string
 * when EntityHelper.isResourceEnabled rejects the item.
 */
package soltenex;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class ConfigurableArmorItem extends ArmorItem implements Sittable {

	private boolean			visibleInTab	= true;
	private boolean			hidden			= false;

	/**
	 * Once called, the item is dropped from every tab listing for good, since nothing here sets
	 * visibleInTab back to true.
	 */
	@Override
	public void start() {
		this.visibleInTab = false;
	}

	@Override
	public void stop() {
		this.hidden = true;
	}

	/**
	 * Reports the flag that stop() sets, so it turns true after the first stop() and stays true.
	 */
	@Override
	public boolean isActive() {
		return this.hidden;
	}

    public boolean shouldShowIn(ItemGroup group) {
		return this.visibleInTab && EntityHelper.isSpecialItemGroup(group);
	}

	@Override
	protected String func_195935_o() {
		if (!EntityHelper.isResourceEnabled(this)) {
			return "";
		}
		return super.func_195935_o();
	}

    public ConfigurableArmorItem(IArmorMaterial materialIn, EquipmentSlotType slot, Item.Properties builder) {
        super(materialIn, slot, builder);
    }

	@Override
    public void func_150895_a(ItemGroup p_150895_1_, NonNullList< ItemStack > p_150895_2_) {
		if (shouldShowIn(p_150895_1_)) {
			p_150895_2_.add( new ItemStack(this) );
		}
    }

}
