/*
 * Static drawing helpers: a backdrop of a vertical gradient plus random squares, and three record
 * layouts. Each layout first repaints bluelava.bg with that backdrop, then draws one band of
 * game.png and text with the alpha5 and alpha8 fonts. The font fields are only read here, so they
 * must be assigned before any layout is drawn.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class teBG
{
	static Random rand;

	public static void draw(Image img, int variant)	// draws the backdrop onto an image
	{
		draw(img.getGraphics(), img.getWidth(), img.getHeight(), variant);
	}
	
	// draws a vertical gradient overlaid with randomly placed coloured squares
	public static void draw(Graphics g, int w, int h, int variant)
	{
		final int GRADIENT_VARIANTS = 12;
		final int GRADIENT_OFFSET = 5;

		// A new Random is made on each call, because rand is set back to null at the end.
		if (rand == null) rand = new Random();

		// Variants -1, 0 and 1 all become 0, and larger values wrap modulo 5, e.g. 3 becomes 2 and
		// 6 becomes 0.
		variant--;
		if (variant < 0) variant = 0;
		variant %= GRADIENT_OFFSET;

		int ri, bi;
		int r, b;
		int dr, db;
		int i;

		//dr is supposed to be top, r is bottom
		r = variant * (255 / GRADIENT_OFFSET);
		// The bottom colour moves from blue to red: variant 0 gives r=0, b=255, and variant 4
		// gives r=204, b=51.
		b = 255 - variant * (255 / GRADIENT_OFFSET);

		// The top colour is dark: red is variant*8 and blue is 40 minus that.
		i = variant * (40 / GRADIENT_OFFSET);
		dr = i;
		db = 40 - i;

		// Per-row steps are in 16.16 fixed point; e.g. h=160 going from blue 40 to 255 gives bi =
		// (215<<16)/160 = 88064, about 1.34 per row.
		ri = ((r - dr) << 16) / h;
		bi = ((b - db) << 16) / h;
		dr <<= 16;
		db <<= 16;

		for (i = 0; i < h; i++) {
			g.setColor(dr >> 16, 0, db >> 16);
			g.drawLine(0, i, w, i);
			dr += ri;
			db += bi;
		}

		// Squares start at four fifths of the bottom colour, e.g. blue 255 becomes 204.
		dr = r - r / GRADIENT_OFFSET;
		int dg = 0;
		db = b - b / GRADIENT_OFFSET;

		// Red and blue shift over 12 steps while green climbs by 5 per row; all three are clamped
		// to 0..255 in the loop.
		ri = ((r - dr) << 16) / GRADIENT_VARIANTS;
		int gi = 5 << 16;
		bi = ((b - db) << 16) / GRADIENT_VARIANTS;
		dr <<= 16;
		db <<= 16;

		int y = 1;
		int x;
		// There are 13 rows of squares, each squaresize apart, with a 2-pixel gap between squares.
		int squaresize = h / 11;

		int w2;
		w2 = squaresize - 2;

		for (int n = 0; n <= GRADIENT_VARIANTS; n++) {
			g.setColor(dr >> 16, dg >> 16, db >> 16);
			
			dr += ri;
			if (dr > (255 << 16)) dr = (255 << 16);
				else if (dr < 0) dr = 0;
			dg += gi;
			if (dg > (255 << 16)) dg = (255 << 16);
				else if (dg < 0) dg = 0;
			db += bi;
			if (db > (255 << 16)) db = (255 << 16);
				else if (db < 0) db = 0;
			
			x = 1;
			
			for (i = 0; i <= w / squaresize; i++) {
				// Each cell is filled only when nextInt() is positive.
				if ((rand.nextInt() > 0)) g.fillRect(x, y, w2, w2);
				x += squaresize;
				}
			y += squaresize;
		}

		rand = null;
	}

	public static blFont alpha5;
	public static blFont alpha8;
	public static blFont alpha3;

	static void drawRecordsClassic(String title, int score, int level, int lines, int eff, int power)
	{
		draw(bluelava.bg, 1);
		Graphics g = bluelava.bg.getGraphics();
		
		int w = bluelava.getWidth();
		int h = bluelava.getHeight();
		// Centres a block about 62 pixels tall, pushed down by 6.
		int y = (h - 62) / 2 + 6;
		int c = w / 2;
		int q = c / 2;

		try {
			Image game = Image.createImage("/game.png");
			int x = c - (game.getWidth() / 2) + 1;
			// The clip shows the band for game type 0; the countdown and 40-line layouts draw the
			// image 7 and 14 pixels higher to show their own bands.
			g.setClip(x, 4, game.getWidth(), 7);
			g.drawImage(game, x, 4, Graphics.TOP|Graphics.LEFT);
		} catch (IOException ioe) {
			
		}

		alpha8.draw(g, title, c, 11, 1);

		alpha5.draw(g, "SCORE", c, y, 1);
		y += 8;
		alpha8.draw(g, Integer.toString(score), c, y, 1);
		y += 14;

		alpha5.draw(g, "LEVEL", q, y, 1);
		alpha5.draw(g, "LINES", c + q, y, 1);
		y += 8;
		alpha8.draw(g, Integer.toString(level), q, y, 1);
		alpha8.draw(g, Integer.toString(lines), c + q, y, 1);
		y += 14;
		
		alpha5.draw(g, "EFFICIENCY", q, y, 1);
		alpha5.draw(g, "POWER", c + q, y, 1);
		y += 8;
		// Efficiency is shown with a percent sign.
		alpha8.draw(g, new StringBuffer().append(Integer.toString(eff)).append("%").toString(), q, y, 1);
		alpha8.draw(g, Integer.toString(power), c + q, y, 1);
	}
	
	static void drawRecordsCountdown(String title, int score, int level, int lines)
	{
		draw(bluelava.bg, 1);
		Graphics g = bluelava.bg.getGraphics();
		
		int w = bluelava.getWidth();
		int h = bluelava.getHeight();
		int y = (h - 40) / 2 + 6;
		int c = w / 2;
		int q = c / 2;

		try {
			Image game = Image.createImage("/game.png");
			int x = c - (game.getWidth() / 2) + 1;
			g.setClip(x, 4, game.getWidth(), 7);
			g.drawImage(game, x, -3, Graphics.TOP|Graphics.LEFT);
		} catch (IOException ioe) {
			
		}

		alpha8.draw(g, title, c, 11, 1);

		alpha5.draw(g, "SCORE", c, y, 1);
		y += 8;
		alpha8.draw(g, Integer.toString(score), c, y, 1);
		y += 14;

		alpha5.draw(g, "LEVEL", q, y, 1);
		alpha5.draw(g, "LINES", c + q, y, 1);
		y += 8;
		alpha8.draw(g, Integer.toString(level), q, y, 1);
		alpha8.draw(g, Integer.toString(lines), c + q, y, 1);
		// The prompt is painted into the background itself, so on this layout it is visible before
		// the records countdown ends.
		alpha5.draw(g, "PRESS ANY KEY", c, h - 9, 1);
	}

	static void drawRecordsFast40(String title, int score, int time)
	{
		draw(bluelava.bg, 1);
		Graphics g = bluelava.bg.getGraphics();

		int w = bluelava.getWidth();
		int h = bluelava.getHeight();
		int y = (h - 40) / 2 + 6;
		int c = w / 2;

		try {
			Image game = Image.createImage("/game.png");
			int x = c - (game.getWidth() / 2) + 1;
			g.setClip(x, 4, game.getWidth(), 7);
			g.drawImage(game, x, -10, Graphics.TOP|Graphics.LEFT);
		} catch (IOException ioe) {

		}

		alpha8.draw(g, title, c, 11, 1);

		alpha5.draw(g, "TIME", c, y, 1);
		y += 8;
		// time is in tenths, so 1234 is shown as "123.4".
		String s = new StringBuffer().append(Integer.toString(time / 10)).append(".")
										.append(Integer.toString(time % 10)).toString();

		alpha8.draw(g, s, c, y, 1);
		y += 14;

		alpha5.draw(g, "SCORE", c, y, 1);
		y += 8;
		alpha8.draw(g, Integer.toString(score), c, y, 1);
		
		alpha5.draw(g, "PRESS ANY KEY", c, h - 9, 1);
	}
}
