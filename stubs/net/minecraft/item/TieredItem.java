// Stand-in for Minecraft 1.16.5: net.minecraft.item.TieredItem.
package net.minecraft.item;

public class TieredItem extends Item {
	public TieredItem(IItemTier tierIn, Item.Properties builderIn) {
		super(builderIn);
	}
}
