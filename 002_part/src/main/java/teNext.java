import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The queue of coming shapes. It refills from a bag holding each of the seven shapes once, in a
 * random order.
 */
class teNext {
	public static final int SHOWN = 3;
	teTetri[] shapes;
	Vector queue = new Vector();
	Random rand = new Random();
	boolean paused;

	teNext() {
		shapes = new teTetri[] {
			new teTetriI(), new teTetriJ(), new teTetriL(), new teTetriO(),
			new teTetriS(), new teTetriT(), new teTetriZ()
		};
	}
	public void init() {
		queue.removeAllElements();
		fill();
	}
	void fill() {
		while ( queue.size() <= SHOWN ) {
			int n = queue.size();
			for ( int i = 0; i < shapes.length; i ++ ) {
				queue.insertElementAt( shapes[i], n + rand.nextInt( i + 1 ) );
			}
		}
	}
	public tePiece pop( teWell well ) {
		teTetri t = (teTetri) queue.elementAt( 0 );
		queue.removeElementAt( 0 );
		fill();
		tePiece p = new tePiece( t, well );
		p.recalcGhost();
		return p;
	}
	public void setPaused( boolean p ) {
		paused = p;
	}
	/** Draws the shown shapes centred on x, the first centred on y and each next step lower. */
	public void paint( Graphics g, int x, int y, int step ) {
		if ( paused ) return;
		for ( int i = 0; i < SHOWN && i < queue.size(); i ++ ) {
			teTetri t = (teTetri) queue.elementAt( i );
			t.paint( g, t.minoType, x - t.centerX( 0 ), y + i * step - t.centerY( 0 ), 0 );
		}
	}
}
