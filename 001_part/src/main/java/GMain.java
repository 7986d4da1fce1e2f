import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

public class GMain extends Canvas implements Runnable, CommandListener
{
	public static int repaintTop, repaintLeft, repaintWidth, repaintHeight;
	/**
	 * Logical screen size used by the game drawing code; foneInit fixes it at 176 by 210, the same
	 * values the constructor gives WIDTH and HEIGHT for the menu screens.
	 */
	public static int SCR_WIDTH, SCR_HEIGHT;
	/**
	 * Raw key codes of the two softkeys, compared directly against the codes keyPressed receives
	 * before any game-action mapping; getInput turns them into INPUT_SOFTKEY1 and INPUT_SOFTKEY2.
	 */
	public static int SOFTKEY_LEFT, SOFTKEY_RIGHT;
	
	public static Font font;
	public static int fontHeight;
	/**
	 * repaint gates the game tick: run() calls repaint() from its STATE 51 branch only while it is
	 * true. start, resume and setState set both flags to true.
	 */
	public static boolean repaint, repaintAll;
	/**
	 * Cards played in the current session: playCard adds one and undo of a play takes one back.
	 * logicPuzzleStart switches the whole app to screen 101, the demo-ended screen, once it
	 * reaches 10.
	 */
	public static int numMoves = 0;
	private static Pogo midlet = null;
	public static GMain instance = null;
	/**
	 * Lifecycle flags written by start, pause, resume, destroy and startSpin; the run() loop
	 * itself keeps going until quit is set.
	 */
	private static boolean isRunning, isPausing;
	public static boolean isPainting;
	/**
	 * Set when a menu screen was opened from the in-game pause menu; the back handlers of the
	 * help, options and upgrade screens then return to STATE 51 instead of the main menu.
	 */
	public static boolean bFromPause;
	public static int accountBalance;
	public static String[] textString;
	private int leftBT = 0, rightBT = 0, pressT = 0;
	private int allHeight;
	private int scrollStringHeight = 0;
	private static int scrollBarY = 0;
	private int nowFrame;
	private boolean canPaintHelp = true;
	/**
	 * While true, paint() draws only a "Loading..." box and keyPressed() ignores keys; setState
	 * and setStateString raise it for the duration of their work and lower it at the end.
	 */
	private static boolean doInit = false;
	private static String strCheat;

	private static byte STATE_NONE = 0;
	private static final byte STATE_PUZZLE_START = 12;
	private static final byte STATE_PUZZLE_QUIT = 13;
	public static final byte STATE_PAUSE_MENU = 41;
	public static final byte STATE_GAME_CONTINUE = 42;
	public static final byte STATE_GAME_WON = 43;
	
	public static final byte STATE_JACKPOT_SPINNER = 40;
		
	/**
	 * Sub-state of the card game inside STATE 51, one of the STATE_ constants; change it only
	 * through setState so the cleanup of the old sub-state and the init of the new one both run.
	 */
	private static byte state = STATE_NONE;
	/**
	 * What gamePaint draws. setState sets it to STATE_NONE first and to the new state only after
	 * the init has run, so a paint that lands in the middle of a switch draws nothing from
	 * half-loaded data.
	 */
	private static byte paintState = STATE_NONE;
	public static Image imgCoin, imgBarMarker, imgBarStone, imgBarChest, imgBarFire, imgBarSpring, imgBarTrap, imgBarFlower, imgBarClaw, imgBarSmallFlower;
	private static Image rsm, ngm, opt, hlp, mmn, rsm1, ngm1, opt1, hlp1, mmn1, pauseBG, con, pbg;
	private static int hMarker, hStone, hChest, hFire, hSpring, hTrap, hFlower, hClaw;
	/**
	 * Pixel widths of one frame of each sprite on the progress bar; initPreGame adds them up, with
	 * wSpace gaps, to build barPos.
	 */
	private static byte wMarker = 10, wStone = 10, wChest = 13, wFire = 12, wSpring = 7, wTrap = 8, wFlower = 13, wClaw = 13, wSpace = 2;
	/**
	 * Thirteen x positions along the progress bar, computed in initPreGame. Even entries are the
	 * marker stops: step g starts at barPos[2*g] and its hand-won walk ends at barPos[2*g+2]; odd
	 * entries hold the obstacles between them.
	 */
	private static int []barPos;
	/**
	 * Previous position of the selection arrow, erased on the next paint, and the dirty rectangle
	 * xPosRepaint/yPosRepaint/wRepaint/hRepaint that inRepaintRegion tests pyramid cards against.
	 */
	private static int xPosPreSelected, yPosPreSelected, nFramePaintSelected,xPosRepaint, yPosRepaint,
		wRepaint, hRepaint;
	//##############undo #######
private static Card oldCurrentStackCard = new Card((byte)0,(byte)0);
/**
 * Undo snapshot: the stack card and pyramid card as they were before the last move, and the tokens
 * that move earned, so undo can put them back.
 */
private static Card oldCurrentPyramidCard = new Card((byte)0,(byte)0);
private static int oldTokensGot;
/**
 * Kind of move the snapshot describes: 1 a pyramid card played, 2 a card drawn, 3 the wild card
 * played. undo switches on it.
 */
private static int undoType;
/**
 * Cards flipped face-up by the last play; undo of a play turns them face-down again. A play
 * removes one card, so it can uncover at most the two cards that rested on it, well within the
 * five slots.
 */
private static Card[]unCoveredCard = new Card[5];
private static int numUnCoveredCard=0;
/**
 * Whether the player holds a wild card: key 3 plays it, initAnimateHandWon clears it and may grant
 * a new one, the quit screen stores it in record hasWildCard as "1" or "0", and the first logo
 * tick reads it back.
 */
public static boolean bGetWildCard;
/**
 * One undo per puzzle: saveUndo arms bCanUndo only while bUndoUsed is false, undo sets bUndoUsed,
 * and only initPrePuzzle clears it again. bRepaintUndo asks paintPuzzleStart to redraw the undo
 * area once.
 */
public static boolean bCanUndo;	
public static boolean bUndoUsed;
public static boolean bRepaintUndo;
	/**
	 * Which of the six puzzles of a game is being played, 0 to 5. It selects the trap animation,
	 * the treasure roll and the bar segment, and it is saved in record gameStepNo so a game
	 * restarts at the same step.
	 */
	public static int gameStep;
	/**
	 * Tokens still to be counted into BackGround.tokensHand: paintPuzzleStart moves one per frame
	 * and counts up toward 0 when the value is negative, so an undo that sets -oldTokensGot takes
	 * them back at the same pace.
	 */
	public static int tokensGot;
	public static int drawsLeft;
	public static int tokensHandTotal;
	public static int winsInRow;
	/**
	 * Streak meter: notchNew moves 8 per played card and back 8 on some draws, notchCur chases it
	 * 2 per frame in paintPuzzleStart, and notchNew / 8 picks the multiplier. currentStreak and
	 * longestStreak count consecutive plays in this puzzle.
	 */
	public static int longestStreak, currentStreak, notchCur, notchNew;
	private static int peaksCleared, maxHandTokens;
	private static final int LONG_STREAK_SHOW = 5;
	/**
	 * Where the selection arrow was last drawn; -20 lies off screen, so an erase at the starting
	 * value touches nothing visible.
	 */
	private static int safeX = -20, safeY = -20;
	/**
	 * Set at the end of the deal; while true, paintPuzzleStart erases the arrow rectangle at
	 * safeX/safeY every frame. A play that wins the puzzle clears it.
	 */
	private static boolean temppaint = false;
	
	/**
	 * Result of the server spin: bGotSpinnerFromServer ends the spinner animation at once, and
	 * bWinPrize makes the result bar show prizeConfirmation and prizeInstructions instead of a
	 * token count.
	 */
	public static boolean bGotSpinnerFromServer;
	public static boolean bWinPrize;
	public static String prizeConfirmation, prizeInstructions;
	//##########################card##########################================================
	
	private static final byte CARD_MOVE_FRAMES = 2;
	/**
	 * The selected pyramid card, the face-up card on the discard stack that every play is matched
	 * against, and the wild card.
	 */
	private static Card currentPyramidCard, currentStackCard, wildCard;
	/**
	 * fullHand holds all 52 cards, built once and reshuffled for each deal. pyramidCards always
	 * has 28 slots indexed by position, with null where a card was played; stackCards is the draw
	 * pile, whose last element is drawn next.
	 */
	private static Vector fullHand, pyramidCards, stackCards;
	/** Old X, Y position of card. */
	private static int xPosOld, yPosOld;
	/**
	 * Per-animation flags read by paintPuzzleStart; each animation steps through frameCurrent and
	 * clears its own flag when it is finished.
	 */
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
/**
 * The spinner shows random values from 0 to maxJackpot - 1 while it spins.
 */
private static int maxJackpot = 100;
private static int minJackpot = 0;
public static int nJackpot = 0;
private static int nJackpotFrames = 0;
/**
 * Ticks the spinner cycles random values before the result bar is shown, unless the server answer
 * arrives first.
 */
private static int JACKPOT_TOTAL_FRAME = 30;
/**
 * When true, the next pre-puzzle paint redraws the whole background and bar before the deal
 * starts.
 */
private static boolean bPaintBackGround = true;

//#############sound  PauseControl###############
private Player[] m ;
private Player player = null;
private InputStream[] is;
private int num;

/**
 * Page of Connect.updateRatingStatsMessage shown after a game; inputScoreTable advances it per key
 * press until Connect.messagePage.
 */
private static int page;
private static boolean showScoreTable = true;
public static boolean pause = false;
/**
 * Record id 30, which stores tokensBeforePuzzle; it is not a token count itself.
 */
public static byte tokensBeforePuzzleNo = 30;
/**
 * 0 while the pre-game screen waits for a key and shows the image con; inputPreGameStart sets 1
 * and logicPreGameStart then starts the deal.
 */
public static int showCon = 0;
public static int sdStr = 11;
/**
 * tokensBeforePuzzle snapshots BackGround.tokensGame when a puzzle starts, so the phone token
 * total can add only what this puzzle earned.
 */
public static int emptyStackFrames, tokensBeforePuzzle;
public static boolean init = true;
/**
 * Each drawGoldN runs the falling-coin effect over peak N for a few frames after that peak's last
 * card is played; while it runs canClick is false and no draw or play is accepted.
 */
public static boolean drawGold1 = false, drawGold2 = false, drawGold3 = false;
/**
 * Cards played from peaks 1, 2 and 3. The peaks hold 9, 10 and 9 cards, so playCard caps the
 * counts there, starts the coin effect when a count reaches its cap and then adds one more (10,
 * 11, 10) so the effect fires once; a sum of 31 means every peak is cleared.
 */
public static int goldPile1, goldPile2, goldPile3;
public static boolean paintsnakebg = true;
private static boolean eff = true;
/**
 * y positions of the three coins of the coin effect; the second and third trail the first by two
 * and four steps.
 */
public static int curCoinY, curCoinY2, curCoinY3;
public static int xEffCur, yEffCur;


// #############animations #######

private static int nAnimFrame;


/**
 * Horizontal scroll offset for long golden treasure names; it wraps back to 0 at 500.
 */
private static int treasureNameScroll = 0;

private static final byte STATE_PREGAME_START = 10;
private static final byte STATE_PREPUZZLE_START = 11;
private static final byte STATE_ANIMATE_STONE = 20;
private static final byte STATE_ANIMATE_FIRE = 21;
private static final byte STATE_ANIMATE_SPRING = 22;
private static final byte STATE_ANIMATE_TRAP = 23;
private static final byte STATE_ANIMATE_FLOWER = 24;
private static final byte STATE_ANIMATE_CLAW = 25;

private static final byte STATE_HAND_SCORE = 30;

/**
 * When false the selection arrow is erased but not drawn again; playCard clears it once all three
 * peaks are cleared, and each new game or puzzle sets it again.
 */
public static boolean showSelect=true;

private static boolean bRepaintSnake;
private static boolean bRepaintMultipler;
private static final byte STATE_ANIMATE_HAND_WON = 31;
public static int xEff,yEff;
private static int hImg, wImg;

/**
 * Milliseconds the run() loop sleeps per tick; gamePaint and setState set it per sub-state, for
 * example 100 for the trap animations and 20 during the deal.
 */
public static int LOOP_INTERVAL = 50;


/**
 * Ends the run() loop; only the quit screen sets it.
 */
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
 * Height of the default font, used as line and box height on the menu screens.
 */
public static final int fontSize=Font.getDefaultFont().getHeight();

/**
 * Text drawers created in init(): frameText for screen body text, keyText for the softkey labels.
 */
private static TextEdit frameText, keyText;
/**
 * Lines of text for the current screen, filled by setStateString; slot meanings differ per screen,
 * for example slot 6 is the title on screen 2 and slot 9 on screen 55.
 */
private static String[] frameString=new String[50];
/**
 * Softkey labels assigned by setState and setStateString. drawSoftKey draws rightKey at the left
 * edge and leftKey right-aligned, and releaseMenu sets both to null.
 */
private static String leftKey, rightKey;

/**
 * Top-level screen number switched on by run(), paint() and keyPressed(): for example 0 and 99 are
 * the logos, 2 welcome, 3 sign in, 50 the main menu, 51 the game, 98 connecting, 100 and 101
 * upgrade.
 */
public static byte STATE=0;
/**
 * The named constants below give some STATE values in hex, for example MENU 0x32 is 50, GAMERUN
 * 0x33 is 51 and CONNECTING 0x62 is 98, while the switches use the decimal literals.
 */
public static final byte LOGO=0x00;
public static final byte TRI=0x63;
public static final byte CHECKING=0x01;
private String checkTip="connecting";
public static final byte LOGIN_PROMO=0x02;
public static final byte LOGIN_SCREEN=0x03;
/**
 * Starts true; while true, paint() draws the full sign-in form on screens 3 and 10 instead of the
 * short reset form.
 */
private boolean LOGINSCREEN_loginError=true;
public static boolean newAccount=false;
/**
 * Sign-up and sign-in fields; init() sets the strings to "" and month, date and year to -1, which
 * the date screen treats as not yet entered.
 */
private static String loginName,loginPassword,loginEmail,loginEmail1,loginEmail2;
private static byte loginMonth,loginDate;
private static short loginYear;
private static byte loginGender=1;
private static byte loginContact;
private static int adjustBalanceMount=0;
private static String mobileNo="";
/**
 * Focused item on the current screen; its meaning and range depend on STATE, and setStateString
 * resets it on most screen changes.
 */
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
/**
 * x of the message scrolling across the bottom of the main menu; run() moves it one pixel left per
 * tick and wraps it to WIDTH once the text has left the left edge.
 */
private static int messageX;

private static Image menuCircle,menuTitle,arrowUp,arrowDown,arrowUp1,arrowDown1,arrowLeft,arrowRight,on,on1,off,off1;
private static Image playOn,playOff,statOn,statOff,optionOn,optionOff,helpOn,helpOff,aboutOn,aboutOff,moreOn,moreOff,exitOn,exitOff;
private static Image gp,op,st,si,ab,siout,siout1,gp1,op1,st1,si1,ab1,lg,lg1,sd,sd1,ac,ac1;
private static Image male,female, male1, female1,cont,cont1,hp,hp1,ud,ud1,kbg;
public static boolean signedIn=false;
/**
 * Toggle used for blinking the email box border and, on screen 98, for the dots after the
 * connecting text; paint() advances it.
 */
private int inet=0;
private static Image[] e, p, menuList;
/**
 * Highlighted main-menu item: 5 play, 6 stats, 0 options, 1 help, 2 about, 3 more games, 4 exit,
 * wrapping through 0 to 6 on UP and DOWN.
 */
private byte menuListIndex=0, menuListStart=5;
/**
 * Vertical slide offset of the main-menu list, set to 7 or -7 by a key and eased to 0 by run()
 * three pixels every third tick.
 */
private int menuListScroll=0, menuListScrollCount=0;
private boolean menuScrollUp=false, menuScrollDown=false;
public static final byte GAMERUN=0x33;
public static final byte STATS_MENU=0x34;
public static final byte DAILYRANK_MENU=0x35;
/**
 * Rows of the high-score screens read from the store: names at even indices, scores at odd ones,
 * recordShowLength rows of two.
 */
private static String[] recordShow;
private static int recordShowLength=4;
public static final byte WEEKLYRANK_MENU=0x36;
public static final byte OPTION_MENU=0x37;
/**
 * Its length, 1, is the highest optionIndex on the options screen, giving item 0 (sound) and item
 * 1 (sign in or out).
 */
private int[] option=new int[1];
public static final byte QUITCONFIRM=0x5b;

private static int optionIndex=0;
/**
 * 1 when sound is on; playSound plays only then. The options screen saves it in record
 * soundOptionNo as "true" or "false", and the logo screens read it back.
 */
public static byte soundOption=0;
private byte difficultOption=0;

public static final byte GAMEPAUSE=0x38;

public static final byte SYS_ERROR=0x60;
public static final byte ERROR=0x61;
public static final byte CONNECTING=0x62;
public static final byte DEMOBLOCK=0x64;
public static final byte DEMO_OVER=0x65;

private Image logo, tri, be;
/**
 * Logo wipe: logoChange shrinks from 10 to 0 by one per tick, so the ten bars drawn every 10 px
 * over the logo narrow until it shows; logoCount counts ticks up to 41 before moving on.
 */
private int logoY=0, logoChange=10, logoCount=0;
public static int lastrec;

private static Image image=null;
public static int scores;
public static byte updateNum=1;
public static byte StatAchieivedHour, StatAchievedMin;
public static int ratingValue;
public static int ratingNum=1;

/**
 * Record ids in store "rs". initRecord adds records until ids 1 to lastIdNo exist, so every id
 * here can be written with setRecord.
 */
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

/**
 * More record ids: the sign-in information, the held wild card flag, and the jackpot count sent
 * with the rating stats.
 */
public static byte SignInInfor              = 33;
public static byte hasWildCard              = 35;
public static byte jackpotNo              = 36;


/**
 * Set by afterConnect when the spin request failed; the spinner then shows the fallback message
 * instead of the result.
 */
public static boolean badJackpot = false;


/**
 * Scroll offsets of the two email boxes on screen 7; wait1 and wait2 mark that each part has
 * scrolled past its end.
 */
public static int emailX1 = 0;
public static int emailX2 = 0;

public static boolean wait1 = false;
public static boolean wait2 = false;

/**
 * Ticks screen 7 waits before long email parts start to scroll.
 */
public static int scrollCount = 0;
public static boolean jackLoaded = false;

/**
 * Held scroll direction for text screens: -1 none, 0 up, 1 down; keyReleased resets it and
 * runScrollBar moves the text 20 px per tick while a direction is held.
 */
private byte scroll=-1;
/**
 * Vertical offset of the scrolled help text, 0 at the top and negative when scrolled down.
 */
private static int scrollY=0;
private int helpIndex=0;
private boolean canup=false, candown=false;
private int addY=0, curY=0;
	
	
	private static Image imgAnimClaw;
	/**
	 * Width of each frame in an animation strip; the paint method clips to the current frame's
	 * width and shifts the image left by the sum of the earlier widths, so frames of different
	 * widths can share one image.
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
	
	/**
	 * bCardMoveEnd is true when no card move is running, and draws and plays wait for it;
	 * bSteakTipShowed remembers that the streak text is on screen so it can be erased once.
	 */
	private static boolean bCardMoveEnd, bSteakTipShowed;
	/**
	 * bShowNew asks paintPuzzleStart to mark the empty draw pile; bRepaintNewBack erases that mark
	 * once after an undo refills the pile.
	 */
	private static boolean bShowNew;
	private static boolean bRepaintNewBack;
	
	
	// ##################Image###################
	public static Image imgCardWild=null;
	public static Image imgSelectedPoint=null;
	private static BackGround bg;
	private static Image imgAnimWall;
	private static Image imgAnimWall1;
	
	/**
	 * indexCurrent is the deal position, 0 to 53, during the pre-puzzle animation and frameCurrent
	 * the frame within the current card move; card moves during play reuse frameCurrent.
	 * indexGoldEff counts frames of the coin effect.
	 */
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
	/**
	 * Pause-menu selection, 0 to 4; only the length of strPauseMenu is used, since the items
	 * themselves are drawn from images.
	 */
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
	/**
	 * Treasure in the open chest: treasureId 0 is a wild card, 1 tokens, 2 and up a dud, or on the
	 * last step an index into strGoldenTreasure; treasureTokens is the number of tokens it adds.
	 */
	private static int treasureId = 0;
	private static int treasureTokens;
	/**
	 * Set once the treasure is on screen; inputAnimateHandWon ignores keys until then.
	 */
	private static boolean bAnimEnd;
	private static int DUD_TREASURE_NUMBER = 1;
	private static int GOLDEN_TREASURE_NUMBER = 10;
	private static final String[] strDudTreasure = {"Fruitcake"};
	private static final String[] strGoldenTreasure = {"The Hope Zirconium", "Godiva`s Scrunchie", "Backscratcher",
			"All Day Lipstick", "A Comfy Loveseat", "A Chocolate Bunny", "O`Leary`s Lantern", "Napoleon`s Platforms",
			"Medusa`s Spray", "Pandora`s Chocolates"};
	private int scrollBarHeight=0;
	/**
	 * Shared network helper, fetched from Connect.getInstance().
	 */
	public static Connect main;
	public static Pogo pogo;

	/** Position Begin for first card in Hand in x-axis. */
	public static final int xPosFirstCard = 24;
	
	/** Position begin for first card in hand in y-axis. */
	public static final int yPosFirstCard = 58;
		
	public static int gap;
	private static Player soundPlayer = null;




	/**
	 * Last key as an INPUT_ code and as a raw key code; run() clears inputPressed and
	 * inputReleased to INPUT_NONE after gameInput has used them.
	 */
	public static int inputPressed;
	public static int inputReleased;
	public static int keyCodePressed;
	public static int keyCodeReleased;
	/**
	 * INPUT_OK, INPUT_CANCEL and INPUT_PAUSE reuse the values 1 and 2, so they compare equal to
	 * INPUT_SOFTKEY1 or INPUT_SOFTKEY2.
	 */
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
	public static final byte INPUT_OK = 1;
	public static final byte INPUT_CANCEL = 2;
	public static final byte INPUT_PAUSE = 1;

	/**
	 * Creates the single canvas on the first call and makes it current; later calls only resume.
	 * fontHeight starts at 15 here and gameStart replaces it with the real font height. Runtime
	 * exceptions are swallowed.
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
	 * Entry into the card game from the menus: reads the real font height, clears pending input
	 * and, through gameInit, sets the pre-game sub-state. Callers set STATE to 51 themselves.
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
		// Only flags the pause; gameLogic consumes pause on its next tick and opens the pause menu
		// or restarts the deal.
		isPausing = true;
		pause=true;
	}
/**
* resume.
*/	
	public static void resume()
	{
		// Forces a full repaint on the next tick and clears the pause flag.
		repaint = true;
		repaintAll = true;
		
		isPausing = false;
		isPainting = false;
		
		isRunning = true;
	}
	
	public static void destroy()
	{
		isRunning = false;
	}

	public static GMain getInstance()
	{
		return instance;
	}

	/**
	 * pInfo and pError receive the messages and exceptions the class catches; both bodies are
	 * empty, so nothing is reported.
	 */
	public static void pInfo(String getClassName)
	{
	}

	public static void pError(Exception e)
	{
	}

	/**
	 * Fixed screen size and softkey codes; no device query is made.
	 */
	private void foneInit()
	{
		SCR_WIDTH = 176;
		SCR_HEIGHT = 210;
		
		SOFTKEY_LEFT = -7;
		SOFTKEY_RIGHT = -6;
	}
	
	
	/**
	 * Softkeys and the star key are matched by raw code first; every other key is classified
	 * through getGameAction.
	 */
	private byte getInput(int code)
	{
		if (code == SOFTKEY_LEFT)
		{
			return INPUT_SOFTKEY1;
		}
		else if (code == SOFTKEY_RIGHT)
		{
			return INPUT_SOFTKEY2;
		}
		else if (code == KEY_STAR)
		{
			return INPUT_STAR;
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
		
		// Any key that is neither softkey nor star and has none of the listed game actions comes
		// back as INPUT_UNKNOWN.
		return INPUT_UNKNOWN;
	}	
	
	



	
	/**
	 * Empty; softkey labels are set through leftKey and rightKey instead.
	 */
	public static void setCommand(String left,String right)
	{
	}
	
	/**
	 * Replaces soundPlayer with a new MIDI player for name plus ".mid", so "win" loads "win.mid".
	 * The previous player is stopped and closed first, and the new one is neither realized nor
	 * started. If creation fails, the exception is ignored and soundPlayer keeps the closed player.
	 */
	public static void createSd(String name)
	{
		try
		{
			// create a player based on the audio resource
			stopSound();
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
	    // Only when sound is on: stops and closes the previous player, then plays name + ".mid"
	    // from the jar once, e.g. "draw" plays "draw.mid". MediaException and IOException go to
	    // pError.
	    if(soundOption == 1){
	    	stopSound();
	    	try
			{
	      // create a player based on the audio resource     
	      soundPlayer = Manager.createPlayer(instance.getClass().getResourceAsStream(name+".mid"), "audio/midi");
	      if(soundPlayer != null)
	      {
	    	  
          soundPlayer.realize();
          soundPlayer.prefetch();
          soundPlayer.setLoopCount(1);
		       soundPlayer.start();
	      }
		}
		catch (MediaException e)
		{
			pError(e);
		}
		catch (IOException e)
		{
			pError(e);
		}
	    }
	}

	/**
	 * Stops and closes soundPlayer if there is one; the field keeps the closed player until
	 * createSd or playSound replaces it.
	 */
	public static void stopSound()
	{
		try
		{
			if (soundPlayer != null)
			{
				soundPlayer.stop();
				soundPlayer.close();
			}
		}
		catch (MediaException e)
		{
			pError(e);
		}
	}

	/**
	 * Leaves the final score screen. Without sign-in it goes straight back to the pre-game screen.
	 * When a rating message is waiting, each call advances page and stays on the screen until page
	 * reaches Connect.messagePage, then clears the message and returns to pre-game.
	 */
	private static void inputScoreTable() {
		
		if(!signedIn){
			
			setState(STATE_PREGAME_START);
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
	    	
	    	setState(STATE_PREGAME_START);
	    	
		}
		showScoreTable = true;
		
		setState(STATE_PREGAME_START);
		
	}
	
	/**
	 * Every new game begins at the pre-game screen.
	 */
	public static void gameInit(){
		
        setState(STATE_PREGAME_START);
        
	}
	
	/**
	 * Input dispatcher for the game sub-state, called from run() only when a key is pending; it
	 * repaints and services the repaint at once so the key's effect shows in the same tick.
	 */
	public void gameInput(){
		
		switch(state){
		
			case STATE_PREGAME_START:        inputPreGameStart(); break;
			case STATE_PUZZLE_START:
			case STATE_GAME_CONTINUE: 	   inputPuzzleStart(); break;
			case STATE_PUZZLE_QUIT: 	   inputPuzzleQuit(); break;
			case STATE_HAND_SCORE:	   inputHandScore(); break;
			case STATE_ANIMATE_HAND_WON:	   inputAnimateHandWon(); break;
			case STATE_JACKPOT_SPINNER: inputJackpotSpinner(); break;	
			case STATE_PAUSE_MENU:	   inputPauseMenu(); break;
			case STATE_GAME_WON: inputGameWon(); break;
			
		}
	
		repaint();
        serviceRepaints();
	
	}
	
	/**
	 * Any key on the spinner goes to the final score screen; badJackpot is cleared here, after the
	 * spinner has shown it.
	 */
	private static void inputJackpotSpinner(){
				
		badJackpot = false;
		
		setState(STATE_GAME_WON);
	}
	

	
	/**
	 * Any key on the final score screen ends the game: gameStep goes back to 0 and the game tokens
	 * are saved before BackGround.tokensGame and nJackpot are cleared.
	 */
	private static void inputGameWon(){
		
		gameStep = 0;
		saveID(gameStepNo,gameStep+""); 
		saveID(gameTokensNo,BackGround.tokensGame+"");
		BackGround.tokensGame = 0;
		nJackpot = 0;
		
		inputScoreTable();
	}

	/**
	 * Runs only after the treasure is shown. It adds this puzzle's tokens to the phone total:
	 * stored total + tokensGame + nJackpot - tokensBeforePuzzle, e.g. 100 + 60 + 0 - 40 = 120.
	 * Steps 2 and 4 are advanced by logicAnimateHandWon instead; other steps move on, and after
	 * the sixth puzzle (gameStep 6) the step wraps to 0 and a jackpot spin starts if signed in.
	 */
	private static void inputAnimateHandWon(){
		if(bAnimEnd){
			saveID(tokensBeforePuzzleNo,tokensBeforePuzzle+""); 
			int Total=getIntStore(tokenInPhoneNo)+BackGround.tokensGame+nJackpot-getIntStore(tokensBeforePuzzleNo);
			saveID(tokenInPhoneNo,Total+""); 
			if(gameStep==2||gameStep==4)
			{
			}else{
			
			gameStep++;
			if(gameStep == 6){
				
				gameStep = 0;
				saveID(gameStepNo,gameStep+""); 
				if(signedIn){
					
					main = Connect.getInstance();
			
					startSpin();}
				else{
					setState(STATE_GAME_WON);	
				}
			} 	
			else{
				
				setState(STATE_PREPUZZLE_START);
			}
		}
			
		}
	}
	
	/**
	 * Any key on the hand score dialog starts the walk to the next chest.
	 */
	private static void inputHandScore(){
	
		setState(STATE_ANIMATE_HAND_WON);
		
	}
	
	/**
	 * Any key dismisses the pre-game picture; logicPreGameStart sees showCon 1 on the next tick.
	 */
	private static void inputPreGameStart(){
		
		showCon=1;
		
	}
	
	/**
	 * Blanks the softkey row with black, draws bg.imgdragon at y 170 and restores the full clip;
	 * the trap animations call it before each frame.
	 */
	private static void eraseSoftKey(Graphics g)
	{
	
		keyText.font.drawString(g, leftKey, WIDTH - keyText.sWidth(leftKey) - 19, HEIGHT - keyText.fontHeight, 0);
		g.setClip(0, HEIGHT - keyText.fontHeight, WIDTH, keyText.fontHeight);
		g.setColor(0);
		g.fillRect(0, HEIGHT - keyText.fontHeight, WIDTH, keyText.fontHeight);
		g.drawImage(bg.imgdragon,0,170,0);
		g.setClip(0, 0, WIDTH, HEIGHT);

	}
	
	/**
	 * Game keys while a puzzle runs. Raw codes first: 3 plays a held wild card, 1 undoes, the left
	 * softkey opens the pause menu. The mapped action then draws (DOWN), moves the selection
	 * (LEFT/RIGHT) or plays the selected card (FIRE); draws and plays wait until bCardMoveEnd and
	 * canClick are true, so no move starts during another move or the coin effect.
	 */
	private static void inputPuzzleStart(){
	
		// Playing the wild card snapshots undo type 3 and the old stack card, keeps the wild
		// card's x in xPosOld so undo can send it back, and moves it to the stack spot
		// (Card.xPosCurrentStackCard, y 171) as the new stack card.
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
			 
				setState(STATE_PAUSE_MENU);
				return;
			}
		
		
		// index is read before the switch, so LEFT and RIGHT search from the card that was
		// selected when the key arrived.
		byte index = currentPyramidCard.index;
		switch(inputPressed){
			case INPUT_DOWN:
			case Canvas.KEY_NUM2: 
				
				if (bCardMoveEnd && canClick) {
					drawCard();
				}
				break;
		case INPUT_LEFT: if(!detectPuzzleWin()) selectNextCard(index,-1);
			break;
		case INPUT_RIGHT:if(!detectPuzzleWin()) selectNextCard(index,1);
			break;
		case INPUT_FIRE:
		case 20:
				if (bCardMoveEnd && canClick) {
					
					playCard();
				}
			
			break;
		
		}
	}
	
	
	/**
	 * Quit prompt over the kbg background; the softkeys carry YES and NO.
	 */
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
	
	/**
	 * Drops the bar sprites, coin, arrow and pre-game picture so they can be collected;
	 * loadGameImg or initPreGame load them again.
	 */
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
	
	/**
	 * Tears the game down when quitting to the main menu: state is reset directly, without
	 * setState, bg releases its images and is dropped, and bInitial is cleared so the deck is
	 * rebuilt. bg must be non-null here, as it is after any initPreGame.
	 */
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
	
	
	/**
	 * One game tick. A pending pause() is consumed first: during the deal the deal restarts, since
	 * setState re-runs initPrePuzzle, and during play the pause menu opens. Otherwise the
	 * sub-state's logic runs; paintsnakebg is false only while a puzzle is being played.
	 */
	public static void gameLogic(){
      
		if(pause){
			
	          pause = false;
	
			switch(state){
			
				case STATE_PREPUZZLE_START:  setState(STATE_PREPUZZLE_START); break;			
				case STATE_PUZZLE_START: 
				case STATE_GAME_CONTINUE: setState(STATE_PAUSE_MENU); break;
			
			}
			
		}
		else{
		
		switch(state){
			case STATE_PREGAME_START: paintsnakebg = true; logicPreGameStart();break;
			case STATE_PREPUZZLE_START: paintsnakebg = true; logicPrePuzzleStart(); break;
			case STATE_PUZZLE_START: 
					case STATE_GAME_CONTINUE:paintsnakebg=false;logicPuzzleStart(); break;
			case STATE_ANIMATE_STONE: paintsnakebg = true;logicAnimateStone(); break;
			case STATE_ANIMATE_FIRE: paintsnakebg = true;logicAnimateFire(); break;
			case STATE_ANIMATE_SPRING: paintsnakebg = true;logicAnimateSpring(); break;
			case STATE_ANIMATE_TRAP: paintsnakebg = true;logicAnimateTrap(); break;
			case STATE_ANIMATE_FLOWER: paintsnakebg = true;logicAnimateFlower(); break;
			case STATE_ANIMATE_CLAW: paintsnakebg = true;logicAnimateClaw(); break;
			case STATE_ANIMATE_HAND_WON: paintsnakebg = true;logicAnimateHandWon(); break;
			case STATE_JACKPOT_SPINNER: paintsnakebg = true;logicJackpotSpinner(); break;
			case STATE_PAUSE_MENU: paintsnakebg = true;logicMenu(); break;
			case STATE_GAME_WON: paintsnakebg = true; logicGameWon(); break;
		}
		}
	}
	
	private static void logicGameWon(){
		
	}
	
	/**
	 * Records the kind of move for undo. bCanUndo is armed only if no undo was used and none is
	 * armed yet, but the type is always updated, so undo reverses the latest move.
	 */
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
	
	/**
	 * Reverses the last move, once per puzzle. Each case restarts frameCurrent and sets the
	 * animation flags that paintPuzzleStart plays back; card positions are set as targets in
	 * xPosDist and yPosDist and reached over the next frames.
	 */
	private static void undo(){
		if(bCanUndo && !bUndoUsed){
		
			bDrawEff = false;
		
			bUndoUsed = true;
			bCanUndo = false;
			bRepaintUndo = true;
			int i,sz;
			Card card;
			switch(undoType){
			// Undo of a play: the stack card flies back from the stack spot to the slot recorded
			// in oldCurrentPyramidCard and takes its index in pyramidCards again, and
			// oldCurrentStackCard becomes the stack card. A peak card (index below 3) also gives
			// back its tokens through a negative tokensGot.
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
				
				// The streak loses one; if it was also the longest streak, the longest falls with
				// it.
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
				// The multiplier is recomputed from notchNew / 8: below 11 gives 10, 11 and 12
				// give 15, 13 to 15 give 20, 16 and 17 give 25, 18 gives 30, and above 18 it is
				// left as it was. For example notchNew 104 gives 13 and a multiplier of 20, shown
				// as 2.0.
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
				numMoves--;
				peaksCleared--;
				// The gold pile of the card's peak loses one; a count of 9 (10 for peak 2) is the
				// capped value, so it drops to one below the cap.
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
				
				break;
			// Undo of a draw: the stack card goes back on top of the pile. Each pile card takes
			// the position of the card before it, the first returns to xPosOld where drawCard
			// found it, and the stack card takes the old top position. If the pile was empty it
			// goes to xPosOld and the empty-pile mark is erased.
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
					emptyStackFrames = 0;
					bRepaintNewBack = true;
					
				}
				
				currentStackCard = oldCurrentStackCard;
				
				break;
			// Undo of the wild card: the old stack card returns, the wild card slides back to
			// xPosOld and is held again.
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
	}
	
	
	/**
	 * Draws the next card from the pile, or ends the hand when the pile is empty; drawing always
	 * breaks the streak.
	 */
	private static void drawCard(){
	
				currentStreak = 0;
				
				frameCurrent = 0;
				
			try {
							// Empty pile: the hand is lost. The hand's tokens and the treasure
							// tokens go into the game total, the phone total is saved as in
							// inputAnimateHandWon, winsInRow resets, and the trap for the current
							// step plays with its sound: 0 stone, 1 fire, 2 spring, 3 trap door, 4
							// flower, 5 claw.
							if (stackCards.size() == 0) {
								bg.tokensGame += (treasureTokens + bg.tokensHand);

								saveID(tokensBeforePuzzleNo, tokensBeforePuzzle + "");
								int Total = getIntStore(tokenInPhoneNo)
										+ bg.tokensGame + nJackpot - getIntStore(tokensBeforePuzzleNo);
								saveID(tokenInPhoneNo, Total + "");
								
								winsInRow = 0;
								
								switch (gameStep) {
								case 0:
									setState(STATE_ANIMATE_STONE);
									playSound("trapboulder");
									break;
								case 1:
									setState(STATE_ANIMATE_FIRE);
									playSound("trapfire");
									break;
								case 2:
									setState(STATE_ANIMATE_SPRING);
									playSound("trapsproing");
									break;
								case 3:
									setState(STATE_ANIMATE_TRAP);
									playSound("trapdoorjim");
									break;
								case 4:
									setState(STATE_ANIMATE_FLOWER);
									playSound("trapeat");
									break;
								case 5:
									setState(STATE_ANIMATE_CLAW);
									playSound("trapbird");
									break;
								}
								return;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						// The snake loses 8 only when it has caught up and notchCur lies from 11
						// up to 143; with notchCur below 11 a draw leaves it unchanged.
						if (notchCur == notchNew && (notchCur>=11)&&(notchCur<144)) {
							notchNew -= 8;
						}
		  
						if(stackCards.size()!=0){
				      playSound("draw");
						}
				bRepaintSnake = true;
				bProcessDrawCard = true;
				
				
				// xPosOld and yPosOld keep where the first pile card was, which undo of a draw
				// needs.
				Card card = (Card)stackCards.elementAt(0);
				saveUndo(2);
				oldCurrentStackCard = currentStackCard;
				xPosOld = card.xPosCurrent;
				yPosOld = card.yPosCurrent;
				int sz = stackCards.size() - 1;
		
				int i;
			// Every pile card moves to the position of the card after it, and the last element,
			// the top card, moves to the stack spot at y 171 and is set to turn face-up
			// (showTypeDist 1) during its move.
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
	
				// Marks the pile as empty for paintPuzzleStart.
				if(stackCards.size() == 0){
					
					bShowNew = true;
				}
			
		}
	
	/**
	 * Plays the selected pyramid card onto the stack if it is one rank away from the stack card (a
	 * difference of 1, or 12 so the two ends of the rank range join), or if the stack card has
	 * number 0, as the wild card built by new Card(0, 0) does; anything else is ignored. A play
	 * feeds the gold piles, saves the undo snapshot, may award tokens, uncovers cards, moves the
	 * selection and drives the streak and multiplier.
	 */
	private static void playCard()
	{
		int distance = Math.abs(currentStackCard.number - currentPyramidCard.number);		
		if(distance==1 || distance==12 || currentStackCard.number==0)
		{
		numMoves++;
			if(currentPyramidCard.pyramid == 1)
			{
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
			// When a pile reaches its cap the coin effect starts and the count goes one past the
			// cap, so later plays do not start it again.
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
			// 10 + 11 + 10 = 31 means all three peaks are cleared; the selection arrow is then
			// hidden.
			if(goldPile1 + goldPile2 + goldPile3 == 31)
			{
				showSelect = false;
			}
			
			peaksCleared ++;
			
			bProcessPlayCard = true;
			bProcessUndoPlayCard = false;
			saveUndo(1);
			undoType = 1;
			oldCurrentStackCard = currentStackCard;
			
			// copyCardTo copies the played card into oldCurrentPyramidCard before the card moves,
			// so undo knows its slot and position.
			if (oldCurrentPyramidCard != null)
			{
				currentPyramidCard.copyCardTo(oldCurrentPyramidCard);
				oldCurrentPyramidCard.selected = false;
				
				// Only the three peaks pay tokens: a random 6 to 16, e.g. abs(nextInt()) = 27
				// gives 27 % 11 + 6 = 11. The tokens are counted into the hand over the next
				// frames through tokensGot.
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
				
				// The played card is sent toward the stack spot and becomes the stack card; its
				// slot in pyramidCards becomes null.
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
				// Turns face-up every card in rows 0 to 2 whose two covering cards are both gone.
				// offsetIndex maps a card to its left cover: row 0 uses i + 3 (0 to 3 and 4, 1 to
				// 5 and 6, 2 to 7 and 8), row 1 uses 6, 7 or 8 (3 to 9 and 10, 5 to 12 and 13, 7
				// to 15 and 16), row 2 uses 9 (9 to 18 and 19). Cards flipped now are remembered
				// for undo.
				int offsetIndex = 0;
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
					// The peaks are gone, so the puzzle is won; the selection, streak and
					// multiplier updates are skipped and logicPuzzleStart picks up the win.
					temppaint = false;
					return;
				}
				else
				{
					// Otherwise the selection moves to the next face-up card to the left of the
					// emptied slot.
					selectNextCard(currentPyramidCard.index,-1);
				}
				
				bRepaintPyramidCard = true;
				
				currentStreak ++;
				if(currentStreak > longestStreak)
				{
					longestStreak = currentStreak;
				}
				
				// The snake gains 8 per play while it has caught up and notchCur is below 144.
				if(notchCur == notchNew && notchCur<144)
				{
					notchNew += 8;
				}
				
				bRepaintSnake = true;
				
				// Reaching 11, 13, 16 or 18 (notchNew / 8) raises the multiplier to 15, 20, 25 or
				// 30 and starts the multiplier effect; this path never lowers it. For example, 11
				// plays in a row from notchNew 0 give 88, 88 / 8 = 11, and a multiplier of 15,
				// shown as 1.5.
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
	 * Returns the card one row up in direction dir (1 right, anything else left), the card this
	 * one partly covers, or -1 when there is none on that side. Row 3 subtracts 9 or 10, e.g. 20
	 * gives 11 to the right and 10 to the left; the row ends 18 and 27 have one side only, and row
	 * 0 has nothing above it.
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
	 * Returns the covering card one row down: the right cover for dir 1, the left one otherwise,
	 * or -1 for row 3 (index 18 and up). For example 13 gives 23 to the right and 22 to the left,
	 * and 0 gives 4 and 3; these are the same pairs playCard tests when it uncovers cards.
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
	 * Moves the selection one step left or right. It looks at the card above on that side: a
	 * face-up one is chosen; otherwise the search continues from a cover below, and when nothing
	 * lies in that direction it wraps to the end of the bottom row, 18 when moving right and 27
	 * when moving left.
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
	 * Recursive search behind selectNextCard: a face-up card is selected, keeping the old arrow
	 * position so it can be erased; a face-down card passes the search to its cover below; an
	 * empty slot passes it to the card above, else below; with no neighbour it wraps to 18 or 27.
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
	 * A card turns face-up only after both cards below it are gone, so the three peaks in slots 0,
	 * 1 and 2 are the last cards of the pyramid; all three empty means the puzzle is won.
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
	 * from the stack card, and the stack card is not the wild card (number 0), which takes any card.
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
					|| currentStackCard.number==0
				)//exist card can play card 
			{
				return false;
			}			
		}
		
		return true;
	}
	/**
	 * Starts the deal once a key has dismissed the pre-game picture.
	 */
	private static void logicPreGameStart()
	{

		if(showCon == 1)
			setState(STATE_PREPUZZLE_START);
	}
	/**
	 * The deal animation in paintPrePuzzleStart ends by setting indexCurrent to 53; play starts on
	 * the next tick.
	 */
	public static void logicPrePuzzleStart()
	{

		if(indexCurrent == 53)
			setState(STATE_PUZZLE_START);

	}
	/**
	 * Checked every tick while a puzzle runs. The tenth played card switches the whole app to the
	 * demo-ended screen 101. A won puzzle waits until tokensGot has counted down to 0, so the hand
	 * score sees the full count, and maxHandTokens keeps the best hand.
	 */
	private static void logicPuzzleStart()
	{

		if(numMoves >= 10)
		{
			STATE = 101;
			
			setStateString(STATE);
		}
		if(detectPuzzleWin() && tokensGot == 0)
		{
			if(bg.tokensHand > maxHandTokens)
			{
				maxHandTokens = bg.tokensHand;
			}
			setState(STATE_HAND_SCORE);
		}
	}//end logicPuzzleStart()

	/**
	 * Steps 2 and 4 have no chest screen. Once nAnimFrame has passed the segment length and the
	 * small obstacle animation has run (littleAnimFrame above 3 for the spring, at least 5 for the
	 * flower), the step advances and the next deal starts.
	 */
	private static void logicAnimateHandWon()
	{
		if(gameStep==2
				|| gameStep==4
				)
		{
			if(nAnimFrame > (GMain.barPos[(gameStep+1)*2]-GMain.barPos[gameStep*2]))
			{
				if(gameStep==2 && littleAnimFrame>3)
				{
					gameStep ++;
					setState(STATE_PREPUZZLE_START);
				}
				if(gameStep==4 && littleAnimFrame>=5)
				{
					gameStep ++;
					setState(STATE_PREPUZZLE_START);
				}
			}
		}
	}//end logicAnimateHandWon()

	/**
	 * Loads the spinner images; a load failure is ignored and jackLoaded is set either way, which
	 * lets paintJackpotSpinner start drawing.
	 */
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
		jackLoaded = true;
	}
	/**
	 * Each tick before JACKPOT_TOTAL_FRAME puts a new random value from 0 to 99 in nJackpot. A
	 * server answer jumps the frame count to the end, so the value afterConnect stored in nJackpot
	 * stays.
	 */
	private static void logicJackpotSpinner()
	{
		if(bGotSpinnerFromServer)		
			nJackpotFrames = JACKPOT_TOTAL_FRAME;

		if(nJackpotFrames<JACKPOT_TOTAL_FRAME){
			
			nJackpotFrames++;
			Random rand = new Random();
			rand.setSeed(System.currentTimeMillis());
			nJackpot = (byte)(Math.abs(rand.nextInt())%maxJackpot);
		}
	}
	/**
	 * Draws the spinner, the current value centred 35 px above the middle, the horns, and then
	 * either the lamp while spinning or the result bar once done.
	 */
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

				// t1 counts paints over the screen's whole life; after 29 paints the horns slide
				// out one pixel per paint, at most 10. For example t1 35 gives v 6: horns1 at (39,
				// 77) and horns2 at (110, 72), each clipped to its side.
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
		        // The finished spinner shows a bar 50 px tall across the top: the fallback message
		        // when badJackpot is set, the prize texts when bWinPrize is set, otherwise the
		        // token count.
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
	/**
	 * Leaves the spinner images loaded; it only asks for a collection.
	 */
	private static void cleanJackpot()
	{

		System.gc();
	}

	


	/**
	 * Draws the sub-state held in paintState and sets the tick length for it; the trap and
	 * hand-score states also blank the softkey row first.
	 */
	public static void gamePaint(Graphics g)
	{
		switch(paintState)
		{
			case STATE_PREGAME_START:
			{
				GMain.LOOP_INTERVAL = 50;
				
				paintPreGameStsrt(g);
		
				break;
			}
			case STATE_PREPUZZLE_START:
			{
				GMain.LOOP_INTERVAL = 20;
				paintPrePuzzleStart(g);
				break;
			}
			case STATE_PUZZLE_START:			
			case STATE_GAME_CONTINUE:
			{
				GMain.LOOP_INTERVAL = 90;
				
				paintPuzzleStart(g);
				break;
			}			
			case STATE_PUZZLE_QUIT:
			{
				GMain.LOOP_INTERVAL = 50;
				paintPuzzleQuit(g);
				break;
			}
			case STATE_ANIMATE_STONE:
			{
				GMain.LOOP_INTERVAL = 100;
				eraseSoftKey(g);
				paintAnimateStone(g);
				break;
			}
			case STATE_ANIMATE_FIRE:
			{
				GMain.LOOP_INTERVAL = 100;
				eraseSoftKey(g);
				paintAnimateFire(g);
				break;
			}
			case STATE_ANIMATE_SPRING:
			{
				GMain.LOOP_INTERVAL = 100;
				eraseSoftKey(g);
				paintAnimateSpring(g);
				break;
			}
			case STATE_ANIMATE_TRAP:
			{
				GMain.LOOP_INTERVAL = 100;
				eraseSoftKey(g);
				paintAnimateTrap(g);
				break;
			}
			case STATE_ANIMATE_FLOWER:
			{
				GMain.LOOP_INTERVAL = 100;
				eraseSoftKey(g);
				paintAnimateFlower(g);
				break;
			}
			case STATE_ANIMATE_CLAW:
			{
				GMain.LOOP_INTERVAL = 100;
				eraseSoftKey(g);
				paintAnimateClaw(g);
				break;
			}
			case STATE_HAND_SCORE:
			{
				GMain.LOOP_INTERVAL = 50;
				eraseSoftKey(g);
				paintHandScore(g);
				break;
			}
			case STATE_ANIMATE_HAND_WON:
			{
				GMain.LOOP_INTERVAL = 100;
				paintAnimateHandWon(g);
				break;
			}
			case STATE_JACKPOT_SPINNER:
			{
				GMain.LOOP_INTERVAL = 50;
				paintJackpotSpinner(g);
				break;
			}
			case STATE_PAUSE_MENU:
			{
				GMain.LOOP_INTERVAL = 50;
				paintPauseMenu(g);

				break;
			}
			case STATE_GAME_WON:
			{
				GMain.LOOP_INTERVAL = 50;
				paintGameWon(g);
				
				break;
			}
		}

	}//end gamePaint()

	/**
	 * Loads the background of the final score screen once.
	 */
	private static void initGameWon()
	{
		try
		{
		    if(pauseBG==null)
		    	pauseBG = Image.createImage("/kbg.png");
		}
		catch(Exception e){}
	}

	/**
	 * Final score dialog, 140 by 180 and centred: on the 176 by 210 screen the labels end at x
	 * 119, the values at x 153, and the first line sits at y 24. Without sign-in the jackpot is
	 * forced to 0 before it is added to the total. When showScoreTable is false it draws the
	 * current page of the rating message instead.
	 */
	private static void paintGameWon(Graphics g) {
		int dialogWidth = 140;
		int dialogHeight = 180;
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
			
			
			if(signedIn){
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
			
			if(!signedIn){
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


			int lineY = SCR_HEIGHT / 4;
			for(int i=0 ; i<Connect.updateRatingStatsMessage[page].length ; i++){
				
				if(Connect.updateRatingStatsMessage[page][i]!=null)
					lineY += frameText.drawStr(Connect.updateRatingStatsMessage[page][i], g, 2, lineY);
				}
			}
		}

		

	}

	/**
	 * Hand score dialog. Each value appears after a delay in paints (nAnimFrame): tokens at 1,
	 * draws left at 4, the wins bonus at 8, the multiplier at 4 × nCount and the total four paints
	 * later, where nCount is 2, or 3 when a wins-in-a-row line is shown. The multiplier prints as
	 * tenths, so 15 shows as "1.5".
	 */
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
		int nCount = 2;
		if (winsInRow > 1) {
			y += fontHeight - 2;
			g.drawString(winsInRow + " " + "Wins in a Row", leftX, y,
					Graphics.RIGHT | Graphics.TOP);
			if (nAnimFrame >= 8) {
				g.drawString("" + (winsInRow * 5), rightX, y, Graphics.RIGHT
						| Graphics.TOP);
			}
			nCount++;
		}
		y += (fontHeight - 2);
		g.drawString("Bonus Multiplier", leftX, y, Graphics.RIGHT
				| Graphics.TOP);
		if (nAnimFrame >= 4 * nCount) {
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
		nAnimFrame++;
	}

	/**
	 * Loads the pause-menu images and writes longestStreak to its record when it beats the stored
	 * best; an IOException is reported through setState.
	 */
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
		nMenuFrame = (byte) ((nMenuFrame + 1) % 6);
	}

	/**
	 * Drops the pause-menu images; resuming reloads the game images with loadGameImg.
	 */
	private static void cleanMenu() {
		pauseBG = rsm = ngm = opt = hlp = mmn = rsm1 = ngm1 = opt1 = hlp1 = mmn1 = imgAnimWall1 = null;
		System.gc();
	}

	/**
	 * Repaints the whole board under the menu each frame (stack card, pyramid, pile, held wild
	 * card, arrow), then the panel and five items. Items sit two item heights apart from
	 * SCR_HEIGHT / 4 + 2 = 54, so with 12-px images the fifth is at 54 + 8 × 12 = 150; the
	 * selected item uses its highlighted image.
	 */
	private static void paintPauseMenu(Graphics g) {
		bg.paintBg(g, 0, 0, SCR_WIDTH, SCR_HEIGHT);
		paintBar(g, true);
		currentStackCard.paintCard(g);
		for (int i = 0; i < 28; i++) {
			Card p = (Card) pyramidCards.elementAt(i);
			if (p != null) {
				p.paintCard(g);
			}
		}
		int nSize = stackCards.size();
		// Finishes a pile move that was in flight when the menu opened by snapping every pile card
		// to its target.
		if (frameCurrent > 2 && nSize > 0) {
			Card card = (Card) stackCards.elementAt(0);
			bg.paintBg(g, card.xPosCurrent, card.yPosCurrent, Card.width,
					Card.height);
			for (int i = 0; i < nSize; i++) {
				Card stackCard = (Card) stackCards.elementAt(i);
				if (stackCard != null) {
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

		final int HEIGTH_RS = ngm1.getHeight();
		g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);

		g.drawImage(pbg, SCR_WIDTH / 2, (SCR_HEIGHT / 2) - 10, Graphics.HCENTER
				| Graphics.VCENTER);
		if (nMenuSelected == 0) {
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

	/**
	 * The left softkey or key code -5 confirms. Resume reloads the game images, sets a full-screen
	 * dirty rectangle and bGameContinue so the board is redrawn in full. New Game shows upgrade
	 * screen 100, Options screen 55 and Help screen 31, all with bFromPause so their back key
	 * returns here; Help first adds this game's peaks to the stored total. Main Menu asks for
	 * confirmation.
	 */
	private static void inputPauseMenu() {

		// Confirming the selected option
		if ((keyCodePressed == SOFTKEY_LEFT) || (keyCodePressed == -5)) {
			if (nMenuSelected == 0) {
				loadGameImg();
				bMoveStackCards = true;
				xPosRepaint = 0;
				yPosRepaint = 0;
				wRepaint = SCR_WIDTH;
				hRepaint = SCR_HEIGHT;
				bGameContinue = true;
				setState(STATE_GAME_CONTINUE);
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
				int tempPeaks=getIntStore(totlePeaksClearedNo)+peaksCleared;
				saveID(totlePeaksClearedNo, ""+tempPeaks);
				
				init();
				bFromPause=true;
				setStateString(31);
				STATE=31;
			} else if (nMenuSelected == 4) {
				setState(STATE_PUZZLE_QUIT);
			}
		}
		// Changing option according to keyPressed
		switch (inputPressed) {
			case INPUT_UP:
				// UP wraps from 0 to 4 by hand, because Java's % keeps the sign: (0 - 1) % 5 is
				// -1.
				nMenuSelected = (byte) ((nMenuSelected - 1) % strPauseMenu.length);
				if (nMenuSelected < 0) {
					nMenuSelected = (byte) (strPauseMenu.length - 1);
				}
				break;
			case INPUT_DOWN:
				nMenuSelected = (byte) ((nMenuSelected + 1) % strPauseMenu.length);
				break;
			default:
				break;
		}
	}

	/**
	 * Loads the shared wall images and the claw strip if they are not loaded yet; load failures
	 * are ignored.
	 */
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

	/**
	 * Frees the claw strip and the wall; imgAnimWall1 stays loaded.
	 */
	private static void clearAnimateClaw() {
		imgAnimClaw = imgAnimWall = null;
	}

	/**
	 * The claw sequence lasts 16 frames.
	 */
	private static void logicAnimateClaw() {
		if (nAnimFrame == 16) {
			setState(STATE_PREPUZZLE_START);
		}
	}

	/**
	 * The marker walks one pixel per frame from barPos[10] to barPos[11], 123 to 130, and the claw
	 * then lifts it. Once the marker arrives (frame 7), the wall panel shows the claw strip at
	 * frame nAnimFrame / 4: frame 9 gives strip frame 2, width 34, shifted left by 37 + 30 = 67.
	 */
	private static void paintAnimateClaw(Graphics g) {
		if (barPos[10] + nAnimFrame < barPos[11]) {
			bg.paintBg(g, barPos[10] + nAnimFrame, bg.yPosBgTopFlat - hMarker,
					wMarker, hMarker);
			g.setClip(barPos[10] + nAnimFrame, bg.yPosBgTopFlat - hMarker,
					wMarker, hMarker);
			// Even frames draw the first marker frame, odd frames the second, which lies wMarker
			// pixels to the right in the image, so drawing wMarker further left shows it through
			// the clip.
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
			hImg = imgAnimClaw.getHeight();
			wImg = nClawPos[nAnimFrame / 4];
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

	/**
	 * Loads the shared wall images and the flower strip if they are not loaded yet; load failures
	 * are ignored.
	 */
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

	/**
	 * The flower sequence lasts 34 frames: 6 frames before the panel, then seven strip frames of 4
	 * ticks.
	 */
	private static void logicAnimateFlower() {
		if (nAnimFrame == 34) {
			setState(STATE_PREPUZZLE_START);
		}
	}  
	
	
	/**
	 * The chest at barPos[8] shows open while the marker walks to barPos[9]; then the small flower
	 * grows into the full one as littleAnimFrame runs 0 to 5. The wall panel runs from frame 6
	 * with strip frame (nAnimFrame - 6) / 4.
	 */
	private static void paintAnimateFlower(Graphics g) {
		
		
		
		g.setClip(barPos[8], bg.yPosBgTopFlat - hChest, wChest, hChest);
		g.drawImage(imgBarChest, barPos[8] - wChest, bg.yPosBgTopFlat - hChest, Graphics.TOP | Graphics.LEFT);
		
		if(barPos[8] + nAnimFrame < barPos[9]) {
			
			bg.paintBg(g, barPos[8] + nAnimFrame - 2, bg.yPosBgTopFlat - hMarker - 5, wMarker + 2, hMarker + 5);
			paintBar(g, false);
			
			g.setClip(barPos[8] + nAnimFrame, bg.yPosBgTopFlat - hMarker, wMarker, hMarker);
			
			if(nAnimFrame % 2 == 0) {
				g.drawImage(imgBarMarker, barPos[8] + nAnimFrame, bg.yPosBgTopFlat - hMarker, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(imgBarMarker, barPos[8] + nAnimFrame - wMarker, bg.yPosBgTopFlat - hMarker, Graphics.TOP | Graphics.LEFT);				
			}

		} else {
			
			int yFlower = bg.yPosBgTopFlat - hFlower;
			
			if(littleAnimFrame == 0) {  
				
				g.setClip(barPos[9] + (wFlower - imgBarSmallFlower.getWidth()), bg.yPosBgTopFlat - imgBarSmallFlower.getHeight(), 
						imgBarSmallFlower.getWidth(), imgBarSmallFlower.getHeight());
				g.drawImage(imgBarSmallFlower, barPos[9] + (wFlower - imgBarSmallFlower.getWidth()), bg.yPosBgTopFlat - imgBarSmallFlower.getHeight(), Graphics.TOP | Graphics.LEFT);
				
				littleAnimFrame ++;
			} else if(littleAnimFrame == 1 || littleAnimFrame == 2) {
				bg.paintBg(g, barPos[9], yFlower, wFlower, hFlower);
				
				g.setClip(barPos[9], yFlower, wFlower, hFlower);
				g.drawImage(imgBarFlower, barPos[9], yFlower, Graphics.TOP | Graphics.LEFT);
				
				littleAnimFrame ++;
			} else if(littleAnimFrame == 3 || littleAnimFrame == 4) {
				bg.paintBg(g, barPos[9], yFlower, wFlower, hFlower);
				
				g.setClip(barPos[9], yFlower, wFlower, hFlower);
				g.drawImage(imgBarFlower, barPos[9] - wFlower, yFlower, Graphics.TOP | Graphics.LEFT); 
				
				littleAnimFrame ++;
			} else {
				bg.paintBg(g, barPos[9], yFlower, wFlower, hFlower);
				
				g.setClip(barPos[9], yFlower, wFlower, hFlower);
				g.drawImage(imgBarFlower, barPos[9] - wFlower, yFlower, Graphics.TOP | Graphics.LEFT); 
			}
			
		}

		if(nAnimFrame >= 6 && nAnimFrame < 34) {
			g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
			g.drawImage(imgAnimWall, SCR_WIDTH / 2, SCR_HEIGHT / 2 + 4, Graphics.HCENTER | Graphics.VCENTER);
			
			hImg = imgAnimFlower.getHeight();
			wImg = nFlowerPos[(nAnimFrame - 6) / 4];
			
			int offset = 0;
			for(int k=0;k<(nAnimFrame - 6)/4;k++) {
				offset += nFlowerPos[k];
			}
			
			g.setClip(SCR_WIDTH / 2 - wImg / 2, SCR_HEIGHT / 2 - hImg, wImg, hImg);
			g.drawImage(imgAnimFlower, SCR_WIDTH / 2 - wImg / 2 - offset, SCR_HEIGHT / 2 - hImg, Graphics.TOP | Graphics.LEFT); 
		} 
		
		nAnimFrame ++;
	} 

	
	private static void initAnimateTrap() {
		try {
			if(imgAnimWall == null) {
				imgAnimWall = Image.createImage("/an_wall.png");
			}
			if(imgAnimWall1 == null) {
				imgAnimWall1 = Image.createImage("/an_wall1.png");
			}
			if(imgAnimTrap == null) {
				imgAnimTrap = Image.createImage("/an_trap.png");
			}
		} catch(Exception e) {
			
		}
		
		nAnimFrame = 0;
	}
	
	private static void clearAnimateTrap() {
		imgAnimTrap = null;
		imgAnimWall = null;
	}
	
	/**
	 * The trap sequence lasts 20 frames, five strip frames of 4 ticks.
	 */
	private static void logicAnimateTrap() {
		
		
		if(nAnimFrame == 20) {
			GMain.setState(STATE_PREPUZZLE_START);
		}
		

	}
	
	/**
	 * The wall shows the trap strip from frame 0; from strip frame 3 on, the clip starts at the
	 * screen centre and the image is drawn 10 px above it, so the figure drops out of view below
	 * the middle.
	 */
	private static void paintAnimateTrap(Graphics g) {
		

		
		if(barPos[6] + nAnimFrame < barPos[7]) {			
			bg.paintBg(g, barPos[6] + nAnimFrame, bg.yPosBgTopFlat - hMarker, wMarker, hMarker);
			paintBar(g, false);
			
			g.setClip(barPos[6] + nAnimFrame, bg.yPosBgTopFlat - hMarker, wMarker, hMarker);
			
			if(nAnimFrame % 2 == 0) {
				g.drawImage(imgBarMarker, barPos[6] + nAnimFrame, bg.yPosBgTopFlat - hMarker, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(imgBarMarker, barPos[6] + nAnimFrame - wMarker, bg.yPosBgTopFlat - hMarker, Graphics.TOP | Graphics.LEFT);				
			}

		} else {
			
			int yTrap = bg.yPosBgTopFlat;			
			
			bg.paintBg(g, barPos[7], yTrap, wTrap, hTrap);
			bg.paintBg(g, barPos[7], bg.yPosBgTopFlat - hMarker, wMarker, hMarker);
			
			if(littleAnimFrame == 0) {  
				
			}
			
		}


		if(nAnimFrame >= 0 && nAnimFrame < 20) {
			g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
			g.drawImage(imgAnimWall, SCR_WIDTH / 2, SCR_HEIGHT / 2 + 4, Graphics.HCENTER | Graphics.VCENTER);
			
			hImg = imgAnimTrap.getHeight();
			wImg = nTrapPos[(nAnimFrame - 0) / 4];
			
			int offset = 0;
			for(int k=0;k<(nAnimFrame - 0)/4;k++) {
				offset += nTrapPos[k];
			}
			
			if((nAnimFrame - 0)/4 >= 3) {
				
				g.setClip(SCR_WIDTH / 2 - wImg / 2, SCR_HEIGHT / 2, wImg, hImg);
				g.drawImage(imgAnimTrap, SCR_WIDTH / 2 - wImg / 2 - offset, SCR_HEIGHT / 2 - 10, Graphics.TOP | Graphics.LEFT);
				
			} else {
				
				g.setClip(SCR_WIDTH / 2 - wImg / 2, SCR_HEIGHT / 2 - hImg, wImg, hImg);
				g.drawImage(imgAnimTrap, SCR_WIDTH / 2 - wImg / 2 - offset, SCR_HEIGHT / 2 - hImg, Graphics.TOP | Graphics.LEFT);
				
			}
		}
		
		nAnimFrame ++;
	}
	
	private static void initAnimateSpring() {
		try {
			if(imgAnimWall == null) {
				imgAnimWall = Image.createImage("/an_wall.png");
			}
			if(imgAnimWall1 == null) {
				imgAnimWall1 = Image.createImage("/an_wall1.png");
			}
			if(imgAnimSpring == null) {
				imgAnimSpring = Image.createImage("/an_spring.png");
			}
		} catch(Exception e) {
			
		}
		
		nAnimFrame = 0;
	}
	
	private static void clearAnimateSpring() {
		imgAnimWall = null;
		imgAnimSpring = null;
	}
	
	/**
	 * The spring sequence lasts 28 frames: the panel starts at frame 12 and shows four strip
	 * frames of 4 ticks.
	 */
	private static void logicAnimateSpring() {
		
	
		if(nAnimFrame == 28) {
			GMain.setState(STATE_PREPUZZLE_START);
		}
		
	}
	
	/**
	 * The marker walks from barPos[4] to barPos[5], 49 to 64; then the spring swings for four
	 * frames between its two sprite frames and comes to rest.
	 */
	private static void paintAnimateSpring(Graphics g) {
		
		
		g.setClip(barPos[4], bg.yPosBgTopFlat - hChest, wChest, hChest);
		g.drawImage(imgBarChest, barPos[4] - wChest, bg.yPosBgTopFlat - hChest, Graphics.TOP | Graphics.LEFT);
		
		if(barPos[4] + nAnimFrame < barPos[5]) {
			
			bg.paintBg(g, barPos[4] + nAnimFrame, bg.yPosBgTopFlat - hMarker, wMarker, hMarker);		
			paintBar(g, false);
			
			g.setClip(barPos[4] + nAnimFrame, bg.yPosBgTopFlat - hMarker, wMarker, hMarker);
			
			if(nAnimFrame % 2 == 0) {
				g.drawImage(imgBarMarker, barPos[4] + nAnimFrame, bg.yPosBgTopFlat - hMarker, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(imgBarMarker, barPos[4] + nAnimFrame - wMarker, bg.yPosBgTopFlat - hMarker, Graphics.TOP | Graphics.LEFT);				
			}
			
		} else {
			
			int ySpring = bg.yPosBgTopFlat - hSpring;


			bg.paintBg(g, barPos[5], bg.yPosBgTopFlat - hMarker, wMarker, hMarker); 
			
			if(littleAnimFrame == 0 || littleAnimFrame == 2) { 
				
				g.setClip(barPos[5], ySpring, wSpring, hSpring);
				g.drawImage(imgBarSpring, barPos[5], ySpring, Graphics.TOP | Graphics.LEFT);
				
				littleAnimFrame ++;
				
			} else if(littleAnimFrame == 1 || littleAnimFrame == 3) {
				
				g.setClip(barPos[5], ySpring, wSpring, hSpring);
				g.drawImage(imgBarSpring, barPos[5] - wSpring, ySpring, Graphics.TOP | Graphics.LEFT);
				
				littleAnimFrame ++;
				
			} else {  
				
				bg.paintBg(g, barPos[5], ySpring, wSpring, hSpring);
				
				g.setClip(barPos[5], ySpring, wSpring, hSpring);
				g.drawImage(imgBarSpring, barPos[5], ySpring, Graphics.TOP | Graphics.LEFT);

			}
		}
		

		
		if(nAnimFrame >= 12 && nAnimFrame < 28) {
			g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
			g.drawImage(imgAnimWall, SCR_WIDTH / 2, SCR_HEIGHT / 2 + 4, Graphics.HCENTER | Graphics.VCENTER);
			
			hImg = imgAnimSpring.getHeight();
			wImg = nSpringPos[(nAnimFrame - 12) / 4];
			
			int offset = 0;
			for(int k=0;k<(nAnimFrame - 12)/4;k++) {
				offset += nSpringPos[k];
			}
			
			g.setClip(SCR_WIDTH / 2 - wImg / 2, SCR_HEIGHT / 2 - hImg, wImg, hImg);
			g.drawImage(imgAnimSpring, SCR_WIDTH / 2 - wImg / 2 - offset, SCR_HEIGHT / 2 - hImg, Graphics.TOP | Graphics.LEFT); 
		}

		
		nAnimFrame ++;
	}
	
	private static void initAnimateStone() {
		try {
			if(imgAnimWall == null) {
				imgAnimWall = Image.createImage("/an_wall.png");
			}
			if(imgAnimWall1 == null) {
				imgAnimWall1 = Image.createImage("/an_wall1.png");
			}
			if(imgAnimStone == null) {
				imgAnimStone = Image.createImage("/an_stone.png");
			}
		} catch(Exception e) {
			
		}
		
		nAnimFrame = 0;
	}
	
	private static void clearAnimateStone() {
		imgAnimWall = null;
		imgAnimStone = null;
	}
	
	/**
	 * The marker walks from barPos[0] to barPos[1], 0 to 10, in ten frames; then the stone drops
	 * half a pixel per frame. The panel starts at frame 10 with strip frame (nAnimFrame - 10) / 3,
	 * so frames 10 to 21 show strip frames 0 to 3 before logicAnimateStone ends the sequence at
	 * 22.
	 */
	private static void paintAnimateStone(Graphics g) {
		

		
		if(nAnimFrame < 22) {
			if(barPos[0] + nAnimFrame < barPos[1]) {
				g.setClip(barPos[2], bg.yPosBgTopFlat - hChest, wChest, hChest);
				bg.paintBg(g, barPos[0] + nAnimFrame, bg.yPosBgTopFlat - hMarker, wMarker, hMarker);
				g.setClip(barPos[0] + nAnimFrame, bg.yPosBgTopFlat - hMarker, wMarker, hMarker);
				
				if(nAnimFrame % 2 == 0) {
					g.drawImage(imgBarMarker, barPos[0] + nAnimFrame, bg.yPosBgTopFlat - hMarker, Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawImage(imgBarMarker, barPos[0] + nAnimFrame - wMarker, bg.yPosBgTopFlat - hMarker, Graphics.TOP | Graphics.LEFT);
				}
			} else {
				bg.paintBg(g, barPos[1], bg.yPosBgTopFlat - hStone + nAnimFrame / 2 - hStone - 8, wStone, hStone + 8);
				g.setClip(barPos[1], bg.yPosBgTopFlat - hStone * 2 + nAnimFrame / 2, wStone, hStone);
				g.drawImage(imgBarStone, barPos[1], bg.yPosBgTopFlat - hStone * 2 + nAnimFrame / 2, Graphics.TOP | Graphics.LEFT);
			}
			
			if(barPos[0] + nAnimFrame >= barPos[1]) {
				g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
				g.drawImage(imgAnimWall, SCR_WIDTH / 2, SCR_HEIGHT / 2 + 4, Graphics.HCENTER | Graphics.VCENTER);
				
				hImg = imgAnimStone.getHeight();
				wImg = nStonePos[(nAnimFrame - 10) / 3];

				
				int offset = 0;
				for(int k=0;k<(nAnimFrame - 10)/3;k++) {
					offset += nStonePos[k];
				}
				
				g.setClip(SCR_WIDTH / 2 - wImg / 2, SCR_HEIGHT / 2 - hImg, wImg, hImg);
				g.drawImage(imgAnimStone, SCR_WIDTH / 2 - wImg / 2 - offset, SCR_HEIGHT / 2 - hImg, Graphics.TOP | Graphics.LEFT); 
			}
		}
		
		nAnimFrame ++;
	}
	
	private static void logicAnimateStone() {
		
	
		if(nAnimFrame == 22) {
			GMain.setState(STATE_PREPUZZLE_START);
		}
		

	}
	
	private static void initAnimateFire() {
		try {
			if(imgAnimWall == null) {
				imgAnimWall = Image.createImage("/an_wall.png");
			}
			if(imgAnimWall1 == null) {
				imgAnimWall1 = Image.createImage("/an_wall1.png");
			}
			if(imgAnimFire == null) {
				imgAnimFire = Image.createImage("/an_fire.png");
			}
		} catch(Exception e) {
			
		}
		
		nAnimFrame = 0;
	}
	
	private static void clearAnimateFire() {
		imgAnimWall = null;
		imgAnimFire = null;
	}
	
	private static void logicAnimateFire() {
		
		if(nAnimFrame == 34) {
			GMain.setState(STATE_PREPUZZLE_START);
		}
		
	}
	
	/**
	 * The chest is shown open, the marker walks from barPos[2] to barPos[3], the fire plays its
	 * three frames and stays on the last; the panel runs from frame 7 with strip frame (nAnimFrame
	 * - 7) / 3, nine frames ending at 34.
	 */
	private static void paintAnimateFire(Graphics g) {
		
		g.setClip(barPos[2], bg.yPosBgTopFlat - hChest, wChest, hChest);
		g.drawImage(imgBarChest, barPos[2] - wChest, bg.yPosBgTopFlat - hChest, Graphics.TOP | Graphics.LEFT);
		
		if(barPos[2] + nAnimFrame < barPos[3]) {
			
			bg.paintBg(g, barPos[2] + nAnimFrame, bg.yPosBgTopFlat - hMarker, wMarker, hMarker);
			paintBar(g, false);
			
			g.setClip(barPos[2] + nAnimFrame, bg.yPosBgTopFlat - hMarker, wMarker, hMarker);
			
			if(nAnimFrame % 2 == 0) {
				g.drawImage(imgBarMarker, barPos[2] + nAnimFrame, bg.yPosBgTopFlat - hMarker, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(imgBarMarker, barPos[2] + nAnimFrame - wMarker, bg.yPosBgTopFlat - hMarker, Graphics.TOP | Graphics.LEFT);
			}
			
		} else {
			
			int yFire = bg.yPosBgTopFlat - hFire;
			
			bg.paintBg(g, barPos[3], yFire - 4, wFire, hFire + 4);
			
			// The fire plays frame by frame for the first three frames, then stays on the third. 
			if(littleAnimFrame < 3) {
				
				g.setClip(barPos[3], yFire, wFire, hFire);
				g.drawImage(imgBarFire, barPos[3] - littleAnimFrame * wFire, yFire, Graphics.TOP | Graphics.LEFT);
				
				littleAnimFrame ++;
				
			} else {
				
				g.setClip(barPos[3], bg.yPosBgTopFlat - hFire, wFire, hFire);
				g.drawImage(imgBarFire, barPos[3] - 2 * wFire, yFire, Graphics.TOP | Graphics.LEFT);
				
			}
		}
		
		if(nAnimFrame >= 7 && nAnimFrame < 34) {
			g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
			g.drawImage(imgAnimWall, SCR_WIDTH / 2, SCR_HEIGHT / 2 + 4, Graphics.HCENTER | Graphics.VCENTER);
			
			hImg = imgAnimFire.getHeight();
			wImg = nFirePos[(nAnimFrame - 7) / 3];
			
			int offset = 0;
			for(int k=0;k<(nAnimFrame - 7)/3;k++) {
				offset += nFirePos[k];
			}
			
			g.setClip(SCR_WIDTH / 2 - wImg / 2, SCR_HEIGHT / 2 - hImg, wImg, hImg);
			g.drawImage(imgAnimFire, SCR_WIDTH / 2 - wImg / 2 - offset, SCR_HEIGHT / 2 - hImg, Graphics.TOP | Graphics.LEFT);
		}
		
		nAnimFrame ++;
	}
	
	/**
	 * YES adds this game's peaks to the stored total, tears the game down and returns to the main
	 * menu with the fresh login fields init() sets; NO returns to the pause menu.
	 */
	private static void inputPuzzleQuit() {
		
		
		if(keyCodePressed == SOFTKEY_LEFT) {  

			
			int oldScore = getIntStore(totlePeaksClearedNo);

			saveID(totlePeaksClearedNo, (oldScore + peaksCleared) + "");
			
			doInit = true;
			
			cleanGame();

			init();
			STATE = 50;
			setStateString(STATE);
			bFromPause = false; 
			
		}
		
		if(keyCodePressed == SOFTKEY_RIGHT) {
			
			GMain.setState(STATE_PAUSE_MENU);

		}
		
	}
	private static Image[] images;

	/**
	 * Hand-won sequence. The marker walks segment gameStep from barPos[2g] to barPos[2g+2] (0 to
	 * 22 for step 0), the obstacle passed on it plays, and the marker is drawn at the next stop.
	 * Steps 2 and 4 end there. Others then show a chest: closed while nAnimFrame is at most the
	 * segment length (22 for step 0), opening for four frames with a sound on the last, then open
	 * with the treasure, its name and "Press Any Key".
	 */
	private static void paintAnimateHandWon(Graphics g) {
		{	
			final int imgFrameX = ((SCR_WIDTH/2) - (imgAnimWall1.getWidth() / 2)) + 3 + 2;
			final int imgFrameY = ((SCR_HEIGHT/2) + 4) - (imgAnimWall1.getHeight() / 2) + 3 + 2;
			hImg = imgBigChest.getHeight();
			wImg = 69;
	
			// paint bar image
			if (barPos[gameStep * 2] + nAnimFrame < barPos[(gameStep + 1) * 2]) {
				bg.paintBg(g, barPos[gameStep * 2] + nAnimFrame, bg.yPosBgTopFlat
						- hMarker, wMarker, hMarker);
				paintBar(g, false);

				g.setClip(barPos[gameStep * 2] + nAnimFrame, bg.yPosBgTopFlat
						- hMarker, wMarker, hMarker);
				if (nAnimFrame % 2 == 0) {
					g.drawImage(imgBarMarker, barPos[gameStep * 2]
							+ nAnimFrame, bg.yPosBgTopFlat - hMarker, 20);
				} else {
					g.drawImage(imgBarMarker, barPos[gameStep * 2]
							+ nAnimFrame - wMarker, bg.yPosBgTopFlat
							- hMarker, 20);
				}
			} else { // marker disable
				// Step 0: the stone falls one pixel per frame once the marker has arrived, and
				// then rests on the bar.
				if (gameStep == 0) { // stone /////////////////////////////
					int sx = barPos[1];
					int sy = bg.yPosBgTopFlat - (2 * hStone) + nAnimFrame
							- (barPos[2] - barPos[0]);
					bg.paintBg(g, sx, sy - 2, wStone, hStone + 2);
					if (sy <= bg.yPosBgTopFlat - hStone) {
						// paint stone on air
						g.setClip(sx, sy, wStone, hStone);
						g.drawImage(imgBarStone, barPos[1], sy, 20);
					} else {
						// paint stone on land
						g.setClip(sx, bg.yPosBgTopFlat - hStone, wStone,
								hStone);
						g.drawImage(imgBarStone, sx, bg.yPosBgTopFlat
								- hStone, 20);
					}

				} else if (gameStep == 1) { // fire ///////////////////////
					int sx = barPos[3];
					int sy = bg.yPosBgTopFlat - hFire;
					bg.paintBg(g, sx, sy - 2, wFire, hFire + 2);

					if (littleAnimFrame < 3) { // meluncur
						g.setClip(sx, sy, wFire, hFire);
						g
								.drawImage(imgBarFire, sx - littleAnimFrame
										* wFire, sy, 20);
						littleAnimFrame++;
					} else {
						g.setClip(sx, bg.yPosBgTopFlat - hFire, wFire,
								hFire);
						g.drawImage(imgBarFire, sx - 2 * wFire, sy, 20);
					}

				} else if (gameStep == 2) { // spring /////////////////////
					// swing spring
					int sx = barPos[5];
					int sx2 = barPos[6];
					int sy = bg.yPosBgTopFlat - hSpring;

					if (littleAnimFrame == 0 || littleAnimFrame == 2) {
						bg.paintBg(g, sx, sy, wSpring, hSpring);

						g.setClip(sx, sy, wSpring, hSpring);
						g.drawImage(imgBarSpring, sx, sy, 20);
						littleAnimFrame++;
					} else if (littleAnimFrame == 1 || littleAnimFrame == 3) {
						bg.paintBg(g, sx, sy, wSpring, hSpring);
						g.setClip(sx, sy, wSpring, hSpring);
						g.drawImage(imgBarSpring, sx - wSpring, sy, 20);
						littleAnimFrame++;
					} else {
						bg.paintBg(g, sx, sy, wSpring, hSpring);
						g.setClip(sx, sy, wSpring, hSpring);
						g.drawImage(imgBarSpring, sx, sy, 20);

						g.setClip(sx2, bg.yPosBgTopFlat - hMarker,
								wMarker, hMarker);
						g.drawImage(imgBarMarker, sx2, bg.yPosBgTopFlat
								- hMarker, 20);
					}
				} else if (gameStep == 4) { // //////////////////////////
					// flower
					int sx = barPos[9];
					int sy = bg.yPosBgTopFlat - hFlower;
					if (littleAnimFrame == 0) {
						g.setClip(barPos[9] + (wFlower - imgBarSmallFlower.getWidth()),
								bg.yPosBgTopFlat - imgBarSmallFlower.getHeight(), imgBarSmallFlower.getWidth(), imgBarSmallFlower.getHeight());
						g.drawImage(imgBarSmallFlower, barPos[9] + (wFlower - imgBarSmallFlower.getWidth()),
								bg.yPosBgTopFlat - imgBarSmallFlower.getHeight(), 20);
						littleAnimFrame++;
						
					} else if (littleAnimFrame == 1 || littleAnimFrame == 2) {
						bg.paintBg(g, sx, sy, wFlower, hFlower);
						g.setClip(sx, sy, wFlower, hFlower);
						g.drawImage(imgBarFlower, sx, sy, 20);
						littleAnimFrame++;
					} else if (littleAnimFrame == 3 || littleAnimFrame == 4) {
						bg.paintBg(g, sx, sy, wFlower, hFlower);
						g.setClip(sx, sy, wFlower, hFlower);
						g.drawImage(imgBarFlower, sx - wFlower, sy, 20);
						littleAnimFrame++;
						
					} else {
						bg.paintBg(g, barPos[9], bg.yPosBgTopFlat
								- hFlower, wFlower, hFlower);
						g.setClip(barPos[9], bg.yPosBgTopFlat
								- hFlower, wFlower, hFlower);
						g.drawImage(imgBarFlower, barPos[9]
								- wFlower, bg.yPosBgTopFlat - hFlower, 20);
					}
				} else if (gameStep == 5) { // ///////////////////////////
					// elev

				}// end if

				// put marker to the next step
				if (gameStep != 2 && gameStep != 4) {
					g.setClip(barPos[(gameStep + 1) * 2],
							bg.yPosBgTopFlat - hMarker, wMarker,
							hMarker);
					g.drawImage(imgBarMarker, barPos[(gameStep + 1) * 2]
							- (2 * wMarker), bg.yPosBgTopFlat - hMarker, 20);
				}
			}
		} // end if bar

		if (gameStep == 2 || gameStep == 4) {
			nAnimFrame++;
			return;
		}

		// paint hand won / treasure /////////////////////////////////////////
		g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
		g.drawImage(imgAnimWall1, SCR_WIDTH / 2, (SCR_HEIGHT / 2) + 4,
				Graphics.VCENTER | Graphics.HCENTER);
		
		// paint treasure frame
		final int fillFrameX = ((SCR_WIDTH/2) - (imgAnimWall1.getWidth() / 2)) + 3;
		final int fillFrameW = imgAnimWall1.getWidth() - 6;
		final int fillFrameY = ((SCR_HEIGHT/2) + 4) - (imgAnimWall1.getHeight() / 2) + 3;
		final int fillFrameH = imgAnimWall1.getHeight() - 6;
				
		g.setColor(0xe7 ,0xd3 ,0x8c);
		g.fillRect(fillFrameX, fillFrameY, fillFrameW, fillFrameH);

		g.setColor(0, 0, 0);
		g.drawString("Discovered...", SCR_WIDTH / 2, SCR_HEIGHT / 2 - (hImg / 2) - fontHeight + 2, Graphics.TOP | Graphics.HCENTER);

		// The chest image holds three frames side by side: closed at x 0, opening at x 69, and
		// open from x 138, whose width is the rest of the image.
		if (nAnimFrame <= (barPos[(gameStep + 1) * 2] - barPos[gameStep * 2])) {
			g.setClip(SCR_WIDTH / 2 - (wImg / 2),
					SCR_HEIGHT / 2 - (hImg / 2), wImg, hImg);
			g.drawImage(imgBigChest, SCR_WIDTH / 2 - (wImg / 2), SCR_HEIGHT
					/ 2 - (hImg / 2), 20);
			nAnimFrame++;
		} else if (nAnimFrame <= (barPos[(gameStep + 1) * 2])
				- barPos[gameStep * 2] + 4
				&& nAnimFrame > barPos[(gameStep + 1) * 2] - barPos[gameStep * 2]) {
			// open chest animation
			g.setClip(SCR_WIDTH / 2 - (wImg / 2),
					SCR_HEIGHT / 2 - (hImg / 2), wImg, hImg);
			g.drawImage(imgBigChest, SCR_WIDTH / 2 - (wImg / 2) - wImg,
					SCR_HEIGHT / 2 - (hImg / 2), 20);
			nAnimFrame++;
			if (nAnimFrame == (barPos[(gameStep + 1) * 2])
					- barPos[gameStep * 2] + 4)
				playSound("chestopen");
		} else if (nAnimFrame > barPos[(gameStep + 1) * 2] - barPos[gameStep * 2]
				+ 4) {
			wImg = imgBigChest.getWidth() - 138;
			g.setClip(SCR_WIDTH / 2 - (wImg / 2)
					, SCR_HEIGHT / 2 - (hImg / 2), wImg, hImg);
			g.drawImage(imgBigChest, SCR_WIDTH / 2 - (wImg / 2) - (138),
					SCR_HEIGHT / 2 - (hImg / 2), 20);
			// paint treasure
			g.drawImage(imgTreasure, SCR_WIDTH / 2 - (imgTreasure.getWidth() / 2),
					SCR_HEIGHT / 2 - (imgTreasure.getHeight() / 2) - 4, 20);

			// paint name of treasure
			g.setClip(0, 0, SCR_WIDTH,SCR_HEIGHT);
			// Steps 0 to 4 name the roll from initAnimateHandWon; step 5 names a golden treasure
			// and scrolls it inside the frame when it is longer than strGoldenTreasure[9].
			if (gameStep < 5) {
				if (treasureId == 0) {
					g.drawString("The Wild Card", SCR_WIDTH / 2, SCR_HEIGHT / 2 + (hImg / 2) + fontHeight - 3, Graphics.TOP | Graphics.HCENTER);
					g.drawString("Press Any Key", SCR_WIDTH / 2, SCR_HEIGHT / 2 + (hImg / 2) + (fontHeight*2) - 3, Graphics.TOP | Graphics.HCENTER);
				} else if (treasureId == 1) {
					g.drawString(treasureTokens + " " + "Tokens",SCR_WIDTH / 2, SCR_HEIGHT / 2 + (hImg / 2) + fontHeight - 3, Graphics.TOP | Graphics.HCENTER);
					g.drawString("Press Any Key", SCR_WIDTH / 2, SCR_HEIGHT / 2 + (hImg / 2) + (fontHeight*2) - 3, Graphics.TOP | Graphics.HCENTER);
				} else if (treasureId >= 2) {
					g.drawString(strDudTreasure[treasureId - 2] + " "
							+ treasureTokens + " " + "Tokens",
							SCR_WIDTH / 2, SCR_HEIGHT / 2 + (hImg / 2) + fontHeight - 3, Graphics.TOP | Graphics.HCENTER);
					g.drawString("Press Any Key", SCR_WIDTH / 2, SCR_HEIGHT / 2 + (hImg / 2) + (fontHeight*2) - 3, Graphics.TOP | Graphics.HCENTER);
				}
			} else {
				try {
					// long names scroll inside the frame
					if (strGoldenTreasure[treasureId].length() > strGoldenTreasure[9]
							.length()) {
						treasureNameScroll++;
						if (treasureNameScroll == 500) {
							treasureNameScroll = 0;
						}
						g.setClip(SCR_WIDTH / 2 - (imgAnimWall1.getWidth() / 2) + 4, SCR_HEIGHT / 2 + (hImg / 2) + fontHeight - 3, imgAnimWall1.getWidth() - 8, fontHeight + 3);
						g.drawString(strGoldenTreasure[treasureId],imgAnimWall1.getWidth() - treasureNameScroll, SCR_HEIGHT / 2 + (hImg / 2) + fontHeight - 3, 0);
					} else {
						g.drawString(strGoldenTreasure[treasureId]
								, SCR_WIDTH / 2, SCR_HEIGHT / 2 + (hImg / 2) + fontHeight - 3, Graphics.TOP | Graphics.HCENTER);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				g.setClip(0, 0, SCR_WIDTH,SCR_HEIGHT);
				g.drawString("Press Any Key",
						SCR_WIDTH / 2, SCR_HEIGHT / 2 + (hImg / 2) + (fontHeight*2) - 3, Graphics.TOP | Graphics.HCENTER);

			}// end else
			
			// Once the treasure shows, keys are accepted; the frame counter stops at 100.
			bAnimEnd = true;
			if (nAnimFrame < 100)
				nAnimFrame++;
		}
	}

	/**
	 * Paints one frame of a running puzzle, redrawing only what changed: each running animation
	 * (undo play, undo draw, draw, play, pile shift) advances one frame through frameCurrent, then
	 * the arrow, token counter, snake, multiplier, coin and multiplier effects and streak text
	 * follow. bGameContinue first redraws the whole board after the pause menu. Exceptions are
	 * printed and the rest of the frame is dropped.
	 */
	private static void paintPuzzleStart(Graphics g)
	{
		try
		{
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
				// Undo of a play over frames 0 to 2. Each frame moves the card to current +
				// (target - current) / 2 × frame and snaps it within 2 px: from x 100 toward 40,
				// frame 0 stays at 100, frame 1 reaches 70 and frame 2 reaches 40. The other card
				// moves use the same step.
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
						// The undo move is done: the stack card, and when flagged the pile, are
						// redrawn, and moves are accepted again.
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



					// Clears the three 16 by 12 gold spots above the peaks at x 24, 24 plus three
					// card widths and 24 plus six card widths; bg.paintGold draws them again.
					bg.paintBg(g,24,58-12,16,12);
					bg.paintBg(g,24+Card.width*3,58-12,16,12);
					bg.paintBg(g,24+Card.width*6,58-12,16,12);


					bg.paintGold(g);
				}
				// Undo of a draw: the card put back on the pile, its last element, slides there
				// over frames 0 to 2.
				if(bProcessUndoDrawCard)
				{
					if(frameCurrent <= 2)
					{
						if(bRepaintNewBack)
						{
							bRepaintNewBack = false;
							bg.paintBg(g,BackGround.xPosNew,BackGround.yPosNew,BackGround.newWidth,BackGround.newHeight);
						}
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
				// Draw: the new stack card travels for four frames; frame 0 draws it unchanged,
				// frames 1 and 2 draw the flip with paintCardRoll, and frame 3 gives it its final
				// face.
				if(bProcessDrawCard)
				{
					if(frameCurrent < 4)
					{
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
							currentStackCard.paintCardRoll(g,frameCurrent);
						}
						frameCurrent++;
						bCardMoveEnd = false;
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
				// Play: the played card slides to the stack over frames 0 to 2, and the dirty
				// rectangle follows it so the pyramid cards along its path can be redrawn.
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
				// Redraws every pyramid card that overlaps the dirty rectangle; face-down cards
				// redraw only the overlapped part through repaintCoveredCard.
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
						// paintNew(g,true) runs only on the frame this count becomes exactly 30. Later
						// frames increment past it and draw nothing.
						emptyStackFrames++;
						if(emptyStackFrames == 30)
						{
							emptyStackFrames = 30;
							bg.paintNew(g,true);
						}
					}
				}
				// After the third frame of a move every pile card jumps to its target in one
				// paint.
				if(bMoveStackCards)
				{
					int stackSize = stackCards.size();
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
					// The arrow bobs: frames 0 to 2 of each four draw it right under the card,
					// frame 3 one pixel lower.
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

				// Moves one pending token into or out of the hand per frame and clears the counter
				// row so it is redrawn.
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
				// The snake moves 2 notches per frame toward notchNew, e.g. from 80 to 88 in four
				// frames; the pillar area is cleared while it moves.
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
				// Redraws the multiplier and, for each level not yet reached (15, 20, 25, 30),
				// paints the pillar image again over the 8 by 6 spot at y 97, 79, 55 or 41.
				if(bRepaintMultipler)
				{
					bg.paintMultiplier(g);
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
					// Coin effect for peak 1: frames with indexGoldEff 0 to 5, then a cleanup
					// frame. gap is a sixth of the drop from y 58 to 10 px above the token
					// counter; coin 1 falls one gap per frame, coins 2 and 3 trail by two and four
					// gaps and show only below y 58. With yTokensCounter 188, gap is 20, so at
					// frame 3 coin 1 is at 118 and coin 2 at 78. The gold image sinks 2 px per
					// frame inside its clip above the peak.
					canClick = false;
					bg.paintBg(g, 24, 58 - 12 - 6, 16, 12 + 6);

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

						bg.paintBg(g, 24 + (Card.width - 8) / 2, 58
								+ gap * indexGoldEff - 6, 8,
								Card.height * 4 + 8 + 8);

						drawGold1 = false;
						d1 = false;
						d2 = false;
						indexGoldEff = 0;
						canClick = true;
						bg.paintBg(g, 24, 58, Card.width, Card.height * 4);

					}
				}
				if (drawGold2)
				{
					// Same coin effect for peak 2, three card widths to the right of peak 1; it
					// shares indexGoldEff with the other peaks.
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
					// Same coin effect for peak 3, six card widths to the right of peak 1.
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

				// Multiplier effect over indexEff 0 to 9: the new multiplier text starts at a
				// height chosen by its level and moves down by a sixth of its distance to the
				// token counter, less 2, each frame. The cards of the right-hand peak and slot 24
				// are painted again every frame; frame 10 erases the text and resets the effect.
				if(bDrawEff)
				{
					if(indexEff <= 9)
					{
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


						xEff = SCR_WIDTH / 2
								- 3 + 44;
						bg.paintBg(g, xEff, yEff - (bg.yTokensCounter - yEffCur+10)/6,30,font.getHeight());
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
				// From a streak of 5 a "Card Streak!" line shows below the bar; when the streak
				// drops it is erased once.
				int width = SCR_WIDTH;
				int height = fontHeight;
				int x = SCR_WIDTH/2 - font.stringWidth(tip)/2;
				int y = bg.yPosBgTopFlat + height;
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


			ex.printStackTrace();
		}





	}

    /**
     * True when the rectangle overlaps the dirty rectangle; touching edges do not count and an
     * empty dirty rectangle overlaps nothing. For example a card at x 40 with width 16 overlaps a
     * rectangle starting at x 50 but not one starting at 56.
     */
    private static boolean inRepaintRegion(int x, int y, int w, int h) {
        boolean b = true;
        if (x + w <= xPosRepaint || y + h <= yPosRepaint) b = false;
        if (x >= xPosRepaint + wRepaint || y >= yPosRepaint + hRepaint) b = false;
        if (wRepaint == 0 || hRepaint == 0) b = false;
        return b;
    }

    /**
     * Draws the bar as progress leaves it: obstacles already passed show their final frame, chests
     * already passed show open (the second frame, drawn wChest to the left), the last chest at
     * barPos[12] stays closed, and with showLimital the marker stands at barPos[2 × gameStep].
     */
    private static void paintBar(Graphics g, boolean showLimital) {
        if (gameStep > 0) {
            bg.paintBg(g, barPos[1], bg.yPosBgTopFlat - hStone - hStone - 10, wStone, hStone + 10);
            g.setClip(barPos[1], bg.yPosBgTopFlat - hStone, wStone, hStone);
            g.drawImage(imgBarStone, barPos[1], bg.yPosBgTopFlat - hStone, Graphics.TOP | Graphics.LEFT);
        }
        if (gameStep > 0) {
            g.setClip(barPos[2], bg.yPosBgTopFlat - hChest, wChest, hChest);
            g.drawImage(imgBarChest, barPos[2] - wChest, bg.yPosBgTopFlat - hChest, Graphics.TOP | Graphics.LEFT);
        } else {
            g.setClip(barPos[2], bg.yPosBgTopFlat - hChest, wChest, hChest);
            g.drawImage(imgBarChest, barPos[2], bg.yPosBgTopFlat - hChest, Graphics.TOP | Graphics.LEFT);
        }
        if (gameStep > 1) {
            g.setClip(barPos[3], bg.yPosBgTopFlat - hFire, wFire, hFire);
            g.drawImage(imgBarFire, barPos[3] - 2 * wFire, bg.yPosBgTopFlat - hFire, Graphics.TOP | Graphics.LEFT);
            g.setClip(barPos[4], bg.yPosBgTopFlat - hChest, wChest, hChest);
            g.drawImage(imgBarChest, barPos[4] - wChest, bg.yPosBgTopFlat - hChest, Graphics.TOP | Graphics.LEFT);
        } else {
            g.setClip(barPos[4], bg.yPosBgTopFlat - hChest, wChest, hChest);
            g.drawImage(imgBarChest, barPos[4], bg.yPosBgTopFlat - hChest, Graphics.TOP | Graphics.LEFT);
        }
        if (gameStep > 2) {
            g.setClip(barPos[5], bg.yPosBgTopFlat - hSpring, wSpring, hSpring);
            g.drawImage(imgBarSpring, barPos[5], bg.yPosBgTopFlat - hSpring, Graphics.TOP | Graphics.LEFT);
        }
        if (gameStep > 3) {
            g.setClip(barPos[7], bg.yPosBgTopFlat - hTrap, wTrap, hTrap);
            g.drawImage(imgBarTrap, barPos[7], bg.yPosBgTopFlat - hTrap, Graphics.TOP | Graphics.LEFT);
            g.setClip(barPos[8], bg.yPosBgTopFlat - hChest, wChest, hChest);
            g.drawImage(imgBarChest, barPos[8] - wChest, bg.yPosBgTopFlat - hChest, Graphics.TOP | Graphics.LEFT);
        } else {
            g.setClip(barPos[8], bg.yPosBgTopFlat - hChest, wChest, hChest);
            g.drawImage(imgBarChest, barPos[8], bg.yPosBgTopFlat - hChest, Graphics.TOP | Graphics.LEFT);
        }
        if (gameStep > 4) {
            g.setClip(barPos[9], bg.yPosBgTopFlat - hFlower, wFlower, hFlower);
            g.drawImage(imgBarFlower, barPos[9] - wFlower, bg.yPosBgTopFlat - hFlower, Graphics.TOP | Graphics.LEFT);
        } else {
            g.setClip(barPos[9] + (wFlower - imgBarSmallFlower.getWidth()), bg.yPosBgTopFlat - imgBarSmallFlower.getHeight(), imgBarSmallFlower.getWidth(), imgBarSmallFlower.getHeight());
            g.drawImage(imgBarSmallFlower, barPos[9] + (wFlower - imgBarSmallFlower.getWidth()), bg.yPosBgTopFlat - imgBarSmallFlower.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
        g.setClip(barPos[12], bg.yPosBgTopFlat - hChest, wChest, hChest);
        g.drawImage(imgBarChest, barPos[12], bg.yPosBgTopFlat - hChest, Graphics.TOP | Graphics.LEFT);
        if (showLimital) {
            g.setClip(barPos[gameStep * 2], bg.yPosBgTopFlat - hMarker, wMarker, hMarker);
            g.drawImage(imgBarMarker, barPos[gameStep * 2], bg.yPosBgTopFlat - hMarker, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Draws the full background and bar and, until a key is pressed, the picture con in the
     * centre.
     */
    private static void paintPreGameStsrt(Graphics g) {
        g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
        bg.paintBg(g, 0, 0, SCR_WIDTH, SCR_HEIGHT);
        bPaintBackGround = false;
        paintBar(g, true);
        g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
        if (showCon == 0) {
            g.drawImage(con, SCR_WIDTH / 2, SCR_HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    /**
     * Deal animation, one step per call. The first call paints only the background and bar. Then
     * cards 0 to 17 fly in over three ticks each, cards 18 to 27 over four ticks with a flip to
     * face-up, pile cards 0 to 22 appear one per two ticks, and indexCurrent 52 becomes 53, which
     * logicPrePuzzleStart turns into play. The deck back at (42, 171) is redrawn each tick.
     */
    private static void paintPrePuzzleStart(Graphics g) {
        if (bPaintBackGround) {
            bg.paintBg(g, 0, 0, SCR_WIDTH, SCR_HEIGHT);
            bPaintBackGround = false;
            paintBar(g, true);
        } else {
            if (indexCurrent < 18) {
                frameCurrent++;
                if (frameCurrent > 2) {
                    indexCurrent++;
                    frameCurrent = 0;
                }
            } else {
                if (indexCurrent < 28) {
                    frameCurrent++;
                    if (frameCurrent > 3) {
                        indexCurrent++;
                        frameCurrent = 0;
                    }
                } else {
                    if (indexCurrent < 52) {
                        frameCurrent++;
                        if (frameCurrent > 1) {
                            indexCurrent++;
                            frameCurrent = 0;
                        }
                    } else {
                        if (indexCurrent == 52) {
                            indexCurrent++;
                        }
                    }
                }
            }
            if (indexCurrent < 18) {
                Card card = (Card) pyramidCards.elementAt(indexCurrent);
                if (frameCurrent > 0) {
                    bg.paintBg(g, card.xPosCurrent, card.yPosCurrent, card.width, card.height);
                    card.xPosCurrent += ((card.xPosDist - card.xPosCurrent) / 2) * frameCurrent;
                    card.yPosCurrent += ((card.yPosDist - card.yPosCurrent) / 2) * frameCurrent;
                }
                g.setClip(42, 171, Card.width, Card.height);
                g.drawImage(Card.imgCardBg, 42, 171, 0);
                g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
                card.paintCard(g);
            } else {
                if (indexCurrent < 28) {
                    Card card = (Card) pyramidCards.elementAt(indexCurrent);
                    if (frameCurrent > 0) {
                        bg.paintBg(g, card.xPosCurrent, card.yPosCurrent, card.width, card.height);
                        card.xPosCurrent += ((card.xPosDist - card.xPosCurrent) / 2) * frameCurrent;
                        card.yPosCurrent += ((card.yPosDist - card.yPosCurrent) / 2) * frameCurrent;
                    }
                    xPosRepaint = card.xPosCurrent;
                    yPosRepaint = card.yPosCurrent;
                    wRepaint = Card.width;
                    hRepaint = Card.height;
                    if (frameCurrent == 0) {
                        g.setClip(42, 171, Card.width, Card.height);
                        g.drawImage(Card.imgCardBg, 42, 171, 0);
                        g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
                        card.paintCard(g);
                    } else {
                        // On the fourth frame of cards 18-27 the card takes its final face
                        // (showTypeDist). Frames 1 and 2 draw the flip through paintCardRoll
                        // instead.
                        if (frameCurrent == 3) {
                            card.showType = card.showTypeDist;
                            g.setClip(42, 171, Card.width, Card.height);
                            g.drawImage(Card.imgCardBg, 42, 171, 0);
                            g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
                            card.paintCard(g);
                        } else {
                            g.setClip(42, 171, Card.width, Card.height);
                            g.drawImage(Card.imgCardBg, 42, 171, 0);
                            g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
                            card.paintCardRoll(g, frameCurrent);
                        }
                    }
                } else {
                    if (indexCurrent < 51) {
                        Card card = (Card) stackCards.elementAt(indexCurrent - 28);
                        card.xPosCurrent = card.xPosDist;
                        card.yPosCurrent = card.yPosDist;
                        card.paintCard(g);
                    } else {
                        // Index 52 closes the deal: temppaint makes paintPuzzleStart erase the
                        // arrow spot each frame, starting off screen at -20.
                        if (indexCurrent == 52) {
                            temppaint = true;
                            safeX = -20;
                            safeY = -20;
                        }
                    }
                }
            }
        }
    }

    /**
     * With showSelect false the old arrow is still erased but no new one is drawn.
     */
    private static void paintSelectedCard(Graphics g, int bgX, int bgY, int xPoint, int yPoint) {
        // Erases the arrow at the old spot (one pixel taller than the arrow) before drawing at the
        // new one, and remembers where the new arrow is drawn.
        safeX = xPoint + 2;
        safeY = yPoint + 1;
        bg.paintBg(g, bgX + 2, bgY + 1, imgSelectedPoint.getWidth(), imgSelectedPoint.getHeight() + 1);
        if (showSelect) {
            g.setClip(xPoint + 2, yPoint + 1, imgSelectedPoint.getWidth(), imgSelectedPoint.getHeight());
            g.drawImage(imgSelectedPoint, xPoint + 2, yPoint + 1, Graphics.TOP | Graphics.LEFT);
        }
    }

    private static void paintAllCard(Graphics g) {
        for (int i = 0; i < 28; i++) {
            ((Card) pyramidCards.elementAt(i)).paintCard(g);
        }
        for (int i = 0; i < 24; i++) {
            ((Card) stackCards.elementAt(i)).paintCard(g);
        }
        wildCard.paintCard(g);
    }

    /**
     * The only way to change the game sub-state, in a fixed order: paintState goes to STATE_NONE
     * and doInit to true so neither paint nor keys touch half-built data; the old sub-state frees
     * its images; the new one is initialised, and entering the same state again re-runs its init;
     * an init exception goes to pError; then paintState takes the new state and a full repaint is
     * requested.
     */
    public static void setState(byte st) {
        paintState = STATE_NONE;
        doInit = true;
        // Cleanup is keyed on the outgoing sub-state, before state is overwritten.
        switch (state) {
            case STATE_ANIMATE_STONE:
                clearAnimateStone();
                break;
            case STATE_ANIMATE_FIRE:
                clearAnimateFire();
                break;
            case STATE_ANIMATE_SPRING:
                clearAnimateSpring();
                break;
            case STATE_ANIMATE_TRAP:
                clearAnimateTrap();
                break;
            case STATE_ANIMATE_FLOWER:
                clearAnimateFlower();
                break;
            case STATE_ANIMATE_CLAW:
                clearAnimateClaw();
                break;
            case STATE_HAND_SCORE:
                clearHandScore();
                break;
            case STATE_ANIMATE_HAND_WON:
                clearAnimateHandWon();
                break;
            case STATE_JACKPOT_SPINNER:
                cleanJackpot();
                break;
            case STATE_PAUSE_MENU:
                cleanMenu();
                break;
            default:
                break;
        }
        System.gc();
        state = st;
        try {
            switch (state) {
                case STATE_PREGAME_START:
                    LOOP_INTERVAL = 50;
                    initPreGame();
                    leftKey = "";
                    rightKey = "";
                    leftKey = rightKey = "";
                    break;
                case STATE_PREPUZZLE_START:
                    LOOP_INTERVAL = 20;
                    canClick = true;
                    initPrePuzzle();
                    break;
                case STATE_PUZZLE_START:
                    leftKey = "MENU";
                    rightKey = "";
                    break;
                case STATE_PUZZLE_QUIT:
                    leftKey = "YES";
                    rightKey = "NO";
                    break;
                case STATE_ANIMATE_STONE:
                    leftKey = rightKey = "";
                    initAnimateStone();
                    break;
                case STATE_ANIMATE_FIRE:
                    leftKey = rightKey = "";
                    initAnimateFire();
                    break;
                case STATE_ANIMATE_SPRING:
                    leftKey = rightKey = "";
                    initAnimateSpring();
                    break;
                case STATE_ANIMATE_TRAP:
                    leftKey = rightKey = "";
                    initAnimateTrap();
                    break;
                case STATE_ANIMATE_FLOWER:
                    leftKey = rightKey = "";
                    initAnimateFlower();
                    break;
                case STATE_ANIMATE_CLAW:
                    leftKey = rightKey = "";
                    initAnimateClaw();
                    break;
                case STATE_HAND_SCORE:
                    leftKey = rightKey = "";
                    initHandScore();
                    break;
                case STATE_ANIMATE_HAND_WON:
                    initAnimateHandWon();
                    break;
                case STATE_JACKPOT_SPINNER:
                    initJackpotSpinner();
                    break;
                case STATE_PAUSE_MENU:
                    LOOP_INTERVAL = 50;
                    initPauseMenu();
                    leftKey = "OK";
                    rightKey = "";
                    break;
                case STATE_GAME_WON:
                    leftKey = "";
                    initGameWon();
                    break;
                case STATE_GAME_CONTINUE:
                    leftKey = "MENU";
                    rightKey = "";
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            pError(ex);
        }
        paintState = state;
        repaint = repaintAll = true;
        doInit = false;
    }

    /**
     * Reloads the bar sprites, coin and arrow, for resuming from the pause menu; failures are
     * ignored.
     */
    private static void loadGameImg() {
        try {
            imgCoin = Image.createImage("/coin0.png");
            imgBarMarker = Image.createImage("/bar_marker.png");
            imgBarStone = Image.createImage("/bar_stone.png");
            imgBarChest = Image.createImage("/bar_chest.png");
            imgBarFire = Image.createImage("/bar_fire.png");
            imgBarSpring = Image.createImage("/bar_spring.png");
            imgBarTrap = Image.createImage("/bar_trap.png");
            imgBarFlower = Image.createImage("/bar_flower.png");
            imgBarSmallFlower = Image.createImage("/bar_small_flower.png");
            imgBarClaw = Image.createImage("/bar_claw.png");
            imgSelectedPoint = Image.createImage("/arrow.png");
        } catch (Exception exception) {
        }
    }

    /**
     * Prepares a new game: loads the bar sprites, takes their heights, builds barPos and, once,
     * the 52-card deck (13 values × 4). With the fixed widths barPos is 0, 10, 22, 35, 49, 64, 73,
     * 83, 93, 108, 123, 130, 143. gameStep is restored from its record, so a game continues at its
     * saved step, and the per-game counters reset.
     */
    private static void initPreGame() {
        showSelect = true;
        goldPile1 = 0;
        goldPile2 = 0;
        goldPile3 = 0;
        drawGold1 = false;
        drawGold2 = false;
        drawGold3 = false;
        try {
            if (bg == null) {
                bg = new BackGround();
            }
            imgCoin = Image.createImage("/coin0.png");
            imgBarMarker = Image.createImage("/bar_marker.png");
            imgBarStone = Image.createImage("/bar_stone.png");
            imgBarChest = Image.createImage("/bar_chest.png");
            imgBarFire = Image.createImage("/bar_fire.png");
            imgBarSpring = Image.createImage("/bar_spring.png");
            imgBarTrap = Image.createImage("/bar_trap.png");
            imgBarFlower = Image.createImage("/bar_flower.png");
            imgBarSmallFlower = Image.createImage("/bar_small_flower.png");
            imgBarClaw = Image.createImage("/bar_claw.png");
            imgSelectedPoint = Image.createImage("/arrow.png");
            con = Image.createImage("/c.png");
            hMarker = imgBarMarker.getHeight();
            hStone = imgBarStone.getHeight();
            hChest = imgBarChest.getHeight();
            hFire = imgBarFire.getHeight();
            hSpring = imgBarSpring.getHeight();
            hTrap = imgBarTrap.getHeight();
            hFlower = imgBarFlower.getHeight();
            hClaw = imgBarClaw.getHeight();
            barPos = new int[13];
            barPos[0] = 0;
            barPos[1] = barPos[0] + wMarker;
            barPos[2] = barPos[1] + wStone + wSpace;
            barPos[3] = barPos[2] + wChest;
            barPos[4] = barPos[3] + wFire + wSpace;
            barPos[5] = barPos[4] + wChest + wSpace;
            barPos[6] = barPos[5] + wSpring + wSpace;
            barPos[7] = barPos[6] + wMarker;
            barPos[8] = barPos[7] + wTrap + wSpace;
            barPos[9] = barPos[8] + wChest + wSpace;
            barPos[10] = barPos[9] + wFlower + wSpace;
            barPos[11] = barPos[10] + wMarker - 3;
            barPos[12] = barPos[11] + wClaw;
            if (wildCard == null) {
                wildCard = new Card((byte) 0, (byte) 0);
            }
            // The wild card is always drawn face-up.
            wildCard.showType = 1;
            if (!bInitial) {
                if (fullHand == null) {
                    fullHand = new Vector(52);
                }
                byte i, j;
                for (i = 1; i < 14; i++) {
                    for (j = 0; j < 4; j++) {
                        Card card = new Card(i, j);
                        fullHand.addElement(card);
                    }
                }
                bInitial = true;
            }
        } catch (Exception exception) {
        }
        gameStep = getIntStore(GMain.gameStepNo);
        winsInRow = 0;
        peaksCleared = 0;
        maxHandTokens = 0;
    }

    /**
     * Prepares one puzzle: snapshots tokensGame for the phone total, resets gold piles, multiplier
     * (10, shown as 1.0), snake, streaks, undo and counters, deals with startRound, and sets
     * bProcessDrawCard so the first frames flip the first stack card. The step and the game tokens
     * are saved so a restart resumes at this puzzle.
     */
    private static void initPrePuzzle() {
        tokensBeforePuzzle = BackGround.tokensGame;
        LOOP_INTERVAL = 50;
        showSelect = true;
        goldPile1 = 0;
        goldPile2 = 0;
        goldPile3 = 0;
        drawGold1 = false;
        drawGold2 = false;
        drawGold3 = false;
        bg.class1 = false;
        bg.class2 = false;
        bg.class3 = false;
        bg.class4 = false;
        bg.xbox = -10;
        bPaintBackGround = true;
        indexCurrent = 0;
        frameCurrent = 0;
        nFramePaintSelected = 0;
        bRepaintPyramidCard = false;
        BackGround.tokensHand = 0;
        BackGround.multiplier = 10;
        tokensGot = 0;
        notchCur = 0;
        notchNew = 0;
        longestStreak = 0;
        currentStreak = 0;
        bRepaintSnake = false;
        bSteakTipShowed = false;
        startRound();
        bUndoUsed = false;
        bCanUndo = false;
        bRepaintUndo = false;
        bShowNew = false;
        emptyStackFrames = 0;
        bProcessDrawCard = true;
        littleAnimFrame = 0;
        bGameContinue = false;
        saveID(GMain.gameStepNo, gameStep + "");
        saveID(GMain.gameTokensNo, BackGround.tokensGame + "");
    }

    /**
     * Rolls the treasure of the chest just reached. For steps 0, 1 and 3, k is 0 to 99: up to 33
     * gives a wild card, up to 94 gives 5 + (k % 10) × 5 tokens (k 47 gives 40), otherwise a dud.
     * Steps 2 and 4 give nothing, step 5 a golden treasure. A wild card held from earlier is
     * dropped first, and the tokens go into the game total at once.
     */
    private static void initAnimateHandWon() {
        try {
            bAnimEnd = false;
            if (imgAnimWall == null) {
                imgAnimWall = Image.createImage("/an_wall.png");
                imgAnimWall1 = Image.createImage("/an_wall1.png");
                imgBigChest = Image.createImage("/an_chest.png");
            }
            Random r = new Random();
            r.setSeed(System.currentTimeMillis());
            bGetWildCard = false;
            int k = Math.abs(r.nextInt()) % 100;
            if ((gameStep == 0 || gameStep == 1 || gameStep == 3) && gameStep < 5) {
                if (k <= 33) {
                    bGetWildCard = true;
                    treasureId = 0;
                    treasureTokens = 0;
                    imgTreasure = Image.createImage("/t_wild.png");
                } else {
                    if (k <= 94) {
                        treasureId = 1;
                        treasureTokens = 5 + (k % 10) * 5;
                        imgTreasure = Image.createImage("/t_tokens.png");
                    } else {
                        // With DUD_TREASURE_NUMBER 1 the roll is always 0, loading t_dud_0;
                        // treasureId becomes 2 so strDudTreasure[treasureId - 2] names it.
                        treasureId = Math.abs(r.nextInt()) % DUD_TREASURE_NUMBER;
                        treasureTokens = 0;
                        imgTreasure = Image.createImage("/t_dud_" + treasureId + ".png");
                        treasureId = 2 + treasureId;
                    }
                }
            } else {
                if (gameStep == 2) {
                    treasureTokens = 0;
                } else {
                    if (gameStep == 4) {
                        treasureTokens = 0;
                    } else {
                        if (gameStep >= 5) {
                            winsInRow = 0;
                            treasureId = Math.abs(r.nextInt()) % GOLDEN_TREASURE_NUMBER;
                            treasureTokens = 0;
                            imgTreasure = Image.createImage("/t_golden_" + treasureId + ".png");
                        }
                    }
                }
            }
            BackGround.tokensGame += treasureTokens;
        } catch (Exception exception) {
            pError(exception);
        }
        nAnimFrame = 0;
    }

    private static void clearAnimateHandWon() {
        imgAnimWall = null;
        imgBigChest = null;
        imgTreasure = null;
    } // consecutive wins, each adds a bonus to the hand's tokens
																
	
	/**
	 * Scores a won hand: total = (draws left + hand tokens + 5 × winsInRow when winsInRow exceeds
	 * 1) × multiplier / 10. For example 5 draws, 40 tokens, 3 wins and multiplier 15 give (5 + 40
	 * + 15) × 15 / 10 = 90. The total goes into the game tokens, and finishing step 5 also adds
	 * one won game to its record.
	 */
	private static void initHandScore() // set up tokens for the round
	{
		try
		{
			if(imgAnimWall == null)
			{
				imgAnimWall = Image.createImage("/an_wall.png");
				imgAnimWall1 = Image.createImage("/an_wall1.png");
			}
		}
		catch(Exception E)
		{
			
		}
		
		winsInRow++;
		nAnimFrame = 0;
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
	
	/**
	 * Frees the wall image; imgAnimWall1 stays for the hand-won panel.
	 */
	private static void clearHandScore()
	{
		imgAnimWall = null;

		
	}
	
	/**
	 * Deals a puzzle from the freshly shuffled deck. Slots 0 to 2 are the peaks, 3 to 8 row 1, 9
	 * to 17 row 2, 18 to 27 the bottom row that turns face-up; each row starts half a card further
	 * left and rows overlap, at y = 58 + 4/5 card height × row. Cards 28 to 51 form the pile, 2 px
	 * apart, and card 51 becomes the first stack card, leaving 23 in the pile. The selection
	 * starts on slot 27.
	 */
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
			theCard.resetOriginalPos(); // reset before setting the new values
			theCard.index = i;
			theCard.pyramid = -1;
			theCard.selected = false;
			theCard.showType = 0;
			
			if(i < 3) { // the tips of the three pyramids
				theCard.pyramid = (byte)(i+1);
				theCard.row = 0;
				theCard.xPosDist = 24 + (i*3*Card.width);

			}
                        else if (i < 9) { //the 2nd row is indexed 3->8
                             if (i < 5) {
                                 theCard.pyramid = 1;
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
		// The first stack card starts at the x of the card before it and, with showTypeDist 1,
		// turns face-up during the opening draw animation.
		currentStackCard.xPosCurrent = ((Card)stackCards.elementAt(22)).xPosDist;
		currentStackCard.showType = 0;
		currentStackCard.showTypeDist = 1;
		stackCards.removeElementAt(23);		
		
		bCardMoveEnd = true; // so animation starts	
	}
        
      
	
	
	/**
	 * Shuffles in place from the end: each position n - 1 swaps with a random position from 0 to n
	 * - 1, using a generator seeded from the clock.
	 */
	private static void shuffle(Vector theCards) {

		Random r = new Random();
		r.setSeed(System.currentTimeMillis());

		int n = theCards.size();
		while (n > 1) {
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

	/**
	 * Draws the top-level screen in STATE. While doInit is set only a Loading box is drawn. Each
	 * case repaints its background, its text through frameText, whose drawStr returns the height
	 * it used so stringY accumulates, and its softkeys; any exception drops the frame.
	 */
	protected void paint(Graphics g) {
		if (doInit) {
			g.setColor(0, 0, 0);
			String s = "Loading...";
			g.fillRect(WIDTH / 2 - 25, HEIGHT / 2 - 9, 50, 18);
			g.drawString(s, WIDTH / 2, HEIGHT / 2 - 6, Graphics.TOP | Graphics.HCENTER);
			return;
		}
		try {
			g.setFont(font);

			switch (STATE) {
			case 0:
				g.setColor(0x99CC00);
				g.fillRect(0, 0, WIDTH, HEIGHT);
				g.drawImage(logo, (WIDTH - logo.getWidth()) / 2, logoY, Graphics.TOP | Graphics.LEFT);

				// Ten horizontal bars of height logoChange every 10 px cover the logo; as run()
				// shrinks logoChange from 10 to 0 they thin out and reveal it.
				for (int i = 0; i < 10; i++) {
					g.fillRect(0, logoY + 10 * i, WIDTH, logoChange);
				}
				break;

			case 2:
				stringY = frameText.fontHeight + 4;
				g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
				g.drawImage(kbg, 0, 0, 0);

				g.setClip(0, 0, WIDTH, HEIGHT - fontSize);
				g.drawImage(kbg, 0, 0, 0);

				g.translate(0, 0);
				stringY += frameText.drawStr(frameString[6], g, 5, stringY);
				stringY += 10;
				for (int i = 0; i < 3; i++) {
					stringY += frameText.drawStr(frameString[i], g, 5, stringY);
				}
				stringY += fontSize;
				stringY += frameText.drawStr(frameString[3], g, 5, stringY);
				g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
				drawSoftKey(g);
				break;

			case 3:
			case 10:// sign-in and registration screen
				stringY = frameText.fontHeight + 4;
				g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
				g.drawImage(kbg, 0, 0, 0);
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);

				if (!LOGINSCREEN_loginError) {
					g.translate(0, 0);
					stringY += frameText.drawStr(frameString[0], g, 5, stringY);
					g.drawString("< " + enterText1 + " >", (WIDTH - stringWidth("< " + enterText1 + " >")) / 2,
							stringY, Graphics.TOP | Graphics.LEFT);
					stringY += frameText.drawStr("Reset Sign in", g, 5, stringY);
					stringY -= 12;
				} else {
					g.translate(0, 0);
					stringY += frameText.drawStr(frameString[0], g, 5, stringY);
					stringY += frameText.fontHeight;
					stringY -= 12;
					stringY += frameText.drawStr(frameString[1], g, 5, stringY);
					// white box
					g.setColor(0xffffff);
					// Input boxes are 130 px wide and centred; a focused box's border alternates
					// white and black with genderFlash.
					g.fillRect((WIDTH - 130) / 2, stringY - rollLine * frameText.fontHeight, 130, fontSize);
					// the border blinks while selected
					if (frameIndex == 0) {
						if (genderFlash) {
							g.setColor(0xffffff);
						} else {
							g.setColor(0);
						}
						g.drawRect((WIDTH - 130) / 2 - 1, stringY - rollLine * frameText.fontHeight - 1, 130, fontSize);
					}

					g.setColor(0x0);
					g.setClip((WIDTH - 130) / 2 + 1, stringY - rollLine * frameText.fontHeight, 128, fontSize);
					if (loginName.equals("")) {
						g.setColor(0x888888);
						g.drawString("< Press OK >", (WIDTH - 130) / 2 + 2, stringY - rollLine * frameText.fontHeight,
								Graphics.TOP | Graphics.LEFT);
					} else {
						g.setColor(0x000000);
						g.drawString(loginName, (WIDTH - 130) / 2 + 2, stringY - rollLine * frameText.fontHeight,
								Graphics.TOP | Graphics.LEFT);
					}
					stringY += fontSize + 4;

					g.setClip(0, 0, WIDTH, HEIGHT);
					stringY += frameText.drawStr(frameString[2], g, 5, stringY);
					// white box
					g.setColor(0xffffff);
					g.fillRect((WIDTH - 130) / 2, stringY - rollLine * frameText.fontHeight, 130, fontSize);
					// the border blinks while selected
					if (frameIndex == 1) {
						if (genderFlash) {
							g.setColor(0xffffff);
						} else {
							g.setColor(0);
						}
						g.drawRect((WIDTH - 130) / 2 - 1, stringY - rollLine * frameText.fontHeight - 1, 130, fontSize);
					}

					g.setColor(0x0);
					g.setClip((WIDTH - 130) / 2 + 1, stringY - rollLine * frameText.fontHeight, 128, fontSize);
					if (loginPassword.equals("")) {
						g.setColor(0x888888);
						g.drawString("< Press OK >", (WIDTH - 130) / 2 + 2, stringY - rollLine * frameText.fontHeight,
								Graphics.TOP | Graphics.LEFT);
					} else if (showPassword) {
						g.setColor(0x000000);
						g.drawString(loginPassword, (WIDTH - 130) / 2 + 2, stringY - rollLine * frameText.fontHeight,
								Graphics.TOP | Graphics.LEFT);
					} else {
						// The masked password shows one asterisk per character of enterText2, half
						// a font height apart.
						for (int i = 0; i < enterText2.length(); i++) {
							g.drawString("*", (WIDTH - 130) / 2 + 2 + i * fontSize / 2,
									stringY - rollLine * frameText.fontHeight, Graphics.TOP | Graphics.LEFT);
						}
					}
					g.setClip(0, 0, WIDTH, HEIGHT);
					stringY += fontSize + 9;
					g.setClip(0, 0, WIDTH, HEIGHT);

					if (frameIndex == 2) {
						g.drawImage(si1, WIDTH / 2, HEIGHT * 3 / 4 + 10, Graphics.TOP | Graphics.HCENTER);
					} else if (frameIndex != 2) {
						g.drawImage(si, WIDTH / 2, HEIGHT * 3 / 4 + 10, Graphics.TOP | Graphics.HCENTER);
					}
					stringY += fontSize;

					if (frameIndex == 3) {
						g.drawImage(ac1, WIDTH / 2, HEIGHT * 3 / 4 + si.getHeight() + 12, Graphics.TOP | Graphics.HCENTER);
					} else if (frameIndex != 3) {
						g.drawImage(ac, WIDTH / 2, HEIGHT * 3 / 4 + si.getHeight() + 12, Graphics.TOP | Graphics.HCENTER);
					}
				}
				g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
				drawSoftKey(g);
				break;

			case 4:// sign-in succeeded
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = frameText.fontHeight + 4;
				g.setColor(255, 255, 255);
				stringY += frameText.drawStr(frameString[0] + " " + loginName, g, 5, stringY);

				stringY += frameText.drawStr(frameString[2], g, 5, stringY);

				// draw the selection
				if (frameIndex == 0) {
					g.drawImage(playOn, (WIDTH - playOff.getWidth()) / 2, stringY, Graphics.TOP | Graphics.LEFT);
				}
				g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
				drawSoftKey(g);
				break;

			case 5:
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = frameText.fontHeight + 4;
				stringY += frameText.drawStr(frameString[0], g, 5, stringY);
				stringY += 10;
				stringY += frameText.drawStr(frameString[1], g, 5, stringY);
				g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
				drawSoftKey(g);
				break;

			case 6:// age check
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = frameText.fontHeight + 4;
				stringY += frameText.drawStr(frameString[0], g, 5, stringY);

				stringY += fontSize;
				stringY += frameText.drawStr(frameString[1], g, 5, stringY);
				// white box
				g.setColor(0xffffff);
				g.fillRect(5, stringY, fontSize * 3 / 2, fontSize);
				g.fillRect(5 + fontSize * 3 / 2 + 5, stringY, fontSize * 3 / 2, fontSize);
				g.fillRect(5 + fontSize * 3 + 10, stringY, fontSize * 3, fontSize);

				if (frameIndex == 0) {
					if (genderFlash) {
						g.setColor(0xffffff);
					} else {
						g.setColor(0);
					}
					g.drawRect(5, stringY, fontSize * 3 / 2, fontSize - 1);
				} else if (frameIndex == 1) {
					if (genderFlash) {
						g.setColor(0xffffff);
					} else {
						g.setColor(0);
					}
					g.drawRect(5 + fontSize * 3 / 2 + 5, stringY, fontSize * 3 / 2, fontSize - 1);
				} else if (frameIndex == 2) {
					if (genderFlash) {
						g.setColor(0xffffff);
					} else {
						g.setColor(0);
					}
					g.drawRect(5 + fontSize * 3 + 10, stringY, fontSize * 3, fontSize - 1);
				}
				g.setColor(0);

				// Entered month and date show as at most 12 and 31; -1 or an empty text shows the
				// mm, dd or yyyy placeholder.
				if (loginMonth != -1 && enterText1 != "") {
					if (loginMonth >= 12) {
						enterText1 = "12";
					}
					g.drawString(enterText1, 7, stringY, 20);
				} else {
					g.drawString("mm", 7, stringY, 20);
				}
				if (loginDate != -1 && enterText2 != "") {
					if (loginDate >= 31) {
						enterText2 = "31";
					}
					g.drawString(enterText2, 7 + fontSize * 3 / 2 + 5, stringY, 20);
				} else {
					g.drawString("dd", 7 + fontSize * 3 / 2 + 5, stringY, 20);
				}
				if (loginYear != -1 && enterText3 != "") {
					g.drawString(enterText3, 7 + fontSize * 3 + 10, stringY, 20);
				} else {
					g.drawString("yyyy", 7 + fontSize * 3 + 10, stringY, 20);
				}

				stringY += fontSize * 2;
				stringY += frameText.drawStr(frameString[2], g, 5, stringY);

				if (gender) {
					g.drawImage(male, (WIDTH - frameText.sWidth(frameString[3])) / 2 + 1, stringY,
							Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawImage(female, (WIDTH - frameText.sWidth(frameString[4])) / 2, stringY,
							Graphics.TOP | Graphics.LEFT);
				}
				if (frameIndex == 3) {
					if (gender) {
						g.drawImage(male1, (WIDTH - frameText.sWidth(frameString[3])) / 2 + 1, stringY,
								Graphics.TOP | Graphics.LEFT);
					} else {
						g.drawImage(female1, (WIDTH - frameText.sWidth(frameString[4])) / 2, stringY,
								Graphics.TOP | Graphics.LEFT);
					}
					if (genderFlash) {
						g.setColor(0xffffff);
					} else {
						g.setColor(0);
					}
				} else {
					g.setColor(0);
				}

				if (genderFlash && frameIndex == 3) {
					g.drawImage(arrowLeft, (WIDTH - frameText.sWidth(frameString[3])) / 2 - stringWidth("<") - 15 - 1,
							stringY, Graphics.TOP | Graphics.LEFT);// left arrow
				} else if (!genderFlash && frameIndex == 3) {
					g.drawImage(arrowLeft, (WIDTH - frameText.sWidth(frameString[3])) / 2 - stringWidth("<") - 15,
							stringY, Graphics.TOP | Graphics.LEFT);// left arrow
				}

				if (genderFlash && frameIndex == 3) {
					g.drawImage(arrowRight, (WIDTH + frameText.sWidth(frameString[3])) / 2 + 30 + 1, stringY,
							Graphics.TOP | Graphics.LEFT);// right arrow
				} else if (!genderFlash && frameIndex == 3) {
					g.drawImage(arrowRight, (WIDTH + frameText.sWidth(frameString[3])) / 2 + 30, stringY,
							Graphics.TOP | Graphics.LEFT);// right arrow
				}

				if (forbidAge) {
					int connectWidth = 100;
					int connectHeight = 120;
					g.setClip(0, (HEIGHT - connectHeight) / 2, WIDTH, connectHeight);
					g.setColor(0xff0000);
					g.fillRect(0, 0, WIDTH, HEIGHT);
					stringY += frameText.drawStr("Sorry, this product is not intended for your age group", g, 10,
							(HEIGHT - connectHeight) / 2 + fontSize);
				}
				g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
				drawSoftKey(g);
				// The left half of the softkey row holds rightKey (NEXT); it is covered with
				// background until all three date fields are filled and the age is accepted.
				if (forbidAge == false && loginMonth != -1 && loginDate != -1 && loginYear != -1 && enterText1 != ""
						&& enterText2 != "" && enterText3 != "")
					break;

				// cover the left softkey while the input is incomplete
				g.setClip(0, HEIGHT - fontSize, WIDTH / 2, fontSize);
				g.drawImage(kbg, 0, 0, 0);
				break;

			case 7:
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = frameText.fontHeight + 4;
				stringY += frameText.drawStr(frameString[0], g, 5, stringY);
				stringY += frameText.drawStr(frameString[1], g, 5, stringY);
				g.setColor(0xffffff);
				// The local part and the domain sit in two boxes either side of "@"; each box
				// shifts its text left by emailX1 or emailX2 so long parts scroll.
				stringY += frameText.drawStr("@", g, 70, stringY + 8);
				stringY = stringY - fontSize + 10;
				// white box
				g.fillRect(5, stringY, 65, fontSize);
				g.fillRect(80, stringY, 70, fontSize);
				g.setClip(5, stringY, 65, fontSize);
				g.setColor(0x0);
				g.drawString(enterText1, 7 - emailX1, stringY, 20);
				g.setClip(80, stringY, 70, fontSize);
				g.drawString(enterText2, 83 - emailX2, stringY, 20);
				g.setClip(0, 0, WIDTH, HEIGHT);

				// the selection box blinks
				if (inet == 0) {
					g.setColor(0xffffff);
					inet = 1;
				} else if (inet == 1) {
					inet = 0;
					g.setColor(0);
				}

				if (frameIndex == 0) {
					g.drawRect(5, stringY, 65, fontSize);
				} else if (frameIndex == 1) {
					g.drawRect(80, stringY, 70, fontSize);
				}
				stringY = stringY + fontSize * 2 - 5;
				stringY += frameText.drawStr(frameString[2], g, 5, stringY - 3);

				stringY += frameText.drawStr(frameString[3], g, 5, stringY);
				stringY += fontSize;
				stringY += frameText.drawStr(frameString[4], g, 5, stringY - 6);

				// square
				g.setColor(0xffffff);
				// An 8 by 8 check box; a tick is drawn in it when checkBox is set.
				g.fillRect(5, stringY, 8, 8);

				if (frameIndex == 2) {
					g.setColor(0xff);
				} else {
					g.setColor(0);
				}

				g.drawRect(5, stringY, 8, 7);
				stringY = stringY + frameText.fontHeight + 10;
				if (checkBox) {
					g.setColor(0);
					g.drawLine(6, stringY - frameText.fontHeight - 10 + 4, 8, stringY - frameText.fontHeight - 10 + 6);
					g.drawLine(9, stringY - frameText.fontHeight - 10 + 6, 12, stringY - frameText.fontHeight - 10 + 1);
				}
				stringY += frameText.drawStr(frameString[5], g, 15, stringY - frameText.fontHeight - 10);

				stringY -= frameText.fontHeight;
				g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
				drawSoftKey(g);
				if (enterText1 != "" && enterText2 != "")
					break;

				g.setClip(0, HEIGHT - fontSize, WIDTH / 2, fontSize);
				g.drawImage(kbg, 0, 0, 0);
				break;

			case 8:
				g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
				g.drawImage(kbg, 0, 0, 0);
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = frameText.fontHeight + 4;
				stringY += frameText.drawStr(frameString[0], g, 5, stringY);
				stringY += frameText.drawStr(frameString[1], g, 5, stringY);

				// white box
				g.setColor(0xffffff);
				g.fillRect((WIDTH - 130) / 2, stringY, 130, fontSize);
				g.setColor(0x000000);
				g.setClip((WIDTH - 130) / 2, stringY, 130, fontSize);
				if (enterText1 == "< press OK >")
					g.setColor(0x888888);
				g.drawString(enterText1, (WIDTH - 130) / 2 + 2, stringY, 20);
				g.setClip(0, 0, WIDTH, HEIGHT);

				if (frameIndex == 0) {
					if (genderFlash) {
						g.setColor(0xffffff);
					} else {
						g.setColor(0);
					}
					g.drawRect((WIDTH - 130) / 2, stringY, 130, fontSize);
				}
				stringY = stringY + fontSize + 2;
				stringY += frameText.drawStr(frameString[2], g, 5, stringY);

				// white box for the whole password
				g.setColor(0xffffff);
				g.fillRect((WIDTH - 130) / 2, stringY, 130, fontSize);

				g.setClip((WIDTH - 130) / 2, stringY, 130, fontSize);
				g.setColor(0x000000);
				if (showPassword) {
					if (enterText2 == "< press OK >")
						g.setColor(0x888888);
					g.drawString(enterText2, (WIDTH - 130) / 2 + 2, stringY, 20);
				} else {
					for (int i = 0; i < enterText2.length(); i++) {
						g.drawString("*", (WIDTH - 130) / 2 + 2 + i * fontSize / 2, stringY, 20);
					}
				}

				g.setClip(0, 0, WIDTH, HEIGHT);
				if (frameIndex == 1) {
					if (genderFlash) {
						g.setColor(0xffffff);
					} else {
						g.setColor(0);
					}
					g.drawRect((WIDTH - 130) / 2, stringY, 130, fontSize);
				}

				// NEXT shows in full only when both fields hold real input; otherwise the left
				// half of the row is covered.
				if (enterText1 != "< press OK >" && enterText2 != "< press OK >" && loginName != ""
						&& loginPassword != "") {
					g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
					drawSoftKey(g);
					break;
				}
				g.setClip(0, HEIGHT - fontSize, WIDTH / 2, fontSize);
				drawSoftKey(g);
				g.setClip(0, HEIGHT - fontSize, WIDTH / 2, fontSize);
				g.drawImage(kbg, 0, 0, 0);
				break;

			case 9:
			case 14:// screen name choice
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = frameText.fontHeight + 4;
				stringY += frameText.drawStr(frameString[0], g, 5, stringY);
				stringY += frameText.drawStr(frameString[1], g, 5, stringY);
				int startchoice = stringY;
				for (int i = 0; i < nameUnused.length; i++) {
					stringY += frameText.drawStr(nameUnused[i], g, 12, stringY);
				}

				g.setColor(0xff);

				// The arrow marks choice rollLine, one text line per suggested name.
				g.drawImage(arrowRight, 1, startchoice + rollLine * frameText.fontHeight - 1, 0);

				g.setClip(0, HEIGHT - fontSize, WIDTH / 2, fontSize);
				drawSoftKey(g);
				g.setClip(0, HEIGHT - fontSize, WIDTH / 2, fontSize);
				g.drawImage(kbg, 0, 0, 0);
				break;

			case 11:
				stringY = frameText.fontHeight + 4;
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY += frameText.drawStr(frameString[0], g, 2, stringY);
				drawSoftKey(g);
				break;

			case 12:
				stringY = frameText.fontHeight + 4;
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY += frameText.drawStr(frameString[0], g, 5, stringY);
				// white box
				g.setColor(0xffffff);
				g.fillRect(10, stringY - rollLine * frameText.fontHeight, 100, fontSize);
				if (frameIndex == 0) {
					g.setColor(0xff);
					g.drawRect(9, stringY - rollLine * frameText.fontHeight - 1, 102, fontSize + 1);
				}
				stringY += fontSize + 5;
				if (enterText1 != "Your 10 digit mobile number:" && enterText1 != "") {
					g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
					drawSoftKey(g);
					break;
				}
				g.setClip(0, HEIGHT - fontSize, WIDTH / 2, fontSize);
				drawSoftKey(g);
				g.setClip(WIDTH / 2, HEIGHT - fontSize, WIDTH / 2, fontSize);
				g.drawImage(kbg, 0, 0, 0);
				break;

			case 13:
				stringY = frameText.fontHeight + 4;
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY += frameText.drawStr(frameString[1], g, 2, stringY);
				// white box
				g.setColor(0xffffff);
				g.fillRect(10, stringY - rollLine * frameText.fontHeight, 100, fontSize);
				if (frameIndex == 0) {
					g.setColor(0xff);
					g.drawRect(9, stringY - rollLine * frameText.fontHeight - 1, 102, fontSize + 1);
				}
				stringY += fontSize + 2;
				stringY += frameText.drawStr(frameString[2], g, 2, stringY);
				// white box
				g.setColor(0xffffff);
				g.fillRect(10, stringY - rollLine * frameText.fontHeight, 100, fontSize);
				if (frameIndex == 1) {
					g.setColor(0xff);
					g.drawRect(9, stringY - rollLine * frameText.fontHeight - 1, 102, fontSize + 1);
				}
				if (enterText1 != "Name:" && loginName != "" && loginPassword != "" && enterText1 != ""
						&& enterText2 != "Password:" && enterText2 != "") {
					g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
					drawSoftKey(g);
					break;
				}
				g.setClip(0, HEIGHT - fontSize, WIDTH / 2, fontSize);
				drawSoftKey(g);
				g.setClip(WIDTH / 2, HEIGHT - fontSize, WIDTH / 2, fontSize);
				g.drawImage(kbg, 0, 0, 0);
				break;

			case 30:
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = frameText.fontHeight + 4;
				g.setColor(255, 255, 255);
				g.drawString("HELP MENU", (WIDTH - stringWidth("HELP MENU")) / 2, 2, Graphics.TOP | Graphics.LEFT);
				try {
					g.drawImage(gp, (WIDTH - gp.getWidth()) / 2, 25 + fontSize * 1, Graphics.TOP | Graphics.LEFT);
					g.drawImage(op, (WIDTH - op.getWidth()) / 2, 25 + fontSize * 2, Graphics.TOP | Graphics.LEFT);
					g.drawImage(st, (WIDTH - st.getWidth()) / 2, 25 + fontSize * 3, Graphics.TOP | Graphics.LEFT);
					g.drawImage(si, (WIDTH - si.getWidth()) / 2, 25 + fontSize * 4, Graphics.TOP | Graphics.LEFT);
					g.drawImage(lg, (WIDTH - lg.getWidth()) / 2, 25 + fontSize * 5, Graphics.TOP | Graphics.LEFT);
					g.drawImage(ab, (WIDTH - ab.getWidth()) / 2, 25 + fontSize * 6, Graphics.TOP | Graphics.LEFT);
					// draw the selection
					if (frameIndex == 0) {
						g.drawImage(gp1, (WIDTH - gp1.getWidth()) / 2, 25 + fontSize * 1, Graphics.TOP | Graphics.LEFT);
					}
					if (frameIndex == 1) {
						g.drawImage(op1, (WIDTH - op1.getWidth()) / 2, 25 + fontSize * 2, Graphics.TOP | Graphics.LEFT);
					}
					if (frameIndex == 2) {
						g.drawImage(st1, (WIDTH - st1.getWidth()) / 2, 25 + fontSize * 3, Graphics.TOP | Graphics.LEFT);
					}
					if (frameIndex == 3) {
						g.drawImage(si1, (WIDTH - si1.getWidth()) / 2, 25 + fontSize * 4, Graphics.TOP | Graphics.LEFT);
					}
					if (frameIndex == 4) {
						g.drawImage(lg1, (WIDTH - lg1.getWidth()) / 2, 25 + fontSize * 5, Graphics.TOP | Graphics.LEFT);
					}
					if (frameIndex == 5) {
						g.drawImage(ab1, (WIDTH - ab1.getWidth()) / 2, 25 + fontSize * 6, Graphics.TOP | Graphics.LEFT);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				drawSoftKey(g);
				break;

			case 31:
			case 32:
			case 33:
			case 34:
			case 36:
				stringY = 0;
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);

				stringY = 0;

				// Scrolled text: scrollY shifts the drawn lines and the bar height is visible² /
				// total, so with a visible height of 170 and 340 px of text the bar is 85 px tall.
				stringY += frameText.drawBrokeString(textString, g, 2, stringY + scrollY);

				scrollBar(g, ((HEIGHT - fontSize - 26) * (HEIGHT - fontSize - 26)) / stringY, stringY);
				drawSoftKey(g);
				break;

			// About animation driven by nowFrame from run(): frames 1 to 12 show p[1] to p[8],
			// then p[9] slides up and right, e[1] to e[4] appear from frame 16 to 19, the nine
			// credit lines show from frame 20, and at 41 painting stops.
			case 35:
				stringY = 50;
				if (canPaintHelp) {
					g.setColor(255, 255, 255);
					g.fillRect(0, 0, WIDTH, HEIGHT);
					if (nowFrame + 1 <= 13) {
						if (nowFrame > 7) {
							nowFrame = 8;
						}
						g.drawImage(p[nowFrame], WIDTH / 2, HEIGHT / 2 - 15, Graphics.HCENTER | Graphics.VCENTER);
					}
					if (nowFrame + 1 > 13 && nowFrame + 1 <= 18) {
						g.drawImage(p[9], WIDTH / 2 + 3 * nowFrame, HEIGHT / 2 - 3 * nowFrame - 15,
								Graphics.HCENTER | Graphics.VCENTER);
						if (nowFrame == 16) {
							g.drawImage(GMain.e[1], 11, HEIGHT / 2 - 85, 0);
						}
						if (nowFrame == 17) {
							g.drawImage(GMain.e[2], 11, HEIGHT / 2 - 85, 0);
						}
					}
					if (nowFrame + 1 > 18) {
						g.drawImage(p[9], WIDTH / 2 + 54, HEIGHT / 2 - 79, Graphics.HCENTER | Graphics.VCENTER);
						if (nowFrame == 18) {
							g.drawImage(GMain.e[3], 11, HEIGHT / 2 - 95, 0);
						}
						if (nowFrame >= 19) {
							g.drawImage(GMain.e[4], 11, HEIGHT / 2 - 95, 0);
						}
					}
					if (nowFrame > 19) {
						for (int i = 0; i < 9; i++) {
							g.setColor(0);
							g.drawString(frameString[i], (WIDTH - stringWidth(frameString[i])) / 2, stringY,
									Graphics.TOP | Graphics.LEFT);
							stringY = stringY + frameText.fontHeight + 2;
						}
					}
					if (nowFrame == 41) {
						g.drawImage(p[9], WIDTH / 2 + 54, HEIGHT / 2 - 79, Graphics.HCENTER | Graphics.VCENTER);
						canPaintHelp = false;
					}
				}
				drawSoftKey(g);
				break;

			// Main menu as a revolving list: the seven items are drawn in a repeating cycle over
			// rows -4 to 13 relative to menuListStart, so the list always looks continuous, and
			// only a 41-px window at y 117 shows. The highlighted image of the selected item
			// always lands on row 2 below menuTop, offset by menuListScroll while sliding.
			case 50: {
				// menu item spacing and list start position
				int itemHeight = helpOff.getHeight() * 3 / 2;
				int menuTop = 86 - itemHeight;
				g.setColor(0x72C2FF);
				g.fillRect(0, 0, WIDTH, HEIGHT);
				g.drawImage(menuTitle, 0, 0, 0);
				g.drawImage(menuCircle, (WIDTH - menuCircle.getWidth()) / 2, menuTop + 38, Graphics.TOP | Graphics.LEFT);
				g.setColor(0xffffff);
				g.setClip((WIDTH - menuCircle.getWidth()) / 2, 117, WIDTH, 41);
				g.drawImage(helpOff, (WIDTH - helpOff.getWidth()) / 2,
						menuTop + (-4 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(aboutOff, (WIDTH - aboutOff.getWidth()) / 2,
						menuTop + (-3 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(moreOff, (WIDTH - moreOff.getWidth()) / 2,
						menuTop + (-2 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(exitOff, (WIDTH - exitOff.getWidth()) / 2,
						menuTop + (-1 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(playOff, (WIDTH - playOff.getWidth()) / 2,
						menuTop + (0 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(statOff, (WIDTH - statOff.getWidth()) / 2,
						menuTop + (1 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(optionOff, (WIDTH - optionOff.getWidth()) / 2,
						menuTop + (2 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(helpOff, (WIDTH - helpOff.getWidth()) / 2,
						menuTop + (3 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(aboutOff, (WIDTH - aboutOff.getWidth()) / 2,
						menuTop + (4 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(moreOff, (WIDTH - moreOff.getWidth()) / 2,
						menuTop + (5 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(exitOff, (WIDTH - exitOff.getWidth()) / 2,
						menuTop + (6 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(playOff, (WIDTH - playOff.getWidth()) / 2,
						menuTop + (7 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(statOff, (WIDTH - statOff.getWidth()) / 2,
						menuTop + (8 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(optionOff, (WIDTH - optionOff.getWidth()) / 2,
						menuTop + (9 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(helpOff, (WIDTH - helpOff.getWidth()) / 2,
						menuTop + (10 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(aboutOff, (WIDTH - aboutOff.getWidth()) / 2,
						menuTop + (11 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(moreOff, (WIDTH - moreOff.getWidth()) / 2,
						menuTop + (12 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(exitOff, (WIDTH - exitOff.getWidth()) / 2,
						menuTop + (13 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				// draw the selection
				if (menuListStart == 5) {
					g.drawImage(playOn, (WIDTH - playOn.getWidth()) / 2,
							menuTop + (7 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				}
				if (menuListStart == 6) {
					g.drawImage(statOn, (WIDTH - statOn.getWidth()) / 2,
							menuTop + (8 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				}
				if (menuListStart == 0) {
					g.drawImage(optionOn, (WIDTH - optionOn.getWidth()) / 2,
							menuTop + (2 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				}
				if (menuListStart == 1) {
					g.drawImage(helpOn, (WIDTH - helpOn.getWidth()) / 2,
							menuTop + (3 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				}
				if (menuListStart == 2) {
					g.drawImage(aboutOn, (WIDTH - aboutOn.getWidth()) / 2,
							menuTop + (4 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				}
				if (menuListStart == 3) {
					g.drawImage(moreOn, (WIDTH - moreOn.getWidth()) / 2,
							menuTop + (5 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				}
				if (menuListStart == 4) {
					g.drawImage(exitOn, (WIDTH - exitOn.getWidth()) / 2,
							menuTop + (6 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				}
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(arrowUp, (WIDTH - arrowUp.getWidth()) / 2, menuTop + leftBT + 37, Graphics.TOP | Graphics.LEFT);
				g.drawImage(arrowDown, (WIDTH - arrowDown.getWidth()) / 2,
						menuTop + menuCircle.getHeight() + 5 + rightBT + 28, Graphics.TOP | Graphics.LEFT);
				g.setColor(255, 255, 255);
				if (!frameString[0].equals("")) {
					g.drawString(frameString[0], messageX, HEIGHT - fontSize * 2, Graphics.TOP | Graphics.LEFT);
				}
				drawSoftKey(g);
				break;
			}

			// The game screen: gamePaint draws the sub-state, and softkeys are drawn only when
			// both labels are set, since releaseMenu sets them to null.
			case 51:
				try {
					isPainting = true;
					g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
					g.setFont(font);
					gamePaint(g);
					g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
					if (leftKey != null & rightKey != null)
						drawSoftKey(g);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;

			// Stats page 1, with the UPDATE button when signed in.
			case 52:
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);

				stringY = 6;
				g.drawImage(arrowLeft, (WIDTH - 68) / 2 + leftBT, stringY, 0);// left arrow
				g.drawImage(arrowRight, (WIDTH + 56) / 2 + rightBT, stringY, 0);// right arrow
				stringY += frameText.drawStr(frameString[0], g, (WIDTH - frameText.sWidth(frameString[0])) / 2, stringY);
				stringY = frameText.fontHeight * 2;
				for (int i = 1; i < 5; i++) {
					stringY += frameText.drawStr(frameString[i], g, 2, stringY);
				}
				if (signedIn) {
					stringY += frameText.drawStr(frameString[5], g, 2, stringY);
				}
				if (signedIn) {
					g.drawImage(ud1, (WIDTH - ud1.getWidth()) / 2, frameText.fontHeight * 9, Graphics.TOP | Graphics.LEFT);
				}
				drawSoftKey(g);
				break;

			// Daily list rows skip empty names, "0" and "null"; names longer than 10 characters
			// are cut and end in "...".
			case 53:
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = 2;
				g.drawImage(arrowLeft, (WIDTH - 118) / 2 + leftBT, stringY, 0);// left arrow
				g.drawImage(arrowRight, (WIDTH + 106) / 2 + rightBT, stringY, 0);// right arrow
				stringY += frameText.drawStr(frameString[0], g, (WIDTH - frameText.sWidth(frameString[0])) / 2, stringY);
				if (signedIn) {
					frameText.drawStr("Rank", g, 2, frameText.fontHeight * 3);
					frameText.drawStr("Name", g, (WIDTH - frameText.sWidth("Name")) / 2, frameText.fontHeight * 3);
					frameText.drawStr("Score", g, WIDTH - frameText.sWidth("Score"), frameText.fontHeight * 3);
					frameText.drawStr("As of " + getStore(statUpdateTimeNo), g, 2, frameText.fontHeight * 2);
					stringY = frameText.fontHeight * 4;
					for (int i = 0; i < recordShowLength; i++) {
						if (!recordShow[2 * i].equals("0") && !recordShow[2 * i].equals("")
								&& !recordShow[2 * i].equals("null")) {
							frameText.drawStr("" + (i + 1), g, 5, stringY);
							if (recordShow[2 * i].length() > 10) {
								frameText.drawStr(recordShow[2 * i].substring(0, 10) + "...", g, fontSize * 2, stringY);
								frameText.drawStr(recordShow[2 * i + 1], g,
										WIDTH - frameText.sWidth("" + recordShow[2 * i + 1]) - 5, stringY);
							} else {
								frameText.drawStr(recordShow[2 * i], g, fontSize * 2, stringY);
								frameText.drawStr(recordShow[2 * i + 1], g,
										WIDTH - frameText.sWidth(recordShow[2 * i + 1]) - 5, stringY);
							}
							stringY += frameText.fontHeight;
						}
					}
					g.drawImage(ud1, (WIDTH - ud1.getWidth()) / 2, frameText.fontHeight * 9, Graphics.TOP | Graphics.LEFT);
				} else {
					stringY = frameText.fontHeight * 2;
					frameText.drawStr(frameString[1], g, 2, stringY);
				}
				drawSoftKey(g);
				break;

			// Weekly rows skip entries whose score is "0" or whose name is empty, and leave a
			// blank line for them.
			case 54:
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = 6;
				g.drawImage(arrowLeft, (WIDTH - 118) / 2 + leftBT, stringY, 0);// left arrow
				g.drawImage(arrowRight, (WIDTH + 106) / 2 + rightBT, stringY, 0);// right arrow
				stringY += frameText.drawStr(frameString[0], g, (WIDTH - frameText.sWidth(frameString[0])) / 2, stringY);
				if (signedIn) {
					frameText.drawStr("Rank", g, 2, frameText.fontHeight * 3);
					frameText.drawStr("Name", g, (WIDTH - frameText.sWidth("Name")) / 2, frameText.fontHeight * 3);
					frameText.drawStr("Score", g, WIDTH - frameText.sWidth("Score"), frameText.fontHeight * 3);
					frameText.drawStr("As of " + getStore(statUpdateTimeNo), g, 2, frameText.fontHeight * 2);
					stringY = frameText.fontHeight * 4;
					for (int i = 0; i < recordShowLength; i++) {
						if (!recordShow[2 * i + 1].equals("0") && !recordShow[2 * i].equals("")) {
							frameText.drawStr("" + (i + 1), g, 5, stringY);
							if (recordShow[2 * i].length() > 10) {
								frameText.drawStr(recordShow[2 * i].substring(0, 10) + "...", g, fontSize * 2, stringY);
								frameText.drawStr(recordShow[2 * i + 1], g,
										WIDTH - frameText.sWidth("" + recordShow[2 * i + 1]) - 5, stringY);
							} else {
								frameText.drawStr(recordShow[2 * i], g, fontSize * 2, stringY);
								frameText.drawStr(recordShow[2 * i + 1], g,
										WIDTH - frameText.sWidth(recordShow[2 * i + 1]) - 5, stringY);
							}
						}
						stringY += frameText.fontHeight;
					}
					g.drawImage(ud1, (WIDTH - ud1.getWidth()) / 2, frameText.fontHeight * 9, Graphics.TOP | Graphics.LEFT);
				} else {
					stringY = frameText.fontHeight * 2;
					frameText.drawStr(frameString[1], g, 2, stringY);
				}
				drawSoftKey(g);
				break;

			// Options: sound on or off, highlighted when optionIndex is 0, and sign in or sign out
			// depending on signedIn.
			case 55:
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				g.setColor(255, 255, 255);
				g.drawString(frameString[9], (WIDTH - stringWidth(frameString[9])) / 2, 2, Graphics.TOP | Graphics.LEFT);
				g.setColor(0);
				if (optionIndex == 0) {
					g.drawImage(arrowLeft, WIDTH / 2 + leftBT + 4, fontSize * 4, Graphics.TOP | Graphics.LEFT);
					g.drawImage(arrowRight, WIDTH / 2 + 40 + rightBT + 4, fontSize * 4, Graphics.TOP | Graphics.LEFT);
					g.drawImage(sd1, WIDTH / 2 - sd1.getWidth(), fontSize * 4, Graphics.TOP | Graphics.LEFT);
					if (soundOption == 0) {
						g.drawImage(off1, WIDTH / 2 + 12 + 4, fontSize * 4, Graphics.TOP | Graphics.LEFT);
					} else if (soundOption == 1) {
						g.drawImage(on1, WIDTH / 2 + 14 + 4, fontSize * 4, Graphics.TOP | Graphics.LEFT);
					}
				} else if (optionIndex != 0) {
					g.drawImage(sd, WIDTH / 2 - sd1.getWidth(), fontSize * 4, Graphics.TOP | Graphics.LEFT);
					if (soundOption == 0) {
						g.drawImage(off, WIDTH / 2 + 12 + 4, fontSize * 4, Graphics.TOP | Graphics.LEFT);
					} else if (soundOption == 1) {
						g.drawImage(on, WIDTH / 2 + 14 + 4, fontSize * 4, Graphics.TOP | Graphics.LEFT);
					}
				}
				if (optionIndex == 1) {
					if (!signedIn) {
						g.drawImage(si1, WIDTH / 2 - sd1.getWidth(), 20 + fontSize * 4, Graphics.TOP | Graphics.LEFT);
					} else {
						g.drawImage(siout1, WIDTH / 2 - sd1.getWidth(), 20 + fontSize * 4, Graphics.TOP | Graphics.LEFT);
					}
				} else if (optionIndex != 1) {
					if (!signedIn) {
						g.drawImage(si, WIDTH / 2 - sd1.getWidth(), 20 + fontSize * 4, Graphics.TOP | Graphics.LEFT);
					} else {
						g.drawImage(siout, WIDTH / 2 - sd1.getWidth(), 20 + fontSize * 4, Graphics.TOP | Graphics.LEFT);
					}
				}
				drawSoftKey(g);
				break;

			case 91:
				g.drawImage(kbg, 0, 0, 0);
				stringY = fontSize * 3;
				g.setColor(255, 255, 255);
				for (int i = 0; i < 2; i++) {
					g.drawString(frameString[i], (WIDTH - stringWidth(frameString[i])) / 2, stringY + fontSize * i,
							Graphics.TOP | Graphics.LEFT);
				}
				g.drawImage(arrowLeft, WIDTH / 2 - stringWidth("YES") - 7 + leftBT, HEIGHT - fontSize * 3 - 15,
						Graphics.TOP | Graphics.LEFT);// left arrow
				g.drawImage(arrowRight, WIDTH / 2 + stringWidth("YES") + rightBT, HEIGHT - fontSize * 3 - 15,
						Graphics.TOP | Graphics.LEFT);// right arrow
				if (frameIndex == 0) {
					g.drawString("YES", (WIDTH - stringWidth("YES")) / 2 + 1, HEIGHT - fontSize * 3 - 19,
							Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawString("NO", (WIDTH - stringWidth("NO")) / 2 + 1, HEIGHT - fontSize * 3 - 19,
							Graphics.TOP | Graphics.LEFT);
				}
				drawSoftKey(g);
				break;

			case 96:
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = frameText.drawStr(frameString[0], g, 5, stringY);
				drawSoftKey(g);
				break;

			case 97:
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = frameText.drawStr(frameString[0], g, 5, stringY);
				drawSoftKey(g);
				break;

			case 98:// connecting notice, one more dot per frame
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				g.setColor(255, 255, 255);
				if (inet == 0) {
					g.drawString(checkTip, (WIDTH - stringWidth(checkTip)) / 2, HEIGHT / 2, 20);
					inet = 1;
					break;
				}
				if (inet == 1) {
					g.drawString(checkTip + ".", (WIDTH - stringWidth(checkTip)) / 2, HEIGHT / 2, 20);
					inet = 2;
					break;
				}
				if (inet == 2) {
					g.drawString(checkTip + "..", (WIDTH - stringWidth(checkTip)) / 2, HEIGHT / 2, 20);
					inet = 3;
					break;
				}
				if (inet == 3) {
					g.drawString(checkTip + "...", (WIDTH - stringWidth(checkTip)) / 2, HEIGHT / 2, 20);
					inet = 0;
				}
				break;

			case 99:
				g.setColor(0xffffff);
				g.fillRect(0, 0, WIDTH, HEIGHT);
				g.drawImage(tri, (WIDTH - tri.getWidth()) / 2, logoY, Graphics.TOP | Graphics.LEFT);
				g.drawImage(be, 5, HEIGHT - 45, Graphics.TOP | Graphics.LEFT);
				for (int i = 0; i < 10; i++) {
					g.fillRect(0, logoY + 10 * i, WIDTH, logoChange);
				}
				break;

			case 100:
				try {
					stringY = frameText.fontHeight + 4;
					g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
					g.drawImage(kbg, 0, 0, 0);
					g.setClip(0, 0, WIDTH, HEIGHT - fontSize);
					g.drawImage(kbg, 0, 0, 0);
					g.translate(0, 0);
					stringY += frameText.drawStr(frameString[6], g, 5, stringY);
					stringY += 10;
					stringY += frameText.drawStr(frameString[0], g, 5, stringY);
					g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
					drawSoftKey(g);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;

			case 101:
				try {
					stringY = frameText.fontHeight + 4;
					g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
					g.drawImage(kbg, 0, 0, 0);
					g.setClip(0, 0, WIDTH, HEIGHT - fontSize);
					g.drawImage(kbg, 0, 0, 0);
					g.translate(0, 0);
					stringY += frameText.drawStr(frameString[6], g, 5, stringY);
					stringY += 10;
					stringY += frameText.drawStr(frameString[0], g, 5, stringY);
					g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
					drawSoftKey(g);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;

			default:
				break;
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * rightKey is drawn at the left edge and leftKey right-aligned; during the game (STATE 51,
	 * except the quit prompt, state 13) leftKey keeps 19 px from the edge instead of 2.
	 */
	private static void drawSoftKey(Graphics g) {
		keyText.font.drawString(g, rightKey, 2, HEIGHT - keyText.fontHeight, 0);
		if (STATE == 51 && state != 13)
			keyText.font.drawString(g, leftKey, WIDTH - keyText.sWidth(leftKey) - 18 - 1,
					HEIGHT - keyText.fontHeight, 0);
		else
			keyText.font.drawString(g, leftKey, WIDTH - keyText.sWidth(leftKey) - 2,
					HEIGHT - keyText.fontHeight, 0);
	}
	
	/**
	 * Records the key for the game loop, then acts on STATE. Softkey codes skip getGameAction, so
	 * keyCode stays 0 for them. Every key ends with a repaint.
	 */
	protected void keyPressed(int k) {
		if (doInit) {
			return;
		}
		try {
			inputPressed = getInput(k);
			keyCodePressed = k;
		} catch (RuntimeException ex) {
			pError(ex);
			
		}
		
		int keyCode = 0;
		
		if(k != SOFTKEY_LEFT && k != SOFTKEY_RIGHT){
			keyCode = getGameAction(k);
		}
		
		switch (STATE) {
		// Any key skips the first logo.
		case 0: {
			STATE = 99;
			break;
		}
		case 2: {
			// The left softkey plays without signing in; the right softkey, FIRE or code -5 goes
			// to sign in.
			if (k == SOFTKEY_LEFT) {
				STATE = 51;
				setStateString(STATE);
				gameStart();
			} else if(k == -5 || keyCode == Canvas.FIRE || k == SOFTKEY_RIGHT){
				STATE = 3;
				setStateString(STATE);
			} else if (keyCode == Canvas.UP) {
				scroll = 0;
			} else if (keyCode == Canvas.DOWN) {
				scroll = 1;
			}
			break;
		}
		case 3:
		case 10: {
			// Focus moves over the name box (0), the password box (1), Sign in (2) and New Account
			// (3). OK on a box opens a TextBox of up to 16 characters, whose OK command returns
			// through commandAction.
			if (keyCode == Canvas.UP) {
				if (frameIndex > 0) {
					frameIndex--;
				}
			} else if (keyCode == Canvas.DOWN) {
				frameIndex++;
				if(frameIndex > 3) frameIndex = 3;
			} else if (k == SOFTKEY_RIGHT) {
				tempState = STATE;
				STATE = 33;
				setStateString(STATE);
			} else if  (k == -5 || keyCode == Canvas.FIRE) {
				if (frameIndex == 0) {
					if (enterText1 == "< press OK >") {
						enterText1 = "";
						loginName = "";
					}
					tb = new TextBox("Name:", enterText1, 16, TextField.ANY);
					tb.addCommand(OK);
					tb.setCommandListener(this);
					Display.getDisplay(pogo).setCurrent(tb);
				} else if (frameIndex == 1) {
					if(enterText2 == "< press OK >"){
						enterText2 = "";
						loginPassword = "";
					}
					tb = new TextBox("Password:", enterText2, 16, TextField.ANY);
					tb.addCommand(OK);
					tb.setCommandListener(this);
					Display.getDisplay(pogo).setCurrent(tb);
				}else if(frameIndex == 2){
					// Clear connectFinished before entering the waiting state 98. tempState
					// records where a cancel from 98 returns to. A new session makes loginNstats
					// sign in with the name and password typed here, even with an account stored.
					Connect.connectFinished = false;
					HTTPThread.sessionID = "";
					tempState = STATE;
					STATE = 98;
					setStateString(STATE);
					loginNstats();
				} else if (frameIndex == 3){
					if (STATE == 10) {
						STATE = 11;
					} else {
						STATE = 5;
					}
					setStateString(STATE);
				}
			} else if (k == SOFTKEY_LEFT) {
				if(STATE == 10){
					STATE = 4;
				} else {							
					STATE = 2;
					setStateString(STATE);
				}
				setStateString(STATE);
			}
			break;
		}
		case 4: {
			// The left softkey syncs with the server (login, balance, stats, rating, both top
			// lists) and returns to the welcome screen; OK starts the game.
			if (k == SOFTKEY_LEFT) {
				loginNstats();
				adjustBalance();					
				updateStats();
				updatePlayerRatingStats();
				getTopN(1);
				getTopN(2);			

				STATE = 2;
				setStateString(STATE);
			} else if (k == SOFTKEY_RIGHT) {
				tempState = 4;
				STATE = 33;
				setStateString(STATE);
			} else if (k == -5 || keyCode == Canvas.FIRE) {
				gameStart();
				STATE = 51;
			}
			break;
		}
		case 5: {
			if (k == SOFTKEY_LEFT) {
				STATE = 3;
				setStateString(STATE);
			} else if (k == SOFTKEY_RIGHT || keyCode == Canvas.FIRE) {
				STATE = 6;
				setStateString(STATE);
			}
			break;
		}
		case 6: {
			// A key first dismisses the age refusal.
			if (forbidAge) {
				forbidAge = false;
				return;
			}
			
			if (k == SOFTKEY_LEFT) {
				STATE = 5;
				setStateString(STATE);
			} else 
				if (k == SOFTKEY_RIGHT){	//after ok into next 			
				if (loginMonth == -1 || loginDate == -1 || loginYear == -1 || enterText1 == "" || enterText2 == "" || enterText3 == ""){
				} else {				
					// Accepts ages over 13 by year only: with Util.year() returning Y, a birth
					// year of Y - 14 passes and Y - 13 does not.
					int age = Util.year() - loginYear;
					if (age > 13){
						forbidAge = false;
						STATE = 7;
						setStateString(STATE);
					} else {
						forbidAge = true;
					}
				}
			} else if (k == -5 || keyCode == Canvas.FIRE) {
				switch (frameIndex) {
				case 0: {
					if(loginMonth == -1){
						tb = new TextBox("Month:", null, 2, TextField.NUMERIC);
					} else {
						tb = new TextBox("Month:", enterText1, 2, TextField.NUMERIC);
					}
					tb.addCommand(OK);
					tb.setCommandListener(this);
					Display.getDisplay(pogo).setCurrent(tb);
					break;
				}
				case 1: {
					if(loginDate == -1){
						tb = new TextBox("Date:", null, 2, TextField.NUMERIC);
					} else {
						tb = new TextBox("Date:", enterText2, 2, TextField.NUMERIC);
					}
					tb.addCommand(OK);
					tb.setCommandListener(this);
					Display.getDisplay(pogo).setCurrent(tb);
					break;
				}
				case 2: {
					if(loginYear == -1){
						tb = new TextBox("Year:", null, 4, TextField.NUMERIC);
					} else {
						tb = new TextBox("Year:", enterText3, 4, TextField.NUMERIC);
					}
					tb.addCommand(OK);
					tb.setCommandListener(this);
					Display.getDisplay(pogo).setCurrent(tb);
					break;
				}
				case 3: {
					gender = !gender;
					break;
				}
				}
				// The fields are parsed again after each key; a field that does not parse keeps
				// its previous value.
				try {
					loginMonth = Byte.parseByte(enterText1);
					loginDate = Byte.parseByte(enterText2);
					loginYear = Short.parseShort(enterText3);
				} catch (Exception ex) {
				}
			} else if (keyCode == Canvas.UP){
				// rollLine 0 is the date row and 1 the gender row; UP and DOWN jump between them
				// and put the focus on the month or on gender.
				if (rollLine > 0){
					rollLine --;
					if (rollLine == 0) {
						frameIndex = 0;
						rollLine = 0;
					} else if(rollLine == 1){
						frameIndex = 0;
						rollLine = 0;
					}
				}
			} else if (keyCode == Canvas.DOWN){
				if (rollLine < 2){ 
					rollLine ++;
					if (rollLine == 0) {
						frameIndex = 3;
						rollLine = 1;
					} else if(rollLine == 1){
						frameIndex = 3;
						rollLine = 1;
					}
				} 
			} else if (keyCode == Canvas.LEFT){
				if (frameIndex > 0 && rollLine == 0){
					frameIndex --;
				} else if (frameIndex == 3){
					gender = !gender;
				}
			} else if (keyCode == Canvas.RIGHT){
				if (frameIndex < 2 && rollLine == 0){
					frameIndex ++;
				} else if (frameIndex == 3){
					gender = !gender;
				}
			}
			break;
		}
		case 7: {
			if (k == SOFTKEY_LEFT) {
				STATE = 6;
				setStateString(STATE);
			} else if (k == SOFTKEY_RIGHT){		
				if (enterText1.equals("") || enterText2.equals("")){
				} else {
					loginEmail = enterText1 + "@" + enterText2;
					loginEmail1 = enterText1;
					loginEmail2 = enterText2;
					STATE = 8;
					setStateString(STATE);
				}						
			} else if (k == -5 || keyCode == Canvas.FIRE) {
				switch (frameIndex){
				case 0:{	
					tb = new TextBox("", enterText1, 20, TextField.ANY);
					tb.addCommand(OK);
					tb.setCommandListener(this);
					Display.getDisplay(pogo).setCurrent(tb);
					break;
				}
				case 1:{
					tb = new TextBox("", enterText2, 20, TextField.ANY);
					tb.addCommand(OK);
					tb.setCommandListener(this);
					Display.getDisplay(pogo).setCurrent(tb);
					break;
				}
				case 2: {
					checkBox = !checkBox;
					break;
				}
				}
			} else if (keyCode == Canvas.UP){
				if (frameIndex == 2){
					rollLine = 0;
					frameIndex = 1;
				}
			} else if (keyCode == Canvas.DOWN){
				if (frameIndex == 0 || frameIndex == 1){
					rollLine = 0;
					frameIndex = 2;
				}
			} else if (keyCode == Canvas.LEFT){
				if (rollLine == 0){
					frameIndex = 0;
				} 
			} else if (keyCode == Canvas.RIGHT){
				if (rollLine == 0){
					frameIndex = 1;
				} 
			}
			break;
		}
		case 8: {
			if (k == SOFTKEY_LEFT) {
				STATE = 7;
				setStateString(STATE);
			} else if (k == SOFTKEY_RIGHT){
				if (enterText1 == "" || enterText2 == ""){
				} else {
					tempState = STATE;
					STATE = 98;
					setStateString(STATE);
					Connect.connectFinished = false;
					
					// The check box becomes loginContact: 1 when ticked, 0 otherwise. The gender
					// chosen on screen 6 becomes loginGender: 1 for male, 0 for female.
					if(checkBox == true){
						loginContact = 1;
					} else {
						loginContact = 0;
					}
					loginGender = (byte) (gender ? 1 : 0);
					
					addAccount(loginName, loginPassword, loginGender, loginEmail, loginMonth, loginDate, loginYear, loginContact);						
				}

			} else if (k == -5 || keyCode == Canvas.FIRE) {
				switch (frameIndex){
				case 0: {
					if(enterText1 == "< press OK >"){
						enterText1 = "";
					}
					tb = new TextBox("Name:", enterText1, 16, TextField.ANY);
					tb.addCommand(OK);
					tb.setCommandListener(this);
					Display.getDisplay(pogo).setCurrent(tb);
					break;
				}
				case 1:{
					if(enterText2 == "< press OK >"){
						enterText2 = "";
					}
					tb = new TextBox("Password:", enterText2, 16, TextField.ANY);
					tb.addCommand(OK);
					tb.setCommandListener(this);
					Display.getDisplay(pogo).setCurrent(tb);
					break;
				}
				}
			} else if (keyCode == Canvas.UP){
				if (frameIndex == 1){
					rollLine = 0;
					frameIndex = 0;
				}
			} else if (keyCode == Canvas.DOWN){				
				if (frameIndex == 0){
					rollLine = 1;
					frameIndex = 1;
				} 
			} 
			break;
		}
		case 9:
		case 14: {
			if (k == SOFTKEY_LEFT) {
				STATE = 8;
				setStateString(STATE);
			} else if (k == SOFTKEY_RIGHT || keyCode == Canvas.FIRE) {
				// The chosen suggestion replaces the screen name and the sign-up form returns.
				loginName = nameUnused[rollLine];	
				STATE = 8;	
				setStateString(STATE);
			} else if (keyCode == Canvas.UP){
				rollLine --;
				if (rollLine < 0){
					rollLine = 0;
				}					
			} else if (keyCode == Canvas.DOWN){
				rollLine ++;
				if (rollLine > nameUnused.length - 1){
					rollLine = nameUnused.length - 1;
				} 
			}
			break;
		}
		case 11: {
			if (k == SOFTKEY_LEFT) {
				STATE = 10;
			} else if (k == SOFTKEY_RIGHT || keyCode == Canvas.FIRE) {
				STATE = 12;
			}
			setStateString(STATE);
			break;
		}
		case 12: {
			if (keyCode == Canvas.UP) {
				frameIndex = 0;
			} else if (k == SOFTKEY_LEFT) {
				STATE = 11;
				setStateString(STATE);
			} else if (k == SOFTKEY_RIGHT) {
				if (enterText1 == "Your 10 digit mobile number:" || enterText1 == "") {
				} else {
					STATE = 13;
					setStateString(STATE);
				}
			} else if (k == -5 || keyCode == Canvas.FIRE) {
				if (frameIndex == 0) {
					tb = new TextBox("Your 10 digit mobile number:", enterText1, 10, TextField.NUMERIC);
					tb.addCommand(OK);
					tb.setCommandListener(this);
					Display.getDisplay(pogo).setCurrent(tb);
				}
				setStateString(STATE);
			}
			break;
		}
		case 13: {
			if (keyCode == Canvas.UP) {
				frameIndex--;
				if (frameIndex < 0) {
					frameIndex = 0;
				}
			} else if (keyCode == Canvas.DOWN) {
				frameIndex++;
				if (frameIndex > 1) {
					frameIndex = 1;
				}
			} else if (k == SOFTKEY_LEFT) {
				STATE = 12;
				setStateString(STATE);
			} else if (k == SOFTKEY_RIGHT) {
				if (!(enterText1 != "Name:" && loginName != "" && loginPassword != "" && enterText1 != ""
						&& enterText2 != "Password:" && enterText2 != "")) {
				} else {
					Connect.connectFinished = false;
					STATE = 98;
					setStateString(STATE);
					tempState = 13;
				}
			} else if (k == -5 || keyCode == Canvas.FIRE) {
				if (frameIndex == 0) {
					tb = new TextBox("Name:", enterText1, 16, TextField.ANY);
					tb.addCommand(OK);
					tb.setCommandListener(this);
					Display.getDisplay(pogo).setCurrent(tb);
				} else if (frameIndex == 1) {
					tb = new TextBox("Password:", enterText2, 16, TextField.ANY);
					tb.addCommand(OK);
					tb.setCommandListener(this);
					Display.getDisplay(pogo).setCurrent(tb);
				}
			}
			break;
		}
		case 30: {
			if (k == SOFTKEY_LEFT) {
				// From the pause menu, the back key releases the menu resources and returns to the
				// game's pause menu.
				if(bFromPause){
					doInit = true;
					STATE = 51;
					releaseMenu();
					leftKey = "OK";
					rightKey = "";
					pause();
					setState(STATE_PAUSE_MENU);
				} else {
					STATE = 50;
					setStateString(STATE);
				}
			} else if (k == SOFTKEY_RIGHT || keyCode == Canvas.FIRE) {
				tempState = STATE;
				// Help menu items: 0 game play (31), 1 options (32), 2 stats (34), 3 sign in (33),
				// 4 legal (36), 5 about (35).
				switch (frameIndex) {
				case 0: {
					STATE = 31;
					break;
				}
				case 1: {
					STATE = 32;
					break;
				}
				case 2: {
					STATE = 34;
					break;
				}
				case 3: {
					STATE = 33;
					break;
				}
				case 4: {
					STATE = 36;
					break;
				}
				case 5: {
					STATE = 35;
					break;
				}
				}
				setStateString(STATE);
			} else if (keyCode == Canvas.UP) {
				frameIndex--;
				if (frameIndex < 0) {
					frameIndex = 5;
				}
			} else if (keyCode == Canvas.DOWN) {
				frameIndex++;
				if (frameIndex > 5) {
					frameIndex = 0;
				}
			}
			break;
		}
		case 31: 
		case 33:
		case 34: 
		case 36:	{
			if (k == SOFTKEY_LEFT) {
				curY = 0;
				if (bFromPause) {
					STATE = 51;
					leftKey = "OK";
					rightKey = "";
					keyCodePressed = 0;
				} else {
					STATE = tempState;
				}
				setStateString(STATE);
			} else {
				if (keyCode == Canvas.UP) {
					scroll = 0;
				} else 
					if (keyCode == Canvas.DOWN) {
					scroll = 1;
				} 
			}
			break;
		}
		case 32:
		case 35: {
			if (k == SOFTKEY_LEFT) {
				STATE = tempState;
				setStateString(STATE);
				helpIndex = 0;
				canPaintHelp = true;
			}
			break;
		}
		// UP and DOWN rotate the selection through 0 to 6 and start the list slide.
		case 50:{
			if (keyCode == Canvas.UP) {
				menuListStart --;
				if (menuListStart < 0) menuListStart = 6;
				menuScrollUp = true;
				menuListScroll = -7;
				break;
			} else if (keyCode == Canvas.DOWN) {
				menuListStart ++;
				if (menuListStart > 6) menuListStart = 0;
				menuScrollDown = true;
				menuListScroll = 7;
				break;
			} else if (k == SOFTKEY_LEFT || keyCode == Canvas.FIRE){
				// Play and Stats both open upgrade screen 100; More Games opens a link and ends
				// the midlet.
				if (menuListStart == 5){
					bFromPause = false;
					STATE = 100;
					setStateString(STATE);
				} else if (menuListStart == 6){
					bFromPause = false;
					STATE = 100;
					setStateString(STATE);
				}else if (menuListStart == 0){
					bFromPause = false;
					setStateString(55);
					STATE = 55;
				} else if (menuListStart == 1){
					bFromPause = false;
					STATE = 30;
					setStateString(STATE);
				} else if (menuListStart == 2){
					tempState = STATE;
					STATE = 35;
					setStateString(STATE);
				} else if (menuListStart == 3){
					pogo.openURL("http://portal.example/prodmgr2/moregames.jsp");
					pogo.notifyDestroyed();
				} else if (menuListStart == 4){
					STATE = 91;
					setStateString(STATE);
				}
			} else if (k == SOFTKEY_RIGHT){
				STATE = 91;
				setStateString(STATE);
			}
			break;
		}
		case 52:
		case 53:
		case 54: {
			// On the stats pages LEFT and RIGHT cycle 52, 53, 54 and back to 52; OK while signed
			// in refreshes the data through screen 98.
			if (frameIndex == 0) {
				if(keyCode == Canvas.LEFT){
					STATE--;
					if(STATE < 52){
						STATE = 54;
					}
					setStateString(STATE);
				} else if(keyCode == Canvas.RIGHT){
					STATE++;
					if(STATE > 54){
						STATE = 52;
					}
					setStateString(STATE);
				}
			}

			if (k == SOFTKEY_RIGHT) {
				tempState = STATE;
				STATE = 34;
				setStateString(STATE);
			} else if (k == -5 || keyCode == Canvas.FIRE) {
				if (frameIndex == 0 && signedIn == true) {
					tempState = STATE;
					STATE = 98;
					setStateString(STATE);
					Connect.connectFinished = false;
					loginNstats();
				} else if (frameIndex == 1 && signedIn == true) {
					tempState = STATE;
					STATE = 98;
					setStateString(STATE);
					Connect.connectFinished = false;
					loginNstats();
				}
			} else if (k == SOFTKEY_LEFT) {
				STATE = 50;
				setStateString(STATE);
			}
			
			if(signedIn == true){
				if(keyCode == Canvas.UP){
					if(frameIndex < 0){
						frameIndex = 0;	
					}
				} else if(keyCode == Canvas.DOWN){
					if(frameIndex > 1){
						frameIndex = 0;
					} 
				}
			}
			
			if(frameIndex == 0){
				rollLine = 0;
			} else if(frameIndex == 1){
				rollLine = 6;
			}
			break;
		}
		case 55: {			
			if (k == SOFTKEY_LEFT) {
				if(bFromPause){
					STATE = 51;
					leftKey = "OK";
					rightKey = "";
					keyCodePressed = 0;
				} else {
					STATE = 50;
					setStateString(STATE);
				}
				
				if(soundOption == 1){
					saveID(soundOptionNo,"true");
				} else
					saveID(soundOptionNo,"false");
				break;
			} else if (k == SOFTKEY_RIGHT) {
				tempState = STATE;
				STATE = 32;
				setStateString(STATE);
				break;
			} else if (k == -5 || keyCode == Canvas.FIRE) {
				if (optionIndex == 0) {
					soundOption++;
					if (soundOption > 1) {
						soundOption = 0;
					}
				} else if (optionIndex == 1) {
					if(signedIn == false){
						STATE = 3;
						setStateString(STATE);
					} else {
						// Signing out clears the stored name, password and sign-in record along
						// with the session and the typed fields.
						signedIn = false;
						saveID(SignInInfor,"");
						saveID(userNameNo,"");
						saveID(userPasswordNo,"");
						
						HTTPThread.sessionID = "";
						
						loginName = "";
						loginPassword = "";
						
						enterText1 = "";
						enterText2 = "";
						
						STATE = 55;
						setStateString(STATE);
					}
				}
				break;
			}
			// set off or on for sound and show by select it
			else if (keyCode == Canvas.UP) {
				optionIndex--;
				if (optionIndex < 0) {
					optionIndex = 1;
				}
				break;
			} else if (keyCode == Canvas.DOWN) {
				optionIndex++;
				// DOWN wraps after option.length, 1, so the items are 0 and 1.
				if (optionIndex > option.length) {
					optionIndex = 0;
				}
				break;
			} else if (keyCode == Canvas.LEFT) {
				if (optionIndex == 0){
					soundOption--;
					if (soundOption < 0) {
						soundOption = 1;
					}
				}
				break;
			} else if (keyCode == Canvas.RIGHT) {
				if (optionIndex == 0){
					soundOption++;
					if (soundOption > 1) {
						soundOption = 0;
					}
				}
				break;
			} 
			break;
		}
		case 91: {
			// Quit prompt: frameIndex 0 is YES, 1 is NO. Quitting stores whether a wild card is
			// held in record hasWildCard, which the next launch reads back.
			if(keyCode == Canvas.FIRE){
				if (frameIndex == 1) {
					STATE = 50;
					setStateString(STATE);
					break;
				}

				if (bGetWildCard) {
					saveID(hasWildCard,"1");
				} else if(!bGetWildCard){
					saveID(hasWildCard,"0");
				}
				quit = true;
				pogo.notifyDestroyed();
			} else if(keyCode == Canvas.LEFT){
				frameIndex--;
				if(frameIndex <0){
					frameIndex = 1;
				}
			} else if(keyCode == Canvas.RIGHT){
				frameIndex++;
				if(frameIndex > 1){
					frameIndex = 0;
				}
			}  else if(k == SOFTKEY_LEFT){
				STATE = 50;
				setStateString(STATE);
			} else if(k == SOFTKEY_RIGHT){
				if (bGetWildCard) {
					saveID(hasWildCard,"1");
				} else if(!bGetWildCard){
					saveID(hasWildCard,"0");
				}
				quit = true;
				pogo.notifyDestroyed();
			}
			break;
		}
		case 96:{
			if(k == SOFTKEY_LEFT){
				STATE = tempState;
				setStateString(STATE);
			}
			break;
		}
		case 97: {
			if(k == SOFTKEY_LEFT){
				STATE = tempState;
				setStateString(STATE);
			}
			break;
		}
		case 98: {
			// Cancelling kills the HTTP thread. When the wait came from the game, a jackpot spin,
			// the game goes to the final score screen without a spin; otherwise the screen in
			// tempState returns.
			if (k == SOFTKEY_LEFT){
				if(tempState == 51){
					doInit = true;
					STATE = 51;
					bGotSpinnerFromServer = false;
					releaseMenu();
					setState(STATE_GAME_WON);
					
				} else {
					setStateString(tempState);
				}

				// cancel the pending connection
				try {
					Connect.httpThread.kill();
					Connect.httpThread = null;
					main = null;
				} catch (Exception ex) {
				}
				break;
			}
			break;
		}
		case 99: {
			// Skipping the second logo: a stored user name counts as signed in and goes straight
			// into the game, otherwise the welcome screen shows; the sound setting is read here
			// too.
			if (getStore(userNameNo).equals("") == true){
				signedIn = false;
				STATE = 2;
				setStateString(STATE);
			} else {
				signedIn = true;
				STATE = 51;
				setStateString(STATE);
				gameStart();
			}
			if (getStore(soundOptionNo).equals("true"))
				soundOption = 1;
			break;
		}
		case 100: {
			// Upgrade screens: BACK returns to the game or the main menu (100) or ends the midlet
			// (101); BUY NOW opens a link and ends the midlet.
			if (k == SOFTKEY_LEFT) {
				if (bFromPause) {
					STATE = 51;
					leftKey = "OK";
					rightKey = "";
				} else {
					STATE = 50;
				}
				setStateString(STATE);
				keyCodePressed = 0;
			} else if (k == SOFTKEY_RIGHT) {
				pogo.openURL("http://portal.example/prodmgr2/linktobuy.jsp?pid=24609");
				pogo.notifyDestroyed();
			} else if (keyCode == Canvas.UP) {
				scroll = 0;
			} else if (keyCode == Canvas.DOWN) {
				scroll = 1;
			}
			break;
		}
		case 101: {
			if (k == SOFTKEY_LEFT) {
				pogo.notifyDestroyed();
			} else if (k == SOFTKEY_RIGHT) {
				pogo.openURL("http://portal.example/prodmgr2/linktobuy.jsp?pId=24609");
				pogo.notifyDestroyed();
			} else if (keyCode == Canvas.UP) {
				scroll = 0;
			} else if (keyCode == Canvas.DOWN) {
				scroll = 1;
			}
			break;
		}
		default:
			break;
		}
		repaint();
	}

	/**
	 * Called by run() once Connect.connectFinished is set; connectState is tempState, the screen
	 * that started the request, and the return value becomes STATE. A lost session clears the
	 * session id and repeats the request, staying on 98. A non-empty Connect.errorTip counts as an
	 * error and leads to screen 97 showing it.
	 */
	public byte afterConnect(byte connectState) {
		// session lost: clear it and connect again
		if (Connect.sessionError) {
			HTTPThread.sessionID = "";
			Connect.connectFinished = false;
			if (tempState == 51)
				startSpin();
			else
				loginNstats();
			return 98;
		}
		frameString[0] = Connect.errorTip;
		if ((connectState == 52) || (connectState == 53) || (connectState == 54)) {
			if (frameString[0].equals("")) {
				setStateString(connectState);
			} else {
				connectState = 97;
				setStateString(connectState);
			}

		} else if (connectState == 3) {
			if (frameString[0].equals("")) {
				connectState = 4;
				setStateString(connectState);
				saveID(userNameNo, loginName);
				saveID(userPasswordNo, loginPassword);
			} else {
				connectState = 97;
				setStateString(connectState);
			}
		} else if (connectState == 51) {
			// Spin answer: spinResponse[0] and [1] are prize texts and [2] a token count; a prize
			// is shown when [0] is set and the count is 0 or less, otherwise the count becomes
			// nJackpot. Either way the spinner shows and STATE returns to 51.
			if (frameString[0].equals("")) {
				int Datalen = Integer.parseInt(Connect.spinResponse[2]);
				if ((Connect.spinResponse[0] != null) && (!Connect.spinResponse[0].equals("")) && (Datalen <= 0)) {
					bWinPrize = true;
					prizeConfirmation = Connect.spinResponse[0];
					prizeInstructions = Connect.spinResponse[1];
				} else {
					nJackpot = Integer.parseInt(Connect.spinResponse[2]);
				}
				bGotSpinnerFromServer = true;
			} else {
				frameString[0] = "Could not connect to server. You will receive 21 jackpot tokens.";
				badJackpot = true;
				bGotSpinnerFromServer = false;

			}
			setState(STATE_JACKPOT_SPINNER);
			STATE = 51;
		} else if (connectState == 8) {

			// Account creation: success with newAccount set signs the new account in through
			// another wait on 98; Connect.connectState 160 leads to the name-taken screen 9.
			if (frameString[0].equals("")) {
				if (newAccount) {
					connectState = 98;
					Connect.connectFinished = false;
					tempState = 8;
					STATE = 98;
					setStateString(STATE);
					newAccountLogin();
				} else {
					connectState = 4;
					setStateString(connectState);
					saveID(userNameNo, loginName);
					saveID(userPasswordNo, loginPassword);
				}
			} else {
				if (Connect.connectState == 160) {
					connectState = 9;
					setStateString(connectState);
				} else {
					connectState = 97;
					setStateString(connectState);
				}
			}
		}
		return connectState;
	}

	/**
	 * Switches to the system error screen unless the request came from a jackpot spin.
	 */
	public static void sysError() {
		if (tempState != 51)
			STATE = 96;
	}

	/**
	 * Sets up screen len: its text lines in frameString, the softkey labels, the focus and its
	 * images. doInit blocks painting and keys meanwhile, rollLine is reset for every screen, and
	 * exceptions end the setup silently.
	 */
	public static void setStateString(int len) {
		doInit = true;
		try {
			rollLine = 0;
			switch (len) {
			case 2: // welcome
				frameIndex = 0;
				frameString[6] = "Welcome to Tri-Peaks!";
				frameString[0] = "Use tokens to enter";
				frameString[1] = "prize drawings on";
				frameString[2] = "Pogo.com! Sign In below. ";
				frameString[3] = "NO PURCHASE NECESSARY TO ENTER.  See pogo.com/rules for free method of entry. Void where prohibited.";
				leftKey = "PLAY DEMO";
				rightKey = "LOG IN";
				break;
			case 3: // login
				frameIndex = 0;
				enterText1 = loginName;
				enterText2 = loginPassword;
				frameString[0] = "Please login with an existing Pogo account or create a new one for free.";
				frameString[1] = "Screen Name:";
				frameString[2] = "Password:";
				frameString[3] = "[ Sign in ]";
				frameString[4] = "[ New Account ]";
				frameString[5] = "[ Help ]";
				si1 = createImage("SIGN-IN1");
				si = createImage("SIGN-IN");
				siout1 = createImage("SIGN-OUT1");
				siout = createImage("SIGN-OUT");
				ac1 = createImage("NEW-ACCOUNT1");
				ac = createImage("NEW-ACCOUNT");
				leftKey = "BACK";
				rightKey = "HELP";
				break;
			case 4: // Login
				frameIndex = 0;
				signedIn = true;
				frameString[0] = "You have successfully logged in to Pogo as";
				frameString[1] = "[ Reset Sign in ]";
				frameString[2] = "Your screen name and password will be stored for future use.";
				frameString[3] = "[ Sprint ]";
				siout1 = createImage("SIGN-OUT1");
				siout = createImage("SIGN-OUT");
				playOff = createImage("PLAYNOW");
				playOn = createImage("PLAYNOW1");

				leftKey = "BACK";
				rightKey = "HELP";
				break;
			case 5: // terms of service
				frameIndex = 0;
				leftKey = "DISAGREE";
				rightKey = "AGREE";
				frameString[0] = "Pogo Terms of Service";
				frameString[1] = "You accept the Privacy Policy and Terms of Service at terms.ea.com and privacy.ea.com.";
				break;
			// Shows the stored month, date and year, and moves the focus past fields already
			// filled.
			case 6: // signup - date of birth and gender
				frameIndex = 0;
				enterText1 = new StringBuffer().append("").append(loginMonth).toString();
				enterText2 = new StringBuffer().append("").append(loginDate).toString();
				enterText3 = new StringBuffer().append("").append(loginYear).toString();
				frameString[0] = "(1 of 3) Enter your date of birth and gender.";
				frameString[1] = "Date of birth: (mm/dd/yyyy)";
				frameString[2] = "Gender:";
				frameString[3] = "Male";
				frameString[4] = "Female";
				frameString[5] = "[ Continue ]";
				male = createImage("MALE");
				male1 = createImage("MALE1");
				female = createImage("FEMALE");
				female1 = createImage("FEMALE1");
				if (loginMonth != -1) {
					frameIndex = 1;
					rollLine = 0;
				}
				if (loginDate != -1) {
					frameIndex = 2;
					rollLine = 0;
				}
				if (loginYear != -1) {
					frameIndex = 3;
					rollLine = 1;
				}
				if ((arrowLeft == null) || (arrowRight == null)) {
					arrowLeft = createImage("leftA");
					arrowRight = createImage("rightA");
				}
				leftKey = "BACK";
				rightKey = "NEXT";
				break;
			case 7: // signup - email
				scrollCount = 0;
				emailX1 = 0;
				emailX2 = 0;
				frameIndex = 0;
				enterText1 = loginEmail1;
				enterText2 = loginEmail2;
				frameString[0] = "(2 of 3) Enter you email address.";
				frameString[1] = "Email:";
				frameString[2] = "Privacy Policy:";
				frameString[3] = "http://privacy.ea.com";
				frameString[4] = "Contact Preferences";
				frameString[5] = "Contact me about EA products, news and events.";
				frameString[6] = "[ Continue ]";
				leftKey = "BACK";
				rightKey = "NEXT";
				break;
			case 8: // signup - screen name and password
				frameIndex = 0;
				enterText1 = loginName;
				enterText2 = loginPassword;
				frameString[0] = "(3 of 3) Create a Screen Name and Password.";
				frameString[1] = "Screen Name:";
				frameString[2] = "Password:";
				frameString[3] = "[ Continue ]";
				leftKey = "BACK";
				rightKey = "NEXT";
				break;
			case 9: // Signup - name taken
				frameIndex = 0;
				frameString[0] = "Your Screen Name is already taken.";
				frameString[1] = "Please choose from the list below or go back and enter a new one.";
				if (arrowRight == null) {
					arrowRight = createImage("rightA");
				}
				leftKey = "BACK";
				rightKey = "";
				break;
			case 10: // login - welcome
				frameIndex = 0;
				enterText1 = loginName;
				enterText2 = loginPassword;
				frameString[0] = "You may login using an existing account or create a new one for free.";
				frameString[1] = "[ Sign in ]";
				frameString[2] = "[ New Account ]";
				frameString[3] = "[ Help ]";
				leftKey = "BACK";
				rightKey = "HELP";
				break;
			case 11: // terms
				frameIndex = 0;
				leftKey = "DISAGREE";
				rightKey = "AGREE";
				break;
			case 12: // mobile number
				frameIndex = 0;
				enterText1 = mobileNo;
				frameString[0] = "(1 of 2) Enter your ten digit mobile number.";
				frameString[1] = "[ Continue ]";
				leftKey = "BACK";
				rightKey = "NEXT";
				break;
			case 13: // screen name and password
				frameIndex = 0;
				frameString[0] = "(2 of 2) Create a Screen Name and Password.";
				frameString[1] = "Screen Name:";
				frameString[2] = "Password:";
				frameString[3] = "[ Continue ]";
				leftKey = "BACK";
				rightKey = "NEXT";
				break;
			case 14: // Signup - name taken
				frameIndex = 0;
				frameString[0] = "Your Screen Name is already taken.";
				frameString[1] = "Please choose from the list below or go back and enter a new one.";
				if (arrowRight == null) {
					arrowRight = createImage("rightA");
				}
				leftKey = "BACK";
				rightKey = "OK";
				break;
			case 30: // help
				gp = createImage("GAME-PLAY");
				op = createImage("OPTIONS");
				st = createImage("STATS");
				si = createImage("SIGN-IN");
				siout1 = createImage("SIGN-OUT1");
				siout = createImage("SIGN-OUT");
				ab = createImage("ABOUT");
				lg = createImage("LEGAL");
				lg1 = createImage("LEGAL1");
				gp1 = createImage("GAME-PLAY1");
				op1 = createImage("OPTIONS1");
				st1 = createImage("STATS1");
				si1 = createImage("SIGN-IN1");
				ab1 = createImage("ABOUT1");
				leftKey = "BACK";
				rightKey = "";
				break;
			case 31: // game help
				frameIndex = 0;
				frameString[0] = "GAME PLAY HELP\\The object of Tri-Peaks is to clear all the cards on the playing field. You may remove cards that are one number higher or lower than the top card of the discard pile. Cards can be any suit.\\\\As you remove face-up cards from the playing field, other cards become immediately available for play. In this way, you can string together card streaks of ten, twelve, fifteen cards, or more!\\\\With each win, our hero, Tex Carter, gets a little farther across the screen. Along the way he finds bonus tokens, wild cards, and other strange treasures. When he opens the final treasure chest, you get a Jackpot Spin*.\\\\The Demo will end when you successfully play 10 cards.\\\\*You only get a Jackpot Spin if you are signed in.\\\\Game Controls\\LEFT or 4: move selection left\\RIGHT or 6: move selection right\\OK or 5: play current card\\DOWN or 8: draw a card\\RIGHT SOFT KEY: open the in-game menu\\1: undo\\3: play a wild card";

				textString = frameText.breakString(frameString[0]);
				scrollBarY = 0;
				scrollY = 0;
				leftKey = "BACK";
				rightKey = "";
				break;
			case 32: // options
				frameIndex = 1;
				scrollBarY = 0;
				scrollY = 0;
				frameString[0] = "OPTIONS HELP\\ SOUND - Toggle the sound on and off.\\ SIGN IN - Press OK to go to the Sign in screen. ";
				textString = frameText.breakString(frameString[0]);
				leftKey = "BACK";
				rightKey = "";
				break;
			case 33:
				frameIndex = 3; // sign in
				scrollBarY = 0;
				scrollY = 0;
				frameString[0] = "SIGN IN HELP\\ You may use an existing Pogo account to sign in. If you don't have a Pogo account you may create a new one for free.\\Screen names must be between 4 and 16 alpha-numeric characters and start with a letter.  Passwords must be between 4 and 10 characters and can contain letters, numbers, and symbols.\\You only need to sign in once. The game remembers your screen name and password, and automatically signs you in when needed. ";
				textString = frameText.breakString(frameString[0]);
				leftKey = "BACK";
				rightKey = "";
				break;
			case 34:
				scrollBarY = 0;
				scrollY = 0;
				frameIndex = 2;// stats
				frameString[0] = "STATS HELP\\Press left/4 and right/6 to cycle through the different screens. \\\\Daily and Weekly High Scores remain disabled until you sign in. You can sign in or create a new Pogo account from the Options menu.\\\\After you sign in, the UPDATE button appears. Press OK to update the high scores and upload any tokens you have stored on the phone.";
				textString = frameText.breakString(frameString[0]);
				leftKey = "BACK";
				rightKey = "";
				break;
			case 35: // about
				frameIndex = 5;
				frameString[0] = "Tri-Peaks";
				frameString[1] = "Developed by Northwind Studio";
				frameString[2] = "for Electronic Arts.";
				frameString[3] = "(c) 2006 Electronic Arts Inc.";
				frameString[4] = "All Rights Reserved.";
				frameString[5] = "Support:";
				frameString[6] = "http://help.pogo.com";
				frameString[7] = new StringBuffer().append("Version: ")
					.append(pogo.getAppProperty("MIDlet-Version"))
					.toString();
				frameString[8] = new StringBuffer().append("Game code: ")
					.append(pogo.getAppProperty("Game-Code"))
					.toString();
				// The about-screen images p1 to p9 and e1 to e4 are loaded only when missing.
				if (p[1] == null) {
					for (int i = 1; i < 10; i++)
						p[i] = createImage(new StringBuffer().append("p")
							.append(i)
							.toString());
					for (int i = 1; i <= 4; i++)
						GMain.e[i] = createImage(new StringBuffer().append("e")
							.append(i)
							.toString());
				}
				leftKey = "BACK";
				rightKey = "";
				break;
			case 36:
				frameIndex = 4;// legal
				frameString[0] = "LEGAL HELP\\ Your game awards tokens. Tokens are awarded at the same rate as tokens on Pogo's free website at www.pogo.com. Login to \\Pogo and apply tokens to your account, upload your stats, and get high scores. Wireless carrier fees and usage allowance may apply. Tokens have no monetary value. Exchange tokens for entries into Pogo's sweepstakes drawings at pogo.com. No Purchase Necessary to Win. Sweepstakes rules apply. See pogo.com/rules for details. ";

				textString = frameText.breakString(frameString[0]);
				scrollBarY = 0;
				scrollY = 0;
				leftKey = "BACK";
				rightKey = "";
				break;
			case 50: // Main menu
				if (menuTitle == null) {
					try {
						menuTitle = createImage("bg");
						menuCircle = createImage("menuCircle");
						if (arrowUp == null)
							arrowUp = createImage("upA");
						if (arrowDown == null)
							arrowDown = createImage("downA");
						if (arrowUp1 == null)
							arrowUp1 = createImage("upA1");
						if (arrowDown1 == null)
							arrowDown1 = createImage("downA1");
						playOff = createImage("PLAYNOW");
						statOff = createImage("STATS");
						optionOff = createImage("OPTIONS");
						helpOff = createImage("HELP");
						aboutOff = createImage("ABOUT");
						moreOff = createImage("MOREGAMES");
						exitOff = createImage("EXIT");
						playOn = createImage("PLAYNOW1");
						statOn = createImage("STATS1");
						optionOn = createImage("OPTIONS1");
						helpOn = createImage("HELP1");
						aboutOn = createImage("ABOUT1");
						moreOn = createImage("MOREGAMES1");
						exitOn = createImage("EXIT1");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				frameIndex = 0;
				messageX = WIDTH;
				frameString[0] = getStore(messageNo);
				leftKey = "OK";
				rightKey = "EXIT";
				break;
			case 52: // stats - 1st
				frameIndex = 0;
				frameString[0] = "My Stats";
				frameString[1] = new StringBuffer().append("Peaks Cleared: ")
					.append(getStore(totlePeaksClearedNo))
					.toString();
				frameString[2] = new StringBuffer().append("Longest Streaks: ")
					.append(getStore(longestStreaksNo))
					.toString();
				frameString[3] = new StringBuffer().append("Game Won: ")
					.append(getStore(gameWonNo))
					.toString();
				frameString[4] = new StringBuffer().append("Tokens on Phone: ")
					.append(getIntStore(tokenInPhoneNo))
					.toString();
				frameString[5] = new StringBuffer().append("Tokens in Account: ")
					.append(getStore(tokenInAccountNo))
					.toString();
				ud = createImage("UPDATE");
				ud1 = createImage("UPDATE1");
				arrowLeft = createImage("leftA");
				arrowRight = createImage("rightA");
				leftKey = "MENU";
				rightKey = "HELP";
				break;
			case 53: // highscore - 2nd
				frameIndex = 0;
				// Names come from records dailyHighScoreNameNo0 + i (4 to 7), scores from
				// dailyHighScoreNo0 + i (8 to 11).
				for (int i = 0; i < recordShowLength; i++) {
					recordShow[i * 2] = getStore((byte) (dailyHighScoreNameNo0 + i));
					recordShow[i * 2 + 1] = getStore((byte) (dailyHighScoreNo0 + i));
				}
				if (!signedIn) {
					frameString[0] = "Daily High Scores";
					frameString[1] = "You must sign in to use this feature.";
					leftKey = "MENU";
					rightKey = "HELP";
				} else {
					frameString[0] = "Daily High Scores";
					frameString[1] = "As of ";
					leftKey = "MENU";
					rightKey = "HELP";
				}
				arrowLeft = createImage("leftA");
				arrowRight = createImage("rightA");
				break;
			case 54: // highscore - 3rd
				frameIndex = 0;
				// Names come from records 12 to 15, scores from records 16 to 19.
				for (int i = 0; i < recordShowLength; i++) {
					recordShow[i * 2] = getStore((byte) (weeklyHighScoreNameNo0 + i));
					recordShow[i * 2 + 1] = getStore((byte) (weeklyHighScoreNo0 + i));
				}
				if (!signedIn) {
					frameString[0] = "Weekly High Scores";
					frameString[1] = "You must sign in to use this feature.";
					leftKey = "MENU";
					rightKey = "HELP";
				} else {
					frameString[0] = "Weekly High Scores";
					frameString[1] = "As of ";
					leftKey = "MENU";
					rightKey = "HELP";
				}
				arrowLeft = createImage("leftA");
				arrowRight = createImage("rightA");
				break;
			case 55:// options
				frameIndex = 0;
				sd1 = createImage("SOUND1");
				sd = createImage("SOUND");
				si1 = createImage("SIGN-IN1");
				si = createImage("SIGN-IN");
				siout1 = createImage("SIGN-OUT1");
				siout = createImage("SIGN-OUT");
				arrowLeft = createImage("leftA");
				arrowRight = createImage("rightA");
				on = createImage("ON");
				on1 = createImage("ON1");
				off = createImage("OFF");
				off1 = createImage("OFF1");
				frameString[9] = "Option Menu";
				leftKey = "BACK";
				rightKey = "HELP";
				optionIndex = 0;
				break;
			case 91:// Are you sure you want to Quit?
				frameIndex = 0;
				frameString[0] = "Are you sure";
				frameString[1] = "you want to quit?";
				if ((arrowLeft == null)) {
					arrowLeft = createImage("leftA");
					arrowRight = createImage("rightA");
				}
				leftKey = "BACK";
				rightKey = "EXIT";
				break;
			case 96: // system error
				frameString[0] = "Sorry, system error, try it later.";
				leftKey = "BACK";
				rightKey = "";
				break;
			case 97: // connect error
				leftKey = "BACK";
				rightKey = "";
				break;
			case 98: // Connecting...
				frameIndex = 0;
				leftKey = "";
				rightKey = "CANCEL";
				break;
			case 100: // Upgrade - Demo
				frameIndex = 0;
				frameString[6] = "This feature is only available in the full version.";
				frameString[0] = "Press buy to purchase the full version";
				leftKey = "BACK";
				rightKey = "BUY NOW";
				break;
			case 101: // Upgrade - Ending Demo
				frameIndex = 0;
				frameString[6] = "The Demo has ended.";
				frameString[0] = "Press buy to purchase the full version";
				leftKey = "EXIT";
				rightKey = "BUY NOW";
				break;
			}
		} catch (Exception Excep) {
		}
		doInit = false;
	}
	  /**
	   * The main loop. Each tick it sleeps, runs the per-screen work for STATE and repaints. Most
	   * screens only animate blinks, arrows and scrolls here; STATE 51 runs a game tick (pending
	   * input first, then gameLogic), 98 polls the connection, and 0 and 99 time the logos.
	   */
	  public void run() {
		    int count=0;
		    while (!quit) {
		  try {
			    // One tick is LOOP_INTERVAL ms (50 by default). Every counter below counts ticks.
			    // An exception ends only its own tick.
			    Thread.sleep(LOOP_INTERVAL);
			    switch (STATE)
			    {
			    	case 0:
			    	{
			    		// The held wild card flag is restored from its record while the first logo
			    		// shows.
			    		String h = getStore(hasWildCard);
						if (h.equals("0"))
							bGetWildCard = false;
						 else if (h.equals("1"))
							 bGetWildCard = true;
			    		if(logoChange>0){
				    		logoChange--;
				    	}
				    	// After 41 ticks the first logo gives way to the second.
				    	if(logoCount>40){
				    		logoChange = 10;
				    		logoCount = 0;
				    		STATE = 99;
				    	}else{
				    		logoCount++;
				    	}
				    	break;
			    	}
			    	case 2:
			    	case 34:
			    	case 31:
			    	case 33:
			    	case 36:
			    	case 100:
			    	case 101:
			    		runScrollBar();
		    			repaint();
		    			serviceRepaints();
		    			break;
			    	case 3:
			    		if(genderFlash){
			    			genderFlash = false;
			    		}else{
			    			genderFlash = true;
			    		}
			    		// An entered password is masked once passwordCount passes 10;
			    		// commandAction shows it again after each edit.
			    		if(passwordCount>10&&!enterText2.equals("< press OK >")){
			    			showPassword = false;
			    		}else{
			    			passwordCount++;
			    		}
			    		break;
			    	case 6:
			    		genderFlash = !genderFlash;
			    		break;
			    	case 7:
			    		if(genderFlash){
			    			genderFlash = false;
			    		}else{
			    			genderFlash = true;
			    		}
			    		// Email parts wider than 63 px scroll: scrollCount waits 50 ticks, then
			    		// each part moves 1 px per tick until past its end, and when both have,
			    		// everything restarts.
			    		if(font.stringWidth(enterText1)>63){
				    		if(scrollCount < 50 && emailX1 == 0 && emailX2 == 0){
				    			scrollCount++;
				    		}else if(emailX1>font.stringWidth(enterText1)){
				    			wait1 = true;
				    		}else{
				    			emailX1++;
				    		}
				    	}
						if(font.stringWidth(enterText2)>63){
				    		if(scrollCount < 50){
				    			scrollCount++;
				    		}else if(emailX2>font.stringWidth(enterText2)){
				    			wait2 = true;
				    		}else{
				    			emailX2++;
				    		}
				    	}
			    		if(wait1&&wait2){
			    			scrollCount = 0;
			    			emailX1 = 0;
			    			emailX2 = 0;
			    			wait1 = false;
			    			wait2 = false;
			    		}
			    		break;
			    	case 8:
			    		if(genderFlash){
			    			genderFlash = false;
			    		}else{
			    			genderFlash = true;
			    		}
			    		if(passwordCount>10&&!enterText2.equals("< press OK >")){
			    			showPassword = false;
			    		}else{
			    			passwordCount++;
			    		}
			    		break;
			    	case 35:
			    		helpIndex++;
			    		// nowFrame advances every second tick; at 81 ticks the animation stops.
			    		nowFrame = helpIndex / 2 + 1;
			    		if (helpIndex == 81)
						{
							helpIndex = 81;
							canPaintHelp = false;
						}
						repaint();
			    		break; 
			    	case 50:
			    	case 91:
			    		// leftBT and rightBT make the arrows bob by one pixel each tick.
			    		if(leftBT == 0){
								leftBT = -1;
						}else if (leftBT == -1){
			    			leftBT = 0;
			    		}
			    		if(rightBT == 0){
				    		rightBT = 1;
				    	}else if(rightBT == 1){
				    		rightBT = 0;
				    	}
			    		try{
					    	// A menu slide eases toward 0 by 3 px every third tick: -7, -4, -1,
					    	// then 2 stops it at 0.
					    	if(menuScrollUp){
					    		if(menuListScrollCount>1){
					    			if(menuListScroll >= 0){
					    				menuScrollUp = false;
					    				menuListScroll = 0;
					    			}else{
					    				menuListScroll += 3;
					    			}
					    			menuListScrollCount = 0;
					    		}else{
					    			menuListScrollCount++;
					    		}
					    	}
					    	if(menuScrollDown){
					    		if(menuListScrollCount>1){
					    			if(menuListScroll <= 0){
					    				menuScrollDown = false;
					    				menuListScroll = 0;
					    			}else{
					    				menuListScroll -= 3;
					    			}
					    			menuListScrollCount = 0;
					    		}else{
					    			menuListScrollCount++;
					    		}
					    	}
					    	
					    	if(messageX < -stringWidth(this.frameString[0])){
				    			messageX = WIDTH; 
				    		}else{
				    			messageX--;
				    		}
			    		}catch(Exception e){
			    			pInfo("Menu Exception:");
			    		}
			    		break;
			    	case 51:
			    		try{
				    		if (inputPressed != INPUT_NONE || inputReleased != INPUT_NONE)
							{
								gameInput();
								inputPressed = INPUT_NONE;
								inputReleased = INPUT_NONE;
			
							}			
							gameLogic();
							
							if (repaint)
								repaint();
			    		}catch(Exception e){
			    			e.printStackTrace();
			    		}
			    		break;
			    	case 52:
		    		case 53:
		    		case 54:
				    	if(leftBT == 0){
								leftBT = -1;
						}else if (leftBT == -1){
			    			leftBT = 0;
			    		}
			    		if(rightBT == 0){
				    		rightBT = 1;
				    		break;
				    	}else if(rightBT == 1){
				    		rightBT = 0;
				    	}
				    	break;
			    	case 55:
			    		if(leftBT == 0){
						leftBT = -1;
						}else if (leftBT == -1){
			    			leftBT = 0;
			    		}
			    		if(rightBT == 0){
				    		rightBT = 1;
				    		break;
				    	}else if(rightBT == 1){
				    		rightBT = 0;
				    	}
				    	break;
			    	case 96: 
			    		GMain.setStateString(STATE);
			    		break;
			    	case 98:
			    		// Connect.connectRun is called each tick until connectFinished is set;
			    		// afterConnect then picks the next screen.
			    		if(Connect.connectFinished){
							STATE = afterConnect(tempState); 
			    		}else{
							Connect.connectRun();
			    		}
			    		break;	
			    	case 99:
			    		if(logoChange>0){
				    		logoChange--;
				    	}
				    	if(logoCount>40){
				    		// Same routing as a key press on the second logo.
				    		if(getStore(userNameNo).equals("")){
				    			signedIn = false;
				    			STATE = 2; 
				    			GMain.setStateString(STATE);
				    		}else{
				    			signedIn = true;
				    			STATE = 51; 
				    			GMain.setStateString(STATE);
				    			gameStart();
				    		}
				    		if (getStore(soundOptionNo).equals("true"))
				    			soundOption = 1;
				    	}else{
				    		logoCount++;
				    	}
			    		break;
			    	default:
			    		break;
			    } 
			    repaint();
			    this.serviceRepaints();
		  } catch (Exception e) {
		  }
		    }
	  }

	  /**
	   * Loads "/" + file + ".png". On failure the static image keeps its previous value, so the
	   * image loaded last is returned, or null if none was.
	   */
	  public static Image createImage(String file)
	{
		try
		{
			image = Image.createImage("/" + file + ".png");
		}
		catch (Exception e)
		{
		}
		return image;
	}
	  
	  /**
	   * Width of st in the current font; null counts as 0.
	   */
	  public static int stringWidth(String st)
		{
			int width = 0;
			try
			{
				if (st == null)
					return width = 0;
				width = font.stringWidth(st);
			}
			catch (Exception e)
			{
			}
			return width;
	}
	/**
	 * Handles OK from the TextBox opened by keyPressed, storing the text by screen and focus, then
	 * always returns the display to the canvas. Non-empty names and passwords move the focus on;
	 * month and date are capped at 12 and 31 and move the focus to the next field.
	 */
	public void commandAction(Command c,Displayable d) {
		if(c == OK&&(STATE == 3||STATE == 10)&&frameIndex == 0){
			enterText1 = tb.getString();
			loginName = enterText1;
			if(enterText1 == ""){
				enterText1 = "";
				loginName = "";
			}
			if(loginName.equals("")||loginName.equals("< press OK >"))
			{}
			else
				frameIndex = 1;
			
		}else if(c == OK&&(STATE == 3||STATE == 10)&&frameIndex==1){
			showPassword = true;
			passwordCount = 0;
			enterText2 = tb.getString();
			loginPassword = enterText2;
			if(enterText2 == ""){
				enterText2 = "";
				loginPassword = "";
			}
			if(loginPassword.equals("")||loginPassword.equals("< press OK >"))
			{}
			else
			{
				frameIndex = 2;
			}
		}else if(c==OK&&STATE == 6&&frameIndex == 0){
			enterText1 = tb.getString();
			try{
				loginMonth = Byte.parseByte(enterText1);
				if(loginMonth>12){
					loginMonth = 12;
				}
				if(loginMonth!=-1){
					frameIndex = 1;
					rollLine = 0;
				}
			}catch(Exception e){}
		}else if(c==OK&&STATE == 6&&frameIndex == 1){
			enterText2 = tb.getString();
			try{
				loginDate = Byte.parseByte(enterText2);
				if(loginDate>31){
					loginDate = 31;
				}
				if(loginDate!=-1){
					frameIndex = 2;
					rollLine = 0;
				}
			}catch(Exception e){}
		}else if(c==OK&&STATE == 6&&frameIndex == 2){
			enterText3 = tb.getString();
			try{
				loginYear = Short.parseShort(enterText3);
				if(loginYear!=-1){
					frameIndex = 3;
					rollLine = 1;
				}
			}catch(Exception e){}
		}else if(c==OK&&STATE == 7&&frameIndex == 0){
			enterText1 = tb.getString();
			if(!enterText1.equals("")){
				rollLine = 0;
				frameIndex = 1;
			}
			emailX1 = 0;
			emailX2 = 0;
			wait1 = false;
			wait2 = false;
		}else if(c==OK&&STATE == 7&&frameIndex == 1){
			enterText2 = tb.getString();
			if(!enterText2.equals("")){
				rollLine = 0;
				frameIndex = 2;
			}
			emailX1 = 0;
			emailX2 = 0;
			wait1 = false;
			wait2 = false;
		}
		else if(c==OK&&(STATE == 8||STATE == 13)&&frameIndex == 0){
			enterText1 = tb.getString();
			loginName = enterText1;
			if(enterText1 == ""){
				enterText1 = "< press OK >";
			}
			if(loginName.equals("")||loginName.equals("< press OK >"))
			{}
			else
				frameIndex = 1;
			
		}
		else if(c == OK&&(STATE == 8||STATE == 13)&&frameIndex==1){
			showPassword = true;
			passwordCount = 0;
			enterText2 = tb.getString();
			loginPassword = enterText2;
			if(enterText2 == ""){
				enterText2 = "< press OK >";
			}
			if(loginPassword.equals("")||loginPassword.equals("< press OK >"))
			{}
			else
				frameIndex = 1;
		}else if(c==OK&&STATE == 12){
			enterText1 = tb.getString();
		}
		Display.getDisplay(pogo).setCurrent(this);
	}
	  
	/**
	 * Writes value into an existing record of store "rs"; the store is not created here, so
	 * initRecord must have run. A null value, a missing record or any store error writes nothing.
	 */
	public static void saveID(byte i, String value)
	{
		try
		{ 
			if (value != null)
			{
				RecordStore rs = RecordStore.openRecordStore("rs", false);
				rs.setRecord(i, value.getBytes(), 0, value.getBytes().length);
				rs.closeRecordStore();
			}
		}
		catch (Exception e)
		{
		}
	}
	  // Encodes the string's bytes as a hex string
	  private static String nm(String str) {

			// Two lowercase hex digits per byte, padded with 0: a byte 10 becomes "0a", and "A"
			// becomes "41".
			byte[] bs = str.getBytes();
			StringBuffer sb = new StringBuffer(bs.length * 2);
			for (int i = 0; i < bs.length; i++) {
				int v = bs[i] & 0xFF;
				if (v < 16)
					sb.append('0');
				sb.append(Integer.toHexString(v));
			}
			return sb.toString();
		}

		// Decodes a hex string back into a string
		public static String zn(String hexString) {
			// Reads two hex digits per byte, so "4142" becomes "AB"; a trailing odd character is
			// ignored.
			byte[] bytes = new byte[hexString.length() / 2];

			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(hexString.substring(i * 2,
						i * 2 + 2), 16);
			}
			return new String(bytes);
		}

		/**
		 * Creates store "rs" on first run: adds records so ids 1 to lastIdNo (37) exist, sets ids
		 * 20 to 36 to "0", the four daily and weekly names to "null" and scores to "0", the update
		 * time to "null" and the main-menu message to its default. A store that already has
		 * records is left unchanged.
		 */
		private void initRecord()
	  	{ 
	  		try
	  		{  
	  			RecordStore rs = RecordStore.openRecordStore("rs", true);
	  			if (rs.getNumRecords() == 0)
	  			{
	  				for(int i = 0;i< lastIdNo;i++)
	  				{
	  					// saveID's close shuts the store for every opener in MicroEmulator, so it
	  					// is opened again before each record is added.
	  					rs = RecordStore.openRecordStore("rs", true);
	  					if(i>weeklyHighScoreNo3)
	  					{
	  						rs.addRecord(null,0,0);
	  						saveID((byte)i,"0");
	  					}
	  					else
	  						rs.addRecord(null,0,0);
	  				}
	  				for(int i = 0;i<recordShowLength;i++){
	  					saveID((byte)(dailyHighScoreNameNo0+i),"null");
	  					saveID((byte)(dailyHighScoreNo0+i),"0");
	  					saveID((byte)(weeklyHighScoreNameNo0+i),"null");
	  					saveID((byte)(weeklyHighScoreNo0+i),"0");
	  				}
	  				saveID(statUpdateTimeNo,"null");
	  				saveID(messageNo,"Visit Pogo.com for more games and ways to win prizes!");
	  			}
	  			rs.closeRecordStore();
	  		}
	  		catch (Exception e)
	  		{
	  		}
	  	}
	  
	  /**
	   * Reads a record as an int, 0 when it is empty or not a number.
	   */
	  public static int getScore(byte num)
	  {
		  int temp = 0;
		  try{
			  if(getStore(num)!=null&&!getStore(num).equals("")){
				  temp = Integer.parseInt(getStore(num));
			  }else{
				  temp = 0;
			  }
		  }catch(Exception e){
			  
		  }
		  return temp;
	  }
	 
	 /**
	  * Reads a record as an int; an empty record fails to parse and yields 0.
	  */
	 public static int getIntStore(byte num)
	  {
		  int temp = 0;
		  try{
			  if(getStore(num)==null){
				  temp = 0;
			  }else{
				  temp = Integer.parseInt(getStore(num));
			  }
		  }catch(Exception e){
			  
		  }
		  return temp;
	  }
	 
	/**
	 * Reads a record as a string, "" when the store or record is missing or empty.
	 */
	public static String getStore(byte recordID)
	{
		String temp = "";
		try
		{
			RecordStore rs = RecordStore.openRecordStore("rs", false);
			if (rs.getRecord(recordID) != null)
			{
				temp = new String(rs.getRecord(recordID));
			}
			rs.closeRecordStore();
		}
		catch (Exception e)
		{
		}
		return temp;
	}
	/**
	 * Drops the menu and login resources before entering the game; init() must run before the
	 * menus are used again, since frameText and OK become null.
	 */
	public void releaseMenu(){
		loginName = null;
	    loginPassword = null;
	    loginEmail = null;
	    loginEmail1 = null;
	    loginEmail2 = null;
	    enterText1 = null;
	    enterText2 = null;
	    enterText3 = null;
	    leftKey = null;
	    rightKey = null;
	    tb = null;
	    recordShow = null;
	    menuTitle = null;
	    menuCircle = null;
	    for(int i = 0;i<menuList.length;i++){
	    	menuList[i] = null;
	    }
	    frameText = null;
	    OK = null;
	    System.gc();
	}
	  /**
	   * Resets the login fields to empty and the date fields to -1, creates the text drawers, the
	   * OK command and the stats and image arrays, and loads the about-screen images. Called at
	   * start, after quitting a game and before menu screens opened from the pause menu.
	   */
	  public static void init()
	  {
		  loginMonth = -1; 
		  loginDate = -1;
		  loginYear = -1;
		  loginName = "";
		  loginPassword = "";
		  loginEmail = "";
		  loginEmail1 = "";
		  loginEmail2 = "";
		  leftKey = "";
		  rightKey = "";
		  enterText1 = "";
		  enterText2 = "";
		  enterText3 = "";
		  recordShow = new String[10];
		  menuList = new Image[10];
		  frameText = new TextEdit(true);
		  keyText = new TextEdit(false);
		  OK = new Command("OK",Command.OK,2);

			e = new Image[5];
			p = new Image[10];
			main = Connect.getInstance();
			if (p[1] == null)
			{
				for (int i = 1; i < 10; i++)
					p[i] = GMain.createImage("p" + i);
				for (int i = 1; i <= 4; i++)
					e[i] = GMain.createImage("e" + i);
			} 
	  }
	/**
	 * Sets the screen size, creates the record store, sets up the menu data and loads the logos,
	 * starts the run() thread, then loads the main-menu images while the first logo, which needs
	 * none of them, is showing. Any exception is ignored, and full-screen mode is set last.
	 */
	public GMain(Pogo pogo)
	{	
		try
		{
			this.pogo = pogo;
			 
			WIDTH = 176;
			HEIGHT = 210;
			this.initRecord();				
			init();
			logo = GMain.createImage("logo");
			tri = GMain.createImage("tr");
			be = GMain.createImage("be");
    		kbg = GMain.createImage("kbg");
			logoY = (HEIGHT - logo.getHeight()) / 2;
			scrollHeight = HEIGHT - fontSize - 28;
			new Thread(this).start();
			menuTitle = GMain.createImage("bg");
			menuCircle = GMain.createImage("menuCircle");
			if(arrowUp == null)
				arrowUp = GMain.createImage("upA");
			if(arrowDown == null)
				arrowDown = GMain.createImage("downA");
			if(arrowUp1 == null)
				arrowUp1 = GMain.createImage("upA1");
			if(arrowDown1 == null)
				arrowDown1 = GMain.createImage("downA1");
			playOff = GMain.createImage("PLAYNOW");
			statOff = GMain.createImage("STATS");
			optionOff = GMain.createImage("OPTIONS");
			helpOff = GMain.createImage("HELP");
			aboutOff = GMain.createImage("ABOUT");
			moreOff = GMain.createImage("MOREGAMES");
			exitOff = GMain.createImage("EXIT");
			playOn = GMain.createImage("PLAYNOW1");
			statOn = GMain.createImage("STATS1");
			optionOn = GMain.createImage("OPTIONS1");
			helpOn = GMain.createImage("HELP1");
			aboutOn = GMain.createImage("ABOUT1");
			moreOn = GMain.createImage("MOREGAMES1");
			exitOn = GMain.createImage("EXIT1");
		}
		catch (Exception e)
		{}
		setFullScreenMode(true);   
	}
	
	/**
	 * Signs in only when there is no session or no stored name, using the stored name and password
	 * unless the request came from the sign-in screen (tempState 3); then requests the balance
	 * upload, the stats upload, both top lists and the message.
	 */
	private void loginNstats(){
		newAccount = false;
		if(main == null){
			main = Connect.getInstance();
		}
		if(HTTPThread.sessionID.equals("")||getStore(userNameNo).equals("")){
			if(tempState!=3){
				loginName = getStore(userNameNo);
				loginPassword = getStore(userPasswordNo);
				
			}
			login(loginName,loginPassword);
		}
		adjustBalance();
		updateStats();
		getTopN(1);
		getTopN(2);
		getMessage();
	}
	/**
	 * The jackpot version: signs in the same way, then requests balance, spin, stats, rating
	 * stats, both top lists and the message.
	 */
	public static void spinN(){
		if(HTTPThread.sessionID.equals("")||getStore(userNameNo).equals("")){
			if(main == null){
				main = Connect.getInstance();
			}
			if(!HTTPThread.sessionID.equals("")&&getStore(userNameNo).equals("")){
			}
			if(tempState!=3){
				loginName = getStore(userNameNo);
				loginPassword = getStore(userPasswordNo);
				login(loginName,loginPassword);
			}
		}
		adjustBalance();
		spin();
		updateStats();
		
		updatePlayerRatingStats();
		getTopN(1);
		getTopN(2);
		getMessage(); 
	}
	
	/**
	 * Starts a jackpot spin from the game: tempState 51 tells afterConnect to expect a spin
	 * answer, and STATE 98 shows the connecting screen while Connect works.
	 */
	public static void startSpin(){
		newAccount = false;
		Connect.connectFinished = false;
		tempState = 51;
		isPausing = true;
		STATE = 98;
		GMain.setStateString(STATE);
		spinN();
	}
	
	/**
	 * Starts a connection and sends the sign-in for the given name and password.
	 */
	private static void login(String enterName,String enterPassword){
		if(main == null){
			main = Connect.getInstance();
		}
		main.startConnection();
		main.login(enterName, enterPassword);
	}
	/**
	 * Signs in a freshly created account and uploads the balance; newAccount is set after the
	 * login call.
	 */
	public static void newAccountLogin(){
		login(loginName,loginPassword);
		newAccount = true;
		adjustBalance();
	}
	/**
	 * Passes the sign-up data to Connect; keyPressed calls it with the month, date, year and
	 * contact choice in the week, safetyQuestionNo, age and safetyAnswer positions.
	 */
	private void addAccount(String name,String password,byte gender,String email,byte week, byte safetyQuestionNo, short age, byte safetyAnswer)
	{
		newAccount = true;
		if(main == null){
			main = Connect.getInstance();
		}
		main.startConnection();
		main.createAccount(name,password,gender,email,week,safetyQuestionNo,age,safetyAnswer); 				
	}
	private static void getMessage(){
		main.getMessage();
	}
	private static void getTopN(int n){
		main.getTopN((byte)n);
	}
	/**
	 * Sends the tokens stored on the phone with updateNum and the hour and minute fields.
	 */
	private static void updateStats(){
		scores = getIntStore(tokenInPhoneNo);
		main.updateStats(updateNum,scores,StatAchieivedHour,StatAchievedMin);
	}
	private static void spin(){
		main.spin();
	}
	/**
	 * Uploads the phone's token total; a new connection is started only when a session exists.
	 */
	private static void adjustBalance(){
		if(!HTTPThread.sessionID.equals("")){
			main.startConnection();
		}
		scores = getIntStore(tokenInPhoneNo);
		main.adjustBalance(scores);
	}
	/**
	 * Sends ratingNum and the jackpot record plus one.
	 */
	private static void updatePlayerRatingStats(){
		main.updatePlayerRatingStats(ratingNum,(getScore(jackpotNo)+1));
	}

	/**
	 * Draws the up and down arrows, bright while scrolling that way, and the bar; the bar height
	 * is capped at the track height scrollHeight and kept, with the text height, for runScrollBar.
	 */
	private void scrollBar(Graphics g,int scrollBarH,int realH) {
		if(scrollBarH>scrollHeight)
			scrollBarH=scrollHeight;
		scrollBarHeight= scrollBarH;
		scrollStringHeight=realH;
		g.setClip(0,0, WIDTH, HEIGHT );
		
		if(scroll==0 ){//up
			g.drawImage(arrowUp, WIDTH-12, 0, 0);
			g.drawImage(arrowUp, WIDTH-12, 6, 0);
		}else{
			g.drawImage(arrowUp1, WIDTH-12, 0, 0);
			g.drawImage(arrowUp1, WIDTH-12, 6, 0);
		}
		if(scroll==1 ){//down
			g.drawImage(arrowDown, WIDTH-12, HEIGHT-6-fontSize, 0);
			g.drawImage(arrowDown, WIDTH-12, HEIGHT-12-fontSize, 0);
		}else{
			g.drawImage(arrowDown1, WIDTH-12, HEIGHT-6-fontSize, 0);
			g.drawImage(arrowDown1, WIDTH-12, HEIGHT-12-fontSize, 0);
		}
		g.setColor(0xffffff);
		g.drawRect(WIDTH-10, 13, scrollWidth, scrollHeight);
		g.fillRect(WIDTH-10, scrollBarY+13, scrollWidth, scrollBarHeight);
	}
	/**
	 * Scrolls 20 px per tick while a direction is held, clamped between the top (0) and the bottom
	 * (text height minus track height). The bar moves in proportion: with a track of 168 and 400
	 * px of text, scrollY -100 puts the bar at 168 × 100 / 400 = 42.
	 */
	private void runScrollBar() {
		if(scrollStringHeight<=scrollHeight)
			return;
		if(scroll==0){
			scrollY+=20;
			if(scrollY>0)
				scrollY=0;
			scrollBarY=-scrollHeight*scrollY/scrollStringHeight;
		}else if(scroll==1 ){
			scrollY-=20;
			if(scrollY<-(scrollStringHeight-scrollHeight))
				scrollY=-(scrollStringHeight-scrollHeight);
			scrollBarY=-scrollHeight*scrollY/scrollStringHeight;
		}
	}
	/**
	 * Releasing any key stops scrolling.
	 */
	protected void keyReleased(int keyCode) {
		scroll=-1;canup=false;candown=false;
		pressT=0;
		addY=0;
		
	}

	
	
}
