package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Slumber.ui.Play.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

/** Level 3: a touch below the screen's middle steers down; steered up into the top wall, which stops it, the runner passes the holes and reaches the end, worth 3. */
public class Level3Test {

    @Test
    public void steeredRunnerReachesTheEnd() throws Exception {
        start(false);
        toMenu();
        Sprite runner = (Sprite) field(play(3, true), "character");
        // y 140 is below the middle (120) of the 240-pixel-high screen, so the runner must move
        // down.
        hold(160, 140, 300);
        assertTrue("steered down", runner.getY() > 144);
        // Two seconds upward press the runner against the top wall, which keeps it clear of the
        // holes; 120 s covers the run.
        hold(160, 40, 2000);
        leaveEndOfLevel(120000);
        assertEquals(3, village().getResources());
    }
}
