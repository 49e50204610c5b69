// Stand-in for Minecraft 1.16.5: net.minecraft.entity.player.PlayerInventory.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;

public class PlayerInventory implements IInventory {
}
