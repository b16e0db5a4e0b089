package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Slumber.ui.Play.*;
import static org.junit.Assert.*;

import fi.evlanor.tiko.gameprogramming.Slumber.levels.level2;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

/** Level 2: each pad lights the torch above it; the three open the gate, stepping on one again closes it; the objective is worth 3. */
public class Level2Test {

    /** The three pad torches, * where lit and - where not. */
    private static String torches(level2 level) throws Exception {
        Sprite[] torches = (Sprite[]) field(level, "torches");
        String lit = "";
        for (int i = 0; i < torches.length; i++) {
            // Frame 5 is the unlit torch; any other frame counts as lit.
            lit += torches[i].getFrame() == 5 ? "-" : "*";
        }
        return lit;
    }

    @Test
    public void padsToggleTheGate() throws Exception {
        start(false);
        toMenu();
        level2 level = (level2) play(2, true);
        // This path steps on the first two pads only, so the gate must stay shut.
        east(2);
        north(8);
        east(6);
        pause(400);
        assertTrue("two pads leave the gate shut", level.isSolid(4, 7));
        assertEquals("the first two pads light their torches", "**-", torches(level));
        // The third pad; the longer pause gives the gate time to open.
        east(1);
        pause(1200);
        assertFalse("three pads open the gate", level.isSolid(4, 7));
        // Stepping back west lands on the second pad again, which toggles it off and closes the
        // gate.
        west(1);
        pause(400);
        assertTrue("a pad toggled off closes it", level.isSolid(4, 7));
        assertEquals("the second pad's torch goes out", "*-*", torches(level));
        west(8);
        leaveEndOfLevel(10000);
        assertEquals(3, village().getResources());
    }
}
