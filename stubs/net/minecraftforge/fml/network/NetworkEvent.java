// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.fml.network.NetworkEvent.
package net.minecraftforge.fml.network;

import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
	public static class Context {
	}
}
