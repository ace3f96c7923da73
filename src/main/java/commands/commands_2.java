/*
 * Serves the admin subcommands: after a permission check it opens the settings GUI or the op
 * inventory for a player, or reloads the config and kicks online players on the admin-code list,
 * and it completes only the first argument from a fixed list.
 */
package commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import GUI.GUI_2;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

import norsalor.protectormain;

/**
 * /protector settings, opsettings and reload. Registered as two instances, so it keeps no state.
 */
public class commands_2 implements CommandExecutor, TabCompleter {

	protectormain main = protectormain.getPlugin(protectormain.class);
	List<String> subcommands = Arrays.asList("settings", "opsettings", "reload");

@Override
public boolean onCommand(CommandSender s, Command command, String cmd, String[] args) {
	// This check comes first, so a sender without protector.admin is refused even the usage line
	// and reload.
	if (!s.hasPermission("protector.admin"))
	{
		s.sendMessage(main.ut.tr(main.getConfig().getString("CommandsProtectMessage")));
		return true;
	}
	// Both chest subcommands cast the sender to Player below, so the console is stopped here,
	// while reload and the usage line stay open to it.
	if (args.length == 1 && args[0].matches("(?i)settings|opsettings") && !(s instanceof Player))
	{
		s.sendMessage(ChatColor.RED + "Only players can open the chests");
		return true;
	}
	if (args.length == 1 && args[0].equalsIgnoreCase("settings"))
	{
		new GUI_2().openGUI(main.inv, (Player) s);
	}
	else if (args.length == 1 && args[0].equalsIgnoreCase("opsettings"))
	{
		((Player) s).openInventory(main.opinv);
	}
	else if (args.length == 1 && args[0].equalsIgnoreCase("reload"))
	{
		// The config is re-read before the kick loop, so the flag and the name list checked below
		// are the new ones.
		main.reloadConfig();
		main.ut.reloadCF();
		// Listed players are kicked so that they enter their code again on rejoining.
		if (main.getConfig().getBoolean("AdminCodesProtection"))
		{
			// The loop walks a copy, so players leaving the online collection as they are kicked
			// cannot disturb it.
			for (Player p : new ArrayList<Player>(Bukkit.getOnlinePlayers()))
			{
				// List.contains compares names exactly, so a listed Bob does not kick bob.
				if (main.getConfig().getStringList("PlayersWithAdminCode").contains(p.getName()))
					p.kickPlayer(main.ut.tr(main.getConfig().getString("AdminCodeReloadKick")));
			}
		}
		s.sendMessage(main.ut.tr("&aThe config was reloaded"));
	}
	else
	{
		s.sendMessage(ChatColor.GOLD + "/protector <settings|opsettings|reload>");
	}
	return true;
}

@Override
public List<String> onTabComplete(CommandSender s, Command command, String alias, String[] args) {
	List<String> found = new ArrayList<String>();
	if (args.length == 1)
	{
		for (String sub : subcommands)
		{
			// Input is lowercased before matching, so s offers settings and an empty word offers
			// all three, while a second argument gets an empty list.
			if (sub.startsWith(args[0].toLowerCase())) found.add(sub);
		}
	}
	return found;
}
}
