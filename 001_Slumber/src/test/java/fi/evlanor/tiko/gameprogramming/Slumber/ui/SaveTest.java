/*
 * Checks that Slumber's save outlasts emulator restarts when record stores are kept as files,
 * until New game and Yes erase it. user.home points at a new temporary directory before the first
 * start. Each run is closed with Common.dispose before the next start(true) reads the save again.
 */
package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Slumber.ui.Play.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.microemu.app.Common;

/** Saves: the save, resources past a byte included, outlasts a restart; New game and Yes erase it. */
public class SaveTest {

    @Test
    public void saveOutlastsRestartUntilErased() throws Exception {
        File home = Files.createTempDirectory("slumber").toFile();
        System.setProperty("user.home", home.getPath());
        start(true);
        newGame();
        finishLevel2();
        Common.dispose();

        start(true);
        toMenu();
        VillageScreen village = village();
        assertEquals(3, village.getResources());
        village.setResources(300);
        back();
        waitFor(MainMenu.class);
        Common.dispose();

        start(true);
        toMenu();
        // 303 is above 255, so it comes back only if the save keeps more than one byte of the
        // count.
        assertEquals("more than a byte holds", 303, village().getResources());
        Common.dispose();

        start(true);
        newGame();
        Common.dispose();

        start(true);
        toMenu();
        assertEquals(0, village().getResources());
    }
}
