/*
 * An abstract Minecraft axe whose creative-tab listing and shown names are gated: a flag cleared
 * by hideFromCreativeTab plus a ModUtils tab check decide whether getSubItems adds stacks, and a
 * ModUtils location check makes names empty. The revealed flag is only stored and reported.
 */
package soltenex;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class HideableAxeItem extends ItemAxe implements TabHideable
{
  /**
   * Starts true, and nothing here sets it back once cleared.
   */
  private boolean tabVisible = true;
  
  @Override
  public void hideFromCreativeTab()
  {
    tabVisible = false;
  }
  
  private boolean revealed = false;
  
  @Override public void reveal()
  {
    revealed = true;
  }
  
  @Override public boolean isRevealed()
  {
    return revealed;
  }
  
  public boolean shouldShowInTab(CreativeTabs tab)
  {
    // Both must hold, so a hidden item stays out even of a tab ModUtils accepts.
    return tabVisible && ModUtils.isSpecialTab(tab);
  }
  
  @Override
  public String func_77657_g(ItemStack stack) // getUnlocalizedNameInefficiently
  {
    if (!ModUtils.isVisibleLocation(this))
      return "";
    return super.func_77657_g(stack);
  }
  
  @Override
  public String func_77653_i(ItemStack stack) // getItemStackDisplayName
  {
    if (!ModUtils.isVisibleLocation(this))
      return "";
    return super.func_77653_i(stack);
  }
  
  public HideableAxeItem(Item.ToolMaterial material, float damageIn, float speedIn)
  {
    super(material, damageIn, speedIn);
  }
  
  @Override
  public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> list) //getSubItems
  {
    if (shouldShowInTab(tab))
    {
      if (this instanceof VariantProvider)
      {
        VariantProvider provider = (VariantProvider)this;
        // One stack per variant, index as damage: three variants add damage 0, 1, 2; zero adds
        // nothing.
        for (int i = 0; i < provider.getVariants(); i++)
        {
          list.add(new ItemStack(this, 1, i));
        }
      }
      else
      {
        list.add(new ItemStack(this));
      }
    }
  }
}
