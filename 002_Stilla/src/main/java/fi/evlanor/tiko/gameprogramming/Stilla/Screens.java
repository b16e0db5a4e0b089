/*
 * Integer identifiers for the game's screens, passed to the Midlet's changeScreen to pick which
 * screen to show.
 */
package fi.evlanor.tiko.gameprogramming.Stilla;

/**
 * Identifiers of the game's screens.
 */
interface Screens {
	
	public final int START_SCREEN = 1;
	public final int GAME_SCREEN = 2;
	public final int GAME_OVER_SCREEN = 3;
    public final int MENU_SCREEN = 4;
	public final int ACHIEVEMENTS_SCREEN = 5;
	
}
