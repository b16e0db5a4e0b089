/*
 * Runs one side-scrolling level on its own thread. The constructor builds the chosen character
 * sprite, loads three tile maps into a LayerManager and starts run. On every tick run moves the
 * character 4 px right, shifts the view window by the same amount, animates the sprite, checks for
 * holes and repaints. Touch input only sets the pointerUp and pointerDown flags, which moveToon
 * reads on the next tick to add vertical movement; checkCollision undoes that movement against the
 * walls layer. The level ends through levelEnd with 3 resources when the character reaches x 2736,
 * or with 0 after it lands on a hole; the Back command saves and reports 0.
 */
package fi.evlanor.tiko.gameprogramming.Slumber.levels;

import fi.evlanor.tiko.gameprogramming.Slumber.ui.Slumber;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public class level3 extends GameCanvas implements Runnable, CommandListener{
    private Graphics g;
    private Slumber game;
    private boolean gameIsOn;
    /**
     * Reported to the game by levelEnd; it stays 3 unless checkForHole sets it to 0.
     */
    private int resourcesReceived = 3;
    private int selectedCharacter;
    private Command backCommand;
    private Sprite character;
    private LayerManager layerManager;
    private TiledLayer floor, walls, holes;
    private Sprite torch, torch2;
    private Image tileset, tilesetHoles;
    /**
     * Pixel size of one map tile; checkForHole divides by it to turn a pixel into a cell index, so
     * it has to match the tile width and height stored in the hole map file.
     */
    private static final int TILE_LENGTH = 24;
    private int torchCounter = 1;
    /**
     * run reads this on every tick, and the level only scrolls while it is true; both endings
     * clear it before reporting.
     */
    private boolean characterMoving = false;
    /**
     * Top-left of the view window in world pixels; windowX grows by 4 each tick so the camera
     * keeps pace with the character.
     */
    private int windowX, windowY;
    private boolean pointerUp = false;
    private boolean pointerDown = false;
    
    /**
     * Creates a new level 3 with given character and game.
     * @param keyEvents Keyevents
     * @param game game this level is run with
     * @param selectedCharacter selected character
     */
    public level3(boolean keyEvents, Slumber game, int selectedCharacter) {
        super(keyEvents);
        this.g = this.getGraphics();
        this.selectedCharacter = selectedCharacter;
        backCommand = new Command("Back", Command.BACK, 1);
        this.addCommand(backCommand);
        this.setCommandListener(this);
        // The character must exist before initializeGraphics, which appends and positions it.
        addCharacter();
        try {
            initializeGraphics();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Draws the first frame before the thread starts; game is assigned only afterwards, which
        // painting does not need.
        paintObjects(this.g);
        this.game = game;
        gameIsOn = true;
        // The game loop runs on its own thread so the constructor can return; run only starts
        // moving once characterMoving is set just below.
        Thread thread = new Thread(this);
        thread.start();
        characterMoving = true;
    }
    
     /**
     * Creates background and basic field for the level
     * @throws IOException IOException
     */
    public void initializeGraphics() throws IOException{
        try {
            tileset = Image.createImage("/tilesetti.png");
        } catch (Exception e) {
            System.out.println("Tileset problem");
        }
        try {
            tilesetHoles = Image.createImage("/level_3/reika.png"); 
            
        } catch (Exception e) {
            System.out.println(e);
        }
        floor = getMap("/level_3/level3_floor.smp", tileset);
        walls = getMap("/level_3/level3_walls.smp", tileset);
        holes = getMap("/level_3/level3_holes.smp", tilesetHoles);
        layerManager = new LayerManager();
        // LayerManager paints the first appended layer on top, so the character is drawn above
        // holes, then walls, then floor.
        layerManager.append(character);
        character.setVisible(true);
        character.setTransform(Sprite.TRANS_MIRROR);
        // Starting at x 96 and moving 4 px a tick, the character reaches the finish check at x
        // 2736 after exactly 660 ticks, since (2736 - 96) / 4 = 660.
        character.setPosition(96, 144);
        // windowX starts at 48 and both values rise by 4 each tick, so the character stays 48 px
        // right of the screen's left edge.
        windowX = 48;
        // Centres the view vertically on world y 120; for a 320 px tall screen windowY is 120 -
        // 160 = -40.
        windowY = (120 - (this.getHeight()/2));
        // checkForHole tests the tile under this reference pixel rather than under the sprite's
        // corner.
        character.defineReferencePixel(20,15);
        layerManager.append(holes);
        layerManager.append(walls);
        layerManager.append(floor);
        layerManager.setViewWindow(windowX, windowY, this.getWidth(), this.getHeight());
    }
    
    /**
     * Paints graphics used in this level
     * @param g graphics used to draw
     */
    protected void paintObjects(Graphics g) {
        g.setColor(0,0,0);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        layerManager.paint(g, 0, 0);
        this.flushGraphics();
    }
    
    
    public void pointerPressed(int x, int y) {
        // The upper half of the screen steers up and the lower half steers down; a press exactly
        // on the middle row sets neither flag.
        if (y < (this.getHeight()/2)) {
            pointerUp = true;
        }
        if (y > (this.getHeight()/2)) {
            pointerDown = true;
        }
    }
    
    /**
     * Called once per tick by run. It always moves 4 px right and adds 6 px down or up while a
     * flag is held, with down winning if both are set. It then lets checkCollision undo the
     * vertical step and scrolls the view by the same 4 px.
     */
    public void moveToon() {
        int characterSpeedY = 6;
        if (pointerDown) {
            character.move(4, characterSpeedY);
            checkCollision(2);
        } else if (pointerUp) {
            character.move(4, (characterSpeedY * -1));
            checkCollision(1);
        } else {
            character.move(4, 0);
        }
        windowX +=4;
        layerManager.setViewWindow(windowX, windowY, this.getWidth(), this.getHeight());
    }

    /**
     * Releasing anywhere clears both flags, so the character only climbs or descends while the
     * screen is held.
     */
    public void pointerReleased(int x, int y) {
        pointerDown = false;
        pointerUp = false;
    }

    public void pointerDragged(int x, int y) {
        
    }
    
    public void run() {
        int frameCounter = 1;
        while (gameIsOn) {
            // Animating
            if (characterMoving) {
            moveToon();
            // Cycles the sprite through frames 1, 2 and 3. On the tick the counter reaches 4 it
            // resets without setting a frame, so frame 3 shows for two ticks, and frame 0 is only
            // the starting frame.
            if (frameCounter < 4) {
                character.setFrame(frameCounter);
                frameCounter++;
            } else if (frameCounter == 4){
                frameCounter = 1;
            }
            }
            // Equality works because x advances in exact 4 px steps from 96; any change to the
            // start position or the step must keep 2736 reachable, or the level cannot finish this
            // way.
            if (character.getX() == 2736) {
                characterMoving = false;
                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                    System.out.println("No sleep");
                }
                levelEnd();
            }
            checkForHole();
            paintObjects(g);
            // Steps torchCounter through 1, 2, 3, 4, then wraps it to 0.
            if (torchCounter == 4) {
                torchCounter = 0;
            } else {
                torchCounter++;
            }
            try{
				Thread.sleep(100); // run 10 fps
			} catch(Exception e) {
                System.out.println("Something went wrong");
            }
        }
    }
    
    /**
     * Add character according to what character user has chosen
     */
    public void addCharacter() {
        // Only the values 1 and 5 create a sprite, each with its own frame size (35x41 or 41x43)
        // that must match the layout of its sheet.
        switch (selectedCharacter) {
            
            case 1: 
                try {
                    character = new Sprite(Image.createImage("/girl_animationtest.png"), 35, 41);
                    break;
                } catch (Exception e) {System.out.println("Error reading IMG"); }
                // falls back to the other character if the image can't be read
            
            case 5:
                try {
                    character = new Sprite(Image.createImage("/herosprite copy.png"), 41, 43);
                } catch (Exception e) {
                    System.out.println("Error reading image");
                }
                    break;
        }
    }
    
    /**
     * Gets map for this level
     * @param fpath Filepath to the map
     * @param ftiles Image of the tiles used in the field
     * @return level map
     */
    public TiledLayer getMap(String fpath, Image ftiles) {
        // Reads a binary map: 8 skipped header bytes, then one byte each for columns, rows, tile
        // width and tile height, then one byte per cell, row by row. Any failure while opening or
        // reading returns null.
        TiledLayer tMap = null;
        try {
          // open the map using getResourceAsStream()
          InputStream is = this.getClass().getResourceAsStream(fpath);
          DataInputStream ds = new DataInputStream(is);
          try {
            ds.skipBytes(8);                   // map description
            int mW = ds.readByte();            // number of columns in the map
            int mH = ds.readByte();            // number of rows in the map
            int tW = ds.readByte();            // width of a tile, in pixels
            int tH = ds.readByte();            // height of a tile, in pixels
            // The four sizes are read as signed bytes, so each one is limited to 127.
            tMap = new TiledLayer(mW, mH, ftiles, tW, tH);
            for(int rCtr=0; rCtr<mH; rCtr++) {
              for(int cCtr=0; cCtr<mW; cCtr++) {
                byte nB = ds.readByte();
                // A byte of zero or less leaves the cell empty; a positive byte n selects tile n +
                // 1 of the image, so a stored 3 becomes tile 4.
                if(nB > 0) tMap.setCell(cCtr, rCtr, (nB + 1));
              }
            }
          } catch(Exception ex) {
            tMap = null;
            System.err.println("map loading error1 : " +
              ex.getMessage());
          }
          ds.close();ds = null;is = null; // free memory
        } catch(Exception ex) {
          tMap = null;
          System.err.println("map loading error2 : " +
            ex.getMessage());
        }
        return tMap;
    }
    
    public void checkCollision(int direction) {
        // Pixel-level test against the walls layer. On overlap, only the 6 px vertical step from
        // moveToon is reversed (direction 1 was upward, 2 downward); the 4 px forward step stays.
        if (character.collidesWith(walls, true)) {
            if (direction == 1) {
                character.move(0, 6);
            }
            if (direction == 2) {
                character.move(0, -6);
            }
        }
    }
    
    public void checkForHole() {
        // Converts the reference pixel to a cell; a reference pixel at (120, 159), for example,
        // maps to column 5, row 6, and any non-empty cell there counts as a hole.
        if (holes.getCell(character.getRefPixelX() / TILE_LENGTH, character.getRefPixelY() / TILE_LENGTH) != 0) {
            // A fall ends the level with no resources after a 900 ms pause.
            resourcesReceived = 0;
            characterMoving = false;
            try {
                Thread.sleep(900);
            } catch (Exception e) {
                System.out.println("nope");
            }
            levelEnd();
        } 
    }
    
    private void levelEnd() {
        // game.endOfLevel receives the resource count; clearing gameIsOn lets run leave its loop
        // after the current tick.
        game.endOfLevel(resourcesReceived);
        gameIsOn = false;
    }

    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            // Back saves first, then ends the level with 0 resources and stops the loop.
            game.save();
            game.endOfLevel(0);
            gameIsOn = false;
        } 
    }
}
