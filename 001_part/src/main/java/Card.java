/*
 * Holds one card's value, colour, pyramid placement, selection flag and its current and
 * destination positions, and draws the card with MIDP Graphics by clipping frames out of shared
 * sprite sheets. The first constructor call loads those sheets into static fields and derives
 * frame sizes from them, and every paint method reads these statics, so a Card must be constructed
 * before any painting. paintCard draws the back or the face depending on showType, building the
 * face from background, digit and colour frames, while paintCardRoll draws one narrow frame of a
 * roll strip.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Card
{
	byte index;// unique id
	byte number;// the value the card stands for
	byte color;
	byte pyramid; // the pyramid the card is in, 1 to 3, or -1 when in none
	byte row; // row number
	boolean selected;// whether selected
	/**
	 * In paintCard, 0 draws the card back and 1 draws the face; any other value draws nothing.
	 */
	byte showType;
	byte showTypeDist;
	int xPosCurrent;
	int yPosCurrent;
	int xPosDist;
	int yPosDist;
	private static Image imgCardRoll;
	/**
	 * Column widths of the two roll frames inside card_roll.png, used as clip widths and draw
	 * offsets by paintCardRoll.
	 */
	private static int widthRoll1 = 8;
	private static int widthRoll2 = 6;
	private static int heightRoll;
	public static Image imgCardWild;
	public static Image imgCardColor;
	public static Image imgCardBg;  
	public static Image imgCardNum;
	public static int width;
	public static int height;
	public static int wColor;
	public static int hColor;
	public static int wNum;
	public static int hNum;
	// cards are dealt from the table to the xPosCurrentStackCard position
	public static int xPosCurrentStackCard;
	public static final int xPosOriginal = 42;
	public static final int yPosOriginal = 171;
	private static final int NUM_BEGIN_POSITION = 3;// vertical offset of the card number
    
	
	public Card(byte number, byte color)
	{
		this.number = number;
		this.color = color;
		this.xPosCurrent = xPosOriginal;
		this.yPosCurrent = yPosOriginal;
		this.xPosDist = xPosOriginal;
		this.yPosDist = yPosOriginal;
		showType = 0;
		showTypeDist = 0;
		
		try
		{
			// Only imgCardWild is tested, so all five images and the derived sizes load together
			// just once. A load failure is swallowed, which leaves the statics null or zero.
			if(imgCardWild == null)
			{
				imgCardWild = Image.createImage("/card_wild.png");
				imgCardColor = Image.createImage("/card_color.png");
				imgCardBg = Image.createImage("/card_bg.png");
				imgCardNum = Image.createImage("/card_num.png");
				imgCardRoll = Image.createImage("/card_roll.png");
				// card_bg holds two frames side by side (back, then face), card_color holds 4
				// colour frames, and card_num holds a grid of 14 columns by 2 rows.
				width = imgCardBg.getWidth() / 2;
				height = imgCardBg.getHeight();
				wColor = imgCardColor.getWidth() / 4;
				hColor = imgCardColor.getHeight();
				wNum = imgCardNum.getWidth() / 14;
				hNum = imgCardNum.getHeight() / 2;
				heightRoll = imgCardRoll.getHeight();
				
			}
		}
		catch (Exception e)
		{}
		// Recomputed on every construction from the shared width; with width 30 it gives 88 + 60 -
		// 8 = 140.
		xPosCurrentStackCard = 88 + width * 2 - 8;
	}
	/**Copies all of the card's information; the parameter is the card copied to
	*/
	public void copyCardTo(Card card)
	{
		// Overwrites the target's identity as well, including index, so two cards end up with the
		// same id.
		card.number = this.number;
		card.index = this.index;
		card.color = this.color;
		card.pyramid = this.pyramid;
		card.row = this.row;
		card.selected = this.selected;
		card.showType = this.showType;
		card.xPosCurrent = this.xPosCurrent;
		card.yPosCurrent = this.yPosCurrent;
		card.xPosDist = this.xPosDist;
		card.yPosDist = this.yPosDist;
	}
	
	public void paintCardValue()
	{
		GMain.pInfo("index:"+index);
		GMain.pInfo("number:"+number);

	}
	
	
	public void resetOriginalPos()
	{		
		xPosCurrent = xPosOriginal;
		yPosCurrent = yPosOriginal;
		xPosDist = xPosOriginal;
		yPosDist = yPosOriginal;
		showType = 0;
	}
	
	public void setCurrentPos(int x, int y)
	{
		xPosCurrent = x;
		yPosCurrent = y;
	}
	
	/**
	 * Redraws only the part of this card's back that overlaps the given rectangle horizontally,
	 * from y1 down to this card's bottom. For example, card x=100, width 30, rectangle x1=90,
	 * width1=20 gives _x=100, w=10.
	 */
	public void repaintCoveredCard(Graphics g, int x1, int y1, int width1, int height1)
	{
		GMain.pInfo("repaintCoveredCard "+x1+","+y1);
		int _x,_y,w,h;
		if(x1 < xPosCurrent)
		{
			_x = xPosCurrent;
			w = x1+width1-_x;
		}
		else
		{
			_x = x1;
			w = xPosCurrent+width-_x;
		}
		
		_y = y1;
		h = yPosCurrent+height-_y;
		g.setClip(_x, _y, w, h);		
		g.drawImage(imgCardBg, xPosCurrent, yPosCurrent, Graphics.LEFT|Graphics.TOP);	
	}
    
	public void paintCardRoll(Graphics g,int step)
	{
		// Step 1 shows the first widthRoll1 columns of the strip. Step 2 shifts the strip left by
		// 14 pixels when color < 2, or by 8 otherwise, so a different frame falls inside the clip.
		if (step == 1)
		{
			g.setClip(xPosCurrent, yPosCurrent, widthRoll1, heightRoll);
			g.drawImage(imgCardRoll,xPosCurrent , yPosCurrent,Graphics.LEFT | Graphics.TOP); //1
		}
		else if (step == 2)
		{
			if ((color) < 2)
			{
					g.setClip(xPosCurrent, yPosCurrent, widthRoll2, heightRoll);
					g.drawImage(imgCardRoll,xPosCurrent - widthRoll1 - widthRoll2, yPosCurrent,Graphics.LEFT | Graphics.TOP); //2
			}
			else
			{
				g.setClip(xPosCurrent, yPosCurrent, widthRoll2, heightRoll);
				g.drawImage(imgCardRoll,xPosCurrent - widthRoll1, yPosCurrent,Graphics.LEFT | Graphics.TOP);//3
			}
		}
	}
	
	public void paintCard(Graphics g)
	{
		if (showType == 0)
		{
			GMain.pInfo("showType==0 "+xPosCurrent+","+yPosCurrent);
			g.setClip(xPosCurrent, yPosCurrent, imgCardBg.getWidth() / 2, imgCardBg.getHeight());
			g.drawImage(imgCardBg, xPosCurrent, yPosCurrent, Graphics.LEFT | Graphics.TOP); 

		}
		else if (showType ==  1)
		{
			if(number == 0)
			{
				g.setClip(xPosCurrent, yPosCurrent, imgCardWild.getWidth(), imgCardWild.getHeight());
				g.drawImage(imgCardWild, xPosCurrent, yPosCurrent,Graphics.LEFT | Graphics.TOP); 
			}
			else
			{
				GMain.pInfo("number != 0 "+xPosCurrent+","+yPosCurrent);
				g.setClip(xPosCurrent, yPosCurrent, width, height);
				// Shifting the sheet left by one card width brings the face frame into the clip.
				g.drawImage(imgCardBg, xPosCurrent-width, yPosCurrent, Graphics.LEFT | Graphics.TOP);     

				// To show digit column k, the strip is drawn at clipX - k*wNum. Number 1 uses
				// column 13, 2 to 9 use column number, and above 10 use number-1, so 12 shows
				// column 11.
				g.setClip(xPosCurrent+(width-wNum)/2, yPosCurrent+NUM_BEGIN_POSITION, wNum, hNum);//set the clip in num zone
				// Colours 0 and 1 use the top row of digits, and the others draw the sheet hNum
				// higher to show the bottom row.
				if ((color) < 2)
				{
						if(number == 1)
						{
							g.drawImage(imgCardNum, xPosCurrent+(width-wNum)/2-13*wNum, yPosCurrent+NUM_BEGIN_POSITION, Graphics.LEFT | Graphics.TOP);
						}
						else if(number == 10)
						{
							// 10 is drawn as two digits: column 1, then column 0 placed one pixel
							// to the left so it overlaps the first.
							g.setClip(xPosCurrent+(width-wNum*2)/2, yPosCurrent+NUM_BEGIN_POSITION, wNum, hNum);
							g.drawImage(imgCardNum, xPosCurrent+(width-wNum*2)/2-wNum, yPosCurrent+NUM_BEGIN_POSITION, Graphics.LEFT | Graphics.TOP);
							g.setClip(xPosCurrent+(width-wNum*2)/2+wNum-1, yPosCurrent+NUM_BEGIN_POSITION, wNum, hNum);
							g.drawImage(imgCardNum, xPosCurrent+(width-wNum*2)/2+wNum-1, yPosCurrent+NUM_BEGIN_POSITION, Graphics.LEFT | Graphics.TOP);
						}
						else if (number < 10)
						{
								g.drawImage(imgCardNum, xPosCurrent+(width-wNum)/2 - number*wNum, yPosCurrent+NUM_BEGIN_POSITION, Graphics.LEFT | Graphics.TOP);
						}
						else if(number > 10)
						{
							g.drawImage(imgCardNum,xPosCurrent+(width-wNum)/2-(number-1)*wNum, yPosCurrent+NUM_BEGIN_POSITION, Graphics.LEFT | Graphics.TOP);
						}
				}
				else
				{
		
						if(number == 1)
						{
							g.drawImage(imgCardNum, xPosCurrent+(width-wNum)/2-13*wNum, yPosCurrent-hNum+NUM_BEGIN_POSITION, Graphics.LEFT | Graphics.TOP);
						}
						else if(number == 10)
						{
							g.setClip(xPosCurrent+(width-wNum*2)/2, yPosCurrent+NUM_BEGIN_POSITION, wNum, hNum);
							g.drawImage(imgCardNum, xPosCurrent+(width-wNum*2)/2-wNum, yPosCurrent-hNum+NUM_BEGIN_POSITION, Graphics.LEFT | Graphics.TOP);
							g.setClip(xPosCurrent+(width-wNum*2)/2+wNum-1, yPosCurrent+NUM_BEGIN_POSITION, wNum, hNum);
							g.drawImage(imgCardNum, xPosCurrent+(width-wNum*2)/2+wNum-1, yPosCurrent-hNum+NUM_BEGIN_POSITION, Graphics.LEFT | Graphics.TOP);
						}
						else if (number < 10)
								g.drawImage(imgCardNum, xPosCurrent+(width-wNum)/2 - number*wNum, yPosCurrent-hNum+NUM_BEGIN_POSITION, Graphics.LEFT | Graphics.TOP);
						else if (number > 10)
								g.drawImage(imgCardNum, xPosCurrent+(width-wNum)/2-(number-1)*wNum, yPosCurrent-hNum+NUM_BEGIN_POSITION, Graphics.LEFT | Graphics.TOP);
				}
				g.setClip(xPosCurrent+(width-wColor)/2, yPosCurrent+height/2, wColor, hColor);		//set the clip in color zone
				// Colour frame k is shown by drawing at clipX - color*wColor, placed at half the
				// card's height.
				g.drawImage(imgCardColor, xPosCurrent+(width-wColor)/2 - color*wColor, yPosCurrent+height/2, Graphics.LEFT | Graphics.TOP);
				 
			}			
		}
	}
    

}
