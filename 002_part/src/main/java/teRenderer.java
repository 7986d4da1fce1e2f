import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The block images, drawn once: minos[shape][mask] for the seven shapes and ghosts[mask] for the
 * ghost. The mask bits say which sides touch the same piece (up 8, right 4, down 2, left 1); an
 * edge is drawn on the others. The block size fits twenty lines into the screen's height.
 */
class teRenderer {
	static final int[] COLOURS = {
		0x00E0E0, 0x2050F0, 0xF09000, 0xE0E000, 0x00D000, 0xA000E0, 0xE00000
	};
	public static int MINO_SIZE;
	public static Image[][] minos;
	public static Image[] ghosts;

	static {
		MINO_SIZE = Math.min( 10, ( bluelava.getHeight() - 4 ) / 20 );
		int s = MINO_SIZE;
		minos = new Image[ COLOURS.length ][ 16 ];
		ghosts = new Image[ 16 ];
		for ( int mask = 0; mask < 16; mask ++ ) {
			for ( int t = 0; t < COLOURS.length; t ++ ) {
				int c = COLOURS[t];
				Image img = Image.createImage( s, s );
				Graphics g = img.getGraphics();
				g.setColor( c );
				g.fillRect( 0, 0, s, s );
				g.setColor( lighter( c ) );
				if ( ( mask & 8 ) == 0 ) g.drawLine( 0, 0, s - 1, 0 );
				if ( ( mask & 1 ) == 0 ) g.drawLine( 0, 0, 0, s - 1 );
				g.setColor( ( c >> 1 ) & 0x7f7f7f );
				if ( ( mask & 2 ) == 0 ) g.drawLine( 0, s - 1, s - 1, s - 1 );
				if ( ( mask & 4 ) == 0 ) g.drawLine( s - 1, 0, s - 1, s - 1 );
				minos[t][mask] = img;
			}
			Image img = Image.createImage( s, s );
			Graphics g = img.getGraphics();
			g.setColor( 0x000000 );
			g.fillRect( 0, 0, s, s );
			g.setColor( 0x909090 );
			if ( ( mask & 8 ) == 0 ) g.drawLine( 0, 0, s - 1, 0 );
			if ( ( mask & 1 ) == 0 ) g.drawLine( 0, 0, 0, s - 1 );
			if ( ( mask & 2 ) == 0 ) g.drawLine( 0, s - 1, s - 1, s - 1 );
			if ( ( mask & 4 ) == 0 ) g.drawLine( s - 1, 0, s - 1, s - 1 );
			ghosts[mask] = img;
		}
	}
	static int lighter( int c ) {
		return c | ( ( c >> 1 ) & 0x7f7f7f ) | 0x404040;
	}
	/**
	 * The offset from a shape's centre block to the middle of the box around it, in pixels, along
	 * x or along y at that facing; the next and hold boxes centre shapes with it.
	 */
	static int center( teTetri t, int facing, boolean alongX ) {
		int min = 9, max = -9;
		for ( int m = 0; m < teTetri.TETRI_MINOS; m ++ ) {
			int v = alongX ? t.getMinoX( m, facing ) : t.getMinoY( m, facing );
			if ( v < min ) min = v;
			if ( v > max ) max = v;
		}
		return ( min + max + 1 ) * MINO_SIZE / 2;
	}
}
