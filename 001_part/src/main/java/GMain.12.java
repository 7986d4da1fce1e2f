import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Image;

// Game canvas: screen state handling and the text and images set up for each screen.
public class GMain extends Canvas implements Runnable, CommandListener {

	public static String[] textString;
	private static int scrollBarY = 0;

	private static boolean doInit = false; // set while a screen's strings and images are being set up
	public static boolean bGotSpinnerFromServer = false;
	public static boolean bWinPrize = false;
	public static String prizeConfirmation;
	public static String prizeInstructions;
	public static int nJackpot = 0;
	public static Pogo pogo;
	public static int WIDTH;

	private static String enterText1;
	private static String enterText2;
	private static String enterText3;
	/**
	 * Screen to resume after a reconnect. 51 marks a jackpot spin and 8 a new-account signup.
	 */
	public static byte tempState = 0;
	private static int rollLine = 0;
	private static TextEdit frameText;
	/**
	 * 50 slots; the highest index any screen writes is 9.
	 */
	private static String[] frameString = new String[50];
	private static String leftKey, rightKey;

	public static byte STATE = 0;
	public static boolean newAccount = false;
	private static String loginName; // Max length is 16
	private static String loginPassword; // Max length is 10
	private static String loginEmail1;
	private static String loginEmail2;
	private static byte loginMonth, loginDate;
	private static short loginYear;
	private static String mobileNo = "";
	private static byte frameIndex = 0;

	private static int messageX;
	private static Image menuCircle, menuTitle;
	private static Image arrowUp, arrowDown;
	private static Image arrowUp1, arrowDown1;
	private static Image arrowLeft, arrowRight;

	private static Image on, on1, off, off1;

	private static Image playOn, playOff;
	private static Image statOn, statOff;
	private static Image optionOn, optionOff;
	private static Image helpOn, helpOff;
	private static Image aboutOn, aboutOff;
	private static Image moreOn, moreOff;
	private static Image exitOn, exitOff;

	private static Image gp, op, st, si, ab;
	private static Image siout, siout1;
	private static Image gp1, op1, st1, si1, ab1;

	private static Image lg, lg1;
	private static Image sd, sd1;
	private static Image ac, ac1;

	private static Image male, female, male1, female1;

	private static Image ud, ud1;

	public static boolean sc = false;
	private static Image[] e;
	private static Image[] p;
	private static String[] recordShow;
	private static int recordShowLength = 4; // the number of high score records
	private static int optionIndex = 0;

	/**
	 * Record numbers in the store. Each high-score block uses recordShowLength (4) numbers in a
	 * row: daily names 4..7, daily scores 8..11, weekly names 12..15 and weekly scores 16..19. The
	 * single counters follow from 20.
	 */
	public static byte userNameNo = 1;
	public static byte userPasswordNo = 2;
	public static byte dailyHighScoreNameNo0 = 4;
	public static byte dailyHighScoreNo0 = 8;
	public static byte weeklyHighScoreNameNo0 = 12;
	public static byte weeklyHighScoreNo0 = 16;
	public static byte tokenInPhoneNo = 20;
	public static byte tokenInAccountNo = 21;
	public static byte totlePeaksClearedNo = 22;
	public static byte longestStreaksNo = 23;
	public static byte gameWonNo = 24;
	public static boolean badJackpot = false;
	public static int emailX1 = 0;
	public static int emailX2 = 0;
	public static int scrollCount = 0;
	private static int scrollY = 0;

	/**
	 * Maps the finished request (connectState) to the next screen number and sets up that screen's
	 * text. Returns 98 when a lost session forces a reconnect.
	 */
	public byte afterConnect(byte connectState) {
		// session lost: clear it and connect again
		if (Connect.sessionError) {
			// Clearing the session ID and connectFinished makes the repeated request start a new
			// session. tempState 51 repeats the spin; any other value repeats login and stats.
			HTTPThread.sessionID = "";
			Connect.connectFinished = false;
			if (tempState == 51)
				startSpin();
			else
				loginNstats();
			return 98;
		}
		// An empty errorTip means the request succeeded. Screen 97 sets only the soft keys, so on
		// failure this tip is left in frameString[0] as the error text.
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
				// Credentials are stored only after a successful login, with the user name under
				// record 1 and the password under record 2.
				saveID(userNameNo, loginName);
				saveID(userPasswordNo, loginPassword);
			} else {
				connectState = 97;
				setStateString(connectState);
			}
		} else if (connectState == 51) {
			if (frameString[0].equals("")) {
				// spinResponse[2] is parsed before any other check, so it must hold a decimal
				// integer even when a prize is returned. Otherwise parseInt throws
				// NumberFormatException, which this method does not catch.
				int Datalen = Integer.parseInt(Connect.spinResponse[2]);
				// A prize is won only when spinResponse[0] is non-empty and the parsed count is
				// zero or less. In every other case that count becomes the jackpot.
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
			setState((byte) 40);
			// STATE is set after setState(40), so it reads 51 whatever setState left in it.
			STATE = 51;
		} else if (connectState == 8) {

			if (frameString[0].equals("")) {
				// A new account goes straight on to a login. It shows the connecting screen 98 and
				// records tempState 8 so the result comes back through the case for 8.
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
				// Connect state 160 leads to the name-taken screen 9. Every other failure shows
				// the connect error screen.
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

	public static void sysError() {
		// During a spin (tempState 51) the error screen is not shown, because afterConnect handles
		// a failed spin with the jackpot-token message.
		if (tempState != 51)
			STATE = 96;
	}

	/**
	 * len is the screen state number. Any exception is swallowed, so a failing step leaves the
	 * screen only partly set up but still clears doInit. A number with no case changes only
	 * rollLine.
	 */
	public static void setStateString(int len) {
		doInit = true;
		try {
			rollLine = 0;
			switch (len) {
			case 2: // welcome
				frameIndex = 0;
				// The title is kept in slot 6, apart from the body lines in 0..3. The demo screens
				// 100 and 101 follow the same layout.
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
				sc = true;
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
			case 6: // signup - date of birth and gender
				frameIndex = 0;
				// The byte and short values are appended as decimal numbers. For example,
				// loginMonth 7 gives "7".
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
				male1 = createImage("MALE");
				female = createImage("FEMALE");
				female1 = createImage("FEMALE");
				// -1 marks a birth-date field not yet entered, and such a field shows as "-1".
				// Each later check overrides the earlier ones. For example, month and day filled
				// but no year gives frameIndex 2; a filled year gives 3 with rollLine 1.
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
				// Both email fields start unscrolled each time this screen opens.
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
				// Each help topic sets its own frameIndex: 0 game play, 1 options, 2 stats, 3 sign
				// in, 4 legal and 5 about.
				frameIndex = 0;
				// Each \\ in the source is one backslash character in the string, which
				// breakString receives unchanged.
				frameString[0] = "GAME PLAY HELP\\The object of Tri-Peaks is to clear all the cards on the playing field. You may remove cards that are one number higher or lower than the top card of the discard pile. Cards can be any suit.\\\\As you remove face-up cards from the playing field, other cards become immediately available for play. In this way, you can string together card streaks of ten, twelve, fifteen cards, or more!\\\\With each win, our hero, Tex Carter, gets a little farther across the screen. Along the way he finds bonus tokens, wild cards, and other strange treasures. When he opens the final treasure chest, you get a Jackpot Spin*.\\\\The Demo will end when you successfully play 10 cards.\\\\*You only get a Jackpot Spin if you are signed in.\\\\Game Controls\\LEFT or 4: move selection left\\RIGHT or 6: move selection right\\OK or 5: play current card\\DOWN or 8: draw a card\\RIGHT SOFT KEY: open the in-game menu\\1: undo\\3: play a wild card";

				// If frameText is null this call throws, and the outer catch leaves textString
				// holding the previous screen's lines.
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
				// getAppProperty returns null for a missing attribute, and StringBuffer then
				// appends the text "null".
				frameString[7] = new StringBuffer().append("Version: ")
					.append(pogo.getAppProperty("MIDlet-Version"))
					.toString();
				frameString[8] = new StringBuffer().append("Game code: ")
					.append(pogo.getAppProperty("Game-Code"))
					.toString();
				// The p and e arrays must already exist with at least 10 and 5 slots. Slot 0 is
				// never filled. The images load only while p[1] is null, so later visits reuse
				// them.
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
				// The main menu images load once, keyed on menuTitle, and stay cached for later
				// visits. Failures are printed and otherwise ignored.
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
				// The scrolling message starts at the screen width.
				messageX = WIDTH;
				frameString[0] = "Visit Pogo.com for more games and ways to win prizes!";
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
				// The phone token count is read with getIntStore and the other counters with
				// getStore.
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
				// recordShow needs at least 2 * recordShowLength (8) slots. A name goes at an even
				// index and its score at the next odd one.
				for (int i = 0; i < recordShowLength; i++) {
					// The byte cast keeps record numbers in range only while the base plus
					// recordShowLength stays below 128.
					recordShow[i * 2] = getStore((byte) (dailyHighScoreNameNo0 + i));
					recordShow[i * 2 + 1] = getStore((byte) (dailyHighScoreNo0 + i));
				}
				if (!sc) {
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
				for (int i = 0; i < recordShowLength; i++) {
					recordShow[i * 2] = getStore((byte) (weeklyHighScoreNameNo0 + i));
					recordShow[i * 2 + 1] = getStore((byte) (weeklyHighScoreNo0 + i));
				}
				if (!sc) {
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
				// The options title goes in slot 9, not slot 0. optionIndex is reset so the menu
				// always opens on its first item.
				frameString[9] = "Option Menu";
				leftKey = "BACK";
				rightKey = "HELP";
				optionIndex = 0;
				break;
			case 91:// Are you sure you want to Quit?
				frameIndex = 0;
				frameString[0] = "Are you sure";
				frameString[1] = "you want to quit?";
				// Both arrows are reloaded together when arrowLeft is missing.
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
				// The connecting screen has no left key, so CANCEL is the only way out.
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

}
