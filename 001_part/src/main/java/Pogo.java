import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Pogo extends MIDlet {
	
	public	Display					display;
	private	GMain					frame;
	
/*****************************************************************************
		O v e r r i d d e n    M I D l e t    M e t h o d s
******************************************************************************/
	protected void startApp() throws MIDletStateChangeException {
		GMain.start(this);
	}

	protected void pauseApp() { 
		GMain.pause();
	}

	protected void destroyApp(boolean arg0) throws MIDletStateChangeException {
		GMain.destroy();
	}
	
/*****************************************************************************
		                   P u b l i c   M e t h o d s
******************************************************************************/
	public void openURL( String url ) {
       	try 
			{ 
				boolean result = platformRequest( url ); 

				if ( result ) 
					{ 
						this.destroyApp( false ); 
						this.notifyDestroyed(); 
					} 
      		} 
		catch ( Exception e ) 
			{ 
			} 
	}

}
