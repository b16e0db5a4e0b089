package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Slumber.ui.Play.*;

import org.junit.Test;

/** Continue: the logo opens the continue screen; New game warns, No goes back, Continue opens the menu. */
public class ContinueTest {

    @Test
    public void warningNoThenContinue() {
        start(false);
        waitFor(LogoScreen.class);
        tap(150, 180);
        waitFor(ContinueScreen.class);
        // On the continue screen 230 is New game and 90 is Continue.
        tap(230, 200);
        waitFor(WarningScreen.class);
        // On the warning, 230 is No; Play.newGame taps 90 for Yes.
        tap(230, 210);
        waitFor(ContinueScreen.class);
        tap(90, 200);
        waitFor(MainMenu.class);
    }
}
