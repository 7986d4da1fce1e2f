import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The card game's online jobs (C3, C4, C7, C9, C12) against the server stand-in on a free port. */
public class OnlineTest {
	static final int LEFT = -7, RIGHT = -6, FIRE = -5, UP = -1, DOWN = -2, KEY_RIGHT = -4;
	private GameServer server;
	private Phone phone;

	@Before
	public void start() throws Exception {
		server = new GameServer(0);
		server.start();
		phone = Phone.start("Pogo", "POGO-URL: http://localhost:" + server.getPort() + "/game?sid=");
		waitState(2);
	}

	@After
	public void stop() {
		phone.stop();
		server.stop();
	}

	private void waitState(int state) {
		Phone.waitFor("state " + state, () -> phone.getInt("GMain", "STATE") == state, 15000);
	}

	private String store(int record) {
		return (String) phone.call("GMain", "getStore", (byte) record);
	}

	private String shown() {
		return ((String[]) phone.get("GMain", "frameString"))[0];
	}

	/** Fires the selected row and types the text into the box it opens. */
	private void type(String text) {
		phone.key(FIRE);
		phone.text(text);
	}

	/** From the welcome screen, LOG IN, then the name and password typed in and sent. */
	private void signIn(String name, String password) {
		phone.key(RIGHT);
		waitState(3);
		type(name);
		type(password);
		phone.key(FIRE);
	}

	/** A stored account, signed in, as the player who signed in on an earlier run. */
	private void storedAccount(String name, String password, int tokens) {
		server.addAccount(name, password);
		phone.call("GMain", "saveID", (byte) 1, name);
		phone.call("GMain", "saveID", (byte) 2, password);
		phone.call("GMain", "saveID", (byte) 20, "" + tokens);
		phone.set("GMain", "signedIn", true);
	}

	@Test
	public void signIn() {
		server.addAccount("ann", "secret");
		phone.key(RIGHT);
		waitState(3);
		type("");
		assertEquals("an empty name is refused", 0, phone.getInt("GMain", "frameIndex"));
		type("ann");
		type("wrong");
		phone.key(FIRE);
		waitState(97);
		assertEquals("The password the user specified is incorrect", shown());
		assertEquals("", store(1));
		phone.key(LEFT);
		waitState(3);
		type("ann");
		type("secret");
		phone.key(FIRE);
		waitState(4);
		assertEquals("ann", store(1));
		assertEquals("secret", store(2));
		phone.key(LEFT);
		waitState(2);
		signIn("ann", "wrong");
		waitState(97);
		assertEquals("The password the user specified is incorrect", shown());
		assertEquals("secret", store(2));
	}

	@Test
	public void newAccountWithTakenName() {
		server.addAccount("bob", "x");
		int year = Calendar.getInstance().get(Calendar.YEAR);
		phone.key(RIGHT);
		waitState(3);
		for (int i = 0; i < 3; i++) {
			phone.key(DOWN);
		}
		phone.key(FIRE);
		waitState(5);
		phone.key(RIGHT);
		waitState(6);
		type("3");
		type("14");
		type("" + (year - 13));
		phone.key(RIGHT);
		assertTrue("13 years or younger is refused", phone.getBool("GMain", "forbidAge"));
		phone.key(UP);
		phone.key(UP);
		phone.key(KEY_RIGHT);
		phone.key(KEY_RIGHT);
		type("" + (year - 30));
		phone.key(FIRE); // the gender row: Female
		phone.key(RIGHT);
		waitState(7);
		type("bob");
		type("example.com");
		phone.key(RIGHT);
		waitState(8);
		type("bob");
		type("pw");
		phone.key(RIGHT);
		waitState(9);
		assertEquals("the gender sent", 0, phone.getInt("GMain", "loginGender"));
		assertEquals("bob2", ((String[]) phone.get("GMain", "nameUnused"))[1]);
		phone.key(DOWN);
		phone.key(FIRE);
		waitState(8);
		phone.key(RIGHT);
		waitState(4);
		assertEquals("bob2", store(1));
	}

	@Test
	public void statsAndRankings() {
		storedAccount("cy", "pw", 40);
		// behind the trial check: the state the main menu's STATS would open in the full version
		phone.set("GMain", "STATE", 52);
		phone.call("GMain", "setStateString", 52);
		phone.key(FIRE);
		waitState(52);
		assertEquals("Tokens in Account: 40", ((String[]) phone.get("GMain", "frameString"))[5]);
		phone.key(-4);
		waitState(53);
		assertEquals("cy", store(4));
		assertEquals("40", store(8));
		phone.key(-4);
		waitState(54);
		assertEquals("cy", store(12));
		phone.key(LEFT);
		waitState(50);
		assertEquals("Welcome, cy! Today's leader: cy with 40 tokens.", shown());
	}

	@Test
	public void statsUpdateTakesPartOfTheTokensOverRepliesInPiecesOrUnsized() {
		storedAccount("eve", "pw", 40);
		server.maxDeposit = 30;
		server.inPieces = true;
		phone.set("GMain", "STATE", 52);
		phone.call("GMain", "setStateString", 52);
		phone.key(FIRE);
		waitState(52);
		assertEquals("Tokens in Account: 30", ((String[]) phone.get("GMain", "frameString"))[5]);
		assertEquals("the tokens the server did not take stay on the phone", "10", store(20));
		// the message is in the reply's second piece
		assertEquals("Welcome, eve! Today's leader: eve with 40 tokens.", phone.get("Connect", "message"));
		server.inPieces = false;
		server.chunked = true;
		phone.key(FIRE);
		Phone.waitFor("the rest taken", () -> "Tokens in Account: 40".equals(((String[]) phone.get("GMain", "frameString"))[5]), 15000);
		assertEquals("0", store(20));
	}

	@Test
	public void jackpotSpinAndFallback() {
		storedAccount("di", "pw", 0);
		server.ratingEnd = "#";
		// behind the trial check: a hand won past the move limit ends in the spin
		phone.call("GMain", "startSpin");
		Phone.waitFor("the spinner", () -> phone.getBool("GMain", "bGotSpinnerFromServer")
				&& phone.getInt("GMain", "state") == 40 && phone.getInt("GMain", "STATE") == 51, 15000);
		assertTrue(phone.getInt("GMain", "nJackpot") > 0 || phone.getBool("GMain", "bWinPrize"));
		// the rating stats, whose last line ends in a separator: two pages, the last one whole
		assertEquals(1, phone.getInt("Connect", "messagePage"));
		assertEquals("Spins: 1", ((String[][]) phone.get("Connect", "updateRatingStatsMessage"))[1][2]);
		server.stop();
		Phone.pause(300); // the run loop leaves the connection it finished
		phone.set("GMain", "bGotSpinnerFromServer", false);
		phone.call("GMain", "startSpin");
		Phone.waitFor("fallback", () -> phone.getBool("GMain", "badJackpot"), 15000);
		assertEquals("Could not connect to server. You will receive 21 jackpot tokens.", shown());
		assertFalse(phone.getBool("GMain", "bGotSpinnerFromServer"));
	}

	@Test
	public void connectingThenErrorWhenRefused() {
		server.stop();
		signIn("ann", "pw");
		waitState(98);
		waitState(97);
		assertEquals("Could not connect to server. Please try again later.", shown());
	}

	@Test
	public void redirectToAnAddressThatFailsIsAnError() throws Exception {
		try (ServerSocket closed = new ServerSocket(0)) {
			server.redirect = "http://localhost:" + closed.getLocalPort() + "/game?sid=";
		}
		signIn("ann", "pw");
		waitState(97);
		assertEquals("Could not connect to server. Please try again later.", shown());
	}
}
