import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** C5: a demo hand played with the keys up to the demo limit, and a last hand played out behind it. */
public class PlayHandTest {
	private static final int SOFT_LEFT = -7, FIRE = -5, DOWN = -2, RIGHT = -4, UNDO = 49, WILD = 51;
	private Phone phone;

	@After
	public void stop() {
		phone.stop();
	}

	/** From the welcome screen: PLAY DEMO, any key, and the deal. */
	private void deal() {
		phone.key(SOFT_LEFT);
		reach(10, 5000);
		phone.key(FIRE);
		reach(12, 20000);
		Phone.waitFor("stack card turned", () -> !phone.getBool("GMain", "bProcessDrawCard"), 5000);
	}

	/** Waits for the game's own state, set up and ready for keys. */
	private void reach(int state, long ms) {
		Phone.waitFor("state " + state, () -> state() == state && !phone.getBool("GMain", "doInit"), ms);
	}

	private Phone welcome() {
		phone = Phone.start("Pogo");
		Phone.waitFor("welcome", () -> phone.getInt("GMain", "STATE") == 2, 20000);
		return phone;
	}

	private int state() {
		return phone.getInt("GMain", "state");
	}

	private Object card(String field) {
		return phone.get("GMain", field);
	}

	private Object peak(int i) {
		return ((Vector<?>) card("pyramidCards")).elementAt(i);
	}

	private boolean peaksCleared() {
		return peak(0) == null && peak(1) == null && peak(2) == null;
	}

	private int rank(Object c) {
		return phone.getInt(c, "number");
	}

	private int stackSize() {
		return ((Vector<?>) card("stackCards")).size();
	}

	private int numMoves() {
		return phone.getInt("GMain", "numMoves");
	}

	/** A key as the player presses it; waits until the game loop took it and the cards came to rest. */
	private void press(int code) {
		phone.key(code);
		Phone.waitFor("key taken", () -> phone.getInt("GMain", "inputPressed") == -1
				&& (phone.getInt("GMain", "STATE") != 51 || state() != 12 && state() != 42
						|| phone.getBool("GMain", "bCardMoveEnd") && phone.getBool("GMain", "canClick")
						&& !phone.getBool("GMain", "bProcessDrawCard") && !phone.getBool("GMain", "bProcessPlayCard")),
				5000);
	}

	private boolean plays(Object c) {
		int s = rank(card("currentStackCard")), d = Math.abs(s - rank(c));
		return s == 0 || d == 1 || d == 12;
	}

	/** Moves the cursor right over the uncovered cards until it rests on one that plays (or not). */
	private boolean select(boolean wanted) {
		for (int i = 0; i < 15; i++) {
			if (plays(card("currentPyramidCard")) == wanted) {
				return true;
			}
			press(RIGHT);
		}
		return false;
	}

	/** Plays a card when one of the uncovered cards plays, else draws; with the stack gone the test hands over a wild card. */
	private boolean move() {
		for (int i = 0; i < 28; i++) {
			Object c = peak(i);
			if (c != null && phone.getInt(c, "showType") == 1 && plays(c) && select(true)) {
				press(FIRE);
				return true;
			}
		}
		if (stackSize() > 0) {
			press(DOWN);
			return false;
		}
		phone.set("GMain", "bGetWildCard", true);
		press(WILD);
		return move();
	}

	private int goldPiles() {
		return phone.getInt("GMain", "goldPile1") + phone.getInt("GMain", "goldPile2") + phone.getInt("GMain", "goldPile3");
	}

	@Test
	public void demoHandPlaysDrawsUndoesAndEndsAfterTenMoves() {
		welcome();
		deal();
		Set<Integer> deck = new HashSet<>();
		for (int i = 0; i < 28; i++) {
			assertEquals(i < 18 ? 0 : 1, phone.getInt(peak(i), "showType"));
			deck.add(rank(peak(i)) * 4 + phone.getInt(peak(i), "color"));
		}
		for (int i = 0; i < 3; i++) {
			assertEquals(i + 1, phone.getInt(peak(i), "pyramid"));
		}
		assertEquals(23, stackSize());
		for (Object c : (Vector<?>) card("stackCards")) {
			deck.add(rank(c) * 4 + phone.getInt(c, "color"));
		}
		deck.add(rank(card("currentStackCard")) * 4 + phone.getInt(card("currentStackCard"), "color"));
		assertEquals(52, deck.size());
		assertEquals(1, phone.getInt(card("currentStackCard"), "showType"));

		assertTrue(select(false));
		Object refused = card("currentPyramidCard");
		press(FIRE);
		assertSame(refused, peak(phone.getInt(refused, "index")));
		assertEquals(0, numMoves());

		while (!move()) {
			// draws until a card plays
		}
		Object played = card("currentStackCard");
		assertNull(peak(phone.getInt(played, "index")));
		assertEquals(1, numMoves());
		assertEquals(1, goldPiles());

		int left = stackSize();
		press(DOWN);
		assertEquals(left - 1, stackSize());
		assertNotSame(played, card("currentStackCard"));
		press(UNDO);
		press(UNDO);
		assertSame(played, card("currentStackCard"));
		assertEquals(left, stackSize());
		assertEquals(1, numMoves());
		assertEquals(1, goldPiles());

		phone.set("GMain", "bGetWildCard", true); // as a treasure chest hands it over
		press(WILD);
		assertEquals(0, rank(card("currentStackCard")));
		assertFalse(phone.getBool("GMain", "bGetWildCard"));
		assertTrue(move());
		assertEquals(2, numMoves());

		for (int i = 0; i < 80 && phone.getInt("GMain", "STATE") == 51; i++) {
			move();
		}
		assertEquals(101, phone.getInt("GMain", "STATE"));
		assertEquals(10, numMoves());
	}

	@Test
	public void lastHandPlayedOutScoresAndWinsTheGame() {
		welcome();
		deal();
		phone.set("GMain", "gameStep", 5); // the game's last hand,
		phone.set("GMain", "numMoves", -1000); // played behind the demo limit
		int streak = 0, longest = 0;
		for (int i = 0; i < 120 && !peaksCleared(); i++) {
			if (!move()) {
				streak = 0;
			} else if (!peaksCleared()) {
				longest = Math.max(longest, ++streak);
			}
		}
		assertTrue("hand score not yet shown", state() == 12 || state() == 42);
		phone.key(RIGHT); // while the last tokens count in, with no card left to select
		reach(30, 5000);
		int hand = phone.getInt("BackGround", "tokensHand");
		assertTrue(hand >= 3 * 6 && hand <= 3 * 16);
		assertEquals(stackSize(), phone.getInt("GMain", "drawsLeft"));
		int total = (stackSize() + hand) * phone.getInt("BackGround", "multiplier") / 10;
		assertEquals(total, phone.getInt("GMain", "tokensHandTotal"));
		assertEquals(total, phone.getInt("BackGround", "tokensGame"));
		assertEquals(longest, phone.getInt("GMain", "longestStreak"));
		assertEquals(1, phone.call("GMain", "getIntStore", phone.get("GMain", "gameWonNo")));

		press(FIRE);
		Phone.waitFor("golden treasure", () -> state() == 31 && phone.getBool("GMain", "bAnimEnd"), 10000);
		press(FIRE);
		reach(43, 5000);
		assertEquals(total, phone.call("GMain", "getIntStore", phone.get("GMain", "tokenInPhoneNo")));
		press(FIRE);
		reach(12, 20000);
		assertEquals(0, phone.getInt("GMain", "gameStep"));
		assertEquals(0, phone.getInt("BackGround", "tokensGame"));
	}
}
