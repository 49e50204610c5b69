/*
 * Defines a block whose single VARIANT property holds one of ten CrystalVariant values, each
 * carrying a metadata number, a name, a name suffix and a sound. Metadata and state convert both
 * ways through CrystalVariant.byMetadata and the variant's meta field, and func_180651_a returns
 * that same number, so names, sounds and conversions all key off the one enum. The block reports
 * itself as not an opaque cube and refuses rotation.
 */
package soltenex;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

@SuppressWarnings({"rawtypes"})
public class CrystalBlock extends BlockBase implements MetaBlock, VariantBlock, ExpDropProvider
{
    // Only property in the container built by func_180661_e; its values are the CrystalVariant
    // constants, so each state of this block corresponds to exactly one variant.
    public static final PropertyEnum<CrystalVariant> VARIANT = PropertyEnum.<CrystalVariant>func_177709_a("variant", CrystalVariant.class);
    
    @Override
	public boolean isOpaqueCube()
	{
		return false;
	}

	// Passes Material.field_151576_e to BlockBase and sets a pickaxe harvest level of 1; the two
	// 5.0F calls apply to every variant alike.
	public CrystalBlock()
    {
		super(Material.field_151576_e);
	    this.func_149711_c(5.0F);
	    this.func_149752_b(5.0F);
	    this.setHarvestLevel("pickaxe", 1);
    };
	
	@Override
	public int getVariants()
	{
		return CrystalVariant.values().length;
	}

	@Override
	public String getVariantName(int meta)
	{		
		return CrystalVariant.byMetadata(meta).suffix;
	}

	// Unlike getVariantName this uses the variant's name, not its suffix: meta 7 gives BRICK_E and
	// "tile.wild_brick_e", while an out-of-range meta such as 12 falls back to CRYSTAL and gives
	// "tile.wild_crystal_block".
	@Override
	public String getUnlocalizedName(int meta)
	{		
		return "tile.wild_" + CrystalVariant.byMetadata(meta).name;
	}

	// Returns the same number as func_176201_c, the variant's meta, so both paths agree for every
	// state.
	@Override
	public int func_180651_a(IBlockState state)
	{
		return this.func_176201_c(state);
	}
	
	// Out-of-range meta does not throw: byMetadata maps it to 0, so meta 10 or -1 yields a CRYSTAL
	// state.
	@Override
	public IBlockState func_176203_a(int meta)
	{
		return this.func_176223_P().func_177226_a(VARIANT, CrystalVariant.byMetadata(meta));
	}
	
	// Inverse of func_176203_a for in-range values: the BRICK_A state gives 3, and feeding 3 back
	// gives BRICK_A again.
	@Override
	public int func_176201_c(IBlockState state)
	{
		return ((CrystalVariant)state.func_177229_b(VARIANT)).meta;
	}
	
	@Override
    protected BlockStateContainer func_180661_e()
    {
		return new BlockStateContainer(this, new IProperty[] {VARIANT});
    }

	@Override
	public boolean rotateBlock(World worldIn, BlockPos pos, EnumFacing axis)
    {
        return false;
    }
	
	// Sound comes from the variant rather than the block, so CRYSTAL uses SoundType.field_185852_e
	// while the other nine share SoundType.field_185851_d.
	@Override
	public SoundType getSoundType(IBlockState state, World world, BlockPos pos, Entity entity)
    {
        return ((CrystalVariant)state.func_177229_b(VARIANT)).sound;
    }
	
	
	
	public static enum CrystalVariant implements IStringSerializable
    {
		CRYSTAL(0, "crystal_block", "_crystal", SoundType.field_185852_e),
        STONE(1, "stone", "_stone", SoundType.field_185851_d),
        STONE_SMOOTH(2, "stone_smooth", "_stone_smooth", SoundType.field_185851_d),
        BRICK_A(3, "brick_a", "_brick_a", SoundType.field_185851_d),
        BRICK_B(4, "brick_b", "_brick_b", SoundType.field_185851_d),
        BRICK_C(5, "brick_c", "_brick_c", SoundType.field_185851_d),
        BRICK_D(6, "brick_d", "_brick_d", SoundType.field_185851_d),
        BRICK_E(7, "brick_e", "_brick_e", SoundType.field_185851_d),
        BRICK_MARK_A(8, "brick_mark_a", "_brick_mark_a", SoundType.field_185851_d),
        BRICK_MARK_B(9, "brick_mark_b", "_brick_mark_b", SoundType.field_185851_d),;
        
        /**
         * Indexed by meta and sized to the number of constants, so the meta values 0 to 9 must
         * stay unique and contiguous, or a slot is left null, overwritten, or out of bounds during
         * class initialization.
         */
        private static final CrystalVariant[] metaLookup = new CrystalVariant[values().length];
        private final int meta;
        public final String name;
        public final String suffix;
        public final SoundType sound;
        
        private CrystalVariant(final int meta, final String name, final String suffix, final SoundType sound)
        {
            this.meta = meta;
            this.name = name;
            this.suffix = suffix;
            this.sound = sound;
        }
        
        @Override
		public String func_176610_l()
        {
            return this.name;
        }
        
        /**
         * Any meta below 0 or at least the array length is replaced by 0, so callers get the
         * CRYSTAL fallback instead of an exception.
         */
        public static CrystalVariant byMetadata(int meta)
        {
            if (meta < 0 || meta >= CrystalVariant.metaLookup.length) meta = 0;
            return CrystalVariant.metaLookup[meta];
        }
        
        /**
         * Runs after the constants and metaLookup are initialized, because static initializers
         * execute in declaration order; it stores each constant at its own meta index.
         */
        static
        {
            for (final CrystalVariant fx : values())
            {
                CrystalVariant.metaLookup[fx.meta] = fx;
            }
        }
    }
}
