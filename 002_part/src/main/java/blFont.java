import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A bitmap font of fixed-size cells, read from a .fnt resource laid out as:
 * cell width (byte), cell height (byte), colour (int, 0xRRGGBB), glyph count (byte), then for
 * each glyph its character (byte) and one short per row of the cell, bit 15 the leftmost pixel.
 * Set pixels take the colour and cast a black shadow one pixel right and down. A character
 * without a glyph draws as a blank cell.
 */
public class blFont {
  int cw, ch;
  Image strip;
  byte glyph[] = new byte[128]; // glyph number + 1 per character, 0 for none

  public blFont(String name) {
    try {
      DataInputStream in = new DataInputStream(getClass().getResourceAsStream(name));
      cw = in.readUnsignedByte();
      ch = in.readUnsignedByte();
      int colour = 0xFF000000 | in.readInt();
      int n = in.readUnsignedByte();
      int sw = n * cw;
      int rgb[] = new int[sw * ch];

      for (int i = 0; i < n; i++) {
        int c = in.readUnsignedByte();
        if (c < 128) glyph[c] = (byte) (i + 1);
        for (int y = 0; y < ch; y++) {
          int bits = in.readUnsignedShort();
          for (int x = 0; x < cw; x++) {
            if ((bits & (0x8000 >> x)) != 0) {
              int p = y * sw + i * cw + x;
              rgb[p] = colour;
              // Rows are filled top down, so a later set pixel overwrites the shadow.
              if (x + 1 < cw && y + 1 < ch && rgb[p + sw + 1] == 0) rgb[p + sw + 1] = 0xFF000000;
            }
          }
        }
      }
      in.close();
      strip = Image.createRGBImage(rgb, sw, ch, true);
    } catch (Exception e) {
    }
  }

  public int getWidth() {
    return cw;
  }

  public int getHeight() {
    return ch;
  }

  /**
   * Draws s with its top at y. justify 0 puts its left edge at x, 1 its centre, 2 its right edge.
   * The clip is opened to the whole screen first: the records layouts draw a strip of game.png
   * under a clip and then their text.
   */
  public void draw(Graphics g, String s, int x, int y, int justify) {
    int len = s.length();
    g.setClip(0, 0, bluelava.getWidth(), bluelava.getHeight());
    if (justify == 1) x -= (len * cw) / 2;
    else if (justify == 2) x -= len * cw;
    for (int i = 0; i < len; i++) {
      char c = s.charAt(i);
      if (c < 128 && glyph[c] != 0) {
        g.drawRegion(strip, (glyph[c] - 1) * cw, 0, cw, ch, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
      }
      x += cw;
    }
  }
}
