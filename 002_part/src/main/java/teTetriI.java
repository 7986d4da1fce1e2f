/**
 * The long shape: four in a row, turning about the second block.
 */
class teTetriI extends teTetriShape {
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
}
