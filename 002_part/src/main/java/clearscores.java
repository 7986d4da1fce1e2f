/*
 * Erase-records prompt built on blMenu: menu keys move the selection, and confirming with key 5 or
 * 22 pops the screen, first resetting and saving preferences when YES is selected.
 */
import javax.microedition.lcdui.Graphics;

public class clearscores extends blDest
{
	blMenu menu;

	public void create(Object obj)
	{
		menu = new blMenu("basic", "ERASE RECORDS?");
		menu.addItem(new blMenuItem(0, "NO"));
		menu.addItem(new blMenuItem(1, "YES"));
		menu.build();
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
			if(menu.getSelected() == 1)
			{
				bluelava.game.resetPrefs();
				bluelava.savePrefs();
			}
			bluelava.pop();
		}
		return true;
	}
}
