/*
 * Yes/no exit prompt built on blMenu. Confirming YES exits the app or, for the end-game type,
 * resets the stack to mainmenu; demo builds push demoover instead. Confirming NO, or pressing the
 * right soft key (23) under CANCEL, pops back.
 */
import javax.microedition.lcdui.Graphics;

public class exitconfirm extends blDest
{
	public static int EXIT_EXITGAME = 0, EXIT_ENDGAME = 1;
	blMenu menu;
	int exitType;

	public exitconfirm()
	{
		exitType = EXIT_EXITGAME;
	}

	/**
	 * Any value other than EXIT_EXITGAME becomes EXIT_ENDGAME.
	 */
	public exitconfirm(int exitType)
	{
		if(exitType == EXIT_EXITGAME)
		{
			this.exitType = EXIT_EXITGAME;
		}
		else
		{
			this.exitType = EXIT_ENDGAME;
		}
	}

	public void create(Object obj)
	{
		menu = new blMenu("basic", "EXIT?");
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
		g.setClip(0, 0, bluelava.getWidth(), bluelava.getHeight());
		teBG.alpha5.draw(g, "CANCEL", bluelava.getWidth() - 2, bluelava.getHeight() - 8, 2);
	}

	public boolean keyPressed(int key)
	{
		if(menu.keyPressed(key))
		{
			bluelava.update();
			return true;
		}
		// The left soft key (24) also confirms, but only on end-game prompts.
		if(key == 5 || key == 22 ||
			(key == 24 && exitType == EXIT_ENDGAME))
		{
			if(menu.getSelected() == 1)
			{
				if(bluelava.isDemo)
				{
					bluelava.push("demoover", null);
				}
				else
				{
					if(exitType == EXIT_ENDGAME)
					{
						bluelava.only("mainmenu", null);
					}
					else
					{
						bluelava.exit();
					}
				}
			}
			else
			{
				bluelava.pop();
			}
		}
		if(key == 23)
		{
			bluelava.pop();
		}
		return true;
	}
}
