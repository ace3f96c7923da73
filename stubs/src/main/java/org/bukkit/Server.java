// Stand-in for a Bukkit server (see README): loads the plug-in whose plugin.yml is on the classpath
// and reads console lines that play the server's and the players' part, printing what a person
// would see, colour codes removed.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final File folder;
	private final PrintStream out;
	public final List<Player> online = new ArrayList<>();
	public final Set<String> ops = new HashSet<>();
	public final List<Plugin> plugins = new ArrayList<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	public final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager manager = new PluginManager();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			print(message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "."), System.out);
		JavaPlugin plugin = server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			server.run(line);
		plugin.onDisable();
	}

	@SuppressWarnings("unchecked")
	public JavaPlugin load() throws Exception {
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.name = (String) yml.get("name");
		plugins.add(plugin);
		for (String name : ((Map<String, Object>) yml.get("commands")).keySet())
			register(plugin, name);
		plugin.onEnable();
		return plugin;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return manager;
	}

	public void print(String line) {
		out.println(line.replaceAll("\u00a7[0-9a-fk-orA-FK-OR]", ""));
	}

	public void run(String line) {
		String[] a = line.trim().split(" +");
		String rest = a.length > 2 ? line.replaceFirst("^\\s*\\S+\\s+\\S+ ", "") : "";
		Player p = Bukkit.getPlayer(a.length > 1 ? a[1] : "");
		if (p == null && Arrays.asList("quit", "chat", "move", "tp", "break", "drop", "hurt", "click", "tab").contains(a[0])) {
			print((a.length > 1 ? a[1] : "Nobody") + " is not online");
			return;
		}
		try {
			switch (a[0]) {
			case "join":
				join(a[1], a.length > 2 ? a[2] : "127.0.0.1");
				break;
			case "quit":
				quit(p);
				break;
			case "chat":
				chat(p, rest);
				break;
			case "move":
			case "tp":
				Location to = new Location(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
				PlayerMoveEvent move = a[0].equals("tp") ? new PlayerTeleportEvent(p, p.location, to) : new PlayerMoveEvent(p, p.location, to);
				// In this stub, whether a player is on the ground comes from the console line,
				// while in Bukkit it comes from the client.
				if (!cancelled(manager.callEvent(move))) {
					p.location = move.getTo();
					p.onGround = a[0].equals("tp") ? p.onGround : !(a.length > 5 && a[5].equals("air"));
				}
				print(p.getName() + " is at " + p.location.getBlockX() + " " + p.location.getBlockY() + " " + p.location.getBlockZ());
				break;
			case "break":
				cancelled(manager.callEvent(new BlockBreakEvent(p)));
				break;
			case "drop":
				cancelled(manager.callEvent(new PlayerDropItemEvent(p)));
				break;
			case "hurt":
				cancelled(manager.callEvent(a.length > 2 ? new EntityDamageByEntityEvent(p) : new EntityDamageEvent(p)));
				break;
			case "click":
				if (p.open == null)
					throw new IllegalStateException(p.getName() + " has no chest open");
				cancelled(manager.callEvent(new InventoryClickEvent(p.open, Integer.parseInt(a[2]))));
				show(p.open);
				break;
			case "tab":
				String[] words = rest.replaceFirst("^/", "").split(" ", -1);
				PluginCommand command = commands.get(words[0].toLowerCase());
				List<String> found = command == null || command.completer == null ? null
						: command.completer.onTabComplete(p, command, words[0], Arrays.copyOfRange(words, 1, words.length));
				print(found == null ? "" : String.join(" ", found));
				break;
			case "op":
			case "deop":
				if (a[0].equals("op") ? ops.add(a[1]) : ops.remove(a[1]))
					print("Made " + a[1] + (a[0].equals("op") ? "" : " no longer") + " a server operator");
				break;
			case "list":
				StringBuilder list = new StringBuilder("Online:");
				for (Player o : online)
					list.append(' ').append(o.getName()).append(o.isOp() ? " (op)" : " (not op)");
				print(list.toString());
				break;
			case "plugin":
				Plugin other = new Plugin();
				other.name = a[1];
				for (int i = 2; i < a.length; i++)
					register(other, a[i]);
				break;
			// Time moves only here, one scheduler tick per count, whereas a Bukkit server ticks on
			// its own about twenty times a second.
			case "wait":
				for (int i = Integer.parseInt(a[1]); i > 0; i--)
					scheduler.tick();
				break;
			default:
				print("Unknown console line: " + line);
			}
		} catch (RuntimeException | UnknownHostException e) {
			print("Error: " + e);
		}
	}

	// "name,alias,..." is found under each label, and under "plugin:label" too.
	private void register(Plugin plugin, String names) {
		PluginCommand command = new PluginCommand(names.split(",")[0], plugin);
		for (String label : names.toLowerCase().split(",")) {
			commands.put(label, command);
			commands.put(plugin.getName().toLowerCase() + ":" + label, command);
		}
	}

	private boolean cancelled(Event event) {
		if (event.isCancelled())
			print("cancelled");
		return event.isCancelled();
	}

	private void join(String name, String address) throws UnknownHostException {
		// A second join with an online name fails in this stub, while Bukkit kicks the old
		// session.
		if (Bukkit.getPlayer(name) != null)
			throw new IllegalStateException(name + " is already online");
		Player p = new Player(name, InetAddress.getByName(address));
		PlayerLoginEvent login = manager.callEvent(new PlayerLoginEvent(p, p.getAddress().getAddress()));
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			print(name + " was kicked: " + login.getKickMessage());
			return;
		}
		online.add(p);
		manager.callEvent(new PlayerJoinEvent(p));
	}

	public void quit(Player p) {
		manager.callEvent(new PlayerQuitEvent(p));
		online.remove(p);
	}

	private void chat(Player p, String text) {
		if (!text.startsWith("/")) {
			// The event is fired on the calling thread here, while Bukkit fires player chat off
			// the main thread.
			if (!cancelled(manager.callEvent(new AsyncPlayerChatEvent(p, text))))
				print(p.getName() + ": " + text);
			return;
		}
		if (cancelled(manager.callEvent(new PlayerCommandPreprocessEvent(p, text))))
			return;
		String[] words = text.substring(1).split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		// The executor's boolean result is ignored in this stub, whereas Bukkit shows the
		// command's usage when it is false.
		if (command == null)
			p.sendMessage("Unknown command");
		else if (command.executor == null)
			p.sendMessage(command.getPlugin().getName() + " answers /" + words[0]);
		else
			command.executor.onCommand(p, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void show(Inventory inv) {
		print(inv.getTitle());
		for (int i = 0; i < inv.getSize(); i++) {
			ItemStack item = inv.getItem(i);
			if (item != null && item.getType() != Material.AIR) {
				String name = item.getItemMeta().getDisplayName();
				print(i + ": " + item.getType() + ":" + item.getDurability() + (name == null ? "" : " " + name));
			}
		}
	}
}
