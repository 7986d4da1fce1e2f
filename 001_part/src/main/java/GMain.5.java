import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GMain extends Canvas implements Runnable, CommandListener {	// 主类 


	public static byte STATE = 0;
	private static boolean doInit = false;
	
	public static boolean bFromPause = false;  
	
	
	// 屏幕尺寸
	public static int SCR_WIDTH;  
	public static int SCR_HEIGHT;
	
	private static BackGround bg;
	
	public static int SOFTKEY_LEFT;   
	public static int SOFTKEY_RIGHT;  

	
	public static int keyCodePressed;  
	


	public static boolean init = true;
	
	
	
	
// 谜题 1

	public static Image imgBarMarker;
	public static Image imgBarStone;
	public static Image imgBarChest;
	public static Image imgBarFire;
	public static Image imgBarSpring;
	public static Image imgBarFlower;
	public static Image imgBarSmallFlower;
	
	/**
	 * Width of one frame in each bar strip. The heights are set elsewhere.
	 */
	private static byte wMarker = 10;
	private static int hMarker;
	
	private static byte wStone = 10;
	private static int hStone;
	
	private static byte wChest = 13;
	private static int hChest;
	
	private static byte wFire = 12;
	private static int hFire;
	
	private static byte wSpring = 7;
	private static int hSpring;
	
	private static byte wTrap = 8;
	private static int hTrap;

	private static int hFlower;
	private static byte wFlower = 13;

	
	// 横条上各物件的横坐标 
	private static int[] barPos;
	/**
	 * Added to the stored total when the player quits the puzzle.
	 */
	private static int peaksCleared = 0;  
	
	public static byte totlePeaksClearedNo = 22;

	
	private static Image imgAnimFlower;

	/**
	 * Widths of the successive frames in the flower strip; one entry per 4-tick step, 7 steps for
	 * ticks 6 to 33.
	 */
	private static final int[] nFlowerPos = {12, 18, 32, 38, 30, 33, 36};
	
	private static Image imgAnimTrap;

	private static final int[] nTrapPos = {32, 32, 32, 32, 32};
	
	private static Image imgAnimSpring;

	private static final int[] nSpringPos = {30, 36, 36, 36};
	
	private static Image imgAnimStone; 

	private static final int[] nStonePos = {23, 24, 40, 40};
	
	private static Image imgAnimFire; 
	/**
	 * Nine 3-tick steps cover ticks 7 to 33. At tick 16 the index is 3, so wImg is 30 and offset
	 * is 29 + 31 + 30 = 90.
	 */
	private static final int[] nFirePos = {29, 31, 30, 30, 33, 31, 19, 27, 28};
	/**
	 * Frame counter for the bar piece once the marker has reached it. The init methods here do not
	 * reset it.
	 */
	private static int littleAnimFrame = 0;  
	
	
	private static void paintAnimateFlower(Graphics g) {
		
		
		
		// barPos holds start and end x pairs: stone 0/1, fire 2/3, spring 4/5, trap 6/7, flower
		// 8/9. The marker walks one pixel per tick from the first to the second.
		g.setClip(barPos[8], bg.yPosBgTopFlat - hChest, wChest, hChest);
		// Drawing one chest width to the left makes the clip show the chest strip's second frame.
		g.drawImage(imgBarChest, barPos[8] - wChest, bg.yPosBgTopFlat - hChest, Graphics.TOP | Graphics.LEFT);
		
		if(barPos[8] + nAnimFrame < barPos[9]) {
			
			// The erase reaches 2 pixels left of and 5 above the marker to cover its previous
			// position.
			bg.paintBg(g, barPos[8] + nAnimFrame - 2, bg.yPosBgTopFlat - hMarker - 5, wMarker + 2, hMarker + 5);
			paintBar(g, false);
			
			g.setClip(barPos[8] + nAnimFrame, bg.yPosBgTopFlat - hMarker, wMarker, hMarker);
			
			// The marker image holds two frames of width wMarker; odd ticks shift it left by one
			// width so the clip shows the second frame.
			if(nAnimFrame % 2 == 0) {
				g.drawImage(imgBarMarker, barPos[8] + nAnimFrame, bg.yPosBgTopFlat - hMarker, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(imgBarMarker, barPos[8] + nAnimFrame - wMarker, bg.yPosBgTopFlat - hMarker, Graphics.TOP | Graphics.LEFT);				
			}

		} else {
			
			int yFlower = bg.yPosBgTopFlat - hFlower;
			
			// Sequence after the marker arrives: small flower for one tick, flower frame 0 for
			// two, then frame 1 for good. The counter stops at 5.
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
			// The frames sit side by side in one strip with the widths in nFlowerPos, a new frame
			// every 4 ticks from tick 6. At tick 14 the index is 2, so wImg is 32 and offset is 12
			// + 18 = 30. The clip shows only those 32 pixels, centred on screen.
			wImg = nFlowerPos[(nAnimFrame - 6) / 4];
			
			int offset = 0;
			for(int k=0;k<(nAnimFrame - 6)/4;k++) {
				offset += nFlowerPos[k];
			}
			
			g.setClip(SCR_WIDTH / 2 - wImg / 2, SCR_HEIGHT / 2 - hImg, wImg, hImg);
			g.drawImage(imgAnimFlower, SCR_WIDTH / 2 - wImg / 2 - offset, SCR_HEIGHT / 2 - hImg, Graphics.TOP | Graphics.LEFT); 
		} 
		
		// Paint advances the shared counter once per call; the logic methods compare it against
		// the end tick, so both must run on the same ticks.
		nAnimFrame ++;
	}
	
	private static int nAnimFrame = 0;

	private static Image imgAnimWall;
	private static Image imgAnimWall1;
	
	/**
	 * Scratch values for the current strip frame, overwritten every tick.
	 */
	private static int hImg;
	private static int wImg; 

	
	/**
	 * Only images still null are loaded, so any kept by a clear call are reused. Load failures are
	 * ignored, and the field then stays null. The counter is reset even if loading fails.
	 */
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
	
	/**
	 * imgAnimWall1 is not released here, so later init calls keep it.
	 */
	private static void clearAnimateTrap() {
		imgAnimTrap = null;
		imgAnimWall = null;
	}
	
	private static void logicAnimateTrap() {
		
		
		// The end tick equals the upper bound of the paint window, so the last frame drawn is tick
		// 19.
		if(nAnimFrame == 20) {
			GMain.setState((byte) 11);
		}
		

	}
	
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
			
			// Clears both the trap below the bar top and the marker above it.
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
			
			// Frames 3 and 4 of the trap strip are drawn with their clip below the screen centre
			// rather than above it, shifted up by 10.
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
	
	private static void logicAnimateSpring() {
		
	
		if(nAnimFrame == 28) {
			GMain.setState((byte) 11);
		}
		
	}
	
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
			
			// Spring alternates frames 0 and 1 for four ticks, then rests on frame 0 with the
			// background repainted under it.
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
				bg.paintBg(g, barPos[1], bg.yPosBgTopFlat - hStone + nAnimFrame - hStone - 8, wStone, hStone + 8);
				// The stone starts two heights above the bar and sinks one pixel every two ticks.
				g.setClip(barPos[1], bg.yPosBgTopFlat - hStone * 2 + nAnimFrame / 2, wStone, hStone);
				g.drawImage(imgBarStone, barPos[1], bg.yPosBgTopFlat - hStone * 2 + nAnimFrame / 2, Graphics.TOP | Graphics.LEFT);
			}
			
			if(barPos[0] + nAnimFrame >= barPos[1]) {
				g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
				g.drawImage(imgAnimWall, SCR_WIDTH / 2, SCR_HEIGHT / 2 + 4, Graphics.HCENTER | Graphics.VCENTER);
				
				hImg = imgAnimStone.getHeight();
				// The index is only valid from tick 8 on, since integer division truncates toward
				// zero, so the marker's run from barPos[0] to barPos[1] must be at least 8 pixels.
				// Ticks 10 to 21 give indices 0 to 3, matching the four entries.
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
		
	
		// Matches the nAnimFrame < 22 guard in paintAnimateStone.
		if(nAnimFrame == 22) {
			GMain.setState((byte) 11);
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
			GMain.setState((byte) 11);
		}
		
	}
	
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
			
			// 前三帧逐帧播放火焰，之后停在第三帧 
			if(littleAnimFrame < 3) {
				
				g.setClip(barPos[3], yFire, wFire, hFire);
				// The fire strip plays frames 0, 1 and 2 once, then stays on frame 2.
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
	
	private static void inputPuzzleQuit() {
		
		
		if(keyCodePressed == SOFTKEY_LEFT) {  

			
			// The record id totlePeaksClearedNo holds the running total as a string; this run's
			// peaksCleared is added before the state is torn down.
			int oldScore = getIntStore(totlePeaksClearedNo);

			saveID(totlePeaksClearedNo, (oldScore + peaksCleared) + "");
			
			// doInit is set before cleanGame() and init() run.
			doInit = true;
			
			cleanGame();

			init();
			STATE = 50;
			setStateString(STATE);
			bFromPause = false; 
			
		}
		
		if(keyCodePressed == SOFTKEY_RIGHT) {
			
			GMain.setState((byte) 41);

		}
		
	}  	
	
	

}
