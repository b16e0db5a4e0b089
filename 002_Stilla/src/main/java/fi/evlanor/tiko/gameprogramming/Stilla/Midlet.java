/*
 * MIDlet entry point that owns the Display and holds one static reference per screen, plus
 * game-wide state in public static fields read and written by every screen. changeScreen builds a
 * new screen object for each target except the start screen, makes it current and sets the other
 * references to null. Clearing endscreen is what ends the GameOver loop. saveScore writes the
 * overall score and water contamination as base-2 text into records 1 and 2 of the "stillaRS"
 * record store.
 */
package fi.evlanor.tiko.gameprogramming.Stilla;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 *
 * MIDlet screen manager
 * 
 */
public class Midlet extends MIDlet {
   
    public static StartScreen startscreen;            // StartScreen
    public static MyGameCanvas gamescreen;            // Gamescreen
    public static GameOver endscreen;                 // GameOverScreen
    public static Menu menuscreen;                    // MenuScreen
    public static Achievements achievementscreen;     // Achievements
    private Display display;
    
   
    public boolean vibrationOn = true; 
    
    public static boolean gameFinished = false;
    
    public static int score;
    public static int totalScore = 0;
    public static int levelTotalScore;
    public static int starCount = 0;
    public static boolean touchScreen = true;
    public static boolean mediumUnlocked = false;
    public static boolean hardUnlocked = false;
    public static String difficultyLevel = "null";        
    public static int menuVibraDuration = 15;
    public static int characterInUse = 1;
    public static volatile boolean playMusic = false;
    public static boolean died = false;
    public static int totalScoreAdder = 0;
    /**
     * Signed factor; GameOver.scoreCount may flip it to positive while scoring.
     */
    public static double contamination=0;           // factor of the level score added or substracted
    /**
     * Percentage shown on the game-over screen; it starts at the top band of the image thresholds.
     */
    public static int waterContamination = 100;
    public static int addedScore = 0;
    public static boolean gameIsOn = false;
    public static int levelTotalWithContamination;
    public static boolean doContinue = false;
    public static boolean resetPossible;
    public static boolean pressedBack;    
    public static boolean musicOn = true;
    public static RecordStore rs=null;
    
    
    /**
     * Constructor
     * 
     */
    public Midlet()
    {
        // Loaded first so that every later Debug call is filtered by the configured level.
        Debug.loadDebugLevel(this);
        display = Display.getDisplay(this);
        // Built here and shown by startApp when the MIDlet starts.
        startscreen = new StartScreen(this);
        
    }
    
    /**
     * Game screen changer
     * 
     * @param currentScreen
     */
    public void changeScreen(int currentScreen)
    {    
        Debug.printInfo("Changing screen.", 0);
        
        switch (currentScreen){
        
            // The only branch that reuses the stored screen instead of constructing one.
            case Screens.START_SCREEN:
                Debug.printInfo("Changing screen to start screen.", 0);
                display.setCurrent(startscreen);
                System.out.println("Null other interfaces");
                gamescreen = null;
                endscreen = null;
                menuscreen = null;
                achievementscreen = null;
                break;
                
            case Screens.GAME_SCREEN:     
                // Set before the game canvas is built; startGame runs only after the canvas is
                // made current.
                doContinue = true;
                Debug.printInfo("Changing screen to gamescreen.", 0);
                gamescreen = new MyGameCanvas(null, this);
                display.setCurrent(gamescreen);
                gamescreen.startGame();
                System.out.println("Null interfaces");
                endscreen = null;
                startscreen = null;
                menuscreen = null;
                achievementscreen = null;
                break;
                
            case Screens.GAME_OVER_SCREEN:  
                // Cleared before GameOver is constructed; its constructor scores the level and
                // starts its draw thread.
                gameIsOn = false;
                Debug.printInfo("Changing screen to game over screen.", 0);
                endscreen = new GameOver(this);
                display.setCurrent(endscreen);
                System.out.println("Null other interfaces");
                gamescreen = null;
                startscreen = null;
                menuscreen = null;
                achievementscreen = null;
                break;
                
            case Screens.MENU_SCREEN:                
                gameIsOn = false;
                Debug.printInfo("Changing screen to menu screen.", 0);
                // Cleared before the Menu is built; startMenu runs after the menu becomes current.
                gamescreen = null;
                menuscreen = new Menu(this);
                display.setCurrent(menuscreen);
                menuscreen.startMenu();
                System.out.println("Null other interfaces");
                endscreen = null;
                startscreen = null;
                achievementscreen = null;
                break;
                
            case Screens.ACHIEVEMENTS_SCREEN:
                Debug.printInfo("Changing screen to achievements screen.", 0);
                achievementscreen = new Achievements(this);
                display.setCurrent(achievementscreen);    
                System.out.println("Null other interfaces");
                gamescreen = null;
                endscreen = null;
                startscreen = null;
                menuscreen = null;
                break;
                
            // An unknown id only logs and leaves the current screen unchanged.
            default:
                Debug.printInfo("Screen not found", 0);
                break;
        }
            
    }

    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        
    }

    protected void pauseApp() {
        
    }

    protected void startApp() throws MIDletStateChangeException {
        Debug.printInfo("Start game.", 0);
        
        System.out.println("Threadeja päällä alussa: " + Thread.activeCount());
        
        // Shows the start screen created in the constructor.
        Display.getDisplay(this).setCurrent(startscreen);        
    }
    
    
    public static void saveScore(){      
        try{
            rs=RecordStore.openRecordStore("stillaRS", true);
             // Radix 2 turns the values into binary text: 5 becomes "101" and -5 becomes "-101".
             String totalScoreStr= Integer.toString(totalScore, 2);
             String totalContaminationStr= Integer.toString(waterContamination, 2);
            

             byte [] scoreBYTE = totalScoreStr.getBytes();
             // setRecord only replaces existing records, so records 1 and 2 must already exist;
             // otherwise InvalidRecordIDException, a RecordStoreException, is caught and printed
             // below.
             rs.setRecord(1, scoreBYTE, 0, scoreBYTE.length);
             
             byte [] contaminationBYTE = totalContaminationStr.getBytes();
             rs.setRecord(2, contaminationBYTE, 0, contaminationBYTE.length);
        }
        catch(RecordStoreException ex){
            ex.printStackTrace();
        }
        finally{
            // The store is closed whether or not writing failed, and any error on close is
            // ignored.
            try{
                if (rs != null)
                    rs.closeRecordStore();
            }
            catch (Exception ex){
            }
        }
    
    }



   
}
