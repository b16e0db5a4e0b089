/*
 * Checks what each cloud type does by calling MyGameCanvas's private collisionCheck through
 * reflection on a canvas built outside the normal flow. It then reads private fields and Midlet's
 * static state. initializeSprites and reset run before any touch, and on easy reset gives five
 * lives. The types run in a fixed order, so each assertion rests on the effects of the ones before
 * it, such as contamination going from 0.1 back to 0 and lives falling from 5.
 */
package fi.evlanor.tiko.gameprogramming.Stilla;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Stilla.Play.*;
import static org.junit.Assert.*;

import java.lang.reflect.Method;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The game's rules: what touching each type of cloud does to height, lives, contamination and stars; no lives left ends the game. */
public class CloudRulesTest {

    private MyGameCanvas game;

    /**
     * Runs the private collisionCheck for one cloud type number, by reflection.
     */
    private void touch(int type) throws Exception {
        Method collision = MyGameCanvas.class.getDeclaredMethod("collisionCheck", int.class);
        collision.setAccessible(true);
        collision.invoke(game, type);
    }

    private int lives() throws Exception {
        return ((Integer) field(game, "lives")).intValue();
    }

    private int height() throws Exception {
        return ((Integer) field(game, "height")).intValue();
    }

    @Test
    public void eachCloudTypeHasItsEffect() throws Exception {
        start(false);
        toMenu();
        // Easy difficulty and character 1 are set before the canvas is built; with them, water
        // adds 0.1.
        Midlet.difficultyLevel = "easy";
        Midlet.characterInUse = 1;
        game = new MyGameCanvas(null, (Midlet) MIDletBridge.getCurrentMIDlet());
        Method sprites = MyGameCanvas.class.getDeclaredMethod("initializeSprites");
        sprites.setAccessible(true);
        sprites.invoke(game);
        game.reset();
        assertEquals(5, lives());

        touch(0);
        assertEquals("normal cloud: height", 3002, height());
        touch(4);
        assertEquals("water: the first character gains 0.1", 0.1, Midlet.contamination, 1e-9);
        touch(2);
        assertEquals("thunder: a life", 4, lives());
        assertEquals("thunder: no positive contamination", 0, Midlet.contamination, 1e-9);
        touch(1);
        assertEquals("poison", -0.05, Midlet.contamination, 1e-9);
        touch(3);
        assertEquals("ice: a life", 3, lives());
        assertEquals("ice: no negative contamination", 0, Midlet.contamination, 1e-9);
        touch(5);
        assertEquals("star", 1, Midlet.starCount);
        touch(6);
        assertEquals("balloon: height", 3502, height());
        assertTrue("balloon: frenzy", ((Integer) field(game, "balloonCounter")).intValue() >= 300);

        // From three lives, three thunders and an ice; scoreCalc then has to set died and clear
        // gameIsOn.
        touch(2);
        touch(2);
        touch(2);
        touch(3);
        game.scoreCalc();
        assertTrue("two clouds at the last life end the game", Midlet.died && !Midlet.gameIsOn);

        // Contamination stays within -2 to 2: set at a bound, water and poison leave it there.
        Midlet.contamination = 2;
        touch(4);
        assertEquals("water stops at 2", 2, Midlet.contamination, 1e-9);
        Midlet.contamination = -2;
        touch(1);
        assertEquals("poison stops at -2", -2, Midlet.contamination, 1e-9);
    }
}
