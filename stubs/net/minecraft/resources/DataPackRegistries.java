// Stand-in for Minecraft 1.16.5: net.minecraft.resources.DataPackRegistries.
package net.minecraft.resources;

public class DataPackRegistries {
}
