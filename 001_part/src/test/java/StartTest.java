/*
 * Starts the game from the suite and checks the logo, then the welcome screen and its loaded fonts
 * and images. It also checks that records written in one run are still there after
 * phone.restart(). The phone field always holds the running Phone, so stop() ends whichever run
 * came last.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** C1 start, C2 welcome and C13 the record store across runs, from the suite's JAD. */
public class StartTest {
	static final int FIRE = -5, SOFT_LEFT = -7, SOFT_RIGHT = -6;
	private Phone phone;

	@After
	public void stop() {
		phone.stop();
	}

	private void waitScreen(int state) {
		Phone.waitFor("screen " + state, () -> phone.getInt("GMain", "STATE") == state, 20000);
	}

	@Test
	public void startShowsLogosThenWelcomeOrPlayWithStoredAccount() {
		phone = Phone.start("Pogo");
		// Screen 99 shows before the welcome screen (2).
		Phone.waitFor("second logo", () -> phone.getInt("GMain", "STATE") == 99, 10000);
		waitScreen(2);
		Object frameText = phone.get("GMain", "frameText");
		assertNotNull(phone.get(frameText, "font"));
		assertNotNull(phone.get(phone.get("GMain", "keyText"), "font"));
		assertNotNull(phone.get("Card", "imgCardNum"));

		// With record 1 saved, the next start skips the welcome screen and goes straight to screen
		// 51, signed in.
		phone.call("GMain", "saveID", (byte) 1, "player");
		phone = phone.restart();
		waitScreen(51);
		assertTrue(phone.getBool("GMain", "signedIn"));
	}

	@Test
	public void welcomeLeadsToSignInAndToTheDemo() {
		phone = Phone.start("Pogo");
		waitScreen(2);
		// SOFT_RIGHT on the welcome screen opens screen 3 and SOFT_LEFT comes back. A second
		// SOFT_LEFT enters screen 51 at game state 10.
		phone.key(SOFT_RIGHT);
		waitScreen(3);
		phone.key(SOFT_LEFT);
		waitScreen(2);
		phone.key(SOFT_LEFT);
		waitScreen(51);
		Phone.waitFor("pre-game", () -> phone.getInt("GMain", "state") == 10, 5000);
	}

	@Test
	public void storeIsSeededOnceAndKeepsWhatPlayChanged() {
		phone = Phone.start("Pogo");
		waitScreen(2);
		// These are the values a fresh store is seeded with; record 27 holds the text "null".
		assertEquals("Visit Pogo.com for more games and ways to win prizes!", phone.call("GMain", "getStore", (byte) 3));
		assertEquals("0", phone.call("GMain", "getStore", (byte) 20));
		assertEquals("null", phone.call("GMain", "getStore", (byte) 27));

		// to the main menu through the game's pause menu, sound on in the options
		MenusTest.toMainMenu(phone);
		MenusTest.select(phone, 0);
		waitScreen(55);
		// FIRE turns sound on before SOFT_LEFT leaves the options.
		phone.key(FIRE);
		phone.key(SOFT_LEFT);
		waitScreen(50);
		// a wild card kept from the treasure; exit saves it
		phone.set("GMain", "bGetWildCard", true);
		// SOFT_RIGHT on the main menu opens screen 91, and a second SOFT_RIGHT ends the game,
		// which saves the wild-card flag.
		phone.key(SOFT_RIGHT);
		waitScreen(91);
		phone.key(SOFT_RIGHT);

		phone = phone.restart();
		waitScreen(2);
		assertEquals(1, phone.getInt("GMain", "soundOption"));
		assertTrue(phone.getBool("GMain", "bGetWildCard"));
		// Record 3 still holds its seeded text after play changed other records.
		assertEquals("Visit Pogo.com for more games and ways to win prizes!", phone.call("GMain", "getStore", (byte) 3));
	}
}
