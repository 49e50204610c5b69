package soltenex;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public final class ModItems {
  // Runs before any field of this class is initialized.
  static {
    // StaticInitHook receives the class while every static field below is still null or false, so
    // it cannot rely on any of them.
    StaticInitHook.run(ModItems.class);
  }
  
  /**
   * Keep this above the first registerItem call. Static initializers run in source order, so if it
   * were declared further down it would still be null while those calls run.
   */
  public static List<Item> items = new ArrayList<>();
  
  /**
   * This is the same shared empty-stack instance the library uses, not a copy, so it must never be
   * modified.
   */
  public static final ItemStack EMPTY = ItemStack.field_190927_a;
  
  /**
   * Each tier must be declared above the first item that uses it. A tier declared further down
   * would still be null when that item's constructor runs.
   */
  private static final IItemTier bronzeTier = (new ToolTier(2, 450, 6.0F, 2.5F, 10));
  
  private static final IItemTier ironTier = (new ToolTier(2, 800, 8.0F, 4.0F, 12));
  
  private static final IItemTier goldTier = (new ToolTier(3, 950, 10.0F, 5.0F, 14));
  
  private static final IItemTier diamondTier = (new ToolTier(4, 1500, 15.0F, 8.5F, 15));
  
  private static final IItemTier cellTier = (new ToolTier(2, 500, 15.0F, 2.0F, 20));
  
  private static final IItemTier obsidianTier = (new ToolTier(3, 2000, 25.0F, 12.0F, 30));
  
  private static final IItemTier crystalTier = (new ToolTier(4, 3000, 50.0F, 18.0F, 40));
  
  private static final IItemTier plasmTier = (new ToolTier(5, 10000, 100.0F, 1.0F, 90));
  
  public static final IArmorMaterial armorMaterial = new CustomArmorMaterial("plasm", 1000, 15, 90, MobSounds.equipSound, 5.0F, 0.0F);
  
  /**
   * The string given to setRegistryName identifies the item, and it need not match the field name.
   * Each name here must be unique, and renaming one changes which item saved worlds resolve to.
   */
  public static final Item bread = registerItem((Item)(new CustomSwordItem3(bronzeTier, 3.0F, -2.4F, defaultProperties())).setRegistryName("tungsten_sword"));
  
  public static final Item stew = registerItem((Item)(new TungstenPickaxeItem(bronzeTier, 1.0F, -2.8F, defaultProperties())).setRegistryName("tungsten_pickaxe"));
  
  public static final Item cakeSlice = registerItem((Item)(new TungstenAxeItem(bronzeTier, 6.0F, -3.1F, defaultProperties())).setRegistryName("tungsten_axe"));
  
  public static final Item jelly = registerItem((Item)(new TieredWeaponItem(bronzeTier, 1.5F, -3.0F, defaultProperties())).setRegistryName("tungsten_spade"));
  
  public static final Item tungstenHoe = registerItem((Item)(new TungstenHoeItem(bronzeTier, 0.0F, -2.0F, defaultProperties())).setRegistryName("tungsten_hoe"));
  
  public static final Item steelSword = registerItem((Item)(new TierSwordItem(ironTier, 3.0F, -2.4F, defaultProperties())).setRegistryName("steel_sword"));
  
  public static final Item steelPickaxe = registerItem((Item)(new CustomSwordItem5(ironTier, 1.0F, -2.8F, defaultProperties())).setRegistryName("steel_pickaxe"));
  
  public static final Item milkBottle = registerItem((Item)(new SteelAxeItem(ironTier, 6.0F, -3.0F, defaultProperties())).setRegistryName("steel_axe"));
  
  public static final Item cheeseWedge = registerItem((Item)(new SteelSpadeItem(ironTier, 1.5F, -3.0F, defaultProperties())).setRegistryName("steel_spade"));
  
  public static final Item steelHoe = registerItem((Item)(new CustomToolItem(ironTier, 0.0F, -3.0F, defaultProperties())).setRegistryName("steel_hoe"));
  
  /**
   * From here on the boolean overload is used. The shown code only ever passes true.
   */
  public static final Item rice = registerItem(true, (Item)(new TungstenCarbideSwordItem(goldTier, 3.0F, -2.4F, defaultProperties())).setRegistryName("tungsten_carbide_sword"));
  
  public static final Item noodles = registerItem(true, (Item)(new CustomSwordItem4(goldTier, 1.0F, -2.8F, defaultProperties())).setRegistryName("tungsten_carbide_pickaxe"));
  
  public static final Item sushi = registerItem(true, (Item)(new TungstenCarbideAxeItem(goldTier, 6.0F, -2.9F, defaultProperties())).setRegistryName("tungsten_carbide_axe"));
  
  public static final Item dumpling = registerItem(true, (Item)(new TungstenCarbideSpearItem(goldTier, 1.5F, -2.0F, defaultProperties())).setRegistryName("tungsten_carbide_spear"));
  
  public static final Item riceBall = registerItem(true, (Item)(new TungstenSteelSwordItem(diamondTier, 3.0F, -2.4F, defaultProperties())).setRegistryName("tungsten_steel_sword"));
  
  public static final Item tea = registerItem(true, (Item)(new SimpleToolItem(diamondTier, 1.0F, -2.8F, defaultProperties())).setRegistryName("tungsten_steel_pickaxe"));
  
  public static final Item teapot = registerItem(true, (Item)(new TungstenSteelAxeItem(diamondTier, 3.5F, -2.8F, defaultProperties())).setRegistryName("tungsten_steel_axe"));
  
  public static final Item curry = registerItem(true, (Item)(new KemonoToolItem(diamondTier, 1.5F, -2.0F, defaultProperties())).setRegistryName("tungsten_steel_spear"));
  
  public static final Item cellienPiece = registerItem(true, (Item)(new CellienPieceItem(defaultProperties())).setRegistryName("cellien_piece"));
  
  public static final Item cellStick = registerItem(true, (Item)(new CellStickItem(defaultProperties())).setRegistryName("cell_stick"));
  
  public static final Item cellPickaxe = registerItem(true, (Item)(new CustomSwordItem2(cellTier, 1.0F, -2.8F, defaultProperties())).setRegistryName("cell_pickaxe"));
  
  public static final Item cellSword = registerItem(true, (Item)(new SwordLikeItem(cellTier, 3.0F, -2.4F, defaultProperties())).setRegistryName("cell_sword"));
  
  public static final Item cellAxe = registerItem(true, (Item)(new CellAxeItem(cellTier, 5.0F, -2.8F, defaultProperties())).setRegistryName("cell_axe"));
  
  public static final Item cellSpear = registerItem(true, (Item)(new MultiToolItem(cellTier, 1.5F, -3.0F, defaultProperties())).setRegistryName("cell_spear"));
  
  public static final Item onigiri = registerItem(true, (Item)(new CustomSwordItem(obsidianTier, 3.0F, -2.4F, defaultProperties())).setRegistryName("sandstar_sword"));
  
  public static final Item sandstarPickaxe = registerItem(true, (Item)(new PickaxeItem2(obsidianTier, 1.0F, -2.8F, defaultProperties())).setRegistryName("sandstar_pickaxe"));
  
  public static final Item dango = registerItem(true, (Item)(new DiggingWeaponItem(obsidianTier, 7.0F, -2.6F, defaultProperties())).setRegistryName("sandstar_axe"));
  
  public static final Item mochi = registerItem(true, (Item)(new AxeItem2(crystalTier, 3.0F, -2.4F, defaultProperties())).setRegistryName("sandstar_sword_plus"));
  
  public static final Item ramen = registerItem(true, (Item)(new RareSword(crystalTier, 1.0F, -2.8F, defaultProperties())).setRegistryName("sandstar_pickaxe_plus"));
  
  public static final Item sandstarAxePlus = registerItem(true, (Item)(new BowItem(crystalTier, 11.0F, -3.0F, defaultProperties())).setRegistryName("sandstar_axe_plus"));
  
  /**
   * Unlike every other tool here, this one takes a negative second value and a large positive
   * third value. Check ActionItem before copying this pattern.
   */
  public static final Item pie = registerItem(true, (Item)(new ActionItem(plasmTier, -1.0F, 96.0F, defaultProperties())).setRegistryName("sandstar_breaker"));
  
  public static final Item croissant = registerItem(true, (Item)(new FuelItem(defaultProperties())).setRegistryName("japariman"));
  
  public static final Item chocolate = registerItem((Item)(new VariantFoodItem(defaultProperties())).setRegistryName("chocolate"));
  
  public static final Item wheatFlour = registerItem((Item)(new WheatFlourItem(defaultProperties())).setRegistryName("wheat_flour"));
  
  public static final Item cookie = registerItem((Item)(new CookieItem(defaultProperties())).setRegistryName("cookie"));
  
  public static final Item crepe = registerItem((Item)(new SpiceSeedsItem(defaultProperties())).setRegistryName("seeds_spice"));
  
  public static final Item muscovado = registerItem((Item)(new FoodItem3(defaultProperties())).setRegistryName("muscovado"));
  
  public static final Item muffin = registerItem((Item)(new PlaceableItem(defaultProperties())).setRegistryName("wood_ash"));
  
  public static final Item fiber = registerItem((Item)(new FiberItem(defaultProperties())).setRegistryName("fiber"));
  
  public static final Item pulp = registerItem((Item)(new PulpItem(defaultProperties())).setRegistryName("pulp"));
  
  public static final Item whiteRice = registerItem((Item)(new SimpleItem(defaultProperties())).setRegistryName("white_rice"));
  
  public static final Item cookedWhiteRice = registerItem((Item)(new FoodItem2(defaultProperties())).setRegistryName("white_rice_cooked"));
  
  static {
    // Field initializers and static blocks run together as one top-to-bottom sequence. These
    // registrations therefore happen after white_rice_cooked and before dust, and moving the block
    // changes that order.
    cookedOnion = registerItem((Item)(new CookedOnionItem(defaultProperties())).setRegistryName("onion_cooked"));
    curryPowder = registerItem((Item)(new CurryPowderItem(defaultProperties())).setRegistryName("curry_powder"));
    curryBlock = registerItem((Item)(new FoodItem(defaultProperties())).setRegistryName("curry_block"));
    brownie = registerItem((Item)(new CurryBoxItem(defaultProperties())).setRegistryName("curry_box"));
    caramel = registerItem((Item)(new KemonoFoodItem(defaultProperties())).setRegistryName("curry_rice"));
    nikuman = registerItem((Item)(new NikumanItem(defaultProperties())).setRegistryName("nikuman"));
    nikumanBox = registerItem((Item)(new NikumanBoxItem(defaultProperties())).setRegistryName("nikuman_box"));
    fudge = registerItem(true, (Item)(new RareItem(defaultProperties())).setRegistryName("sandstar_fragment"));
    goldOre = registerItem(true, (Item)(new PikapikaItem(defaultProperties())).setRegistryName("pikapika"));
    lollipop = registerItem(true, (Item)(new EffectFoodItem(defaultProperties())).setRegistryName("wild_crystal"));
    candy = registerItem(true, (Item)(new EffectDrinkItem(defaultProperties())).setRegistryName("wild_release_potion"));
    japariCoin = registerItem(true, (Item)(new JapariCoinItem(defaultProperties())).setRegistryName("japari_coin"));
    icon = registerItem(true, (Item)(new IconItem(defaultProperties())).setRegistryName("icon"));
  }
  
  public static final Item dust = registerItem((Item)(new VariantItem(defaultProperties())).setRegistryName("dust"));
  
  public static final Item ingot = registerItem((Item)(new AlloyItem(defaultProperties())).setRegistryName("ingot"));
  
  static {
    // These calls run after dust and ingot, so registration order still follows their textual
    // position.
    alloyIngot = registerItem((Item)(new ClusterItem(defaultProperties())).setRegistryName("cluster"));
    blackDye = registerItem((Item)(new PowderItem(defaultProperties())).setRegistryName("powder"));
    flour = registerItem((Item)(new FruitItem(defaultProperties())).setRegistryName("fruit"));
    plasm = registerItem(true, (Item)(new AbilityRegistry(defaultProperties())).setRegistryName("plasm"));
    plasmEar = registerItem(true, (Item)(new PlasmEarItem(defaultProperties())).setRegistryName("plasm_ear"));
    bakingSoda = registerItem(true, (Item)(new VariantArmorItem(defaultProperties())).setRegistryName("plasm_tail"));
    material = registerItem((Item)(new MaterialItem(defaultProperties())).setRegistryName("material"));
    // These lists and flags are assigned only after every registerItem call above has run.
    // Anything those calls stored in these fields is replaced by fresh empty lists and false.
    toolItems = new ArrayList<>();
    weaponItems = new ArrayList<>();
    armorItems = new ArrayList<>();
    foodItems = new ArrayList<>();
    materialItems = new ArrayList<>();
    oreItems = new ArrayList<>();
    blockItems = new ArrayList<>();
    seedItems = new ArrayList<>();
    specialItems = new ArrayList<>();
    plasmItems = new ArrayList<>();
    rareItems = new ArrayList<>();
    itemsRegistered = false;
    modelsRegistered = false;
    hiddenItems = new ArrayList<>();
  }
}
