// Stand-in for Minecraft 1.16.5: net.minecraft.item.ToolItem.
package net.minecraft.item;

import java.util.Set;

import net.minecraft.block.Block;

public class ToolItem extends TieredItem {
	public ToolItem(float attackDamageIn, float attackSpeedIn, IItemTier tier, Set<Block> effectiveBlocksIn, Item.Properties builderIn) {
		super(tier, builderIn);
	}
}
