// Stand-in for the Bukkit API (see README): runs the tasks that are due as the stand-in server lets
// ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<>();
	private long now;

	public BukkitTask schedule(Runnable runnable, long delay, long period) {
		BukkitTask task = new BukkitTask(runnable, now + delay, period);
		tasks.add(task);
		return task;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable runnable, long delay) {
		schedule(runnable, delay, 0);
		return tasks.size();
	}

	public void tick() {
		now++;
		for (BukkitTask task : new ArrayList<>(tasks))
			if (!task.cancelled && task.next <= now) {
				task.runnable.run();
				if (task.period > 0)
					task.next += task.period;
				else
					task.cancel();
			}
		tasks.removeIf(task -> task.cancelled);
	}
}
