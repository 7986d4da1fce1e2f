/**
 * Score, lines, level and the clock of one game. The clock runs between resume() and pause();
 * elapsed holds the milliseconds played before the last resume().
 */
class teStats {
	static final int[] LINE_POINTS = { 0, 100, 300, 500, 800 };
	public int level, score, lines, pieces;
	int startLevel;
	boolean levelPending;
	boolean lastFour;
	long elapsed;
	long since;

	public void nextPiece() {
		pieces ++;
	}
	public void scored( int points ) {
		score += points;
		if ( score < 0 ) score = 0;
	}
	/**
	 * Points by the count of lines times the level. Four lines right after another four are worth
	 * half as much again.
	 */
	public void clearedLines( int n ) {
		lines += n;
		int points = LINE_POINTS[ n ] * level;
		if ( n == 4 ) {
			if ( lastFour ) {
				points += points / 2;
				blSound.play( blSound.SND_TETRISX2, 0 );
			} else {
				blSound.play( blSound.SND_TETRIS, 0 );
			}
			lastFour = true;
		} else {
			lastFour = false;
			blSound.play( blSound.SND_CLEAR, 0 );
		}
		scored( points );
	}
	/** A level every ten lines from the start level; it is applied at the next piece. */
	public void checkLevelUp( teSim sim ) {
		if ( startLevel + lines / 10 > level ) levelPending = true;
	}
	public void processLevelUp( teSim sim ) {
		if ( levelPending ) {
			levelPending = false;
			level ++;
			blSound.play( blSound.SND_LEVELUP, 0 );
		}
	}
	public void initLevel( teSim sim ) {
		level = startLevel = tetris.start_level;
	}
	/** Tenths of a second played. */
	public int time() {
		long t = elapsed;
		if ( since != 0 ) t += System.currentTimeMillis() - since;
		return (int)( t / 100 );
	}
	/** True when the mode ends: Ultra after three minutes, 40 Lines at forty lines. */
	public boolean isModeOver() {
		if ( tetris.gametype == 1 ) return time() >= 1800;
		if ( tetris.gametype == 2 ) return lines >= 40;
		return false;
	}
	public void pause() {
		if ( since != 0 ) {
			elapsed += System.currentTimeMillis() - since;
			since = 0;
		}
	}
	public void resume() {
		if ( since == 0 ) since = System.currentTimeMillis();
	}
	/** Starts the clock again from zero. */
	public void reinit() {
		elapsed = 0;
		since = 0;
	}
	/**
	 * The result for the records screen. A better result than the mode's record (Marathon and
	 * Ultra: a higher score; 40 Lines: a lower time with forty lines) becomes the record and is
	 * saved.
	 */
	public teGameStatPack pack() {
		teGameStatPack p = new teGameStatPack();
		p.score = score;
		p.level = level;
		p.lines = lines;
		p.time = time();
		// ten minos a line out of four a piece, in percent
		if ( pieces > 0 ) p.eff = Math.min( 100, lines * 1000 / ( pieces * 4 ) );
		// points a minute
		if ( p.time > 0 ) p.power = (int)( (long)score * 600 / p.time );
		switch ( tetris.gametype ) {
		case 0:
			if ( score > tetris.topScore ) {
				p.record = true;
				tetris.topScore = score;
				tetris.topLevel = level;
				tetris.topLines = lines;
				tetris.topEfficiency = p.eff;
				tetris.topRating = p.power;
			}
			break;
		case 1:
			if ( score > tetris.topScoreCD ) {
				p.record = true;
				tetris.topScoreCD = score;
				tetris.topLevelCD = level;
				tetris.topLinesCD = lines;
			}
			break;
		case 2:
			if ( lines >= 40 && p.time < tetris.topTime40 ) {
				p.record = true;
				tetris.topTime40 = p.time;
				tetris.topScore40 = score;
			}
			break;
		}
		if ( p.record ) bluelava.savePrefs();
		return p;
	}
}
