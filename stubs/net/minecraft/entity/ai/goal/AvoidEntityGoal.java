// Stand-in for Minecraft 1.16.5: net.minecraft.entity.ai.goal.AvoidEntityGoal.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.LivingEntity;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
}
