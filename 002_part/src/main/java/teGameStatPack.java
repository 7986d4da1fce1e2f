/**
 * The figures of a finished game, as the records screen shows them.
 */
public class teGameStatPack {
  public boolean record;
  public int score, level, lines, eff, power, time;
}
