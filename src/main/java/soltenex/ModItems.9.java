package soltenex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.brewing.BrewingRecipe;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.brewing.IBrewingRecipe;

public final class ModItems {

    public static final ItemStack EMPTY;

    public static final Item candy;

    public static boolean enabled;

    public static List<ItemStack> allStacks;

    /**
     * When checkMoreNBT is set, both tags must be equal; a tag on only one stack fails, two
     * missing tags pass. The two-argument check then still has to pass.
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
        return stacksMatch(stack1, stack2);
    }

    /**
     * Removes recipes whose result or materials are disabled blocks or items,
     * and brewing recipes that involve the mod's items.
     */
    public static void removeDisabledRecipes() {
        // checks stacks
        if (PagedRecipeUtil.ALL_RECIPES == null)
            PagedRecipeUtil.ALL_RECIPES = EntityHelper.getAllRecipes();
        if (PagedRecipeUtil.ALL_RECIPES != null) {
            // Explicit iterators let it.remove() drop a recipe while its map is being walked.
            for (Iterator<Map.Entry<IRecipeType<?>, Map<ResourceLocation,
                    IRecipe<?>>>> it1 = PagedRecipeUtil.ALL_RECIPES.entrySet().
                    iterator(); it1.hasNext(); ) {
                Map.Entry<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> entry1 = it1.next();
                for (Iterator<Map.Entry<ResourceLocation, IRecipe<?>>> it = entry1.getValue().entrySet().
                        iterator(); it.hasNext(); ) {
                    Map.Entry<ResourceLocation, IRecipe<?>> entry = it.next();
                    IRecipe r = entry.getValue();
                    // Recipes whose id namespace is the mod's own are always kept.
                    if (r != null && !EntityHelper.getNamespace(r.func_199560_c()).
                            equals(RandomHolder.MOD_ID)) {
                        // Any exception while inspecting a recipe leaves that recipe in place and
                        // moves on.
                        try {
                            boolean b = false;
                            ItemStack s = r.func_77571_b();
                            if (s != null) {
                                Sittable sittable = null;
                                Item i = s.func_77973_b();
                                if (i instanceof Sittable)
                                    sittable = (Sittable) i;
                                else if (i instanceof BlockItem && ((BlockItem)i).func_179223_d()
                                        instanceof Sittable)
                                    sittable = (Sittable) ((BlockItem)i).func_179223_d();
                                // A recipe is dropped when its result is a Sittable item, or a
                                // block item whose block is Sittable, and isActive() is true.
                                if (sittable != null && sittable.isActive()) {
                                    it.remove();
                                    b = true;
                                    break;
                                }
                            }
                            if (!b) {
                                for (Object o : r.func_192400_c()) {
                                    if (o instanceof Ingredient) {
                                        Ingredient ing = (Ingredient) o;
                                        // The reflected field may come back null or of another
                                        // type, so the instanceof check below guards the cast.
                                        o = ReflectUtil.getField(AbilityType.ingredientItemsField,
                                                ing, Ingredient.IItemList[].class);
                                        if (o instanceof Ingredient.IItemList[]) {
                                            Ingredient.IItemList[] l = (Ingredient.IItemList[]) o;
                                            for (int i = l.length - 1; i >= 0; --i) {
                                                // Only single-item entries are checked; tag-based
                                                // entries are never a reason to remove.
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
                                            // Stops scanning further ingredients once this recipe
                                            // is gone.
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
        if (l != null) {
            // Walks backwards so l.remove(i) never shifts an entry that has not been visited yet.
            for (int i = l.size() - 1; i >= 0; --i) {
                IBrewingRecipe bRecipe = l.get(i);
                // Only BrewingRecipe instances are inspected; other brewing recipe kinds stay
                // registered.
                if (bRecipe instanceof BrewingRecipe) {
                    try {
                        BrewingRecipe r = (BrewingRecipe) bRecipe;
                        // A recipe with a foreign output is removed only if its input or
                        // ingredient uses one of the mod's items. A recipe whose output is the
                        // mod's own is removed outright.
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
                            // The flag keeps the same index from being removed twice.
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
        NbtUtil.putString(compound, "Potion", "minecraft:water");
        stackIn.func_77982_d(compound);
        // ingIn is reused as the base input for both recipes below.
        Ingredient ingIn = Ingredient.func_193369_a(new ItemStack[] { stackIn });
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
        BrewingRecipeRegistry.addRecipe(createBrewingRecipe(ingIn, ingIn2, stack));
    }

    public static BrewingRecipe createBrewingRecipe(Ingredient ingIn, Ingredient ingIn2, ItemStack stack) {
        // Overrides the input check so that the NBT tags must also match. Otherwise any potion of
        // the same item, not only water, would count as the base.
        return new BrewingRecipe(ingIn, ingIn2, stack) {
            @Override
            public boolean isInput(ItemStack input) {
                for (ItemStack itemstack : getInput().func_193365_a()) {
                    if (ModItems.stacksMatch(input, itemstack) && ItemStack.func_77970_a(input, itemstack))
                        return true;
                }
                return false;
            }
        };
    }

    public static List<ItemStack> getBookStacks() {
        // Filled once on first use and cached after that. If no item qualifies, every call
        // rescans. Expects allStacks to be non-null.
        if (allStacks.isEmpty()) {
            for (Item item : getAllItems()) {
                String s = EntityHelper.getNamespace(item);
                // Collects items from other mods, excluding the mod's own and vanilla, whose path
                // contains "book".
                if (!s.equals(RandomHolder.MOD_ID) && !s.equals("minecraft") &&
                        EntityHelper.getPath(item).indexOf("book") != -1) {
                    ItemStack stack = new ItemStack(item);
                    allStacks.add(stack);
                }
            }
        }
        return allStacks;
    }

    public static ItemStack getRandomBook() {
        getBookStacks();
        if (!allStacks.isEmpty()) {
            int i = allStacks.size() - 1;
            // With one stack the index is 0; otherwise nextInt(size) picks any index evenly. For
            // example, size 4 gives 0 to 3.
            if (i <= 0) {
                return allStacks.get(0);
            } else {
                return allStacks.get(RandomHolder.rand.nextInt(i + 1));
            }
        } else
            return EMPTY;
    }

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

        public static void queueDrop(ItemStack is, int i1, int i2, int i3) {
            // Block coordinates are centred, so 3 becomes 3.5.
            PendingDrop.queueDrop(is, false, i1 + 0.5D, i2 + 0.5D, i3 + 0.5D);
        }

        public static void queueDrop(ItemStack is, double d1, double d2, double d3) {
            PendingDrop.queueDrop(is, false, d1, d2, d3);
        }

        public static void queueDrop(ItemStack is, boolean b, int i1, int i2, int i3) {
            // Unlike the overload without the flag, these coordinates are not centred.
            PendingDrop.queueDrop(is, b, (double) i1, (double) i2, (double) i3);
        }

        public static void queueDrop(ItemStack is, boolean b, double d1, double d2, double d3) {
            // Null or empty stacks are never queued.
            if (is == null || is.func_190926_b())
                return;
            is = is.func_77946_l();
            // When enabled is set, the flag passed to mergeStacks is always true.
            if (ModItems.enabled)
                b = true;
            boolean b2 = true;
            for (int i = pendingDrops.size() - 1; i >= 0; --i) {
                PendingDrop cs = pendingDrops.get(i);
                // Merges into an earlier drop at squared distance 1.0 or less (within one block)
                // with matching NBT. A new entry is added only if no merge succeeded.
                if (EntityHelper.distanceSq(cs.posX,
                        cs.posY, cs.posZ, d1, d2, d3) <= 1.0D &&
                        ModItems.stacksMatch(cs.stack, is, true)) {
                    if (EntityHelper.mergeStacks(cs.stack, is, b)) {
                        b2 = false;
                        break;
                    }
                }
            }
            if (b2)
                pendingDrops.add(new PendingDrop(is, d1, d2, d3));
        }

        public static void spawnPending(World world) {
            for (int i = pendingDrops.size() - 1; i >= 0; --i) {
                PendingDrop cs = pendingDrops.get(i);
                // Stacks that have become empty are skipped instead of spawned.
                if (!cs.stack.func_190926_b()) {
                    ItemEntity ie = new ItemEntity(world, cs.posX,
                            cs.posY, cs.posZ,
                            cs.stack);
                    FriendEntityHelper.spawnEntity(ie);
                }
            }
            // The queue is emptied after every call, whether or not anything was spawned.
            pendingDrops.clear();
        }
    }
}
