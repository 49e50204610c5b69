/*
 * Spade item base with two one-way flags: hideFromTabs only clears tab visibility and unlock only
 * sets the unlocked state. Its tab listing adds stacks only while visible and KemonoHelper accepts
 * the tab, and two string getters return empty unless KemonoHelper accepts this item's location.
 */
package soltenex;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class AbstractSpadeItem
    extends ItemSpade
    implements TabHideable {
  
  /**
   * Starts true, and no shown code sets it back, so hiding cannot be undone here.
   */
  private boolean tabVisible = true;
  
  private boolean unlocked = false;
  
  @Override
  public void hideFromTabs() {
    this.tabVisible = false;
  }

  @Override
  public void unlock() {
    this.unlocked = true;
  }
  
  @Override
  public boolean isUnlocked() {
    return this.unlocked;
  }
  
  public boolean shouldShowInTab(CreativeTabs tab) {
    return this.tabVisible && KemonoHelper.isSpecialTab(tab);
  }

  @Override
	public String func_77657_g(ItemStack stack) {
		// Returns an empty string instead of the inherited one when the location check fails.
		if (!KemonoHelper.isVisibleLocation(this)) {
			return "";
		}
		return super.func_77657_g(stack);
	}

	@Override
  public String func_77653_i(ItemStack stack) {
		if (!KemonoHelper.isVisibleLocation(this)) {
			return "";
		}
		return super.func_77653_i(stack);
  }
	
  public AbstractSpadeItem(Item.ToolMaterial material) {
    super(material);
  }
    
  @Override
  public void func_150895_a(CreativeTabs tab, 
                          NonNullList<ItemStack> list) {
    if (shouldShowInTab(tab)) {
      if (this instanceof VariantProvider) {
        VariantProvider variantItem = (VariantProvider) this;
        // One stack per metadata value from 0 to getVariants()-1; 3 variants add 0, 1 and 2, and
        // zero adds none.
        for (int i = 0; i < variantItem.getVariants(); i++) {
          list.add(new ItemStack(this, 1, i));
        }
      } else {
        list.add(new ItemStack(this));
      }
    }
  }
}
