/**
 * What the seven shapes share: the well tells whether a shape fits, the renderer where its centre is.
 */
abstract class teTetriShape extends teTetri {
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
