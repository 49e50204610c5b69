// Stand-in for Minecraft 1.16.5: net.minecraft.enchantment.FireAspectEnchantment.
package net.minecraft.enchantment;

public class FireAspectEnchantment extends Enchantment {
}
