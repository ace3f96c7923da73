// Stand-in for the Bukkit API (see README): static access to the running stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {
	public static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * The owner is ignored here, whereas Bukkit makes it the inventory's holder.
	 */
	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static PluginCommand getPluginCommand(String name) {
		return server.commands.get(name.toLowerCase());
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.online;
	}

	public static Player getPlayer(String name) {
		for (Player p : server.online)
			if (p.getName().equalsIgnoreCase(name))
				return p;
		return null;
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}
}
