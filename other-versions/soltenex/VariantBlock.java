/*
 * A single-variant block whose block and item are built lazily on first request and kept in static
 * arrays. getBlock goes through getItem so both arrays get filled. getVariant maps a stack's item
 * back to an index, and the loot method drops variant 0's item in a randomised count.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class VariantBlock extends BaseVariantBlock implements VariantProvider, BlockHolder {
    /**
     * These arrays are static with length 1, matching getVariants, so every VariantBlock instance
     * shares the same entries. The first getItem call from any instance fills them.
     */
    private static Block[] blocks = new Block[1];
    private static Item[] items = new Item[1];

    @OnlyIn(value = Dist.CLIENT)
    @Override
    public void registerRenderLayers() {
        // The loop calls getBlock, which can create and register the block if nothing has
        // requested it yet.
        if(ClientConfig.useRenderLayers) {
            for(int i = 0; i < getVariants(); i++)
                ItemBlockRenderTypes.setRenderLayer(getBlock(i), RenderType.m_110463_());
        }
    }
    
    public BlockBehaviour.Properties createBlockProperties(int var) {
        return BlockTagHelper.createProperties(MapColor.f_283761_)
            .m_60910_()
            .m_60977_()
            .m_60966_()
            .m_60918_(SoundType.f_56758_);
    }

    @Override
    public int getVariants() {
        return 1;
    }

    @Override
    public Item getItem(int index) {
        // Lazily creates and registers the block and its item on first access
        if(items[index] == null && blocks[index] == null) {
            // The suffix is empty here, so the location is just this instance's path. The block
            // and its item are both registered under this same location.
            ResourceLocation rl = EntityHelper.getOrCreateLocation(EntityHelper.getPathOf(this)
                + getVariantSuffix(index));

            // The object stored and registered is a fresh VariantBlock built from
            // createBlockProperties, not this instance.
            VariantBlock item = new VariantBlock(createBlockProperties(index));

            EntityHelper.registerEntry(item, rl);
            blocks[index] = item;

            BlockItem blockItem = BlockTagHelper.createBlockItem(item);

            // If createBlockItem returns null, blocks is filled but items stays null. The
            // both-null check above is then false, so later calls return null without trying
            // again.
            if(blockItem != null) {
                EntityHelper.registerEntry(blockItem, rl);
                items[index] = blockItem;
            }
        }

        return items[index];
    }

    @Override
    public Block getBlock(int index) {
        // Called only for its side effect, so the block exists before it is read from the array.
        getItem(index);
        return blocks[index];
    }

    @Override
    public int getVariant(ItemStack stack) {
        Item item = stack.m_41720_();

        // Returns -1 when the stack's item matches none of the stored items.
        for(int i = 0; i < this.getVariants(); i++) {
            if(item == items[i])
                return i;
        }
        return -1;
    }

    @Override
    public String getVariantSuffix(int index) {
        return "";
    }

    public VariantBlock() {
        super(BlockTagHelper.createProperties());
    }

    public VariantBlock(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {}

    protected ItemLike m_6404_() {
        // Asking for the drop item can itself trigger the lazy creation in getItem.
        return getItem(0);
    }
    
    public List<ItemStack> m_49635_(BlockState blockState, LootParams.Builder params)
    {
        List<ItemStack> ret = new ArrayList<ItemStack>();
        ItemStack tool = params.m_287159_(LootContextParams.f_81463_);
        boolean isSilk = m_52307_(blockState);
        // count is 1 plus nextInt(extraRange), which yields 0 to extraRange - 1. For example, when
        // m_52307_ is true and the tool has an f_44987_ level of 2, extraRange is 5 and count
        // ranges from 1 to 5.
        int extraRange = isSilk ? 3 : 0;
        int count = 1;

        if(isSilk && tool != null && tool.m_41782_())
            extraRange += EnchantmentHelper.m_44843_(Enchantments.f_44987_, tool);

        if(extraRange > 0)
            count += RandomHolder.rand.nextInt(extraRange);

        ItemLike itemL = m_6404_();

        // If getItem returned null, the instanceof test fails and an empty list is returned.
        if(itemL instanceof Item) {
            ItemStack stack = new ItemStack((Item) itemL);
            stack.m_41764_(count);
            ret.add(stack);
        }

        return ret;
    }
}
