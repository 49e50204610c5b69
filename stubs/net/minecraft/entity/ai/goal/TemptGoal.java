// Stand-in for Minecraft 1.16.5: net.minecraft.entity.ai.goal.TemptGoal.
package net.minecraft.entity.ai.goal;

public class TemptGoal extends Goal {
}
