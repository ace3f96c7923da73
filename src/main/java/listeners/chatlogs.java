/*
 * On every chat message, records the sender's name and text for chat.log, with no config switch to
 * turn it off.
 */
package listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import norsalor.protectormain;

public class chatlogs implements Listener {

	protectormain main = protectormain.getPlugin(protectormain.class);

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e)
	{
		main.ut.log("chat.log", e.getPlayer().getName() + " " + e.getMessage());
	}
	
}
