/*
 * Drives the card game through the Phone harness with key codes and polls its static fields: STATE
 * for the screen shown and state for the game's own step. The helpers build on each other: toGame
 * deals a demo game, toMainMenu goes on from there through the pause menu, and select moves the
 * main-menu cursor by reading menuListStart. StartTest reuses toMainMenu and select. Each test
 * starts its own Phone, and stop() shuts it down after the test.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/** C8 main menu, C10 options, C11 help and C14 links of the card game, with a player's keys. */
public class MenusTest {
	static final int FIRE = -5, UP = -1, DOWN = -2, SOFT_LEFT = -7, SOFT_RIGHT = -6;
	private Phone phone;

	@After
	public void stop() {
		phone.stop();
	}

	/**
	 * Screen changes get up to 20 s and game-state changes up to 10 s before waitFor gives up.
	 */
	static void waitScreen(Phone phone, int state) {
		Phone.waitFor("screen " + state, () -> phone.getInt("GMain", "STATE") == state, 20000);
	}

	static void waitGame(Phone phone, int state) {
		Phone.waitFor("game state " + state, () -> phone.getInt("GMain", "state") == state, 10000);
	}

	/** From the welcome screen into a dealt demo game. */
	static void toGame(Phone phone) {
		// From the welcome screen (2), SOFT_LEFT reaches game state 10, and FIRE there deals the
		// cards (12).
		waitScreen(phone, 2);
		phone.key(SOFT_LEFT);
		waitGame(phone, 10);
		phone.key(FIRE);
		waitGame(phone, 12);
	}

	/** The main menu is reached from the game: pause menu, Main Menu, yes. */
	static void toMainMenu(Phone phone) {
		toGame(phone);
		// SOFT_LEFT opens the pause menu (41). UP from its first entry lands on Main Menu, whose
		// FIRE asks first (13). SOFT_LEFT answers yes and shows screen 50.
		phone.key(SOFT_LEFT);
		waitGame(phone, 41);
		phone.key(UP);
		phone.key(FIRE);
		waitGame(phone, 13);
		phone.key(SOFT_LEFT);
		waitScreen(phone, 50);
	}

	static void select(Phone phone, int entry) {
		// Only DOWN is pressed, so this relies on the cursor wrapping from the last entry back to
		// 0.
		while (phone.getInt(phone.get("GMain", "instance"), "menuListStart") != entry) {
			phone.key(DOWN);
		}
		phone.key(FIRE);
	}

	@Test
	public void mainMenuCyclesAndOpensEachScreen() {
		phone = Phone.start("Pogo");
		toMainMenu(phone);
		Object game = phone.get("GMain", "instance");
		// The menu opens on entry 5. UP gives 4, and three DOWNs go 5, 6, then wrap to 0, so the
		// entries run 0 to 6.
		assertEquals(5, phone.getInt(game, "menuListStart"));
		phone.key(UP);
		assertEquals(4, phone.getInt(game, "menuListStart"));
		phone.key(DOWN);
		phone.key(DOWN);
		phone.key(DOWN);
		assertEquals(0, phone.getInt(game, "menuListStart"));

		// Pairs of a menu entry and the screen it opens; SOFT_LEFT must bring each one back to
		// screen 50.
		int[][] entries = {{0, 55}, {1, 30}, {2, 35}, {5, 100}, {6, 100}, {4, 91}};
		for (int[] e : entries) {
			select(phone, e[0]);
			waitScreen(phone, e[1]);
			phone.key(SOFT_LEFT);
			waitScreen(phone, 50);
		}
		select(phone, 4);
		waitScreen(phone, 91);
		phone.key(SOFT_RIGHT);
		// The game has ended once the phone's current midlet is no longer this one, and the game's
		// quit flag is then set.
		Phone.waitFor("the game ended", () -> Phone.current() != phone.midlet(), 5000);
		assertTrue(phone.getBool(phone.get("GMain", "instance"), "quit"));
	}

	@Test
	public void optionsToggleSoundKeepItAndPlaySounds() {
		phone = Phone.start("Pogo");
		toGame(phone);
		phone.key(SOFT_LEFT);
		waitGame(phone, 41);
		phone.key(DOWN);
		phone.key(DOWN);
		phone.key(FIRE);
		waitScreen(phone, 55);
		assertEquals(0, phone.getInt("GMain", "soundOption"));
		// FIRE, key -4 and key -3 each flip soundOption between 0 and 1.
		phone.key(FIRE);
		assertEquals(1, phone.getInt("GMain", "soundOption"));
		phone.key(-4);
		assertEquals(0, phone.getInt("GMain", "soundOption"));
		phone.key(-3);
		assertEquals(1, phone.getInt("GMain", "soundOption"));
		phone.key(SOFT_LEFT);
		waitScreen(phone, 51);
		// Leaving the options stores the choice, as the text "true", in record 28.
		assertEquals("true", phone.call("GMain", "getStore", (byte) 28));

		phone.call("GMain", "playSound", "draw");
		assertNotNull(phone.get("GMain", "soundPlayer"));
	}

	/** The lines the game's text breaker makes of a text, given two seconds to end. */
	private String[] lines(String text) throws Exception {
		Object edit = phone.get("GMain", "frameText");
		// breakString runs on a daemon thread, so a call that never returns fails the test with a
		// timeout after 2 s and cannot keep the JVM alive.
		FutureTask<Object> task = new FutureTask<>(() -> phone.call(edit, "breakString", text));
		Thread t = new Thread(task);
		t.setDaemon(true);
		t.start();
		return (String[]) task.get(2, TimeUnit.SECONDS);
	}

	@Test
	public void helpMenuOpensEachPageScrollsAndGoesBack() throws Exception {
		phone = Phone.start("Pogo");
		toMainMenu(phone);
		select(phone, 1);
		waitScreen(phone, 30);
		// The help screen's entries are taken in order with FIRE, and DOWN steps to the next one
		// after each return to screen 30.
		int[] pages = {31, 32, 34, 33, 36, 35};
		for (int page : pages) {
			phone.key(FIRE);
			waitScreen(phone, page);
			if (page == 31) {
				// Holding DOWN scrolls the text up (scrollY below 0) and moves the bar down. The
				// longer UP hold brings scrollY back to 0.
				phone.hold(DOWN, 600);
				assertTrue(phone.getInt("GMain", "scrollY") < 0);
				assertTrue(phone.getInt("GMain", "scrollBarY") > 0);
				phone.hold(UP, 1500);
				assertEquals(0, phone.getInt("GMain", "scrollY"));
			}
			phone.key(SOFT_LEFT);
			waitScreen(phone, 30);
			phone.key(DOWN);
		}
		phone.key(SOFT_LEFT);
		waitScreen(phone, 50);
		// help text is broken into lines: a line may end just before a trailing space, and a word
		// wider than a line takes a line of its own
		assertEquals("Tokens have no money value", lines("Tokens have no money value ")[0]);
		assertArrayEquals(new String[] {"See", "www.example.com/rules/for/free/entry", "for details"},
				lines("See www.example.com/rules/for/free/entry for details"));
	}

	@Test
	public void moreGamesAndBuyAskThePhoneAndEndTheGame() {
		phone = Phone.start("Pogo");
		toMainMenu(phone);
		select(phone, 3);
		// Phone.requests collects the addresses the midlet asked the phone to open.
		Phone.waitFor("more games link", () -> Phone.requests.stream().anyMatch(u -> u.contains("moregames")), 5000);
		Phone.waitFor("the game ended", () -> Phone.current() != phone.midlet(), 5000);

		// restart returns a new Phone; storing it in the field makes stop() end the running one.
		phone = phone.restart();
		toMainMenu(phone);
		select(phone, 5);
		waitScreen(phone, 100);
		phone.key(SOFT_RIGHT);
		Phone.waitFor("buy link", () -> Phone.requests.stream().anyMatch(u -> u.contains("linktobuy")), 5000);
		assertNotSame(phone.midlet(), Phone.current());
	}
}
