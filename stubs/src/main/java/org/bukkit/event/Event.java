// Stand-in for the Bukkit API (see README): the base of the events, holding the cancelled state of
// those that a listener may cancel.
package org.bukkit.event;

public class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
