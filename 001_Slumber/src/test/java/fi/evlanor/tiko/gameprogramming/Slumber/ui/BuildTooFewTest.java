package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Slumber.ui.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** The village's rule: with fewer resources than the cost nothing is built and nothing is spent. */
public class BuildTooFewTest {

    @Test
    public void nothingBuiltWithThreeResources() {
        start(false);
        newGame();
        finishLevel2();
        VillageScreen village = village();
        // Level 2 alone gives 3 resources, one short of the Workshop's 4; the bottom-right tap
        // opens the building screen.
        tap(290, 220);
        waitFor(BuildingScreen.class);
        tap(160, 120);
        waitFor(VillageScreen.class);
        assertFalse(village.getBuilding(0));
        assertEquals(3, village.getResources());
    }
}
