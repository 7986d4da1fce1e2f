/**
 * A shape in play: its place in the well (the rotation centre's column and line), its facing and
 * the line its ghost lands on.
 */
class tePiece {
	public teTetri tetri;
	public teWell well;
	public int x, y, face;
	public int ghostY;

	tePiece( teTetri t, teWell w ) {
		tetri = t;
		well = w;
		resetPosition();
	}
	/** The spawn position: centre in column 4, the lowest row on the top shown line. */
	public void resetPosition() {
		x = 4;
		y = teWell.HIDDEN;
	}
	/** A facing of -1 means the piece's own. */
	public boolean isFree( int dx, int dy, int facing ) {
		if ( facing < 0 ) facing = face;
		return tetri.isFree( well, x + dx, y + dy, facing );
	}
	public boolean canFall() {
		return tetri.canFall( well, x, y, face );
	}
	/** A soft drop earns a point a line. */
	public boolean fall( teStats stats, boolean soft ) {
		if ( canFall() == false ) return false;
		y ++;
		if ( soft ) stats.scored( 1 );
		return true;
	}
	public boolean moveLeft() {
		return move( -1 );
	}
	public boolean moveRight() {
		return move( 1 );
	}
	boolean move( int dx ) {
		if ( isFree( dx, 0, -1 ) == false ) return false;
		x += dx;
		recalcGhost();
		return true;
	}
	public boolean rotateCW() {
		return rotate( face == tetri.maxFace ? 0 : face + 1 );
	}
	public boolean rotateCCW() {
		return rotate( face == 0 ? tetri.maxFace : face - 1 );
	}
	/** Tries the five kicks in order: the old facing's marker less the new one's. */
	boolean rotate( int nf ) {
		if ( nf == face ) return false;
		for ( int i = 0; i < teTetri.TETRI_MARKS; i ++ ) {
			int dx = tetri.getMarkerX( i, face ) - tetri.getMarkerX( i, nf );
			int dy = tetri.getMarkerY( i, face ) - tetri.getMarkerY( i, nf );
			if ( isFree( dx, dy, nf ) ) {
				x += dx;
				y += dy;
				face = nf;
				recalcGhost();
				return true;
			}
		}
		return false;
	}
	/** Two points a line dropped. */
	public void hardDrop( teStats stats ) {
		recalcGhost();
		stats.scored( 2 * ( ghostY - y ) );
		y = ghostY;
	}
	/** True on lock-out: nothing of the piece landed on a shown line. */
	public boolean lock() {
		return tetri.lock( well, x, y, face );
	}
	public void recalcGhost() {
		int gy = y;
		while ( tetri.isFree( well, x, gy + 1, face ) ) gy ++;
		ghostY = gy;
	}
}
