/*
 * Runs the second level of a touch-driven, tile-based MIDP game on a GameCanvas whose background
 * thread redraws the scene about every 100 ms. The constructor picks a character sprite, loads the
 * maps and sprites into one LayerManager, paints once and starts that thread. Taps call moveToon,
 * which steps the character one tile at a time after checking the walls layer, and toggles a
 * pressure pad when the target tile is on one. The render loop reads the three pad flags each tick
 * to light torches and to open or close the gate. The tap handler and the render thread share the
 * pad flags, gateCounter and the character position without locking.
 */
package fi.evlanor.tiko.gameprogramming.Slumber.levels;

import fi.evlanor.tiko.gameprogramming.Slumber.ui.Slumber;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * Level 2 class
 *
 */

public class level2 extends GameCanvas implements Runnable, CommandListener{

    /**
     * Back-buffer Graphics taken once from GameCanvas and reused by every paintObjects call, both
     * in the constructor and in run.
     */
    private Graphics g;
    private int width;
    private Slumber game;
    private boolean gameIsOn;
    /**
     * Value passed to game.endOfLevel when the character reaches the objective; the Back command
     * passes 0 instead.
     */
    private int resourcesReceived = 3;
        
    
    /**
     * Character choice read only by addCharacter: 1 selects the girl sprite and 5 the hero sprite.
     */
    private int selectedCharacter; 
    private Command backCommand ;
    private Sprite character;
    private LayerManager layerManager;
    private TiledLayer floor;
    private TiledLayer walls;
    private TiledLayer tilesOver;
    
    //pressure pads as TiledLayers
    private TiledLayer ppad1;
    private TiledLayer ppad2;
    private TiledLayer ppad3;
    
    private Sprite torch;
    private Sprite torch2;
    private Sprite gate;
    private Sprite objective;
    private Image tileset ;
    
    /**
     * Pixel size of one map cell, used both to convert pixel positions to tile indices and as the
     * length of one move.
     */
    private static final int TILE_LENGTH = 24; //Set the tilelength.
    
    /**
     * Pixels left to walk in the current move: pointerPressed sets it to TILE_LENGTH and moveToon
     * resets it to 0. It is static, so every level2 instance shares it.
     */
    private static int characterSpeedX = 0;
    private static int characterSpeedY = 0;
    /**
     * Torch animation frame, cycled 0 to 4 by run; frame 5 (TORCH_NOT_ON) is the unlit torch.
     */
    private int torchCounter = 1;
    /**
     * Gate animation frame from 0 (closed) to 9 (fully open); isSolid lets the character through
     * the gate tiles only at 9.
     */
    private int gateCounter = 0;
    /**
     * True while the gate should be opening and false while it should be closing; openFirstDoor
     * sets it from allTorchesOn.
     */
    private boolean gateCounterDirection;
    
    /**
     * Target tile of the move in progress, kept in fields only while moveToon runs and reset to 0
     * afterwards.
     */
    private int dTileX;
    private int dTileY;
    
    
    //Constants used in movement, flipping and tile detection
    private int DOWN = 3;
    /**
     * UP, DOWN, LEFT and RIGHT are only compared with each other inside moveToon. EMPTY,
     * NOT_ACTIVE and TORCH_NOT_ON are used as a tile index and a frame index.
     */
    private int UP = 4;
    private int LEFT = 2;
    private int RIGHT = 1;
    private int EMPTY = 0;
    private int NOT_ACTIVE = 1;
    private int ACTIVE = 2;
    private int TORCH_NOT_ON = 5;
    
    
    //Pressure pad statuses
    private boolean ppad1IsActive = false;
    private boolean ppad2IsActive = false;
    private boolean ppad3IsActive = false;
    
    //Torch statuses
    private boolean torch1On = false;
    private boolean torch2On = false;
    private boolean torch3On = false;
    private boolean allTorchesOn = false;
    
    //Coordinates for the pressure pads
    private int ppad1XTile = 11;
    /**
     * Pad tile positions; the three pads share row 4 and sit in columns 11, 13 and 15, the same
     * columns as the puzzle torches in row 1.
     */
    private int ppad1YTile = 4;
    
    private int ppad2XTile = 13;
    private int ppad2YTile = 4;
    
    private int ppad3XTile = 15;
    private int ppad3YTile = 4;
    
    //counter for random numbers for torches
    private int howManyTorches = 3;
    
    /**
     * Filled by randomTorches with the numbers 1 to howManyTorches in random order.
     */
    private int [] randoms = new int [howManyTorches];
    
    /**
     * Puzzle torches that the pads light; the separate torch and torch2 sprites are always
     * animated.
     */
    private Sprite [] torches = new Sprite[howManyTorches];
    
    //Movement flag
    private boolean moving = false;

    
    /**
     * Constructor for the level, initializes graphics, starts thread, set command etc.
     * @param suppressKeyEvents keystrokes
     * @param game Main class
     * @param selectedCharacter Selected character
     */
    public level2(boolean suppressKeyEvents, Slumber game, int selectedCharacter) {
        // The order of the steps below matters: addCharacter must create the sprite before
        // initializeGraphics appends and positions it, and the layer manager must exist before the
        // first paintObjects.
        super(suppressKeyEvents);
        g = super.getGraphics();
        width = this.getWidth()/2;
        this.selectedCharacter = selectedCharacter;
        this.randomTorches(); //Randomize torches
        this.addCharacter(); //Add character depending on the selected character

        //back -command for level 2
        backCommand = new Command("Back", Command.BACK, 1);
        this.addCommand(backCommand);
        this.setCommandListener( this );


        try
        {
            //initialize graphics for this level
            this.initializeGraphics();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }

        this.paintObjects(g);
        this.game=game;
        gameIsOn=true;
        Thread run = new Thread(this);
        run.start();
        
    }
    
    /**
     * Initializes graphics and layers
     * @throws IOException 
     */
    public void initializeGraphics() throws IOException
    {
        
        // A failed tileset load only prints a message, so tileset stays null and the getMap calls
        // below then get a null image.
        try
        {
            tileset = Image.createImage("/tileset3.png");
        }
        catch(Exception e)
        {
            System.out.println("Tileset problem");
        }
        
        
        // Each map file is read into its own TiledLayer that shares the one tileset. getMap
        // returns null when a file cannot be read.
        floor = getMap("/level_2/2LevelFloor.smp", tileset);
        walls = getMap("/level_2/2LevelWalls.smp", tileset);
        tilesOver = getMap("/level_2/2LevelTileOver.smp",tileset);
        
        // Each pad layer is 30 by 25 cells of 24 pixels and holds one non-empty cell, so isOnPpad
        // can find a pad just by checking for a non-empty cell.
        ppad1 = new TiledLayer( 30, 25, Image.createImage("/brown ppad.png" ), TILE_LENGTH, TILE_LENGTH);
        ppad1.setCell(ppad1XTile, ppad1YTile, NOT_ACTIVE);
        
        ppad2 = new TiledLayer( 30, 25, Image.createImage("/brown ppad.png" ), TILE_LENGTH, TILE_LENGTH);
        ppad2.setCell(ppad2XTile, ppad2YTile, NOT_ACTIVE);
        
        ppad3 = new TiledLayer( 30, 25, Image.createImage("/brown ppad.png" ), TILE_LENGTH, TILE_LENGTH);
        ppad3.setCell(ppad3XTile, ppad3YTile, NOT_ACTIVE);
        
        // The torch image is cut into 24 by 24 frames, frames 0 to 4 for the flame and frame 5 for
        // the unlit torch.
        torch = new Sprite(Image.createImage("/torch.png"),24, 24);
        torch2 = new Sprite(Image.createImage("/torch.png"),24, 24);
        
        for(int i = 0; i < howManyTorches; i++)
        {
            torches[i] = new Sprite(Image.createImage("/torch.png"),24, 24);
        }
        
        // The gate is 48 by 48 pixels, so at tile (4,7) it covers columns 4 and 5, which are the
        // two columns isSolid keeps blocked.
        gate = new Sprite(Image.createImage("/gate.png"),48, 48);
        objective = new Sprite(Image.createImage("/pappa.png"), 63, 63);
        
        // prepare and paint the initial view
        layerManager = new LayerManager();
        // LayerManager draws the first appended layer on top, so torches and tilesOver are drawn
        // over the character, and walls and the floor, appended last, end up at the back.
        layerManager.append( torch );
        layerManager.append( torch2 );
        
        for(int i = 0; i < howManyTorches; i++)
        {
            layerManager.append(torches[i]);
        }
        
        layerManager.append(tilesOver);
        layerManager.append(character);
        layerManager.append(objective);

        
        character.setVisible(true);
        // Start tile (5,12). Defining the reference pixel at the sprite centre makes getRefPixelX
        // and getRefPixelY return the centre, which moveToon divides by TILE_LENGTH to find the
        // current tile.
        character.setPosition(5 * TILE_LENGTH, 12 * TILE_LENGTH);
        character.defineReferencePixel(character.getWidth() / 2, character.getHeight() / 2);
        
        
        
        objective.setPosition(4 * TILE_LENGTH, 3 * TILE_LENGTH);
        objective.setVisible(true);
        
        torch.setPosition (3 * TILE_LENGTH, 7 * TILE_LENGTH);
        torch.setVisible(true);
        
        torch2.setPosition (6 * TILE_LENGTH, 7 * TILE_LENGTH);
        torch2.setVisible(true);
        // Places the three puzzle torches two columns apart in row 1, at columns 11, 13 and 15,
        // all unlit at first.
        int position = 11;
        for(int i = 0; i < howManyTorches; i++)
        {
           torches[i].setPosition (position * TILE_LENGTH, 1 * TILE_LENGTH);
           torches[i].setVisible(true);
           torches[i].setFrame(TORCH_NOT_ON);
           position = position+2;
        }
        
        gate.setPosition(4 * TILE_LENGTH, 7 * TILE_LENGTH);
        gate.setVisible(true);
        
        layerManager.append(ppad1);
        layerManager.append(ppad2);
        layerManager.append(ppad3);
        layerManager.append(gate);
        layerManager.append(walls);
        layerManager.append(floor);

        
        // Centres the view window on the character; moveToon repeats this after every pixel step
        // so the camera follows.
        layerManager.setViewWindow(character.getRefPixelX() - (this.getWidth()/2), character.getRefPixelY() - (this.getHeight()/2), this.getWidth(), this.getHeight());
    }
    
    protected void paintObjects(Graphics g)
    {
        
        // erase the previous frame
        g.setColor (0, 0, 0);
        // Clears to black first so areas outside every layer don't keep pixels from the previous
        // frame.
        g.fillRect (0, 0, this.getWidth(), this.getHeight());
        g.setColor (255,255,255);
        // paint the game graphics
        layerManager.paint(g,0,0);
        flushGraphics();                              // flushes the backgroundbuffer
    }
    
    
    
      /**
       * Splits the screen into a 3 by 3 grid and uses only the middle cell of each edge. On a 240
       * by 320 screen, for example, a tap with x below 80 and y between 106 and 213 moves left.
       * Taps in the corners or the centre do nothing.
       */
      public void pointerPressed(int x, int y) 
    {
        // Taps are ignored while a move is in progress.
        if(!moving)
        {
            //Left
        if(x < this.getWidth()/3 && y > this.getHeight()/3 && y < this.getHeight()-this.getHeight()/3)
        {
            // Horizontal moves set only the X distance and vertical moves only the Y distance, so
            // each move is exactly one tile along one axis.
            characterSpeedX = TILE_LENGTH;
            moveToon(LEFT);
        }
        //Right
        if(x > this.getWidth()-this.getWidth()/3 && y > this.getHeight()/3 && y < this.getHeight()-this.getHeight()/3)
        {
            characterSpeedX = TILE_LENGTH;
            moveToon(RIGHT);
        }

        //Up
        if(x > this.getWidth()/3 && x < this.getWidth()-this.getWidth()/3 && y < this.getHeight()/3)
        {
            characterSpeedY = TILE_LENGTH;
            moveToon(UP);
        }

        //Down
        if(x > this.getWidth()/3 && x < this.getWidth()-this.getWidth()/3 && y > this.getHeight()-this.getHeight()/3)
        {
            characterSpeedY = TILE_LENGTH;
            moveToon(DOWN);
        }
        }
        
    }
     /**
      * Moves the toon depending on input
      * @param direction defined in this classes constants
      */
     public void moveToon( int direction )
     {
         // The objective test runs before the step, so the level ends on the first tap made while
         // the character already overlaps the objective.
         checkCollision(direction);
         //Flip the character and change coordinates for tile detection
         moving = true;
         if(direction == RIGHT)
         {
            character.setTransform( Sprite.TRANS_MIRROR );
            // Converts the sprite centre to a tile index. For example, the hero at (120,288) with
            // its centre offset of (20,21) has its centre at (140,309), which is tile (5,12).
            dTileX = character.getRefPixelX()/TILE_LENGTH;
            dTileY = character.getRefPixelY()/TILE_LENGTH;

            // Right and down look two tiles ahead and left and up look one tile back, relative to
            // the centre tile. From (5,12), RIGHT checks (7,12) and LEFT checks (4,12).
            dTileX = dTileX + 2;
            //Check if the tile is walkable
            boolean isTileSolid = isSolid(dTileX, dTileY);
            // The pad toggle runs whether or not the target tile turns out to be solid.
            isOnPpad(dTileX, dTileY);
            System.out.println(isTileSolid); 
            if(!isTileSolid)
            {
                //Move character in the direction 
                int counter = 0; 
                // Walks one pixel at a time, advancing the animation frame and recentring the view
                // each time. With a 10 ms pause per pixel, a 24-pixel move takes about 240 ms, and
                // the render thread paints the frames in between.
                while(counter < characterSpeedX)
                {
                    character.move(1,0);
                    character.nextFrame();
                    counter++;
                    layerManager.setViewWindow(character.getRefPixelX() - (this.getWidth()/2), character.getRefPixelY() - (this.getHeight()/2), this.getWidth(), this.getHeight());

                    try{Thread.sleep(10);}catch(Exception e){};
                }

            }
         }
         if(direction == LEFT)
         {
            character.setTransform( Sprite.TRANS_NONE );

            dTileX = character.getRefPixelX()/TILE_LENGTH;
            dTileY = character.getRefPixelY()/TILE_LENGTH;

            // The RIGHT branch mirrors the sprite and this branch restores it, so the unmirrored
            // image faces left. The up and down branches keep whichever facing was last set.
            dTileX = dTileX - 1;
            boolean isTileSolid = isSolid(dTileX, dTileY);               
            isOnPpad(dTileX, dTileY);

            System.out.println(isTileSolid); 
            if(!isTileSolid)
            {
                 //Move character in the direction 
                int counter = 0; 
                while(counter < characterSpeedX)
                {
                    character.move(-1,0);
                    character.nextFrame();
                    counter++;
                    layerManager.setViewWindow(character.getRefPixelX() - (this.getWidth()/2), character.getRefPixelY() - (this.getHeight()/2), this.getWidth(), this.getHeight());

                    try{Thread.sleep(10);}catch(Exception e){};
                }                   
            }
        }
         if(direction == DOWN)
        {

            dTileX = character.getRefPixelX()/TILE_LENGTH;
            dTileY = character.getRefPixelY()/TILE_LENGTH;

            // Uses the same two-tiles-ahead offset as RIGHT, here on the Y axis.
            dTileY = dTileY + 2;
            boolean isTileSolid = isSolid(dTileX, dTileY); 
            isOnPpad(dTileX, dTileY);
            System.out.println(isTileSolid); 

            if(!isTileSolid)
            {

                int counter = 0; 
                while(counter < characterSpeedY)
                {
                    character.move(0,1);
                    character.nextFrame();
                    counter++;
                    layerManager.setViewWindow(character.getRefPixelX() - (this.getWidth()/2), character.getRefPixelY() - (this.getHeight()/2), this.getWidth(), this.getHeight());

                    try{Thread.sleep(10);}catch(Exception e){};
                }
            }
         }
         if(direction == UP)
        {

            dTileX = character.getRefPixelX()/TILE_LENGTH;
            dTileY = character.getRefPixelY()/TILE_LENGTH;

            // Uses the same one-tile-back offset as LEFT, here on the Y axis.
            dTileY = dTileY - 1;
            boolean isTileSolid = isSolid(dTileX, dTileY);    
            isOnPpad(dTileX, dTileY);
            System.out.println(isTileSolid); 

            if(!isTileSolid)
            {

                int counter = 0; 
                while(counter < characterSpeedY)
                {
                    character.move(0,-1);
                    character.nextFrame();
                    counter++;
                    layerManager.setViewWindow(character.getRefPixelX() - (this.getWidth()/2), character.getRefPixelY() - (this.getHeight()/2), this.getWidth(), this.getHeight());

                    try{Thread.sleep(10);}catch(Exception e){};
                }
            }
         }
         
         // Clearing the speeds and the moving flag lets the next tap start a new move.
         characterSpeedX = 0;
         characterSpeedY = 0;
         dTileX = 0;
         dTileY = 0;
         moving = false;
     }

    public void pointerReleased(int x, int y) 
    {
        
    }
    
    public void pointerDragged(int x, int y) 
    {
        
    }

    /**
     * Each tick paints first and then updates the frames, so the changes made in a tick appear in
     * the next paint, about 100 ms later.
     */
    public void run()
    {
        while(gameIsOn)
        {
            // paint the objects to the back buffer
            paintObjects(g);
                 // Cycles the flame frames 1, 2, 3, 4, 0, … and never reaches frame 5, which is
                 // reserved for the unlit torch.
                 if(torchCounter == 4) 
                 {
                     torchCounter = 0;
                 }
                 else
                     torchCounter++;

            torch.setFrame(torchCounter);
            torch2.setFrame(torchCounter);
            
            // The three checks run in order, and each later one overwrites the frame of a torch it
            // shares with an earlier one. As a result, torch i ends up lit exactly when pad i+1 is
            // active. For example, with only pad 1 active, torches[1] is set lit and then set
            // unlit by the pad 2 branch.
            if(ppad1IsActive)
            {
                torches[0].setFrame(torchCounter);
                torches[1].setFrame(torchCounter);
            }
            else
            {
                torches[0].setFrame(TORCH_NOT_ON);
                torches[1].setFrame(TORCH_NOT_ON);
            }
            if(ppad2IsActive)
            {
                torches[1].setFrame(torchCounter);
                torches[2].setFrame(torchCounter);
            }
            else
            {
                torches[1].setFrame(TORCH_NOT_ON);
                torches[2].setFrame(TORCH_NOT_ON);
            }
            if(ppad3IsActive)
            {
                torches[2].setFrame(torchCounter);
            }
            else
            {
                torches[2].setFrame(TORCH_NOT_ON);
            }
            
            // openFirstDoor reads the allTorchesOn value that areTorchesOn computed on the
            // previous tick, so the gate reacts one tick after the third pad is activated.
            openFirstDoor();
            
            // Moves the gate one frame per tick, toward 9 while opening and toward 0 while
            // closing. A full opening takes 9 ticks, about 0.9 s, and it runs in reverse as soon
            // as any pad is turned off.
            if(gateCounterDirection)
            {
                if(gateCounter < 9)
                {
                    gateCounter++;
                }
            }else if(gateCounterDirection == false && gateCounter > 0)
            {
                gateCounter--;
            }
            
            // setFrame uses gateCounter directly, so gate.png must contain at least 10 frames of
            // 48 by 48 pixels.
            gate.setFrame(gateCounter);
            areTorchesOn();
            try
            {		
                Thread.sleep(100);
            }
            catch(Exception e)
            {
                System.out.println("Something went wrong");
            }
        }
    }
    
    /**
     * Case 1 loads the girl sprite and returns; if that load fails it breaks out of the switch
     * into the hero load below. Case 5 goes straight to the hero load. Any other value returns
     * without assigning character.
     */
    public void addCharacter()
    {
        switch(selectedCharacter)
    {
        
        case 1:
            try
            {
                character = new Sprite(Image.createImage("/girl_animationtest.png"),35, 41);
                return;
            }
            catch(Exception e)
            {
                System.out.println("Error reading IMG");
            }
            //fall back to the hero sprite
            break;
            
          case 5:
            break;
              
        default: 
            return;
    }
        try
        {
            character = new Sprite(Image.createImage("/herosprite copy.png"),41, 43);
        }
        catch(Exception e)
        {
            System.out.println("Error reading image");
        }
        
    }
    
    /**
     * Reads a binary map: it skips 8 header bytes, then reads column count, row count, tile width
     * and tile height as one signed byte each, then one byte per cell, row by row.
     */
    public TiledLayer getMap(String fpath,
				    Image ftiles) {
	TiledLayer tMap = null;
	try {
	    InputStream is =this.getClass().getResourceAsStream(fpath);
	    DataInputStream ds = new DataInputStream(is);
	    try {
		//skip unnecessary info
		ds.skipBytes(8);
		// readByte is signed, so a dimension of 128 or more comes out negative, the TiledLayer
		// constructor then throws, and the method returns null.
		int mW = ds.readByte();  //cols
		int mH = ds.readByte();   //rows
		int tW = ds.readByte();
		int tH = ds.readByte();
		tMap = new TiledLayer(mW,mH,ftiles,tW,tH);

		// Reads the cells in row-major order, with the outer loop over rows and the inner loop
		// over columns, which must match the order the bytes are stored in.
		for (int rCtr=0; rCtr<mH; rCtr++) {
		    for (int cCtr=0; cCtr<mW; cCtr++) {
			byte nB = ds.readByte();
			// A positive byte n becomes tile index n+1, for example 3 becomes tileset tile 4. Zero
			// and negative bytes leave the cell at 0, which is empty.
			if (nB>0)
			    tMap.setCell(cCtr, rCtr, nB + 1);
		    }
		}
	    } catch (Exception ex) {
		// Any failure while reading the header or cells discards the partly built layer and
		// returns null.
		tMap = null;
		System.err.println("map loading error1 : "+ex.getMessage());
	    }
	    ds.close(); ds=null; is=null;
	} catch (Exception ex) {
	    // Also catches failures outside the inner block, for example a failing close or a null
	    // stream given to DataInputStream, and again returns null.
	    tMap = null;
	    System.err.println("map loading error2 : "+ex.getMessage());
	}
	return tMap;
    }
    
    //Collision
    public boolean isSolid(int dX, int dY)
    {
        
        // A walls cell is solid when it is non-empty, whatever its tile index.
        boolean isSolid = false;
        
        if(walls.getCell(dX, dY) == EMPTY)
        {
            isSolid = false;
        }else{
            
            isSolid = true;
        }
        //special case: the gate tiles are solid until the gate is fully open
        if(gateCounter < 9 && (dX == 4 || dX == 5) && dY == 7)
        {
            // Tiles (4,7) and (5,7) stay blocked until gateCounter reaches 9, so the gate must be
            // fully open, not just opening, before the character can pass.
            isSolid = true;
        }
        
        
        return isSolid;
        
    }
    
    /**
     * Checks the target tile and the tile below it on each pad layer and flips that pad's flag on
     * a hit. For example, with pad 1 at (11,4), a move targeting (11,4) or (11,3) toggles pad 1. A
     * second move onto the same pad turns it off again.
     */
    public void isOnPpad(int dX, int dY)
    {
        if(ppad1.getCell(dX,dY) != EMPTY || ppad1.getCell(dX, dY+1) != EMPTY)
        {
            if(ppad1IsActive)
            {
                ppad1IsActive = false;
            }
            else
            {
                ppad1IsActive = true;
            }
        }
        if(ppad2.getCell(dX,dY) != EMPTY || ppad2.getCell(dX, dY+1) != EMPTY)
        {
            if(ppad2IsActive)
            {
                ppad2IsActive = false;
            }
            else
            {
                ppad2IsActive = true;
            }
        }
        if(ppad3.getCell(dX,dY) != EMPTY || ppad3.getCell(dX, dY+1) != EMPTY)
        {
            if(ppad3IsActive)
            {
                ppad3IsActive = false;
            }
            else
            {
                ppad3IsActive = true;
            }
        }

    }
    /**
     * Uses pixel-level collision with the objective sprite. On a hit it reports resourcesReceived
     * and clears gameIsOn, which ends the run loop after its current tick.
     */
    private void checkCollision(int direction)
    {
        
        if(character.collidesWith(objective, true))
        {
            game.endOfLevel(resourcesReceived);
            gameIsOn= false;
        }
    }
    //Open the first door if all torches are on
    private void openFirstDoor()
    {
        // Only sets the gate direction; run does the actual frame stepping.
        if(allTorchesOn)
        {
            gateCounterDirection = true;
        }
        else gateCounterDirection = false;
    }
    
    /**
     * All three pads must be active at the same time, because each move onto a pad toggles it and
     * can turn an earlier one off.
     */
    private void areTorchesOn()
    {
        if(ppad1IsActive && ppad2IsActive && ppad3IsActive)
        {
            allTorchesOn = true;
            System.out.println("Torches are on");
        }
        else
        {
            allTorchesOn = false;
        }
    }
    
    /**
     * Builds a random permutation of 1 to randoms.length by rejection: it draws values from 1 to n
     * and keeps a value only if it is not already in the array. Because unfilled slots hold 0 and
     * draws start at 1, a new value is never mistaken for a filled slot, and the loop ends once
     * all n values have been placed.
     */
    private void randomTorches()
    {
       
        
        //list of random numbers to torches
        Random generate = new Random();
        
        boolean isNotInArray = false;
        
        int random;
        int i = 0;
        while (i < randoms.length) 
        {
            random = (generate.nextInt(randoms.length) + 1);

           for(int x = 0; x < randoms.length; x++)
           {
                if(randoms[x] == (random))
                {   
                    isNotInArray = false;
                    break;
                }
                else
                {
                    isNotInArray = true;
                }
           }
           
            if(isNotInArray)
            {
                randoms[i] = random;
                i++;
            }
        }
    }

    /**
     * The Back command saves, reports 0 resources to endOfLevel and then stops the render loop.
     */
    public void commandAction(Command c, Displayable d) {
            if (c == backCommand )
            {
                game.save();
                game.endOfLevel(0);
                gameIsOn = false;
            }
            
    }

}
