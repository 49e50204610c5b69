// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.event.AnvilUpdateEvent.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class AnvilUpdateEvent extends Event {
}
