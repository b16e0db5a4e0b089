/*
 * Checks the menu's unlock thresholds by setting the pending bonus directly and calling Unlocking,
 * which adds it to the total each time.
 */
package fi.evlanor.tiko.gameprogramming.Stilla;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Stilla.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** The menu's rule: medium opens above 100000, hard above 500000, adding the pending bonus. */
public class UnlockTest {

    @Test
    public void thresholdsAreExclusive() {
        start(false);
        Menu menu = toMenu();
        Midlet.totalScoreAdder = 100000;
        menu.Unlocking();
        // A total of exactly 100000 is not enough, but the 110000 reached next is.
        assertEquals(100000, Midlet.totalScore);
        assertFalse(Midlet.mediumUnlocked);
        Midlet.totalScoreAdder = 10000;
        menu.Unlocking();
        assertTrue(Midlet.mediumUnlocked);
        Midlet.totalScoreAdder = 390000;
        menu.Unlocking();
        // 100000 + 10000 + 390000 = 500000 leaves hard locked; 510000 opens it.
        assertFalse(Midlet.hardUnlocked);
        Midlet.totalScoreAdder = 10000;
        menu.Unlocking();
        assertTrue(Midlet.hardUnlocked);
    }
}
