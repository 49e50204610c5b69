// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.common.capabilities.CapabilityProvider.
package net.minecraftforge.common.capabilities;

public abstract class CapabilityProvider<B extends CapabilityProvider<B>> implements ICapabilityProvider {
}
