package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import static fi.evlanor.tiko.gameprogramming.Slumber.ui.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** S10: the end of a level adds its resources to the village; Back in a level ends it with 0. */
public class EndOfLevelTest {

    @Test
    public void resourcesReachTheVillage() {
        start(false);
        newGame();
        finishLevel2();
        tap(160, 120);
        waitFor(MainMenu.class);
        play(2, false);
        back();
        waitFor(endOfLevel.class);
        tap(160, 120);
        waitFor(MainMenu.class);
        assertEquals(3, village().getResources());
    }
}
