/*
 * Creates and registers the mod's items, block items and spawn eggs, then adds smelting, grinding,
 * brewing and ingredient-substitution recipes to the game's recipe data. Static initialization
 * builds each item in declaration order and queues it in `items`. registerAll later passes that
 * list to the Forge item registry, and client-only methods request inventory models and register
 * tint colors. Tag lookups match tags by path in any namespace and feed the recipe builders. Rules
 * from addOreEntry sit in four parallel lists that processRecipes applies to crafting recipes from
 * other namespaces, and PendingDrop holds item drops until spawnPending puts them into a world.
 */
package soltenex;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import soltenex.BlockTypes.Entry;
import soltenex.PagedRecipeUtil.RecipeType;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.DoorBlock;
import net.minecraft.block.FenceGateBlock;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.block.GrassBlock;
import net.minecraft.block.GrassPathBlock;
import net.minecraft.block.LadderBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.TrapDoorBlock;
import net.minecraft.block.VineBlock;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.color.IItemColor;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.client.renderer.model.ModelResourceLocation;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.item.crafting.FurnaceRecipe;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapedRecipe;
import net.minecraft.item.crafting.ShapelessRecipe;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ITag;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.Tag;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.NonNullList;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.brewing.BrewingRecipe;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.brewing.IBrewingRecipe;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.capability.templates.FluidHandlerItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

// Handles item registration, inventory models, colors, and related client setup.
// Finds and lists items and item stacks.
public final class ModItems
{
	/**
	 * Equals the largest value a Java short can hold.
	 */
	public static final int MAX_DURABILITY = 32767;
	
	/**
	 * Blank static finals: Java requires each of these to be assigned exactly once by the static
	 * blocks below, so moving or duplicating an assignment stops the class compiling.
	 */
	public static final Item
	cookedOnion,
	curryPowder,
	curryBlock,
	
	brownie,
	caramel,
	nikuman,
	nikumanBox,
	fudge,
	goldOre,
	lollipop,
	candy,
	
	japariCoin,
	variantBlock,
	alloyIngot,
	blackDye,
	
	flour,
	plasm,
	plasmEar,
	bakingSoda,

	material;

	/**
	 * Kept aligned with oreList by position: registerRecipe appends a recipe here and its output
	 * count there, so index i of both lists describes the same recipe.
	 */
	private static final List<IRecipe> recipeList;
	/**
	 * Output stack count of the recipe at the same index in recipeList.
	 */
	private static final List<Integer> oreList;
	//lists
	public static List<ItemStack> creativeStacks;
	// Shared placeholder lists; a lookup hands one back unchanged when no tag matched.
	public static List<Item> biomeList;
	/**
	 * Placeholder handed back by getItemStacksByTag when no tag path matches; any match swaps in a
	 * fresh list. A caller that adds to the returned list when nothing matched would change what
	 * every later unmatched lookup returns.
	 */
	public static List<ItemStack> dropStacks;
	//private
	private static List<Item> hiddenItems;
	/**
	 * Cache behind getNonExcludedBlocks; it is filled from the block registry only while it is
	 * empty.
	 */
	private static List<Block> blockCache;
   // Parallel lists: one entry per substitution rule
	private static List<ItemStack> craftList;
	/**
	 * Tag path of a rule, or the empty string for a plain-stack rule; substituteIngredients and
	 * expandIngredients choose their branch by whether this is empty.
	 */
	private static List<String> descriptions;
	/**
	 * The stack that a matching ingredient gains as one more accepted choice.
	 */
	private static List<ItemStack> effectList;
	/**
	 * A recipe whose output has the same item and damage as this stack is left alone by the rule;
	 * EMPTY when the rule gives none.
	 */
	private static List<ItemStack> oreRemainders;
	/**
	 * Per-rule tag contents, indexed like craftList. processRecipes creates the array, each tag
	 * rule fills its slot on first use, and the array is set back to null when the pass ends, so
	 * each tag is read at most once per rule per pass.
	 */
	private static List[] oreTagCache;

	/**
	 * Set by initRecipes once the rules are queued and the crafting map has been looked for; it
	 * stays false when the recipe lookup gives null.
	 */
	private static boolean initialized;
	/**
	 * When true, queueDrop passes true as the merge flag for every drop, whatever the caller asked
	 * for.
	 */
	public static boolean enabled;
	
	/**
	 * Cache of book stacks built by getBookStacks and read by getRandomBook; it is filled only
	 * while empty.
	 */
	public static List<ItemStack> allStacks;

  // Runs before any field of this class is initialized.
  static {
    StaticInitHook.run(ModItems.class);
  }
  
  /**
   * Receives every item passed to registerItem during static initialization, in declaration order.
   * Static initializers run top to bottom, so this line must stay above the first item field; an
   * earlier registerItem call would find the list null.
   */
  public static List<Item> items = new ArrayList<>();
  
  /**
   * Vanilla's shared empty stack, used throughout this class as the "no stack" value instead of
   * null.
   */
  public static final ItemStack EMPTY = ItemStack.field_190927_a;
  
  /**
   * Tool tiers are shared: each is passed to several tool constructors below, so changing a tier
   * changes every item built with it.
   */
  private static final IItemTier bronzeTier = (new ToolTier(2, 450, 6.0F, 2.5F, 10));
  
  private static final IItemTier ironTier = (new ToolTier(2, 800, 8.0F, 4.0F, 12));
  
  private static final IItemTier goldTier = (new ToolTier(3, 950, 10.0F, 5.0F, 14));
  
  private static final IItemTier diamondTier = (new ToolTier(4, 1500, 15.0F, 8.5F, 15));
  
  private static final IItemTier cellTier = (new ToolTier(2, 500, 15.0F, 2.0F, 20));
  
  private static final IItemTier obsidianTier = (new ToolTier(3, 2000, 25.0F, 12.0F, 30));
  
  private static final IItemTier crystalTier = (new ToolTier(4, 3000, 50.0F, 18.0F, 40));
  
  private static final IItemTier plasmTier = (new ToolTier(5, 10000, 100.0F, 1.0F, 90));
  
	//armor material
  public static final IArmorMaterial armorMaterial = new CustomArmorMaterial("plasm", 1000, 15, 90, MobSounds.equipSound, 5.0F, 0.0F);
  
  /**
   * Each initializer builds the item with defaultProperties, sets its registry path, and passes it
   * to registerItem, which queues it in `items` and binds a location built from that path. The
   * one-argument form passes false for bypass.
   */
  public static final Item bread = registerItem((Item)(new CustomSwordItem3(bronzeTier, 3.0F, -2.4F, defaultProperties())).setRegistryName("tungsten_sword"));
  
  public static final Item stew = registerItem((Item)(new TungstenPickaxeItem(bronzeTier, 1.0F, -2.8F, defaultProperties())).setRegistryName("tungsten_pickaxe"));
  
  public static final Item cakeSlice = registerItem((Item)(new TungstenAxeItem(bronzeTier, 6.0F, -3.1F, defaultProperties())).setRegistryName("tungsten_axe"));
  
  public static final Item jelly = registerItem((Item)(new TieredWeaponItem(bronzeTier, 1.5F, -3.0F, defaultProperties())).setRegistryName("tungsten_spade"));
  
  public static final Item tungstenHoe = registerItem((Item)(new TungstenHoeItem(bronzeTier, 0.0F, -2.0F, defaultProperties())).setRegistryName("tungsten_hoe"));
  
  public static final Item steelSword = registerItem((Item)(new TierSwordItem(ironTier, 3.0F, -2.4F, defaultProperties())).setRegistryName("steel_sword"));
  
  public static final Item steelPickaxe = registerItem((Item)(new CustomSwordItem5(ironTier, 1.0F, -2.8F, defaultProperties())).setRegistryName("steel_pickaxe"));
  
  public static final Item milkBottle = registerItem((Item)(new SteelAxeItem(ironTier, 6.0F, -3.0F, defaultProperties())).setRegistryName("steel_axe"));
  
  public static final Item cheeseWedge = registerItem((Item)(new SteelSpadeItem(ironTier, 1.5F, -3.0F, defaultProperties())).setRegistryName("steel_spade"));
  
  public static final Item steelHoe = registerItem((Item)(new CustomToolItem(ironTier, 0.0F, -3.0F, defaultProperties())).setRegistryName("steel_hoe"));
  
  /**
   * The two-argument form with true also calls stop() on the item right after its name is bound,
   * when the item implements Sittable.
   */
  public static final Item rice = registerItem(true, (Item)(new TungstenCarbideSwordItem(goldTier, 3.0F, -2.4F, defaultProperties())).setRegistryName("tungsten_carbide_sword"));
  
  public static final Item noodles = registerItem(true, (Item)(new CustomSwordItem4(goldTier, 1.0F, -2.8F, defaultProperties())).setRegistryName("tungsten_carbide_pickaxe"));
  
  public static final Item sushi = registerItem(true, (Item)(new TungstenCarbideAxeItem(goldTier, 6.0F, -2.9F, defaultProperties())).setRegistryName("tungsten_carbide_axe"));
  
  public static final Item dumpling = registerItem(true, (Item)(new TungstenCarbideSpearItem(goldTier, 1.5F, -2.0F, defaultProperties())).setRegistryName("tungsten_carbide_spear"));
  
  public static final Item riceBall = registerItem(true, (Item)(new TungstenSteelSwordItem(diamondTier, 3.0F, -2.4F, defaultProperties())).setRegistryName("tungsten_steel_sword"));
  
  public static final Item tea = registerItem(true, (Item)(new SimpleToolItem(diamondTier, 1.0F, -2.8F, defaultProperties())).setRegistryName("tungsten_steel_pickaxe"));
  
  public static final Item teapot = registerItem(true, (Item)(new TungstenSteelAxeItem(diamondTier, 3.5F, -2.8F, defaultProperties())).setRegistryName("tungsten_steel_axe"));
  
  public static final Item curry = registerItem(true, (Item)(new KemonoToolItem(diamondTier, 1.5F, -2.0F, defaultProperties())).setRegistryName("tungsten_steel_spear"));
  
  public static final Item cellienPiece = registerItem(true, (Item)(new CellienPieceItem(defaultProperties())).setRegistryName("cellien_piece"));
  
  public static final Item cellStick = registerItem(true, (Item)(new CellStickItem(defaultProperties())).setRegistryName("cell_stick"));
  
  public static final Item cellPickaxe = registerItem(true, (Item)(new CustomSwordItem2(cellTier, 1.0F, -2.8F, defaultProperties())).setRegistryName("cell_pickaxe"));
  
  public static final Item cellSword = registerItem(true, (Item)(new SwordLikeItem(cellTier, 3.0F, -2.4F, defaultProperties())).setRegistryName("cell_sword"));
  
  public static final Item cellAxe = registerItem(true, (Item)(new CellAxeItem(cellTier, 5.0F, -2.8F, defaultProperties())).setRegistryName("cell_axe"));
  
  public static final Item cellSpear = registerItem(true, (Item)(new MultiToolItem(cellTier, 1.5F, -3.0F, defaultProperties())).setRegistryName("cell_spear"));
  
  public static final Item onigiri = registerItem(true, (Item)(new CustomSwordItem(obsidianTier, 3.0F, -2.4F, defaultProperties())).setRegistryName("sandstar_sword"));
  
  public static final Item sandstarPickaxe = registerItem(true, (Item)(new PickaxeItem2(obsidianTier, 1.0F, -2.8F, defaultProperties())).setRegistryName("sandstar_pickaxe"));
  
  public static final Item dango = registerItem(true, (Item)(new DiggingWeaponItem(obsidianTier, 7.0F, -2.6F, defaultProperties())).setRegistryName("sandstar_axe"));
  
  public static final Item mochi = registerItem(true, (Item)(new AxeItem2(crystalTier, 3.0F, -2.4F, defaultProperties())).setRegistryName("sandstar_sword_plus"));
  
  public static final Item ramen = registerItem(true, (Item)(new RareSword(crystalTier, 1.0F, -2.8F, defaultProperties())).setRegistryName("sandstar_pickaxe_plus"));
  
  public static final Item sandstarAxePlus = registerItem(true, (Item)(new BowItem(crystalTier, 11.0F, -3.0F, defaultProperties())).setRegistryName("sandstar_axe_plus"));
  
  /**
   * The floats passed with plasmTier here are -1.0 and 96.0, unlike the small negative second
   * value the other tools use.
   */
  public static final Item pie = registerItem(true, (Item)(new ActionItem(plasmTier, -1.0F, 96.0F, defaultProperties())).setRegistryName("sandstar_breaker"));
  
  public static final Item croissant = registerItem(true, (Item)(new FuelItem(defaultProperties())).setRegistryName("japariman"));
  
  public static final Item chocolate = registerItem((Item)(new VariantFoodItem(defaultProperties())).setRegistryName("chocolate"));
  
  public static final Item wheatFlour = registerItem((Item)(new WheatFlourItem(defaultProperties())).setRegistryName("wheat_flour"));
  
  public static final Item cookie = registerItem((Item)(new CookieItem(defaultProperties())).setRegistryName("cookie"));
  
  public static final Item crepe = registerItem((Item)(new SpiceSeedsItem(defaultProperties())).setRegistryName("seeds_spice"));
  
  public static final Item muscovado = registerItem((Item)(new FoodItem3(defaultProperties())).setRegistryName("muscovado"));
  
  public static final Item muffin = registerItem((Item)(new PlaceableItem(defaultProperties())).setRegistryName("wood_ash"));
  
  public static final Item fiber = registerItem((Item)(new FiberItem(defaultProperties())).setRegistryName("fiber"));
  
  public static final Item pulp = registerItem((Item)(new PulpItem(defaultProperties())).setRegistryName("pulp"));
  
  public static final Item whiteRice = registerItem((Item)(new SimpleItem(defaultProperties())).setRegistryName("white_rice"));
  
  public static final Item cookedWhiteRice = registerItem((Item)(new FoodItem2(defaultProperties())).setRegistryName("white_rice_cooked"));
  
  static {
    // Static blocks and field initializers run in the order written. These items therefore enter
    // `items` after the field-initialized ones above and before dust and ingot below, and
    // registerAll registers them in that order.
    cookedOnion = registerItem((Item)(new CookedOnionItem(defaultProperties())).setRegistryName("onion_cooked"));
    curryPowder = registerItem((Item)(new CurryPowderItem(defaultProperties())).setRegistryName("curry_powder"));
    curryBlock = registerItem((Item)(new FoodItem(defaultProperties())).setRegistryName("curry_block"));
    brownie = registerItem((Item)(new CurryBoxItem(defaultProperties())).setRegistryName("curry_box"));
    caramel = registerItem((Item)(new KemonoFoodItem(defaultProperties())).setRegistryName("curry_rice"));
    nikuman = registerItem((Item)(new NikumanItem(defaultProperties())).setRegistryName("nikuman"));
    nikumanBox = registerItem((Item)(new NikumanBoxItem(defaultProperties())).setRegistryName("nikuman_box"));
    fudge = registerItem(true, (Item)(new RareItem(defaultProperties())).setRegistryName("sandstar_fragment"));
    goldOre = registerItem(true, (Item)(new PikapikaItem(defaultProperties())).setRegistryName("pikapika"));
    lollipop = registerItem(true, (Item)(new EffectFoodItem(defaultProperties())).setRegistryName("wild_crystal"));
    candy = registerItem(true, (Item)(new EffectDrinkItem(defaultProperties())).setRegistryName("wild_release_potion"));
    japariCoin = registerItem(true, (Item)(new JapariCoinItem(defaultProperties())).setRegistryName("japari_coin"));
    variantBlock = registerItem(true, (Item)(new IconItem(defaultProperties())).setRegistryName("icon"));
  }
  
  /**
   * dust and ingot are variant holders; the recipe code picks their variants by index, for example
   * toItemStack(dust, 3) for variant 3.
   */
  public static final Item dust = registerItem((Item)(new VariantItem(defaultProperties())).setRegistryName("dust"));
  
  public static final Item ingot = registerItem((Item)(new AlloyItem(defaultProperties())).setRegistryName("ingot"));
  
  static {
    // Last static block. The lists created here exist only from this point, so an initializer
    // above that reached hiddenItems through getAllItems would find it null.
    alloyIngot = registerItem((Item)(new ClusterItem(defaultProperties())).setRegistryName("cluster"));
    blackDye = registerItem((Item)(new PowderItem(defaultProperties())).setRegistryName("powder"));
    flour = registerItem((Item)(new FruitItem(defaultProperties())).setRegistryName("fruit"));
    plasm = registerItem(true, (Item)(new AbilityRegistry(defaultProperties())).setRegistryName("plasm"));
    plasmEar = registerItem(true, (Item)(new PlasmEarItem(defaultProperties())).setRegistryName("plasm_ear"));
    bakingSoda = registerItem(true, (Item)(new VariantArmorItem(defaultProperties())).setRegistryName("plasm_tail"));
    material = registerItem((Item)(new MaterialItem(defaultProperties())).setRegistryName("material"));
    toolItems = new ArrayList<>();
    weaponItems = new ArrayList<>();
    armorItems = new ArrayList<>();
    foodItems = new ArrayList<>();
    materialItems = new ArrayList<>();
    oreItems = new ArrayList<>();
    blockItems = new ArrayList<>();
    seedItems = new ArrayList<>();
    specialItems = new ArrayList<>();
    plasmItems = new ArrayList<>();
    rareItems = new ArrayList<>();
    itemsRegistered = false;
    modelsRegistered = false;
    // getAllItems fills this list on its first call once it is empty.
    hiddenItems = new ArrayList<>();
  }

    /**
     * Registers without the Sittable stop() step.
     */
    public static Item registerItem(Item par0Item)
    {
        return registerItem(false, par0Item);
    }

    public static Item registerItem(boolean bypass, Item par0Item)
    {
        // Queued first so registerAll can hand the item to the Forge registry later; the name
        // binding below happens now, before any registry call.
        items.add(par0Item);
        String s = EntityHelper.getPath(par0Item);
        // The item's current path is turned into a location with getOrCreateLocation(true, path),
        // and bindRegistryName attaches that location to the item.
        ResourceLocation r = EntityHelper.getOrCreateLocation(true, s);

        EntityHelper.bindRegistryName(par0Item, r);

        // Only the bypass form stops Sittable items, and it does so after the name is bound, so
        // the item already carries its final name.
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
    /**
     * Every item built with these properties goes into the creative tab held in
     * RandomHolder.itemGroup, so that tab must exist before static initialization reaches the
     * first item.
     */
    public static Item.Properties defaultProperties()
    {
    	return new Item.Properties().func_200916_a(RandomHolder.itemGroup);
    }
    
    /**
     * Finds the index under which a variant holder reports itself. The object, a BlockItem's
     * block, or a stack's item is tried in that order. Indices from getMinVariant up to
     * getVariants minus one are then scanned until getVariant(i) returns that same object by
     * reference. Gives 0 when the object holds no variants or no index matches, so 0 also stands
     * for "not found".
     */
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
    			if(meta.getVariant(i) == meta)
    			{
    				return i;
    			}
    		}
    	}
    	return 0;
    }
    
    /**
     * Returns the item for a variant index of a block. The valid range is 0 up to getVariants
     * exclusive: with 4 variants, meta 3 gives variant 3, while meta 4 or -1 gives AIR. A block
     * that is not an IVariantBlock also gives AIR.
     */
    public static Item getVariantItem(Block b, int meta)
    {
    	if(b instanceof IVariantBlock)
    	{
    		IVariantBlock imi = (IVariantBlock)b;
    		if(meta >= 0 && meta < imi.getVariants())
    		{
    			return imi.getVariant(meta);
    		}
    	}
    	return Items.field_190931_a;
    }
    
    /**
     * Resolves the item for a block or item. A variant holder is asked for the variant at the
     * metadata it reports for itself; any other block maps to its vanilla item and any other item
     * returns itself. Anything else, including null, gives AIR.
     */
    public static Item getItem2(Object obj)
    {
    	if(obj instanceof IVariantBlock)
    	{
    		if(obj instanceof Block)
    		{
    			IVariantBlock imi = (IVariantBlock)obj;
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
    
    /**
     * Item counterpart of the block overload, except that an out-of-range index or a non-variant
     * item returns the item unchanged instead of AIR.
     */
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
    	return i;
    }
    
    /**
     * Takes the Forge item registry. It registers the queued items with bypass true, then
     * registers spawn eggs and items for several vanilla blocks between two toggleModRegistration
     * calls.
     */
    public static void registerAll(IForgeRegistry<Item> registry)
    {
    	for(Item i : items)
        {
    		// With bypass true each item's name is rebound even when its namespace is not
    		// RandomHolder.defaultNamespace.
    		registerItem(registry, i, true);
        }

        // The two toggles bracket the eggs and vanilla block items. The try block below swallows
        // exceptions, so the second toggle is always reached and the flag ends as it started.
        EntityHelper.toggleModRegistration();
        
        // Suffix appended to each egg's entity path to form the egg's registry name.
        String s = RandomHolder.fromCodes(95, 115, 112, 97, 119, 110, 95, 101, 103, 103);

        for(SpawnEggInfos.EntityTypeBuilder info : SpawnEggInfos.spawnEntryList)
        {
            // Entries with a negative value in either field get no egg; the two values go into
            // SpawnEggItem's primary and secondary color arguments.
            if(info.minLight >= 0 && info.maxLight >= 0)
            {
                // Eggs go into a vanilla creative tab, not the mod's tab.
                Item i = new SpawnEggItem(info.spawnRule, info.minLight, info.maxLight, new Item.Properties().func_200916_a(ItemGroup.field_78026_f));
                i.setRegistryName(EntityHelper.getPath(info.spawnRule) + s);
                registry.register(i);
            }
        }
        
        try
        {
        	// Registers getBlockItem's item for each listed vanilla block; for water and lava that
        	// item carries the placement and fluid-handler behavior defined in getBlockItem.
        	registerBlockItem(registry, Blocks.field_150355_j);
	    	registerBlockItem(registry, Blocks.field_150353_l);
    	
	    	registerBlockItem(registry, Blocks.field_150480_ab);
	    	registerBlockItem(registry, Blocks.field_150427_aO);
	    	registerBlockItem(registry, Blocks.field_150384_bq);
	    	registerBlockItem(registry, Blocks.field_185775_db);
	    	
	    	// Each of these vanilla entity types gets an egg from createSpawnEgg with a fixed
	    	// color pair and the same suffix; a null type is skipped.
	    	EntityType t = EntityType.field_200757_aw;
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
    
    /**
     * Non-bypass form: names are rebound only for items already in RandomHolder.defaultNamespace.
     */
    public static void registerItem(IForgeRegistry<Item> items, Item item)
    {
    	registerItem(items, item, false);
    }
    
    public static void registerItem(IForgeRegistry<Item> items, Item item, boolean bypass)
    {
    	// A BlockItem built without a name takes its block's registry name, so it can be
    	// registered under the same id.
    	if(item instanceof BlockItem && item.getRegistryName() == null)
		{
			item.setRegistryName(((BlockItem)item).func_179223_d().getRegistryName());
		}
    	
    	// Variant holders are expanded: the item itself, or its BlockItem's block, decides which
    	// variant items are registered in place of the argument.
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
    		// Registers each variant index from getMinVariant up to getVariants minus one. `item`
    		// is reassigned to the variant, so after the loop it no longer refers to the argument.
    		for(int i = meta.getMinVariant() ; i < meta.getVariants() ; i++)
    		{
    			item = meta.getVariant(i);
    			// Rebinding happens when the item sits in the default namespace or bypass is set;
    			// isAllowed then decides whether the entry keeps that binding or goes through
    			// resetEntry.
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
				
    	        // Registration follows naming, so the registry receives the name set just above.
    	        items.register(item);
    	        // Model registration is client-only; FakePlayerHub.clientSide keeps a dedicated
    	        // server from reaching the client-only method.
    	        if(FakePlayerHub.clientSide)
    	        {
    	        	registerInventoryModel(item);
    	        }
    		}
    	}
    	else
    	{
    		// In the plain branch the model is requested before the name is rebound, so it uses
    		// whatever location the item holds at that moment.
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
    
    /**
     * Picks the item for a block. Normally it is the fresh BlockItem from getBlockItem. For blocks
     * in the excluded namespace getBlockItem returns null, and the block's variant items or
     * BlockTypes' item are used instead.
     */
    public static void registerBlockItem(IForgeRegistry<Item> items, Block block, boolean bypass)
    {
    	Object o = getBlockItem(block);
    	
    	if(o == null)
    	{
	    	// Variant blocks register every variant item starting at index 0, not getMinVariant,
	    	// and run initVariant on each before naming it. The method then returns, so the
	    	// registration after the outer if never runs for them.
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
	    		
	    		// A plain BlockItem class is left alone; a subclass of the last variant
	    		// registered, and the block's own class, are passed to ReflectUtil.scrubClass.
	    		if(!BlockItem.class.equals(o.getClass()))
		    	{
		    		ReflectUtil.scrubClass(o.getClass());
		    	}
		    	
		    	ReflectUtil.scrubClass(block.getClass());
	    		
	    		return;
	    	}
	    	else
	    	{
		    	// A non-variant block in the excluded namespace takes the item BlockTypes keeps
		    	// for it and then falls through to normal registration.
		    	o = BlockTypes.getItemForBlock(block);
		    	
		    	if(!BlockItem.class.equals(o.getClass()))
		    	{
		    		ReflectUtil.scrubClass(o.getClass());
		    	}
		    	
		    	ReflectUtil.scrubClass(block.getClass());
	    	}
    	}
    	
    	// At this point o is either getBlockItem's new BlockItem or BlockTypes' item; the cast
    	// assumes an Item.
    	Item i = (Item)o;
    	
    	registerItem(items, i, bypass);
    	
    	if(FakePlayerHub.clientSide)
        {
        	registerInventoryModel(i);
        }
    }
    
    /**
     * Builds an egg for a vanilla entity type, with i1 and i2 as the constructor's two color
     * arguments. The anonymous subclass overrides the item's translation-key method to return the
     * entity type's own key, so the egg is named after the entity rather than after the item id.
     */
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
    
    /**
     * Requests an extra model at the object's location with the "inventory" variant. An item
     * always qualifies, a block only when BlockTypes.blocks contains it, and any other object is
     * ignored.
     */
    @OnlyIn(Dist.CLIENT)
	public static void registerInventoryModel(Object o)
	{
		ResourceLocation rl = null;
		if(o instanceof Item)
    	{
			rl = EntityHelper.getResourceLocation(o);
    	}
    	else if(o instanceof Block)
    	{
    		if(BlockTypes.blocks.contains((Block)o))
    		{
    			rl = EntityHelper.getResourceLocation(o);
    		}
    	}
		if(rl != null)
		{
			ModelLoader.addSpecialModel(new ModelResourceLocation(rl, "inventory"));
		}
	}
    
    /**
     * Reads the color registry from the client Minecraft held in ClientHelper.mc and registers two
     * handlers: one per plasm variant and one for the water block's item.
     */
    @OnlyIn(Dist.CLIENT)
    public static void registerItemColors()
    {
    	ItemColors colors = ((Minecraft)ClientHelper.mc).getItemColors();
    	
    	// Each plasm variant gets a handler that asks the stack's item for its color when that
    	// item is an AbilityRegistry; any other item tints with 0.
    	if(plasm instanceof IVariantBlock)
    	{
    		IVariantBlock meta = (IVariantBlock)plasm;
    		
    		for(int i = 0 ; i < meta.getVariants() ; i++)
    		{
    			Item item = meta.getVariant(i);
    			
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
    	
    	// The water block's item always tints with this fixed color, for every tint index.
    	colors.func_199877_a(new IItemColor()
        {
            public int getColor(ItemStack stack, int tintIndex)
            {
                return 4222176;
            }
        }, new IItemProvider[] {Item.func_150898_a(Blocks.field_150355_j)});
    }

	/**
	 * Builds a new BlockItem named after the block. A block in ModConstants.EXCLUDED_NAMESPACE
	 * gets null, which registerBlockItem reads as "use the variants or BlockTypes". Water and lava
	 * get anonymous subclasses, and every other block gets a plain BlockItem.
	 */
	public static Item getBlockItem(Block block)
	{
		BlockItem item = null;
		
		if (EntityHelper.getNamespace(block).equals(ModConstants.EXCLUDED_NAMESPACE))
		{
			return item;
		}	
		
		if (block == Blocks.field_150355_j)
		{
			// Water item: using it on a flowing cell of the same fluid turns that cell into a
			// source instead of placing anything; everywhere else it places normally.
			item = new BlockItem(block, new Item.Properties().func_200916_a(ItemGroup.field_78026_f)) 
					{
					    @Override
					    public ActionResultType func_195942_a(BlockItemUseContext context)
					    {
					        World world = context.func_195991_k();
					        BlockPos pos = context.func_195995_a();
					        
					        // With no world or position the vanilla placement runs unchanged.
					        if (world == null || pos == null) return super.func_195942_a(context);
					        
					        BlockState state = world.func_180495_p(pos);
					        Block block = state.func_177230_c();
					        
					        // The target must be a fluid block and the very block this item
					        // places, so the water item never acts on lava.
					        if (block instanceof FlowingFluidBlock && block == func_179223_d())
					        {
						        // Level 0 is a source block, so only a level above 0, a flowing
						        // cell, is changed.
						        if (state.func_177229_b(FlowingFluidBlock.field_176367_b) > 0)
						        {
						        	PlayerEntity player = context.func_195999_j();
						        	
						        	// The client only plays the sound, and the world change is
						        	// made on the server. Volume is (v + 1) / 2 and pitch is p *
						        	// 0.8: a sound type with volume 1.0 and pitch 1.0 plays at 1.0
						        	// and 0.8.
						        	if (EntityHelper.isClientSide(world))
									{
										SoundType soundtype = state.getSoundType(world, pos, player);
										world.func_184133_a(player, pos, this.getPlaceSound(state, world, pos, player), SoundCategory.BLOCKS, (soundtype.func_185843_a() + 1.0F) / 2.0F, soundtype.func_185847_b() * 0.8F);
									}
									else
									{
										// With no player the item is still used up; only a player
										// whose abilities mark creative mode keeps it.
										if (player == null || !player.field_71075_bZ.field_75098_d)
										{
											ItemStack stack = context.func_195996_i();
											if (stack != null && !stack.func_190926_b()) stack.func_190918_g(1);
										}
										
										// Sets the level to 0 and writes with flag 2, which sends
										// the change to clients without notifying neighboring
										// blocks.
										state = state.func_206870_a(FlowingFluidBlock.field_176367_b, 0);
								        world.func_180501_a(pos, state, 2);
									}
								    
								    // Reports success on both sides; func_233537_a_ picks the
								    // client or server success value from the side flag.
								    return ActionResultType.func_233537_a_(EntityHelper.isClientSide(world));
						        }
					        }
					        
					        return super.func_195942_a(context);
					    }
					    
					    @Override
					    public ICapabilityProvider initCapabilities(final ItemStack stack, CompoundNBT nbt)
					    {
					        // The stack always reports 1000 mB of water. getFluid builds a new
					        // full stack on each call and setFluid ignores writes, so filling
					        // never changes it.
					        return new FluidHandlerItemStack(stack, 1000)
					        {
					            @Override
					            public net.minecraftforge.fluids.FluidStack drain(net.minecraftforge.fluids.FluidStack resource, FluidAction doDrain)
					            {
					                // A request for another fluid, or for a non-positive amount,
					                // drains nothing.
					                if (resource == null || resource.getAmount() <= 0 || !resource.isFluidEqual(getFluid()))
					                    return null;
					                return drain(resource.getAmount(), doDrain);
					            }
					 
					            @Override
					            public net.minecraftforge.fluids.FluidStack drain(int amount, FluidAction doDrain)
					            {
					                // Any positive amount gives back the full 1000 mB, not the
					                // amount asked for. drain(250, EXECUTE) returns 1000 mB of
					                // water and shrinks a stack of 5 to 4; a simulated drain
					                // returns the same but leaves the stack alone.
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
			// Lava item: the same source-making placement as the water item, plus a fuel value and
			// a lava fluid handler.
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
					    
					    @Override
					    public int getBurnTime(ItemStack itemStack)
					    {
					    	// 20000 ticks of fuel; at the standard 200 ticks per smelt that covers
					    	// 100 items.
					    	return 20000;
					    }
					    
					    @Override
					    public ICapabilityProvider initCapabilities(final ItemStack stack, CompoundNBT nbt)
					    {
					        // Mirrors the water handler: always 1000 mB of lava, drained whole,
					        // with one item used up per executed drain.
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
			// Every other block gets an item with no extra behavior.
			item = new BlockItem(block, new Item.Properties().func_200916_a(ItemGroup.field_78026_f));
		}
		
		// Named after the block, so registerItem sees a name before its own BlockItem check runs.
		item.setRegistryName(block.getRegistryName());
		
		return item;
	}
	
	/**
	 * Default smelt: 200-tick cook time and an id built from "k_" plus the input item's path. Two
	 * inputs whose items share a path get the same id, and the later put replaces the earlier
	 * recipe.
	 */
	public static void addFurnaceRecipe(ItemStack input, ItemStack result, float experience)
	{
		addFurnaceRecipe(EntityHelper.getOrCreateLocation("k_" + EntityHelper.getPath(input.func_77973_b())), input, result, experience, 200);
	}
	
	/**
	 * Writes straight into the smelting map that registerFurnaceRecipes found, with an empty group
	 * string. That map must be non-null here, which registerFurnaceRecipes checks before calling.
	 */
	public static void addFurnaceRecipe(ResourceLocation resource, ItemStack input, ItemStack result, float experience, int time)
	{
        // The ingredient is built from the input stack; the stack's count plays no part in how the
        // recipe is keyed.
        Ingredient ingredient = Ingredient.func_193369_a(input);
        FurnaceRecipe resultRecipe = new FurnaceRecipe(resource, "", ingredient, result, experience, time);
        ((Map) PagedRecipeUtil.furnaceRecipes).put(resource, resultRecipe);
	}
	
	/**
	 * Finds the smelting map among all recipe types and adds the mod's fixed smelting recipes to
	 * it. Returns without adding anything when the full recipe map or the smelting entry is
	 * missing.
	 */
	public static void registerFurnaceRecipes()
	{
		if (EntityHelper.getAllRecipes() == null)
		{
			return;
		}
		
		// Stops at the first map keyed by the smelting type.
		for (Map.Entry<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> entry : PagedRecipeUtil.ALL_RECIPES.entrySet())
		{
			if (entry.getKey() == IRecipeType.field_222150_b)
			{
				PagedRecipeUtil.furnaceRecipes = entry.getValue();
				break;
			}
		}		
		        
        if (PagedRecipeUtil.furnaceRecipes == null) return;
        
        
        
        ItemStack item = null;
        addFurnaceRecipe(new ItemStack(Items.field_151078_bh), new ItemStack(Items.field_151116_aA), 0.1f);
        
        // muscovado is the result for the vanilla input and for each member of both tag paths,
        // each added as its own recipe.
        item = toItemStack(muscovado);
        addFurnaceRecipe(new ItemStack(Items.field_222065_kN), item, 1.0f);
        addFurnaceRecipesForTag("crops/sugar_canes", item, 1.0f);
        addFurnaceRecipesForTag("sugar_canes", item, 1.0f);
        
        item = toItemStack(chocolate);
        addFurnaceRecipe(new ItemStack(Items.field_196130_bo), item, 1.0f);
        addFurnaceRecipesForTag("crops/cocoa", item, 1.0f);
        // toItemStack(blackDye, 3) means variant 3 of blackDye, not three of it.
        addFurnaceRecipe(toItemStack(blackDye, 3), item, 1.0f);
        
        addFurnaceRecipe(toItemStack(wheatFlour), toItemStack(cookie), 1.0f);
        addFurnaceRecipe(toItemStack(BlockTypes.ONION), toItemStack(cookedOnion), 1.0f);
        addFurnaceRecipe(toItemStack(caramel), toItemStack(nikuman), 5.0f);
        addFurnaceRecipesForTag("saplings", toItemStack(muffin), 0.5f);
        addFurnaceRecipe(toItemStack(fiber), toItemStack(pulp), 0.25f);
        addFurnaceRecipe(toItemStack(whiteRice), toItemStack(cookedWhiteRice), 1.0f);
        addFurnaceRecipe(toItemStack(cellStick), new ItemStack(Items.field_151072_bj), 0.5f);
        // Each cellienPiece variant is a separate input, so each gets its own recipe; variants 0
        // and 2 give the same vanilla result.
        addFurnaceRecipe(toItemStack(cellienPiece, 0), new ItemStack(Items.field_151123_aH), 0.35f);
        addFurnaceRecipe(toItemStack(cellienPiece, 1), new ItemStack(Items.field_151064_bs), 0.35f);
        addFurnaceRecipe(toItemStack(cellienPiece, 2), new ItemStack(Items.field_151123_aH), 0.35f);
        
        addFurnaceRecipe(toItemStack(BlockTypes.FUDGE_BLOCK), toItemStack(fudge), 9.0f);
        
        addFurnaceRecipe(toItemStack(goldOre), new ItemStack(Items.field_151045_i), 9.0f);
        item = new ItemStack(Items.field_151042_j);
        // Dust and ingot variants pair off one step apart: dust 1 gives ingot 0, dust 2 gives
        // ingot 1, dust 3 gives ingot 2, and plain dust gives a vanilla item.
        addFurnaceRecipe(toItemStack(dust), item, 0.5f);
        
        item = toItemStack(ingot);
        addFurnaceRecipe(toItemStack(dust, 1), item, 0.5f);
        item = toItemStack(ingot, 1);
        addFurnaceRecipe(toItemStack(dust, 2), item, 0.5f);
        item = toItemStack(ingot, 2);
        addFurnaceRecipe(toItemStack(dust, 3), item, 0.5f);
        
        // ingot variant 3 is the shared result of both ORE_BLOCK variants, both alloyIngot
        // variants and dust variant 5.
        item = toItemStack(ingot, 3);
        addFurnaceRecipe(toItemStack(BlockTypes.ORE_BLOCK, 0), item, 2.0f);
        addFurnaceRecipe(toItemStack(BlockTypes.ORE_BLOCK, 1), item, 2.0f);
        addFurnaceRecipe(toItemStack(alloyIngot, 0), item, 2.0f); 
        addFurnaceRecipe(toItemStack(alloyIngot, 1), item, 2.0f);
        
        addFurnaceRecipe(toItemStack(dust, 5), item, 0.5f);

        
        item = toItemStack(ingot, 4);
        addFurnaceRecipe(toItemStack(dust, 6), item, 0.5f);
        item = toItemStack(ingot, 5);
        addFurnaceRecipe(toItemStack(dust, 7), item, 0.5f);

        item = toItemStack(ingot, 6);
        addFurnaceRecipe(toItemStack(dust, 9), item, 0.5f);

        item = new ItemStack(Items.field_196155_l);
        // Both MINERAL_ORE variants smelt to the same vanilla item, held in `item`.
        addFurnaceRecipe(toItemStack(BlockTypes.MINERAL_ORE), item, 0.2f);
        addFurnaceRecipe(toItemStack(BlockTypes.MINERAL_ORE, 1), item, 0.2f);
	}
	
	/**
	 * Adds one recipe per non-empty tag member through the default addFurnaceRecipe, so each
	 * member's id comes from its own item path.
	 */
	public static void addFurnaceRecipesForTag(String name, ItemStack result, float experience)
	{
		List<ItemStack> stacks = getItemStacksByTag(name);
        for (ItemStack stack : stacks)
        {
        	if (!stack.func_190926_b())
        	{
        		addFurnaceRecipe(stack, result, experience);
        	}
        }
	}
	
	
	
	/**
	 * Keeps recipeList and oreList aligned: each call adds exactly one entry to both.
	 */
	public static void registerRecipe(IRecipe recipe)
	{
		recipeList.add(recipe);
		oreList.add(recipe.func_77571_b().func_190916_E());
	}
	
	
	
	/**
	 * Compares item identity and damage only; count and NBT are ignored.
	 */
	public static boolean sameItemAndDamage(ItemStack a, ItemStack b)
	{
		return a.func_77973_b() == b.func_77973_b() && a.func_77952_i() == b.func_77952_i();
	}
	
	

    /**
     * Collects one new stack for each registered item whose path equals the argument, in any
     * namespace. The shared creativeStacks list is cleared and refilled, so the next call replaces
     * this result.
     */
    public static List<ItemStack> getStacksByName(String path) {
        creativeStacks.clear();
        NonNullList<ItemStack> nnl = null;
        for (Item item : getAllItems()) {
            if (EntityHelper.getPath(item).equals(path)) {
                ItemStack is = new ItemStack(item);
                creativeStacks.add(is);
            }
        }
        return creativeStacks;
    }

    /**
     * Linear scan of all registered items; gives AIR when no item matches both namespace and path.
     */
    public static Item getItem(String namespace, String path) {
        // Find an item by namespace and path
        for (Item i : getAllItems()) {
            ResourceLocation location = EntityHelper.getResourceLocation(i);
            if (EntityHelper.getNamespace(location).equals(namespace)
                    && EntityHelper.getPath(location).equals(path)) {
                return i;
            }
        }
        return Items.field_190931_a;
    }

    /**
     * Returns null rather than an empty list when no items are registered.
     */
    public static List<Item> getNonEmptyItems() {
        List<Item> items = getAllItems();
        if (!items.isEmpty()) {
            return items;
        }
        return null;
    }

    /**
     * Flattens every registered item into copies of its creative-tab subtypes, skipping empty
     * ones. An item that sits in no tab contributes nothing, and null is returned when
     * getNonEmptyItems gives null.
     */
    public static List<ItemStack> getAllItemStacks() {
        List<Item> items = getNonEmptyItems();
        if (items != null && !items.isEmpty()) {
            List<ItemStack> stacks = new ArrayList<ItemStack>();
            for (Item i : items) {
                ItemStack s = null;
                for (ItemStack subtype : getSubtypes(i)) {
                    s = subtype;
                    if (s != null && !s.func_190926_b()) {
                        stacks.add(s.func_77946_l());
                    }
                }
            }
            return stacks;
        } else {
            return null;
        }
    }


  /**
   * Builds the grinding and smelting recipes through PagedRecipeUtil. It first fills BlockTypes'
   * entry, door, ladder, soil and tillable sets from tags and the item registry. It then doubles
   * the smelting output of each entry, and finally adds fixed and tag-driven grind and smelt
   * recipes.
   */
  public static void registerRecipes() {
    // Slag comes from the "slag" tag or, if that is empty, from "slags". The chosen stack is
    // always the last member, for example index 2 of 3 or index 0 of 1, copied and set to a count
    // of one; with no tag, slag stays EMPTY.
    List<ItemStack> slags = ModItems.getItemStacksByTag("slag");

    if (slags.isEmpty()) {
      slags = ModItems.getItemStacksByTag("slags");
    }
    
    boolean hasSlag = !slags.isEmpty();
    ItemStack slag = EMPTY;

    if (hasSlag) {
      slag = slags.get(
          slags.size() > 1
              ? slags.size() - 1
              : 0
          )
          .func_77946_l();

      slag.func_190920_e(1);
    }

    // These run before BlockTypes.initEntries, so the entries and sets added here are present when
    // it runs.
    ModItems.addBlockEntries();
    ModItems.registerDoorBlocks();
    ModItems.registerLadderBlocks();
    ModItems.registerSoilBlocks();
    ModItems.registerTillableBlocks();
    
    BlockTypes.initEntries();

    ItemStack stackOut, stackIn;
    int count;

    // For each block entry a second smelt recipe gives twice the vanilla smelting count, capped at
    // the result's max stack size. A result of 1 becomes 2, a result of 40 in a 64-stack becomes
    // 80 and is capped to 64, and a result that stacks only to 1 stays 1 and is skipped by the
    // count check.
    if (!BlockTypes.entries.isEmpty()) {
      for (Entry entry : BlockTypes.entries) {
        final Block block = entry.getBlock();
        stackIn = new ItemStack(block);
        stackOut = EntityHelper.getCookingResult(stackIn, IRecipeType.field_222150_b);

        if (stackOut.func_190926_b()) {
          continue;
        }

        count = stackOut.func_190916_E();
        count *= 2;

        if (count > stackOut.func_77976_d()) {
          count = stackOut.func_77976_d();
        }

        if (count <= 1) {
          continue;
        }

        // Copied so the vanilla cooking result is not changed when the count is set.
        stackOut = stackOut.func_77946_l();
        stackOut.func_190920_e(count);

        // Entries marked hasSlag also give the slag stack, which is EMPTY when no slag tag exists.
        PagedRecipeUtil.addRecipe(RecipeType.SMELT, stackIn, EMPTY, stackOut, entry.hasSlag() ? slag : EMPTY);
      }
    }

    // The first wood dust found grinds from every log, four at a time; the recipe is skipped when
    // the tag is empty.
    List<ItemStack> l0 = ModItems.getItemStacksByTag("dusts/wood");

    if (!l0.isEmpty()) {
      ItemStack i = l0.get(0).func_77946_l();
      i.func_190920_e(4);
      ModItems.addRecipe("logs", RecipeType.GRIND, i);
    }

    // The first plant dust member is shared by the sapling, leaves and tallgrass grind recipes.
    l0 = ModItems.getItemStacksByTag("dusts/plant");

    if (!l0.isEmpty()) {
      ItemStack i = l0.get(0).func_77946_l();

      ModItems.addRecipe("saplings", RecipeType.GRIND, i);
      ModItems.addRecipe("leaves", RecipeType.GRIND, i);
      ModItems.addRecipe("tallgrass", RecipeType.GRIND, i);
    }

    String s;

    // Each member of the "logs" tag smelts to the stack in `charcoal`, except items whose path
    // contains "wood". The variable is then reused for unrelated outputs below.
    ItemStack charcoal = new ItemStack(Items.field_196155_l, 2);
    l0 = ModItems.getItemStacksByTag("logs");

    if (!l0.isEmpty()) {
      for (ItemStack stack : l0) {
        s = EntityHelper.getPath(stack.func_77973_b());

        if (s.indexOf("wood") != -1) {
          continue;
        }

        PagedRecipeUtil.addRecipe(RecipeType.SMELT, stack.func_77946_l(), charcoal);
      }
    }

    // Grinding chain: the "stone" tag grinds to field_150347_e, the "cobblestone" tag to
    // field_150351_n, and field_150351_n grinds on to two outputs.
    charcoal = new ItemStack(Blocks.field_150347_e);
    ModItems.addRecipe("stone", RecipeType.GRIND, charcoal);

    charcoal = new ItemStack(Blocks.field_150351_n);
    ModItems.addRecipe("cobblestone", RecipeType.GRIND, charcoal);

    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_150347_e), charcoal);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_150341_Y), charcoal);
    // The seven-argument form follows the order addRecipe's full overload uses: input, second
    // input, output, two further outputs and an ore-dictionary string, here empty.
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, charcoal, EMPTY, new ItemStack(Blocks.field_150354_m), new ItemStack(Items.field_151145_ak), EMPTY, "");

    ItemStack stack = new ItemStack(Blocks.field_150346_d);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196658_i), EMPTY, stack, new ItemStack(Blocks.field_150349_c), EMPTY, "");
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_150391_bh), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196660_k), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196661_l), stack);

    // `charcoal` now holds four of one vanilla item, shared by the sixteen block grinds below.
    charcoal = new ItemStack(Items.field_151007_F, 4);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196556_aL), charcoal);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196557_aM), charcoal);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196558_aN), charcoal);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196559_aO), charcoal);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196560_aP), charcoal);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196561_aQ), charcoal);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196562_aR), charcoal);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196563_aS), charcoal);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196564_aT), charcoal);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196565_aU), charcoal);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196566_aV), charcoal);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196567_aW), charcoal);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196568_aX), charcoal);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196569_aY), charcoal);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196570_aZ), charcoal);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196602_ba), charcoal);

    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196553_aF), new ItemStack(Items.field_151007_F, 9));
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196584_bK), new ItemStack(Items.field_151118_aC, 4));
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196571_bA), new ItemStack(Items.field_151118_aC, 2));
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_150389_bf), new ItemStack(Items.field_151118_aC, 6));
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_180397_cI), new ItemStack(Items.field_179562_cC, 4));
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196779_gQ), new ItemStack(Items.field_179562_cC, 4));
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196781_gR), new ItemStack(Items.field_179562_cC, 4));
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_222460_lx), new ItemStack(Items.field_179562_cC));
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_203200_bP), new ItemStack(Items.field_179562_cC, 2));
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_203201_bQ), new ItemStack(Items.field_179562_cC, 2));
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_203210_he), new ItemStack(Items.field_179562_cC, 6));
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_203211_hf), new ItemStack(Items.field_179562_cC, 6));

    stack = new ItemStack(Items.field_151114_aO, 4);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_150426_aN), stack);

    stack = new ItemStack(Items.field_196106_bc, 6);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Items.field_151103_aS), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Items.field_151072_bj), new ItemStack(Items.field_151065_br, 4));
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196814_hQ), new ItemStack(Items.field_151065_br));

    stack = new ItemStack(Items.field_151119_aD, 2);
    ModItems.addRecipe("dirt", RecipeType.GRIND, stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_150346_d), stack);

    stack = new ItemStack(Items.field_151119_aD, 4);

    // Seventeen blocks grind to the same four-item stack.
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_150435_aG), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_192427_dB), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_192428_dC), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_192429_dD), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_192430_dE), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_192431_dF), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_192432_dG), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_192433_dH), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_192434_dI), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196876_iu), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_192436_dK), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_192437_dL), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_192438_dM), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_192439_dN), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_192440_dO), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_192441_dP), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_192442_dQ), stack);

    // makeStack(obj, count, meta) puts count before meta, the reverse of toItemStack;
    // makeStack(blackDye, 2, 1) is two of variant 1.
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Items.field_196136_br), makeStack(blackDye, 2));
    stack = makeStack(blackDye, 2, 1);
    ModItems.addRecipe("potato", RecipeType.GRIND, stack);
    ModItems.addRecipe("crops/potato", RecipeType.GRIND, stack);
    ModItems.addRecipe("cropPotato", RecipeType.GRIND, stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Items.field_151174_bG), stack);
    stack = makeStack(blackDye, 1, 1);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Items.field_151168_bH), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Items.field_151170_bI), stack);
    
    stack = makeStack(blackDye, 2, 2);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Items.field_151172_bF), stack);
    ModItems.addRecipe("carrot", RecipeType.GRIND, stack);
    ModItems.addRecipe("crops/carrot", RecipeType.GRIND, stack);
    ModItems.addRecipe("cropCarrot", RecipeType.GRIND, stack);
    stack = makeStack(blackDye, 2, 3);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Items.field_196130_bo), stack);
    ModItems.addRecipe("cocoa", RecipeType.GRIND, stack);
    ModItems.addRecipe("crops/cocoa", RecipeType.GRIND, stack);
    ModItems.addRecipe("cropCocoa", RecipeType.GRIND, stack);
    // Onion and turmeric rules cover all three tag naming styles; raw onion gives two and cooked
    // onion one of blackDye variant 4.
    ModItems.addRecipe("onion", RecipeType.GRIND, makeStack(blackDye, 2, 4));
    ModItems.addRecipe("crops/onion", RecipeType.GRIND, makeStack(blackDye, 2, 4));
    ModItems.addRecipe("cropOnion", RecipeType.GRIND, makeStack(blackDye, 2, 4));
    ModItems.addRecipe("onionCooked", RecipeType.GRIND, makeStack(blackDye, 1, 4));
    ModItems.addRecipe("crops/onion/cooked", RecipeType.GRIND, makeStack(blackDye, 1, 4));
    
    ModItems.addRecipe("turmeric", RecipeType.GRIND, makeStack(blackDye, 2, 5));
    ModItems.addRecipe("crops/turmeric", RecipeType.GRIND, makeStack(blackDye, 2, 5));
    ModItems.addRecipe("cropTurmeric", RecipeType.GRIND, makeStack(blackDye, 2, 5));

    stack = new ItemStack(Items.field_151102_aT, 4);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Items.field_222065_kN), stack);
    ModItems.addRecipe("reeds", RecipeType.GRIND, stack);
    ModItems.addRecipe("sugar_cane", RecipeType.GRIND, stack);

    stack = new ItemStack(ModItems.wheatFlour, 2);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Items.field_151015_O), stack);
    ModItems.addRecipe("wheat", RecipeType.GRIND, stack);
    ModItems.addRecipe("crops/wheat", RecipeType.GRIND, stack);
    ModItems.addRecipe("cropWheat", RecipeType.GRIND, stack);

    // BlockTypes.WHEAT grinds to four wheatFlour, twice the two the vanilla item gives.
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, makeStack(BlockTypes.WHEAT), makeStack(ModItems.wheatFlour, 4));

    // Four of ModItems.rice come from BlockTypes.RICE and from each member of the three rice tags.
    stack = new ItemStack(ModItems.rice, 4);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, makeStack(BlockTypes.RICE), stack);
    ModItems.addRecipe("rice", RecipeType.GRIND, stack);
    ModItems.addRecipe("crops/rice", RecipeType.GRIND, stack);
    ModItems.addRecipe("cropRice", RecipeType.GRIND, stack);

    stack = new ItemStack(Items.field_222078_li, 2);
    
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Items.field_185164_cV), EMPTY, stack, new ItemStack(Items.field_151102_aT), EMPTY, "");
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196606_bd), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196612_bh), stack);

    stack = new ItemStack(Items.field_222078_li, 4);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196802_gf), stack);

    stack = new ItemStack(Items.field_222079_lj, 2);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_150434_aF), stack);

    stack = new ItemStack(Items.field_196122_bk, 2);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196610_bg), stack);

    stack = new ItemStack(Items.field_222069_lA, 2);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196614_bj), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196616_bl), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_222383_bA), stack);

    stack = new ItemStack(Items.field_196118_bi, 2);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196615_bk), stack);

    stack = new ItemStack(Items.field_196118_bi, 4);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196803_gg), stack);

    stack = new ItemStack(Items.field_222081_ls, 2);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196605_bc), stack);

    stack = new ItemStack(Items.field_222081_ls, 4);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196800_gd), stack);

    stack = new ItemStack(Items.field_196116_bh, 3);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_204913_jW), stack);

    stack = new ItemStack(Items.field_222083_lx, 2);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_222387_by), stack);

    stack = new ItemStack(Items.field_196124_bl, 2);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196607_be), stack);

    stack = new ItemStack(Items.field_196110_be, 2);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196609_bf), stack);

    stack = new ItemStack(Items.field_196110_be, 4);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196801_ge), stack);

    stack = new ItemStack(Items.field_196108_bd, 2);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196613_bi), stack);

    stack = new ItemStack(Items.field_222086_lz, 3);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_222388_bz), stack);

    // Smelting

    PagedRecipeUtil.addRecipe(RecipeType.SMELT, new ItemStack(Items.field_222065_kN), makeStack(ModItems.muscovado, 2));
    ModItems.addRecipe("ingots/tungsten", RecipeType.SMELT, "dusts/coal", stack);

    // One of ingot variant 4 is shared by the tungsten rules below. The String-second form pairs
    // every stack of the first tag with every stack of the second, so 2 tungsten ingots and 3 coal
    // dusts give 6 recipes; the ItemStack form pairs each tag stack with one fixed second input.
    stack = makeStack(ModItems.ingot, 1, 4);
    ItemStack fuel0 = new ItemStack(Items.field_151044_h);
    charcoal = new ItemStack(Items.field_196155_l);

    ModItems.addRecipe("ingots/tungsten", RecipeType.SMELT, "dusts/coal", stack);
    ModItems.addRecipe("dusts/tungsten", RecipeType.SMELT, "dusts/coal", stack);
    ModItems.addRecipe("ingots/tungsten", fuel0, RecipeType.SMELT, stack);
    ModItems.addRecipe("ingots/tungsten", charcoal, RecipeType.SMELT, stack);
    ModItems.addRecipe("dusts/tungsten", fuel0, RecipeType.SMELT, stack);
    ModItems.addRecipe("dusts/tungsten", charcoal, RecipeType.SMELT, stack);

    // Variant 0 of ingot, one item, is the result of the steel dust tag and of the iron tags
    // combined with coal dust, coal or charcoal.
    stack = toItemStack(ModItems.ingot, 0);
    ModItems.addRecipe("dusts/steel", RecipeType.SMELT, stack);
    ModItems.addRecipe("ingots/iron", RecipeType.SMELT, "dusts/coal", stack);
    ModItems.addRecipe("dusts/iron", RecipeType.SMELT, "dusts/coal", stack);
    ModItems.addRecipe("dusts/iron", fuel0, RecipeType.SMELT, stack);
    ModItems.addRecipe("ingots/iron", charcoal, RecipeType.SMELT, stack);
    ModItems.addRecipe("ingots/iron", fuel0, RecipeType.SMELT, stack);
    ModItems.addRecipe("dusts/iron", charcoal, RecipeType.SMELT, stack);

    // Slag is looked up again with the same rule as at the start, so the choice matches unless the
    // tags changed in between.
    slags = ModItems.getItemStacksByTag("slag");

    if (slags.isEmpty()) {
      slags = ModItems.getItemStacksByTag("slags");
    }

    hasSlag = !slags.isEmpty();
    slag = EMPTY;

    if (hasSlag) {
      slag = slags
          .get(slags.size() > 1 ? slags.size() - 1 : 0)
          .func_77946_l();

      slag.func_190920_e(1);
    }

    // Tag Ore dictionary

    stack = makeStack(ModItems.ingot, 2, 1);
    // An ore tag smelts to two of the ingot variant plus slag, with the last string passed through
    // as the recipe's ore-dictionary value; the matching dust tag smelts to one.
    ModItems.addRecipe("ores/copper", RecipeType.SMELT, stack, slag, "ingots/copper");
    ModItems.addRecipe("dusts/copper", RecipeType.SMELT, makeStack(ModItems.ingot, 1, 1));

    stack = makeStack(ModItems.ingot, 2, 2);
    ModItems.addRecipe("ores/tin", RecipeType.SMELT, stack, slag, "ingots/tin");
    ModItems.addRecipe("dusts/Tin", RecipeType.SMELT, makeStack(ModItems.ingot, 1, 2));

    stack = makeStack(ModItems.ingot, 2, 3);
    ModItems.addRecipe("ores/tungsten", RecipeType.SMELT, stack, slag, "ingots/tungsten");
    ModItems.addRecipe("dusts/tungsten", RecipeType.SMELT, makeStack(ModItems.ingot, 1, 3));
    // wolframite and scheelite ores give the same two ingots, with one dust variant as a second
    // output and slag after it.
    ModItems.addRecipe("ores/wolframite", RecipeType.SMELT, stack, makeStack(ModItems.dust, 1, 2), slag, "ingots/tungsten");
    ModItems.addRecipe("ores/scheelite", RecipeType.SMELT, stack, makeStack(ModItems.dust, 1, 3), slag, "ingots/tungsten");

    stack = makeStack(ModItems.ingot, 2, 6);
    ModItems.addRecipe("ores/silicon", RecipeType.SMELT, stack, slag, "ingots/silicon");
    ModItems.addRecipe("dusts/silicon", RecipeType.SMELT, makeStack(ModItems.ingot, 1, 6));

    // BRICK variant 8 comes from dust variant 8 and from a vanilla item.
    stack = makeStack(BlockTypes.BRICK, 1, 8);
    PagedRecipeUtil.addRecipe(RecipeType.SMELT, makeStack(ModItems.dust, 1, 8), stack);
    PagedRecipeUtil.addRecipe(RecipeType.SMELT, new ItemStack(Items.field_221776_cx), stack);

    stack = makeStack(Blocks.field_150346_d);
    // Dirt combined with a second input smelts to eight of BRICK variant 0.
    ItemStack stackz = makeStack(BlockTypes.BRICK, 8, 0);

    // The slag pairing is added only when slag exists, because slag is EMPTY otherwise and would
    // be passed as the second input.
    if (!slag.func_190926_b()) {
      PagedRecipeUtil.addRecipe(RecipeType.SMELT, stack, slag, stackz, EMPTY);
    }

    PagedRecipeUtil.addRecipe(RecipeType.SMELT, stack, makeStack(Blocks.field_150395_bd), stackz, EMPTY);
    PagedRecipeUtil.addRecipe(RecipeType.SMELT, stack, makeStack(Blocks.field_150349_c), stackz, EMPTY);

    // Tries "wheat", then "crops/wheat", then "cropWheat"; only the first non-empty list is used,
    // so later tag names are ignored once an earlier one matched.
    l0 = ModItems.getItemStacksByTag("wheat");

    if (l0.isEmpty()) {
      l0 = ModItems.getItemStacksByTag("crops/wheat");    	
    }

    if (l0.isEmpty()) {
      l0 = ModItems.getItemStacksByTag("cropWheat");    	
    }

    if (!l0.isEmpty()) {
      for (ItemStack x : l0) {
        PagedRecipeUtil.addRecipe(RecipeType.SMELT, stack, x.func_77946_l(), stackz, EMPTY);
      }
    }

    // Same fallback order for rice; each member found becomes a second input for the dirt-to-brick
    // smelt.
    l0 = ModItems.getItemStacksByTag("rice");

    if (l0.isEmpty()) {
      l0 = ModItems.getItemStacksByTag("crops/rice");    	
    }

    if (l0.isEmpty()) {
      l0 = ModItems.getItemStacksByTag("cropRice");
    }

    if (!l0.isEmpty()) {
      for (ItemStack x : l0) {
        PagedRecipeUtil.addRecipe(RecipeType.SMELT, stack, x.func_77946_l(), stackz, EMPTY);
      }
    }

    // Vanilla ore tags smelt to two of the result plus slag.
    stack = new ItemStack(Items.field_151042_j, 2);
    ModItems.addRecipe("ores/iron", RecipeType.SMELT, stack, slag, "ingots/iron");

    stack = new ItemStack(Items.field_151043_k, 2);
    ModItems.addRecipe("ores/gold", RecipeType.SMELT, stack, slag, "ingots/gold");

    stack = new ItemStack(Items.field_196128_bn, 8);
    // A few vanilla items also get a direct recipe with an EMPTY second input, alongside their tag
    // rule.
    PagedRecipeUtil.addRecipe(RecipeType.SMELT, new ItemStack(Items.field_221652_an), ItemStack.field_190927_a, stack, slag);
    ModItems.addRecipe("ores/lapis", RecipeType.SMELT, stack, slag, "gems/lapis");

    stack = new ItemStack(Items.field_151045_i, 2);
    ModItems.addRecipe("ores/diamond", RecipeType.SMELT, stack, slag, "gems/diamond");

    stack = new ItemStack(Items.field_151137_ax, 8);
    PagedRecipeUtil.addRecipe(RecipeType.SMELT, new ItemStack(Items.field_221762_cq), ItemStack.field_190927_a, stack, slag);
    ModItems.addRecipe("ores/redstone", RecipeType.SMELT, stack, slag, "dusts/redstone");

    stack = new ItemStack(Items.field_151166_bC, 2);
    ModItems.addRecipe("ores/emerald", RecipeType.SMELT, stack, slag, "gems/emerald");

    stack = new ItemStack(Items.field_151128_bU, 4);
    ModItems.addRecipe("ores/quartz", RecipeType.SMELT, stack, slag, "gems/quartz");

    stack = new ItemStack(Items.field_151044_h, 4);
    ModItems.addRecipe("ores/coal", RecipeType.SMELT, stack, slag);

    // Ores
    
    stackOut = makeStack(ModItems.material, 1, 0);
    
    // Four of any coal dust smelt to one of material variant 0, held in stackOut; four of dust
    // variant 4, four coal and eight charcoal do the same.
    for (ItemStack s0 : ModItems.getItemStacksByTag("dusts/coal")) {
      stackIn = s0.func_77946_l();
      stackIn.func_190920_e(4);
      
      PagedRecipeUtil.addRecipe(RecipeType.SMELT, stackIn, stackOut);
    }
    
    PagedRecipeUtil.addRecipe(RecipeType.SMELT, makeStack(ModItems.dust, 4, 4), stackOut);
    PagedRecipeUtil.addRecipe(RecipeType.SMELT, new ItemStack(Items.field_151044_h, 4), stackOut);
    PagedRecipeUtil.addRecipe(RecipeType.SMELT, new ItemStack(Items.field_196155_l, 8), stackOut);

    // An ore smelted together with material gives three results instead of the two from the plain
    // ore recipes above, plus slag.
    ModItems.addRecipe("ores/iron", stackOut, RecipeType.SMELT, new ItemStack(Items.field_151042_j, 3), slag);

    // When a "dustSilver" tag exists, its first member, set to one, is added as an extra output of
    // the gold recipe.
    l0 = ModItems.getItemStacksByTag("dustSilver");

    if (!l0.isEmpty()) {
      stack = l0.get(0).func_77946_l();
      stack.func_190920_e(1);
      ModItems.addRecipe("ores/gold", stackOut, RecipeType.SMELT, new ItemStack(Items.field_151043_k, 3), slag, stack);
    } else {
      ModItems.addRecipe("ores/gold", stackOut, RecipeType.SMELT, new ItemStack(Items.field_151043_k, 3), slag);
    }

    ModItems.addRecipe("ores/copper", stackOut, RecipeType.SMELT, makeStack(ModItems.ingot, 3, 1), slag);
    ModItems.addRecipe("ores/tin", stackOut, RecipeType.SMELT, makeStack(ModItems.ingot, 3, 2), slag);
    ModItems.addRecipe("ores/tungsten", stackOut, RecipeType.SMELT, makeStack(ModItems.ingot, 3, 3), slag);

    // A modded ore gets a material recipe only when its ingot tag exists; the first ingot found,
    // set to three, is the output.
    l0 = ModItems.getItemStacksByTag("ingots/silver");

    if (!l0.isEmpty()) {
      stack = l0.get(0).func_77946_l();
      stack.func_190920_e(3);
      ModItems.addRecipe("ores/silver", stackOut, RecipeType.SMELT, stack, slag);
    }

    l0 = ModItems.getItemStacksByTag("ingots/iridium");

    if (!l0.isEmpty()) {
      stack = l0.get(0).func_77946_l();
      stack.func_190920_e(3);
      ModItems.addRecipe("ores/iridium", stackOut, RecipeType.SMELT, stack, slag);
    }

    l0 = ModItems.getItemStacksByTag("ingots/osmium");

    if (!l0.isEmpty()) {
      stack = l0.get(0).func_77946_l();
      stack.func_190920_e(3);
      ModItems.addRecipe("ores/osmium", stackOut, RecipeType.SMELT, stack, slag);
    }

    l0 = ModItems.getItemStacksByTag("ingots/lead");

    if (!l0.isEmpty()) {
      stack = l0.get(0).func_77946_l();
      stack.func_190920_e(3);
      ModItems.addRecipe("ores/lead", stackOut, RecipeType.SMELT, stack, slag);
    }

    l0 = ModItems.getItemStacksByTag("ingots/bismuth");

    if (!l0.isEmpty()) {
      stack = l0.get(0).func_77946_l();
      stack.func_190920_e(3);
      ModItems.addRecipe("ores/bismuth", stackOut, RecipeType.SMELT, stack, slag);
    }

    l0 = ModItems.getItemStacksByTag("ingots/nickel");

    if (!l0.isEmpty()) {
      stack = l0.get(0).func_77946_l();
      stack.func_190920_e(3);
      ModItems.addRecipe("ores/nickel", stackOut, RecipeType.SMELT, stack, slag);
    }

    l0 = ModItems.getItemStacksByTag("ingots/zinc");

    if (!l0.isEmpty()) {
      stack = l0.get(0).func_77946_l();
      stack.func_190920_e(3);
      ModItems.addRecipe("ores/zinc", stackOut, RecipeType.SMELT, stack, slag);
    }

    // BlockTypes.SAND smelts to two fudge.
    PagedRecipeUtil.addRecipe(RecipeType.SMELT, makeStack(BlockTypes.SAND), makeStack(ModItems.fudge, 2));
  }

	/**
	 * Shorthand for variant 0 and a count of 1.
	 */
	public static ItemStack toItemStack(Object obj) {
		return toItemStack(obj, 0, 1);
	}

	public static ItemStack toItemStack(Object obj, int meta) {
		return toItemStack(obj, meta, 1);
	}

	/**
	 * Argument order differs from toItemStack: count comes before meta here.
	 */
	public static ItemStack makeStack(Object obj, int count, int meta) {
		return toItemStack(obj, meta, count);
	}

	public static ItemStack makeStack(Object obj) {
		return toItemStack(obj, 0, 1);
	}

	public static ItemStack makeStack(Object obj, int count) {
		return toItemStack(obj, 0, count);
	}

	/**
	 * Turns an item, block or stack into a new stack. A stack argument is reduced to its item, so
	 * its count, damage and NBT are dropped. For a variant holder the loop returns the variant
	 * when 0 <= meta < getVariants(); otherwise the item itself, or the block's vanilla item, is
	 * used. Anything else, including null, gives EMPTY. Example: toItemStack(dust, 3, 2) gives two
	 * of dust variant 3.
	 */
	@SuppressWarnings("deprecation")
	public static ItemStack toItemStack(Object obj, int meta, int count) {
		if (obj instanceof ItemStack) {
			obj = ((ItemStack) obj).func_77973_b();
		}
		if (obj instanceof Item) {
			Item item = (Item) obj;
			if (obj instanceof IVariantBlock) {
				IVariantBlock var = (IVariantBlock) obj;
				for (int i = 0; i < var.getVariants(); i++) {
					if (i == meta) {
						return new ItemStack(var.getVariant(i), count);
					}
				}
			}
			return new ItemStack(item, count);
		} else if (obj instanceof Block) {
			Block block = (Block) obj;
			if (obj instanceof IVariantBlock) {
				IVariantBlock var = (IVariantBlock) obj;
				for (int i = 0; i < var.getVariants(); i++) {
					if (i == meta) {
						return new ItemStack(var.getVariant(i), count);
					}
				}
			}
			return new ItemStack(Item.func_150898_a(block), count);
		} else {
			return EMPTY;
		}
	}

	/**
	 * The addRecipe overloads only fill in defaults, EMPTY for missing stacks and "" for a missing
	 * second tag or ore-dictionary string, before reaching the full form at the end.
	 */
	private static void addRecipe(String name, PagedRecipeUtil.RecipeType type,
			ItemStack OutStack) {
		addRecipe(name, type, "", OutStack, EMPTY, EMPTY, "");
	}

	private static void addRecipe(String name, PagedRecipeUtil.RecipeType type, ItemStack OutStack,
			String oreDict) {
		addRecipe(name, type, "", OutStack, EMPTY, EMPTY, oreDict);
	}

	private static void addRecipe(String name, PagedRecipeUtil.RecipeType type, ItemStack OutStack,
			ItemStack OutSubStack1) {
		addRecipe(name, type, "", OutStack, OutSubStack1, EMPTY, "");
	}

	private static void addRecipe(String name, PagedRecipeUtil.RecipeType type, String name2,
			ItemStack OutStack) {
		addRecipe(name, type, name2, OutStack, EMPTY, EMPTY, "");
	}

	private static void addRecipe(String name, PagedRecipeUtil.RecipeType type, String name2,
			ItemStack OutStack, ItemStack OutSubStack1) {
		addRecipe(name, type, name2, OutStack, OutSubStack1, EMPTY, "");
	}

	private static void addRecipe(String name, PagedRecipeUtil.RecipeType type, String name2,
			ItemStack OutStack, ItemStack OutSubStack1, ItemStack OutSubStack2) {
		addRecipe(name, type, name2, OutStack, OutSubStack1, OutSubStack2, "");
	}

	private static void addRecipe(String name, PagedRecipeUtil.RecipeType type, ItemStack OutStack,
			ItemStack OutSubStack1, String oreDict) {
		addRecipe(name, type, "", OutStack, OutSubStack1, EMPTY, oreDict);
	}

	private static void addRecipe(String name, PagedRecipeUtil.RecipeType type, ItemStack OutStack,
			ItemStack OutSubStack1, ItemStack OutSubStack2) {
		addRecipe(name, type, "", OutStack, OutSubStack1, OutSubStack2, "");
	}

	private static void addRecipe(String name, PagedRecipeUtil.RecipeType type, ItemStack OutStack,
			ItemStack OutSubStack1, ItemStack OutSubStack2, String oreDict) {
		addRecipe(name, type, "", OutStack, OutSubStack1, OutSubStack2, oreDict);
	}

	/**
	 * Forms that take an ItemStack before the type use it as a fixed second input for every stack
	 * of the tag.
	 */
	private static void addRecipe(String name, ItemStack InSubStack,
			PagedRecipeUtil.RecipeType type, ItemStack OutStack) {
		addRecipe(name, type, InSubStack, "", OutStack, EMPTY, EMPTY, "");
	}

	private static void addRecipe(String name, ItemStack InSubStack,
			PagedRecipeUtil.RecipeType type, ItemStack OutStack, ItemStack OutSubStack1) {
		addRecipe(name, type, InSubStack, "", OutStack, OutSubStack1, EMPTY, "");
	}

	private static void addRecipe(String name, ItemStack InSubStack,
			PagedRecipeUtil.RecipeType type, ItemStack OutStack, ItemStack OutSubStack1,
			ItemStack OutSubStack2) {
		addRecipe(name, type, InSubStack, "", OutStack, OutSubStack1, OutSubStack2, "");
	}

	private static void addRecipe(String name, PagedRecipeUtil.RecipeType type, String name2,
			ItemStack OutStack, ItemStack OutSubStack1, ItemStack OutSubStack2, String oreDict) {
		addRecipe(name, type, EMPTY, name2, OutStack, OutSubStack1, OutSubStack2, oreDict);
	}

	/**
	 * Full form. An EMPTY output adds nothing. With a second tag name, each non-empty member of
	 * the first tag is paired with each non-empty member of the second and inSubStack is not used;
	 * without one, each member of the first tag gets inSubStack. Tags are matched by path through
	 * getItemStacksByTag.
	 */
	private static void addRecipe(String name, PagedRecipeUtil.RecipeType type,
			ItemStack inSubStack, String name2, ItemStack OutStack, ItemStack OutSubStack1, ItemStack OutSubStack2,
			String oreDict) {
		if (OutStack.func_190926_b()) {
			return;
		}
		if (name2 != "") {
			for (ItemStack stack1 : getItemStacksByTag(name)) {
				if (!stack1.func_190926_b()) {
					for (ItemStack stack2 : getItemStacksByTag(name2)) {
						if (!stack2.func_190926_b()) {
							PagedRecipeUtil.addRecipe(type, stack1, stack2, OutStack,
									OutSubStack1, OutSubStack2, oreDict);
						}
					}
				}
			}
		} else {
			for (ItemStack stack1 : getItemStacksByTag(name)) {
				if (!stack1.func_190926_b()) {
					PagedRecipeUtil.addRecipe(type, stack1, inSubStack, OutStack, OutSubStack1,
							OutSubStack2, oreDict);
				}
			}
		}
	}

	/**
	 * Gathers items from every item tag and every block tag whose path equals s, in any namespace.
	 * Block tag members become their items, and AIR is left out. Tag contents are read
	 * reflectively as a Set. With no match the shared biomeList itself is returned; the first
	 * match swaps in a new list, so the placeholder never gets items here.
	 */
	public static List<Item> getItemsByTag(String s) {
		List<Item> list = biomeList;
		Map<ResourceLocation, ITag<Item>> map = ItemTags.func_199903_a().func_241833_a();
		Iterator<Map.Entry<ResourceLocation, ITag<Item>>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<ResourceLocation, ITag<Item>> entry = it.next();
			ResourceLocation rl = entry.getKey();
			if (rl != null && rl.func_110623_a().equals(s)) {
				ITag<Item> itag = entry.getValue();
				if (itag instanceof Tag) {
					Tag tag = (Tag) itag;
					// Tag contents are read reflectively as a Set
					Object obj = ReflectionUtil.getFieldValue(ReflectionKeys.TAG_CONTENTS, tag, Set.class);
					if (obj instanceof Set) {
						if (list == biomeList) {
							list = new ArrayList<Item>();
						}
						Set<Item> sets = (Set<Item>) obj;
						for (Item item2 : sets) {
							if (item2 != Items.field_190931_a) {
								list.add(item2);
							}
						}
					}
				}
			}
		}
		// Block tags are scanned after item tags, so an item listed in both kinds appears twice.
		Map<ResourceLocation, ITag<Block>> map2 = BlockTags.func_199896_a().func_241833_a();
		Iterator<Map.Entry<ResourceLocation, ITag<Block>>> it2 = map2.entrySet().iterator();
		while (it2.hasNext()) {
			Map.Entry<ResourceLocation, ITag<Block>> entry = it2.next();
			ResourceLocation rl = entry.getKey();
			if (rl != null && rl.func_110623_a().equals(s)) {
				ITag<Block> itag = entry.getValue();
				if (itag instanceof Tag) {
					Tag tag = (Tag) itag;
					Object obj = ReflectionUtil.getFieldValue(ReflectionKeys.TAG_CONTENTS, tag, Set.class);
					if (obj instanceof Set) {
						if (list == biomeList) {
							list = new ArrayList<Item>();
						}
						Set<Block> sets = (Set<Block>) obj;
						for (Block b2 : sets) {
							Item item = Item.func_150898_a(b2);
							if (item != Items.field_190931_a) {
								list.add(item);
							}
						}
					}
				}
			}
		}
		return list;
	}

	/**
	 * Like getItemsByTag, but matches paths that start with s, reads item tags only and keeps AIR
	 * members; "ores" also matches "ores/copper".
	 */
	public static List<Item> getItemsByTagPrefix(String s) {
		List<Item> list = biomeList;
		Map<ResourceLocation, ITag<Item>> map = ItemTags.func_199903_a().func_241833_a();
		Iterator<Map.Entry<ResourceLocation, ITag<Item>>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<ResourceLocation, ITag<Item>> entry = it.next();
			ResourceLocation rl = entry.getKey();
			if (rl != null && rl.func_110623_a().startsWith(s)) {
				ITag<Item> itag = entry.getValue();
				if (itag instanceof Tag) {
					Tag tag = (Tag) itag;
					Object obj = ReflectionUtil.getFieldValue(ReflectionKeys.TAG_CONTENTS, tag, Set.class);
					if (obj instanceof Set) {
						if (list == biomeList) {
							list = new ArrayList<Item>();
						}
						Set<Item> sets = (Set<Item>) obj;
						for (Item item2 : sets) {
							list.add(item2);
						}
					}
				}
			}
		}
		return list;
	}

	/**
	 * Stack form of the tag lookup: one count-1 stack per member of each item or block tag with
	 * this path, read from the tag's element list without reflection. Members are not
	 * de-duplicated, so an item in two matching tags gives two stacks. Returns dropStacks
	 * unchanged when nothing matches.
	 */
	public static List<ItemStack> getItemStacksByTag(String s) {
		List<ItemStack> list = dropStacks;
		Map<ResourceLocation, ITag<Item>> map = ItemTags.func_199903_a().func_241833_a();
		Iterator<Map.Entry<ResourceLocation, ITag<Item>>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<ResourceLocation, ITag<Item>> entry = it.next();
			ResourceLocation rl = entry.getKey();
			if (EntityHelper.getPath(rl).equals(s)) {
				ITag<Item> itag = entry.getValue();
				if (itag instanceof Tag) {
					Tag<Item> tag = (Tag<Item>) itag;
					if (list == dropStacks) {
						list = new ArrayList<ItemStack>();
					}
					for (Item item : tag.func_230236_b_()) {
						if (item != Items.field_190931_a) {
							list.add(new ItemStack(item));
						}
					}
				}
			}
		}
		Map<ResourceLocation, ITag<Block>> map2 = BlockTags.func_199896_a().func_241833_a();
		Iterator<Map.Entry<ResourceLocation, ITag<Block>>> it2 = map2.entrySet().iterator();
		while (it2.hasNext()) {
			Map.Entry<ResourceLocation, ITag<Block>> entry = it2.next();
			ResourceLocation rl = entry.getKey();
			if (EntityHelper.getPath(rl).equals(s)) {
				ITag<Block> itag = entry.getValue();
				if (itag instanceof Tag) {
					Tag<Block> tag = (Tag<Block>) itag;
					if (list == dropStacks) {
						list = new ArrayList<ItemStack>();
					}
					for (Block block : tag.func_230236_b_()) {
						// Blocks that EntityHelper reports as empty are left out before conversion
						// to items.
						if (!EntityHelper.isEmptyBlock(block)) {
							Item item = Item.func_150898_a(block);
							list.add(new ItemStack(item));
						}
					}
				}
			}
		}
		return list;
	}

	/**
	 * Always returns a new list of item-tag members, duplicates and AIR included; substitution
	 * rules keep its result per pass in oreTagCache.
	 */
	public static List<Item> getTagItems(String s) {
		List<Item> list = new ArrayList<Item>();
		Iterator<Map.Entry<ResourceLocation, ITag<Item>>> it = ItemTags.func_199903_a().func_241833_a().entrySet()
				.iterator();
		while (it.hasNext()) {
			Map.Entry<ResourceLocation, ITag<Item>> entry = it.next();
			ResourceLocation rl = entry.getKey();
			if (EntityHelper.getPath(rl).equals(s)) {
				ITag<Item> itag = entry.getValue();
				if (itag instanceof Tag) {
					Tag<Item> tag = (Tag<Item>) itag;
					list.addAll(tag.func_230236_b_());
				}
			}
		}
		return list;
	}


    /**
     * Seeds BlockTypes.entries with the default block and two vanilla blocks, then adds each log
     * and ore block not yet listed. The linear check against existing entries keeps one entry per
     * block, and each block added from a tag gets -1, the same value the two vanilla blocks get.
     */
    private static void addBlockEntries() {
        BlockTypes.entries.add(new BlockTypes.Entry(BlockTypes.defaultBlock, 0));
        BlockTypes.entries.add(new BlockTypes.Entry(Blocks.field_150369_x, -1));
        BlockTypes.entries.add(new BlockTypes.Entry(Blocks.field_150450_ax, -1));

        for (Item item : getItemsByTag("logs")) {
            if (item instanceof BlockItem) {
                boolean flag = true;
                Block block = ((BlockItem) item).func_179223_d();

                if (!EntityHelper.isEmptyBlock(block)) {
                    for (BlockTypes.Entry entry : BlockTypes.entries) {
                        if (block == entry.getBlock()) {
                            flag = false;
                            break;
                        }
                    }

                    if (flag) {
                        BlockTypes.entries.add(new BlockTypes.Entry(block, -1));
                    }
                }
            }
        }

        for (Item item : getItemsByTag("ores")) {
            if (item instanceof BlockItem) {
                boolean flag = true;
                Block block = ((BlockItem) item).func_179223_d();

                if (!EntityHelper.isEmptyBlock(block)) {
                    for (BlockTypes.Entry entry : BlockTypes.entries) {
                        if (block == entry.getBlock()) {
                            flag = false;
                            break;
                        }
                    }

                    if (flag) {
                        BlockTypes.entries.add(new BlockTypes.Entry(block, -1));
                    }
                }
            }
        }
    }

    /**
     * Sorts block items into BlockTypes' door, trapdoor and fence-gate sets: first by block class,
     * then by "door" or "gate" in the path, then by substrings of the block's class name, then by
     * the doors, trapdoors and fence_gates tags. These passes may add one block more than once.
     */
    private static void registerDoorBlocks() {
        for (Item item : getAllItems()) {
            if (item instanceof BlockItem) {
                BlockItem blockItem = (BlockItem) item;
                Block block = blockItem.func_179223_d();
                if (block instanceof DoorBlock) {
                    BlockTypes.addDoorBlock(block);
                    // A block matched by type skips all the name checks.
                    continue;
                }
                else if (block instanceof TrapDoorBlock) {
                    BlockTypes.addTrapDoorBlock(block);
                    continue;
                }
                else if (block instanceof FenceGateBlock) {
                    BlockTypes.addFenceGateBlock(block);
                    continue;
                }
                // No continue follows the path checks, so a block matched by path is still tested
                // against its class name below.
                String name = EntityHelper.getPath(block);
                if (name.indexOf("door") != -1) {
                    BlockTypes.addDoorBlock(block);
                }
                else if (name.indexOf("gate") != -1) {
                    BlockTypes.addFenceGateBlock(block);
                }
                name = block.getClass().getName();
                // The class-name substrings are built from character codes; a match files the
                // block as a door.
                if (name.indexOf(RandomHolder.fromCodes(87, 105, 110, 100, 111, 119, 84, 97, 108, 108)) > -1) {
                    BlockTypes.addDoorBlock(block);
                    continue;
                }
                else if (name.indexOf(RandomHolder.fromCodes(83, 104, 111, 117, 106, 105)) > -1) {
                    BlockTypes.addDoorBlock(block);
                    continue;
                }
                else if (name.indexOf(RandomHolder.fromCodes(71, 97, 114, 97, 115, 117, 100, 111)) > -1) {
                    BlockTypes.addDoorBlock(block);
                    continue;
                }
            }
        }

        for (Item item : getItemsByTag("doors")) {
            if (item instanceof BlockItem) {
                boolean flag = true;
                Block block = ((BlockItem) item).func_179223_d();

                if (!EntityHelper.isEmptyBlock(block)) {
                    BlockTypes.addDoorBlock(block);
                }
            }
        }

        for (Item item : getItemsByTag("trapdoors")) {
            if (item instanceof BlockItem) {
                boolean flag = true;
                Block block = ((BlockItem) item).func_179223_d();

                if (!EntityHelper.isEmptyBlock(block)) {
                    BlockTypes.addDoorBlock(block);
                }
            }
        }

        for (Item item : getItemsByTag("fence_gates")) {
            if (item instanceof BlockItem) {
                boolean flag = true;
                Block block = ((BlockItem) item).func_179223_d();

                if (!EntityHelper.isEmptyBlock(block)) {
                    BlockTypes.addFenceGateBlock(block);
                }
            }
        }
    }

    /**
     * Fills BlockTypes' climbable sets from the ladders tag, a fixed list of vanilla blocks, and
     * every registered block item whose block is a LadderBlock, TrapDoorBlock or VineBlock.
     */
    private static void registerLadderBlocks() {
        for (Item item : getItemsByTag("ladders")) {
            if (item instanceof BlockItem) {
                boolean flag = true;
                Block block = ((BlockItem) item).func_179223_d();

                if (!EntityHelper.isEmptyBlock(block)) {
                    BlockTypes.addDoorBlock(block);
                }
            }
        }

        BlockTypes.addLadderBlock(Blocks.field_150468_ap);
        BlockTypes.addLadderBlock(Blocks.field_196636_cW);
        BlockTypes.addLadderBlock(Blocks.field_196638_cX);
        BlockTypes.addLadderBlock(Blocks.field_196641_cY);
        BlockTypes.addLadderBlock(Blocks.field_196644_cZ);
        BlockTypes.addLadderBlock(Blocks.field_196682_da);
        BlockTypes.addLadderBlock(Blocks.field_196684_db);
        BlockTypes.addLadderBlock(Blocks.field_180400_cw);

        for (Item item : getAllItems()) {
            if (item instanceof BlockItem) {
                BlockItem blockItem = (BlockItem) item;
                Block block = blockItem.func_179223_d();
                if (block instanceof LadderBlock || (block instanceof TrapDoorBlock) || (block instanceof VineBlock)) {
                    BlockTypes.addLadderBlock(block);
                    continue;
                }
            }
        }
    }

    /**
     * Adds a fixed list of vanilla blocks, the members of the stone, dirt and grass tags, and the
     * block of every GrassBlock or GrassPathBlock item to the soil set.
     */
    private static void registerSoilBlocks() {
        BlockTypes.addSoilBlock(Blocks.field_150348_b);
        BlockTypes.addSoilBlock(Blocks.field_150346_d);
        BlockTypes.addSoilBlock(Blocks.field_150349_c);
        BlockTypes.addSoilBlock(Blocks.field_185774_da);
        BlockTypes.addSoilBlock(Blocks.field_150458_ak);
        BlockTypes.addSoilBlock(Blocks.field_150351_n);
        BlockTypes.addSoilBlock(Blocks.field_150322_A);
        BlockTypes.addSoilBlock(Blocks.field_180395_cM);
        BlockTypes.addSoilBlock(Blocks.field_150354_m);
        BlockTypes.addSoilBlock(Blocks.field_196604_cC);
        BlockTypes.addSoilBlock(Blocks.field_150433_aE);
        BlockTypes.addSoilBlock(Blocks.field_150432_aD);
        BlockTypes.addSoilBlock(Blocks.field_150403_cj);
        BlockTypes.addSoilBlock(Blocks.field_150377_bs);
        BlockTypes.addSoilBlock(Blocks.field_150424_aL);
        BlockTypes.addSoilBlock(Blocks.field_150425_aM);

        for (Item item : getItemsByTag("stone")) {
            if (item instanceof BlockItem) {
                BlockItem blockItem = (BlockItem) item;
                Block block = blockItem.func_179223_d();
                if (!EntityHelper.isEmptyBlock(block)) {
                    BlockTypes.addSoilBlock(block);
                }
            }
        }

        for (Item item : getItemsByTag("dirt")) {
            if (item instanceof BlockItem) {
                BlockItem blockItem = (BlockItem) item;
                Block block = blockItem.func_179223_d();
                if (!EntityHelper.isEmptyBlock(block)) {
                    BlockTypes.addSoilBlock(block);
                }
            }
        }

        for (Item item : getItemsByTag("grass")) {
            if (item instanceof BlockItem) {
                BlockItem blockItem = (BlockItem) item;
                Block block = blockItem.func_179223_d();
                if (!EntityHelper.isEmptyBlock(block)) {
                    BlockTypes.addSoilBlock(block);
                }
            }
        }

        for (Item item : getAllItems()) {
            if (item instanceof BlockItem) {
                BlockItem blockItem = (BlockItem) item;
                Block block = blockItem.func_179223_d();
                if (block instanceof GrassBlock || block instanceof GrassPathBlock) {
                    BlockTypes.addSoilBlock(block);
                    continue;
                }
            }
        }
    }

    /**
     * Adds six vanilla blocks to both the soil and tillable sets, then adds dirt and grass tag
     * members and grass-type blocks to the tillable set only.
     */
    private static void registerTillableBlocks() {
        BlockTypes.addSoilBlock(Blocks.field_150346_d);
        BlockTypes.addSoilBlock(Blocks.field_196658_i);
        BlockTypes.addSoilBlock(Blocks.field_185774_da);
        BlockTypes.addSoilBlock(Blocks.field_150458_ak);
        BlockTypes.addSoilBlock(Blocks.field_196660_k);
        BlockTypes.addSoilBlock(Blocks.field_196661_l);
        BlockTypes.addTillableBlock(Blocks.field_150346_d);
        BlockTypes.addTillableBlock(Blocks.field_196658_i);
        BlockTypes.addTillableBlock(Blocks.field_185774_da);
        BlockTypes.addTillableBlock(Blocks.field_150458_ak);
        BlockTypes.addTillableBlock(Blocks.field_196660_k);
        BlockTypes.addTillableBlock(Blocks.field_196661_l);

        for (Item item : getItemsByTag("dirt")) {
            if (item instanceof BlockItem) {
                BlockItem blockItem = (BlockItem) item;
                Block block = blockItem.func_179223_d();
                if (!EntityHelper.isEmptyBlock(block)) {
                    BlockTypes.addTillableBlock(block);
                }
            }
        }

        for (Item item : getItemsByTag("grass")) {
            if (item instanceof BlockItem) {
                BlockItem blockItem = (BlockItem) item;
                Block block = blockItem.func_179223_d();
                if (!EntityHelper.isEmptyBlock(block)) {
                    BlockTypes.addTillableBlock(block);
                }
            }
        }

        for (Item item : getAllItems()) {
            if (item instanceof BlockItem) {
                BlockItem blockItem = (BlockItem) item;
                Block block = blockItem.func_179223_d();
                if (block != null && (block instanceof GrassBlock || block instanceof GrassPathBlock)) {
                    BlockTypes.addTillableBlock(block);
                }
            }
        }
    }

    // Fills the cache once with every registered item except air.
    public static List<Item> getAllItems() {
        // The cache is built only while empty. Items registered after the first fill are never
        // added, and an empty registry leaves it empty, so the next call scans again.
        if (hiddenItems.isEmpty()) {
            Iterator<Map.Entry<RegistryKey<Item>, Item>> iterator = ForgeRegistries.ITEMS.getEntries().iterator();
            while (iterator.hasNext()) {
                Map.Entry<RegistryKey<Item>, Item> entry = iterator.next();
                Item item = entry.getValue();

                if (item != null && item != Items.field_190931_a) {
                    hiddenItems.add(item);
                }
            }
        }
        return hiddenItems;
    }

   /**
    * Same caching pattern as getAllItems, for blocks, leaving out those EntityHelper reports as
    * empty.
    */
   public static List<Block> getNonExcludedBlocks() {
      if (blockCache.isEmpty()) {
         Iterator<Map.Entry<RegistryKey<Block>, Block>> iti = ForgeRegistries.BLOCKS.getEntries().iterator();

         while (iti.hasNext()) {
            Map.Entry<RegistryKey<Block>, Block> entry = iti.next();
            Block b = entry.getValue();
            if (b != null && !EntityHelper.isEmptyBlock(b)) {
               blockCache.add(b);
            }
         }
      }

      return blockCache;
   }

   /**
    * A null or empty stack gives a new empty list.
    */
   public static NonNullList<ItemStack> getSubtypes(ItemStack stack) {
      return stack != null && !stack.func_190926_b() ? getSubtypes(stack.func_77973_b()) : NonNullList.func_191196_a();
   }

   public static NonNullList<ItemStack> getSubtypes(Item item) {
      return getSubtypes(item, true);
   }

   /**
    * Asks the item to fill `result` for every creative tab, skipping RandomHolder.hiddenTab when
    * includeHidden is false. Under vanilla fill behavior an item adds stacks only for the tabs it
    * belongs to.
    */
   public static NonNullList<ItemStack> getSubtypes(Item item, boolean includeHidden) {
      NonNullList<ItemStack> result = NonNullList.func_191196_a();
      ItemGroup[] tabs = ItemGroup.field_78032_a;
      if (tabs != null) {
         for (ItemGroup tab : tabs) {
            if (includeHidden || tab != RandomHolder.hiddenTab) {
               item.func_150895_a(tab, result);
            }
         }
      }

      return result;
   }

   /**
    * Queues the built-in substitution rules, then finds the crafting recipe map. The rules are
    * queued before the recipe check, so when getAllRecipes gives null, initialized stays false and
    * a later call queues them again.
    */
   private static void initRecipes() {
      if (!initialized) {
         // Wheat and the wheat tag are tied to wheatFlour and BlockTypes.WHEAT; each of these four
         // rules names the same block stack as remainder, so recipes that make that block are left
         // alone.
         addOreEntry(new ItemStack(Items.field_151015_O), toItemStack(wheatFlour), new ItemStack(Blocks.field_150407_cf));
         addOreEntry("crops/wheat", toItemStack(wheatFlour), new ItemStack(Blocks.field_150407_cf));
         addOreEntry("crops/wheat", toItemStack(BlockTypes.WHEAT), new ItemStack(Blocks.field_150407_cf));
         addOreEntry(new ItemStack(Items.field_151015_O), toItemStack(BlockTypes.WHEAT), new ItemStack(Blocks.field_150407_cf));
         addOreEntry(new ItemStack(Items.field_151014_N), toItemStack(BlockTypes.WHEAT));
         addOreEntry(new ItemStack(Items.field_222086_lz), toItemStack(blackDye));
         addOreEntry("dyes/black", toItemStack(blackDye));
         addOreEntry(new ItemStack(Items.field_151102_aT), toItemStack(muscovado));
         // The last two rules add the water and lava blocks' items as alternatives to two vanilla
         // items.
         addOreEntry(new ItemStack(Items.field_151131_as), new ItemStack(Blocks.field_150355_j));
         addOreEntry(new ItemStack(Items.field_151129_at), new ItemStack(Blocks.field_150353_l));

         if (EntityHelper.getAllRecipes() == null) {
            return;
         }
         // The map is looked up only while craftingRecipes is still null.
         if (PagedRecipeUtil.craftingRecipes == null) {
            // Pick the crafting recipe map out of the recipes of all types
            Iterator<Map.Entry<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>>> it1 = PagedRecipeUtil.ALL_RECIPES.entrySet().iterator();
            while (it1.hasNext()) {
               Map.Entry<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> entry = it1.next();
               if (entry.getKey() == IRecipeType.field_222149_a) {
                  PagedRecipeUtil.craftingRecipes = entry.getValue();
                  break;
               }
            }
         }
         initialized = true;
      }
   }

   public static void addOreEntry(ItemStack craftInput, ItemStack effectStack) {
      addOreEntry(craftInput, effectStack, "", EMPTY);
   }

   public static void addOreEntry(ItemStack craftInput, ItemStack effectStack, ItemStack remainder) {
      addOreEntry(craftInput, effectStack, "", remainder);
   }

   /**
    * Tag forms store EMPTY as the craft input.
    */
   public static void addOreEntry(String oreDict, ItemStack effectStack) {
      addOreEntry(EMPTY, effectStack, oreDict, EMPTY);
   }

   public static void addOreEntry(String oreDict, ItemStack effectStack, ItemStack remainder) {
      addOreEntry(EMPTY, effectStack, oreDict, remainder);
   }

   // A non-empty tag wins over the input stack; plain stack entries are added only once
   public static void addOreEntry(ItemStack craftInput, ItemStack effectStack, String oreDict, ItemStack remainder) {
      // An EMPTY effect stack adds no rule, since there would be nothing to append.
      if (!effectStack.func_190926_b()) {
         if (!oreDict.isEmpty()) {
            // Tag rules get EMPTY as input, so all four lists grow together and stay the same
            // length.
            craftList.add(EMPTY);
            descriptions.add(oreDict);
            effectList.add(effectStack);
            oreRemainders.add(remainder);
         } else if (!craftInput.func_190926_b() && !craftList.contains(craftInput)) {
            craftList.add(craftInput);
            descriptions.add(oreDict);
            effectList.add(effectStack);
            oreRemainders.add(remainder);
         }
      }
   }

   /**
    * Applies the substitution rules to every shaped and shapeless crafting recipe outside
    * RandomHolder.modId. oreTagCache exists only for this pass, so tag contents are read again on
    * the next call.
    */
   public static void processRecipes() {
      initRecipes();
      if (PagedRecipeUtil.craftingRecipes == null) {
         return;
      }

      // Sized to the rule count at this moment, one slot per rule.
      oreTagCache = new List[craftList.size()];
      Iterator<Map.Entry<ResourceLocation, IRecipe<?>>> it = PagedRecipeUtil.craftingRecipes.entrySet().iterator();

      while (it.hasNext()) {
         Map.Entry<ResourceLocation, IRecipe<?>> entry = it.next();
         // Recipes in the mod's own namespace keep their ingredients as written.
         if (!EntityHelper.getNamespace(entry.getKey()).equals(RandomHolder.modId)) {
            IRecipe rec = entry.getValue();
            if (rec instanceof ShapedRecipe) {
                ShapedRecipe recipe = (ShapedRecipe) rec;
                ModItems.processShapedRecipe(recipe);
            } else if (rec instanceof ShapelessRecipe) {
                ShapelessRecipe recipe = (ShapelessRecipe) rec;
                ModItems.processShapelessRecipe(recipe);
            }
         }
      }

      // Dropped after the pass so the next call reads tag contents afresh.
      oreTagCache = null;
   }

   /**
    * Both recipe kinds hand their ingredient list and output to the same substitution step.
    */
   public static void processShapedRecipe(ShapedRecipe recipe) {
      substituteIngredients(recipe.func_192400_c(), recipe.func_77571_b());
   }

   public static void processShapelessRecipe(ShapelessRecipe recipe) {
      substituteIngredients(recipe.func_192400_c(), recipe.func_77571_b());
   }

   // Checks whether any ingredient matches a rule and, if so, expands the recipe's ingredients
   public static void substituteIngredients(NonNullList<Ingredient> ingredients, ItemStack output) {
      // Walks ingredients and their stacks from last to first, and rules from newest to oldest; on
      // the first hit it expands the whole recipe once and returns. Any exception from the
      // reflective reads ends the check without a change.
      if (ingredients != null && !ingredients.isEmpty()) {
         try {
            for (int i = ingredients.size() - 1; i >= 0; --i) {
               Ingredient ingredient = (Ingredient)ingredients.get(i);
               // The raw item-list field is read first; if it is not an IItemList array the whole
               // recipe is skipped, not just this ingredient.
               Object resolved = ReflectUtil.getFieldValue(AbilityType.ingredientItemsField, ingredient, Ingredient.IItemList[].class);
               if (!(resolved instanceof Ingredient.IItemList[])) {
                  return;
               }

               // A non-null stack array means the ingredient was already resolved, so candidates
               // come from it; otherwise the single-item lists are inspected directly.
               ItemStack[] itemArray = ReflectUtil.getFieldValue(AbilityType.ingredientValuesField, ingredient, ItemStack[].class);
               if (itemArray != null) {
                  for (int j = itemArray.length - 1; j >= 0; --j) {
                     ItemStack candidate = itemArray[j];
                     Item candidateItem = candidate.func_77973_b();

                     for (int k = craftList.size() - 1; k >= 0; --k) {
                        // Rule k is skipped when the recipe's output matches its remainder, so a
                        // rule whose remainder is X never expands a recipe that makes X.
                        if (!isSameStack(oreRemainders.get(k), output)) {
                           String tag = descriptions.get(k);
                           ItemStack extra = effectList.get(k);

                           // Tag rule: the candidate's item must be in the tag, read once per rule
                           // and kept in oreTagCache.
                           if (!tag.isEmpty()) {
                              List tags = oreTagCache[k];
                              if (tags == null) {
                                 tags = getTagItems(tag);
                                 oreTagCache[k] = tags;
                              }

                              for (int m = tags.size() - 1; m >= 0; --m) {
                                 // Items are compared by identity.
                                 if (tags.get(m) == candidateItem) {
                                    expandIngredients(ingredients, output);
                                    return;
                                 }
                              }
                           } else if (isSameStack(craftList.get(k), candidate)) {
                              // Stack rule: the candidate must equal the rule's input, and the
                              // rule's extra stack must not already be one of the choices, so a
                              // recipe that already accepts it is not expanded again.
                              boolean allMatch = true;

                              for (int n = itemArray.length - 1; n >= 0; --n) {
                                 if (isSameStack(itemArray[n], extra)) {
                                    allMatch = false;
                                    break;
                                 }
                              }

                              if (allMatch) {
                                 expandIngredients(ingredients, output);
                                 return;
                              }
                           }
                        }
                     }
                  }
               } else {
                  // Unresolved ingredient: only SingleItemList entries are checked, and tag-based
                  // item lists are passed over. A stack rule here expands without the
                  // already-present check.
                  Ingredient.IItemList[] itemLists = (Ingredient.IItemList[]) resolved;

                  for (int j = itemLists.length - 1; j >= 0; --j) {
                     if (itemLists[j] instanceof Ingredient.SingleItemList) {
                        // The single stack is read reflectively from the list entry.
                        ItemStack candidate = ReflectUtil.getFieldValue(AbilityType.singleItemField, itemLists[j], ItemStack.class);
                        if (candidate != null) {
                           for (int k = craftList.size() - 1; k >= 0; --k) {
                              if (!isSameStack(oreRemainders.get(k), output)) {
                                 String tag = descriptions.get(k);
                                 if (!tag.isEmpty()) {
                                    List tags = oreTagCache[k];
                                    if (tags == null) {
                                       tags = getTagItems(tag);
                                       oreTagCache[k] = tags;
                                    }

                                    Item candidateItem = candidate.func_77973_b();

                                    for (int m = tags.size() - 1; m >= 0; --m) {
                                       if (tags.get(m) == candidateItem) {
                                          expandIngredients(ingredients, output);
                                          return;
                                       }
                                    }
                                 } else if (isSameStack(craftList.get(k), candidate)) {
                                    expandIngredients(ingredients, output);
                                    return;
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         } catch (Exception e) {
         }

      }
   }

   // Appends the rule's extra stack to every matching ingredient's stack array
   public static void expandIngredients(NonNullList<Ingredient> ingredients, ItemStack output) {
      // Resolves each ingredient's matching stacks and, for every candidate and rule that applies,
      // writes back a copy one longer with the rule's extra stack last: choices [a] become [a,
      // extra]. Exceptions end the pass without further changes.
      if (ingredients != null && !ingredients.isEmpty()) {
         try {

            for (int i = ingredients.size() - 1; i >= 0; --i) {
               Ingredient ingredient = (Ingredient)ingredients.get(i);
               // Resolves the stack array if needed; the field written below holds this same
               // array.
               ItemStack[] itemArray = ingredient.func_193365_a();
               if (itemArray != null) {
                  for (int j = itemArray.length - 1; j >= 0; --j) {
                     ItemStack candidate = itemArray[j];
                     Item candidateItem = candidate.func_77973_b();

                     for (int k = craftList.size() - 1; k >= 0; --k) {
                        // The same remainder check as substituteIngredients keeps a rule away from
                        // recipes that make its remainder.
                        if (!isSameStack(oreRemainders.get(k), output)) {
                           String tag = descriptions.get(k);
                           ItemStack extra = effectList.get(k);
                           // Tag rule: extra is appended only when it is not yet a choice and the
                           // candidate's item is in the tag.
                           if (!tag.isEmpty()) {
                              boolean allMatch = true;

                              for (int n = itemArray.length - 1; n >= 0; --n) {
                                 if (isSameStack(itemArray[n], extra)) {
                                    allMatch = false;
                                    break;
                                 }
                              }

                              if (allMatch) {
                                 // Shares oreTagCache with substituteIngredients, so within one
                                 // processRecipes pass both read each tag at most once per rule.
                                 List tags = oreTagCache[k];
                                 if (tags == null) {
                                    tags = getTagItems(tag);
                                    oreTagCache[k] = tags;
                                 }

                                 for (int m = tags.size() - 1; m >= 0; --m) {
                                    if (tags.get(m) == candidateItem) {
                                       // Built from itemArray as read at the start, so extra goes
                                       // after the original choices.
                                       ItemStack[] newArray = new ItemStack[itemArray.length + 1];
                                       newArray[newArray.length - 1] = extra;

                                       for (int n = itemArray.length - 1; n >= 0; --n) {
                                          newArray[n] = itemArray[n];
                                       }

                                       // Written back through reflection into the resolved-stack
                                       // field, so the ingredient now also offers extra.
                                       ReflectUtil.setFieldValue(AbilityType.ingredientValuesField, ingredient, newArray);
                                       break;
                                    }
                                 }
                              }
                           } else {
                              // Stack rule: the candidate must equal the rule's input, with the
                              // same not-already-present check before appending.
                              ItemStack craftStack = craftList.get(k);
                              if (isSameStack(craftStack, candidate)) {
                                 boolean allMatch = true;

                                 for (int n = itemArray.length - 1; n >= 0; --n) {
                                    if (isSameStack(itemArray[n], extra)) {
                                       allMatch = false;
                                       break;
                                    }
                                 }

                                 if (allMatch) {
                                    ItemStack[] g = new ItemStack[itemArray.length + 1];
                                    g[g.length - 1] = extra;

                                    for (int n = itemArray.length - 1; n >= 0; --n) {
                                       g[n] = itemArray[n];
                                    }

                                    ReflectUtil.setFieldValue(AbilityType.ingredientValuesField, ingredient, g);
                                    break;
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         } catch (Exception e) {
         }

      }
   }

   /**
    * Same test as sameItemAndDamage: item identity and damage, not count or NBT.
    */
   public static boolean isSameStack(ItemStack s1, ItemStack s2) {
      return s1.func_77973_b() == s2.func_77973_b() && s1.func_77952_i() == s2.func_77952_i();
   }

    /**
     * With checkMoreNBT the two tags must both be null or equal. The check runs in both
     * directions, so a null tag on one side and a tag on the other returns false either way round.
     */
    public static boolean stacksMatch(ItemStack stack1, ItemStack stack2, boolean checkMoreNBT) {
        if (checkMoreNBT) {
            CompoundNBT t1 = stack1.func_77978_p();
            CompoundNBT t2 = stack2.func_77978_p();
            if (t1 != null && !t1.equals(t2))
                return false;
            if (t2 != null && !t2.equals(t1))
                return false;
        }
        return sameItemAndDamage(stack1, stack2);
    }

    /**
     * Removes recipes whose result or materials are disabled blocks or items,
     * and brewing recipes that involve the mod's items.
     */
    public static void removeDisabledRecipes() {
        // checks stacks
        if (PagedRecipeUtil.ALL_RECIPES == null)
            PagedRecipeUtil.ALL_RECIPES = EntityHelper.getAllRecipes();
        // Recipes from the RandomHolder.MOD_ID namespace are kept. For any other recipe, an active
        // Sittable output, or an active Sittable in one of its single-item ingredient entries,
        // removes it.
        if (PagedRecipeUtil.ALL_RECIPES != null) {
            for (Iterator<Map.Entry<IRecipeType<?>, Map<ResourceLocation,
                    IRecipe<?>>>> it1 = PagedRecipeUtil.ALL_RECIPES.entrySet().
                    iterator(); it1.hasNext(); ) {
                Map.Entry<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> entry1 = it1.next();
                for (Iterator<Map.Entry<ResourceLocation, IRecipe<?>>> it = entry1.getValue().entrySet().
                        iterator(); it.hasNext(); ) {
                    Map.Entry<ResourceLocation, IRecipe<?>> entry = it.next();
                    IRecipe r = entry.getValue();
                    if (r != null && !EntityHelper.getNamespace(r.func_199560_c()).
                            equals(RandomHolder.MOD_ID)) {
                        try {
                            boolean b = false;
                            ItemStack s = r.func_77571_b();
                            if (s != null) {
                                // The item itself, or for a block item its block, may carry the
                                // Sittable check.
                                Sittable sittable = null;
                                Item i = s.func_77973_b();
                                if (i instanceof Sittable)
                                    sittable = (Sittable) i;
                                else if (i instanceof BlockItem && ((BlockItem)i).func_179223_d()
                                        instanceof Sittable)
                                    sittable = (Sittable) ((BlockItem)i).func_179223_d();
                                if (sittable != null && sittable.isActive()) {
                                    // Removal goes through the iterator, so the map can change
                                    // while it is being walked.
                                    it.remove();
                                    b = true;
                                    break;
                                }
                            }
                            if (!b) {
                                for (Object o : r.func_192400_c()) {
                                    if (o instanceof Ingredient) {
                                        Ingredient ing = (Ingredient) o;
                                        // Ingredient lists are read reflectively, and only
                                        // SingleItemList entries are examined; tag-based lists are
                                        // not.
                                        o = ReflectUtil.getField(AbilityType.ingredientItemsField,
                                                ing, Ingredient.IItemList[].class);
                                        if (o instanceof Ingredient.IItemList[]) {
                                            Ingredient.IItemList[] l = (Ingredient.IItemList[]) o;
                                            for (int i = l.length - 1; i >= 0; --i) {
                                                if (l[i] instanceof Ingredient.SingleItemList) {
                                                    s = ReflectUtil.getField(AbilityType.itemStackField,
                                                            l[i], ItemStack.class);
                                                    if (s != null) {
                                                        Sittable sittable = null;
                                                        Item i2 = s.func_77973_b();
                                                        if (i2 instanceof Sittable)
                                                            sittable = (Sittable) i2;
                                                        else if (i2 instanceof BlockItem &&
                                                                ((BlockItem)i2).func_179223_d() instanceof Sittable)
                                                            sittable = (Sittable) ((BlockItem)i2).func_179223_d();
                                                        if (sittable != null && sittable.isActive()) {
                                                            it.remove();
                                                            b = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            if (b)
                                                break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {

                        }
                    }
                }
            }
        }
        // checks brewing recipes

        List<IBrewingRecipe> l = ReflectUtil.getListField(AbilityType.brewingRecipesField, null, IBrewingRecipe.class);
        // Brewing recipes are walked backwards so that remove(i) does not shift entries still to
        // be visited. Only BrewingRecipe instances are checked. One whose output is in the mod's
        // namespace is removed; one with any other output is removed when its input or ingredient
        // stacks include a mod item. Throwables are swallowed per recipe.
        if (l != null) {
            for (int i = l.size() - 1; i >= 0; --i) {
                IBrewingRecipe bRecipe = l.get(i);
                if (bRecipe instanceof BrewingRecipe) {
                    try {
                        BrewingRecipe r = (BrewingRecipe) bRecipe;
                        if (!EntityHelper.getNamespace(r.getOutput().func_77973_b()).equals(RandomHolder.MOD_ID)) {
                            boolean b = false;
                            for (ItemStack stack : r.getInput().func_193365_a()) {
                                if (EntityHelper.getNamespace(stack.func_77973_b()).
                                        equals(RandomHolder.MOD_ID)) {
                                    l.remove(i);
                                    b = true;
                                    break;
                                }
                            }
                            if (!b) {
                                for (ItemStack stack : r.getIngredient().func_193365_a()) {
                                    if (EntityHelper.getNamespace(stack.func_77973_b()).
                                            equals(RandomHolder.MOD_ID)) {
                                        l.remove(i);
                                        break;
                                    }
                                }
                            }
                        } else
                            l.remove(i);
                    } catch (Throwable e) {

                    }
                }
            }
        }
    }

    /**
     * Registers the mod's brewing recipes.
     */
    public static void registerBrewingRecipes() {
        // water potion as the base input
        ItemStack stackIn = toItemStack(Items.field_151068_bn);
        CompoundNBT compound = new CompoundNBT();
        // Vanilla potions take their type from the "Potion" NBT string, so this stack is a water
        // potion.
        NbtUtil.putString(compound, "Potion", "minecraft:water");
        stackIn.func_77982_d(compound);
        Ingredient ingIn = Ingredient.func_193369_a(new ItemStack[] { stackIn });
        // Water potion plus variant 0 of BlockTypes.BROWN_MUSHROOM brews a stack of candy.
        Ingredient ingIn2 = Ingredient.
                func_199804_a(new IItemProvider[] { getVariantItem(BlockTypes.BROWN_MUSHROOM, 0) });
        BrewingRecipeRegistry.addRecipe(createBrewingRecipe(ingIn, ingIn2,
                new ItemStack(candy)));
        // water potion + plant variant 7 gives a poison potion
        ItemStack stack = new ItemStack(Items.field_151068_bn);
        compound = new CompoundNBT();
        NbtUtil.putString(compound, "Potion", "minecraft:poison");
        stack.func_77982_d(compound);
        ingIn2 = Ingredient.func_199804_a(new IItemProvider[] { getVariantItem(BlockTypes.PLANT, 7) });
        // Reuses the water-potion ingredient as the base, so both recipes start from the same
        // input.
        BrewingRecipeRegistry.addRecipe(createBrewingRecipe(ingIn, ingIn2, stack));
    }

    /**
     * Wraps BrewingRecipe with a stricter input test: the stack must match one of the input's
     * stacks in item, damage and NBT tag, so a potion of another type does not count as the base.
     */
    public static BrewingRecipe createBrewingRecipe(Ingredient ingIn, Ingredient ingIn2, ItemStack stack) {
        return new BrewingRecipe(ingIn, ingIn2, stack) {
            @Override
            public boolean isInput(ItemStack input) {
                for (ItemStack itemstack : getInput().func_193365_a()) {
                    if (ModItems.sameItemAndDamage(input, itemstack) && ItemStack.func_77970_a(input, itemstack))
                        return true;
                }
                return false;
            }
        };
    }

    /**
     * Collects, once, a stack for each item outside the mod and "minecraft" namespaces whose path
     * contains "book". Later calls return the cached list even if more such items appear.
     */
    public static List<ItemStack> getBookStacks() {
        if (allStacks.isEmpty()) {
            for (Item item : getAllItems()) {
                String s = EntityHelper.getNamespace(item);
                if (!s.equals(RandomHolder.MOD_ID) && !s.equals("minecraft") &&
                        EntityHelper.getPath(item).indexOf("book") != -1) {
                    ItemStack stack = new ItemStack(item);
                    allStacks.add(stack);
                }
            }
        }
        return allStacks;
    }

    /**
     * i is the last index. With one book that book is returned; with five, nextInt(5) picks index
     * 0 to 4; with none the result is EMPTY.
     */
    public static ItemStack getRandomBook() {
        getBookStacks();
        if (!allStacks.isEmpty()) {
            int i = allStacks.size() - 1;
            if (i <= 0) {
                return allStacks.get(0);
            } else {
                return allStacks.get(RandomHolder.rand.nextInt(i + 1));
            }
        } else
            return EMPTY;
    }

    /**
     * Drops collected now and spawned later by spawnPending. The queue is one static list for all
     * worlds and is emptied on each spawn.
     */
    public static class PendingDrop {
        public static List<PendingDrop> pendingDrops = new ArrayList<>();

        public ItemStack stack;
        public double posX;
        public double posY;
        public double posZ;

        public PendingDrop(ItemStack is, double d1, double d2, double d3) {
            this.stack = is;
            this.posX = d1;
            this.posY = d2;
            this.posZ = d3;
        }

        /**
         * Integer block coordinates move to the block's center: (3, 64, -2) queues at (3.5, 64.5,
         * -1.5).
         */
        public static void queueDrop(ItemStack is, int i1, int i2, int i3) {
            PendingDrop.queueDrop(is, false, i1 + 0.5D, i2 + 0.5D, i3 + 0.5D);
        }

        public static void queueDrop(ItemStack is, double d1, double d2, double d3) {
            PendingDrop.queueDrop(is, false, d1, d2, d3);
        }

        public static void queueDrop(ItemStack is, boolean b, int i1, int i2, int i3) {
            PendingDrop.queueDrop(is, b, (double) i1, (double) i2, (double) i3);
        }

        /**
         * Ignores null or empty stacks and queues a copy, so later changes by the caller do not
         * reach the queue.
         */
        public static void queueDrop(ItemStack is, boolean b, double d1, double d2, double d3) {
            if (is == null || is.func_190926_b())
                return;
            is = is.func_77946_l();
            // The global enabled flag overrides the caller's merge flag.
            if (ModItems.enabled)
                b = true;
            boolean b2 = true;
            // A queued drop within squared distance 1.0, one block, whose stack matches including
            // NBT absorbs the new stack when mergeStacks reports success; the newest matching
            // entry is tried first.
            for (int i = pendingDrops.size() - 1; i >= 0; --i) {
                PendingDrop cs = pendingDrops.get(i);
                if (EntityHelper.distanceSq(cs.posX,
                        cs.posY, cs.posZ, d1, d2, d3) <= 1.0D &&
                        ModItems.stacksMatch(cs.stack, is, true)) {
                    if (EntityHelper.mergeStacks(cs.stack, is, b)) {
                        b2 = false;
                        break;
                    }
                }
            }
            // No merge happened, so the copy gets its own entry at its own position.
            if (b2)
                pendingDrops.add(new PendingDrop(is, d1, d2, d3));
        }

        /**
         * Spawns each non-empty queued stack as an item entity in the given world, newest first,
         * then empties the queue; stacks left empty by merging are not spawned.
         */
        public static void spawnPending(World world) {
            for (int i = pendingDrops.size() - 1; i >= 0; --i) {
                PendingDrop cs = pendingDrops.get(i);
                if (!cs.stack.func_190926_b()) {
                    ItemEntity ie = new ItemEntity(world, cs.posX,
                            cs.posY, cs.posZ,
                            cs.stack);
                    FriendEntityHelper.spawnEntity(ie);
                }
            }
            pendingDrops.clear();
        }
    }
}
