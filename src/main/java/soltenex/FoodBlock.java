/*
 * Defines a light-emitting block mined with a pickaxe that is drawn on its own client render
 * layer, checks neighbouring FoodBlocks, claims one extra block tag and drops a single item of
 * itself. The no-argument constructor fixes all properties, while the other passes caller-supplied
 * properties straight to MultiPartBlock. update() registers the render layer and does nothing
 * unless FakePlayerHub.clientSide is set.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.Rarity;
import net.minecraft.loot.LootContext;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ITag;
import net.minecraft.util.Direction;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolType;

public class FoodBlock extends MultiPartBlock implements ClientRenderable, Updatable, Registrable, Enchantable {

    @Override
    public boolean isRegistryDeferred() {
        return false;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void update() {
        if (FakePlayerHub.clientSide) {
            RenderTypeLookup.setRenderLayer(this, RenderType.func_228645_f_());
        }
    }

    @Override
    public boolean isEnchantable(ItemStack stack) {
        return false;
    }

    @Override
    public Rarity getRarity(ItemStack stack) {
        return Rarity.RARE;
    }

    public FoodBlock() {
        // Harvesting needs a pickaxe at level 1 or above; the last lambda ignores its arguments
        // and returns true for every state and position.
        super(BlockTypes.createProperties(Material.field_151576_e, MaterialColor.field_151668_h).func_226896_b_()
                .func_200947_a(SoundType.field_185852_e)
                .harvestLevel(1).harvestTool(ToolType.PICKAXE)
                .func_200948_a(4.0f, 20.0f)
                .func_235838_a_((p_235440_0_) -> 15)// lightValue=15
                .func_235842_b_((st, iba, pos) -> true));
    }

    public FoodBlock(final AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public int getLevel(int index) {
        // Every index gets the same level, 2, and isFlammable below likewise reports false for
        // every index.
        return 2;
    }

    @Override
    public boolean isFlammable(int index) {
        return false;
    }

    @Override
    public String getIdentifier() {
        // Keeps the first eight characters of the registry path, so a path shorter than eight
        // characters makes substring throw StringIndexOutOfBoundsException.
        return EntityHelper.getPath(this).substring(0, 8);
    }

    @Override
    public boolean func_200122_a(BlockState self, BlockState other, Direction face) {
        // True only when the neighbouring block is a FoodBlock or a subclass of it; the face and
        // this block's own state are ignored.
        return other.func_177230_c() instanceof FoodBlock;
    }

    @Override
    public boolean func_203417_a(ITag<Block> tag) {
        // The check compares object identity with that one tag, and any other tag falls through to
        // the inherited lookup.
        if (tag == BlockTags.field_232875_ap_) {
            return true;
        }
        return super.func_203417_a(tag);
    }

    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        List<ItemStack> list = new ArrayList<>();
        Item item = Item.func_150898_a(this);
        // When this block has no item form, the lookup yields the sentinel item and the list stays
        // empty, so nothing drops; the loot builder is never read.
        if (item != Items.field_190931_a) {
            list.add(new ItemStack(item));
        }
        return list;
    }

}
