/*
 * Switches Stilla's controls and music on the options screen and checks Midlet's static
 * touchScreen and playMusic flags after each tap. It then checks that Back turns the menu on and
 * the options off, both read as flags of the Menu itself.
 */
package fi.evlanor.tiko.gameprogramming.Stilla;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Stilla.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Options switch the controls and the music; Back returns to the menu. */
public class OptionsTest {

    @Test
    public void controlsAndMusicSwitch() {
        start(false);
        Menu menu = toMenu();
        tap(OPTIONS);
        assertTrue(menu.optionsOn);
        tap(TILT);
        assertFalse(Midlet.touchScreen);
        tap(TOUCH);
        assertTrue(Midlet.touchScreen);
        tap(MUSIC_ON);
        assertTrue(Midlet.playMusic);
        tap(MUSIC_OFF);
        assertFalse(Midlet.playMusic);
        back();
        assertTrue(menu.menuOn);
        assertFalse(menu.optionsOn);
    }
}
