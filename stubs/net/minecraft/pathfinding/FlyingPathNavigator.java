// Stand-in for Minecraft 1.16.5: net.minecraft.pathfinding.FlyingPathNavigator.
package net.minecraft.pathfinding;

import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public abstract class FlyingPathNavigator extends PathNavigator {
	public FlyingPathNavigator(MobEntity entityIn, World worldIn) {
		super(entityIn, worldIn);
	}
}
