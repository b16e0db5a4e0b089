package fi.evlanor.tiko.gameprogramming.Stilla;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Stilla.Play.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

/** Touch: a finger on the left moves the droplet; the game scores and ends on the game-over screen. */
public class GameTouchTest {

    private static int dropletX(MyGameCanvas game) throws Exception {
        return ((Sprite) field(game, "droplet_spr")).getRefPixelX();
    }

    @Test
    public void dropletMovesAndGameEnds() throws Exception {
        start(false);
        toMenu();
        MyGameCanvas game = playEasy();
        // A score above 0 shows the game is running before the droplet is read.
        while (Midlet.score == 0) {
            pause(50);
        }
        // The droplet starts at 120, the middle of the 240-pixel-wide screen.
        assertEquals(120, dropletX(game));
        for (int i = 0; i < 10 && dropletX(game) >= 100; i++) {
            hold(20, 200, 300); // a cloud can freeze the droplet for a while
        }
        assertTrue("moved left", dropletX(game) < 100);
        GameOver over = waitFor(GameOver.class, 90000);
        assertTrue(Midlet.score > 0);
        pause(500);
        // Read after 500 ms, so the screen has had time to draw.
        assertTrue("the game-over screen draws", over.continuePossible);
    }
}
