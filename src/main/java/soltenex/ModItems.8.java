package soltenex;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapedRecipe;
import net.minecraft.item.crafting.ShapelessRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class ModItems {
   /**
    * Stored in the rule lists to mean no input stack or no remainder.
    */
   public static final ItemStack EMPTY;
   public static final Item wheatFlour;
   public static final Item muscovado;
   public static final Item blackDye;

   private static List<Block> blockCache;
   // Parallel lists: one entry per substitution rule
   private static List<ItemStack> craftList;
   private static List<String> descriptions;
   private static List<ItemStack> effectList;
   private static List<ItemStack> oreRemainders;
   /**
    * Indexed like the rule lists and non-null only while processRecipes runs.
    */
   private static List[] oreTagCache;
   private static boolean initialized;

   public static List<Block> getNonExcludedBlocks() {
      // Filled on the first call that finds it empty; if no block passes the filter the registry
      // is scanned again on every call. Callers get the cached list itself, not a copy.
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

   public static NonNullList<ItemStack> getSubtypes(ItemStack stack) {
      // A null or empty stack yields an empty list.
      return stack != null && !stack.func_190926_b() ? getSubtypes(stack.func_77973_b()) : NonNullList.func_191196_a();
   }

   public static NonNullList<ItemStack> getSubtypes(Item item) {
      return getSubtypes(item, true);
   }

   public static NonNullList<ItemStack> getSubtypes(Item item, boolean includeHidden) {
      NonNullList<ItemStack> result = NonNullList.func_191196_a();
      ItemGroup[] tabs = ItemGroup.field_78032_a;
      if (tabs != null) {
         for (ItemGroup tab : tabs) {
            // Passing false skips RandomHolder.hiddenTab; every other tab is offered to the item
            // to fill the result.
            if (includeHidden || tab != RandomHolder.hiddenTab) {
               item.func_150895_a(tab, result);
            }
         }
      }

      return result;
   }

   private static void initRecipes() {
      if (!initialized) {
         // Entries sharing this remainder are skipped for recipes that output it; the same input
         // stack is registered again at line 81 with a different effect stack.
         addOreEntry(new ItemStack(Items.field_151015_O), toItemStack(wheatFlour), new ItemStack(Blocks.field_150407_cf));
         addOreEntry("crops/wheat", toItemStack(wheatFlour), new ItemStack(Blocks.field_150407_cf));
         addOreEntry("crops/wheat", toItemStack(BlockTypes.WHEAT), new ItemStack(Blocks.field_150407_cf));
         addOreEntry(new ItemStack(Items.field_151015_O), toItemStack(BlockTypes.WHEAT), new ItemStack(Blocks.field_150407_cf));
         // Registered without a remainder, so no output is excluded by a remainder match for this
         // rule.
         addOreEntry(new ItemStack(Items.field_151014_N), toItemStack(BlockTypes.WHEAT));
         addOreEntry(new ItemStack(Items.field_222086_lz), toItemStack(blackDye));
         addOreEntry("dyes/black", toItemStack(blackDye));
         addOreEntry(new ItemStack(Items.field_151102_aT), toItemStack(muscovado));
         addOreEntry(new ItemStack(Items.field_151131_as), new ItemStack(Blocks.field_150355_j));
         addOreEntry(new ItemStack(Items.field_151129_at), new ItemStack(Blocks.field_150353_l));

         if (EntityHelper.getAllRecipes() == null) {
            return;
         }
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
         // Set only after the crafting map lookup; the early return above leaves it false, so the
         // next call runs every addOreEntry again.
         initialized = true;
      }
   }

   public static void addOreEntry(ItemStack craftInput, ItemStack effectStack) {
      addOreEntry(craftInput, effectStack, "", EMPTY);
   }

   public static void addOreEntry(ItemStack craftInput, ItemStack effectStack, ItemStack remainder) {
      addOreEntry(craftInput, effectStack, "", remainder);
   }

   public static void addOreEntry(String oreDict, ItemStack effectStack) {
      addOreEntry(EMPTY, effectStack, oreDict, EMPTY);
   }

   public static void addOreEntry(String oreDict, ItemStack effectStack, ItemStack remainder) {
      addOreEntry(EMPTY, effectStack, oreDict, remainder);
   }

   // A non-empty tag wins over the input stack; plain stack entries are added only once
   public static void addOreEntry(ItemStack craftInput, ItemStack effectStack, String oreDict, ItemStack remainder) {
      // An empty effect stack adds nothing. With a tag, the input stack is ignored, EMPTY is
      // stored and tag rules are never filtered for duplicates; the plain-stack duplicate check
      // uses List.contains, i.e. ItemStack.equals rather than isSameStack.
      if (!effectStack.func_190926_b()) {
         if (!oreDict.isEmpty()) {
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

   public static void processRecipes() {
      initRecipes();
      // Without the crafting map nothing is changed and oreTagCache keeps its previous value.
      if (PagedRecipeUtil.craftingRecipes == null) {
         return;
      }

      // Allocated after initRecipes so its length equals the rule count; slots fill lazily with
      // tag item lists and are dropped at the end, so tags are read again on the next run.
      oreTagCache = new List[craftList.size()];
      Iterator<Map.Entry<ResourceLocation, IRecipe<?>>> it = PagedRecipeUtil.craftingRecipes.entrySet().iterator();

      while (it.hasNext()) {
         Map.Entry<ResourceLocation, IRecipe<?>> entry = it.next();
         // Recipes in the mod's own namespace are left alone, and only shaped and shapeless
         // recipes are touched.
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

      oreTagCache = null;
   }

   public static void processShapedRecipe(ShapedRecipe recipe) {
      substituteIngredients(recipe.func_192400_c(), recipe.func_77571_b());
   }

   public static void processShapelessRecipe(ShapelessRecipe recipe) {
      substituteIngredients(recipe.func_192400_c(), recipe.func_77571_b());
   }

   // Checks whether any ingredient matches a rule and, if so, expands the recipe's ingredients
   public static void substituteIngredients(NonNullList<Ingredient> ingredients, ItemStack output) {
      if (ingredients != null && !ingredients.isEmpty()) {
         // Any exception, including a null stack reaching isSameStack, ends the scan silently;
         // arrays already replaced by expandIngredients stay replaced.
         try {
            for (int i = ingredients.size() - 1; i >= 0; --i) {
               Ingredient ingredient = (Ingredient)ingredients.get(i);
               Object resolved = ReflectUtil.getFieldValue(AbilityType.ingredientItemsField, ingredient, Ingredient.IItemList[].class);
               // A null or non-IItemList value ends the whole method, not just this ingredient, so
               // later-indexed ingredients already checked stay checked and the rest are skipped.
               if (!(resolved instanceof Ingredient.IItemList[])) {
                  return;
               }

               ItemStack[] itemArray = ReflectUtil.getFieldValue(AbilityType.ingredientValuesField, ingredient, ItemStack[].class);
               // A non-null stack array means the ingredient's stacks are already resolved;
               // otherwise only SingleItemList entries are inspected below and other list kinds
               // are ignored.
               if (itemArray != null) {
                  for (int j = itemArray.length - 1; j >= 0; --j) {
                     ItemStack candidate = itemArray[j];
                     Item candidateItem = candidate.func_77973_b();

                     // Rules are scanned from the last added to the first, so for a given
                     // candidate a later rule is tried before an earlier one.
                     for (int k = craftList.size() - 1; k >= 0; --k) {
                        // A rule is skipped for any recipe whose output is the rule's remainder,
                        // so the recipe that makes the remainder never gets that rule's extra
                        // stack added to its own ingredients.
                        if (!isSameStack(oreRemainders.get(k), output)) {
                           String tag = descriptions.get(k);
                           ItemStack extra = effectList.get(k);

                           if (!tag.isEmpty()) {
                              List tags = oreTagCache[k];
                              if (tags == null) {
                                 tags = getTagItems(tag);
                                 oreTagCache[k] = tags;
                              }

                              for (int m = tags.size() - 1; m >= 0; --m) {
                                 if (tags.get(m) == candidateItem) {
                                    // The first match expands every ingredient of the recipe and
                                    // ends the scan, so one call expands a recipe at most once.
                                    expandIngredients(ingredients, output);
                                    return;
                                 }
                              }
                           } else if (isSameStack(craftList.get(k), candidate)) {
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
                  Ingredient.IItemList[] itemLists = (Ingredient.IItemList[]) resolved;

                  for (int j = itemLists.length - 1; j >= 0; --j) {
                     if (itemLists[j] instanceof Ingredient.SingleItemList) {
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
                                    // Unlike the resolved branch, a stack rule here matches
                                    // without checking whether the extra stack is already present;
                                    // expandIngredients makes that check before appending.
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
      if (ingredients != null && !ingredients.isEmpty()) {
         try {

            for (int i = ingredients.size() - 1; i >= 0; --i) {
               Ingredient ingredient = (Ingredient)ingredients.get(i);
               ItemStack[] itemArray = ingredient.func_193365_a();
               if (itemArray != null) {
                  for (int j = itemArray.length - 1; j >= 0; --j) {
                     ItemStack candidate = itemArray[j];
                     Item candidateItem = candidate.func_77973_b();

                     for (int k = craftList.size() - 1; k >= 0; --k) {
                        if (!isSameStack(oreRemainders.get(k), output)) {
                           String tag = descriptions.get(k);
                           ItemStack extra = effectList.get(k);
                           if (!tag.isEmpty()) {
                              // The extra stack is appended only when the array does not already
                              // hold it, so running the pass again does not grow the array.
                              boolean allMatch = true;

                              for (int n = itemArray.length - 1; n >= 0; --n) {
                                 if (isSameStack(itemArray[n], extra)) {
                                    allMatch = false;
                                    break;
                                 }
                              }

                              if (allMatch) {
                                 List tags = oreTagCache[k];
                                 if (tags == null) {
                                    tags = getTagItems(tag);
                                    oreTagCache[k] = tags;
                                 }

                                 for (int m = tags.size() - 1; m >= 0; --m) {
                                    if (tags.get(m) == candidateItem) {
                                       // Copy with the extra stack last, e.g. [a, b] becomes [a,
                                       // b, extra]; the break stops at the first rule that matched
                                       // this candidate.
                                       ItemStack[] newArray = new ItemStack[itemArray.length + 1];
                                       newArray[newArray.length - 1] = extra;

                                       for (int n = itemArray.length - 1; n >= 0; --n) {
                                          newArray[n] = itemArray[n];
                                       }

                                       ReflectUtil.setFieldValue(AbilityType.ingredientValuesField, ingredient, newArray);
                                       break;
                                    }
                                 }
                              }
                           } else {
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
    * Only the item and the func_77952_i value are compared; stack size and any other stack data
    * are ignored. A null argument throws.
    */
   public static boolean isSameStack(ItemStack s1, ItemStack s2) {
      return s1.func_77973_b() == s2.func_77973_b() && s1.func_77952_i() == s2.func_77952_i();
   }
}
