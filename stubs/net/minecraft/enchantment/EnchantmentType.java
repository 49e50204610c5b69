// Stand-in for Minecraft 1.16.5: net.minecraft.enchantment.EnchantmentType.
package net.minecraft.enchantment;

public enum EnchantmentType {
	ARMOR, ARMOR_FEET, ARMOR_LEGS, ARMOR_CHEST, ARMOR_HEAD, WEAPON, DIGGER, BREAKABLE
}
