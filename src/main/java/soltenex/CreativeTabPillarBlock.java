/*
 * Pillar block whose creative-tab listing and translation key are gated by flags and helper
 * checks. The Sittable start and stop calls set one-way flags: start hides the block from creative
 * tabs and stop marks it as special, which isActive then reports. Nothing in this class resets
 * either flag.
 */
package soltenex;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.RotatedPillarBlock;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class CreativeTabPillarBlock extends RotatedPillarBlock implements Sittable {
    
    private boolean showInCreativeTab = true;
    private boolean special = false;
    
    @Override
    public void start() {
        
        this.showInCreativeTab = false;
    }
    
    @Override
    public void stop() {
        
        this.special = true;
    }
    
    @Override
    public boolean isActive() {
        
        return this.special;
    }
    
    public boolean shouldShowInGroup(ItemGroup t) {
        
        // Both conditions are required: the block must not have been hidden by start, and
        // EntityHelper must accept the group.
        return this.showInCreativeTab && EntityHelper.isSpecialItemGroup( t );
    }
    
    @Override
    public String func_149739_a() {
        
        // When EntityHelper reports the resource disabled, the key is the empty string instead of
        // the parent's value.
        if (EntityHelper.isResourceEnabled( this ))
            return super.func_149739_a();
        else
            return "";
    }

    public CreativeTabPillarBlock(AbstractBlock.Properties p) {
        super(p);
    }
    
    public void func_149666_a(ItemGroup t, NonNullList<ItemStack> list) {
        
        // Adds at most one stack, of this block, and only for groups that shouldShowInGroup
        // accepts.
        if (shouldShowInGroup( t ))
            list.add( new ItemStack(this) );
    }

    
}
