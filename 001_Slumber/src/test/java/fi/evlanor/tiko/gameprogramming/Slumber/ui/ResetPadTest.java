package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Slumber.ui.Play.*;
import static org.junit.Assert.*;

import fi.evlanor.tiko.gameprogramming.Slumber.levels.level1;

import org.junit.Test;

/** Level 1's rule: a reset pad puts the rocks back, so the pad they held lets its gate close. */
public class ResetPadTest {

    @Test
    public void resetPadPutsRocksBack() {
        start(false);
        toMenu();
        level1 level = (level1) play(1, false);
        north(10);
        pause(500);
        assertFalse("side gate open", level.isSolid(18, 12));
        // One tile east and ten south end on the reset pad; 800 ms lets the rocks return and the
        // gate close.
        east(1);
        south(10);
        pause(800);
        assertTrue("side gate closed again", level.isSolid(18, 12));
    }
}
