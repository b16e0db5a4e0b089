package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Slumber.ui.Play.*;
import static org.junit.Assert.*;

import fi.evlanor.tiko.gameprogramming.Slumber.levels.level1;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

/** Level 1: a rock pushed onto its pad opens the side gate; past it lies the objective, worth 3; a rock against a wall stops the character. */
public class Level1Test {

    @Test
    public void rockOpensSideGateToTheObjective() throws Exception {
        start(false);
        toMenu();
        level1 level = (level1) play(1, true);
        assertTrue("side gate closed", level.isSolid(18, 12));
        north(10);
        // The pause lets the level notice the rock on its pad before the gate is read.
        pause(500);
        assertFalse("side gate open", level.isSolid(18, 12));
        west(16);
        leaveEndOfLevel(10000);
        assertEquals(3, village().getResources());

        // village() left the village open; Back returns to the menu.
        back();
        waitFor(MainMenu.class);
        level = (level1) play(1, true);
        north(15);
        // Fifteen north taps with the rock ahead leave the character at y 48 (2 * 24), no higher.
        assertEquals("stopped by the rock at the top wall", 2 * 24, ((Sprite) field(level, "character")).getY());
    }
}
