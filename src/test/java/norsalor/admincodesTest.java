/*
 * Checks that a player on PlayersWithAdminCode is held in place, muted and kept from most commands
 * until the right code is given, and that a wrong code kicks them.
 */
package norsalor;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class admincodesTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private testserver locked() throws Exception {
		testserver s = new testserver(tmp, "OpPlayers: [Alice]", "AdminCodesProtection: true", "PlayersWithAdminCode: [Alice]",
				"AdminCodes: {Alice: {Code: s3cret}}");
		// Two other plug-ins are registered so the lock can be seen letting Essentials' /spawn
		// through while refusing Other's /home.
		s.run("plugin Essentials spawn", "plugin Other home", "join Alice", "join Bob");
		return s;
	}

	@Test
	public void aLockedPlayerCanDoNothingButLogIn() throws Exception {
		testserver s = locked();
		// A walk and a teleport are both cancelled, and the position printed stays at 0 64 0.
		assertEquals("cancelled\nAlice is at 0 64 0\nAlice is at 0 64 0\n", s.run("move Alice 3 64 0", "tp Alice 9 9 9"));
		assertEquals("cancelled\ncancelled\ncancelled\ncancelled\ncancelled\ncancelled\n",
				s.run("chat Alice hi", "break Alice", "drop Alice", "hurt Alice", "hurt Alice Bob", "chat Alice /home"));
		assertEquals("[Alice] Essentials answers /spawn\n", s.run("chat Alice /spawn"));
		String denied = "[Alice] Please enter a valid admincode /admincode <code>\n";
		// Waiting 81 ticks while still locked brings the reminder twice.
		assertEquals(denied + denied, s.run("wait 81"));
		// Without the login word the code is not taken, and only the usage is shown.
		assertEquals("[Alice] /admincode login <code>\n", s.run("chat Alice /admincode s3cret"));
		// After the right code, 200 more ticks print no reminder, so the reminders have stopped.
		assertEquals("[Alice] Successfully authorized\n", s.run("chat Alice /admincode login s3cret", "wait 200"));
		assertEquals("Alice is at 3 64 0\nAlice: hi\n", s.run("move Alice 3 64 0", "chat Alice hi"));
		assertEquals("[Alice] You are already authorized\n[Alice] You are already authorized\n",
				s.run("chat Alice /admincode login s3cret", "chat Alice /admincode login wrong"));
	}

	@Test
	public void aWrongCodeKicks() throws Exception {
		testserver s = locked();
		// The kick and the notice that Alice lost op on leaving are both expected from this one
		// call.
		assertEquals("Alice was kicked: Wrong AdminCode\n[Protector]: Player Alice disconnected and lost his OP until he join again\n",
				s.run("chat Alice /admincode login wrong", "wait 100"));
	}
}
