// Stand-in for Minecraft 1.16.5: net.minecraft.state.Property.
package net.minecraft.state;

public abstract class Property<T extends Comparable<T>> {
}
