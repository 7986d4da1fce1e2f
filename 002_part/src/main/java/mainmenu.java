/*
 * Shows the title screen with its seven-entry menu and sends the chosen entry to other screens by
 * name. generateBG paints the logo and one band of game.png into the background. It also sets
 * menu_x, menu_just and menu_bottom, which paint relies on to lay out the entries. keyPressed
 * moves menusel between 0 and 6 and asks for a repaint. Choosing the first entry raises loading,
 * so that paint shows the loading text, and then swaps to the game screen.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class mainmenu extends blDest
{
	int menu_bottom, menu_x, menusel, menu_just;
	boolean loading;
	
	public void create(Object startwith)
	{
		// Set alongside the generateBG override below, which paints the shared background image.
		owns_bg = true;
	}
	
	public void generateBG(Graphics g, int w, int h)
	{
		Image tlogo, game;
		try {
			tlogo = Image.createImage("/tlogo.png");
			game = Image.createImage("/game.png");
		} catch (IOException ioe) {
			return;
		}
		// game.png is cut into 7-pixel bands, one per game type; shifting the image up by goff
		// puts band gametype inside the 7-high clip, e.g. gametype 2 draws it 14 pixels higher.
		int goff = 7 * tetris.gametype;

		// Variant -1 is clamped to 0 inside teBG.draw.
		teBG.draw(bluelava.bg, -1);

		// Space left after a 10-pixel margin, the logo and 63 pixels for the menu, split three
		// ways; e.g. h=208 with an 80-high logo gives (208-10-80-63)/3 = 18.
		int gap = (h - 10 - tlogo.getHeight() - 63) / 3;
		// With room to spare the logo and menu are stacked and centred; otherwise the logo sits
		// top-left and the menu is anchored at w - 4.
		if (gap > 2) {

			menu_x = w / 2;
			menu_just = Graphics.HCENTER;
			int x = 1 + (w - tlogo.getWidth()) / 2;
			g.drawImage(tlogo, x + 4, gap + 7, Graphics.TOP|Graphics.LEFT);
			g.setClip(x + 4, gap + 40, game.getWidth(), 7);
			g.drawImage(game, x + 4, gap - goff + 40, Graphics.TOP|Graphics.LEFT);

			menu_bottom = h - gap;

		} else {

			menu_x = w - 4;
			menu_just = 2;
			g.drawImage(tlogo, 4, 11, Graphics.TOP|Graphics.LEFT);
			g.setClip(10, 4, game.getWidth(), 7);
			g.drawImage(game, 10, 4 - goff, Graphics.TOP|Graphics.LEFT);

			menu_bottom = h - 4;
		}
	}

	public void paint(Graphics g, boolean need_full_repaint)
	{
		g.drawImage(bluelava.bg, 0, 0, Graphics.LEFT|Graphics.TOP);

		if (!loading) {
			// The selected entry uses alpha8 and advances 14, the others alpha5 and 11, so after
			// six entries y is menu_bottom - 70 + 14 + 5*11 = menu_bottom - 1 for EXIT.
			int y = menu_bottom - 70;
	
			if (menusel == 0) {
				if (!bluelava.isDemo)
					teBG.alpha8.draw(g, "PLAY", menu_x, y, menu_just);
				else
					teBG.alpha8.draw(g, "DEMO", menu_x, y, menu_just);
				y += 14;
			} else {
				if (!bluelava.isDemo)
					teBG.alpha5.draw(g, "PLAY", menu_x, y, menu_just);
				else
					teBG.alpha5.draw(g, "DEMO", menu_x, y, menu_just);
				y += 11;
			}
	
			if (menusel == 1) {
				teBG.alpha8.draw(g, "GAME", menu_x, y, menu_just);
				y += 14;
			} else {
				teBG.alpha5.draw(g, "GAME", menu_x, y, menu_just);
				y += 11;
			}
	
			if (menusel == 2) {
				teBG.alpha8.draw(g, "RECORDS", menu_x, y, menu_just);
				y += 14;
			} else {
				teBG.alpha5.draw(g, "RECORDS", menu_x, y, menu_just);
				y += 11;
			}
			
			if (menusel == 3) {
				teBG.alpha8.draw(g, "HELP", menu_x, y, menu_just);
				y += 14;
			} else {
				teBG.alpha5.draw(g, "HELP", menu_x, y, menu_just);
				y += 11;
			}
	
			if (menusel == 4) {
				teBG.alpha8.draw(g, "OPTIONS", menu_x, y, menu_just);
				y += 14;
			} else {
				teBG.alpha5.draw(g, "OPTIONS", menu_x, y, menu_just);
				y += 11;
			}

			if (menusel == 5) {
				teBG.alpha8.draw(g, "ABOUT", menu_x, y, menu_just);
				y += 14;
			} else {
				teBG.alpha5.draw(g, "ABOUT", menu_x, y, menu_just);
				y += 11;
			}

			if (menusel == 6) {
				teBG.alpha8.draw(g, "EXIT", menu_x, y, menu_just);
			} else {
				teBG.alpha5.draw(g, "EXIT", menu_x, y, menu_just);
			}
		} else {
			// Drawn on screen and into bluelava.bg, then loading starts from inside paint, after
			// the text is already drawn.
			teBG.alpha5.draw(g, "LOADING...", bluelava.getWidth() / 2, bluelava.getHeight() - 16, 1);
			// also paint onto the background image
			teBG.alpha5.draw(bluelava.bg.getGraphics(), "LOADING...", bluelava.getWidth() / 2, bluelava.getHeight() - 16, 1);
			bluelava.startLoading();
		}
	}
	
	public boolean keyPressed(int code)
	{
		// Code 1 moves the selection up, code 2 moves it down, and 5 or 22 activates the selected
		// entry.
		switch (code) {
			case 1:

				// At either end the selection stays put and break skips the repaint.
				if (menusel > (0))
					menusel--;
				else
					break;

				bluelava.update();
				break;
			
			case 2:

				if (menusel < (6))
					menusel++;
				else
					break;

				bluelava.update();
				break;

			case 5:
			case 22:

				switch (menusel) {

					case 0:
						// loading is true while update runs so that paint takes its loading
						// branch; it is cleared only after swap returns.
						loading = true;
						bluelava.update();
						bluelava.swap("tetris", null);
						loading = false;
						break;
					case 1:
						bluelava.push("gameselect", null);
						break;
					case 2:
						// Demo builds send RECORDS to the unavail screen.
						if (bluelava.isDemo) {
							bluelava.push("unavail", null);
							break;
							}
						bluelava.push("records", null);
						break;
					case 3:
						bluelava.push("help", null);
						break;
					case 4:
						bluelava.push("options", null);
						break;
					case 5:
						bluelava.push("about", null);
						break;
					case 6:
						bluelava.push("exitconfirm", null);
						break;
				}
				break;
		}
		// Every key code is reported as handled.
		return true;
	}
}
