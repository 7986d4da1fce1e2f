/*
 * Credits screen: paint copies the shared background image, then draws a version line built from
 * the MIDlet-Name and MIDlet-Version attributes and a block of credit lines centred across the
 * screen. Any key pops back to the previous screen.
 */
import javax.microedition.lcdui.Graphics;

public class about extends blDest {
  public void create(Object args) {
    owns_bg = true;
  }
 
  public void generateBG(Graphics g, int w, int h) {
    // Renders the background into bluelava.bg, which paint then copies to the screen at the
    // top-left corner.
    teBG.draw(bluelava.bg, -1);
  }
 
  public void paint(Graphics g, boolean full_repaint) {
    g.drawImage(bluelava.bg, 0, 0, Graphics.TOP | Graphics.LEFT);

    int hw = bluelava.getWidth() >> 1;
    int jh;

    String vers = bluelava.inst.getAppProperty("MIDlet-Name").toUpperCase()
      + " V" + bluelava.inst.getAppProperty("MIDlet-Version");
    if (vers == null) vers = "1.0";
 
    teBG.alpha5.draw(g, vers, hw, 20, Graphics.HCENTER);
    teBG.alpha5.draw(g, "BRIGHTFIELD GAMES CO.", hw,       30, Graphics.HCENTER);
    teBG.alpha5.draw(g, "FOR SUPPORT, CONTACT:", hw,  40, Graphics.HCENTER);
    teBG.alpha5.draw(g, "HELP@BRIGHTFIELD.EXAMPLE", hw,       50, Graphics.HCENTER);
 
    // jh starts at 62 and each later line adds 7, so the ninth line sits at y = 118 whatever the
    // screen height, while the prompt sits 9 pixels above the bottom.
    teBG.alpha3.draw(g, "GAME TECHNOLOGY @ BRIGHTFIELD", hw, jh = 62, Graphics.HCENTER);
    teBG.alpha3.draw(g, "GAMES CO. 2005",         hw, jh += 7,  Graphics.HCENTER);
    teBG.alpha3.draw(g, "BRIGHTFIELD, BRIGHTFIELD GAMES AND", hw, jh += 7,  Graphics.HCENTER);
    teBG.alpha3.draw(g, "THE BUBBLES LOGO ARE",     hw, jh += 7,  Graphics.HCENTER);
    teBG.alpha3.draw(g, "TRADEMARKS OR REGISTERED ", hw, jh += 7,  Graphics.HCENTER);
    teBG.alpha3.draw(g, "TRADEMARKS OF BRIGHTFIELD GAMES", hw, jh += 7,  Graphics.HCENTER);
    teBG.alpha3.draw(g, "CO. IN THE UNITED STATES ", hw, jh += 7,  Graphics.HCENTER);
    teBG.alpha3.draw(g, "AND/OR OTHER",             hw, jh += 7,  Graphics.HCENTER);
    teBG.alpha3.draw(g, "COUNTRIES/REGIONS",        hw, jh += 7,  Graphics.HCENTER);
    teBG.alpha5.draw(g, "PRESS ANY KEY", bluelava.getWidth() / 2, bluelava.getHeight() - 9, Graphics.HCENTER);
  }
 
  public boolean keyPressed(int vkey) {
    // Every key code takes this path, returning to the screen that pushed this one.
    bluelava.pop();
    return true;
  }
}
