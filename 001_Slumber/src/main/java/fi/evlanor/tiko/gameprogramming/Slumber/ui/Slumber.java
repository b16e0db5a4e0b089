package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import fi.evlanor.tiko.gameprogramming.Slumber.levels.level1;
import fi.evlanor.tiko.gameprogramming.Slumber.levels.level2;
import fi.evlanor.tiko.gameprogramming.Slumber.levels.level3;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The Slumber MIDlet that drives the entire game.
 *
 * Slumber controls all the ui classes and initializes the game. It has an integer
 * that holds which current level the player has selected and calls the appropriate
 * level so the player can start playing it.
 */
public class Slumber extends MIDlet implements ScreenChanger, LevelSelecter {

  /**
   * Class references, screens that can be displayed on the screen and
   * the integer selectedLevel.
   */
	//Variables for calling various screens in the game
  private Display display;
  private LogoScreen logo;
  private VillageScreen village;
  private LevelSelect level;
  private CharSelect character;
  private MainMenu start;
  private StoryScreen story;
  private BuildingScreen build;
  private about about;
  private helpScreen help;
  private RecordStore rs;  //For enabling the use of RecordStore to save data on the phone.
  private ContinueScreen save;
  private WarningScreen warning;
  
  //The following screen are level classes.
  private level1 currentLevel;
  private level2 currentLevel2;
  private level3 currentLevel3;
  
  //Variable for keeping track on what level the player has selected
  private int selectedLevel;
  
  //Save slot: three building flags followed by the amount of resources,
  //lowest byte first.
  byte[] saveData = new byte[7];

  /**
   * Called when the game is quit.
   */
  protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
	  //Closes the RecordStore whenever the game is quit.
	  close();
  }

  /**
   * Pausing does nothing.
   */
  protected void pauseApp() {
  }

  /**
   * Create display and create the screens for the game.
   */
  protected void startApp() throws MIDletStateChangeException {
    // Resumed after a pause: the screens are kept as they were.
    if (display != null) {
      return;
    }
    // Reference to Display object.
    display = Display.getDisplay(this);
      
    // Create and show the splash screen.
    display.setCurrent(new SplashScreen(this));
    
    //Creates all the screens
    start = new MainMenu(true, this);
    // The screens are built once here and reused; only logo, about, help, save, warning and the
    // level screens are created on demand.
    village = new VillageScreen(true, this);
    level = new LevelSelect(true, this);
    story = new StoryScreen(true, this);
    character = new CharSelect(true, this);
    build = new BuildingScreen(true, this);
  }

  /**
   * When the splash screen is over, it moves the player automatically to the 
   * LogoScreen.
   */
  protected void splashScreenDone() {
    
    // Create a logo screen and show it.
	  logo = new LogoScreen(true, this);
    // This runs on the splash screen's own thread, not the event thread.
    display.setCurrent(logo);
  }
  
  /**
   * Add resources to the village screen.
   * @param rate amount of resources to add.
   */
  protected void addResourcesToVillage(int rate) {
	  // setResources adds to the current amount, so a negative rate subtracts.
	  village.setResources(rate);
  }

  protected void buildVillage(int building) {
	  
	  //Checks whether the resources are bigger than the cost set by the village
	  //and adds the selected building or text that there was not enough resources.
	  if (village.getResources() >= village.getBuildingCost(building)) {
		  village.addBuilding(building);
		  // The cost is subtracted by adding its negative. For example, 10 resources and cost 4
		  // leave 6 after building.
		  village.setResources(village.getBuildingCost(building)*-1);
	  } else {
		  System.out.println("Not enough resources");
	  }
  }

  

  /**	
   * The method that controls which level the player creates and calls it to the 
   * display 
   */
  protected void gameLevel(int character) {
	  
    // selectedLevel comes from setLevel. Values other than LEVEL1 to LEVEL3 leave the display
    // unchanged.
    switch (selectedLevel) {
      case LEVEL1: 
    	  currentLevel = new level1(true, this, character);
    	  display.setCurrent(currentLevel);
    	  break;
      case LEVEL2: 
    	  currentLevel2 = new level2(true, this, character);
    	  display.setCurrent(currentLevel2); 
    	  break;
      case LEVEL3: 
    	  currentLevel3 = new level3(true, this, character);
    	  display.setCurrent(currentLevel3); 
    	  break;
      default:
    	  break; 
    } 
  }

  /**
   * 
   * The method that is called when the player ends a level successfully. Calls the
   * endOfLevel screen and kills all the level screens so they cannot run in the
   * background.
   * 
   */
  public void endOfLevel(int howManyStars) {
	  
	// Create a endOfLevel screen with level completed and how many stars was reached
	endOfLevel end = new endOfLevel(true, this, howManyStars);
	// The end screen is shown before the level references are dropped.
	display.setCurrent(end);
	killLevels();
  }
  
  /**
   * 
   * The method allows the change from one screen to another. This method is public so the
   * otherclasses can call this to get the desired screen. The name of the selectScreen
   * is localized to the ScreenChanger interface for easy of reading
   * 
   */
  public void changeScreen(int selectScreen) {
	  switch (selectScreen) {
	  
		  
		  //If changeScreen is called with the ScreenChanger integer of MENU, this
		  //will be causes the Screen to go to the MainMenu screen.
	    case MENU: 
	    	// Returning to the menu also releases the startup screens.
	    	display.vibrate(100);
	    	display.setCurrent(start);
	    	killStartupScreens();
	    	break;
	    	
	    	
	  //If changeScreen is called with the ScreenChanger integer of VILLAGE, this
	  //will cause the Screen to go to the VillageScreen screen.
	    case VILLAGE: 
	      // The screen is repainted before it is shown, so its buffer holds the current state,
	      // such as resources.
	      village.paintAgain();
	      display.vibrate(100);
	      display.setCurrent(village);
	      break;
	      
	      
	  //If changeScreen is called with the ScreenChanger integer of LEVELSELECT, this
	  //will cause the Screen to go to the LevelSelect screen.
	    case LEVELSELECT:
	      level.paintAgain();
	      display.vibrate(100);
	      display.setCurrent(level);
	      break;
	    
	    
	  //If changeScreen is called with the ScreenChanger integer of CHARSELECT, this
	  //will cause the Screen to go to the CharacterSelect screen.
	    case CHARSELECT:
	      character.paintAgain();
	      display.vibrate(100);
	      display.setCurrent(character);
	      break;
	    
	    
	  //If changeScreen is called with the ScreenChanger integer of STORY, this
	  //will cause the Screen to go to the StoryScreen screen.
	    case STORY:
	      story.paintAgain();
	      display.vibrate(100);
	      display.setCurrent(story);
	      break;
	      
	  //If changeScreen is called with the ScreenChanger integer of BUILD, this
	  //will cause the Screen to go to the BuildingScreen screen.
	    case BUILD:
	      build.paintAgain();
	      display.vibrate(100);
	      display.setCurrent(build);
	      break;

	  //If changeScreen is called with the ScreenChanger integer of LOGO, this
	  //will cause the Screen to go to the LogoScreen screen.
	    case LOGO:
        // A new LogoScreen is built on every visit.
        logo = new LogoScreen(true, this);
        display.vibrate(100);
        display.setCurrent(logo);
	      break;

	  //If changeScreen is called with the ScreenChanger integer of ABOUT, this
	  //will cause the Screen to go to the about screen.
	    case ABOUT:
          about = new about(true, this);
          // The logo is released when leaving for about, help or the continue screen; LOGO builds
          // a new one.
          logo = null;
          display.vibrate(100);
          display.setCurrent(about);
	      break;
	  //If changeScreen is called with the ScreenChanger integer of HELP, this
	  //will cause the Screen to go to the helpScreen screen.
	    case HELP:
          help = new helpScreen(true, this);
          logo = null;
          display.vibrate(100);
          display.setCurrent(help);
	      break;

	  //If changeScreen is called with the ScreenChanger integer of SAVE,
	  //will cause the Screen to go tothe ContinueScreen screen.
	    case SAVE:
	      save = new ContinueScreen(true, this);
            logo = null;
	      save.paintAgain();
	      display.vibrate(100);
	      display.setCurrent(save);
	      break;
	
	  //If changeScreen is called with the ScreenChanger integer of WARNING,
	  //will cause the Screen to go to the WarningScreen screen.
	    case WARNING:
	      warning = new WarningScreen(true, this);
	      save = null;
	      warning.paintAgain();
	      display.vibrate(100);
	      display.setCurrent(warning);
	      break;
	      
		default:
			break;
	  } 
  }
  
  
  /**
   * 
   * This method sets the variable selectedLevel to whatever value is sent in the
   * variable "level".
   * 
   */
  public void setLevel(int level) {
	  selectedLevel = level;
  }
  
  
  /**
   * 
   * This method returns the value whatever is in selectedLevel.
   * 
   */
  public int getLevel() {
	  return selectedLevel;
  }
  
  /**
   * Create an image from the given file name.
   * @param filename name of the file to read the image from.
   */
  static Image createImage(String filename) {
    // Returns null if the image cannot be read, so callers must check the result.
    Image image = null;
    try {
    	//Loads the image from the given resource file
      image = Image.createImage(filename);
    } catch (IOException ioe) {
    	//If the attempt is not successful, returns with a message.
      System.out.println(ioe.getMessage());
      ioe.printStackTrace();
    }
    
    return image;
  }
  
  
  /**
   * The method which saves the records to the saveData record.
   * It only allows one slot throughout the whole game.
   */
  public void saveProgress() {
	  
	  //Simple for-loop checking wheter a buildings has been built, if not, 
	  //the byte is given a 0 value, if it has been built, given a 1. 
	  //Used the byte-array to save data to a fixed length of data to the phone.
	  for (int i = 0; i < 3; i++) {  
		  // Slot i stores getBuilding(i). On load, slot i is restored through addBuilding(i + 1)
		  // because building ids start at 1.
		  saveData[i] = (byte) (village.getBuilding(i) ? 1 : 0);
	  }
	  //Saves the resources to the RecordStore
	  for (int i = 3; i < saveData.length; i++) {
		  // Bytes 3 to 6 hold the 32-bit resource count, lowest byte first. For example, 300
		  // (0x12C) is stored as 0x2C, 0x01, 0, 0.
		  saveData[i] = (byte) (village.getResources() >> (8 * (i - 3)));
	  }
	  
	  //The filled byte array is sent to the RMS of the phone.
	  try {
		  // rs must already be open (see save). Only record 1 is used; the first record added to
		  // an empty store gets id 1.
		  if (rs.getNumRecords() == 0) { //If there are no records on the record store
			  rs.addRecord(saveData, 0, saveData.length); //Adds the data which is saved in the 
		  } 							//variable saveData to the record store
		  else {				
			  rs.setRecord(1, saveData, 0, saveData.length);
			  }
		  }
		  	catch (RecordStoreException e) {
		  e.printStackTrace();
	  }
  }
  
  /**
   * Opens the RecordStore to make the game connect to the RMS of the phone.
   * Mostly used so the player saves their data.
   */
  public void connect() {
    try {
        // Open up a record store 
        rs = RecordStore.openRecordStore("SimpleRMSEnumerationExample", true);
        System.out.println("RecordStore opened!");
    } 
    catch (RecordStoreException e) {
        System.out.println("Problem..." + e);
    } 
}
  
  
  /**
   * The method gets save data from the last save file and change the village screen
   * to suit the progress the player has done 
   */
  public void getSaves() {
	  
	  //Tries to get a record from the RecordStore, but if fails, it wont load any data
	  //saved there previously. Used if the record store is empty.
	  try {
		  // If the record cannot be read, saveData keeps its current contents (zeros before any
		  // save or load), and those are applied below.
		  rs.getRecord(1, saveData, 0);
	} catch (Exception e) {
		System.out.println("Save failed");
	}
	  //Loops through the saveData array which is full of the saved records from the 
	  //RecordStore.
	  for (int i = 0; i < 3; i++) {
		  System.out.println(i);
		  //If there is a 1 in the position of one of the buildings, the building is
		  //added to the village. First building is 1, second is
		  //2 and third is 3.
		  if (saveData[i] == 1) {
			  village.addBuilding(i+1);
			  System.out.println("Add "+i);
		  }
	  }
	  
	  int resources = 0;
	  for (int i = 3; i < saveData.length; i++) {
		  // The & 0xFF stops sign extension, so a byte like 0x80 adds 128 rather than -128. This
		  // reverses the packing in saveProgress.
		  resources |= (saveData[i] & 0xFF) << (8 * (i - 3));
	  }
	  // This adds to the amount the village already holds; it does not replace it.
	  village.setResources(resources);
  }
  
  /**
   * Closes the RecordStore if its open
   */
  public void close() {
    try {
        if (rs != null) {
            rs.closeRecordStore();
            System.out.println("RecordStore closed!");
        }
    } 
    catch (RecordStoreException e) {
        System.out.println("Problem..." + e);
    } 
}
  
  /**
   * This method connects to the RecordStore. Afterwards it saves the data
   * from the village and then closes the RecordStore.
   */
  public void save() {
	  // The store is opened and closed around each save, so rs is only open inside these calls.
	  connect();
	  saveProgress();
	  close();
  }
  
  /**
   * This method connects to the RecordStore. Afterwards it gets the last save
   * from the RecordStore and then closes the RecordStore.
   */
  public void load() {
	  connect();
	  getSaves();
	  close();
  }
  
  /**
   * This method empties the saveData, replacing each value to be 0
   */
  public void eraseSave() {
	  //Connects to the RecordStore
	  connect();
	  // After an erase, loading adds no buildings and zero resources.
	  for (int i = 0; i < saveData.length; i++) {  
		  saveData[i] = 0;
	  }
	  //The erased saveData is inserted into rs, which rewrites all the
	  //previous data that was saved.
	  try {
	    if (rs.getNumRecords() == 0) {
	    	rs.addRecord(saveData, 0, saveData.length);
	    } 
	    else {
	    	rs.setRecord(1, saveData, 0, saveData.length);
	    }
	  }
	  catch (RecordStoreException e) {
	    e.printStackTrace();
	  }	
	  //Closes the RecordStore 
	  close();
  }

  /**
   * After a player has ended a level, or he decides to quit the level, this
   * method is called. The method kills all the different levels past and
   * present so that only one level can be up at a time.
   */
  public void killLevels(){
	 // Dropping these references leaves only the level screen created next.
	 currentLevel = null;
	 currentLevel2 = null; 
	 currentLevel3 = null; 
  }
  /**
   * Called when the player returns to the main menu. The method releases
   * the logo, about, help, continue and warning screens.
   */ 
  public void killStartupScreens(){
	// Every screen that is not built in startApp is released here.
	logo = null;
    about = null; 
    help = null;
    save = null;
    warning = null;
 }
}
