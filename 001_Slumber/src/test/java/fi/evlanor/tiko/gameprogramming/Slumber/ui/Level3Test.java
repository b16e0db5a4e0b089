package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Slumber.ui.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** S9: steered up into the top wall, which stops it, the runner passes the holes and reaches the end, worth 3. */
public class Level3Test {

    @Test
    public void steeredRunnerReachesTheEnd() {
        start(false);
        toMenu();
        play(3, true);
        hold(160, 40, 2000);
        leaveEndOfLevel(120000);
        assertEquals(3, village().getResources());
    }
}
