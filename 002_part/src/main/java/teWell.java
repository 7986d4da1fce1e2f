import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Ten columns and thirty lines. Lines 0 to 9 are hidden above the twenty shown. The shown part is
 * drawn into an image again only after touch().
 */
class teWell {
	public static final int WIDTH = 10;
	public static final int HEIGHT = 30;
	public static final int HIDDEN = 10;
	teLine[] lines = new teLine[ HEIGHT ];
	int elimState;
	boolean paused;
	boolean dirty;
	Image img;

	teWell() {
		for ( int i = 0; i < HEIGHT; i ++ ) lines[i] = new teLine();
		touch();
	}
	public teLine getLine( int l ) {
		return lines[l];
	}
	public void touch() {
		dirty = true;
	}
	/** True when the shape fits at (x, y) with that facing. Cells above the well are free. */
	public boolean isFree( teTetri t, int x, int y, int facing ) {
		for ( int m = 0; m < teTetri.TETRI_MINOS; m ++ ) {
			int cx = x + t.getMinoX( m, facing );
			int cy = y + t.getMinoY( m, facing );
			if ( cx < 0 || cx >= WIDTH || cy >= HEIGHT ) return false;
			if ( cy >= 0 && lines[cy].type[cx] != 0 ) return false;
		}
		return true;
	}
	public int needsCleaning() {
		int n = 0;
		for ( int l = 0; l < HEIGHT; l ++ )
			if ( lines[l].isFull() ) n ++;
		return n;
	}
	/**
	 * 0 shows full lines as they are; any other value fills them with that grey. Each state is
	 * held for 60 ms so the flash can be seen.
	 */
	public void setElimState( int state ) {
		elimState = state;
		touch();
		try {
			Thread.sleep( 60 );
		} catch ( InterruptedException e ) {}
	}
	/** Full lines go, the lines above them move down and empty lines come in at the top. */
	public void eliminate() {
		int l;
		for ( l = 0; l < HEIGHT; l ++ ) {
			if ( lines[l].isFull() ) {
				if ( l > 0 ) lines[l-1].cut( 2 );
				if ( l < HEIGHT - 1 ) lines[l+1].cut( 8 );
			}
		}
		int dst = HEIGHT - 1;
		for ( l = HEIGHT - 1; l >= 0; l -- ) {
			if ( lines[l].isFull() == false ) lines[dst --] = lines[l];
		}
		while ( dst >= 0 ) lines[dst --] = new teLine();
		touch();
	}
	public void setPaused( boolean p ) {
		paused = p;
		touch();
	}
	public void paint( Graphics g, int x, int y ) {
		int sz = teRenderer.MINO_SIZE;
		if ( img == null ) img = Image.createImage( WIDTH * sz, ( HEIGHT - HIDDEN ) * sz );
		if ( dirty ) {
			dirty = false;
			Graphics ig = img.getGraphics();
			ig.setColor( 0x000000 );
			ig.fillRect( 0, 0, img.getWidth(), img.getHeight() );
			for ( int l = HIDDEN; l < HEIGHT && !paused; l ++ ) {
				teLine line = lines[l];
				int py = ( l - HIDDEN ) * sz;
				if ( elimState != 0 && line.isFull() ) {
					ig.setColor( elimState, elimState, elimState );
					ig.fillRect( 0, py, WIDTH * sz, sz );
					continue;
				}
				for ( int c = 0; c < WIDTH; c ++ ) {
					if ( line.type[c] != 0 )
						ig.drawImage( teRenderer.minos[ line.type[c] - 1 ][ line.mask[c] ], c * sz, py, 20 );
				}
			}
		}
		g.drawImage( img, x, y, 20 );
	}
}
