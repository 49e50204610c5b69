// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.event.world.BlockEvent.
package net.minecraftforge.event.world;

import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
	public static class BreakEvent extends BlockEvent {
	}
}
