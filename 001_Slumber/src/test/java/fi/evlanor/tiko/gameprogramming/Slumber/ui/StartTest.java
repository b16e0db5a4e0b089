/*
 * Times Slumber's start: the splash screen must show within one second and the logo within six,
 * but no sooner than about three seconds after start.
 */
package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Slumber.ui.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Start: the splash image for three seconds, then the logo screen. */
public class StartTest {

    @Test
    public void splashThenLogo() {
        long started = System.currentTimeMillis();
        start(false);
        waitFor(SplashScreen.class, 1000);
        waitFor(LogoScreen.class, 6000);
        // 2900 ms leaves 100 ms of slack below the three-second splash.
        assertTrue("splash shown for 3 s", System.currentTimeMillis() - started >= 2900);
    }
}
