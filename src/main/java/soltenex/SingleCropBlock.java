/*
 * Defines a crop block with a single variant, built lazily and cached in static one-slot arrays
 * the same way as the multi-variant crops. getItem builds the block and item pair on first use,
 * getBlock and func_199772_f route through it, and update assigns the client render layer. The
 * variant name is empty, so the registry name is only the prefix. Drops are one stack of the
 * cached item whose count depends on func_185525_y and the tool's enchantment level.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.entity.Entity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootParameters;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class SingleCropBlock extends CustomCropBlock 
                             implements IVariantBlock, Updatable {
    
    /**
     * One slot each, shared by every instance, so the block created in getItem and the instance
     * that created it see the same pair.
     */
    private static Block[] blocks = new Block[1];
    private static Item[ ] items =  new Item [1];
    
    @Override
    @OnlyIn(Dist.CLIENT)
    public void update() {

        if (FakePlayerHub.clientSide) {
            for (int i=0; i<getVariants(); i++) {
                RenderTypeLookup.setRenderLayer(getBlock(i), RenderType.func_228643_e_());
            }
        }
    }
    
    public AbstractBlock.Properties createProperties(int meta) {
        return BlockTypes.properties( Material.field_151585_k, MaterialColor.field_151658_d )
            .func_200942_a()
            .func_200944_c()
            .func_200946_b()
            .func_200947_a( SoundType.field_222472_s )
            ;
    }
    
    @Override
    public int getVariants() {
        return 1;
    }

    @Override
    public Item getItem(int i) {
        if (items[i]==null) {
            Block block = new SingleCropBlock( createProperties( i ) );
            BlockItem item = BlockTypes.blockItem( block );
            String name = EntityHelper.getPath(this) + getVariantName(i);
            item.setRegistryName( name );
            block.setRegistryName( name );
            items [i] = item;
            blocks[i] = block;
        }
        return items[i];
    }

    @Override
    public Block getBlock(int i) {
        getItem(i);
        return blocks[i];
    }

    @Override
    public int getMetadata(ItemStack s) {
        // Matches the stack's item by identity against the cached item; any other item gives -1.
        Item item = s.func_77973_b();
        for (int i=0; i<getVariants(); i++)
            if (item == items[i])
                return i;
        return -1;
    }

    @Override
    public int getMetadata(Block b) {
        
        for (int i=0; i<getVariants(); i++)
            if (b == blocks[i])
                return i;
        return -1;
    }

    @Override
    public String getVariantName(int i) {
        // An empty suffix means the block and item are registered under the bare prefix.
        return "";
    }
        
    
    public SingleCropBlock() {
        super(BlockTypes.properties());
    }
    
    public SingleCropBlock(Properties p) {
        super(p);
    }
    
    /**
     * Overridden with an empty body so the parent's handling of entities at this position never
     * runs.
     */
    @Override
    public void func_196262_a(BlockState sta, World world, BlockPos pos, Entity ety) {
        // Entities touching the crop are not affected.
    }
    
    protected IItemProvider func_199772_f() {
        // Also forces the lazy creation of the block and item if nothing else has yet.
        return getItem(0);
    }
    
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder loot) {
        List<ItemStack> list = new ArrayList<ItemStack>();
        
        ItemStack stack = (ItemStack)loot.func_216019_b(LootParameters.field_216289_i);

        {
            // A fully grown crop gives a base bonus, raised by fortune on an enchanted tool.
            boolean max = func_185525_y(state);

            // Example: with func_185525_y true and a level-2 enchantment, fortune becomes 5 and ft
            // is 1 plus nextInt(5), so 1 to 5; when it is false fortune stays 0 and exactly one
            // item drops.
            int fortune = !max ? 0 : 3;
            int ft = 1;
            // The enchantment level is read only when the stack is non-null and func_77942_o is
            // true, so a missing tool still gets the base bonus.
            if (max && stack!=null && stack.func_77942_o())
                fortune += EnchantmentHelper.func_77506_a( Enchantments.field_185308_t, stack);

            if (fortune > 0)
                ft += RandomHolder.rand.nextInt( fortune );

            IItemProvider iip = func_199772_f();
            // getItem returns an Item here, so the check only filters out a subclass that returns
            // some other provider; in that case the list stays empty.
            if (iip instanceof Item) {
                ItemStack drop = new ItemStack((Item)iip);
                drop.func_190920_e( ft );
                list.add( drop );
            }
        }

        return list;
    }
    
}
