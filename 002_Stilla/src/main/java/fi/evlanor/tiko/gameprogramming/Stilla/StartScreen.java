package fi.evlanor.tiko.gameprogramming.Stilla;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The StartScreen shows the start background and loads the saved score
 * and water contamination from the record store.
 */

public class StartScreen extends GameCanvas {

	private Midlet host; // Host MIDlet
	private Sprite startBackground_spr, // Start background image
			pressAnywhere_spr; // Press anywhere to -text -image
	private LayerManager layerManager; // Layer manager
	private Graphics g;

	/**
	 * Saved values are read before the first frame is drawn. The screen paints itself once, here
	 * in the constructor.
	 */
	public StartScreen(Midlet midlet) { // Constructor
		super(true);
		Debug.printInfo("StartScreen", "StartScreen()", "Constructor", 0);
		// Initialize variables
		host = midlet;
		layerManager = new LayerManager();
		g = this.getGraphics();

		connect();
		
		InitializeSprites();
		drawSprites();
	} // StartScreen-end

	private void InitializeSprites() {
		try {
			// Set the starting background
			startBackground_spr = new Sprite(Image
					.createImage("/Startscreen/startBackground.png"));
			pressAnywhere_spr = new Sprite(Image
					.createImage("/Startscreen/pressAnywhereToStart.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Set the reference pixel as pictures center pixel
		pressAnywhere_spr.defineReferencePixel(pressAnywhere_spr.getWidth() / 2,
				pressAnywhere_spr.getHeight() / 2);
	}
	
	public void drawSprites() {
		System.out.println("Paint running.");
		// LayerManager paints the first appended layer on top, so the text must go in before the
		// background or it would be hidden.
		layerManager.append(pressAnywhere_spr);
		layerManager.append(startBackground_spr);

		Debug.printInfo("StartScreen", "paint()", "Game started", 1);
		// Set the position of the start background
		startBackground_spr.setPosition(0, 0);
		// The reference pixel is the sprite's centre, so this centres the text on (120,120).
		pressAnywhere_spr.setRefPixelPosition(120,120);
		// Paint the layer manager
		layerManager.paint(g, 0, 0);
		this.flushGraphics();
		System.out.println("Paint ending.");

	}


	/**
	 * Record 1 holds the total score and record 2 the water contamination, both as base-2 digit
	 * strings: for example, 5 is stored as "101". The first run writes score 0 and the current
	 * contamination, which become records 1 and 2. Midlet.rs is always closed again before this
	 * returns.
	 */
	public static  void connect()
	  {
		
	    try
	    {
	      Midlet.rs = RecordStore.openRecordStore("stillaRS", true);
	      
	      if(Midlet.rs.getNumRecords() == 0){
	    	  String scoreStr = Integer.toString(0, 2);
	    	  String contaminationStr = Integer.toString(Midlet.waterContamination, 2);
	    	  
	    	  byte [] scoreBYTE = scoreStr.getBytes();
	    	  Midlet.rs.addRecord(scoreBYTE, 0, scoreBYTE.length);
	    	  byte [] contaminationBYTE = contaminationStr.getBytes();
	    	  Midlet.rs.addRecord(contaminationBYTE, 0, contaminationBYTE.length);
	     	  
	      	}
	      else{
	    	  	byte[] fromRecord = Midlet.rs.getRecord(1); // luetaan score record storesta
	    	  	byte[] fromRecord2 = Midlet.rs.getRecord(2); // luetaan vedenlaatu record storesta
	    	  	
		    	String scoreStr = new String(fromRecord); // muutetaan byteistä stringiksi
		    	String contaminationStr = new String(fromRecord2);
		    	
		    	// A record that is not binary digits throws NumberFormatException, which is not
		    	// caught here. The finally block still closes the store.
		    	int totalScoreFromRS = Integer.parseInt(scoreStr, 2); // muutetaan integeriksi
		    	int contaminationFromRS = Integer.parseInt(contaminationStr, 2);
		    	
		    	Midlet.totalScore = totalScoreFromRS; // luetaan score tästä vielä läpikäyntiin asti
		    	Midlet.waterContamination = contaminationFromRS;
	    	  	 	    	  
	      	}  
	      
	    }
	    catch (RecordStoreException e)
	    {
	      e.printStackTrace();
	    } finally {
	        try {
				// will be null if openRecordStore failed
				if(Midlet.rs != null )
					Midlet.rs.closeRecordStore();
			} catch (Exception rsEx) {
				rsEx.printStackTrace();
			}
	    	
	    }
	  }
	

	// Pointer pressed
	public void pointerPressed(int x, int y) {
		if (host.vibrationOn){
			Display.getDisplay(host).vibrate(Midlet.menuVibraDuration);
		}
		// Below y 120 goes to the menu. Right of x 120 adds 10000, or 110000 past x 180, and
		// lowers contamination by 5. Left of x 120 resets the adder. At exactly x 120, nothing
		// happens.
		if(y>120){
			host.changeScreen(Screens.MENU_SCREEN);
		// jos klikkaa yli 120 niin menee menuruutuun
		}else if(x>120){
			Midlet.totalScoreAdder +=10000;
			Midlet.waterContamination -=5;
			System.out.println("10 000 Added to totalScore! Such an easy game :DD");
			if(x>180){
				System.out.println("LOL! You just Added 100 000 to totalScore! :D");
				Midlet.totalScoreAdder +=100000;
			}	
		}else if(x<120){
			Midlet.totalScoreAdder = 0;
			System.out.println("The fuck you are doing! You lost 10 000 points :(");
			if(x<30){
				System.out.println("Dump fuck stealing my points :( 100 000 lost!");
				Midlet.totalScoreAdder = 0;
			}
			
		}
			
	}// pointerPressed-end
}
