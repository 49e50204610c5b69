// Stand-in for Minecraft 1.16.5: net.minecraft.entity.passive.SheepEntity.
package net.minecraft.entity.passive;

import net.minecraftforge.common.IForgeShearable;

public class SheepEntity extends AnimalEntity implements IForgeShearable {
}
