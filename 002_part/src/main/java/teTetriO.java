/**
 * The square. It has one facing, so it never turns.
 */
class teTetriO extends teTetri {
	teTetriO() {
		minos[0].set( 0, -1 );
		minos[1].set( 1, -1 );
		minos[2].set( 0, 0 );
		minos[3].set( 1, 0 );
		minoType = 4;
		maxFace = 0;
		setMarksType3();
		init();
	}
	public boolean isFree( teWell well, int x, int y, int facing ) {
		return well.isFree( this, x, y, facing );
	}
	public boolean canFall( teWell well, int x, int y, int facing ) {
		return well.isFree( this, x, y + 1, facing );
	}
	public int centerX( int facing ) {
		return teRenderer.center( this, facing, true );
	}
	public int centerY( int facing ) {
		return teRenderer.center( this, facing, false );
	}
}
