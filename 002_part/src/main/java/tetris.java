/**
 * The game screen. It holds the settings and records the other screens read and blGame keeps
 * in the prefs.
 */
public class tetris extends blDest {
  public static byte gametype;
  public static boolean ghost;
  public static byte start_level;

  public static int topScore, topLevel, topEfficiency, topRating, topLines;
  public static int topScoreCD, topLevelCD, topLinesCD;
  public static int topScore40, topTime40;

  public static boolean loaded;
}
