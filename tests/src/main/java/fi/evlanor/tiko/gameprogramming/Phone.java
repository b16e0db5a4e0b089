package fi.evlanor.tiko.gameprogramming;

import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * A game on MicroEmulator, headless and in-process: taps, the Back soft button
 * and the screen shown, as a user of the touch screen meets them.
 */
public class Phone {

    /**
     * Starts a MIDlet on the device profile game/device.xml; with keepSaves the
     * record stores are files, else they live in memory.
     */
    public static void start(boolean keepSaves, String midlet, String... more) {
        // Six fixed arguments come first, so the extra ones follow the MIDlet class name.
        String[] args = new String[6 + more.length];
        String[] first = {"--usesystemclassloader", "--rms", keepSaves ? "file" : "memory", "-d", "game/device.xml", midlet};
        System.arraycopy(first, 0, args, 0, first.length);
        System.arraycopy(more, 0, args, first.length, more.length);
        Headless.main(args);
    }

    public static DisplayAccess display() {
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
        // Polls every 50 ms until the screen appears or the time runs out.
        while (!screen.isInstance(current()) && System.currentTimeMillis() < end) {
            pause(50);
        }
        // On timeout the test fails and names the screen actually shown, rather than returning
        // null.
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
        // A zero hold presses and releases with no pause between.
        hold(x, y, 0);
        // Lets the game react before the next step reads its state.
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
     * Chooses the Back command of the current screen.
     */
    public static void back() {
        // Taken before the search, so the command goes to the screen whose commands were searched.
        Displayable screen = current();
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            // The first Back command found is the one chosen.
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
        // getDeclaredField looks only in the object's own class; a field inherited from a
        // superclass throws NoSuchFieldException.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }
}
