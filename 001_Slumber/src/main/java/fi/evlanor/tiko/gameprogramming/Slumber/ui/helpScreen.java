/*
 * Displays a static help page by drawing a background with the help text image laid over it, once,
 * when the canvas is built. Pointer events are ignored. The only way out is the Back command,
 * which sends the game to the logo screen.
 */
package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Shows the help screen
 *
 */

public class helpScreen extends GameCanvas implements CommandListener{

	/**
	 * Field initializers run after the superclass constructor returns, so getGraphics and getWidth
	 * are usable here.
	 */
	private Graphics g = this.getGraphics();
	private int width = this.getWidth() / 2;
	private Slumber game;
	private Image tausta, textField;
	private Command backCommand = new Command("Back", Command.BACK, 1);
	
	protected helpScreen(boolean suppressKeyEvents, Slumber game) {
		super(suppressKeyEvents);
		this.addCommand(backCommand);
		// Registering this canvas as listener routes the Back command to commandAction.
		this.setCommandListener(this);
		try {
			tausta = Image.createImage("/levelselectbackground.png");
		} catch(Exception e) {
			System.out.println("Can't read");
		}
		// A separate try block lets the text image load even if the background failed.
		try {
			textField = Image.createImage("/helptext.png");
		} catch(Exception e) {
			System.out.println("Can't read");
		}
		this.game = game;
		paintObjects(g);
	}

	protected void paintObjects(Graphics g) {
		// White fill covers any area the images leave unpainted.
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.drawImage(tausta, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(textField, 0, 0, Graphics.TOP | Graphics.LEFT);
		this.flushGraphics();
	}

	public void pointerPressed(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
	}

	public void pointerDragged(int x, int y) {
	}

	/**
	 * Leaves the help screen when the back command is chosen
	 */
	public void commandAction(Command c, Displayable d) {
		// Compares by identity against the single Back command instance created for this canvas.
		if (c == backCommand) {
			game.changeScreen(ScreenChanger.LOGO);
		}
	}
}
