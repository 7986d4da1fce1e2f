import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GMain extends Canvas implements Runnable, CommandListener {
	
	public static int numMoves = 0;
	
	public static int SCR_WIDTH;
	public static int SCR_HEIGHT;
	public static int SOFTKEY_LEFT;
	public static boolean repaint;
	public static int inputPressed;
	public static int keyCodePressed;
	private static int page;
	private static boolean showScoreTable = true;
	public static boolean pause = false;
	public static byte tkstp = 30;
	public static int showCon = 0;
	public static int reach = 0;
	public static int tkstemp;
	public static int goldPile1;
	public static int goldPile2;
	public static int goldPile3;
	public static boolean paintsnakebg = true; 

	private static byte STATE_NONE = 0;
	private static byte state = STATE_NONE;
	public static Image imgCoin;
	public static Image imgBarMarker;
	public static Image imgBarStone;
	public static Image imgBarChest;
	public static Image imgBarFire;
	public static Image imgBarSpring;
	public static Image imgBarTrap;
	public static Image imgBarFlower;
	public static Image imgBarClaw;
	public static Image imgBarSmallFlower;
	private static Image con;
	

	private static int[] barPos;
	
	//Flags
	public static boolean bGetWildCard;
	public static boolean bCanUndo;
	public static boolean bUndoUsed;
	public static boolean bRepaintUndo;
	
	private static Card oldCurrentStackCard = new Card((byte) 0, (byte) 0);
	private static Card oldCurrentPyramidCard = new Card((byte) 0, (byte) 0);
	private static int oldTokensGot;
	private static int undoType;
	private static Card[] unCoveredCard = new Card[5];
	private static int numUnCoveredCard;
	
	public static int gameStep;
	public static int tokensGot;  //User can undo this
	
	public static int winsInRow;
	public static int longestStreak;
	public static int currentStreak;
	private static int peaksCleared;
	
	
	public static int notchCur;
	public static int notchNew;
	
	private static boolean bRepaintSnake;
	private static boolean bRepaintMultipler;
	
	
	
	public static boolean bInitial = false;  //Are images and backgrounds loaded?
	
	private static boolean bProcessUndoPlayCard;
	private static boolean bProcessUndoDrawCard;
	private static boolean bRepaintStackCard;
	private static boolean bDrawEff;
	
	private static boolean bMoveStackCards = false;
	private static int xPosOld;
	private static int yPosOld;
	
	private static boolean bProcessDrawCard;
	
	private static boolean bRepaintPyramidCard = false;
	private static boolean bProcessPlayCard;
	
	private static byte frameCurrent = 0;
	public static boolean canClick = true;
	
	public static int nJackpot = 0;
	
	private static boolean bCardMoveEnd;
	
	private static boolean bShowNew;
	private static boolean bRepaintNewBack;
	
	public static Image imgSelectedPoint;
	private static Vector fullHand;
	private static Vector stackCards;
	private static Vector pyramidCards;
	private static Card currentPyramidCard;
	private static Card currentStackCard;
	private static Card wildCard;
	
	private static BackGround bg;
	private static int treasureTokens;
	
	private static boolean bAnimEnd;
	
	
	public static Connect main;
	public static int WIDTH;
	public static int HEIGHT;
	
	
	private static TextEdit keyText;
	private static String leftKey;
	private static Image kbg;
		
	public static boolean sc = false;
	
	private static Image[] e;
	
	public static byte tokenInPhoneNo = 20;
	public static byte gameStepNo = 25;
	public static byte gameTokensNo = 26;

	private static void inputScoreTable() {
		
		if(!sc){
			
			setState((byte) 10);
			return;
		}
		
		main = Connect.getInstance();
	
		if(Connect.updateRatingStatsMessage != null )
		{
	
			if (page<Connect.messagePage ){
				page++;
				return;
			}
			page=0;
	    	Connect.updateRatingStatsMessage = null;
	    	
	    	setState((byte) 10);
	    	
		}
		showScoreTable = true;
		
		setState((byte) 10);
		
	}
	
	public static void gameInit(){
		
        setState((byte) 10);
        
	}
	
	public void gameInput(){
		
		switch(state){
		
			case 10:        inputPreGameStart(); break;
			case 12:
			case 42: 	   inputPuzzleStart(); break;
			case 13: 	   inputPuzzleQuit(); break;
			case 30:	   inputHandScore(); break;
			case 31:	   inputAnimateHandWon(); break;
			case 40: inputJackpotSpinner(); break;	
			case 41:	   inputPauseMenu(); break;
			case 43: inputGameWon(); break;
			
		}
	
		repaint();
        serviceRepaints();
	
	}
	
	private static void inputJackpotSpinner(){
				
		badJackpot = false;
		
		setState((byte) 43);
	}
	

	
	private static void inputGameWon(){
		
		gameStep = 0;
		saveID(gameStepNo,gameStep+""); 
		saveID(gameTokensNo,BackGround.tokensGame+"");
		BackGround.tokensGame = 0;
		nJackpot = 0;
		
		inputScoreTable();
	}

	private static void inputAnimateHandWon(){
		if(bAnimEnd){
			saveID(tkstp,tkstemp+""); 
			int Total=getIntStore(tokenInPhoneNo)+BackGround.tokensGame+nJackpot-getIntStore(tkstp);
			saveID(tokenInPhoneNo,Total+""); 
			if(gameStep==2||gameStep==4)
			{
			}else{
			
			gameStep++;
			if(gameStep == 6){
				
				gameStep = 0;
				saveID(gameStepNo,gameStep+""); 
				if(sc){
					
					main = Connect.getInstance();
			
					startSpin();}
				else{
					setState((byte) 43);	
				}
			} 	
			else{
				
				setState((byte) 11);
			}
		}
			
		}
	}
	
	private static void inputHandScore(){
	
		setState((byte) 31);
		
	}
	
	public static boolean badJackpot = false;
	
	private static void inputPreGameStart(){
		
		showCon=1;
		
	}
	
	private static void eraseSoftKey(Graphics g)
	{
	
		keyText.font.drawString(g, leftKey, WIDTH - keyText.sWidth(leftKey) - 19, HEIGHT - keyText.fontHeight, 0);
		g.setClip(0, HEIGHT - keyText.fontHeight, WIDTH, keyText.fontHeight);
		g.setColor(0);
		g.fillRect(0, HEIGHT - keyText.fontHeight, WIDTH, keyText.fontHeight);
		g.drawImage(bg.imgdragon,0,170,0);
		g.setClip(0, 0, WIDTH, HEIGHT);

	}
	
	private static void inputPuzzleStart(){
	
		if( keyCodePressed == KEY_NUM3 && bGetWildCard){
			saveUndo(3);
			oldCurrentStackCard = currentStackCard;
			xPosOld = wildCard.xPosCurrent;
			
			frameCurrent = 0;
			
			bGetWildCard = false;
			bMoveStackCards = true;
			bProcessPlayCard = true;
			
			wildCard.xPosDist = Card.xPosCurrentStackCard;
			wildCard.yPosDist = 171;
			
			currentStackCard = wildCard;
		}
		
		if(keyCodePressed == KEY_NUM1){ 
			bRepaintMultipler = true;
			undo();
			
		}
		
		 if(keyCodePressed == SOFTKEY_LEFT ){
			 
				setState((byte) 41);
				return;
			}
		
		
		byte index = currentPyramidCard.index;
		switch(inputPressed){
			case 4:
			case Canvas.KEY_NUM2: 
				
				if (bCardMoveEnd && canClick) {
					drawCard();
				}
				break;
		case 5: selectNextCard(index,-1);
			break;
		case 6:selectNextCard(index,1);
			break;
		case 7:
		case 20:
				if (bCardMoveEnd && canClick) {
					
					playCard();
				}
			
			break;
		
		}
	}
	
	
	private static void paintPuzzleQuit(Graphics g){
		g.setClip( 0,0, WIDTH, HEIGHT);
		g.drawImage(kbg,0,0,0);
		g.setColor(255, 255, 255);
		
		try{
		g.drawString("QUIT TO MAIN MENU?",SCR_WIDTH/2,(SCR_HEIGHT/2), Graphics.HCENTER|Graphics.TOP);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void cleanGameImg(){
		
		imgCoin = null;
	
		imgBarMarker = null;
		
		imgBarStone = null;
		imgBarChest = null;
		imgBarFire = null;
		imgBarSpring = null;
		imgBarTrap = null;
		imgBarFlower = null;
		imgBarSmallFlower = null;
		imgBarClaw = null;
	
		imgSelectedPoint = null;
		
		con = null;
	
	}
	
	public static void cleanGame(){

	showCon = 0;
	state = STATE_NONE;
	
	
	cleanGameImg();
	
	bg.releaseImages();
	oldCurrentStackCard = null;
	for(int i=0;i<unCoveredCard.length; i++){
		unCoveredCard[i] = null;
	}
	bg = null;
	
	barPos = null;
	
	wildCard = null;
	fullHand = null;
	
	bInitial = false;
	System.gc();
	}
	
	
	public static void gameLogic(){
      
		if(pause){
			
	          pause = false;
	
			switch(state){
			
				case 11:  setState((byte) 11); break;			
				case 12: 
				case 42: setState((byte) 41); break;
			
			}
			
		}
		else{
		
		switch(state){
			case 10: paintsnakebg = true; logicPreGameStart();break;
			case 11: paintsnakebg = true; logicPrePuzzleStart(); break;
			case 12: 
					case 42:paintsnakebg=false;logicPuzzleStart(); break;
			case 20: paintsnakebg = true;logicAnimateStone(); break;
			case 21: paintsnakebg = true;logicAnimateFire(); break;
			case 22: paintsnakebg = true;logicAnimateSpring(); break;
			case 23: paintsnakebg = true;logicAnimateTrap(); break;
			case 24: paintsnakebg = true;logicAnimateFlower(); break;
			case 25: paintsnakebg = true;logicAnimateClaw(); break;
			case 31: paintsnakebg = true;logicAnimateHandWon(); break;
			case 40: paintsnakebg = true;logicJackpotSpinner(); break;
			case 41: paintsnakebg = true;logicMenu(); break;
			case 43: paintsnakebg = true; logicGameWon(); break;
		}
		}
	}
	
	private static void logicGameWon(){
		
	}
	
	private static void saveUndo(int type){
		if(bUndoUsed || bCanUndo){
			// Do nothing
		}
		else{
			bCanUndo = true;
			bRepaintUndo = true;
		}
		
		undoType = type;
	}
	
	private static void undo(){
		if(bCanUndo && !bUndoUsed){
		
			numMoves--;
			
			bDrawEff = false;
		
			peaksCleared--;
		
			bUndoUsed = true;
			bCanUndo = false;
			bRepaintUndo = true;
			int i,sz;
			Card card;
			switch(undoType){
			case 1:
				playSound("draw");
				bRepaintPyramidCard = true;
				bProcessUndoPlayCard = true;
				bRepaintStackCard = true;
				for(i = 0; i < numUnCoveredCard; i++){
					unCoveredCard[i].showType = 0;
				}
				
				frameCurrent  = 0;
				
				currentPyramidCard = currentStackCard;
				currentPyramidCard.xPosDist = oldCurrentPyramidCard.xPosCurrent;
				currentPyramidCard.yPosDist = oldCurrentPyramidCard.yPosCurrent;
				
				currentPyramidCard.xPosCurrent = Card.xPosCurrentStackCard;
				currentPyramidCard.yPosCurrent =171;
				
				currentStackCard = oldCurrentStackCard;
				
				pyramidCards.setElementAt(currentPyramidCard, currentPyramidCard.index);
				if(oldCurrentPyramidCard.index < 3)
				tokensGot = -1*oldTokensGot;
				
				if(currentStreak > 0){
					if(longestStreak == currentStreak){
						currentStreak--;
						longestStreak = currentStreak;
					}
					else
						currentStreak--;
				}
				
				// --------------- Snake adjustment
				if(notchCur == notchNew && notchCur > 0){
					notchNew -= 8;
				}
					
				bRepaintSnake = true;
				if(notchNew / 8 < 11){
					bg.multiplier = 10;
					bRepaintMultipler = true;
				}else if(notchNew / 8 ==11){
					bg.multiplier = 15;
					bRepaintMultipler = true;
				}else if(notchNew / 8 >11&& notchNew / 8 <13){
					bg.multiplier = 15;
					bRepaintMultipler = true;
				}else if(notchNew / 8 ==13){
					bg.multiplier = 20;
					bRepaintMultipler = true;
				}else if(notchNew / 8 >13&& notchNew / 8 <16){
					bg.multiplier = 20;
					bRepaintMultipler = true;
				}else if(notchNew / 8 ==16){
					bg.multiplier = 25;
					bRepaintMultipler = true;
				}else if(notchNew / 8 >16&& notchNew / 8 <18){
					bg.multiplier = 25;
					bRepaintMultipler = true;
				}else if(notchNew / 8 ==18){
					bg.multiplier = 30;
					bRepaintMultipler = true;
				}
				
				break;
			case 2:
				playSound("draw");
				bProcessUndoDrawCard = true;
				bMoveStackCards = true;
				
				frameCurrent = 0;
				
				sz = stackCards.size() - 1;
				if(sz >= 0){
					card = (Card)stackCards.elementAt(sz);
					currentStackCard.showType = 0;
					currentStackCard.xPosDist = card.xPosCurrent;
					currentStackCard.yPosDist = card.yPosCurrent;
					for(i = sz; i > 0 ;i--){
						card = (Card)stackCards.elementAt(i);
						Card card1 = (Card)stackCards.elementAt(i-1);
						card.xPosDist = card1.xPosCurrent;
						card.yPosDist = card1.yPosCurrent;
					}
					((Card)stackCards.elementAt(0)).xPosDist = xPosOld;
					stackCards.addElement(currentStackCard);
				}
				else{
					currentStackCard.showType = 0;
					currentStackCard.xPosDist = xPosOld;
					stackCards.addElement(currentStackCard);
					
					bShowNew = false;
					reach = 0;
					bRepaintNewBack = true;
					
				}
				
				currentStackCard = oldCurrentStackCard;
				
				break;
			case 3:
				playSound("draw");
				bMoveStackCards = true;
				bProcessPlayCard = true;
				frameCurrent = 0;
				currentStackCard = oldCurrentStackCard;
				wildCard.xPosDist = xPosOld;
				bGetWildCard = true;
				break;
			}
		}
		if(oldCurrentPyramidCard.pyramid==1)
			{
			
			if(goldPile1 == 9){   	
				goldPile1=8;
			}else{	    	
				goldPile1--;
			}
				
			}
			else if(oldCurrentPyramidCard.pyramid==2)
			{
				if(goldPile2 == 10){   	
					goldPile2=9;
				}else{	    	
					goldPile2--;
				}
				
			}
			else if(oldCurrentPyramidCard.pyramid==3)
			{
				if(goldPile3 == 9){   	
					goldPile3=8;
				}else{	    	
					goldPile3--;
				}
				
			}
	}
	
	
	private static void drawCard(){
	
				currentStreak = 0;
				
				frameCurrent = 0;
				
			try {
							if (stackCards.size() == 0) {
								bg.tokensGame += (treasureTokens + bg.tokensHand);

								saveID(tkstp, tkstemp + "");
								int Total = getIntStore(tokenInPhoneNo)
										+ bg.tokensGame + nJackpot - getIntStore(tkstp);
								saveID(tokenInPhoneNo, Total + "");
								
								winsInRow = 0;
								
								switch (gameStep) {
								case 0:
									setState((byte) 20);
									playSound("trapboulder");
									break;
								case 1:
									setState((byte) 21);
									playSound("trapfire");
									break;
								case 2:
									setState((byte) 22);
									playSound("trapsproing");
									break;
								case 3:
									setState((byte) 23);
									playSound("trapdoorjim");
									break;
								case 4:
									setState((byte) 24);
									playSound("trapeat");
									break;
								case 5:
									setState((byte) 25);
									playSound("trapbird");
									break;
								}
								return;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						if (notchCur == notchNew && (notchCur>=11)&&(notchCur<144)) {
							notchNew -= 8;
						}
		  
						if(stackCards.size()!=0){
				      playSound("draw");
						}
				bRepaintSnake = true;
				bProcessDrawCard = true;
				
				
				Card card = (Card)stackCards.elementAt(0);
				saveUndo(2);
				oldCurrentStackCard = currentStackCard;
				xPosOld = card.xPosCurrent;
				yPosOld = card.yPosCurrent;
				int sz = stackCards.size() - 1;
		
				int i;
			for( i = 0; i < sz; i++){
					card = (Card)stackCards.elementAt(i);
					Card card1 = (Card)stackCards.elementAt(i+1);
					card.xPosDist = card1.xPosCurrent;
					card.yPosDist = card1.yPosCurrent;
				}
				card = (Card)stackCards.elementAt(sz);
				card.xPosDist = Card.xPosCurrentStackCard;
				card.yPosDist = 171;
				card.showTypeDist = 1;
				currentStackCard = card;
				stackCards.removeElementAt(sz);	
				
				bMoveStackCards = true;
	
				if(stackCards.size() == 0){
					
					bShowNew = true;
				}
			
		}
}
