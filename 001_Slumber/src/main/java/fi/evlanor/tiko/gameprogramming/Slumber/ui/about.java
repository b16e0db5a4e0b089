/*
 * Shows the about image centred at the top of a white screen, with a Back command that returns to
 * the logo screen. Pointer events do nothing, so only the command listener moves away from this
 * screen. The image is painted once, in the constructor, and Slumber creates a new instance for
 * each ABOUT change.
 */
package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class about extends GameCanvas implements CommandListener {
	private Graphics g; // Graphics to paint with
	private int width;
	private Image tausta;
	private Slumber game;
	private Command backCommand;
	
	    protected about(boolean suppressKeyEvents, Slumber game) {
	      super(suppressKeyEvents);
	      g = getGraphics();
	      // Half the screen width has to be known before paintObjects, which centres the image on
	      // it.
	      width = getWidth() / 2;
	      backCommand = new Command("Back", Command.BACK, 1);
	      
	      addCommand(backCommand);
	      setCommandListener(this);
	      // Read the about image.
	      try {
	        tausta = Image.createImage("/about.png");
	      } catch (Exception e) {
	        System.out.println("Can't read");
	      }
	      this.game = game;
	      
	      paintObjects(g);
	    }

	    protected void paintObjects(Graphics g) {
	    	g.setColor(255, 255, 255);
		    g.fillRect(0, 0, getWidth(), getHeight());
		    
		    g.drawImage(tausta, width, 0, Graphics.HCENTER | Graphics.TOP);
		    
		    flushGraphics();
	    }

	    public void pointerPressed(int x, int y) {
	      
	    }

	    public void pointerDragged(int x, int y) {
	      
	    }

	    public void pointerReleased(int x, int y) {
	      
	    }

		public void commandAction(Command c, Displayable d) {
		
			if (c == backCommand) {
				// LOGO creates a fresh LogoScreen rather than reusing one, since the ABOUT change
				// cleared Slumber's logo reference.
				game.changeScreen(ScreenChanger.LOGO);
			}
			
		}

	  }
