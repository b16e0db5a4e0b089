package fi.evlanor.tiko.gameprogramming.Slumber.ui;

import static fi.evlanor.tiko.gameprogramming.Phone.*;
import static fi.evlanor.tiko.gameprogramming.Slumber.ui.Play.*;

import org.junit.Test;

/** Help and About: the help and info buttons open their screens; Back returns to the logo. */
public class HelpAboutTest {

    @Test
    public void helpAndAboutReturnToLogo() {
        start(false);
        waitFor(LogoScreen.class);
        // Help sits bottom-left and info bottom-right; each screen is given up to 3 s to appear.
        tap(27, 215);
        waitFor(helpScreen.class, 3000);
        back();
        waitFor(LogoScreen.class, 1000);
        tap(293, 215);
        waitFor(about.class, 3000);
        back();
        waitFor(LogoScreen.class, 1000);
    }
}
