/*
 * Defines a pickaxe-harvested ore block that builds its own drop list from the tool in the loot
 * context. func_220076_a reduces the tool's enchantments to one signed level: the field_185308_t
 * level if positive, -1 if only field_185306_r is present, otherwise 0. It then derives a stack
 * count and calls getDropItem once per stack. getExpDrop computes experience on its own from the
 * silkTouchLevel it is given.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootParameters;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;
import net.minecraftforge.common.ToolType;

public class FortuneOreBlock extends MineralBlockBase implements Consumable {
    @Override
    public boolean requiresSpecialTool() {
        return false;
    }

    public FortuneOreBlock() {
        // Default properties: pickaxe, harvest level 2, and func_200948_a(5.0f, 0.0f), with 15
        // returned for every state by the func_235838_a_ function.
        super(BlockProperties.create(Material.field_151576_e, MaterialColor.field_151673_t).harvestLevel(2).harvestTool(ToolType.PICKAXE).func_200948_a(5.0f, 0.0f).func_235838_a_(state -> {
            return 15;
        }));
    }

    /**
     * Lets callers supply their own properties instead of the defaults above.
     */
    public FortuneOreBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        List<ItemStack> list = new ArrayList<>();

        ItemStack itemstack = builder.func_216019_b(LootParameters.field_216289_i);

        // No tool in the context means an empty list rather than a default drop.
        if (itemstack == null) {
        	return list;
        }

        int eLevel = EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, itemstack);
        int silkTouchLevel = EnchantmentHelper.func_77506_a(Enchantments.field_185306_r, itemstack);
        int fortuneLevel = 0;

        // field_185308_t takes precedence: a tool with both enchantments is treated as level
        // eLevel, and silkTouchLevel is used only when eLevel is 0 or less.
        if (eLevel > 0) {
        	fortuneLevel = eLevel;
        }
        else if (silkTouchLevel > 0) {
        	fortuneLevel = -1;
        }

        int count = 1;

        // Level 2 gives 1 + nextInt(2), so 1 or 2 stacks; level 1 always gives one stack, as do
        // levels 0 and -1.
        if (fortuneLevel > 0) {
	        count += GameRandom.rand.nextInt(fortuneLevel);
        }
        for (int i = count; i > 0; i--) {
	        Item resource = this.getDropItem(state, fortuneLevel);
	        // Results equal to Items.field_190931_a are dropped, so such a roll adds no stack to
	        // the list.
	        if (resource != Items.field_190931_a) {
	        	list.add(new ItemStack(resource));
	        }
        }

        return list;
    }

    /**
     * A negative level yields the block's own item; 0 and every positive level yield
     * CreativeTab.DROP.
     */
    public Item getDropItem(BlockState state, int fortuneLevel) {
        if (fortuneLevel < 0) {
			return Item.func_150898_a(this);
		}
        else {
    		return CreativeTab.DROP;
        }
    }

    public int getExpDrop(BlockState state, IWorldReader reader, BlockPos pos, int fortuneLevel, int silkTouchLevel) {
        // Any nonzero silkTouchLevel gives 0; otherwise 10 to 14, since nextInt(5) is 0 to 4. The
        // fortuneLevel argument does not affect the result.
        return silkTouchLevel != 0 ? 0 : 10 + GameRandom.rand.nextInt(5);
    }
}
