/**
 * The long shape: four in a row, turning about the second block.
 */
class teTetriI extends teTetri {
	teTetriI() {
		minos[0].set( -1, 0 );
		minos[1].set( 0, 0 );
		minos[2].set( 1, 0 );
		minos[3].set( 2, 0 );
		minoType = 1;
		maxFace = 3;
		setMarksType2();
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
