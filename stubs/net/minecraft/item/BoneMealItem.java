// Stand-in for Minecraft 1.16.5: net.minecraft.item.BoneMealItem.
package net.minecraft.item;

public class BoneMealItem extends Item {
	public BoneMealItem(Item.Properties builder) {
		super(builder);
	}
}
