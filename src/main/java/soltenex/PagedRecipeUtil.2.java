package soltenex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapedRecipe;
import net.minecraft.item.crafting.ShapelessRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;

public final class PagedRecipeUtil {
	
	public static Map<ResourceLocation, IRecipe<?>> craftingRecipes=null;
	
	private static final List<Ingredient> ingredients = new ArrayList<Ingredient>();
	private static final List<ItemStack> pendingStacks = new ArrayList<ItemStack>();
	private static final List<Ingredient> ingredientCache = new ArrayList<>();
	
	/**
	 * Shorthand overloads default to meta 0 and amount 1.
	 */
	private static ItemStack getItemStack(String domain, String oreString) {
		return getItemStack(domain, oreString, 0, 1);
	}
	
	private static ItemStack getItemStack(String domain, String oreString, int meta) {
		return getItemStack(domain, oreString, meta, 1);
	}
	
	
	
	/**
	 * Returns null when the item is unknown; the toIngredient overloads pass that null on.
	 */
	private static ItemStack getItemStack(String domain, String oreString, int meta, int amount) {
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
	
	private static void addSingleIngredient(ItemStack is, List<Ingredient> ings_tmp) {
		ings_tmp.add(Ingredient.func_193369_a(new ItemStack[]{is}));
	}
	
	/**
	 * All pending stacks become one ingredient with several accepted items, then the buffer is
	 * cleared. An empty buffer adds nothing.
	 */
	private static void flushStacks(List<ItemStack> stack_listTemp, List<Ingredient> ings_tmp) {
		if(stack_listTemp==null||stack_listTemp.isEmpty()||ings_tmp==null) {
			return;
		}
		
		ings_tmp.add(Ingredient.func_193369_a(stack_listTemp.toArray(new ItemStack[stack_listTemp.size()])));
		stack_listTemp.clear();
	}
	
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
	
	/**
	 * Goes through the shared pendingStacks buffer and flushes it at once, so the tag yields one
	 * ingredient. Returns false and adds nothing when the tag has no items.
	 */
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
	
	/**
	 * Returns null without building anything when the output is null or empty or no ingredients
	 * are given; the list is still cleared so the next recipe starts from an empty buffer.
	 */
	private static ShapelessRecipe createShapeless(String s_id, ItemStack out, List<Ingredient> ings_tmp) {
		if(out==null||out.func_190926_b()||ings_tmp==null||ings_tmp.isEmpty()) {
			if(ings_tmp!=null) {
				ings_tmp.clear();
			}
			return null;
		}
		
		// Any empty stack inside an ingredient rejects the whole recipe and clears the shared
		// buffers, but ings_tmp itself is left as it was.
		for(Ingredient ing:ings_tmp) {
			for(ItemStack is:ing.func_193365_a()) {
				if(is.func_190926_b()) {
					ingredients.clear();
					pendingStacks.clear();
					return null;
				}
			}
		}
		
		// Copied before clearing, since ings_tmp may be a shared buffer reused for the next
		// recipe.
		NonNullList<Ingredient> list = NonNullList.<Ingredient>func_191196_a();
		
		for(Ingredient s:ings_tmp) {
			list.add(s);
		}
		
		ings_tmp.clear();
		
		ResourceLocation l = EntityHelper.getOrCreateLocation(true, s_id);
		EntityHelper.resetEntry(l);
		
		// Yields only empty results while the guard is inactive
		ShapelessRecipe r = new ShapelessRecipe(l, "", out, list) {
			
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
	
	/**
	 * The ingredient list is read as a w by h grid in row order, so w=3, h=2 needs six entries.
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
	
	/**
	 * craftingRecipes must be assigned before any recipe is built. A recipe with the same id
	 * replaces the earlier one in the map.
	 */
	private static void registerRecipe(IRecipe r) {
		craftingRecipes.put(r.func_199560_c(),r);
		ModItems.registerRecipe(r);
	}
	
	public static List<Recipe> entries = new ArrayList<Recipe>();
	
	public static void addEntry(RecipeType type,ItemStack p_in1, ItemStack p_out1) {
		addEntry(type,p_in1, ModItems.EMPTY, p_out1, ModItems.EMPTY, ModItems.EMPTY, "");
	}
	
	public static void addEntry(RecipeType type,ItemStack p_in1, ItemStack p_sub_in1, ItemStack p_out1, ItemStack p_sub_out1) {
		addEntry(type,p_in1, p_sub_in1, p_out1, p_sub_out1, ModItems.EMPTY, "");
	}
	
	/**
	 * An existing entry with the same type and the same first two inputs is replaced by this one,
	 * unless the rules below keep the old entry and drop the new one.
	 */
	public static void addEntry(RecipeType type,ItemStack p_in1, ItemStack p_sub_in1, ItemStack p_out1, ItemStack p_sub_out1, ItemStack p_sub_out2, String p_dict) {
		
	    for(int i = 0; i<entries.size(); i++)
	    {
	        Recipe recipe = entries.get(i);
	        
	        if(recipe.getType() == type && ModItems.sameItemAndDamage(recipe.getInput(0), p_in1) && ModItems.sameItemAndDamage(recipe.getInput(1), p_sub_in1))
	        {
	        	boolean canRe = false;
	        	// With a tag, both outputs must be items of that tag and the new count must be at
	        	// least the old one; otherwise the new entry is dropped.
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
	        		// Without a tag, the same output with a larger old count keeps the old entry.
	        		// With an old count of 4, a new count of 2 is ignored, while a count of 4 or
	        		// more replaces it.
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
}
