// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.common.capabilities.Capability.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
