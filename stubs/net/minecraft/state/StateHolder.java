// Stand-in for Minecraft 1.16.5: net.minecraft.state.StateHolder.
package net.minecraft.state;

public abstract class StateHolder<O, S> {
}
