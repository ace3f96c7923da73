/*
 * On every join, records the player's name and UUID for uuids.log, with no config switch to turn
 * it off.
 */
package listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import norsalor.protectormain;

public class uuidlogs implements Listener {

	protectormain main = protectormain.getPlugin(protectormain.class);

	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		main.ut.log("uuids.log", e.getPlayer().getName() + " " + e.getPlayer().getUniqueId());
	}
	
}
