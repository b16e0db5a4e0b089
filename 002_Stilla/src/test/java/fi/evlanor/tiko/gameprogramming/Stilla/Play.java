package fi.evlanor.tiko.gameprogramming.Stilla;

import static fi.evlanor.tiko.gameprogramming.Phone.*;

import fi.evlanor.tiko.gameprogramming.Phone;

/**
 * Stilla's ways through its 240x320 screens, as a user taps them.
 */
public class Play {

    /** The menu's clouds and the options' buttons, where Menu places them. */
    static final int[] NEW_GAME = {65, 125}, OPTIONS = {175, 165}, ACHIEVEMENTS = {65, 215}, ABOUT = {175, 255},
        TOUCH = {65, 150}, TILT = {175, 150}, MUSIC_ON = {65, 260}, MUSIC_OFF = {175, 260}, LEVEL = {120, 160},
        RIGHT_ARROW = {230, 170};

    /**
     * Starts Stilla with the suite's descriptor; with keepSaves the record stores are files.
     */
    public static void start(boolean keepSaves) {
        start(keepSaves, "Stilla.jad");
    }

    public static void start(boolean keepSaves, String descriptor) {
        Phone.start(keepSaves, "fi.evlanor.tiko.gameprogramming.Stilla.Midlet", "--propertiesjad", descriptor);
    }

    /**
     * From the start screen to the menu.
     */
    public static Menu toMenu() {
        waitFor(StartScreen.class);
        tap(120, 200);
        Menu menu = waitFor(Menu.class);
        // The pause lets the menu finish appearing before the first tap.
        pause(300);
        return menu;
    }

    /**
     * From the menu through level select, past its two info clouds, into the easy level.
     */
    public static MyGameCanvas playEasy() {
        tap(NEW_GAME);
        // Two taps pass the info clouds; the third starts the easy level.
        tap(LEVEL);
        tap(LEVEL);
        tap(LEVEL);
        return waitFor(MyGameCanvas.class);
    }
}
