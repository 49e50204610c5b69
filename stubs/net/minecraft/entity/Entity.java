// Stand-in for Minecraft 1.16.5: net.minecraft.entity.Entity.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
	/** world */
	public World field_70170_p;
	protected UUID entityUniqueID = UUID.randomUUID();

	/** getUniqueID */
	public UUID func_110124_au() {
		return this.entityUniqueID;
	}
}
