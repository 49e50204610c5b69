// Stand-in for Minecraft 1.16.5: net.minecraft.world.World.
package net.minecraft.world;

import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class World extends CapabilityProvider<World> implements IWorld {
}
