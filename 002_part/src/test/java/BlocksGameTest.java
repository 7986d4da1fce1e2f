/*
 * Runs the application through Phone, waits for the main menu, then drives it with key codes and
 * reads or sets the fields of screens, the sim and its stats by name to check each outcome. The
 * game tests pick a mode with pickMode, start it with FIRE, and use play to wait for a fresh
 * piece. stop() ends the phone after every test. The last test builds its own well, pieces and
 * stats with make and piece, and calls their methods directly to check the rules apart from the
 * running game.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;

import org.junit.After;
import org.junit.Test;

/** The falling-blocks game: T3 to T6 and the trial's end, each played from the menu with keys; then its rules. */
public class BlocksGameTest {
	/**
	 * Raw key codes sent to the phone; KEY0 and KEY1 are the character codes of the digits 0 and
	 * 1.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, KEY0 = 48, KEY1 = 49;
	private Phone p;

	@After
	public void stop() {
		// p stays null when a test never reached start, so only a started phone is stopped.
		if (p != null) p.stop();
	}

	private boolean active(String id) {
		return (Boolean) p.call("bluelava", "isActiveDest", id);
	}

	private Object dest(String id) {
		// Looks the screen object up by id in bluelava's dids map.
		return p.call(p.get("bluelava", "dids"), "get", id);
	}

	/**
	 * No key before the menu is up and settled: a menu key that changes screens while the timer is
	 * still swapping to the menu deadlocks the two (both swap, the timer waiting on a repaint).
	 */
	private void start(String... jad) {
		p = Phone.start("bluelava", jad);
		Phone.waitFor("main menu", () -> active("mainmenu"), 30000);
		Phone.pause(1000);
	}

	/** GAME on the main menu, the mode's entry, back on PLAY. */
	private void pickMode(int mode) {
		// One step down from PLAY selects GAME.
		p.key(DOWN);
		p.key(FIRE);
		Phone.waitFor("game select", () -> active("gameselect"), 5000);
		// The mode list starts on Marathon, so mode n is n steps down.
		for (int i = 0; i < mode; i++) p.key(DOWN);
		p.key(FIRE);
		Phone.waitFor("main menu", () -> active("mainmenu"), 5000);
		assertEquals(mode, p.getInt("tetris", "gametype"));
		p.key(UP);
	}

	/** The sim once a piece other than the last one falls. */
	private Object play(Object last) {
		Phone.waitFor("game", () -> active("tetris"), 10000);
		Object sim = p.get(dest("tetris"), "sim");
		// With last null, any spawned piece ends the wait; otherwise it must be a different object
		// from last.
		Phone.waitFor("a new piece", () -> p.get(sim, "thePiece") != null && p.get(sim, "thePiece") != last, 10000);
		return sim;
	}

	private Object piece(Object sim) {
		return p.get(sim, "thePiece");
	}

	private void toRecords(String title) {
		Phone.waitFor("records", () -> active("records"), 15000);
		// tit holds the title the records screen shows.
		assertEquals(title, p.get(dest("records"), "tit"));
	}

	@Test
	public void marathonPlaysToTheTopOutAndKeepsTheRecord() {
		// The "Demo: false" descriptor line turns off the trial; the trial test starts with no
		// lines and checks isDemo.
		start("Demo: false");
		p.key(FIRE);
		Object sim = play(null);
		Object pc = piece(sim);
		int x = p.getInt(pc, "x"), y = p.getInt(pc, "y");
		// The piece must have fallen once before the keys are pressed.
		Phone.waitFor("the piece falls", () -> p.getInt(pc, "y") > y, 2500);
		p.key(LEFT);
		assertEquals(x - 1, p.getInt(pc, "x"));
		// One step left and two right leave the piece one column right of where it spawned.
		p.key(RIGHT);
		p.key(RIGHT);
		assertEquals(x + 1, p.getInt(pc, "x"));
		// FIRE turns clockwise, so any shape but the square reaches facing 1.
		p.key(FIRE);
		// the square has one facing
		assertEquals(p.getInt(p.get(pc, "tetri"), "maxFace") > 0 ? 1 : 0, p.getInt(pc, "face"));
		p.key(KEY1);
		assertEquals(0, p.getInt(pc, "face"));
		Object stats = p.get(sim, "theStats");
		// Soft drop earns a point a line while DOWN is held, so a score of 3 means three lines
		// fell.
		p.press(DOWN);
		Phone.waitFor("soft drop points", () -> p.getInt(stats, "score") >= 3, 3000);
		p.release(DOWN);
		p.key(KEY0);
		assertSame(pc, p.get(sim, "holdPiece"));
		Object swapped = piece(sim);
		assertNotSame(pc, swapped);
		// A second hold before the next piece is refused, so the swapped-in piece stays in play.
		p.key(KEY0);
		assertSame(swapped, piece(sim));
		// Hard drops every 300 ms, at most 60, until the stack tops out and the game screen goes.
		for (int i = 0; i < 60 && active("tetris"); i++) {
			p.key(UP);
			Phone.pause(300);
		}
		toRecords("NEW RECORD!");
		int top = p.getInt("tetris", "topScore");
		assertEquals(top, p.getInt(dest("records"), "score"));
		// The relaunched application reads back the top score that pack saved with savePrefs.
		p = p.restart();
		Phone.waitFor("main menu", () -> active("mainmenu"), 30000);
		assertEquals(top, p.getInt("tetris", "topScore"));
	}

	@Test
	public void ultraEndsAfterThreeMinutes() {
		start("Demo: false");
		pickMode(1);
		p.key(FIRE);
		Object sim = play(null);
		// The first piece is hard-dropped so that the score is above zero.
		p.key(UP);
		sim = play(piece(sim));
		Phone.pause(1500);
		assertTrue(active("tetris"));
		// 180000 ms is 1800 tenths, the three minutes at which isModeOver ends Ultra.
		p.set(p.get(sim, "theStats"), "elapsed", 180000);
		toRecords("NEW RECORD!");
		assertTrue(p.getInt("tetris", "topScoreCD") > 0);
	}

	@Test
	public void fortyLinesEndsAtFortyLinesWithTheTime() {
		start("Demo: false");
		pickMode(2);
		p.key(FIRE);
		Object sim = play(null);
		Object pc = piece(sim), shape = p.get(pc, "tetri"), well = p.get(sim, "theWell");
		// One more cleared line reaches the forty that end the mode.
		p.set(p.get(sim, "theStats"), "lines", 39);
		// the bottom line filled but for where the piece lands
		boolean[] gap = new boolean[10];
		int x = p.getInt(pc, "x"), face = p.getInt(pc, "face"), gy = p.getInt(pc, "ghostY");
		for (int m = 0; m < 4; m++) {
			if (gy + (Integer) p.call(shape, "getMinoY", m, face) == 29)
				gap[x + (Integer) p.call(shape, "getMinoX", m, face)] = true;
		}
		for (int c = 0; c < 10; c++) {
			// Type 1 with mask 0 fills every other column of the bottom line.
			if (!gap[c]) p.call(p.call(well, "getLine", 29), "setBlock", c, 1, 0);
		}
		p.key(UP);
		toRecords("NEW RECORD!");
		int time = p.getInt("tetris", "topTime40");
		assertEquals(time, p.getInt(dest("records"), "time"));
		// topTime40 starts at 9999, so any finished run beats it.
		assertTrue(time > 0 && time < 9999);
		assertEquals(40, p.getInt(p.get(sim, "theStats"), "lines"));
	}

	@Test
	public void pauseResumesTheSameGameTogglesSoundAndEndsTheGame() {
		start("Demo: false");
		p.key(FIRE);
		Object sim = play(null);
		// Either soft key pauses.
		p.key(LEFT_SOFT);
		Phone.waitFor("paused", () -> active("paused"), 3000);
		int y = p.getInt(piece(sim), "y");
		Phone.pause(1500);
		// The piece does not fall while the paused menu is up.
		assertEquals(y, p.getInt(piece(sim), "y"));
		p.key(FIRE);
		Phone.waitFor("game again", () -> active("tetris"), 3000);
		// Resuming keeps the same sim, so the game goes on rather than starting anew.
		assertSame(sim, p.get(dest("tetris"), "sim"));
		Phone.waitFor("the piece falls again", () -> p.getInt(piece(sim), "y") > y, 3000);

		// Hiding the application while a game is loaded pushes the paused menu through
		// tetris.pause.
		p.hide();
		Phone.waitFor("paused when hidden", () -> active("paused"), 3000);
		p.show();
		assertTrue(active("paused"));
		boolean mute = p.getBool("blSound", "mute");
		// The first DOWN and FIRE toggle the sound; the second DOWN and FIRE ask to end the game.
		p.key(DOWN);
		p.key(FIRE);
		p.key(DOWN);
		p.key(FIRE);
		Phone.waitFor("end game confirm", () -> active("endgameconfirm"), 3000);
		assertEquals(!mute, p.getBool("blSound", "mute"));
		// DOWN and FIRE confirm the end.
		p.key(DOWN);
		p.key(FIRE);
		Phone.waitFor("main menu", () -> active("mainmenu"), 3000);
		// The sim is a Thread; once destroyed, it finishes.
		Phone.waitFor("the game's thread ends", () -> !((Thread) sim).isAlive(), 3000);
	}

	@Test
	public void aPieceInUseIsLeftToItsUserAndFallsOnceFreed() {
		start("Demo: false");
		p.key(FIRE);
		Object sim = play(null);
		Object pc = piece(sim);
		int y = p.getInt(pc, "y");
		Phone.waitFor("the piece falls", () -> p.getInt(pc, "y") > y, 2500);
		// the piece in use, as by a move or by the game's thread: hold leaves it and the fall waits
		p.set(sim, "busy", true);
		p.key(KEY0);
		assertSame(pc, piece(sim));
		assertNull(p.get(sim, "holdPiece"));
		int y1 = p.getInt(pc, "y");
		Phone.pause(2500);
		assertEquals(y1, p.getInt(pc, "y"));
		p.set(sim, "busy", false);
		Phone.waitFor("the piece falls once freed", () -> p.getInt(pc, "y") > y1, 2500);
	}

	@Test
	public void trialEndsOnDemoOverAfterItsPieces() {
		// No descriptor lines leave the application in trial mode.
		start();
		assertTrue(p.getBool("bluelava", "isDemo"));
		p.key(FIRE);
		Object sim = null, last = null;
		for (int i = 0; i < 14; i++) {
			sim = play(last);
			last = piece(sim);
			// Pieces go four columns left, stay in the middle or go four columns right in turn,
			// spreading the drops across the well.
			for (int k = 0; k < 4 && i % 3 != 1; k++) p.key(i % 3 == 0 ? LEFT : RIGHT);
			p.key(UP);
		}
		Phone.waitFor("demo over", () -> active("demoover"), 5000);
		// The trial ends exactly as the fourteenth piece is counted.
		assertEquals(14, p.getInt(p.get(sim, "theStats"), "pieces"));
	}

	private Object make(String cls) throws Exception {
		Constructor<?> c = p.cls(cls).getDeclaredConstructor();
		// The game classes are not public, so their constructors are opened first.
		c.setAccessible(true);
		return c.newInstance();
	}

	private Object piece(String shape, Object well, int x, int y, int face) throws Exception {
		Constructor<?> c = p.cls("tePiece").getDeclaredConstructor(p.cls("teTetri"), p.cls("teWell"));
		c.setAccessible(true);
		Object pc = c.newInstance(make(shape), well);
		// The constructor puts the piece at the spawn position, so x, y and face are set after it.
		p.set(pc, "x", x);
		p.set(pc, "y", y);
		p.set(pc, "face", face);
		return pc;
	}

	@Test
	public void rulesKicksClearsScoringAndRecords() throws Exception {
		start("Demo: false");
		Object well = make("teWell"), stats = make("teStats");

		// kicks: a T turned at the left wall moves right; a long piece at the right wall moves left and down
		Object t = piece("teTetriT", well, 0, 20, 1);
		assertTrue((Boolean) p.call(t, "rotateCW"));
		assertEquals(1, p.getInt(t, "x"));
		assertEquals(2, p.getInt(t, "face"));
		Object i = piece("teTetriI", well, 9, 20, 1);
		assertTrue((Boolean) p.call(i, "rotateCW"));
		assertEquals(8, p.getInt(i, "x"));
		assertEquals(21, p.getInt(i, "y"));
		// The square's maxFace is 0, so rotate gets its own facing and refuses.
		assertFalse((Boolean) p.call(piece("teTetriO", well, 4, 20, 0), "rotateCW"));

		// clears: two lines full but for the last column, a long piece dropped into it
		for (int l = 28; l < 30; l++)
			for (int c = 0; c < 9; c++) p.call(p.call(well, "getLine", l), "setBlock", c, 2, 0);
		i = piece("teTetriI", well, 9, 12, 1);
		p.call(i, "hardDrop", stats);
		assertEquals(2 * 15, p.getInt(stats, "score"));
		// false because the blocks landed on shown lines, so this is not a lock-out.
		assertFalse((Boolean) p.call(i, "lock"));
		assertEquals(2, p.call(well, "needsCleaning"));
		p.call(well, "eliminate");
		assertEquals(0, p.call(well, "needsCleaning"));
		Object bottom = p.call(well, "getLine", 29);
		// The rest of the long piece (type 1) drops to the bottom line in column 9, and the lines
		// above held nothing else.
		assertEquals(1, ((byte[]) p.get(bottom, "type"))[9]);
		assertEquals(0, ((byte[]) p.get(bottom, "type"))[0]);

		// scoring: lines times the level, four lines after four lines half as much again; a level every ten lines
		p.set("tetris", "start_level", 2);
		// initLevel copies start_level, so the level is 2.
		p.call(stats, "initLevel", (Object) null);
		p.set(stats, "score", 0);
		p.call(stats, "clearedLines", 4);
		p.call(stats, "clearedLines", 4);
		p.call(stats, "clearedLines", 1);
		// 800 × 2 = 1600 for four lines, then 1600 + 800 = 2400 for four after four, then 100 × 2
		// = 200 for one line.
		assertEquals(1600 + 2400 + 200, p.getInt(stats, "score"));
		p.call(stats, "checkLevelUp", (Object) null);
		p.call(stats, "processLevelUp", (Object) null);
		// Nine lines give 2 + 9/10 = 2, which is no higher than the level.
		assertEquals(2, p.getInt(stats, "level"));
		p.call(stats, "clearedLines", 1);
		p.call(stats, "checkLevelUp", (Object) null);
		// Ten lines give 2 + 1 = 3, but the new level only waits until processLevelUp.
		assertEquals(2, p.getInt(stats, "level"));
		p.call(stats, "processLevelUp", (Object) null);
		assertEquals(3, p.getInt(stats, "level"));

		// records: Marathon keeps a higher score with efficiency and power; 40 Lines only a faster time with forty lines
		p.set(stats, "pieces", 50);
		// 60000 ms is 600 tenths. With ten lines, efficiency is 10·1000/(50·4) = 50 and power is
		// 4400·600/600 = 4400.
		p.set(stats, "elapsed", 60000);
		Object pack = p.call(stats, "pack");
		assertTrue(p.getBool(pack, "record"));
		assertEquals(50, p.getInt("tetris", "topEfficiency"));
		assertEquals(4400, p.getInt("tetris", "topRating"));
		p.set("tetris", "topScore", 5000);
		// 4400 does not beat 5000.
		assertFalse(p.getBool(p.call(stats, "pack"), "record"));
		p.set("tetris", "gametype", 2);
		// 40 Lines with only ten lines sets no record.
		assertFalse(p.getBool(p.call(stats, "pack"), "record"));
		p.set(stats, "lines", 40);
		assertTrue(p.getBool(p.call(stats, "pack"), "record"));
		// Forty lines in 600 tenths beat 9999.
		assertEquals(600, p.getInt("tetris", "topTime40"));
	}
}
