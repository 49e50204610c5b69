// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.eventbus.api.Event.
package net.minecraftforge.eventbus.api;

public class Event {
}
