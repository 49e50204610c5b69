// Stand-in for Minecraft 1.16.5: net.minecraft.entity.monster.IMob.
package net.minecraft.entity.monster;

public interface IMob {
}
