// Stand-in for Minecraft 1.16.5: net.minecraft.entity.ai.EntitySenses.
package net.minecraft.entity.ai;

public class EntitySenses {
}
