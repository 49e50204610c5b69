package soltenex;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;

public final class PagedRecipeUtil {
	
	public static List<Recipe> entries = new ArrayList<Recipe>();
	
	/** レシピ用スロットを有効にするかどうか */
	public static boolean dirty = false;
	/** 配置したレシピの数 */
	public static int pendingCount = 0;
	/** ページングの1ページに当たる列数 */
	public static int columns = 0;
	/** ページが利用可能な最大数 */
	public static int pageCount = 0;
	public static int kPage = 0;
	
	/** input単体、もしくはinput + subInput の組み合わせが一致する最初のレシピを取得する */
	public static Recipe findRecipe(RecipeType type, ItemStack input) {
		return findRecipe(type, input, ModItems.EMPTY);
	}
	
	/** input単体、もしくはinput + subInput の組み合わせが一致する最初のレシピを取得する */
	public static Recipe findRecipe(RecipeType type, ItemStack input, ItemStack second) {
		if (input.func_190926_b() || entries.isEmpty()) return null;
		
		Recipe singleMatch = null;
		Recipe pairedMatch = null;
		
		// The loop runs backwards, so each later assignment overwrites earlier ones and the match
		// kept is the one with the lowest index in entries.
		for (int i = entries.size() - 1; i >= 0; i--) {
			Recipe recipe = entries.get(i);
			
			if (recipe.getType() != type) continue;
			ItemStack stack = recipe.getInput(0);
			
			if (input.func_77973_b() != stack.func_77973_b() ||
				input.func_77952_i() != stack.func_77952_i() ||
				input.func_190916_E() < stack.func_190916_E()) continue;
			
			stack = recipe.getInput(1);
			
			if (stack.func_190926_b())
				singleMatch = recipe;
			else if (!second.func_190926_b() &&
				second.func_77973_b() == stack.func_77973_b() &&
				second.func_77952_i() == stack.func_77952_i() &&
				second.func_190916_E() >= stack.func_190916_E())
				pairedMatch = recipe;
		}
		
		// A recipe matching both inputs wins over one needing only the first input, whatever their
		// order in entries.
		if (pairedMatch != null) return pairedMatch;
		if (singleMatch != null) return singleMatch;
		return null;
	}
	
	/** ページ機能の有効/ 無効を設定する */
	public static void setPagingActive(boolean active) {
		dirty = active;
	}
	
	/** ページに表示するレシピがあるかどうか */
	public static boolean hasPages() {
		return (columns > 0 && pendingCount > 0);
	}
	
	/** 現在のページが最初のページかどうか */
	public static boolean isFirstPage() {
		return kPage <= 0;
	}
	
	/** 現在のページが最後のページかどうか */
	public static boolean isLastPage() {
		return kPage >= pageCount - 1;
	}
	
	/** 次のページへ */
	public static void nextPage() {
		if (!isLastPage())
			kPage++;
	}
	
	/** 以前のページへ */
	public static void prevPage() {
		if (!isFirstPage())
			kPage--;
	}
	
	/** コンテナにレシピに関するスロットを生成する */
	public static void buildSlots(RecipeType recipeType, Container container, int teType) {
		if (!FakePlayerHub.clientSide) return;
		
		int x, y;
		RecipeGui.GuiLayout layout;
		// Rebuilding starts from zero, which also returns to the first page.
		pendingCount = columns = pageCount = kPage = 0;
		
		if (RecipeGui.GuiLayout.byIndex(teType) == null) return;
		else {
			layout = RecipeGui.GuiLayout.byIndex(teType);
			
			if (!layout.hasSlot()) return;
			
			x = RecipeGui.GuiLayout.LAYOUT_PLAIN.width / 2 - layout.texWidth / 2;
			y = layout.innerX;
			
			int height = RecipeGui.GuiLayout.LAYOUT_PLAIN.height + layout.innerY;
			
			// Counts how many recipe rows of height bottomY fit below y within the plain layout
			// height plus innerY.
			for (int offset = y + layout.bottomY; offset < height; offset += layout.bottomY)
				columns++;
		}
		
		for (int i = 0; i < entries.size(); i++) {
			Recipe recipe = entries.get(i);
			
			if (recipe.getType() != recipeType) continue;
			
			int rowY = y + (pendingCount % columns) * layout.bottomY;
			int slotX = 0;
			int slotY = 0;
			int limit = 0;
			int outputThreshold = 0;
			// Page and row use the count before the increment below, so with 3 rows per page
			// recipes 0 to 2 fill page 0 and recipe 3 starts page 1 at row 0.
			int page = pendingCount / columns;
			ItemStack stack = null;
			
			switch(teType) {
			case 0:
				limit = 2;
				outputThreshold = 1;
				break;
			case 1:
				limit = 4;
				outputThreshold = 2;
				break;
			}
			
			// The bound is inclusive: layout 0 gives 3 slots, one input then two outputs; layout 1
			// gives 5, two inputs then three outputs.
			for (int k = 0; k <= limit; k++) {
				boolean isOutput = k >= outputThreshold;
				int slotIndex = isOutput ? k - outputThreshold : k;
				
				if (!isOutput)
					stack = recipe.getInput(slotIndex);
				else
					stack = recipe.getOutput(slotIndex);
				
				// Copied to a local the anonymous slot can capture, since stack is reassigned on
				// each pass.
				ItemStack slotStack = stack;
				
				switch(teType) {
				case 0:
					switch(k) {
					case 0:
						slotX = 1;
						slotY = 1;
						break;
					case 1:
						slotX = 55;
						slotY = 1;
						break;
					case 2:
						slotX = 73;
						slotY = 1;
						break;
					}
					break;
				case 1:
					switch(k) {
					case 0:
						slotX = 10;
						slotY = 1;
						break;
					case 1:
						slotX = 28;
						slotY = 1;
						break;
					case 2:
						slotX = 1;
						slotY = 35;
						break;
					case 3:
						slotX = 19;
						slotY = 35;
						break;
					case 4:
						slotX = 37;
						slotY = 35;
						break;
					}
					break;
				}
				
				EntityHelper.addSlot(container, new Slot(RandomHolder.emptyInventory, 0, x + slotX, rowY + slotY) {
					@Override
					public ItemStack func_75211_c() {
						return slotStack;
					}
					
					// Each slot shows only while paging is on and the current page is the one it
					// was placed on.
					public boolean func_111238_b() {
						return dirty && kPage == page;
					}
					
					// Both checks always return false, so these slots only display items.
					@Override
					public boolean func_75214_a(ItemStack stack) {
						return false;
					}
					
					@Override
					public boolean func_82869_a(PlayerEntity p) {
						return false;
					}
				});
			}
			
			pendingCount++;
			// The page count rounds up: with 7 recipes and 3 rows per page, 7 / 3 = 2, plus one
			// partial page, gives 3.
			pageCount = pendingCount / columns;
			
			if (pendingCount - columns * pageCount > 0)
				pageCount++;
		}
	}
	
	public static class RecipeType {
		public static final RecipeType GRIND = new RecipeType();
		public static final RecipeType SMELT = new RecipeType();
		
		public static List<RecipeType> allTypes;
		public final int ordinal;
		
		/**
		 * allTypes has no initializer, so the list filled while GRIND and SMELT are constructed is
		 * not reset afterwards; ordinals follow declaration order, GRIND 0 and SMELT 1.
		 */
		private RecipeType() {
			if (allTypes == null)
				allTypes = new ArrayList<RecipeType>();
			ordinal = allTypes.size();
			allTypes.add(this);
		}
	}
	
	public static class Recipe {
		/** レシピのタイプ */
		private final RecipeType type;
		/** レシピの入力スロット */
		public final List<ItemStack> inputs = new ArrayList<ItemStack>();
		/** レシピの出力スロット */
		public final List<ItemStack> outputs = new ArrayList<ItemStack>();
		
		/**
		 * @param typeIn レシピのタイプ
		 * @param inputList 入力スロット
		 * @param outputList 出力スロット
		 */
		public Recipe(RecipeType typeIn, List<ItemStack> inputList, List<ItemStack> outputList) {
			type = typeIn;
			
			inputs.addAll(inputList);
			outputs.addAll(outputList);
		}
		
		public Recipe(RecipeType typeIn, ItemStack input1, ItemStack input2, ItemStack output1, ItemStack output2, ItemStack output3) {
			type = typeIn;
			
			inputs.add(input1);
			inputs.add(input2);
			
			outputs.add(output1);
			outputs.add(output2);
			outputs.add(output3);
		}
		
		public Recipe(RecipeType typeIn, ItemStack input1, ItemStack subInput1, ItemStack output1, ItemStack subOutput1) {
			// The third output is padded with ModItems.EMPTY.
			this(typeIn, input1, subInput1, output1, subOutput1, ModItems.EMPTY);
		}
		
		public RecipeType getType() {
			return type;
		}
		
		public ItemStack getInput(int i) {
			// Out-of-range indices yield ModItems.EMPTY instead of throwing.
			return (i < 0 || inputs.isEmpty() || i >= inputs.size()) ? ModItems.EMPTY : inputs.get(i);
		}
		
		public ItemStack getOutput(int i) {
			return (i < 0 || outputs.isEmpty() || i >= outputs.size()) ? ModItems.EMPTY : outputs.get(i);
		}
	}
}
