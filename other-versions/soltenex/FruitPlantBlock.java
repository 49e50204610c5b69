/*
 * Defines one block whose TYPE property selects one of eleven fruit-plant stages, covering hanging
 * fruit, palm and baobab fruit cycles and a three-stage edible fungus. Each PlantType row holds
 * all per-stage data: next stage, growth odds, growth action, drops, support block and offset,
 * sound and material. On a server tick the block checks its support, rolls 1 in chance, runs the
 * stage's growth action and replaces itself with the next stage. Neighbour updates only re-check
 * support, and losing support drops the plant's items and clears the spot. The stored metadata,
 * item damage and PlantType.metadata are the same number, so the meta switches below key off the
 * same stage values.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class FruitPlantBlock extends ModBlock implements VariantProvider, Decorative, EdibleItem
{
    
    /**
     * Single property for the whole block; stored metadata is PlantType.metadata, which limits the
     * enum to the values 0 to 15 that block metadata can hold.
     */
    public static final PropertyEnum<PlantType> TYPE =
                 PropertyEnum.func_177709_a("type", PlantType.class);//$NON-NLS-1$
    
    /**
     * Hanging boxes reach the top of the cell; RAISED and LOW start higher, at 0.4 and 0.275, for
     * the baobab stages mapped to them in the selection box switch.
     */
    public static final AxisAlignedBB AABB_DEFAULT = new AxisAlignedBB(0.1D, 0.1D, 0.1D, 0.9D, 1.0D, 0.9D);
    public static final AxisAlignedBB AABB_RAISED  = new AxisAlignedBB(0.1D, 0.4D, 0.1D, 0.9D, 1.0D, 0.9D);
    public static final AxisAlignedBB AABB_LOW     = new AxisAlignedBB(0.1D, 0.275D, 0.1D, 0.9D, 1.0D, 0.9D);
    /**
     * Min and max corners are given reversed; AxisAlignedBB sorts each axis, so this is the
     * centred box 0.3125 to 0.6875, growing to 0.25, 0.5 and 0.625 high for fungus stages 5, 6 and
     * 7.
     */
    public static final AxisAlignedBB AABB_STEM_SHORT = new AxisAlignedBB(0.6875D, 0.0D, 0.6875D, 0.3125D, 0.25D , 0.3125D);
    public static final AxisAlignedBB AABB_STEM_MID   = new AxisAlignedBB(0.6875D, 0.0D, 0.6875D, 0.3125D, 0.5D  , 0.3125D);
    public static final AxisAlignedBB AABB_STEM_TALL  = new AxisAlignedBB(0.625D , 0.0D, 0.625D , 0.375D , 0.625D, 0.375D);

    public FruitPlantBlock()
    {
        super(Material.field_151585_k);
        initBlock();
        this.field_149789_z = true;
        func_149752_b(0.0f);
        func_149711_c(0.1f);
        func_149672_a(SoundType.field_185850_c);
        // APPLE is the default state, so the state built for metadata 0 and any out-of-range
        // metadata both land on it.
        func_180632_j(this.field_176227_L.func_177621_b()
                .func_177226_a(TYPE, PlantType.APPLE));
    }

    @Override
    public int getVariants()
    {
        // One variant per stage, indexed by metadata 0 to 10.
        return PlantType.values().length;
    }

    @Override
    public String getVariantName(int meta)
    {
        return PlantType.byMetadata(meta).textureSuffix;
    }

    @Override
    public String getVariantUnlocalizedName(int meta)
    {
        // Unlocalized block name with the stage suffix appended, e.g. the apple stage gets
        // "_apple" added.
        return func_149739_a() + getVariantName(meta);
    }

    @Override
    public int getHealAmount(ItemStack stack)
    {
        // Item damage equals stage metadata: fungus stage 6 heals 2, stage 7 heals 4, and every
        // other stage, stage 5 included, heals 1.
        switch(stack.func_77960_j())
        {
            case 6: return 2;
            case 7: return 4;
            default: return 1;
        }
    }

    @Override
    public float getSaturation(ItemStack stack)
    {
        return 0.7f;
    }
    
    @Override
    public void onEaten(ItemStack stack, World w, EntityPlayer ply)
    {
        // Only fungus stages 5 to 7 apply effects; later stages give longer durations, and stage 7
        // raises the second effect's amplifier to 1.
        switch(stack.func_77960_j())
        {
            case 5:
                ply.func_70690_d(new PotionEffect(MobEffects.field_76431_k, 100, 0));
                ply.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 100, 0));
                break;
            case 6:
                ply.func_70690_d(new PotionEffect(MobEffects.field_76431_k, 100, 0));
                ply.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 200, 0));
                break;
            case 7:
                ply.func_70690_d(new PotionEffect(MobEffects.field_76431_k, 200, 0));
                ply.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 200, 1));
                break;
            //no effect for other plants
        }
    }

    @Override
    public boolean allowsEatingWhenFull(ItemStack stack)
    {
        int i = stack.func_77960_j();
        // Exactly the three fungus stages, 5, 6 and 7, can be eaten on a full hunger bar.
        return i>=5 && i<=7;
    }

    @Override
    public int getEatDuration(ItemStack stack)
    {
        return 16;
    }
    
    @Override
    public int func_180651_a(IBlockState state)
    {
        // The dropped item's damage is the stage metadata, which getDrops and the support check
        // also rely on.
        return func_176201_c(state);
    }

    @Override
    public IBlockState func_176203_a(int meta)
    {
        // byMetadata maps bad metadata to APPLE, so this never throws on out-of-range values.
        return func_176223_P()
                .func_177226_a(TYPE, PlantType.byMetadata(meta));
    }

    @Override
    public int func_176201_c(IBlockState state)
    {
        return ((PlantType)state.func_177229_b(TYPE)).metadata;
    }

    @Override
    protected BlockStateContainer func_180661_e()
    {     
        return new BlockStateContainer(this, TYPE);
    }

    @Override
    public boolean func_176196_c(World world, BlockPos pos)
    {
        // Placement is always accepted; support is enforced later by the tick and neighbour-change
        // checks, which break an unsupported plant.
        return true;
    }
    
    //implement growth
    @Override
    public void func_180650_b(World w, BlockPos pos, 
                              IBlockState state, Random rand) 
    {
        // Growth runs server side only.
        if(WorldUtils.isClientSide(w)) return;
        if(!WorldUtils.isPositionProtected(w, pos))
            return;
        // Stage data comes from the stored metadata.
        PlantType type = PlantType.byMetadata(func_176201_c(state));
        // A plant without support has already been broken by checkSupport here, so the tick must
        // stop.
        if(!checkSupport(w, pos, state, type)) return;
        // Stops stages with no next stage and no odds, such as APPLE and MANGO (next -1, chance
        // 0), before nextInt would be called with 0.
        if(!type.hasNextType() && type.chance<=0) return;
        // One chance in type.chance per tick; e.g. PALM_TWO with chance 16 advances on about one
        // tick in sixteen.
        if(rand.nextInt(type.chance) != 0) return;
        // Computed before the switch because spreading places this same next state at the chosen
        // neighbour.
        IBlockState nxt_sta = func_176203_a(type.nextType);
        switch(type.growthType)
        {
            default:
            case 0://none
                break;
            case 1://drop the fruit as items
                // Fortune 24 passes through getDrops, so a fruit-bearing stage drops nextInt(25),
                // that is 0 to 24, of its fruit item, e.g. PALM_TWO drops fruit with damage 1 and
                // then returns to PALM.
                func_176226_b(w, pos, state, 24);
                break;
            case 2:
            {//spread to a random free neighbouring spot that has support
                // Reads and the spread write go through a cache built around the plant's position
                // with radius 4.
                AreaBlockCache chunkCache = new AreaBlockCache(w, pos, 4, false);
                List<BlockPos> list = new ArrayList<>();
                int x = pos.func_177958_n();
                int y = pos.func_177956_o();
                int z = pos.func_177952_p();
                BlockPos.MutableBlockPos mpos = new BlockPos.MutableBlockPos(0,0,0);
                IBlockState sta;
                // Visits the eight horizontal neighbours on the plant's own layer; the centre is
                // skipped.
                for(int dX=-1; dX<2; dX++)
                    for(int dZ=-1; dZ<2; dZ++)
                    {
                        if(dX==0 && dZ==0)
                            continue;
                        mpos.func_181079_c(x + dX, y, z + dZ);
                        sta = chunkCache.func_180495_p(mpos);
                        // A candidate cell must be air on the plant's layer.
                        if(!WorldUtils.isAir(sta))
                            continue;
                        // Then the cell supportOffset away vertically must hold the support block
                        // with matching metadata, the same rule checkSupport applies; for AGARIC_2
                        // this is the block directly below.
                        mpos.func_181079_c(x+dX,
                                         y+type.supportOffset,
                                         z+dZ);
                        sta = chunkCache.func_180495_p(mpos);
                        Block b = sta.func_177230_c();
                        if(b==type.supportBlock &&
                                type.supportMetadata==b.func_180651_a(sta))
                            list.add(new BlockPos(x+dX, y, z+dZ));
                    }
                // With no valid neighbour nothing spreads, but the plant below still advances to
                // its next stage.
                if(!list.isEmpty())
                    chunkCache.setBlockState(
                        list.get(RandomSource.rand
                                 .nextInt(list.size())),
                        nxt_sta, 2);
                break;
            }
        }
        // Every stage that passes the roll advances here, whatever its growth action; e.g.
        // AGARIC_2 spreads an AGARIC_0 and becomes AGARIC_0 itself.
        w.func_180501_a(pos, nxt_sta, 2);
    }

    @Override
    public void func_189540_a(IBlockState state, World w, BlockPos pos,
            Block block, BlockPos fromPos)
    {
        if(WorldUtils.isClientSide(w)) return;
        // Guards against being called for a state of another block.
        if(state.func_177230_c() != this) return;
        PlantType type = PlantType.byMetadata(func_176201_c(state));
        // The result is ignored; the only effect wanted is breaking a plant that lost its support.
        checkSupport(w, pos, state, type);
    }
    
    protected boolean checkSupport(World w, BlockPos pos, 
                                   IBlockState state, PlantType type)
    {
        // Positive offsets look above, as for the tree-fruit stages hanging at offset 1, and
        // negative ones look below, as for the fungus at -1.
        if(type.supportOffset != 0)//an offset of 0 means no support is required
        {
            IBlockState sta = w.func_180495_p(pos.func_177981_b(type.supportOffset));
            Block b = sta.func_177230_c();
            // Both the block and its metadata, as that block reports it through func_180651_a,
            // must match the stage's support data.
            if(b!=type.supportBlock ||
                    type.supportMetadata!=b.func_180651_a(sta))
            {
                breakPlant(w,pos,state);
                return false;
            }
        }
        return true;
    }

    public void breakPlant(World w, BlockPos pos, IBlockState state)
    {
        // Drops with fortune 0 first, then clears the position, so a fruit stage yields exactly
        // one fruit.
        func_176226_b(w, pos, state, 0);
        w.func_175698_g(pos);
    }
    
    @Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world,
            BlockPos pos, IBlockState state, int fortune)
    {
        Item item;
        PlantType type = PlantType.byMetadata(func_176201_c(state));
        // A fruit item wins; fungus stages have none and drop the block itself, and fortune is
        // zeroed so that is always one item.
        if(type.fruitItem!=null)
            item = type.fruitItem;
        else if(type.dropsBlock)
        {
            item = ModItems.toItem(this);
            fortune = 0;
        }
        else
            item = Items.field_190931_a;
        if(item != Items.field_190931_a)
            drops.add(new ItemStack(item,
                    fortune>0?RANDOM.nextInt(1+fortune):1,
                    type.itemMetadata));
    }

    @Override
    protected ItemStack func_180643_i(IBlockState state)
    {
        // Same item choice as getDrops, but always a single item, or an empty stack for stages
        // without one.
        Item item;
        PlantType type = PlantType.byMetadata(func_176201_c(state));
        if(type.fruitItem!=null)
            item = type.fruitItem;
        else if(type.dropsBlock)
            item = ModItems.toItem(this);
        else 
            return ItemStack.field_190927_a;
        return new ItemStack(item,1,type.itemMetadata);
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state,
            IBlockAccess source, BlockPos pos)
    {
        // Picks the selection box from the stage metadata: fungus stems for 5 to 7, RAISED and LOW
        // for baobab stages 8 and 9, and the full hanging box for the rest.
        switch(func_176201_c(state))
        {
            case 5: return AABB_STEM_SHORT;
            case 6: return AABB_STEM_MID;
            case 7: return AABB_STEM_TALL;
            case 8: return AABB_RAISED;
            case 9: return AABB_LOW;
            default: return AABB_DEFAULT;
        }
    }

    @Override
    public AxisAlignedBB func_180646_a(IBlockState blockState, 
            IBlockAccess world, BlockPos pos)
    {
        // The collision box is a field inherited from the base block rather than the per-stage
        // selection boxes.
        return field_185506_k;
    }
    
    @Override
    public boolean func_149662_c(IBlockState state)
    {
        //allow other faces of block to render
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state)
    {
        return false;
    }
    
    @Override
    public boolean func_176200_f(IBlockAccess world, BlockPos pos)
    {
        return false;
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess world,
            IBlockState state, BlockPos pos, EnumFacing face)
    {
        // No face presents a solid shape to neighbouring blocks.
        return BlockFaceShape.UNDEFINED;
    }
    
    @Override
    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k()
    {
        // Cutout layer draws the textures with hard transparent pixels.
        return BlockRenderLayer.CUTOUT;
    }
    
    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_176225_a(IBlockState blockState, 
            IBlockAccess blockAccess, BlockPos pos, EnumFacing side)
    {
        // Every side is drawn regardless of neighbours, since the plant never fills its cell.
        return true;
    }
    
    @Override
    public boolean rotateBlock(World world, BlockPos pos, EnumFacing axis)
    {
        // Rotation is refused; the stage state has no facing to change.
        return false;
    }
    
    @Override
    public SoundType getSoundType(IBlockState state, World world,
            BlockPos pos, Entity entity)
    {
        // Sound and material are both read per stage from TYPE, though every stage currently uses
        // the same values.
        return ((PlantType)state.func_177229_b(TYPE)).soundType;
    }

    @Override
    public Material func_149688_o(IBlockState state)
    {
        return ((PlantType)state.func_177229_b(TYPE)).material;
    }

    /**
     * Each constant lists metadata, registry name, texture suffix, next stage (-1 for none),
     * growth odds, growth action, fruit item, whether the block drops itself, item damage, support
     * block, support metadata, support offset, sound and material.
     */
    public enum PlantType implements IStringSerializable
    {
        APPLE   (0, "apple", "_apple",
                -1, 0,0, Items.field_151034_e, false, 0, BlockClassifier.PLANT_SUPPORT, 
                PlantTypeHolder.TreeType.APPLE.metadata, 1,
                SoundType.field_185850_c, Material.field_151585_k),
        MANGO   (1, "mango", "_mango",
                -1, 0,0,  ModItems.fruit, false, 0, BlockClassifier.PLANT_SUPPORT,
                PlantTypeHolder.TreeType.MANGO.metadata, 1,
                SoundType.field_185850_c, Material.field_151585_k),
        /**
         * Palm cycle 2 to 3 to 4 and back to 2, one chance in sixteen per tick, where only stage 4
         * drops fruit as it resets.
         */
        PALM(2, "palm_0", "_palm_0",
                3,    16,0, null, false, 0, BlockClassifier.PLANT_SUPPORT,
                PlantTypeHolder.TreeType.PALM.metadata, 1,
                SoundType.field_185850_c, Material.field_151585_k),
        PALM_ONE(3, "palm_1", "_palm_1",
                4,    16,0, null, false, 0, BlockClassifier.PLANT_SUPPORT,
                PlantTypeHolder.TreeType.PALM.metadata, 1,
                SoundType.field_185850_c, Material.field_151585_k),
        PALM_TWO(4, "palm_2",  "_palm_2",
                2,    16,1, ModItems.fruit, false, 1, BlockClassifier.PLANT_SUPPORT,
                PlantTypeHolder.TreeType.PALM.metadata, 1,
                SoundType.field_185850_c, Material.field_151585_k),
        /**
         * Fungus cycle 5 to 6 to 7 and back to 5, one chance in eight, where stage 7 spreads to a
         * neighbour; each stage drops itself with item damage equal to its own metadata.
         */
        AGARIC_0(5, "agaric_0", "_agaric_0",
                6,    8,0, null, true, 5, Blocks.field_150391_bh, 0,-1,
                SoundType.field_185850_c, Material.field_151585_k),
        AGARIC_1(6, "agaric_1", "_agaric_1",
                7,    8,0, null, true, 6, Blocks.field_150391_bh, 0,-1,
                SoundType.field_185850_c, Material.field_151585_k),
        AGARIC_2(7, "agaric_2", "_agaric_2",
                5,    8,2, null, true, 7, Blocks.field_150391_bh, 0,-1,
                SoundType.field_185850_c, Material.field_151585_k),
        /**
         * Baobab cycle 8 to 9 to 10 and back to 8, with odds of 32, 8 and 16; stage 10 drops fruit
         * with damage 2.
         */
        BAOBAB_0(8, "baobab_0", "_baobab_0",
                9,    32,0, null, false, 0, BlockClassifier.PLANT_SUPPORT,
                PlantTypeHolder.TreeType.BAOBAB_0.metadata, 1,
                SoundType.field_185850_c, Material.field_151585_k),
        BAOBAB_1(9, "baobab_1", "_baobab_1",
                10,    8,0, null, false, 0,BlockClassifier.PLANT_SUPPORT,
                PlantTypeHolder.TreeType.BAOBAB_0.metadata, 1,
                SoundType.field_185850_c, Material.field_151585_k),
        BAOBAB_2(10,  "baobab_2", "_baobab_2",
                8,   16,1, ModItems.fruit, false, 2, BlockClassifier.PLANT_SUPPORT,
                PlantTypeHolder.TreeType.BAOBAB_0.metadata, 1,
                SoundType.field_185850_c, Material.field_151585_k);
        
        /**
         * Filled by the static block below; it needs every metadata value from 0 to length-1 used
         * exactly once, or a gap would be left null.
         */
        private static final PlantType[] META_LOOKUP =
                new PlantType[PlantType.values().length];
        
        public final int metadata;
        public final String registryName;
        public final String textureSuffix;
        public final int nextType;
        public final int chance;
        /**
         * growthType values outside 0 to 2 fall to the default branch in the tick switch and only
         * advance the stage.
         */
        public final int growthType;//0=none, 1=drop items, 2=spread to a neighbour
        public final Item fruitItem;
        public final boolean dropsBlock;
        public final int itemMetadata;
        public final Block supportBlock;
        public final int supportMetadata;            
        public final int supportOffset; // -, below,+,above
        public final SoundType soundType;
        public final Material material;
        
        static
        {
            for(PlantType e : values())
                META_LOOKUP[e.metadata] = e;
        }
        private PlantType(int metadata, String regName, String texSuf,
                          int next, int chance, int growth,
                          Item fruit, boolean dropsBlock, int itemMetadata,
                          Block supportBlock, int supportMetadata, int supportOff,
                          SoundType soundType, Material materialType)
        {
            this.metadata = metadata;
            this.registryName = regName;
            this.textureSuffix = texSuf;
            this.nextType = next;
            this.chance = chance;
            this.growthType=growth;
            this.fruitItem = fruit;
            this.dropsBlock = dropsBlock;
            this.itemMetadata = itemMetadata;
            this.supportBlock = supportBlock;
            this.supportMetadata = supportMetadata;
            this.supportOffset = supportOff;
            this.soundType = soundType;
            this.material = materialType;
        }
        /**
         * A next stage of -1 means the stage never advances on its own.
         */
        public boolean hasNextType()
        {
            return nextType >= 0;
        }
        public static PlantType byMetadata(int i)
        {
            // Values outside the table fall back to APPLE at index 0 instead of throwing.
            if(i<0 || i>=META_LOOKUP.length)
                i = 0;
            return META_LOOKUP[i];
        }
        @Override
        public String func_176610_l()
        {
            // The registry name is the value name of the TYPE property in block state names.
            return registryName;
        }
    }
}
