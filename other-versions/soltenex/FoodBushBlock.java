/*
 * A bush block that can be taken out of creative tab listing and can be marked hidden. When it is
 * shown, it adds one stack per metadata value if it also implements VariantProvider, or a single
 * stack otherwise.
 */
package soltenex;

import net.minecraft.block.BlockBush;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class FoodBushBlock extends BlockBush implements TabHideable
{
	private boolean listedInTab = true;
	private boolean hidden = false;
	@Override
	public void unlistFromTab()		{listedInTab = false;};
	@Override
	public void hide()				{hidden = true;};
	@Override
	public boolean isHidden()			{return hidden;};
	/**
	 * True only while the block is still listed and TabUtil.isSpecialTab accepts the given tab.
	 */
	public boolean isShownInTab(CreativeTabs t)
	{
		return listedInTab&&TabUtil.isSpecialTab(t);
	}
	
	public FoodBushBlock(){super(Material.field_151585_k);}
	public FoodBushBlock(Material material){super(material);}
	@Override
	public void func_149666_a(CreativeTabs t, NonNullList<ItemStack> l)
	{
		if(isShownInTab(t))
		{	
			if(this instanceof VariantProvider)
			{
				VariantProvider m = (VariantProvider)this;
				// Adds metadata 0 to getVariants()-1, so a provider reporting 16 variants adds
				// stacks 0 through 15.
				for(int i=0; i<m.getVariants(); i++)
				{
					l.add(new ItemStack(this, 1, i));
				}
			}
			else l.add(new ItemStack(this));
			
		}
	}
}
