package fi.evlanor.tiko.gameprogramming.Stilla;

import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Stilla on MicroEmulator, headless and in-process, with a descriptor: taps,
 * the Back soft button and the screen shown on the 240x320 touch screen.
 */
public class Phone {

    /** The menu's clouds and the options' buttons, where Menu places them. */
    static final int[] NEW_GAME = {65, 125}, OPTIONS = {175, 165}, ACHIEVEMENTS = {65, 215}, ABOUT = {175, 255},
        TOUCH = {65, 150}, TILT = {175, 150}, MUSIC_ON = {65, 260}, MUSIC_OFF = {175, 260}, LEVEL = {120, 160},
        RIGHT_ARROW = {230, 170};

    /**
     * Starts the MIDlet with the suite's descriptor; with keepSaves the record stores are files.
     */
    public static void start(boolean keepSaves) {
        start(keepSaves, "Stilla.jad");
    }

    public static void start(boolean keepSaves, String descriptor) {
        Headless.main(new String[] {"--usesystemclassloader", "--rms", keepSaves ? "file" : "memory",
            "-d", "game/device.xml", "fi.evlanor.tiko.gameprogramming.Stilla.Midlet", "--propertiesjad", descriptor});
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

    public static void tap(int[] point) {
        tap(point[0], point[1]);
    }

    /**
     * Presses and lifts a finger at one point, then lets the screen react.
     */
    public static void tap(int x, int y) {
        hold(x, y, 0);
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
     * From the start screen to the menu.
     */
    public static Menu toMenu() {
        waitFor(StartScreen.class);
        tap(120, 200);
        Menu menu = waitFor(Menu.class);
        pause(300);
        return menu;
    }

    /**
     * From the menu through level select, past its two info clouds, into the easy level.
     */
    public static MyGameCanvas playEasy() {
        tap(NEW_GAME);
        tap(LEVEL);
        tap(LEVEL);
        tap(LEVEL);
        return waitFor(MyGameCanvas.class);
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
                pause(300);
                return;
            }
        }
        throw new AssertionError("no Back command on " + screen);
    }

    /**
     * A private field of one of the game's objects, as it is now.
     */
    public static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
