/*
 * Demo end screen that owns the background and shows a purchase notice with BUY and EXIT soft-key
 * labels.
 */
import javax.microedition.lcdui.Graphics;

public class demoover extends blDest
{
	public void create(Object obj)
	{
		owns_bg = true;
	}

	public void generateBG(Graphics g, int width, int height)
	{
		teBG.draw(bluelava.bg, -1);
	}

	public void paint(Graphics g, boolean force)
	{
		g.drawImage(bluelava.bg, 0, 0, Graphics.TOP | Graphics.LEFT);
		int hw = bluelava.getWidth() >> 1;
		teBG.alpha3.draw(g, "PRESS \"BUY\" TO", hw, 50, 1);
		teBG.alpha3.draw(g, "PURCHASE THE FULL", hw, 65, 1);
		teBG.alpha3.draw(g, "VERSION. ACCESS", hw, 80, 1);
		teBG.alpha3.draw(g, "REQUIRES WIRELESS", hw, 95, 1);
		teBG.alpha3.draw(g, "WEB SERVICE.", hw, 110, 1);

		teBG.alpha5.draw(g, "BUY", 0, bluelava.getHeight() - 10,
			0);
		teBG.alpha5.draw(g, "EXIT", bluelava.getWidth() - 2, bluelava.getHeight() - 10,
			2);
	}

	public boolean keyPressed(int key)
	{
		// Key 23, which decodeKey gives for the right soft key under EXIT, quits; every other key
		// opens the Buy-URI property in the browser, and the app exits after a successful request.
		if(key == 23)
		{
			bluelava.exit();
		}
		else
		{
			String buyUrl = bluelava.midlet.getAppProperty("Buy-URI");
			bluelava.launchBrowser(buyUrl);
		}
		return true;
	}
}
