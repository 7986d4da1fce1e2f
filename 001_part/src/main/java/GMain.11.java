import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Main canvas. keyPressed drives a state machine held in STATE. Screens that open sub-screens save
 * their own state in tempState so the left soft key can return to them.
 */
public class GMain extends Canvas implements Runnable, CommandListener {
	
	public static boolean bFromPause = false;
	
	public static int SOFTKEY_LEFT;
	public static int SOFTKEY_RIGHT;


	private boolean canPaintHelp = true;
	private static boolean doInit = false;
	
	public static boolean repaint;
	
	public static int inputPressed;	
	public static int keyCodePressed;
	
	
	public static boolean pause = false;
	
	public static boolean bGetWildCard = false;
	public static boolean bGotSpinnerFromServer = false;
	
	public static Connect main;
	public static Pogo pogo;
	
	private boolean quit = false;
	
	private TextBox tb;
	
	private static String enterText1;
	private static String enterText2;
	private static String enterText3;
	
	public static byte tempState = 0;
	
	private static int rollLine = 0;
	
	private static String leftKey;
	private static String rightKey;
	
	public static byte STATE = 0;
	
	// creat login info
	private static String loginName;
	private static String loginPassword;
	private static String loginEmail;
	private static String loginEmail1;
	private static String loginEmail2;
	private static byte loginMonth;
	private static byte loginDate;
	private static short loginYear;
	private static byte loginGender = 1;
	private static byte loginContact;
	
	private static byte frameIndex  = 0;
	
	private static Command OK;
	private static boolean forbidAge = false;
	private boolean gender = true;
	
	private boolean checkBox = false;
	
	public static String[] nameUnused;
	
	public static boolean sc = false;
	
	private static Image[] e;

	// option
	private byte menuListStart = 5;
	private int menuListScroll = 0;
	private boolean menuScrollUp = false;
	private boolean menuScrollDown = false;
	private int[] option = new int[1];
	
	private static int optionIndex = 0;
	public static byte soundOption = 0;
	public static byte userNameNo = 1;
	public static byte userPasswordNo = 2;
	public static byte soundOptionNo = 28;	// store slot of the sound on/off setting
	public static byte SignInInfor = 33;
	public static byte hasWildCard = 35;
	
	private byte scroll = -1;
	
	private int helpIndex = 0;
	
	private int curY = 0;
	
	protected void keyPressed(int k) {
		// While doInit is set, every key press is ignored. States 30 and 98 set it before calling
		// setState, so keys cannot act during that transition.
		if (doInit) {
			return;
		}
		try {
			// A failure while decoding the key is reported through pError, and handling still
			// continues with the raw key code.
			inputPressed = getInput(k);
			keyCodePressed = k;
		} catch (RuntimeException ex) {
			pError(ex);
			
		}
		
		int keyCode = 0;
		
		// Soft keys are kept out of getGameAction, so keyCode stays 0 for them and a soft-key
		// press never also matches the UP, DOWN or FIRE branches below.
		if(k != SOFTKEY_LEFT && k != SOFTKEY_RIGHT){
			keyCode = getGameAction(k);
		}
		
		switch (STATE) {
		case 0: {
			STATE = 99;
			break;
		}
		case 2: {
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
			if (keyCode == Canvas.UP) {
				if (frameIndex > 0) {
					frameIndex--;
				}
			} else if (keyCode == Canvas.DOWN) {
				frameIndex++;
				// frameIndex stays within 0 to 3, one value per row of this screen.
				if(frameIndex > 3) frameIndex = 3;
			} else if (k == SOFTKEY_RIGHT) {
				// Save the current screen so the left soft key on state 33 comes back here.
				tempState = STATE;
				STATE = 33;
				setStateString(STATE);
			} else if  (k == -5 || keyCode == Canvas.FIRE) {
				if (frameIndex == 0) {
					// == compares references, so this only matches when the field holds the same
					// placeholder literal instance. Typed text equal to it does not match.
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
					// records where a cancel from 98 returns to.
					Connect.connectFinished = false;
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
			// After an age refusal, the next key press only clears the flag and returns. That
			// return also skips the repaint at the end.
			if (forbidAge) {
				forbidAge = false;
				return;
			}
			
			if (k == SOFTKEY_LEFT) {
				STATE = 5;
				setStateString(STATE);
			} else 
				if (k == SOFTKEY_RIGHT){	//after ok into next 			
				// A value of -1 marks an unset date part. Any unset part or empty text keeps the
				// user on this screen.
				if (loginMonth == -1 || loginDate == -1 || loginYear == -1 || enterText1 == "" || enterText2 == "" || enterText3 == ""){
				} else {				
					// The age test is strict. A birth year 14 below Util.year() gives age 14 and
					// passes, but 13 below gives age 13 and is refused.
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
				// This parse runs on every select press on this screen. If a field is empty,
				// non-numeric or out of range (a month above 127 does not fit a byte), the throw
				// is swallowed. Fields before the failing one are updated and the rest keep their
				// previous values.
				try {
					loginMonth = Byte.parseByte(enterText1);
					loginDate = Byte.parseByte(enterText2);
					loginYear = Short.parseShort(enterText3);
				} catch (Exception ex) {
				}
			} else if (keyCode == Canvas.UP){
				// On this screen rollLine 0 is the date row (frameIndex 0 to 2) and row 1 is
				// gender (frameIndex 3). UP always lands on the first date field.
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
				// DOWN always lands on the gender row, frameIndex 3.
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
				// LEFT and RIGHT step between the three date fields on the date row, and toggle
				// gender on the gender row.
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
				if (enterText1 == "" || enterText2 == ""){
				} else {
					// The address is assembled as first part + "@" + second part. The parts are
					// also kept for refilling the fields.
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
					
					// The check box becomes loginContact: 1 when ticked, 0 otherwise.
					if(checkBox == true){
						loginContact = 1;
					} else {
						loginContact = 0;
					}
					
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
				// rollLine indexes nameUnused. UP and DOWN keep it between 0 and length - 1.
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
			} else if (k == SOFTKEY_RIGHT) {
				if (enterText1 == "Your 10 digit mobile number:" && enterText1 == "") {
				} else {
					STATE = 13;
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
			} else if (k == SOFTKEY_RIGHT) {
				if (enterText1 != "Name:" && loginName != "" && loginPassword != "" && enterText1 != ""
						&& enterText2 != "Password:" && enterText2 != "") {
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
				// Leaving from pause blocks keys with doInit and returns to the game through
				// setState. Otherwise it goes to the main menu (50).
				if(bFromPause){
					doInit = true;
					STATE = 51;
					releaseMenu();
					leftKey = "OK";
					rightKey = "";
					pause();
					setState((byte) 41);
				} else {
					STATE = 50;
					setStateString(STATE);
				}
			} else if (k == SOFTKEY_RIGHT || keyCode == Canvas.FIRE) {
				tempState = STATE;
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
				// Six entries, 0 to 5, wrap in both directions. They map to screens in the switch
				// above.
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
			// When opened from pause, the left soft key returns to the game (51). Otherwise it
			// returns to the screen saved in tempState.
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
				// Reset the help paging so the next visit starts at the first page.
				helpIndex = 0;
				canPaintHelp = true;
			}
			break;
		}
		case 50:{
			if (keyCode == Canvas.UP) {
				// The menu cursor wraps over seven entries, 0 to 6. The direction flag and a
				// starting offset of 7 are set for the scroll.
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
			if (frameIndex == 0) {
				if(keyCode == Canvas.LEFT){
					// The three screens 52 to 54 cycle with LEFT and RIGHT, but only while
					// frameIndex is 0.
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
				if (frameIndex == 0 && sc == true) {
					tempState = STATE;
					STATE = 98;
					setStateString(STATE);
					Connect.connectFinished = false;
					loginNstats();
				} else if (frameIndex == 1 && sc == true) {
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
			
			if(sc == true){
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
			
			// rollLine follows frameIndex here: 0 for the first row, 6 for the second.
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
				
				// Save the sound choice whenever the options screen is left, as "true" or "false"
				// under soundOptionNo.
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
					if(sc == false){
						STATE = 3;
						setStateString(STATE);
					} else {
						// Sign out clears the stored sign-in flag, name, password and session id,
						// then stays on the options screen.
						sc = false;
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
				// optionIndex runs 0 to option.length, which is 0 to 1 with the single-element
				// array. UP wraps from 0 to 1.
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
			if(keyCode == Canvas.FIRE){
				// frameIndex 1 here means stay: FIRE returns to the main menu instead of quitting.
				if (frameIndex == 1) {
					STATE = 50;
					setStateString(STATE);
					break;
				}

				// The wildcard flag is stored as "1" or "0" before exit. Both FIRE on frameIndex 0
				// and the right soft key quit this way.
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
			if (k == SOFTKEY_LEFT){
				// Cancelling while waiting goes back to the screen saved in tempState. If that
				// screen was the game (51), the game state is rebuilt through setState with keys
				// blocked.
				if(tempState == 51){
					doInit = true;
					STATE = 51;
					bGotSpinnerFromServer = false;
					releaseMenu();
					setState((byte) 43);
					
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
			// An empty stored user name means no saved sign-in, so go to the login screen.
			// Otherwise mark signed in and start the game directly.
			if (getStore(userNameNo).equals("") == true){
				sc = false;
				STATE = 2;
				setStateString(STATE);
			} else {
				sc = true;
				STATE = 51;
				setStateString(STATE);
				gameStart();
			}
			// The sound setting is read back here as the string "true". State 55 saves it in that
			// form.
			if (getStore(soundOptionNo).equals("true"))
				soundOption = 1;
			break;
		}
		case 100: {
			if (k == SOFTKEY_LEFT) {
				if (bFromPause) {
					STATE = 51;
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
		// Every key that reaches here triggers a repaint, whatever the state.
		repaint();
	}
}
