import javax.microedition.lcdui.Graphics;

public class ttclegal extends blDest {

    int beatsLeft;
    boolean keypressOK;

    /**
     * Keys are ignored until activation, so a press arriving before the screen is shown cannot
     * skip it.
     */
    public void create(Object this_is_null) {
	owns_bg = true;
	keypressOK = false;
    }

    public void generateBG(Graphics g, int w, int h) {
	g.setColor(0);
	g.fillRect(0, 0, w, h);
    }

    public void activated() {
	beatsLeft = 13;	    // heartbeats before moving on to the main menu
	bluelava.enableHeart();

	keypressOK = true;
    }

    public void deactivating() {
	bluelava.disableHeart();
    }

    public void paint(Graphics g, boolean paintAll) {
	g.drawImage(bluelava.bg, 0, 0, Graphics.TOP | Graphics.LEFT);
	int cx = bluelava.getWidth() >> 1;
	int cy = 10;

	// Lines within a block step down 7 pixels. A 14-pixel step leaves a blank line between blocks.
	teBG.alpha3.draw(g, "TETRIS $ & @ 1985-2005 ELORG,", cx, cy, 1); cy += 7;
	teBG.alpha3.draw(g, "A TETRIS HOLDING COMPANY", cx, cy, 1); cy += 14;
	teBG.alpha3.draw(g, "LICENSED TO", cx, cy, 1); cy += 7;
	teBG.alpha3.draw(g, "THE TETRIS COMPANY", cx, cy, 1); cy += 14;
	teBG.alpha3.draw(g, "TETRIS LOGO BY PAT QUILL;", cx, cy, 1); cy += 7;
	teBG.alpha3.draw(g, "@1997 THE TETRIS COMPANY", cx, cy, 1); cy += 14;
	teBG.alpha3.draw(g, "TETRIS AND THE TETRIS LOGO", cx, cy, 1); cy += 7;
	teBG.alpha3.draw(g, "ARE USED BY JAMDAT MOBILE INC.", cx, cy, 1); cy += 7;
	teBG.alpha3.draw(g, "UNDER LICENSE", cx, cy, 1); cy += 14;
	teBG.alpha3.draw(g, "TETRIS GAME DESIGN BY", cx, cy, 1); cy += 7;
	teBG.alpha3.draw(g, "IVAN NORTHWOOD", cx, cy, 1); cy += 14;
	teBG.alpha3.draw(g, "GAME TECHNOLOGY @ JAMDAT", cx, cy, 1); cy += 7;
	teBG.alpha3.draw(g, "MOBILE INC. 2005", cx, cy, 1);
    }


    public boolean keyPressed(int code) {
	// any key leaves the screen at the next heartbeat: swapping here, on the key's thread, would
	// wait for the lock that a heartbeat's swap holds while it waits for this thread to paint
	if (keypressOK)
	    beatsLeft = 0;

	return true;
    }

    public boolean heartbeat() {
	beatsLeft--;
	
	// The check uses <= rather than ==, so any beat arriving after the count reaches zero still
	// leaves.
	if (beatsLeft <= 0)
	    bluelava.swap("mainmenu", null);
	return true;
    }
}
