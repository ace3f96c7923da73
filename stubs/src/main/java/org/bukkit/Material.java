// Stand-in for the Bukkit API (see README).
package org.bukkit;

public enum Material {
	AIR, INK_SACK, SKULL_ITEM, STAINED_GLASS_PANE
}
