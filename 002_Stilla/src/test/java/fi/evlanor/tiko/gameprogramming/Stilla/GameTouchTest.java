package fi.evlanor.tiko.gameprogramming.Stilla;

import static fi.evlanor.tiko.gameprogramming.Stilla.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

/** T5: a finger on the left moves the droplet; the game scores and ends on the game-over screen. */
public class GameTouchTest {

    @Test
    public void dropletMovesAndGameEnds() throws Exception {
        start(false);
        toMenu();
        MyGameCanvas game = playEasy();
        pause(500);
        hold(20, 200, 600);
        assertTrue("moved left", ((Sprite) field(game, "droplet_spr")).getRefPixelX() < 100);
        GameOver over = waitFor(GameOver.class, 90000);
        assertTrue(Midlet.score > 0);
        pause(500);
        assertTrue("the game-over screen draws", over.continuePossible);
    }
}
