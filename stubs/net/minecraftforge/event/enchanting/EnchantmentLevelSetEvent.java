// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.event.enchanting.EnchantmentLevelSetEvent.
package net.minecraftforge.event.enchanting;

import net.minecraftforge.eventbus.api.Event;

public class EnchantmentLevelSetEvent extends Event {
}
