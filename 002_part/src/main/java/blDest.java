import javax.microedition.lcdui.Graphics;

/**
 * A screen of the game. bluelava keeps screens on a stack and hands each one its life-cycle
 * calls, its share of the painting and the keys. The defaults do nothing and consume nothing.
 */
public class blDest {
  /** A screen that owns the background draws it in generateBG; the ones above it draw over it. */
  public boolean owns_bg;
  protected String id;

  public void setID(String id) {
    this.id = id;
  }

  public void create(Object args) {
  }

  public void destroy() {
  }

  public void activating() {
  }

  public void activated() {
  }

  public void deactivating() {
  }

  public void deactivated() {
  }

  public void pause() {
  }

  public void resume() {
  }

  public void generateBG(Graphics g, int width, int height) {
  }

  public void paint(Graphics g, boolean full_repaint) {
  }

  public boolean keyPressed(int vkey) {
    return false;
  }

  public boolean keyReleased(int vkey) {
    return false;
  }

  public boolean keyRepeated(int vkey) {
    return false;
  }

  public boolean heartbeat() {
    return false;
  }
}
