package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Slumber.ui.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Level 3's rule: a runner left on its lane falls into the first hole, worth 0. */
public class HoleTest {

    @Test
    public void holeEndsTheLevelWithNothing() {
        start(false);
        toMenu();
        // The hero is not steered, so it keeps its lane until the first hole; 15 s covers the
        // fall.
        play(3, false);
        leaveEndOfLevel(15000);
        assertEquals(0, village().getResources());
    }
}
