/*
 * Walks Slumber's adventure path: from the main menu to level select, then character select, then
 * a level, checking at each step that Back returns one screen. From a level, Back must end its
 * game loop, which loopEnded detects by scanning every thread's stack for the level class's run
 * method. leaveEndOfLevel then clears the end screen so that each later play starts again from the
 * main menu.
 */
package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Slumber.ui.Play.*;
import static org.junit.Assert.*;

import fi.evlanor.tiko.gameprogramming.Slumber.levels.level1;
import fi.evlanor.tiko.gameprogramming.Slumber.levels.level2;
import fi.evlanor.tiko.gameprogramming.Slumber.levels.level3;

import org.junit.Test;

/** Adventure: level select, character select, the level; Back returns one screen, and from a level ends its loop. */
public class AdventureTest {

    @Test
    public void levelThenCharacterThenLevel() {
        start(false);
        toMenu();
        tap(230, 140);
        waitFor(LevelSelect.class);
        back();
        waitFor(MainMenu.class);
        tap(230, 140);
        waitFor(LevelSelect.class);
        // Level buttons sit at x = 20 + 70 * level, as Play.play taps them, so 90 is level 1 and
        // 230 is level 3.
        tap(90, 100);
        waitFor(CharSelect.class);
        back();
        waitFor(LevelSelect.class);
        tap(230, 100);
        waitFor(CharSelect.class);
        tap(120, 80);
        waitFor(level3.class);
        back();
        assertTrue("Back ends level 3's loop", loopEnded(level3.class));
        leaveEndOfLevel(10000);
        play(1, false);
        waitFor(level1.class);
        back();
        assertTrue("Back ends level 1's loop", loopEnded(level1.class));
        leaveEndOfLevel(10000);
        play(2, false);
        waitFor(level2.class);
        back();
        assertTrue("Back ends level 2's loop", loopEnded(level2.class));
    }
}
