// Stand-in for Minecraft 1.16.5: net.minecraft.enchantment.KnockbackEnchantment.
package net.minecraft.enchantment;

public class KnockbackEnchantment extends Enchantment {
}
