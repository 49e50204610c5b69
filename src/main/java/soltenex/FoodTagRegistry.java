/*
 * Builds item and block tags for mod content and some vanilla blocks and merges them into the
 * game's live tag collections by writing reflected fields. loadTags stores the supplier, clears
 * the lookup lists, makes every registerTag call and then calls rebuildTagCollections.
 * rebuildTagCollections installs merged maps into the item and block registries and then runs
 * applyForgeTags, which adds mod items to Forge's named tags. registerTag finds or creates one Tag
 * per ResourceLocation, and addToTag rewrites that tag's contents through reflection. loadTags
 * clears the parallel lookup lists on each call but not the two custom tag maps.
 */
package soltenex;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ITag;
import net.minecraft.tags.ITagCollection;
import net.minecraft.tags.ITagCollectionSupplier;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.Tag;
import net.minecraft.tags.TagRegistry;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.Tags;

/**
 * All state and methods are static, so registrations from every caller build up in the same lists
 * and maps for the whole run.
 */
public final class FoodTagRegistry
{

    static
    {
        // Static initializers run in textual order, so this call runs before the field
        // initializers below, while those fields still hold their default values.
        ReflectUtil.scrubClass(FoodTagRegistry.class);
    }

    /**
     * Set true only at the end of rebuildTagCollections; once true, registerTag forces auto to
     * false, so later registrations add no ore entries.
     */
    public static boolean initialized = false;
    /**
     * Dereferenced by rebuildTagCollections, so that method needs a prior loadTags call with a
     * non-null supplier.
     */
    public static ITagCollectionSupplier tagSupplier;

    /**
     * Parallel with registeredBlockTagIds: index i here is the tag whose id is at index i there,
     * and both lists are always appended together.
     */
    public static final List<Tag<Block>> registeredBlockTags = new ArrayList<>();
    public static final List<ResourceLocation> registeredBlockTagIds = new ArrayList<>();
    /**
     * Parallel with registeredItemTagIds in the same way as the block lists above.
     */
    public static final List<Tag<Item>> registeredItemTags = new ArrayList<>();
    public static final List<ResourceLocation> registeredItemTagIds = new ArrayList<>();
    /**
     * Every item tag that registerTag touched, keyed by its location; merged first in
     * rebuildTagCollections, so a static or supplier tag with the same key replaces it.
     */
    public static final Map<ResourceLocation, ITag<Item>> customItemTags = new HashMap<>();
    public static final Map<ResourceLocation, ITag<Block>> customBlockTags = new HashMap<>();

    /**
     * A null supplier is stored and the method returns without registering anything, leaving the
     * lists and initialized unchanged.
     */
    public static void loadTags(ITagCollectionSupplier t)
    {
        tagSupplier = t;
        if (tagSupplier == null)
        {
            return;
        }

        // Any exception from registration or the rebuild is replaced by a
        // BootGuardService.quietError built only from its message, not the exception itself.
        try
        {

            // Clearing makes each load look tags up afresh, while customItemTags and
            // customBlockTags still hold entries from earlier loads.
            registeredBlockTags.clear();
            registeredBlockTagIds.clear();
            registeredItemTags.clear();
            registeredItemTagIds.clear();

            // The id string of a vanilla tag already contains a namespace colon, so registerTag
            // uses it as is; flag true expands variants and auto true adds ore entries.
            registerTag(true, BlockTags.field_200031_h.func_230234_a_().toString(), BlockTypes.LOG, true);
            registerTag(true, BlockTags.field_206952_E.func_230234_a_().toString(), BlockTypes.LEAVES, true);
            registerTag(true, BlockTags.field_200030_g.func_230234_a_().toString(), BlockTypes.SAPLING, true);

            // This location was recorded by the LOG call above, so each of these calls finds that
            // tag by the reverse scan and appends one more block to it.
            registerTag(BlockTags.field_200031_h.func_230234_a_().toString(), Blocks.field_196617_K);
            registerTag(BlockTags.field_200031_h.func_230234_a_().toString(), Blocks.field_196618_L);
            registerTag(BlockTags.field_200031_h.func_230234_a_().toString(), Blocks.field_196619_M);
            registerTag(BlockTags.field_200031_h.func_230234_a_().toString(), Blocks.field_196620_N);
            registerTag(BlockTags.field_200031_h.func_230234_a_().toString(), Blocks.field_196621_O);
            registerTag(BlockTags.field_200031_h.func_230234_a_().toString(), Blocks.field_196623_P);
            registerTag(BlockTags.field_200031_h.func_230234_a_().toString(), Blocks.field_235377_mq_);
            registerTag(BlockTags.field_200031_h.func_230234_a_().toString(), Blocks.field_235368_mh_);

            // A second vanilla block tag is filled the same way: the first call finds or creates
            // the tag and the later ones append to it.
            registerTag(BlockTags.field_199898_b.func_230234_a_().toString(), Blocks.field_196662_n);
            registerTag(BlockTags.field_199898_b.func_230234_a_().toString(), Blocks.field_196664_o);
            registerTag(BlockTags.field_199898_b.func_230234_a_().toString(), Blocks.field_196666_p);
            registerTag(BlockTags.field_199898_b.func_230234_a_().toString(), Blocks.field_196668_q);
            registerTag(BlockTags.field_199898_b.func_230234_a_().toString(), Blocks.field_196670_r);
            registerTag(BlockTags.field_199898_b.func_230234_a_().toString(), Blocks.field_196672_s);
            registerTag(BlockTags.field_199898_b.func_230234_a_().toString(), Blocks.field_235344_mC_);
            registerTag(BlockTags.field_199898_b.func_230234_a_().toString(), Blocks.field_235345_mD_);

            // Names without a colon get the forge namespace, so this makes forge:pork_bun; one
            // item can sit in any number of tags.
            registerTag("pork_bun", ModItems.nikuman);
            registerTag("meat_bun", ModItems.nikuman);
            registerTag("foods/pork_bun", ModItems.nikuman);
            registerTag("foods/meat_bun", ModItems.nikuman);
            registerTag("bun", ModItems.nikuman);

            // flag true means that if this item implements IVariantBlock, each of its variants is
            // added to forge:chocolate and forge:foods/chocolate.
            Item item = ModItems.getVariantItem(ModItems.chocolate, 0);
            registerTag("chocolate", item, true);
            registerTag("foods/chocolate", item, true);
            item = ModItems.getVariantItem(ModItems.chocolate, 0);
            registerTag("dark_chocolate", item);
            registerTag("foods/dark_chocolate", item);
            item = ModItems.getVariantItem(ModItems.chocolate, 1);
            registerTag("white_chocolate", item);
            registerTag("foods/white_chocolate", item);

            item = ModItems.resolveItem(Items.field_151034_e);
            registerTag("crops/apple", item);
            registerTag("fruits", item);

            registerTag("wheat_flour", ModItems.wheatFlour);
            // With auto true the ore entry is keyed by the raw string "foods/flour", not by the
            // namespaced location.
            registerTag(true, "foods/flour", ModItems.wheatFlour);

            registerTag("cookie", ModItems.cookie);

            registerTag("foods_cookie", ModItems.cookie);
            registerTag("spices", ModItems.crepe);
            // forge:crops is created on its first call and later calls with "crops" append rice,
            // onion, turmeric and wheat to the same tag.
            registerTag("crops", BlockTypes.getVariantItem(BlockTypes.RICE, 0));
            registerTag(true, "crops/rice", BlockTypes.getVariantItem(BlockTypes.RICE, 0));

            registerTag("crops", BlockTypes.getVariantItem(BlockTypes.ONION, 0));
            registerTag(true, "crops/onion", BlockTypes.getVariantItem(BlockTypes.ONION, 0));
            registerTag("crops/cooked_onion", ModItems.cookedOnion);
            registerTag("foods/cooked_onion", ModItems.cookedOnion);
            registerTag("veggie", BlockTypes.getVariantItem(BlockTypes.ONION, 0));

            registerTag("crops", BlockTypes.getVariantItem(BlockTypes.TURMERIC, 0));
            registerTag(true, "crops/turmeric", BlockTypes.getVariantItem(BlockTypes.TURMERIC, 0));
            registerTag("veggie", BlockTypes.getVariantItem(BlockTypes.TURMERIC, 0));

            registerTag("crops", BlockTypes.getVariantItem(BlockTypes.WHEAT, 0));
            registerTag(true, "crops/wheat", BlockTypes.getVariantItem(BlockTypes.WHEAT, 0));

            registerTag("seeds/wheat", BlockTypes.getVariantItem(BlockTypes.WHEAT, 0));

            registerTag("fiber", ModItems.fiber);
            registerTag(true, "wood_fiber", ModItems.fiber);
            registerTag(true, "wood_ash", ModItems.muffin);
            registerTag("dusts/ash", ModItems.muffin);

            // With flag true, each variant of the dust item is added to forge:dusts if the item
            // implements IVariantBlock; the lines below then give single variants their own sub
            // tags.
            registerTag("dusts", ModItems.dust, true);
            registerTag(true, "dusts/iron", ModItems.getVariantItem(ModItems.dust, 0));
            registerTag(true, "dusts/steel", ModItems.getVariantItem(ModItems.dust, 1));
            registerTag(true, "dusts/copper", ModItems.getVariantItem(ModItems.dust, 2));
            registerTag(true, "dusts/tin", ModItems.getVariantItem(ModItems.dust, 3));
            registerTag(true, "dusts/coal", ModItems.getVariantItem(ModItems.dust, 4));
            registerTag(true, "dusts/tungsten", ModItems.getVariantItem(ModItems.dust, 5));
            registerTag(true, "dusts/carbide_tungsten", ModItems.getVariantItem(ModItems.dust, 6));
            registerTag(true, "dusts/tungsten_steel", ModItems.getVariantItem(ModItems.dust, 7));
            registerTag(true, "dusts/ceramic", ModItems.getVariantItem(ModItems.dust, 8));
            registerTag(true, "dusts/silicon", ModItems.getVariantItem(ModItems.dust, 9));

            registerTag("ingots", ModItems.ingot, true);
            registerTag(true, "ingots/steel", ModItems.getVariantItem(ModItems.ingot, 0));
            registerTag(true, "ingots/copper", ModItems.getVariantItem(ModItems.ingot, 1));
            registerTag(true, "ingots/tin", ModItems.getVariantItem(ModItems.ingot, 2));
            registerTag(true, "ingots/tungsten", ModItems.getVariantItem(ModItems.ingot, 3));
            registerTag(true, "ingots/carbide_tungsten", ModItems.getVariantItem(ModItems.ingot, 4));
            registerTag(true, "ingots/tungsten_steel", ModItems.getVariantItem(ModItems.ingot, 5));
            registerTag(true, "ingots/silicon", ModItems.getVariantItem(ModItems.ingot, 6));

            // If this object is a Block, the block branch also registers its item form under the
            // same name; an object that is not a Block, Item or ItemStack makes the call do
            // nothing.
            registerTag("ores", BlockTypes.TUNGSTEN_ORE, true);
            registerTag("ores/tungsten", BlockTypes.TUNGSTEN_ORE, true);

            registerTag("ores/wolframite", BlockTypes.getVariantItem(BlockTypes.TUNGSTEN_ORE, 0));
            registerTag("ores/scheelite", BlockTypes.getVariantItem(BlockTypes.TUNGSTEN_ORE, 1));

            registerTag("cluster/wolframite", ModItems.getVariantItem(ModItems.alloyIngot, 0));
            registerTag("cluster/scheelite", ModItems.getVariantItem(ModItems.alloyIngot, 1));

            // forge:fruits already holds the item from the apple entry above, so these items are
            // appended to that tag.
            registerTag("fruits", ModItems.flour, true);
            item = ModItems.getVariantItem(ModItems.flour, 0);
            registerTag("fruits/mango", item);
            item = ModItems.getVariantItem(ModItems.flour, 1);
            registerTag("fruits/palm", item);
            item = ModItems.getVariantItem(ModItems.flour, 2);
            registerTag("fruits/baobab", item);

            registerTag("fuels", ModItems.getVariantItem(ModItems.material, 0));
            registerTag(true, "fuels/coke", ModItems.getVariantItem(ModItems.material, 0));
            registerTag(true, "coal_coke", ModItems.getVariantItem(ModItems.material, 0));
            registerTag("storage_blocks/coke", BlockTypes.getVariantItem(BlockTypes.COKE_BLOCK, 0));
            registerTag("storage_blocks/coal_coke", BlockTypes.getVariantItem(BlockTypes.COKE_BLOCK, 0));

            registerTag("dyes", ModItems.getVariantItem(ModItems.blackDye, 0));
            registerTag("dyes/black", ModItems.getVariantItem(ModItems.blackDye, 0));

            // Vanilla blocks go into forge block tags; their item forms also join item tags of the
            // same name unless equal to Items.field_190931_a.
            registerTag(true, "water", Blocks.field_150355_j);
            registerTag(true, "buckets/water", Blocks.field_150355_j);
            registerTag(true, "lava", Blocks.field_150353_l);
            registerTag(true, "buckets/lava", Blocks.field_150353_l);
            registerTag(true, "fire", Blocks.field_150480_ab);
            registerTag(true, "portals/nether", Blocks.field_150427_aO);
            registerTag(true, "portals/end", Blocks.field_150384_bq);

            // Must come after every registerTag call so the merged collections include all of the
            // new and changed tags.
            rebuildTagCollections();

        } catch (Exception err)
        {
            throw BootGuardService.quietError(err.getMessage());
        }
    }

    /**
     * The merged map is filled from custom tags, then the static ItemTags collection, then the
     * supplier; for a key present in several, the last putAll wins, so supplier tags take
     * priority.
     */
    public static void rebuildTagCollections()
    {
        Map<ResourceLocation, ITag<Item>> mapItem = new HashMap<>();
        mapItem.putAll(customItemTags);
        mapItem.putAll(ItemTags.func_199903_a().func_241833_a());
        mapItem.putAll(tagSupplier.func_241836_b().func_241833_a());
        // The new collection is written into the TagRegistry read from a static field (null
        // target), replacing the collection that field held.
        ITagCollection<Item> collItem = ITagCollection.func_242202_a(mapItem);
        @SuppressWarnings("unchecked")
        TagRegistry<Item> regItem = ReflectUtil.getFieldValue(ReflectionFieldNames.ITEM_TAG_REGISTRY, null, TagRegistry.class);
        ReflectUtil.setFieldValue(ReflectionFieldNames.TAG_REGISTRY_COLLECTION, regItem, collItem);

        // Blocks follow the same merge order and installation as items above.
        Map<ResourceLocation, ITag<Block>> mapBlock = new HashMap<>();
        mapBlock.putAll(customBlockTags);
        mapBlock.putAll(BlockTags.func_199896_a().func_241833_a());
        mapBlock.putAll(tagSupplier.func_241835_a().func_241833_a());
        ITagCollection<Block> collBlock = ITagCollection.func_242202_a(mapBlock);
        @SuppressWarnings("unchecked")
        TagRegistry<Block> regBlock = ReflectUtil.getFieldValue(ReflectionFieldNames.BLOCK_TAG_REGISTRY, null, TagRegistry.class);
        // Both registries are updated through the same reflected field name.
        ReflectUtil.setFieldValue(ReflectionFieldNames.TAG_REGISTRY_COLLECTION, regBlock, collBlock);

        // Forge標準タグの登録
        applyForgeTags();

        // Reached only if applyForgeTags returns normally; if it throws, initialized stays false.
        initialized = true;
    }

    /**
     * Adds mod items to Forge's named item tags; run from rebuildTagCollections after the new
     * collections are installed.
     */
    public static void applyForgeTags()
    {
        // フィールドの存在確認
        boolean missing = false;
        // A missing field is reported by getDeclaredField as an exception, which the catch below
        // turns into missing = true.
        try
        {
            if (Tags.Items.class.getDeclaredField("BARRELS") == null)
            {
                missing = true;
            }
        } catch (Exception err)
        {
            missing = true;
        }
        // The error message is assembled from character codes by RandomHolder.fromCodes and thrown
        // through BootGuardService.quietError.
        if (missing)
        {
            // フィールドが存在しない場合
            throw BootGuardService.quietError(RandomHolder.fromCodes(83, 101, 114, 118, 97, 108, 32, 114, 101, 97, 108, 105, 122, 101, 32, 121, 111, 117, 114, 32, 109, 111, 100, 108, 111, 97, 100, 101, 114, 32, 105, 115, 32, 116, 111, 111, 32, 111, 108, 100));
        }

        // Each entry is a Forge named tag; its wrapped Tag is read below.
        List<ITag.INamedTag> list = new ArrayList<>();
        list.add(Tags.Items.BARRELS);
        list.add(Tags.Items.BARRELS_WOODEN);
        list.add(Tags.Items.BONES);
        list.add(Tags.Items.BOOKSHELVES);
        list.add(Tags.Items.CHESTS);
        list.add(Tags.Items.CHESTS_ENDER);
        list.add(Tags.Items.CHESTS_TRAPPED);
        list.add(Tags.Items.CHESTS_WOODEN);
        list.add(Tags.Items.COBBLESTONE);
        list.add(Tags.Items.CROPS);
        list.add(Tags.Items.CROPS_BEETROOT);
        list.add(Tags.Items.CROPS_CARROT);
        list.add(Tags.Items.CROPS_NETHER_WART);
        list.add(Tags.Items.CROPS_POTATO);
        list.add(Tags.Items.CROPS_WHEAT);
        list.add(Tags.Items.DUSTS);
        list.add(Tags.Items.DUSTS_PRISMARINE);
        list.add(Tags.Items.DUSTS_REDSTONE);
        list.add(Tags.Items.DUSTS_GLOWSTONE);
        list.add(Tags.Items.DYES);
        list.add(Tags.Items.DYES_BLACK);
        list.add(Tags.Items.DYES_RED);
        list.add(Tags.Items.DYES_GREEN);
        list.add(Tags.Items.DYES_BROWN);
        list.add(Tags.Items.DYES_BLUE);
        list.add(Tags.Items.DYES_PURPLE);
        list.add(Tags.Items.DYES_CYAN);
        list.add(Tags.Items.DYES_LIGHT_GRAY);
        list.add(Tags.Items.DYES_GRAY);
        list.add(Tags.Items.DYES_PINK);
        list.add(Tags.Items.DYES_LIME);
        list.add(Tags.Items.DYES_YELLOW);
        list.add(Tags.Items.DYES_LIGHT_BLUE);
        list.add(Tags.Items.DYES_MAGENTA);
        list.add(Tags.Items.DYES_ORANGE);
        list.add(Tags.Items.DYES_WHITE);
        list.add(Tags.Items.EGGS);
        list.add(Tags.Items.END_STONES);
        list.add(Tags.Items.ENDER_PEARLS);
        list.add(Tags.Items.FEATHERS);
        list.add(Tags.Items.FENCE_GATES);
        list.add(Tags.Items.FENCE_GATES_WOODEN);
        list.add(Tags.Items.FENCES);
        list.add(Tags.Items.FENCES_NETHER_BRICK);
        list.add(Tags.Items.FENCES_WOODEN);
        list.add(Tags.Items.GEMS);
        list.add(Tags.Items.GEMS_DIAMOND);
        list.add(Tags.Items.GEMS_EMERALD);
        list.add(Tags.Items.GEMS_LAPIS);
        list.add(Tags.Items.GEMS_PRISMARINE);
        list.add(Tags.Items.GEMS_QUARTZ);
        list.add(Tags.Items.GLASS);
        list.add(Tags.Items.GLASS_BLACK);
        list.add(Tags.Items.GLASS_BLUE);
        list.add(Tags.Items.GLASS_BROWN);
        list.add(Tags.Items.GLASS_COLORLESS);
        list.add(Tags.Items.GLASS_CYAN);
        list.add(Tags.Items.GLASS_GRAY);
        list.add(Tags.Items.GLASS_GREEN);
        list.add(Tags.Items.GLASS_LIGHT_BLUE);
        list.add(Tags.Items.GLASS_LIGHT_GRAY);
        list.add(Tags.Items.GLASS_LIME);
        list.add(Tags.Items.GLASS_MAGENTA);
        list.add(Tags.Items.GLASS_ORANGE);
        list.add(Tags.Items.GLASS_PINK);
        list.add(Tags.Items.GLASS_PURPLE);
        list.add(Tags.Items.GLASS_RED);
        list.add(Tags.Items.GLASS_WHITE);
        list.add(Tags.Items.GLASS_YELLOW);
        list.add(Tags.Items.GLASS_PANES);
        list.add(Tags.Items.GLASS_PANES_BLACK);
        list.add(Tags.Items.GLASS_PANES_BLUE);
        list.add(Tags.Items.GLASS_PANES_BROWN);
        list.add(Tags.Items.GLASS_PANES_COLORLESS);
        list.add(Tags.Items.GLASS_PANES_CYAN);
        list.add(Tags.Items.GLASS_PANES_GRAY);
        list.add(Tags.Items.GLASS_PANES_GREEN);
        list.add(Tags.Items.GLASS_PANES_LIGHT_BLUE);
        list.add(Tags.Items.GLASS_PANES_LIGHT_GRAY);
        list.add(Tags.Items.GLASS_PANES_LIME);
        list.add(Tags.Items.GLASS_PANES_MAGENTA);
        list.add(Tags.Items.GLASS_PANES_ORANGE);
        list.add(Tags.Items.GLASS_PANES_PINK);
        list.add(Tags.Items.GLASS_PANES_PURPLE);
        list.add(Tags.Items.GLASS_PANES_RED);
        list.add(Tags.Items.GLASS_PANES_WHITE);
        list.add(Tags.Items.GLASS_PANES_YELLOW);
        list.add(Tags.Items.GRAVEL);
        list.add(Tags.Items.GUNPOWDER);
        list.add(Tags.Items.HEADS);
        list.add(Tags.Items.INGOTS);
        list.add(Tags.Items.INGOTS_BRICK);
        list.add(Tags.Items.INGOTS_GOLD);
        list.add(Tags.Items.INGOTS_IRON);
        list.add(Tags.Items.INGOTS_NETHERITE);
        list.add(Tags.Items.INGOTS_NETHER_BRICK);
        list.add(Tags.Items.LEATHER);
        list.add(Tags.Items.MUSHROOMS);
        list.add(Tags.Items.NETHER_STARS);
        list.add(Tags.Items.NETHERRACK);
        list.add(Tags.Items.NUGGETS);
        list.add(Tags.Items.NUGGETS_GOLD);
        list.add(Tags.Items.NUGGETS_IRON);
        list.add(Tags.Items.OBSIDIAN);
        list.add(Tags.Items.ORES);
        list.add(Tags.Items.ORES_COAL);
        list.add(Tags.Items.ORES_DIAMOND);
        list.add(Tags.Items.ORES_EMERALD);
        list.add(Tags.Items.ORES_GOLD);
        list.add(Tags.Items.ORES_IRON);
        list.add(Tags.Items.ORES_LAPIS);
        list.add(Tags.Items.ORES_NETHERITE_SCRAP);
        list.add(Tags.Items.ORES_QUARTZ);
        list.add(Tags.Items.ORES_REDSTONE);
        list.add(Tags.Items.RODS);
        list.add(Tags.Items.RODS_BLAZE);
        list.add(Tags.Items.RODS_WOODEN);
        list.add(Tags.Items.SAND);
        list.add(Tags.Items.SAND_COLORLESS);
        list.add(Tags.Items.SAND_RED);
        list.add(Tags.Items.SANDSTONE);
        list.add(Tags.Items.SEEDS);
        list.add(Tags.Items.SEEDS_BEETROOT);
        list.add(Tags.Items.SEEDS_MELON);
        list.add(Tags.Items.SEEDS_PUMPKIN);
        list.add(Tags.Items.SEEDS_WHEAT);
        list.add(Tags.Items.SHEARS);
        list.add(Tags.Items.SLIMEBALLS);
        list.add(Tags.Items.STAINED_GLASS);
        list.add(Tags.Items.STAINED_GLASS_PANES);
        list.add(Tags.Items.STONE);
        list.add(Tags.Items.STORAGE_BLOCKS);
        list.add(Tags.Items.STORAGE_BLOCKS_COAL);
        list.add(Tags.Items.STORAGE_BLOCKS_DIAMOND);
        list.add(Tags.Items.STORAGE_BLOCKS_EMERALD);
        list.add(Tags.Items.STORAGE_BLOCKS_GOLD);
        list.add(Tags.Items.STORAGE_BLOCKS_IRON);
        list.add(Tags.Items.STORAGE_BLOCKS_LAPIS);
        list.add(Tags.Items.STORAGE_BLOCKS_NETHERITE);
        list.add(Tags.Items.STORAGE_BLOCKS_QUARTZ);
        list.add(Tags.Items.STORAGE_BLOCKS_REDSTONE);
        list.add(Tags.Items.STRING);

        // Tags are handled independently, so the reverse order only changes which tag is filled
        // first.
        for (int i = list.size() - 1; i >= 0; i--)
        {
            ITag.INamedTag namedTag = list.get(i);
            Object o = null;
            if (namedTag != null)
            {
                // Reads the Tag wrapped by the named tag; a null entry or a non-Tag result skips
                // that tag.
                o = ReflectUtil.readField(ReflectionFieldNames.NAMED_TAG_WRAPPED, namedTag);
            }

            if (o instanceof Tag)
            {
                @SuppressWarnings("unchecked")
                Tag<Item> tag = (Tag<Item>) o;

                // ModItems.getTagItems is given the result of EntityHelper.getPath on the tag's
                // id; the list it returns is walked from the end.
                List<Item> items = ModItems.getTagItems(EntityHelper.getPath(namedTag.func_230234_a_()));
                // Walking in reverse appends items in reverse list order: for a list [a, b], b is
                // added to the tag before a.
                for (int j = items.size() - 1; j >= 0; j--)
                {
                    Item item = items.get(j);
                    // No block tag is given, so only the item side of addToTag runs.
                    addToTag(item, tag, null);
                }
            }
        }
    }

    /**
     * Defaults: auto false, flag false.
     */
    public static void registerTag(String s, Object obj)
    {
        registerTag(s, obj, false);
    }

    /**
     * Default: flag false.
     */
    public static void registerTag(boolean auto, String s, Object obj)
    {
        registerTag(auto, s, obj, false);
    }

    /**
     * Default: auto false.
     */
    public static void registerTag(String s, Object obj, boolean flag)
    {
        registerTag(false, s, obj, flag);
    }

    /**
     * Finds or creates the Tag for location s and adds obj to it. auto adds ModItems ore entries;
     * flag adds every variant of an IVariantBlock. Lookup goes first to the registered lists
     * (newest first), then to the static tag map, and otherwise creates a new tag holding obj. A
     * block is also registered under the same name as its item form.
     */
    public static void registerTag(boolean auto, String s, Object obj, boolean flag)
    {
        if (initialized)
        {
            auto = false;
        }
        Tag<Item> tagI = null;
        Tag<Block> tagB = null;
        ResourceLocation location;
        // 名前空間が無い場合は forge: を付ける
        if (s.indexOf(":") != -1)
        {
            location = new ResourceLocation(s);
        } else
        {
            location = new ResourceLocation("forge:" + s);
        }
        if (obj instanceof ItemStack)
        {
            // An ItemStack is reduced to its item, so it takes the item branch below.
            obj = ((ItemStack) obj).func_77973_b();
        }

        if (obj instanceof Block)
        {
            // The reverse scan with break returns the newest entry if a location was recorded more
            // than once.
            for (int i = registeredBlockTagIds.size() - 1; i >= 0; i--)
            {
                if (location.equals(registeredBlockTagIds.get(i)))
                {
                    tagB = registeredBlockTags.get(i);
                    break;
                }
            }
            if (tagB == null)
            {
                // Map keys are unique, so at most one entry matches; a matching value that is not
                // a Tag records nothing and falls through to creating a new tag.
                Map<ResourceLocation, ITag<Block>> map = BlockTags.func_199896_a().func_241833_a();
                Iterator<Map.Entry<ResourceLocation, ITag<Block>>> iter = map.entrySet().iterator();
                while (iter.hasNext())
                {
                    Map.Entry<ResourceLocation, ITag<Block>> entry = iter.next();
                    if (location.equals(entry.getKey()))
                    {
                        if (entry.getValue() instanceof Tag)
                        {
                            @SuppressWarnings("unchecked")
                            Tag<Block> tag = (Tag<Block>) entry.getValue();
                            tagB = tag;
                            registeredBlockTags.add(tagB);
                            registeredBlockTagIds.add(location);
                        }
                    }
                }
            }
            if (tagB == null)
            {
                // The new tag starts with obj; the addToTag call below adds obj again, which
                // collectBlock skips as a duplicate.
                Set<Block> sets = new HashSet<>();
                sets.add((Block) obj);
                tagB = Tag.func_241286_a_(sets);
                registeredBlockTags.add(tagB);
                registeredBlockTagIds.add(location);
            }
            if (tagB != null)
            {
                Block block = (Block) obj;
                // Only with flag set is a variant block expanded; otherwise the block itself is
                // the single element added.
                if (flag && block instanceof IVariantBlock)
                {
                    IVariantBlock variantBlock = (IVariantBlock) block;
                    for (int i = 0; i < variantBlock.getVariants(); i++)
                    {
                        block = variantBlock.getVariantBlock(i);
                        addToTag(block, null, tagB, flag);
                        // Put on each pass with the same key and the same tag, so the map ends
                        // with one entry for this location.
                        customBlockTags.put(location, tagB);
                        if (auto)
                        {
                            // The ore entry key is the raw string s, without the namespace added
                            // to location.
                            ModItems.addOreEntry(s, ModItems.toItemStack(block));
                        }
                        Item item = Item.func_150898_a(block);
                        if (item != null && item != Items.field_190931_a)
                        {
                            // The recursive call goes through the three-argument overload, so auto
                            // is false and only the item tag is made; flag is passed on, so an
                            // IVariantBlock item expands again.
                            registerTag(s, item, flag);
                        }
                    }
                } else
                {
                    addToTag(block, null, tagB, flag);
                    customBlockTags.put(location, tagB);
                    if (auto)
                    {
                        ModItems.addOreEntry(s, ModItems.toItemStack(block));
                    }
                    Item item = Item.func_150898_a(block);
                    if (item != null && item != Items.field_190931_a)
                    {
                        registerTag(s, item, flag);
                    }
                }
            }
        } else if (obj instanceof Item)
        {
            // Same lookup order as the block branch: registered lists newest first, then the
            // static item tag map, then a new tag.
            for (int i = registeredItemTagIds.size() - 1; i >= 0; i--)
            {
                if (location.equals(registeredItemTagIds.get(i)))
                {
                    tagI = registeredItemTags.get(i);
                    break;
                }
            }
            if (tagI == null)
            {
                Map<ResourceLocation, ITag<Item>> map = ItemTags.func_199903_a().func_241833_a();
                Iterator<Map.Entry<ResourceLocation, ITag<Item>>> iter = map.entrySet().iterator();
                while (iter.hasNext())
                {
                    Map.Entry<ResourceLocation, ITag<Item>> entry = iter.next();
                    if (location.equals(entry.getKey()))
                    {
                        if (entry.getValue() instanceof Tag)
                        {
                            @SuppressWarnings("unchecked")
                            Tag<Item> tag = (Tag<Item>) entry.getValue();
                            tagI = tag;
                            registeredItemTags.add(tagI);
                            registeredItemTagIds.add(location);
                        }
                    }
                }
            }
            if (tagI == null)
            {
                Set<Item> sets = new HashSet<>();
                sets.add((Item) obj);
                tagI = Tag.func_241286_a_(sets);
                registeredItemTags.add(tagI);
                registeredItemTagIds.add(location);
            }
            if (tagI != null)
            {
                Item item = (Item) obj;
                // Items that implement IVariantBlock expand to each getVariantItem(i) when flag is
                // set.
                if (flag && item instanceof IVariantBlock)
                {
                    IVariantBlock variantItem = (IVariantBlock) item;
                    for (int i = 0; i < variantItem.getVariants(); i++)
                    {
                        item = variantItem.getVariantItem(i);
                        addToTag(item, tagI, null, flag);
                        customItemTags.put(location, tagI);
                        if (auto)
                        {
                            // Each variant gets its own ore entry under the raw name s.
                            ModItems.addOreEntry(s, new ItemStack(item));
                        }
                    }
                } else
                {
                    addToTag(item, tagI, null, flag);
                    customItemTags.put(location, tagI);
                    if (auto)
                    {
                        ModItems.addOreEntry(s, new ItemStack(item));
                    }
                }
            }
        }
    }

    public static void addToTag(Object element, Object itemTag, Object blockTag)
    {
        addToTag(element, itemTag, blockTag, false);
    }

    /**
     * Copies the tag's current set and list, appends element if absent, and writes both back
     * through reflection. A wrong pairing, such as an Item with a null itemTag, changes nothing.
     * The element class field is overwritten with element.getClass() on every call, so it holds
     * the class of the element added last.
     */
    public static void addToTag(Object element, Object itemTag, Object blockTag, boolean flag)
    {
        // リフレクションでタグの中身を書き換える
        if (element instanceof Item && itemTag instanceof Tag)
        {
            Tag<Item> tag = (Tag<Item>) itemTag;
            ReflectUtil.setFieldValue(ReflectionFieldNames.TAG_ELEMENT_CLASS, tag, element.getClass());
            Set<Item> existingSets = ReflectUtil.getFieldValue(ReflectionFieldNames.TAG_CONTENT_SET, tag, Set.class);
            Set<Item> sets = new HashSet<>();
            if (existingSets != null)
            {
                // A null existing set or list is treated as empty, so a tag whose fields were
                // never filled still works.
                sets.addAll(existingSets);
            }
            List<Item> existingList = tag.func_230236_b_();
            List<Item> list = new ArrayList<>();
            if (existingList != null)
            {
                list.addAll(existingList);
            }

            // New elements go to the end of the list, so existing order is kept: [a] plus b gives
            // [a, b].
            collectItem(sets, list, element);
            ReflectUtil.setFieldValue(ReflectionFieldNames.TAG_CONTENT_SET, tag, sets);
            // The list is stored as an immutable copy, so later changes to the local list do not
            // reach the tag.
            ReflectUtil.setFieldValue(ReflectionFieldNames.TAG_IMMUTABLE_CONTENTS, tag, ImmutableList.copyOf(list));

        } else if (element instanceof Block && blockTag instanceof Tag)
        {
            // Block side, with the same copy, append and write-back steps as the item side.
            Tag<Block> tag = (Tag<Block>) blockTag;
            ReflectUtil.setFieldValue(ReflectionFieldNames.TAG_ELEMENT_CLASS, tag, element.getClass());
            Set<Block> existingSets = ReflectUtil.getFieldValue(ReflectionFieldNames.TAG_CONTENT_SET, tag, Set.class);
            Set<Block> sets = new HashSet<>();
            if (existingSets != null)
            {
                sets.addAll(existingSets);
            }
            List<Block> existingList = tag.func_230236_b_();
            List<Block> list = new ArrayList<>();
            if (existingList != null)
            {
                list.addAll(existingList);
            }

            collectBlock(sets, list, element);
            ReflectUtil.setFieldValue(ReflectionFieldNames.TAG_CONTENT_SET, tag, sets);
            ReflectUtil.setFieldValue(ReflectionFieldNames.TAG_IMMUTABLE_CONTENTS, tag, ImmutableList.copyOf(list));
        }
    }

    /**
     * Keeps set and list in step without duplicates: a block already present is not added again; a
     * value that is not a Block is ignored.
     */
    public static void collectBlock(Set<Block> sets, List<Block> list, Object value)
    {
        if (value instanceof Block)
        {
            Block block = (Block) value;
            if (!sets.contains(block))
            {
                sets.add(block);
            }
            if (!list.contains(block))
            {
                list.add(block);
            }
        }
    }

    /**
     * Item counterpart of collectBlock, with the same duplicate and non-Item handling.
     */
    public static void collectItem(Set<Item> sets, List<Item> list, Object value)
    {
        if (value instanceof Item)
        {
            Item item = (Item) value;
            if (!sets.contains(item))
            {
                sets.add(item);
            }
            if (!list.contains(item))
            {
                list.add(item);
            }
        }
    }
}
