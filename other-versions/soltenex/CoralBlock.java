/*
 * Defines a coral block with several variants. Its one TYPE property is stored as metadata 0 to 4
 * and selects the shape, sound, material and hardness, and what happens when the surroundings
 * change. The two server-side hooks both call canSurvive and, when it fails, checkAndDropBlock.
 * That method either turns a living coral block into its dead variant or removes a plant-like
 * variant. The two methods that build stacks share one rule: an explicit item from the enum entry,
 * otherwise the block itself with the same metadata. The nested CoralType enum holds each
 * variant's values and maps metadata back to an entry.
 */
package soltenex;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockGravel;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.BlockSand;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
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

public class CoralBlock extends ModBlock implements VariantProvider, Decorative
{
  /**
   * Only property encoded in metadata; func_176201_c and func_180651_a both return the type's
   * meta, so the BlockLiquid property never survives a metadata round trip.
   */
  public static final PropertyEnum<CoralType> TYPE = PropertyEnum.func_177709_a("type", CoralType.class);
  /**
   * Inset box for the plant variants: 0.1 to 0.9 on X and Z and 0 to 0.6 on Y, so they are 0.8
   * wide and just over half a block tall.
   */
  public static final AxisAlignedBB BOUNDING_BOX = new AxisAlignedBB(0.1D, 0.D, 0.1D, 0.9D, 0.6D, 0.9D);
  
  public CoralBlock() {
    super(Material.field_151586_h);
    initModel();
    field_149789_z = true;
    func_149752_b(0.F);
    func_149711_c(0.1F);
    func_149672_a(SoundType.field_185850_c);
    // Default state is the dead coral block with the BlockLiquid property at 0; func_176203_a
    // builds on this default, so every state made from metadata carries that 0.
    func_180632_j(field_176227_L.func_177621_b()
            .func_177226_a(TYPE, CoralType.CORAL_BLOCK_DEAD)
            .func_177226_a(BlockLiquid.field_176367_b, Integer.valueOf(0)));
  }

  @Override
  public int getVariants() {
    return CoralType.values().length;
  }

  @Override
  public String getVariantName(int metadata) {
    // Returns the suffix, not the serialized name: meta 2 gives "_coral", and unknown metas fall
    // back to meta 0's suffix.
    return CoralType.byMetadata(metadata).getName();
  }
  
  @Override
  public String getUnlocalizedName(int metadata) {
    // Appends that suffix to the base name, e.g. base plus "_coral_block_dead" for meta 1.
    return func_149739_a() + getVariantName(metadata);
  }

  @Override
  public int func_180651_a(IBlockState iblockstate)
  {
    return ((CoralType)iblockstate.func_177229_b(TYPE)).getMetadata();
  }

  @Override
  public IBlockState func_176203_a(int meta)
  {
    // An out-of-range meta becomes CORAL_BLOCK through byMetadata instead of failing.
    return func_176223_P().func_177226_a(TYPE, CoralType.byMetadata(meta));
  }

  @Override
  public int func_176201_c(IBlockState iblockstate)
  {
    return ((CoralType)iblockstate.func_177229_b(TYPE)).getMetadata();
  }

  @Override
  protected BlockStateContainer func_180661_e()
  {
    // The BlockLiquid property is registered so it can appear in the default state, even though
    // metadata stores only TYPE.
    return new BlockStateContainer(this, new IProperty[] { TYPE, BlockLiquid.field_176367_b });
  }

  @Override
  public boolean func_176196_c(World world, BlockPos pos)
  {
    // Accepts every position unconditionally; the neighbour rules apply only through canSurvive.
    return true;
  }

  @Override
  public void func_180650_b(World world, BlockPos pos, IBlockState state, Random random) {
    // Survival is checked only where ModHelper.isClientSide is false, so the world is changed on
    // one side only.
    if (!ModHelper.isClientSide(world)) {
      boolean flag = canSurvive(world, pos, state);
      if (!flag) {
        checkAndDropBlock(world, pos, state);
      }
    }
  }
  
  @Override
  public void func_189540_a(IBlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos) {
    // Same server-only check as the method above; blockIn and fromPos are not used.
    if (!ModHelper.isClientSide(worldIn) && !canSurvive(worldIn, pos, state))
    {
      checkAndDropBlock(worldIn, pos, state);
    }
  }
  
  /**
   * Dead coral blocks may always stay. Otherwise the position above must hold a living variant of
   * this block or have the material the constructor passes to the superclass, and plant variants
   * also need ground below. One horizontal neighbour must then pass, where a living variant counts
   * only by material. Example: a CORAL on sand with that material above and three other-material
   * sides survives only while the fourth side has that material.
   */
  protected boolean canSurvive(World world, BlockPos pos, IBlockState state) {
    int i = func_176201_c(state);
    
    // Dead coral blocks have no deadMeta, so they are exempt from every rule below.
    if (i == CoralType.CORAL_BLOCK_DEAD.getMetadata()) {
      return true;
    }
    
    IBlockState tstate = world.func_180495_p(pos.func_177982_a(0, 1, 0));
    if (tstate.func_177230_c() == this) {
      if (((CoralBlock)tstate.func_177230_c()).func_176201_c(tstate) == CoralType.CORAL_BLOCK_DEAD.getMetadata())
        return false;
    } else if (tstate.func_185904_a() != Material.field_151586_h)
      return false;
    
    CoralType type = CoralType.byMetadata(i);
    // Only behavior 1 has an extra rule; CORAL_BLOCK, with behavior 0, goes straight to the
    // horizontal check.
    switch (type.getBehavior()) {
    case 1:
      Block block = world.func_180495_p(pos.func_177982_a(0, -1, 0)).func_177230_c();
      // Plants may also rest on any variant of this block, e.g. seaweed on a coral block, besides
      // sand, gravel or dirt.
      if ((block != this) && (!(block instanceof BlockSand)) && (!(block instanceof BlockGravel)) && (!(block instanceof BlockDirt)))
      {
        return false;
      }
      break;
    }
    
    // Survives while at least one horizontal neighbour is water and not a dead coral block.
    tstate = world.func_180495_p(pos.func_177982_a(1, 0, 0));
    if (((tstate.func_177230_c() == this) && (((CoralBlock)tstate.func_177230_c()).func_176201_c(tstate) == CoralType.CORAL_BLOCK_DEAD.getMetadata())) || 
      (tstate.func_185904_a() != Material.field_151586_h)) {
      tstate = world.func_180495_p(pos.func_177982_a(-1, 0, 0));
      if (((tstate.func_177230_c() == this) && (((CoralBlock)tstate.func_177230_c()).func_176201_c(tstate) == CoralType.CORAL_BLOCK_DEAD.getMetadata())) || 
        (tstate.func_185904_a() != Material.field_151586_h)) {
        tstate = world.func_180495_p(pos.func_177982_a(0, 0, 1));
        if (((tstate.func_177230_c() == this) && (((CoralBlock)tstate.func_177230_c()).func_176201_c(tstate) == CoralType.CORAL_BLOCK_DEAD.getMetadata())) || 
          (tstate.func_185904_a() != Material.field_151586_h)) {
          tstate = world.func_180495_p(pos.func_177982_a(0, 0, -1));
          if (((tstate.func_177230_c() == this) && (((CoralBlock)tstate.func_177230_c()).func_176201_c(tstate) == CoralType.CORAL_BLOCK_DEAD.getMetadata())) || 
            (tstate.func_185904_a() != Material.field_151586_h))
          {
            return false;
          }
          return true;
        }
        return true;
      }
      return true;
    }
    return true;
  }
  
  /**
   * Re-runs canSurvive itself, so calling it on a block that can stay changes nothing.
   */
  protected void checkAndDropBlock(World world, BlockPos pos, IBlockState state)
  {
    CoralType type = CoralType.byMetadata(func_176201_c(state));
    
    switch (type.getBehavior()) {
    // Plant variants are never converted: they go through func_176226_b with 0 as the last
    // argument and then func_175698_g on the position.
    case 1:
      if (!canSurvive(world, pos, state)) {
        func_176226_b(world, pos, state, 0);
        world.func_175698_g(pos);
      }
      return;
    }
    
    // Other behaviors swap in the state for deadMeta with flag 3; only CORAL_BLOCK has one, so
    // meta 0 becomes meta 1.
    if ((type.hasDeadMeta()) && (!canSurvive(world, pos, state))) {
      world.func_180501_a(pos, func_176203_a(type.getDeadMeta()), 3);
    }
  }
  
  @Override
  public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
    // The entry's item with itemMeta comes first, then the block's own item with the state's meta,
    // else nothing. Every entry in the current table has a null item and dropsSelf true, so each
    // variant drops itself.
    int i = func_176201_c(state);
    CoralType type = CoralType.byMetadata(i);
    
    Item item;
    int meta;
    if (type.getItem() != null) {
      item = type.getItem();
      meta = type.getItemMeta();
    } else if (type.dropsSelf()) {
      item = ModItems.toItem(this);
      meta = i;
    } else {
      item = Items.field_190931_a;
      meta = 0;
    }
    
    if (item != Items.field_190931_a) {
      // With fortune 0 exactly one is added; with fortune 2 the count comes from
      // RANDOM.nextInt(3), i.e. 0, 1 or 2.
      drops.add(new ItemStack(item, (fortune > 0 ? RANDOM.nextInt(1 + fortune) : 1), meta));
    }
  }
  
  @Override
  protected ItemStack func_180643_i(IBlockState state)
  {
    // Same item choice as getDrops, but the count is always 1, and the last case gives
    // ItemStack.field_190927_a instead of nothing.
    int i = func_176201_c(state);
    CoralType type = CoralType.byMetadata(i);
    
    Item item;
    int meta;
    if (type.getItem() != null) {
      item = type.getItem();
      meta = type.getItemMeta();
    } else if (type.dropsSelf()) {
      item = ModItems.toItem(this);
      meta = i;
    } else {
      return ItemStack.field_190927_a;
    }
    
    return new ItemStack(item, 1, meta);
  }
  
  @Override
  public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos)
  {
    int i = func_176201_c(state);
    
    // Metas 0 and 1 are the two coral block variants and use the inherited field_185505_j box;
    // this relies on them being the lowest metas.
    if (i <= CoralType.CORAL_BLOCK_DEAD.getMetadata()) {
      return field_185505_j;
    }
    return BOUNDING_BOX;
  }
  
  @Override
  public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos)
  {
    int i = func_176201_c(state);
    
    if (i <= CoralType.CORAL_BLOCK_DEAD.getMetadata()) {
      return field_185505_j;
    }
    
    // Seaweed returns null here but keeps the inset box in the method above.
    if (i == CoralType.SEAWEED.getMetadata()) {
      return null;
    }
    
    return BOUNDING_BOX;
  }
  
  public boolean func_149662_c(IBlockState iblockstate)
  {
    return false;
  }

  public boolean func_149686_d(IBlockState iblockstate)
  {
    return false;
  }

  public boolean func_176200_f(IBlockAccess world, BlockPos pos)
  {
    return false;
  }
  
  public BlockFaceShape func_193383_a(IBlockAccess worldIn, IBlockState state, BlockPos pos, EnumFacing face)
  {
    return BlockFaceShape.UNDEFINED;
  }
  
  @SideOnly(Side.CLIENT)
  public BlockRenderLayer func_180664_k()
  {
    return BlockRenderLayer.CUTOUT;
  }
  
  @Override
  @SideOnly(Side.CLIENT)
  public boolean func_176225_a(IBlockState iblockstate, IBlockAccess blockAccess, BlockPos pos, EnumFacing side)
  {
    // Only the coral block variants ask the superclass; plant variants return true for every side.
    if (func_176201_c(iblockstate) <= CoralType.CORAL_BLOCK_DEAD.getMetadata()) {
      return super.func_176225_a(iblockstate, blockAccess, pos, side);
    }
    return true;
  }
  
  public boolean rotateBlock(World world, BlockPos pos, EnumFacing axis)
  {
    return false;
  }
  
  @Override
  public SoundType getSoundType(IBlockState state, World world, BlockPos pos, Entity entity) {
    // Sound comes from the state's entry rather than from the constructor's value, so each variant
    // can have its own.
    return ((CoralType)state.func_177229_b(TYPE)).getSoundType();
  }
  
  @Override
  public Material func_149688_o(IBlockState state) {
    // All five current entries give the same material the constructor passes on.
    return ((CoralType)state.func_177229_b(TYPE)).getMaterial();
  }
  
  @Override
  public float func_176195_g(IBlockState state, World worldIn, BlockPos pos) {
    // Meta 0 (CORAL_BLOCK) gives 1.5 and meta 1 (CORAL_BLOCK_DEAD) gives 1.8; the plant metas use
    // the superclass value.
    switch (func_176201_c(state)) {
    case 0:
      return 1.5F;
    case 1:
      return 1.8F;
    }
    return super.func_176195_g(state, worldIn, pos);
  }
  
  /**
   * Constructor arguments in order: meta, serialized name, name suffix, deadMeta, behavior, item,
   * dropsSelf, itemMeta, sound and material.
   */
  public static enum CoralType implements IStringSerializable
  {
    CORAL_BLOCK(0, "coral_block", "_coral_block", 1, 0, null, true, 0, SoundType.field_185851_d, Material.field_151586_h),
    
    /**
     * deadMeta -1 marks no further state; behavior 1 on the plant entries selects the ground rule
     * in canSurvive and removal in checkAndDropBlock.
     */
    CORAL_BLOCK_DEAD(1, "coral_block_dead", "_coral_block_dead", -1, 0, null, true, 0, SoundType.field_185851_d, Material.field_151586_h),
    CORAL(2, "coral", "_coral", -1, 1, null, true, 2, SoundType.field_185850_c, Material.field_151586_h),
    DEMOSPONGE(3, "demosponge", "_demosponge", -1, 1, null, true, 3, SoundType.field_185850_c, Material.field_151586_h),
    SEAWEED(4, "seaweed", "_seaweed", -1, 1, null, true, 4, SoundType.field_185850_c, Material.field_151586_h);
    
    /**
     * Indexed by meta, so metas must be unique and run from 0 to the entry count minus one; a gap
     * leaves a null slot, and a meta at or beyond the count fails in the static block.
     */
    private static final CoralType[] BY_META = new CoralType[values().length];
    private final int meta;
    private final String name;
    private final String suffix;
    private final int deadMeta;
    private final int behavior;
    private final Item item;
    private final boolean dropsSelf;
    private final int itemMeta;
    private final SoundType sound;
    private final Material material;
    
    static
    {
      for (CoralType enumtype : values()) {
        BY_META[enumtype.getMetadata()] = enumtype;
      }
    }
    
    private CoralType(int meta, String name, String suffix, int deadMeta, int behavior, Item item, boolean dropsSelf, int itemMeta, SoundType sound, Material material)
    {
      this.meta = meta;
      this.name = name;
      this.suffix = suffix;
      this.deadMeta = deadMeta;
      this.behavior = behavior;
      this.item = item;
      this.dropsSelf = dropsSelf;
      this.itemMeta = itemMeta;
      this.sound = sound;
      this.material = material;
    }

    public int getMetadata()
    {
      return meta;
    }
    
    /**
     * Returns the suffix; the serialized name comes from func_176610_l.
     */
    public String getName() {
      return suffix;
    }
    
    /**
     * A negative deadMeta means the variant has nothing to turn into.
     */
    public boolean hasDeadMeta() {
      return deadMeta >= 0;
    }
    
    public int getDeadMeta() {
      return deadMeta;
    }
    
    public int getBehavior() {
      return behavior;
    }
    
    public Item getItem() {
      return item;
    }
    
    public boolean dropsSelf() {
      return dropsSelf;
    }
    
    public int getItemMeta() {
      return itemMeta;
    }
    
    public SoundType getSoundType() {
      return sound;
    }
    
    public Material getMaterial() {
      return material;
    }
    
    public static CoralType byMetadata(int metadata)
    {
      // Anything outside the table is clamped to CORAL_BLOCK, e.g. -1 and 9 both give meta 0.
      if ((metadata < 0) || (metadata >= BY_META.length)) {
        metadata = 0;
      }
      return BY_META[metadata];
    }

    @Override
    public String func_176610_l()
    {
      // The name IStringSerializable asks for, without the leading underscore that the suffix has.
      return name;
    }
  }
}
