import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.rms.RecordStore;

public class GMain extends Canvas implements Runnable,CommandListener
{
	
	
	private static boolean isPausing;
	private int leftBT = 0;
	private int rightBT = 0;
	private int nowFrame;

	private boolean canPaintHelp = true;
	
	public static Font font;

	public static boolean repaint;

	public static int inputPressed;

	public static int inputReleased;

	public static boolean init = true;
	
	public static boolean bGetWildCard = false;

	public static int LOOP_INTERVAL = 50 ; 
	public static Connect main;
	
	  
	public static Pogo pogo;

	private boolean quit = false;

	public static int WIDTH, HEIGHT;
	
	private TextBox tb;
	private static String enterText1,enterText2,enterText3;
	public static byte tempState = 0;
	private int scrollHeight;
	private static int rollLine = 0;
	private static Image image = null;
	public static final int fontSize = Font.getDefaultFont().getHeight();  
	private static TextEdit frameText,keyText;
	private static String[] frameString = new String[50];
	private static String leftKey, rightKey;
	public static byte STATE = 0;
	public static boolean newAccount = false;
	private static String loginName,loginPassword,loginEmail,loginEmail1,loginEmail2;
	private static byte loginMonth,loginDate;
	private static short loginYear;
	private static byte frameIndex = 0;
	private static Command OK;
	private boolean genderFlash = true;
	private int passwordCount = 0;
	private boolean showPassword = true;
	private static int messageX;
	private static Image menuCircle,menuTitle;
	private static Image arrowUp,arrowDown,arrowUp1,arrowDown1; 
	private static Image playOn,playOff,statOn,statOff,optionOn,optionOff,helpOn,helpOff,aboutOn,aboutOff,moreOn,moreOff,exitOn,exitOff,kbg;
	public static boolean sc = false;
	private static Image[] e,p;
	private static Image[] menuList;
	private int menuListScroll = 0;
	private int menuListScrollCount = 0;
	private boolean menuScrollUp = false;
	private boolean menuScrollDown = false;
	private static String[] recordShow;
	private static int recordShowLength = 4;
	private Image logo,tri,be;
	private int logoY = 0;
	private int logoChange = 10;
	private int logoCount = 0;
	public static byte userNameNo = 1;
	public static byte userPasswordNo = 2;		
	public static byte messageNo = 3;		
	public static byte dailyHighScoreNameNo0 = 4;		
	public static byte dailyHighScoreNo0 = 8;		
	public static byte weeklyHighScoreNameNo0 = 12;		
	public static byte weeklyHighScoreNo0 = 16;	
	public static byte weeklyHighScoreNo3 = 19;	
	public static byte tokenInPhoneNo = 20;
	public static byte statUpdateTimeNo = 27;
	public static byte lastIdNo = 37;
	public static byte hasWildCard = 35;
	public static byte jackpotNo = 36;
	public static int emailX1 = 0;
	public static int emailX2 = 0;
	public static boolean wait1 = false;
	public static boolean wait2 = false; 
	public static int scrollCount = 0;
	public static int scores;
	public static byte updateNum = 1;
	public static byte StatAchieivedHour;
    public static byte StatAchievedMin;
    public static int ratingNum = 1;
    private int helpIndex = 0;
	  public void run() {
		  try {
		    int count=0;
		    while (!quit) {
			    // One tick is LOOP_INTERVAL ms (50 by default). Every counter below counts ticks.
			    // Any exception ends the loop for good.
			    Thread.sleep(LOOP_INTERVAL);
			    switch (STATE)
			    {
			    	case 0:
			    	{
			    		// The wildcard flag is read from the record store on every logo tick.
			    		// Values other than "0" or "1" leave it unchanged.
			    		String h = getStore(hasWildCard);
						if (h.equals("0"))
							bGetWildCard = false;
						 else if (h.equals("1"))
							 bGetWildCard = true;
			    		if(logoChange>0){
				    		logoChange--;
				    	}
				    	// The logo shows for 42 ticks, about 2.1 s at 50 ms, before the second
				    	// logo in state 99.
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
			    		// The password stays visible for 11 ticks after entry, then is masked. The
			    		// "< press OK >" placeholder is never masked.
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
			    		// Only texts wider than 63 px scroll. Both wait 50 ticks before moving,
			    		// and the marquee resets only after both wait flags are set.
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
			    		// Two ticks per help frame, so helpIndex 81 gives frame 41.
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
			    		// leftBT toggles 0/-1 and rightBT toggles 0/1 each tick, giving the arrows
			    		// a one-tick blink offset.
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
					    	if(menuScrollUp){
					    		// The list moves 3 px every third tick until it reaches 0.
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
					    	
					    	// Once the message has fully left the left edge, it restarts at the
					    	// right edge.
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
				    		// -1 means no pending input. Resetting here makes each key event run
				    		// gameInput once.
				    		if (inputPressed != -1 || inputReleased != -1)
							{
								gameInput();
								inputPressed = -1;
								inputReleased = -1;
			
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
			    		// This state waits on the connection. It drives connectRun each tick, then
			    		// moves to the state afterConnect picks from tempState.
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
				    		// With no stored user name the menu opens (state 2). Otherwise play
				    		// starts straight away (state 51).
				    		if(getStore(userNameNo).equals("")){
				    			sc = false;
				    			STATE = 2; 
				    			GMain.setStateString(STATE);
				    		}else{
				    			sc = true;
				    			STATE = 51; 
				    			GMain.setStateString(STATE);
				    			gameStart();
				    		}
				    	}else{
				    		logoCount++;
				    	}
			    		break;
			    	default:
			    		break;
			    } 
			    repaint();
			    this.serviceRepaints();
		    }
		  } catch (Exception e) {
		  }
	  }

	  public static Image createImage(String file)
	{
		try
		{
			// Name "logo" loads "/logo.png" from the jar root. The result goes through a shared
			// static field.
			image = Image.createImage("/" + file + ".png");
		}
		catch (Exception e)
		{
		}
		return image;
	}
	  
	  public static int stringWidth(String st)
		{
			int width = 0;
			try
			{
				// A null string, or a font not yet set, gives width 0.
				if (st == null)
					return width = 0;
				width = font.stringWidth(st);
			}
			catch (Exception e)
			{
			}
			return width;
	}
	public void commandAction(Command c,Displayable d) {
		if(c == OK&&(STATE == 3||STATE == 10)&&frameIndex == 0){
			enterText1 = tb.getString();
			loginName = enterText1;
			if(enterText1 == ""){
				enterText1 = "";
				loginName = "";
			}
			// The placeholder text counts as empty, so the step does not advance.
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
				// Values over 12 are clamped, and -1 is the unset marker from init. A parse
				// failure leaves frameIndex as it is, so the same field is asked again.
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
				// Days over 31 are clamped to 31.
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
				// The year is not range-checked, and rollLine 1 differs from the earlier steps.
				loginYear = Short.parseShort(enterText3);
				if(loginYear!=-1){
					frameIndex = 3;
					rollLine = 1;
				}
			}catch(Exception e){}
		}else if(c==OK&&STATE == 7&&frameIndex == 0){
			enterText1 = tb.getString();
			if(enterText1!=""){
				rollLine = 0;
				frameIndex = 1;
			}
			emailX1 = 0;
			emailX2 = 0;
			wait1 = false;
			wait2 = false;
		}else if(c==OK&&STATE == 7&&frameIndex == 1){
			enterText2 = tb.getString();
			if(enterText2!=""){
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
		// Every command returns the display to this canvas, whether or not a step advanced.
		Display.getDisplay(pogo).setCurrent(this);
	}
	  
	public static void saveID(byte i, String value)
	{
		try
		{ 
			if (value != null)
			{
				// The store is opened without creating it, so this only works after initRecord. A
				// record ID that was never added fails, and every failure is ignored.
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

			byte[] bs = str.getBytes();
			StringBuffer sb = new StringBuffer(bs.length * 2);
			for (int i = 0; i < bs.length; i++) {
				// Masking turns negative bytes into 0-255, and values under 16 get a leading zero,
				// so "A" gives "41" and a newline gives "0a".
				int v = bs[i] & 0xFF;
				if (v < 16)
					sb.append('0');
				sb.append(Integer.toHexString(v));
			}
			return sb.toString();
		}

		// Decodes a hex string back into a string
		public static String zn(String hexString) {
			byte[] bytes = new byte[hexString.length() / 2];

			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(hexString.substring(i * 2,
						i * 2 + 2), 16);
			}
			return new String(bytes);
		}

		private void initRecord()
	  	{ 
	  		try
	  		{  
	  			RecordStore rs = RecordStore.openRecordStore("rs", true);
	  			// Seeding runs only for a new, empty store, so stored values survive restarts.
	  			if (rs.getNumRecords() == 0)
	  			{
	  				// Record IDs start at 1, so this creates IDs 1 to 37. Each saveID runs right
	  				// after its own addRecord has made ID i exist. IDs 20 to 36 get "0", and ID 37
	  				// stays empty.
	  				for(int i = 0;i< lastIdNo;i++)
	  				{
	  					if(i>weeklyHighScoreNo3)
	  					{
	  						rs.addRecord(null,0,0);
	  						saveID((byte)i,"0");
	  					}
	  					else
	  						rs.addRecord(null,0,0);
	  				}
	  				// With recordShowLength 4, this seeds names at IDs 4-7 and 12-15 and scores at
	  				// 8-11 and 16-19.
	  				for(int i = 0;i<recordShowLength;i++){
	  					saveID((byte)(dailyHighScoreNameNo0+i),"null");
	  					saveID((byte)(dailyHighScoreNo0+i),"0");
	  					saveID((byte)(weeklyHighScoreNameNo0+i),"null");
	  					saveID((byte)(weeklyHighScoreNo0+i),"0");
	  				}
	  				// This replaces the "0" written to ID 27 in the loop above.
	  				saveID(statUpdateTimeNo,"null");
	  				saveID(messageNo,"Visit Pogo.com for more games and ways to win prizes!");
	  			}
	  			rs.closeRecordStore();
	  		}
	  		catch (Exception e)
	  		{
	  		}
	  	}
	  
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
	 
	 public static int getIntStore(byte num)
	  {
		  int temp = 0;
		  try{
			  // An empty record makes parseInt throw, which the catch turns into 0.
			  if(getStore(num)==null){
				  temp = 0;
			  }else{
				  temp = Integer.parseInt(getStore(num));
			  }
		  }catch(Exception e){
			  
		  }
		  return temp;
	  }
	 
	public static String getStore(byte recordID)
	{
		// This never returns null. A missing store, an empty record or any error gives "".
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
	    // The slots are cleared but the array is kept, so init must run again before the menu is
	    // reused.
	    for(int i = 0;i<menuList.length;i++){
	    	menuList[i] = null;
	    }
	    frameText = null;
	    OK = null;
	    System.gc();
	}
	  public static void init()
	  {
		  // -1 marks month, day and year as not yet entered. commandAction checks for it.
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
			// Images are stored at their own number, p1-p9 and e1-e4, so slot 0 of each array
			// stays null.
			if (p[1] == null)
			{
				for (int i = 1; i < 10; i++)
					p[i] = GMain.createImage("p" + i);
				for (int i = 1; i <= 4; i++)
					e[i] = GMain.createImage("e" + i);
			} 
	  }
	public GMain(Pogo pogo)
	{	
		try
		{
			this.pogo = pogo;
			 
			// The layout uses a fixed 176x210 size, not the real canvas size.
			WIDTH = 176;
			HEIGHT = 210;
			// The record store must be seeded before the run loop reads it in state 0.
			this.initRecord();				
			init();
			logo = GMain.createImage("logo");
			tri = GMain.createImage("tr");
			be = GMain.createImage("be");
    		kbg = GMain.createImage("kbg");
			// This centres the logo vertically, so a 60 px logo gets y = (210-60)/2 = 75.
			logoY = (HEIGHT - logo.getHeight()) / 2;
			scrollHeight = HEIGHT - fontSize - 28;
			// The loop starts before the menu images below are loaded, but the first states only
			// draw the logo images loaded above.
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
	
	private void loginNstats(){
		newAccount = false;
		if(main == null){
			main = Connect.getInstance();
		}
		// Login happens only when there is no session or no stored name. In state 3 the name and
		// password just typed are used instead of the stored ones.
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
		// Requests are issued in this order: balance, spin, stats, rating, both top lists, then
		// the message.
		adjustBalance();
		spin();
		updateStats();
		
		updatePlayerRatingStats();
		getTopN(1);
		getTopN(2);
		getMessage(); 
	}
	
	public static void startSpin(){
		newAccount = false;
		// Clearing connectFinished and entering state 98 makes the run loop wait for the requests
		// queued by spinN. It then resumes state 51 through tempState.
		Connect.connectFinished = false;
		tempState = 51;
		isPausing = true;
		STATE = 98;
		GMain.setStateString(STATE);
		spinN();
	}
	
	private static void login(String enterName,String enterPassword){
		if(main == null){
			main = Connect.getInstance();
		}
		main.startConnection();
		main.login(enterName, enterPassword);
	}
	public static void newAccountLogin(){
		login(loginName,loginPassword);
		newAccount = true;
		adjustBalance();
	}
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
	private static void updateStats(){
		scores = getIntStore(tokenInPhoneNo);
		main.updateStats(updateNum,scores,StatAchieivedHour,StatAchievedMin);
	}
	private static void spin(){
		main.spin();
	}
	private static void adjustBalance(){
		// This starts a connection only when a session exists. Otherwise login has already started
		// one.
		if(!HTTPThread.sessionID.equals("")){
			main.startConnection();
		}
		scores = getIntStore(tokenInPhoneNo);
		main.adjustBalance(scores);
	}
	private static void updatePlayerRatingStats(){
		// This sends the stored jackpot count plus one, or 1 when the record is empty.
		main.updatePlayerRatingStats(ratingNum,(getScore(jackpotNo)+1));
	} 
	
}
