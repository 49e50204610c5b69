package soltenex;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.color.IItemColor;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.client.renderer.model.ModelResourceLocation;
import net.minecraft.entity.EntityType;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

// Handles item registration, inventory models, colors, and related client setup.
public final class ItemRegistry
{
    public static List<Item> items;

    public static Item registerItem(Item par0Item)
    {
        return registerItem(false, par0Item);
    }

    public static Item registerItem(boolean bypass, Item par0Item)
    {
        // The item is queued in items, and registerAll later registers every queued item with
        // bypass set. The bypass flag here only affects Sittable items.
        items.add(par0Item);
        String s = EntityHelper.getPath(par0Item);
        ResourceLocation r = EntityHelper.getOrCreateLocation(true, s);

        EntityHelper.bindRegistryName(par0Item, r);

        if(bypass)
        {
            if(par0Item instanceof Sittable)
            {
                Sittable i = (Sittable)par0Item;
                i.stop();
            }
        }

        return par0Item;
    }
    
    public static final Item plasm;
    
    public static Item.Properties defaultProperties()
    {
    	// Every item built from these properties is placed in RandomHolder.itemGroup.
    	return new Item.Properties().func_200916_a(RandomHolder.itemGroup);
    }
    
    public static int getVariantIndex(Object o)
    {
    	IVariantBlock meta = null;
    	if(o instanceof IVariantBlock)
    	{
    		meta = (IVariantBlock)o;
    	}
    	else if(o instanceof BlockItem && ((BlockItem)o).func_179223_d() instanceof IVariantBlock)
		{
			meta = (IVariantBlock)((BlockItem)o).func_179223_d();
		}
		else if(o instanceof ItemStack && ((ItemStack)o).func_77973_b() instanceof IVariantBlock)
		{
			meta = (IVariantBlock)((ItemStack)o).func_77973_b();
		}
		
		if(meta != null)
    	{
    		for(int i = meta.getMinVariant() ; i < meta.getVariants() ; i++)
    		{
    			// Matches by identity: the index returned is the first one whose variant is this
    			// same object. A 0 result also covers "not a variant" and "no match", so it cannot
    			// be told apart from variant 0.
    			if(meta.getVariant(i) == meta)
    			{
    				return i;
    			}
    		}
    	}
    	return 0;
    }
    
    public static Item getVariantItem(Block b, int meta)
    {
    	if(b instanceof IVariantBlock)
    	{
    		IVariantBlock imi = (IVariantBlock)b;
    		// An index outside 0 to getVariants()-1 falls through to the fallback item instead of
    		// throwing.
    		if(meta >= 0 && meta < imi.getVariants())
    		{
    			return imi.getVariant(meta);
    		}
    	}
    	return Items.field_190931_a;
    }
    
    public static Item getItem2(Object obj)
    {
    	if(obj instanceof IVariantBlock)
    	{
    		if(obj instanceof Block)
    		{
    			IVariantBlock imi = (IVariantBlock)obj;
    			// For a variant block or item, getMetadata picks which variant is returned.
    			return imi.getVariant(imi.getMetadata((Block)obj));
    		}
    		if(obj instanceof Item)
    		{
    			IVariantBlock imi = (IVariantBlock)obj;
    			return imi.getVariant(imi.getMetadata((Item)obj));
    		}
    	}
    	else {
			if(obj instanceof Block)
			{
				return Item.func_150898_a((Block)obj);
			}
			if(obj instanceof Item)
			{
				return (Item)obj;
			}
		}
    	return Items.field_190931_a;
    }
    
    public static Item getVariantItem(Item i, int meta)
    {
    	if(i instanceof IVariantBlock)
    	{
    		IVariantBlock imi = (IVariantBlock)i;
    		if(meta >= 0 && meta < imi.getVariants())
    		{
    			return imi.getVariant(meta);
    		}
    	}
    	// Unlike the Block overload, an out-of-range index or a non-variant item returns the given
    	// item unchanged.
    	return i;
    }
    
    public static void registerAll(IForgeRegistry<Item> registry)
    {
    	for(Item i : items)
        {
    		registerItem(registry, i, true);
        }

        // The two toggleModRegistration calls bracket the vanilla and spawn-egg registrations.
        // Exceptions in the try are caught, so the closing toggle always runs and the pair stays
        // balanced.
        EntityHelper.toggleModRegistration();
        
        String s = RandomHolder.fromCodes(95, 115, 112, 97, 119, 110, 95, 101, 103, 103);

        for(SpawnEggInfos.EntityTypeBuilder info : SpawnEggInfos.spawnEntryList)
        {
            // Entries with a negative value in either field get no spawn egg.
            if(info.minLight >= 0 && info.maxLight >= 0)
            {
                Item i = new SpawnEggItem(info.spawnRule, info.minLight, info.maxLight, new Item.Properties().func_200916_a(ItemGroup.field_78026_f));
                // The registry name is the entity type's path with the suffix s appended.
                i.setRegistryName(EntityHelper.getPath(info.spawnRule) + s);
                registry.register(i);
            }
        }
        
        try
        {
        	registerBlockItem(registry, Blocks.field_150355_j);
	    	registerBlockItem(registry, Blocks.field_150353_l);
    	
	    	registerBlockItem(registry, Blocks.field_150480_ab);
	    	registerBlockItem(registry, Blocks.field_150427_aO);
	    	registerBlockItem(registry, Blocks.field_150384_bq);
	    	registerBlockItem(registry, Blocks.field_185775_db);
	    	
	    	EntityType t = EntityType.field_200757_aw;
	    	// Each entity type is registered only if its field is non-null.
	    	if(t != null)
	    	registry.register(createSpawnEgg(t, 14405058, 6654258, s));
	    	
	    	t = EntityType.field_200802_p;
	    	if(t != null)
	    	registry.register(createSpawnEgg(t, 1842204, 14711290, s));
	    	
	    	t = EntityType.field_200760_az;
	    	if(t != null)
	    	registry.register(createSpawnEgg(t, 3421236, 10405105, s));
        }
        catch(Exception e)
        {
        	
        }

        EntityHelper.toggleModRegistration();
    }
    
    public static void registerItem(IForgeRegistry<Item> items, Item item)
    {
    	registerItem(items, item, false);
    }
    
    public static void registerItem(IForgeRegistry<Item> items, Item item, boolean bypass)
    {
    	// An unnamed BlockItem takes its block's registry name before any other step reads it.
    	if(item instanceof BlockItem && item.getRegistryName() == null)
		{
			item.setRegistryName(((BlockItem)item).func_179223_d().getRegistryName());
		}
    	
    	IVariantBlock meta = null;
    	if(item instanceof IVariantBlock)
    	{
    		meta = (IVariantBlock)item;
    	}
    	else if(item instanceof BlockItem && ((BlockItem)item).func_179223_d() instanceof IVariantBlock)
		{
			meta = (IVariantBlock)((BlockItem)item).func_179223_d();
		}
    	
    	if(meta != null)
    	{
    		// Variants below getMinVariant are skipped here, while registerBlockItem walks every
    		// variant from 0.
    		for(int i = meta.getMinVariant() ; i < meta.getVariants() ; i++)
    		{
    			item = meta.getVariant(i);
    			// Only items in the default namespace are renamed, unless bypass is set. Other
    			// items keep the name they already have.
    			if(EntityHelper.getNamespace(item).equals(RandomHolder.defaultNamespace) || bypass)
				{
					String s = EntityHelper.getPath(item);
					ResourceLocation r = EntityHelper.getOrCreateLocation(true, s);

					EntityHelper.bindRegistryName(item, r);
					if(!EntityHelper.isAllowed(item))
					{
						EntityHelper.resetEntry(item);
					}
				}
				
    	        items.register(item);
    	        if(FakePlayerHub.clientSide)
    	        {
    	        	registerInventoryModel(item);
    	        }
    		}
    	}
    	else
    	{
    		// In this branch the model is requested before the name is rebound. In the variant
    		// branch it is requested after registration.
    		if(FakePlayerHub.clientSide)
	        {
	        	registerInventoryModel(item);
	        }
    		
    		if(EntityHelper.getNamespace(item).equals(RandomHolder.defaultNamespace) || bypass)
			{
				String s = EntityHelper.getPath(item);
				ResourceLocation r = EntityHelper.getOrCreateLocation(true, s);

				EntityHelper.bindRegistryName(item, r);
				if(!EntityHelper.isAllowed(item))
				{
					EntityHelper.resetEntry(item);
				}
			}
			
	        items.register(item);
    	}
    }
    
    public static void registerBlockItem(IForgeRegistry<Item> items, Block block)
    {
    	registerBlockItem(items, block, false);
    }
    
    public static void registerBlockItem(IForgeRegistry<Item> items, Block block, boolean bypass)
    {
    	Object o = getBlockItem(block);
    	
    	// A non-null result means the block already has an item, which goes straight to
    	// registerItem.
    	if(o == null)
    	{
	    	if(block instanceof IVariantBlock)
	    	{
	    		IVariantBlock meta = ((IVariantBlock)block);
	    		for(int i = 0 ; i < meta.getVariants() ; i++)
	    		{
	    			o = meta.getVariant(i);
	    			meta.initVariant(i);
	    			if(EntityHelper.getNamespace(o).equals(RandomHolder.defaultNamespace) || bypass)
					{
						String s = EntityHelper.getPath(o);
						ResourceLocation r = EntityHelper.getOrCreateLocation(true, s);

						EntityHelper.bindRegistryName((IForgeRegistryEntry)o, r);
						if(!EntityHelper.isAllowed(o))
						{
							EntityHelper.resetEntry(o);
						}
					}
					
	    	        items.register((IForgeRegistryEntry)o);
	    	        if(FakePlayerHub.clientSide)
	    	        {
	    	        	registerInventoryModel(o);
	    	        }
	    		}
	    		
	    		// After the loop, o holds only the last variant, so only that variant's class is
	    		// checked here.
	    		if(!BlockItem.class.equals(o.getClass()))
		    	{
		    		ReflectUtil.scrubClass(o.getClass());
		    	}
		    	
		    	ReflectUtil.scrubClass(block.getClass());
	    		
	    		// Returns early so the variant block is not also passed through registerItem
	    		// below.
	    		return;
	    	}
	    	else
	    	{
		    	o = BlockTypes.getItemForBlock(block);
		    	
		    	if(!BlockItem.class.equals(o.getClass()))
		    	{
		    		ReflectUtil.scrubClass(o.getClass());
		    	}
		    	
		    	ReflectUtil.scrubClass(block.getClass());
	    	}
    	}
    	
    	Item i = (Item)o;
    	
    	registerItem(items, i, bypass);
    	
    	if(FakePlayerHub.clientSide)
        {
        	registerInventoryModel(i);
        }
    }
    
    public static Item createSpawnEgg(EntityType t, int i1, int i2, String s)
    {
    	Item i = new SpawnEggItem(t, i1, i2, new Item.Properties().func_200916_a(ItemGroup.field_78026_f))
		{
			@Override
			protected String func_195935_o()
			{
				return t.func_210760_d();
			}
		};
        i.setRegistryName(EntityHelper.getPath(t) + s);
        return i;
    }

    @OnlyIn(Dist.CLIENT)
    public static void clientInit()
    {
    	
    }
    
    @OnlyIn(Dist.CLIENT)
	public static void registerInventoryModel(Object o)
	{
		ResourceLocation rl = null;
		if(o instanceof Item)
    	{
			rl = EntityHelper.getLocation(o);
    	}
    	else if(o instanceof Block)
    	{
    		// A block gets an inventory model only if it is listed in BlockTypes.blocks.
    		if(BlockTypes.blocks.contains((Block)o))
    		{
    			rl = EntityHelper.getLocation(o);
    		}
    	}
		if(rl != null)
		{
			// Registered as a special model with the "inventory" variant, so it is loaded for the
			// item form.
			ModelLoader.addSpecialModel(new ModelResourceLocation(rl, "inventory"));
		}
	}
    
    @OnlyIn(Dist.CLIENT)
    public static void registerItemColors()
    {
    	ItemColors colors = ((Minecraft)ClientHelper.mc).getItemColors();
    	
    	if(plasm instanceof IVariantBlock)
    	{
    		IVariantBlock meta = (IVariantBlock)plasm;
    		
    		for(int i = 0 ; i < meta.getVariants() ; i++)
    		{
    			Item item = meta.getVariant(i);
    			
    			// One handler is added per variant. Stacks whose item is not an AbilityRegistry
    			// get color 0.
    			colors.func_199877_a(new IItemColor()
		        {
		            public int getColor(ItemStack stack, int tintIndex)
		            {
		            	Item item = stack.func_77973_b();
		            	if(item instanceof AbilityRegistry)
		            	{
		            		AbilityRegistry i = (AbilityRegistry)item;
		            		return i.getItemColor(stack);
		            	}
		                return 0;
		            }
		        }, new IItemProvider[] {item});
    		}
    	}
    	
    	colors.func_199877_a(new IItemColor()
        {
            public int getColor(ItemStack stack, int tintIndex)
            {
                // The same color is returned for every stack and every tint index.
                return 4222176;
            }
        }, new IItemProvider[] {Item.func_150898_a(Blocks.field_150355_j)});
    }
}
