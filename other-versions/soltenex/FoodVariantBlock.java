/*
 * A block whose single variant property picks one of sixteen food kinds. Metadata, sound and
 * material all come from the chosen FoodVariant. The enum's meta number is the link between a
 * stored metadata value and a block state: byMetadata looks it up in a table that the enum's
 * static block fills, and func_176201_c reads it back from a state. The suffix tables and the
 * plant check also go through byMetadata, so any bad metadata value is treated as FLOUR
 * everywhere.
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

public class FoodVariantBlock extends ModBlock implements VariantProvider, Decorative, BeaconBase
{
	/**
	 * The only state property. Each value is named by its variant's name string.
	 */
	public static final PropertyEnum<FoodVariant> VARIANT = PropertyEnum.<FoodVariant>func_177709_a("variant", FoodVariant.class);
	public FoodVariantBlock()
	{
		super(Material.field_151576_e);
		func_149711_c(1.0F);
		func_149752_b(1.0F);
		func_149672_a(SoundType.field_185851_d);
		setHarvestLevel("pickaxe", 0);
		// The default state is FLOUR, the variant at meta 0, which is also what bad metadata falls
		// back to.
		func_180632_j(field_176227_L.func_177621_b().func_177226_a(VARIANT, FoodVariant.FLOUR));
	}
	
	@Override
	public boolean isPlantVariant(int i)
	{
		// Only REEDS, POTATO and CARROT count as plants. An out-of-range i becomes FLOUR, so it
		// returns false.
		FoodVariant t = FoodVariant.byMetadata(i);
		if(t==FoodVariant.REEDS) return true;
		else if(t==FoodVariant.POTATO) return true;
		else if(t==FoodVariant.CARROT) return true;
		else return false;
	}

	@Override
	public String getVariantPrefix()
	{
		return "";
	}

	@Override
	public int getVariants()
	{
		// There are sixteen entries, so valid metadata runs from 0 to 15.
		return FoodVariant.values().length;
	}
	
	public static enum FoodVariant implements IStringSerializable
	{
		FLOUR				(0,  "flour",				"_flour",				SoundType.field_185855_h,	Material.field_151578_c),
		COOKIE				(1,  "cookie",				"_cookie",				SoundType.field_185851_d,	Material.field_151578_c),
		MUSCOVADO			(2,  "muscovado",			"_muscovado",			SoundType.field_185855_h,	Material.field_151578_c),
		SUGAR				(3,  "sugar",				"_sugar",				SoundType.field_185855_h,	Material.field_151578_c),
		CHOCOLATE_DARK		(4,  "chocolate_dark",		"_chocolate_dark",		SoundType.field_185852_e,	Material.field_151578_c),
		CHOCOLATE_WHITE		(5,  "chocolate_white",		"_chocolate_white",		SoundType.field_185852_e,	Material.field_151578_c),
		CHOCOLATE			(6,  "chocolate",			"_chocolate",			SoundType.field_185852_e,	Material.field_151578_c),
		SEEDS_SPICE			(7,  "seeds_spice",			"_seeds_spice",			SoundType.field_185850_c,	Material.field_151578_c),
		RICE				(8,  "rice",				"_rice",				SoundType.field_185850_c,	Material.field_151578_c),
		ONION				(9,  "onion",				"_onion",				SoundType.field_185850_c,	Material.field_151578_c),
		TURMERIC			(10, "turmeric",			"_turmeric",			SoundType.field_185850_c,	Material.field_151578_c),
		POTATO				(11, "potato",				"_potato",				SoundType.field_185851_d,	Material.field_151578_c),
		CARROT				(12, "carrot",				"_carrot",				SoundType.field_185851_d,	Material.field_151578_c),
		REEDS				(13, "reeds",				"_reeds",				SoundType.field_185850_c,	Material.field_151578_c),
		APPLE				(14, "apple",				"_apple",				SoundType.field_185851_d,	Material.field_151578_c),
		MANGO				(15, "mango",				"_mango",				SoundType.field_185851_d,	Material.field_151578_c);
		
		/**
		 * Indexed by meta. This needs every meta to be unique and within 0 to length-1: a
		 * duplicate would overwrite an entry, and a larger value would throw when the class loads.
		 */
		private static final FoodVariant[] VARIANTS_BY_META = new FoodVariant[values().length];
		
		public final int meta;
		public final String name;
		public final String suffix;
		public final SoundType sound;
		public final Material material;
		
		FoodVariant(int meta, String name, String suffix, SoundType sound, Material mat)
		{
			this.meta = meta;
			this.suffix = suffix;
			this.name = name;
			this.sound = sound;
			this.material = mat;
		}
		
		
		public String func_176610_l()
		{
			return name;
		}
		
		
		/**
		 * Runs after all constants exist, filling the table so that VARIANTS_BY_META[e.meta] == e.
		 */
		static
		{
			for(FoodVariant e : FoodVariant.values())
			{
				VARIANTS_BY_META[e.meta] = e;
			}
		}
		
		public String getSuffix()
		{
			return suffix;
		}
		
		// Out-of-range metadata falls back to the first variant
		public static FoodVariant byMetadata(int meta)
		{
			if(meta < 0 || meta >= VARIANTS_BY_META.length)
			{
				meta = 0;
			}
			return VARIANTS_BY_META[meta];
		}
	}
	

	
	@Override
	public String getVariantSuffix(int meta)
	{
		// For example, meta 4 gives "_chocolate_dark", and meta 99 gives "_flour".
		return FoodVariant.byMetadata(meta).suffix;
	}

	@Override
	public String getVariantUnlocalizedName(int meta)
	{
		// Builds the block's own unlocalized name followed by the variant suffix.
		return func_149739_a() + getVariantSuffix(meta);
	}
	

	@Override
	public int func_180651_a(IBlockState state)
	{
		// Reuses func_176201_c, so this value equals the variant's meta.
		return func_176201_c(state);
	}
	
	@Override
	public IBlockState func_176203_a(int meta)
	{
		// Metadata to state. Bad metadata yields the FLOUR state.
		return func_176223_P().func_177226_a(VARIANT, FoodVariant.byMetadata(meta));
	}

	@Override
	public int func_176201_c(IBlockState state)
	{
		// State to metadata, the inverse of func_176203_a for metas 0 to 15.
		return ((FoodVariant)state.func_177229_b(VARIANT)).meta;
	}
	
	@Override
	protected BlockStateContainer func_180661_e()
	{	
		// VARIANT must be registered here, or setting it on a state with func_177226_a fails.
		return new BlockStateContainer(this, new IProperty[] {VARIANT});
	}

	public boolean rotateBlock(World world, BlockPos pos, EnumFacing axis)
	{
		// Always reports no rotation, so rotate requests leave the block unchanged.
		return false;
	}
	

	@Override
	public SoundType getSoundType(IBlockState state, World world, BlockPos pos, Entity entity)
	{
		// The sound depends on the variant, not on the sound set in the constructor.
		return ((FoodVariant)state.func_177229_b(VARIANT)).sound;
	}
	
	@Override
	public Material func_149688_o(IBlockState state)
	{
		// The material per state overrides the one passed to the constructor.
		return ((FoodVariant)state.func_177229_b(VARIANT)).material;
	}
	
	@Override
	public BlockRenderLayer func_180664_k()
	{
		// Rendered in the CUTOUT layer.
		return BlockRenderLayer.CUTOUT;
	}
}
