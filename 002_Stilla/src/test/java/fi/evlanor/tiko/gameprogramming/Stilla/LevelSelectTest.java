package fi.evlanor.tiko.gameprogramming.Stilla;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Stilla.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Level select: the info clouds, the sliding levels (their arrows kept across Back), a locked level and character, then the easy level. */
public class LevelSelectTest {

    @Test
    public void lockedMediumThenEasyStarts() {
        start(false);
        Menu menu = toMenu();
        tap(NEW_GAME);
        assertTrue(menu.selection);
        tap(LEVEL);
        // Two taps pass the info clouds; only then do the arrows and the level answer.
        assertFalse("the first info cloud gives way to the second", menu.showInfo);
        tap(LEVEL);
        tap(RIGHT_ARROW);
        tap(LEVEL);
        assertSame("medium is locked", menu, current());
        back();
        tap(NEW_GAME);
        // (20, 170), across from RIGHT_ARROW, slides back to easy.
        tap(20, 170);
        // (102, 280) is the second character, (66, 280) the first.
        tap(102, 280);
        assertEquals("the second character is locked", 1, Midlet.characterInUse);
        tap(66, 280);
        assertEquals(1, Midlet.characterInUse);
        tap(LEVEL);
        waitFor(MyGameCanvas.class);
        assertEquals("easy", Midlet.difficultyLevel);
    }
}
