// Stand-in for the Bukkit API (see README): an online player of the stand-in server.
package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements Entity, CommandSender {
	private final String name;
	private final InetSocketAddress address;
	public Location location = new Location(0, 64, 0);
	public boolean onGround = true;
	public Inventory open;

	public Player(String name, InetAddress address) {
		this.name = name;
		// The port is fixed at 25565. Bukkit gives the client's own port.
		this.address = new InetSocketAddress(address, 25565);
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean isOp() {
		return Bukkit.getServer().ops.contains(name);
	}

	public void setOp(boolean op) {
		if (op)
			Bukkit.getServer().ops.add(name);
		else
			Bukkit.getServer().ops.remove(name);
	}

	/**
	 * Any permission goes only to ops here. Bukkit checks the player's permission attachments and
	 * each permission's default.
	 */
	@Override
	public boolean hasPermission(String permission) {
		return isOp();
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public Location getLocation() {
		return location;
	}

	public boolean isOnGround() {
		return onGround;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		Bukkit.getServer().show(inventory);
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public void kickPlayer(String reason) {
		Bukkit.getServer().print(name + " was kicked: " + reason);
		Bukkit.getServer().quit(this);
	}
}
