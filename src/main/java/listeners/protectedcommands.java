package listeners;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import norsalor.protectormain;

public class protectedcommands implements Listener {

	protectormain main = protectormain.getPlugin(protectormain.class);

	
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e)
	{
		
		String denym = main.getConfig().getString("CommandsProtectMessage");
		Player p = e.getPlayer();
		ArrayList<String> Cmds = new ArrayList<String>();
		
		if (!(main.getConfig().contains("CommandsProtection"))) {main.getConfig().set("CommandsProtection", true); main.saveConfig();}
		if (main.getConfig().getBoolean("CommandsProtection")) {
			for (String cmdl : main.getConfig().getStringList("ProtectedCommands")) 
			{
				Cmds.add(cmdl.toLowerCase());
				
			}
			// Only the first word, lowercased, is compared, so "/OP Steve", "/minecraft:op Steve"
			// and an alias match a listed "/op". Entries are lowercased above, so their case in the
			// config doesn't matter.
			if (main.ut.listed(Cmds, e.getMessage())) {
				if (main.getConfig().getStringList("OpPlayers") != null) {
					// An empty OpPlayers list blocks protected commands for everyone. Otherwise
					// only exact listed names get through.
					if (main.getConfig().getStringList("OpPlayers").isEmpty()) {
						e.setCancelled(true);
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', denym));
						return;
					}
					if (!main.getConfig().getStringList("OpPlayers").contains(p.getName())) {
						e.setCancelled(true);
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', denym));
						return;
					}
				}
			}
		}
		
		
	}
	
}
