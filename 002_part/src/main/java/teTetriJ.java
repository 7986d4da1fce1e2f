/**
 * Three blocks in a row with one above the left end.
 */
class teTetriJ extends teTetriShape {
	teTetriJ() {
		minos[0].set( -1, -1 );
		minos[1].set( -1, 0 );
		minos[2].set( 0, 0 );
		minos[3].set( 1, 0 );
		minoType = 2;
		maxFace = 3;
		setMarksType1();
		init();
	}
}
