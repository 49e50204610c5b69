// Stand-in for Minecraft 1.16.5: net.minecraft.world.chunk.Chunk.
package net.minecraft.world.chunk;

import net.minecraftforge.common.capabilities.CapabilityProvider;

public class Chunk extends CapabilityProvider<Chunk> implements IChunk {
	public static enum CreateEntityType {
		CHECK
	}
}
