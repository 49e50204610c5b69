/*
 * Leaf block holding two per-instance flags, tab visibility and sheared. It uses them to decide
 * which stacks it lists in a creative tab, and it returns a fixed result when sheared.
 */
package soltenex;

import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockPlanks;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class ModLeaves extends BlockLeaves implements TabHideable {
    private boolean visibleInTab = true;
    private boolean sheared = false;

    @Override
    public void hideFromTab() {
        visibleInTab = false;
    }

    @Override
    public void markSheared() {
        sheared = true;
    }

    @Override
    public boolean isSheared() {
        return sheared;
    }

    public boolean shouldShowInTab(CreativeTabs tab) {
        // hideFromTab turns visibility off for good, and even a visible block shows only in tabs
        // ModHelper.isSpecialTab accepts.
        return visibleInTab && ModHelper.isSpecialTab(tab);
    }

    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> list) {
        if (shouldShowInTab(tab)) {
            // With three variants, this adds stacks with damage 0, 1 and 2.
            if (this instanceof VariantProvider) {
                VariantProvider provider = (VariantProvider) this;
                for (int i = 0; i < provider.getVariants(); i++) {
                    list.add(new ItemStack(this, 1, i));
                }
            } else {
                list.add(new ItemStack(this));
            }
        }
    }

    public BlockPlanks.EnumType func_176233_b(int meta) {
        return BlockPlanks.EnumType.func_176837_a(meta);
    }

    @Override
    public NonNullList<ItemStack> onSheared (ItemStack item, IBlockAccess blockAccess, BlockPos pos, int fortune)
    {
        // Returns a one-element list holding ModItems.EMPTY, whatever the arguments.
        return NonNullList.func_191197_a(1, ModItems.EMPTY);
    }
}
