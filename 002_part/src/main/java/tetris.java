import javax.microedition.lcdui.Graphics;

/**
 * The game screen. It holds the settings and records the other screens read and blGame keeps,
 * runs a teSim while it is on the stack and draws the well, the falling piece and its ghost, the
 * next queue, the hold box and the figures of the mode.
 *
 * Keys, as the help file tells them: left and right (or 4 and 6) move, held down they repeat;
 * select, 5, 3 and 9 turn clockwise, 1 and 7 the other way; down or 8 drops softly while held; up
 * or 2 drops hard; 0 holds; either soft key pauses.
 */
public class tetris extends blDest
{
	public static byte gametype = 0;
	public static boolean ghost = true;
	public static byte start_level = 1;
	public static int topScore, topLevel, topEfficiency, topRating, topLines;
	public static int topScoreCD, topLevelCD, topLinesCD;
	public static int topScore40, topTime40 = 9999;
	/** True from the start of a game until it ends; only then does hiding the application pause it. */
	public static boolean loaded;

	teSim sim;
	int sz, wx, wy, ww, wh, cx, nextY, nextStep, holdY, statsY, line;
	int repeatWait;

	public void create(Object obj)
	{
		owns_bg = true;
		int w = bluelava.getWidth();
		int h = bluelava.getHeight();
		sz = teRenderer.MINO_SIZE;
		ww = teWell.WIDTH * sz;
		wh = (teWell.HEIGHT - teWell.HIDDEN) * sz;
		wx = 4;
		wy = (h - wh) / 2;
		cx = (wx + ww + w) / 2;
		line = teBG.alpha5.getHeight() + 1;
		nextStep = sz * 5 / 2;
		nextY = wy + line + sz + 2;
		holdY = nextY + teNext.SHOWN * nextStep + line + 2;
		statsY = holdY + sz + 8;

		loaded = true;
		sim = new teSim();
		sim.start();
	}

	public void destroy()
	{
		if (sim != null) sim.destroy();
		sim = null;
		loaded = false;
	}

	public void activated()
	{
		bluelava.enableHeart();
		if (sim.isPaused()) sim.unpause();
	}

	public void deactivating()
	{
		bluelava.disableHeart();
		if (sim != null) sim.pause();
	}

	/** The application was hidden: the game waits under the paused menu. */
	public void pause()
	{
		if (loaded && sim != null && sim.pausable) bluelava.push("paused", null);
	}

	public void generateBG(Graphics g, int w, int h)
	{
		teBG.draw(bluelava.bg, gametype + 1);
		int px = wx + ww + 4;
		g.setColor(0x000000);
		g.fillRect(wx - 2, wy - 2, ww + 4, wh + 4);
		g.fillRect(px, wy - 2, w - px - 2, wh + 4);
		g.setColor(0xFFFFFF);
		g.drawRect(wx - 2, wy - 2, ww + 3, wh + 3);
		g.drawRect(px, wy - 2, w - px - 3, wh + 3);
		teBG.alpha5.draw(g, "NEXT", cx, wy, 1);
		teBG.alpha5.draw(g, "HOLD", cx, holdY - sz - line, 1);
	}

	public void paint(Graphics g, boolean need_full_repaint)
	{
		g.drawImage(bluelava.bg, 0, 0, Graphics.LEFT|Graphics.TOP);
		teSim s = sim;
		if (s != null) {
			boolean hide = s.isPaused();
			s.theWell.paint(g, wx, wy);
			tePiece p = s.thePiece;
			if (p != null && !hide) {
				g.setClip(wx, wy, ww, wh);
				int x = wx + p.x * sz;
				if (ghost)
					p.tetri.paintGhost(g, x, wy + (p.ghostY - teWell.HIDDEN) * sz, p.face);
				p.tetri.paint(g, p.tetri.minoType, x, wy + (p.y - teWell.HIDDEN) * sz, p.face);
				g.setClip(0, 0, bluelava.getWidth(), bluelava.getHeight());
			}
			s.nextQueue.paint(g, cx, nextY, nextStep);
			p = s.holdPiece;
			if (p != null && !hide)
				p.tetri.paint(g, p.tetri.minoType, cx - p.tetri.centerX(0), holdY - p.tetri.centerY(0), 0);

			teStats st = s.theStats;
			int y = statsY;
			y = figure(g, "SCORE", Integer.toString(st.score), y);
			y = figure(g, "LEVEL", Integer.toString(st.level), y);
			y = figure(g, "LINES", Integer.toString(st.lines), y);
			int t = st.time();
			if (gametype == 1) {
				// Ultra counts down from three minutes
				t = Math.max(0, 1800 - t) / 10;
				figure(g, "TIME", new StringBuffer().append(t / 60).append(t % 60 < 10 ? ":0" : ":")
						.append(t % 60).toString(), y);
			} else if (gametype == 2) {
				figure(g, "TIME", new StringBuffer().append(t / 10).append(".").append(t % 10).toString(), y);
			}
		}
		bluelava.paintLoading(g);
	}

	int figure(Graphics g, String label, String value, int y)
	{
		teBG.alpha5.draw(g, label, cx, y, 1);
		teBG.alpha5.draw(g, value, cx, y + line, 1);
		return y + 2 * line + 2;
	}

	public boolean keyPressed(int key)
	{
		if (sim == null) return true;
		switch (key) {
			case 3:
			case 14:
				sim.moveLeft();
				teSim.movingLeft = true;
				teSim.movingRight = false;
				repeatWait = 1;
				break;
			case 4:
			case 16:
				sim.moveRight();
				teSim.movingRight = true;
				teSim.movingLeft = false;
				repeatWait = 1;
				break;
			case 5:
			case 15:
			case 13:
			case 19:
				sim.rotateCW();
				break;
			case 11:
			case 17:
				sim.rotateCCW();
				break;
			case 2:
			case 18:
				sim.softDropOn();
				break;
			case 1:
			case 12:
				sim.hardDrop();
				break;
			case 10:
				sim.hold();
				break;
			case 23:
			case 24:
				if (sim.pausable) bluelava.push("paused", null);
				break;
		}
		return true;
	}

	public boolean keyReleased(int key)
	{
		if (sim == null) return true;
		switch (key) {
			case 3:
			case 14:
				teSim.movingLeft = false;
				break;
			case 4:
			case 16:
				teSim.movingRight = false;
				break;
			case 2:
			case 18:
				sim.softDropOff();
				break;
		}
		return true;
	}

	/** Every 200 ms: a held left or right moves again after the first beat, and clocks tick. */
	public boolean heartbeat()
	{
		teSim s = sim;
		if (s == null) return true;
		if (teSim.movingLeft || teSim.movingRight) {
			if (repeatWait > 0) repeatWait--;
			else if (teSim.movingLeft) s.moveLeft();
			else s.moveRight();
		}
		if (gametype != 0) bluelava.update();
		return true;
	}
}
