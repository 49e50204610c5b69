/*
 * Pickaxe whose tab listing and name are gated. It lists itself only until start() is called, and
 * only in groups that EntityHelper.isSpecialItemGroup accepts. func_195935_o returns an empty
 * string when EntityHelper.isResourceEnabled rejects it. stop() sets the flag that isActive
 * reports, and nothing here clears it.
 */
package soltenex;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.PickaxeItem;
import net.minecraft.util.NonNullList;

public abstract class GatedPickaxeItem
  extends PickaxeItem
  implements Sittable
{
  private boolean inCreativeTab = true;
  private boolean flagged = false;
  
  @Override
  public void start()
  {
    this.inCreativeTab = false;
  }
  
  @Override
  public void stop()
  {
    this.flagged = true;
  }
  
  @Override
  public boolean isActive()
  {
    return this.flagged;
  }
  
  public boolean shouldShowInGroup(ItemGroup group)
  {
    return (this.inCreativeTab) && (EntityHelper.isSpecialItemGroup(group));
  }
  
  @Override
  protected String func_195935_o()
  {
    if (!EntityHelper.isResourceEnabled(this)) {
      return "";
    }
    return super.func_195935_o();
  }
  
  public GatedPickaxeItem(IItemTier tier, float addDamage, float addSpeed, Item.Properties builder)
  {
    // The cast drops the fraction of addDamage, so 3.9F becomes 3.
    super(
      tier, 
      (int)addDamage, 
      addSpeed, 
      builder);
  }
  
  public void func_150895_a(ItemGroup tab, NonNullList<ItemStack> items)
  {
    if (shouldShowInGroup(tab)) {
      items.add(new ItemStack(this));
    }
  }
}
