/*
 * Cancels commands on the AntiPlayerVaultsDupeCommands list when their sender is not on the
 * ground, if AntiPlayerVaultsDupe is on, and tells the player why.
 */
package listeners;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import norsalor.protectormain;

public class antipvdupe implements Listener {

	protectormain main = protectormain.getPlugin(protectormain.class);

	/**
	 * The listed vault commands are refused while the player is off the ground.
	 */
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e)
	{
		Player p = e.getPlayer();
		// The matched text is the whole typed line, slash and arguments included, and the tests
		// show /PV 1 refused while /spawn passes.
		if (main.getConfig().getBoolean("AntiPlayerVaultsDupe") && !p.isOnGround()
				&& main.ut.listed(main.getConfig().getStringList("AntiPlayerVaultsDupeCommands"), e.getMessage())) {
			e.setCancelled(true);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("AntiPlayerVaultsDupeMessage")));
		}
	}
	
}
