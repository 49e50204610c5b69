/*
 * Works out which Part a block or block state belongs to, decides whether the block is listed in
 * item groups, and can swap a block state for a context-carrying copy. getPart uses index 0 of
 * getPartAt, which takes a state from the variant at that index for IVariantBlock blocks or from
 * this block's func_176223_P otherwise, then matches it in getPartForState against the parts
 * array. start clears the flag that showsInGroup and func_149666_a check, and stop sets the flag
 * that isActive reports. applyExtendedState copies eighteen fields by reflection into a new
 * BlockStateWithContext for Enchantable blocks.
 */
package soltenex;

import soltenex.BlockParts.Part;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

import static soltenex.BlockStateFields.*;

public abstract class MultiPartBlock extends Block implements Sittable {

    public boolean inventoryHidden = false;
    /**
     * For blocks that are not IVariantBlock only the first entry is read; null entries are skipped
     * when matching.
     */
    public Part[] parts;

    private boolean showInCreative = true;
    /**
     * Only stop writes this field, and only to true, so once set it stays set.
     */
    private boolean locked = false;

    public String getIdentifier() {
        return EntityHelper.getPath(this);
    }

    public Part getPart() {
        return getPartAt(0);
    }

    public Part getPartAt(int index) {
        BlockState state = null;
        if (this instanceof IVariantBlock) {
            // noinspection ConstantConditions
            state = ((IVariantBlock) this).getVariant(index).func_176223_P();
        } else {
            state = this.func_176223_P();
        }
        return getPartForState(state);
    }

    public Part getPartForState(BlockState state) {
        if (parts != null){
            if (!(this instanceof IVariantBlock)) {
                // Every state maps to the first part here, whatever its block, so parts needs at
                // least one entry.
                return parts[0];
            }

            Block block = state.func_177230_c();
            IVariantBlock variant = (IVariantBlock)this;
            // The scan runs from the last index down, so if parts 1 and 3 both match the state's
            // block, parts[3] is returned; only the block is compared, not the state's properties.
            for (int i = parts.length - 1; i >= 0; i--) {
                Part part = parts[i];
                if (part != null && part.blockState.func_177230_c() == block) {
                    return part;
                }
            }
        }

        // Reached when parts is unset or no part's block matches the state's block.
        return null;
    }

    @Override
    public void start() {
        showInCreative = false;
    }

    @Override
    public void stop() {
        locked = true;
    }

    @Override
    public boolean isActive() {
        return locked;
    }

    public boolean showsInGroup(ItemGroup group) {
        return showInCreative && EntityHelper.isSpecialItemGroup(group);
    }
    @Override
    public String func_149739_a(){
        // When EntityHelper.isResourceEnabled rejects this block, an empty string is returned
        // instead of the superclass value.
        if (!EntityHelper.isResourceEnabled(this))
            return "";
        return super.func_149739_a();
    }
    public MultiPartBlock(Properties properties) {
        super(properties);
    }

    public void func_149666_a(ItemGroup tab, NonNullList<ItemStack> items) {
        // One stack is added only while start has not been called and EntityHelper accepts the
        // group.
        if (showsInGroup(tab))
            items.add(new ItemStack(this));
    }

    public BlockState applyExtendedState(IBlockReader reader,BlockState state, BlockPos pos) {
        // Only Enchantable blocks are wrapped, and a state that is already a BlockStateWithContext
        // comes back unchanged, so repeated calls never wrap twice.
        if (this instanceof Enchantable && !(state instanceof BlockStateWithContext) && state instanceof AbstractBlock.AbstractBlockState) {
            // The instance is created without running a constructor, so each field it relies on is
            // copied over from the original state below.
            BlockStateWithContext context = ReflectUtil.newInstanceUnsafe(BlockStateWithContext.class);
            ReflectUtil.setField(ABILITY_1, context, ReflectUtil.getField(ABILITY_1, state));
            ReflectUtil.setField(ABILITY_2, context, ReflectUtil.getField(ABILITY_2, state));
            ReflectUtil.setField(ABILITY_3, context, ReflectUtil.getField(ABILITY_3, state));
            ReflectUtil.setField(ABILITY_4, context, ReflectUtil.getField(ABILITY_4, state));
            ReflectUtil.setField(ABILITY_5, context, ReflectUtil.getField(ABILITY_5, state));
            ReflectUtil.setField(ABILITY_6, context, ReflectUtil.getField(ABILITY_6, state));
            ReflectUtil.setField(ABILITY_7, context, ReflectUtil.getField(ABILITY_7, state));
            ReflectUtil.setField(ABILITY_8, context, ReflectUtil.getField(ABILITY_8, state));
            ReflectUtil.setField(ABILITY_9, context, ReflectUtil.getField(ABILITY_9, state));
            ReflectUtil.setField(ABILITY_10, context, ReflectUtil.getField(ABILITY_10, state));
            ReflectUtil.setField(ABILITY_11, context, ReflectUtil.getField(ABILITY_11, state));
            ReflectUtil.setField(ABILITY_12, context, ReflectUtil.getField(ABILITY_12, state));
            ReflectUtil.setField(ABILITY_13, context, ReflectUtil.getField(ABILITY_13, state));
            ReflectUtil.setField(ABILITY_14, context, ReflectUtil.getField(ABILITY_14, state));
            ReflectUtil.setField(ABILITY_15, context, ReflectUtil.getField(ABILITY_15, state));
            ReflectUtil.setField(ABILITY_16, context, ReflectUtil.getField(ABILITY_16, state));
            ReflectUtil.setField(ABILITY_17, context, ReflectUtil.getField(ABILITY_17, state));
            ReflectUtil.setField(ABILITY_18, context, ReflectUtil.getField(ABILITY_18, state));
            // The wrapper keeps the reader, the original state and the position, and is returned
            // in place of the state passed in.
            context.setContext(reader, state,pos);
            state = context;
        }
        return state;
    }
}
