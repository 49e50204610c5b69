/*
 * Keeps one TrackedPlayer of counters per player in a static list shared across the program.
 * getTracked lets only PlayerEntity through and delegates to getOrCreate, which matches an entry
 * by the same entity object or by UUID and otherwise appends a new one; clearAll empties the list.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;

public final class PlayerTracker
{
	public static final List<TrackedPlayer> entries = new ArrayList<TrackedPlayer>();
	
	public static TrackedPlayer getTracked(final Entity entity) {
		if (entity instanceof PlayerEntity) {
			return getOrCreate(entity);
		}
		return null;
	}
	
	public static TrackedPlayer getOrCreate(final Entity entity) {
		final UUID id = entity.func_110124_au();
		// An entity without a UUID gets null and nothing is added.
		if (id != null) {
			// The search runs from the newest entry backward.
			for (int i = PlayerTracker.entries.size() - 1; i >= 0; --i) {
				final TrackedPlayer tracked = PlayerTracker.entries.get(i);
				// re-bind the entry when the same player comes back as a new entity
				if (tracked.keEty == entity || id.equals(tracked.keEty.func_110124_au())) {
					tracked.keEty = entity;
					return tracked;
				}
			}
			final TrackedPlayer tracked = new TrackedPlayer(entity);
			PlayerTracker.entries.add(tracked);
			return tracked;
		}
		return null;
	}
	
	public static void clearAll() {
		PlayerTracker.entries.clear();
	}
	
	public static class TrackedPlayer
	{
		public Entity keEty;
		public int timer;
		public int cooldown;
		public int alarmTicks;
		
		/**
		 * All three counters start at zero for a new entry.
		 */
		public TrackedPlayer(final Entity player) {
			this.timer = 0;
			this.cooldown = 0;
			this.alarmTicks = 0;
			this.keEty = player;
		}
		
		public void onUpdate(final int ticks) {
		}
	}
}
