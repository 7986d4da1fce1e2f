import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class GMain extends Canvas implements Runnable, CommandListener
{
	public static int repaintTop, repaintLeft, repaintWidth, repaintHeight;
	public static int SCR_WIDTH, SCR_HEIGHT;
	public static int SOFTKEY_LEFT, SOFTKEY_RIGHT;
	
	public static Font font;
	public static int fontHeight;
	public static boolean repaint, repaintAll;
	public static int numMoves = 0;
	private static Pogo midlet = null;
	public static GMain instance = null;
	private static boolean isRunning, isPausing;
	public static boolean isPainting;
	public static boolean bFromPause;
	public static int tpint;
	public static String[] textString;
	private int leftBT = 0, rightBT = 0, pressT = 0;
	private int allHeight;
	private int scrollStringHeight = 0;
	private static int scrollBarY = 0;
	private int nowFrame;
	private boolean canPaintHelp = true;
	private static boolean doInit = false;
	private static String strCheat;

	private static byte STATE_NONE = 0;
	private static final byte STATE_PUZZLE_START = 12;
	private static final byte STATE_PUZZLE_QUIT = 13;
	public static final byte STATE_PAUSE_MENU = 41;
	public static final byte STATE_GAME_CONTINUE = 42;
	public static final byte STATE_GAME_WON = 43;
	
	public static final byte STATE_JACKPOT_SPINNER = 40;
		
	private static byte state = STATE_NONE;
	private static byte paintState = STATE_NONE;
	public static Image imgCoin, imgBarMarker, imgBarStone, imgBarChest, imgBarFire, imgBarSpring, imgBarTrap, imgBarFlower, imgBarClaw, imgBarSmallFlower;
	private static Image rsm, ngm, opt, hlp, mmn, rsm1, ngm1, opt1, hlp1, mmn1, pauseBG, con, pbg;
	private static int hMarker, hStone, hChest, hFire, hSpring, hTrap, hFlower, hClaw;
	private static byte wMarker = 10, wStone = 10, wChest = 13, wFire = 12, wSpring = 7, wTrap = 8, wFlower = 13, wClaw = 13, wSpace = 2;
	private static int []barPos;
	private static int xPosPreSelected, yPosPreSelected, nFramePaintSelected,xPosRepaint, yPosRepaint,
		wRepaint, hRepaint;
	//##############undo #######
private static Card oldCurrentStackCard = new Card((byte)0,(byte)0);
private static Card oldCurrentPyramidCard = new Card((byte)0,(byte)0);
private static int oldTokensGot;
private static int undoType;
/**
 * Five slots. numUnCoveredCard tracks how many of them are filled, so it cannot exceed 5 without
 * an index error.
 */
private static Card[]unCoveredCard = new Card[5];
private static int numUnCoveredCard=0;
public static boolean bGetWildCard;
public static boolean bCanUndo;	
public static boolean bUndoUsed;
public static boolean bRepaintUndo;
	public static int gameStep;
	public static int tokensGot;
	public static int drawsLeft;
	public static int tokensHandTotal;
	public static int winsInRow;
	public static int longestStreak, currentStreak, notchCur, notchNew;
	private static int peaksCleared, maxHandTokens;
	private static final int LONG_STREAK_SHOW = 5;
	private static int safeX = -20, safeY = -20;
	private static boolean temppaint = false;
	
	public static boolean bGotSpinnerFromServer;
	public static boolean bWinPrize;
	public static String prizeConfirmation, prizeInstructions;
	//##########################card##########################================================
	
	private static final byte CARD_MOVE_FRAMES = 2;
	private static Card currentPyramidCard, currentStackCard, wildCard;
	private static Vector fullHand, pyramidCards, stackCards;
	/** Old X, Y position of card. */
	private static int xPosOld, yPosOld;
	private static boolean bProcessUndoPlayCard, bProcessUndoDrawCard, bRepaintStackCard, bDrawEff;
	private static boolean bMoveStackCards = false;
	private static boolean bProcessDrawCard;
	private static boolean bRepaintPyramidCard = false;
	private static boolean bProcessPlayCard;
	public static byte indexEff =0;
	
	
// ##################################JackPot#########################
public static boolean bInitial = false;
private static boolean bDrawGold = false;
private static Image imgJackpot, imgSpinner, imgLamp, imgHorns1, imgHorns2;
public static int t1 =0;
private static int maxJackpot = 100;
private static int minJackpot = 0;
public static int nJackpot = 0;
private static int nJackpotFrames = 0;
private static int JACKPOT_TOTAL_FRAME = 30;
private static boolean bPaintBackGround = true;

//#############sound  PauseControl###############
private Player[] m ;
private Player player = null;
private InputStream[] is;
private int num;

private static int page;
private static boolean showScoreTable = true;
public static boolean pause = false;
public static byte tkstp = 30;
public static int showCon = 0;
public static int sdStr = 11;
public static int reach, tkstemp;
public static boolean init = true;
public static boolean drawGold1 = false, drawGold2 = false, drawGold3 = false;
public static int goldPile1, goldPile2, goldPile3;
public static boolean paintsnakebg = true;
private static boolean eff = true;
public static int curCoinY, curCoinY2, curCoinY3;
public static int xEffCur, yEffCur;


// #############animations #######

private static int nAnimFrame;


private static int rap = 0;

private static final byte STATE_PREGAME_START = 10;
private static final byte STATE_PREPUZZLE_START = 11;
private static final byte STATE_ANIMATE_STONE = 20;
private static final byte STATE_ANIMATE_FIRE = 21;
private static final byte STATE_ANIMATE_SPRING = 22;
private static final byte STATE_ANIMATE_TRAP = 23;
private static final byte STATE_ANIMATE_FLOWER = 24;
private static final byte STATE_ANIMATE_CLAW = 25;

private static final byte STATE_HAND_SCORE = 30;

public static boolean showSelect=true;

private static boolean bRepaintSnake;
private static boolean bRepaintMultipler;
private static final byte STATE_ANIMATE_HAND_WON = 31;
public static int xEff,yEff;
private static int hImg, wImg;

public static int LOOP_INTERVAL = 50;


private boolean quit=false;
public static int WIDTH, HEIGHT;
public static int bgColor=0xCCCCCC;
private TextBox tb;

private static String enterText1,enterText2,enterText3;
public static byte tempState=0;
private int scrollHeight;
private int scrollWidth=5;
private static int rollLine=0;
private static int stringY, stringHeight;
/**
 * Read once when the class loads, from the default font. This is separate from font, which is
 * chosen in start and may have a different height.
 */
public static final int fontSize=Font.getDefaultFont().getHeight();

private static TextEdit frameText, keyText;
private static String[] frameString=new String[50];
private static String leftKey, rightKey;

public static byte STATE=0;
public static final byte LOGO=0x00;
public static final byte TRI=0x63;
public static final byte CHECKING=0x01;
private String checkTip="connecting";
public static final byte LOGIN_PROMO=0x02;
public static final byte LOGIN_SCREEN=0x03;
private boolean LOGINSCREEN_loginError=true;
public static boolean newAccount=false;
private static String loginName,loginPassword,loginEmail,loginEmail1,loginEmail2;
private static byte loginMonth,loginDate;
private static short loginYear;
private static byte loginGender=1;
private static byte loginContact;
private static int adjustBalanceMount=0;
private static String mobileNo="";
private static byte frameIndex=0;
private int frameY=0;
private static Command OK;


public static final byte LOGIN_SUCCESSFUL=0x04;
public static final byte TOS_SCREEN=0x05;
public static final byte AGE_SCREEN=0x06;
private static boolean finish, forbidAge;
private boolean gender=true, genderFlash=true;
private int genderFlashCount=0;
public static final byte EMAIL_SCREEN=0x07;
private boolean checkBox=false;
public static final byte SNPW_SCREEN=0x08;

private int passwordCount=0;
private boolean showPassword=true;
public static final byte NAME_USED=0x09;
public static String[] nameUnused;

public static final byte M7LOGIN_SCREEN=0x0a;
public static final byte M7TOS_SCREEN=0x0b;
public static final byte M7_MOBILE=0x0c;
public static final byte M7_SNPW=0x0d;
public static final byte M7_NAME_USED=0x0e;
public static final byte M7LOGIN_SUCCESSFUL=0x0f;
public static final byte HELP_MENU=0x1e;
public static final byte HELP_GAMEPLAY=0x1f;
public static final byte HELP_OPTION=0x20;
public static final byte HELP_LOGIN=0x21;
public static final byte HELP_STATS=0x22;
public static final byte HELP_ABOUT=0x23;
public static final byte HELP_LEGAL=0x24;
public static final byte MENU=0x32;
private static int messageX;

private static Image menuCircle,menuTitle,arrowUp,arrowDown,arrowUp1,arrowDown1,arrowLeft,arrowRight,on,on1,off,off1;
private static Image playOn,playOff,statOn,statOff,optionOn,optionOff,helpOn,helpOff,aboutOn,aboutOff,moreOn,moreOff,exitOn,exitOff;
private static Image gp,op,st,si,ab,siout,siout1,gp1,op1,st1,si1,ab1,lg,lg1,sd,sd1,ac,ac1;
private static Image male,female, male1, female1,cont,cont1,hp,hp1,ud,ud1,kbg;
public static boolean sc=false;
private int inet=0;
private static Image[] e, p, menuList;
private byte menuListIndex=0, menuListStart=5;
private int menuListScroll=0, menuListScrollCount=0;
private boolean menuScrollUp=false, menuScrollDown=false;
public static final byte GAMERUN=0x33;
public static final byte STATS_MENU=0x34;
public static final byte DAILYRANK_MENU=0x35;
private static String[] recordShow;
private static int recordShowLength=4;
public static final byte WEEKLYRANK_MENU=0x36;
public static final byte OPTION_MENU=0x37;
private int[] option=new int[1];
public static final byte QUITCONFIRM=0x5b;

private static int optionIndex=0;
public static byte soundOption=0;
private byte difficultOption=0;

public static final byte GAMEPAUSE=0x38;

public static final byte SYS_ERROR=0x60;
public static final byte ERROR=0x61;
public static final byte CONNECTING=0x62;
public static final byte DEMOBLOCK=0x64;
public static final byte DEMO_OVER=0x65;

private Image logo, tri, be;
private int logoY=0, logoChange=10, logoCount=0;
public static int lastrec;

private static Image image=null;
public static int scores;
public static byte updateNum=1;
public static byte StatAchieivedHour, StatAchievedMin;
public static int ratingValue;
public static int ratingNum=1;

public static byte userNameNo   =   1;
public static byte userPasswordNo   =   2;
public static byte messageNo    =   3;
public static byte dailyHighScoreNameNo0        =   4;
public static byte dailyHighScoreNameNo1        =   5;
public static byte dailyHighScoreNameNo2        =   6;
public static byte dailyHighScoreNameNo3        =   7;
public static byte dailyHighScoreNo0        =   8;
public static byte dailyHighScoreNo1        =	9;
public static byte dailyHighScoreNo2        =	10;
public static byte dailyHighScoreNo3        =	11;

public static byte weeklyHighScoreNameNo0       =	12;
public static byte weeklyHighScoreNameNo1      	=	13;
public static byte weeklyHighScoreNameNo2      	=	14;
public static byte weeklyHighScoreNameNo3      	=	15;
public static byte weeklyHighScoreNo0          	=	16;
public static byte weeklyHighScoreNo1          	=	17;
public static byte weeklyHighScoreNo2          	=	18;
public static byte weeklyHighScoreNo3          	=	19;
public static byte tokenInPhoneNo        	=	20;
public static byte tokenInAccountNo      	=	21;
public static byte totlePeaksClearedNo   	=	22;
public static byte longestStreaksNo      	=	23;
public static byte gameWonNo             	=	24;
public static byte gameStepNo            	=	25;
public static byte gameTokensNo          	=	26;
public static byte statUpdateTimeNo      	=	27;
public static byte soundOptionNo          	=	28;
public static byte difficultNo           	=	29;
public static byte lastIdNo              	=	37;

public static byte SignInInfor              = 33;
public static byte hasWildCard              = 35;
public static byte jackpotNo              = 36;


public static boolean badJackpot = false;


public static int emailX1 = 0;
public static int emailX2 = 0;

public static boolean wait1 = false;
public static boolean wait2 = false;

public static int scrollCount = 0;
public static boolean jackLoaded = false;

private byte scroll=-1;
private static int scrollY=0;
private int helpIndex=0;
private boolean canup=false, candown=false;
private int addY=0, curY=0;
	
	
	private static Image imgAnimClaw;
	/**
	 * Each position table has one entry per animation frame: 4 for claw, 7 for flower, 5 for trap,
	 * 4 for spring, 4 for stone and 9 for fire. These match the TOTAL_FRAMES_ANIMATE constants, so
	 * changing a frame count means resizing its table too.
	 */
	private static final int nClawPos[]={37,30,34,34};
	private static Image imgAnimFlower;
	private static final int nFlowerPos[]={12,18,32,38,30,33,36};
	private static Image imgAnimTrap;
	private static final int nTrapPos[]={32,32,32,32,32};
	private static Image imgAnimSpring;
	private static final int nSpringPos[]={30,36,36,36};
	private static Image imgAnimStone;
	private static final int nStonePos[]={23,24,40,40};
	private static Image imgAnimFire;
	private static final int nFirePos[]={29,31,30,30,33,31,19,27,28};
	
	private static final int FRAME_PAINT_SELECTED = 4;
	
	private static boolean bCardMoveEnd, bSteakTipShowed;
	private static boolean bShowNew;
	private static boolean bRepaintNewBack;
	
	
	// ##################Image###################
	public static Image imgCardWild=null;
	public static Image imgSelectedPoint=null;
	private static BackGround bg;
	private static Image imgAnimWall;
	private static Image imgAnimWall1;
	
	private static byte indexCurrent = 0, frameCurrent = 0;
	public static byte indexGoldEff = 0;
	public static boolean canClick = true;
	
	
	private static final int TOTAL_FRAMES_ANIMATE_FIRE = 9;
	private static final int ANIMATE_SPEAD_FIRE = 3;
	private static final int TOTAL_FRAMES_ANIMATE_STONE = 4;
	private static final int ANIMATE_SPEAD_STONE = 3;
	private static final int TOTAL_FRAMES_ANIMATE_SPRING = 4;
	private static final int ANIMATE_SPEAD_SPRING = 4;
	private static final int TOTAL_FRAMES_ANIMATE_TRAP = 5;
	private static final int ANIMATE_SPEAD_TRAP = 4;
	private static final int WALL_SHIFT_Y = 4;
	
	
	private static final int TOTAL_FRAMES_ANIMATE_FLOWER = 7;
	private static final int ANIMATE_SPEAD_FLOWER = 4;
	private static final int TOTAL_FRAMES_ANIMATE_CLAW = 4;
	private static final int ANIMATE_SPEAD_CLAW = 4;
	private static final int BORDER_LEFT_ANIMWALL = 3;
	private static final int BORDER_TOP_ANIMWALL = 3;
	private static final int ANIMATE_SPEAD_HANDSCORE = 4;
	
	private static final int MENU_FRAMES = 3;
	private static byte nMenuSelected = 0, nMenuFrame = 0;
	private static String[] strPauseMenu = {"Resume", "New Game", "Options", "Help", "Main Menu"};
	
	/**
	 *Animation Frame. 
	 */
	private static int littleAnimFrame;
	
	private static final int DRAW_CARD_FRAMES = 3;
	/** A BOOLEAN flag represent if show information about game continue. */
	private static boolean bGameContinue = false;
	
	private static Image imgBigChest;
	private static Image imgTreasure;
	private static final int BIG_CHEST_WIDTH = 69;
	private static int treasureId = 0;
	private static int treasureTokens;
	private static boolean bAnimEnd;
	/**
	 * DUD_TREASURE_NUMBER and GOLDEN_TREASURE_NUMBER equal the lengths of strDudTreasure and
	 * strGoldenTreasure, which are 1 and 10.
	 */
	private static int DUD_TREASURE_NUMBER = 1;
	private static int GOLDEN_TREASURE_NUMBER = 10;
	private static final String[] strDudTreasure = {"Fruitcake"};
	private static final String[] strGoldenTreasure = {"The Hope Zirconium", "Godiva`s Scrunchie", "Backscratcher",
			"All Day Lipstick", "A Comfy Loveseat", "A Chocolate Bunny", "O`Leary`s Lantern", "Napoleon`s Platforms",
			"Medusa`s Spray", "Pandora`s Chocolates"};
	private int scrollBarHeight=0;
	public static Connect main;
	public static Pogo pogo;

	/** Position Begin for first card in Hand in x-axis. */
	public static final int xPosFirstCard = 24;
	
	/** Position begin for first card in hand in y-axis. */
	public static final int yPosFirstCard = 58;
		
	public static int gap;
	private static Player soundPlayer = null;




	public static int inputPressed;
	public static int inputReleased;
	public static int keyCodePressed;
	public static int keyCodeReleased;
	public static final byte INPUT_NONE = -1;
	public static final byte INPUT_UNKNOWN = 0;
	public static final byte INPUT_SOFTKEY1 = 1;
	public static final byte INPUT_SOFTKEY2 = 2;
	public static final byte INPUT_UP = 3;
	public static final byte INPUT_DOWN = 4;
	public static final byte INPUT_LEFT = 5;
	public static final byte INPUT_RIGHT = 6;
	public static final byte INPUT_FIRE = 7;
	public static final byte INPUT_STAR = 8;
	/**
	 * INPUT_OK and INPUT_PAUSE share the value 1 with INPUT_SOFTKEY1, and INPUT_CANCEL shares 2
	 * with INPUT_SOFTKEY2, so these names are aliases for the softkeys. A switch cannot list both
	 * names of a pair as separate cases.
	 */
	public static final byte INPUT_OK = 1;
	public static final byte INPUT_CANCEL = 2;
	public static final byte INPUT_PAUSE = 1;

	/**
	 * Builds the single canvas on the first call and makes it current. Every later call only
	 * resumes, so the midlet passed then is ignored. A RuntimeException during setup is swallowed,
	 * but instance is already set by then, so the next call goes straight to resume.
	 */
	public static void start(Pogo midlet)
	{
		try
		{
			if (instance == null)
			{
				GMain.midlet = midlet;
				instance = new GMain(GMain.midlet);
				
				font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

				// A fixed height of 15 is used until gameStart replaces it with the real height of
				// the chosen font.
				fontHeight = 15;
				
				inputPressed = INPUT_NONE;
				inputReleased = INPUT_NONE;
				keyCodePressed = 0;
				keyCodeReleased = 0;
				
				instance.foneInit();
				
				repaint = true;
				repaintAll = true;
				
				Display.getDisplay(GMain.midlet).setCurrent(instance);
				
				isRunning = true;
				isPausing = false;
				isPainting = false;
			}
			else
			{			
				resume();
			}			
		}
		catch (RuntimeException e)
		{
			
		}
	}
	/**
	 * Starts a game on the existing canvas. Pending input is cleared first so that a key from the
	 * previous screen does not reach the new game. Then gameInit runs and a full repaint is
	 * requested.
	 */
	public void gameStart()
	{
		fontHeight = font.getHeight();
		
		inputPressed = INPUT_NONE;
		inputReleased = INPUT_NONE;
		keyCodePressed = 0;
		keyCodeReleased = 0;
		
		gameInit();
		
		repaint = true;
		repaintAll = true;
		
		isRunning = true;
		isPausing = false;
		isPainting = false;
	}
/**
* pause the midlet.
*/	
	public static void pause()
	{
		// Sets both the private loop flag and the public pause flag. resume clears only isPausing,
		// so pause stays true after resume.
		isPausing = true;
		pause=true;
	}
/**
* resume.
*/	
	public static void resume()
	{
		// Forces a full repaint on resume, because the screen may have been covered while paused.
		repaint = true;
		repaintAll = true;
		
		isPausing = false;
		isPainting = false;
		
		isRunning = true;
	}
	
	public static void destroy()
	{
		// Only clears the running flag. Players and images are not released here.
		isRunning = false;
	}

	public static GMain getInstance()
	{
		return instance;
	}

	public static void pInfo(String getClassName)
	{
	}

	public static void pError(Exception e)
	{
	}

	private void foneInit()
	{
		// Screen size and softkey codes are fixed values, not read from the Canvas. Anything laid
		// out from SCR_WIDTH and SCR_HEIGHT assumes a 176 by 210 display, and getInput relies on
		// SOFTKEY_LEFT and SOFTKEY_RIGHT being set here.
		SCR_WIDTH = 176;
		SCR_HEIGHT = 210;
		
		SOFTKEY_LEFT = -7;
		SOFTKEY_RIGHT = -6;
	}
	
	
	private byte getInput(int code)
	{
		// Softkeys are matched on their raw key codes before getGameAction is asked, because a
		// softkey is not guaranteed to carry a game action. The codes -7 and -6 are the ones set
		// in foneInit.
		if (code == SOFTKEY_LEFT)
		{
			return INPUT_SOFTKEY1;
		}
		else if (code == SOFTKEY_RIGHT)
		{
			return INPUT_SOFTKEY2;
		}
		
		switch (getGameAction(code))
		{
			case UP:
				return INPUT_UP;
			case LEFT:
				return INPUT_LEFT;
			case RIGHT:
				return INPUT_RIGHT;
			case DOWN:
				return INPUT_DOWN;
			case FIRE:
				return INPUT_FIRE;
			case KEY_STAR:
				return INPUT_STAR;
		}
		
		// Any key that is neither softkey and has none of the listed game actions comes back as
		// INPUT_UNKNOWN.
		return INPUT_UNKNOWN;
	}	
	
	



	
	public static void setCommand(String left,String right)
	{
	}
	
	/**
	 * Replaces soundPlayer with a new MIDI player for name plus ".mid", so "win" loads "win.mid".
	 * The previous player is not stopped, and the new one is neither realized nor started. If
	 * creation fails, the exception is ignored and soundPlayer keeps its old value.
	 */
	public static void createSd(String name)
	{
		try
		{
			// create a player based on the audio resource
			soundPlayer = Manager.createPlayer(instance.getClass().getResourceAsStream(name+".mid"), "audio/midi");
		}
		catch(Exception e)
		{
			
		}
	  
	}	
	public static void StopSd(String name)
	{			
	}
	//############# set sound#################
/**
* for sound
*/	
	public static void playSound(String name)
	{
	    // Sound is played only when soundOption is 1. Any other value makes this call a no-op.
	    if(soundOption == 1){
	    	// The current player is stopped and closed first, so at most one MIDI player is open
	    	// at a time. A closed player cannot be started again, which is why a new one is built
	    	// on every call.
	    	stopSound();
	    	try
			{
	      // create a player based on the audio resource     
	      soundPlayer = Manager.createPlayer(instance.getClass().getResourceAsStream(name+".mid"), "audio/midi");
	      if(soundPlayer != null)
	      {
	    	  
          // realize and prefetch load the sequence before start, so playback begins without a load
          // delay. setLoopCount has to be called before start, and a count of 1 plays the file
          // once.
          soundPlayer.realize();
          soundPlayer.prefetch();
          soundPlayer.setLoopCount(1);
		       soundPlayer.start();
	      }
		}
		catch (MediaException e)
		{
			// pError has an empty body, so a MediaException or IOException here is dropped
			// silently and the game simply stays quiet.
			pError(e);
		}
		catch (IOException e)
		{
			pError(e);
		}
	    }
	}

	public static void stopSound()
	{
		try
		{
			if (soundPlayer != null)
			{
				// The player is stopped before it is closed. soundPlayer still refers to the
				// closed player afterwards.
				soundPlayer.stop();
				soundPlayer.close();
			}
		}
		catch (MediaException e)
		{
			pError(e);
		}
	}

	
	
}
