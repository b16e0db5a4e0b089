/*
 * Drives the game from the start screen into a medium game, checking that start-screen taps build
 * a pending bonus that the menu turns into unlocks.
 */
package fi.evlanor.tiko.gameprogramming.Stilla;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Stilla.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Start screen and menu: bonus taps on the start screen reach the menu's total, which unlocks medium. */
public class StartTest {

    @Test
    public void bonusReachesTheMenuTotal() {
        start(false);
        waitFor(StartScreen.class);
        tap(150, 60);
        tap(60, 60);
        tap(200, 60);
        tap(150, 60);
        // The four taps leave 120000 in the pending bonus.
        assertEquals(120000, Midlet.totalScoreAdder);
        assertEquals(85, Midlet.waterContamination);
        tap(120, 200);
        waitFor(Menu.class);
        assertEquals(120000, Midlet.totalScore);
        // 120000 passes 100000 but not 500000, so only medium opens.
        assertTrue(Midlet.mediumUnlocked);
        assertFalse(Midlet.hardUnlocked);
        tap(NEW_GAME);
        tap(LEVEL);
        tap(LEVEL);
        tap(RIGHT_ARROW);
        tap(LEVEL);
        waitFor(MyGameCanvas.class);
        assertEquals("medium", Midlet.difficultyLevel);
    }
}
