// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.common.IPlantable.
package net.minecraftforge.common;

public interface IPlantable {
}
