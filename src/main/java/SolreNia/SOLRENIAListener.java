/*
 * Keeps the player menu in main.opinv current and turns clicks on its heads into edits of the
 * OpPlayers config list. A join rebuilds the menu at once, and a quit rebuilds it after a short
 * delay. A click in the menu flips the clicked player's membership, saves the config and rebuilds
 * the menu, so the head moves between the listed group and the rest.
 */
package SolreNia;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import norsalor.protectormain;

public class SOLRENIAListener implements Listener{
	protectormain main = protectormain.getPlugin(protectormain.class);
	/**
	 * This is the same gate as in GUI_2: true means the click is ignored, for example an empty
	 * slot, a click in the player's own inventory, a chest with another title or size, or an item
	 * without a display name.
	 */
	private boolean cantContinue(@SuppressWarnings("deprecation") InventoryClickEvent e, String guiname, int slots) 
	{
		ItemStack item = e.getCurrentItem();
		Inventory choose = e.getInventory();
		if (item == null)
			return true;
		if (!item.hasItemMeta())
			return true;
		if (!(choose.getType().equals(InventoryType.CHEST)))
			return true;
		if (!(e.getClickedInventory().getType().equals(InventoryType.CHEST)))
			return true;
		if (!(e.getClickedInventory().getTitle().equals(guiname)))
			return true;
		if (choose.getSize() != slots)
			return true;
		if (!item.getItemMeta().hasDisplayName())
			return true;
		return false;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		GUIOPitems gi = new GUIOPitems();
		main.opinv.clear();
		gi.setupINV(main.opinv);
	}
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		final GUIOPitems gi = new GUIOPitems();
		//Rebuild a bit later so the leaving player is no longer listed.
		Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
		    @Override
			public void run() {
		    	main.opinv.clear();
				gi.setupINV(main.opinv);
		    }
		}, 2L);
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e){
		Inventory choose = e.getInventory();
		if (choose.getTitle().equals(main.opguiname))
		{
			//Cancel.
			if (!e.isCancelled())
			{
				e.setCancelled(true);
			}
			//Main stuff from "cantContinue" method.
			if (cantContinue(e, main.opguiname, 54))
				return;
			if (!choose.equals(main.opinv))
				return;
			//Getting values.
			String displayName =  e.getCurrentItem().getItemMeta().getDisplayName();
			// Heads are named with the player name, a space and a suffix, so "Player1 test" yields
			// "Player1". Player names contain no spaces, so the first word is the whole name.
			String name = displayName.split(" ")[0];
			// Copies the list while dropping duplicates, so the single remove call below takes the
			// name out completely.
			ArrayList<String> listp = new ArrayList<String>();
			for (String x : main.getConfig().getStringList("OpPlayers"))
			{
				if (!listp.contains(x))
					listp.add(x);
			}
			// If the name is listed it is removed, otherwise it is appended; either way the whole
			// list is written back and saved.
			if (isinOP(name))
			{
				listp.remove(name);
				main.getConfig().set("OpPlayers", listp);
				main.saveConfig();
			}
			else {
				listp.add(name);
				main.getConfig().set("OpPlayers", listp);
				main.saveConfig();
			}
			GUIOPitems gi = new GUIOPitems();
			gi.setupINV(main.opinv);
		}
	}
	private boolean isinOP(String name) {
		if (main.getConfig().getStringList("OpPlayers").contains(name))
			return true;
		else
			return false;
	}
}
