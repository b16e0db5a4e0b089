package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Slumber.ui.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** End of level: the end screen stays past the finger that ended the level; its resources reach the village; Back ends a level with 0. */
public class EndOfLevelTest {

    @Test
    public void resourcesReachTheVillage() {
        start(false);
        newGame();
        play(2, true);
        // North 7 plus the held tap makes the 8 steps of finishLevel2; the hold outlasts the
        // level's end.
        east(1);
        north(7);
        hold(160, 40, 300);
        pause(500);
        leaveEndOfLevel(0);
        play(2, false);
        // This run ends with Back, worth 0, so the total stays 3.
        back();
        leaveEndOfLevel(10000);
        assertEquals(3, village().getResources());
    }
}
