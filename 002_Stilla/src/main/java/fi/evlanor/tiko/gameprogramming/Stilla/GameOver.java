/*
 * End-of-level screen that scores the finished level and animates the result. The constructor
 * loads sprites, picking the water and warning images by the shared Midlet.waterContamination
 * band. It then runs scoreCount, which rewrites the static score fields in Midlet. Finally it
 * registers itself as Midlet.endscreen and starts a thread that redraws and checks touches each
 * frame. A touch moves an invisible cursor sprite. Overlapping the question button shows the
 * contamination warning, and overlapping restart switches to the game screen. The loop stops once
 * changeScreen sets Midlet.endscreen to null.
 */
package fi.evlanor.tiko.gameprogramming.Stilla;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 *
 * Class for the screen displayed after a level ends or the character dies.
 * 
 */
public class GameOver extends GameCanvas implements Runnable, CommandListener {
         
    private LayerManager layerManager;
    private Midlet host;
    boolean continuePossible;
    boolean showPoints; 
    
    // STATIC SPRITES
    public Sprite background;                // Sprite background
    public Sprite gameover_text;             // Game over text
    public Sprite levelComplete_text;        
    public Sprite gameover_background;               
    public Sprite gameover_water;     
    public Sprite restart; 
    public Sprite jumpingStilla;
    public Sprite question_btn;
    public Sprite kursori;
    public Sprite contaminationWarning;
        
    /**
     * Pixel rise of the water: uppwards is used below a total score of 50000, uppwards2 at or
     * above it; only one is assigned on a given call.
     */
    private int uppwards;
    private int uppwards2;
    /**
     * Frames left to wait before the jumping figure animates again; 0 means animate.
     */
    private int counter = 0;
    
    private Graphics g;  
    
    /**
     * Created with this screen as its Runnable; it is started only at the end of the constructor,
     * after the sprites and scores are ready.
     */
    Thread thread = new Thread(this);
    /**
     * Direction of the sideways sway of the water layer.
     */
    private boolean goLeft = true;
    
    Command backCommand = new Command("Back",Command.BACK,1);
 
    /**
    *   Game over constructor 
    *   Score count and initialization of the sprites
    */
     public GameOver(Midlet midlet) {
         super(true);
         
         Debug.printInfo("GameOver", "GameOver()", "Constructor", 1); 
        
         layerManager = new LayerManager();
        host = midlet;
        
        addCommand(backCommand);
        setCommandListener(this);
                        
        InitializeSprites();
        
        g = getGraphics();
        // Runs after InitializeSprites, so the water and warning images reflect the
        // waterContamination value from before this level's adjustment.
        scoreCount();
        
        System.out.println("Threadeja päällä: " + Thread.activeCount());
        
        // Must be set before the thread starts, or run would see a null endscreen and exit at
        // once.
        Midlet.endscreen = this;         // run() loops while this screen is the end screen
        thread.start(); 
        
     } 
    
    /**
     *  Initializing all the static images
     * 
     */
    private void InitializeSprites()
    {
        try
        {           
            background = new Sprite(Image.createImage("/Menu/well.png"));
            gameover_text = new Sprite(Image.createImage("/GameOverScreen/GameOverText.png"));
            gameover_background = new Sprite(Image.createImage("/GameOverScreen/gameOverBackground.png"));
            kursori = new Sprite(Image.createImage("/Menu/kursori.png"));
            
            levelComplete_text = new Sprite(Image.createImage("/GameOverScreen/levelComplete.png")); 
            // Bands of waterContamination choose the images. At or below 0 the first pair is used;
            // 45 falls in [40, 60) and gets gameOverWater2 with contaminationWarning4; 100 or more
            // takes the last else.
            if(Midlet.waterContamination <= 0){                
                System.out.println("Mitä sinä täällä teet?"+Midlet.waterContamination);
                gameover_water = new Sprite(Image.createImage("/GameOverScreen/gameOverWater0.png"));                      
                contaminationWarning = new Sprite(Image.createImage("/GameOverScreen/contaminationWarning1.png"));  
               
            }else if(Midlet.waterContamination >0 && Midlet.waterContamination < 20){
                
                gameover_water = new Sprite(Image.createImage("/GameOverScreen/gameOverWater1.png"));                 
                contaminationWarning = new Sprite(Image.createImage("/GameOverScreen/contaminationWarning2.png"));               
            
            }else if(Midlet.waterContamination >=20 && Midlet.waterContamination < 40){
            
                gameover_water = new Sprite(Image.createImage("/GameOverScreen/gameOverWater2.png"));
                contaminationWarning = new Sprite(Image.createImage("/GameOverScreen/contaminationWarning3.png"));
            
            }else if(Midlet.waterContamination >=40 && Midlet.waterContamination < 60){
            
                gameover_water = new Sprite(Image.createImage("/GameOverScreen/gameOverWater2.png"));
                contaminationWarning = new Sprite(Image.createImage("/GameOverScreen/contaminationWarning4.png")); 
            
           }else if(Midlet.waterContamination >=60 && Midlet.waterContamination < 80){
            
                gameover_water = new Sprite(Image.createImage("/GameOverScreen/gameOverWater3.png"));
                contaminationWarning = new Sprite(Image.createImage("/GameOverScreen/contaminationWarning5.png")); 
            
           }else if(Midlet.waterContamination >=80 && Midlet.waterContamination < 100){
            
                gameover_water = new Sprite(Image.createImage("/GameOverScreen/gameOverWater3.png"));
                contaminationWarning = new Sprite(Image.createImage("/GameOverScreen/contaminationWarning6.png")); 
            
           }else{
                gameover_water = new Sprite(Image.createImage("/GameOverScreen/gameOverWater4.png"));
                contaminationWarning = new Sprite(Image.createImage("/GameOverScreen/contaminationWarning7.png")); 
            }
            
           question_btn = new Sprite(Image.createImage("/GameOverScreen/question_btn.png"));     
           // The strip is cut into 24 x 128 frames for the jumping animation.
           jumpingStilla = new Sprite(Image.createImage("/GameOverScreen/jumpingStilla.png"),24,128);
           restart = new Sprite(Image.createImage("/GameOverScreen/restart_btn.png"));     
                      
        }
       catch (IOException ioe){
        ioe.printStackTrace();
       }
       
       gameover_text.defineReferencePixel(gameover_text.getWidth() / 2, gameover_text.getHeight() / 2);
       restart.defineReferencePixel(restart.getWidth() / 2, restart.getHeight() / 2);
       // The reference pixel sits 40 px above the frame bottom, so the figure's lower part hangs
       // below the point placed on the water line.
       jumpingStilla.defineReferencePixel(jumpingStilla.getWidth()/2, (jumpingStilla.getHeight()-40));
       question_btn.defineReferencePixel(question_btn.getWidth() / 2, question_btn.getHeight() / 2);
       
       gameover_text.setRefPixelPosition(120,40);
       restart.setRefPixelPosition(120,195);
       contaminationWarning.setPosition(0, 0);
       // Starts at y 320 and is raised 5 px per frame by drawSprites toward its target height.
       gameover_water.setPosition(0, 320);
       levelComplete_text.setPosition(0,10);
       System.out.println(gameover_water.getY());
       // Centred horizontally on the canvas, with its centre at y 275.
       question_btn.setRefPixelPosition(getWidth()/2, 280-5);
       
       // First appended is painted topmost. The question button therefore stays above the warning,
       // and the warning, when shown, covers the text, water and background beneath it.
       layerManager.append(question_btn);
       layerManager.append(contaminationWarning);
       layerManager.append(kursori);
       layerManager.append(gameover_text);
       layerManager.append(levelComplete_text);
       layerManager.append(restart);
       layerManager.append(gameover_water);
       layerManager.append(jumpingStilla);
       layerManager.append(gameover_background);
               
       // Hidden at start; drawSprites and collisionCheck switch these on when needed.
       contaminationWarning.setVisible(false);
       jumpingStilla.setVisible(false);
       levelComplete_text.setVisible(false);
       
        
    }
   
    /**
     * Calculating the total level score
     */
    public void scoreCount(){       
        // A death adds nothing; scoring runs only for a completed level.
        if(!Midlet.died){
            
            // The star bonus grows with difficulty: 4000 points and 3 stars on medium give 4000 +
            // 3 * 500 = 5500. If difficultyLevel matches none of the three, levelTotalScore keeps
            // its earlier value.
            if(Midlet.difficultyLevel == "easy"){
                Midlet.levelTotalScore = Midlet.score + (Midlet.starCount * 200);
            }else if(Midlet.difficultyLevel == "medium"){
                Midlet.levelTotalScore = Midlet.score + (Midlet.starCount * 500);
            }else if(Midlet.difficultyLevel == "hard"){
                Midlet.levelTotalScore = Midlet.score + (Midlet.starCount * 1000);
            }
            
            // A negative factor is made positive in the shared Midlet.contamination itself, so the
            // field keeps the positive value afterwards. It then raises waterContamination by the
            // truncated factor * 3. For example, -0.5 gives +1, and 5500 * 0.5 = 2750 is
            // subtracted from the score unless characterInUse is 3, in which case it is added.
            if(Midlet.contamination < 0){
                Midlet.contamination = Midlet.contamination*-1; 
                Midlet.waterContamination += (int) (Midlet.contamination * 3);                     
                if (Midlet.characterInUse==3){               
                    Midlet.addedScore = (int) (Midlet.levelTotalScore * Midlet.contamination);
                }else{                
                    Midlet.addedScore = (int) (Midlet.levelTotalScore * Midlet.contamination);
                    Midlet.addedScore = Midlet.addedScore * -1;
                }  
            }else if(Midlet.contamination > 0){
                 Midlet.addedScore = (int) (Midlet.levelTotalScore * Midlet.contamination);                                   
                 Midlet.waterContamination -= (int) (Midlet.contamination *5);              
            }
            // Clamps the contamination at 0. The clamp is skipped when the factor is 0, since the
            // value is then not changed here.
            if(Midlet.contamination != 0 && Midlet.waterContamination < 0){          
                 Midlet.waterContamination = 0;
            }  
                         
            // The level's final total is also added to the running overall score, for example 5500
            // - 2750 = 2750.
            Midlet.levelTotalWithContamination = Midlet.levelTotalScore + Midlet.addedScore;        
            Midlet.totalScore += Midlet.levelTotalWithContamination;        
        }
                        
    }
      
    /**
     * Draws all the sprites
     * 
     */
    public void drawSprites()
    {  
        
        background.setPosition(0, 0);
        background.setVisible(false);
        
        gameover_background.setPosition(0, 0);
        
        // The rise is one pixel per 1000 points below 50000 and otherwise 50 plus one per 10000. A
        // total of 12000 targets y 288, so the water steps 320, 315, … 290, 285 and stops. A total
        // of 80000 targets y 242.
        if(Midlet.totalScore <50000){
          uppwards = Midlet.totalScore / 1000;
        }else{
          uppwards2 = 50 + Midlet.totalScore / 10000;
        }
                
        if (gameover_water.getY()>(300 - (uppwards + uppwards2))) {
            gameover_water.move(0,-5);  
        }
        // Keeps the figure riding on the water as the water rises.
        jumpingStilla.setRefPixelPosition(40, gameover_water.getY()+8);
        
        // Caps the rise so the water layer never goes above the canvas top.
        if(gameover_water.getY()<0){
        gameover_water.setPosition(0, 0);
        System.out.println("Veden pinta nousi liikaa, laitetaan maksimi korkeuteen");
        }
         
         //Liikkuvan vedenpinnan luominen
         if(goLeft){
            gameover_water.move(-1,0);
            if(gameover_water.getX()<-12){
                goLeft=false;
                }
         }
         else{
             gameover_water.move(1, 0);
             if(gameover_water.getX()>0){
                 goLeft=true;
             }
         }
         
         
         
         // Counts down a pause after each full jump cycle.
         if(counter> 0){
            counter-- ;
        }
        // The figure appears only while contamination is below 40. Reaching the last frame adds a
        // pause of MyGameCanvas.rand(5, 30) frames before the next cycle.
        if (Midlet.waterContamination < 40 && counter == 0){
            jumpingStilla.setVisible(true);
            jumpingStilla.nextFrame();
            if(jumpingStilla.getFrame()== jumpingStilla.getFrameSequenceLength()-1){
                counter += MyGameCanvas.rand(5,30);
                }
        }
            
        restart.setVisible(true);        
        // Text is drawn after painting the layers so it lies on top, in white.
        layerManager.paint(g, 0,0);
        g.setColor(255,255,255);
        
        if(Midlet.died){
            gameover_text.setVisible(true);
            question_btn.setVisible(false);
            g.drawString("Sorry! No score this time", getWidth()/2, 90, Graphics.BASELINE|Graphics.HCENTER);            
            g.drawString("Your overall score: "+Midlet.totalScore, getWidth()/2, 225, Graphics.BASELINE|Graphics.HCENTER );  
            g.drawString("Water contamination: "+Midlet.waterContamination+"%", getWidth()/2, 245, Graphics.BASELINE|Graphics.HCENTER );           
        }
        
        // The score breakdown is skipped while the warning image is shown, so the text does not
        // overdraw it.
        if(!Midlet.died && !contaminationWarning.isVisible()){
            gameover_text.setVisible(false);
            levelComplete_text.setVisible(true);
            
            g.drawString("Your score: "+Midlet.score, getWidth()/2, 90, Graphics.BASELINE|Graphics.HCENTER );                    
            if(Midlet.difficultyLevel == "easy"){
                g.drawString("Stars: "+Midlet.starCount+" * 200 = "+(Midlet.starCount*200), getWidth()/2, 110, Graphics.BASELINE|Graphics.HCENTER );                       
            }else if(Midlet.difficultyLevel == "medium"){
                g.drawString("Stars: "+Midlet.starCount+" * 500 = "+(Midlet.starCount*500), getWidth()/2, 110, Graphics.BASELINE|Graphics.HCENTER );                             
            }else if(Midlet.difficultyLevel == "hard"){
                g.drawString("Stars: "+Midlet.starCount+" * 1000 = "+(Midlet.starCount*1000), getWidth()/2, 110, Graphics.BASELINE|Graphics.HCENTER );                             
            }  
            
            char character;
            // A negative addedScore already prints its minus sign, so only a space is needed. The
            // result reads "3000 -600" or "3000+600".
            if(Midlet.addedScore < 0){
                character = ' ';
            }else{
                character = '+';
            }
        
            g.drawString("Contamination: ", getWidth()/2, 130, Graphics.BASELINE|Graphics.HCENTER );                       
            g.drawString(Midlet.levelTotalScore+""+character+""+Midlet.addedScore, getWidth()/2, 150, Graphics.BASELINE|Graphics.HCENTER );                      
            g.drawString("Total score: "+Midlet.levelTotalWithContamination, getWidth()/2, 170, Graphics.BASELINE|Graphics.HCENTER );
            g.drawString("Your overall score: "+Midlet.totalScore, getWidth()/2, 225, Graphics.BASELINE|Graphics.HCENTER );
            g.drawString("Water contamination: "+Midlet.waterContamination+"%", getWidth()/2, 245, Graphics.BASELINE|Graphics.HCENTER );
            
       }
        
        flushGraphics();         
        continuePossible=true;
         
    }
       
  
    private void collisionCheck()
    {
        // collidesWith with false tests bounding rectangles only. A sprite that is not visible
        // never collides, so hiding the cursor on release also hides the warning on the next
        // frame.
        if(kursori.collidesWith(question_btn,false)){
            contaminationWarning.setVisible(true);
         }else{        
            contaminationWarning.setVisible(false);
         }
        if(kursori.collidesWith(restart,false)){
            // changeScreen sets Midlet.endscreen to null, which ends the run loop after the
            // current frame. The flags below are set after that switch.
            host.changeScreen(Screens.GAME_SCREEN);
            Midlet.gameIsOn = true;            
            Midlet.died = false;           
            Midlet.resetPossible = true;            
         }    
    }
        
    
    public void commandAction(Command c, Displayable d){
       System.out.println("Back!");
        if (c == backCommand){
             System.out.println("PAINOIT BACK NAPPIA");
             System.out.println("Threadeja päällä: " + Thread.activeCount());
             Thread.yield();
             System.out.println("Thread yield - > Threadeja päällä: " + Thread.activeCount());
             
            
            // Switching to the menu also sets Midlet.endscreen to null, which stops this screen's
            // thread.
            Midlet.gameIsOn = false;
            host.changeScreen(Screens.MENU_SCREEN);
            
        }
        
        
        
    }
    
    public void pointerPressed(int x, int y){
        // Only positions the cursor; the run thread acts on it in the next collisionCheck.
        kursori.setPosition(x, y);
        kursori.setVisible(true);
        
        if(y <= 120){
            System.out.println("Threadeja päällä: " + Thread.activeCount());
            Thread.yield();
            System.out.println("Thread yield - > Threadeja päällä: " + Thread.activeCount());
        }
    }
    
    public void pointerReleased(int x, int y){
        kursori.setVisible(false);
    }
    
     public void run() {
        // Draws, checks touches and waits through tools.frameLimiter(30) each pass, until
        // changeScreen sets endscreen to null.
        while((Midlet.endscreen != null)){  
            drawSprites();
            collisionCheck();          
            tools.frameLimiter(30);           
        }
    }

}
