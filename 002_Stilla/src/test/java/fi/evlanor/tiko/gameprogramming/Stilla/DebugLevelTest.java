/*
 * Copies Stilla.jad to a temporary file with its debug property changed from 0 to 1. It starts the
 * game with that descriptor and checks that Debug.DEBUG reads 1 once the start screen shows.
 */
package fi.evlanor.tiko.gameprogramming.Stilla;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Stilla.Play.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/** Debug level: the descriptor's debug property sets the debug level. */
public class DebugLevelTest {

    @Test
    public void descriptorSetsLevel() throws Exception {
        String jad = new String(Files.readAllBytes(Paths.get("Stilla.jad")), "UTF-8");
        File descriptor = File.createTempFile("Stilla", ".jad");
        // The text must hold "debug: 0" exactly; otherwise replace changes nothing and the copy
        // still says 0.
        Files.write(descriptor.toPath(), jad.replace("debug: 0", "debug: 1").getBytes("UTF-8"));
        start(false, descriptor.getPath());
        waitFor(StartScreen.class);
        assertEquals(1, Debug.DEBUG);
    }
}
