/*
 * Reads the BLW-VisitWebsiteURL property, upper-cases it, drops its first character and shows it
 * as lines of a basic menu; any key pops back.
 */
import javax.microedition.lcdui.Graphics;

public class website extends blDest {

    blMenu m;
    int CHAR_PER_LINE = 16;

    public void create(Object this_is_null) {
	String site = bluelava.inst.getAppProperty("BLW-VisitWebsiteURL");
	site = site.toUpperCase();
	site = site.substring(1);

	m = new blMenu("basic", "VISIT US AT");

	int count = 0;

	// split the address into menu lines of CHAR_PER_LINE characters
	while (site.length() > 0) {
	    // For example, a 20-character address gives item 0 with 16 characters and item 1 with the
	    // last 4.
	    if (site.length() >= CHAR_PER_LINE) {
		m.addItem(new blMenuItem(count, site.substring(0, CHAR_PER_LINE)));
		site = site.substring(CHAR_PER_LINE);
	    } else {
		m.addItem(new blMenuItem(count, site));
		site = "";
	    }
	    count++;
	}

	m.build();
    }

    public void destroy() {
	m = null;
    }

    public void paint(Graphics g, boolean b) {
	m.draw(g);
    }


    public boolean keyPressed(int code) {
	bluelava.pop();
	return true;
    }
}
