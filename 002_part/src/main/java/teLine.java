/**
 * One row of the well: the shape type of each block (0 is empty) and its neighbour mask, so the
 * block keeps the edges it had in its piece.
 */
class teLine {
	byte[] type = new byte[ teWell.WIDTH ];
	byte[] mask = new byte[ teWell.WIDTH ];
	int count;

	public void setBlock( int x, int t, int m ) {
		if ( type[x] == 0 ) count ++;
		type[x] = (byte)t;
		mask[x] = (byte)m;
	}
	boolean isFull() {
		return count == teWell.WIDTH;
	}
	/** Takes a side (up 8, right 4, down 2, left 1) out of every mask, when the row next to it goes. */
	void cut( int side ) {
		for ( int x = 0; x < teWell.WIDTH; x ++ ) mask[x] &= ~side;
	}
}
