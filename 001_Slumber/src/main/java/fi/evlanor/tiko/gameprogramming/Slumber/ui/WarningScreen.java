/*
 * Asks whether to overwrite the saved game, showing a background image with a yes and a no button.
 * Pressing inside a button's box shows its next frame, and releasing inside it acts. Yes erases
 * the save record and returns to the main menu, while no returns to the continue screen. The hit
 * boxes in both pointer handlers are fixed numbers that match the sprite positions and the 101x43
 * frame size, so moving a sprite means changing both handlers. One Graphics object is taken in the
 * constructor and reused for every repaint.
 */
package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

public class WarningScreen extends GameCanvas{
	private Graphics g; // Graphics to paint with
	private int width;
	private Image tausta;
	private Slumber game;
	private Sprite yes;
	private Sprite no;
	private LayerManager layerManager;
	
	    protected WarningScreen(boolean suppressKeyEvents, Slumber game) {
	      super(suppressKeyEvents);
	      g = getGraphics();
	      initializeGraphics();
	      // Half the screen width must be set before paintObjects runs, because that method uses
	      // it as the horizontal centre of the background image.
	      width = getWidth() / 2;
	      this.game = game;
	      
	      paintObjects(g);
	    }

	    private void initializeGraphics() {
	      // Read the background image and the yes and no buttons.
	      try {
	        tausta = Image.createImage("/overwritesavescreen.png");
	      } catch (Exception e) {
	        System.out.println("Can't read");
	      }
	      try {
	    	  no = new Sprite(Image.createImage("/no sign.png"), 101, 43);
	      } catch (Exception e) {
	        System.out.println("Can't read");
	      }
	      try {
	    	  yes = new Sprite(Image.createImage("/yes sign.png"), 101, 43);
	      } catch (Exception e) {
	        System.out.println("Can't read");
	      }
	      
	      layerManager = new LayerManager();
	      
	      yes.setPosition(40, 190);
	      yes.setVisible(true);
	      yes.setFrame(0);
	      
	      no.setPosition(180, 190);
	      no.setVisible(true);
	      no.setFrame(0);
	      
	      // Add sprites into the layer manager.
	      layerManager.append(yes);
	      layerManager.append(no);
	    }

	    protected void paintObjects(Graphics g) {
	    	g.setColor(62, 60, 63);
		    g.fillRect(0, 0, getWidth(), getHeight());
		    
		    g.drawImage(tausta, width, 0, Graphics.HCENTER | Graphics.TOP);
			
		    // Draw the buttons. 
		    layerManager.paint(g, 0, 0);
		    
		    flushGraphics();
	    }

	    public void pointerPressed(int x, int y) {
	      // The open bounds 190<y<233 and 40<x<141 cover the yes frame placed at (40,190):
	      // 190+43=233 and 40+101=141. The edge pixels themselves do not count.
	      if (y > 190 && y < 233 && x > 40 && x < 141) {
	    	  yes.nextFrame();
	        paintAgain();
	      }
	      if (y > 190 && y < 233 && x > 180 && x < 281) {
	    	  no.nextFrame();
	        paintAgain();
	      }
	    }

	    public void pointerDragged(int x, int y) {
	      
	    }

	    public void pointerReleased(int x, int y) {
	    	
	      if (y > 190 && y < 233 && x > 40 && x < 141) {
	    	  yes.setFrame(0);
	    	  // eraseSave writes an all-zero record before the menu is shown. Changing to MENU
	    	  // also makes Slumber drop its reference to this screen through killStartupScreens.
	    	  game.eraseSave();
	          game.changeScreen(ScreenChanger.MENU);
	          paintAgain();
	      }
	      if (y > 190 && y < 233 && x > 180 && x < 281) {
	    	  no.setFrame(0);
	          // No leaves the save record untouched and goes to a newly created continue screen.
	          game.changeScreen(ScreenChanger.SAVE);
	          paintAgain(); 
	      }
	    }

	    public void paintAgain() {
	      paintObjects(g);
	    }

	  }
