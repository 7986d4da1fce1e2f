import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A bitmap font. The glyph sheet holds one row of glyphs in ASCII order, each as wide as its entry
 * in the 128-byte width table (a width of 0 leaves the code out of the sheet), and all as high as
 * the sheet.
 */
public class NewFont {
	private Image sheet;
	private byte[] widths;
	private int[] offsets = new int[128];
	private int spaceWidth;
	private int spacing;

	public NewFont(Image sheet, byte[] widths) {
		this.sheet = sheet;
		this.widths = widths;
		int x = 0;
		for (int i = 0; i < 128; i++) {
			offsets[i] = x;
			x += widths[i];
		}
		spaceWidth = widths[' '];
	}

	public int getHeight() {
		return sheet.getHeight();
	}

	public void setSpaceWidth(int w) {
		spaceWidth = w;
	}

	public void setCharacterSpacing(int s) {
		spacing = s;
	}

	private int charWidth(char c) {
		if (c == ' ') {
			return spaceWidth;
		}
		return c < 128 ? widths[c] : 0;
	}

	public int getWidth(String s) {
		int w = 0;
		for (int i = 0; i < s.length(); i++) {
			w += charWidth(s.charAt(i)) + spacing;
		}
		return s.length() > 0 ? w - spacing : 0;
	}

	public void drawString(Graphics g, String s, int x, int y, int anchor) {
		if ((anchor & Graphics.HCENTER) != 0) {
			x -= getWidth(s) / 2;
		} else if ((anchor & Graphics.RIGHT) != 0) {
			x -= getWidth(s);
		}
		int h = getHeight();
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			int w = charWidth(c);
			if (c != ' ' && w > 0) {
				g.clipRect(x, y, w, h);
				g.drawImage(sheet, x - offsets[c], y, Graphics.TOP | Graphics.LEFT);
				g.setClip(cx, cy, cw, ch);
			}
			x += w + spacing;
		}
	}
}
