package soltenex;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;

// Finds and lists items and item stacks.
public final class ModItems {

    /**
     * Shared by every getStacksByName call and returned as is, so each call replaces what earlier
     * callers hold. It must be assigned before the first call.
     */
    public static List<ItemStack> creativeStacks;

    public static List<ItemStack> getStacksByName(String path) {
        // Emptied first so the list holds only matches for this path.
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

    public static Item getItem(String namespace, String path) {
        // Find an item by namespace and path
        for (Item i : getAllItems()) {
            ResourceLocation location = EntityHelper.getRegistryName(i);
            if (EntityHelper.getNamespace(location).equals(namespace)
                    && EntityHelper.getPath(location).equals(path)) {
                return i;
            }
        }
        // Falls back to Items.field_190931_a rather than null when nothing matches.
        return Items.field_190931_a;
    }

    public static List<Item> getNonEmptyItems() {
        List<Item> items = getAllItems();
        if (!items.isEmpty()) {
            return items;
        }
        // Null, not an empty list, when there are no items.
        return null;
    }

    public static List<ItemStack> getAllItemStacks() {
        List<Item> items = getNonEmptyItems();
        if (items != null && !items.isEmpty()) {
            List<ItemStack> stacks = new ArrayList<ItemStack>();
            for (Item i : items) {
                ItemStack s = null;
                for (ItemStack subtype : getSubtypes(i)) {
                    s = subtype;
                    // Skips null subtypes and those for which func_190926_b is true.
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

}
