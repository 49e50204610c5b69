/*
 * Describes an item with six metadata variants whose names are built from a base name plus a
 * per-variant suffix. The constructor calls func_77627_a(true) and then initModel. Variant maps
 * metadata to suffixes, falling back to LOGO. The list-filling override adds no stacks.
 */
package soltenex;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class CoralItem extends ModItem implements VariantProvider, FoodProvider, Colorable {
  
  @Override
  public boolean hasEffect() {
    return false;
  }
  
  /**
   * Each variant's meta is also its BY_META index, so metas must stay 0 to 5 with no gaps.
   */
  public static enum Variant {
    LOGO(0, ""), CELLIEN_HUNTER(1, "_cellien_hunter"), BLACK_CELLIEN(2, "_black_cellien"),
    HAT(3, "_hat"), PET(4, "_pet"), GODS_ORB(5, "_gods_orb");
    
    private static final Variant[] BY_META = new Variant[values().length];
    public final int meta;
    public final String suffix;
    
    static
    {
      for (Variant e : values()) {
        BY_META[e.meta] = e;
      }
    }
    
    private Variant(int meta, String suffix) {
      this.meta = meta;
      this.suffix = suffix;
    }
    
    public static Variant byMetadata(int i) {
      // Out-of-range values fall back to LOGO, whose empty suffix leaves the base name unchanged.
      if ((i < 0) || (i >= BY_META.length)) {
        i = 0;
      }
      return BY_META[i];
    }
  }
  
  public CoralItem() {
    func_77627_a(true);
    initModel();
  }
  
  @Override
  public int getVariants() {
    return Variant.values().length;
  }
  
  @Override
  public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {}
  
  @Override
  public String getVariantName(int meta) {
    return Variant.byMetadata(meta).suffix;
  }

  @Override
  public String func_77667_c(ItemStack stack) {
    // A stack value of 3 gives the base name plus "_hat"; 0 or any unknown value gives the bare
    // base name.
    return super.func_77658_a() + getVariantName(stack.func_77960_j());
  }
}
