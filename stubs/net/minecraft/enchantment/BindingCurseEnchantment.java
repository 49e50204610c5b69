// Stand-in for Minecraft 1.16.5: net.minecraft.enchantment.BindingCurseEnchantment.
package net.minecraft.enchantment;

public class BindingCurseEnchantment extends Enchantment {
}
