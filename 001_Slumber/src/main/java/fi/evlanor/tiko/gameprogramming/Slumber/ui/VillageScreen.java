package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

public class VillageScreen extends GameCanvas implements CommandListener {

	private Slumber game;
	private Graphics g;
	private Sprite build;
	private Image star;
	private LayerManager layerManager;
	private int resources;
	private Sprite workshop;
	private boolean workshopBuilt;
	private boolean hospitalBuilt;
	private boolean schoolBuilt;
	private Image villageBG;
	private int buildingCost;
	private Command backCommand;

	protected VillageScreen(boolean suppressKeyEvents, Slumber game) {
		super(suppressKeyEvents);
		// Every building costs 4, since getBuildingCost ignores its argument.
		buildingCost = 4;
		workshopBuilt = false;
		hospitalBuilt = false;
		schoolBuilt = false;
		g = this.getGraphics();
		
		this.backCommand = new Command("Back", Command.BACK, 1);
		this.addCommand(backCommand);
		this.setCommandListener(this);
		
		try {
			// If one image fails, the ones after it in initializeGfx stay unloaded.
			initializeGfx();
		} catch (IOException e) {

			e.printStackTrace();
		}
		// This paints before game is assigned; only the handlers use game.
		paintObjects(g);
		this.game = game;
	}

	protected void initializeGfx() throws IOException {

		layerManager = new LayerManager();

		// Loads and creates the building animation
		build = new Sprite(Image.createImage("/buildbutton.png"), 37, 22);
		star = Image.createImage("/village_star copy.png");
		villageBG = Image.createImage("/village.png");

		workshop = new Sprite(Image.createImage("/workshop.png"), 126, 146);

		// In a LayerManager, earlier layers are drawn on top, so the workshop covers the build
		// button where they overlap.
		layerManager.append(workshop);
		layerManager.append(build);

		// The button sits 10 px from the bottom-right corner. The pointer hit test repeats this
		// expression.
		build.setPosition(
				getWidth() - build.getWidth() - 10,
				getHeight() - build.getHeight() - 10);

		workshop.setVisible(false);

	}

	protected void paintObjects(Graphics g) {
		g.setColor(0, 0, 0); // The screen in backgroundcolor
		g.fillRect(0, 0, getWidth(), getHeight()); // Fills the surface with black
		g.drawImage(villageBG, 0, 0, Graphics.LEFT | Graphics.TOP); // Draws backgroundimage.

		g.setColor(0, 0, 0);
		// The count is centred at x = 55, to the right of the star drawn at x = 10.
		g.drawString("= " + resources, 55, getHeight() - star.getHeight() - 2, Graphics.HCENTER | Graphics.TOP);
		g.drawImage(star, 10, getHeight() - star.getHeight() - 10,
				Graphics.LEFT | Graphics.TOP);

		layerManager.paint(g, 0, 0);
		flushGraphics();

	}

	public void pointerPressed(int x, int y) {
		// There are only lower bounds, so the hit area runs from the button to the bottom and
		// right screen edges.
		if (y > getHeight() - build.getHeight() - 10 && x > getWidth() - build.getWidth() - 10) {
			build.nextFrame();
			paintObjects(g);
		}
	}

	public void pointerReleased(int x, int y) {

		if (y > getHeight() - build.getHeight() - 10 && x > getWidth() - build.getWidth() - 10) {

			game.changeScreen(ScreenChanger.BUILD);
			// This is the second nextFrame after the one on press; with a two-frame image it
			// returns to the released frame.
			build.nextFrame();
			paintObjects(g);
		}

	}

	public void pointerDragged(int x, int y) {

	}

	/**
	 * Adds to the amount of resources the player has collected
	 * @param rate amount of resources to add.
	 */
	public void setResources(int rate) {
		// There is no lower limit, so a negative rate can take the total below zero.
		resources = (resources + rate);
	}

	/**
	 * Gets how many resources the player has collected.
	 * 
	 * @return Returns returns the amount of resources defined in 
	 * Resources variable
	 */
	public int getResources() {
		return resources;
	}
  /**
   * Repaint graphics for other Objects
   */
	public void paintAgain() {
		paintObjects(g);
	}

	/**
	 * Only WORKSHOP changes anything; the HOSPITAL and SCHOOL ids are ignored.
	 */
	public void addBuilding(int building) {
		if (building == VillageBuilder.WORKSHOP) {
			workshop.setVisible(true);
			workshopBuilt = true;
		}

	}

	public void commandAction(Command c, Displayable d) {
		if(c == backCommand) {
			// Progress is saved before leaving for the menu.
			game.save();
			game.changeScreen(ScreenChanger.MENU); //Returns to the main menu
		}
	}
  /**
   * To check whether player has bought a building.
   * @param building index of the building to check
   * @return whether the building has been built
   */
	public boolean getBuilding(int building) {

		// This index starts at 0 for the workshop, while addBuilding takes WORKSHOP = 1.
		switch (building) {
		case 0:
			return workshopBuilt;
		default: return false;
		}
	}
  /**
   * Changes the values of bool which selects what building player has bought 
   * @param building index of the building
   * @param built whether the building has been built
   */
	public void savedBuildings(int building, boolean built) {
		switch (building) {
		case 0:
			workshopBuilt = built; break;
		}
		
	}
	
  /**
   * Checks how much does the building cost
   * @param building what building the player tries to buy
   * @return cost of the building player tries to buy.
   */
	public int getBuildingCost(int building) {

		return buildingCost;
	}

}
