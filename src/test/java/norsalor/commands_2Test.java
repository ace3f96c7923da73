/*
 * Drives /protector as an op-listed player and checks that the settings chest turns keys over in
 * config.yml, the op chest adds and removes names, reload kicks admin-code players, tab completion
 * and usage work, and an unlisted player is refused.
 */
package norsalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class commands_2Test {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void settingsTurnsTheClickedKeyOver() throws Exception {
		// Alice is listed under OpPlayers, which lets her commands through here, while Bob in the
		// last test, with no list, is refused.
		testserver s = new testserver(tmp, "OpPlayers: [Alice]");
		String out = s.run("join Alice", "chat Alice /protector settings");
		// Slot 0 shows OpPlayersSecure as on with durability 10, and a click turns it to 8 and
		// false.
		assertTrue(out, out.contains("[ Settings ]\n0: INK_SACK:10 OpPlayersSecure true\n2: INK_SACK:10 AntiPlayerVaultsDupe true\n"));
		out = s.run("click Alice 0");
		// The click itself is cancelled and the chest is redrawn with the setting turned over.
		assertTrue(out, out.startsWith("cancelled\n[ Settings ]\n0: INK_SACK:8 OpPlayersSecure false\n"));
		// The change is saved to config.yml at once.
		assertTrue(s.file("config.yml").contains("OpPlayersSecure: false"));
		String config = s.file("config.yml");
		// Slot 1 is empty, so clicking it gives the same cancelled redraw and leaves the saved
		// file unchanged.
		assertEquals(out, s.run("click Alice 1"));
		assertEquals(config, s.file("config.yml"));
	}

	@Test
	public void opsettingsTurnsAHeadOnAndOffTheList() throws Exception {
		testserver s = new testserver(tmp, "OpPlayers: [Alice]");
		String out = s.run("join Alice", "join Bob", "chat Alice /protector opsettings");
		assertTrue(out, out.contains("[ OPSettings ]\n0: STAINED_GLASS_PANE:15\n"));
		// Each online player gets a head, with durability 3 for a listed op and 4 for one not
		// listed.
		assertTrue(out, out.contains("10: SKULL_ITEM:3 Alice test\n11: SKULL_ITEM:4 Bob test\n"));
		out = s.run("click Alice 11");
		assertTrue(out, out.contains("10: SKULL_ITEM:3 Alice test\n11: SKULL_ITEM:3 Bob test\n"));
		// Clicking Bob's head adds him to OpPlayers in the file, and a second click removes him.
		assertTrue(s.file("config.yml").contains("OpPlayers:\n- Alice\n- Bob\n"));
		s.run("click Alice 11");
		assertFalse(s.file("config.yml").contains("- Bob"));
	}

	@Test
	public void reloadReadsTheFileAndKicksAdminCodePlayers() throws Exception {
		testserver s = new testserver(tmp, "OpPlayers: [Alice, Bob]", "PlayersWithAdminCode: [Bob]");
		s.run("join Alice", "join Bob");
		// AdminCodesProtection is switched on only in the file, so the reload is what brings it
		// into effect.
		String config = s.file("config.yml").replace("AdminCodesProtection: false", "AdminCodesProtection: true");
		java.nio.file.Files.write(new java.io.File(s.data, "config.yml").toPath(), config.getBytes("UTF-8"));
		String out = s.run("chat Alice /protector reload", "list");
		// Bob is on PlayersWithAdminCode and is kicked, while Alice is not and stays online as op.
		assertTrue(out, out.contains("Bob was kicked: You have been kicked because of reload\n"));
		assertTrue(out, out.endsWith("[Alice] The config was reloaded\nOnline: Alice (op)\n"));
	}

	@Test
	public void tabAndUsage() throws Exception {
		testserver s = new testserver(tmp, "OpPlayers: [Alice]");
		s.run("join Alice");
		// A partial word gives its match and an empty word all three, while a second argument
		// gives nothing, shown as an empty line.
		assertEquals("settings\nsettings opsettings reload\n\n", s.run("tab Alice /protector s", "tab Alice /protector ", "tab Alice /protector reload "));
		assertEquals("[Alice] /protector <settings|opsettings|reload>\n", s.run("chat Alice /protector"));
	}

	@Test
	public void aPlayerWithoutThePermissionIsRefused() throws Exception {
		testserver s = new testserver(tmp);
		// Bob, listed nowhere, gets the CommandsProtectMessage text.
		assertEquals("[Bob] You are not allowed to execute this command\n", s.run("join Bob", "chat Bob /protector settings"));
	}
}
