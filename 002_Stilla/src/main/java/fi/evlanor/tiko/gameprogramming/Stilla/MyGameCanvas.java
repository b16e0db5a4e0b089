/*
 * Runs a vertical-scrolling droplet game on a GameCanvas with its own thread. startGame starts
 * run, which loads images, resets per-character and per-difficulty state, then repeats theGameLoop
 * while Midlet.gameIsOn is true. Each frame slides a window [lastVisible, nextVisible) over
 * pre-built parallel object arrays, spawns the next object into a lane, scrolls the background and
 * steers the droplet, moves and paints objects while testing collisions, and lowers height while
 * adding score. Pointer callbacks or accelerometer dataReceived write velX and the pointer fields
 * that the loop thread reads, and score, contamination, starCount and the game flags live in
 * Midlet statics.
 */
package fi.evlanor.tiko.gameprogramming.Stilla;

import java.io.IOException;
import java.util.Date;
import java.util.Random;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.SensorManager;

/**
 * This class displays the game playscreen with animation.
 * 
 */
public class MyGameCanvas extends GameCanvas implements Runnable, DataListener, CommandListener{
	
	/**
	 * Horizontal droplet step in pixels per move. It is written by dataReceived, by touch steering
	 * and by collisions, and zeroed by defineArea at a screen edge.
	 */
	private int velX;
	/**
	 * Only moveDroplet clamps velX to plus or minus this value.
	 */
	private int maxVel=1;
	/**
	 * Fixed vertical reference position that defineArea uses when it snaps the droplet to an edge.
	 */
	private final int y=50;
	
	/**
	 * X positions of the four spawn lanes, 60 pixels apart. putObjectOnScreen places an object at
	 * one of them with y 320.
	 */
	private final int CLOUD_LANE_1 = 5;
	private final int CLOUD_LANE_2 = 65;
	private final int CLOUD_LANE_3 = 125;
	private final int CLOUD_LANE_4 = 185;
	
	/**
	 * Last roll, 0..99, made by the fill methods to pick an object kind.
	 */
	private int randomObject=0;
	/**
	 * Counts down by 3 per frame in scoreCalc from the start value set in reset, and collisions
	 * raise it. It drives spawn pacing, scroll speed and the ending sequence below endingHeight.
	 */
	private int height;
	private int lives;
	private Graphics g;
	
	//objects
	private int maxObjects=1500;
	/**
	 * Index of the next object that putObjectOnScreen moves into a lane. It advances by one on
	 * each spawn.
	 */
	private int objectIndex;
	/**
	 * Parallel arrays indexed by object. They hold the sprite, its type code (0 to 6, read by
	 * collisionCheck) and its own vertical speed, and reset reallocates all three with maxObjects
	 * entries.
	 */
	private Sprite [] object_array = new Sprite [maxObjects];
	private int [] object_type = new int [maxObjects];
	private int [] object_speed = new int [maxObjects];
	private Random random= new Random();
	/**
	 * These flags are set once the matching index reaches maxObjects, so updateVisibles stops
	 * reading object_array at that index.
	 */
	private boolean noNextVisibles;
	private boolean noMoreVisibles;
	/**
	 * nextVisible is the exclusive upper bound and lastVisible the lower bound of the objects that
	 * drawSprites moves, collides and paints.
	 */
	private int nextVisible;
	private int lastVisible;
	
	private Image cloud_img;
	private Image icecloud_img;
	private Image thundercloud_img;
	private Image myrkkypilvi_img;
	private Image vesipilvi_img;
	private Image droplet_img;
	private Image droplet2_img;
	private Image droplet3_img;
	private Image droplet4_img;
	private Image blackdroplet_img;
	private Image snowflake_img;
	private Image balloon_img;
	private Image justwell_img;
	private Image star_img;
	private Sprite contaminationBar_spr;
	private Sprite indicator_spr;
	
	private Image level1Loop_img;
	private Image level2Loop_img;
	private Image level3Loop_img;
	private Image level1Background_img;
	private Image level2Background_img;
	private Image level3Background_img;
	private Sprite droplet_spr;
	private Sprite blackdroplet_spr;
	private Sprite snowflake_spr;
	private Sprite star_spr;
	private Sprite blackscreen_spr;
	private Sprite whitescreen_spr;
	private Sprite greenscreen_spr;
	private Sprite bluescreen_spr;
	private Sprite redscreen_spr;
	private Sprite sparkle_spr;
	private Sprite justwell_spr;
	private Sprite levelXLoop_spr;
	private Sprite levelXBackground_spr;
	
	private boolean higher;
	private boolean goingHigher;
	private boolean continuePossible;
	/**
	 * Written by the pointer callbacks on the event thread and read by moveSprites and moveDroplet
	 * on the game thread.
	 */
	private boolean pointerPressed;
	private int pointerX;
	private int pointerY;
	private Midlet host;
	private MIDlet midlet;
	
	/**
	 * Opened by activateSensors only when there is no touch screen, and closed by run after the
	 * loop ends.
	 */
	private SensorConnection sensorConnection;
	private int counter;
	
	/**
	 * Frames since the last spawn. putObjectOnScreen compares it with idleTime, so idleTime is
	 * measured in frames.
	 */
	private int spawnCounter;
	int idleTime=rand(20, 50);
	
	/**
	 * Starts at -2, which matches no lane, so the first spawn may use any of the four lanes.
	 */
	int lastLane=-2;
	
	//start the endgame after this height is reached..
	private int endingHeight=300;
	//normal drawing and moving droplet until state changes
	private int dropletState;
	//different droplet form zones
	private int screenState;
	/**
	 * Cleared while the droplet is held in dropletState 2 and set again when state 0 is drawn.
	 * While it is false, moveDroplet is skipped and pointer input is ignored.
	 */
	private boolean movingPossible=true;
	
	/**
	 * Direction of the sideways drift while the droplet is held by the snowflake effect.
	 */
	boolean goRight;
	boolean goLeft;
	
	static boolean resetThePoints=false;
	/**
	 * characterBonus is added to the score every frame, and characterLives is added to the
	 * difficulty's base lives in reset.
	 */
	private int characterBonus;
	private int characterLives;
	
	/**
	 * Added to every object's own speed in drawSprites. moveSprites sets it from the current
	 * height band.
	 */
	private int heightSpeed;
	/**
	 * Frames of frenzy remaining after a balloon hit. While it is above zero, new idle times are
	 * halved and drawSprites shows the frenzy text and counts it down.
	 */
	private int balloonCounter;
	
	Command backCommand=new Command("Back", Command.BACK, 1);
	
	
	/**
	 * Constructor for new MyGameCanvas object.
	 * @param midlet
	 * @param host
	 */
	protected MyGameCanvas(MIDlet midlet, Midlet host) {
		// With true, GameCanvas suppresses key events for game keys, so steering comes only from
		// the pointer or the sensor.
		super(true);
		this.host=host;
		// GameCanvas hands out a Graphics for its off-screen buffer. Everything is drawn into it
		// and shown by flushGraphics at the end of drawSprites.
		g= this.getGraphics();
		
		this.midlet=midlet;
		
		Command backCommand=new Command("Back",  Command.BACK, 0);
		this.addCommand(backCommand);
		this.setCommandListener(this);
	}
	
	public void startGame(){
		// gameIsOn stays false until reset sets it on the new thread, so the loop in run only runs
		// after a reset.
		Midlet.gameIsOn=false;
		Thread thread= new Thread(this);
		thread.start();
	}
	

	public void run() {
		// Clears the end-of-game flags from any previous session before this run starts.
		Midlet.died=false;
		Midlet.pressedBack=false;
		// Touch devices steer with the pointer. Other devices steer by tilt, so only they open the
		// accelerometer.
		if(!Midlet.touchScreen){
			activateSensors();
		}
		
		// Images must be loaded first, because reset builds the droplet and background sprites and
		// fills the object arrays from them.
		initializeSprites();
		
		if(Midlet.resetPossible){
			reset();
		}
		//theGameLoop... 
		while(Midlet.gameIsOn){ 
			theGameLoop();
		}
		// The connection is null when activateSensors failed, and then nothing is closed.
		if(!Midlet.touchScreen && sensorConnection!=null){
			try{
				sensorConnection.close();
			}
			catch(IOException ex){
				System.out.println("IO exception form turning of the sensors.");
			}
		}
		
		
			// Skipped when the player left with Back. Otherwise the game-over screen is shown, and
			// the score is saved only when the game ended by reaching height zero rather than by
			// losing all lives.
			if(!Midlet.pressedBack){
				Midlet.gameIsOn=false;
				System.out.println("VAIHDETAAN SCREENIÄ!!!!!");
				host.changeScreen(Screens.GAME_OVER_SCREEN);
				System.out.println("VAIHDETTIIN SCREENIÄ!!!!!");
				if(!Midlet.died){
					System.out.println("SEURAAVAKSI TALLENNETAAN SCORE");
					Midlet.saveScore();
				}
			}
			System.out.println("RUNIN PITÄIS LOPPUA!");	
		
		
		System.out.println("Run loppuu: "+this);
	}
	
	/**
	 * Game loop.
	 */
	public void theGameLoop(){
		// Each frame runs in order: update the visible window, spawn, scroll and steer, draw with
		// collision checks, score, then the frame limiter. Spawning before drawing lets an object
		// placed at y 320 enter the window on the next frame.
		Midlet.resetPossible=false;
		Debug.printInfo("MyGameCanvas", "Run()", "In game loop", 1);
		
		//Simpler way to count contentious objects visibility.
		updateVisibles();
		
		//put the next object on a random lane
		putObjectOnScreen();
		
		//move objects on screen.
		moveSprites();
       	
		// While the droplet is held, velX is zeroed here. The next frame's drift starts from rest
		// unless the snowflake drift or a sensor reading sets velX again.
		if(movingPossible){
			moveDroplet();
		}
		else velX=0;
		
		//Draws all the sprites, collisions are checked while drawing
		drawSprites();
		
		//Keeps score
		scoreCalc();
		
		//framelimiter
        tools.frameLimiter(220);
		
	}
	
	/**
	 * Fills array with objects. Whether it is easy, medium or hard level game.
	 */
	private void fillObjectArray(){
		// Only the strings "easy", "medium" and "hard" fill the arrays.
		if(Midlet.difficultyLevel.equals("easy")){
			easyObjects();
		}
		else if(Midlet.difficultyLevel.equals("medium")){
			mediumObjects();
		}
		else if(Midlet.difficultyLevel.equals("hard")){
			hardObjects();
		}
	}

		/**
		 * Randomizes spawing for various objects.
		 */
		private void easyObjects(){
		
		// counter starts at 5, so the first special roll gets its special object. After each
		// special, counter becomes 1, so the next special-range roll falls back to a normal cloud
		// (counter becomes 2) and the one after that may be special again. Rolls in the normal
		// range leave counter alone.
		int counter=5;
		int fillClouds=2; //+ fill normal clouds between 'others' this often
		for(int i=0; i<maxObjects; i++){
			// nextInt(3) gives 0..2, so the speed is -6, -5 or -4 pixels per frame, always upward
			// before heightSpeed is added.
			object_speed[i]=random.nextInt(3)-6;
			// Roll 0..99, giving normal clouds 41%, thunderclouds 33%, vesipilvi 12%, stars 11%
			// and balloons 3% (97..99), before the fallback rule turns some specials into normal
			// clouds.
			randomObject=random.nextInt(100);
			//normal
			if(randomObject>=0 && randomObject<=40){
				// The last two constructor arguments are the frame width and height, so the image
				// is cut into animation frames of 58 by 38 pixels.
				object_array[i]=new Sprite(cloud_img, 58, 38);
				object_type[i]=0;
			}
			else if(randomObject>=41 && randomObject<=73){
				//thundercloud
				if(counter>=fillClouds){
				object_array[i]=new Sprite(thundercloud_img, 81, 61);
				counter=0;
				object_type[i]=2;}
				else {
					object_array[i]=new Sprite(cloud_img, 58, 38);
					object_type[i]=0;
				}
				counter++;
			}
			else if(randomObject >=74 && randomObject <=85){
				//water
				if(counter>=fillClouds){
					object_array[i]=new Sprite(vesipilvi_img, 62, 57);
					counter=0;
					object_type[i]=4;
				}
				else {
					object_array[i]=new Sprite(cloud_img, 58, 38);
					object_type[i]=0;
				}
				counter++;			
			}
			else if(randomObject >=86 && randomObject <=96){
				//star
				if(counter>=fillClouds){
					object_array[i]=new Sprite(star_img, 32, 32);
					counter=0;
					object_type[i]=5;
				}
				else {
					object_array[i]=new Sprite(cloud_img, 58, 38);
					object_type[i]=0;
				}
				counter++;			
			}
			else if(randomObject >=97 && randomObject <=100){
				//balloon
				if(counter>=fillClouds){
					object_array[i]=new Sprite(balloon_img, 26, 68);
					counter=0;
					object_type[i]=6;
				}
				else {
					object_array[i]=new Sprite(cloud_img, 58, 38);
					object_type[i]=0;
				}
				counter++;			
			}
				// Parked at y 500, below the 341 threshold in updateVisibles, until
				// putObjectOnScreen moves the object into a lane.
				object_array[i].setPosition(0, 500); 
		}
		
	}
		
		/**
		 * Same fallback rule and speeds as easyObjects. Rolls 0..30 give normal clouds, 31..60
		 * myrkkypilvi (type 1), 61..73 thunderclouds, 74..85 vesipilvi, 86..96 stars and 97..99
		 * balloons.
		 */
		private void mediumObjects(){
			
			int counter=5;
			int fillClouds=2; //+ fill normal clouds between 'others' this often
			for(int i=0; i<maxObjects; i++){
				object_speed[i]=random.nextInt(3)-6;
				randomObject=random.nextInt(100);
				//normal
				if(randomObject>=0 && randomObject<=30){
					object_array[i]=new Sprite(cloud_img, 58, 38);
					object_type[i]=0;
				}
				else if(randomObject>=31 && randomObject<=60){
					if(counter>=fillClouds){
					object_array[i]=new Sprite(myrkkypilvi_img, 62, 42);
					counter=0;
					object_type[i]=1;}
					else {
						object_array[i]=new Sprite(cloud_img, 58, 38);
						object_type[i]=0;
					}
					counter++;
				}
				else if(randomObject>=61 && randomObject<=73){
					//thundercloud
					if(counter>=fillClouds){
					object_array[i]=new Sprite(thundercloud_img, 81, 61);
					counter=0;
					object_type[i]=2;}
					else {
						object_array[i]=new Sprite(cloud_img, 58, 38);
						object_type[i]=0;
					}
					counter++;
				}
				else if(randomObject >=74 && randomObject <=85){
					//water
					if(counter>=fillClouds){
						object_array[i]=new Sprite(vesipilvi_img, 62, 57);
						counter=0;
						object_type[i]=4;
					}
					else {
						object_array[i]=new Sprite(cloud_img, 58, 38);
						object_type[i]=0;
					}
					counter++;			
				}
				else if(randomObject >=86 && randomObject <=96){
					//star
					if(counter>=fillClouds){
						object_array[i]=new Sprite(star_img, 32, 32);
						counter=0;
						object_type[i]=5;
					}
					else {
						object_array[i]=new Sprite(cloud_img, 58, 38);
						object_type[i]=0;
					}
					counter++;			
				}
				else if(randomObject >=97 && randomObject <=100){
					//balloon
					if(counter>=fillClouds){
						object_array[i]=new Sprite(balloon_img, 26, 68);
						counter=0;
						object_type[i]=6;
					}
					else {
						object_array[i]=new Sprite(cloud_img, 58, 38);
						object_type[i]=0;
					}
					counter++;			
				}
					object_array[i].setPosition(0, 500);   
			}
			
		}
	
		
		/**
		 * Same scheme with ice clouds added. Rolls 0..30 give normal clouds, 31..50 myrkkypilvi,
		 * 51..61 thunderclouds, 62..73 ice clouds (type 3), 74..85 vesipilvi, 86..96 stars and
		 * 97..99 balloons.
		 */
		private void hardObjects(){
			int counter=5;
			int fillClouds=2; //+ fill normal clouds between 'others' this often
			for(int i=0; i<maxObjects; i++){
				object_speed[i]=random.nextInt(3)-6;
				randomObject=random.nextInt(100);
				//normal
				if(randomObject>=0 && randomObject<=30){
					object_array[i]=new Sprite(cloud_img, 58, 38);
					object_type[i]=0;
				}
				else if(randomObject>=31 && randomObject<=50){
					if(counter>=fillClouds){
					object_array[i]=new Sprite(myrkkypilvi_img, 62, 42);
					counter=0;
					object_type[i]=1;}
					else {
						object_array[i]=new Sprite(cloud_img, 58, 38);
						object_type[i]=0;
					}
					counter++;
				}
				else if(randomObject>=51 && randomObject<=61){
					//thundercloud
					if(counter>=fillClouds){
					object_array[i]=new Sprite(thundercloud_img, 81, 61);
					counter=0;
					object_type[i]=2;}
					else {
						object_array[i]=new Sprite(cloud_img, 58, 38);
						object_type[i]=0;
					}
					counter++;
				}
				else if(randomObject>=62 && randomObject<=73){
					//icecloud
					if(counter>=fillClouds){
					object_array[i]=new Sprite(icecloud_img, 71, 58);
					counter=0;
					object_type[i]=3;}
					else {
						object_array[i]=new Sprite(cloud_img, 58, 38);
						object_type[i]=0;
					}
					counter++;
				}
				else if(randomObject >=74 && randomObject <=85){
					//water
					if(counter>=fillClouds){
						object_array[i]=new Sprite(vesipilvi_img, 62, 57);
						counter=0;
						object_type[i]=4;
					}
					else {
						object_array[i]=new Sprite(cloud_img, 58, 38);
						object_type[i]=0;
					}
					counter++;			
				}
				else if(randomObject >=86 && randomObject <=96){
					//star
					if(counter>=fillClouds){
						object_array[i]=new Sprite(star_img, 32, 32);
						counter=0;
						object_type[i]=5;
					}
					else {
						object_array[i]=new Sprite(cloud_img, 58, 38);
						object_type[i]=0;
					}
					counter++;			
				}
				else if(randomObject >=97 && randomObject <=100){
					//balloon
					if(counter>=fillClouds){
						object_array[i]=new Sprite(balloon_img, 26, 68);
						counter=0;
						object_type[i]=6;
					}
					else {
						object_array[i]=new Sprite(cloud_img, 58, 38);
						object_type[i]=0;
					}
					counter++;			
				}
					object_array[i].setPosition(0, 500);  
			}
			
		}
			
	
	/**
	 * puts right object on screen
	 */
	private void putObjectOnScreen(){
		//when the idle time is over, place the next object on a random lane
		//which is not the same lane as the previous one
		
		if(idleTime<=spawnCounter && height>400){
			
			// Reached only when spawnCounter has caught up with idleTime and height is above 400,
			// so the last stretch before the end gets no new objects. Random lanes are retried
			// until one differs from lastLane, and with one of four lanes excluded each try
			// succeeds three times in four.
			boolean assignOk=false;
			while(assignOk==false){
				
            switch (random.nextInt(4)) 
            {
                case 0:
   
                	if(lastLane!=0){
                		// objectIndex is post-incremented, so this places the current object and
                		// points at the next one. At y 320 its top is already below 341, so
                		// updateVisibles can admit it.
                		object_array[objectIndex++].setPosition(CLOUD_LANE_1, 320);
                		lastLane=0;
                		assignOk=true;
                	}
                break;  
                	
                case 1:
                       	
                		if(lastLane!=1){
                			object_array[objectIndex++].setPosition(CLOUD_LANE_2, 320);
                			lastLane=1;
                			assignOk=true;
                		}
            	break; 
            	
            case 2:
                   
            		if(lastLane!=2){
            			object_array[objectIndex++].setPosition(CLOUD_LANE_3, 320);
            			lastLane=2;
            			assignOk=true;
            		}
            break; 
            
            case 3:
               
        		if(lastLane!=3){
        			object_array[objectIndex++].setPosition(CLOUD_LANE_4, 320);
        			lastLane=3;
        			assignOk=true;
        		}
        		break; 
                default:  
	
            }
			}
			// Restarts the idle count so the next spawn waits a fresh idleTime frames.
			spawnCounter=0;
			//the idle time before the next object depends on difficulty and height
			if(Midlet.difficultyLevel.equals("easy")){
				if(height>1500){
					idleTime=rand(10, 30);
				}
				else if(height<1500){
					idleTime=rand(8, 25);
				}
			}
			else if(Midlet.difficultyLevel.equals("medium")){
				if(height>2500){
					idleTime=rand(10, 30);
				}
				else if(height>1000){
					idleTime=rand(8, 25);
				}
				else if(height<1000){
					idleTime=rand(5, 15);
				}
			}
			else if(Midlet.difficultyLevel.equals("hard")){
				if(height>4000){
					idleTime=rand(10, 30);
				}
				else if(height>2000){
					idleTime=rand(8, 25);
				}
				else if(height<2000){
					idleTime=rand(5, 15);
				}
			}
			if(balloonCounter>0){
				// Integer halving during frenzy: a draw of 25 becomes 12 frames.
				idleTime/=2;
			}
			
			if(object_array[objectIndex+1].isVisible()==false){
				object_array[objectIndex+1].setVisible(true);
			}
		} 
		// Counts every frame, whether or not a spawn happened.
		spawnCounter++;
		
	}
	
	
	
	/**
	 * Widens and narrows the window of active objects by at most one index each per frame.
	 * nextVisible moves past an object once its top is above y 341, which holds for a spawned
	 * object at 320 but not for a parked one at 500. lastVisible moves past an object once its
	 * bottom is more than 10 pixels above the top edge. For example, a 38-pixel cloud at y -49
	 * ends at -11 and is dropped.
	 */
	private void updateVisibles(){
		//NEXT ->
		if(noNextVisibles==false && object_array[nextVisible].getY()<341 ){
			System.out.println("PILVI SYNTY");
			System.out.println("next visible: "+nextVisible);
			System.out.println("last visible: "+lastVisible);
			//object syntyy screenin ulkopuolelle, good..
			nextVisible++;
			if(nextVisible==maxObjects){
				noNextVisibles=true;
			}
		}
		
		//NOT LAST ->
		if(noMoreVisibles==false && object_array[lastVisible].getY()+object_array[lastVisible].getHeight()<-10){
			lastVisible++;
			if(lastVisible==maxObjects){
				noMoreVisibles=true;
			}
		}
	}
	
	/**
	 * Lowers the height, ends the game and adds the score.
	 */
	public void scoreCalc(){
		// At 3 per frame, easy's 3000 lasts 1000 frames when nothing raises the height.
		if(height>0){
			height-=3;
		}
		else if(tools.wait(10)){//Only a safenet to end everything propely in case of incorrect levels being 
			Midlet.gameIsOn=false;
			Midlet.gameFinished=true;
		}
		// Running out of lives ends the loop with died set, and run then skips saving the score.
		if(lives<=0){
		Midlet.gameIsOn=false;
		Midlet.died=true;}
		
		// Score per frame is the difficulty base plus characterBonus. Character 4 on easy gets 1 +
		// (-2) = -1, so the score falls each frame.
		if(Midlet.difficultyLevel.equals("easy")){
			Midlet.score+=1+characterBonus;
		}
		else if(Midlet.difficultyLevel.equals("medium")){
			Midlet.score+=3+characterBonus;
		}
		else if(Midlet.difficultyLevel.equals("hard")){
			Midlet.score+=5+characterBonus;
		}
	}
	
	/**
	 * Draws the sprites and the texts on the screen.
	 */
	public void drawSprites(){
		// Painting order is the drawing order: scrolling loop, level background, droplet or its
		// effect, objects, bar, HUD text.
		Debug.printInfo("MyGameCanvas", "drawSprites()", "In draw loop", 1);
		
		levelXLoop_spr.paint(g);
		levelXBackground_spr.paint(g);
       	
       	// Droplet state machine. State 0 draws the plain droplet and re-enables movement. State 1
       	// plays the 92x92 effect chosen by screenState until its frame index reaches 8. State 2
       	// holds the droplet after a thunder or ice hit.
       	if(dropletState==0){
	       	droplet_spr.nextFrame();
	       	droplet_spr.paint(g);
	       	movingPossible=true;
	    }
       	else if(dropletState==1){
       		switch(screenState){
       		case 0:
       			
       			// Each effect's reference pixel is its centre, set in initializeSprites, so this
       			// centres the effect on the droplet.
       			whitescreen_spr.setRefPixelPosition(droplet_spr.getRefPixelX(), droplet_spr.getRefPixelY());
	       		whitescreen_spr.paint(g);
	       		whitescreen_spr.nextFrame();
	       		// Thunder and ice effects (screenState 1 and 0) lead to the held state 2. The
	       		// other effects return to state 0 after their animation.
	       		if(whitescreen_spr.getFrame()==8){
	       			velX=0;
	       			dropletState=2;
	       		}
       			break;
       		case 1:
       			
       			blackscreen_spr.setRefPixelPosition(droplet_spr.getRefPixelX(), droplet_spr.getRefPixelY());
	       		blackscreen_spr.paint(g);
	       		blackscreen_spr.nextFrame();
	       		if(blackscreen_spr.getFrame()==8){
	       			velX=0;
	       			dropletState=2;
	       		}
       			break;
       		case 2:
       			droplet_spr.nextFrame();
       	       	droplet_spr.paint(g);
	       		greenscreen_spr.setRefPixelPosition(droplet_spr.getRefPixelX(), droplet_spr.getRefPixelY());
	       		greenscreen_spr.paint(g);
	       		greenscreen_spr.nextFrame();
	       		if(greenscreen_spr.getFrame()==8){
	       			dropletState=0;
	       		}
       			break;
       		case 3:
       			droplet_spr.nextFrame();
       	       	droplet_spr.paint(g);
	       		bluescreen_spr.setRefPixelPosition(droplet_spr.getRefPixelX(), droplet_spr.getRefPixelY());
	       		bluescreen_spr.paint(g);
	       		bluescreen_spr.nextFrame();
	       		if(bluescreen_spr.getFrame()==8){
	       			dropletState=0;
	       		}
       			break;
       		case 4:
       			droplet_spr.nextFrame();
       	       	droplet_spr.paint(g);
	       		redscreen_spr.setRefPixelPosition(droplet_spr.getRefPixelX(), droplet_spr.getRefPixelY());
	       		redscreen_spr.paint(g);
	       		redscreen_spr.nextFrame();
	       		if(redscreen_spr.getFrame()==8){
	       			dropletState=0;
	       		}
       			break;
       			
       		case 5:
       			droplet_spr.nextFrame();
       	       	droplet_spr.paint(g);
	       		sparkle_spr.setRefPixelPosition(droplet_spr.getRefPixelX(), droplet_spr.getRefPixelY());
	       		sparkle_spr.paint(g);
	       		sparkle_spr.nextFrame();
	       		if(sparkle_spr.getFrame()==8){
	       			dropletState=0;
	       		}
       			break;
       		default:
       			break;
       		}
       	}
       	else if(dropletState==2){
       		switch(screenState){
       		case 0:
       			// Ice hold: the snowflake sprite drifts the droplet. goRight flips past x 220 or
       			// below x 20, and the step is a tenth of the distance to the far edge. At x 100
       			// moving right the step is (240-100)/10 = 14, and moving left it is -(100/10) =
       			// -10.
       			snowflake_spr.setRefPixelPosition(droplet_spr.getRefPixelX(), droplet_spr.getRefPixelY());
	       		snowflake_spr.paint(g);
	       		snowflake_spr.nextFrame();
	       		movingPossible=false;
	       		
	       		if(snowflake_spr.getRefPixelX()>220){
	       			goRight=false;
	       		}
	       		else if(snowflake_spr.getRefPixelX()<20){
	       			goRight=true;
	       		}
	       		
	       		if(goRight){
	       			velX= (240-droplet_spr.getRefPixelX())/10;
	       		}
	       		else if(goRight==false){
	       			velX= ((0+droplet_spr.getRefPixelX())/10)*-1;
	       		}
	       		
	       		droplet_spr.move(velX, 0);
	       		
	       		// When tools.wait(50) returns true, one white effect frame is painted and the
	       		// state returns to 0. The next state-0 draw sets movingPossible again.
	       		if(tools.wait(50)){
	       			whitescreen_spr.setRefPixelPosition(droplet_spr.getRefPixelX(), droplet_spr.getRefPixelY());
		       		whitescreen_spr.paint(g);
		       		whitescreen_spr.nextFrame();
		       		dropletState=0;
	       		}
       			break;
       			
       		case 1:
       			
       			// Thunder hold: the black droplet replaces the droplet image, and movement stays
       			// off until tools.wait(50) returns true.
       			blackdroplet_spr.setRefPixelPosition(droplet_spr.getRefPixelX(), droplet_spr.getRefPixelY());
	       		blackdroplet_spr.paint(g);
	       		blackdroplet_spr.nextFrame();

	       		movingPossible=false;
	       		if(tools.wait(50)){
	       			blackscreen_spr.setRefPixelPosition(droplet_spr.getRefPixelX(), droplet_spr.getRefPixelY());
		       		blackscreen_spr.paint(g);
		       		blackscreen_spr.nextFrame();
		       		dropletState=0;
	       		}
       			break;
       			
       		default:
       				break;
       		}

       		
       	}
       	
		//MOVES AND DRAWS:
        for(int i=lastVisible; i<nextVisible; i++){	
			// Moves each active object by its speed plus heightSpeed. A speed of -5 becomes -8
			// pixels per frame at low height (heightSpeed -3) and -3 above height 5000
			// (heightSpeed 2).
			object_array[i].move(0,object_speed[i]+heightSpeed);
			
			
			
			//check possible collisions with objects
			if(droplet_spr.collidesWith(object_array[i], true)){
				// collidesWith with true tests opaque pixels and returns false when either sprite
				// is invisible. A hidden special object cannot hit again, but a normal cloud
				// triggers collisionCheck on every frame it overlaps the droplet.
				collisionCheck(object_type[i]);
				//vibrate
				if(object_type[i]!=0){
					// Vibration is used only for special objects and only when the host has it
					// switched on.
					if(host.vibrationOn){
						Display.getDisplay(host).vibrate(Midlet.menuVibraDuration);
					}
					//removes sprites visibility
					object_array[i].setVisible(false);
				}
				else if(object_type[i]==0){
					// While a normal cloud overlaps the droplet it is pushed down 2 pixels per
					// frame, which slows its rise past the droplet.
					object_array[i].move(0,2);
					object_array[i].nextFrame();
					object_array[i].paint(g);
				}
				
			}
			else{
				object_array[i].nextFrame();
				object_array[i].paint(g);
			}
			
			
		}
    
        //draw the contamination bar
        contaminationBar_spr.paint(g);
        //draw the movable sliding indicator according to current contamination
        indicator_spr.paint(g);
        
        // HUD text is drawn in black with the small system font on top of the scene.
        g.setColor(0, 0, 0);
        Font font= Font.getFont(0, 0, Font.SIZE_SMALL);
        g.setFont(font);
       
       	// The x values 120 and 240 used across this class treat the play area as 240 pixels wide.
       	g.drawString(("Height: "+height), 120, 20, Graphics.TOP|Graphics.HCENTER);
       	g.drawString(("Lives: "+lives), (this.getWidth()/2)+5, this.getHeight(), Graphics.HCENTER|Graphics.BOTTOM);
       	g.drawString(("Score: "+Midlet.score), 0, this.getHeight(), Graphics.LEFT|Graphics.BOTTOM);
       	g.drawString(("Stars: "+Midlet.starCount), this.getWidth(), this.getHeight(), Graphics.RIGHT|Graphics.BOTTOM);
       	
       	//ONLY "JUST WELL" DRAWING!
       	if(height<endingHeight){
       		// Shown below endingHeight. moveDroplet and moveSprites slide it up once height falls
       		// below 100.
       		justwell_spr.paint(g);
       	}
       	
       	//ba ba BALLOOOON TIME!!!!
       	if(balloonCounter>0){
       		// Frenzy lasts as many frames as collisionCheck gave balloonCounter (300..500), one
       		// frame counted per draw.
       		g.setColor(255, 0, 0);
        	g.drawString(("FRENZYYYYY!!!!!"), 120, 160, Graphics.TOP|Graphics.HCENTER);
       		balloonCounter--;
       		g.setColor(255, 255, 255);
       	}
       	//flush graphics..
        flushGraphics();
	}
	
	
	/**
	 * Called after moveSprites in the same frame while movingPossible is true. It applies the same
	 * ending-line pull and defineArea, and in touch mode it clamps velX to plus or minus maxVel
	 * before moving.
	 */
	private void moveDroplet(){
    	
    	//moves droplet according to needs..
    	if(pointerPressed){
    		// Left half of the screen sets a step toward the left edge, a tenth of the distance to
    		// x 0.
    		if(Midlet.touchScreen && pointerX<120){
    			//move left 
    			velX= ((0+droplet_spr.getRefPixelX())/10)*-1;
    		}
    		else if(Midlet.touchScreen && pointerY>120){
    			//move right
    			velX= (240-droplet_spr.getRefPixelX())/10;
    		}
    		
    		//droplet moving velocity limitting.
        		if(velX>maxVel){
        			// For example, touching right with the droplet at x 200 gives (240-200)/10 =
        			// 4, which is clamped to 1.
        			velX=maxVel;
        		}
        		else if(velX<(-maxVel)){
        			velX=-maxVel;
        		}
        	
    		droplet_spr.move(velX, 0);
    		
    	}
    	
    	// In tilt mode velX comes from dataReceived and is applied without the clamp.
    	if(Midlet.touchScreen==false){
    		droplet_spr.move(velX, 0);
    	}
    	
    	//keep droplet on the ending line..
    	if(height<endingHeight){
    		// Below endingHeight the droplet is pulled 2 pixels per call toward x 119..121. Below
    		// height 100 it also sinks 10 pixels per call, and the justwell sprite rises 16 pixels
    		// per call until its top reaches 0.
    		if(droplet_spr.getRefPixelX()>121){
    			droplet_spr.move(-2, 0);
    		}
    		else if(droplet_spr.getRefPixelX()<119){
    			droplet_spr.move(2, 0);
    		}
    		if(height<100){
    			droplet_spr.move(0, 10);
    			if(justwell_spr.getY()>0){
    				justwell_spr.move(0, -16);
    			}
    			
    		}
    	}
    	
    	// Applied after every horizontal move so the droplet cannot leave the 0..240 range while
    	// moving outward.
    	defineArea();
	
	}
	
	/**
	 * moves all the sprites 
	 */
	private void moveSprites(){
		// The indicator x is 120 + contamination*34. collisionCheck keeps contamination near
		// -2..2, so x spans about 52..188, and 0.5 gives 137.
		Debug.printInfo("MyGameCanvas", "moveSprites()", "In moveSprites loop. Looped: ", 1);
		//set the sliding marker to right place
		indicator_spr.setRefPixelPosition((int)(120+(Midlet.contamination*34)), 10);
		
		// Below height 450 the level background slides up 5 pixels per frame from y 320. It stops
		// once its y reaches -320, which takes 128 frames.
		if(height<450 && levelXBackground_spr.getY()>-320){
			levelXBackground_spr.move(0, -5);
			counter=0;
		}
		//reset position..
		//otherwise this will be called many times and the loop will never happen
		if(levelXLoop_spr.getY()<=-320){
			//background fine tuning
			levelXLoop_spr.setPosition(0, 0);
		}
		//the background and the objects move faster when the height gets lower
		if(height>5000){
		// Height bands set both the loop scroll step and heightSpeed. Above 5000 the loop moves 2
		// pixels per frame with heightSpeed +2, and each lower band adds one to both, down to 7
		// pixels and -3 below 1000. Objects therefore rise faster as height falls. Once the loop
		// sprite's y reaches -320 it is reset to 0 so it scrolls endlessly.
		levelXLoop_spr.move(0, -2);
		heightSpeed=2;
		}
		else if(height>4000){
			levelXLoop_spr.move(0, -3);
			heightSpeed=1;
		}
		else if(height>3000){
			levelXLoop_spr.move(0, -4);
			heightSpeed=0;
		}
		else if(height>2000){
			levelXLoop_spr.move(0, -5);
			heightSpeed=-1;
		}
		else if(height>1000){
			levelXLoop_spr.move(0, -6);
			heightSpeed=-2;
		}
		else if(height>0){
			levelXLoop_spr.move(0, -7);
			heightSpeed=-3;
		}
		
		// Reset to 0 above while the level background is still sliding.
		counter++;
		//moves droplet according to needs..
    	if(pointerPressed){
    		// Touch steering. The lower half (y above 120) uses a tenth of the distance to the
    		// chosen edge, and the upper half uses a twentieth. With the droplet at x 60, pressing
    		// left gives -6 low and -3 high. A pointer exactly at x 120 leaves velX unchanged.
    		if(Midlet.touchScreen && pointerY>120){
        		if(Midlet.touchScreen && pointerX<120){
        			//move left 
        			velX= ((0+droplet_spr.getRefPixelX())/10)*-1;
        		}
        		else if(Midlet.touchScreen && pointerX>120){
        			//move right
        			velX= (240-droplet_spr.getRefPixelX())/10;
        		}
    		}
    		
 
    		else if(Midlet.touchScreen && pointerY<120){
        		if(Midlet.touchScreen && pointerX<120){
        			//move left 
        			velX= ((0+droplet_spr.getRefPixelX())/20)*-1;
        			//move slowely if ball near the top of the screen..
        		}
        		else if(Midlet.touchScreen && pointerX>120){
        			//move right
        			velX= (240-droplet_spr.getRefPixelX())/20;
        			//move slowely if ball near the top of the screen..
        		}
    		}
    		
    		// In touch mode velX is applied only while the pointer is down, so releasing stops the
    		// droplet.
    		droplet_spr.move(velX, 0);
    		
    	}
		
    	// In tilt mode the latest sensor velocity is applied on every frame.
    	if(Midlet.touchScreen==false){
    		droplet_spr.move(velX, 0);
    	}
    	
    //keep droplet on the ending line..
    	if(height<endingHeight){
    		// Same ending-line pull and sinking as in moveDroplet, applied here even while the
    		// droplet is held.
    		if(droplet_spr.getRefPixelX()>121){
    			droplet_spr.move(-2, 0);
    		}
    		else if(droplet_spr.getRefPixelX()<119){
    			droplet_spr.move(2, 0);
    		}
    		if(height<100){
    			droplet_spr.move(0, 10);
    			if(justwell_spr.getY()>0){
    				justwell_spr.move(0, -16);
    			}
    		}
    	}
    	
        // Clamps to the screen edges after this frame's horizontal moves.
        defineArea();
	}
	
	/**
	 * Applies the effect of one hit object by its type code. Every special type sets dropletState
	 * 1, and screenState picks the effect that drawSprites plays.
	 */
	private void collisionCheck(int object_type){
		//check collision according to objects type
		switch (object_type) 
        {
            case 0:
            		// Normal clouds add 2 height per overlapping frame, 3 for character 4, so
            		// staying on a cloud lengthens the run.
            		height+=2; //add height for passing this
            		if(Midlet.characterInUse==4){
            			height+=1;
            		}
      
                break;
        
            case 1:
            	// Contamination goes down by 0.05 (0.1 for character 3) only while above -2. From
            	// -1.98 it can step once past -2, to -2.03.
            	dropletState=1;
            	screenState=2; //green
            	if(Midlet.contamination>-2){
	            	if(Midlet.characterInUse==3){
						Midlet.contamination-=0.1;
					}
					else{Midlet.contamination-=0.05;}
            	}
            		break;
            	
            // Thunder costs a life and clears any positive contamination. A negative value is
            // kept.
            case 2:
            	dropletState=1;
            	screenState=1;
            	velX=0;
            	if(Midlet.contamination>0){
            		Midlet.contamination=0;
            	}
            	lives--;
            		break;
            		
            // Ice costs a life and clears any negative contamination. A positive value is kept.
            case 3:
            	dropletState=1;
            	screenState=0;
            	velX=0;
            	if(Midlet.contamination<0){
            		Midlet.contamination=0;
            	}
            	lives--;
            		break;
            		
            // Contamination goes up by 0.05 (0.1 for character 1) only while below 2.
            case 4:
            	dropletState=1;
            	screenState=3;
            	//increase contamination
            	if(Midlet.contamination<2){
            		if(Midlet.characterInUse==1){
    					Midlet.contamination+=0.1;
    				}
    				else{Midlet.contamination+=0.05;}
            	}
            		break;
            case 5:
            	// Stars only count and play the yellow sparkle effect.
            	Midlet.starCount++;
            	dropletState=1;
            	screenState=5;
            		break;
            		
            case 6:
            	dropletState=1;
            	screenState=4;
            	// A balloon starts 300..500 frames of frenzy and adds 500 height, which also
            	// delays the ending.
            	balloonCounter=rand(300, 500);
            	height+=500;
        		break;       
            default:  
         //unknown objects don't do anything
      }
	}

	/** DEFINEAREA DROPLET
	 * identify the areas for the horizontal droplet movemement
	 */
	public void defineArea(){
        //if position is on the right
        if (droplet_spr.getRefPixelX()>225
        		&& velX>0){
        	// Snaps to the right edge only when the droplet is moving right past x 225. With the
        	// 24-pixel droplet the reference x becomes 240 - 12 = 228, and the motion stops.
        	droplet_spr.setRefPixelPosition(240-(droplet_spr.getWidth()/2), y);
        	velX=0;
        }
        //if position is on the left
        else if (droplet_spr.getRefPixelX()<0
        		&& velX<0){
        	// Moving left past x 0 parks the reference pixel at -1 and stops the motion.
        	droplet_spr.setRefPixelPosition(-1, y);
        	velX=0;
        }

    }
	
	/**
	 * Loads the images and creates the sprites.
	 */
	private void initializeSprites(){
		
			// Every image loads in one try block. An IOException skips the remaining loads and
			// leaves their fields null for the sprite setup below.
			try {
					cloud_img=Image.createImage("/Clouds/normalcloud.png");
					thundercloud_img=Image.createImage("/Clouds/thundercloud.png");
					icecloud_img=Image.createImage("/Clouds/icecloud.png");
					myrkkypilvi_img=Image.createImage("/Clouds/myrkkypilvi.png");
					vesipilvi_img=Image.createImage("/Clouds/vesipilvi.png");
					droplet_img=Image.createImage("/Objects/droplet.png");
					droplet2_img=Image.createImage("/Objects/droplet2.png");
					droplet3_img=Image.createImage("/Objects/droplet3.png");
					droplet4_img=Image.createImage("/Objects/droplet4.png");
					blackdroplet_img=Image.createImage("/Objects/blackdroplet40x48.png");
					snowflake_img=Image.createImage("/Objects/snowflake32x32.png");
					balloon_img=Image.createImage("/Objects/balloon.png");
					star_img=Image.createImage("/Objects/star.png");
					blackscreen_spr = new Sprite(Image.createImage("/Objects/blackscreen92x92.png"), 92, 92);
					whitescreen_spr = new Sprite(Image.createImage("/Objects/whitescreen92x92.png"), 92, 92);
					greenscreen_spr = new Sprite(Image.createImage("/Objects/greenscreen92x92.png"), 92, 92);
					bluescreen_spr = new Sprite( Image.createImage("/Objects/bluescreen92x92.png"),92, 92);
					redscreen_spr = new Sprite( Image.createImage("/Objects/redscreen92x92.png"),92, 92);
					sparkle_spr = new Sprite( Image.createImage("/Objects/yellowscreen92x92.png"),92, 92);
					justwell_img=Image.createImage("/Objects/justwell.png");
					level1Loop_img=Image.createImage("/Backgrounds/level1Loop.png");
					level2Loop_img=Image.createImage("/Backgrounds/level2Loop.png");
					level3Loop_img=Image.createImage("/Backgrounds/level3Loop.png");
					level1Background_img=Image.createImage("/Backgrounds/level1Background.png");
					level2Background_img=Image.createImage("/Backgrounds/level2Background.png");
					level3Background_img=Image.createImage("/Backgrounds/level3Background.png");
					contaminationBar_spr = new Sprite(Image.createImage("/Objects/contaminationBar.png"));
					indicator_spr = new Sprite(Image.createImage("/Objects/pointer.png"));
				
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// Frame sizes cut each sheet into animation frames. The droplet's reference pixel here
			// is (12, 38), and reset later moves it to the centre (12, 24).
			droplet_spr = new Sprite(droplet_img, 24, 48);
			blackdroplet_spr = new Sprite(blackdroplet_img, 40, 48);
			snowflake_spr = new Sprite(snowflake_img, 32, 32);
			star_spr = new Sprite(star_img, 32, 32);
			justwell_spr = new Sprite(justwell_img);
			droplet_spr.defineReferencePixel(droplet_spr.getWidth()/2, 38);	
			// All effect sheets use 92x92 frames, so blackscreen's size centres each of them.
			whitescreen_spr.defineReferencePixel(blackscreen_spr.getWidth()/2, blackscreen_spr.getHeight()/2);
			blackscreen_spr.defineReferencePixel(blackscreen_spr.getWidth()/2, blackscreen_spr.getHeight()/2);
			greenscreen_spr.defineReferencePixel(blackscreen_spr.getWidth()/2, blackscreen_spr.getHeight()/2);
			bluescreen_spr.defineReferencePixel(blackscreen_spr.getWidth()/2, blackscreen_spr.getHeight()/2);
			redscreen_spr.defineReferencePixel(blackscreen_spr.getWidth()/2, blackscreen_spr.getHeight()/2);
			sparkle_spr.defineReferencePixel(sparkle_spr.getWidth()/2, sparkle_spr.getHeight()/2);
			blackdroplet_spr.defineReferencePixel(blackdroplet_spr.getWidth()/2, blackdroplet_spr.getHeight()/2);
			snowflake_spr.defineReferencePixel(snowflake_spr.getWidth()/2, snowflake_spr.getHeight()/2);
			contaminationBar_spr.defineReferencePixel(contaminationBar_spr.getWidth()/2, contaminationBar_spr.getHeight()/2);
			indicator_spr.defineReferencePixel(indicator_spr.getWidth()/2, indicator_spr.getHeight()/2);
			
			// Bar and indicator start centred at (120, 10). moveSprites then shifts only the
			// indicator by contamination.
			contaminationBar_spr.setRefPixelPosition(120, 10);
			indicator_spr.setRefPixelPosition(120, 10);
			// justwell starts at y 280, and the ending sequence moves it up from there.
			justwell_spr.setPosition(0, 280);
	}
	
	/**
	 * Starts a new game: sets gameIsOn, picks character stats and droplet image, then sets
	 * difficulty values, rebuilds and refills the object arrays, and places the droplet,
	 * backgrounds and indices. Character values must be set before the difficulty block, which
	 * adds characterLives to the base lives. For example, character 2 on hard starts with 0 + 1 =
	 * 1 life.
	 */
	public void reset(){
		Midlet.gameIsOn=true;
		Midlet.gameFinished=false;
		
		// A characterInUse outside 1..4 keeps the previous bonus, lives and droplet sprite.
		switch (Midlet.characterInUse) 
        {
            case 1:
            	characterBonus=1;
            	characterLives=3;
            	droplet_spr = new Sprite(droplet_img, 24, 48);
                break;
                
            case 2:
            	characterBonus=3;
            	characterLives=1;
            	droplet_spr = new Sprite(droplet2_img, 24, 48);
            		break;
            		
            case 3:
            	characterBonus=2;
            	characterLives=3;
            	droplet_spr = new Sprite(droplet3_img, 24, 48);
            		break;
            		
            case 4:
            	characterBonus=-2;
            	characterLives=2;
            	droplet_spr = new Sprite(droplet4_img, 24, 48);
            		break;		
            		
            default:
            		break;
        }
		
		
		// Difficulty sets the object count, starting height, base lives and level images: easy 500
		// objects, 3000 height, 2 lives; medium 1000, 4500, 1; hard 2000, 6000, 0.
		if(Midlet.difficultyLevel.equals("easy")){
			maxObjects=500;
			height=3000;
			lives=2+characterLives;
			levelXLoop_spr = new Sprite(level1Loop_img);
			levelXBackground_spr = new Sprite(level1Background_img);
		}
		else if(Midlet.difficultyLevel.equals("medium")){
			maxObjects=1000;
			
			height=4500;
			lives=1+characterLives;
			levelXLoop_spr = new Sprite(level2Loop_img);
			levelXBackground_spr = new Sprite(level2Background_img);
		}
		else if(Midlet.difficultyLevel.equals("hard")){
			maxObjects=2000;
			height=6000;
			lives=0+characterLives;
			levelXLoop_spr = new Sprite(level3Loop_img);
			levelXBackground_spr = new Sprite(level3Background_img);
		}
		levelXLoop_spr.setPosition(0, 0);
		
		//the object arrays must hold maxObjects objects
		object_array = new Sprite [maxObjects];
		object_type = new int [maxObjects];
		object_speed = new int [maxObjects];
		
		// Must follow the reallocation, because the fill loops run to maxObjects and index the new
		// arrays.
		fillObjectArray();
		objectIndex=0;
		dropletState=0;
		
		// A fresh droplet sprite has its reference pixel at its top-left, so it is centred before
		// being placed at (120, 50).
		droplet_spr.defineReferencePixel(droplet_spr.getWidth()/2, droplet_spr.getHeight()/2);
		nextVisible=0;
		lastVisible=0;
		Midlet.starCount=0;
		Midlet.contamination=0;
		Midlet.addedScore=0;
		justwell_spr.setPosition(0, 280);
		
		droplet_spr.setRefPixelPosition(120, 50);
		// The level background waits below the screen at y 320 until moveSprites slides it up
		// below height 450.
		levelXBackground_spr.setPosition(0, 320);
		justwell_spr.setPosition(0, 280);	
		Midlet.score=0;
	}
	
	
	/**
	 * Steering is recorded only while the droplet may move and height is above endingHeight. Below
	 * endingHeight the flag is cleared so the ending sequence cannot be steered.
	 */
	public void pointerPressed(int x, int y){
		Debug.printInfo("MyGameCanvas", "pointerPressed", "Finger on the screen", 1);
		//dont move droplet if eg. caught by the snowball
		if(movingPossible){
		pointerPressed=true;
			if(height>endingHeight){
				pointerX=x;
				pointerY=y;
			}
			else{
				pointerPressed=false;
			}
		}
		
		
	}
	 /**
	  * Ends touch steering. In touch mode velX is applied only while pointerPressed is true.
	  */
	 public void pointerReleased(int x, int y){
		 Debug.printInfo("MyGameCanvas", "pointerReleased", "Finger lifted from the screen", 1);
	        pointerPressed=false;
	    }
	    
	 /**
	  * Dragging updates the target point by the same rules as a press, so the steering direction
	  * follows the finger.
	  */
	 public void pointerDragged(int x, int y) {
		 if(movingPossible){
		 pointerPressed=true;
			 	if(height>endingHeight){
					pointerX=x;
					pointerY=y;
			 	}
			 	else{
					pointerPressed=false;
				}
		 }
		 
		 Debug.printInfo("MyGameCanvas", "pointerDragged", "Finger being dragged on the screen", 1);
	 }
	
	 /**
	  * Opens the first acceleration sensor found in the "user" context and registers this object
	  * as its listener. With a buffer size of 1, each dataReceived call carries a single sample.
	  * When no sensor is found, indexing si[0] throws, the exception is caught, and
	  * sensorConnection stays null.
	  */
	 public void activateSensors(){
		    try {
		    	String type = "acceleration";
		    	String contextType = "user";
		    	SensorInfo[] si = SensorManager.findSensors(type, contextType);
		    	
		    	String sensorURL = si[0].getUrl();
		    	
		    	//open sensor connection
		    	int BUFFER_SIZE = 1;
		        
		    	sensorConnection = (SensorConnection) Connector.open(sensorURL);
		    	sensorConnection.setDataListener(this, BUFFER_SIZE);
			} catch (Exception e) {
				e.printStackTrace();
			}
	 }
			
	/**
	 * The first value of the first channel is cast to int before being scaled by -2, so 3.7
	 * becomes 3 and then -6, and readings between -1 and 1 give no motion. At height exactly
	 * endingHeight neither branch runs and velX keeps its last value.
	 */
	public void dataReceived(SensorConnection sensor, Data[] data,
			boolean isDataLost) {
		 //move droplet. multiplied by -2 to turn the tilt into horizontal velocity
		 if(Midlet.touchScreen==false && height>endingHeight){
			 	velX= (int)(data[0].getDoubleValues()[0])*-2;
				defineArea();
		 }
		 else if(height<endingHeight){
				velX=0;
		 }
			
		}
		 
		/**
		 * Back is the only command added. Setting pressedBack makes run skip the game-over screen
		 * and score saving when its loop ends.
		 */
		public void commandAction(Command c, Displayable d) {
			Midlet.pressedBack=true;
			host.changeScreen(Screens.MENU_SCREEN);
			
		}
		
		/**
		 * 
		 * @param min the smallest possible value
		 * @param max the largest possible value
		 * @return A Pseudo-random number between min and max, inclusive.
		 */
		public static int rand(int min, int max) {
			        
			        // Each call builds a Random seeded with the current millisecond time, so calls
			        // in the same millisecond return the same value. rand(20, 50) uses
			        // nextInt(31), which gives 0..30, then adds 20 for 20..50.
			        Random rand = new Random();
			        Date date = new Date();
			        rand.setSeed(date.getTime());
			        
			        
			        return rand.nextInt((max - min) + 1) + min;
		}

}
