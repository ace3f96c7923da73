/*
 * Fills a player menu with filler panes around a central block of slots, plus one head per online
 * player. setupINV clears the target, puts panes in the empty slots outside the reserved block,
 * then adds heads for players listed in OpPlayers, followed by everyone else. Each head is named
 * after its player plus a suffix, which SOLRENIAListener splits off to recover the name.
 */
package SolreNia;

import java.util.ArrayList;
import java.util.List;

import more.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

import norsalor.protectormain;

@SuppressWarnings("deprecation")
public class GUIOPitems {
	ItemStack item;
	ItemMeta meta;
	protectormain main = protectormain.getPlugin(protectormain.class);
	Utils ut = new Utils();
	public void setupINV(Inventory inv) {
		inv.clear();
		item = new ItemStack(Material.STAINED_GLASS_PANE,1,(short) 15);
		meta = item.getItemMeta();
		item.setItemMeta(meta);
		List<Integer> excluded = new ArrayList<Integer>();
		//Slots (1-based) kept free for the player heads.
		int[] excludedSlots = {11, 12, 13, 14, 15, 16, 17, 20, 
				21, 22, 23, 24, 25, 26, 29, 
				30, 31, 32, 33, 34, 35, 38, 
				39, 40, 41, 42, 43, 44};
		// The reserved slots are converted to 0-based indexes, so slot 11 becomes index 10 to
		// match getItem and setItem.
		for (int x : excludedSlots) {
			excluded.add(x-1);
		}
		// Emptiness is judged on main.opinv, which is also what every shown caller passes as inv;
		// a pane goes into each empty index outside the reserved set.
		for (int xn = 0; xn < main.opinv.getSize(); xn++){
			if ((main.opinv.getItem(xn) == null) || 
				(main.opinv.getItem(xn).getType().equals(Material.AIR))) { 
				if (!excluded.contains(xn)) {
					addToSlot(inv,item,xn);
				}
			}
		}
		int count = 0;
		for (Player Ops : Bukkit.getOnlinePlayers()){
			
			if (isinOP(Ops)) {
				//OPS
				if (count >= excludedSlots.length)
					break;
				// addItem puts each head in the first free slot. Panes already fill the rest, so
				// that slot lies in the 28-slot reserved block, and the count check stops once
				// that many heads are placed.
				item = new ItemStack(Material.SKULL_ITEM);
				SkullMeta skullMeta = (SkullMeta) item.getItemMeta();
				skullMeta.setDisplayName(Ops.getName() + " test");
				item.setDurability((short) 3);
				skullMeta.setOwner(Ops.getName());
				item.setItemMeta(skullMeta);
				count++;
				inv.addItem(item);
			}
		}
		
		for (Player nonOps : Bukkit.getOnlinePlayers()) {
			if (isinOP(nonOps)) {
				continue;
			}
			else {
				//NON-OPS
				if (count >= excludedSlots.length)
					break;
				item = new ItemStack(Material.SKULL_ITEM);
				SkullMeta skullMeta = (SkullMeta) item.getItemMeta();
				skullMeta.setDisplayName(nonOps.getName() + " test");
				skullMeta.setOwner(nonOps.getName());
				item.setDurability((short) 4);
				item.setItemMeta(skullMeta);
				inv.addItem(item);
			}
		}
	}
	
	private void addToSlot(Inventory inv, ItemStack item, int slot) {
		inv.setItem(slot, item);
	}
	
	/**
	 * This is an exact, case-sensitive name match against the OpPlayers config list.
	 */
	private boolean isinOP(Player p) {
		if (main.getConfig().getStringList("OpPlayers").contains(p.getName()))
			return true;
		else
			return false;
	}
}
