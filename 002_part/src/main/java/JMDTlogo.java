/*
 * Shows an animated splash logo, then moves on to the "ttclegal" screen. create sizes the screen
 * and places the drawing corner near its centre. Each paint fills the clip white, gets a fade
 * level from 0 to 10 for each of four parts from frameIndex, draws each part as filled rectangles
 * and advances frameIndex by 4. heartbeat calls bluelava.update() each tick and swaps screens once
 * frameIndex reaches 100, which a key press forces at once. The parts appear in turn: the text
 * first, then the three shapes.
 */
import javax.microedition.lcdui.Graphics;

public class JMDTlogo extends blDest {
  private int state;
  private int frameIndex;
  private int cx_screen;
  private int cy_screen;
  private int cornerX;
  private int cornerY;
  private int legalOffsetX;
  private int legalOffsetY;

  public static int SCREEN_WIDTH;
  public static int SCREEN_HEIGHT;

  public static final int JAMDAT_LOGO_SPEED = 4;

  private boolean newScreenLatch;

  public void create(Object args) {
    owns_bg = true;
    newScreenLatch = true;

    SCREEN_WIDTH  = bluelava.getWidth();
    SCREEN_HEIGHT = bluelava.getHeight();

    state = 1;
    frameIndex = 0;
    cy_screen = SCREEN_HEIGHT;
    cx_screen = SCREEN_WIDTH;

    // The corner sits 58 pixels left of centre, at the vertical centre; on a 176x208 screen
    // cornerX = 88 - 58 = 30 and cornerY = 104.
    cornerX = ((cx_screen >> 1) - 58);
    cornerY = (cy_screen >> 1);
    legalOffsetX = cornerX + 5;
    legalOffsetY = cornerY + 30;
  }

  public void activated() {
    bluelava.enableHeart();
  }

  public void deactivating() {
    bluelava.loadPrefs();
  }

  public boolean keyPressed(int vkey) {
    // Jumping to 100 skips the rest of the fade, and the next heartbeat sees it and swaps screens.
    frameIndex = 100;
    return true;
  }

  public boolean heartbeat() {
    bluelava.update();
    // frameIndex only grows in paint, so without a key the swap comes after 25 paints (0, 4, ...,
    // 100).
    if (frameIndex >= 100) {
      bluelava.swap("ttclegal", null);
    }
    return true;
  }

  public void paint(Graphics g, boolean full_repaint) {
    int xClip = g.getClipX();
    int yClip = g.getClipY();
    int wClip = g.getClipWidth();
    int hClip = g.getClipHeight();
    int[] fade = new int[4];

    g.setColor(0x00FFFFFF);
    g.fillRect(xClip, yClip, wClip, hClip);

    // Each part's fade is 0 before its start frame, frameIndex minus the start for the next 11
    // frames, and 10 after that; stepping by 4 from 0, the text (start 15) gets 0 at 12, 1 at 16,
    // 5 at 20, 9 at 24 and 10 at 28.
    if (frameIndex < 15) {
      fade[0] = 0;
    } else if (frameIndex >= 15 && frameIndex <= 25) {
      fade[0] = frameIndex - 15;
    } else {
      fade[0] = 10;
    }
    if (frameIndex < 45) {
      fade[1] = 0;
    } else if (frameIndex >= 45 && frameIndex <= 55) {
      fade[1] = frameIndex - 45;
    } else {
      fade[1] = 10;
    }
    if (frameIndex < 60) {
      fade[2] = 0;
    } else if (frameIndex >= 60 && frameIndex <= 70) {
      fade[2] = frameIndex - 60;
    } else {
      fade[2] = 10;
    }
    if (frameIndex < 75) {
      fade[3] = 0;
    } else if (frameIndex >= 75 && frameIndex <= 85) {
      fade[3] = frameIndex - 75;
    } else {
      fade[3] = 10;
    }

    // A part is skipped when the clip starts exactly at its x. drawPart then widens the clip to
    // the full screen, so the parts drawn after it are not clipped.
    if (xClip != cornerX + 40) {
      drawPart(g, TEXT_RECTS, TEXT_RECT_COUNT, 128, 128, 128, fade[0], 0);
    }
    if (xClip != cornerX) {
      drawPart(g, shape1Rects, 7, 46, 2, 118, fade[1], 1);
      drawPart(g, shape2Rects, 10, 117, 88, 165, fade[2], 1);
      drawPart(g, shape3Rects, 15, 192, 176, 224, fade[3], 1);
    }

    // Advancing here ties the animation pace to how often paint runs, not to heartbeat.
    frameIndex += JAMDAT_LOGO_SPEED;
  }

  /**
   * rectdata rows are {x, y, width, height} offsets from the corner, and range is how many rows to
   * draw; xflag 1 moves a part 40 pixels right and 35 up.
   */
  private void drawPart(Graphics g, byte[][] rectdata, int range, int c1, int c2, int c3, int fade, int xflag) {
    // Each channel blends from white (255) at fade 0 to the given value at fade 10; for c1 = 128
    // and fade 5, (5 * 127) / 10 + 128 = 63 + 128 = 191.
    int color1 = ((10 - fade) * (255 - c1) / 10) + c1;
    int color2 = ((10 - fade) * (255 - c2) / 10) + c2;
    int color3 = ((10 - fade) * (255 - c3) / 10) + c3;
    g.setColor(color1, color2, color3);
    g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
    for (int i = 0; i < range; i++) {
      // all 71 TEXT_RECTS take this branch; the legal-line offset below goes unused
      if (i < 71) {
        g.fillRect(cornerX + rectdata[i][0] + 40 * xflag, cornerY + rectdata[i][1] - 35 * xflag, rectdata[i][2], rectdata[i][3]);
      } else {
        g.fillRect(legalOffsetX + rectdata[i][0], legalOffsetY + rectdata[i][1], rectdata[i][2], rectdata[i][3]);
      }
    }
  }

  /**
   * Rectangles for the logo text, drawn in grey (128, 128, 128) at the corner with no extra
   * offset.
   */
  private static final byte[][] TEXT_RECTS = {
    {1, 13, 12, 2}, {11, 12, 1, 1}, {11, 0, 3, 14}, {16, 2, 3, 13},
    {17, 1, 3, 2}, {18, 0, 13, 2}, {29, 1, 3, 2}, {19, 7, 11, 2},
    {30, 2, 3, 13}, {35, 1, 3, 14}, {36, 0, 3, 1}, {38, 1, 2, 1},
    {38, 2, 3, 3}, {39, 5, 3, 3}, {40, 8, 3, 2}, {41, 10, 5, 3},
    {42, 13, 3, 2}, {44, 8, 3, 2}, {45, 5, 3, 3}, {46, 2, 3, 3},
    {47, 1, 2, 1}, {48, 0, 3, 1}, {49, 1, 3, 14}, {54, 0, 3, 15},
    {57, 0, 9, 2}, {64, 1, 3, 2}, {65, 2, 3, 2}, {57, 13, 11, 2}, {65, 12, 1, 1},
    {66, 3, 3, 11}, {71, 2, 3, 13}, {72, 1, 3, 2}, {73, 0, 13, 2},
    {84, 1, 3, 2}, {85, 2, 3, 13}, {74, 7, 11, 2}, {90, 0, 17, 2},
    {97, 2, 3, 13}, {108, 2, 1, 4}, {109, 1, 1, 1}, {109, 6, 1, 1},
    {110, 0, 3, 1}, {110, 2, 1, 4}, {110, 7, 3, 1}, {111, 2, 1, 1},
    {111, 4, 1, 1}, {112, 3, 1, 1}, {112, 5, 1, 1}, {113, 1, 1, 1},
    {113, 6, 1, 1}, {114, 2, 1, 4}, {70, 18, 5, 1}, {70, 19, 1, 2},
    {72, 19, 1, 2}, {74, 19, 1, 2}, {76, 19, 1, 1}, {77, 18, 4, 1},
    {77, 20, 4, 1}, {81, 19, 1, 1}, {83, 16, 1, 5}, {84, 18, 4, 1},
    {84, 20, 4, 1}, {88, 19, 1, 1}, {90, 16, 1, 1}, {90, 18, 1, 3},
    {92, 16, 1, 5}, {93, 20, 1, 1}, {96, 18, 1, 2}, {97, 20, 3, 1},
    {99, 18, 1, 1}, {97, 17, 2, 3},
  };
  public static final int TEXT_RECT_COUNT = TEXT_RECTS.length;

  /**
   * The three shape tables hold 7, 10 and 15 rows, which match the counts paint passes to
   * drawPart; a larger count would index past the array.
   */
  private byte[][] shape1Rects = {
    {4, 28, 1, 2}, {5, 26, 1, 6}, {6, 25, 7, 8}, {8, 24, 2, 1},
    {13, 26, 1, 6}, {14, 28, 1, 2}, {7, 33, 5, 1},
  };

  private byte[][] shape2Rects = {
    {1, 16, 1, 6}, {2, 15, 1, 8}, {3, 14, 9, 9}, {4, 13, 7, 1}, {6, 12, 3, 1},
    {12, 15, 1, 8}, {13, 16, 1, 6}, {3, 23, 4, 1}, {4, 24, 1, 1}, {11, 23, 1, 1},
  };

  private byte[][] shape3Rects = {
    {5, 7, 1, 4}, {6, 5, 1, 5}, {7, 4, 1, 6}, {8, 3, 1, 7},
    {9, 2, 1, 9}, {10, 1, 1, 10}, {11, 1, 2, 11}, {13, 0, 1, 13},
    {14, 0, 1, 14}, {15, 0, 1, 16}, {16, 1, 2, 17}, {18, 2, 2, 15},
    {20, 3, 1, 13}, {21, 4, 1, 11}, {22, 6, 1, 7},
  };

}
