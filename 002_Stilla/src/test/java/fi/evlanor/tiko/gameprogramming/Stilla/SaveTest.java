/*
 * Earns a total score and a contamination on the start screen, in a fresh user.home with file
 * record stores, and passes through Achievements before Common.dispose. Midlet's statics are set
 * to other values before the restart. The asserted 310000 and -5 can then only come from what the
 * start screen reads back.
 */
package fi.evlanor.tiko.gameprogramming.Stilla;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Stilla.Play.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.microemu.app.Common;

/** The start screen's rule: the total score and water contamination, below 0 too, are saved and read at the next start. */
public class SaveTest {

    @Test
    public void scoreAndContaminationReloaded() throws Exception {
        File home = Files.createTempDirectory("stilla").toFile();
        System.setProperty("user.home", home.getPath());
        start(true);
        waitFor(StartScreen.class);
        for (int i = 0; i < 20; i++) {
            hold(150, 60, 0);
        }
        tap(200, 60);
        toMenu();
        tap(ACHIEVEMENTS);
        waitFor(Achievements.class);
        back();
        waitFor(Menu.class);
        Common.dispose();

        Midlet.totalScore = 0;
        Midlet.waterContamination = 100;
        start(true);
        waitFor(StartScreen.class);
        assertEquals(310000, Midlet.totalScore);
        assertEquals("below 0 too", -5, Midlet.waterContamination);
    }
}
