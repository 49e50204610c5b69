// Stand-in for Minecraft 1.16.5: net.minecraft.enchantment.SweepingEnchantment.
package net.minecraft.enchantment;

public class SweepingEnchantment extends Enchantment {
}
