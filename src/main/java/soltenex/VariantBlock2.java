/*
 * Defines three block variants that differ only in material and colour. A default-constructed
 * instance acts as a factory: asking it for a variant lazily creates a separate VariantBlock2 and
 * its BlockItem, names both from this block's path plus the variant suffix, and caches them in
 * static arrays. Lookups by variant and reverse metadata lookups read those arrays. Breaking a
 * block rolls a random number of drops scaled by fortune, with experience withheld under silk
 * touch.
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
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootParameters;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolType;

public class VariantBlock2 extends MultiPartBlock implements IVariantBlock, MetadataProvider, Updatable, Registrable, Enchantable {

	public enum Variant {
		A(0,"_a",                Material.field_151592_s,MaterialColor.field_151649_A) ,
		B(1,"_b",                Material.field_151592_s,MaterialColor.field_151645_D) ,
		C(2,"_c",                Material.field_151592_s,MaterialColor.field_151673_t);
		
		public final int index;
		public final String suffix;
		public final Material material;
		public final MaterialColor materialColor;
		
		Variant(int id,String label,Material p_mat,MaterialColor p_mcolor){
			index = id;
			suffix = label;
			material = p_mat;
			materialColor = p_mcolor;
		}

		/**
		 * Filled by each constant's index, so indices must be unique and run 0..n-1; a duplicate
		 * overwrites and a gap leaves a null entry.
		 */
		private static final Variant[] byIndex = new Variant[values().length];
		static
		{
			for (Variant e : values())
			{
				byIndex[e.index] = e;
			}
		}
		public static Variant byMeta(int i){
			// Out-of-range input falls back to the first variant, for example byMeta(5) returns A.
			if (i < 0 || i >= byIndex.length) i = 0;
			return byIndex[i];
		}
	}

	/**
	 * Shared by all instances, indexed by variant index, and filled only by getItemByVariant.
	 */
	private static Block[] blocks = new Block[Variant.values().length];
	private static Item[] items = new Item[Variant.values().length];

	@Override
	public boolean isRegistryDeferred(){ return false; }
	
	@Override
	@OnlyIn(Dist.CLIENT)
	public void update()
	{
		if (FakePlayerHub.clientSide)
		{
			// Going through getBlockByVariant also creates any variant not yet built.
			for (int i=0;i<getVariants();i++)
				RenderTypeLookup.setRenderLayer(getBlockByVariant(i),RenderType.func_228645_f_());
		}
	}

	@Override
	public int getTier(int i) { return 2; }

	@Override
	public Object getVariantKey(int i) { return BlockHelper.variantKey; }

	@Override
	public boolean isDynamicVariant(int i) { return false; }

	@Override
	public boolean isVariantEnabled(int i) { return true; }

	@Override
	public int getVariants() { return Variant.values().length; }

	@Override
	public Item getItemByVariant(int i) {
		// i is not range-checked here, so an index of 3 or more throws. Created blocks use the
		// one-argument constructor, which skips start().
		if (items[i] == null) {
			Block block = new VariantBlock2(getBlockProperties(i));
			BlockItem item = BlockHelper.createBlockItem(block);
			// For i = 1 the name becomes this block's path followed by "_b", shared by the item
			// and the block.
			String s = EntityHelper.getPath(this) + getVariantSuffix(i);
			item.setRegistryName(s);
			block.setRegistryName(s);
			items[i] = item;
			blocks[i] = block;
		}
		return items[i];
	}

	@Override
	public Block getBlockByVariant(int i){
		// Called for its side effect, so blocks[i] is filled before it is read.
		getItemByVariant(i);
		return blocks[i];
	}

	@Override
	public int getMetadata(ItemStack s) {
		Item item = s.func_77973_b();
		// Matches by identity against the cached items and returns -1 for foreign stacks or for
		// variants not yet created.
		for (int i=0;i<getVariants();i++)
			if (item == items[i]) return i;
		return -1;
	}

	@Override
	public int getMetadata(Block b) {
		for (int i=0;i<getVariants();i++)
			if (b == blocks[i]) return i;
		return -1;
	}
	@Override
	public String getVariantSuffix(int i) {
		return Variant.byMeta(i).suffix;
	}
	
	@Override
	public AbstractBlock.Properties getBlockProperties(int meta)
	{
		// Clamped through byMeta, so a bad meta yields the first variant's properties. The rest of
		// the chain is identical for every variant: pickaxe level 3, hardness 50 and resistance
		// 20, and light 15 for every state.
		Variant eum = Variant.byMeta(meta);
		AbstractBlock.Properties props = BlockHelper.defaultProperties(eum.material,eum.materialColor);
		props
		.harvestLevel(3)
		.harvestTool(ToolType.PICKAXE)
			.func_226896_b_()
			.func_200947_a(SoundType.field_185853_f)
			.func_200948_a(50.0F, 20.0F)
			.func_235838_a_(state -> 15)
			.func_235842_b_((sta,iba,pos) -> true);
		return props;
	}

	public VariantBlock2(){ super(BlockHelper.defaultProperties()); start(); }

	public VariantBlock2(Properties p) {
		super(p);
	}
	
	@Override
	public boolean func_200123_i(BlockState state, IBlockReader iba, BlockPos pos){ return true; }
	
	@Override
	public float func_220080_a(BlockState s, IBlockReader w, BlockPos p)
	{	return 1f;
	} // aoFrac
	
	@Override
	@SuppressWarnings("deprecation")
	public VoxelShape func_230335_e_(BlockState sta, IBlockReader w, BlockPos p)
	{	return BlockHelper.shape;
	}
	
	@Override
	public List<ItemStack> func_220076_a(BlockState sta,LootContext.Builder loot)
	{
		List<ItemStack> l = new ArrayList<>();
		// With no tool in the loot context the list stays empty, so nothing drops.
		ItemStack stack = loot.func_216019_b(LootParameters.field_216289_i);
		if (stack != null){
			int fortune = EnchantmentHelper.func_77506_a(Enchantments.field_185308_t,stack);
			// silk touch without fortune marks the drop with -1
			if (fortune <= 0)
					fortune = EnchantmentHelper.func_77506_a(Enchantments.field_185306_r,stack)>0 ? -1 : 0;
			int ft = 1;
			// With fortune 3, nextInt(3) adds 0..2, giving 1 to 3 rolls; silk touch or no
			// enchantment gives exactly one roll.
			if (fortune > 0) ft += RandomHolder.rand.nextInt(fortune);
			for (int k=ft;k>0;k--)
			{
				Item i = pickDropItem(sta,fortune);
				// Rolls that produce air are skipped rather than added as empty stacks.
				if (i != Items.field_190931_a)
					l.add(new ItemStack(i));
			}
		}
		return l;
	}

	public Item pickDropItem(BlockState state,int fortune)
	{
		// One chance in sixteen of gold ore per roll; state and fortune are ignored, so silk touch
		// still yields these items and not the block.
		return RandomHolder.rand.nextInt(16)==0 ? ModItems.goldOre : Items.field_151128_bU;
	}

	@Override
	public int getExpDrop(BlockState state,IWorldReader world,BlockPos pos,int fortune,int silktouch)
	{
		// Any nonzero silktouch gives no experience; otherwise the result is 1 to 5.
		return silktouch != 0 ? 0 : RandomHolder.rand.nextInt(5) + 1;
	}


		@Override
	public boolean func_200122_a(BlockState sta1, BlockState sta2, Direction d) {
		// Answers true for a neighbour of any VariantBlock2 variant, not only the same one.
		return sta2.func_177230_c() instanceof VariantBlock2;
	}
}
