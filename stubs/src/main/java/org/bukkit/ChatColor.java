// Stand-in for the Bukkit API (see README).
package org.bukkit;

public enum ChatColor {
	GOLD('6'), GRAY('7'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/**
	 * Unlike Bukkit, the code letter after § keeps its case here.
	 */
	public static String translateAlternateColorCodes(char alt, String text) {
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(alt)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
