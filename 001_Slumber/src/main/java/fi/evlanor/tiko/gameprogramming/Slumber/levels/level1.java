/*
 * Runs the tutorial level as a full-screen canvas. The constructor loads the character sprite, map
 * layers and sprites into one LayerManager, then starts a thread whose loop repaints about every
 * 100 ms, animates torches and gates, and re-reads which pressure pads hold rocks. Taps go to
 * moveToon, which tests the target tile with isSolid, pushes any rock there through checkCollision
 * and slides the character 24 pixels while recentring the view. The gate counters are shared
 * state: the loop steps them and isSolid reads them to decide what can be entered. Reaching the
 * objective or pressing Back hands control to the Slumber instance and stops the loop.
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

/*
 * Level 1, this is the tutorial level
 */
public class level1 extends GameCanvas  implements Runnable, CommandListener{
	/**
	 * Off-screen graphics of this GameCanvas; the constructor and the run loop both paint through
	 * it.
	 */
	private Graphics g;
	private Slumber game;
	private double time;


	/*
	 * Sprite information
	 */
	private Sprite character;
	/**
	 * Holds every layer; index 0 is drawn on top, so the append order in initializeGraphics sets
	 * the stacking.
	 */
	private LayerManager layerManager;


	/*
	 * Tilemap properties
	 */
	private TiledLayer floor;
	private TiledLayer walls;
	private TiledLayer tilesOver;
	/**
	 * Each rock is its own 26 by 21 layer with a single filled cell, kept at the matching Col/Row
	 * fields.
	 */
	private TiledLayer rock1;
	private TiledLayer rock2;
	private TiledLayer rock3;
	/**
	 * Only drawn; whether a pad is pressed is worked out in run from fixed coordinates.
	 */
	private TiledLayer ppads;
	private TiledLayer resetPad;
	private Sprite torch;
	private Sprite gate;
	private Sprite gate2;
	private Sprite gateSide;
	private Sprite torch2;
	private Sprite objective;
	private Image tileset;

	private static final int TILE_LENGTH = 24; // how long a 'side' of one tile is

	/**
	 * Pixels to slide on the next move: pointerPressed sets one of them to TILE_LENGTH,
	 * checkCollision may zero both to cancel the move, and moveToon zeros them afterwards.
	 */
	private static int characterSpeedX = 0;
	private static int characterSpeedY = 0;

	/**
	 * Torch frame, cycled through 0 to 4 by run.
	 */
	private int torchCounter = 1;
	/**
	 * Top gate frames run 0 to 9, and isSolid lets the player through only at 9.
	 */
	private int gateCounter = 0;
	private int gate2Counter = 0;
	/**
	 * Side gate frames run 1 to 4, and isSolid lets the player through from 3 upward.
	 */
	private int gateSideCounter = 1;

	/**
	 * Set each tick by the open*Door methods: true steps the matching counter up, false steps it
	 * down.
	 */
	private boolean gateCounterDirection;
	private boolean gateSideCounterDirection;
	private boolean gate2CounterDirection;

	/**
	 * Tile the character is trying to enter, set by moveToon and read by checkCollision and
	 * isOnResetPad; zeroed when the move ends.
	 */
	private int dTileX; /* destination tile */
	private int dTileY;

	private int selectedCharacter;

	/**
	 * Direction codes compared by moveToon and checkCollision.
	 */
	private final int DOWN = 3;
	private final int UP = 4;
	private final int LEFT = 2;
	private final int RIGHT = 1;

	private Command backCommand;

	/*
	 * Buffering, so that player can't switch direction before finishing previous movement
	 */
	private boolean moving = false;

	private int EMPTY = 0;
	private int FIRST_TILE = 1;

	private boolean gameIsOn;

	/**
	 * Current rock cells; checkCollision moves them one tile at a time and resetLevel restores
	 * them from the original* fields.
	 */
	private int firstRockCol = 21;
	private int firstRockRow = 10;
	private int secondRockCol = 14;
	private int secondRockRow = 16;
	private int thirdRockCol = 13;
	private int thirdRockRow = 4;

	private int originalFirstRockCol = 21;
	private int originalFirstRockRow = 10;
	private int originalSecondRockCol = 14;
	private int originalSecondRockRow = 16;
	private int originalThirdRockCol = 13;
	private int originalThirdRockRow = 4;
	
	/**
	 * Passed to endOfLevel when the objective is reached; Back passes 0 instead.
	 */
	private int resourcesReceived = 3;

	/**
	 * Recomputed each run tick from rock positions and read by the open*Door methods on the
	 * following tick.
	 */
	private boolean ppad1IsActive = false;
	private boolean ppad2IsActive = false;
	private boolean ppad3IsActive = false;
	private boolean threePadsActive = false;
	private boolean finalPad1;
	private boolean finalPad2;
	private boolean finalPad3;
	/**
	 * Initial view window origin, centred on the start tile.
	 */
	private int windowX;
	private int windowY;


	public level1(boolean keyEvents, Slumber game, int selectedCharacter){
		super(keyEvents);

		g = this.getGraphics();
		this.selectedCharacter = selectedCharacter;
		backCommand = new Command("Back", Command.BACK, 1);
		
		addCommand(backCommand);
		setCommandListener(this);
		
		// Must come before initializeGraphics, which positions and appends the character sprite.
		addCharacter();
		// On failure the stack trace is printed and construction carries on.
		try {
			initializeGraphics();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Draws the first frame before the loop thread exists.
		paintObjects(g);

		this.game = game;
		gameIsOn = true;
		// The loop runs until gameIsOn turns false in checkCollision or commandAction.
		Thread t = new Thread(this);
		t.start();
	}

	/*
	 * Initializes all graphics used in this level
	 */
	public void initializeGraphics() throws IOException {
		try {
			tileset = Image.createImage("/tilesetti.png");
		} catch (Exception e) {
			System.out.println("Tileset problem");
		}

		// All three maps share the tileset; getMap returns null if a file cannot be read.
		floor = getMap("/level_tutorial/tutorial_floor.smp", tileset);
		walls = getMap("/level_tutorial/tutorial_walls.smp", tileset);
		tilesOver = getMap("/level_tutorial/tutorial_tilesover.smp", tileset);

		rock1 = new TiledLayer(26, 21, Image.createImage("/rock.png"), TILE_LENGTH, TILE_LENGTH); // kivi
		rock1.setCell(firstRockCol, firstRockRow, FIRST_TILE);

		rock2 = new TiledLayer(26, 21, Image.createImage("/rock.png"), TILE_LENGTH, TILE_LENGTH); // kivi
		rock2.setCell(secondRockCol, secondRockRow, FIRST_TILE);

		rock3 = new TiledLayer(26, 21, Image.createImage("/rock.png"), TILE_LENGTH, TILE_LENGTH); // kivi
		rock3.setCell(thirdRockCol, thirdRockRow, FIRST_TILE);

		// Six pad cells: three for the pressure puzzle and three final pads in row 17 that must
		// all hold rocks together.
		ppads = new TiledLayer(26, 21, Image.createImage("/brown ppad.png"), TILE_LENGTH, TILE_LENGTH);
		ppads.setCell(21, 5, FIRST_TILE);
		ppads.setCell(15, 16, FIRST_TILE); // Pressure pad 2
		ppads.setCell(11, 10, FIRST_TILE); // Pressure pad 3
		ppads.setCell(2, 17, FIRST_TILE); // Final Pressure pad 1
		ppads.setCell(4, 17, FIRST_TILE); // Final Pressure pad 2
		ppads.setCell(6, 17, FIRST_TILE); // Final Pressure pad 3

		// Two 2 by 2 reset pads built from tiles 1, 2, 5, 6; isOnResetPad swaps them for 3, 4, 7,
		// 8 while one is triggered.
		resetPad = new TiledLayer(26, 21, Image.createImage("/resetpad.png"), TILE_LENGTH, TILE_LENGTH);
		resetPad.setCell(22, 17, 1);
		resetPad.setCell(23, 17, 2);
		resetPad.setCell(22, 18, 5);
		resetPad.setCell(23, 18, 6);

		resetPad.setCell(16, 10, 1);
		resetPad.setCell(17, 10, 2);
		resetPad.setCell(16, 11, 5);
		resetPad.setCell(17, 11, 6);

		torch = new Sprite(Image.createImage("/torch.png"), 24, 24);
		torch2 = new Sprite(Image.createImage("/torch.png"), 24, 24);

		gate = new Sprite(Image.createImage("/gate.png"), 48, 48); // Gate opened by the pressure pad at (11, 10)

		gate2 = new Sprite(Image.createImage("/gate.png"), 48, 48); // Gate opened by the final pressure pads
		
		gateSide = new Sprite(Image.createImage("/gate2.png"), 24, 96); // Side gate
		
		
		objective = new Sprite(Image.createImage("/pappa.png"), 63, 63); // Objective sprite

		layerManager = new LayerManager();

		// Layers appended first are drawn on top, so torches, the overhead tiles and the character
		// lie above the objective, rocks, pads, gates, walls and floor.
		layerManager.append(torch);
		layerManager.append(torch2);
		layerManager.append(tilesOver);
		layerManager.append(character);
		layerManager.append(objective);
		
		character.setVisible(true);
		// Top-left corner at tile (21, 16), that is pixel (504, 384).
		character.setPosition(21 * TILE_LENGTH, 16 * TILE_LENGTH); // Set character to correct initial position
		
		// For example a 240 by 320 screen gives a window origin of (504 - 120, 384 - 160) = (384,
		// 224).
		windowX = (21 * TILE_LENGTH) - this.getWidth()/2;
		windowY = (16 * TILE_LENGTH) - this.getHeight()/2;
		
		// The reference pixel is the sprite centre; moveToon divides it by TILE_LENGTH to find the
		// current tile.
		character.defineReferencePixel(character.getWidth()/2, character.getHeight()/2);

		objective.setPosition(4 * TILE_LENGTH, 6 * TILE_LENGTH);
		objective.setVisible(true);

		torch.setPosition(11 * TILE_LENGTH, 7 * TILE_LENGTH);
		torch.setVisible(true);

		torch2.setPosition(16 * TILE_LENGTH, 7 * TILE_LENGTH);
		torch2.setVisible(true);

		gate.setPosition(13 * TILE_LENGTH, 7 * TILE_LENGTH);
		gate.setVisible(true);

		gate2.setPosition(5 * TILE_LENGTH, 11 * TILE_LENGTH);
		gate2.setVisible(true);
		
		gateSide.setPosition(18 * TILE_LENGTH,10 * TILE_LENGTH);
		gateSide.setVisible(true);

		layerManager.append(rock1);
		layerManager.append(rock2);
		layerManager.append(rock3);
		layerManager.append(ppads);
		layerManager.append(resetPad);
		layerManager.append(gate);
		layerManager.append(gate2);
		layerManager.append(gateSide);
		layerManager.append(walls);
		layerManager.append(floor);
		layerManager.setViewWindow(windowX,windowY,this.getWidth(),this.getHeight());
	}

	protected void paintObjects(Graphics g){
		g.setColor(0,0,0); // Clears the rest of the screen with black
		g.fillRect(0,0,this.getWidth(),this.getHeight()); // Clears the rest of the screen with black
		layerManager.paint(g, 0, 0); // Draws the sprites
		// Pushes the off-screen buffer to the display.
		flushGraphics();

	}
	/*
	 * Touching the left, right, top or bottom third of the screen moves the character
	 */
	public void pointerPressed(int x, int y){
		// Taps are ignored while a move is running.
		if (!moving)
		{
			// Zones use strict bounds, so corners, the centre and the exact third lines do
			// nothing; on a 240 by 320 screen a left tap needs x < 80 and 106 < y < 214.
			if (x < this.getWidth()/3
					&& y > this.getHeight()/3
					&& y < this.getHeight() - this.getHeight()/3)
			{
				characterSpeedX = TILE_LENGTH; // A hack to make the toon able to move
				moveToon(LEFT);
			}
			if (x > this.getWidth()-this.getWidth()/3
					&& y > this.getHeight()/3
					&& y < this.getHeight() - this.getHeight()/3)
			{
				characterSpeedX = TILE_LENGTH; // A hack to make the toon able to move
				moveToon(RIGHT);
			}
			if (x > this.getWidth()/3
					&& x < this.getWidth()-this.getWidth()/3
					&& y < this.getHeight()/3)
			{
				characterSpeedY = TILE_LENGTH; // A hack to make the toon able to move
				moveToon(UP);
			}
			if (x > this.getWidth()/3
					&& x < this.getWidth()-this.getWidth()/3
					&& y > this.getHeight()-this.getHeight()/3)
			{
				characterSpeedY = TILE_LENGTH; // A hack to make the toon able to move
				moveToon(DOWN);
			}
		}
	}
	/*
	 * Does the moving of the character in 24 pixel steps to match tiles
	 */
	public void moveToon(int direction)
	{
		// Blocks new taps until the flag is cleared at the end.
		moving = true;

		if (direction == RIGHT)
		{
			// Mirrored sprite faces right; TRANS_NONE faces left.
			character.setTransform(Sprite.TRANS_MIRROR);
			// Current tile comes from the centre pixel; right and down look two tiles ahead, left
			// and up one. At the start a 35 by 41 sprite has its centre at (521, 404), tile (21,
			// 16), so a right move targets column 23.
			dTileX = character.getRefPixelX()/TILE_LENGTH;
			dTileY = character.getRefPixelY()/TILE_LENGTH;
			dTileX+=2;
			boolean isTileSolid = isSolid(dTileX, dTileY);
			// Runs before the slide, so a pushed rock moves first and a rock that stays put can
			// zero the speeds and cancel the slide.
			checkCollision(direction);
			System.out.println(isTileSolid);
			if (isTileSolid)
			{

			}
			else
			{
				// One pixel per step with a 10 ms pause, so a full 24 pixel move takes about 240
				// ms and the view recentres on each pixel.
				for (int i=0;i<characterSpeedX;i++)
				{
					character.move(1, 0);
					character.nextFrame();
					layerManager.setViewWindow(character.getRefPixelX()-this.getWidth()/2,character.getRefPixelY()-this.getHeight()/2,this.getWidth(),this.getHeight());

					try
					{
						Thread.sleep(10);
					}
					catch(Exception e)
					{

					}
				}
			}
		}
		if (direction == LEFT)
		{
			character.setTransform(Sprite.TRANS_NONE);
			dTileX = character.getRefPixelX()/TILE_LENGTH;
			dTileY = character.getRefPixelY()/TILE_LENGTH;
			dTileX-=1;
			boolean isTileSolid = isSolid(dTileX, dTileY);
			checkCollision(direction);
			System.out.println(isTileSolid);
			if (isTileSolid)
			{

			}
			else
			{
				for (int i=0;i<characterSpeedX;i++)
				{
					character.move(-1, 0);
					character.nextFrame();
					layerManager.setViewWindow(character.getRefPixelX()-this.getWidth()/2,character.getRefPixelY()-this.getHeight()/2,this.getWidth(),this.getHeight());

					try
					{
						Thread.sleep(10);
					}
					catch(Exception e)
					{

					}
				}
			}
		}
		if (direction == DOWN)
		{
			dTileX = character.getRefPixelX()/TILE_LENGTH;
			dTileY = character.getRefPixelY()/TILE_LENGTH;
			dTileY+=2;
			boolean isTileSolid = isSolid(dTileX, dTileY);
			checkCollision(direction);
			System.out.println(isTileSolid);
			if (isTileSolid)
			{

			}
			else
			{
				for (int i=0;i<characterSpeedY;i++)
				{
					character.move(0, 1);
					character.nextFrame();
					layerManager.setViewWindow(character.getRefPixelX()-this.getWidth()/2,character.getRefPixelY()-this.getHeight()/2,this.getWidth(),this.getHeight());

					try
					{
						Thread.sleep(10);
					}
					catch(Exception e)
					{

					}
				}
			}
		}
		if (direction == UP)
		{
			dTileX = character.getRefPixelX()/TILE_LENGTH;
			dTileY = character.getRefPixelY()/TILE_LENGTH;
			dTileY-=1;
			boolean isTileSolid = isSolid(dTileX, dTileY);
			checkCollision(direction);
			System.out.println(isTileSolid);
			if (isTileSolid)
			{

			}
			else
			{
				for (int i=0;i<characterSpeedY;i++)
				{
					character.move(0, -1);
					character.nextFrame();
					layerManager.setViewWindow(character.getRefPixelX()-this.getWidth()/2,character.getRefPixelY()-this.getHeight()/2,this.getWidth(),this.getHeight());

					try
					{
						Thread.sleep(10);
					}
					catch(Exception e)
					{

					}
				}
			}
		}

		isOnResetPad(); // The run loop waits in flushGraphics while the toon moves
		characterSpeedX = 0; // A hack to make the toon not move
		characterSpeedY = 0; // A hack to make the toon not move
		dTileX = 0;
		dTileY = 0;
		// Clearing the flag last lets pointerPressed accept the next tap.
		moving = false;
	};
	public void pointerReleased(int x, int y){
	}

	public void pointerDragged(int x, int y){
	}

	/*
	 * Here goes the main program logic: painting, animating the torches and gates and checking the pressure pads
	 */
	public void run(){
		while(gameIsOn){
			paintObjects(g);
			// Starting from 1, the torch frames run 2, 3, 4, 0, 1 and so on.
			if (torchCounter == 4)
			{
				torchCounter = 0;
			}
			else
			{
				torchCounter++;
			}

			torch.setFrame(torchCounter);
			torch2.setFrame(torchCounter);

			// Each open*Door call sets a direction from pad flags computed on the previous tick,
			// then the counter steps one frame toward its limit, so a top gate needs 9 ticks,
			// about 0.9 s plus paint time, to open fully.
			openSecondDoor();

			if (gateCounterDirection)
			{
				if (gateCounter < 9)
				{
					gateCounter++;
				}
			}
			else if (!gateCounterDirection)
			{
				if (gateCounter > 0)
				{
					gateCounter--;
				}
			}
			
			openFirstDoor();
			
			if (gateSideCounterDirection)
			{
				if (gateSideCounter < 4)
				{
					gateSideCounter++;
				}
			}
			else if (!gateSideCounterDirection)
			{
				if (gateSideCounter > 1)
				{
					gateSideCounter--;
				}
			}
			
			openThirdDoor();
			
			if (gate2CounterDirection)
			{
				if (gate2Counter < 9)
				{
					gate2Counter++;
				}
			}
			else if (!gate2CounterDirection)
			{
				if (gate2Counter > 0)
				{
					gate2Counter--;
				}
			}

			gate2.setFrame(gate2Counter);

			gate.setFrame(gateCounter);

			torch.setFrame(torchCounter);

			gateSide.setFrame(gateSideCounter);
			
			// Check if pressure pads and rocks match
			ppad1IsActive = isOnPpad(21,5,rock1);
			
			// Pad (21, 5) counts only rock1, while pads (11, 10) and (15, 16) accept any of the
			// three rocks.
			ppad2IsActive = isOnPpad(11, 10, rock2);
			if(!ppad2IsActive)
				ppad2IsActive = isOnPpad(11, 10, rock3);
			if (!ppad2IsActive)
				ppad2IsActive = isOnPpad(11, 10, rock1);
			
			ppad3IsActive= isOnPpad(15, 16, rock2);
			
			if (!ppad3IsActive)
				ppad3IsActive= isOnPpad(15, 16, rock3);
			if (!ppad3IsActive)
				ppad3IsActive= isOnPpad(15, 16, rock1);
			
			// These are the final pressure pads
			finalPad1 = rockOnPad1(2, 17);

			// Final pads accept any rock, and gate2 opens only when all three hold one.
			finalPad2 = rockOnPad2(4, 17);
			finalPad3 = rockOnPad3(6, 17);

			threePadsActive = allOnPads();
			// Refreshes the reset pad tiles against the current target tile.
			isOnResetPad();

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
	/*
	 * Loads the sprite of the selected character
	 */
	public void addCharacter()
	{
		// Selections 1 and 5 load sprite sheets with different frame sizes; any other value leaves
		// character unassigned.
		switch (selectedCharacter)
		{
		case 1:
			try {
				character = new Sprite(Image.createImage("/girl_animationtest.png"), 35, 41);
				break;
			} catch (Exception e) {
				System.out.println("Error reading IMG");
			}
		case 5:
			try {
				character = new Sprite(Image.createImage("/herosprite copy.png"), 41, 43);
			} catch (Exception e) {
				System.out.println("Error reading image");
			}
		default:
			break;
		}
	}
	/*
	 * Datan luku kartoista
	 */
	public TiledLayer getMap(String fpath, Image ftiles) {
		TiledLayer tMap = null;
		try {
			InputStream is = this.getClass().getResourceAsStream(fpath);
			DataInputStream ds = new DataInputStream(is);
			try {
				ds.skipBytes(8); // Skip first 8 bytes, which is .smp identifier
				// After the identifier come four single-byte header values, then one byte per
				// cell, row by row.
				int mW = ds.readByte(); // map width
				int mH = ds.readByte(); // map height
				int tW = ds.readByte(); // tile width
				int tH = ds.readByte(); // tile height
				tMap = new TiledLayer(mW, mH, ftiles, tW, tH);
				for (int rCtr = 0; rCtr < mH; rCtr ++) {
					for (int cCtr = 0; cCtr < mW; cCtr ++) {
						byte nB = ds.readByte();
						// A positive byte n becomes tile n + 1, so 3 gives tile 4; zero and
						// negative bytes leave the cell empty.
						if (nB > 0) {
							tMap.setCell(cCtr, rCtr, nB + 1);
						}						
					}
				}
			} catch (Exception ex) {
				// Read failures are logged and give a null layer.
				tMap = null;
				System.err.println("map loading error1 : " + ex.getMessage());
			}
			ds.close();
			ds = null;
			is = null;
		} catch (Exception ex) {
			tMap = null;
			System.err.println("map loading error2 : " + ex.getMessage());
		}
		return tMap;
	}
	/*
	 * Checks whether the given tile is a wall or blocked by a closed gate
	 */
	public boolean isSolid(int dX, int dY)
	{
		boolean isSolid = false;
		System.out.println(walls.getCell(dX, dY));

		// Any wall tile blocks.
		if (walls.getCell(dX, dY) == EMPTY)
		{
			isSolid = false;
		}
		else
		{
			isSolid = true;
		}
		
		// Until the side gate frame reaches 3, the whole of column 18 blocks, whatever the row.
		if ((gateSideCounter) < 3)
		{
			if (dX == 18)
			{
				isSolid = true;
			}
		}
		
		// The top gate blocks cells (13, 8) and (14, 8) until it is fully open at frame 9.
		if ((gateCounter) < 9)
		{
			if (dX == 13 || dX == 14)
			{
				if (dY == 8)
				{
					isSolid = true;
				}
			}
		}
		// gate2 blocks cells (5, 12) and (6, 12) the same way.
		if ((gate2Counter) < 9)
		{
			if (dX == 5 || dX == 6)
			{
				if(dY == 12)
				{
					isSolid = true;
				}
			}
		}
		return isSolid;
	}
	/*
	 * Checks whether the given layer has a tile at the pressure pad's position
	 */
	public boolean isOnPpad(int x, int y, TiledLayer layer) {
		boolean ppad_active = false;
		// True when the layer has any tile at (x, y).
		if (layer.getCell(x, y) == EMPTY)
			ppad_active = false;
		else
			ppad_active = true;
		return ppad_active;
	}
	/*
	 * A boolean to check if all pressure pads have been triggered
	 */
	public boolean allOnPads() {
		boolean allActive = false;
		// Combines the three final pad flags that run sets each tick.
		if (finalPad1 && finalPad2 && finalPad3)
			allActive = true;
		else
			allActive = false;
		return allActive;
	}
	/*
	 * A function to move rocks around
	 */
	private void checkCollision(int direction)
	{

		// A rock counts as hit if it sits on the target tile or on the tile below it.
		if (rock1.getCell(dTileX, dTileY) != EMPTY || rock1.getCell(dTileX, dTileY+1) != EMPTY || rock1.getCell(dTileX, dTileY) != EMPTY)
		{
			// The rock is lifted from its cell and its coordinates step one tile in the move
			// direction only if the tile beyond the target passes isSolid; it is then set back.
			// isSolid checks walls and gates, not other rocks.
			rock1.setCell(firstRockCol, firstRockRow, EMPTY);
			switch (direction)
			{
			case RIGHT:
				if(!isSolid(dTileX+1,dTileY))
				{
					firstRockCol++;
				}
				break;
			case LEFT:
				if (!isSolid(dTileX-1,dTileY))
				{
					firstRockCol--;
				}
				break;
			case DOWN: if (!isSolid(dTileX, dTileY+1))
			{
				firstRockRow++;
			}
			break;
			case UP: if (!isSolid(dTileX,dTileY-1)){
				firstRockRow--;
				break;
			}
			default:
				break;
			}
			rock1.setCell(firstRockCol,firstRockRow, FIRST_TILE);
		}
		// Same push rule for the second rock.
		if (rock2.getCell(dTileX, dTileY) != EMPTY || rock2.getCell(dTileX, dTileY+1) != EMPTY || rock2.getCell(dTileX, dTileY) != EMPTY)
		{
			System.out.println("Collided with rock");
			rock2.setCell(secondRockCol, secondRockRow, EMPTY);
			switch (direction)
			{
			case RIGHT:
				if(!isSolid(dTileX+1,dTileY))
				{
					secondRockCol++;
				}
				break;
			case LEFT:
				if (!isSolid(dTileX-1,dTileY))
				{
					secondRockCol--;
				}
				break;
			case DOWN: if (!isSolid(dTileX, dTileY+1))
			{
				secondRockRow++;
			}
			break;
			case UP: if (!isSolid(dTileX,dTileY-1)){
				secondRockRow--;
				break;
			}
			default:
				break;
			}
			rock2.setCell(secondRockCol,secondRockRow, FIRST_TILE);
		}
		// Same push rule for the third rock.
		if (rock3.getCell(dTileX, dTileY) != EMPTY || rock3.getCell(dTileX, dTileY+1) != EMPTY || rock3.getCell(dTileX, dTileY) != EMPTY)
		{
			System.out.println("Collided with rock");
			rock3.setCell(thirdRockCol, thirdRockRow, EMPTY);
			switch (direction)
			{
			case RIGHT:
				if(!isSolid(dTileX+1,dTileY))
				{
					thirdRockCol++;
				}
				break;
			case LEFT:
				if (!isSolid(dTileX-1,dTileY))
				{
					thirdRockCol--;
				}
				break;
			case DOWN: if (!isSolid(dTileX, dTileY+1))
			{
				thirdRockRow++;
			}
			break;
			case UP: if (!isSolid(dTileX,dTileY-1)){
				thirdRockRow--;
				break;
			}
			default:
				break;
			}
			rock3.setCell(thirdRockCol,thirdRockRow, FIRST_TILE);
		}
		// A rock that could not be pushed keeps the toon off its tile
		if (rockOnPad1(dTileX, dTileY) || ((direction == RIGHT || direction == LEFT) && rockOnPad1(dTileX, dTileY+1)))
		{
			characterSpeedX = 0;
			characterSpeedY = 0;
		}
		// Pixel-level hit on the objective, tested before the slide, ends the level with
		// resourcesReceived and stops the run loop.
		if (character.collidesWith(objective, true)){
			game.endOfLevel(resourcesReceived);
			gameIsOn = false;
		}
	}
	/*
	 * Opens the side gate if a certain pressure pad is triggered
	 */
	private void openFirstDoor()
	{
		// The side gate opens when either pad (21, 5) or pad (15, 16) holds a rock.
		if (!ppad1IsActive && !ppad3IsActive)
		{
			gateSideCounterDirection = false;
		}
		else
		{
			gateSideCounterDirection = true;
		}
	}
	/*
	 * Opens the first top gate if a certain pressure pad is triggered
	 */
	private void openSecondDoor()
	{
		// Follows the pad at (11, 10).
		if (ppad2IsActive)
		{
			gateCounterDirection = true;
		}
		else
		{
			gateCounterDirection = false;
		}
	}
	/*
	 * Opens the second top gate if the three last pressure pads are triggered
	 */
	private void openThirdDoor()
	{
		// Follows all three final pads together.
		if (threePadsActive)
		{
			gate2CounterDirection = true;
		}
		else
		{
			gate2CounterDirection = false;
		}
	}
	/**
	 * True if any of the three rocks occupies (x, y); rockOnPad2 and rockOnPad3 run the same
	 * check.
	 */
	private boolean rockOnPad1(int x, int y)
	{
		boolean pad1Active = false;

		if (rock1.getCell(x,y) != EMPTY)
		{
			pad1Active = true;
		}
		else if (rock2.getCell(x,y) != EMPTY)
		{
			pad1Active = true;
		}
		else if (rock3.getCell(x,y) != EMPTY){
			pad1Active = true;
		}
		return pad1Active;
	}
	private boolean rockOnPad2(int x, int y)
	{
		boolean pad2Active = false;
		if (rock1.getCell(x,y) != EMPTY)
		{
			pad2Active = true;
		}
		else if (rock2.getCell(x,y) != EMPTY)
		{
			pad2Active = true;
		}
		else if (rock3.getCell(x,y) != EMPTY){
			pad2Active = true;
		}
		return pad2Active;
	}
	private boolean rockOnPad3(int x, int y)
	{
		boolean pad3Active = false;
		if (rock1.getCell(x,y) != EMPTY)
		{
			pad3Active = true;
		}
		else if (rock2.getCell(x,y) != EMPTY)
		{
			pad3Active = true;
		}
		else if (rock3.getCell(x,y) != EMPTY){
			pad3Active = true;
		}
		return pad3Active;
	}
	private void isOnResetPad()
	{
		// A target tile on either 2 by 2 reset pad puts the rocks back and shows the other tile
		// set; otherwise the base tiles are redrawn.
		if (resetPad.getCell(dTileX,dTileY) != EMPTY)
		{
			resetLevel();

			resetPad.setCell(22, 17, 3);
			resetPad.setCell(23, 17, 4);
			resetPad.setCell(22, 18, 7);
			resetPad.setCell(23, 18, 8);

			resetPad.setCell(16, 10, 3);
			resetPad.setCell(17, 10, 4);
			resetPad.setCell(16, 11, 7);
			resetPad.setCell(17, 11, 8);
		}
		else
		{
			resetPad.setCell(22, 17, 1);
			resetPad.setCell(23, 17, 2);
			resetPad.setCell(22, 18, 5);
			resetPad.setCell(23, 18, 6);

			resetPad.setCell(16, 10, 1);
			resetPad.setCell(17, 10, 2);
			resetPad.setCell(16, 11, 5);
			resetPad.setCell(17, 11, 6);
		}
	}
	private void resetLevel()
	{
		System.out.println("Reset level");
		// Old cells are cleared first, so a moved rock does not stay drawn where it was once it is
		// back on its start cell.
		rock1.setCell(firstRockCol, firstRockRow, EMPTY);
		rock2.setCell(secondRockCol, secondRockRow, EMPTY);
		rock3.setCell(thirdRockCol, thirdRockRow, EMPTY);
		firstRockCol = originalFirstRockCol;
		firstRockRow = originalFirstRockRow;
		secondRockCol = originalSecondRockCol;
		secondRockRow = originalSecondRockRow;
		thirdRockCol = originalThirdRockCol;
		thirdRockRow = originalThirdRockRow;
		rock1.setCell(firstRockCol, firstRockRow, FIRST_TILE);
		rock2.setCell(secondRockCol, secondRockRow, FIRST_TILE);
		rock3.setCell(thirdRockCol, thirdRockRow, FIRST_TILE);
	}
	public void commandAction(Command c, Displayable d) {
		if (c == backCommand){
			// Back saves, ends the level with 0 resources and stops the loop.
			game.save();
			game.endOfLevel(0);
			gameIsOn = false;
		}
	}
}
