package fi.evlanor.tiko.gameprogramming.Slumber.ui;

/**
 * ScreenChanger interface is used to switch between various screens in
 * the game.
 */
interface ScreenChanger {
	
	//The following integers are given names to be used when calling the
	//changeScreen() function.
  final int MENU = 1;
  /**
   * These are the ids matched in changeScreen; any other value leaves the current screen showing.
   */
  final int VILLAGE = 2;
  final int LEVELSELECT = 3;
  final int CHARSELECT = 4;
  final int STORY = 5;
  final int BUILD = 6;
  final int LOGO = 7;
  final int ABOUT = 8;
  final int HELP = 9;
  final int SAVE = 10;
  final int WARNING = 11;
  
  /**
   * Switch the visible screen to another screen.
   *
   * @param screenName index of new screen.
   */
  void changeScreen(int screenName);
  
}
