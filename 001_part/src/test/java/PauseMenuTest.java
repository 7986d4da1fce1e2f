import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

/** C6: the pause menu opened in play, each entry and where it comes back to. */
public class PauseMenuTest {
	private static final int SOFT_LEFT = -7, SOFT_RIGHT = -6, FIRE = -5, UP = -1, DOWN = -2;
	private Phone phone;

	@After
	public void stop() {
		phone.stop();
	}

	/** Presses a key; waits until it is taken and shows the screen (STATE) and game state it leads to. */
	private void press(int code, int screen, int state) {
		phone.key(code);
		Phone.waitFor("screen " + screen + " state " + state, () -> phone.getInt("GMain", "STATE") == screen
				&& phone.getInt("GMain", "state") == state && !phone.getBool("GMain", "doInit")
				&& (screen != 51 || phone.getInt("GMain", "inputPressed") == -1), 5000);
	}

	@Test
	public void pauseMenuEntriesLeadWhereTheySay() {
		phone = Phone.start("Pogo");
		Phone.waitFor("welcome", () -> phone.getInt("GMain", "STATE") == 2, 20000);
		press(SOFT_LEFT, 51, 10); // PLAY DEMO
		press(FIRE, 51, 11);
		Phone.waitFor("deal", () -> phone.getInt("GMain", "state") == 12, 20000);

		press(SOFT_LEFT, 51, 41); // MENU
		press(FIRE, 51, 42); // Resume
		phone.hide(); // a call comes in
		Phone.waitFor("paused", () -> phone.getInt("GMain", "state") == 41 && !phone.getBool("GMain", "doInit"), 5000);
		phone.show();

		press(DOWN, 51, 41);
		press(FIRE, 100, 41); // New Game: the upgrade screen in the demo
		press(SOFT_LEFT, 51, 41);
		assertEquals("OK", phone.get("GMain", "leftKey"));
		press(DOWN, 51, 41);
		press(FIRE, 55, 41); // Options
		press(SOFT_LEFT, 51, 41);
		press(DOWN, 51, 41);
		press(FIRE, 31, 41); // Help: game play
		press(SOFT_LEFT, 51, 41);
		press(DOWN, 51, 41);
		assertEquals(4, phone.getInt("GMain", "nMenuSelected"));
		press(FIRE, 51, 13); // Main Menu asks first
		press(SOFT_RIGHT, 51, 41); // no: the menu opens again on Resume
		press(UP, 51, 41);
		press(FIRE, 51, 13);
		press(SOFT_LEFT, 50, 0); // yes
	}
}
