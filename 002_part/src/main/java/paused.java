/*
 * Pause menu with RESUME, an optional SOUND toggle and END GAME. The sound choice is applied in
 * deactivating, and the menu is refreshed on resume. keyPressed lets the menu consume keys first
 * and then acts on the selected number.
 */
import javax.microedition.lcdui.Graphics;

public class paused extends blDest
{
	blMenu menu;

	public void create(Object o)
	{
		menu = new blMenu("basic", "PAUSED");

		blMenuItem mi = new blMenuItem(0, "RESUME");
		menu.addItem(mi);
		
		if (blSound.hasSound()) {
			mi = new blMenuItem(1, "SOUND");
			mi.setType(3);
			// Value 1 means sound on, the inverse of isMute.
			mi.setValue(blSound.isMute() ? 0 : 1);
			menu.addItem(mi);
		}

		mi = new blMenuItem(2, "END GAME");
		menu.addItem(mi);

		menu.build();

		bluelava.hand.all = true;
	}

	public void deactivating()
	{
		if (blSound.hasSound()) {
			blSound.mute(menu.getItemValue(1) == 0);
		}
	}

	public void destroy()
	{
		menu = null;
	}

	public void resume()
	{
		menu.refresh();
	}

	public void paint(Graphics g, boolean need_full_repaint)
	{
		menu.draw(g);
		// The SELECT hint is drawn at the bottom-left, 8 pixels above the bottom edge.
		teBG.alpha5.draw(g, "SELECT", 2, bluelava.getHeight() - 8, 0);
	}

	public boolean keyPressed(int code)
	{
		if (menu.keyPressed(code)) {
			
			if (menu.getSelected() == 1) {
				// The clear sound plays only when codes 5, 22 or 24 leave SOUND set to on.
				if ((code == 5 || code == 22 || code == 24)
					&& menu.getItemValue(1) == 1) {
					// play the select sound when sound gets switched on
					blSound.play(blSound.SND_CLEAR, 0);
				}
			}
			
			bluelava.update();
			return true;
		}

		// Unlike the options screen, code 24 also activates an item here.
		if (code == 5 || code == 22 || code == 24) {
			switch (menu.getSelected()) {
				case 0:
					// RESUME pops this screen and saves the preferences.
					bluelava.pop();
					bluelava.savePrefs();
					break;
				case 2:
					bluelava.push("endgameconfirm", null);
					break;
			}
		}
		return true;
	}

	public boolean heartbeat()
	{
		return true;
	}
}
