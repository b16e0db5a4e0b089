/*
 * Plays the easy level until a run ends without a death, retrying from the game-over screen up to
 * five times, since the question button's warning is checked only after a completed level. The
 * warning shows while the pointer is pressed and hides after release, so press and release are
 * sent apart. Restart and Back are checked last.
 */
package fi.evlanor.tiko.gameprogramming.Stilla;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Stilla.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Game over: restart plays again; after a completed level the question button shows the warning; Back opens the menu. */
public class GameOverTest {

    @Test
    public void restartWarningAndBack() {
        start(false);
        toMenu();
        playEasy();
        GameOver over = waitFor(GameOver.class, 90000);
        for (int i = 0; i < 5 && Midlet.died; i++) {
            pause(300);
            hold(120, 195, 300);
            waitFor(MyGameCanvas.class);
            over = waitFor(GameOver.class, 90000);
        }
        assertFalse("a level completed", Midlet.died);
        display().pointerPressed(120, 275);
        pause(300);
        assertTrue("warning while pressed", over.contaminationWarning.isVisible());
        display().pointerReleased(120, 275);
        pause(300);
        assertFalse(over.contaminationWarning.isVisible());
        hold(120, 195, 300);
        waitFor(MyGameCanvas.class);
        waitFor(GameOver.class, 90000);
        back();
        waitFor(Menu.class);
    }
}
