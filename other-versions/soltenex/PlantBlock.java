/*
 * Defines a block with three PlantVariant values stored in a VARIANT property, where each variant
 * supplies the name suffix, sound and material the block reports for its state. The constructor
 * makes WHEAT the default state, and metadata maps to states and back through
 * PlantVariant.byMetadata and the meta field. isSupportedVariant narrows which metadata values
 * count as supported, and the block renders in the cutout layer and refuses rotation.
 */
package soltenex;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class PlantBlock extends BlockBase implements MetaBlock, VariantBlock, FilteredVariantBlock
{
	
    public static final PropertyEnum<PlantVariant> VARIANT = PropertyEnum.<PlantVariant>func_177709_a("variant", PlantVariant.class);

	public PlantBlock()
	{
		super(Material.field_151576_e);
		this.func_149711_c(1.0F);
		this.func_149752_b(1.0F);
		this.func_149672_a(SoundType.field_185851_d);
		this.setHarvestLevel("pickaxe", 0);
		// Sets WHEAT as the VARIANT of the container's base state; WHEAT is meta 0, the same value
		// byMetadata falls back to.
		this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(VARIANT, PlantVariant.WHEAT));
	};
	
	
	/**
	 * PALM (meta 1) is the only unsupported value; because out-of-range meta falls back to WHEAT,
	 * a meta such as 5 also counts as supported.
	 */
	@Override
	public boolean isSupportedVariant(int meta)
	{
		PlantVariant fx = PlantVariant.byMetadata(meta);
		
		if (fx == PlantVariant.WHEAT) return true;
		if (fx == PlantVariant.BAOBAB) return true;
		
		return false;
	}
	
	@Override
	public String getNamePrefix()
	{
		return "";
	}
	
	@Override
	public int getVariants()
	{
		return PlantVariant.values().length;
	}
	
    @Override
    public String getVariantName(int meta)
    {
        return PlantVariant.byMetadata(meta).suffix;
    }
    
    /**
     * Built from func_149739_a plus the variant suffix, so meta 2 appends "_baobab"; CrystalBlock
     * instead builds a fixed "tile.wild_" name from the variant name.
     */
    @Override
    public String getUnlocalizedName(int meta)
    {
        return this.func_149739_a() + this.getVariantName(meta);
    }
    
    @Override
    public int func_180651_a(IBlockState state)
    {
        return this.func_176201_c(state);
    }
    
    /**
     * Same fallback as CrystalBlock: a meta outside 0 to 2 yields a WHEAT state.
     */
    @Override
    public IBlockState func_176203_a(int meta)
    {
        return this.func_176223_P().func_177226_a(VARIANT, PlantVariant.byMetadata(meta));
    }

    @Override
    public int func_176201_c(IBlockState state)
    {
        return ((PlantVariant)state.func_177229_b(VARIANT)).meta;
    }
    
    protected BlockStateContainer func_180661_e()
    {
		return new BlockStateContainer(this, new IProperty[] {VARIANT});
    }
	
	@Override
	public boolean rotateBlock(World worldIn, BlockPos pos, EnumFacing axis)
    {
        return false;
    }
	
	@Override
	public SoundType getSoundType(IBlockState state, World world, BlockPos pos, Entity entity)
    {
        return ((PlantVariant)state.func_177229_b(VARIANT)).sound;
    }
	
	/**
	 * Material follows the variant; all three carry Material.field_151578_c, so the per-variant
	 * value matters only once one of them differs.
	 */
	@Override
	public Material func_149688_o(IBlockState state)
    {
        return ((PlantVariant)state.func_177229_b(VARIANT)).material;
    }
	
    /**
     * CUTOUT draws each texture pixel as either opaque or discarded, so transparent areas of the
     * plant textures show through.
     */
    public BlockRenderLayer func_180664_k()
    {
        return BlockRenderLayer.CUTOUT;
    }
	
	public static enum PlantVariant implements IStringSerializable
    {
		WHEAT(0, "wheat", "_wheat", SoundType.field_185850_c, Material.field_151578_c),
        PALM(1, "palm", "_palm", SoundType.field_185851_d, Material.field_151578_c),
        BAOBAB(2, "baobab", "_baobab", SoundType.field_185851_d, Material.field_151578_c);

        
        /**
         * Indexed by meta and filled by the static block below, so the meta values must stay
         * unique and within 0 to 2.
         */
        private static final PlantVariant[] metaLookup = new PlantVariant[values().length];
        public final int meta;
        public final String name;
        public final String suffix;
        public final SoundType sound;
        public final Material material;

        private PlantVariant(int meta, String name, String suffix, SoundType sound, Material material)
        {
            this.meta = meta;
            this.suffix = suffix;
            this.name = name;
            this.sound = sound;
            this.material = material;
        }

        public String func_176610_l()
        {
            return this.name;
        }

        /**
         * Clamps out-of-range input to 0, so an unknown meta returns WHEAT rather than throwing.
         */
        public static PlantVariant byMetadata(int meta)
        {
            if (meta < 0 || meta >= metaLookup.length)
            {
            	meta = 0;
            }
            return metaLookup[meta];
        }

        /**
         * Runs after metaLookup is allocated, storing each constant in slot fx.meta.
         */
        static
        {
            for (PlantVariant fx : values())
            {
                metaLookup[fx.meta] = fx;
            }
        }
    }
}
