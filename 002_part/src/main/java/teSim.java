/**
 * Runs one game on its own thread as a loop of phases: generation brings in a piece, falling drops
 * it one row per tick, lock waits before fixing it, eliminate clears full lines, and end plays the
 * game-over sequence. run() calls the current phase's run() over and over, and setPhase() switches
 * phase and calls the new phase's init(). The move, rotate, drop and hold methods change the same
 * piece as the phases, so each first takes the busy flag through claim() and clears it on every
 * exit. Timed waits go through delay(), which wakeUp() can cut short, so an input can restart a
 * phase's timer.
 */
class teSim extends Thread {
	public boolean playing;
	boolean suicide;
	int paused;
	boolean wokenUp;
	boolean softDrop;
	boolean pausable;
	public tePiece thePiece = null;
	public teWell theWell;
	public teNext nextQueue;
	public teStats theStats;
	tePhase phase;
	tePhaseGeneration genPhase;
	tePhaseFalling fallPhase;
	tePhaseLock lockPhase;
	tePhaseEliminate elimPhase;
	tePhaseEnd endPhase;
	tePhase phaseStack;
	boolean canHold;
	tePiece holdPiece;
	boolean holdDirty;
	static boolean movingLeft;
	static boolean movingRight;
	/**
	 * Volatile because it is cleared with a plain write outside busyLock, while the falling phase
	 * spins on claim() until that clear becomes visible.
	 */
	volatile boolean busy;
	Object busyLock = new Object();
	long nodrift;
	int demoCount;
	
	abstract class tePhase {
		public abstract void init( teSim sim );
		public abstract void run( teSim sim );
	};
	class tePhaseGeneration extends tePhase {
		public void init( teSim sim ) {
			if ( bluelava.isDemo ) {
				// run() starts demoCount at 14, so generations one to fourteen bring it down to 0
				// and the fifteenth takes it to -1 and ends the demo.
				if ( --demoCount < 0 ) {
					bluelava.push( "demoover", null );
					sim.setPhase( sim.endPhase );
					return;
				}
			}
			sim.softDrop = false;
			sim.canHold = true;
			// garbage collect between pieces
			System.gc();
			sim.theStats.nextPiece();
			sim.theStats.processLevelUp( sim );
		}
		public void run( teSim sim ) {
			sim.theWell.touch();
			bluelava.update();
			delay( 500 );
			sim.thePiece = sim.nextQueue.pop( sim.theWell );
			if ( sim.thePiece.isFree( 0, 0, -1 ) == false ) {
				sim.setPhase( sim.endPhase );
				return;
			}
			sim.setPhase( sim.fallPhase );
		}
	}
	class tePhaseFalling extends tePhase {
		long rate;
		public void init( teSim sim ) {
			sim.softDrop = false;
			int lev = sim.theStats.level;
			// Tick in milliseconds: level 1 gives 1000, level 9 gives 200, level 10 gives 100,
			// level 14 gives 40, and level 15 and above give 25.
			if ( lev >= 15 ) { rate = 25; }
			else if ( lev < 10 ) { rate = 1000 - (lev-1)*100; }
			else { rate = 100 - (lev-10)*15; }
		}
		public void run( teSim sim ) {
			boolean soft = sim.softDrop;
			long r = soft? 25 : rate;
			// A false result means wakeUp() cut the wait short or the sim is being destroyed, so
			// nothing falls and the main loop calls run() again, at the soft-drop rate if
			// softDropOn() caused the wake-up.
			if ( delay( r ) ) {
				while ( sim.claim() == false ) { }
				// A hard drop may have locked and cleared the piece while this thread spun on
				// claim().
				if ( sim.thePiece != null ) {
					if ( sim.thePiece.fall(sim.theStats,soft) == false ) {
						sim.setPhase( lockPhase );
					}
				}
				busy = false;
			}
		}
	}
	class tePhaseLock extends tePhase {
		public void init( teSim sim ) {}
		public void run( teSim sim ) {
			// A timed-out wait locks, while a wake-up from a move or rotation takes the else
			// branch and the next loop pass starts a fresh 500 ms wait, so each successful input
			// in this phase puts off locking.
			if ( delay( 500 ) ) {
				if ( sim.claim() ) {
					if ( sim.thePiece == null ) {
						// a hard drop has locked the piece meanwhile
					} else if ( sim.thePiece.canFall() ) {
						sim.setPhase( sim.fallPhase );
					} else {
						// A true result from lock() ends the game; otherwise full lines are
						// checked next.
						boolean lockout = sim.thePiece.lock();
						sim.thePiece = null;
						if ( lockout ) sim.setPhase( sim.endPhase );
						else sim.setPhase( sim.elimPhase );
					}
					busy = false;
				}
			} else {
				if ( sim.thePiece != null ) {
					sim.theStats.scored(-1);
					if ( sim.thePiece.canFall() ) {
						sim.setPhase( sim.fallPhase );
					}
				}
			}
		}
	}
	class tePhaseEliminate extends tePhase {
		public void init( teSim sim ) {}
		public void run( teSim sim ) {
			int l = sim.theWell.needsCleaning();
			if ( l <= 0 ) {
				blSound.play( blSound.SND_LOCK, 0 );
				sim.setPhase( sim.genPhase );
				return;
			}
			sim.theStats.clearedLines( l );
			// Each elimination state is painted by update() before the next is set, which animates
			// the clear; eliminate() runs only with the last state.
			sim.theWell.setElimState( 0xff ); bluelava.update();
			sim.theWell.setElimState( 0x00 ); bluelava.update();
			sim.theWell.setElimState( 0xff ); bluelava.update();
			sim.theWell.setElimState( 0xc0 ); bluelava.update();
			sim.theWell.setElimState( 0x80 ); bluelava.update();
			sim.theWell.setElimState( 0x40 ); bluelava.update();
			sim.theWell.setElimState( 0x00 ); sim.theWell.eliminate(); bluelava.update();
			sim.theStats.checkLevelUp( sim );
			sim.setPhase( sim.genPhase );
		}
	}
	class tePhaseEnd extends tePhase {
		public void init( teSim sim ) {
			pausable = false;
			sim.theStats.pause();
		}
		public void run( teSim sim ) {
			tetris.loaded = false;
			blSound.play( blSound.SND_GAMEOVER, 0 );
			tePiece p = sim.thePiece;
			if ( p != null ) {
				// Blinks the last piece 15 times at 200 ms per blink, about three seconds in all,
				// the same as the wait used when there is no piece.
				for ( int i = 0; i < 15; i ++ ) {
					sim.thePiece = p;
					bluelava.update();
					sim.delay( 100 );
					sim.thePiece = null;
					bluelava.update();
					sim.delay( 100 );
				}
			} else {
				sim.delay( 3000 );
			}
			// If this check fails, playing stays true and the main loop runs the end phase again.
			if (
				bluelava.isActiveDest("tetris")
			) {
				sim.playing = false;
				if ( bluelava.isDemo )
					bluelava.push( "demoover", null );
				else
					bluelava.swap( "records", sim.theStats.pack() );
			}
		}
	}
	teSim() {
		bluelava.updateLoading();		theWell = new teWell();
		bluelava.updateLoading();		nextQueue = new teNext();
		bluelava.updateLoading();		theStats = new teStats();
		phase = null;
		bluelava.updateLoading();		genPhase = new tePhaseGeneration();
		bluelava.updateLoading();		fallPhase = new tePhaseFalling();
		bluelava.updateLoading();		lockPhase = new tePhaseLock();
		bluelava.updateLoading();		elimPhase = new tePhaseEliminate();
		bluelava.updateLoading();		endPhase = new tePhaseEnd();
		bluelava.updateLoading();
		playing = true;
		paused = 0;
		movingLeft = movingRight = false;
		busy = false;
		touchHold();
	}
	public void destroy() {
		// suicide makes each later delay() return false at once, and wakeUp() releases a delay()
		// already waiting, so the current phase returns soon and the loop stops at the playing
		// check.
		suicide = true;
		playing = false;
		wakeUp();
	}
	public void run() {
		bluelava.updateLoading();
		nextQueue.init();
		bluelava.updateLoading();
		theStats.initLevel( this );
		bluelava.updateLoading();
		nodrift = System.currentTimeMillis();
		bluelava.updateLoading();
		bluelava.stopLoading();
		theStats.resume();

		demoCount = 14;
		pausable = true;
		setPhase( genPhase );
		blSound.play( blSound.SND_GAMESTART, 0 );
		bluelava.update();
		theStats.reinit();
		theStats.resume();
		for ( ; ; ) {
			if ( playing == false ) break;
			// A true result from isModeOver() ends the game from the stats side, outside the phase
			// sequence.
			if ( theStats.isModeOver() == false ) {
				bluelava.update();
				if ( phase != null )
					phase.run( this );
			} else {
				// the stats signalled the end of the game
				phase = null;
				theStats.pause();
				bluelava.update();
				teGameStatPack sp = theStats.pack();
				blSound.play( blSound.SND_TETRISX2, 0 );
				delay( 3000 );
				bluelava.swap( "records", sp );
				break;
			}
		}
	}
	public void setPhase( tePhase newPhase ) {
		phase = newPhase;
		// The phase is assigned before init runs, so an init that calls setPhase() itself, as the
		// demo end does, has the final say.
		phase.init( this );
	}
	/**
	 * Sets busy if it was clear, in one step, so that one thread at a time changes the piece. The
	 * lock is held for no more than that, so no thread waits on it while a screen is painted.
	 */
	boolean claim() {
		synchronized ( busyLock ) {
			if ( busy ) return false;
			busy = true;
			return true;
		}
	}
	public void moveLeft() {
		if ( claim() == false ) return;
		// Only the falling and lock phases move the piece; in the lock phase a successful move
		// also wakes the sim thread to restart the lock wait.
		if ( phase == fallPhase ) {
			if ( thePiece.moveLeft() )
				bluelava.update();
		} else if ( phase == lockPhase ) {
			if ( thePiece.moveLeft() ) {
				wakeUp();
				bluelava.update();
			}
		}
		busy = false;
	}
	public void moveRight() {
		if ( claim() == false ) return;
		if ( phase == fallPhase ) {
			if ( thePiece.moveRight() )
				bluelava.update();
		} else if ( phase == lockPhase ) {
			if ( thePiece.moveRight() ) {
				wakeUp();
				bluelava.update();
			}
		}
		busy = false;
	}
	public void rotateCW() {
		if ( claim() == false ) return;
		if ( phase == fallPhase ) {
			if ( thePiece.rotateCW() )
				bluelava.update();
		} else if ( phase == lockPhase ) {
			if ( thePiece.rotateCW() ) {
				wakeUp();
				bluelava.update();
			}
		}
		busy = false;
	}
	public void rotateCCW() {
		if ( claim() == false ) return;
		if ( phase == fallPhase ) {
			if ( thePiece.rotateCCW() )
				bluelava.update();
		} else if ( phase == lockPhase ) {
			if ( thePiece.rotateCCW() ) {
				wakeUp();
				bluelava.update();
			}
		}
		busy = false;
	}
	public void hardDrop() {
		if ( claim() == false ) return;
		if ( phase == fallPhase || phase == lockPhase ) {
			// The piece is locked here rather than by the lock phase, and thePiece is cleared so a
			// falling phase that was spinning on claim() finds no piece.
			thePiece.hardDrop( theStats );
			thePiece.lock();
			thePiece = null;
			setPhase( elimPhase );
			wakeUp();
		}
		busy = false;
	}
	public void softDropOn() {
		softDrop = true;
		// Ends the current normal-rate wait so the falling phase restarts at the 25 ms soft-drop
		// rate; softDropOff() needs no wake-up, since the next tick already uses the normal rate.
		if ( phase == fallPhase )
			wakeUp();
	}
	public void softDropOff() {
		softDrop = false;
	}
	public void hold() {
		if ( claim() == false ) return;
		if ( phase == fallPhase || phase == lockPhase ) {
			if ( canHold ) {
				canHold = false;
				tePiece p = holdPiece;
				holdPiece = thePiece;
				holdPiece.face = 0;
				if ( p == null ) {
					thePiece = nextQueue.pop( theWell );
				} else {
					thePiece = p;
					thePiece.resetPosition();
				}
				thePiece.recalcGhost();
				wakeUp();
				if ( thePiece.isFree( 0, 0, -1 ) == false ) {
					setPhase( endPhase );
					busy = false;
					return;
				}
				// Restarting the falling phase recomputes the rate and clears soft drop, also when
				// the hold happened during the lock phase.
				setPhase( fallPhase );
				touchHold();
			}
		}
		busy = false;
	}
	/**
	 * Waits for time milliseconds counted from the end of the previous wait (nodrift). It returns
	 * true when the time ran out, and false when wakeUp() cut it short or the sim was destroyed.
	 * For example, with a 1000 ms tick and 30 ms spent since the last wait, it waits 970 ms. If
	 * more than the tick has already passed, it waits 1 ms, because wait(0) would block until
	 * notified.
	 */
	synchronized boolean delay( long time ) {
		long now = System.currentTimeMillis();
		if ( time > 0 ) {
			time -= now - nodrift;
			if ( time <= 0 ) time = 1;
		}
		try {
			if ( suicide ) return false;
			wait( time );
			nodrift = System.currentTimeMillis();
			// While paused it blocks until unpause() notifies, then waits again so the interrupted
			// interval still counts. A sim ended meanwhile does not block, or its thread would wait
			// for good.
			if ( paused > 0 && suicide == false ) {
				wait( 0 );
				bluelava.update();
				return delay( time );
			}
		} catch ( InterruptedException e ) {}
		// A wake-up is used up by one delay(); one set while no thread waits makes the next
		// delay() return false after its full wait.
		if ( wokenUp ) {
			wokenUp = false;
			return false;
		}
		return true;
	}
	synchronized void wakeUp() {
		try {
			wokenUp = true;
			notifyAll();
		} catch ( IllegalMonitorStateException e ) {}
	}
	/**
	 * Pauses nest, so only the first pause() acts. Only the unpause() that brings the count back to
	 * zero acts, and the count is clamped so an extra unpause() cannot go negative.
	 * Thread already has a final resume(), so the counterpart of pause() here is unpause().
	 */
	public void pause() {
		paused ++;
		if ( paused <= 1 ) {
			theStats.pause();
			movingLeft = movingRight = false;
			softDrop = false;
			theWell.setPaused( true );
			nextQueue.setPaused( true );
			touchHold();
			bluelava.update();
		}
	}
	public void unpause() {
		paused --;
		if ( paused <= 0 ) {
			theStats.resume();
			movingLeft = movingRight = false;
			softDrop = false;
			theWell.setPaused( false );
			nextQueue.setPaused( false );
			touchHold();
			paused = 0;
			wakeUp();
		}
	}
	/**
	 * Dirty flag for the hold display, set by touchHold() on construction, hold, pause and
	 * unpause, and cleared through cleanHold().
	 */
	public boolean isHoldDirty() {
		return holdDirty;
	}
	public void touchHold() {
		holdDirty = true;
	}
	public void cleanHold() {
		holdDirty = false;
	}
	public boolean isPaused() {
		return paused > 0;
	}
}
