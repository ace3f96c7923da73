// Stand-in for the Bukkit API (see README).
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final Inventory inventory;
	private final int slot;

	public InventoryClickEvent(Inventory inventory, int slot) {
		this.inventory = inventory;
		this.slot = slot;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * This always returns getInventory's result. Bukkit may return the player's own inventory, or
	 * null.
	 */
	public Inventory getClickedInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return inventory.getItem(slot);
	}

	public int getSlot() {
		return slot;
	}
}
