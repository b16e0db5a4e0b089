package fi.evlanor.tiko.gameprogramming.Stilla;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Stilla.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Music On starts the MusicPlayer; the menu answers afterwards, though the host has no mp3 player. */
public class MusicTest {

    @Test
    public void musicOnStartsPlayerMenuStillAnswers() {
        start(false);
        Menu menu = toMenu();
        tap(OPTIONS);
        tap(MUSIC_ON);
        pause(500);
        // The song counts as opened once MusicPlayer.in is set, though nothing here can play it.
        assertNotNull("the song was opened", MusicPlayer.in);
        tap(MUSIC_OFF);
        back();
        tap(NEW_GAME);
        assertTrue(menu.selection);
    }
}
