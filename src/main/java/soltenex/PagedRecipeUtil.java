package soltenex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.util.ResourceLocation;

/**
 * Holds the loaded recipe maps and the paging state used to list recipes.
 */
public final class PagedRecipeUtil {
    public static Map<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> ALL_RECIPES = null;
    public static Map<ResourceLocation, IRecipe<?>> furnaceRecipes = null;
    public static Map<ResourceLocation, IRecipe<?>> craftingRecipes = null;

    public static void onRecipesReloaded(RecipeManager rm) {
        // Cleared first so a crafting map from an earlier load cannot pass the null check in
        // refreshRecipeCaches; if ALL_RECIPES stays null, nothing is rebuilt.
        ALL_RECIPES = null;
        craftingRecipes = null;
        EntityHelper.getAllRecipes(rm);
        refreshRecipeCaches();
    }

    public static void refreshRecipeCaches() {
        if (ALL_RECIPES == null) return;
        for (Map.Entry<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> entry : ALL_RECIPES.entrySet()) {
            // Identity check; the first matching map is kept.
            if (entry.getKey() == IRecipeType.field_222149_a) {
                craftingRecipes = entry.getValue();
                break;
            }
        }
        // Without it, no registration step or index build runs.
        if(craftingRecipes == null) return;
        ModItems.removeDisabledRecipes();
        ModItems.processRecipes();
        ModItems.registerFurnaceRecipes();
        ModItems.registerBrewingRecipes();
        ModItems.registerRecipes();
        buildIngredientIndex();
    }

    private static boolean initialized = false;
    private static final List<Ingredient> ingredients = new ArrayList<>();
    private static final List<ItemStack> pendingStacks = new ArrayList<>();
    /**
     * Evaluated at class initialization, so ModItems.EMPTY must be set before this class is first
     * used.
     */
    private static final Ingredient emptyIngredient = Ingredient.func_193369_a(ModItems.EMPTY);
    private static final List<Ingredient> ingredientCache = new ArrayList<>();

    public static List<Recipe> entries = new ArrayList<>();
    public static boolean dirty = false;
    public static int pendingCount = 0;
    public static int columns = 0;
    public static int pageCount = 0;
    public static int kPage = 0;
    /**
     * Paging fields and the dirty flag are left as they are.
     */
    public static void clearEntries(){ entries.clear(); }

}
