/*
 * Refuses a login at the login stage when IpAccountProtection is on and the name has a stored
 * address that differs from the connecting one.
 */
package listeners;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

import norsalor.protectormain;

public class addressaccount implements Listener {

	protectormain main = protectormain.getPlugin(protectormain.class);

	/**
	 * A player listed under IpProtectedPlayers may only log in from the address given there.
	 */
	@EventHandler
	public void onLogin(PlayerLoginEvent e)
	{
		// Names are looked up as config keys exactly as given, and a name with no entry gives null
		// and is let through.
		String address = main.getConfig().getString("IpProtectedPlayers." + e.getPlayer().getName());
		// The address is compared as plain text against getHostAddress's form.
		if (main.getConfig().getBoolean("IpAccountProtection") && address != null && !address.equals(e.getAddress().getHostAddress())) {
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("IpProtectionKickMessage")));
		}
	}
	
}
