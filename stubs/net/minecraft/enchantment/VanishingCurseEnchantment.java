// Stand-in for Minecraft 1.16.5: net.minecraft.enchantment.VanishingCurseEnchantment.
package net.minecraft.enchantment;

public class VanishingCurseEnchantment extends Enchantment {
}
