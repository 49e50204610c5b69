// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.fml.network.NetworkDirection.
package net.minecraftforge.fml.network;

public enum NetworkDirection {
	PLAY_TO_CLIENT
}
