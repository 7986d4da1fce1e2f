/*
 * Game-mode picker built on blMenu, offering three modes preselected from tetris.gametype.
 * Confirming stores the chosen index in tetris.gametype, saves preferences and pops, while demo
 * builds send any mode but the first to the unavail screen.
 */
import javax.microedition.lcdui.Graphics;

public class gameselect extends blDest
{
	blMenu menu;

	public void create(Object obj)
	{
		owns_bg = false;
		menu = new blMenu("basic", "PICK GAME");
		blMenuItem mi = new blMenuItem(0, "MARATHON");
		mi.addHint("HOW LONG CAN");
		mi.addHint("YOU SURVIVE");
		menu.addItem(mi);
		mi = new blMenuItem(1, "ULTRA");
		mi.addHint("HIGHEST SCORE IN");
		mi.addHint("THREE MINUTES");
		menu.addItem(mi);
		mi = new blMenuItem(2, "40 LINES");
		mi.addHint("RACE TO CLEAR");
		mi.addHint("FORTY LINES");
		menu.addItem(mi);
		menu.build();
		menu.select(tetris.gametype);
	}

	public void destroy()
	{
		menu = null;
	}

	public void paint(Graphics g, boolean force)
	{
		menu.draw(g);
	}

	public boolean keyPressed(int key)
	{
		if(menu.keyPressed(key))
		{
			bluelava.update();
			return true;
		}
		if(key == 5 || key == 22)
		{
			if(bluelava.isDemo && (byte)menu.getSelected() > 0)
			{
				bluelava.push("unavail", null);
			}
			else
			{
				tetris.gametype = (byte)menu.getSelected();
				bluelava.savePrefs();
				// Marking this screen as an owner makes pop regenerate bg from the nearest owner
				// left on the stack.
				owns_bg = true;
				bluelava.pop();
			}
		}
		return true;
	}
}
