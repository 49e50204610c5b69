// Stand-in for Minecraft 1.16.5: net.minecraft.inventory.EquipmentSlotType.
package net.minecraft.inventory;

public enum EquipmentSlotType {
	MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD;

	public static enum Group {
		ARMOR
	}
}
