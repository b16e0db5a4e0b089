package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Slumber on MicroEmulator, headless and in-process: taps, the Back soft button
 * and the screen shown, as a user of the 320x240 touch screen meets them.
 */
public class Phone {

    /**
     * Starts the MIDlet; with keepSaves the record stores are files, else they live in memory.
     */
    public static void start(boolean keepSaves) {
        Headless.main(new String[] {"--usesystemclassloader", "--rms", keepSaves ? "file" : "memory",
            "-d", "game/device.xml", "fi.evlanor.tiko.gameprogramming.Slumber.ui.Slumber"});
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static Displayable current() {
        return display().getCurrent();
    }

    /**
     * Waits up to ten seconds for a screen of the given class.
     */
    public static <T> T waitFor(Class<T> screen) {
        return waitFor(screen, 10000);
    }

    public static <T> T waitFor(Class<T> screen, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!screen.isInstance(current()) && System.currentTimeMillis() < end) {
            pause(50);
        }
        assertTrue("expected " + screen.getSimpleName() + ", shown " + current(), screen.isInstance(current()));
        return screen.cast(current());
    }

    /**
     * Presses and lifts a finger at one point, then lets the screen react.
     */
    public static void tap(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        pause(400);
    }

    /**
     * Keeps a finger on one point for a while.
     */
    public static void hold(int x, int y, long millis) {
        display().pointerPressed(x, y);
        pause(millis);
        display().pointerReleased(x, y);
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
        tap(20 + 70 * level, 100);
        waitFor(CharSelect.class);
        tap(girl ? 60 : 120, 80);
        pause(500);
        return current();
    }

    /** Taps on the thirds of a level's screen: each moves the character one tile. */
    public static void west(int times) {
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
     * From the main menu through level 2, the shortest way to its objective, to the end of the level.
     */
    public static endOfLevel finishLevel2() {
        play(2, true);
        east(1);
        north(8);
        return waitFor(endOfLevel.class);
    }

    /**
     * From the main menu to the village, to read its resources.
     */
    public static VillageScreen village() {
        tap(90, 140);
        return waitFor(VillageScreen.class);
    }

    /**
     * Chooses the Back command of the current screen.
     */
    public static void back() {
        Displayable screen = current();
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            if (command.getCommandType() == Command.BACK) {
                display().commandAction(command, screen);
                pause(200);
                return;
            }
        }
        throw new AssertionError("no Back command on " + screen);
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
