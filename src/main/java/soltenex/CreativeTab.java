/*
 * Creative-menu tab whose icon is the logo variant item and whose label and path come from
 * RandomHolder's translation key, or from fallback values while RandomHolder reports itself
 * disabled.
 */
package soltenex;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public final class CreativeTab extends ItemGroup {

	public static final ResourceLocation tabTexture = EntityHelper.getOrCreateLocation("textures/gui/tab.png");
	public static ITextComponent cachedLabel = null;

	public CreativeTab() {
		super(ItemGroup.getGroupCountSafe(),"");
	}

	@Override
	public ItemStack func_78016_d() {
		IVariantBlock i = (IVariantBlock)ModItems.variantBlock;
		return new ItemStack(i.getItemByVariant(IconItem.Variant.LOGO.index));
	}
	
	@Override
	public ITextComponent func_242392_c()
	{
		// The disabled branch returns before the cache is read, so enabling later still builds the
		// translated label on its next request.
		if (!RandomHolder.isEnabled()) return RandomHolder.disabledLabel;
		// The cache is static, so every tab instance shares one label, and this class never clears
		// it once built.
		if (cachedLabel == null) {
			// built lazily on first request
			cachedLabel = new StringTextComponent(ClientHelper.translate(RandomHolder.tabKey));
		}
		return cachedLabel;
	}

	@Override
	public String func_200300_c() {
			if (!RandomHolder.isEnabled()) return "";
			return RandomHolder.tabKey;
	}

}
