// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.event.entity.living.LivingEvent.
package net.minecraftforge.event.entity.living;

import net.minecraftforge.event.entity.EntityEvent;

public class LivingEvent extends EntityEvent {
}
