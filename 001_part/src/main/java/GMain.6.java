import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GMain extends Canvas implements Runnable, CommandListener {

	// get resolusi hp
	public static int SCR_WIDTH;
	public static int SCR_HEIGHT;
	public static int fontHeight;

	// bar images
	public static Image imgBarMarker;
	public static Image imgBarStone;
	public static Image imgBarFire;
	public static Image imgBarSpring;
	public static Image imgBarFlower;
	public static Image imgBarSmallFlower;
	// bar images height/width
	private static int hMarker;
	private static int hStone;
	private static int hFire;
	private static int hSpring;
	private static int hFlower;
	/**
	 * These are one-frame widths. The images are horizontal strips, and a frame is chosen by
	 * clipping to one width and shifting draw x left by a multiple of it.
	 */
	private static byte wMarker = 10;
	private static byte wStone = 10;
	private static byte wFire = 12;
	private static byte wSpring = 7;
	private static byte wFlower = 13;

	// game position
	private static int[] barPos;
	public static int gameStep;

	// local temp
	private static int hImg;
	private static int wImg;

	// animate foot
	private static int littleAnimFrame;

	// global access
	private static BackGround bg;

	private static Image imgAnimWall1;
	private static int nAnimFrame;
	private static Image imgBigChest;
	private static Image imgTreasure;

	/**
	 * With gameStep below 5, 0 is the wild card, 1 is tokens and 2 is a dud. From step 5 it
	 * indexes strGoldenTreasure.
	 */
	private static int treasureId = 0;
	private static int rap = 0;
	private static int treasureTokens;

	// treasure state
	private static boolean bAnimEnd;


	// treasure data
	private static final String[] strDudTreasure = { "Fruitcake" };
	private static final String[] strGoldenTreasure = {
			"The Hope Zirconium", "Godiva`s Scrunchie", "Backscratcher",
			"All Day Lipstick", "A Comfy Loveseat", "A Chocolate Bunny",
			"O`Leary`s Lantern", "Napoleon`s Platforms", "Medusa`s Spray",
			"Pandora`s Chocolates" };
	private static Image[] images;

	private static void paintAnimateHandWon(Graphics g) {
		{	
			final int imgFrameX = ((SCR_WIDTH/2) - (imgAnimWall1.getWidth() / 2)) + 3 + 2;
			final int imgFrameY = ((SCR_HEIGHT/2) + 4) - (imgAnimWall1.getHeight() / 2) + 3 + 2;
			hImg = imgBigChest.getHeight();
			// This is one chest frame's width; frame 2 starts at 138, two frames in.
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
				if (gameStep == 0) { // stone /////////////////////////////
					int sx = barPos[1];
					// The stone starts one stone-height above its landing spot and falls one pixel
					// per frame. With barPos[0]=10, barPos[2]=40, hStone=10 and a flat top of 100,
					// sy is 80 when nAnimFrame reaches 30 and lands at 90 at frame 40.
					int sy = bg.yPosBgTopFlat - (2 * hStone) + nAnimFrame
							- (barPos[2] - barPos[0]);
					// The 2 extra rows above clear the stone's previous position, one pixel
					// higher.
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

					// The fire runs through strip frames 0 to 2, then rests on frame 2.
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

					// The spring alternates frames 0 and 1 twice, then rests on frame 0.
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
					// The small flower sits against the right and bottom of the full flower's box
					// before the full flower grows.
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
							bg.yPosBgTopFlat - hMarker / 2, wMarker,
							hMarker);
					g.drawImage(imgBarMarker, barPos[(gameStep + 1) * 2]
							- (2 * wMarker), bg.yPosBgTopFlat - hMarker, 20);
				}
			}
		} // end if bar

		// Steps 2 and 4 never reach the treasure display, but nAnimFrame still advances.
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

		// The chest shows frame 0 while the marker walks, frame 1 for 4 more frames, then frame 2
		// with the treasure. The sound plays once, at the last frame-1 tick.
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
			if (gameStep < 5) {
				if (treasureId == 0) {
					g.drawString("The Wild Card", SCR_WIDTH / 2, SCR_HEIGHT / 2 + (hImg / 2) + fontHeight - 3, Graphics.TOP | Graphics.HCENTER);
					g.drawString("Press Any Key", SCR_WIDTH / 2, SCR_HEIGHT / 2 + (hImg / 2) + (fontHeight*2) - 3, Graphics.TOP | Graphics.HCENTER);
				} else if (treasureId == 1) {
					g.drawString(treasureTokens + " " + "Tokens",SCR_WIDTH / 2, SCR_HEIGHT / 2 + (hImg / 2) + fontHeight - 3, Graphics.TOP | Graphics.HCENTER);
					g.drawString("Press Any Key", SCR_WIDTH / 2, SCR_HEIGHT / 2 + (hImg / 2) + (fontHeight*2) - 3, Graphics.TOP | Graphics.HCENTER);
				} else if (treasureId >= 2) {
					// Here treasureId 2 is the only valid index, since strDudTreasure has one
					// entry.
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
						rap++;
						if (rap == 500) {
							rap = 0;
						}
						g.setClip(SCR_WIDTH / 2 - (imgAnimWall1.getWidth() / 2) + 4, SCR_HEIGHT / 2 + (hImg / 2) + fontHeight - 3, imgAnimWall1.getWidth() - 8, fontHeight + 3);
						// Anchor 0 is top-left. The text starts at the frame's width and moves
						// left one pixel per frame, restarting after 500.
						g.drawString(strGoldenTreasure[treasureId],imgAnimWall1.getWidth() - rap, SCR_HEIGHT / 2 + (hImg / 2) + fontHeight - 3, 0);
					} else {
						g.drawString(strGoldenTreasure[treasureId]
								, SCR_WIDTH / 2, SCR_HEIGHT / 2 + (hImg / 2) + fontHeight - 3, Graphics.TOP | Graphics.HCENTER);
					}
				} catch (Exception e) {
					// An out-of-range treasureId lands here, so the prompt below still draws.
					e.printStackTrace();
				}
				g.setClip(0, 0, SCR_WIDTH,SCR_HEIGHT);
				g.drawString("Press Any Key",
						SCR_WIDTH / 2, SCR_HEIGHT / 2 + (hImg / 2) + (fontHeight*2) - 3, Graphics.TOP | Graphics.HCENTER);

			}// end else
			
			bAnimEnd = true;
			// The cap keeps nAnimFrame bounded while this screen waits for a key.
			if (nAnimFrame < 100)
				nAnimFrame++;
		}
	}
}
