package soltenex;
import java.util.List;

import soltenex.BlockTypes.Entry;
import soltenex.PagedRecipeUtil.RecipeType;
import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.IRecipeType;

/**
 * Static holder for the mod's items, plus the one-shot registration of every grinder and smelter
 * recipe the mod adds.
 */
public final class ModItems {
  public static final ItemStack EMPTY;
  public static final Item wheatFlour;
  public static final Item muscovado;
  public static final Item rice;
  public static final Item fudge;
  public static final Item dust;
  public static final Item ingot;
  public static final Item blackDye;
  public static final Item material;

  /**
   * Registers all GRIND and SMELT recipes. The slag byproduct is resolved first because the
   * block-entry smelt loop below needs it. If neither slag tag has items, slag stays EMPTY and
   * every byproduct slot built from it is EMPTY too.
   */
  public static void registerRecipes() {
    // Tries "slag" first and falls back to "slags". The lists are not merged, so the first
    // non-empty tag wins.
    List<ItemStack> slags = ModItems.getItemStacksByTag("slag");

    if (slags.isEmpty()) {
      slags = ModItems.getItemStacksByTag("slags");
    }
    
    boolean hasSlag = !slags.isEmpty();
    ItemStack slag = EMPTY;

    if (hasSlag) {
      // Takes the last tagged stack. For any non-empty list both branches equal size - 1, for
      // example size 3 gives index 2 and size 1 gives index 0.
      slag = slags.get(
          slags.size() > 1
              ? slags.size() - 1
              : 0
          )
          .func_77946_l();

      // Forced to 1 so a recipe yields one slag whatever count the tagged stack carried. The
      // resize acts on the copy, not on the list entry.
      slag.func_190920_e(1);
    }

    // These calls and initEntries run before the smelt loop, which reads BlockTypes.entries only
    // after all of them.
    ModItems.addBlockEntries();
    ModItems.registerDoorBlocks();
    ModItems.registerLadderBlocks();
    ModItems.registerSoilBlocks();
    ModItems.registerTillableBlocks();
    
    BlockTypes.initEntries();

    ItemStack stackOut, stackIn;
    int count;

    // For each entry, the cooking result under IRecipeType.field_222150_b is registered as a SMELT
    // recipe with double the count, capped at max stack size. For example, 1 becomes 2, and 40
    // becomes 80, capped to 64.
    if (!BlockTypes.entries.isEmpty()) {
      for (Entry entry : BlockTypes.entries) {
        final Block block = entry.getBlock();
        stackIn = new ItemStack(block);
        stackOut = EntityHelper.getCookingResult(stackIn, IRecipeType.field_222150_b);

        // A block with no cooking result gets no recipe.
        if (stackOut.func_190926_b()) {
          continue;
        }

        count = stackOut.func_190916_E();
        count *= 2;

        if (count > stackOut.func_77976_d()) {
          count = stackOut.func_77976_d();
        }

        // Skips results that doubling cannot improve. A result with max stack size 1 stays at 1
        // after the cap.
        if (count <= 1) {
          continue;
        }

        // Resized on a copy so the stack returned by the cooking lookup keeps its own count.
        stackOut = stackOut.func_77946_l();
        stackOut.func_190920_e(count);

        // The slag byproduct is attached only to entries whose hasSlag() is true, and is EMPTY
        // when no slag tag was found.
        PagedRecipeUtil.addRecipe(RecipeType.SMELT, stackIn, EMPTY, stackOut, entry.hasSlag() ? slag : EMPTY);
      }
    }

    // Only the first "dusts/wood" stack is used, set to 4 per log. With no such tag, logs get no
    // grind recipe here.
    List<ItemStack> l0 = ModItems.getItemStacksByTag("dusts/wood");

    if (!l0.isEmpty()) {
      ItemStack i = l0.get(0).func_77946_l();
      i.func_190920_e(4);
      ModItems.addRecipe("logs", RecipeType.GRIND, i);
    }

    l0 = ModItems.getItemStacksByTag("dusts/plant");

    if (!l0.isEmpty()) {
      // The count is left as the tagged stack has it. This one stack serves three input tags.
      ItemStack i = l0.get(0).func_77946_l();

      ModItems.addRecipe("saplings", RecipeType.GRIND, i);
      ModItems.addRecipe("leaves", RecipeType.GRIND, i);
      ModItems.addRecipe("tallgrass", RecipeType.GRIND, i);
    }

    String s;

    // Every "logs" item smelts to 2 of this output, except items whose registry path contains
    // "wood". One stack instance is shared by all these recipes.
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

    // From here charcoal is reused to hold the next grind outputs.
    charcoal = new ItemStack(Blocks.field_150347_e);
    ModItems.addRecipe("stone", RecipeType.GRIND, charcoal);

    charcoal = new ItemStack(Blocks.field_150351_n);
    ModItems.addRecipe("cobblestone", RecipeType.GRIND, charcoal);

    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_150347_e), charcoal);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_150341_Y), charcoal);
    // Six-argument form: input, EMPTY, two outputs, EMPTY and an empty string.
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, charcoal, EMPTY, new ItemStack(Blocks.field_150354_m), new ItemStack(Items.field_151145_ak), EMPTY, "");

    ItemStack stack = new ItemStack(Blocks.field_150346_d);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196658_i), EMPTY, stack, new ItemStack(Blocks.field_150349_c), EMPTY, "");
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_150391_bh), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196660_k), stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_196661_l), stack);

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

    // The same stack of 2 serves both the "dirt" tag and the block below. Lines 181 to 197 share
    // the stack of 4.
    stack = new ItemStack(Items.field_151119_aD, 2);
    ModItems.addRecipe("dirt", RecipeType.GRIND, stack);
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, new ItemStack(Blocks.field_150346_d), stack);

    stack = new ItemStack(Items.field_151119_aD, 4);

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

    // Each crop is registered under three tag spellings, such as "potato", "crops/potato" and
    // "cropPotato", so whichever spelling has items gets a recipe. Spellings with no items add
    // nothing.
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
    // Each call here builds its own stack rather than sharing one.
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

    // Grinding BlockTypes.WHEAT gives 4 flour, against 2 for one wheat item.
    PagedRecipeUtil.addRecipe(RecipeType.GRIND, makeStack(BlockTypes.WHEAT), makeStack(ModItems.wheatFlour, 4));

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

    // Each source ("ingots/" or "dusts/") is registered three times with the same output: with the
    // "dusts/coal" tag as second input, with fuel0, and with charcoal, which from here is a single
    // stack of Items.field_196155_l.
    stack = makeStack(ModItems.ingot, 1, 4);
    ItemStack fuel0 = new ItemStack(Items.field_151044_h);
    charcoal = new ItemStack(Items.field_196155_l);

    ModItems.addRecipe("ingots/tungsten", RecipeType.SMELT, "dusts/coal", stack);
    ModItems.addRecipe("dusts/tungsten", RecipeType.SMELT, "dusts/coal", stack);
    ModItems.addRecipe("ingots/tungsten", fuel0, RecipeType.SMELT, stack);
    ModItems.addRecipe("ingots/tungsten", charcoal, RecipeType.SMELT, stack);
    ModItems.addRecipe("dusts/tungsten", fuel0, RecipeType.SMELT, stack);
    ModItems.addRecipe("dusts/tungsten", charcoal, RecipeType.SMELT, stack);

    // From here the shared output is toItemStack(ModItems.ingot, 0) for the steel and iron
    // sources.
    stack = toItemStack(ModItems.ingot, 0);
    ModItems.addRecipe("dusts/steel", RecipeType.SMELT, stack);
    ModItems.addRecipe("ingots/iron", RecipeType.SMELT, "dusts/coal", stack);
    ModItems.addRecipe("dusts/iron", RecipeType.SMELT, "dusts/coal", stack);
    ModItems.addRecipe("dusts/iron", fuel0, RecipeType.SMELT, stack);
    ModItems.addRecipe("ingots/iron", charcoal, RecipeType.SMELT, stack);
    ModItems.addRecipe("ingots/iron", fuel0, RecipeType.SMELT, stack);
    ModItems.addRecipe("dusts/iron", charcoal, RecipeType.SMELT, stack);

    // Slag is looked up again with the same fallback and last-entry rule before the ore recipes.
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
    // Ores smelt to 2 with slag. Their dust form smelts to 1 with no byproduct.
    ModItems.addRecipe("ores/copper", RecipeType.SMELT, stack, slag, "ingots/copper");
    ModItems.addRecipe("dusts/copper", RecipeType.SMELT, makeStack(ModItems.ingot, 1, 1));

    stack = makeStack(ModItems.ingot, 2, 2);
    ModItems.addRecipe("ores/tin", RecipeType.SMELT, stack, slag, "ingots/tin");
    ModItems.addRecipe("dusts/Tin", RecipeType.SMELT, makeStack(ModItems.ingot, 1, 2));

    stack = makeStack(ModItems.ingot, 2, 3);
    ModItems.addRecipe("ores/tungsten", RecipeType.SMELT, stack, slag, "ingots/tungsten");
    ModItems.addRecipe("dusts/tungsten", RecipeType.SMELT, makeStack(ModItems.ingot, 1, 3));
    // These ore tags give the same ingot as "ores/tungsten", plus an extra dust and slag.
    ModItems.addRecipe("ores/wolframite", RecipeType.SMELT, stack, makeStack(ModItems.dust, 1, 2), slag, "ingots/tungsten");
    ModItems.addRecipe("ores/scheelite", RecipeType.SMELT, stack, makeStack(ModItems.dust, 1, 3), slag, "ingots/tungsten");

    stack = makeStack(ModItems.ingot, 2, 6);
    ModItems.addRecipe("ores/silicon", RecipeType.SMELT, stack, slag, "ingots/silicon");
    ModItems.addRecipe("dusts/silicon", RecipeType.SMELT, makeStack(ModItems.ingot, 1, 6));

    stack = makeStack(BlockTypes.BRICK, 1, 8);
    PagedRecipeUtil.addRecipe(RecipeType.SMELT, makeStack(ModItems.dust, 1, 8), stack);
    PagedRecipeUtil.addRecipe(RecipeType.SMELT, new ItemStack(Items.field_221776_cx), stack);

    // One input, stack, with different second ingredients (slag, two blocks, and each wheat and
    // rice item), all giving the same 8-brick stackz.
    stack = makeStack(Blocks.field_150346_d);
    ItemStack stackz = makeStack(BlockTypes.BRICK, 8, 0);

    // The slag version is added only when a slag tag item was found.
    if (!slag.func_190926_b()) {
      PagedRecipeUtil.addRecipe(RecipeType.SMELT, stack, slag, stackz, EMPTY);
    }

    PagedRecipeUtil.addRecipe(RecipeType.SMELT, stack, makeStack(Blocks.field_150395_bd), stackz, EMPTY);
    PagedRecipeUtil.addRecipe(RecipeType.SMELT, stack, makeStack(Blocks.field_150349_c), stackz, EMPTY);

    // Tag lookup falls back in order "wheat", "crops/wheat", "cropWheat". Only the first non-empty
    // list is used, and each of its items gets its own recipe.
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

    // Same fallback order as for wheat.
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

    stack = new ItemStack(Items.field_151042_j, 2);
    ModItems.addRecipe("ores/iron", RecipeType.SMELT, stack, slag, "ingots/iron");

    stack = new ItemStack(Items.field_151043_k, 2);
    ModItems.addRecipe("ores/gold", RecipeType.SMELT, stack, slag, "ingots/gold");

    stack = new ItemStack(Items.field_196128_bn, 8);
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
    
    for (ItemStack s0 : ModItems.getItemStacksByTag("dusts/coal")) {
      stackIn = s0.func_77946_l();
      // Input count is fixed at 4 on a copy, whatever the tagged stack's count.
      stackIn.func_190920_e(4);
      
      PagedRecipeUtil.addRecipe(RecipeType.SMELT, stackIn, stackOut);
    }
    
    PagedRecipeUtil.addRecipe(RecipeType.SMELT, makeStack(ModItems.dust, 4, 4), stackOut);
    PagedRecipeUtil.addRecipe(RecipeType.SMELT, new ItemStack(Items.field_151044_h, 4), stackOut);
    PagedRecipeUtil.addRecipe(RecipeType.SMELT, new ItemStack(Items.field_196155_l, 8), stackOut);

    // With stackOut as the extra input, an ore yields 3 instead of the 2 from the plain ore
    // recipes above.
    ModItems.addRecipe("ores/iron", stackOut, RecipeType.SMELT, new ItemStack(Items.field_151042_j, 3), slag);

    l0 = ModItems.getItemStacksByTag("dustSilver");

    // When "dustSilver" has items, its first stack, set to 1, is added as a further byproduct.
    // Otherwise gold gets only slag.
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

    // Optional ores get a recipe only when their ingot tag has items. The first tagged ingot is
    // used, set to 3.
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

    PagedRecipeUtil.addRecipe(RecipeType.SMELT, makeStack(BlockTypes.SAND), makeStack(ModItems.fudge, 2));
  }
}
