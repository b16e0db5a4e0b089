package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/** 
 * The story screen shows the story of the game.
 * 
 * The story screen draws a background picture and the story picture
 * on top of it.
 * 
 */
public class StoryScreen extends GameCanvas implements CommandListener {

  private Image background; // Background image
  private Slumber game;
  private Image story;
  private int width = getWidth() / 2;
  private Graphics g = getGraphics(); // Graphics to paint with
  private Command backCommand;


    /**
     * Create a new StoryScreen object and initialize it.
     *
     * @param game midlet that uses this StoryScreen.
     */
    protected StoryScreen(boolean suppressKeyEvents, Slumber game) {
      super(suppressKeyEvents);
      // The images must be loaded before the first paint in the constructor.
      initializeGraphics();
      
      backCommand = new Command("Back", Command.BACK, 1);
      addCommand(backCommand);
      setCommandListener(this);
      
      // This paints before game is assigned; painting does not use game, but the pointer and
      // command handlers do.
      paintObjects(g);
      this.game = game;
    }


    /**
     * Initialize images.
     */
    protected void initializeGraphics() {

      // Create images from PNG files.   
      try {
        background = Image.createImage("/levelselectbackground.png");
        // Both images share one try block, so if the background fails to load, the story image is
        // not loaded either.
        story = Image.createImage("/story.png");
      } catch (Exception e) {
        System.out.println("Can't load background or star");
      }
    }


    /**
     * Paint the background image and the story image.
     *
     * @param g graphics to paint with.
     */
    protected void paintObjects(Graphics g) {

      // Fill the background with black.
      g.setColor(0, 0, 0);
      g.fillRect(0, 0, getWidth(), getHeight());

      // Add background image to the graphics.
      g.drawImage(background, 0, 0, Graphics.LEFT | Graphics.TOP);
      
      // Drawn after the background so the story sits on top of it, both anchored at the top-left
      // corner.
      g.drawImage(story, 0, 0, Graphics.LEFT | Graphics.TOP);

      // Flush the graphics
      flushGraphics();
    }


    /**
     * Pressing the pointer returns to the main menu.
     * @param x x-coordinate of pointer press.
     * @param y y-coordinate of pointer press.
     */
    public void pointerPressed(int x, int y) {
      // Any press except one at x = 0 returns to the menu.
      if (x > 0) {
        // Go back to main menu.
        game.changeScreen(ScreenChanger.MENU);
      }
    }


    /**
     * Released pointer does nothing.
     * @param x x-coordinate of pointer release.
     * @param y y-coordinate of pointer release.
     */
    public void pointerReleased(int x, int y) {
      
    }
    
    
    /**
     * PointerDragged does nothing.
     * @param x x-coordinate of pointer drag.
     * @param y y-coordinate of pointer drag.
     */
    public void pointerDragged(int x, int y) {
      
    }


    /**
     * Repaint the story screen.
     */
    public void paintAgain() {
      paintObjects(g);
    }

	public void commandAction(Command c, Displayable d) {
		
		//If player presses the back command button, this returns him to the mainMenu.
		if (c == backCommand) {
			game.changeScreen(ScreenChanger.MENU);
		}
		
	}

}
