/*
 * Sets the emulated accelerometer's x reading through a system property, picks Tilt in the options
 * and plays easy. It checks that the droplet moved left and that a thread named accelerometer
 * runs, then that the thread is gone after Back to the menu.
 */
package fi.evlanor.tiko.gameprogramming.Stilla;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Stilla.Play.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

/** Tilt: with Tilt chosen the accelerometer moves the droplet; leaving the level closes the sensor. */
public class GameTiltTest {

    /**
     * The array gets ten spare slots because activeCount is only an estimate, and enumerate drops
     * any threads that don't fit.
     */
    private static boolean sensorRunning() {
        Thread[] threads = new Thread[Thread.activeCount() + 10];
        int count = Thread.enumerate(threads);
        for (int i = 0; i < count; i++) {
            if ("accelerometer".equals(threads[i].getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tiltMovesDroplet() throws Exception {
        System.setProperty("accelerometer.x", "3");
        start(false);
        toMenu();
        tap(OPTIONS);
        tap(TILT);
        back();
        MyGameCanvas game = playEasy();
        pause(1500);
        assertTrue("tilted left", ((Sprite) field(game, "droplet_spr")).getRefPixelX() < 30);
        assertTrue(sensorRunning());
        back();
        waitFor(Menu.class);
        pause(500);
        assertFalse("sensor closed", sensorRunning());
    }
}
