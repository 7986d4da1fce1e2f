import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GMain extends Canvas implements Runnable, CommandListener {

	private static int xPosPreSelected;
	private static int yPosPreSelected;

        private static Vector fullHand; // full hand of 52 cards
	private static Vector stackCards; // cards left to draw
        private static Vector pyramidCards; // cards on the pyramid
        private static Card currentPyramidCard; // currently selected card on the pyramid
        private static Card currentStackCard; // currently selected card from stack    
        private static Card wildCard;
        
        public static int  gameStep; // What screen is currently showing
        
        private static  BackGround bg;
	private static Image imgAnimWall;
	private static Image imgAnimWall1;

        private static  boolean bCardMoveEnd; // flag true when the card to be moved has finished its move
        private static int nAnimFrame;

        public static byte gameWonNo = 24;

	public static int drawsLeft; // used to generate tokens at end of hand
        public static int tokensHandTotal; // used to display token winnings
        public static int winsInRow; // consecutive wins, each adds a bonus to the hand's tokens
																
	
	private static void initHandScore() // set up tokens for the round
	{
		try
		{
			// Both images load only on the first call or after clearHandScore() resets
			// imgAnimWall; a load failure is ignored and leaves them null.
			if(imgAnimWall == null)
			{
				imgAnimWall = Image.createImage("/an_wall.png");
				imgAnimWall1 = Image.createImage("/an_wall1.png");
			}
		}
		catch(Exception E)
		{
			
		}
		
		// Incremented before the bonus check, so the 5-token-per-win bonus first applies on the
		// second consecutive win.
		winsInRow++;
		nAnimFrame = 0;
		// After a deal the stack holds 23 cards, so this is at most 23.
		drawsLeft = stackCards.size(); // number of cards left in the stack
		if(winsInRow > 1)
			tokensHandTotal = ((drawsLeft+BackGround.tokensHand+5*winsInRow)*BackGround.multiplier)/10;
		else
			tokensHandTotal = ((drawsLeft+BackGround.tokensHand)*BackGround.multiplier)/10;
			
		BackGround.tokensGame += tokensHandTotal;

		int soFar = 0;
		if(gameStep == 5) // record another won game
		{
			soFar = getIntStore(gameWonNo); // get win count to date
			soFar ++; // increment it
			saveID(gameWonNo, soFar+""); // save the new one back
		}
	}
	
	private static void clearHandScore()
	{
		imgAnimWall = null;

		
	}
	
	private static void startRound() // initialise the cards in the new deal
	{

		if(stackCards == null)
			stackCards = new Vector(24);
		else
			stackCards.removeAllElements();

		if(pyramidCards == null)
			pyramidCards = new Vector(28);
		else
			pyramidCards.removeAllElements();
                
		byte i;
		shuffle(fullHand);
		for(i=0;i<52;i++) {

			Card theCard = (Card)fullHand.elementAt(i);
			// Must come first, since the stack spreading below adds to the reset xPosDist.
			theCard.resetOriginalPos(); // reset before setting the new values
			theCard.index = i;
			theCard.pyramid = -1;
			theCard.selected = false;
			theCard.showType = 0;
			
			if(i < 3) { // the tips of the three pyramids
				theCard.pyramid = (byte)(i+1);
				theCard.row = 0;
				// Tips sit three card widths apart, at 24, 24+3w and 24+6w.
				theCard.xPosDist = 24 + (i*3*Card.width);

			}
                        else if (i < 9) { //the 2nd row is indexed 3->8
                             if (i < 5) {
                                 theCard.pyramid = 1;
                                 // Two cards per pyramid, offset by half a width so each pair
                                 // centres under its tip.
                                 theCard.xPosDist = 24 -Card.width/2 + ((i-3)*Card.width);
                             }
                             else if (i < 7) {
                                  theCard.pyramid = 2;
                                  theCard.xPosDist = 24 - Card.width/2 + ((i-2)*Card.width);
                             }
                             else {
                                   theCard.pyramid = 3;
                                   theCard.xPosDist = 24 - Card.width/2 + ((i-1)*Card.width);
                             }
                            theCard.row = 1;
                      }
                    else if (i < 18) { //the 3rd row is indexed 9->17
                        if (i < 12) {
                            theCard.pyramid = 1;
                        }
                        else if (i < 15) {
                             theCard.pyramid = 2;
                         }
                         else {
                             theCard.pyramid = 3;
                         }
                        theCard.row = 2;
                        theCard.xPosDist = 24 - Card.width + ((i-9)*Card.width);
                     }
                    else if (i < 28) { //the 4th row is indexed 18->27
                        if (i < 21) {
                            theCard.pyramid = 1;
                        }
                        else if (i < 25) {
                             theCard.pyramid = 2;
                         }
                         else {
                             theCard.pyramid = 3;
                         }
                        theCard.row = 3;
                        // Only the bottom row of ten is shown face up.
                        theCard.showTypeDist = 1;
                        theCard.xPosDist = 24 - (3*Card.width/2) + ((i-18)*Card.width);
                    }
			else if(i == 51) { // last card (51)

				// currentStackCard
				theCard.xPosDist = Card.xPosCurrentStackCard;
			} else { // other remaining cards  

				// spread the remaining stack cards slightly
				theCard.xPosDist += (i-28)*2;
			}

			// put in appropriate vector
			if(i < 28)
			{
				// Each row overlaps the one above by a fifth of a card height.
				theCard.yPosDist = 58+Card.height*4/5*theCard.row;
				pyramidCards.addElement(theCard); // vector of card objects
			}
			else
			{
				stackCards.addElement(theCard);
			}
		}

		// position the wild card
		wildCard.xPosCurrent = 42 + 46+Card.width+Card.width*2+7 - 8;
		wildCard.xPosDist = wildCard.xPosCurrent;
		

		// pre-select the last pyramid card (#27)
		currentPyramidCard = (Card)pyramidCards.elementAt(27);
		currentPyramidCard.selected = true;

		// starting values for the selection position
		xPosPreSelected = currentPyramidCard.xPosDist;
		yPosPreSelected = currentPyramidCard.yPosDist+Card.height;

		// card that comes into the stack area
		currentStackCard = (Card)stackCards.elementAt(23);
		// Starts at the previous stack card's position, then moves to its own xPosDist.
		currentStackCard.xPosCurrent = ((Card)stackCards.elementAt(22)).xPosDist;
		currentStackCard.showType = 0;
		currentStackCard.showTypeDist = 1;
		// The remaining stack keeps cards 28 to 50 of the deal.
		stackCards.removeElementAt(23);		
		
		bCardMoveEnd = true; // so animation starts	
	}
        
      
	
	
	private static void shuffle(Vector theCards) {

		Random r = new Random();
		r.setSeed(System.currentTimeMillis());

		int n = theCards.size();
		while (n > 1) {
			// Each pass swaps position n with a random position from 0 to n, so the tail of the
			// vector becomes fixed one card at a time.
			int k = Math.abs(r.nextInt()) % n;
			--n;
			Object c = theCards.elementAt(n);
			theCards.setElementAt(theCards.elementAt(k), n);
			theCards.setElementAt(c, k);
		}		
	}

	private static void paintGameTokens(Graphics graphics) {}

	private static void initRMS() {}

	private static void readRMS() {}

	private static void UpdateRMS() {}
}
