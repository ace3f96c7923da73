/*
 * Draws the five setting toggles of the settings menu. Each set method reads one boolean from the
 * plugin config and builds an ink sack with data value 10 when the value is true and 8 when it is
 * false. It names the item after the config path plus the state and places it at a fixed 1-based
 * slot through addToSlot. The item and meta fields are reused by every call, so each call
 * overwrites what the previous one built. The click handler in GUI_2 compares its slot against the
 * same opps, dupeprots, cps, acps and iaps fields.
 */
package GUI;

import more.Utils;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import norsalor.protectormain;

@SuppressWarnings("deprecation")
public class GUIitems {
	ItemStack item;
	ItemMeta meta;
	/**
	 * The slots are 1-based and sit at 1, 3, 5, 7 and 9, which is every other place in a nine-slot
	 * row. Changing one of them also changes which click GUI_2 maps to that setting.
	 */
	int opps = 1;
	int dupeprots = 3;
	int cps = 5;
	protectormain main = protectormain.getPlugin(protectormain.class);
	int acps = 7;
	int iaps = 9;
	Utils ut = new Utils();
	public void setopps(Inventory inv) {
		String op = "OpPlayersSecure";
		if (!(main.getConfig().getBoolean(op)))
		{
			item = new ItemStack(Material.INK_SACK,1,(short) 8);
			meta = item.getItemMeta();
			meta.setDisplayName(ut.tr(op + " &cfalse"));
		}
		else
		{
			item = new ItemStack(Material.INK_SACK,1,(short) 10);
			meta = item.getItemMeta();
			meta.setDisplayName(ut.tr(op + " &atrue"));
		}
		// A level-1 enchantment hidden by HIDE_ENCHANTS gives the item an enchanted look without
		// listing the enchantment. setItemMeta must come after these lines so the changes are
		// stored on the item.
		meta.addEnchant(Enchantment.DURABILITY, 1, false);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		item.setItemMeta(meta);
		addToSlot(inv,item,opps);
	}
	public void setdupe(Inventory inv) {
		String dupe = "AntiPlayerVaultsDupe";
		if (!(main.getConfig().getBoolean(dupe)))
		{
			item = new ItemStack(Material.INK_SACK,1,(short) 8);
			meta = item.getItemMeta();
			meta.setDisplayName(ut.tr(dupe + " &cfalse"));
		}
		else
		{
			item = new ItemStack(Material.INK_SACK,1,(short) 10);
			meta = item.getItemMeta();
			meta.setDisplayName(ut.tr(dupe + " &atrue"));
		}
		meta.addEnchant(Enchantment.DURABILITY, 1, false);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		item.setItemMeta(meta);
		addToSlot(inv,item,dupeprots);
	}
	
	public void setcp(Inventory inv) {
		String cp = "CommandsProtection";
		if (!(main.getConfig().getBoolean(cp)))
		{
			item = new ItemStack(Material.INK_SACK,1,(short) 8);
			meta = item.getItemMeta();
			meta.setDisplayName(ut.tr(cp + " &cfalse"));
		}
		else
		{
			item = new ItemStack(Material.INK_SACK,1,(short) 10);
			meta = item.getItemMeta();
			meta.setDisplayName(ut.tr(cp + " &atrue"));
		}
		meta.addEnchant(Enchantment.DURABILITY, 1, false);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		item.setItemMeta(meta);
		addToSlot(inv,item,cps);
	}
	
	public void setacp(Inventory inv) {
		String cp = "AdminCodesProtection";
		if (!(main.getConfig().getBoolean(cp)))
		{
			item = new ItemStack(Material.INK_SACK,1,(short) 8);
			meta = item.getItemMeta();
			meta.setDisplayName(ut.tr(cp + " &cfalse"));
		}
		else
		{
			item = new ItemStack(Material.INK_SACK,1,(short) 10);
			meta = item.getItemMeta();
			meta.setDisplayName(ut.tr(cp + " &atrue"));
		}
		meta.addEnchant(Enchantment.DURABILITY, 1, false);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		item.setItemMeta(meta);
		addToSlot(inv,item,acps);
	}
	
	public void setiap(Inventory inv) {
		String cp = "IpAccountProtection";
		if (!(main.getConfig().getBoolean(cp)))
		{
			item = new ItemStack(Material.INK_SACK,1,(short) 8);
			meta = item.getItemMeta();
			meta.setDisplayName(ut.tr(cp + " &cfalse"));
		}
		else
		{
			item = new ItemStack(Material.INK_SACK,1,(short) 10);
			meta = item.getItemMeta();
			meta.setDisplayName(ut.tr(cp + " &atrue"));
		}
		meta.addEnchant(Enchantment.DURABILITY, 1, false);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		item.setItemMeta(meta);
		addToSlot(inv,item,iaps);
	}
	
	/**
	 * Converts the 1-based slot to the 0-based index that setItem expects, so slot 9 lands at
	 * index 8, the last place of a nine-slot menu.
	 */
	private void addToSlot(Inventory inv, ItemStack item, int slot) {
		inv.setItem(slot-1, item);
	}
}
