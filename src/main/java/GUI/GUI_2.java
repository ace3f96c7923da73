/*
 * Lets a player switch five boolean settings on and off from a nine-slot chest menu. openGUI has
 * GUIitems draw one toggle item per setting into the given inventory and then opens it. The click
 * handler cancels every click in an inventory whose title matches the configured menu title, and
 * cantContinue filters out clicks that should be ignored. It then maps the clicked slot to a
 * setting, flips that config value through swap, and redraws only that item in main.inv.
 */
package GUI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import norsalor.protectormain;

public class GUI_2 implements Listener{
	protectormain main = protectormain.getPlugin(protectormain.class);
	GUIitems gi = new GUIitems();
	/**
	 * Each set call reads the current config value, so the menu shows the live state at the moment
	 * it is opened.
	 */
	public void openGUI(Inventory inv, Player p) {
		gi.setopps(inv);
		gi.setdupe(inv);
		gi.setcp(inv);
		gi.setacp(inv);
		gi.setiap(inv);
		p.openInventory(inv);
	}
	/**
	 * Returns true when the click should be ignored, for example an empty slot, an item with no
	 * meta or display name, a click in the player's own inventory, or a chest of another title or
	 * size; it returns false only when every check passes.
	 */
	private boolean cantContinue(InventoryClickEvent e, String guiname, int slots) {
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
	public void onInventoryClick(InventoryClickEvent e){
		Inventory choose = e.getInventory();
		if (choose.getTitle().equals(main.guiname))
		{
			//Cancel.
			if (!e.isCancelled())
			{
				e.setCancelled(true);
			}
			//Main stuff from "cantContinue" method.
			if (cantContinue(e, main.guiname, 9))
				return;
			// Only the shared menu stored on the plugin is handled, so another chest with the same
			// title and size stops here.
			if (!choose.equals(main.inv))
				return;
			//Getting values.
			int slot = e.getSlot()+1;
			//Main.
			if (slot == gi.opps) {
				swap("OpPlayersSecure");
				gi.setopps(main.inv);
			}
			else if (slot == gi.dupeprots) {
				swap("AntiPlayerVaultsDupe");
				gi.setdupe(main.inv);
			}
			else if (slot == gi.cps) {
				swap("CommandsProtection");
				gi.setcp(main.inv);
			}
			else if (slot == gi.acps) {
				swap("AdminCodesProtection");
				gi.setacp(main.inv);
			}
			else if (slot == gi.iaps) {
				swap("IpAccountProtection");
				gi.setiap(main.inv);
			}
			}
		}
	/**
	 * A missing path reads as false, so the first click on an unset setting writes true; the
	 * config file is saved on every toggle.
	 */
	private void swap(String path) {
		//Toggle the boolean at the given config path.
		if (main.getConfig().getBoolean(path) == false)
			{
			main.getConfig().set(path, true);
			main.saveConfig();
			}
		else
		{
			main.getConfig().set(path, false);
			main.saveConfig();
		}
	}
}
