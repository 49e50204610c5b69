// Stand-in for Minecraft 1.16.5: net.minecraft.enchantment.DamageEnchantment.
package net.minecraft.enchantment;

public class DamageEnchantment extends Enchantment {
}
