class teTetriT extends teTetri {
	teTetriT() {
		minos[0].set( -1, 0 );
		minos[1].set( 0, 0 );
		minos[2].set( 1, 0 );
		minos[3].set( 0, -1 );
		minoType = 6;
		maxFace = 3;
		setMarksType1();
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
