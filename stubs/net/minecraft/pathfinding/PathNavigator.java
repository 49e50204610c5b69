// Stand-in for Minecraft 1.16.5: net.minecraft.pathfinding.PathNavigator.
package net.minecraft.pathfinding;

import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public abstract class PathNavigator {
	/** entity */
	protected final MobEntity field_75515_a;
	/** world */
	protected final World field_75513_b;

	public PathNavigator(MobEntity entity, World world) {
		this.field_75515_a = entity;
		this.field_75513_b = world;
	}

	/** tryMoveToXYZ */
	public abstract boolean func_75492_a(double x, double y, double z, double speed);
}
