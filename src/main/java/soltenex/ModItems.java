package soltenex;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

public final class ModItems
{
	public static List<Item> items;
	/**
	 * 32767 is Short.MAX_VALUE, the largest signed 16-bit value, so a durability above it cannot
	 * fit in a short.
	 */
	public static final int MAX_DURABILITY = 32767;
	
	/**
	 * The tiers and armor material are blank finals too, so each is fixed once the class has
	 * initialized.
	 */
	private static final IItemTier bronzeTier;
	private static final IItemTier ironTier;
	private static final IItemTier goldTier;
	private static final IItemTier diamondTier;
	
	private static final IItemTier cellTier;
	private static final IItemTier obsidianTier;
	private static final IItemTier crystalTier;
	private static final IItemTier plasmTier;
	
	//armor material
	public static final IArmorMaterial armorMaterial;

	/**
	 * Blank finals: Java requires each to be assigned exactly once during class initialization,
	 * and none can be replaced afterwards.
	 */
	public static final Item
	bread,
	stew,
	cakeSlice,
		
	jelly,
	
	cellHelmet,
	steelSword,
	
	berryJam,
	milkBottle,
	cheeseWedge,
	steelHoe,
	
	rice,
	noodles,
	sushi,
	dumpling,
	riceBall,
	tea,
	curry,
	
	cellienPiece,
	cellStick,
	cellPickaxe,
	cellSword,
	cellAxe,
	cellSpear,

	onigiri,
	sandstarPickaxe,
	dango, 
	mochi,
	ramen,
	cellIngot,
	
	pie,
	croissant,
	cakeBatter,
	wheatFlour,
	teapot,
	cookie,
	crepe,
	muscovado,
	muffin,
	fiber,
	pulp,
	shears,
	
	cookedWhiteRice,
	cookedOnion,
	cellGear,
	cellNugget,
	
	brownie,
	caramel,
	nikuman,
	nikumanBox,
	fudge,
	goldOre,
	lollipop,
	candy,
	
	japariCoin,
	cellChunk,
	dust,
	ingot,
	alloyIngot,
	blackDye,
	
	flour,
	plasm,
	plasmEar,
	bakingSoda,

	material;

	private static final List<IRecipe> recipeList;
	private static final List<Integer> oreList;
	//lists
	public static List<ItemStack> creativeStacks;
	public static List<Item> biomeList;
	public static List<ItemStack> dropStacks;
	//private
	private static List<Item> hiddenItems;
	private static List<Block> blockCache;
	private static List<ItemStack> craftList;
	private static List<String> descriptions;
	private static List<ItemStack> effectList;
	private static List<ItemStack> oreRemainders;
	private static List[] oreTagCache;

	private static boolean initialized;
	public static boolean enabled;
	
	public static List<ItemStack> allStacks;
	/**
	 * Final fixes only the reference; the stack itself can still be changed through it.
	 */
	public static final ItemStack EMPTY;
}
