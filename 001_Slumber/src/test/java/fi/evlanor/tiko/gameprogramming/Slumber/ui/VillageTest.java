/*
 * Earns resources by finishing level 2 twice, builds the first building and checks that its cost
 * is taken. It then pauses and resumes the MIDlet through MIDletBridge to check that the current
 * screen and the village survive.
 */
package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Slumber.ui.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Village: with the resources of two levels the Workshop (cost 4) is built and shown; a pause and resume keep the village. */
public class VillageTest {

    @Test
    public void workshopBuiltWhenResourcesSuffice() throws Exception {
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
        // Two runs of level 2 give 6, and the Workshop's cost of 4 leaves 2.
        assertEquals(2, village.getResources());

        // pauseApp followed by startApp is how the platform suspends and resumes a MIDlet.
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        assertSame("a resumed game keeps its screen", village, current());
        back();
        waitFor(MainMenu.class);
        assertEquals("and its village", 2, village().getResources());
    }
}
