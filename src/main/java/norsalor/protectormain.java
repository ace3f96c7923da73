/*
 * Restricts operator status to the names in the config list OpPlayers while the flag
 * OpPlayersSecure is true. On join, a listed player is made op and anyone else loses op. On quit,
 * every op loses it, so a listed player gets op back only at the next join. onEnable builds two
 * named inventories, fills the config with defaults and saves it, then logs the op list and any
 * disabled feature to the console.
 */
package norsalor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import more.Api;
import more.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class protectormain extends JavaPlugin implements Listener{
	public ArrayList<UUID> list = new ArrayList<>();
	public Api api;
	public Utils ut;
	public String guiname;
	public Inventory inv;
	public String opguiname;
	public Inventory opinv;
	
	public HashMap<UUID,BukkitTask> task = new HashMap<>();
	@Override
	public void onEnable() {
	api = new Api();
	ut = new Utils();
	guiname = ut.tr("&8&l[ &4&lSettings &8&l]");
	inv = Bukkit.createInventory(null, 9,guiname);
	opguiname = ut.tr("&8&l[ &4&lOPSettings &8&l]");
	opinv = Bukkit.createInventory(null, 54,opguiname);
	ut.registerCommandsAndListeners();
	// copyDefaults followed by saveConfig writes keys missing from the file, taken from the
	// bundled defaults, before ut.reloadCF runs.
	getConfig().options().copyDefaults(true);
	saveConfig();
	ut.reloadCF();
	List<String> opp = getConfig().getStringList("OpPlayers");
	
	getServer().getConsoleSender().sendMessage(ChatColor.RED +"[Protector]: "+ChatColor.GRAY+"Enabled");
	// Strips the brackets from List.toString, so [A, B] prints as A, B.
	getServer().getConsoleSender().sendMessage(ChatColor.RED +"[OpPlayers]: "+ChatColor.GRAY +opp.toString().replace("[", "").replace("]", ""));
	
	// A false flag, or a missing one with no default, prints the warning.
	if(getConfig().getBoolean("OpPlayersSecure") != true)
	{
		getServer().getConsoleSender().sendMessage(ChatColor.RED +"[Protector] " + ChatColor.GRAY+"The op players secure is disabled");	
	}
	if(getConfig().getBoolean("IpAccountProtection") != true)
	{
		getServer().getConsoleSender().sendMessage(ChatColor.RED +"[Protector]: "+ ChatColor.GRAY+"The ip account protection is disabled");
	}
	}
	
	@Override
	public void onDisable() 
	{
		getServer().getConsoleSender().sendMessage(ChatColor.RED +"[Protector]: "+ChatColor.GRAY+"Disabled");
	}
	//OpPlayersConnect
	@EventHandler
	public void onPlayerlogin(PlayerJoinEvent e)
	{
		Player p = e.getPlayer();
		if(getConfig().getBoolean("OpPlayersSecure") == true)
		{
		// List.contains compares names exactly and case-sensitively, so a name in a different case
		// counts as unlisted and loses op.
		if(getConfig().getStringList("OpPlayers").contains(p.getName()) == false)
		{
		if(p.isOp())
			{
			p.setOp(false);
			}
		}
		else
		{
			// The name is already known to be listed; this loop only grants op when it is missing
			// and logs the grant.
			for(String loop : getConfig().getStringList("OpPlayers"))
			{
				if(loop.equals(p.getName()))
				{
					if(!p.isOp())
					{
					p.setOp(true);
					getServer().getConsoleSender().sendMessage(ChatColor.RED +"[Protector]: "+ ChatColor.GRAY+"Player "+ChatColor.YELLOW+p.getName()+ChatColor.GRAY+" got his OP");
					// The scan stops once op has been granted; a listed op keeps his.
					break;
					}
				}
			} 
		}}
	}
	//OpPlayersLeave
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent e)
	{
		Player p = e.getPlayer();
		// Any op is demoted here, listed or not.
		if(getConfig().getBoolean("OpPlayersSecure") == true){
			if(p.isOp())
				{
				p.setOp(false);
				getServer().getConsoleSender().sendMessage(ChatColor.RED +"[Protector]: " + ChatColor.GRAY+"Player "+ChatColor.YELLOW+p.getName()+ChatColor.GRAY+" disconnected and lost his OP until he join again");
				}
		}
	}
}
