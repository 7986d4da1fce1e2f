/*
 * Wraps text into lines and draws it with a bitmap NewFont, choosing the larger or the smaller
 * font in the constructor. breakString uses breakPoint to split lines at backslashes and at spaces
 * so that they fit the width, and drawStr and getImage draw the lines fontHeight apart.
 */
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TextEdit {
	
	NewFont font = null;
	private String[] string;
	private Image im;
	private int width=GMain.WIDTH;
	/**
	 * Assumed width of each character, used by breakPoint to estimate line width.
	 */
	public int fontSize;
	/**
	 * Spacing between lines: the font height plus 4.
	 */
	public int fontHeight;
	
	public Image getImage(String s) {
		try {
			string = breakString(s);
			// The image height is the line count times fontHeight; any failure returns null.
			im=Image.createImage(width, string.length*fontHeight);
			DrawString(im.getGraphics(), string, 0, 0);
		}
		catch(Exception e){im = null;}
		return im;
	}
	
	public int drawStr(String s, Graphics g, int x, int y){
		string = breakString(s);
		DrawString(g, string, x, y);
        return string.length*fontHeight;
	}
	
	/**
	 * Draws in white with GMain.font instead of this object's font.
	 */
	public int drawBrokeString(String[] s, Graphics g, int x, int y){
    
		g.setColor(0xffffffff);
    	for(int i=0;i<s.length;i++){
    		g.drawString(s[i], x, y+(GMain.font.getHeight()*i), 0x14);
    	}
        return s.length*GMain.font.getHeight();
	}
	// returns string width
    public int sWidth(String s){        
       return font.getWidth(s);
    }
	
	/**
	 * A backslash forces a line break and is dropped. For example, "ab\cd" gives "ab" then "cd",
	 * and the leading spaces of each line are skipped.
	 */
	public String[] breakString(String str) {
		Vector vector = new Vector();
        int j;
        int i;
        String as[];

        i = 0;
        j = 0;
        while (j < str.length()) {
            // Skip leading spaces of the line
            for (i = j; i < str.length() && str.charAt(i) == ' '; ) {
                i++;
                if (i < str.length() && str.charAt(i) == '\\')
                    i++;
            }

            j = breakPoint(str, i);
            vector.addElement(str.substring(i, j));
            if (j < str.length() && str.charAt(j) == '\\')
                j++;
        }
        as = new String[vector.size()];
        for (i = 0; i < as.length; i++)
            as[i] = (String)vector.elementAt(i);

        return as;
    }
	
	/**
	 * Returns the end of the next line. A line keeps growing one word at a time while fontSize
	 * times its character count stays below width minus 16, and it stops at the first backslash.
	 */
	private int breakPoint(String s, int i) {
        int end = i;
        int c = s.indexOf('\\', i);
        int k = s.indexOf(' ', i);
        if(c!=-1&&(c<k||k==-1))end = c;
        else if (k != -1) {
        	end=k; // a word wider than the line still takes a line of its own
        	while(fontSize*(k-i)<(width-16)) {
        		end=k;
	            if(k==c||k==s.length()) {return end;}
	            k = s.indexOf(' ', k + 1);
	            if(c!=-1&&(c<k||k==-1))k = c;
	            if (k == -1)k = s.length();
	        }
        }
        else end=s.length();
        return end;
    }
	
	public void DrawString(Graphics g, String[] str, int x, int y) {
		try {
			if(str!=null){
				for(int i=0;i<str.length;i++){
					font.drawString(g, str[i], x, y+i*fontHeight, 0x14);	
				}
			}
		} catch(Exception e) {}
	}
	
    public TextEdit(boolean big){
    	// Reads the .chw resource into this 128-byte array with one read call and passes it to
    	// NewFont with the matching image; any failure leaves font null.
    	byte size[] = new byte[128];
    	try{    		
    		if(big){
    			InputStream in = this.getClass().getResourceAsStream("/nokia_font.chw");
    			in.read(size);
    			in.close();
            	font = new NewFont( Image.createImage("/nokia_font.png"), size);
    			fontHeight = font.getHeight()+4;
    			font.setSpaceWidth(3);
            	font.setCharacterSpacing(1);
    			fontSize = 6;
    		} else {
    			InputStream in = this.getClass().getResourceAsStream("/keyfont.chw");
    			in.read(size);
    			in.close();
            	font = new NewFont( Image.createImage("/keyfont.png"), size);
    	        fontHeight = font.getHeight()+4;
    	        font.setSpaceWidth(4);
            	font.setCharacterSpacing(-1);
        		fontSize = 8;
    		}
        }catch(Exception error) { 
        	
        }
    }
}
