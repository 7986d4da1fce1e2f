/*
 * Shows either the result of a finished game, when create receives a teGameStatPack, or the stored
 * best for the current game type. generateBG hands the figures to the matching teBG layout, which
 * paints them into the background. The heart is enabled while the screen is active, and heartbeat
 * counts beatsLeft down from 8. When it reaches zero, paint adds the key prompt and keyPressed
 * starts accepting keys.
 */
import javax.microedition.lcdui.Graphics;

public class records extends blDest
{
	boolean safe_to_exit = false;
	int beatsLeft;

	boolean isOutcome;
	String tit;
	int score, level, lines, eff, power, time;

	public void create(Object note)
	{
		safe_to_exit = false;
		beatsLeft = 8;
		owns_bg = true;
		// Zeroed so that figures a game type does not store show as 0.
		score = level = lines = eff = power = time = 0;

		if (note != null) {
			teGameStatPack pack = (teGameStatPack) note;
			isOutcome = true;
			// The title depends on whether the pack flags a new record.
			tit = pack.record
				? "NEW RECORD!"
				: "GAME OVER";

			score = pack.score;
			level = pack.level;
			lines = pack.lines;
			eff = pack.eff;
			power = pack.power;
			time = pack.time;
		} else {
			isOutcome = false;
			tit = "RECORDS";
			// Each game type fills only the figures its teBG layout draws.
			switch (tetris.gametype)
				{
				case 0:
					score = tetris.topScore;
					level = tetris.topLevel;
					lines = tetris.topLines;
					eff = tetris.topEfficiency;
					power = tetris.topRating;
					break;
				case 1:
					score = tetris.topScoreCD;
					level = tetris.topLevelCD;
					lines = tetris.topLinesCD;
					break;
				case 2:
					score = tetris.topScore40;
					time = tetris.topTime40;
					break;
					
				}
			}
	}
	
	public void activated()
	{
		bluelava.enableHeart();
	}

	public void deactivating()
	{
		bluelava.disableHeart();
	}

	public boolean heartbeat()
	{
		beatsLeft--;
		// safe_to_exit goes true on the eighth beat, and the repaint adds the prompt; the counter
		// keeps going below zero afterwards.
		if (beatsLeft <= 0) {
			safe_to_exit = true;
			bluelava.update();
			}
		return true;
	}

	public void generateBG(Graphics g, int w, int h)
	{
		switch (tetris.gametype)
			{
			case 0:
				teBG.drawRecordsClassic(tit, score, level, lines, eff, power);
				break;
			case 1:
				teBG.drawRecordsCountdown(tit, score, level, lines);
				break;
			case 2:
				teBG.drawRecordsFast40(tit, score, time);
				break;
			}
		
	}

	public void paint(Graphics g, boolean need_full_repaint)
	{
		g.drawImage(bluelava.bg, 0, 0, Graphics.LEFT|Graphics.TOP);

		if (safe_to_exit) teBG.alpha5.draw(g, "PRESS ANY KEY", bluelava.getWidth() / 2, bluelava.getHeight() - 9, 1);
	}

	public boolean keyPressed(int code)
	{
		// Keys before the countdown ends are ignored; an outcome screen swaps straight to the main
		// menu, while browsing records pops back.
		if (beatsLeft <= 0) {
			if (isOutcome)
				bluelava.swap("mainmenu", null);
			else
				bluelava.pop();
		}
		return true;
	}
}
