// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.event.entity.player.PlayerEvent.
package net.minecraftforge.event.entity.player;

import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
	public static class BreakSpeed extends PlayerEvent {
	}

	public static class Clone extends PlayerEvent {
	}

	public static class PlayerLoggedInEvent extends PlayerEvent {
	}

	public static class PlayerLoggedOutEvent extends PlayerEvent {
	}

	public static class PlayerRespawnEvent extends PlayerEvent {
	}

	public static class PlayerChangedDimensionEvent extends PlayerEvent {
	}
}
