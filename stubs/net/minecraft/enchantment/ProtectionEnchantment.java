// Stand-in for Minecraft 1.16.5: net.minecraft.enchantment.ProtectionEnchantment.
package net.minecraft.enchantment;

public class ProtectionEnchantment extends Enchantment {
	public static enum Type {
		ALL, FALL
	}
}
