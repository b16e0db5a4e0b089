package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Slumber.ui.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** S5: with the resources of two levels the Workshop (cost 4) is built and shown. */
public class VillageTest {

    @Test
    public void workshopBuiltWhenResourcesSuffice() {
        start(false);
        newGame();
        for (int i = 0; i < 2; i++) {
            finishLevel2();
        }
        VillageScreen village = village();
        assertEquals(6, village.getResources());
        tap(290, 220);
        waitFor(BuildingScreen.class);
        tap(160, 120);
        waitFor(VillageScreen.class);
        assertTrue(village.getBuilding(0));
        assertEquals(2, village.getResources());
    }
}
