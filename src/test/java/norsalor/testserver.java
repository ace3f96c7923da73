/*
 * Each instance gets a fresh temporary folder, optionally seeds config.yml, loads the plug-in and
 * keeps what enabling printed. run and disable then clear the captured output and return only what
 * that call printed, and file reads a file from the plug-in's data folder.
 */
package norsalor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plug-in in the stand-in server on a folder of its own and reads what the console prints.
 */
public class testserver {
	/**
	 * Everything the server prints goes here, and it is reset before each call so results do not
	 * pile up.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	public final File data;
	public final String enabled;
	private final Server server;
	private final JavaPlugin plugin;

	public testserver(TemporaryFolder tmp, String... config) throws Exception {
		File folder = tmp.newFolder();
		data = new File(folder, "plugins/Protector");
		// config.yml is written only when lines are given, since in the fresh folder mkdirs
		// succeeds. Otherwise the plug-in starts from its defaults.
		if (config.length > 0 && data.mkdirs())
			Files.write(new File(data, "config.yml").toPath(), Arrays.asList(config));
		// Autoflush makes each println reach the buffer before it is read.
		server = new Server(folder, new PrintStream(out, true, "UTF-8"));
		plugin = server.load();
		// This is taken before any reset, so it holds exactly the enabling messages.
		enabled = out.toString("UTF-8");
	}

	public String run(String... lines) throws IOException {
		out.reset();
		for (String line : lines)
			server.run(line);
		return out.toString("UTF-8");
	}

	public String disable() throws IOException {
		out.reset();
		plugin.onDisable();
		return out.toString("UTF-8");
	}

	public String file(String name) throws IOException {
		// Reading a file that was never written, such as an unused log, throws.
		return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
	}
}
