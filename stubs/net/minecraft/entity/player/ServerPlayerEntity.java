// Stand-in for Minecraft 1.16.5: net.minecraft.entity.player.ServerPlayerEntity.
package net.minecraft.entity.player;

import net.minecraft.inventory.container.IContainerListener;

public class ServerPlayerEntity extends PlayerEntity implements IContainerListener {
}
