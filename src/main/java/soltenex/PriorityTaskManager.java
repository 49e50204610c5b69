/*
 * Runs a mob's goals by priority and flag conflicts. addTask appends entries in call order. Each
 * tick stops running goals that should end or are now blocked, then starts idle goals that are
 * free and ready, then ticks every running goal. Because entries are checked in list order, a goal
 * started earlier in the same pass blocks later entries that conflict with it.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.profiler.IProfiler;

public class PriorityTaskManager {
	
   	public class TaskEntry
	{
		public final AbstractGoal goal;
		public final int priority;
		/**
		 * Set only by tick; canRun treats only running entries as blockers.
		 */
		public boolean running;

		public TaskEntry(int priority, AbstractGoal task)
		{
			this.priority = priority;
			this.goal = task;
		}
	}
	
	public final List<TaskEntry> entries = new ArrayList<>();
	private final IProfiler profiler;
	
	public PriorityTaskManager(IProfiler profilerIn)
	{
		this.profiler = profilerIn;
	}
	
	public void addTask(int priority, AbstractGoal task)
	{
		entries.add(new TaskEntry(priority, task));
	}

	public void tick() {
		int count = entries.size();
		
		for(int i = 0; i < count; ++i) {
			TaskEntry entry = entries.get(i);
			if (entry.running) {
				// A running goal is reset when its own condition fails or a conflicting entry with
				// an equal or lower priority value is running.
				if (!entry.goal.shouldContinueExecuting() || !this.canRun(entry)) {
					entry.running = false;
					entry.goal.resetTask();
				}
			}
			else {
				if (canRun(entry) && entry.goal.shouldExecute()) {
					entry.running = true;
					entry.goal.startExecuting();
				}
			}
		}

		// This second pass means a goal started in this call also gets its first tick now.
		for(int i = 0; i < count; ++i) {
			TaskEntry entry = entries.get(i);
			if (entry.running) {
				entry.goal.tick();
			}
		}
	}

	private boolean canRun(PriorityTaskManager.TaskEntry first) {
		// With no flag bits set, a goal can never be blocked.
		if (first.goal.flags <= 0) {
			return true;
		}

		int count = entries.size();
		for(int i = 0; i < count; ++i) {
			TaskEntry second = entries.get(i);
			if (second.running) {
				if (first != second) {
					// a running entry with an equal or lower priority value and shared flags blocks this one
					if (first.priority >= second.priority) {
						// Example: running A has priority 1 and flags 0x1, and B has priority 2
						// and flags 0x3. Since 2 >= 1 and 0x1 & 0x3 is nonzero, B cannot run.
						if (!flagsDisjoint(first, second)) {
							return false;
						}
					}
				}
			}
		}

		return true;
	}

   private boolean flagsDisjoint(PriorityTaskManager.TaskEntry first, PriorityTaskManager.TaskEntry second) {
	   return (first.goal.flags & second.goal.flags) == 0;
   }
   
}
