/*
 * Runs GameOver.scoreCount on a GameOver built directly, after finish sets every Midlet static it
 * reads. It checks the level total, added score, running total and water contamination for clean,
 * poisoned, third-character and died runs.
 */
package fi.evlanor.tiko.gameprogramming.Stilla;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Stilla.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The game-over screen's rules: stars and contamination in the level total, and no score after a death. */
public class ScoreCountTest {

    private GameOver over;

    /**
     * Starts each case from the same run: score 1000, 2 stars on easy, water contamination 50 and
     * total 0.
     */
    private void finish(boolean died, double contamination, int character) {
        Midlet.died = died;
        Midlet.difficultyLevel = "easy";
        Midlet.score = 1000;
        Midlet.starCount = 2;
        Midlet.contamination = contamination;
        Midlet.characterInUse = character;
        Midlet.waterContamination = 50;
        Midlet.totalScore = 0;
        over.scoreCount();
    }

    @Test
    public void contaminationWeighsOnTheTotal() {
        start(false);
        toMenu();
        over = new GameOver((Midlet) MIDletBridge.getCurrentMIDlet());

        finish(false, 0.5, 1);
        // 1000 plus 200 for each of 2 stars gives 1400; at contamination 0.5 the added score is
        // 1400 × 0.5 = 700, and the total is 1400 + 700 = 2100.
        assertEquals("score and 200 a star", 1400, Midlet.levelTotalScore);
        assertEquals(700, Midlet.addedScore);
        assertEquals(2100, Midlet.totalScore);
        assertEquals("clean water lowers the contamination", 48, Midlet.waterContamination);
        // The same drop of 2 from 1 would go below 0, so the result shows the floor.
        Midlet.waterContamination = 1;
        over.scoreCount();
        assertEquals("but not below 0", 0, Midlet.waterContamination);

        finish(false, -0.5, 1);
        assertEquals(-700, Midlet.addedScore);
        assertEquals(700, Midlet.totalScore);
        assertEquals("poison raises it", 51, Midlet.waterContamination);

        finish(false, -0.5, 3);
        assertEquals("the third character gains from poison", 2100, Midlet.totalScore);

        finish(true, 0.5, 1);
        assertEquals("no score after a death", 0, Midlet.totalScore);
        assertEquals(50, Midlet.waterContamination);
    }
}
