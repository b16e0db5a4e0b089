/*
 * Opens About and Achievements from Stilla's menu and leaves each with Back. About is a state of
 * the Menu itself, read from its aboutscreen and menuOn flags, while Achievements is a screen of
 * its own.
 */
package fi.evlanor.tiko.gameprogramming.Stilla;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Stilla.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Achievements and About, each left with Back. */
public class AchievementsAboutTest {

    @Test
    public void achievementsAndAboutGoBack() {
        start(false);
        Menu menu = toMenu();
        tap(ABOUT);
        assertTrue(menu.aboutscreen);
        assertFalse(menu.menuOn);
        back();
        assertTrue(menu.menuOn);
        tap(ACHIEVEMENTS);
        waitFor(Achievements.class);
        back();
        waitFor(Menu.class);
    }
}
