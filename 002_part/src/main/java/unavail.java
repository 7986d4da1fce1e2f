/*
 * Shows a notice that this feature needs the full version, drawn over a background that generateBG
 * builds into bluelava.bg, and lets the user either go back with pop or open the Buy-URI address
 * in a browser.
 */
import javax.microedition.lcdui.Graphics;

public class unavail extends blDest {

    public void create(Object this_is_null) {
        owns_bg = true;
    }

    public void generateBG(Graphics g, int w, int h) {
        teBG.draw(bluelava.bg, -1);
    }


    public void paint(Graphics g, boolean paintAll) {
        g.drawImage(bluelava.bg, 0, 0, Graphics.TOP | Graphics.LEFT);
        int cx = bluelava.getWidth() >> 1;
        teBG.alpha3.draw(g, "THIS FEATURE IS ONLY", cx, 30, 1);
        teBG.alpha3.draw(g, "AVAILABLE ON THE", cx, 45, 1);
        teBG.alpha3.draw(g, "FULL VERSION.", cx, 60, 1);
        teBG.alpha3.draw(g, "PRESS \"BUY\" TO", cx, 75, 1);
        teBG.alpha3.draw(g, "PURCHASE IT. ACCESS", cx, 90, 1);
        teBG.alpha3.draw(g, "REQUIRES WIRELESS", cx, 105, 1);
        teBG.alpha3.draw(g, "WEB SERVICE.", cx, 120, 1);    
        teBG.alpha5.draw(g, "BUY", 0, bluelava.getHeight() - 10, 0);
        teBG.alpha5.draw(g, "BACK", bluelava.getWidth() - 2, bluelava.getHeight() - 10, 2);
    }

    public boolean keyPressed(int code) {
	// Only key code 23 returns to the previous screen; every other key, not just one near the BUY
	// label, reads the Buy-URI application property and launches the browser with it.
	if (code == 23) {
	    bluelava.pop();
	} else {
	    String url = bluelava.midlet.getAppProperty("Buy-URI");
	    bluelava.launchBrowser(url);
	}
        return true;
    }
}
