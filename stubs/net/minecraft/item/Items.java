// Stand-in for Minecraft 1.16.5: net.minecraft.item.Items.
package net.minecraft.item;

public class Items {
}
