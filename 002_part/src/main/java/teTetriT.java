/**
 * Three blocks in a row with one above the middle block.
 */
class teTetriT extends teTetriShape {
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
}
