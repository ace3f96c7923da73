// Stand-in for the Bukkit API (see README).
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public InventoryType getType() {
		return InventoryType.CHEST;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	/**
	 * Unlike Bukkit, this never merges stacks, drops items that don't fit without notice, and
	 * returns nothing.
	 */
	public void addItem(ItemStack... add) {
		for (ItemStack item : add)
			for (int i = 0; i < items.length; i++)
				if (items[i] == null || items[i].getType() == Material.AIR) {
					items[i] = item;
					break;
				}
	}
}
