/*
 * Checks the address lock at login, the refusal of vault commands while airborne, and the four log
 * files the listeners write.
 */
package norsalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class listenersTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void aProtectedNameJoinsOnlyFromItsAddress() throws Exception {
		testserver s = new testserver(tmp, "IpProtectedPlayers: {Alice: 127.0.0.1}");
		assertEquals("Alice was kicked: Nice try but i'm protecting my account from noobs!\n", s.run("join Alice 127.0.0.2"));
		assertEquals("Online: Alice (not op) Bob (not op)\n", s.run("join Alice 127.0.0.1", "join Bob 127.0.0.2", "list"));
	}

	@Test
	public void vaultCommandsAreRefusedInTheAir() throws Exception {
		testserver s = new testserver(tmp);
		// The trailing air word marks Alice as not on the ground.
		s.run("join Alice", "move Alice 0 80 0 air");
		// Upper-case /PV is still refused, while a command not on the list reaches the server and
		// is unknown there.
		assertEquals("[Alice] You are not allowed to execute this command when you are on air\ncancelled\n", s.run("chat Alice /PV 1"));
		assertEquals("[Alice] Unknown command\n", s.run("chat Alice /spawn"));
		// Back on the ground, the same command passes the listener.
		assertEquals("Alice is at 0 64 0\n[Alice] Unknown command\n", s.run("move Alice 0 64 0", "chat Alice /pv 1"));
	}

	@Test
	public void theFourLogsHoldWhatHappened() throws Exception {
		testserver s = new testserver(tmp);
		s.run("join Alice 127.0.0.5", "chat Alice hello there", "chat Alice /pv 1");
		// A line starts with a date and time and then gives the name and text, and only the typed
		// command lands in this file, not the chat line.
		assertTrue(s.file("commands.log").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d Alice /pv 1\n"));
		assertTrue(s.file("chat.log").endsWith(" Alice hello there\n"));
		assertTrue(s.file("uuids.log").endsWith(" Alice 10920508-d5d8-3eed-93d2-92f193afe7d7\n"));
		assertTrue(s.file("addresses.log").endsWith(" Alice 127.0.0.5\n"));
	}
}
