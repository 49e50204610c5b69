// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.event.ForgeEventFactory.
package net.minecraftforge.event;

public class ForgeEventFactory {
}
