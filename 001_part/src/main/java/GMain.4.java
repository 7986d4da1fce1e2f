import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GMain extends Canvas implements Runnable, CommandListener {
	public static boolean bFromPause;

	public static int SCR_WIDTH;

	public static int SCR_HEIGHT;

	private static int page;

	private static boolean showScoreTable = true;

	public static boolean init = true;

	public static int SOFTKEY_LEFT;

	public static int fontHeight;


	public static int inputPressed;

	public static int keyCodePressed;

	

	public static Image imgBarMarker, imgBarChest, imgBarClaw;

	private static Image rsm;

	private static Image ngm;

	private static Image opt;

	private static Image hlp;

	private static Image mmn;

	private static Image rsm1;

	private static Image ngm1;

	private static Image opt1;

	private static Image hlp1;

	private static Image mmn1;

	private static Image pauseBG;

	private static Image pbg;

	private static int hMarker, hChest, hClaw;

	/**
	 * Widths in pixels of one frame of each bar image.
	 */
	private static byte wMarker = 10, wChest = 13, wClaw = 13;

	private static int[] barPos;

	private static int xPosPreSelected, yPosPreSelected, nFramePaintSelected;

	private static int xPosRepaint, yPosRepaint, wRepaint, hRepaint;

	public static boolean bGetWildCard;

	public static int drawsLeft;

	public static int tokensHandTotal;

	public static int winsInRow;

	public static int longestStreak;

	private static int peaksCleared;

	private static boolean bMoveStackCards = false;

	private static byte frameCurrent = 0;

	public static int nJackpot = 0; // jackpot of final score

	private static int hImg, wImg;

	private static byte nMenuSelected = 0;

	private static byte nMenuFrame = 0;

	private static String[] strPauseMenu = { "Resume", "New Game", "Options",
			"Help", "Main Menu" };

	private static Image imgAnimClaw;

	/**
	 * Widths in pixels of the four claw frames, in order across an_claw.png.
	 */
	private static final int[] nClawPos = { 37, 30, 34, 34 };

	private static Image imgAnimFlower;

	private static int littleAnimFrame;

	private static boolean bGameContinue = false;

	private static Vector stackCards, pyramidCards;

	private static Card currentPyramidCard, currentStackCard, wildCard;

	private static BackGround bg;

	private static Image imgAnimWall, imgAnimWall1;

	private static int nAnimFrame;

	public static Connect main;
	
	private static TextEdit frameText; 
	
	public static byte STATE=0;

	public static boolean sc = false;

	/**
	 * Store keys passed to getIntStore and saveID; the two must stay distinct.
	 */
	public static byte totlePeaksClearedNo=22;
	public static byte longestStreaksNo=23;

	private static void paintGameWon(Graphics g) {
		int dialogWidth = 140;
		int dialogHeight = 180;
		// Labels are right-aligned at leftX and values at rightX. For example, on a 240-pixel
		// screen leftX is 151 and rightX is 185.
		int leftX = SCR_WIDTH / 2 + dialogWidth / 4 - 4;
		int rightX = SCR_WIDTH / 2 + dialogWidth / 2 - 3 - 2;
		int y = SCR_HEIGHT / 2 + 4 - dialogHeight / 2 + 3 + 2;
		if (showScoreTable) {
			g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
			
			g.drawImage(pauseBG, 0,0, 0);
			g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
			g.setColor(0x635131);
			g.fillRect(SCR_WIDTH / 2 - dialogWidth / 2, SCR_HEIGHT / 2 - dialogHeight
					/ 2 + 4, dialogWidth, dialogHeight);
			g.setColor(0xE7D38C);
			g.fillRect(SCR_WIDTH / 2 - dialogWidth / 2 + 3, SCR_HEIGHT / 2 + 4
					- dialogHeight / 2 + 3, dialogWidth - 6, dialogHeight - 6);
			g.setColor(0x420000);
			g.drawString("Final Score", SCR_WIDTH / 2, y,
					Graphics.HCENTER | Graphics.TOP);
			y += fontHeight * 1;
			g.drawString("Game Tokens ", leftX, y, Graphics.RIGHT
					| Graphics.TOP);
			g.drawString("" + bg.tokensGame, rightX, y, Graphics.RIGHT
					| Graphics.TOP);
			y += fontHeight * 1;
			g.drawString("Jackpot Spinner", leftX, y, Graphics.RIGHT
					| Graphics.TOP);
			
			
			// Without sign-in this paint sets nJackpot to 0, so the total equals the game tokens.
			// For example, 120 tokens and a jackpot of 50 give 170 signed in and 120 otherwise.
			if(sc){
				g.drawString("" + nJackpot, rightX, y, Graphics.RIGHT
						| Graphics.TOP);
			}
			else{
				nJackpot=0;
				g.drawString("" + 0, rightX, y, Graphics.RIGHT
						| Graphics.TOP);
			}
				
			
			y += fontHeight * 1;
			g.drawString("Total Score", leftX, y, Graphics.RIGHT
					| Graphics.TOP);
			int nTotalScore = nJackpot + bg.tokensGame;
			g.drawString("" + nTotalScore, rightX, y,
					Graphics.RIGHT | Graphics.TOP);
			
			// The three-line notice pushes "Press Any Key" down to the fourth row.
			if(!sc){
				g.drawString("You won! You have not", SCR_WIDTH / 2, y
						+ fontHeight * 1, Graphics.HCENTER | Graphics.TOP);
				g.drawString("signed in so you can", SCR_WIDTH / 2, y
						+ fontHeight * 2, Graphics.HCENTER | Graphics.TOP);
				g.drawString("not get a jackpot spin.", SCR_WIDTH / 2, y
						+ fontHeight * 3, Graphics.HCENTER | Graphics.TOP);
				g.drawString("Press Any Key", SCR_WIDTH / 2, y
						+ fontHeight * 4, Graphics.HCENTER | Graphics.TOP);
			}else{
			
			g.drawString("Press Any Key", SCR_WIDTH / 2, y
					+ fontHeight * 2, Graphics.HCENTER | Graphics.TOP);
			}
		}
		
		
		if(!showScoreTable){
			
			g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
			g.drawImage(pauseBG, 0,0, 0);
			main=Connect.getInstance();
			if(Connect.updateRatingStatsMessage!=null){


			// page selects which set of rating-stats lines to draw.
			for(int i=0 ; i<Connect.updateRatingStatsMessage[page].length ; i++){
				
				if(Connect.updateRatingStatsMessage[page][i]!=null)
					g.drawImage(pauseBG, 0,0, 0);
				
				frameText.drawStr(Connect.updateRatingStatsMessage[page][i], g, 2, SCR_HEIGHT / 4);
				}
			}
		}

		

	}

	private static void paintHandScore(Graphics g) {
		int dialogWidth = 140;
		int dialogHeight = SCR_HEIGHT - 45;
		int leftX = SCR_WIDTH / 2 + dialogWidth / 4;
		int rightX = SCR_WIDTH / 2 + dialogWidth / 2 - 3 - 2;
		int y = SCR_HEIGHT / 2 + 4 - dialogHeight / 2 + 3 + 2;
		g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
		g.setColor(0x635131);
		g.fillRect(SCR_WIDTH / 2 - dialogWidth / 2, SCR_HEIGHT / 2 - dialogHeight
				/ 2 + 4, dialogWidth, dialogHeight);
		g.setColor(0xE7D38C);
		g.fillRect(SCR_WIDTH / 2 - dialogWidth / 2 + 3, SCR_HEIGHT / 2 + 4
				- dialogHeight / 2 + 3, dialogWidth - 6, dialogHeight - 6);
		g.setColor(0x420000);
		g.drawString("YOU WON THE HAND!", SCR_WIDTH / 2, y,
				Graphics.HCENTER | Graphics.TOP);
		y += fontHeight;
		g.drawString("Game Tokens ", leftX, y, Graphics.RIGHT | Graphics.TOP);
		// Values appear one by one as nAnimFrame rises: tokens at 1, draws at 4, streak bonus at 8
		// (only when winsInRow > 1), then the multiplier and total 4 frames apart.
		if (nAnimFrame >= 1) {
			g.drawString("" + bg.tokensHand, rightX, y, Graphics.RIGHT
					| Graphics.TOP);
		}
		y += fontHeight;
		g.drawString("Draws Left", leftX, y, Graphics.RIGHT | Graphics.TOP);
		if (nAnimFrame >= 4) {
			g.drawString("" + drawsLeft, rightX, y, Graphics.RIGHT
					| Graphics.TOP);
		}
		// nCount counts the rows already revealed, so the multiplier shows at frame 8 or 12 and
		// the total at 12 or 16.
		int nCount = 2;
		if (winsInRow > 1) {
			y += fontHeight - 2;
			g.drawString(winsInRow + " " + "Wins in a Row", leftX, y,
					Graphics.RIGHT | Graphics.TOP);
			if (nAnimFrame >= 8) {
				// The streak bonus is 5 per win; for example, 3 wins shows 15.
				g.drawString("" + (winsInRow * 5), rightX, y, Graphics.RIGHT
						| Graphics.TOP);
			}
			nCount++;
		}
		y += (fontHeight - 2);
		g.drawString("Bonus Multiplier", leftX, y, Graphics.RIGHT
				| Graphics.TOP);
		if (nAnimFrame >= 4 * nCount) {
			// The multiplier is kept in tenths; for example, 15 is shown as "1.5".
			g.drawString("" + (bg.multiplier / 10) + "." + (bg.multiplier % 10),
					rightX, y, Graphics.RIGHT | Graphics.TOP);
		}
		nCount++;
		y += fontHeight * 3 / 2 - 4;
		g.drawString("Total Tokens", leftX, y, Graphics.RIGHT | Graphics.TOP);
		if (nAnimFrame >= 4 * nCount) {
			g.drawString("" + tokensHandTotal, rightX, y, Graphics.RIGHT
					| Graphics.TOP);
		}
		y += fontHeight * 3 / 2 + fontHeight / 3 - 4;
		g.setColor(0x8E6B28);
		g.drawString("Longest Streaks", leftX, y - 11, Graphics.RIGHT
				| Graphics.TOP);
		g.drawString("" + longestStreak, rightX, y - 10, Graphics.RIGHT
				| Graphics.TOP);
		y += fontHeight * 3 / 2 + fontHeight / 3 - 4;
		g.setColor(0x420000);
		g.drawString("Press Any Key", SCR_WIDTH / 2, y - 10, Graphics.HCENTER
				| Graphics.TOP);
		// Every paint moves the reveal forward by one frame.
		nAnimFrame++;
	}

	private static void initPauseMenu() throws IOException {
		pbg = Image.createImage("/pbg.png");

		rsm = Image.createImage("/RESUME.png");
		ngm = Image.createImage("/NEW-GAME.png");
		mmn = Image.createImage("/MAIN-MENU.png");

		rsm1 = Image.createImage("/RESUME1.png");
		ngm1 = Image.createImage("/NEW-GAME1.png");
		mmn1 = Image.createImage("/MAIN-MENU1.png");

		opt = Image.createImage("/OPTIONS.png");
		hlp = Image.createImage("/HELP.png");

		opt1 = Image.createImage("/OPTIONS1.png");
		hlp1 = Image.createImage("/HELP1.png");

		nMenuSelected = 0;

		// store the longest winning streak if it beats the saved one
			int tempLongStatk=	getIntStore(longestStreaksNo);	
			if(	longestStreak>tempLongStatk)
			saveID(longestStreaksNo, ""+longestStreak);
		
	}

	private static void logicMenu() {
		// Cycles 0 to 5.
		nMenuFrame = (byte) ((nMenuFrame + 1) % 6);
	}

	private static void cleanMenu() {
		// pbg stays loaded. The other menu images and imgAnimWall1 must be loaded again before the
		// menu is painted.
		pauseBG = rsm = ngm = opt = hlp = mmn = rsm1 = ngm1 = opt1 = hlp1 = mmn1 = imgAnimWall1 = null;
		System.gc();
	}

	private static void paintPauseMenu(Graphics g) {
		bg.paintBg(g, 0, 0, SCR_WIDTH, SCR_HEIGHT);
		paintBar(g, true);
		currentStackCard.paintCard(g);
		// pyramidCards must hold at least 28 elements; null slots are skipped.
		for (int i = 0; i < 28; i++) {
			Card p = (Card) pyramidCards.elementAt(i);
			if (p != null) {
				p.paintCard(g);
			}
		}
		int nSize = stackCards.size();
		if (frameCurrent > 2 && nSize > 0) {
			Card card = (Card) stackCards.elementAt(0);
			bg.paintBg(g, card.xPosCurrent, card.yPosCurrent, Card.width,
					Card.height);
			for (int i = 0; i < nSize; i++) {
				Card stackCard = (Card) stackCards.elementAt(i);
				if (stackCard != null) {
					// Stack cards snap to their destination here, so no move is left pending.
					stackCard.xPosCurrent = stackCard.xPosDist;
					stackCard.yPosCurrent = stackCard.yPosDist;
					stackCard.paintCard(g);
				}
			}
			bMoveStackCards = false;
		}
		if (bGetWildCard) {
			wildCard.xPosCurrent = wildCard.xPosDist;
			wildCard.yPosCurrent = wildCard.yPosDist;
			wildCard.paintCard(g);
		}
		// nFramePaintSelected cycles 0 to 3. On frames 2 and 3 the marker sits one pixel lower,
		// which makes it bob.
		if (nFramePaintSelected < 2) {
				paintSelectedCard(g, xPosPreSelected, yPosPreSelected,
					currentPyramidCard.xPosCurrent, currentPyramidCard.yPosCurrent
							+ Card.height);
			xPosPreSelected = currentPyramidCard.xPosCurrent;
			yPosPreSelected = currentPyramidCard.yPosCurrent + Card.height;
		} else {

				paintSelectedCard(g, xPosPreSelected, yPosPreSelected,
					currentPyramidCard.xPosCurrent, currentPyramidCard.yPosCurrent
							+ Card.height + 1);
			xPosPreSelected = currentPyramidCard.xPosCurrent;
			yPosPreSelected = currentPyramidCard.yPosCurrent + Card.height + 1;

		}
		nFramePaintSelected = (nFramePaintSelected + 1) % 4;

		// Every menu image is assumed to share ngm1's height. Row i is centred at SCR_HEIGHT/4 +
		// 2*i*height + 2.
		final int HEIGTH_RS = ngm1.getHeight();
		g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);

		g.drawImage(pbg, SCR_WIDTH / 2, (SCR_HEIGHT / 2) - 10, Graphics.HCENTER
				| Graphics.VCENTER);
		if (nMenuSelected == 0) {
			// Images ending in 1 are the highlighted versions.
			g.drawImage(rsm1, SCR_WIDTH / 2, (SCR_HEIGHT / 4) + 2, Graphics.HCENTER
					| Graphics.VCENTER);
		} else if (nMenuSelected != 0) {
			g.drawImage(rsm, SCR_WIDTH / 2, (SCR_HEIGHT / 4) + 2, Graphics.HCENTER
					| Graphics.VCENTER);
		}

		if (nMenuSelected == 1) {
			g.drawImage(ngm1, SCR_WIDTH / 2, (SCR_HEIGHT / 4) + (HEIGTH_RS * 2)
					+ 2, Graphics.HCENTER | Graphics.VCENTER);
		} else if (nMenuSelected != 1) {
			g.drawImage(ngm, SCR_WIDTH / 2, (SCR_HEIGHT / 4) + (HEIGTH_RS * 2) + 2,
					Graphics.HCENTER | Graphics.VCENTER);
		}

		if (nMenuSelected == 2) {
			g.drawImage(opt1, SCR_WIDTH / 2, (SCR_HEIGHT / 4) + (HEIGTH_RS * 4)
					+ 2, Graphics.HCENTER | Graphics.VCENTER);
		} else if (nMenuSelected != 2) {
			g
					.drawImage(opt, SCR_WIDTH / 2,
							(SCR_HEIGHT / 4) + (HEIGTH_RS * 4) + 2,
							Graphics.HCENTER | Graphics.VCENTER);
		}

		if (nMenuSelected == 3) {
			g.drawImage(hlp1, SCR_WIDTH / 2, (SCR_HEIGHT / 4) + (HEIGTH_RS * 6)
					+ 2, Graphics.HCENTER | Graphics.VCENTER);
		} else if (nMenuSelected != 3) {
			g.drawImage(hlp, SCR_WIDTH / 2, (SCR_HEIGHT / 4) + (HEIGTH_RS * 6) + 2,
					Graphics.HCENTER | Graphics.VCENTER);
		}

		if (nMenuSelected == 4) {
			g.drawImage(mmn1, SCR_WIDTH / 2, (SCR_HEIGHT / 4) + (HEIGTH_RS * 8)
					+ 2, Graphics.HCENTER | Graphics.VCENTER);
		} else if (nMenuSelected != 4) {
			g.drawImage(mmn, SCR_WIDTH / 2, (SCR_HEIGHT / 4) + (HEIGTH_RS * 8) + 2,
					Graphics.HCENTER | Graphics.VCENTER);
		}

	}

	private static void inputPauseMenu() {

		// Confirming the selected option
		if ((keyCodePressed == SOFTKEY_LEFT) || (keyCodePressed == -5)) {
			if (nMenuSelected == 0) {
				loadGameImg();
				bMoveStackCards = true;
				// A full-screen repaint area makes the whole board redraw on resume.
				xPosRepaint = 0;
				yPosRepaint = 0;
				wRepaint = SCR_WIDTH;
				hRepaint = SCR_HEIGHT;
				bGameContinue = true;
				setState((byte) 42);
			} else if (nMenuSelected == 1) {
				init();
				bFromPause=true;
				STATE=100;
				setStateString(STATE);
			} else if (nMenuSelected == 2) {
				init();
				bFromPause=true;
				setStateString(55);
				STATE=55;
			} else if (nMenuSelected == 3) {
				// The peaks cleared in this session are added to the stored total before Help
				// opens.
				int tempPeaks=getIntStore(totlePeaksClearedNo)+peaksCleared;
				saveID(totlePeaksClearedNo, ""+tempPeaks);
				
				init();
				bFromPause=true;
				setStateString(31);
				STATE=31;
			} else if (nMenuSelected == 4) {
				setState((byte) 13);
			}
		}
		// Changing option according to keyPressed
		switch (inputPressed) {
			case 3:
				// Java's % keeps the sign, so 0 - 1 gives -1 here, and that wraps to the last
				// item. Moving down from the last item wraps to 0.
				nMenuSelected = (byte) ((nMenuSelected - 1) % strPauseMenu.length);
				if (nMenuSelected < 0) {
					nMenuSelected = (byte) (strPauseMenu.length - 1);
				}
				break;
			case 4:
				nMenuSelected = (byte) ((nMenuSelected + 1) % strPauseMenu.length);
				break;
			default:
				break;
		}
	}

	private static void initAnimateClaw() {
		try {
			if (imgAnimWall == null) {
				imgAnimWall = Image.createImage("/an_wall.png");
			}
			if (imgAnimWall1 == null) {
				imgAnimWall1 = Image.createImage("/an_wall1.png");
			}
			if (imgAnimClaw == null) {
				imgAnimClaw = Image.createImage("/an_claw.png");
			}
		} catch (Exception e) {
		}
		nAnimFrame = 0;
	}

	private static void clearAnimateClaw() {
		// imgAnimWall1 is kept.
		imgAnimClaw = imgAnimWall = null;
	}

	private static void logicAnimateClaw() {
		// Frame 16 is where the four claw frames run out.
		if (nAnimFrame == 16) {
			setState((byte) 11);
		}
	}

	/**
	 * The marker moves one pixel per frame from barPos[10] to barPos[11]. Then the claw is drawn
	 * and the chest at barPos[12].
	 */
	private static void paintAnimateClaw(Graphics g) {
		if (barPos[10] + nAnimFrame < barPos[11]) {
			bg.paintBg(g, barPos[10] + nAnimFrame, bg.yPosBgTopFlat - hMarker,
					wMarker, hMarker);
			g.setClip(barPos[10] + nAnimFrame, bg.yPosBgTopFlat - hMarker,
					wMarker, hMarker);
			// The marker image holds two frames of width wMarker side by side. Odd frames shift it
			// left by wMarker so the clip shows the second frame.
			if (nAnimFrame % 2 == 0) {
				g.drawImage(imgBarMarker, barPos[10] + nAnimFrame, bg.yPosBgTopFlat
						- hMarker, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(imgBarMarker, barPos[10] + nAnimFrame - wMarker,
						bg.yPosBgTopFlat - hMarker, Graphics.TOP
								| Graphics.LEFT);
			}
			if (littleAnimFrame < 1) {
				bg.paintBg(g, barPos[10] + littleAnimFrame,
						bg.yPosBgTopFlat - hClaw, wClaw, hClaw);
				g.setClip(barPos[10] + littleAnimFrame, bg.yPosBgTopFlat - hClaw,
						wClaw, hClaw);
				g.drawImage(imgBarClaw, barPos[10] - wClaw + littleAnimFrame,
						bg.yPosBgTopFlat - hClaw, Graphics.TOP | Graphics.LEFT);
				littleAnimFrame++;
			}
		} else {
			// The claw's x and y both change with littleAnimFrame. The clip keeps only the part
			// inside the wClaw by hClaw box above the flat top.
			int nYPosClaw = bg.yPosBgTopFlat - hClaw;
			bg.paintBg(g, barPos[10] + littleAnimFrame, bg.yPosBgTopFlat - hClaw,
					wClaw, hClaw);
			g.setClip(barPos[10] + littleAnimFrame, bg.yPosBgTopFlat - hClaw,
					wClaw, hClaw);
			g.drawImage(imgBarClaw, barPos[10] + littleAnimFrame, bg.yPosBgTopFlat
					- hClaw
					- (littleAnimFrame - (barPos[11] - barPos[10])),
					Graphics.TOP | Graphics.LEFT);
			littleAnimFrame++;
			g.setClip(barPos[12], bg.yPosBgTopFlat - hChest, wChest, hChest);
			g.drawImage(imgBarChest, barPos[12], bg.yPosBgTopFlat - hChest,
					Graphics.TOP | Graphics.LEFT);
		}
		if (barPos[10] + nAnimFrame >= barPos[11] && nAnimFrame < 28) {
			g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
			g.drawImage(imgAnimWall, SCR_WIDTH / 2 , SCR_HEIGHT / 2 + 4,
					Graphics.HCENTER | Graphics.VCENTER);
			// nClawPos holds four widths, one per four frames, so nAnimFrame/4 indexes it only for
			// frames 0 to 15.
			hImg = imgAnimClaw.getHeight();
			wImg = nClawPos[nAnimFrame / 4];
			// The claw frames sit side by side in one image, so the offset is the sum of the
			// earlier widths. For example, frame 9 uses index 2, width 34 and offset 37 + 30 = 67.
			int nOffset = 0;
			for (int i = 0; i < (nAnimFrame / 4); i++) {
				nOffset += nClawPos[i];
			}
			g.setClip(SCR_WIDTH / 2  - wImg / 2, SCR_HEIGHT / 2 - hImg, wImg, hImg);
			g.drawImage(imgAnimClaw, SCR_WIDTH / 2 - wImg / 2 - nOffset, SCR_HEIGHT / 2
					- hImg, Graphics.TOP | Graphics.LEFT);
		}
		nAnimFrame++;
	}

	private static void initAnimateFlower() {
		try {
			if (imgAnimWall == null) {
				imgAnimWall = Image.createImage("/an_wall.png");
			}
			if (imgAnimWall1 == null) {
				imgAnimWall1 = Image.createImage("/an_wall1.png");
			}
			if (imgAnimFlower == null) {
				imgAnimFlower = Image.createImage("/an_flower.png");
			}
		} catch (Exception e) {
		}
		nAnimFrame = 0;
	}

	private static void clearAnimateFlower() {
		imgAnimFlower = imgAnimWall = null;
	}

	private static void logicAnimateFlower() {
		// The flower animation ends at frame 34 and goes to state 11.
		if (nAnimFrame == 34) {
			setState((byte) 11);
		}
	}

}
