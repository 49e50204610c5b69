/*
 * Defines one block with eight metal variants held in a single enum property. Each placed block's
 * state, item value, sound, material and map colour all come from the MetalVariant entry that
 * property selects. Number-to-state goes through MetalVariant.byMetadata, and state-to-number
 * reads the entry's meta field, so the two agree as long as each meta matches its slot in the
 * lookup table. The VariantProvider methods reuse that numbering for item names.
 */
package soltenex;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.MapColor;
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
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class MetalBlock
        extends ModBlock
        implements VariantProvider, Decorative, BeaconBase {
    public static final PropertyEnum<MetalVariant> VARIANT = PropertyEnum.func_177709_a("variant", MetalVariant.class);

    public MetalBlock() {
        super(Material.field_151576_e);
        this.func_149711_c(20F);
        this.func_149752_b(10F);
        this.setHarvestLevel("pickaxe", 1);
        // The default state is TUNGSTEN, so a fresh state starts at meta 3 rather than meta 0.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(VARIANT, MetalVariant.TUNGSTEN));
    }

    @Override
    public int getFlammability(int id) {
        return 2;
    }

    @Override
    public boolean isVariantEnabled(int meta) {
        // Out-of-range numbers fall back to STEEL inside byMetadata, so meta 99 counts as enabled.
        // Only meta 6 (CERAMIC) returns false.
        MetalVariant t = MetalVariant.byMetadata(meta);
        if (t == MetalVariant.CERAMIC) return false;
        return true;
    }

    @Override
    public String getSpecialSuffix() {
        return "";
    }

    @Override
    public int getVariants() {
        return MetalVariant.values().length;
    }

    @Override
    public String getVariantSuffix(int meta) {
        return MetalVariant.byMetadata(meta).suffix;
    }

    @Override
    public String getVariantUnlocalizedName(int meta) {
        // For example, meta 6 gives the base name plus "_ceramic_brick", because CERAMIC's suffix
        // differs from its serialized name.
        return this.func_149739_a() + this.getVariantSuffix(meta);
    }

    @Override
    public int func_180651_a(IBlockState state) {
        // Returns the same number as the state-to-meta method, so the item value equals the
        // variant's meta.
        return this.func_176201_c(state);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Only the variant is changed from the default state, so an invalid meta yields STEEL
        // instead of an exception.
        return this.func_176223_P().func_177226_a(VARIANT, MetalVariant.byMetadata(meta));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(VARIANT).meta;
    }

    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[]{VARIANT});
    }

    /**
     * 禁用旋转
     */
    public boolean rotateBlock(World worldIn, BlockPos pos, EnumFacing axis) {
        return false;
    }

    /**
     * 获取挖掘音效
     */
    @Override
    public SoundType getSoundType(IBlockState state, World world, BlockPos pos, Entity entity) {
        // Every entry passes the same sound and material constants, so this method and the
        // material lookup give one result for all variants.
        MetalVariant t = state.func_177229_b(VARIANT);
        return t.sound;
    }

    /**
     * 获取材料类型
     */
    @Override
    public Material func_149688_o(IBlockState state) {
        MetalVariant t = state.func_177229_b(VARIANT);
        return t.material;
    }

    /**
     * 获取地图颜色
     */
    public MapColor func_180659_g(IBlockState state, IBlockAccess blockAccess, BlockPos pos) {
        MetalVariant t = state.func_177229_b(VARIANT);
        // TUNGSTEN, TUNGSTEN_CARBIDE and TUNGSTEN_STEEL share one map colour.
        return t.mapColor;
    }


    /**
     * 允许用在信标上
     */
    public boolean isBeaconBase(IBlockAccess world, BlockPos pos, BlockPos beacon) {
        // 允许所有类型的MetalBlock用于信标
        return true;
    }

    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }


    public enum MetalVariant implements IStringSerializable {
        STEEL(0, "steel", "_steel", SoundType.field_185852_e, Material.field_151576_e, MapColor.field_151668_h),
        COPPER(1, "copper", "_copper", SoundType.field_185852_e, Material.field_151576_e, MapColor.field_151676_q),
        TIN(2, "tin", "_tin", SoundType.field_185852_e, Material.field_151576_e, MapColor.field_151667_k),
        TUNGSTEN(3, "tungsten", "_tungsten", SoundType.field_185852_e, Material.field_151576_e, MapColor.field_151670_w),
        TUNGSTEN_CARBIDE(4, "tungsten_carbide", "_tungsten_carbide", SoundType.field_185852_e, Material.field_151576_e, MapColor.field_151670_w),
        TUNGSTEN_STEEL(5, "tungsten_steel", "_tungsten_steel", SoundType.field_185852_e, Material.field_151576_e, MapColor.field_151670_w),
        CERAMIC(6, "ceramic", "_ceramic_brick", SoundType.field_185852_e, Material.field_151576_e, MapColor.field_151677_p),
        SILICON(7, "silicon", "_silicon", SoundType.field_185852_e, Material.field_151576_e, MapColor.field_151652_H);

        /**
         * Indexed by meta and filled once in the static block. Each meta must be unique and below
         * the constant count, or an entry is overwritten or initialization throws.
         */
        private static final MetalVariant[] metaLookup = new MetalVariant[values().length];

        static {
            for (MetalVariant e : values()) {
                metaLookup[e.meta] = e;
            }
        }

        public final int meta;
        public final String name;
        public final String suffix;
        public final SoundType sound;
        public final Material material;
        public final MapColor mapColor;

        private MetalVariant(int meta,
                             String name, String suffix,
                             SoundType sound,
                             Material material,
                             MapColor mapColor) {
            this.meta = meta;
            this.suffix = suffix;
            this.name = name;
            this.sound = sound;
            this.material = material;
            this.mapColor = mapColor;
        }

        public String func_176610_l() {
            return this.name;
        }

        public static MetalVariant byMetadata(int meta) {
            // Values outside 0 to 7 are clamped to index 0, so byMetadata(-1) and byMetadata(8)
            // both return STEEL.
            if (meta < 0 || meta >= metaLookup.length) meta = 0;
            return metaLookup[meta];
        }
    }
}
