// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.event.entity.player.PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

public class PlayerInteractEvent extends PlayerEvent {
	public static class EntityInteractSpecific extends PlayerInteractEvent {
	}

	public static class EntityInteract extends PlayerInteractEvent {
	}
}
