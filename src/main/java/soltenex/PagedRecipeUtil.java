/*
 * Builds and pages the mod's own machine recipes and adds generated crafting recipes to the loaded
 * recipe maps. onRecipesReloaded resets the static recipe maps and calls refreshRecipeCaches,
 * which finds the crafting map, runs the ModItems registration steps and rebuilds the ingredient
 * index. The toIngredient, add and flush helpers fill a temporary ingredient list that
 * createShaped and createShapeless consume, register and clear. addRecipe fills the shared entries
 * list, findRecipe looks recipes up in it, and buildSlots lays out read-only display slots whose
 * visibility depends on the shared dirty and kPage fields.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.item.crafting.ShapedRecipe;
import net.minecraft.item.crafting.ShapelessRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;

/**
 * Holds the loaded recipe maps and the paging state used to list recipes.
 */
public final class PagedRecipeUtil {
    /**
     * Maps each recipe type to its recipes by id; refreshRecipeCaches does nothing while this is
     * null.
     */
    public static Map<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> ALL_RECIPES = null;
    public static Map<ResourceLocation, IRecipe<?>> furnaceRecipes = null;
    /**
     * The recipe map for IRecipeType.field_222149_a inside ALL_RECIPES; registerRecipe puts into
     * it directly, so it must be set before any recipe is created.
     */
    public static Map<ResourceLocation, IRecipe<?>> craftingRecipes = null;

    /**
     * Both maps are nulled before reloading so that a reload which fills neither makes
     * refreshRecipeCaches stop early instead of reusing maps from the previous manager.
     */
    public static void onRecipesReloaded(RecipeManager rm) {
        ALL_RECIPES = null;
        craftingRecipes = null;
        EntityHelper.getAllRecipes(rm);
        refreshRecipeCaches();
    }

    public static void refreshRecipeCaches() {
        // The entry search stops at the first key identical to field_222149_a; if none matches,
        // craftingRecipes stays null and the registration steps below are skipped.
        if (ALL_RECIPES == null) return;
        for (Map.Entry<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> entry : ALL_RECIPES.entrySet()) {
            if (entry.getKey() == IRecipeType.field_222149_a) {
                craftingRecipes = entry.getValue();
                break;
            }
        }
        if(craftingRecipes == null) return;
        ModItems.removeDisabledRecipes();
        ModItems.processRecipes();
        ModItems.registerFurnaceRecipes();
        ModItems.registerBrewingRecipes();
        ModItems.registerRecipes();
        buildIngredientIndex();
    }

    private static boolean initialized = false;
    /**
     * Cleared together with pendingStacks whenever a recipe builder finds an empty stack among its
     * ingredients.
     */
    private static final List<Ingredient> ingredients = new ArrayList<>();
    /**
     * Reused buffer for addOreIngredients; flushStacks empties it after each tag, so it only holds
     * stacks between those two steps.
     */
    private static final List<ItemStack> pendingStacks = new ArrayList<>();
    private static final Ingredient emptyIngredient = Ingredient.func_193369_a(ModItems.EMPTY);
    /**
     * Grows for the whole run: every distinct single-stack ingredient from getCachedIngredient is
     * appended and never removed.
     */
    private static final List<Ingredient> ingredientCache = new ArrayList<>();

    public static List<Recipe> entries = new ArrayList<>();
	/** レシピ用スロットを有効にするかどうか */
    public static boolean dirty = false;
	/** 配置したレシピの数 */
    public static int pendingCount = 0;
	/** ページングの1ページに当たる列数 */
    public static int columns = 0;
	/** ページが利用可能な最大数 */
    public static int pageCount = 0;
    /**
     * Zero-based index of the page whose slots are currently enabled; buildSlots resets it to 0.
     */
    public static int kPage = 0;
    public static void clearEntries(){ entries.clear(); }

	private static ItemStack getItemStack(String domain, String oreString) {
		return getItemStack(domain, oreString, 0, 1);
	}
	
	private static ItemStack getItemStack(String domain, String oreString, int meta) {
		return getItemStack(domain, oreString, meta, 1);
	}
	
	
	
	private static ItemStack getItemStack(String domain, String oreString, int meta, int amount) {
		// Returns null rather than an empty stack when ModItems has no item for the pair, so
		// callers such as getCachedIngredient must handle null.
		Item i=ModItems.getItem(domain, oreString);
		if(i!=null) {
			ItemStack is=ModItems.toItemStack(i, meta, amount);
			
			return is;
		}
		return null;
	}
	
	private static Ingredient toIngredient(Object obj) {
		return toIngredient(obj, 0, 1);
	}
	
	private static Ingredient toIngredient(Object obj, int meta) {
		return toIngredient(obj, meta, 1);
	}
	
	
	private static Ingredient toIngredient(Object obj, int meta, int amount) {
		ItemStack is = ModItems.toItemStack(obj, meta, amount);
		return getCachedIngredient(is);
	}
	
	private static Ingredient toIngredient(String domain, String oreString) {
		return toIngredient(domain, oreString, 0, 1);
	}
	
	private static Ingredient toIngredient(String domain, String oreString, int meta) {
		return toIngredient(domain, oreString, meta, 1);
	}
	
	
	private static Ingredient toIngredient(String domain, String oreString, int meta, int amount) {
		ItemStack is = getItemStack(domain, oreString, meta, amount);
		return getCachedIngredient(is);
	}
	
	// Reuses a cached single-stack ingredient with the same item, damage and count
	private static Ingredient getCachedIngredient(ItemStack is) {
		if(is==null) {
			return null;
		}
		
		Ingredient ing=null;
		
		for(Ingredient ing2:ingredientCache) {
			// Only cache entries holding exactly one matching stack are compared, so multi-stack
			// ingredients built by flushStacks are never reused here.
			int k=ing2.func_193365_a().length;
			
			if(k>0&&k<=1) {
				for(ItemStack is2:ing2.func_193365_a()) {
					if(is2.func_77973_b()==is.func_77973_b()&&is2.func_77952_i()==is.func_77952_i()
					&&is2.func_190916_E()==is.func_190916_E()) {
						ing=ing2;
						break;
					}
				}
			}
		}
		
		// A new ingredient is cached only when no entry matched; the cache scan does not stop
		// early, so with several matching entries the last one found is returned.
		if(ing==null) {
			ing=Ingredient.func_193369_a(new ItemStack[] {is});
			ingredientCache.add(ing);
		}
		
		return ing;
	}
	
	private static void addStack(ItemStack is, List<ItemStack> stack_listTemp) {
		if(is==null||stack_listTemp==null) {
			return;
		}
		
		stack_listTemp.add(is);
	}
	
	private static void addIngredient(Ingredient is, List<Ingredient> ings_tmp) {
		if(is==null||ings_tmp==null) {
			return;
		}
		
		ings_tmp.add(is);
	}
	
	/**
	 * Unlike addIngredient this neither checks for null nor uses the cache, so each call makes a
	 * fresh ingredient.
	 */
	private static void addSingleIngredient(ItemStack is, List<Ingredient> ings_tmp) {
		ings_tmp.add(Ingredient.func_193369_a(new ItemStack[]{is}));
	}
	
	private static void flushStacks(List<ItemStack> stack_listTemp, List<Ingredient> ings_tmp) {
		if(stack_listTemp==null||stack_listTemp.isEmpty()||ings_tmp==null) {
			return;
		}
		
		// All buffered stacks become one ingredient that accepts any of them; for a tag with three
		// items the list gains one ingredient, not three.
		ings_tmp.add(Ingredient.func_193369_a(stack_listTemp.toArray(new ItemStack[stack_listTemp.size()])));
		stack_listTemp.clear();
	}
	
	/**
	 * Returns false and adds nothing when the tag has no items, letting callers try another form
	 * of the ingredient.
	 */
	private static boolean addOreStacks(String ore, List<ItemStack> stack_listTemp) {
		
		List<Item> olist = ModItems.getItemsByTag(ore);
		if (!olist.isEmpty()) {

			for (Item o : olist) {
				ItemStack s = new ItemStack(o);
				stack_listTemp.add(s);
			}
			return true;
		}
		return false;
    }
	
	private static boolean addOreIngredients(String ore, List<Ingredient> ings_tmp) {
		
		List<Item> olist = ModItems.getItemsByTag(ore);
		if (!olist.isEmpty()) {

			for (Item o : olist) {
				ItemStack s = new ItemStack(o);
				pendingStacks.add(s);
			}
			
			flushStacks(pendingStacks, ings_tmp);
			return true;
		}
		return false;
    }
	
	private static ShapelessRecipe createShapeless(String s_id, ItemStack out, List<Ingredient> ings_tmp) {
		// A missing or empty output or no ingredients yields null and empties the caller's list so
		// it does not carry over into the next recipe.
		if(out==null||out.func_190926_b()||ings_tmp==null||ings_tmp.isEmpty()) {
			if(ings_tmp!=null) {
				ings_tmp.clear();
			}
			return null;
		}
		
		// Any empty stack inside any ingredient rejects the whole recipe.
		for(Ingredient ing:ings_tmp) {
			for(ItemStack is:ing.func_193365_a()) {
				if(is.func_190926_b()) {
					ingredients.clear();
					pendingStacks.clear();
					return null;
				}
			}
		}
		
		NonNullList<Ingredient> list = NonNullList.<Ingredient>func_191196_a();
		
		for(Ingredient s:ings_tmp) {
			list.add(s);
		}
		
		// The caller's list is cleared only after its ingredients were copied, so the same list
		// can be refilled for the next recipe.
		ings_tmp.clear();
		
		ResourceLocation l = EntityHelper.getOrCreateLocation(true, s_id);
		// The id is prepared through EntityHelper before the recipe is built, and registerRecipe
		// then stores the recipe under that id in craftingRecipes.
		EntityHelper.resetEntry(l);
		
		// Yields only empty results while the guard is inactive
		ShapelessRecipe r = new ShapelessRecipe(l, "", out, list) {
			
			@Override
			public String toString() {
				return ReflectUtil.objectClassName;
			}
			
			@Override
			public NonNullList<Ingredient> func_192400_c() {
				// While RandomHolder.isActive(BootGuardService.renamedMemberNamesB) is false, the
				// ingredient list is a single ingredient of ModItems.EMPTY, and both result
				// methods below return ModItems.EMPTY.
				if(!RandomHolder.isActive(BootGuardService.renamedMemberNamesB)) {
					return NonNullList.func_191197_a(1, Ingredient.func_193369_a(new ItemStack[]
						{ModItems.EMPTY}));
				}
				return super.func_192400_c();
			}
			
			@Override
			public ItemStack func_77571_b() {
				if(!RandomHolder.isActive(BootGuardService.renamedMemberNamesB)) {
					return ModItems.EMPTY;
				}
				return super.func_77571_b();
			}
			
			@Override
			public ItemStack func_77572_b(CraftingInventory i) {
				if(!RandomHolder.isActive(BootGuardService.renamedMemberNamesB)) {
					return ModItems.EMPTY;
				}
				return super.func_77572_b(i);
			}
		};
		
		registerRecipe(r);
		return r;
		
	}
	
	/**
	 * Same checks and registration as createShapeless; w and h give the grid size, and the list is
	 * passed to ShapedRecipe as its grid of w times h ingredients.
	 */
	private static ShapedRecipe createShaped(String s_id, ItemStack out, List<Ingredient> ings_tmp, 
	int w, int h) {
		if(out==null||out.func_190926_b()||ings_tmp==null||ings_tmp.isEmpty()) {
			if(ings_tmp!=null) {
				ings_tmp.clear();
			}
			return null;
		}
		
		for(Ingredient ing:ings_tmp) {
			for(ItemStack is:ing.func_193365_a()) {
				if(is.func_190926_b()) {
					ingredients.clear();
					pendingStacks.clear();
					return null;
				}
			}
		}
		
		NonNullList<Ingredient> list = NonNullList.<Ingredient>func_191196_a();
		
		for(Ingredient s:ings_tmp) {
			list.add(s);
		}
		
		ings_tmp.clear();
		
		ResourceLocation l = EntityHelper.getOrCreateLocation(true, s_id);
		EntityHelper.resetEntry(l);
		
		// Yields only empty results while the guard is inactive
		ShapedRecipe r = new ShapedRecipe(l, "", w, h, list, out) {
			
			@Override
			public String toString() {
				return ReflectUtil.objectClassName;
			}
			
			@Override
			public NonNullList<Ingredient> func_192400_c() {
				if(!RandomHolder.isActive(BootGuardService.renamedMemberNamesB)) {
					return NonNullList.func_191197_a(1, Ingredient.func_193369_a(new ItemStack[]
						{ModItems.EMPTY}));
				}
				return super.func_192400_c();
			}
			
			@Override
			public ItemStack func_77571_b() {
				if(!RandomHolder.isActive(BootGuardService.renamedMemberNamesB)) {
					return ModItems.EMPTY;
				}
				return super.func_77571_b();
			}
			
			@Override
			public ItemStack func_77572_b(CraftingInventory i) {
				if(!RandomHolder.isActive(BootGuardService.renamedMemberNamesB)) {
					return ModItems.EMPTY;
				}
				return super.func_77572_b(i);
			}
		};
		
		registerRecipe(r);
		return r;
		
	}
	
	private static void registerRecipe(IRecipe r) {
		// An existing recipe with the same id in craftingRecipes is replaced.
		craftingRecipes.put(r.func_199560_c(),r);
		ModItems.registerRecipe(r);
	}
	
	public static void addRecipe(RecipeType type,ItemStack p_in1, ItemStack p_out1) {
		addRecipe(type,p_in1, ModItems.EMPTY, p_out1, ModItems.EMPTY, ModItems.EMPTY, "");
	}
	
	public static void addRecipe(RecipeType type,ItemStack p_in1, ItemStack p_sub_in1, ItemStack p_out1, ItemStack p_sub_out1) {
		addRecipe(type,p_in1, p_sub_in1, p_out1, p_sub_out1, ModItems.EMPTY, "");
	}
	
	/**
	 * Before the new entry is added, each existing entry with the same type and the same first two
	 * inputs by item and damage is checked against it. With a tag in p_dict, the old entry is
	 * replaced only when its first output and p_out1 are both items of that tag and the old count
	 * is at most p_out1's count; otherwise the call returns without adding. Without a tag, an old
	 * entry with the same output item but a larger count is kept and the call returns; any other
	 * match is removed.
	 */
	public static void addRecipe(RecipeType type,ItemStack p_in1, ItemStack p_sub_in1, ItemStack p_out1, ItemStack p_sub_out1, ItemStack p_sub_out2, String p_dict) {
		
	    for(int i = 0; i<entries.size(); i++)
	    {
	        Recipe recipe = entries.get(i);
	        
	        // Inputs are compared by item and damage only, so an entry needing 2 of an item counts
	        // as the same slot as one needing 1.
	        if(recipe.getType() == type && ModItems.sameItemAndDamage(recipe.getInput(0), p_in1) && ModItems.sameItemAndDamage(recipe.getInput(1), p_sub_in1))
	        {
	        	boolean canRe = false;
	        	if(p_dict != "")
	        	{
	                List<Item> l = ModItems.getItemsByTag(p_dict);
	                if(l != null)
	                {
	                    for(Item o1 : l)
	                    {
	                    	ItemStack ore1 = new ItemStack(o1);
		                    if(ModItems.sameItemAndDamage(recipe.getOutput(0), ore1))
		                    {

		    	                for(Item o2 : l)
		    	                {
		    	                	ItemStack ore2 = new ItemStack(o2);
		    	                	if(ModItems.sameItemAndDamage(p_out1, ore2) && recipe.getOutput(0).func_190916_E() <= p_out1.func_190916_E())
			    	                {
		    	                		canRe = true;
			    	                }
		    	                }
		                    }
		                    if(canRe)
		                    {
		                    	break;
		                    }
	                    }
	                }
	                if(!canRe)
	        		{
	                	return;
	        		}
	        	}
	        	else
	        	{
	        		if(ModItems.sameItemAndDamage(recipe.getOutput(0), p_out1) && recipe.getOutput(0).func_190916_E() > p_out1.func_190916_E())
		        	{
	        			return;
		        	}
	        	}
	        	entries.remove(i);
	        }
	    }
		
		entries.add(new Recipe(type,p_in1, p_sub_in1, p_out1, p_sub_out1, p_sub_out2));
	}

	/** input単体、もしくはinput + subInput の組み合わせが一致する最初のレシピを取得する */
	public static Recipe findRecipe(RecipeType type, ItemStack input) {
		return findRecipe(type, input, ModItems.EMPTY);
	}
	
	/** input単体、もしくはinput + subInput の組み合わせが一致する最初のレシピを取得する */
	public static Recipe findRecipe(RecipeType type, ItemStack input, ItemStack second) {
		// An empty input or an empty entries list gives null before any scan.
		if (input.func_190926_b() || entries.isEmpty()) return null;
		
		Recipe singleMatch = null;
		Recipe pairedMatch = null;
		
		// Scanning from the end means the last assignment comes from the lowest index, so the
		// earliest added entry of each kind wins.
		for (int i = entries.size() - 1; i >= 0; i--) {
			Recipe recipe = entries.get(i);
			
			if (recipe.getType() != type) continue;
			ItemStack stack = recipe.getInput(0);
			
			// The offered stacks must have the same item and damage and at least the recipe's
			// count; with 3 items offered, an entry needing 4 is skipped.
			if (input.func_77973_b() != stack.func_77973_b() ||
				input.func_77952_i() != stack.func_77952_i() ||
				input.func_190916_E() < stack.func_190916_E()) continue;
			
			stack = recipe.getInput(1);
			
			if (stack.func_190926_b())
				singleMatch = recipe;
			else if (!second.func_190926_b() &&
				second.func_77973_b() == stack.func_77973_b() &&
				second.func_77952_i() == stack.func_77952_i() &&
				second.func_190916_E() >= stack.func_190916_E())
				pairedMatch = recipe;
		}
		
		// A match that also uses the second stack is preferred over one that needs only the first
		// input.
		if (pairedMatch != null) return pairedMatch;
		if (singleMatch != null) return singleMatch;
		return null;
	}
	
	/** ページ機能の有効/ 無効を設定する */
	public static void setPagingActive(boolean active) {
		dirty = active;
	}
	
	/** ページに表示するレシピがあるかどうか */
	public static boolean hasPages() {
		return (columns > 0 && pendingCount > 0);
	}
	
	/** 現在のページが最初のページかどうか */
	public static boolean isFirstPage() {
		return kPage <= 0;
	}
	
	/** 現在のページが最後のページかどうか */
	public static boolean isLastPage() {
		// With no pages, pageCount is 0 and any non-negative kPage counts as the last page, so
		// nextPage does nothing.
		return kPage >= pageCount - 1;
	}
	
	/** 次のページへ */
	public static void nextPage() {
		if (!isLastPage())
			kPage++;
	}
	
	/** 以前のページへ */
	public static void prevPage() {
		if (!isFirstPage())
			kPage--;
	}
	
	/** コンテナにレシピに関するスロットを生成する */
	public static void buildSlots(RecipeType recipeType, Container container, int teType) {
		// Slots are built only when FakePlayerHub.clientSide is set; otherwise the paging counters
		// keep their earlier values.
		if (!FakePlayerHub.clientSide) return;
		
		int x, y;
		RecipeGui.GuiLayout layout;
		pendingCount = columns = pageCount = kPage = 0;
		
		if (RecipeGui.GuiLayout.byIndex(teType) == null) return;
		else {
			layout = RecipeGui.GuiLayout.byIndex(teType);
			
			if (!layout.hasSlot()) return;
			
			x = RecipeGui.GuiLayout.LAYOUT_PLAIN.width / 2 - layout.texWidth / 2;
			y = layout.innerX;
			
			int height = RecipeGui.GuiLayout.LAYOUT_PLAIN.height + layout.innerY;
			
			// Counts how many recipe rows fit below the start: with y = 10, bottomY = 20 and
			// height = 100, offsets 30, 50, 70 and 90 fit, giving columns = 4.
			for (int offset = y + layout.bottomY; offset < height; offset += layout.bottomY)
				columns++;
		}
		
		for (int i = 0; i < entries.size(); i++) {
			Recipe recipe = entries.get(i);
			
			if (recipe.getType() != recipeType) continue;
			
			// Recipes wrap onto a new page after every columns rows; with columns = 4 the fifth
			// matching recipe goes on page 1 at row 0.
			int rowY = y + (pendingCount % columns) * layout.bottomY;
			int slotX = 0;
			int slotY = 0;
			int limit = 0;
			int outputThreshold = 0;
			int page = pendingCount / columns;
			ItemStack stack = null;
			
			// teType 0 shows one input and two outputs, teType 1 two inputs and three outputs; any
			// other layout leaves limit and threshold at 0 and shows only the first output at
			// offset 0.
			switch(teType) {
			case 0:
				limit = 2;
				outputThreshold = 1;
				break;
			case 1:
				limit = 4;
				outputThreshold = 2;
				break;
			}
			
			for (int k = 0; k <= limit; k++) {
				boolean isOutput = k >= outputThreshold;
				int slotIndex = isOutput ? k - outputThreshold : k;
				
				if (!isOutput)
					stack = recipe.getInput(slotIndex);
				else
					stack = recipe.getOutput(slotIndex);
				
				// Copied into an effectively final local so the anonymous slot below can capture
				// the stack for this k.
				ItemStack slotStack = stack;
				
				switch(teType) {
				case 0:
					switch(k) {
					case 0:
						slotX = 1;
						slotY = 1;
						break;
					case 1:
						slotX = 55;
						slotY = 1;
						break;
					case 2:
						slotX = 73;
						slotY = 1;
						break;
					}
					break;
				case 1:
					switch(k) {
					case 0:
						slotX = 10;
						slotY = 1;
						break;
					case 1:
						slotX = 28;
						slotY = 1;
						break;
					case 2:
						slotX = 1;
						slotY = 35;
						break;
					case 3:
						slotX = 19;
						slotY = 35;
						break;
					case 4:
						slotX = 37;
						slotY = 35;
						break;
					}
					break;
				}
				
				// Each slot shows a fixed stack from the recipe, is enabled only while paging is
				// on and its page is current, and refuses both insertion and taking.
				EntityHelper.addSlot(container, new Slot(RandomHolder.emptyInventory, 0, x + slotX, rowY + slotY) {
					@Override
					public ItemStack func_75211_c() {
						return slotStack;
					}
					
					public boolean func_111238_b() {
						return dirty && kPage == page;
					}
					
					@Override
					public boolean func_75214_a(ItemStack stack) {
						return false;
					}
					
					@Override
					public boolean func_82869_a(PlayerEntity p) {
						return false;
					}
				});
			}
			
			pendingCount++;
			// pageCount is rounded up; with columns = 4 and five recipes placed, 5 / 4 = 1 and the
			// remainder 1 raises it to 2.
			pageCount = pendingCount / columns;
			
			if (pendingCount - columns * pageCount > 0)
				pageCount++;
		}
	}
	
	/**
	 * Plain class with constants instead of an enum; ordinal follows construction order, so GRIND
	 * is 0 and SMELT is 1.
	 */
	public static class RecipeType {
		public static final RecipeType GRIND = new RecipeType();
		public static final RecipeType SMELT = new RecipeType();
		
		public static List<RecipeType> allTypes;
		public final int ordinal;
		
		private RecipeType() {
			// allTypes has no initializer and is still null when the first constant is
			// constructed, so the constructor creates the list itself.
			if (allTypes == null)
				allTypes = new ArrayList<RecipeType>();
			ordinal = allTypes.size();
			allTypes.add(this);
		}
	}
	
	public static class Recipe {
		/** レシピのタイプ */
		private final RecipeType type;
		/** レシピの入力スロット */
		public final List<ItemStack> inputs = new ArrayList<ItemStack>();
		/** レシピの出力スロット */
		public final List<ItemStack> outputs = new ArrayList<ItemStack>();
		
		/**
		 * @param typeIn レシピのタイプ
		 * @param inputList 入力スロット
		 * @param outputList 出力スロット
		 */
		public Recipe(RecipeType typeIn, List<ItemStack> inputList, List<ItemStack> outputList) {
			type = typeIn;
			
			inputs.addAll(inputList);
			outputs.addAll(outputList);
		}
		
		/**
		 * Inputs and outputs are stored in argument order; getInput(0) is input1 and getOutput(2)
		 * is output3.
		 */
		public Recipe(RecipeType typeIn, ItemStack input1, ItemStack input2, ItemStack output1, ItemStack output2, ItemStack output3) {
			type = typeIn;
			
			inputs.add(input1);
			inputs.add(input2);
			
			outputs.add(output1);
			outputs.add(output2);
			outputs.add(output3);
		}
		
		public Recipe(RecipeType typeIn, ItemStack input1, ItemStack subInput1, ItemStack output1, ItemStack subOutput1) {
			this(typeIn, input1, subInput1, output1, subOutput1, ModItems.EMPTY);
		}
		
		public RecipeType getType() {
			return type;
		}
		
		public ItemStack getInput(int i) {
			// Out-of-range indexes give ModItems.EMPTY instead of throwing, which lets findRecipe
			// and buildSlots read the second input or third output of shorter recipes.
			return (i < 0 || inputs.isEmpty() || i >= inputs.size()) ? ModItems.EMPTY : inputs.get(i);
		}
		
		public ItemStack getOutput(int i) {
			return (i < 0 || outputs.isEmpty() || i >= outputs.size()) ? ModItems.EMPTY : outputs.get(i);
		}
	}
}
