/*
 * Describes a four-cell piece shape by the offsets of its cells from a centre, and draws, outlines
 * and locks it in any of four facings by rotating those offsets. Facings 1, 2 and 3 map an offset
 * (x, y) to (-y, x), (-x, -y) and (y, -x), and the neighbour masks are rotated to match, so the
 * joined cell images stay consistent. Once the offsets are set, init() derives pixel offsets and
 * masks from them. One of the setMarks methods fills the marker table, and the collision tests and
 * the centre are left abstract.
 */
import javax.microedition.lcdui.Graphics;

abstract class teTetri {
	public static final int TETRI_MINOS = 4;
	public static final int TETRI_MARKS = 5;

	public class teMinoLoc {
		public int x, y;
		public void set( int x, int y ) {
			this.x = x;
			this.y = y;
		}
	}
	public teMinoLoc[] minos = new teMinoLoc[ TETRI_MINOS ];
	/**
	 * Cell offsets in pixels, filled by init(); the three drawing methods use these, while lock()
	 * and getMinoX/getMinoY use the cell offsets in minos.
	 */
	public int[] minosx = new int[ TETRI_MINOS ];
	public int[] minosy = new int[ TETRI_MINOS ];
	public byte minoType;
	public int maxFace;
	public byte[] masks = new byte[ TETRI_MINOS ];
	/**
	 * Marker offsets indexed first by facing and then by marker number, five per facing.
	 */
	public byte[][] markx = new byte[ 4 ][ TETRI_MARKS ];
	public byte[][] marky = new byte[ 4 ][ TETRI_MARKS ];

	teTetri() {
		for ( int i = 0; i < TETRI_MINOS; i ++ ) {
			minos[i] = new teMinoLoc();
		}
	}
	/**
	 * Must run after minos hold their final coordinates, since the pixel offsets and neighbour masks
	 * are copied from them.
	 */
	protected void init() {
		int i;
		for ( i = 0; i < TETRI_MINOS; i ++ ) {
			minosx[i] = minos[i].x * teRenderer.MINO_SIZE;
			minosy[i] = minos[i].y * teRenderer.MINO_SIZE;
		}
		// Offsets are shifted by 3 into a 7 by 7 grid, so each cell offset must lie between -2 and
		// 2 to keep the lookups at plus or minus one inside the array; an offset of x = 2, for
		// example, reads index 6 for its right-hand neighbour.
		boolean[][] occupied = new boolean[ 7 ][ 7 ];
		for ( i = 0; i < TETRI_MINOS; i ++ )
			occupied[ minos[i].x + 3 ][ minos[i].y + 3 ] = true;
		for ( i = 0; i < TETRI_MINOS; i ++ ) {
			int x = minos[i].x + 3;
			int y = minos[i].y + 3;
			byte g = 0;
			// Bits are 0x8 for a cell at y - 1, 0x4 at x + 1, 0x2 at y + 1 and 0x1 at x - 1, each
			// written into both nibbles.
			if ( occupied[ x ][ y - 1 ] ) g |= 0x88;
			if ( occupied[ x + 1 ][ y ] ) g |= 0x44;
			if ( occupied[ x ][ y + 1 ] ) g |= 0x22;
			if ( occupied[ x - 1 ][ y ] ) g |= 0x11;
			masks[i] = g;
		}
	}
	public void paint( Graphics g, int mino, int x, int y, int facing ) {
		// Mino types start at 1, while the rows of teRenderer.minos start at 0.
		mino --;
		int m;
		// Any facing other than 0 to 3 draws nothing. The anchor 20 is Graphics.TOP |
		// Graphics.LEFT, so each computed point is a cell's top-left corner. For example, a cell
		// at pixel offset (s, 0), where s is MINO_SIZE, is drawn at (x, y + s) in facing 1.
		switch ( facing ) {
		case 0:
			for ( m = 0; m < TETRI_MINOS; m ++ ) {
				g.drawImage(
					teRenderer.minos[
						mino
					][
						getMask( m, facing )
					],
					x + minosx[m],
					y + minosy[m],
					20
				);
			}
			break;
		case 1:
			for ( m = 0; m < TETRI_MINOS; m ++ ) {
				g.drawImage(
					teRenderer.minos[
						mino
					][
						getMask( m, facing )
					],
					x - minosy[m],
					y + minosx[m],
					20
				);
			}
			break;
		case 2:
			for ( m = 0; m < TETRI_MINOS; m ++ ) {
				g.drawImage(
					teRenderer.minos[
						mino
					][
						getMask( m, facing )
					],
					x - minosx[m],
					y - minosy[m],
					20
				);
			}
			break;
		case 3:
			for ( m = 0; m < TETRI_MINOS; m ++ ) {
				g.drawImage(
					teRenderer.minos[
						mino
					][
						getMask( m, facing )
					],
					x + minosy[m],
					y - minosx[m],
					20
				);
			}
			break;
		}
	}
	/**
	 * Uses the same rotation as paint(), but the image depends only on the rotated mask, not on
	 * the mino type.
	 */
	public void paintGhost( Graphics g, int x, int y, int facing ) {
		int m;
		switch ( facing ) {
		case 0:
			for ( m = 0; m < TETRI_MINOS; m ++ ) {
				g.drawImage(
					teRenderer.ghosts[
						getMask( m, facing )
					],
					x + minosx[m],
					y + minosy[m],
					20
				);
			}
			break;
		case 1:
			for ( m = 0; m < TETRI_MINOS; m ++ ) {
				g.drawImage(
					teRenderer.ghosts[
						getMask( m, facing )
					],
					x - minosy[m],
					y + minosx[m],
					20
				);
			}
			break;
		case 2:
			for ( m = 0; m < TETRI_MINOS; m ++ ) {
				g.drawImage(
					teRenderer.ghosts[
						getMask( m, facing )
					],
					x - minosx[m],
					y - minosy[m],
					20
				);
			}
			break;
		case 3:
			for ( m = 0; m < TETRI_MINOS; m ++ ) {
				g.drawImage(
					teRenderer.ghosts[
						getMask( m, facing )
					],
					x + minosy[m],
					y - minosx[m],
					20
				);
			}
			break;
		}
	}
	public void paintFrame( Graphics g, int x, int y, int facing ) {
		int m;
		int sz = teRenderer.MINO_SIZE;
		g.setColor( 0x000000 );
		switch ( facing ) {
		case 0:
			for ( m = 0; m < TETRI_MINOS; m ++ ) {
				// Each outline starts one pixel left of and above its cell, sz pixels wide and
				// high, in the black set once before the switch.
				g.drawRect(
					x + minosx[m] - 1,
					y + minosy[m] - 1,
					sz, sz
				);
			}
			break;
		case 1:
			for ( m = 0; m < TETRI_MINOS; m ++ ) {
				g.drawRect(
					x - minosy[m] - 1,
					y + minosx[m] - 1,
					sz, sz
				);
			}
			break;
		case 2:
			for ( m = 0; m < TETRI_MINOS; m ++ ) {
				g.drawRect(
					x - minosx[m] - 1,
					y - minosy[m] - 1,
					sz, sz
				);
			}
			break;
		case 3:
			for ( m = 0; m < TETRI_MINOS; m ++ ) {
				g.drawRect(
					x + minosy[m] - 1,
					y - minosx[m] - 1,
					sz, sz
				);
			}
			break;
		}
	}
	/**
	 * Writes each cell into the well at the piece position plus its rotated offset, in cell units,
	 * and skips cells on a negative line. The result is true unless at least one written cell
	 * lands on a line numbered teWell.HIDDEN or more. A piece whose cells all sit on lines below
	 * HIDDEN, or off the top, therefore returns true, and so does an unknown facing, which writes
	 * nothing.
	 */
	public boolean lock(
		teWell well,
		int x, int y, int facing
	) {
		boolean lockout = true;
		int m, l;
		byte g;
		switch ( facing ) {
		case 0:
			for ( m = 0; m < TETRI_MINOS; m ++ ) {
				l = y + minos[m].y;
				g = getMask( m, facing );
				if ( l >= 0 ) {
					well.getLine( l ).setBlock(
						x + minos[m].x,
						minoType, g
					);
					if ( l >= teWell.HIDDEN ) lockout = false;
				}
			}
			break;
		case 1:
			for ( m = 0; m < TETRI_MINOS; m ++ ) {
				l = y + minos[m].x;
				g = getMask( m, facing );
				if ( l >= 0 ) {
					well.getLine( l ).setBlock(
						x - minos[m].y,
						minoType, g
					);
					if ( l >= teWell.HIDDEN ) lockout = false;
				}
			}
			break;
		case 2:
			for ( m = 0; m < TETRI_MINOS; m ++ ) {
				l = y - minos[m].y;
				g = getMask( m, facing );
				if ( l >= 0 ) {
					well.getLine( l ).setBlock(
						x - minos[m].x,
						minoType, g
					);
					if ( l >= teWell.HIDDEN ) lockout = false;
				}
			}
			break;
		case 3:
			for ( m = 0; m < TETRI_MINOS; m ++ ) {
				l = y - minos[m].x;
				g = getMask( m, facing );
				if ( l >= 0 ) {
					well.getLine( l ).setBlock(
						x + minos[m].y,
						minoType, g
					);
					if ( l >= teWell.HIDDEN ) lockout = false;
				}
			}
			break;
		}
		well.touch();
		return lockout;
	}

	/**
	 * Returns the rotated cell offset in cells, with 0 for an unknown facing. For example, the
	 * cell (1, 0) reads (0, 1) at facing 1, (-1, 0) at facing 2 and (0, -1) at facing 3 through
	 * this method and getMinoY.
	 */
	public int getMinoX( int index, int facing ) {
		switch( facing ) {
		case 0: return minos[index].x;
		case 1: return -minos[index].y;
		case 2: return -minos[index].x;
		case 3: return minos[index].y;
		}
		return 0;
	}
	public int getMinoY( int index, int facing ) {
		switch( facing ) {
		case 0: return minos[index].y;
		case 1: return minos[index].x;
		case 2: return -minos[index].y;
		case 3: return -minos[index].x;
		}
		return 0;
	}
	public int getMarkerX( int mark_num, int facing ) {
		return markx[facing][mark_num];
	}
	public int getMarkerY( int mark_num, int facing ) {
		return marky[facing][mark_num];
	}
	/**
	 * Each byte of masks stores its 4-bit neighbour mask twice, in the high and the low nibble.
	 * Shifting right by facing and keeping the low nibble therefore rotates the mask. For example,
	 * the up-neighbour byte 0x88 at facing 1 gives 0x4, the right-neighbour bit. The sign of the
	 * byte does not matter, because only the low four bits are kept.
	 */
	public byte getMask( int mino, int facing ) {
		return (byte)((masks[mino] >> facing) & 0x0f);
	}

	/**
	 * Facings 0 and 2 keep every marker at (0, 0); facings 1 and 3 share their y offsets and have
	 * opposite x offsets.
	 */
	protected void setMarksType1() {
		markx[0][0] = 0; marky[0][0] = 0;
		markx[0][1] = 0; marky[0][1] = 0;
		markx[0][2] = 0; marky[0][2] = 0;
		markx[0][3] = 0; marky[0][3] = 0;
		markx[0][4] = 0; marky[0][4] = 0;

		markx[1][0] = 0; marky[1][0] = 0;
		markx[1][1] = 1; marky[1][1] = 0;
		markx[1][2] = 1; marky[1][2] = 1;
		markx[1][3] = 0; marky[1][3] = -2;
		markx[1][4] = 1; marky[1][4] = -2;

		markx[2][0] = 0; marky[2][0] = 0;
		markx[2][1] = 0; marky[2][1] = 0;
		markx[2][2] = 0; marky[2][2] = 0;
		markx[2][3] = 0; marky[2][3] = 0;
		markx[2][4] = 0; marky[2][4] = 0;

		markx[3][0] = 0; marky[3][0] = 0;
		markx[3][1] = -1; marky[3][1] = 0;
		markx[3][2] = -1; marky[3][2] = 1;
		markx[3][3] = 0; marky[3][3] = -2;
		markx[3][4] = -1; marky[3][4] = -2;
	}
	/**
	 * Unlike type 1, each of the four facings has at least one nonzero offset here.
	 */
	protected void setMarksType2() {
		markx[0][0] = 0; marky[0][0] = 0;
		markx[0][1] = -1; marky[0][1] = 0;
		markx[0][2] = 2; marky[0][2] = 0;
		markx[0][3] = -1; marky[0][3] = 0;
		markx[0][4] = 2; marky[0][4] = 0;

		markx[1][0] = -1; marky[1][0] = 0;
		markx[1][1] = 0; marky[1][1] = 0;
		markx[1][2] = 0; marky[1][2] = 0;
		markx[1][3] = 0; marky[1][3] = -1;
		markx[1][4] = 0; marky[1][4] = 2;

		markx[2][0] = -1; marky[2][0] = -1;
		markx[2][1] = 1; marky[2][1] = -1;
		markx[2][2] = -2; marky[2][2] = -1;
		markx[2][3] = 1; marky[2][3] = 0;
		markx[2][4] = -2; marky[2][4] = 0;

		markx[3][0] = 0; marky[3][0] = -1;
		markx[3][1] = 0; marky[3][1] = -1;
		markx[3][2] = 0; marky[3][2] = -1;
		markx[3][3] = 0; marky[3][3] = 1;
		markx[3][4] = -0; marky[3][4] = -2;
	}
	/**
	 * Every marker of every facing is set to (0, 0).
	 */
	protected void setMarksType3() {
		markx[0][0] = 0; marky[0][0] = 0;
		markx[0][1] = 0; marky[0][1] = 0;
		markx[0][2] = 0; marky[0][2] = 0;
		markx[0][3] = 0; marky[0][3] = 0;
		markx[0][4] = 0; marky[0][4] = 0;

		markx[1][0] = 0; marky[1][0] = 0;
		markx[1][1] = 0; marky[1][1] = 0;
		markx[1][2] = 0; marky[1][2] = 0;
		markx[1][3] = 0; marky[1][3] = 0;
		markx[1][4] = 0; marky[1][4] = 0;

		markx[2][0] = 0; marky[2][0] = 0;
		markx[2][1] = 0; marky[2][1] = 0;
		markx[2][2] = 0; marky[2][2] = 0;
		markx[2][3] = 0; marky[2][3] = 0;
		markx[2][4] = 0; marky[2][4] = 0;

		markx[3][0] = 0; marky[3][0] = 0;
		markx[3][1] = 0; marky[3][1] = 0;
		markx[3][2] = 0; marky[3][2] = 0;
		markx[3][3] = 0; marky[3][3] = 0;
		markx[3][4] = 0; marky[3][4] = 0;
	}
	/**
	 * isFree and canFall take the same well, position and facing as lock().
	 */
	public abstract boolean isFree(
		teWell well,
		int x, int y, int facing
	);
	public abstract boolean canFall(
		teWell well,
		int x, int y, int facing
	);
	public abstract int centerX( int facing );
	public abstract int centerY( int facing );
}
