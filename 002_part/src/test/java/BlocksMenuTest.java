/*
 * Drives the falling-blocks MIDlet through the Phone harness: each test starts it, sends keys,
 * then checks which screen is on top and what the game's static fields hold. The top screen is the
 * first element of the "dstack" vector, compared by reference with the screen stored under an id
 * in the "dids" table. toMenu and menu get past the start screens, and open moves the main menu's
 * selection. The After hook stops whatever MIDlet phone holds, so every test assigns phone first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** The falling-blocks game from the suite's JAD: start, main menu and the screens it opens (T1, T2, T7-T12). */
public class BlocksMenuTest {
	/**
	 * Key codes as Phone.key sends them: negative codes for arrows, FIRE and the right soft key,
	 * and 48, the character code of '0'.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, RIGHT_SOFT = -7, NUM0 = 48;
	/**
	 * Reassigned by restart, so stop() ends the MIDlet started last.
	 */
	private Phone phone;

	@After
	public void stop() {
		phone.stop();
	}

	/** The screen on top (read from fields: a method called often by reflection breaks in the MIDlet's class loader). */
	private Object top() {
		java.util.Vector<?> stack = (java.util.Vector<?>) phone.get("bluelava", "dstack");
		return stack.isEmpty() ? null : stack.firstElement();
	}

	private boolean on(String id) {
		// True only when the very object registered under id is on top.
		return top() == ((java.util.Hashtable<?, ?>) phone.get("bluelava", "dids")).get(id);
	}

	private void waitOn(String id) {
		// Phone.waitFor polls every 50 ms and counts a RuntimeException from on() as not yet,
		// failing after 10 seconds.
		Phone.waitFor(id, () -> on(id), 10000);
	}

	/** Starts the game and skips the logo and legal screens with a key the main menu ignores. */
	private void toMenu(String... overrides) {
		phone = Phone.start("bluelava", overrides);
		menu();
	}

	private void menu() {
		Phone.waitFor("main menu", () -> {
			// Sends 0 only while off the menu, so no key reaches the menu itself; checking again
			// after the press lets the wait end at once.
			if (!on("mainmenu")) {
				phone.key(NUM0);
			}
			return on("mainmenu");
		}, 15000);
	}

	/** Moves the main menu's selection to entry n and selects it. */
	private void open(int n) {
		// Steps until menusel equals n, for example three DOWNs from 0 to 3; each Phone.key pauses
		// 300 ms, so the field is read after the game took the key.
		while (phone.getInt(top(), "menusel") > n) {
			phone.key(UP);
		}
		while (phone.getInt(top(), "menusel") < n) {
			phone.key(DOWN);
		}
		phone.key(FIRE);
	}

	@Test
	public void startShowsLogoLegalThenMenuWithPrefs() {
		phone = Phone.start("bluelava");
		waitOn("JMDTlogo");
		waitOn("ttclegal");
		waitOn("mainmenu");
		assertTrue(phone.getBool("bluelava", "isDemo"));
		assertEquals("DONE", ((String[]) phone.get("localString", "texts"))[2]);
		assertEquals(1, phone.getInt("tetris", "start_level"));
		assertTrue(phone.getBool("tetris", "ghost"));
	}

	@Test
	public void keysPressedAsTheStartScreensChangeStillReachTheMenu() {
		phone = Phone.start("bluelava");
		long end = System.currentTimeMillis() + 15000;
		while (!on("mainmenu") && System.currentTimeMillis() < end) {
			// Unlike Phone.key there is no pause here, so keys keep arriving while the logo and
			// legal screens switch.
			phone.press(NUM0);
			phone.release(NUM0);
		}
		waitOn("mainmenu");
	}

	@Test
	public void stringsTheFileLacksAreLeftEmpty() {
		phone = Phone.start("bluelava");
		waitOn("mainmenu");
		// the legal file has 30 lines
		String[] strings = new String[32];
		phone.call("localString", "loadStrings", "en", "legal.txt", strings);
		assertEquals(((String[]) phone.get("localString", "legal"))[29], strings[29]);
		assertEquals("", strings[30]);
		assertEquals("", strings[31]);
	}

	@Test
	public void mainMenuMovesAndOpensEachEntry() {
		toMenu();
		phone.key(UP);
		assertEquals(0, phone.getInt(top(), "menusel"));
		// in the trial RECORDS shows the unavailable screen
		String[] opens = {null, "gameselect", "unavail", "help", "options", "about", "exitconfirm"};
		// leave[i] is the key that returns from screen i; index 0 is unused.
		int[] leave = {0, FIRE, RIGHT_SOFT, RIGHT_SOFT, FIRE, FIRE, RIGHT_SOFT};
		for (int i = 1; i < opens.length; i++) {
			open(i);
			waitOn(opens[i]);
			phone.key(leave[i]);
			waitOn("mainmenu");
		}
	}

	@Test
	public void gameSelectKeepsAndSavesTheMode() {
		toMenu();
		open(1);
		waitOn("gameselect");
		phone.key(DOWN);
		phone.key(FIRE);
		waitOn("unavail");
		// In the trial, choosing the second mode leaves gametype at 0.
		assertEquals(0, phone.getInt("tetris", "gametype"));
		phone.key(RIGHT_SOFT);
		waitOn("gameselect");
		phone.set("bluelava", "isDemo", false);
		phone.key(FIRE);
		waitOn("mainmenu");
		assertEquals(1, phone.getInt("tetris", "gametype"));
		// Set only in memory: reading 1 after restart shows the value came back from the record
		// stores restart keeps.
		phone.set("tetris", "gametype", 2);
		phone = phone.restart();
		menu();
		assertEquals(1, phone.getInt("tetris", "gametype"));
	}

	@Test
	public void recordsShowTheModeAndEraseClearsOnlyIt() {
		toMenu("Demo: false");
		// With gametype 1 the records screen must show topScoreCD, 800, not topScore.
		phone.set("tetris", "topScore", 1200);
		phone.set("tetris", "topScoreCD", 800);
		phone.set("tetris", "gametype", 1);
		open(2);
		waitOn("records");
		assertEquals(800, phone.getInt(top(), "score"));
		Phone.waitFor("records to take keys", () -> phone.getBool(top(), "safe_to_exit"), 5000);
		phone.key(FIRE);
		waitOn("mainmenu");
		open(4);
		waitOn("options");
		// Four DOWNs from DONE reach ERASE RECORDS, since the full game has no BUY entry.
		for (int i = 0; i < 4; i++) {
			phone.key(DOWN);
		}
		phone.key(FIRE);
		waitOn("clearscores");
		// FIRE alone keeps the scores; DOWN then FIRE clears only topScoreCD.
		phone.key(FIRE);
		waitOn("options");
		assertEquals(800, phone.getInt("tetris", "topScoreCD"));
		phone.key(FIRE);
		waitOn("clearscores");
		phone.key(DOWN);
		phone.key(FIRE);
		waitOn("options");
		assertEquals(0, phone.getInt("tetris", "topScoreCD"));
		assertEquals(1200, phone.getInt("tetris", "topScore"));
	}

	@Test
	public void helpPagesTurnAndDoneReturns() {
		// no French strings ship: the English strings and help are used
		toMenu("Force-Locale: fr-CA");
		open(3);
		waitOn("help");
		Object help = top();
		int pages = phone.getInt(help, "pages");
		assertTrue(pages > 1);
		phone.key(UP);
		assertEquals(0, phone.getInt(help, "bookmark"));
		// One DOWN more than needed: bookmark stops at pages - 1, then LEFT steps back one.
		for (int i = 0; i < pages; i++) {
			phone.key(DOWN);
		}
		assertEquals(pages - 1, phone.getInt(help, "bookmark"));
		phone.key(LEFT);
		assertEquals(pages - 2, phone.getInt(help, "bookmark"));
		phone.key(RIGHT_SOFT);
		waitOn("mainmenu");
	}

	@Test
	public void optionsAreSavedAndReadBackAfterRestart() {
		toMenu("Demo: false");
		open(4);
		waitOn("options");
		phone.key(DOWN);
		phone.key(LEFT); // LEVEL stays at 1, the least
		phone.key(RIGHT);
		// Two RIGHTs take the level from 1 to 3, which must outlast the 9 set before restart.
		phone.key(RIGHT);
		phone.key(DOWN);
		phone.key(FIRE); // GHOST off
		phone.key(DOWN);
		phone.key(FIRE); // SOUND off
		// Three UPs go from SOUND back to DONE.
		for (int i = 0; i < 3; i++) {
			phone.key(UP);
		}
		phone.key(FIRE); // DONE
		waitOn("mainmenu");
		phone.set("tetris", "start_level", 9);
		phone = phone.restart();
		menu();
		assertEquals(3, phone.getInt("tetris", "start_level"));
		assertFalse(phone.getBool("tetris", "ghost"));
		assertTrue(phone.getBool("blSound", "mute"));
	}

	@Test
	public void trialOptionsEraseUnavailableWebsiteAndBuy() {
		toMenu();
		open(4);
		waitOn("options");
		// DONE, BUY, LEVEL, GHOST, SOUND, ERASE RECORDS, VISIT WEBSITE
		for (int i = 0; i < 5; i++) {
			phone.key(DOWN);
		}
		phone.key(FIRE);
		waitOn("unavail");
		phone.key(RIGHT_SOFT);
		waitOn("options");
		phone.key(DOWN);
		phone.key(FIRE); // the JAD's address starts with D: the website screen
		waitOn("website");
		phone.key(FIRE);
		waitOn("options");
		// Five UPs go from VISIT WEBSITE back to BUY.
		for (int i = 0; i < 5; i++) {
			phone.key(UP);
		}
		phone.key(FIRE); // BUY asks the phone to open Buy-URI and ends the game
		Phone.waitFor("the game to end", () -> Phone.current() != phone.midlet(), 5000);
	}

	@Test
	public void aboutPaintsNameAndVersionAndAnyKeyReturns() {
		toMenu();
		open(5);
		waitOn("about");
		Object image = phone.call("javax.microedition.lcdui.Image", "createImage", 176, 220);
		// Paints onto a 176 by 220 image; any exception from paint fails the test.
		phone.call(top(), "paint", phone.call(image, "getGraphics"), true);
		phone.key(FIRE);
		waitOn("mainmenu");
	}

	@Test
	public void exitAsksAndCancelReturns() {
		toMenu("Demo: false");
		open(6);
		waitOn("exitconfirm");
		phone.key(FIRE); // NO
		waitOn("mainmenu");
		open(6);
		waitOn("exitconfirm");
		phone.key(RIGHT_SOFT);
		waitOn("mainmenu");
		open(6);
		waitOn("exitconfirm");
		// DOWN moves the choice from NO to YES.
		phone.key(DOWN);
		phone.key(FIRE); // YES
		Phone.waitFor("the game to end", () -> Phone.current() != phone.midlet(), 5000);
	}
}
