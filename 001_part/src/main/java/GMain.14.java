import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GMain extends Canvas implements Runnable, CommandListener{

	private void scrollBar(Graphics g,int scrollBarH,int realH) {
		// The thumb is never taller than its track.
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
	private void runScrollBar() {
		// Content no taller than the track needs no scrolling, so scrollY and scrollBarY are left
		// as they are.
		if(scrollStringHeight<=scrollHeight)
			return;
		if(scroll==0){
			scrollY+=20;
			if(scrollY>0)
				scrollY=0;
			scrollBarY=-(HEIGHT-fontSize*2)*scrollY/scrollStringHeight;
		}else if(scroll==1 ){
			scrollY-=20;
			// scrollY stays between -(content height - track height) and 0, moving 20 pixels per
			// call.
			if(scrollY<-(scrollStringHeight-scrollHeight))
				scrollY=-(scrollStringHeight-scrollHeight);
			// The thumb offset is proportional, e.g. track 100, content 400, scrollY -200 gives
			// scrollBarY 50.
			scrollBarY=-scrollHeight*scrollY/scrollStringHeight;
		}
	}
	protected void keyReleased(int keyCode) {
		// -1 means no direction, so runScrollBar moves nothing and both arrows draw with their "1"
		// images.
		scroll=-1;canup=false;candown=false;
		pressT=0;
		addY=0;
		
	}
	private int pressT=0;
	private int scrollStringHeight=0;
	private static  int scrollBarY=0;
	private int scrollBarHeight=0;
		
	public static int WIDTH;
	public static int HEIGHT;

	private int scrollHeight;
	private int scrollWidth=5;
	
	public static final int fontSize=Font.getDefaultFont().getHeight();
	
	private static Image arrowUp;
	private static Image arrowDown;
	private static Image arrowUp1;
	private static Image arrowDown1;
	private byte scroll=-1;

	private static int scrollY=0;

	private boolean canup=false;
	private boolean candown=false;
	
	private int addY=0;
}
