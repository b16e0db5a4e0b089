/*
 * Shows the reward screen that follows a finished level. The constructor loads a star and a
 * background image, draws the received resource count once, then adds those resources to the
 * village and saves the game. A pointer press followed by a release on this canvas returns to the
 * menu, and paintAgain redraws the same picture on request.
 */
package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Canvas that is shown at the end of the level
 *
 */

public class endOfLevel extends GameCanvas {

	private Graphics g;
	private int width;
	private Slumber game;	
	private int resources;
	private Image star;
	private Image background;
	private boolean pressed; // The move that ends a level lifts its finger here
	
	protected endOfLevel(boolean suppressKeyEvents, Slumber game, int resources) {
		super(suppressKeyEvents);
		this.resources = resources;
		// Half the screen width, used as the horizontal centre for the text; the star sits 65
		// pixels right of that centre.
		this.width = this.getWidth() / 2;
		this.game = game;
		initializeGraphics();
		this.g = this.getGraphics();
		paintObjects(this.g);
		// Crediting and saving happen in the constructor, so each new instance adds its resources
		// exactly once.
		game.addResourcesToVillage(resources);
		game.save();
	}
	
	private void initializeGraphics() {
		try {			
			star = Image.createImage("/village_star copy.png");
			background = Image.createImage("/levelselectbackground.png");
		} catch(Exception e) {
			System.out.println("Can't load star");
		}
	}
	
	protected void paintObjects(Graphics g) {
		// The black fill clears whatever the background image does not cover.
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setColor(0, 0, 0);
		g.drawString("Received " + this.resources, width, 100,  Graphics.TOP | Graphics.HCENTER);
		g.drawImage(star, width + 65, 95, Graphics.TOP | Graphics.HCENTER);
		this.flushGraphics();
	}

	public void pointerPressed(int x, int y) {
		pressed = true;
	}

	/**
	 * Changes the screen when the pointer is released
	 */
	public void pointerReleased(int x, int y) {
		// Needs the press flag first, so a release without an earlier press here leaves the screen
		// open; y must also be above zero.
		if (y > 0 && pressed) {
			game.changeScreen(ScreenChanger.MENU);
		}
	}

	public void pointerDragged(int x, int y) {
	}

	public void paintAgain() {
		// Reuses the Graphics taken in the constructor.
		paintObjects(g);	
	}

}
