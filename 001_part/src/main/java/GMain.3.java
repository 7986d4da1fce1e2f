import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GMain extends Canvas implements Runnable, CommandListener
{
	public static int numMoves = 0;

	public static int SCR_WIDTH, SCR_HEIGHT;
	public static Font font;
	public static int fontHeight;
	
	public static int showCon = 0;
	public static boolean init = true;
	public static boolean drawGold1 = false;
	public static boolean drawGold2 = false;
	public static boolean drawGold3 = false;
	public static int goldPile1;
	public static int goldPile2;
	public static int goldPile3;
	public static boolean showSelect = true;
	
	private static byte paintState = GMain.STATE_NONE;

	private static Image pauseBG;
	private static int[] barPos;
	
	private static int xPosPreSelected;
	private static int yPosPreSelected;
	private static int xPosRepaint;
	private static int yPosRepaint;
	private static int wRepaint;
	private static int hRepaint;

	private static Card oldCurrentStackCard = new Card((byte)0,(byte)0);
	private static Card oldCurrentPyramidCard = new Card((byte)0,(byte)0);
	private static int oldTokensGot;
	private static int undoType;
	
	private static Card unCoveredCard[] = new Card[5];
	private static int numUnCoveredCard;
	
	public static int gameStep;
	public static int tokensGot;//tokens got after card played
	public static int longestStreak;
	public static int currentStreak;
	private static int maxHandTokens;
	private static int peaksCleared;
	
	public static int notchCur;
	public static int notchNew;
	

	private static boolean bRepaintSnake;
	private static boolean bRepaintMultipler;
	
	private static boolean temppaint = false;

	public static int LOOP_INTERVAL = 50;

	public static boolean bGotSpinnerFromServer;
	
	public static boolean bWinPrize;
	public static String prizeConfirmation;
	public static String prizeInstructions;
	
	private static boolean bProcessUndoPlayCard;
	private static boolean bDrawEff;
	
	private static boolean bRepaintPyramidCard = false;
	
	private static boolean bProcessPlayCard;

	private static byte indexCurrent = 0;
	private static byte frameCurrent = 0;

	private static Image imgJackpot;
	private static Image imgSpinner;
	private static Image imgLamp;
	private static Image imgHorns1;
	private static Image imgHorns2;
	public static int t1=0;
	private static int maxJackpot = 100;
	public static int nJackpot = 0;
	private static int nJackpotFrames = 0;
	private static int JACKPOT_TOTAL_FRAME = 30;
	
	private static int littleAnimFrame;
	
	
	private static Vector stackCards;
	private static Vector pyramidCards;
	private static Card currentPyramidCard;
	private static Card currentStackCard;
	
	private static BackGround bg;

	private static int nAnimFrame;
    public static byte STATE = 0;
	

	public static boolean badJackpot = false;
	public static boolean jackLoaded = false;
	
	private static void playCard()
	{
		// Stack and peak cards match when their numbers differ by 1 or 12 (the 12 lets the two end
		// ranks match each other). A stack card with number 0 matches any peak card.
		int distance = Math.abs(currentStackCard.number - currentPyramidCard.number);		
		if(distance==1 || distance==12 || currentStackCard.number==0)
		{
		numMoves++;
			if(currentPyramidCard.pyramid == 1)
			{
				// Gold piles cap at 9, 10 and 9 for pyramids 1, 2 and 3. The draw sound plays only
				// when the pile is still within its cap.
				goldPile1++;
				if(goldPile1 > 9)
				{
					goldPile1 = 9;
				}
				else
				{
					playSound("draw");
				}
				
			}
			if(currentPyramidCard.pyramid == 2)
			{
				goldPile2++;
				if(goldPile2 > 10)
				{
					goldPile2 = 10;
				}
				else
				{
					playSound("draw");
				}
				
			}
			if(currentPyramidCard.pyramid == 3)
			{
				goldPile3++;
				if(goldPile3 > 9)
				{
					goldPile3 = 9;
				}
				else
				{
					playSound("draw");
				}
				
			}
			// On reaching its cap, a pile is bumped one past it so this test fires only once.
			// After that, each play on the same pyramid goes one past the cap again, is clamped
			// back, and fires once more.
			if(goldPile1 == 9)
			{
				drawGold1 = true;
				init = false;
				goldPile1++;
			}
			else
			{
				drawGold1 = false;
			}
			if(goldPile1 < 9)
			{
				drawGold1 = false;
				init = false;
			}
			if(goldPile2 == 10)
			{
				drawGold2 = true;
				init = false;
				goldPile2++;
			}
			else
			{
				drawGold2 = false;
			}
			if(goldPile2 < 10)
			{
				drawGold2 = false;
				init = false;
			}
			if(goldPile3 == 9)
			{
				drawGold3 = true;
				init = false;
				goldPile3++;
			}
			else
			{
				drawGold3 = false;
			}
			if(goldPile3 < 9)
			{
				drawGold3 = false;
				init = false;
			}
			// 31 = 10 + 11 + 10, so this holds only after all three piles have been bumped past
			// their caps.
			if(goldPile1 + goldPile2 + goldPile3 == 31)
			{
				showSelect = false;
			}
			
			peaksCleared ++;
			
			bProcessPlayCard = true;
			bProcessUndoPlayCard = false;
			saveUndo(1);
			undoType = 1;
			// The stack card is kept by reference, but the peak card is copied into the existing
			// oldCurrentPyramidCard object, so later moves of the played card don't alter the
			// saved copy.
			oldCurrentStackCard = currentStackCard;
			
			if (oldCurrentPyramidCard != null)
			{
				currentPyramidCard.copyCardTo(oldCurrentPyramidCard);
				oldCurrentPyramidCard.selected = false;
				
				// Indexes 0 to 2 are the three peak tops. Clearing one awards 6 to 16 tokens:
				// nextInt modulo 11 gives 0 to 10, plus 6.
				if(currentPyramidCard.index < 3)
				{
					Random rand = new Random();
					rand.setSeed(System.currentTimeMillis());
					tokensGot = Math.abs(rand.nextInt())%(16-6+1)+6;
				}
				oldTokensGot = tokensGot;
				
				xPosRepaint = currentPyramidCard.xPosCurrent;
				yPosRepaint = currentPyramidCard.yPosCurrent;
				wRepaint = Card.width;
				hRepaint = Card.height;
				
				
				//process play card
				frameCurrent = 0;
				
				try
				{
					currentPyramidCard.xPosDist = Card.xPosCurrentStackCard;
					currentPyramidCard.yPosDist = 171;
					
					currentStackCard = currentPyramidCard;
					currentStackCard.selected = false;
					
					pyramidCards.setElementAt(null, currentPyramidCard.index);
				}
				catch(Exception e)
				{
				}
				
				//detect uncovered cards							
				numUnCoveredCard = 0;
				int offsetIndex = 0;
				// Layout by index: row 0 is 0 to 2, row 1 is 3 to 8, row 2 is 9 to 17 and row 3 is
				// 18 to 27. Card i is covered by i+offsetIndex and i+offsetIndex+1. For example,
				// card 4 is covered by 10 and 11, and card 9 by 18 and 19. Row 3 has no covering
				// cards and is never scanned.
				for(int i=0; i<18; i++)
				{
					if(i<3)
						offsetIndex=i+3;
					else if(i<9)
					{
						if(i<5)
							offsetIndex=6;
						else if(i<7)
							offsetIndex=7;
						else
							offsetIndex=8;
					}
					else if(i<18)
					{
						offsetIndex=9;
					}
					
					Card card_up = (Card)pyramidCards.elementAt(i+offsetIndex);
					Card card_down = (Card)pyramidCards.elementAt(i+offsetIndex+1);
					// A card turns face up (showType 1) only when both covering cards are gone. It
					// is recorded just once, because the showType test skips cards that are
					// already face up. One removed card covers at most two cards, so unCoveredCard
					// never needs more than 2 of its 5 slots per play.
					if(card_up== null && card_down== null)
					{
						Card card = (Card)pyramidCards.elementAt(i);
						if(card != null)
						{
							if(card.showType != 1)
							{
								card.showType = 1;
								unCoveredCard[numUnCoveredCard] = card;
								numUnCoveredCard ++;
							}
						}							
					}
				}
				
				//detect puzzle won
				if(detectPuzzleWin())
				{
					temppaint = false;
					return;
				}
				else
				{
					selectNextCard(currentPyramidCard.index,-1);
				}
				
				bRepaintPyramidCard = true;
				
				currentStreak ++;
				if(currentStreak > longestStreak)
				{
					longestStreak = currentStreak;
				}
				
				// Each play advances the target notch by 8, but only once notchCur has caught up
				// with notchNew, and never past 144.
				if(notchCur == notchNew && notchCur<144)
				{
					notchNew += 8;
				}
				
				bRepaintSnake = true;
				
				// Multiplier steps by notch: 88 gives 15, 104 gives 20, 128 gives 25 and 144 gives
				// 30. The "< current" test means the multiplier only rises, and the effect
				// triggers only once per level.
				if(notchNew/8 >= 11)
				{
					if(notchNew/8 == 11)
					{
						if(bg.multiplier < 15)
						{
							bg.multiplier = 15;
							bg.class1 = true;
							bDrawEff = true;
							bRepaintMultipler = true;
						}
					}
					else if(notchNew/8 == 13)
					{
						if(bg.multiplier < 20)
						{
							bg.multiplier = 20;
							bg.class2 = true;
							bDrawEff = true;
							bRepaintMultipler = true;
						}
					}
					else if(notchNew/8 == 16)
					{
						if(bg.multiplier < 25)
						{
							bg.multiplier = 25;
							bg.class3 = true;
							bDrawEff = true;
							bRepaintMultipler = true;
						}	
					}
					else if(notchNew/8 == 18)
					{
						if(bg.multiplier < 30)
						{
							bg.multiplier = 30;
							bg.class4 = true;
							bDrawEff = true;
							bRepaintMultipler = true;
						}
					}
				}//end if(notchNew/8 >= 11)
			}//end if (oldCurrentPyramidCard != null)
		}
	}//end playCard()
	/**
	 * Returns the card one row up that srcIndex covers, on the higher-index side when dir is 1 and
	 * the lower-index side otherwise. For example, 19 gives 10 or 9. Returns -1 where no covered
	 * card lies that way: the top row, row edges, and gaps between peaks.
	 */
	private static int getFatherIndex(int srcIndex,int dir)
	{
		int nextIndex = -1;
		int layer = 0;
		
		if(srcIndex == 27)
		{
			if(dir==1)
				nextIndex = -1;
			else
				nextIndex = 17;
		}
		else if(srcIndex == 18)
		{
			if(dir==1)
				nextIndex = 9;
			else
				nextIndex = -1;
		}
		else if(srcIndex > 18)
		{
			if(dir==1)
				nextIndex = srcIndex - 9;
			else
				nextIndex = srcIndex - 10;
		}
		else if(srcIndex == 17)
		{
			if(dir==1)
				nextIndex = -1;
			else
				nextIndex = 8;
		}
		else if(srcIndex == 16)
		{
			if(dir==1)
				nextIndex = srcIndex-8;
			else
				nextIndex = srcIndex-9;
		}
		else if(srcIndex == 15)
		{
			if(dir==1)
				nextIndex = 7;
			else
				nextIndex = -1;
		}
		else if(srcIndex == 14)
		{
			if(dir==1)
				nextIndex = -1;
			else
				nextIndex = 6;
		}
		else if(srcIndex == 13)
		{
			if(dir==1)
				nextIndex = 6;
			else
				nextIndex = 5;
		}
		else if(srcIndex == 12)
		{
			if(dir==1)
				nextIndex = 5;
			else
				nextIndex = -1;
		}
		else if(srcIndex == 11)
		{
			if(dir==1)
				nextIndex = -1;
			else
				nextIndex = 4;
		}
		else if(srcIndex == 10)
		{
			if(dir==1)
				nextIndex = 4;
			else
				nextIndex = 3;
		}
		else if(srcIndex == 9)
		{
			if(dir==1)
				nextIndex = 3;
			else
				nextIndex = -1;
		}
		else if(srcIndex == 8)
		{
			if(dir==1)
				nextIndex = -1;
			else
				nextIndex = 2;
		}
		else if(srcIndex == 7)
		{
			if(dir==1)
				nextIndex = 2;
			else
				nextIndex = -1;
		}
		else if(srcIndex == 6)
		{
			if(dir==1)
				nextIndex = -1;
			else
				nextIndex = 1;
		}
		else if(srcIndex == 5)
		{
			if(dir==1)
				nextIndex = 1;
			else
				nextIndex = -1;
		}
		else if(srcIndex == 4)
		{
			if(dir==1)
				nextIndex = -1;
			else
				nextIndex = 0;
		}
		else if(srcIndex == 3)
		{
			if(dir==1)
				nextIndex = 0;
			else
				nextIndex = -1;
		}
		else
		{
			nextIndex = -1;
		}
		
		return nextIndex;
	}//end getFatherIndex()
	/**
	 * Returns the covering card one row down: srcIndex+offset, with the higher-index one when dir
	 * is 1. For example, 0 gives 4 or 3 and 9 gives 19 or 18. Bottom-row cards (above 17) return
	 * -1.
	 */
	private static int getChildIndex(int srcIndex,int dir)
	{
		int nextIndex = -1;
		int layer = 0;
		
		if(srcIndex >17)
		{
			nextIndex = -1;
		}
		else
		{
			int offset;
			if(srcIndex >8)
			{
				if(dir==1)
					offset = 10;
				else
					offset = 9;
			}
			else if(srcIndex >6)
			{
				if(dir==1)
	offset = 9;
				else
	offset = 8;
			}
			else if(srcIndex >4)
			{
				if(dir==1)
	offset = 8;
				else
	offset = 7;
			}
			else if(srcIndex >2)
			{
				if(dir==1)
	offset = 7;
				else
	offset = 6;
			}		
			else 
			{
				if(dir==1)
	offset = 4 + srcIndex;
				else
	offset = 3 + srcIndex;
			}
			nextIndex = srcIndex + offset;				
		}
		return nextIndex;
	}//end getChildIndex()
	/**
	 * Moves the selection to the next face-up card from curIndex. When a row edge is reached, it
	 * wraps to 18 if dir is 1, otherwise to 27.
	 */
	private static void selectNextCard(int curIndex,int dir)
	{
		int fatherIndex;
		int nextIndex = 0;
		int childIndex;
		Card card;
		
		fatherIndex = getFatherIndex(curIndex,dir);
		
		if(fatherIndex < 0)
		{
			childIndex = getChildIndex(curIndex,dir);
			if(childIndex>=0)
				searchCard(childIndex,dir);
			else
			{
				if(dir==1)
					searchCard(18,dir);
				else
					searchCard(27,dir);
			}
		}
		else if(((Card)pyramidCards.elementAt(fatherIndex)).showType == 1)
		{
			searchCard(fatherIndex,dir);
		}
		else
		{
			childIndex = getChildIndex(fatherIndex,dir);
			if(childIndex>=0)
				searchCard(childIndex,dir);
			else
			{
				if(dir==1)
					searchCard(18,dir);
				else
					searchCard(27,dir);
			}			
		}
	}//end selectNextCard()
	/**
	 * Recursive walk that ends only when it lands on a face-up card. Empty slots are passed
	 * through by moving up, and face-down cards by moving down.
	 */
	private static void searchCard(int nextIndex,int dir)
	{
		int cur = nextIndex;
		Card card = null;
		int fatherIndex = -1;
		int childIndex = -1;

		card = (Card)pyramidCards.elementAt(nextIndex);
		
		if(card != null)
		{
			if(card.showType == 1)
			{									
				// The previous selection's position is kept so its highlight area can be
				// repainted.
				xPosPreSelected = currentPyramidCard.xPosCurrent;		
				yPosPreSelected = currentPyramidCard.yPosCurrent + Card.height;
				
				currentPyramidCard.selected = false;
				currentPyramidCard = card;
				currentPyramidCard.selected = true;
				
				return;
			}
			if((childIndex = getChildIndex(nextIndex,dir))>=0)
				searchCard(childIndex,dir);
			else
			{
				if(dir==1)
					searchCard(18,dir);
				else
					searchCard(27,dir);
			}			
		}
		else
		{
			if((fatherIndex = getFatherIndex(nextIndex,dir))>=0)
			{
				searchCard(fatherIndex,dir);
			}
			else
			{
				if((childIndex = getChildIndex(nextIndex,dir))>=0)
					searchCard(childIndex,dir);
				else
				{
					if(dir==1)
						searchCard(18,dir);
					else
						searchCard(27,dir);
				}
			}
		}
		
	}//end searchCard()
	/**
	 * The puzzle counts as won once all three peak tops (0, 1 and 2) are cleared, whatever else
	 * remains.
	 */
	private static boolean detectPuzzleWin()
	{
		Card card0;
		Card card1;
		Card card2;
		boolean remainOneCard = false;		
		card0 = (Card)pyramidCards.elementAt(0);
		card1 = (Card)pyramidCards.elementAt(1);
		card2 = (Card)pyramidCards.elementAt(2);

		if(card0 == null
				&&card1 == null
				&&card2 == null
						)
			remainOneCard =  true;
		
		return remainOneCard;
	}//end detectPuzzleWin()
	/**
	 * The game is over only when the draw stack is empty and no face-up peak card is 1 or 12 away
	 * from the stack card.
	 */
	private static boolean detectPuzzleOver()
	{
		Card card;
		
		if(stackCards.size()>0)//stack has cards
			return false;
		
		int i = 27;
		while(i>-1)
		{
			card = (Card)pyramidCards.elementAt(i);
			i--;
			if(card==null)
				continue;
			if(card.showType != 1)
				continue;			
			
			if(Math.abs(currentStackCard.number - card.number)==1
					|| Math.abs(currentStackCard.number - card.number)==12
				)//exist card can play card 
			{
				return false;
			}			
		}
		
		return true;
	}
	private static void logicPreGameStart()
	{

		if(showCon == 1)
			setState((byte)11);
	}
	public static void logicPrePuzzleStart()
	{

		if(indexCurrent == 53)
			setState((byte)12);

	}
	private static void logicPuzzleStart()
	{

		if(numMoves >= 10)
		{
			STATE = 101;
			
			setStateString(STATE);
		}
		// The win state is entered only after tokensGot is back to 0.
		if(detectPuzzleWin() && tokensGot == 0)
		{
			if(bg.tokensHand > maxHandTokens)
			{
				maxHandTokens = bg.tokensHand;
			}
			setState((byte)30);
		}
	}//end logicPuzzleStart()

	private static void logicAnimateHandWon()
	{
		if(gameStep==2
				|| gameStep==4
				)
		{
			// barPos holds pairs per step. The bar animation for gameStep runs until nAnimFrame
			// exceeds the distance between entries gameStep*2 and (gameStep+1)*2.
			if(nAnimFrame > (GMain.barPos[(gameStep+1)*2]-GMain.barPos[gameStep*2]))
			{
				if(gameStep==2 && littleAnimFrame>3)
				{
					gameStep ++;
					setState((byte)11);
				}
				if(gameStep==4 && littleAnimFrame>=5)
				{
					gameStep ++;
					setState((byte)11);
				}
			}
		}
	}//end logicAnimateHandWon()

	private static void initJackpotSpinner()
	{
		try
		{
			nJackpotFrames = 0;

			imgJackpot = Image.createImage("/jackpot.png");
			imgSpinner = Image.createImage("/spinner.png");
			imgLamp = Image.createImage("/lamp.png");
			imgHorns1 = Image.createImage("/horns1.png");
			imgHorns2 = Image.createImage("/horns2.png");
		}
		catch(Exception ex)
		{
		}
		// Set even when an image fails to load, so painting can then meet null images.
		jackLoaded = true;
	}
	private static void logicJackpotSpinner()
	{
		// A server reply ends the spin by jumping straight to the last frame.
		if(bGotSpinnerFromServer)		
			nJackpotFrames = JACKPOT_TOTAL_FRAME;

		if(nJackpotFrames<JACKPOT_TOTAL_FRAME){
			
			nJackpotFrames++;
			Random rand = new Random();
			rand.setSeed(System.currentTimeMillis());
			// maxJackpot is 100, so the value is 0 to 99 and fits the byte cast.
			nJackpot = (byte)(Math.abs(rand.nextInt())%maxJackpot);
		}
	}
	private static void paintJackpotSpinner(Graphics g)
	{
		if(jackLoaded == false)
		{
			return;
		}

			//draw spinner

			g.drawImage(imgSpinner, GMain.SCR_WIDTH/2,GMain.SCR_HEIGHT/2,3);

			g.drawImage(imgJackpot, GMain.SCR_WIDTH/2, GMain.SCR_HEIGHT/2 + imgSpinner.getHeight()/2 - imgJackpot.getHeight()/8, 3);
	
			
	        g.setColor(0xffff00);

	        String nJackpotStr = nJackpot+"";

			g.drawString(nJackpotStr, GMain.SCR_WIDTH/2-font.stringWidth(nJackpotStr)/2,GMain.SCR_HEIGHT/2-35,Graphics.TOP|Graphics.LEFT);
		
			
			//flash horns
			t1++;

				// After 29 painted frames, the horns slide outward by up to 10 pixels.
				if(t1>29)
				{
					int v = t1-29;
					if(v>10)
					{
						v=10;
					}
					else if(v<0)
					{
						v=0;
					}

                    // Each horn is clipped to its own area. The clip is reset to the full screen
                    // afterwards so later drawing is not cut off.
                    g.setClip(0, 0, 62, 97);
					g.drawImage(imgHorns1, 45-v, 83-v, 0);
                    g.setClip(116, 0, 54, 97);
					g.drawImage(imgHorns2, 104+v, 78-v, 0);
				}
			


			g.setClip(0, 0, GMain.SCR_WIDTH, GMain.SCR_HEIGHT);


			//draw lamps
			if(nJackpotFrames<JACKPOT_TOTAL_FRAME)
			{
				g.drawImage(imgLamp, GMain.SCR_WIDTH/2, GMain.SCR_HEIGHT/2+11, 3);
			}
			else
			{
				//draw jackpot bar and show status
		        int jbarHeight = 50;
		        int jbarWidth = GMain.SCR_WIDTH-2;
					
				g.setColor(0xffffff);
				g.fillRect(GMain.SCR_WIDTH/2 - jbarWidth/2-1,0, jbarWidth , jbarHeight);
				g.setColor(0x808080);
	            g.fillRect(GMain.SCR_WIDTH/2 - jbarWidth/2,1, jbarWidth-2, jbarHeight-2);
	            
	            g.setColor(0xffff00);  
	            if(badJackpot)
	            {
	        		String s1 = "Could not connect to server.";
	        		String s2 = "You will receive 21 tokens.";
	        		int smaxWidth = font.stringWidth(s1);
	        		if(font.stringWidth(s2)>smaxWidth)
	        		{
	        			smaxWidth = font.stringWidth(s2);
	        		}
	        		int offsetVert = 40;
	                g.drawString(s1, GMain.SCR_WIDTH/2 - smaxWidth/2, 3,Graphics.TOP|Graphics.LEFT);
	                g.drawString(s2, GMain.SCR_WIDTH/2 - smaxWidth/2, 3+fontHeight,Graphics.TOP|Graphics.LEFT);

	            }
	            else
	            {
	                if (bWinPrize)// if server gave prize
	                {
	        			int smaxWidth = font.stringWidth(prizeConfirmation);
	            		if(font.stringWidth(prizeInstructions)>smaxWidth)
	            		{
	            			smaxWidth = font.stringWidth(prizeInstructions);
	            		}

	            		g.drawString(prizeConfirmation, GMain.SCR_WIDTH/2 - smaxWidth/2+4, 3,Graphics.TOP|Graphics.LEFT);
	            		g.drawString(prizeInstructions, GMain.SCR_WIDTH/2 - smaxWidth/2+2, 3+fontHeight,Graphics.TOP|Graphics.LEFT);
	                }
	                else
	                {
	                    g.drawString("You won "+nJackpot+" " + "Tokens", GMain.SCR_WIDTH/2,3,Graphics.TOP|Graphics.HCENTER);
	                }
	            }
	            
			}
			

	}
	private static void cleanJackpot()
	{

		System.gc();
	}

	


	public static void gamePaint(Graphics g)
	{
		// Each paint state also sets the main loop interval. States 12 and 42 share the puzzle
		// screen.
		switch(paintState)
		{
			case 10:
			{
				GMain.LOOP_INTERVAL = 50;
				
				paintPreGameStsrt(g);
		
				break;
			}
			case 11:
			{
				GMain.LOOP_INTERVAL = 20;
				paintPrePuzzleStart(g);
				break;
			}
			case 12:			
			case 42:
			{
				GMain.LOOP_INTERVAL = 90;
				
				paintPuzzleStart(g);
				break;
			}			
			case 13:
			{
				GMain.LOOP_INTERVAL = 50;
				paintPuzzleQuit(g);
				break;
			}
			case 20:
			{
				GMain.LOOP_INTERVAL = 100;
				eraseSoftKey(g);
				paintAnimateStone(g);
				break;
			}
			case 21:
			{
				GMain.LOOP_INTERVAL = 100;
				eraseSoftKey(g);
				paintAnimateFire(g);
				break;
			}
			case 22:
			{
				GMain.LOOP_INTERVAL = 100;
				eraseSoftKey(g);
				paintAnimateSpring(g);
				break;
			}
			case 23:
			{
				GMain.LOOP_INTERVAL = 100;
				eraseSoftKey(g);
				paintAnimateTrap(g);
				break;
			}
			case 24:
			{
				GMain.LOOP_INTERVAL = 100;
				eraseSoftKey(g);
				paintAnimateFlower(g);
				break;
			}
			case 25:
			{
				GMain.LOOP_INTERVAL = 100;
				eraseSoftKey(g);
				paintAnimateClaw(g);
				break;
			}
			case 30:
			{
				GMain.LOOP_INTERVAL = 50;
				eraseSoftKey(g);
				paintHandScore(g);
				break;
			}
			case 31:
			{
				GMain.LOOP_INTERVAL = 100;
				paintAnimateHandWon(g);
				break;
			}
			case 40:
			{
				GMain.LOOP_INTERVAL = 50;
				paintJackpotSpinner(g);
				break;
			}
			case 41:
			{
				GMain.LOOP_INTERVAL = 50;
				paintPauseMenu(g);

				break;
			}
			case 43:
			{
				GMain.LOOP_INTERVAL = 50;
				paintGameWon(g);
				
				break;
			}
		}

	}//end gamePaint()

	private static void initGameWon()
	{
		try
		{
		    // The background is loaded once and reused on later calls.
		    if(pauseBG==null)
		    	pauseBG = Image.createImage("/kbg.png");
		}
		catch(Exception e){}
	}
	
	
}
