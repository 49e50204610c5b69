// Stand-in for Minecraft 1.16.5: net.minecraft.entity.ai.goal.TargetGoal.
package net.minecraft.entity.ai.goal;

public abstract class TargetGoal extends Goal {
}
