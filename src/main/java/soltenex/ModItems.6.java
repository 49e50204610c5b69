package soltenex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ITag;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.Tag;
import net.minecraft.util.ResourceLocation;

/**
 * Static helpers that turn items, blocks and tag names into stacks and feed them to recipe
 * registration.
 */
public final class ModItems {

	// Shared placeholder lists; a lookup hands one back unchanged when no tag matched.
	public static List<Item> biomeList;
	public static List<ItemStack> dropStacks;
	/**
	 * Returned for any input that is neither an item, a block nor a stack, and used as the blank
	 * slot in recipe overloads.
	 */
	public static final ItemStack EMPTY;

	public static ItemStack toItemStack(Object obj) {
		return toItemStack(obj, 0, 1);
	}

	public static ItemStack toItemStack(Object obj, int meta) {
		return toItemStack(obj, meta, 1);
	}

	public static ItemStack makeStack(Object obj, int count, int meta) {
		return toItemStack(obj, meta, count);
	}

	public static ItemStack makeStack(Object obj) {
		return toItemStack(obj, 0, 1);
	}

	public static ItemStack makeStack(Object obj, int count) {
		return toItemStack(obj, 0, count);
	}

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
	 * Every shorter addRecipe overload ends here, with "" for an unused name or ore name and EMPTY
	 * for an unused stack.
	 */
	private static void addRecipe(String name, PagedRecipeUtil.RecipeType type,
			ItemStack inSubStack, String name2, ItemStack OutStack, ItemStack OutSubStack1, ItemStack OutSubStack2,
			String oreDict) {
		// An empty output registers nothing, whatever the input tags hold.
		if (OutStack.func_190926_b()) {
			return;
		}
		// With a second tag, every pair is registered. Tags with 3 and 2 non-empty members give 6
		// recipes.
		if (name2 != "") {
			for (ItemStack stack1 : getItemStacksByTag(name)) {
				if (!stack1.func_190926_b()) {
					for (ItemStack stack2 : getItemStacksByTag(name2)) {
						if (!stack2.func_190926_b()) {
							PagedRecipeUtil.registerRecipe(type, stack1, stack2, OutStack,
									OutSubStack1, OutSubStack2, oreDict);
						}
					}
				}
			}
		} else {
			// Without a second tag, inSubStack goes with every member, and it is EMPTY unless the
			// caller supplied one.
			for (ItemStack stack1 : getItemStacksByTag(name)) {
				if (!stack1.func_190926_b()) {
					PagedRecipeUtil.registerRecipe(type, stack1, inSubStack, OutStack, OutSubStack1,
							OutSubStack2, oreDict);
				}
			}
		}
	}

	/**
	 * Matches only the path of each tag id, so tags with the same path in different namespaces are
	 * merged. Item tags are read before block tags. An item in both can appear twice.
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
						// The first matching tag swaps the shared placeholder for a fresh list, so
						// later matches never write into biomeList.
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
							// Blocks are converted to their items, and any that yield the air item
							// are dropped.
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
	 * Path prefix match, so an empty prefix takes every item tag. Block tags are not searched
	 * here.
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

	public static List<ItemStack> getItemStacksByTag(String s) {
		// A fresh list is made as soon as a tag matches, even an empty one. The placeholder comes
		// back only when no tag path equals s.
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
	 * Always returns a new list, empty when nothing matches, and reads item tags only.
	 */
	public static List<Item> getItemTagContents(String s) {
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

}
