package soltenex;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.block.SoundType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.FurnaceRecipe;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.capability.templates.FluidHandlerItemStack;

public final class ModItems
{
	public static final Item CELLIEN_PIECE;
	public static final Item CELL_STICK;
	public static final Item COCOA_BEANS;
	public static final Item WHEAT_FLOUR;
	public static final Item cookie;
	public static final Item MUSCOVADO;
	public static final Item MUFFIN;
	public static final Item fiber;
	public static final Item pulp;
	public static final Item WHITE_RICE;
	public static final Item COOKED_WHITE_RICE;
	public static final Item CRYSTAL_SUGAR;
	public static final Item CARAMEL;
	public static final Item BAKED_CARAMEL;
	public static final Item FUDGE;
	public static final Item GOLD_ORE;
	public static final Item dust;
	public static final Item ingot;
	public static final Item ALLOY_INGOT;
	public static final Item BLACK_DYE;
	private static final List<IRecipe> recipeList;
	private static final List<Integer> oreList;
	
	
	
	/**
	 * Builds the BlockItem for a block and names it after that block's registry name. Returns null
	 * for blocks in ModConstants.EXCLUDED_NAMESPACE, so callers must handle null.
	 */
	public static Item getBlockItem(Block block)
	{
		BlockItem item = null;
		
		// This early return is what keeps setRegistryName below from being reached with a null
		// item.
		if (EntityHelper.getNamespace(block).equals(ModConstants.EXCLUDED_NAMESPACE))
		{
			return item;
		}	
		
		// Blocks.field_150355_j and Blocks.field_150353_l each get an item that resets a clicked
		// block of their own kind and acts as a fixed 1000-unit fluid container. Any other block
		// gets a plain BlockItem.
		if (block == Blocks.field_150355_j)
		{
			item = new BlockItem(block, new Item.Properties().func_200916_a(ItemGroup.field_78026_f)) 
					{
					    @Override
					    public ActionResultType func_195942_a(BlockItemUseContext context)
					    {
					        World world = context.func_195991_k();
					        BlockPos pos = context.func_195995_a();
					        
					        // Without a world or position there is nothing to inspect, so
					        // placement falls back to the default behaviour.
					        if (world == null || pos == null) return super.func_195942_a(context);
					        
					        BlockState state = world.func_180495_p(pos);
					        Block block = state.func_177230_c();
					        
					        // Acts only on the same block this item places and only while
					        // field_176367_b is above 0. A value of 0 falls through to normal
					        // placement.
					        if (block instanceof FlowingFluidBlock && block == func_179223_d())
					        {
						        if (state.func_177229_b(FlowingFluidBlock.field_176367_b) > 0)
						        {
						        	PlayerEntity player = context.func_195999_j();
						        	
						        	// The client only plays the sound. The server takes the item
						        	// and changes the block, so the two sides do not both do it.
						        	if (EntityHelper.isClientSide(world))
									{
										SoundType soundtype = state.getSoundType(world, pos, player);
										// Volume is (volume + 1) / 2 and pitch is scaled by 0.8.
										// For example, volume 1.0 and pitch 1.0 become 1.0 and
										// 0.8.
										world.func_184133_a(player, pos, this.getPlaceSound(state, world, pos, player), SoundCategory.BLOCKS, (soundtype.func_185843_a() + 1.0F) / 2.0F, soundtype.func_185847_b() * 0.8F);
									}
									else
									{
										// One item is taken unless a player is present with
										// field_75098_d set. A missing player always pays.
										if (player == null || !player.field_71075_bZ.field_75098_d)
										{
											ItemStack stack = context.func_195996_i();
											if (stack != null && !stack.func_190926_b()) stack.func_190918_g(1);
										}
										
										state = state.func_206870_a(FlowingFluidBlock.field_176367_b, 0);
								        world.func_180501_a(pos, state, 2);
									}
								    
								    // Returns the same kind of result on both sides, built from
								    // the client-side flag.
								    return ActionResultType.func_233537_a_(EntityHelper.isClientSide(world));
						        }
					        }
					        
					        return super.func_195942_a(context);
					    }
					    
					    @Override
					    public ICapabilityProvider initCapabilities(final ItemStack stack, CompoundNBT nbt)
					    {
					        // The handler does not track contents. getFluid always reports a full
					        // 1000 and setFluid ignores writes, so the stack never looks emptied
					        // or refilled.
					        return new FluidHandlerItemStack(stack, 1000)
					        {
					            @Override
					            public net.minecraftforge.fluids.FluidStack drain(net.minecraftforge.fluids.FluidStack resource, FluidAction doDrain)
					            {
					                // A request for a different fluid, or for zero or less, drains
					                // nothing.
					                if (resource == null || resource.getAmount() <= 0 || !resource.isFluidEqual(getFluid()))
					                    return null;
					                return drain(resource.getAmount(), doDrain);
					            }
					 
					            @Override
					            public net.minecraftforge.fluids.FluidStack drain(int amount, FluidAction doDrain)
					            {
					                // The requested amount is not used beyond this check. Any
					                // positive request returns the full 1000, and executing it
					                // costs one item of the stack.
					                if (amount <= 0)
					                    return null;
					                net.minecraftforge.fluids.FluidStack fluid = getFluid();
					 
					                // every real drain uses up one item of the stack
					                if (doDrain.execute())
					                {
					                    container.func_190918_g(1);
					                }
					 
					                return fluid;
					            }
					 
					            @Override
					            public net.minecraftforge.fluids.FluidStack getFluid()
					            {
					                return new net.minecraftforge.fluids.FluidStack(Fluids.field_204546_a, 1000);
					            }
					 
					            @Override
					            protected void setFluid(net.minecraftforge.fluids.FluidStack fluid)
					            {}
					        };
					    }
					};
		}
		else if (block == Blocks.field_150353_l)
		{
			item = new BlockItem(block, new Item.Properties().func_200916_a(ItemGroup.field_78026_f)) 
					{
					    @Override
					    public ActionResultType func_195942_a(BlockItemUseContext context)
					    {
					        World world = context.func_195991_k();
					        BlockPos pos = context.func_195995_a();
					        
					        if (world == null || pos == null) return super.func_195942_a(context);
					        
					        BlockState state = world.func_180495_p(pos);
					        Block block = state.func_177230_c();
					        
					        if (block instanceof FlowingFluidBlock && block == func_179223_d())
					        {
						        if (state.func_177229_b(FlowingFluidBlock.field_176367_b) > 0)
						        {
						        	PlayerEntity player = context.func_195999_j();
						        	
						        	if (EntityHelper.isClientSide(world))
									{
										SoundType soundtype = state.getSoundType(world, pos, player);
										world.func_184133_a(player, pos, this.getPlaceSound(state, world, pos, player), SoundCategory.BLOCKS, (soundtype.func_185843_a() + 1.0F) / 2.0F, soundtype.func_185847_b() * 0.8F);
									}
									else
									{
										if (player == null || !player.field_71075_bZ.field_75098_d)
										{
											ItemStack stack = context.func_195996_i();
											if (stack != null && !stack.func_190926_b()) stack.func_190918_g(1);
										}
										
										state = state.func_206870_a(FlowingFluidBlock.field_176367_b, 0);
								        world.func_180501_a(pos, state, 2);
									}
								    
								    return ActionResultType.func_233537_a_(EntityHelper.isClientSide(world));
						        }
					        }
					        
					        return super.func_195942_a(context);
					    }
					    
					    // Only this second fluid item has a burn time.
					    @Override
					    public int getBurnTime(ItemStack itemStack)
					    {
					    	return 20000;
					    }
					    
					    @Override
					    public ICapabilityProvider initCapabilities(final ItemStack stack, CompoundNBT nbt)
					    {
					        return new FluidHandlerItemStack(stack, 1000)
					        {
					            @Override
					            public net.minecraftforge.fluids.FluidStack drain(net.minecraftforge.fluids.FluidStack resource, FluidAction doDrain)
					            {
					                if (resource == null || resource.getAmount() <= 0 || !resource.isFluidEqual(getFluid()))
					                    return null;
					                return drain(resource.getAmount(), doDrain);
					            }
					 
					            @Override
					            public net.minecraftforge.fluids.FluidStack drain(int amount, FluidAction doDrain)
					            {
					                if (amount <= 0)
					                    return null;
					                net.minecraftforge.fluids.FluidStack fluid = getFluid();
					 
					                // every real drain uses up one item of the stack
					                if (doDrain.execute())
					                {
					                    container.func_190918_g(1);
					                }
					 
					                return fluid;
					            }
					 
					            @Override
					            public net.minecraftforge.fluids.FluidStack getFluid()
					            {
					                return new net.minecraftforge.fluids.FluidStack(Fluids.field_204547_b, 1000);
					            }
					 
					            @Override
					            protected void setFluid(net.minecraftforge.fluids.FluidStack fluid)
					            {}
					        };
					    }
					};
		}
		else
		{
			item = new BlockItem(block, new Item.Properties().func_200916_a(ItemGroup.field_78026_f));
		}
		
		item.setRegistryName(block.getRegistryName());
		
		return item;
	}
	
	public static void addFurnaceRecipe(ItemStack input, ItemStack result, float experience)
	{
		// The recipe id is "k_" plus the input item's path, and cooking takes 200. For example,
		// path "x" gives "k_x". The id ignores count and damage, so recipes for the same item
		// share one map key, and the later put replaces the earlier one.
		addFurnaceRecipe(EntityHelper.getOrCreateLocation("k_" + EntityHelper.getPath(input.func_77973_b())), input, result, experience, 200);
	}
	
	public static void addFurnaceRecipe(ResourceLocation resource, ItemStack input, ItemStack result, float experience, int time)
	{
        Ingredient ingredient = Ingredient.func_193369_a(input);
        FurnaceRecipe resultRecipe = new FurnaceRecipe(resource, "", ingredient, result, experience, time);
        ((Map) PagedRecipeUtil.furnaceRecipes).put(resource, resultRecipe);
	}
	
	public static void registerFurnaceRecipes()
	{
		// With no recipe table loaded, nothing is registered.
		if (EntityHelper.getAllRecipes() == null)
		{
			return;
		}
		
		// Finds the recipe map for IRecipeType.field_222150_b and keeps a reference to it.
		// addFurnaceRecipe writes straight into that map.
		for (Map.Entry<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> entry : PagedRecipeUtil.ALL_RECIPES.entrySet())
		{
			if (entry.getKey() == IRecipeType.field_222150_b)
			{
				PagedRecipeUtil.furnaceRecipes = entry.getValue();
				break;
			}
		}		
		        
        // If that recipe type is absent, registration stops before any recipe is added.
        if (PagedRecipeUtil.furnaceRecipes == null) return;
        
        
        
        // item is reused as the shared result for each following group of inputs.
        ItemStack item = null;
        addFurnaceRecipe(new ItemStack(Items.field_151078_bh), new ItemStack(Items.field_151116_aA), 0.1f);
        
        item = toItemStack(MUSCOVADO);
        addFurnaceRecipe(new ItemStack(Items.field_222065_kN), item, 1.0f);
        addFurnaceRecipesForTag("crops/sugar_canes", item, 1.0f);
        addFurnaceRecipesForTag("sugar_canes", item, 1.0f);
        
        item = toItemStack(COCOA_BEANS);
        addFurnaceRecipe(new ItemStack(Items.field_196130_bo), item, 1.0f);
        addFurnaceRecipesForTag("crops/cocoa", item, 1.0f);
        addFurnaceRecipe(toItemStack(BLACK_DYE, 3), item, 1.0f);
        
        addFurnaceRecipe(toItemStack(WHEAT_FLOUR), toItemStack(cookie), 1.0f);
        addFurnaceRecipe(toItemStack(BlockTypes.ONION), toItemStack(CRYSTAL_SUGAR), 1.0f);
        addFurnaceRecipe(toItemStack(CARAMEL), toItemStack(BAKED_CARAMEL), 5.0f);
        addFurnaceRecipesForTag("saplings", toItemStack(MUFFIN), 0.5f);
        addFurnaceRecipe(toItemStack(fiber), toItemStack(pulp), 0.25f);
        addFurnaceRecipe(toItemStack(WHITE_RICE), toItemStack(COOKED_WHITE_RICE), 1.0f);
        addFurnaceRecipe(toItemStack(CELL_STICK), new ItemStack(Items.field_151072_bj), 0.5f);
        addFurnaceRecipe(toItemStack(CELLIEN_PIECE, 0), new ItemStack(Items.field_151123_aH), 0.35f);
        addFurnaceRecipe(toItemStack(CELLIEN_PIECE, 1), new ItemStack(Items.field_151064_bs), 0.35f);
        addFurnaceRecipe(toItemStack(CELLIEN_PIECE, 2), new ItemStack(Items.field_151123_aH), 0.35f);
        
        addFurnaceRecipe(toItemStack(BlockTypes.FUDGE_BLOCK), toItemStack(FUDGE), 9.0f);
        
        addFurnaceRecipe(toItemStack(GOLD_ORE), new ItemStack(Items.field_151045_i), 9.0f);
        item = new ItemStack(Items.field_151042_j);
        addFurnaceRecipe(toItemStack(dust), item, 0.5f);
        
        item = toItemStack(ingot);
        addFurnaceRecipe(toItemStack(dust, 1), item, 0.5f);
        item = toItemStack(ingot, 1);
        addFurnaceRecipe(toItemStack(dust, 2), item, 0.5f);
        item = toItemStack(ingot, 2);
        addFurnaceRecipe(toItemStack(dust, 3), item, 0.5f);
        
        item = toItemStack(ingot, 3);
        addFurnaceRecipe(toItemStack(BlockTypes.ORE_BLOCK, 0), item, 2.0f);
        addFurnaceRecipe(toItemStack(BlockTypes.ORE_BLOCK, 1), item, 2.0f);
        addFurnaceRecipe(toItemStack(ALLOY_INGOT, 0), item, 2.0f); 
        addFurnaceRecipe(toItemStack(ALLOY_INGOT, 1), item, 2.0f);
        
        addFurnaceRecipe(toItemStack(dust, 5), item, 0.5f);

        
        item = toItemStack(ingot, 4);
        addFurnaceRecipe(toItemStack(dust, 6), item, 0.5f);
        item = toItemStack(ingot, 5);
        addFurnaceRecipe(toItemStack(dust, 7), item, 0.5f);

        item = toItemStack(ingot, 6);
        addFurnaceRecipe(toItemStack(dust, 9), item, 0.5f);

        item = new ItemStack(Items.field_196155_l);
        addFurnaceRecipe(toItemStack(BlockTypes.MINERAL_ORE), item, 0.2f);
        addFurnaceRecipe(toItemStack(BlockTypes.MINERAL_ORE, 1), item, 0.2f);
	}
	
	public static void addFurnaceRecipesForTag(String name, ItemStack result, float experience)
	{
		List<ItemStack> stacks = getItemStacksByTag(name);
        for (ItemStack stack : stacks)
        {
        	// Empty stacks from the tag are skipped, so they never become recipe inputs.
        	if (!stack.func_190926_b())
        	{
        		addFurnaceRecipe(stack, result, experience);
        	}
        }
	}
	
	
	
	/**
	 * recipeList and oreList are appended together, so the entry at index i in oreList belongs to
	 * recipe i. Both lists must stay in step.
	 */
	public static void registerRecipe(IRecipe recipe)
	{
		recipeList.add(recipe);
		oreList.add(recipe.func_77571_b().func_190916_E());
	}
	
	
	
	/**
	 * Compares only the item and func_77952_i. Count and other stack data are not compared, and a
	 * null argument throws.
	 */
	public static boolean sameItemAndDamage(ItemStack a, ItemStack b)
	{
		return a.func_77973_b() == b.func_77973_b() && a.func_77952_i() == b.func_77952_i();
	}
	
	
}
