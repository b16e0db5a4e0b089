package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import static fi.evlanor.tiko.gameprogramming.Phone.*;

import fi.evlanor.tiko.gameprogramming.Phone;

import javax.microedition.lcdui.Displayable;

/**
 * Slumber's ways through its 320x240 screens, as a user taps them.
 */
public class Play {

    /**
     * Starts Slumber; with keepSaves the record stores are files, else they live in memory.
     */
    public static void start(boolean keepSaves) {
        // The main class is named by its full name.
        Phone.start(keepSaves, "fi.evlanor.tiko.gameprogramming.Slumber.ui.Slumber");
    }

    /**
     * From the start to the main menu, through the continue screen's Continue.
     */
    public static MainMenu toMenu() {
        waitFor(LogoScreen.class);
        tap(150, 180);
        waitFor(ContinueScreen.class);
        tap(90, 200);
        return waitFor(MainMenu.class);
    }

    /**
     * From the start to the main menu, through New game and Yes, which erase the save.
     */
    public static MainMenu newGame() {
        waitFor(LogoScreen.class);
        tap(150, 180);
        waitFor(ContinueScreen.class);
        tap(230, 200);
        waitFor(WarningScreen.class);
        tap(90, 210);
        return waitFor(MainMenu.class);
    }

    /**
     * From the main menu into a level (1-3) with the girl or the hero.
     */
    public static Displayable play(int level, boolean girl) {
        tap(230, 140);
        waitFor(LevelSelect.class);
        // Level buttons sit at x 90, 160 and 230 for levels 1 to 3: 20 + 70 * level.
        tap(20 + 70 * level, 100);
        waitFor(CharSelect.class);
        // 60 picks the girl, 120 the hero.
        tap(girl ? 60 : 120, 80);
        // A level is not waited for by class; after a fixed pause the current screen is returned
        // and the caller casts it to the level class.
        pause(500);
        return current();
    }

    /** Taps on the thirds of a level's screen: each moves the character one tile. */
    public static void west(int times) {
        // Left third at x 40, right third at 280, top at y 40, bottom at 200.
        for (int i = 0; i < times; i++) tap(40, 120);
    }

    public static void east(int times) {
        for (int i = 0; i < times; i++) tap(280, 120);
    }

    public static void north(int times) {
        for (int i = 0; i < times; i++) tap(160, 40);
    }

    public static void south(int times) {
        for (int i = 0; i < times; i++) tap(160, 200);
    }

    /**
     * From the main menu through level 2, the shortest way to its objective, back to the menu.
     */
    public static MainMenu finishLevel2() {
        play(2, true);
        east(1);
        // One tile east and eight north reach level 2's objective, worth 3 resources.
        north(8);
        return leaveEndOfLevel(10000);
    }

    /**
     * Waits for the end-of-level screen, then taps it to return to the main menu.
     */
    public static MainMenu leaveEndOfLevel(long millis) {
        waitFor(endOfLevel.class, millis);
        // A tap in the screen's middle leaves the end screen.
        tap(160, 120);
        return waitFor(MainMenu.class);
    }

    /**
     * Waits up to two seconds for every game loop of a level class to end.
     */
    public static boolean loopEnded(Class level) {
        // 20 tries 100 ms apart make the two seconds; false only after all of them still find a
        // run frame.
        for (int tries = 0; tries < 20; tries++) {
            boolean runs = false;
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                for (StackTraceElement frame : stack) {
                    // The whole scan runs every time; any thread with the level class's run method
                    // on its stack counts as a live loop.
                    runs |= frame.getClassName().equals(level.getName()) && frame.getMethodName().equals("run");
                }
            }
            if (!runs) {
                return true;
            }
            pause(100);
        }
        return false;
    }

    /**
     * From the main menu to the village, to read its resources.
     */
    public static VillageScreen village() {
        // The village button is at (90, 140), Adventure at (230, 140).
        tap(90, 140);
        return waitFor(VillageScreen.class);
    }
}
