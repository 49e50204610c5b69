/*
 * Registers crop variants that share one block class, with one block and item pair per CropType,
 * and decides their render layer, shape, sound, where they may be placed and what they drop. The
 * first getItem or getBlock call for an index builds a new MultiCropBlock with its BlockItem,
 * names both from the registry prefix plus the variant suffix, and caches the pair in static
 * arrays that every instance shares. The getMetadata lookups search those arrays to map a block or
 * item back to its index. Drops run through getSeedDrop, which picks a seed item from another crop
 * block by this block's own index.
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
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootParameters;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Multiple crops in one block.
 */
public class MultiCropBlock extends VariantBlockBase 
                                      implements IVariantBlock, Updatable {
    
    /**
     * Both arrays are static and sized to the number of CropType constants, so the instance that
     * registers the variants and the blocks it creates all read the same cache; index i always
     * pairs blocks[i] with items[i].
     */
    private static Block[] blocks = new Block[CropType.values().length];
    private static Item[ ] items =  new Item [CropType.values().length];
    
    @Override
    @OnlyIn(Dist.CLIENT)
    public void update() {

        if (FakePlayerHub.clientSide) {
            // Only runs when FakePlayerHub.clientSide is set; getBlock builds any variant not yet
            // created, so this also forces creation of every block.
            for (int i=0; i<getVariants(); i++) {
                RenderTypeLookup.setRenderLayer( getBlock(i), RenderType.func_228643_e_() );
            }
        }
    }
    
    /**
     * The same property chain is used for every variant; meta does not change the result.
     */
    public AbstractBlock.Properties createProperties(int meta) {
        return BlockTypes.properties()
            .func_200942_a()
            .harvestLevel( 0 )
            .func_200946_b()
            ;
    }
    
    @Override
    public int getVariants() {
        return CropType.values().length;
    }

    @Override
    public Item getItem(int i) {
        // Lazy creation: the first call for index i builds the block and item, later calls return
        // the cached item; an index outside 0..2 throws rather than returning null.
        if (items[i]==null) {
            Block block = new MultiCropBlock( createProperties( i ) );
            BlockItem item = BlockTypes.blockItem( block );
            // With the suffixes below, the names come out as prefix + "_wheat", "_onion" or
            // "_turmeric".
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
        // Called for its side effect, so blocks[i] is filled before it is read; without it an
        // unregistered index would return null.
        getItem(i);
        return blocks[i];
    }

    @Override
    public int getMetadata(Item item) {

        // Compares by identity against the cache, so only the exact Item instances made by getItem
        // match; anything else, including a variant not yet built, gives -1.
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
        return CropType.fromId(i).suffix;
    }

    /**
     * Ids must run 0..n-1 with no gaps or repeats, because BY_ID is indexed by id and sized to the
     * number of constants.
     */
    public static enum CropType {
        WHEAT(  0, "_wheat",   SoundType.field_185850_c, Material.field_151585_k, MaterialColor.field_151673_t   ),
        ONION(  1, "_onion",   SoundType.field_185850_c, Material.field_151585_k, MaterialColor.field_151658_d ),
        TURMERIC(2,"_turmeric",SoundType.field_185850_c, Material.field_151585_k, MaterialColor.field_151676_q );

        public final int id;
        public final String suffix;
        public final SoundType sound;
        public final Material material;
        public final MaterialColor mapColor;

        
        /**
         * Filled once in the static block; a duplicate id would overwrite one entry and leave
         * another slot null.
         */
        private static final CropType[] BY_ID = new CropType[CropType.values().length];
        static {
            for(CropType e: CropType.values())
                BY_ID[e.id] = e;
        }
        
        private CropType(int id, String suffix, SoundType sound, Material material, MaterialColor mapColor) {
            this.id = id;
            this.suffix = suffix;
            this.sound = sound;
            this.material = material;
            this.mapColor = mapColor;
        }

        public static CropType fromId(int i) {
            // Out-of-range ids fall back to index 0, so fromId(-1) and fromId(7) both return WHEAT
            // rather than failing.
            if (i<0 || i>=BY_ID.length)
                i = 0;
            return BY_ID[i];
        }
    }

    
    public MultiCropBlock() {
        super(BlockTypes.properties());
    }
    
    public MultiCropBlock(Properties p) {
        super(p);
    }

    public boolean isSolid() {
        return false;
    }
    
    /**
     * Built once and returned for every state and position.
     */
    private static final VoxelShape blockShape = VoxelShapes.func_197873_a( 0.09, 0, 0.09, 0.89, 0.8, 0.89);
    
    public VoxelShape func_220053_a(BlockState state, IBlockReader w,
            BlockPos pos, ISelectionContext context) {        
        return blockShape;
    }
    
    /**
     * Ignores its arguments and always returns the shared BlockTypes.FULL_SHAPE.
     */
    public VoxelShape func_220071_b(BlockState state, IBlockReader w, BlockPos pos, 
            ISelectionContext cxt)
    {
        return BlockTypes.FULL_SHAPE;
    };
    
    public boolean func_196253_a(BlockState state, BlockItemUseContext context) {
        // Always replaceable by a placed block.
        return true;
    }
    
    @Override
    public SoundType getSoundType(BlockState state, IWorldReader world, BlockPos pos, Entity ety) {
        
        // getMetadata(this) finds this block in the static cache; if it is not there the -1 is
        // turned into WHEAT by fromId, so a missing entry still gets a sound.
        CropType cropType = CropType.fromId( getMetadata(this) );
        return cropType.sound;
    }
    
    public boolean func_196260_a(BlockState sta, IWorldReader w, BlockPos pos) {
        // Checks the state at the position given by func_177977_b, not at pos itself.
        pos = pos.func_177977_b();
        return isGroundValid( w.func_180495_p(pos), w, pos );
    }
    
    protected boolean isGroundValid(BlockState sta, IBlockReader w, BlockPos pos) {
        
        // Only blocks that BlockTypes.isFarmland accepts count as valid ground; subclasses can
        // override this test.
        return BlockTypes.isFarmland( sta.func_177230_c() );
    }
    
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder loot) {
        List<ItemStack> list = new ArrayList<ItemStack>();
        
        // Without this loot parameter the method returns an empty list.
        ItemStack stack = (ItemStack)loot.func_216019_b(LootParameters.field_216289_i);

        if (stack != null) {
            // getSeedDrop returns null three times in four, so most breaks drop nothing.
            Item item = getSeedDrop(0);

            if (item != null) {
                // Fortune adds extra drops; silk touch without fortune yields -1 (no bonus).
                int fortune = EnchantmentHelper.func_77506_a( Enchantments.field_185308_t, stack);
                if (fortune<=0) {
                    fortune = EnchantmentHelper.func_77506_a( Enchantments.field_185306_r, stack) > 0 ? -1 : 0;
                }
                
                // Base drop count is one; a bonus of 0..fortune-1 is added only for non-block
                // items, so fortune 3 gives 1 to 3 items and silk touch (-1) or no enchantment
                // gives exactly one.
                int ft = 1;
                if (!(item instanceof BlockItem) && fortune>0) {
                    ft += RandomHolder.rand.nextInt(fortune);
                }
                
                for (int i=ft; i>0; i--) {
                    ItemStack drop = new ItemStack(item);
                    list.add( drop );
                }
            }
        }

        return list;
    }
    
    public Item getSeedDrop(int fortune) {

        // Drops a seed with a chance of one in four.
        if (RandomHolder.rand.nextInt( 4 ) != 0)
            return null;
        
        // The seed comes from item 0 of another crop block chosen by this block's index; an index
        // outside 0..2, including -1, returns null and the caller drops nothing.
        switch (getMetadata(this))
        {
            case 0: return ((WheatCropBlock)BlockTypes.WHEAT).getItem(0);
            case 1: return ((VariantBlock3)BlockTypes.ONION).getItem(0);
            case 2: return ((TurmericCropBlock)BlockTypes.TURMERIC).getItem(0);
        }

        return null;
    }

}
