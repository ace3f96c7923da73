/*
 * Checks the plug-in as a whole: enabling writes a complete config and warns about disabled
 * features, op is held only by names in OpPlayers, and protected commands are refused to unlisted
 * players however they are spelled.
 */
package norsalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class protectormainTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void enablingOnAFreshFolderWritesEveryKey() throws Exception {
		// With no config lines, no file is written beforehand and the plug-in starts from its
		// defaults.
		testserver s = new testserver(tmp);
		// A fresh config lists ExamplePlayer, which enabling prints.
		assertEquals("[Protector]: Enabled\n[OpPlayers]: ExamplePlayer\n", s.enabled);
		// The file is read back with no defaults, so each key checked must really be in the saved
		// file.
		FileConfiguration saved = new FileConfiguration(new File(s.data, "config.yml"), (URL) null);
		for (String key : new String[] { "OpPlayers", "OpPlayersSecure", "IpAccountProtection", "IpProtectionKickMessage",
				"IpProtectedPlayers", "AntiPlayerVaultsDupe", "AntiPlayerVaultsDupeMessage", "AntiPlayerVaultsDupeCommands",
				"CommandsProtection", "CommandsProtectMessage", "ProtectedCommands", "AdminCodesProtection",
				"AdminCodeDeniedMessage", "AdminCodeIsValid", "NonBlockedCommandsFromPlugins", "AdminCodeKickMessage",
				"AdminCodeReloadKick", "PlayersWithAdminCode", "AdminCodes.ExamplePlayer.Code", "AlreadyAuthorized" })
			assertTrue(key, saved.contains(key));
		// Only what onDisable prints is returned.
		assertEquals("[Protector]: Disabled\n", s.disable());
	}

	@Test
	public void enablingWarnsOfWhatIsOff() throws Exception {
		// Turning the two features off makes enabling print one warning for each, and the tests
		// pin their slightly different prefixes.
		testserver s = new testserver(tmp, "OpPlayersSecure: false", "IpAccountProtection: false");
		assertTrue(s.enabled.contains("[Protector] The op players secure is disabled\n"));
		assertTrue(s.enabled.contains("[Protector]: The ip account protection is disabled\n"));
	}

	@Test
	public void onlyListedPlayersHoldOpWhileOnline() throws Exception {
		testserver s = new testserver(tmp, "OpPlayers: [Alice, Bob]");
		// Carol was opped by the server but is unlisted, so she ends up without op, while Bob was
		// not opped but is listed and gets it.
		String out = s.run("op Alice", "op Carol", "join Alice", "join Bob", "join Carol", "list");
		assertFalse(out, out.contains("lost his OP"));
		assertTrue(out, out.contains("Player Bob got his OP"));
		assertTrue(out, out.endsWith("Online: Alice (op) Bob (op) Carol (not op)\n"));
		// Alice gets op again when she rejoins and is gone from the list once she quits.
		out = s.run("quit Alice", "join Alice", "quit Alice", "list");
		assertTrue(out, out.contains("Player Alice got his OP"));
		assertTrue(out, out.endsWith("Online: Bob (op) Carol (not op)\n"));
	}

	@Test
	public void protectedCommandsNeedAListedName() throws Exception {
		testserver s = new testserver(tmp, "OpPlayers: [Alice]", "ProtectedCommands: [/op, /gamemode]");
		s.run("join Alice", "join Bob", "plugin Essentials gamemode,gm");
		String denied = "[Bob] You are not allowed to execute this command\ncancelled\n";
		// Upper case, the minecraft: prefix and an alias registered by another plug-in all fail to
		// get past the protected list.
		assertEquals(denied + denied + denied, s.run("chat Bob /OP Bob", "chat Bob /minecraft:op Bob", "chat Bob /gm 1"));
		// Listed Alice passes the check, and the command reaches the server, which has no /op
		// registered here.
		assertEquals("[Alice] Unknown command\n", s.run("chat Alice /op Bob"));
		// With an empty OpPlayers nobody may run a protected command, and /op is refused by
		// default.
		s = new testserver(tmp, "OpPlayers: []");
		assertEquals("[Alice] You are not allowed to execute this command\ncancelled\n", s.run("join Alice", "chat Alice /op Bob"));
	}
}
