/*
 * Locks players named in PlayersWithAdminCode, while AdminCodesProtection is on, after they join
 * and until they enter their admin code. Join puts the name in main.api and starts a repeating
 * reminder stored in main.task by UUID. While the name stays in main.api, the handlers cancel or
 * undo block moves, breaking, chat, teleports, drops, damage and most commands, using the join
 * location kept in locations. /admincode login with the right code lifts the lock and cancels the
 * reminder; a wrong code kicks, and quitting clears all three pieces of state.
 */
package more;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.scheduler.BukkitRunnable;

import norsalor.protectormain;

public class admincodes implements Listener, CommandExecutor {

	protectormain main = protectormain.getPlugin(protectormain.class);


/**
 * The reminder repeats AdminCodeDeniedMessage from tick 0 every 80 ticks, which is every 4 seconds
 * at 20 ticks a second. The containsKey test keeps one task per UUID, so a repeated join without a
 * quit starts no second timer.
 */
@EventHandler
public void onJoin(PlayerJoinEvent e)
{
	Player p = e.getPlayer();
	if (main.getConfig().getBoolean("AdminCodesProtection") && main.getConfig().getStringList("PlayersWithAdminCode").contains(p.getName()))
	{
		main.api.addInList(p.getName());
		if (!main.task.containsKey(p.getUniqueId())) {
			main.task.put(p.getUniqueId(), new BukkitRunnable()
			{
				@Override
				public void run()
				{
					p.sendMessage(ChatColor.translateAlternateColorCodes('&' , main.getConfig().getString("AdminCodeDeniedMessage")));
				}
			}.runTaskTimer(main, 0, 80));
		}
	}
}
/**
 * Drops the join location and, for a name still locked or still holding a reminder task, removes
 * the lock and cancels and forgets the task, so a later join starts fresh.
 */
@EventHandler 
public void onQuit(PlayerQuitEvent e)
{
	Player p = e.getPlayer();
	locations.remove(p);
	if (main.api.isInList(p.getName()) || main.task.containsKey(p.getUniqueId()))
	{
		// Cleanup runs even if protection was turned off or the name unlisted while locked.
		main.api.removeInList(p.getName());
		if (main.task.containsKey(p.getUniqueId())) {
			main.task.get(p.getUniqueId()).cancel();
			main.task.remove(p.getUniqueId());
		}
	}
}
/**
 * Keyed by Player, holding the location recorded at join that locked players are sent back to.
 * The entry is removed on quit.
 */
HashMap<Player, Location> locations = new HashMap<Player, Location>();
/**
 * Only block coordinates are compared, so looking around or moving from x 10.2 to 10.8 passes.
 * Stepping to 11.1 sets the destination to the stored join location and cancels the move. HIGHEST
 * with ignoreCancelled lets this run after most other handlers and skip moves already cancelled.
 */
@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
public void onMove(PlayerMoveEvent e)
{
	Player p = e.getPlayer();
	int x = e.getFrom().getBlockX();
	int y = e.getFrom().getBlockY();
	int z = e.getFrom().getBlockZ();
	int xx = e.getTo().getBlockX();
	int yy = e.getTo().getBlockY();
	int zz = e.getTo().getBlockZ();
	if (isnotLogged(p))
	{
	if (x != xx || y != yy || z != zz) 
		{
			 e.setTo(locations.get(p));
			 e.setCancelled(true);
		}
	}
}
/**
 * Records where the player stands on joining; an old entry for the same Player is replaced.
 */
@EventHandler
public void onJoinLocation(PlayerJoinEvent e) 
{
	if (!locations.containsKey(e.getPlayer())) 
	{
		locations.put(e.getPlayer(), e.getPlayer().getLocation());
	} else {locations.remove(e.getPlayer()); locations.put(e.getPlayer(), e.getPlayer().getLocation()); }
}
/**
 * Block breaking, chat, item drops and damage are cancelled outright while isnotLogged holds.
 */
@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
public void onBreak(BlockBreakEvent e)
{
	Player p = e.getPlayer();
	if (this.isnotLogged(p)) 
	{
		e.setCancelled(true);
	}
}
/**
 * This handler can run off the main server thread, and main.api's methods are synchronized for
 * that shared access.
 */
@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
public void onChatMessage(AsyncPlayerChatEvent e)
{
	Player p = e.getPlayer();
	if (this.isnotLogged(p)) 
	{
		e.setCancelled(true);
	}
}
/**
 * The destination is set back to the starting point, so the teleport goes through but leaves the
 * player where they were.
 */
@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
public void onTp(PlayerTeleportEvent  e)
{
	Player p = e.getPlayer();
	if (this.isnotLogged(p)) 
	{
		e.setTo(e.getFrom());
	}
}
@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
public void onDrop(PlayerDropItemEvent e)
{
	Player p = e.getPlayer();
	if (this.isnotLogged(p)) 
	{
		e.setCancelled(true);
	}
}
/**
 * Covers only damage that another entity deals to a locked player.
 */
@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
public void onDamage(EntityDamageByEntityEvent e)
{
	if (e.getEntity() instanceof Player) 
	{
	Player p = (Player) e.getEntity();
	if (this.isnotLogged(p)) 
	{
		e.setCancelled(true);
	}
	}
}
/**
 * Covers every kind of damage to a locked player, falls and fire included, not only hits from
 * entities.
 */
@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
public void onDamage(EntityDamageEvent e)
{
	if (e.getEntity() instanceof Player) 
	{
	Player p = (Player) e.getEntity();
	if (this.isnotLogged(p)) 
	{
		e.setCancelled(true);
	}
	}
}
/**
 * Acts only for names still in main.api. A command of a plugin named in
 * NonBlockedCommandsFromPlugins is let through at once. A word that isn't a plug-in command makes
 * the lookup null, and the caught NullPointerException cancels it. With protection on and the name
 * listed, any other plug-in's command is then cancelled, while this plug-in's own commands, such
 * as /admincode, pass. For example, a command from a plugin listed as Authme passes, and /spawn
 * from another plugin is cancelled.
 */
@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
public void onCommand(PlayerCommandPreprocessEvent e) {
	Player p = e.getPlayer();
	if (main.api.isInList(p.getName()))
	{
		// Commands of whitelisted plugins stay usable before logging in; unknown commands are blocked
		try
		{
			if (Bukkit.getPluginCommand(e.getMessage().toLowerCase().split(" ")[0].replace("/", "")).getName() != null) {
				String pluginname = Bukkit.getPluginCommand(e.getMessage().toLowerCase().split(" ")[0].replace("/", "")).getPlugin().getName(); 
				if (main.getConfig().getStringList("NonBlockedCommandsFromPlugins").contains(pluginname)) {
					e.setCancelled(false);
					return;
				}
			} 
		} 
		catch (NullPointerException ex) { e.setCancelled(true); }
		if (main.getConfig().getBoolean("AdminCodesProtection") && main.getConfig().getStringList("PlayersWithAdminCode").contains(p.getName()))
		{
			try {
					String pluginname = Bukkit.getPluginCommand(e.getMessage().toLowerCase().split(" ")[0].replace("/", "")). getPlugin().getName();
					if (!(pluginname.equals(main.getName()))) { e.setCancelled(true); }
				} 
			catch (NullPointerException ex){
				e.setCancelled(true);
			}
		}
	}
}

/**
 * cmd is the label as typed, so only the word admincode, in any case, is handled, and anything
 * else returns true with no reply. Only two arguments, login and the code, are accepted; the code
 * is compared case-sensitively with AdminCodes.<name>.Code.
 */
@Override
public boolean onCommand(CommandSender s, Command command, String cmd, String[] args) {
	if (!(s instanceof Player)) {
		s.sendMessage(ChatColor.RED + "Only players can log in with an admin code");
		return true;
	}
	Player p = (Player) s;
	if (cmd.equalsIgnoreCase("admincode"))
	{
		if (!(p.hasPermission("protector.admincode.login"))) return true;

			if (args.length < 2 || args.length > 2) {
				p.sendMessage(ChatColor.GOLD + "/admincode login <code>");
				return true;
			}
			if (args.length == 2 && args[0].equalsIgnoreCase("login"))
			{
				if (!(p.hasPermission("protector.admincode.login"))) return true;
				// A correct code unlocks only a name still in main.api, removing it and cancelling
				// its reminder task; an unlocked player gets the AlreadyAuthorized message
				// instead.
				if (args[1].equals(main.getConfig().getString("AdminCodes." + p.getName()+".Code"))) {
					if (main.api.isInList(p.getName())) 
					{
						main.api.removeInList(p.getName());
						if (main.task.containsKey(p.getUniqueId())) {
							main.task.get(p.getUniqueId()).cancel();
							main.task.remove(p.getUniqueId());
						}
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("AdminCodeIsValid")));
						return true;
					} else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&' , main.getConfig().getString("AlreadyAuthorized")));
					return true;
					}
				} else {
					// A wrong code kicks a locked player; an unlocked player just gets the
					// AlreadyAuthorized message.
					if (main.api.isInList(p.getName())) {
						p.kickPlayer(ChatColor.translateAlternateColorCodes('&' , 
						main.getConfig().getString("AdminCodeKickMessage")));
						return true;
					} else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&' , main.getConfig().getString("AlreadyAuthorized")));
					    return true;
					}
				}
				
			}
	}
	return true;
}
/**
 * True only while protection is on, the name is in PlayersWithAdminCode and it is still in
 * main.api. So switching AdminCodesProtection off in the loaded config frees locked players at
 * once in every handler that calls this.
 */
private boolean isnotLogged(Player p) 
{
	if (main.getConfig().getBoolean("AdminCodesProtection") && main.getConfig().getStringList("PlayersWithAdminCode").contains(p.getName()))
	{
		if (main.api.isInList(p.getName())) {
			return true;
		} 
	}
	return false;
}
}
