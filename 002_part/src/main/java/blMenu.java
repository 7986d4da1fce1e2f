import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A titled list of blMenuItems drawn as a box in the middle of the screen. A scheme names the
 * fonts and colours: the frame, title bar and selection bar, the box's fill, and the line above
 * the hints of the selected item.
 */
public class blMenu {
  static Hashtable schemes = new Hashtable();

  blFont titleFont, itemFont, hintFont;
  int frame, fill, hintLine;
  String title;
  Vector items = new Vector();
  int sel;
  int x, y, w, h, rowH, hintRows;

  public static void addScheme(blFont titleFont, blFont itemFont, blFont hintFont, int frame, int fill, int hintLine, String name) {
    schemes.put(name, new Object[] {titleFont, itemFont, hintFont,
                                    new Integer(frame), new Integer(fill), new Integer(hintLine)});
  }

  public blMenu(String scheme, String title) {
    Object s[] = (Object[]) schemes.get(scheme);
    titleFont = (blFont) s[0];
    itemFont = (blFont) s[1];
    hintFont = (blFont) s[2];
    frame = ((Integer) s[3]).intValue();
    fill = ((Integer) s[4]).intValue();
    hintLine = ((Integer) s[5]).intValue();
    this.title = title;
  }

  public void addItem(blMenuItem item) {
    items.addElement(item);
  }

  /** Lays the box out for the items added so far. */
  public void build() {
    int sw = bluelava.getWidth();
    int sh = bluelava.getHeight();
    rowH = itemFont.getHeight() + 4;
    hintRows = 0;
    w = titleFont.getWidth() * title.length();
    for (int i = 0; i < items.size(); i++) {
      blMenuItem mi = (blMenuItem) items.elementAt(i);
      int iw = itemFont.getWidth() * (mi.label.length() + mi.valueText().length() + 4);
      if (iw > w) w = iw;
      for (int j = 0; j < mi.hints.size(); j++) {
        iw = hintFont.getWidth() * ((String) mi.hints.elementAt(j)).length();
        if (iw > w) w = iw;
      }
      if (mi.hints.size() > hintRows) hintRows = mi.hints.size();
    }
    w += 8;
    if (w < sw - 16) w = sw - 16;
    if (w > sw) w = sw;
    h = titleFont.getHeight() + 6 + items.size() * rowH + 4;
    if (hintRows > 0) h += hintRows * (hintFont.getHeight() + 1) + 4;
    x = (sw - w) / 2;
    y = (sh - h) / 2;
  }

  public void refresh() {
    build();
  }

  public void draw(Graphics g) {
    g.setColor(fill);
    g.fillRect(x, y, w, h);
    g.setColor(frame);
    g.drawRect(x, y, w - 1, h - 1);
    int th = titleFont.getHeight() + 6;
    g.fillRect(x, y, w, th);
    titleFont.draw(g, title, x + w / 2, y + 3, 1);

    int ry = y + th + 2;
    for (int i = 0; i < items.size(); i++) {
      blMenuItem mi = (blMenuItem) items.elementAt(i);
      if (i == sel) {
        g.setColor(frame);
        g.fillRect(x + 2, ry, w - 4, rowH);
      }
      if (mi.type == 0) {
        itemFont.draw(g, mi.label, x + w / 2, ry + 2, 1);
      } else {
        itemFont.draw(g, mi.label, x + 6, ry + 2, 0);
        itemFont.draw(g, mi.valueText(), x + w - 6, ry + 2, 2);
      }
      ry += rowH;
    }

    if (hintRows > 0) {
      ry += 2;
      g.setColor(hintLine);
      g.drawLine(x + 2, ry, x + w - 3, ry);
      ry += 3;
      Vector hints = ((blMenuItem) items.elementAt(sel)).hints;
      for (int j = 0; j < hints.size(); j++) {
        hintFont.draw(g, (String) hints.elementAt(j), x + w / 2, ry, 1);
        ry += hintFont.getHeight() + 1;
      }
    }
  }

  /**
   * Up and down move the selection. On a number, left and right step it within its range and
   * 5, 22 and 24 step it up, from the top back to the bottom; on a switch these keys flip it.
   * Returns whether the key was used.
   */
  public boolean keyPressed(int code) {
    if (code == 1 && sel > 0) {
      sel--;
      return true;
    }
    if (code == 2 && sel < items.size() - 1) {
      sel++;
      return true;
    }
    blMenuItem mi = (blMenuItem) items.elementAt(sel);
    boolean step = code == 5 || code == 22 || code == 24;
    if (mi.type == 1) {
      if (code == 3 && mi.value > mi.min) {
        mi.value--;
        return true;
      }
      if ((code == 4 || step) && mi.value < mi.max) {
        mi.value++;
        return true;
      }
      if (step) {
        mi.value = mi.min;
        return true;
      }
    } else if (mi.type == 3 && (code == 3 || code == 4 || step)) {
      mi.value = 1 - mi.value;
      return true;
    }
    return false;
  }

  public int getSelected() {
    return ((blMenuItem) items.elementAt(sel)).id;
  }

  public int getItemValue(int id) {
    for (int i = 0; i < items.size(); i++) {
      blMenuItem mi = (blMenuItem) items.elementAt(i);
      if (mi.id == id) return mi.value;
    }
    return 0;
  }

  public void select(int id) {
    for (int i = 0; i < items.size(); i++) {
      if (((blMenuItem) items.elementAt(i)).id == id) sel = i;
    }
  }
}
