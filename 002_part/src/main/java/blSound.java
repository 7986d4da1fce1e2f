/*
 * Plays short MIDI resources through the Mobile Media API, one at a time. Each play closes the
 * previous Player before creating a new one for the chosen sound, and the static mute flag blocks
 * playback and stops the current player.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class blSound {
  private static final byte DEFAULT_VOLUME    = 5;
  private static final byte NUM_SOUNDS        = 7;

  /**
   * These codes index SND_NAMES, so their order must match that array's.
   */
  public static final byte SND_GAMESTART      = 0;
  public static final byte SND_GAMEOVER       = 1;
  public static final byte SND_CLEAR          = 2;
  public static final byte SND_TETRIS         = 3;
  public static final byte SND_TETRISX2       = 4;
  public static final byte SND_LEVELUP        = 5;
  public static final byte SND_LOCK           = 6;

  private static final String SND_NAMES[] = {
    "/go.mid",
    "/over.mid",
    "/clr.mid",
    "/t.mid",
    "/tx2.mid",
    "/lvl.mid",
    "/lck.mid"
  };

  private static Player currPlayer = null;
  private static final String TYPE = "audio/midi";

  static boolean mute;

  static boolean hasSound() { return true; }

  static void destroy() {
    try {
      if (currPlayer != null)
        currPlayer.close();
    } catch (Exception e) { }
    currPlayer = null;
  }

  static void play(int which, int times) {
    // Any exception while loading or starting is caught and ignored, so a missing or unplayable
    // sound leaves the game silent instead of stopping it.
    if (!mute) {
      try {
        if (currPlayer != null) {
          currPlayer.stop();
          currPlayer.deallocate();
          currPlayer.close();
          currPlayer = null;
        }
        currPlayer = Manager.createPlayer(bluelava.midlet.getClass().getResourceAsStream(SND_NAMES[which]), TYPE);
        // realize and then prefetch acquire the player's resources before start.
        currPlayer.realize();
        currPlayer.prefetch();
        if (currPlayer != null) {
          currPlayer.start();
        }
      } catch (Exception e) {
      }
    }
  }

  static void stop() {
    try {
      if (currPlayer != null)
        currPlayer.stop();
    } catch (Exception e) { }
  }

  static void pause() {
  }

  static void resume() {
  }

  static void mute(boolean yesno) {
    mute = yesno;
    // Muting stops the current player but keeps it open; the next unmuted play closes it.
    if (mute == true) stop();
  }

  static boolean isMute() {
    return mute;
  }
}
