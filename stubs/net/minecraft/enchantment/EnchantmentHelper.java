// Stand-in for Minecraft 1.16.5: net.minecraft.enchantment.EnchantmentHelper.
package net.minecraft.enchantment;

public class EnchantmentHelper {
}
