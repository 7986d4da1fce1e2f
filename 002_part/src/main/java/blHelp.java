/*
 * Reads the whole resource named by localString.helpFile, appends the MIDlet-Name in upper case,
 * and word-wraps the result into the text Vector during create. paint shows the current page's
 * slice of visible lines, and keyPressed moves the bookmark between pages or pops the screen.
 */
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Paged help screen built from the help file localString picked, word-wrapped to the screen width.
 */
public class blHelp extends blDest {
  int high;
  int visible;
  int bookmark;
  int pages;
  int stride;
  Vector text;

  public void create(Object args) {
    byte[] line = new byte[20];

    owns_bg = true;
    text = new Vector();

    try {
      InputStream   is      = this.getClass().getResourceAsStream(localString.helpFile);
      StringBuffer  srcb    = new StringBuffer(2048);
      InputStreamReader r   = new InputStreamReader(is);
      while (true) {
        int c;
        if ((c = r.read()) != -1) srcb.append((char) c);
        else break;
      }
      r.close();
      String src = srcb.toString() + bluelava.inst.getAppProperty("MIDlet-Name").toUpperCase() + ".\n";

      // max is the number of characters per line, from the screen width divided by
      // teBG.alpha5.getWidth().
      int max = (bluelava.getWidth() / teBG.alpha5.getWidth());
      int i   = 0;

      boolean doing_line, more_lines, hard;
      hard = false;
      more_lines = true;
      String word = "";
      while (more_lines) {
        doing_line = true;

        // A word carried over from the previous line starts this one, so a word longer than max
        // still gets a line to itself and runs past the width.
        String  ss  = "" + word;
        int     wsz;
        int     lsz = ss.length();

        while (doing_line) {
          char  c;

          word = "";
          wsz = 0;

          do {
            try {
              // Reading past the end throws, which ends both the current line and the whole text.
              c = src.charAt(i++);
            } catch (IndexOutOfBoundsException e) {
              doing_line = false;
              more_lines = false;
              break;
            }

            if (c == '\n') {
              doing_line = false;
              hard = true;
              break;
            }

            word += c;
            wsz++;
          } while (!(c == ' '));

          // the word does not fit; it starts the next line
          if ((lsz + wsz) > max) {
            break;
          }

          // Words keep their trailing space, which counts toward lsz; with max 20 and lsz 15,
          // "hello " (wsz 6) gives 21 and does not fit.
          ss += word;
          lsz += wsz;
          word = "";
        }
        text.addElement(ss);

        // After a newline, a word that did not fit goes on its own line and an empty line follows
        // it, so each newline in the source also adds a blank line.
        if (hard != false) {
          if (word != "") {
            text.addElement(word);
            word = "";
          }
          text.addElement("");
          hard = false;
        }
      }
    } catch (Exception e) {
      // On failure create returns before the sizes below are set.
      e.printStackTrace();
      return;
    }

    high     = text.size();
    stride   = teBG.alpha5.getHeight();
    visible  = (bluelava.getHeight() - 16) / stride;
    bookmark = 0;

    // Rounds up: 45 lines at 10 per page gives 4 full pages plus 1 for the remaining 5, so pages =
    // 5.
    pages = high / visible;
    if (visible * pages < high) pages++;
  }

  public void destroy() {
    text = null;
  }

  public boolean keyPressed(int vkey) {
    // Keys 1 and 3 go back a page and 2 and 4 go forward, staying within 0 to pages - 1; 23 leaves
    // the screen.
    switch (vkey) {
      case 1:
      case 3:
        if (bookmark > 0) {
          bookmark--;
          bluelava.update();
        }
        break;
      case 2:
      case 4:
        if (bookmark < pages - 1) {
          bookmark++;
          bluelava.update();
        }
        break;
      case 23:
        bluelava.pop();
      default:
        break;
    }

    return true;
  }

  public void paint(Graphics g, boolean full_repaint) {
    int w = bluelava.getWidth();
    int h = bluelava.getHeight();
    int b = h - 11;

    g.setColor(0x000000);
    g.fillRect(0, 0, w, b);

    int start = bookmark * visible;
    int end   = start + visible;
    // The last page may hold fewer than visible lines, so end is clamped to high.
    if (end > high) end = high;

    int y = 4;
    for (int i = start; i < end; i++) {
      teBG.alpha5.draw(g, (String) text.elementAt(i), 0, y, 0);
      y += stride;
    }

    // An 11-pixel bar along the bottom holds the page counter and DONE.
    g.setColor(0x000080);
    g.fillRect(0, b, w, 11);

    teBG.alpha5.draw(g, "PAGE " + (bookmark + 1) + " OF " + pages, 0, b + 2, 0);
    teBG.alpha5.draw(g, "DONE", bluelava.getWidth() - 2, bluelava.getHeight() - 8, 2);
  }
}
