/*
 * Each call to runTasks drives the scheduled tasks in two passes. The first pass stops running
 * tasks that ask to end or are now blocked, and starts idle tasks that are free and ask to start.
 * The second pass updates every task that is still running. Tasks block each other through
 * overlapping mutex bits. Entries are only ever added.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.profiler.Profiler;

public class TaskScheduler
{
	public final List<Entry> tasks = new ArrayList<>();

	private final Profiler profiler;

	public TaskScheduler(Profiler p)
	{
		profiler = p;
	}

	public void schedule(int priority, Task t)
	{
		tasks.add(new Entry(priority, t));
	}

	public void runTasks()
	{
		// The size is read once, so tasks scheduled during this call wait until the next call.
		final int size = tasks.size();

		for (int i = 0; i < size; ++i)
		{
			Entry entry = tasks.get(i);

			if (entry.running)
			{
				if (!entry.task.shouldContinue() ||
					!canRun(entry))
				{
					entry.running = false;
					entry.task.reset();
				}
			}
			else if (canRun(entry))
			{
				if (entry.task.shouldStart())
				{
					entry.running = true;
					entry.task.start();
				}
			}
		}

		for (int i = 0; i < size; ++i)
		{
			Entry entry = tasks.get(i);

			if (entry.running)
				entry.task.update();
		}
	}

	// A task may run unless a running task of lower or equal priority value shares one of its mutex bits
	private boolean canRun(Entry ent1)
	{
		// A mask of zero or below never conflicts with any task.
		if (ent1.task.mutexBits <= 0)
			return true;

		final int size = tasks.size();

		for (int i = 0; i < size; ++i)
		{
			final Entry ent2 = tasks.get(i);

			if (!ent2.running || ent1 == ent2)
				continue;

			if (ent1.priority >= ent2.priority)
				if (!noConflict(ent1, ent2))
					return false;
		}

		return true;
	}

	private boolean noConflict(Entry ent1, Entry ent2)
	{
		return (ent1.task.mutexBits & ent2.task.mutexBits) == 0;
	}

	public class Entry
	{
		public final Task task;
		public final int priority;
		public boolean running;

		public Entry(int pri, Task task)
		{
			this.priority = pri;
			this.task = task;
		}
	}
}
