// Stand-in for Minecraft 1.16.5: net.minecraft.advancements.Advancement.
package net.minecraft.advancements;

public class Advancement {
}
