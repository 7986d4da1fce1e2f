/**
 * A top pair at centre and right over a bottom pair at left and centre.
 */
class teTetriS extends teTetriShape {
	teTetriS() {
		minos[0].set( 0, -1 );
		minos[1].set( 1, -1 );
		minos[2].set( -1, 0 );
		minos[3].set( 0, 0 );
		minoType = 5;
		maxFace = 3;
		setMarksType1();
		init();
	}
}
