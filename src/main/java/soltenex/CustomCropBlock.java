/*
 * Crop block whose creative-tab listing and translation key are gated by EntityHelper checks and
 * by two private flags that Sittable's start and stop change.
 */
package soltenex;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.CropsBlock;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class CustomCropBlock extends CropsBlock implements Sittable {

    @Override
    public void start() {
        tabVisible = false;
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
     * Neither flag is ever reset by this class, so start permanently hides the block from item
     * groups and stop makes isActive return true for good.
     */
    private boolean tabVisible = true, hidden = false;

    public boolean shouldShowInGroup(ItemGroup group){
        return this.tabVisible && EntityHelper.isSpecialItemGroup(group);
    }

    @Override
    public String func_149739_a() {
        if(!EntityHelper.isResourceEnabled(this)) return "";

        return super.func_149739_a();
    }

    public CustomCropBlock(AbstractBlock.Properties props) {
        super(props);
    }

    public void func_149666_a(ItemGroup p_149666_1_,
        NonNullList<ItemStack> p_149666_2_) {
        if (this.shouldShowInGroup(p_149666_1_))
            p_149666_2_.add(new ItemStack(this));
    }

}
