/*
 * Every command a player types is recorded for commands.log as the name and full typed line, with
 * no config switch.
 */
package listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import norsalor.protectormain;

public class commandlogs implements Listener {

	protectormain main = protectormain.getPlugin(protectormain.class);

	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e)
	{
		main.ut.log("commands.log", e.getPlayer().getName() + " " + e.getMessage());
	}
	
}
