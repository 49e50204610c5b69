// Stand-in for Minecraft 1.16.5: net.minecraft.item.ItemStack.
package net.minecraft.item;

import net.minecraftforge.common.capabilities.CapabilityProvider;

public final class ItemStack extends CapabilityProvider<ItemStack> {
}
