/*
 * Builds the options menu from the current level, ghost and sound settings and writes the edited
 * values back in deactivating. BUY, SOUND and VISIT WEBSITE appear only when the demo, sound or
 * browser checks allow. keyPressed lets the menu handle a key first. Only when the menu does not
 * consume it does keyPressed act on the selected number.
 */
import javax.microedition.lcdui.Graphics;

public class options extends blDest
{
	blMenu menu;

	public void create(Object o)
	{
		menu = new blMenu("basic", "OPTIONS");

		blMenuItem mi = new blMenuItem(0, "DONE");
		menu.addItem(mi);

		if (bluelava.isDemo) {
			mi = new blMenuItem(6, "BUY TETRIS");
			menu.addItem(mi);
		}

		mi = new blMenuItem(1, "LEVEL");
		// Level is limited to 1..15, which fits the byte cast in deactivating.
		mi.setType(1);
		mi.setValue(tetris.start_level);
		mi.setRange(1, 15);
		menu.addItem(mi);

		mi = new blMenuItem(2, "GHOST");
		// Here type 3 items hold 0 or 1.
		mi.setType(3);
		mi.setValue(tetris.ghost ? 1 : 0);
		menu.addItem(mi);

		// deactivating reads item 3 only under the same hasSound test, so it never reads a SOUND
		// item that was not added.
		if (blSound.hasSound()) {
			mi = new blMenuItem(3, "SOUND");
			mi.setType(3);
			mi.setValue(blSound.isMute() ? 0 : 1);
			menu.addItem(mi);
		}

		mi = new blMenuItem(4, "ERASE RECORDS");
		menu.addItem(mi);

		if (bluelava.canLaunchBrowser()) {
			mi = new blMenuItem(5, "VISIT WEBSITE");
			menu.addItem(mi);
		}

		menu.build();
	}

	public void deactivating()
	{
		tetris.start_level = (byte) menu.getItemValue(1);
		tetris.ghost = menu.getItemValue(2) == 1;
		
		if (blSound.hasSound()) {
			blSound.mute(menu.getItemValue(3) == 0);
		}
	}

	public void destroy()
	{
		menu = null;
	}

	public void paint(Graphics g, boolean need_full_repaint)
	{
		menu.draw(g);
	}

	public boolean keyPressed(int code)
	{
		if (menu.keyPressed(code)) {
			
			// getSelected is matched against the numbers passed to blMenuItem in create.
			if (menu.getSelected() == 3) {
				if ((code == 5 || code == 22 || code == 24)
					&& menu.getItemValue(3) == 1) {
					// play the select sound when sound gets switched on
					blSound.play(blSound.SND_CLEAR, 0);
				}
			}
			
			bluelava.update();
			return true;
		}

		if (code == 5 || code == 22) {
			switch (menu.getSelected()) {
				case 0:
					bluelava.pop();
					bluelava.savePrefs();
					break;
				case 4:
					if (!bluelava.isDemo) {
						bluelava.push("clearscores", null);
						}
					else {
						bluelava.push("unavail", null);
						}
					break;
				case 5:
					// A URL beginning with 'D' opens the in-app website screen instead of the
					// browser; a missing property makes indexOf throw, and the catch swallows it.
					String url = bluelava.inst.getAppProperty("BLW-VisitWebsiteURL");
					try {
						if (url.indexOf('D') == 0)
							bluelava.push("website", null);
						else
							bluelava.launchBrowser(url);

					} catch (Exception e) {
						// ignored
					}
					break;
				case 6:
					String buyUrl = bluelava.midlet.getAppProperty("Buy-URI");
					bluelava.launchBrowser(buyUrl);
					break;
			}
		}
		return true;
	}
}
