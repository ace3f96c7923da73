// Stand-in for the Bukkit API (see README): the plug-in's base, with its config.yml under
// plugins/<name>/ in the server's folder and the bundled config.yml as defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin extends Plugin {
	private FileConfiguration config;

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		for (Plugin p : Bukkit.getServer().plugins)
			if (type.isInstance(p))
				return type.cast(p);
		throw new IllegalArgumentException(type + " is not loaded");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public File getDataFolder() {
		return new File(getServer().folder, "plugins/" + getName());
	}

	public PluginCommand getCommand(String name) {
		// Unlike Bukkit, this stub does not lower-case the name and never retries the lookup under
		// the plugin-name-prefixed form.
		PluginCommand command = Bukkit.getPluginCommand(name);
		return command != null && command.getPlugin() == this ? command : null;
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		try {
			config = new FileConfiguration(new File(getDataFolder(), "config.yml"), getClass().getResource("/config.yml"));
		} catch (IOException e) {
			// Bukkit logs a config file that fails to load and carries on; this stub throws
			// instead.
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(getDataFolder(), "config.yml"));
		} catch (IOException e) {
			getServer().print("Could not save config.yml: " + e);
		}
	}
}
