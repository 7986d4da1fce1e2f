/**
 * The square. It has one facing, so it never turns.
 */
class teTetriO extends teTetriShape {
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
}
