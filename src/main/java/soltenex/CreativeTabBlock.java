/*
 * Container block that adds itself to creative groups and supplies its translation key only when
 * checks in EntityHelper pass. start() and stop() each flip one flag one way, and no code here
 * sets either back, so after start() the block adds itself to no group.
 */
package soltenex;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.ContainerBlock;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;
import net.minecraft.world.IBlockReader;

public class CreativeTabBlock extends ContainerBlock implements Sittable {
    private boolean showInCreativeTab = true;
    private boolean hidden = false;

    @Override
    public void start() {
        this.showInCreativeTab = false;
    }

    @Override
    public void stop() {
        this.hidden = true;
    }

    @Override
    public boolean isActive() {
        return this.hidden;
    }

    public boolean shouldShowInGroup(ItemGroup group) {
        return this.showInCreativeTab && EntityHelper.isSpecialItemGroup(group);
    }
    
    @Override
    public String func_149739_a() {
        // When the helper reports the resource disabled, an empty key is returned in place of the
        // inherited one.
        if (!EntityHelper.isResourceEnabled(this)) {
            return "";
        }
        return super.func_149739_a();
    }

    public CreativeTabBlock(AbstractBlock.Properties properties) {
        super(properties);
        
    }

    @Override
    public void func_149666_a(ItemGroup itemGroup, NonNullList<ItemStack> items) {
        // At most one stack, of count one, is added per call.
        if (this.shouldShowInGroup(itemGroup)) {
            items.add(new ItemStack(this));
        }
    }

    // No tile entity is created for this block
    @Override
    public TileEntity func_196283_a_(IBlockReader worldIn) {
        return null;
    }

}
