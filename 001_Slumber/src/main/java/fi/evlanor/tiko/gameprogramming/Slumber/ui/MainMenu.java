package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/** 
 * MainMenu is the first screen the player sees before getting to the game.
 * 
 * The main menu allows the player to choose what they wish to do: go to the
 * village, pick an adventure or read the story.
 * 
 */
public class MainMenu extends GameCanvas {

  private Graphics g; // Graphics to paint with

  /**
   * Class references to game, layerManager, sprites and the background
   * image. Integer halfWidth is half of the screen width.
   */
  private Slumber game;
  private LayerManager layerManager;
  private Sprite village;
  private Sprite adventure;
  private Sprite story;
  private Image tausta;
  /**
   * Taken once when the menu is built and never updated; the story button's position and its hit
   * box both depend on it, so they must agree.
   */
  private int halfWidth = getWidth() / 2;

  /**
   * Create a new MainMenu object and initialize it.
   * @param game midlet that creates this MainMenu.
   */
  protected MainMenu(boolean suppressKeyEvents, Slumber game) {
    super(suppressKeyEvents);
    g = getGraphics();
    initSprites(); //loaded images here
    // Read the background image.
    try {
      tausta = Image.createImage("/castlesilhouette.png");
    } catch (Exception e) {
      System.out.println("Can't read");
    }
    this.game = game;
    paintObjects(g);
  }

  /**
   * Initialize sprites.
   */
  protected void initSprites() {
    
    // Create button sprites from PNG images.   
    try { 
      // Each button image holds 101x43 frames: frame 0 is released and the next frame is pressed.
      // The hit boxes below use the same size.
      village = new Sprite(Image.createImage("/Village_button.png"), 101, 43);
    } catch (Exception e) {
      System.out.println("Problem loading village button");
    }
    
    try {
    	adventure = new Sprite(Image.createImage("/Adventure_button.png"), 101, 43);
    } catch (Exception e) {
    	System.out.println("Problem loading adventure button");
    }

    try {
      story = new Sprite(Image.createImage("/Storie_button.png"), 101, 43);
    } catch (Exception e) {
      System.out.println("Problem loading storie button");
    }
    
    // Define and show the position of the sprites. 
    adventure.setPosition(180, 120);
    adventure.setVisible(true);
    adventure.setFrame(0);
    
    village.setPosition(40, 120);
    village.setVisible(true);
    village.setFrame(0);
    
    // The hit box in the pointer handlers uses halfWidth - 50 to halfWidth + 51 for this button.
    story.setPosition(getWidth() / 2 - 50, 180);
    story.setVisible(true);
    story.setFrame(0);
    
    // Create a layer manager and add the buttons into manager.
      layerManager = new LayerManager();
      layerManager.append(adventure);
      layerManager.append(village);
      layerManager.append(story);
  }

  /**
   * Paint the MainMenu.
   * @param g graphics to paint with.
   */
  protected void paintObjects(Graphics g) {
    //Fills the background with dark grey.
    g.setColor(62, 60, 63);
    g.fillRect(0, 0, getWidth(), getHeight());
    
    // The background is centred horizontally by anchoring its top centre at half the screen width.
    g.drawImage(tausta, halfWidth, 0, Graphics.HCENTER | Graphics.TOP);
		
    // Draw the layers. 
    layerManager.paint(g, 0, 0);
	  
    // Flush the graphics
    flushGraphics();
  }

  /**
   * When the pointer is pressed on a button, the button shows its
   * next (pressed) frame.
   * @param x x-coordinate of pointer press.
   * @param y y-coordinate of pointer press.
   */
  public void pointerPressed(int x, int y) {
    // The bounds are strict and match the village sprite at (40, 120): 40 + 101 = 141 and 120 + 43
    // = 163.
    if (y > 120 && y < 163 && x > 40 && x < 141) {
      // Show the pressed frame of the button.
      village.nextFrame();
      // Repaint.
      paintAgain();
    }
    // Adventure sprite at (180, 120): 180 + 101 = 281.
    if (y > 120 && y < 163 && x > 180 && x < 281) {
      adventure.nextFrame();
      paintAgain();
    }
    if (y > 180 && y < 223 && x > halfWidth - 50 && x < halfWidth + 51) {
      story.nextFrame();
      paintAgain();
    }
  }

  /**
   * Pointer dragging does nothing in MainMenu.
   * @param x x-coordinate of pointer drag.
   * @param y y-coordinate of pointer drag.
   */
  public void pointerDragged(int x, int y) {
  	
  }

  /**
   * Pointer releasing on a button resets the button frame and
   * switches to the screen the button leads to.
   * @param x x-coordinate of pointer release.
   * @param y y-coordinate of pointer release.
   */
  public void pointerReleased(int x, int y) {
    // The frame is reset before the screen change and repainted after it, so the menu shows the
    // released button when it returns.
    if (y > 120 && y < 163 && x > 40 && x < 141) {
      village.setFrame(0);
      game.changeScreen(ScreenChanger.VILLAGE);
      paintAgain();
    }
    if (y > 120 && y < 163 && x > 180 && x < 281) {
    	adventure.setFrame(0);
      game.changeScreen(ScreenChanger.LEVELSELECT);
      paintAgain(); 
    }
    if (y > 180 && y < 223 && x > halfWidth - 50 && x < halfWidth + 51) {
    	story.setFrame(0);
    	game.changeScreen(ScreenChanger.STORY);
      paintAgain(); 
    }
  }

  /**
   * Repaint the main menu.
   */
  public void paintAgain() {
    paintObjects(g);
  }

}
