/*
 * Single-variant block with item drops. Its block and item are built on first request and cached
 * in static arrays shared by every instance. getItem builds a fresh VariantBlock3 with its own
 * properties, names block and item from this instance's path, and stores both. getBlock and the
 * drop logic go through getItem, so whichever is called first triggers creation. Drops are one
 * item, or more when func_185525_y holds for the state and fortune applies.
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

public class VariantBlock3 extends CustomBlock implements IVariantBlock, Updatable
{
	/**
	 * Indexed by variant; both arrays hold one slot to match getVariants.
	 */
	private static Block[] blocks = new Block[1];
	private static Item[] items = new Item[1];
	@Override
	@OnlyIn(Dist.CLIENT)
	public void update()
	{
		if(FakePlayerHub.clientSide)
			for(int i=0;i<getVariants();i++)
			{
				RenderTypeLookup.setRenderLayer(getBlock(i), RenderType.func_228643_e_());
			}
	}
	public AbstractBlock.Properties createProperties(int meta)
	{
		return BlockTypes.builder(Material.field_151585_k, MaterialColor.field_151658_d).func_200942_a().func_200944_c().func_200946_b().func_200947_a(SoundType.field_222472_s);
	}
	@Override
	public int getVariants()
	{
		return 1;
	}
	@Override
	public Item getItem(int variant)
	{
		// The registered block is a new instance, not this, so this object only serves as a
		// factory and name source.
		if(items[variant]==null)
		{
			Block block = new VariantBlock3(createProperties(variant));
			BlockItem item = BlockTypes.createBlockItem(block);
			String name=EntityHelper.getPath(this)+getVariantSuffix(variant);
			item.setRegistryName(name);
			block.setRegistryName(name);
			items[variant]=item;
			blocks[variant]=block;
		}
		return items[variant];
	}
	@Override
	public Block getBlock(int variant)
	{
		// Called for its side effect of filling blocks[variant] when it is still empty.
		getItem(variant);
		return blocks[variant];
	}
	@Override
	public int getMetadata(ItemStack stack)
	{
		Item item = stack.func_77973_b();
		// Compares against cached items only, so it returns -1 for foreign items and for any
		// lookup before getItem has run.
		for(int i=0;i<getVariants();i++)
			if(item==items[i])
				return i;
		return -1;
	}
	@Override
	public String getVariantSuffix(int variant)
	{
		return "";
	}

    public VariantBlock3()
    {
    	super(BlockTypes.builder());
    }
    public VariantBlock3(AbstractBlock.Properties properties)
    {
    	super(properties);
    }
	
	@Override
	public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity)
    {

    }
	protected IItemProvider func_199772_f()
	{
		return getItem(0);
	}
	@SuppressWarnings("deprecation")
	public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder loot)
    {
        List<ItemStack> list = new ArrayList<>();
		ItemStack stack = (ItemStack) loot.func_216019_b(LootParameters.field_216289_i);
		
		// When this test fails, fortune stays 0 and the drop count stays 1.
		boolean max = this.func_185525_y(state);
		int fortune = !max ? 0 : 3;
		int ft = 1;
		if(max && stack !=null && stack.func_77942_o())
		{
			// Adds the tool's enchantment level, e.g. 3 plus level 2 gives 5.
			fortune+=EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, stack);
		}
		if(fortune>0)
		{
			// nextInt(5) yields 0 to 4, so ft ends up between 1 and 5.
			ft+=RandomHolder.rand.nextInt(fortune);
		}
		IItemProvider provider = func_199772_f();
		// A provider that is not an Item yields an empty drop list.
		if(provider instanceof Item)
		{
			ItemStack stack2 = new ItemStack((Item) provider);
			stack2.func_190920_e(ft);
			list.add(stack2);
		}
		return list;
    }
}
