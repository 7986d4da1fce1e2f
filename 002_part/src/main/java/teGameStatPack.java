/**
 * The result of one game, as the records screen shows it. time is in tenths of a second.
 */
class teGameStatPack {
	public boolean record;
	public int score, level, lines, eff, power, time;
}
