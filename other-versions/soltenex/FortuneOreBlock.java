/*
 * Defines an ore block that builds its own drop list from the tool found in the loot parameters.
 * m_49635_ turns the tool's enchantments into one signed level (the f_44987_ level if positive, -1
 * when only f_44985_ is present, otherwise 0). It derives a stack count from that level and calls
 * getDropItem once per stack. getExpDrop works out experience on its own from its silktouch
 * argument.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class FortuneOreBlock extends BlockBase implements ExtraToolBehavior
{
	@Override
	public boolean isSilkTouchable()
	{
		return false;
	}

	public FortuneOreBlock()
	{
		// The properties come from BlockTagHelper and are chained before the two block tags are
		// added.
		super(BlockTagHelper.propertiesOf(MapColor.f_283832_).m_60913_(5.0f, 0.0f).m_60999_().m_60953_(state -> 15));
		BlockTagHelper.addTag(this, BlockTags.f_144285_);
		BlockTagHelper.addTag(this, BlockTags.f_144282_);
	}

	public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params)
	{
		final List<ItemStack> list = new ArrayList<ItemStack>();
		final ItemStack itemstack = params.m_287159_(LootContextParams.f_81463_);
		if (itemstack != null)
		{
			// The f_44985_ check below runs only when this level is zero or less, so a tool with
			// both enchantments counts as a fortune tool.
			int fortuneLevel = EnchantmentHelper.m_44843_(Enchantments.f_44987_, itemstack);
			if (fortuneLevel <= 0)
			{
				// -1 marks silk touch
				fortuneLevel = (EnchantmentHelper.m_44843_(Enchantments.f_44985_, itemstack) > 0) ? -1 : 0;
			}
			int amount = 1;
			// Only a positive level adds extra stacks. Level 1 gives nextInt(1) = 0, so one stack;
			// level 3 gives 1 to 3 stacks. Levels 0 and -1 stay at one stack.
			if (fortuneLevel > 0)
			{
				amount += RandomHolder.rand.nextInt(fortuneLevel);
			}
			for (int i = amount; i > 0; --i)
			{
				Item item = this.getDropItem(state, fortuneLevel);
				// A result equal to Items.f_41852_ is skipped, so such a roll gives no stack, and
				// the list can end up shorter than amount.
				if (item != Items.f_41852_)
				{
					list.add(new ItemStack(item));
				}
			}
		}
		return list;
	}

	public Item getDropItem(BlockState state, int fortune)
	{
		// Silk touch drops the block itself
		return (fortune < 0) ? Item.m_41439_(this) : IdHelper.dropItem;
	}

	public int getExpDrop(BlockState state, LevelReader reader, RandomSource random, BlockPos pos, int fortune, int silktouch)
	{
		// Any nonzero silktouch gives 0; otherwise the result is 10 to 14, because nextInt(5)
		// returns 0 to 4.
		return (silktouch != 0) ? 0 : (10 + RandomHolder.rand.nextInt(5));
	}
}
