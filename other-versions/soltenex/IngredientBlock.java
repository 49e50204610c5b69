/*
 * Defines one block with sixteen variants stored in the VARIANT enum property, each backed by an
 * IngredientType constant. The type carries a metadata number, a registry name, a name suffix, a
 * sound and a material. Conversions in both directions go through IngredientType: byMetadata turns
 * a number into a type, and the meta field turns a type back into a number. Per-state sound and
 * material are read from the state's variant. The variant-name methods build names and translation
 * keys from each type's suffix, and isPlantable marks three of the types.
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

public class IngredientBlock extends BlockBase
		implements IVariantNames, IPlantableVariants, IMetaBlock {
	/**
	 * The enum's func_176610_l values, which are the registry names, are the strings this property
	 * holds.
	 */
	public static final PropertyEnum<IngredientType> VARIANT = PropertyEnum.func_177709_a("variant",
			IngredientType.class);

	public IngredientBlock() {
		super(net.minecraft.block.material.Material.field_151576_e);
		this.func_149711_c(1.0F);
		this.func_149752_b(1.0F);
		this.func_149672_a(SoundType.field_185851_d);
		this.setHarvestLevel("pickaxe", 0);
		// The block starts in the FLOUR variant, which is also what byMetadata falls back to.
		this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(VARIANT, IngredientType.FLOUR));
	}

	@Override
	public boolean isPlantable(int metadata) {
		IngredientBlock.IngredientType type = IngredientBlock.IngredientType.byMetadata(metadata);
		if (type == IngredientBlock.IngredientType.REEDS) {
			return true;
		} else if (type == IngredientBlock.IngredientType.POTATO) {
			return true;
		} else if (type == IngredientBlock.IngredientType.CARROT) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String getVariantSuffix() {
		// An empty suffix, while each variant's own suffix already starts with an underscore.
		return "";
	}

	@Override
	public int getVariants() {
		// Sixteen, one per IngredientType constant.
		return IngredientBlock.IngredientType.values().length;
	}

	@Override
	public String getVariantName(int meta) {
		return IngredientBlock.IngredientType.byMetadata(meta).suffix;
	}

	@Override
	public String getVariantTranslationKey(int meta) {
		// Appends the variant suffix to this block's func_149739_a() value, for example meta 4
		// yields that value followed by "_chocolate_dark".
		return this.func_149739_a() + this.getVariantName(meta);
	}

	@Override
	public int func_180651_a(IBlockState state) {
		// Returns the state's variant meta, so a CHOCOLATE state gives 6.
		return this.func_176201_c(state);
	}

	@Override
	public IBlockState func_176203_a(int meta) {
		// Rebuilds a state from the default one with only VARIANT replaced. Bad metadata such as
		// 16 or -1 becomes FLOUR through byMetadata instead of throwing.
		return this.func_176223_P().func_177226_a(VARIANT, IngredientBlock.IngredientType.byMetadata(meta));
	}

	@Override
	public int func_176201_c(IBlockState state) {
		// The inverse of func_176203_a for every valid state, because each type's meta is also its
		// index in lookup.
		return ((IngredientBlock.IngredientType) state.func_177229_b(VARIANT)).meta;
	}

	protected BlockStateContainer func_180661_e() {
		// VARIANT is the only property, so the metadata fully describes the state.
		return new BlockStateContainer(this, new IProperty[] { VARIANT });
	}

	public boolean rotateBlock(World world, BlockPos pos, EnumFacing axis) {
		// Always refuses rotation and leaves the state unchanged.
		return false;
	}

	@Override
	public SoundType getSoundType(IBlockState state, World world, BlockPos pos, Entity entity) {
		// The sound depends on the variant: FLOUR and SUGAR share one sound, POTATO and APPLE
		// another.
		return ((IngredientBlock.IngredientType) state.func_177229_b(VARIANT)).soundType;
	}

	@Override
	public Material func_149688_o(IBlockState state) {
		return ((IngredientBlock.IngredientType) state.func_177229_b(VARIANT)).material;
	}

	public BlockRenderLayer func_180664_k() {
		return BlockRenderLayer.CUTOUT;
	}

	public static enum IngredientType implements IStringSerializable {
		FLOUR(0, "flour", "_flour", SoundType.field_185855_h, Material.field_151578_c),
		COOKIE(1, "cookie", "_cookie", SoundType.field_185851_d, Material.field_151578_c),
		MUSCOVADO(2, "muscovado", "_muscovado", SoundType.field_185855_h, Material.field_151578_c),
		SUGAR(3, "sugar", "_sugar", SoundType.field_185855_h, Material.field_151578_c),
		CHOCOLATE_DARK(4, "chocolate_dark", "_chocolate_dark", SoundType.field_185852_e, Material.field_151578_c),
		CHOCOLATE_WHITE(5, "chocolate_white", "_chocolate_white", SoundType.field_185852_e, Material.field_151578_c),
		CHOCOLATE(6, "chocolate", "_chocolate", SoundType.field_185852_e, Material.field_151578_c),
		SEEDS_SPICE(7, "seeds_spice", "_seeds_spice", SoundType.field_185850_c, Material.field_151578_c),
		RICE(8, "rice", "_rice", SoundType.field_185850_c, Material.field_151578_c),
		ONION(9, "onion", "_onion", SoundType.field_185850_c, Material.field_151578_c),
		TURMERIC(10, "turmeric", "_turmeric", SoundType.field_185850_c, Material.field_151578_c),
		POTATO(11, "potato", "_potato", SoundType.field_185851_d, Material.field_151578_c),
		CARROT(12, "carrot", "_carrot", SoundType.field_185851_d, Material.field_151578_c),
		REEDS(13, "reeds", "_reeds", SoundType.field_185850_c, Material.field_151578_c),
		APPLE(14, "apple", "_apple", SoundType.field_185851_d, Material.field_151578_c),
		MANGO(15, "mango", "_mango", SoundType.field_185851_d, Material.field_151578_c);

		/**
		 * Indexed by meta and filled in the static block below. Each meta must be distinct and lie
		 * in 0..15; a repeated meta would overwrite a slot and leave another null.
		 */
		private static final IngredientBlock.IngredientType[] lookup = new IngredientBlock.IngredientType[values().length];
		public final int meta;
		public final String registryName;
		public final String suffix;
		public final SoundType soundType;
		public final Material material;

		private IngredientType(int meta, String registryName, String suffix, SoundType soundtype, Material material) {
			this.meta = meta;
			this.suffix = suffix;
			this.registryName = registryName;
			this.soundType = soundtype;
			this.material = material;
		}

		public String getSuffix() {
			return this.suffix;
		}

		public static IngredientBlock.IngredientType byMetadata(int meta) {
			// Clamps any value outside the table to 0, so callers never get an exception for bad
			// metadata.
			if (meta < 0 || meta >= lookup.length) {
				meta = 0;
			}

			return lookup[meta];
		}

		/**
		 * This is the enum's IStringSerializable method, and it returns registryName rather than
		 * the suffix.
		 */
		public String func_176610_l() {
			return this.registryName;
		}

		// index every type by its metadata value
		static {
			// The static block runs after the enum constants and the lookup field are initialised,
			// so both values() and lookup are ready here.
			IngredientBlock.IngredientType[] types = values();
			int count = types.length;

			for (int index = 0; index < count; ++index) {
				IngredientBlock.IngredientType type = types[index];
				lookup[type.meta] = type;
			}
		}
	}
}
