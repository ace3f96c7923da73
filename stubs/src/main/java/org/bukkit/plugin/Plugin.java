// Stand-in for the Bukkit API (see README): a loaded plug-in, or another one that only owns commands.
package org.bukkit.plugin;

public class Plugin {
	public String name;

	public String getName() {
		return name;
	}
}
