/*
 * On every join, records the player's name and IP address for addresses.log, with no config switch
 * to turn it off.
 */
package listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import norsalor.protectormain;

public class addresslogs implements Listener {

	protectormain main = protectormain.getPlugin(protectormain.class);

	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		main.ut.log("addresses.log", e.getPlayer().getName() + " " + e.getPlayer().getAddress().getAddress().getHostAddress());
	}
	
}
