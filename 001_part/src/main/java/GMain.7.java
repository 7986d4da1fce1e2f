import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main canvas of the pyramid game. All of its state is static, so every instance shares it.
 * paintPuzzleStart advances the running animations by one step on each call, driven by the b*
 * flags and the frame counters below.
 */
public class GMain extends Canvas implements Runnable, CommandListener
{
	public static int SCR_WIDTH;
	public static int SCR_HEIGHT;
	public static Font font;
	public static int fontHeight;
	public static int reach;
	public static boolean drawGold1 = false;
	public static boolean drawGold2 = false;
	public static boolean drawGold3 = false;
	private static boolean bDrawGold = false;
	private static boolean eff = true;
	public static int xEff;
	public static int yEff;
	public static int curCoinY;//current coin drawing position
	public static int curCoinY2;//current coin drawing position
	public static int curCoinY3;//current coin drawing position
	public static int gap;
	public static int yEffCur;
	public static Image imgCoin;

	private static int xPosPreSelected = 0;
	private static int yPosPreSelected = 0;
	private static int nFramePaintSelected = 0;

	private static int xPosRepaint = 0;
	private static int yPosRepaint = 0;
	private static int wRepaint = 0;
	private static int hRepaint = 0;

	public static boolean bGetWildCard = false;//flag to indicate whether gets wild card or not

	public static boolean bRepaintUndo;


	/**
	 * Holds at most 5 cards; numUnCoveredCard must never go above 5, or the undo repaint loop
	 * indexes past the array.
	 */
	private static Card[] unCoveredCard = new Card[5];
	private static int numUnCoveredCard = 0;

	public static int tokensGot = 0;
	public static int currentStreak = 0;
	public static int notchCur=0;
	public static int notchNew=0;

	private static boolean bRepaintSnake = false;
	private static boolean bRepaintMultipler = false;

	/**
	 * Starts off screen at -20, so the temppaint background patch draws nothing visible until a
	 * real position is set.
	 */
	private static int safeX = -20;
	private static int safeY = -20;
	private static boolean temppaint = false;



	private static boolean bProcessUndoPlayCard = false;
	private static boolean bProcessUndoDrawCard = false;
	private static boolean bRepaintStackCard = false;
	private static boolean bDrawEff = false;
	private static boolean bMoveStackCards = false;


	private static boolean bProcessDrawCard = false;
	private static boolean bRepaintPyramidCard = false;

	private static boolean bProcessPlayCard = false;

	/**
	 * Step counter shared by the card animations and bShowNew. Each animation ends after its last
	 * frame, so the byte stays small.
	 */
	private static byte frameCurrent = 0;//frame flag

	public static byte indexEff=0;
	public static byte indexGoldEff = 0;
	public static boolean canClick = true;

	private static boolean bCardMoveEnd= false;

	private static boolean bSteakTipShowed = false;

	private static boolean bShowNew = false;
	private static boolean bRepaintNewBack = false;
	private static boolean bGameContinue = false;

	public static Image imgSelectedPoint = null;

	private static Vector stackCards = null;
	private static Vector pyramidCards = null;//pyramid cards

	private static Card currentPyramidCard = null;
	private static Card currentStackCard = null;
	private static Card wildCard = null;

	private static BackGround bg;
	private static Image []e = null;

	/**
	 * Paints one frame of every running effect. Order matters: background is restored before a
	 * card is drawn on it, pyramid cards are repainted after the moving card has cleared its old
	 * spot, and paintGold and paintSnake come after the effects that cover their area. Any
	 * exception abandons the rest of the frame.
	 */
	private static void paintPuzzleStart(Graphics g)
	{
		try
		{
			// Coins stop and reset once they reach yTokensCounter-10, so this 8-pixel band is
			// cleared every frame.
			bg.paintBg(g,0,bg.yTokensCounter-10,176,8);
			if(temppaint)
			{
				bg.paintBg(g,safeX,safeY,imgSelectedPoint.getWidth()+1,imgSelectedPoint.getHeight()+2);
			}
			if(bGameContinue)
			{
				bg.paintBg(g,0,0,SCR_WIDTH,SCR_HEIGHT);
				paintBar(g,true);

				currentStackCard.paintCard(g);

				// During a full redraw, only pyramid slots that inRepaintRegion accepts are
				// painted. Null slots are cards already removed.
				for(int i=0;i<28;i++)
				{
					Card c = (Card)pyramidCards.elementAt(i);
					if(c != null)
					{
						if(inRepaintRegion(c.xPosCurrent,c.yPosCurrent,Card.width,Card.height))
						{
							c.paintCard(g);
						}
					}
				}
			}
				if(bProcessUndoPlayCard)
				{
					if(frameCurrent <= 2)
					{
						if(numUnCoveredCard > 0)
						{
							for(int i= 0;i<numUnCoveredCard;i++)
							{
								bg.paintBg(g,unCoveredCard[i].xPosCurrent,unCoveredCard[i].yPosCurrent,Card.width,Card.height);
								unCoveredCard[i].paintCard(g);
							}
						}

						bg.paintBg(g,currentPyramidCard.xPosCurrent,currentPyramidCard.yPosCurrent,Card.width,Card.height);
						// Integer halving is done before the multiply. Frame 0 does not move,
						// frame 1 covers half the gap and frame 2 covers the rest. Example: from 0
						// toward 41, frame 1 gives 20 and frame 2 gives 20+(21/2)*2=40. The gap is
						// then 1, which is below 2, so the card snaps to 41.
						currentPyramidCard.xPosCurrent = currentPyramidCard.xPosCurrent+ (currentPyramidCard.xPosDist - currentPyramidCard.xPosCurrent)/2*frameCurrent;
						if(Math.abs(currentPyramidCard.xPosDist - currentPyramidCard.xPosCurrent)<2)
						{
							currentPyramidCard.xPosCurrent = currentPyramidCard.xPosDist;
						}

						currentPyramidCard.yPosCurrent = currentPyramidCard.yPosCurrent+ (currentPyramidCard.yPosDist - currentPyramidCard.yPosCurrent)/2*frameCurrent;
						if(Math.abs(currentPyramidCard.yPosDist - currentPyramidCard.yPosCurrent)<2)
						{
							currentPyramidCard.yPosCurrent = currentPyramidCard.yPosDist;
						}

						currentPyramidCard.paintCard(g);
						frameCurrent++;
						bCardMoveEnd = false;
					}
					else
					{
						bCardMoveEnd = true;
						if(bRepaintPyramidCard)
						{
							bRepaintPyramidCard = false;
						}

						bg.paintBg(g,currentStackCard.xPosCurrent,currentStackCard.yPosCurrent,Card.width,Card.height);
						currentStackCard.paintCard(g);

						bProcessUndoPlayCard = false;
						if(bRepaintStackCard)
						{
							for(int i=0;i<stackCards.size();i++)
							{
								Card c = (Card)stackCards.elementAt(i);
								c.paintCard(g);
							}
							bRepaintStackCard = false;
						}
					}



					// Clears the 16x12 patches above the three gold-effect columns (x 24, +3 and
					// +6 card widths). paintGold then redraws them.
					bg.paintBg(g,24,58-12,16,12);
					bg.paintBg(g,24+Card.width*3,58-12,16,12);
					bg.paintBg(g,24+Card.width*6,58-12,16,12);


					bg.paintGold(g);
				}
				if(bProcessUndoDrawCard)
				{
					if(frameCurrent <= 2)
					{
						if(bRepaintNewBack)
						{
							bRepaintNewBack = false;
							bg.paintBg(g,BackGround.xPosNew,BackGround.yPosNew,BackGround.newWidth,BackGround.newHeight);
						}
						// The card being undone is the last element of stackCards. An empty stack
						// throws here and the frame is abandoned.
						int nStackCounter = stackCards.size()-1;
						Card c = (Card)stackCards.elementAt(nStackCounter);
						bg.paintBg(g,c.xPosCurrent,c.yPosCurrent,Card.width,Card.height);

						c.xPosCurrent = c.xPosCurrent+(c.xPosDist-c.xPosCurrent)/2*frameCurrent;
						if(Math.abs(c.xPosDist - c.xPosCurrent)<2)
						{
							c.xPosCurrent = c.xPosDist;
						}

						c.yPosCurrent = c.yPosCurrent+(c.yPosDist-c.yPosCurrent)/2*frameCurrent;
						if(Math.abs(c.yPosDist - c.yPosCurrent)<2)
						{
							c.yPosCurrent = c.yPosDist;
						}

						c.paintCard(g);


						currentStackCard.paintCard(g);
						frameCurrent++;
					}
					else
					{
						bCardMoveEnd = true;
						if(bRepaintPyramidCard)
						{
							bRepaintPyramidCard = false;
						}
						bProcessUndoDrawCard = false;
					}


				}
				if(bProcessDrawCard)
				{
					// Four frames (0 to 3). The move finishes by frame 2, so frame 3 only flips
					// the face to showTypeDist.
					if(frameCurrent < 4)
					{
						// The old rectangle is saved before moving so that repaintCoveredCard can
						// restore only the pyramid cards under the spot just vacated.
						xPosRepaint = currentStackCard.xPosCurrent;
						yPosRepaint = currentStackCard.yPosCurrent;

						wRepaint = Card.width;
						hRepaint = Card.height;
						bg.paintBg(g,currentStackCard.xPosCurrent,currentStackCard.yPosCurrent,Card.width,Card.height);
						currentStackCard.xPosCurrent = currentStackCard.xPosCurrent + (currentStackCard.xPosDist - currentStackCard.xPosCurrent)/2*frameCurrent;
						if(Math.abs(currentStackCard.xPosDist - currentStackCard.xPosCurrent)<2)
						{
							currentStackCard.xPosCurrent = currentStackCard.xPosDist;
						}

						currentStackCard.yPosCurrent = currentStackCard.yPosCurrent + (currentStackCard.yPosDist - currentStackCard.yPosCurrent)/2*frameCurrent;
						if(Math.abs(currentStackCard.yPosDist - currentStackCard.yPosCurrent)<2)
						{
							currentStackCard.yPosCurrent = currentStackCard.yPosDist;
						}
						//frameCurrent == 0
						if(frameCurrent == 0)
						{
							currentStackCard.paintCard(g);
						}
						//frameCurrent == 3
						else if(frameCurrent == 3)
						{
							currentStackCard.showType = currentStackCard.showTypeDist;
							currentStackCard.paintCard(g);
						}
						//other cases as frameCurrent == 1 or 2
						else
						{
							// Frames 1 and 2 draw the intermediate flip image for this step.
							currentStackCard.paintCardRool(g,frameCurrent);
						}
						frameCurrent++;
						bCardMoveEnd = false;
						// Tells the stack-shift step below to snap the rest of the stack once this
						// card has arrived.
						bMoveStackCards = true;

					}
					else
					{
						bCardMoveEnd = true;
						if(bRepaintPyramidCard)
						{
							bRepaintPyramidCard = false;
						}
						bProcessDrawCard = false;
					}
				}
				if(bProcessPlayCard)
				{
					if(frameCurrent <= 2)
					{
						// Remember the area to repaint
						xPosRepaint = currentStackCard.xPosCurrent;
						yPosRepaint = currentStackCard.yPosCurrent;

						wRepaint = Card.width;
						hRepaint = Card.height;

						bg.paintBg(g,currentStackCard.xPosCurrent,currentStackCard.yPosCurrent,Card.width,Card.height);
						currentStackCard.xPosCurrent = currentStackCard.xPosCurrent + (currentStackCard.xPosDist - currentStackCard.xPosCurrent)/2*frameCurrent;
						if(Math.abs(currentStackCard.xPosDist - currentStackCard.xPosCurrent)<2)
						{
							currentStackCard.xPosCurrent = currentStackCard.xPosDist;
						}

						currentStackCard.yPosCurrent = currentStackCard.yPosCurrent + (currentStackCard.yPosDist - currentStackCard.yPosCurrent)/2*frameCurrent;
						if(Math.abs(currentStackCard.yPosDist - currentStackCard.yPosCurrent)<2)
						{
							currentStackCard.yPosCurrent = currentStackCard.yPosDist;
						}

						currentStackCard.paintCard(g);

						frameCurrent++;

						bCardMoveEnd = false;
					}
					else
					{
						bCardMoveEnd = true;
						if(bRepaintPyramidCard)
						{
							bRepaintPyramidCard = false;
						}
						bProcessPlayCard = false;
					}
				}
				if(bGetWildCard)
				{
					wildCard.xPosCurrent = wildCard.xPosDist;
					wildCard.yPosCurrent = wildCard.yPosDist;
					wildCard.paintCard(g);

				}
				if((bRepaintPyramidCard))
				{
					//repaint pyramid cards
					int nRepaintNums = 0;
					for(int i=0;i<28;i++)
					{
						Card c = (Card)pyramidCards.elementAt(i);
						if(c != null)
						{
							if(inRepaintRegion(c.xPosCurrent,c.yPosCurrent,Card.width,Card.height))
							{
								if(c.showType == 1)
								{
									c.paintCard(g);
								}
								else
								{
									c.repaintCoveredCard(g,xPosRepaint,yPosRepaint,wRepaint,hRepaint);
								}
							}
						}
					}
				}
				if(bShowNew)
				{
					if(frameCurrent<0)
					{
						bg.paintNew(g,false);
					}
					else
					{
						// paintNew(g,true) runs only on the frame reach becomes exactly 30. Later
						// frames increment past it and draw nothing.
						reach++;
						if(reach == 30)
						{
							reach = 30;
							bg.paintNew(g,true);
						}
					}
				}
				if(bMoveStackCards)
				{
					int stackSize = stackCards.size();
					// Waits until frameCurrent > 2, when the drawn card has landed. Only the first
					// stack card's old spot is cleared before all cards are snapped to their
					// destinations.
					if(frameCurrent > 2&&stackSize>0)
					{
						Card c = (Card)stackCards.elementAt(0);
						bg.paintBg(g,c.xPosCurrent,c.yPosCurrent,Card.width,Card.height);
						for(int i=0;i<stackSize;i++)
						{
							c = (Card)stackCards.elementAt(i);
							c.xPosCurrent = c.xPosDist;
							c.yPosCurrent = c.yPosDist;
							c.paintCard(g);
						}
						bMoveStackCards = false;
					}
				}
		//paint current selected card
				if(nFramePaintSelected < 3)
				{
					// The old marker position is passed along with the new one. On 3 frames of
					// every 4 the marker sits at the card's bottom edge, and on the 4th it sits
					// one pixel lower.
					paintSelectedCard(g,xPosPreSelected,yPosPreSelected,currentPyramidCard.xPosCurrent,currentPyramidCard.yPosCurrent+Card.height);
					xPosPreSelected = currentPyramidCard.xPosCurrent;
					yPosPreSelected = currentPyramidCard.yPosCurrent+Card.height;

				}
				else
				{
					paintSelectedCard(g,xPosPreSelected,yPosPreSelected,currentPyramidCard.xPosCurrent,currentPyramidCard.yPosCurrent+Card.height+1);

					xPosPreSelected = currentPyramidCard.xPosCurrent;
					yPosPreSelected = currentPyramidCard.yPosCurrent+Card.height+1;
				}
				nFramePaintSelected = (nFramePaintSelected+1)%4;

				// Moves one token per frame between tokensGot and tokensHand, so a gain of 5 takes
				// 5 frames. Only gains set bDrawGold.
				if(tokensGot > 0)
				{
					BackGround.tokensHand++;
					tokensGot--;
					bg.paintBg(g,0,bg.yTokensCounter,SCR_WIDTH,bg.hCounterRect);
					bDrawGold = true;
				}
				else if(tokensGot < 0)
				{
					BackGround.tokensHand--;
					tokensGot++;
					bg.paintBg(g,0,bg.yTokensCounter,SCR_WIDTH,bg.hCounterRect);
				}
				// The notch steps by 2 per frame, so notchCur lands exactly on notchNew only when
				// their difference is even.
				if(notchCur != notchNew)
				{
					bRepaintSnake = false;
					bg.paintBg(g,SCR_WIDTH-bg.wPillar,SCR_HEIGHT-bg.hPillar,bg.wPillar,bg.hPillar);
					if(notchCur < notchNew)
					{
						notchCur += 2;
					}
					else
					{
						notchCur  -= 2;
					}
				}
				else
				{
					bg.paintBg(g,SCR_WIDTH-bg.wPillar+3,SCR_HEIGHT-bg.hPillar,bg.wPillar,bg.hPillar);
				}
				if(bRepaintMultipler)
				{
					bg.paintMultiplier(g);
					// Each multiplier threshold not yet reached (15, 20, 25, 30) redraws an 8x6
					// strip of the pillar at its own height. Anchor 36 is BOTTOM|LEFT.
					if(bg.multiplier < 15)
					{
						g.setClip(bg.xPosBgHeros+bg.imgBgHeros.getWidth()-1,97,8,6);
						g.drawImage(bg.imgBgPillar,SCR_WIDTH-bg.imgBgPillar.getWidth()+2,SCR_HEIGHT,36);
					}
					if(bg.multiplier < 20)
					{
						g.setClip(bg.xPosBgHeros+bg.imgBgHeros.getWidth()-1,79,8,6);
						g.drawImage(bg.imgBgPillar,SCR_WIDTH-bg.imgBgPillar.getWidth()+2,SCR_HEIGHT,36);
					}
					if(bg.multiplier < 25)
					{
						g.setClip(bg.xPosBgHeros+bg.imgBgHeros.getWidth()-1,55,8,6);
						g.drawImage(bg.imgBgPillar,SCR_WIDTH-bg.imgBgPillar.getWidth()+2,SCR_HEIGHT,36);
					}
					if(bg.multiplier < 30)
					{
						g.setClip(bg.xPosBgHeros+bg.imgBgHeros.getWidth()-1,41,8,6);
						g.drawImage(bg.imgBgPillar,SCR_WIDTH-bg.imgBgPillar.getWidth()+2,SCR_HEIGHT,36);
					}
					bRepaintMultipler = false;
				}


		//repaint undo
				if(bRepaintUndo)
				{
					bRepaintUndo = false;
					bg.paintBg(g,bg.xPosUndo,bg.yPosUndo,bg.undoWidth,bg.undoHeight);
				}
				if(bGameContinue)
				{
					if(bRepaintPyramidCard)
					{
						bRepaintPyramidCard = false;
					}
					bGameContinue = false;
				}

		//draw reward effects
				if (drawGold1)
				{
					// Input stays blocked until the effect's cleanup frame sets canClick back to
					// true.
					canClick = false;
					bg.paintBg(g, 24, 58 - 12 - 6, 16, 12 + 6);

					boolean d1 = false;
					boolean d2 = false;
					boolean d3 = false;
					if (indexGoldEff <= 5)
					{
						// Splits the drop from y 58 to yTokensCounter-10 into 6 steps. For
						// example, yTokensCounter 190 gives gap (190-68)/6=20.
						int gap = (bg.yTokensCounter - 10 - 58) / 6;

						// The three coins trail each other by 2 steps. At index 3 with gap 20 they
						// sit at 118, 78 and 18. The third is not drawn, because d2 needs the lead
						// coin 4 gaps down.
						curCoinY = 58 + gap * indexGoldEff;
						curCoinY2 = 58 + gap * (indexGoldEff - 2);
						curCoinY3 = 58 + gap * (indexGoldEff - 4);
						if (curCoinY >= 58 + gap * 2)
						{
							d1 = true;
						}
						if (curCoinY >= 58 + gap * 4)
						{
							d2 = true;
						}

						if (curCoinY2 >= bg.yTokensCounter - 10)
						{
							curCoinY2 = 58 + gap;
						}
						if (curCoinY3 >= bg.yTokensCounter - 10)
						{
							curCoinY3 = 58 + gap;
						}
						bg.paintBg(g, 24 + (Card.width - 8) / 2, curCoinY, 8, 9);
						if (curCoinY2 > 58)
						{
							bg.paintBg(g, 24 + (Card.width - 8) / 2, curCoinY2, 8, 9);
						}
						if (curCoinY3 > 58)
						{
							bg.paintBg(g, 24 + (Card.width - 8) / 2, curCoinY3, 8, 9);
						}
						g.setClip(24, 58 - 12 - 6, 16, 12);
						// 12 / 6 is evaluated first, so the gold image starts at y 48 and sinks 2
						// pixels per step.
						g.drawImage(bg.imgGold, 24,
								58 - 12 + 12
										/ 6 * indexGoldEff - 6 + 8, 0);
						if (d1)
						{
							g.setClip(24 + (Card.width - 8) / 2, curCoinY2, 8,
									9);
							g.drawImage(imgCoin, 24 + (Card.width - 8) / 2,
									curCoinY2, 0);
						}
						if (d2)
						{
							g.setClip(24 + (Card.width - 8) / 2, curCoinY3, 8,
									9);
							g.drawImage(imgCoin, 24 + (Card.width - 8) / 2,
									curCoinY3, 0);
						}
						g.setClip(24 + (Card.width -8) / 2, curCoinY,
								8, 9);
						g.drawImage(imgCoin, 24 + (Card.width - 8) / 2,
								curCoinY, 0);
						if (curCoinY >= bg.yTokensCounter - 10)
						{
							curCoinY = 58;
						}
						if (curCoinY2 >= bg.yTokensCounter - 10)
						{
							curCoinY2 = 58;
						}
						if (curCoinY3 >= bg.yTokensCounter - 10)
						{
							curCoinY3 = 58;
						}

						indexGoldEff++;

						if (indexGoldEff == 5)
						{
							bg.paintBg(g, 24, 58, Card.width, Card.height
									* 4);
						}
					}
					else if (indexGoldEff > 5)
					{

						// The local gap is out of scope here, so this uses the static field
						// GMain.gap.
						bg.paintBg(g, 24 + (Card.width - 8) / 2, 58
								+ gap * indexGoldEff - 6, 8,
								Card.height * 4 + 8 + 8);

						drawGold1 = false;
						d1 = false;
						d2 = false;
						// indexGoldEff is shared by all three columns. If more than one drawGold
						// flag is set, the counter advances once per active flag in each frame.
						indexGoldEff = 0;
						canClick = true;
						bg.paintBg(g, 24, 58, Card.width, Card.height * 4);

					}
				}
				if (drawGold2)
				{
					canClick = false;
					bg.paintBg(g, 24 + Card.width * 3, 58 - 12 - 6,
							16, 12 + 6);

					boolean d1 = false;
					boolean d2 = false;
					boolean d3 = false;
					if (indexGoldEff <= 5)
					{
						int gap = (bg.yTokensCounter - 10 - 58) / 6;

						curCoinY = 58 + gap * indexGoldEff;
						curCoinY2 = 58 + gap * (indexGoldEff - 2);

						curCoinY3 = 58 + gap * (indexGoldEff - 4);
						if (curCoinY >= 58 + gap * 2)
						{
							d1 = true;
						}
						if (curCoinY >= 58 + gap * 4)
						{
							d2 = true;
						}

						if (curCoinY2 >= bg.yTokensCounter - 10)
						{
							curCoinY2 = 58 + gap;
						}
						if (curCoinY3 >= bg.yTokensCounter - 10)
						{
							curCoinY3 = 58 + gap;

						}
						bg
								.paintBg(g, 24 + Card.width * 3 + (Card.width - 8)
										/ 2, curCoinY, 8, 9);
						if (curCoinY2 > 58)
						{
							bg.paintBg(g, 24 + Card.width * 3
									+ (Card.width - 8) / 2, curCoinY2, 8, 9);
						}
						if (curCoinY3 > 58)
						{
							bg.paintBg(g, 24 + Card.width * 3
									+ (Card.width - 8) / 2, curCoinY3, 8, 9);
						}
						g.setClip(24 + Card.width * 3, 58 - 12 - 6,
								16, 12);
						g.drawImage(bg.imgGold, 24 + Card.width * 3, 58
								- 12 + 12 / 6
								* indexGoldEff - 6 + 8, 0);
						if (d1)
						{
							g.setClip(24 + Card.width * 3
									+ (Card.width - 8) / 2, curCoinY2, 8, 9);
							g.drawImage(imgCoin, 24 + Card.width * 3
									+ (Card.width - 8) / 2, curCoinY2, 0);
						}
						if (d2)
						{
							g.setClip(24 + Card.width * 3
									+ (Card.width - 8) / 2, curCoinY3, 8, 9);
							g.drawImage(imgCoin, 24 + Card.width * 3
									+ (Card.width - 8) / 2, curCoinY3, 0);
						}
						g.setClip(24 + Card.width * 3 + (Card.width - 8)
								/ 2, curCoinY, 8, 9);
						g.drawImage(imgCoin, 24 + Card.width * 3
								+ (Card.width - 8) / 2, curCoinY, 0);
						if (curCoinY >= bg.yTokensCounter - 10)
						{
							curCoinY = 58;
						}
						if (curCoinY2 >= bg.yTokensCounter - 10)
						{
							curCoinY2 = 58;
						}
						if (curCoinY3 >= bg.yTokensCounter - 10)
						{
							curCoinY3 = 58;
						}

						indexGoldEff++;

						if (indexGoldEff == 5)
						{
							bg.paintBg(g, 24 + Card.width * 3, 58, Card.width,
									Card.height * 4);
						}
					}
					else if (indexGoldEff > 5)
					{

						bg.paintBg(g, 24 + Card.width * 3 + (Card.width - 8)
								/ 2, 58 + gap * indexGoldEff - 6, 8, Card.height
								* 4 + 8 + 8);
						drawGold2 = false;
						d1 = false;
						d2 = false;
						indexGoldEff = 0;
						canClick = true;
						bg.paintBg(g, 24 + Card.width * 3, 58, Card.width,
								Card.height * 4);
					}
				}
				if (drawGold3)
				{
					canClick = false;
					bg.paintBg(g, 24 + Card.width * 6, 58 - 12 - 6,
							16, 12 + 6);

					boolean d1 = false;
					boolean d2 = false;
					boolean d3 = false;
					if (indexGoldEff <= 5)
					{
						int gap = (bg.yTokensCounter - 10 - 58) / 6;

						curCoinY = 58 + gap * indexGoldEff;

						curCoinY2 = 58 + gap * (indexGoldEff - 2);

						curCoinY3 = 58 + gap * (indexGoldEff - 4);
						if (curCoinY >= 58 + gap * 2)
						{
							d1 = true;
						}
						if (curCoinY >= 58 + gap * 4)
						{
							d2 = true;
						}

						if (curCoinY2 >= bg.yTokensCounter - 10)
						{
							curCoinY2 = 58 + gap;
						}
						if (curCoinY3 >= bg.yTokensCounter - 10)
						{
							curCoinY3 = 58 + gap;
						}

						bg
								.paintBg(g, 24 + Card.width * 6 + (Card.width - 8)
										/ 2, curCoinY, 8, 9);
						if (curCoinY2 > 58)
						{
							bg.paintBg(g, 24 + Card.width * 6
									+ (Card.width - 8) / 2, curCoinY2, 8, 9);
						}
						if (curCoinY3 > 58)
						{
							bg.paintBg(g, 24 + Card.width * 6
									+ (Card.width - 8) / 2, curCoinY3, 8, 9);
						}
						g.setClip(24 + Card.width * 6, 58 - 12 - 6,
								16, 12);
						g.drawImage(bg.imgGold, 24 + Card.width * 6, 58
								- 12 + 12 / 6
								* indexGoldEff - 6 + 8, 0);
						if (d1)
						{
							g.setClip(24 + Card.width * 6
									+ (Card.width - 8) / 2, curCoinY2, 8, 9);
							g.drawImage(imgCoin, 24 + Card.width * 6
									+ (Card.width - 8) / 2, curCoinY2, 0);
						}
						if (d2)
						{
							g.setClip(24 + Card.width * 6
									+ (Card.width - 8) / 2, curCoinY3, 8, 9);
							g.drawImage(imgCoin, 24 + Card.width * 6
									+ (Card.width - 8) / 2, curCoinY3, 0);
						}
						g.setClip(24 + Card.width * 6 + (Card.width - 8)
								/ 2, curCoinY, 8, 9);
						g.drawImage(imgCoin, 24 + Card.width * 6
								+ (Card.width - 8) / 2, curCoinY, 0);

						if (curCoinY >= bg.yTokensCounter - 10)
						{
							curCoinY = 58;
						}
						if (curCoinY2 >= bg.yTokensCounter - 10)
						{
							curCoinY2 = 58;
						}
						if (curCoinY3 >= bg.yTokensCounter - 10)
						{
							curCoinY3 = 58;
						}

						indexGoldEff++;

						if (indexGoldEff == 5)
						{
							bg.paintBg(g, 24 + Card.width * 6, 58, Card.width,
									Card.height * 4);
						}
					}
					else if (indexGoldEff > 5)
					{
						bg.paintBg(g, 24 + Card.width * 6 + (Card.width - 8)
								/ 2, 58 + gap * indexGoldEff - 6, 8, Card.height
								* 4 + 8 + 8);
						drawGold3 = false;
						d1 = false;
						d2 = false;

						indexGoldEff = 0;
						canClick = true;
						bg.paintBg(g, 24 + Card.width * 6, 58, Card.width,
										Card.height * 4);
					}
				}
				bg.paintSnake(g,notchCur);

				if(bDrawEff)
				{
					if(indexEff <= 9)
					{
						// While notchNew/8 is below 11, the text is parked off screen at -200. eff
						// stays true, so this is rechecked every frame. Otherwise the start height
						// is fixed once by the current multiplier, and eff stays false until the
						// effect ends.
						if (notchNew/ 8 < 11 && eff == true)
						{
							yEffCur = -200;
							yEff = -200;
						}

						else if (bg.multiplier == 15 && eff == true)
						{
							yEffCur = SCR_HEIGHT - bg.imgBgSnake.getHeight()
									- 64 - 24;
							yEff = yEffCur;
							eff = false;
						}
						else if (bg.multiplier == 20 && eff == true)
						{
							yEffCur = SCR_HEIGHT - bg.imgBgSnake.getHeight()
									- 64 - 40;
							yEff = yEffCur;
							eff = false;
						}
						else if (bg.multiplier == 25 && eff == true)
						{
							yEffCur = SCR_HEIGHT - bg.imgBgSnake.getHeight()
									- 64 - 64;
							yEff = yEffCur;
							eff = false;
						}
						else if (bg.multiplier == 30 && eff == true)
						{
							yEffCur = SCR_HEIGHT - bg.imgBgSnake.getHeight()
									- 64 - 80;
							yEff = yEffCur;
							eff = false;
						}


						// The x position is SCR_WIDTH/2 + 41. For example, a 176-pixel screen
						// gives 129.
						xEff = SCR_WIDTH / 2
								- 3 + 44;
						bg.paintBg(g, xEff, yEff - (bg.yTokensCounter - yEffCur+10)/6,30,font.getHeight());
						// Each frame the text moves down by (yTokensCounter - yEffCur + 10)/6 - 2
						// pixels. The cleared patch above trails one step behind it.
						yEff = yEff+(bg.yTokensCounter - yEffCur+10)/6-2;

						//paint
						Card c = (Card) pyramidCards.elementAt(2);
						if (c != null)
						{
							c.paintCard(g);
						}
						c = (Card) pyramidCards.elementAt(7);
						if (c != null)
						{
							c.paintCard(g);
						}
						c = (Card) pyramidCards.elementAt(8);
						if (c != null)
						{
							c.paintCard(g);
						}
						c = (Card) pyramidCards.elementAt(15);
						if (c != null)
						{
							c.paintCard(g);
						}
						c = (Card) pyramidCards.elementAt(16);
						if (c != null)
						{
							c.paintCard(g);
						}
						c = (Card) pyramidCards.elementAt(17);
						if (c != null)
						{
							c.paintCard(g);
						}
						c = (Card) pyramidCards.elementAt(24);
						if (c != null)
						{
							c.paintCard(g);
						}
						c = (Card) pyramidCards.elementAt(25);
						if (c != null)
						{
							c.paintCard(g);
						}
						c = (Card) pyramidCards.elementAt(26);
						if (c != null)
						{
							c.paintCard(g);
						}
						c = (Card) pyramidCards.elementAt(27);
						if (c != null)
						{
							c.paintCard(g);
						}
						// The multiplier is kept in tenths. For example, 15 is shown as "1.5". The
						// value 10 (1.0) is not drawn.
						String m = (bg.multiplier / 10) + "." + bg.multiplier % 10;
						if (bg.multiplier != 10)
						{
							g.setColor(255,255,255);
							if(yEff>bg.yTokensCounter-2)
							{
								yEff=bg.yTokensCounter;
							}
							g.setClip(xEff+1, yEff-1, 30, font.getHeight());
							g.drawString(m, xEff+1, yEff-1 ,20);
						}

						indexEff++;
					}
					else if (indexEff > 9)
					{
						// The text area is cleared once and the effect state is reset. eff returns
						// to true so the next effect picks its height again.
						if (indexEff == 10)
						{
							bg.paintBg(g, xEff, yEff - 5, 30, 20);
						}
						bDrawEff = false;
						indexEff = 0;
						eff = true;
						Card c = (Card) pyramidCards.elementAt(2);
						if (c != null)
						{
							c.paintCard(g);
						}
						c = (Card) pyramidCards.elementAt(7);
						if (c != null)
						{
							c.paintCard(g);
						}
						c = (Card) pyramidCards.elementAt(8);
						if (c != null)
						{
							c.paintCard(g);
						}
						c = (Card) pyramidCards.elementAt(15);
						if (c != null)
						{
							c.paintCard(g);
						}
						c = (Card) pyramidCards.elementAt(16);
						if (c != null)
						{
							c.paintCard(g);
						}
						c = (Card) pyramidCards.elementAt(17);
						if (c != null)
						{
							c.paintCard(g);
						}
						c = (Card) pyramidCards.elementAt(24);
						if (c != null)
						{
							c.paintCard(g);
						}
						c = (Card) pyramidCards.elementAt(25);
						if (c != null)
						{
							c.paintCard(g);
						}
						c = (Card) pyramidCards.elementAt(26);
						if (c != null)
						{
							c.paintCard(g);
						}
						c = (Card) pyramidCards.elementAt(27);
						if (c != null)
						{
							c.paintCard(g);
						}
					}


				}
				bg.paintGold(g);
		//paint card streak
				String tip = currentStreak + " " + "Card Streak!";
				int width = SCR_WIDTH;
				int height = fontHeight;
				int x = SCR_WIDTH/2 - font.stringWidth(tip)/2;
				int y = bg.yPosBgTopFlat + height;
				// The streak tip shows from 5 in a row. bSteakTipShowed makes the background erase
				// happen only once after the streak drops below 5.
				if(currentStreak >= 5)
				{
					bg.paintBg(g,x - 5,y,width+5,height);
					g.setColor(255, 255, 255);
					g.setClip(x, y, width, height);
					g.drawString(tip, x, y, Graphics.TOP | Graphics.LEFT);
					bSteakTipShowed = true;
				}
				else
				{
					if(bSteakTipShowed)
					{
						bg.paintBg(g,x - 5,y,width,height);
						bSteakTipShowed = false;
					}
				}



		}
		catch(Exception ex)
		{


			// Any failure skips every remaining step of this frame. Flags that were not cleared
			// run again on the next paint.
			ex.printStackTrace();
		}





	}
}
