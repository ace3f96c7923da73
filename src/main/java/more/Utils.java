/*
 * Shared helpers reached through the plug-in's ut field. reloadCF writes a default value for each
 * missing config key. registerCommandsAndListeners wires the listeners and the admincode and
 * protector commands to the plug-in. log appends time-stamped lines to files in the data folder,
 * and listed matches a typed command against a list. tr turns & colour codes into chat colours,
 * and msg sends such a message to the player held in p.
 */
package more;

import GUI.GUI_2;

import SolreNia.SOLRENIAListener;

import commands.commands_2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import listeners.addressaccount;
import listeners.addresslogs;
import listeners.antipvdupe;
import listeners.chatlogs;
import listeners.commandlogs;
import listeners.protectedcommands;
import listeners.uuidlogs;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;

import norsalor.protectormain;

public class Utils {

	/**
	 * Looks up the running plug-in instance by its class, so a Utils object must be created only
	 * after the plug-in has been loaded.
	 */
	protectormain main = protectormain.getPlugin(protectormain.class);
	/**
	 * Target of msg; it must be set before msg is called.
	 */
	public Player p;
	
/**
 * Each key is written only when absent, so values an admin has edited survive a reload, and the
 * file is saved after every key that is added. For example, a config holding only
 * CommandsProtection: false keeps false and gains all the other defaults.
 */
public void reloadCF() {
	
	
	if (!main.getConfig().contains("OpPlayers")) {
		main.getConfig().set("OpPlayers", Arrays.asList("ExamplePlayer"));
		main.saveConfig();
	}
	
	if (!main.getConfig().contains("OpPlayersSecure")) {
		main.getConfig().set("OpPlayersSecure", true);
		main.saveConfig();
	}

	if (!main.getConfig().contains("IpAccountProtection")) {
		main.getConfig().set("IpAccountProtection", true);
		main.saveConfig();
	}
	if (!main.getConfig().contains("IpProtectionKickMessage")) {
		main.getConfig().set("IpProtectionKickMessage", "&4Nice try but i'm protecting my account from noobs!");
		main.saveConfig();
	}
	if (!main.getConfig().contains("IpProtectedPlayers")) {
		main.getConfig().set("IpProtectedPlayers", "{}");
		main.saveConfig();
	}
	if (!main.getConfig().contains("AntiPlayerVaultsDupe")) {
		main.getConfig().set("AntiPlayerVaultsDupe", true);
		main.saveConfig();
	}
	if (!main.getConfig().contains("AntiPlayerVaultsDupeMessage")) {
		main.getConfig().set("AntiPlayerVaultsDupeMessage", "&cYou are not allowed to execute this command when you are on air");
		main.saveConfig();
	}
	if (!main.getConfig().contains("AntiPlayerVaultsDupeCommands")) {
		main.getConfig().set("AntiPlayerVaultsDupeCommands", Arrays.asList("/pv","/chest","/vault","/playervaults"));
		main.saveConfig();
	}
	if (!main.getConfig().contains("CommandsProtection")) {
		main.getConfig().set("CommandsProtection", true);
		main.saveConfig();
	}
	if (!main.getConfig().contains("CommandsProtectMessage")) {
		main.getConfig().set("CommandsProtectMessage", "&cYou are not allowed to execute this command");
		main.saveConfig();
	}
	if (!main.getConfig().contains("ProtectedCommands")) {
		// Entries carry the slash and, for some, a plugin prefix, because listed compares them
		// with the typed first word in those forms.
		main.getConfig().set("ProtectedCommands", Arrays.asList("/op","/deop","/pl","/plugins","/bukkit:plugins","/bukkit:pl","/bukkit:p","/help","/?","/bukkit:help","/bukkit:?"));
		main.saveConfig();
	}
	if (!main.getConfig().contains("AdminCodesProtection")) {
		main.getConfig().set("AdminCodesProtection", false);
		main.saveConfig();
	}
	if (!main.getConfig().contains("AdminCodeDeniedMessage")) {
		main.getConfig().set("AdminCodeDeniedMessage", "&cPlease enter a valid admincode &6/admincode <code>");
		main.saveConfig();
	}
	if (!main.getConfig().contains("AdminCodeIsValid")) {
		main.getConfig().set("AdminCodeIsValid", "&aSuccessfully authorized");
		main.saveConfig();
	}
	if (!main.getConfig().contains("NonBlockedCommandsFromPlugins")) {
		// Compared, case as written, with the name a plugin reports, in admincodes.onCommand;
		// commands of these plugins stay usable before a locked player enters a code.
		main.getConfig().set("NonBlockedCommandsFromPlugins", Arrays.asList("Authme","Essentials"));
		main.saveConfig();
	}
	if (!main.getConfig().contains("AdminCodeKickMessage")) {
		main.getConfig().set("AdminCodeKickMessage", "&4Wrong AdminCode");
		main.saveConfig();
	}
	if (!main.getConfig().contains("AdminCodeReloadKick")) {
		main.getConfig().set("AdminCodeReloadKick", "&4You have been kicked because of reload");
		main.saveConfig();
	}
	if (!main.getConfig().contains("PlayersWithAdminCode")) {
		main.getConfig().set("PlayersWithAdminCode", Arrays.asList("ExamplePlayer"));
		main.saveConfig();
	}
	// Codes are read from AdminCodes.<player name>.Code on login.
	if (!main.getConfig().contains("AdminCodes")) {
		// contains tests the whole AdminCodes section, and setting the dotted path creates that
		// section with one example entry.
		main.getConfig().set("AdminCodes.ExamplePlayer.Code", "DeleteThisForYourOwnSafety");
		main.saveConfig();
	}
	
}

/**
 * Calling this again would register every handler a second time, so each event would then be
 * handled twice.
 */
public void registerCommandsAndListeners() {
	
	main.getServer().getPluginManager().registerEvents(main, main);
	main.getServer().getPluginManager().registerEvents(new commandlogs(), main);
	main.getServer().getPluginManager().registerEvents(new chatlogs(), main);
	main.getServer().getPluginManager().registerEvents(new uuidlogs(), main);
	main.getServer().getPluginManager().registerEvents(new GUI_2(), main);
	main.getServer().getPluginManager().registerEvents(new addresslogs(), main);
	main.getServer().getPluginManager().registerEvents(new addressaccount(), main);
	main.getServer().getPluginManager().registerEvents(new antipvdupe(), main);
	main.getServer().getPluginManager().registerEvents(new protectedcommands(), main);
	// The listener and the executor are two separate admincodes objects. They share lock state
	// only through main.api and main.task, and only the listener uses its own locations map.
	main.getServer().getPluginManager().registerEvents(new admincodes(), main);
	main.getServer().getPluginManager().registerEvents(new SOLRENIAListener(), main);
	main.getCommand("admincode").setExecutor(new admincodes());
	main.getCommand("protector").setExecutor(new commands_2());
	main.getCommand("protector").setTabCompleter(new commands_2());

	
}

/**
 * Appends one line, with the date and time, to a log file in the plug-in's data folder.
 */
public void log(String file, String line) {
	// Creating the folder first lets the first write succeed on a fresh install. The writer opens
	// in append mode, and try-with-resources closes it after each line.
	main.getDataFolder().mkdirs();
	try (FileWriter w = new FileWriter(new File(main.getDataFolder(), file), true)) {
		w.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + line + System.lineSeparator());
	} catch (IOException e) {
		// Write failures are rethrown unchecked, so the caller sees the exception instead of
		// losing the line quietly.
		throw new UncheckedIOException(e);
	}
}

/**
 * Whether a typed command is in the list: its first word as typed, without a "plugin:" prefix,
 * or the main name of the plug-in command that the word, an alias maybe, stands for.
 */
public boolean listed(List<String> list, String message) {
	// Splitting on a single space takes the command word. For example, "/Bukkit:PL x" gives
	// "/bukkit:pl", which becomes "/pl" once the prefix is stripped, and the lookup below uses
	// "bukkit:pl".
	String first = message.toLowerCase().split(" ")[0];
	// getPluginCommand gives null for a word that isn't a plug-in's command, and the third test is
	// then skipped.
	PluginCommand command = Bukkit.getPluginCommand(first.replaceFirst("^/", ""));
	return list.contains(first) || list.contains(first.replaceFirst("^/[^:]*:", "/"))
			|| (command != null && list.contains("/" + command.getName().toLowerCase()));
}

/**
 * & marks a colour code, so "&cNo" comes out as red "No".
 */
public String tr(String msg) {
	return ChatColor.translateAlternateColorCodes('&', msg);
}
public void msg(String msg) {
	p.sendMessage(tr(msg));
}


	
}
