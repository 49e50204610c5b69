package soltenex;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.block.DoorBlock;
import net.minecraft.block.FenceGateBlock;
import net.minecraft.block.GrassBlock;
import net.minecraft.block.GrassPathBlock;
import net.minecraft.block.LadderBlock;
import net.minecraft.block.TrapDoorBlock;
import net.minecraft.block.VineBlock;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.util.RegistryKey;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Builds the block classification lists in BlockTypes from the item registry. The add methods can
 * receive the same block more than once, because a block may be found by type, by name and by tag.
 */
public final class ModItems {
    private static List<Item> hiddenItems;

    private static void addBlockEntries() {
        // The default block gets 0 and every other entry gets -1. These three fixed entries go in
        // before the tagged ones, so a tagged block that equals one of them is skipped.
        BlockTypes.entries.add(new BlockTypes.Entry(BlockTypes.defaultBlock, 0));
        BlockTypes.entries.add(new BlockTypes.Entry(Blocks.field_150369_x, -1));
        BlockTypes.entries.add(new BlockTypes.Entry(Blocks.field_150450_ax, -1));

        // The identity scan below keeps each block in entries at most once. Logs are processed
        // before ores, so a block in both tags is added once and stays in log order.
        for (Item item : getItemsByTag("logs")) {
            if (item instanceof BlockItem) {
                boolean flag = true;
                Block block = ((BlockItem) item).func_179223_d();

                if (!EntityHelper.isEmptyBlock(block)) {
                    // This is a linear scan per candidate, so the total cost grows with the square
                    // of the entry count.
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

    private static void registerDoorBlocks() {
        for (Item item : getAllItems()) {
            if (item instanceof BlockItem) {
                BlockItem blockItem = (BlockItem) item;
                Block block = blockItem.func_179223_d();
                // Door, trapdoor and fence gate classes, including subclasses, are sorted by type
                // first. The continue skips the name checks for these blocks.
                if (block instanceof DoorBlock) {
                    BlockTypes.addDoorBlock(block);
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
                // This is a plain substring test on the registry path. "door" also matches any
                // path containing "trapdoor", and that block goes to the door list here.
                String name = EntityHelper.getPath(block);
                if (name.indexOf("door") != -1) {
                    BlockTypes.addDoorBlock(block);
                }
                else if (name.indexOf("gate") != -1) {
                    BlockTypes.addFenceGateBlock(block);
                }
                // This check uses the Java class name, not the registry path. A block can match
                // here after a path match above and be passed to addDoorBlock again.
                name = block.getClass().getName();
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

        // The tag loops run after the type and name checks and can re-add blocks already
        // classified above.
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

        // These fixed ladder blocks are added before the type scan, which may find some of them
        // again.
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
                // Trapdoors and vines count as climbable here too. A trapdoor therefore ends up in
                // both the door handling and the ladder list.
                if (block instanceof LadderBlock || (block instanceof TrapDoorBlock) || (block instanceof VineBlock)) {
                    BlockTypes.addLadderBlock(block);
                    continue;
                }
            }
        }
    }

    private static void registerSoilBlocks() {
        // The fixed list comes first, then the tags, and finally the class scan. The class scan
        // catches grass subclasses that are missing from the tags.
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

    private static void registerTillableBlocks() {
        // Each fixed block here is added as both soil and tillable. Blocks found through tags or
        // the class scan below are only added as tillable.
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
                // Subclasses of GrassBlock and GrassPathBlock are treated as tillable even when
                // they are not in the dirt or grass tags.
                if (block != null && (block instanceof GrassBlock || block instanceof GrassPathBlock)) {
                    BlockTypes.addTillableBlock(block);
                }
            }
        }
    }

    // Fills the cache once with every registered item except air.
    public static List<Item> getAllItems() {
        // The cache counts as unfilled only while the list is empty. If the registry yields no
        // accepted items, every call scans the registry again.
        if (hiddenItems.isEmpty()) {
            Iterator<Map.Entry<RegistryKey<Item>, Item>> iterator = ForgeRegistries.ITEMS.getEntries().iterator();
            while (iterator.hasNext()) {
                Map.Entry<RegistryKey<Item>, Item> entry = iterator.next();
                Item item = entry.getValue();

                // Null values and the Items.field_190931_a entry are left out, so callers never
                // see them in the list.
                if (item != null && item != Items.field_190931_a) {
                    hiddenItems.add(item);
                }
            }
        }
        // This returns the cached list itself, not a copy. Any change a caller makes to it changes
        // what every later call returns.
        return hiddenItems;
    }
}
