/*
 * Loads the images for a card game's backdrop and paints them on an MIDP Graphics canvas: a tiled
 * wall, a top ledge, a hero panel, token counters, a multiplier readout, a pillar whose coloured
 * markers light up per multiplier level, a snake sprite, undo and new buttons, and falling-coin
 * effects. The constructor loads the images first and derives layout positions from their sizes,
 * so the images must exist before any paint call. paintBg is the central repaint. It sets a clip
 * rectangle, fills it black, then redraws each element whose bounds bInRect says overlap that
 * clip, calling paintMultiplier, paintSnake and paintUndo on the way. State is shared with GMain
 * through static flags and counters (gold piles, effect index, undo flags, snake notch), while the
 * static token and multiplier fields here are read back by paintBg.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BackGround {
	public  Image imgGold;
	public  Image imgBgHeros;
	public  Image imgBgTopFlat;
	public  Image imgBgWall;
	public  Image imgPd;
	public int xbox;  

	public  Image imgBgPillar; 
	public  Image imgBgWild; 
	public  Image imgBgUndo; 
	public  Image imgBgSnake;
	public  Image imgBgNew;
	public boolean beginP=false;

	public  Image imgdragon;
	public  Image imgbd;
	public int snakeY=GMain.SCR_HEIGHT - 3;
	/**
	 * Each classN flag forces the matching pillar marker on in paintBg, whatever the multiplier
	 * is.
	 */
	public boolean class1;
	public boolean class2;
	public boolean class3;
	public boolean class4;
	public  int yPosBgTopFlat;
	public  int xPosBgHeros;
	private int yPosBgHeros;
	public int wGameTokensCounter;
	public int wHandTokensCounter;
	public int wBonusMultplier;
	public int hCounterRect;
	public int hPillar;
	public int wPillar;
	public int yTokensCounter;
	private int hBottomRect;
	private int wBottomRect;
	private int xSpaceCounter;
	
	public static int tokensHand;
	public static int tokensGame;
	/**
	 * Stored in tenths: 10 shows as "1.0X" and 25 as "2.5X" (25/10=2, 25%10=5).
	 */
	public static int multiplier;
	public static int undoWidth;
	public static int undoHeight;
	public static int newWidth;
	public static int newHeight;
	public static int xPosNew;
	public static int yPosNew; 
	public String multiplierText;
	public static int xPosUndo;
	public static int yPosUndo;
	private int xRect;
	public static final int wCoin = 8;
	public static final int hCoin = 9;
	public static final int wGold        = 16;
	public static final int hGold        = 12; 
	
	/**
	 * initImages runs first because the getHeight and getWidth calls below need the images, so a
	 * failed load surfaces here as an exception.
	 */
	public BackGround(){
		initImages();
		yPosBgTopFlat=15;
		xPosBgHeros  = 2;
		// Puts the hero panel 8 px below the ledge: 15 + 8 + ledge height.
		yPosBgHeros  = yPosBgTopFlat+8+imgBgTopFlat.getHeight();
		wGameTokensCounter = 60;
		wHandTokensCounter = 60;
		xSpaceCounter =0;
		wBonusMultplier= 45;

		hCounterRect   = 19;
		hBottomRect    = hCounterRect;
		wBottomRect    = 165;
		// The counter row sits directly under the hero panel, and paintBg and paintPile use this
		// y.
		yTokensCounter = yPosBgHeros + imgBgHeros.getHeight();
		// The game token count is restored from GMain's persistent store rather than starting at
		// zero.
		tokensGame =GMain.getIntStore(GMain.gameTokensNo);
		multiplier = 10;
		// Only half the width is used because the button image holds two frames side by side, and
		// paintUndo picks a frame by shifting x by -undoWidth.
		undoWidth  = imgBgUndo.getWidth()/2;
		undoHeight = imgBgUndo.getHeight();
		xPosUndo   = 7;
		newWidth  = imgBgNew.getWidth()/2;
		newHeight = imgBgNew.getHeight();
		// Places the New button to the left of the current stack card with a 2 px gap. It shares
		// the undo row 35 px above the screen bottom.
		xPosNew   = Card.xPosCurrentStackCard - newWidth-2;
		yPosUndo = GMain.SCR_HEIGHT-35;
		yPosNew = yPosUndo;

	}
	
	/**
	 * The null check on imgBgHeros makes repeat calls do nothing until releaseImages clears it. An
	 * exception part-way leaves the later images null and the pillar sizes unset.
	 */
	public void initImages(){
		if (imgBgHeros == null) {
			try {
				imgGold = Image.createImage("/gold.png");
				imgBgHeros = Image.createImage("/bg_heros.png");
				
				imgBgTopFlat = Image.createImage("/bg_topFlat.png");
				imgBgWall = Image.createImage("/bg_wall.png");
				imgBgPillar = Image.createImage("/bg_pillar.png");
				imgBgUndo   = Image.createImage("/bg_undo.png");
				imgPd = Image.createImage("/bg_pad.png");

				imgdragon = Image.createImage("/dragon.png");
				imgbd  = Image.createImage("/bd.png");
				imgBgSnake= Image.createImage("/bg_snake.png");
				imgBgNew = Image.createImage("/bg_new.png");

				hPillar        = imgBgPillar.getHeight();
				wPillar        = imgBgPillar.getWidth();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Drops every image reference and requests a collection, so initImages must run again before
	 * any paint call.
	 */
	public void releaseImages(){
		imgGold = null;
		imgBgHeros = null;
		imgBgTopFlat = null;
		imgBgWall = null;
		imgBgPillar = null;
		imgBgUndo   = null;
		imgPd=null;
		imgdragon=null;
		imgbd=null;
		imgBgSnake= null;
		imgBgNew = null;

		System.gc();
	}
	
	/**
	 * Each pile sprite is clipped to the band y 40..52, and its y is 58-g-6. A larger pile count
	 * therefore lifts more of the image into view: g1=4 puts it at y 48 with 4 rows visible, and
	 * g1=12 puts it at 40, fully visible. Pile 1 at 9 or more is erased with paintBg instead.
	 */
	public void paintGold(Graphics g)
	{
			int g1      = GMain.goldPile1;
			int g2      = GMain.goldPile2;
			int g3      = GMain.goldPile3;
			
			
			
			if(GMain.goldPile1 < 9)
			{
				g.setClip(24, 40 , wGold, 12);
				g.drawImage(imgGold, 24, 58-g1-6, 0);
			}
			else
			{
				paintBg(g, 24, 58-g1-6, wGold,12);
			}
			if(GMain.goldPile2 < 10)
			{
				g.setClip(24 + Card.width * 3, 40, wGold, 12);
				g.drawImage(imgGold, 24 + Card.width * 3, 58-g2-6, 0);
			}
			if(GMain.goldPile3 < wGold-7)
			{
				g.setClip(24 + Card.width * 6, 40, wGold, 12);
				g.drawImage(imgGold, 24 + Card.width * 6, 58-g3-6, 0);
			}
	}

	public void paintPile(Graphics g)
	{
	  int yV1=yTokensCounter;
		if (GMain.drawGold1) {
			boolean draw2 = false;
			boolean draw3 = false;
			// Splits the drop from y 58 down to 10 px above the counter row into nine integer
			// steps. If yTokensCounter were 112, py = (102-58)/9 = 4.
			int py        = ((yV1-10) - 58) / 9;
			int px =0;
			int coinx1 = 58 + py;
			// Each call while GMain.indexGoldEff is at most 5 draws one frame and advances the
			// index. Once past 5, the effect clears drawGold1 and stops.
			if (GMain.indexGoldEff <= 5) {
				// With py=4: coiny1=66, coiny2=54, coiny3=42. coiny1 meets 58+2*4=66, so draw2 is
				// set, but not 58+3*4=70, so draw3 stays false.
				int coiny1 = coinx1+py;
				int coiny2 = coiny1 - py * 3;
				int coiny3 = coiny2 - py * 3;
				// The three coin slots are restored from the background before the coins are drawn
				// again, so no earlier frame is left behind.
				paintBg(g, 24 + (Card.width - wCoin) / 2,coiny1, 8, 9);
				paintBg(g, 24 + (Card.width - wCoin) / 2,coiny2, 8, 9);
				paintBg(g, 24 + (Card.width - wCoin) / 2,coiny3, 8, 9);
				if (coiny1 >= 58 + py * 2) {
					draw2 = true;
				}
				if (coiny1 >= 58 + py * 3) {
					draw3 = true;
				}

				// A trailing coin that reaches 10 px above the counter row is wrapped back to
				// 58+py.
				if (coiny2 >= yTokensCounter - 10) {
					coiny2 = 58 + py;
				}
				if (coiny3 >= yTokensCounter - 10) {
					coiny3 = 58 + py;
				}
				if (draw2) {
					g.setClip(24 + (Card.width - wCoin) / 2, coiny2, wCoin,
							hCoin);
					g.drawImage(GMain.imgCoin, 24 + (Card.width - wCoin) / 2,
							coiny2, 0);
				}
				if (draw3) {
					g.setClip(24 + (Card.width - wCoin) / 2, coiny3, wCoin,
							hCoin);
					g.drawImage(GMain.imgCoin, 24 + (Card.width - wCoin) / 2,
							coiny3, 0);
				}
				g.setClip(24 + (Card.width - wCoin) / 2, coiny1, wCoin, hCoin);
				g.drawImage(GMain.imgCoin, 24 + (Card.width - wCoin) / 2,
						coiny1, 0);
				GMain.indexGoldEff++;
			} else if (GMain.indexGoldEff > 5) {
				GMain.drawGold1 = false;
				px = 0;
				py = 0;
			}
		}

		if (GMain.drawGold2) {													
		}
		if (GMain.drawGold3) {													
		}
	}

	/**
	 * Picks one of three frames from the strip by offsetting the image left by drawIndex*snakeW
	 * inside a one-frame clip. Because the image is anchored BOTTOM|LEFT at yPos, the clip starts
	 * snakeH above it, and a larger n raises the snake.
	 */
	public void paintSnake(Graphics g, int n) {
		int screenWidth  = 0; 
		screenWidth = GMain.SCR_WIDTH-imgBgPillar.getWidth();
		int screenHeight = GMain.SCR_HEIGHT;
		int xPos         = 0;
		int yPos         =  0;
		int snakeW    = imgBgSnake.getWidth() / 3;
		int snakeH    =0;

		xPos         = screenWidth;
		yPos = screenHeight-n-3;
		snakeH    = imgBgSnake.getHeight();
		this.xRect = n;
		// pick one of the three snake frames from the notch position
		int drawIndex = 0;
		// Example with n=10: 10-10/4=8, and 8%3=2. Then 10%8==2 overrides the frame to 1.
		n-=n/4;
		drawIndex=n%3;
		if (this.xRect%8 ==2) 
		{
			drawIndex = 1;
		}
		if (this.xRect%8 == 4) {
			drawIndex = 2;
		}
		if (this.xRect%8 == 6) {
			drawIndex = 0;
		}
		g.setClip(xPos + 6, yPos-snakeH, snakeW, snakeH);
		g.drawImage(imgBgSnake, xPos -(drawIndex * snakeW)+6, yPos, Graphics.BOTTOM | Graphics.LEFT);
	}
	
	public void paintLevelEff(Graphics g)
	{
		 int  i = multiplier/ 10;
		 int dec = multiplier % 10;
		 String s = new StringBuffer().append(i).append(".").append(dec).append("X").toString();
		 g.setColor(255, 255, 255);
		 if (multiplier == 10) {
		 }
	}

    /**
     * Edges that only touch still count as overlap because the comparisons are strict: an image at
     * 0..60 and a clip starting at x 60 overlap. A clip of zero width or height never overlaps.
     */
    private boolean bInRect(int imgX, int imgY, int imgWidth, int imgHeight, int clipX, int clipY, int clipWidth, int clipHeight)
	{
		boolean overlaps = true;
		
		if(imgX + imgWidth < clipX || imgY + imgHeight < clipY)
		{
			overlaps = false;
		}
		if(imgX > clipX + clipWidth || imgY > clipY + clipHeight)
		{
			overlaps = false;
		}
		
		if(clipWidth == 0 || clipHeight == 0)
		{
			overlaps = false;
		}
		
		return overlaps;
	}
	
	public  void paintCoin(Graphics g, int x, int y)
	{
	}
	
	public void paintMultiplier( Graphics g )
	{
		int xPos;
		int yPos;
		int wRect;
		int hRect;
		
		// Sits right after the two counters: 60+0+60+0 = 120.
		xPos  = wGameTokensCounter+xSpaceCounter+wHandTokensCounter+xSpaceCounter;
		yPos  = yPosBgHeros + imgBgHeros.getHeight(); 
		wRect = wBonusMultplier;
		hRect = hCounterRect;
		
		g.setClip(xPos, yPos, wRect, hRect);
		g.setColor(0,0,0);
		// The fill is shifted 4 px left and 2 px down, but the clip set above still limits it to
		// the readout box.
		g.fillRect(xPos-4, yPos+2, wRect, hRect);
		g.setColor(255,255,255);
		String s;
		int  i = multiplier/ 10;
		 int dec = multiplier % 10;
       	 s =  new StringBuffer().append(i).append(".").append(dec).append("X").toString();
		
		g.drawString(s, xPos + 10, yTokensCounter + 1, Graphics.TOP | Graphics.LEFT);
		// multiplierText keeps the last drawn multiplier text.
		multiplierText = s;
	}
	
	/**
	 * Later draws cover earlier ones inside the clip, so the order matters: black fill, dragon,
	 * pad, heroes, counters, walls, ledge, border, pillar, snake, coin slots, undo. Any exception,
	 * for example after releaseImages, is printed and the rest of the frame is skipped.
	 */
	public void paintBg(Graphics g, int clipX, int clipY, int clipWidth, int clipHeight)
	{
		try {
			g.setClip(clipX, clipY, clipWidth, clipHeight);
			g.setColor(0, 0, 0);
			g.fillRect(clipX, clipY, clipWidth, clipHeight);

			g.drawImage(imgdragon, 0, 170, 0);
			g.drawImage(imgPd, 0, yPosBgHeros + imgBgHeros.getHeight(), 0);
			g.drawImage(imgBgHeros, xPosBgHeros, yPosBgHeros, 20);
			// draw wall
			int wWall = imgBgWall.getWidth();
			int hWall = imgBgWall.getHeight();
			int xPos = 0;
			if (bInRect(0, yPosBgHeros + imgBgHeros.getHeight(),
					wGameTokensCounter, hCounterRect, clipX, clipY, clipWidth,
					clipHeight)) {
				paintRect(g, 0, yPosBgHeros + imgBgHeros.getHeight(),
						wGameTokensCounter, hCounterRect);
				g.setClip(0, yPosBgHeros + imgBgHeros.getHeight(),
						wGameTokensCounter, hCounterRect);

				g.drawImage(imgPd, 0, yPosBgHeros + imgBgHeros.getHeight(), 0);
				g.setColor(255, 255, 255);
				// The game token count is drawn at x 22 inside the bordered box that paintRect
				// drew.
				g.drawString(new StringBuffer().append("").append(tokensGame)
						.toString(), 22, yTokensCounter + 1, 20);
			}
			// hand tokens counter
			if (bInRect(wGameTokensCounter + xSpaceCounter, yPosBgHeros
					+ imgBgHeros.getHeight(), wHandTokensCounter,
					hCounterRect, clipX, clipY, clipWidth, clipHeight)) {
				paintRect(g, wGameTokensCounter + xSpaceCounter,
						yPosBgHeros + imgBgHeros.getHeight(),
						wHandTokensCounter, hCounterRect);
				g.setClip(wGameTokensCounter + xSpaceCounter, yPosBgHeros
						+ imgBgHeros.getHeight(), wGameTokensCounter,
						hCounterRect);
				g.drawImage(imgPd, 0, yPosBgHeros + imgBgHeros.getHeight(), 0);
				paintCoin(g, wGameTokensCounter + xSpaceCounter + 4,
						yTokensCounter + 1);
				g.setColor(255, 255, 255);
				// The coin-width terms cancel, so the coin lands at counter x + 10. The count text
				// follows at counter x + coin width + 21.
				g.drawImage(GMain.imgCoin, wGameTokensCounter + xSpaceCounter
						+ GMain.imgCoin.getWidth() + 8 + 2
						- GMain.imgCoin.getWidth(), yTokensCounter + 4, 20);
				g.drawString(new StringBuffer().append("").append(tokensHand)
						.toString(), wGameTokensCounter + xSpaceCounter
						+ GMain.imgCoin.getWidth() + 8 + 13, yTokensCounter + 1, 20);

			}

			if (bInRect(wGameTokensCounter + xSpaceCounter + wHandTokensCounter
					+ xSpaceCounter, yPosBgHeros + imgBgHeros.getHeight(),
					wBonusMultplier, hCounterRect, clipX, clipY, clipWidth,
					clipHeight)) {
				paintMultiplier(g);
				// paintMultiplier narrows the clip, so the caller's clip is restored before the
				// remaining tiles are drawn.
				g.setClip(clipX, clipY, clipWidth, clipHeight);
			}
			// Tiles the wall across the full width in the band above the ledge (y below 15).
			for (int drawXPos = 0; drawXPos < GMain.SCR_WIDTH; drawXPos += wWall) {
				for (int i = 0; i < yPosBgTopFlat; i += hWall) {
					if (bInRect(drawXPos, i, wWall, hWall, clipX, clipY,
							clipWidth, clipHeight)) {
						g.drawImage(imgBgWall, drawXPos, i, 20);
					}
				}
			}

			// A second wall area runs from x 165 (the bottom bar width) to the right edge, from
			// the counter row down to the bottom of the screen.
			for (int drawXPos = wBottomRect; drawXPos < GMain.SCR_WIDTH; drawXPos += wWall) {

				for (int drawYPos = yPosBgHeros + imgBgHeros.getHeight(); drawYPos < GMain.SCR_HEIGHT; drawYPos += hWall) {

					if (bInRect(drawXPos, drawYPos, wWall, hWall, clipX,
							clipY, clipWidth, clipHeight)) {
						g.drawImage(imgBgWall, drawXPos, drawYPos, 20);
					}
				}
			}
			int wFlat = imgBgTopFlat.getWidth();
			int hFlat = imgBgTopFlat.getHeight();
			for (xPos = 0; xPos < GMain.SCR_WIDTH; xPos += wFlat) {
				if (bInRect(xPos, yPosBgTopFlat, wFlat, hFlat, clipX,
						clipY, clipWidth, clipHeight)) {
					g.drawImage(imgBgTopFlat, xPos, yPosBgTopFlat, 20);
				}
			}
			g.drawImage(imgbd, 0, yPosBgTopFlat, 0);
			// multiplier string
			 int  i = multiplier/ 10;
			 int dec = multiplier % 10;
			 String s = new StringBuffer().append(i).append(".").append(dec).append("X").toString();
			g.setColor(255, 255, 255);
			if (multiplier == 10) {
			}
			// paint pillar
			g.drawImage(imgBgPillar, GMain.SCR_WIDTH - imgBgPillar.getWidth() + 2, GMain.SCR_HEIGHT, 36);
			
			
			// The markers are repainted only when the strip right of the hero panel, as tall as
			// the pillar, overlaps the clip.
			if(bInRect(xPosBgHeros + imgBgHeros.getWidth(), GMain.SCR_HEIGHT - imgBgPillar.getHeight(), imgBgHeros.getWidth(), imgBgPillar.getHeight(), clipX, clipY, clipWidth, clipHeight) != true)
			{
				
				
				
			}
			else
			{
				g.drawImage(imgBgPillar, GMain.SCR_WIDTH - imgBgPillar.getWidth() + 2, GMain.SCR_HEIGHT, 36);
				
				// light one more pillar marker for each multiplier level reached
				if(multiplier >= 15||class1 ) {
				g.setColor(255, 255, 62);
				g.fillRect(xPosBgHeros + imgBgHeros.getWidth(), 99, 8, 6);}
				if (multiplier < 15) {
				g.setClip(xPosBgHeros + imgBgHeros.getWidth(), 99, 8, 6);
				g.drawImage(imgBgPillar, GMain.SCR_WIDTH - imgBgPillar.getWidth() + 2, GMain.SCR_HEIGHT, 36);}
				if(multiplier >=20||class2) {
				g.setColor(255, 255, 62);
				g.fillRect(xPosBgHeros + imgBgHeros.getWidth(), 99, 8, 6);
				g.setColor(152, 247, 242);
				g.fillRect(xPosBgHeros + imgBgHeros.getWidth(), 81, 8, 6);
				}
				if (multiplier<20) {
				g.setClip(xPosBgHeros + imgBgHeros.getWidth(), 81, 8, 6);
				g.drawImage(imgBgPillar, GMain.SCR_WIDTH - imgBgPillar.getWidth() + 2, GMain.SCR_HEIGHT, 36);}
				if(multiplier >= 25||class3) {
				g.setColor(255, 255, 62);
				g.fillRect(xPosBgHeros + imgBgHeros.getWidth(), 99, 8, 6);
				g.setColor(152, 247, 242);
				g.fillRect(xPosBgHeros + imgBgHeros.getWidth(), 81, 8, 6);
				g.setColor(156, 247, 153);
				g.fillRect(xPosBgHeros + imgBgHeros.getWidth(), 57, 8, 6);
				}
				if (multiplier < 25) {
				g.setClip(xPosBgHeros + imgBgHeros.getWidth(), 57, 8, 6);
				g.drawImage(imgBgPillar, GMain.SCR_WIDTH - imgBgPillar.getWidth() + 2, GMain.SCR_HEIGHT, 36);}
				if(multiplier >=30||class4) {
				g.setColor(255, 255, 62);
				g.fillRect(xPosBgHeros + imgBgHeros.getWidth(), 99, 8, 6);
				g.setColor(152, 247, 242);
				g.fillRect(xPosBgHeros + imgBgHeros.getWidth(), 81, 8, 6);
				g.setColor(156, 247, 153);
				g.fillRect(xPosBgHeros +imgBgHeros.getWidth(), 57, 8, 6);
				g.setColor(247, 102, 237 );
				g.fillRect(xPosBgHeros + imgBgHeros.getWidth(), 43, 8, 6);
				}if(multiplier < 30){
					g.setClip(xPosBgHeros + imgBgHeros.getWidth(), 43, 8, 6);
					g.drawImage(imgBgPillar, GMain.SCR_WIDTH - imgBgPillar.getWidth() + 2, GMain.SCR_HEIGHT, 36);}
if((multiplier==10)||(multiplier==15)||(multiplier==20)||(multiplier==25)||(multiplier==30))
{
}
				// The marker code left the clip on a single slot, so the caller's clip is restored
				// here.
				g.setClip(clipX, clipY, clipWidth, clipHeight);
			}
			// The snake is painted only while GMain.paintsnakebg is set, at notch position
			// GMain.notchCur.
			if (GMain.paintsnakebg) {
			paintSnake(g, GMain.notchCur);
			} 
			// token pile column 1
			if (bInRect(26, 49, wCoin, hCoin, clipX, clipY,
					clipWidth, clipHeight)) {

				g.setClip(26, 49, 8, 9);
				paintCoin(g, 26, 49);

			}

			// token pile column 2
			if (bInRect(26 + Card.width * 3, 49, wCoin,
					hCoin, clipX, clipY, clipWidth, clipHeight)) {

				g.setClip(26+ Card.width * 3, 49, 8, 9);
				paintCoin(g, 26+ Card.width * 3, 49);

			}

			// token pile column 3
			if (bInRect(26 + Card.width * 6, 49, wCoin,
					hCoin, clipX, clipY, clipWidth, clipHeight)) {

				g.setClip(26 + Card.width * 6, 49, 8, 9);
				paintCoin(g, 26 + Card.width * 6, 49);

			}
			// Passes the same clip, so the button is redrawn only if it overlaps the repainted
			// area.
			paintUndo(g, false, clipX, clipY, clipWidth, clipHeight);


			g.setClip(clipX, clipY, clipWidth, clipHeight);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * undoing=true shows the left frame of the two-frame image. Otherwise the image is shifted
	 * left by newWidth so the right frame fills the clip.
	 */
	public void paintNew(Graphics g, boolean undoing)
	{
		if(undoing)
		{
			g.setClip(xPosNew, yPosNew, newWidth, newHeight);
			g.drawImage(imgBgNew, xPosNew, yPosNew, 20);	
						
		}
		else
		{
			g.setClip(xPosNew, yPosNew, newWidth, newHeight);
			g.drawImage(imgBgNew, xPosNew - newWidth, yPosNew, 20);
			
		}
	}
	
	/**
	 * The left frame is shown only while undo is allowed and not yet used. Every other case shows
	 * the right frame.
	 */
	public void paintUndo(Graphics g, boolean undoing, int clipX, int clipY, int clipWidth, int clipHeight)
	{
		if(GMain.bUndoUsed==false && GMain.bCanUndo)
		{
			if(bInRect(xPosUndo, yPosUndo, undoWidth, undoHeight, clipX, clipY, clipWidth, clipHeight))
			{	
				g.setClip(xPosUndo, yPosUndo, undoWidth, undoHeight);
				g.drawImage(imgBgUndo, xPosUndo, yPosUndo, 20);	
			}
		}
		else
		{
			if(bInRect(xPosUndo, yPosUndo, undoWidth, undoHeight, clipX, clipY, clipWidth, clipHeight))
			{	
				g.setClip(xPosUndo, yPosUndo, undoWidth, undoHeight);
				g.drawImage(imgBgUndo, xPosUndo - undoWidth, yPosUndo, 20);
			}
			
		}
	}

	/**
	 * Draws a 2 px orange-brown border around a black interior. A width or height under 4 gives
	 * the interior a negative size.
	 */
	private void paintRect(Graphics g, int drawXPos, int drawYPos, int width,
			int height) {
		g.setColor(212,145,68);
		g.fillRect(drawXPos, drawYPos, width, height);
		g.setColor(0,0,0);
		g.fillRect(drawXPos+2, drawYPos+2, width-4, height-4);
	}

	

}
