// Stand-in for the Bukkit API (see README): calls each @EventHandler method whose parameter is of
// the event's class, by priority, in registration order within one priority.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Method> methods = new ArrayList<>();

	/**
	 * The plugin argument goes unused.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public handler methods are found here. Bukkit also picks up the class's own
		// non-public ones.
		for (Method m : listener.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class)) {
				listeners.add(listener);
				methods.add(m);
			}
	}

	public <T extends Event> T callEvent(T event) {
		for (EventPriority priority : EventPriority.values())
			for (int i = 0; i < methods.size(); i++) {
				Method m = methods.get(i);
				EventHandler h = m.getAnnotation(EventHandler.class);
				if (h.priority() != priority || m.getParameterTypes()[0] != event.getClass() || h.ignoreCancelled() && event.isCancelled())
					continue;
				try {
					m.invoke(listeners.get(i), event);
				} catch (InvocationTargetException e) {
					Bukkit.getServer().print("Could not pass " + event.getClass().getSimpleName() + " to " + m.getName() + ": " + e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		return event;
	}
}
