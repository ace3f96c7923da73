// Stand-in for the Bukkit API (see README).
package org.bukkit.scheduler;

public class BukkitTask {
	final Runnable runnable;
	final long period;
	long next;
	boolean cancelled;

	BukkitTask(Runnable runnable, long next, long period) {
		this.runnable = runnable;
		this.next = next;
		this.period = period;
	}

	public void cancel() {
		cancelled = true;
	}
}
